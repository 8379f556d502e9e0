/*
 * Binds a list of E_BookCountAll entries to rows of the ad_book_end2 layout. Each row shows the
 * entry's name, cover image, trimmed creation time, page progress, weight, income and profit. Each
 * entry carries its own checked flag (1 checked, 0 not). Tapping the cover or the checkbox flips
 * that flag, repaints the row's background and reports the position through BookItemListener. The
 * arrow icon reports a plain item click. setListener must be called before rows can be tapped,
 * because every handler calls the listener without a null check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BookCountAll;
import com.dravovia.notepad.view.MyBookFace;

import java.util.List;

import static com.dravovia.notepad.utils.PublicTools.formatDoubleAsLength;
import static com.dravovia.notepad.utils.PublicTools.getMipmap;
import static com.dravovia.notepad.utils.PublicTools.notNull;

/**
 * <p>Description：
 * 账本列表适配器，可勾选账本
 */
public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookViewHolder> {
    /**
     * Backing list, read by position on every bind and inside the click handlers. The checked
     * flags live on its entries, not in the adapter.
     */
    public List<E_BookCountAll> items;
    public Context context;
    /**
     * Stays null until setListener is called.
     */
    public BookItemListener listener;

    public BookListAdapter(Context context, List<E_BookCountAll> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout's root params are not applied. The
        // next lines give it full width and content height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_book_end2, null, false);
        LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        E_BookCountAll item = items.get(position);
        BookViewHolder.getBookFace(holder).setText(notNull(item.getName()));
        // getMipmap maps the entry's cover name to a resource id. Only a nonzero id is decoded, so
        // with 0 the view keeps whatever image it already had, which may come from a recycled row.
        int mipmap = getMipmap(context, item.getBookFace());
        if (mipmap != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), mipmap);
            BookViewHolder.getBookFace(holder).setImageBitmap(bitmap);
        }
        // Keeps the text before the last space, or before the last 'T' when there is no space. For
        // example, "ab cd ef" becomes "ab cd". A separator at index 0, or no separator at all,
        // leaves the time text empty.
        String createTime = "";
        if (item.getCreateTime() != null) {
            String description = item.getCreateTime();
            int indexOf = description.lastIndexOf(" ");
            if (indexOf < 0) {
                indexOf = description.lastIndexOf("T");
            }
            if (indexOf > 0 && indexOf < description.length())
                createTime = description.substring(0, indexOf);
        }
        BookViewHolder.getTimeView(holder).setText("创建时间: " + createTime);
        // Shows done/total followed by 车. The colour is gray only when done >= total: 3/5 turns
        // red, while 5/5 and 6/5 stay gray.
        BookViewHolder.getPageNumView(holder).setText(item.getEndPageNumber() + "/" + item.getPageNumber() + "车");
        if (item.getEndPageNumber() >= item.getPageNumber()) {
            BookViewHolder.getPageNumView(holder).setTextColor(context.getResources().getColor(R.color.colorGray_tv));
        } else {
            BookViewHolder.getPageNumView(holder).setTextColor(context.getResources().getColor(R.color.colorRedMoney));
        }
        BookViewHolder.getWeightView(holder).setText(formatDoubleAsLength(item.getSumWeight()) + "斤");
        BookViewHolder.getMoneyView(holder).setText(formatDoubleAsLength(item.getSumIncome()) + "元");
        // The colour follows the same total as the text: getProfit plus otherPay and otherIncome.
        if (item.getProfit() + item.getOtherPay() + item.getOtherIncome() >= 0) {
            BookViewHolder.getProfitView(holder).setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        } else {
            BookViewHolder.getProfitView(holder).setTextColor(context.getResources().getColor(R.color.colorRedMoney));
        }
        BookViewHolder.getProfitView(holder).setText(formatDoubleAsLength(item.getProfit() + item.getOtherPay() + item.getOtherIncome()) + "元");

        // Cover tap flips the entry's flag and picks the shaded background for checked or the
        // empty-tick one otherwise. It then sets the checkbox to match, since tapping the cover
        // does not toggle the checkbox itself. Last, it notifies the listener with the position
        // captured at bind time.
        BookViewHolder.getBookFace(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                E_BookCountAll current = items.get(position);
                current.setIsChecked(item.getIsChecked() == 0 ? 1 : 0);//1表示已选、0表示未选
                if (item.getIsChecked() == 1)
                    BookViewHolder.getBookFaceLayout(holder).setBackground(context.getResources().getDrawable(R.mipmap.bg_book_shade));
                else BookViewHolder.getBookFaceLayout(holder).setBackground(context.getResources().getDrawable(R.mipmap.ic_group_tick_null));
                BookViewHolder.getCheckBox(holder).setChecked(items.get(position).getIsChecked() == 1);
                listener.OnCheckedItem(position);
            }
        });

        // Restores the checkbox and background from the flag on every bind. Without this, a
        // recycled holder would keep the previous row's look.
        if (item.getIsChecked() == 1) {//1表示已选、0表示未选
            BookViewHolder.getCheckBox(holder).setChecked(true);
            BookViewHolder.getBookFaceLayout(holder).setBackground(context.getResources().getDrawable(R.mipmap.bg_book_shade));
        } else {
            BookViewHolder.getCheckBox(holder).setChecked(false);
            BookViewHolder.getBookFaceLayout(holder).setBackground(context.getResources().getDrawable(R.mipmap.ic_group_tick_null));
        }

        // A CheckBox toggles its own checked state on click. This handler therefore only flips the
        // entry's flag, updates the background and notifies the listener.
        BookViewHolder.getCheckBox(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.get(position).setIsChecked(item.getIsChecked() == 0 ? 1 : 0);//1表示已选、0表示未选
                if (item.getIsChecked() == 1)
                    BookViewHolder.getBookFaceLayout(holder).setBackground(context.getResources().getDrawable(R.mipmap.bg_book_shade));
                else BookViewHolder.getBookFaceLayout(holder).setBackground(context.getResources().getDrawable(R.mipmap.ic_group_tick_null));
                listener.OnCheckedItem(position);
            }
        });
        // The arrow icon reports a plain item click, whatever the checked state.
        BookViewHolder.getNextIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClickItem(position);
            }
        });
    }

    /**
     * *************************************************监听器****************************************************
     */
    public void setListener(BookItemListener listener) {
        this.listener = listener;
    }

    /**
     * OnCheckedItem follows a flag change made through the cover or the checkbox. OnClickItem
     * comes from the arrow icon. Both receive the adapter position captured when the row was
     * bound.
     */
    public interface BookItemListener {
        void OnClickItem(int position);

        void OnCheckedItem(int position);
    }

    /**
     * **************************************RecyclerView.ViewHolder实现*******************************************
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public MyBookFace bookFace;
        public TextView timeView, pageNumView, weightView, moneyView, profitView;
        public ImageView nextIcon;
        public LinearLayout bookFaceLayout;
        public CheckBox checkBox;

        /**
         * Looks up the row's child views once, so every later bind reuses them instead of
         * searching the view tree again.
         */
        public BookViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.ad_book_end2_cb);
            timeView = view.findViewById(R.id.ad_book_end2_tv_time);
            pageNumView = view.findViewById(R.id.ad_book_end2_tv_allPageNum);
            weightView = view.findViewById(R.id.ad_book_end2_tv_salesWeight);
            moneyView = view.findViewById(R.id.ad_book_end2_tv_salesMoney);
            profitView = view.findViewById(R.id.ad_book_end2_tv_profit);
            bookFace = view.findViewById(R.id.ad_book_end2_tv_bookFace);
            nextIcon = view.findViewById(R.id.ad_book_end2_img_next);
            bookFaceLayout = view.findViewById(R.id.ad_book_end2_ll_bookFace);
        }

        public static MyBookFace getBookFace(BookViewHolder holder) {
            return holder.bookFace;
        }

        public static TextView getTimeView(BookViewHolder holder) {
            return holder.timeView;
        }

        public static ImageView getNextIcon(BookViewHolder holder) {
            return holder.nextIcon;
        }

        public static TextView getPageNumView(BookViewHolder holder) {
            return holder.pageNumView;
        }

        public static TextView getWeightView(BookViewHolder holder) {
            return holder.weightView;
        }

        public static TextView getMoneyView(BookViewHolder holder) {
            return holder.moneyView;
        }

        public static TextView getProfitView(BookViewHolder holder) {
            return holder.profitView;
        }

        public static LinearLayout getBookFaceLayout(BookViewHolder holder) {
            return holder.bookFaceLayout;
        }

        public static CheckBox getCheckBox(BookViewHolder holder) {
            return holder.checkBox;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so items must be non-null once the adapter is
        // attached.
        return items.size();
    }
}
