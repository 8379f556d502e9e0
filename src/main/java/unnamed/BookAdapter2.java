/*
 * Binds a list of E_Book entries to RecyclerView book tiles. The first entry is always drawn as a
 * fixed all-books tile, and every later one shows its own face image and name. A checked entry
 * gets a shaded background. A tap reports the bound position to the registered
 * OnItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.MyBookFace;

import java.util.List;

public class BookAdapter2 extends RecyclerView.Adapter<BookAdapter2.BookViewHolder> {

    /**
     * Held by reference, as the constructor assigns it. A caller that changes this list must
     * notify the adapter itself.
     */
    public List<E_Book> books;
    public Context context;
    public OnItemClickListener listener;

    /**
     * Must be called before the first tap, because the click handler calls the listener without a
     * null check.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnClickItem(int posttion);
    }

    public BookAdapter2(Context context, List<E_Book> books2) {
        this.books = books2;
        this.context = context;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so its own root layout params are dropped. The
        // next line sets full width and content height explicitly.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ad_all_book, null, false);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new BookViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        E_Book good = books.get(position);
        // Position 0 ignores the entry's face and name and shows the all-books image with empty
        // text. Its entry is still read below for the checked state.
        if (position == 0) {
            holder.background.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_all_book));
            holder.timeText.setVisibility(View.GONE);
            holder.background.setTextSize(22);
            holder.background.setText("");
        } else {
            // The face value is resolved to a resource id, and an id of 0 is not decoded.
            int imgRes = PublicTools.getMipmap(context, good.getBookFace());
            if (imgRes != 0) {
                holder.background.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), imgRes));
            }

            holder.background.setTextSize(22);
            holder.background.setText(PublicTools.notNull(good.getName()));
            holder.timeText.setVisibility(View.GONE);
        }
        // Bound data to the view.

        if (good.getIsChecked() == 1) {
            // Only an isChecked value of exactly 1 shows the shade. Any other value sets the empty
            // shape, which also resets a recycled tile.
            holder.mainLayout.setBackground(context.getResources().getDrawable(R.mipmap.bg_book_shade));
        } else {
            holder.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_null));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes the position captured when this tile was bound, not a position looked up
                // at click time.
                listener.OnClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }


    /**
     * Looks up the three child views once per inflated tile, so binding does not search the view
     * tree again.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public MyBookFace background;
        public ConstraintLayout mainLayout;

        public BookViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.ad_all_book_tv_time);
            mainLayout = (ConstraintLayout) itemView.findViewById(R.id.ad_all_book_ll_main);
            background = (MyBookFace) itemView.findViewById(R.id.ad_all_book_img_background);
        }

    }
}
