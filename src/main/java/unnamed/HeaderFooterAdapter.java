package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps another adapter and shows header views before its rows and footer views after them. The
 * wrapped adapter may be swapped or null; its change notices are passed on shifted by the headers.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each added header or footer view gets its own view type, counted up from here, so a new view
     * never gets the holder of one removed before, and the types stay clear of the wrapped
     * adapter's own.
     */
    private int nextFixedType = Integer.MIN_VALUE;
    private final SparseArray<View> fixedViews = new SparseArray<>();

    private final List<Integer> headers = new ArrayList<>();
    private final List<Integer> footers = new ArrayList<>();
    private RecyclerView.Adapter wrappedAdapter;
    private HeaderFooterClickListener clickListener;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public interface HeaderFooterClickListener {
        void onClickFooter();

        void onClickHeader();
    }

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        setWrappedAdapter(adapter);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public void setWrappedAdapter(RecyclerView.Adapter adapter) {
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterAdapterDataObserver(observer);
        }
        wrappedAdapter = adapter;
        if (wrappedAdapter != null) {
            wrappedAdapter.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public void setFooterHeaderClickListener(HeaderFooterClickListener listener) {
        this.clickListener = listener;
    }

    public void addHeaderView(View view) {
        headers.add(addFixedView(view));
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(addFixedView(view));
        notifyDataSetChanged();
    }

    private int addFixedView(View view) {
        int type = nextFixedType++;
        fixedViews.put(type, view);
        return type;
    }

    public boolean removeHeaderView(View view) {
        boolean removed = removeFixedView(headers, view);
        notifyDataSetChanged();
        return removed;
    }

    public boolean removeFooterView(View view) {
        boolean removed = removeFixedView(footers, view);
        notifyDataSetChanged();
        return removed;
    }

    private boolean removeFixedView(List<Integer> types, View view) {
        for (Integer type : types) {
            if (fixedViews.get(type) == view) {
                types.remove(type);
                fixedViews.remove(type);
                return true;
            }
        }
        return false;
    }

    public void removeAllHeader() {
        clearFixedViews(headers);
        notifyDataSetChanged();
    }

    public void removeAllFooter() {
        clearFixedViews(footers);
        notifyDataSetChanged();
    }

    private void clearFixedViews(List<Integer> types) {
        for (Integer type : types) {
            fixedViews.remove(type);
        }
        types.clear();
    }

    /**
     * Drops every header and footer view, e.g. the empty view added through the footers.
     */
    public void clearFooterHeader() {
        clearFixedViews(headers);
        clearFixedViews(footers);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    public boolean isHeader(int position) {
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        return position >= headers.size() + getWrappedCount();
    }

    private int getWrappedCount() {
        return wrappedAdapter == null ? 0 : wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + getWrappedCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headers.get(position);
        }
        if (isFooter(position)) {
            return footers.get(position - headers.size() - getWrappedCount());
        }
        return wrappedAdapter.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = fixedViews.get(viewType);
        if (view == null) {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
        final boolean isHeader = headers.contains(viewType);
        view.setOnClickListener(v -> {
            if (clickListener == null) return;
            if (isHeader) {
                clickListener.onClickHeader();
            } else {
                clickListener.onClickFooter();
            }
        });
        return new FixedViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        // bindViewHolder marks the wrapped adapter as the row's binding adapter, so the row's
        // getAdapterPosition() answers for HeaderRecyclerView.getAdapter() (the wrapped adapter)
        // instead of NO_POSITION.
        wrappedAdapter.bindViewHolder(holder, position - headers.size());
    }

    /**
     * Holds one header or footer view as it was added.
     */
    public static class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
