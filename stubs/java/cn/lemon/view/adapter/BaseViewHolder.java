// Stand-in for cn.lemon.view.adapter.BaseViewHolder (RefreshRecyclerView library, served by no registry):
// one row made from a layout; onInitializeView finds its views, setData fills it, onItemViewClick hears a tap.
package cn.lemon.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private T data;

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> onItemViewClick(data));
    }

    /**
     * Finds the row's views. CustomMultiTypeAdapter calls it once, right after the holder is made
     * and before the first setData.
     */
    public void onInitializeView() {
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * A tap on the row, with the data it shows.
     */
    public void onItemViewClick(T data) {
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
