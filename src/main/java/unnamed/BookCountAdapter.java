/*
 * Binds one outer row per E_BookCount2 group: a time label, the book and page totals, a profit
 * line colored by its sign, and a nested four-column grid of its books. Tapping a book face
 * toggles that book's isCheck, refreshes the grid and reports the book id. Tapping the check view
 * reports the outer position. setListener must be called before any tap reaches these handlers.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_Book2;
import com.dravovia.notepad.entity.E_BookCount2;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.MyBookFace;

import java.util.List;

public class BookCountAdapter extends RecyclerView.Adapter<BookCountAdapter.BookCountViewHolder> {

    public BookCountListener listener;
    public List<E_BookCount2> counts;
    public Context context;

    public BookCountAdapter(Context context, List<E_BookCount2> counts) {
        this.counts = counts;
        this.context = context;
    }

    /**
     * A new inner adapter is built on every outer bind, so the grid always reflects the current
     * books list.
     */
    public final void setupBookList(RecyclerView recyclerView, List<E_Book2> books) {
        BaseRecyclerAdapter<E_Book2> adapter = new BaseRecyclerAdapter<E_Book2>(context, books, R.layout.ad_book2) {
            @Override
            public void convert(CommonViewHolder holder, final E_Book2 book, int position) {
                // 绑定内部子项的数据和点击事件
                MyBookFace face = (MyBookFace) holder.getView(R.id.ad_book_img_bookFace);

                // A checked book gets the shade background; any other value gets the empty shape.
                if (book.getIsCheck() == 1) {
                    holder.getView(R.id.ad_book_ll_main).setBackgroundDrawable(BookCountAdapter.this.context.getResources().getDrawable(R.mipmap.bg_book_shade));

                } else {
                    holder.getView(R.id.ad_book_ll_main).setBackgroundDrawable(BookCountAdapter.this.context.getResources().getDrawable(R.drawable.shape_bg_null));
                }

                face.setText(book.getName());
                // A zero resource id means no face image matched, so decoding is skipped.
                int mipmap = PublicTools.getMipmap(BookCountAdapter.this.context, book.getBookFace());

                if (mipmap != 0) {
                    face.setImageBitmap(BitmapFactory.decodeResource(BookCountAdapter.this.context.getResources(), mipmap));
                }

                holder.setText(R.id.ad_book_tv_time, book.getDay());

                face.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only 0 switches to 1; any other value, including 1, switches to 0.
                        if (book.getIsCheck() == 0) {
                            book.setIsCheck(1);
                        } else {
                            book.setIsCheck(0);
                        }
                        notifyDataSetChanged();
                        listener.onBookChecked(book.getId());
                    }
                });

            }
        };

        // 内部列表强制 4 列网格
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public BookCountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params are set by hand to fill the width and wrap the
        // height.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_book_count2, null, false);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new BookCountViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return counts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final BookCountViewHolder holder, final int position) {
        E_BookCount2 countData = counts.get(position);

        // Values longer than 5 characters are shown as they are; shorter ones are treated as a
        // year and get the year-data suffix.
        if (countData.getTime().length() > 5) {
            holder.timeView.setText(countData.getTime());
        } else {
            holder.timeView.setText(countData.getTime() + " 年账本数据");
        }

        holder.describeView.setText("共" + countData.getBooks().size() + "个账本, 合计" + countData.getPageNumber() + "车");

        // Html.fromHtml renders the font tag: negative profit uses one color, while zero and
        // positive use the other.
        if (countData.getData() < 0) {
            String str = "利润: <font color='#ff6e1a'>" + PublicTools.formatDoubleAsLength(countData.getData()) + " 元</font>";
            holder.countView.setText(Html.fromHtml(str));
        } else {
            String str = "利润: <font color='#00baad'>" + PublicTools.formatDoubleAsLength(countData.getData()) + " 元</font>";
            holder.countView.setText(Html.fromHtml(str));
        }

        // The position is captured at bind time, so the listener gets the index the row was bound
        // with.
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCountClick(position);
            }
        });


        setupBookList(holder.recyclerView, countData.getBooks());
    }

    public void setListener(BookCountListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the five subviews once so binds avoid repeated findViewById calls.
     */
    public class BookCountViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView checkView;
        public TextView describeView;
        public TextView countView;

        public RecyclerView recyclerView;

        public BookCountViewHolder(View view) {
            super(view);
            this.timeView = (TextView) view.findViewById(R.id.ad_book_count2_tv_time);
            this.checkView = (TextView) view.findViewById(R.id.ad_book_count2_tv_check);
            this.describeView = (TextView) view.findViewById(R.id.ad_book_count2_tv_describe);
            this.countView = (TextView) view.findViewById(R.id.ad_book_count2_tv_count);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.ad_book_count2_recycler);

        }
    }

    /**
     * onBookChecked runs after isCheck is toggled; onCountClick gets the outer row position.
     */
    public interface BookCountListener {
        void onBookChecked(long bookId);

        void onCountClick(int position);
    }
}
