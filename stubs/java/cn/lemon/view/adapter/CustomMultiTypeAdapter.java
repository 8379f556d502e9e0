// Stand-in for cn.lemon.view.adapter.CustomMultiTypeAdapter (RefreshRecyclerView library, served by no
// registry): a RecyclerView adapter whose rows each carry a view type; holders come from the factory.
package cn.lemon.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CustomMultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /** The footer row shown by showLoadMoreError; callers' own types are other values. */
    private static final int TYPE_LOAD_MORE_ERROR = Integer.MIN_VALUE;

    private final List<Object> items = new ArrayList<>();
    private final List<Integer> viewTypes = new ArrayList<>();
    private IViewHolderFactory viewHolderFactory;
    private boolean loadMoreError;

    /**
     * Rows are made from the RecyclerView's own context, so the context may be null.
     */
    public CustomMultiTypeAdapter(Context context) {
    }

    public void setViewHolderFactory(IViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    public void add(Object item, int viewType) {
        items.add(item);
        viewTypes.add(viewType);
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<?> list, int viewType) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        for (Object item : list) {
            items.add(item);
            viewTypes.add(viewType);
        }
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Removes every row, the load-more error footer too.
     */
    public void clear() {
        items.clear();
        viewTypes.clear();
        loadMoreError = false;
        notifyDataSetChanged();
    }

    /**
     * Shows a footer row after the data saying that loading more failed.
     */
    public void showLoadMoreError() {
        if (!loadMoreError) {
            loadMoreError = true;
            notifyItemInserted(items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadMoreError ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? viewTypes.get(position) : TYPE_LOAD_MORE_ERROR;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE_ERROR) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setText("加载失败");
            return new BaseViewHolder<>(footer);
        }
        BaseViewHolder holder = viewHolderFactory.getViewHolder(parent, viewType);
        holder.onInitializeView();
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < items.size()) {
            holder.setData(items.get(position));
        }
    }
}
