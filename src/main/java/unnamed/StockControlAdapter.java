/*
 * Binds E_Stock entries to ad_stock_control rows showing the name, remaining stock, the sold
 * amount with its unit and the sales money. An entry's noSell value picks one of two looks. A
 * value of 0 shows the update button and labels the toggle 下架. Any other value hides the update
 * button, labels the toggle 上架 and greys the row. Taps on the row, the update button and the
 * toggle go to StockActionListener with the bound position, which setListener must supply first.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Stock;

import java.util.List;

import static com.dravovia.notepad.utils.PublicTools.formatDoubleAsLength;
import static com.dravovia.notepad.utils.PublicTools.isNull;

/**
 * <p>Description：
 * 库存管理列表适配器，可修改、上架或下架
 */
public class StockControlAdapter extends RecyclerView.Adapter<StockControlAdapter.StockControlViewHolder> {
    /**
     * Read by position on each bind. The adapter displays these entries but never changes them.
     */
    public List<E_Stock> stocks;
    public Context context;
    public StockActionListener listener;
    public int pendingCount;

    public StockControlAdapter(Context context, List<E_Stock> stocks) {
        this.stocks = stocks;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull StockControlViewHolder holder, int position) {
        E_Stock stock = stocks.get(position);
        String units = stock.getUnits();
        // Falls back to 斤 when isNull reports the unit missing. The same unit follows both the
        // remaining and the sold amounts.
        if (isNull(stock.getUnits())) units = "斤";
        StockControlViewHolder.getNameView(holder).setText(stock.getName2());
        // Remaining stock is stock minus sold. For example, stock 50 and sold 12 with unit 箱 shows
        // 38箱.
        StockControlViewHolder.getStockNumberView(holder).setText((stock.getStockNumber() - stock.getSellNumber()) + units);
        StockControlViewHolder.getSellNumberView(holder).setText(stock.getSellNumber() + units);
        StockControlViewHolder.getSellMoneyView(holder).setText(formatDoubleAsLength(stock.getSellMoney()) + "元");
        // Both branches set every colour, visibility, label and background they touch. A recycled
        // holder would otherwise keep another row's state.
        if (stock.getNoSell() == 0) {
            StockControlViewHolder.getNameView(holder).setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            StockControlViewHolder.getUpdateView(holder).setVisibility(View.VISIBLE);
            StockControlViewHolder.getNoSellView(holder).setTextColor(context.getResources().getColor(R.color.colorOrange));
            StockControlViewHolder.getNoSellView(holder).setText("下架");
            StockControlViewHolder.getNoSellView(holder).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_frame_round_orange));
            tintViews(holder, R.color.colorGray_tv);
        } else {
            // INVISIBLE hides the update button but keeps its space in the layout.
            StockControlViewHolder.getUpdateView(holder).setVisibility(View.INVISIBLE);
            StockControlViewHolder.getNameView(holder).setTextColor(context.getResources().getColor(R.color.colorGray_tv));
            StockControlViewHolder.getNoSellView(holder).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_frame_round_gray));
            StockControlViewHolder.getNoSellView(holder).setTextColor(context.getResources().getColor(R.color.colorGray_tv4));
            StockControlViewHolder.getNoSellView(holder).setText("上架");
            tintViews(holder, R.color.colorGray_tv4);
        }
        // Each handler captures the position from this bind and passes it on unchanged. The
        // listener is called without a null check.
        StockControlViewHolder.getUpdateView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClickUpdate(position);
            }
        });
        StockControlViewHolder.getNoSellView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClickNoSell(position);
            }
        });
        // A tap anywhere else on the row reports OnClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(position);
            }
        });
    }

    @Override
    public StockControlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so its root params are set by hand to full width
        // and content height.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_stock_control, null, false);
        LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new StockControlViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    /************************************************监听器******************************************************/
    public void setListener(StockActionListener listener) {
        this.listener = listener;
    }

    /**
     * OnClick is for the whole row, OnClickUpdate for the update button and OnClickNoSell for the
     * on/off sale toggle.
     */
    public interface StockActionListener {
        void OnClick(int position);

        void OnClickUpdate(int position);

        void OnClickNoSell(int position);
    }

    public int getPendingCount() {
        return pendingCount;
    }

    /**
     * **************************************RecyclerView.ViewHolder实现*******************************************
     */
    public class StockControlViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, stockNumberView, sellNumberView, sellMoneyView, updateView, noSellView;
        public TextView extraView1, extraView2, extraView3;

        /**
         * Finds the row's views once. The three extra views are never given text here; only
         * tintViews recolours them.
         */
        public StockControlViewHolder(View view) {
            super(view);
            LinearLayout layoutMainView = view.findViewById(R.id.ad_stock_control_ll_main);
            nameView = view.findViewById(R.id.ad_stock_control_tv_name);
            stockNumberView = view.findViewById(R.id.ad_stock_control_tv_stockNumber);
            sellNumberView = view.findViewById(R.id.ad_stock_control_tv_sellNumber);
            sellMoneyView = view.findViewById(R.id.ad_stock_control_tv_sellMoney);
            updateView = view.findViewById(R.id.ad_stock_control_tv_update);
            noSellView = view.findViewById(R.id.ad_stock_control_tv_noSell);
            extraView1 = view.findViewById(R.id.ad_stock_control_tv_1);
            extraView2 = view.findViewById(R.id.ad_stock_control_tv_2);
            extraView3 = view.findViewById(R.id.ad_stock_control_tv_3);
        }

        public static TextView getNameView(StockControlViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getStockNumberView(StockControlViewHolder holder) {
            return holder.stockNumberView;
        }

        public static TextView getSellNumberView(StockControlViewHolder holder) {
            return holder.sellNumberView;
        }

        public static TextView getSellMoneyView(StockControlViewHolder holder) {
            return holder.sellMoneyView;
        }

        public static TextView getUpdateView(StockControlViewHolder holder) {
            return holder.updateView;
        }

        public static TextView getNoSellView(StockControlViewHolder holder) {
            return holder.noSellView;
        }

        public static TextView getExtraView1(StockControlViewHolder holder) {
            return holder.extraView1;
        }

        public static TextView getExtraView2(StockControlViewHolder holder) {
            return holder.extraView2;
        }

        public static TextView getExtraView3(StockControlViewHolder holder) {
            return holder.extraView3;
        }
    }

    /**
     * Applies one colour resource to the update button, the three amount views and the three extra
     * views. The caller colours the name and the toggle separately, so both noSell branches must
     * call this.
     */
    public final void tintViews(StockControlViewHolder holder, int resource) {
        StockControlViewHolder.getUpdateView(holder).setTextColor(context.getResources().getColor(resource));
        StockControlViewHolder.getStockNumberView(holder).setTextColor(context.getResources().getColor(resource));
        StockControlViewHolder.getSellNumberView(holder).setTextColor(context.getResources().getColor(resource));
        StockControlViewHolder.getSellMoneyView(holder).setTextColor(context.getResources().getColor(resource));
        StockControlViewHolder.getExtraView1(holder).setTextColor(context.getResources().getColor(resource));
        StockControlViewHolder.getExtraView2(holder).setTextColor(context.getResources().getColor(resource));
        StockControlViewHolder.getExtraView3(holder).setTextColor(context.getResources().getColor(resource));
    }
}
