/*
 * Shows stock labels as a single-choice list in which a checked E_StockLabelResult is drawn
 * selected with white text. updateLabels installs a new list, clears every checked flag and swaps
 * the requested stock to the front. A tap checks only the tapped row, redraws the whole list, then
 * tells the item click listener. selectedPosition is updated while a checked row is being bound,
 * not when the selection is made, and the compact flag picks the text size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_StockLabelResult;
import com.dravovia.notepad.utils.PublicTools;

import java.util.Collections;
import java.util.List;

// 商品选择列表选择
public class StockLabelAdapter extends RecyclerView.Adapter<StockLabelAdapter.StockLabelViewHolder> {

    /**
     * -1 means no selection is known. The value is set when a checked row is bound and reset by
     * updateLabels, so it can lag behind a new selection until the list is rebound.
     */
    public int selectedPosition = -1;
    public BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    public final boolean compact;

    public StockLabelAdapter(boolean compact) {
        this.compact = compact;
    }

    public List<E_StockLabelResult> labels;

    /**
     * Selection uses the holder's current adapter position, while the listener receives the
     * position captured at bind time.
     */
    private void onItemClicked(final StockLabelViewHolder holder, final int position, final View view) {
        setSelectedPosition(holder.getAdapterPosition());
        if (this.itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Returns null instead of throwing for an index outside the list, and for any index while no
     * list is set.
     */
    public E_StockLabelResult getItem(final int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return this.labels.get(position);
    }

    public final void refresh() {
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final StockLabelViewHolder holder, final int position) {
        // Sizes are applied on every bind because holders are reused: 24 in compact mode and 30
        // otherwise, in scaled pixels.
        holder.nameView.setTextSize(this.compact ? 24 : 30);
        holder.subNameView.setTextSize(this.compact ? 24 : 30);
        E_StockLabelResult goodsLabelResult = this.labels.get(position);

        holder.nameView.setText(PublicTools.isNull(goodsLabelResult.getStockName()) ? "" : goodsLabelResult.getStockName());
        holder.nameView.setSelected(goodsLabelResult.isChecked());
        holder.itemView.setSelected(goodsLabelResult.isChecked());

        holder.indexView.setVisibility(PublicTools.isNull(goodsLabelResult.getNameIndex()) ? View.GONE : View.VISIBLE);
        holder.indexView.setText(PublicTools.isNull(goodsLabelResult.getNameIndex()) ? "" : goodsLabelResult.getNameIndex());
        // The index colour is reset to blue-green on each bind so that a reused holder does not
        // keep the white of a previously checked row.
        holder.indexView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorBlueGreen));

        // The name uses color38 when there is no unit or the unit is 斤, and blue-green for any
        // other unit; a checked row overrides both with white below.
        if (PublicTools.isNull(goodsLabelResult.getUnits()) || goodsLabelResult.getUnits().equals("斤")) {
            holder.nameView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color38));
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorBlueGreen));
        }

        if (goodsLabelResult.isChecked()) {
            holder.nameView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            holder.indexView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            this.selectedPosition = holder.getAdapterPosition();
        }

        // The divider is hidden on the last row only.
        if (position == this.labels.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            this.onItemClicked(holder, position, v);
        });
    }

    @NonNull
    @Override
    public StockLabelViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_label_pop, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StockLabelViewHolder(view);
    }

    /**
     * Checks only the item at position, clears all others, then redraws; a position that matches
     * no index clears every item. It returns early when position equals selectedPosition, so
     * tapping the row already recorded as selected does nothing, and nothing happens while the
     * list is null or empty.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) return;
        if (this.labels != null && !this.labels.isEmpty()) {
            for (int i = 0; i < this.labels.size(); i++) {
                this.labels.get(i).setChecked(position == i);
            }
            this.refresh();
        }
    }

    @Override
    public int getItemCount() {
        // Zero until updateLabels supplies a list.
        return this.labels == null ? 0 : this.labels.size();
    }

    public void setItemClickListener(final BaseRecyclerAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // 更新数据，并把指定商品移到首位
    public void updateLabels(List<E_StockLabelResult> labels, long stock_id) {
        // labels must not be null, since its size is read below; the adapter keeps and reorders
        // this same list object.
        this.labels = labels;
        this.selectedPosition = -1;
        int matchIndex = -1;
        // If the stock id appears more than once, the last match is used.
        for (int i = 0; i < labels.size(); i++) {
            E_StockLabelResult result = labels.get(i);
            result.setChecked(false);
            if (result.getStockId() == stock_id) {
                matchIndex = i;
            }
        }
        if (matchIndex != -1 && matchIndex != 0) {
            // A swap, not a move: for [A, B, C] with C matching, the result is [C, B, A].
            Collections.swap(labels, matchIndex, 0);
        }
        this.refresh();
    }

    public static class StockLabelViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView subNameView;
        public TextView indexView;

        public View divider;

        public StockLabelViewHolder(@NonNull final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.goods_name_tv);
            indexView = itemView.findViewById(R.id.tv_goods_name_index);
            subNameView = itemView.findViewById(R.id.goods_name_tv2);
            divider = itemView.findViewById(R.id.view_stock_line);
        }

    }

}
