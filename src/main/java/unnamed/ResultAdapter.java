/*
 * Binds a list of repayment records to cards. Each card shows the total repaid with its count of
 * detail entries, the time and an optional operator, a debtor name, a payment-method checkbox, and
 * a nested list of detail entries; each entry can nest stock rows drawn by StockDetailAdapter.
 * onBindViewHolder picks colours, backgrounds and visibility from two sources: each record's
 * isChecked and isOpen values, and the adapter-wide flags editMode, showDelete, boldName,
 * nameOnlyMode, showCancel and isOpen. Clicks flip a record's values in the shared details list,
 * then call notifyItemChanged so the card is rebound from that state. Selection, cancel and delete
 * clicks are reported through ItemActionListener. bindBackDetails, bindPledgeText and
 * bindStocksView build the nested lists afresh on each bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_BackDetail_1;
import com.dravovia.notepad.entity.E_BackDetail_2;
import com.dravovia.notepad.entity.E_DebtDetailStock;
import com.dravovia.notepad.entity.E_DebtPledge;
import com.dravovia.notepad.utils.PublicTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.BackViewHolder>{
    /**
     * Backing records and the source of the item count; click handlers change values on these same
     * objects, so the caller's list sees every toggle.
     */
    public List<E_BackDetail_1> details;
    public Context context;
    public ItemActionListener listener;
    /**
     * When true, each card shows its select checkbox, and a tap toggles the record's isChecked
     * instead of its isOpen.
     */
    public boolean editMode;
    /**
     * Allows the delete area to appear, but only on a card whose record has isOpen equal to 1.
     */
    public boolean showDelete;
    /**
     * When true, extraText is restyled as a bold 20sp debtor name coloured by the record's checked
     * state.
     */
    public boolean boldName;
    /**
     * 删除标识
     */
    public boolean showCancel;
    /**
     * 细节展示
     */
    public boolean isOpen;

    /**
     * Takes effect on the next bind only; nothing here notifies the adapter, so the caller must
     * refresh the list.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
    /**
     * Both values are read during binding only, so already drawn cards change only after the
     * caller refreshes them.
     */
    public void setShowCancel(boolean isOpen, boolean showCancel) {
        this.isOpen = isOpen;
        this.showCancel = showCancel;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * OnClickItem fires after a card tap has toggled a value; OnClickDeleteBack receives the
     * position captured at bind; onCancelItem receives the holder's adapter position at click
     * time.
     */
    public interface ItemActionListener{
        void OnClickItem();
        void OnClickDeleteBack(int pos);
        void onCancelItem(int pos);
    }

    /**
     * Delegates with boldName set to false.
     */
    public ResultAdapter(Context context, List<E_BackDetail_1> details, boolean editMode, boolean showDelete) {
        this(context,details,editMode,showDelete,false);
    }

    public ResultAdapter(Context context, List<E_BackDetail_1> details, boolean editMode, boolean showDelete, boolean boldName){
        this.details = details;
        this.context = context;
        this.editMode = editMode;
        this.showDelete = showDelete;
        this.boldName = boldName;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }


    @Override
    public ResultAdapter.BackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root's XML layout params are dropped; full-width,
        // wrap-height params are set here instead.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_debt_back, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ResultAdapter.BackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultAdapter.BackViewHolder holder, int position) {
        final E_BackDetail_1 oneBack = details.get(position);
        List<E_BackDetail_2> backFlow = oneBack.getBacks();
        double backMoney = oneBack.getTotalBackMoney();

        //还款流水标题
        int backAmount = 0;
        // The count after the amount is the number of detail entries; a null or empty list shows
        // 0.
        if (backFlow != null && !backFlow.isEmpty()) {
            backAmount = backFlow.size();
        }
        // HTML line: a small grey currency sign, the bold total repaid, then the entry count with
        // the 单 suffix.
        String newText = "<font color='#a6a6a6'><small>¥</small></font>";
        newText += "<font color='#00baad'><b>" +  PublicTools.formatDoubleAsLength(backMoney) + "</b></font><small>" + backAmount + "单</small>";
        holder.getBackMoneyView(holder).setText(Html.fromHtml(newText));

        // Base text for the time line; an operator suffix may be appended as HTML before it is
        // set.
        String datePlusOperatorName = PublicTools.getTimeRetainYMDHM(oneBack.getBackTime());
        //选项框 选中判定 改变背景色
        if (oneBack.getIsChecked() ==0) {
            if(editMode){
                holder.getDebtorNameView(holder).setText(oneBack.getDebtorName());
                holder.getDebtorNameView(holder).setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
            } else {
                holder.getDebtorNameView(holder).setTextColor(context.getResources().getColor(R.color.colorGray_tv));
                holder.getDebtorNameView(holder).setText(Html.fromHtml("欠款金额<small>(元)</small>"));
            }
            holder.getTitleLayout(holder).setBackground(context.getResources().getDrawable(R.drawable.shape_round6_top_gray));
            holder.getMainLayout(holder).setBackground(context.getResources().getDrawable(R.drawable.shape_round6_white));
            holder.getSelectCheck(holder).setChecked(false);
        } else {
            holder.getDebtorNameView(holder).setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            holder.getMainLayout(holder).setBackground(context.getResources().getDrawable(R.drawable.layer_frame_round6_yellow2));
            holder.getSelectCheck(holder).setChecked(true);
            holder.getTitleLayout(holder).setBackground(context.getResources().getDrawable(R.drawable.layer_frame_round6_top_yellow));
        }

        // The operator is added only for backType 1 with a non-empty operator. Names longer than 8
        // characters keep their first 7 plus "...", so a 10-character name becomes 7 characters
        // and an ellipsis, while an 8-character name stays whole.
        if (oneBack.getBackType()==1 && !PublicTools.isNull(oneBack.getOperator())) {
            String operatorName = oneBack.getOperator();
            if (operatorName.length() > 8) {
                operatorName = operatorName.substring(0,7)+"...";
            }
            datePlusOperatorName += " <small>(" + PublicTools.notNull(operatorName) + ")</small>";
        }
        holder.getTimeView(holder).setText(Html.fromHtml(datePlusOperatorName));

        holder.getDebtorNameView(holder).setText(oneBack.getDebtorName());
        // nameOnlyMode picks which of the two name views is visible; the other becomes GONE.
        if(nameOnlyMode){
            holder.getExtraText(holder).setVisibility(View.GONE);
            holder.getDebtorNameView(holder).setVisibility(View.VISIBLE);
        } else{
            holder.getExtraText(holder).setVisibility(View.VISIBLE);
            holder.getDebtorNameView(holder).setVisibility(View.GONE);
        }
        if (boldName) {
            // The colour follows isChecked as above: black for 0, blue-green otherwise.
            holder.getExtraText(holder).setTextColor(ContextCompat.getColor(context, oneBack.getIsChecked()==0?
                    R.color.colorBlack_tv :R.color.colorBlueGreen));
            holder.getExtraText(holder).setTypeface(null, Typeface.BOLD);
            holder.getExtraText(holder).setText(oneBack.getDebtorName());
            holder.getExtraText(holder).setTextSize(20f);
        }
        // The cancel icon shows only when the adapter-wide isOpen is false and showCancel is true.
        // Showing it also forces the name to black, overriding the checked colour set earlier, so
        // this step must stay after that branch.
        if(!isOpen && showCancel){
            holder.cancelIcon.setVisibility(View.VISIBLE);
            holder.getDebtorNameView(holder).setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
        } else{
            holder.cancelIcon.setVisibility(View.GONE);
        }

        //处理还款流水
        bindBackDetails(holder.getDetailList(holder), backFlow, oneBack.isChecked());

        //细节展开情况 是否展示删除
        if(oneBack.getIsOpen() ==1){
            // For an open record the delete area appears only if showDelete is set. The pay
            // checkbox doubles as the expand indicator and is ticked while the detail list is
            // visible.
            if(showDelete){
                holder.getDeleteLayout(holder).setVisibility(View.VISIBLE);
            } else {
                holder.getDeleteLayout(holder).setVisibility(View.GONE);
            }
            holder.getPayCheck(holder).setChecked(true);
            holder.getDetailList(holder).setVisibility(View.VISIBLE);
        } else{
            // Closed records hide both the delete area and the detail list, whatever showDelete
            // is.
            holder.getDeleteLayout(holder).setVisibility(View.GONE);
            holder.getPayCheck(holder).setChecked(false);
            holder.getDetailList(holder).setVisibility(View.GONE);
        }
        //根据支付方式更改支付checkBox
        switch (oneBack.getPaySource()){
            // Payment source codes 0 to 4 map to five labels; any other code leaves the text the
            // view already held.
            case 0:
                holder.getPayCheck(holder).setText("其他支付");
                break;
            case 1:
                holder.getPayCheck(holder).setText("微信支付");
                break;
            case 2:
                holder.getPayCheck(holder).setText("支付宝支付");
                break;
            case 3:
                holder.getPayCheck(holder).setText("银联支付");
                break;
            case 4:
                holder.getPayCheck(holder).setText("现金支付");
                break;
        }

        // The select checkbox is visible only in edit mode.
        if (editMode) {
            holder.getSelectCheck(holder).setVisibility(View.VISIBLE);
        } else {
            holder.getSelectCheck(holder).setVisibility(View.GONE);
        }

        //事件
        holder.getPayCheck(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the pay checkbox flips the record's isOpen between 0 and 1, then rebinds
                // the card to show or hide the detail list.
                if(details.get(position).getIsOpen() ==0){
                    details.get(position).setIsOpen(1);
                } else{
                    details.get(position).setIsOpen(0);
                }
                notifyItemChanged(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap toggles selection (isChecked); otherwise it toggles expansion
                // (isOpen). The listener is told after the value flips and before the card is
                // rebound.
                if(editMode){
                    if(details.get(position).getIsChecked() ==0){
                        details.get(position).setIsChecked(1);
                    } else{
                        details.get(position).setIsChecked(0);
                    }
                } else{
                    if(details.get(position).getIsOpen() ==0){
                        details.get(position).setIsOpen(1);
                    } else{
                        details.get(position).setIsOpen(0);
                    }
                }
                listener.OnClickItem();
                notifyItemChanged(position);
            }
        });
        // Routed through onCancelClick, which reads the position when the click happens.
        holder.getCancelIcon(holder).setOnClickListener(v -> onCancelClick(holder, v));
        holder.getDeleteLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; the owner decides what to remove.
                listener.OnClickDeleteBack(position);
            }
        });
    }

    /**
     * getAdapterPosition is read at click time, so the index matches the holder's current place;
     * nothing happens when no listener is set.
     */
    private void onCancelClick(BackViewHolder holder, View view) {
        ItemActionListener itemListener = this.listener;
        if (itemListener != null) {
            itemListener.onCancelItem(holder.getAdapterPosition());
        }
    }

    /**
     * Looks up the card's views once per holder; each getter returns the matching field of the
     * holder passed in.
     */
    public class BackViewHolder extends  RecyclerView.ViewHolder{

        public LinearLayout mainLayout;
        public CheckBox payCheck, selectCheck;
        public TextView debtorNameView,backMoneyView,timeView;
        public TextView extraText;
        public ImageView cancelIcon;
        public LinearLayout titleLayout;
        public HeaderRecyclerView detailList;
        public ConstraintLayout deleteLayout;

        public BackViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.ad_debt_back_ll_main);
            payCheck = itemView.findViewById(R.id.ad_debt_back_cb_pay);
            selectCheck = itemView.findViewById(R.id.ad_debt_back_cb_select);
            titleLayout = itemView.findViewById(R.id.ad_debt_back_ll_title);
            debtorNameView = itemView.findViewById(R.id.ad_debt_back_tv_debtorName);
            backMoneyView = itemView.findViewById(R.id.ad_debt_back_tv_backMoney);
            timeView = itemView.findViewById(R.id.ad_debt_back_tv_time);
            detailList = itemView.findViewById(R.id.ad_debt_back_recycler_detail);
            extraText = itemView.findViewById(R.id.ad_debt_back_tv1);
            cancelIcon = itemView.findViewById(R.id.ad_debt_cancel_iv);
            deleteLayout = itemView.findViewById(R.id.ad_debt_back_cl_deleteBack);

            // Added once per holder here; adding it during bind would stack a new decoration each
            // time the holder is reused.
            detailList.addItemDecoration(new SpacingDecoration(10, 1));

        }
        public TextView getBackMoneyView(BackViewHolder holder) {
            return holder.backMoneyView;
        }

        public TextView getTimeView(BackViewHolder holder) {
            return holder.timeView;
        }

        public CheckBox getPayCheck(BackViewHolder holder) {
            return holder.payCheck;
        }

        public TextView getDebtorNameView(BackViewHolder holder) {
            return holder.debtorNameView;
        }

        public LinearLayout getTitleLayout(BackViewHolder holder) {
            return holder.titleLayout;
        }

        public LinearLayout getMainLayout(BackViewHolder holder) {
            return holder.mainLayout;
        }

        public CheckBox getSelectCheck(BackViewHolder holder) {
            return holder.selectCheck;
        }

        public TextView getExtraText(BackViewHolder holder) {
            return holder.extraText;
        }

        public ImageView getCancelIcon(BackViewHolder holder) {
            return holder.cancelIcon;
        }

        public HeaderRecyclerView getDetailList(BackViewHolder holder) {
            return holder.detailList;
        }

        public ConstraintLayout getDeleteLayout(BackViewHolder holder) {
            return holder.deleteLayout;
        }
    }

    /**
     *
     * @param detailList  详细信息RecyclerView
     * @param backFlow  还款流水List
     * @param isChecked 判断是否是选中状态
     */
    public final void bindBackDetails(HeaderRecyclerView detailList, List<E_BackDetail_2> backFlow,
                                 boolean isChecked) {
        // A null list is replaced by an empty one, so the sort and the empty-footer check still
        // run.
        if (backFlow == null) {
            backFlow = new ArrayList<>();
        }
        //流水数据排序 时间倒序
        Collections.sort(backFlow, (o1, o2) -> o2.getDebtCreateTime()
                .compareTo(o1.getDebtCreateTime()));

        //流水适配器
        BaseRecyclerAdapter<E_BackDetail_2> debtDetailAdapter = new BaseRecyclerAdapter<E_BackDetail_2>(
                context, backFlow, R.layout.ad_debt_back2){

            // Binds one detail entry. The row and remark backgrounds swap with the parent card's
            // checked state. The pledge and fee line is bound before the stock list because its
            // result decides the stock list's last divider.
            @Override
            public void convert(CommonViewHolder holder, E_BackDetail_2 model, int position) {

                LinearLayout main = holder.getView(R.id.back2_root_container);
                if(isChecked){
                    main.setBackgroundColor(ContextCompat.getColor(ResultAdapter.this.context,
                            R.color.white));
                } else{
                    main.setBackgroundResource(R.drawable.shape_f5_radius);
                }

                TextView tvHistoryDebtView = holder.getView(R.id.ad_debt_back2_tv_historyDebt);
                TextView tvPageNameView = holder.getView(R.id.ad_debt_back2_tv_pageName);
                LinearLayout rvChildTitle = holder.getView(R.id.ad_debtor_detail_ll_child_title);
                View viewLine = holder.getView(R.id.ad_debt_back2_view_line);
                ConstraintLayout clRemark  = holder.getView(R.id.ad_debt_back2_cl_remark);

                TextView tvRemark = holder.getView(R.id.ad_debt_back2_tv_remark);
                if(isChecked){
                    tvRemark.setBackgroundResource(R.drawable.shape_fdf7_radius_6);
                } else{
                    tvRemark.setBackgroundResource(R.drawable.shape_white_radius_6);
                }

                // 欠款描述
                TextView pledgeDes = holder.getView(R.id.ad_debt_back2_tv_pledge);
                // The result is true when pledge or fee text is shown; it goes to bindStocksView
                // as everLine, so the last stock row keeps its divider.
                boolean title = bindPledgeText(model, model.getStocks(), pledgeDes);

                // With no book name the page label is cleared and made INVISIBLE, and the title,
                // divider and nested stocks are not bound; the history label shows instead.
                if(PublicTools.isNull(model.getBookName())){
                    tvPageNameView.setVisibility(View.INVISIBLE);
                    tvHistoryDebtView.setVisibility(View.VISIBLE);
                    rvChildTitle.setVisibility(View.GONE);

                    tvPageNameView.setText("");
                    viewLine.setVisibility(View.GONE);
                } else{
                    rvChildTitle.setVisibility(View.VISIBLE);
                    tvPageNameView.setVisibility(View.VISIBLE);
                    tvHistoryDebtView.setVisibility(View.GONE);
                    viewLine.setVisibility(View.VISIBLE);

                    if (!(PublicTools.isNull(model.getBookName()))) {
                        // The page label is the book name followed by the page number as formatted
                        // by getThreeDigitNumber.
                        tvPageNameView.setText(PublicTools.notNull(model.getBookName()) + PublicTools.getThreeDigitNumber(model.getPageNumber()));
                    }

                    bindStocksView(
                            holder.getView(R.id.ad_debt_back2_recycler_child),
                            model.getStocks(),
                            title);
                }

                TextView tvPaidView = holder.getView(R.id.ad_debt_back2_tv_backMoney1);
                TextView tvDebtView = holder.getView(R.id.ad_debt_back2_tv_backMoney2);
                String subDebt = PublicTools.formatDoubleAsLength(model.getDebtMoney());
                String subPaid = PublicTools.formatDoubleAsLength(model.getBackMoney());
                String subOld = PublicTools.formatDoubleAsLength(model.getAllDebtBack());

                String debtContent = "<font color='#a6a6a6'><small>订单  </small></font><b> "+subDebt+"</b>";
                // The already-repaid part is appended only when allDebtBack is non-zero; otherwise
                // only a space is added.
                if(model.getAllDebtBack()!=0){
                    debtContent += "<font color='#a6a6a6'><small>  一  已还</small></font><b> "+subOld+"</b>";
                } else{
                    debtContent += " ";
                }
                tvPaidView.setText(Html.fromHtml("<font color='#a6a6a6'><small>还款  </small></font>" +
                        "<><b><font color='#ff6e1a'>"+subPaid+"</font></b>"));
                tvDebtView.setText(Html.fromHtml(debtContent));

                holder.setText(R.id.ad_debt_back2_tv_time,PublicTools.getTimeRetainYMDHM(model.getDebtCreateTime()));

                // The remark block is hidden when PublicTools.isNull reports the remark empty.
                if (PublicTools.isNull(model.getRemark())) {
                    clRemark.setVisibility(View.GONE);
                } else {
                    clRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(model.getRemark());
                }
            }
        };
        // A new layout manager and adapter are attached on each bind, replacing whatever the
        // recycled holder's list showed.
        detailList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        detailList.setAdapter(debtDetailAdapter);
        debtDetailAdapter.notifyDataSetChanged();
        // An empty list gets a placeholder footer; any footer from an earlier bind is removed first.
        detailList.removeAllFooter();
        if (backFlow.size()==0) {
            detailList.addFooterView("暂无商品数据");
        }
    }

    /**
     *
     * @param model 当前model
     * @param stocks 货品fList
     * @param pledge 欠款描述toView
     * @return 是否显示了押金或附加费描述
     */
    public final boolean bindPledgeText(E_BackDetail_2 model, List<E_DebtDetailStock> stocks, TextView pledge) {
        boolean tag;
        // 押金和退押
        List<E_DebtPledge> pledge1 = model.getPledges();
        String s = "";
        String s1 = "";
        // 附加费
        double addFee = 0;
        // Fees are summed over all stocks only when the entry's hasAdditional is 1; the value is
        // on the entry, so it is the same for each stock. Fees of 3 and 2 sum to 5.
        for (E_DebtDetailStock stock : stocks) {
            if (model.getHasAdditional()==1) {
                addFee += stock.getAdditionalMoney();
            }
        }
        // Items are wrapped as "(", items joined by ",", then ")" and three spaces. Type 0 gets
        // the 押 prefix and any other type 退, followed by name, count, 个, price times count and 元.
        // Price 5 with count 2 gives an amount of 10. The whole is prefixed with "含: ".
        if(pledge1.size()!=0){
            pledge.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for(int j = 0; j < pledge1.size(); j++){
                E_DebtPledge mo = pledge1.get(j);
                if (j==0) {
                    sb.append("(");
                } else {
                    sb.append(",");
                }
                if(mo.getType() ==0){
                    sb.append("押"+mo.getName()+ PublicTools.formatDoubleAsLengthNoZero(mo.getNumber())+"个"+
                            PublicTools.formatDoubleAsLength(mo.getPrice()*mo.getNumber())+"元");
                } else {
                    sb.append("退"+mo.getName()+ PublicTools.formatDoubleAsLengthNoZero(mo.getNumber())+"个"+
                            PublicTools.formatDoubleAsLength(mo.getPrice()*mo.getNumber())+"元");
                }
                if (j==pledge1.size()-1) {
                    sb.append(")   ");
                }
            }
            s = "含: "+sb;
        }
        if (addFee!=0) {
            s1 = "附加费:" + PublicTools.formatDoubleAsLengthNoZero(addFee) + "元";
        }
        // If both parts are empty the view is hidden and false returned; otherwise the pledge text
        // and fee text are joined and shown.
        if(PublicTools.isNull(s) && PublicTools.isNull(s1)){
            pledge.setVisibility(View.GONE);
            tag = false;
        } else{
            pledge.setVisibility(View.VISIBLE);
            pledge.setText(s + s1);
            tag = true;
        }
        return tag;
    }

    /**
     * A new StockDetailAdapter gets title as its everLine. Footers are always cleared, and the
     * placeholder is added back only for an empty list.
     */
    public final void bindStocksView(HeaderRecyclerView detailList, List<E_DebtDetailStock> stocks, boolean title) {

        StockDetailAdapter stockDetailAdapter = new StockDetailAdapter(
                context, stocks, title);
        detailList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        detailList.setAdapter(stockDetailAdapter);
        stockDetailAdapter.notifyDataSetChanged();
        if (stocks.size()==0) {
            detailList.removeAllFooter();
            detailList.addFooterView("暂无商品数据");
        } else {
            detailList.removeAllFooter();
        }
    }

    /**
     * Read during binding only; nothing here notifies the adapter.
     */
    public void setNameOnlyMode(boolean nameOnlyMode) {
        this.nameOnlyMode = nameOnlyMode;
    }

    /**
     * Defaults to false, so extraText shows and the name view stays hidden unless
     * setNameOnlyMode(true) is called before binding.
     */
    public boolean nameOnlyMode;

}
