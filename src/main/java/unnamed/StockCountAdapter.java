/*
 * Renders stock-count items in a RecyclerView as either total rows or detail rows, and reports
 * when the visible rows have been redrawn and when a detail row is tapped. Binding checks each
 * item's title flag. Total rows print a one-line summary and reset a shared row counter. Detail
 * rows fill the time, number, weight, price and money columns and advance that counter so their
 * backgrounds alternate. setUnit changes how the number and weight columns read. After
 * setLayoutManager, a call to updateLastVisiblePosition makes the bind of the last visible row
 * trigger refreshOver.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_StockCount2;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.SpannedUtils2;

import java.util.List;

public class StockCountAdapter extends RecyclerView.Adapter<StockCountAdapter.StockCountViewHolder> {

    public List<E_StockCount2> items;
    public Context context;
    public String unitName;
    /**
     * Multiplies the stored weight shown in the weight column; it starts at 1, and setUnit ignores
     * 0, so it never becomes 0.
     */
    public int weightRatio = 1;
    public LinearLayoutManager layoutManager;
    /**
     * Last visible row position captured before a refresh; 0 means no refreshOver is sent.
     */
    public int lastVisiblePosition;
    /**
     * Counts detail rows bound since the last title row; it is shared by all binds, so the colours
     * follow bind order rather than item position.
     */
    public int rowCounter; //记录行数, 为了隔行变色.

    public StockCountListener listener;
    /**
     * refreshOver fires when the recorded last visible row is bound; OnClickItem receives the
     * tapped detail row's id, page id and item index.
     */
    public interface StockCountListener {
        void refreshOver();
        void OnClickItem(long id, long pageId, int itemIndex);
    }

    public StockCountAdapter(Context context, List<E_StockCount2> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * 更新一下可视区最后一行的位置
     */
    public void updateLastVisiblePosition() {
        // 每次刷新后, 需要知道可视区最后一行号;
        System.currentTimeMillis();
        // Without a layout manager the position stays 0, so this refresh sends no refreshOver; an
        // empty list gives -1, which no bind position matches.
        if (layoutManager != null) {
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        } else {
            lastVisiblePosition = 0;
        }
        // Rebinds every row on screen, so the bind at lastVisiblePosition can signal that the
        // refresh is complete.
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StockCountViewHolder StockCountViewHolder, int i) {
        E_StockCount2 stockCount = items.get(i);
        // Only an isTitle value of 1 marks a total row; every other value is bound as a detail
        // row.
        if (stockCount.getIsTitle() == 1){
            //说明是统计
            bindTitleRow(StockCountViewHolder, stockCount);
        } else {
            //说明是流水
            bindDetailRow(StockCountViewHolder, stockCount, i);
        }
        // 绑定到可视区最后一行时, 通知刷新完成
        if (lastVisiblePosition != 0 && i == lastVisiblePosition) {
            if(listener != null) listener.refreshOver();
        }
    }

    /**
     * 绑定普通流水条目
     */
    public final void bindDetailRow(StockCountViewHolder StockCountViewHolder, E_StockCount2 stockCount, int i) {

        // 每次绘制subRow, 占用rowCount++, 以方便隔行变色
        StockCountViewHolder.arrowView.setVisibility(View.VISIBLE);
        // Incremented first, so the first detail row after a total row gets 1 and the blue-green
        // background, and the second gets 2 and white.
        rowCounter ++;
        if (!PublicTools.isNull(stockCount.getDebtorName())) {

            String debtorName = stockCount.getDebtorName();
            // 现在加入时间TIME, 与货主名称.
            String time = PublicTools.getTimeRetainHMS(stockCount.getTime());
            // start marks where the appended debtor line begins, so the 0.8 text size covers only
            // that line.
            int start = time.length();
            if (debtorName != null) {
                // Names over five characters keep their first five plus an ellipsis; for example,
                // ABCDEFG becomes (ABCDE...) on a new line under the time.
                if (debtorName.length() > 5) {
                    time += "\r\n" + "(" + debtorName.substring(0,5) + "...)";
                } else {
                    time += "\r\n" + "(" + debtorName + ")";

                }
            }
            // 使用代码String 转 SpannableStringBuilder
            SpannableStringBuilder ssb = new SpannableStringBuilder(time);
            if (debtorName != null) {
                int end = time.length();
                ssb.setSpan(new RelativeSizeSpan(0.8f), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            StockCountViewHolder.timeView.setText(ssb);

        } else {
            StockCountViewHolder.timeView.setText(PublicTools.getTimeRetainHMS(stockCount.getTime()));
        }

        // Set on every detail bind because a recycled holder may still carry the total row's
        // blue-green text colour.
        StockCountViewHolder.timeView.setTextColor(context.getResources().getColor(R.color.colorGray_tv5));
        if (stockCount.getWeight() == 0 && stockCount.getMoney() == 0) {
            // 重量和金额都为0时, 在金额栏显示标记
            List<LabelState> labelStates = new Gson().fromJson(stockCount.getContent(), new TypeToken<List<LabelState>>(){}.getType());

            // The content has just been parsed by Gson as a JSON list of LabelState; a null
            // result, such as from null content, falls back to a dash.
            StringBuffer sb = new StringBuffer();
            //增加标记
            if (labelStates != null) {
                //多个标记
                for (LabelState labelState : labelStates) {
                    // Each label is used as an index into AppState.symbols, and the symbols are
                    // joined with no separator; for example, labels 2 then 0 give symbols[2]
                    // followed by symbols[0].
                    sb.append(AppState.symbols[labelState.getLabel()]);
                }
                // 标记加大加粗+红色
                SpannableStringBuilder span2 = new SpannableStringBuilder(sb);
                int prefixStart = 0;
                int prefixLen = sb.length();
                // All three spans cover the whole symbol text, from 0 to its length.
                span2.setSpan(new StyleSpan(Typeface.BOLD), prefixStart, prefixLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //加粗
                span2.setSpan(new RelativeSizeSpan(1.3f), prefixStart, prefixLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //加大
                span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorRedMoney)), prefixStart, prefixLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //加红色
                StockCountViewHolder.moneyView.setText(span2);

            } else {
                StockCountViewHolder.moneyView.setText("-");
            }

            // A label row has no quantities, so the other three columns show a dash.
            StockCountViewHolder.weightView.setText("-");
            StockCountViewHolder.numberView.setText("-");
            StockCountViewHolder.priceView.setText("-");
        } else {
            //如果, 明确告诉单位名称, 并且不为斤, 那么使用 单位栏的数据.
            if (!PublicTools.isNull(unitName) && !unitName.equals("斤")) {

                String packStr = "";
                if (stockCount.getPackNumber() != 0) {
                    // For example, unit 箱 with pack number 2 reads as the formatted weight
                    // followed by 箱(2件), the count formatted the same way.
                    packStr = "(" + PublicTools.formatDoubleAsLength(stockCount.getPackNumber()) + "件" + ")";
                }

                StockCountViewHolder.numberView.setText(SpannedUtils2.span3(null, PublicTools.formatDoubleAsLength(stockCount.getWeight()), unitName+packStr));
            } else {
                // 如果单位是斤, 或没有单位: 有件数时显示件数
                if (stockCount.getPackNumber() != 0) {
                    StockCountViewHolder.numberView.setText(SpannedUtils2.span3(null, PublicTools.formatDoubleAsLength(stockCount.getPackNumber()), "件"));
                } else {
                    StockCountViewHolder.numberView.setText("-");
                }
            }
            if (stockCount.getWeight() == 0) {
                StockCountViewHolder.weightView.setText("-");
            } else {
                // Scaled by weightRatio; for example, a stored weight of 5 with ratio 2 shows 10 斤
                // after formatting.
                StockCountViewHolder.weightView.setText(SpannedUtils2.span3(null, PublicTools.formatDoubleAsLength(stockCount.getWeight() * weightRatio), "斤"));
            }
            if (stockCount.getMoney() == 0 && stockCount.getAdditionalMoney() == 0) {
                StockCountViewHolder.moneyView.setText("-");
            } else {
                String prefixStr = null;
                // Additional money appears before the money with a plus; for example, 5 additional
                // and 100 money read as 5+100元.
                if (stockCount.getAdditionalMoney() != 0) {
                    prefixStr = PublicTools.formatDoubleAsLength(stockCount.getAdditionalMoney()) + "+";
                }
                StockCountViewHolder.moneyView.setText(SpannedUtils2.span3(prefixStr, PublicTools.formatDoubleAsLength(stockCount.getMoney()), "元"));
            }
            // Unit price uses the stored weight, not the ratio-scaled one, and only when both
            // values are non-zero, so there is no division by zero; for example, 100 over 20 gives
            // 5 before formatPrice.
            if (stockCount.getMoney() != 0 && stockCount.getWeight() != 0) {
                StockCountViewHolder.priceView.setText(SpannedUtils2.span3(null, PublicTools.formatPrice(stockCount.getMoney() / stockCount.getWeight()), null));
            } else {
                StockCountViewHolder.priceView.setText("-");
            }
        }

        if (rowCounter % 2 == 1) {
            StockCountViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorBlueGreen2));
        } else {
            StockCountViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        //点击条目时通知监听器

        StockCountViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (stockCount.getIsTitle() != 1) {
                    if (listener != null) {
                        listener.OnClickItem(stockCount.getId(),stockCount.getPageId() , stockCount.getItemIndex());
                    }
                }
            }
        });

    }


    /**
     * 绑定合计条目
     */
    public final void bindTitleRow(StockCountViewHolder StockCountViewHolder, E_StockCount2 stockCount) {

        // The time text is shown as stored, without the getTimeRetainHMS conversion used for
        // detail rows.
        StockCountViewHolder.timeView.setText(stockCount.getTime());
        StockCountViewHolder.timeView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));

        StringBuffer sb = new StringBuffer();
        // Builds a summary: for example, 3 orders, weight 10 with no unit, no packs, money 100 and
        // additional 5 read as 3单, 10斤, 105元, with the numbers formatted.
        sb.append(stockCount.getOrderNumber() + "单, ");

        sb.append(PublicTools.formatDoubleAsLength(stockCount.getWeight()) + (PublicTools.isNull(unitName) ? "斤" : unitName) + ", ");

        if (stockCount.getPackNumber() > 0) {
            sb.append(PublicTools.formatDoubleAsLength(stockCount.getPackNumber()) + "件" + ", ");
        }
        sb.append(PublicTools.formatDoubleAsLength(stockCount.getMoney() + stockCount.getAdditionalMoney()) + "元");

        StockCountViewHolder.moneyView.setText(sb);
        // The other columns are blanked, the arrow hidden and the click removed, because a
        // recycled detail holder would otherwise keep its earlier values.
        StockCountViewHolder.priceView.setText("");
        StockCountViewHolder.numberView.setText("");
        StockCountViewHolder.weightView.setText("");
        StockCountViewHolder.arrowView.setVisibility(View.INVISIBLE);
        StockCountViewHolder.itemView.setOnClickListener(null);

        // 每次出现合计, 重置行计数, 隔行变色重新开始
        rowCounter = 0;
    }


    @Override
    public StockCountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_stock_count, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new StockCountViewHolder(view);
    }

    public class StockCountViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView, weightView, numberView, priceView, moneyView;
        public ImageView arrowView;

        public StockCountViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.include_stock_count_tv_time);
            weightView = view.findViewById(R.id.include_stock_count_tv_weight);
            numberView = view.findViewById(R.id.include_stock_count_tv_number);
            priceView = view.findViewById(R.id.include_stock_count_tv_price);
            moneyView = view.findViewById(R.id.include_stock_count_tv_money);
            arrowView = view.findViewById(R.id.include_stock_count_img_arrows);
        }
    }

    /**
     * 设置统计单位和重量倍数, 倍数为0时保持原值
     */
    public void setUnit(String unitName, int weightRatio) {
        if (weightRatio != 0) {
            this.weightRatio = weightRatio;
        }
        // No refresh is requested here, so the new unit and ratio show only on the next bind, such
        // as after updateLastVisiblePosition.
        this.unitName = unitName;
    }

    /**
     * Null is accepted; both places that call the listener check for it first.
     */
    public void setListener(StockCountListener l) {
        listener = l;
    }

    /**
     * 用于获取可视区最后一行是第几行
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
