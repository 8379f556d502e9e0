/*
 * Shows one card per debt record in a RecyclerView, each card holding a nested list of stock lines
 * that StockItemAdapter fills through bindStocks. onBindViewHolder sets each view in both branches
 * of its checks, because holders are reused across records. From the record it derives the
 * remaining amount, the deposit and surcharge summary, and the checked styling. Taps on the card,
 * its checkbox or any stock line go to handleItemClick, which flips the record's isChecked flag in
 * the shared details list and notifies the listener. Long presses and the arrow image report
 * through the same DebtItemListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.entity.E_DebtDetailStock;
import com.dravovia.notepad.entity.E_DebtPledge;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

// 报单详情 adapter 信息

public class DebtDetailAdapter2 extends RecyclerView.Adapter<DebtDetailAdapter2.DebtViewHolder> {
    /**
     * The constructor keeps the caller's list reference, and handleItemClick flips isChecked on
     * these objects in place, so the caller sees selections through the same list.
     */
    public List<E_DebtDetail2> details;
    public Context context;
    /**
     * When false, clicks still pass the throttle and update lastClickTime, but they change no
     * selection and call no listener.
     */
    public boolean selectable;  // 是否能被选择
    /**
     * Optional: each callback site checks it for null, and StockItemAdapter reads it directly
     * through its owner reference.
     */
    public DebtItemListener listener;
    /**
     * One timestamp for the whole adapter, so the 200 ms guard spans rows: a click on row 0 at
     * 1000 ms makes a click on row 3 at 1150 ms a no-op.
     */
    public long           lastClickTime;

    public DebtDetailAdapter2(Context context, List<E_DebtDetail2> details, boolean selectable) {
        this.details = details;
        this.context = context;
        this.selectable = selectable;
    }

    /**
     * Reads the holder's adapter position at tap time, not the position captured at bind time, and
     * hands that record to onClickNext.
     */
    private void onNextClicked (DebtViewHolder holder, View view)
    {
        if (this.listener != null) {
            this.listener.onClickNext(this.details.get(holder.getAdapterPosition()));
        }
    }

    /**
     * A fresh StockItemAdapter is built on every bind because the stock list belongs to a reused
     * holder and must show this row's stocks. The stocks list serves both as the base adapter's
     * data and for the last-line check, and position is the outer card index so stock taps select
     * the card.
     */
    public final void bindStocks (HeaderRecyclerView stockList, List<E_DebtDetailStock> stocks, DebtViewHolder holder,
                             int position, boolean lastLineVisible)
    {
        RecyclerView.Adapter adapter= new StockItemAdapter(this, this.context, stocks, R.layout.ad_work_debt_detail_new, position, stocks, lastLineVisible);
        stockList.setLayoutManager(new WrapContentLinearLayoutManager(this.context));
        stockList.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // The footer is removed when stocks exist, so a recycled list that earlier showed the
        // empty-data footer does not keep it.
        if (stocks.size() == 0) {
            stockList.addFooterView("暂无商品数据");
        } else {
            stockList.removeAllFooter();
        }
    }

    /**
     * Order matters: the bounds check, then the 200 ms throttle, then the timestamp update, so an
     * out-of-range or ignored click does not move the window forward.
     */
    public final void handleItemClick (int position) {
        if (position >= this.details.size())
            return;

        // 防止点击过快 0.2s 内点击无效
        if (System.currentTimeMillis() - lastClickTime <= 200) {
            return;
        }

        if (position > this.details.size() - 1) {
            return;
        }

        // 当前点击的条目
        E_DebtDetail2 detail = this.details.get(position);
        // Only accepted clicks restart the window: with clicks at 0, 150 and 250 ms, the one at
        // 150 is dropped and the one at 250 is accepted because 250 - 0 > 200.
        lastClickTime = System.currentTimeMillis();

        if (selectable) { // 切换复选框的状态
            // Any value other than 1 counts as unchecked and becomes 1.
            if (detail.getIsChecked() == 1) {
                detail.setIsChecked(0);
            } else {
                detail.setIsChecked(1);
            }

            if (listener != null) {
                listener.OnClickItem(position);
            }

            // Rebinding just this row reapplies the checked or unchecked styling chosen in
            // onBindViewHolder.
            this.notifyItemChanged(position);  // 刷新item
        }
    }

    // 布局
    @Override
    public DebtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied; the next
        // line sets full width and wrap-content height explicitly.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.ad_work_debt, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DebtViewHolder(view);
    }

    // 数据与View绑定
    @Override
    public void onBindViewHolder(@NonNull final DebtViewHolder holder, final int position) {
        E_DebtDetail2 detail = details.get(position);

        if (detail.getIsSignature() == 1) {
            DebtViewHolder.getSignatureText(holder).setVisibility(View.VISIBLE);
        } else {
            DebtViewHolder.getSignatureText(holder).setVisibility(View.GONE);
        }

        // 复选框样式
        Drawable  drawable = context.getResources().getDrawable(R.drawable.select_checked_blue2);
        DebtViewHolder.getCheckBox(holder).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Reset to visible first because a reused holder may still be INVISIBLE from a record
        // whose pageId was 0.
        DebtViewHolder.getNextImage(holder).setVisibility(View.VISIBLE);

        // 判断报单的类型
        if (detail.getPageId() == 0) { // 无记录
            // A pageId of 0 hides the stock list and subtitle, shows a fixed label instead of the
            // page name, and keeps the arrow as invisible space so the layout does not shift.
            DebtViewHolder.getStockList(holder).setVisibility(View.GONE);
            DebtViewHolder.getSubTitleLayout(holder).setVisibility(View.GONE);
            DebtViewHolder.getPageNameText(holder).setText("补录欠单");
            DebtViewHolder.getNextImage(holder).setVisibility(View.INVISIBLE);
        } else {
            DebtViewHolder.getStockList(holder).setVisibility(View.VISIBLE);
            DebtViewHolder.getSubTitleLayout(holder).setVisibility(View.VISIBLE);
            DebtViewHolder.getLineView(holder).setVisibility(View.VISIBLE);
            // The title is the book name followed by the page number as formatted by
            // getThreeDigitNumber.
            DebtViewHolder.getPageNameText(holder).setText(detail.getBookName() + PublicTools.getThreeDigitNumber(detail.getPageNumber()));
        }

        // 判断是否有备注
        if (PublicTools.isNull(detail.getRemark())) {
            // This remark check runs after the pageId branch, so it decides the divider line's
            // final visibility in both cases.
            DebtViewHolder.getRemarkLayout(holder).setVisibility(View.GONE);
            DebtViewHolder.getLineView(holder).setVisibility(View.GONE);
        } else {
            DebtViewHolder.getRemarkText(holder).setText(detail.getRemark());
            DebtViewHolder.getRemarkLayout(holder).setVisibility(View.VISIBLE);
            DebtViewHolder.getLineView(holder).setVisibility(View.VISIBLE);
        }

        // 剩余金额 = 报单金额 - 已还金额
        DebtViewHolder.getDebtMoneyText(holder).setText(PublicTools.formatDoubleAsLength(detail.getDebtMoney()-detail.getBackMoney()));
        // The remaining amount above is debtMoney minus backMoney: debtMoney 100 and backMoney 30
        // show 70 there, and this line reads the order label, 100, then the repaid label and 30.
        String totalMoney = PublicTools.formatDoubleAsLength(detail.getDebtMoney());  // 总金额
        String backMoney = PublicTools.formatDoubleAsLength(detail.getBackMoney());  // 已还金额
        String strMoney = "<font color='#a6a6a6'><small>订单  </small></font> " + totalMoney;  // 文本标签

        // With backMoney 0 the repaid part is left out, leaving only the grey label and the total.
        if (detail.getBackMoney() != 0) { // 已还钱是否有钱
            strMoney += " <font color='#a6a6a6'><small> 一  已还  </small></font> " + backMoney;
        }

        DebtViewHolder.getTotalMoneyText(holder).setText(Html.fromHtml(strMoney));  // 总金额
        DebtViewHolder.getTimeText(holder).setText(detail.getDebtTime());  // 设置报单时间

        // 判断该订单是否有附加费
        double jijia = 0;

        // The hasAdditional flag belongs to the record, so either each stock's additionalMoney is
        // added or none is: stocks with 3 and 2 give 5 when the flag is 1, else 0.
        for (E_DebtDetailStock stock : detail.getStocks()) {
            if (detail.getHasAdditional() == 1) {
                jijia += stock.getAdditionalMoney();
            }
        }

        // prevStr holds the deposit part and subsStr the surcharge part; both start empty so
        // either may be absent.
        String prevStr = "";
        String subsStr = "";
        boolean showPledge;

        // 含押金
        if (detail.getPledges().size() != 0) {  // 含抵押价还是退押价
            // Made visible here, but the check further down sets its final visibility and text.
            DebtViewHolder.getPledgeText(holder).setVisibility(View.VISIBLE);

            StringBuffer dk= new StringBuffer();
            E_DebtPledge pledge;

            // Builds one bracketed list: the first entry opens "(", later ones are preceded by a
            // full-width comma, and ")" plus spaces follows the last, so a single pledge gets both
            // brackets.
            for (int i=0; i<detail.getPledges().size(); i++) {
                pledge = detail.getPledges().get(i);

                if (i == 0) {
                    dk.append("(");
                } else {
                    dk.append("，");
                }

                // Type 0 entries stay plain text and any other type is wrapped in a coloured font
                // tag; the amount is price times number, e.g. price 5 and number 4 give 20 before
                // formatting.
                if (pledge.getType() == 0) { // 押
                    dk.append( "押" + pledge.getName() + PublicTools.formatDoubleAsLengthNoZero(pledge.getNumber()) + "个" +
                            PublicTools.formatDoubleAsLength(pledge.getPrice() * pledge.getNumber()) + "元");
                } else { // 退
                    String text = "退" + pledge.getName() + PublicTools.formatDoubleAsLengthNoZero(pledge.getNumber())
                            + "个" + PublicTools.formatDoubleAsLength(pledge.getPrice() * pledge.getNumber()) + "元";

                    dk.append( "<font color='#ff5733'>" + text + "</font> ");
                }

                if (i == detail.getPledges().size()-1) {
                    dk.append(")   ");
                }
            }

            prevStr = "含: " + dk;
        }

        // 附加费
        if (jijia != 0) {
            // Only a non-zero sum produces surcharge text.
            subsStr = "附加费:" + PublicTools.formatDoubleAsLengthNoZero(jijia) + "元";
        }

        // The pledge text is hidden only when both parts are empty; showPledge records this and is
        // passed down as lastLineVisible, so the last stock line drops its divider when no summary
        // follows it.
        if (PublicTools.isNull(prevStr) && PublicTools.isNull(subsStr)) {
            DebtViewHolder.getPledgeText(holder).setVisibility(View.GONE);
            showPledge = false;
        } else {
            DebtViewHolder.getPledgeText(holder).setVisibility(View.VISIBLE);
            DebtViewHolder.getPledgeText(holder).setText(Html.fromHtml(prevStr + subsStr));
            showPledge = true;
        }

        // 设置复选框的样式
        if (detail.getIsChecked() == 1) {
            // Both branches set the same five properties, so a reused holder does not keep the
            // other state's look.
            DebtViewHolder.getMainLayout(holder).setBackground(context.getResources().getDrawable(R.drawable.layer_frame_round6_yellow2));  // 条目的样式
            DebtViewHolder.getCheckBox(holder).setChecked(true);
            DebtViewHolder.getTitleLayout(holder).setBackground(context.getResources().getDrawable(R.drawable.layer_frame_round6_top_yellow));
            DebtViewHolder.getTimeText(holder).setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            DebtViewHolder.getRemarkText(holder).setBackground(context.getResources().getDrawable(R.drawable.shape_round6_yellow2));  // 备注文本的样式
        } else {
            DebtViewHolder.getMainLayout(holder).setBackground(context.getResources().getDrawable(R.drawable.shape_round6_white));
            DebtViewHolder.getCheckBox(holder).setChecked(false);
            DebtViewHolder.getTitleLayout(holder).setBackground(context.getResources().getDrawable(R.drawable.shape_round6_top_gray));
            DebtViewHolder.getTimeText(holder).setTextColor(context.getResources().getColor(R.color.colorGray_tv));
            DebtViewHolder.getRemarkText(holder).setBackground(context.getResources().getDrawable(R.drawable.shape_round6_gray2));
        }

        // 绑定数据至 stock
        bindStocks(DebtViewHolder.getStockList(holder), detail.getStocks(), holder, position, showPledge);

        // 侦听
        DebtViewHolder.getCheckBox(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkbox taps go through handleItemClick, so the throttle and toggle apply,
                // using the position captured when this row was bound.
                handleItemClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.OnClickLongItem(position);
                }
                // Returning false reports the long press as not consumed, unlike the stock lines'
                // handler, which returns true.
                return false;
            }
        });

        // The arrow resolves its record at tap time through onNextClicked.
        DebtViewHolder.getNextImage(holder).setOnClickListener(view -> onNextClicked(holder, view));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public void setListener(DebtItemListener listener) {
        this.listener = listener;
    }

    // viewholder 中的信息
    public class DebtViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;         // 选择框
        public TextView totalMoneyText;   // 总金额
        public TextView debtMoneyText;    // 欠单金额
        public TextView timeText;         // 时间
        public TextView pledgeText;       // 押金容器金额
        public LinearLayout mainLayout;   // 主布局
        public LinearLayout titleLayout;  // 标题布局
        public HeaderRecyclerView stockList;  // stock 列表
        public LinearLayout subTitleLayout; // 次要标题
        public TextView pageNameText;     // 页名
        public View  lineView;            // 横线
        public ConstraintLayout remarkLayout;   // 备注布局
        public TextView remarkText;      // 备注
        public ImageView nextImage;      // 右边导航
        public TextView signatureText;  // 签名提示

        /**
         * Looks up the child views once per holder so each bind reuses them.
         */
        public DebtViewHolder(View itemView) {
            super(itemView);

            this.mainLayout = itemView.findViewById(R.id.ad_work_debt_ll_main);
            this.titleLayout = itemView.findViewById(R.id.ad_work_debt_ll_title);
            this.checkBox = itemView.findViewById(R.id.ad_work_debt_cb_debtorName);
            this.timeText = itemView.findViewById(R.id.ad_work_debt_tv_time);
            this.totalMoneyText = itemView.findViewById(R.id.ad_work_debt_tv_debtAllMoney);
            this.debtMoneyText = itemView.findViewById(R.id.ad_work_debt_tv_debtMoney);
            this.signatureText = itemView.findViewById(R.id.ad_work_debt_tv_isSignature);
            this.pageNameText = itemView.findViewById(R.id.ad_work_debt_tv_pageName);
            this.stockList = itemView.findViewById(R.id.ad_work_debt_recycler);
            this.pledgeText = itemView.findViewById(R.id.ad_work_debt_tv_pledge);
            this.subTitleLayout = itemView.findViewById(R.id.ad_work_debt_ll_title1);
            this.remarkLayout = itemView.findViewById(R.id.ad_work_debt_cl_remark);
            ImageView remarkImage = itemView.findViewById(R.id.ad_work_debt_img_remark);
            this.remarkText = itemView.findViewById(R.id.ad_work_debt_tv_remark);
            this.lineView = itemView.findViewById(R.id.ad_work_debt_view_line);
            this.nextImage = itemView.findViewById(R.id.ad_item_img_next);
            // Darkens the arrow with a colour filter while pressed and clears it on release or
            // cancel; returning false leaves the event unconsumed so the arrow's click listener
            // still fires.
            this.nextImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            DebtViewHolder.getNextImage(DebtViewHolder.this).setColorFilter(0x50000000, PorterDuff.Mode.SRC_ATOP);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            DebtViewHolder.getNextImage(DebtViewHolder.this).clearColorFilter();
                            break;
                    }
                    return false;
                }
            });
        }

        /**
         * These static accessors just return the holder's fields and are what onBindViewHolder
         * uses to reach each view.
         */
        public static CheckBox getCheckBox(DebtViewHolder holder) {
            return holder.checkBox;
        }

        public static TextView getDebtMoneyText(DebtViewHolder holder) {
            return holder.debtMoneyText;
        }

        public static TextView getTotalMoneyText(DebtViewHolder holder) {
            return holder.totalMoneyText;
        }

        public static TextView getTimeText(DebtViewHolder holder) {
            return holder.timeText;
        }

        public static TextView getPledgeText(DebtViewHolder holder) {
            return holder.pledgeText;
        }

        public static LinearLayout getMainLayout(DebtViewHolder holder) {
            return holder.mainLayout;
        }

        public static LinearLayout getTitleLayout(DebtViewHolder holder) {
            return holder.titleLayout;
        }

        public static HeaderRecyclerView getStockList(DebtViewHolder holder) {
            return holder.stockList;
        }

        public static ImageView getNextImage(DebtViewHolder holder) {
            return holder.nextImage;
        }

        public static LinearLayout getSubTitleLayout(DebtViewHolder holder) {
            return holder.subTitleLayout;
        }

        public static TextView getPageNameText(DebtViewHolder holder) {
            return holder.pageNameText;
        }

        public static View getLineView(DebtViewHolder holder) {
            return holder.lineView;
        }

        public static ConstraintLayout getRemarkLayout(DebtViewHolder holder) {
            return holder.remarkLayout;
        }

        public static TextView getRemarkText(DebtViewHolder holder) {
            return holder.remarkText;
        }

        public static TextView getSignatureText(DebtViewHolder holder) {
            return holder.signatureText;
        }
    }

    // 点击事件监听接口
    public interface DebtItemListener {
        /**
         * Receives the card position after a selection toggle, which happens only in selectable
         * mode.
         */
        void OnClickItem(int position);  // 条目内点击事件
        /**
         * Called from long presses on the card and on its stock lines, both passing the card
         * position.
         */
        void OnClickLongItem(int position);  // 条目内长按事件
        /**
         * Receives the record itself, looked up by adapter position at tap time.
         */
        void onClickNext(E_DebtDetail2 detail);
    }
}
