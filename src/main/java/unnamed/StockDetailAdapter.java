/*
 * Shows the stock rows of one detail entry. Each row has a number and name, an optional unit
 * label, a unit price, a total money amount, and a quantity with its unit. For non-standard units
 * a second line adds the converted weight and the pack count. Rows are rebuilt from stocks on each
 * bind, and everLine decides whether the last row keeps its divider.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_DebtDetailStock;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class StockDetailAdapter extends RecyclerView.Adapter<StockDetailAdapter.StockViewHolder> {

    public List<E_DebtDetailStock> stocks;
    public Context context;
    /**
     * When true, the last row also shows its divider; ResultAdapter passes true when the entry has
     * pledge or fee text.
     */
    public boolean everLine;

    public StockDetailAdapter(Context context, List<E_DebtDetailStock> stocks, boolean everLine) {
        this.stocks = stocks;
        this.context = context;
        this.everLine = everLine;
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ad_work_debt_detail_new, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new StockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder holder, final int position) {
        E_DebtDetailStock stock = stocks.get(position);
        int size = stocks.size();
        // Every row but the last shows a divider, and the last shows one only with everLine. With
        // 3 stocks, positions 0 and 1 always get it and position 2 only when everLine is true.
        if (position!=size-1 || everLine) {
            holder.getLineView(holder).setVisibility(View.VISIBLE);
        } else {
            holder.getLineView(holder).setVisibility(View.GONE);
        }
        // Rows are numbered from 1.
        holder.getNumView(holder).setText((position+1)+".");
        // The unit label, units plus unitsToWeight, appears only when units is set.
        if (!PublicTools.isNull(stock.getUnits())) {
            // 斤的情况比较特殊
            holder.getNameUnitView(holder).setVisibility(TextUtils.equals("斤",stock.getUnits())?View.GONE:View.VISIBLE);
            holder.getNameUnitView(holder).setText(stock.getUnits() + "." + PublicTools.formatDoubleAsLength((stock.getUnitsToWeight())));
        } else {
            holder.getNameUnitView(holder).setVisibility(View.GONE);
        }
        // The name falls back from stockName2 to goodsName, then to 其他 when both are empty. Names
        // longer than 4 characters get a line break after the fourth, so ABCDEF shows as ABCD over
        // EF.
        String name2 = stock.getStockName2();
        if (PublicTools.isNull(name2)) {
            name2 = stock.getGoodsName();
        }
        if (!PublicTools.isNull(name2)) {
            StringBuffer sb = new StringBuffer(name2);
            if (name2.length() > 4) {
                sb.insert(4, "\n");
            }
           name2 = sb.toString();
            holder.getNameView(holder).setText(name2);
        } else {
            holder.getNameView(holder).setText("其他");
        }
        // Unit price is money divided by weight. Either being zero shows 0, which also avoids
        // dividing by zero. Money 30 and weight 12 give 2.5 before formatPrice.
        if (stock.getMoney() == 0 || stock.getWeight() == 0) {
            holder.getPriceView(holder).setText("0");
        } else {
            holder.getPriceView(holder).setText(PublicTools.formatPrice(stock.getMoney()/stock.getWeight()));
        }
        String subMoney = PublicTools.formatDoubleAsLength(stock.getMoney());
        subMoney += "<small>元</small>";
        holder.getMoneyView(holder).setText(Html.fromHtml(subMoney));
        // The quantity uses the stock's own unit, or 斤 when none is set.
        String unit = PublicTools.formatDoubleAsLength(stock.getWeight());
        unit += "<font><small>";
        unit += PublicTools.isNull(stock.getUnits()) ? "斤" : stock.getUnits();
        unit += "</small></font>";
        String unit2 = "";
        //生成带单位件数内容
        if (!PublicTools.isNull(stock.getUnits())){
            unit2 += PublicTools.formatDoubleAsLength(stock.getWeight()*(stock.getUnitsToWeight() == 0?1:stock.getUnitsToWeight()))+"斤";
        }
        String amount = "";
        // The pack count is added in parentheses only when non-zero.
        if (stock.getPackNumber() != 0.0d) {
            amount += "(" + PublicTools.formatDoubleAsLength(stock.getPackNumber())+"件)";
        }
        // Standard units put the pack count after the quantity and hide the second line; other
        // units show the converted weight and pack count on that line.
        if (stock.isNormalUnits()) {
            unit += "<font color='#898989'><small>"+amount+"</small></font>";
            holder.getUnitView(holder).setText(Html.fromHtml(unit));
            holder.getUnit2View(holder).setVisibility(View.GONE);
        } else {
            holder.getUnitView(holder).setText(Html.fromHtml(unit));
            holder.getUnit2View(holder).setText(unit2+amount);
            holder.getUnit2View(holder).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up each row's views once per holder; each getter returns the matching field of the
     * holder passed in.
     */
    public class StockViewHolder extends RecyclerView.ViewHolder {

        public TextView numText, nameText, unitText, priceText, moneyText, unit2Text, nameUnitText;
        public View lineView;

        public StockViewHolder(View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.ad_work_debt_detail_tv_num);
            nameText = itemView.findViewById(R.id.ad_work_debt_detail_tv_name);
            unitText = itemView.findViewById(R.id.ad_work_debt_detail_tv_unit);
            priceText = itemView.findViewById(R.id.ad_work_debt_detail_tv_price);
            moneyText = itemView.findViewById(R.id.ad_work_debt_detail_tv_money);
            unit2Text = itemView.findViewById(R.id.ad_work_debt_detail_tv_unit2);
            nameUnitText = itemView.findViewById(R.id.ad_work_debt_detail_tv_nameUnit);
            lineView = itemView.findViewById(R.id.ad_work_debt_detail_view_line);
        }

        public View getLineView(StockViewHolder holder) {
            return holder.lineView;
        }

        public TextView getNumView(StockViewHolder holder) {
            return holder.numText;
        }

        public TextView getNameUnitView(StockViewHolder holder) {
            return holder.nameUnitText;
        }

        public TextView getNameView(StockViewHolder holder) {
            return holder.nameText;
        }

        public TextView getPriceView(StockViewHolder holder) {
            return holder.priceText;
        }

        public TextView getMoneyView(StockViewHolder holder) {
            return holder.moneyText;
        }

        public TextView getUnitView(StockViewHolder holder) {
            return holder.unitText;
        }

        public TextView getUnit2View(StockViewHolder holder) {
            return holder.unit2Text;
        }
    }
}
