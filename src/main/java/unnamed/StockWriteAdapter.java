/*
 * Binds E_StockWrite sale records to ad_stock_two rows. A record with a name shows it, with any
 * second name as a small coloured suffix, plus sale money, price and average price per unit. A
 * record without a name uses a reduced format: price and average price end in 元 alone, and a zero
 * sale money shows as blank. In both formats every other numeric field shows empty text when zero.
 * Last, the name and pack number take color_a6 when noSell() is true, and colorBlack_tv otherwise.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_StockWrite;

import java.util.List;

import static com.dravovia.notepad.utils.PublicTools.formatDoubleAsLength;
import static com.dravovia.notepad.utils.PublicTools.isNull;
import static com.dravovia.notepad.utils.PublicTools.notNull;

/**
 * <p>Description：
 * 库存销售记录列表适配器
 */
public class StockWriteAdapter extends RecyclerView.Adapter<StockWriteAdapter.StockWriteViewHolder> {
    public List<E_StockWrite> stocks;
    public Context context;

    public StockWriteAdapter(Context context, List<E_StockWrite> writes) {
        this.stocks = writes;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull StockWriteViewHolder holder, int position) {
        E_StockWrite stock = stocks.get(position);
        holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        if (stock.getName() != null) {
            // When isNull reports no second name, the plain name is shown without markup.
            if (isNull(stock.getName2())) {
                holder.nameView.setText(notNull(stock.getName()));
            } else {
                String name2 = stock.getName() + "." + stock.getName2();
                String name;
                // The length of the combined "name.name2" text decides the layout. A 4-character
                // name plus a 7-character second name gives 12 characters, which is over 10, so
                // <br> moves the suffix to a new line.
                if (name2.length() > 10)
                    name = stock.getName() + "<br>" + "<small>" + "<font color='#00baad'>" + "." +
                            stock.getName2() + "</font></small>" + "</br>";
                else name = stock.getName() + "<small>" + "<font color='#00baad'>" + "." +
                        stock.getName2() + "</font></small>";
                // Html.fromHtml turns the markup into styled text, so the suffix renders small and
                // in the given colour.
                holder.nameView.setText(Html.fromHtml(name));
            }
            // In this branch sale money is shown even when zero, unlike in the nameless branch.
            holder.saleMoneyView.setText(formatDoubleAsLength(stock.getSale_money()) + "元");
            // The unit falls back to 斤 when missing, and a zero price leaves the field empty
            // rather than showing 0元.
            holder.priceView.setText(stock.getPrice() == 0 ? "" : formatDoubleAsLength(stock.getPrice()) + "元/" +
                    (isNull(stock.getUnits()) ? "斤" : stock.getUnits()));
            holder.packNumberView.setText(stock.getSalePackNumber() == 0 ? "" : formatDoubleAsLength(stock.getSalePackNumber()) + "件");
            holder.saleWeightView.setText(stock.getSale_weight() == 0 ? "" : formatDoubleAsLength(stock.getSale_weight()) + (isNull(stock.getUnits()) ? "斤" : stock.getUnits()));
            holder.averagePriceView.setText(stock.getAveragePrice() == 0 ? "" : formatDoubleAsLength(stock.getAveragePrice()) + "元/" + (isNull(stock.getUnits()) ? "斤" : stock.getUnits()));
            holder.additionalMoneyView.setText(stock.getAdditionalMoney() == 0 ? "" : formatDoubleAsLength(stock.getAdditionalMoney()) + "元");
            holder.pledgeMoneyView.setText(stock.getSumPledgeMoney() == 0 ? "" : formatDoubleAsLength(stock.getSumPledgeMoney()) + "元");
            holder.pledgeNumberView.setText(stock.getSumPledgeNumber() == 0 ? "" : formatDoubleAsLength(stock.getSumPledgeNumber()) + "个");
        } else {
            // Nameless record: notNull supplies the name text, and price and average price carry
            // no per-unit suffix.
            holder.nameView.setText(notNull(stock.getName()));
            holder.packNumberView.setText(stock.getSalePackNumber() == 0 ? "" : formatDoubleAsLength(stock.getSalePackNumber()) + "件");
            holder.priceView.setText(stock.getPrice() == 0 ? "" : formatDoubleAsLength(stock.getPrice()) + "元");
            holder.averagePriceView.setText(stock.getAveragePrice() == 0 ? "" : formatDoubleAsLength(stock.getAveragePrice()) + "元");
            holder.saleMoneyView.setText(stock.getSale_money() == 0 ? "" : formatDoubleAsLength(stock.getSale_money()) + "元");
            holder.saleWeightView.setText(stock.getSale_weight() == 0 ? "" : formatDoubleAsLength(stock.getSale_weight()) + (isNull(stock.getUnits()) ? "斤" : stock.getUnits()));
            holder.additionalMoneyView.setText(stock.getAdditionalMoney() == 0 ? "" : formatDoubleAsLength(stock.getAdditionalMoney()) + "元");
            holder.pledgeMoneyView.setText(stock.getSumPledgeMoney() == 0 ? "" : formatDoubleAsLength(stock.getSumPledgeMoney()) + "元");
            holder.pledgeNumberView.setText(stock.getSumPledgeNumber() == 0 ? "" : formatDoubleAsLength(stock.getSumPledgeNumber()) + "个");
        }
        // Runs after the text is set and replaces the black given to the name at the start of the
        // bind.
        int color = context.getResources().getColor(stock.noSell() ? R.color.color_a6 : R.color.colorBlack_tv);
        holder.nameView.setTextColor(color);
        holder.packNumberView.setTextColor(color);
    }

    @Override
    public StockWriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ad_stock_two, null, false);
        LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new StockWriteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    /**
     * **************************************RecyclerView.ViewHolder实现*******************************************
     */
    public class StockWriteViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, priceView, packNumberView, averagePriceView, saleMoneyView,
                saleWeightView, additionalMoneyView, pledgeNumberView, pledgeMoneyView;

        /**
         * saleWeightView comes from the view with the saleNumber id and shows sale_weight with its
         * unit.
         */
        public StockWriteViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.ad_stock_content_tv_name);
            priceView = view.findViewById(R.id.ad_stock_content_tv_price);
            packNumberView = view.findViewById(R.id.ad_stock_content_tv_packNumber);
            averagePriceView = view.findViewById(R.id.ad_stock_content_tv_averagePrice);
            saleMoneyView = view.findViewById(R.id.ad_stock_content_tv_saleMoney);
            saleWeightView = view.findViewById(R.id.ad_stock_content_tv_saleNumber);
            additionalMoneyView = view.findViewById(R.id.ad_stock_content_tv_additionalMoney);
            pledgeNumberView = view.findViewById(R.id.ad_stock_content_tv_pledgeNumber);
            pledgeMoneyView = view.findViewById(R.id.ad_stock_content_tv_pledgeMoney);
        }
    }
}
