/*
 * Generic RecyclerView adapter where each row inflates the one layout given at construction and is
 * wrapped in a CommonViewHolder. The subclass fills the row through convert, which receives the
 * list item and its position. Row taps go to an optional OnItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private Context context;
    private List<T> list;
    private int itemLayoutId;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        this.list = list;
        this.itemLayoutId = itemLayoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is ever bound against it.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // A new listener replaces the old one on every bind, so a recycled row reports the
        // position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before setOnItemClickListener is called are ignored.
                if (null== listener) return;
                if (v == null) return;
                listener.onItemClick(position);
            }
        });
        convert(holder, list.get(position), position);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent only
        // supplies layout params.
        View view = inflater.inflate(itemLayoutId, parent, false);
        return CommonViewHolder.createViewHolder(context, view);
    }

    public abstract void convert(CommonViewHolder holder, T item,int pos);

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }
}
