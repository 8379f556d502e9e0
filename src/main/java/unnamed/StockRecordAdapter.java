/*
 * Binds stock change records to a timeline-style RecyclerView. Each row shows the item name with
 * an icon chosen by record type, the quantity change, the resulting stock, the cost and other
 * money with signs, and the creation time. Zero-valued quantity and money lines are hidden.
 * Because holders are recycled, each visual property is assigned on both branches, so a row never
 * keeps state from an earlier record.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_StockDetail;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class StockRecordAdapter extends RecyclerView.Adapter<StockRecordAdapter.StockRecordViewHolder> {
    public List<E_StockDetail> stockDetails;
    public Context context;

    public StockRecordAdapter(Context context, List<E_StockDetail> stockDetails) {
        this.stockDetails = stockDetails;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull StockRecordViewHolder holder, int position) {


        int type = stockDetails.get(position).getType();//类型


        E_StockDetail stockDetail = stockDetails.get(position);
        String units = stockDetail.getUnits();
        // When PublicTools.isNull reports the units empty, "斤" is used instead, so every quantity
        // text has a unit.
        if (PublicTools.isNull(stockDetail.getUnits())) {
            units = "斤";
        }
        // Only the first row gets a 20 px top margin on the line view; the reset to 0 on other
        // rows undoes that margin on recycled holders. The cast requires the line view's parent to
        // be a RelativeLayout.
        if (position == 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) StockRecordViewHolder.getLineView(holder).getLayoutParams();
            lp.topMargin = 20;
            StockRecordViewHolder.getLineView(holder).setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) StockRecordViewHolder.getLineView(holder).getLayoutParams();
            lp.topMargin = 0;
            StockRecordViewHolder.getLineView(holder).setLayoutParams(lp);
        }
        StockRecordViewHolder.getNameView(holder).setText(PublicTools.notNull(stockDetail.getName()));

//        加减
        if (stockDetail.getNumber() >= 0) {
            StockRecordViewHolder.getNumberView(holder).setText("进货 : +" + stockDetail.getNumber() + units);
            StockRecordViewHolder.getNumberView(holder).setTextColor(context.getResources().getColor(R.color.colorGray_tv));
        } else {
            // The sign is written out and the magnitude printed separately, so a change of -3
            // reads "进货 : -3斤" in red, while 0 or more gets "+" in gray.
            StockRecordViewHolder.getNumberView(holder).setText("进货 : -" + Math.abs(stockDetail.getNumber()) + units);
            StockRecordViewHolder.getNumberView(holder).setTextColor(context.getResources().getColor(R.color.colorRedMoney));
        }
//        总数
        int number = stockDetail.getOldNumber() + stockDetail.getNumber();
        if (number >= 0) {
            StockRecordViewHolder.getAllNumberView(holder).setTextColor(context.getResources().getColor(R.color.colorGray_tv));
        } else {
            StockRecordViewHolder.getAllNumberView(holder).setTextColor(context.getResources().getColor(R.color.colorRedMoney));
        }

        if (number == 0) {
            StockRecordViewHolder.getAllNumberView(holder).setVisibility(View.GONE);
        } else {
            StockRecordViewHolder.getAllNumberView(holder).setVisibility(View.VISIBLE);
        }
        String str_allnumber = "库存 : " + number + units + "<font color='#c2c2c2'>(" + stockDetail.getOldNumber() + ")</font>";
        StockRecordViewHolder.getAllNumberView(holder).setText(Html.fromHtml(str_allnumber));


        // signOf gives the sign and Math.abs the magnitude, so -12.5 shows as "-" followed by the
        // formatted 12.5, and 0 shows as "+".
        StockRecordViewHolder.getCostView(holder).setText("成本 : " + signOf(stockDetail.getMoney()) + PublicTools.formatDoubleAsLength(Math.abs(stockDetail.getMoney())) + "元");
        StockRecordViewHolder.getOtherView(holder).setText("其他 : " + signOf(stockDetail.getOtherMoney()) + PublicTools.formatDoubleAsLength(Math.abs(stockDetail.getOtherMoney())) + "元");
        StockRecordViewHolder.getTimeView(holder).setText(stockDetail.getCreateTime());

        if (stockDetail.getMoney() == 0) {
            StockRecordViewHolder.getCostView(holder).setVisibility(View.GONE);
        } else {
            StockRecordViewHolder.getCostView(holder).setVisibility(View.VISIBLE);
        }
        if (stockDetail.getOtherMoney() == 0) {
            StockRecordViewHolder.getOtherView(holder).setVisibility(View.GONE);
        } else {
            StockRecordViewHolder.getOtherView(holder).setVisibility(View.VISIBLE);
        }

        if (stockDetail.getNumber() == 0) {
            StockRecordViewHolder.getNumberView(holder).setVisibility(View.GONE);
        } else {
            StockRecordViewHolder.getNumberView(holder).setVisibility(View.VISIBLE);
        }
        // This check overrides the zero-total visibility set above, so the stock line's final
        // visibility depends only on the type being 1 or 2.
        if (stockDetail.getType() == 1 || stockDetail.getType() == 2) {
            StockRecordViewHolder.getAllNumberView(holder).setVisibility(View.VISIBLE);
        } else {
            StockRecordViewHolder.getAllNumberView(holder).setVisibility(View.GONE);
        }








        // ic_stock_new is preloaded so a type outside 0 to 4 still gets an icon; each case
        // replaces it with its own icon.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_stock_new);
        switch (type){
            case 0:
                drawable = context.getResources().getDrawable(R.mipmap.ic_stock_new);
                break;
            case 1:
                drawable = context.getResources().getDrawable(R.mipmap.ic_stock_add);
                // For types 1 and 2 the total stays visible, as the check above set it.
                StockRecordViewHolder.getAllNumberView(holder).setVisibility(View.VISIBLE);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.mipmap.ic_stock_update);
                StockRecordViewHolder.getAllNumberView(holder).setVisibility(View.VISIBLE);
                break;
            case 3:
                drawable = context.getResources().getDrawable(R.mipmap.ic_stock_sell_on);
                break;
            case 4:
                drawable = context.getResources().getDrawable(R.mipmap.ic_stock_sell_no);
                break;

        }
        StockRecordViewHolder.getNameView(holder).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null); //设置图标






        // A creation time containing "-" gets a blue-green dot and time text, and any other string
        // gets gray ones. getCreateTime must not be null here, as indexOf would throw.
        if(stockDetail.getCreateTime().indexOf("-")>=0){
            StockRecordViewHolder.getOvalView(holder).setBackground(context.getResources().getDrawable(R.drawable.shape_oval_blue_green));
            StockRecordViewHolder.getTimeView(holder).setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        }else{
            StockRecordViewHolder.getOvalView(holder).setBackground(context.getResources().getDrawable(R.drawable.shape_oval_gray));
            StockRecordViewHolder.getTimeView(holder).setTextColor(context.getResources().getColor(R.color.colorGray_tv));
        }
    }

    @Override
    public StockRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so full-width, wrap-content layout params are applied by
        // hand.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_stock_record, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StockRecordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stockDetails.size();
    }

    /**
     * Returns "+" for zero and positive values and "-" for negative ones; callers pair it with the
     * absolute value.
     */
    public final String signOf(double number) {
        if (number >= 0) return "+";
        else return "-";
    }

    /**
     * Resolves every row view once when the holder is created; the line view is typed as TextView,
     * and the margin code casts its layout params.
     */
    public static class StockRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, numberView, costView, otherView, timeView, allNumberView, lineView;
        public View ovalView;

        public StockRecordViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ad_stock_record_tv_name);
            ovalView = itemView.findViewById(R.id.ad_stock_record_v_oval);
            timeView = itemView.findViewById(R.id.ad_stock_record_tv_time);
            allNumberView = itemView.findViewById(R.id.ad_stock_record_tv_allNumber);
            numberView = itemView.findViewById(R.id.ad_stock_record_tv_number);
            costView = itemView.findViewById(R.id.ad_stock_record_tv_cost);
            otherView = itemView.findViewById(R.id.ad_stock_record_tv_other);
            lineView = itemView.findViewById(R.id.ad_stock_record_tv_line);
        }

        public static TextView getLineView(StockRecordViewHolder holder) {
            return holder.lineView;
        }

        public static TextView getNameView(StockRecordViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getNumberView(StockRecordViewHolder holder) {
            return holder.numberView;
        }

        public static TextView getAllNumberView(StockRecordViewHolder holder) {
            return holder.allNumberView;
        }

        public static TextView getCostView(StockRecordViewHolder holder) {
            return holder.costView;
        }

        public static TextView getOtherView(StockRecordViewHolder holder) {
            return holder.otherView;
        }

        public static TextView getTimeView(StockRecordViewHolder holder) {
            return holder.timeView;
        }
        public static View getOvalView(StockRecordViewHolder holder) {
            return holder.ovalView;
        }

    }
}
