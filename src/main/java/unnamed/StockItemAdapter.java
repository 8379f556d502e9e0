/*
 * Renders the stock lines inside one debt card: convert fills each line's number, name, unit
 * price, amount and weight texts from an E_DebtDetailStock. It keeps its DebtDetailAdapter2 owner
 * and the owning card's position, so taps and long presses on any stock line act on the whole card
 * through the owner.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_DebtDetailStock;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class StockItemAdapter extends BaseRecyclerAdapter<E_DebtDetailStock> {
    private final DebtDetailAdapter2 owner;
    /**
     * Outer card position, distinct from the per-line position parameter of convert.
     */
    private final int position;
    /**
     * When false, the divider under the last line is hidden.
     */
    private final boolean lastLineVisible;
    private final List   stocks;

    public StockItemAdapter(DebtDetailAdapter2 owner, Context context, List data, int layoutId, int position, List stocks, boolean lastLineVisible) {
        super(context, data, layoutId);

        this.owner = owner;
        this.position = position;
        this.stocks = stocks;
        this.lastLineVisible = lastLineVisible;
    }

    private boolean onStockLongClicked (int position, View view)
    {
        if (this.owner.listener != null) {
            this.owner.listener.OnClickLongItem(position);
        }

        // Returns true, consuming the long press.
        return true;
    }

    @Override
    public void convert(CommonViewHolder holder, E_DebtDetailStock stock, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the owning card, not this stock, and goes through the owner's click
                // throttle.
                StockItemAdapter.this.owner.handleItemClick(StockItemAdapter.this.position);
            }
        });

        holder.itemView.setOnLongClickListener(view -> onStockLongClicked(this.position, view));

        TextView nameText = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_name);
        TextView unitText = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_unit);
        TextView priceText = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_price);
        TextView moneyText = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_money);
        TextView unit2Text = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_unit2);
        TextView nameUnitText = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_nameUnit);
        View lineView = holder.getView(R.id.ad_work_debt_detail_view_line);
        int count = this.stocks.size();

        // With 3 stocks this matches position 2, the last line.
        if (position == count-1 && !this.lastLineVisible) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        // Lines are numbered from 1.
        final String numText = (position + 1) + ".";
        holder.setText(R.id.ad_work_debt_detail_tv_num, numText);

        // 判断是否为斤, 是斤则不显示
        if (!PublicTools.isNull(stock.getUnits())) {
            // The view is hidden when the unit is "斤", but its text is still set.
            nameUnitText.setVisibility(TextUtils.equals("斤", stock.getUnits()) ? View.GONE : View.VISIBLE);
            nameUnitText.setText(stock.getUnits() + "." + PublicTools.formatDoubleAsLength(stock.getUnitsToWeight()));
        } else {
            nameUnitText.setVisibility(View.GONE);
        }

        String goods = stock.getGoodsName();

        // stockName2 takes precedence over goodsName when present.
        if (!PublicTools.isNull(stock.getStockName2())) {
            goods = stock.getStockName2();
        }

        if (!PublicTools.isNull(goods)) {
            StringBuffer strName = new StringBuffer(goods);

            // Names over four characters break after the fourth, e.g. a six-character name becomes
            // four characters plus a second line of two.
            if (goods.length() > 4) {
                strName.insert(4, "\n");  // 超过四个字时在第四个字后换行
            }
            nameText.setText(strName.toString());
        } else {
            nameText.setText("其他");
        }

        // 设置单位 及 算出斤的单价
        if (stock.getMoney() != 0 && stock.getWeight() != 0) {
            // Unit price is money divided by weight, e.g. 50 over 20 gives 2.5 before formatPrice;
            // if either is zero, "0" is shown and no division happens.
            double price = stock.getMoney() / stock.getWeight();
            priceText.setText(PublicTools.formatPrice(price));
        } else {
            priceText.setText("0");
        }

        // 金钱
        moneyText.setText(Html.fromHtml(PublicTools.formatDoubleAsLength(stock.getMoney()) + "<small>元</small>"));

        //  斤单位
        String jin = "";

        jin += PublicTools.formatDoubleAsLength(stock.getWeight());

        // Empty units fall back to "斤" in the weight label.
        if (PublicTools.isNull(stock.getUnits())) {  // 判断是否单位为空
            jin += "<font><small>斤</small></font>";
        } else {
            jin += "<font><small>" + stock.getUnits() + "</small></font>";
        }

        // 换算成斤的重量
        String convertedWeight = "";

        if (!PublicTools.isNull(stock.getUnits())) { // 单位不为空
            // A zero factor counts as 1: weight 3 with factor 20 gives 60, but with factor 0 it
            // gives 3.
            double w = (stock.getUnitsToWeight() != 0 ? stock.getUnitsToWeight() : 1);
            convertedWeight = PublicTools.formatDoubleAsLength(stock.getWeight() * w) + "斤";
        }

        String backWt = "";

        if (stock.getPackNumber() != 0) {
            backWt = "(" + PublicTools.formatDoubleAsLength(stock.getPackNumber()) + "件)";
        }

        // Normal units show the weight and pack count on one line; otherwise unitText shows the
        // weight in its own unit and unit2Text shows the converted weight plus pack count.
        if (stock.isNormalUnits()) {
            unitText.setText(Html.fromHtml(jin + "<font color='#898989'><small>" + backWt + "</small></font>"));
            unit2Text.setVisibility(View.GONE);
        } else {
            unitText.setText(Html.fromHtml(jin));
            unit2Text.setText(convertedWeight + backWt);
            unit2Text.setVisibility(View.VISIBLE);
        }
    }
}
