/*
 * Binds each stock record in a shared list to one row of the ad_stock_content layout, filling
 * name, quantity, money, price, sale and current-stock cells and colouring them by record state.
 * onBindViewHolder reads an E_StockWrite and formats numbers through PublicTools, showing blank
 * text for zero or empty values. The record's showType decides whether the money cell shows a
 * total amount or a sold pack count, and whether tapping cells is reported. getIsCheckItem picks
 * which single cell gets a frame drawable, and taps and long presses are reported back through
 * OnItemClickListener with the holder's current adapter position.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_StockWrite;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class StockContentAdapter extends RecyclerView.Adapter<StockContentAdapter.StockViewHolder> {
    /**
     * Default unit, used whenever a record's units is empty; records whose units equal it get the
     * plain quantity display instead of the two-part converted one.
     */
    private static final String Unit = "斤";

    /**
     * Held by reference, not copied, so callers that change this list must notify the adapter
     * themselves.
     */
    public List<E_StockWrite> items;
    public Context context;
    public OnItemClickListener listener;

    public StockContentAdapter(Context context, List<E_StockWrite> items, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every setter below runs on each bind because holders are recycled, so any view left
     * untouched would keep the previous record's text, colour or background.
     */
    @Override
    public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {
        final E_StockWrite item = items.get(position);
        // findViewById returns null when the inflated layout lacks this view, so the hint is set
        // only when it exists.
        if (holder.packHintText != null) {
            holder.packHintText.setVisibility(item.packUnitOpen() ? View.VISIBLE : View.GONE);
        }
        holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
        // A non-null name selects the full display with unit-aware quantity and per-unit prices;
        // the else branch uses a plainer format that always assumes the default unit.
        if (item.getName() != null) {
            if (PublicTools.isNull(item.getName2()))
                holder.nameText.setText(PublicTools.notNull(item.getName()));
            else {
                // The 10-character check is on the combined text: name "ab" and name2 "cd" give
                // "ab.cd" (5), so name2 stays inline in small tinted type, while an 8-character
                // name with a 3-character name2 gives 12 and pushes name2 onto a new line.
                String des = item.getName() + "." + item.getName2();
                if (des.length() > 10) {
                    des = item.getName() + "<br><small><font color='#00baad'>." + item.getName2() + "</font></small></br>";
                } else
                    des = item.getName() + "<small><font color='#00baad'>." + item.getName2() + "</font></small>";
                holder.nameText.setText(Html.fromHtml(des));
            }
            // Blank only when the count is zero and numberWrite is empty; otherwise it is the
            // formatted count followed by numberWrite, so a zero count with written text still
            // shows that text.
            String allNumber = item.getAllNumber() == 0 && PublicTools.isNull(item.getNumberWrite()) ? "" : PublicTools.formatDoubleAsLengthNoZero(item.getAllNumber()) + PublicTools.notNull(item.getNumberWrite());
            if (!PublicTools.isNull(item.getUnits()) && !item.getUnits().equals(Unit)) {
                int colorBlueGreen = context.getResources().getColor(R.color.colorBlueGreen);
                // A custom unit shows as quantity, unit, "*" and units_to_weight: for "10", "box"
                // and 20 the text is "10box*20", where the part before the first asterisk gets
                // size 34 and the blue-green colour and the rest gets size 20.
                String money = allNumber + item.getUnits() + "*" + item.getUnits_to_weight();
                SpannableStringBuilder spannableMoney = new SpannableStringBuilder(money);
                spannableMoney.setSpan(new AbsoluteSizeSpan(PublicTools.density(34)), 0, money.indexOf("*"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableMoney.setSpan(new ForegroundColorSpan(colorBlueGreen), 0, money.indexOf("*"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableMoney.setSpan(new AbsoluteSizeSpan(PublicTools.density(20)), money.indexOf("*"), money.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.allNumberText.setText(spannableMoney);
            } else {
                context.getResources().getColor(R.color.colorGray_tv);
                // With the default or no unit, the quantity gets the default unit appended; an
                // empty quantity shows nothing, or the bare unit when pack units are open.
                if (!PublicTools.isNull(allNumber))
                    holder.allNumberText.setText(allNumber + Unit);
                else {
                    holder.allNumberText.setText("");
                    if (item.packUnitOpen()) {
                        holder.allNumberText.setText(Unit);
                    }
                }
            }
            // Sale money is always shown here, even when zero, unlike the else branch, which
            // blanks zero.
            holder.saleMoneyText.setText(PublicTools.formatDoubleAsLength(item.getSale_money()) + "元");
            String price = "";
            // A zero price leaves the cell blank; otherwise it is price per the record's unit,
            // falling back to the default unit.
            if (item.getPrice() != 0)
                price = PublicTools.formatDoubleAsLength(item.getPrice()) + "元/" + (PublicTools.isNull(item.getUnits()) ? Unit : item.getUnits());
            holder.priceText.setText(price);
            // showType 0 shows the total money (same blank rule as the quantity above); any other
            // showType reuses this cell for the sold pack count, blank when zero.
            if (item.getShowType() == 0) {
                String all = item.getAllMoney() == 0 && PublicTools.isNull(item.getMoneyWrite()) ? "" : PublicTools.formatDoubleAsLengthNoZero(item.getAllMoney()) + PublicTools.notNull(item.getMoneyWrite()) + "元";
                holder.allMoneyText.setText(all);
            } else {
                holder.allMoneyText.setText(item.getSalePackNumber() == 0 ? "" : PublicTools.formatDoubleAsLength(item.getSalePackNumber()) + "件");
            }
            holder.saleNumberText.setText(item.getSale_weight() == 0 ? "" : PublicTools.formatDoubleAsLength(item.getSale_weight()) + (PublicTools.isNull(item.getUnits()) ? Unit : item.getUnits()));
            holder.averagePriceText.setText(item.getAveragePrice() == 0 ? "" : PublicTools.formatDoubleAsLength(item.getAveragePrice()) + "元/" + (PublicTools.isNull(item.getUnits()) ? Unit : item.getUnits()));
            // Current stock is blanked only when the name is empty and both totals are zero, so a
            // row with a name shows its stock even when it is 0.
            holder.nowNumberText.setText(PublicTools.isNull(item.getName()) && item.getAllNumber() == 0 && item.getAllMoney() == 0 ? "" : PublicTools.formatDoubleAsLength(item.getNowNumber()) + (!PublicTools.isNull(item.getUnits()) ? item.getUnits() : Unit));
        } else {
            // Without a name, the quantity always carries the default unit and prices and sale
            // money carry no per-unit suffix, each blank when zero.
            holder.nameText.setText(PublicTools.notNull(item.getName()));
            String allNumber = item.getAllNumber() == 0 && PublicTools.isNull(item.getNumberWrite()) ? "" : PublicTools.formatDoubleAsLengthNoZero(item.getAllNumber()) + PublicTools.notNull(item.getNumberWrite()) + Unit;
            holder.allNumberText.setText(allNumber);
            if (item.getShowType() == 0) {
                String all = item.getAllMoney() == 0 && PublicTools.isNull(item.getMoneyWrite()) ? "" : PublicTools.formatDoubleAsLengthNoZero(item.getAllMoney()) + PublicTools.notNull(item.getMoneyWrite()) + "元";
                holder.allMoneyText.setText(all);
            } else {
                holder.allMoneyText.setText(item.getSalePackNumber() == 0 ? "" : PublicTools.formatDoubleAsLength(item.getSalePackNumber()) + "件");
            }
            holder.priceText.setText(item.getPrice() == 0 ? "" : PublicTools.formatDoubleAsLength(item.getPrice()) + "元");
            holder.averagePriceText.setText(item.getAveragePrice() == 0 ? "" : PublicTools.formatDoubleAsLength(item.getAveragePrice()) + "元");
            holder.saleMoneyText.setText(item.getSale_money() == 0 ? "" : PublicTools.formatDoubleAsLength(item.getSale_money()) + "元");
            holder.saleNumberText.setText(item.getSale_weight() == 0 ? "" : PublicTools.formatDoubleAsLength(item.getSale_weight()) + (PublicTools.isNull(item.getUnits()) ? Unit : item.getUnits()));
            holder.nowNumberText.setText(PublicTools.isNull(item.getName()) && item.getAllNumber() == 0 && item.getAllMoney() == 0 ? "" : PublicTools.formatDoubleAsLength(item.getNowNumber()) + (!PublicTools.isNull(item.getUnits()) ? item.getUnits() : Unit));
        }
        // The pledge cell appears only when a pledge name is set, showing name, a dot and the
        // formatted pledge price.
        if (!PublicTools.isNull(item.getPledgeName())) {
            holder.unitsPledgeText.setVisibility(View.VISIBLE);
            holder.unitsPledgeText.setText(item.getPledgeName() + "." + PublicTools.formatDoubleAsLength(item.getPledgePrice()));
        } else holder.unitsPledgeText.setVisibility(View.GONE);
        // Frame the cell selected by getIsCheckItem()
        switch (item.getIsCheckItem()) {
            case 0: {
                holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.allMoneyText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.allNumberContainer.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.nowNumberText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                break;
            }
            case 1: {
                holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_write));
                holder.allMoneyText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.allNumberContainer.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.nowNumberText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                break;
            }
            case 2: {
                holder.allNumberContainer.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_write));
                holder.allMoneyText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.nowNumberText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                break;
            }
            case 3: {
                holder.allMoneyText.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_write));
                holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.allNumberContainer.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.nowNumberText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                break;
            }
            case 4: {
                holder.allMoneyText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.allNumberContainer.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.nowNumberText.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_write));
                break;
            }
        }
        // Taps are reported only for showType 0 rows; the cell types sent are 0 name, 1 quantity,
        // 2 money and 3 current stock.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logs.d("ssss", "onClick: ");
                if (item.getShowType() == 0) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows the row after inserts or moves; RecyclerView gives NO_POSITION (-1)
                    // while an update is pending.
                    int position = holder.getAdapterPosition();
                    listener.OnClickItem(position, 0);
                }
            }
        });
        holder.allNumberContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getShowType() == 0) {
                    int position = holder.getAdapterPosition();
                    listener.OnClickItem(position, 1);
                }
            }
        });
        holder.allMoneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getShowType() == 0) {
                    int position = holder.getAdapterPosition();
                    listener.OnClickItem(position, 2);
                }
            }
        });
        holder.nowNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getShowType() == 0) {
                    int position = holder.getAdapterPosition();
                    listener.OnClickItem(position, 3);
                }
            }
        });
        // Long presses go to the listener only for records whose isNull() is false, and unlike the
        // taps they are not limited by showType.
        holder.nameText.setOnLongClickListener(v -> {
            if (!item.isNull()) {
                if (listener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    listener.onItemLongClick(adapterPosition);
                }
            }
            // Returning false leaves the long press unconsumed, so Android can still deliver the
            // short click when the finger lifts.
            return false;
        });
        // Records marked noSell get a muted text colour on the main cells and a visible marker
        // image, overriding the black set at the start of the bind.
        int color = context.getResources().getColor(item.noSell() ? R.color.color_a6 : R.color.colorBlack_tv);
        holder.nameText.setTextColor(color);
        holder.allNumberText.setTextColor(color);
        holder.allMoneyText.setTextColor(color);
        holder.unitsPledgeText.setTextColor(color);
        holder.noSellImage.setVisibility(item.noSell() ? View.VISIBLE : View.GONE);
        if (item.noSell()) {
            holder.nowNumberText.setTextColor(color);
        } else {
            // For sellable records a negative current stock is shown in red and anything else in
            // grey, so the colour depends on the sign only.
            if (item.getNowNumber() < 0) {
                holder.nowNumberText.setTextColor(context.getResources().getColor(R.color.colorRedMoney));
            } else {
                holder.nowNumberText.setTextColor(context.getResources().getColor(R.color.colorGray_tv5));
            }
        }
    }

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout root's own layout params, so full width and
        // wrap-content height are set here explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_stock_content, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StockViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both view types inflate the same layout, but separate types keep showType 0 rows and other
     * rows in separate recycle pools.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getShowType() == 0) {
            return 0;
        } else return 1;
    }

    /**
     * Holds every cell the bind step writes; allNumberContainer wraps the quantity text so the
     * frame and tap target cover the whole quantity area.
     */
    public class StockViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView allNumberText;
        public TextView packHintText;
        public TextView priceText;
        public TextView allMoneyText;
        public TextView nowNumberText;
        public TextView averagePriceText;
        public TextView saleMoneyText;
        public TextView unitsPledgeText;
        public TextView saleNumberText;
        public ImageView noSellImage;
        public ConstraintLayout allNumberContainer;

        public StockViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ad_stock_content_tv_name);
            allNumberText = itemView.findViewById(R.id.ad_stock_content_tv_allNumber);
            priceText = itemView.findViewById(R.id.ad_stock_content_tv_price);
            allMoneyText = itemView.findViewById(R.id.ad_stock_content_tv_allMoney);
            nowNumberText = itemView.findViewById(R.id.ad_stock_content_tv_nowNumber);
            averagePriceText = itemView.findViewById(R.id.ad_stock_content_tv_averagePrice);
            saleMoneyText = itemView.findViewById(R.id.ad_stock_content_tv_saleMoney);
            saleNumberText = itemView.findViewById(R.id.ad_stock_content_tv_saleNumber);
            unitsPledgeText = itemView.findViewById(R.id.ad_stock_content_tv_unitsPledge);
            noSellImage = itemView.findViewById(R.id.ad_stock_no_sell_iv);
            allNumberContainer = itemView.findViewById(R.id.ad_stock_allNumber_container);
            // This lookup can return null, which is why the bind step checks packHintText before
            // using it.
            packHintText = itemView.findViewById(R.id.ad_stock_pack_hint);
        }
    }

    /**
     * OnClickItem gets the adapter position and the tapped cell type (0 to 3); onItemLongClick
     * gets only the position of a long-pressed name.
     */
    public interface OnItemClickListener {
        void OnClickItem(int position, int type);

        void onItemLongClick(int position);
    }
}
