package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BookCountOne;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

/**
 * The rows of one book's statistics: one row a page (name and number, time, sales, purchases,
 * expenses, profit), rows with page number 0 for the book's extra income and expenses, and blank
 * rows that fill the list up to its minimum length.
 */
public class BookCountOneAdapter extends BaseRecyclerAdapter<E_BookCountOne> {
    private final Context context;
    private OnBookItemListener listener;

    public interface OnBookItemListener extends BaseRecyclerAdapter.OnItemClickListener {
        void onItemLongClick(int position);
    }

    public BookCountOneAdapter(Context context, List<E_BookCountOne> counts) {
        super(context, counts, R.layout.ad_book_count_one);
        this.context = context;
    }

    public void setOnItemClickListener(OnBookItemListener listener) {
        super.setOnItemClickListener(listener);
        this.listener = listener;
    }

    @Override
    public void convert(CommonViewHolder holder, E_BookCountOne item, int pos) {
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) listener.onItemLongClick(pos);
            return true;
        });
        TextView profitView = holder.getView(R.id.ad_book_count_one_tv_profit);
        // A padding row has no name and shows nothing.
        if (PublicTools.isNull(item.getBookName())) {
            holder.setText(R.id.ad_book_count_one_tv_name, "")
                    .setText(R.id.ad_book_count_one_tv_time, "")
                    .setText(R.id.ad_book_count_one_tv_income, "")
                    .setText(R.id.ad_book_count_one_tv_cost, "")
                    .setText(R.id.ad_book_count_one_tv_pay, "");
            profitView.setText("");
            return;
        }
        String time = PublicTools.isNull(item.getEndTime()) ? item.getCreateTime() : item.getEndTime();
        holder.setText(R.id.ad_book_count_one_tv_time, PublicTools.getTimeRetainYMDHM(time));
        if (item.getPageNumber() == 0) {
            // Extra income or expense: its name and remark, and its amount as the profit.
            holder.setText(R.id.ad_book_count_one_tv_name, item.getBookName()
                    + (PublicTools.isNull(item.getRemark()) ? "" : "(" + item.getRemark() + ")"))
                    .setText(R.id.ad_book_count_one_tv_income, "")
                    .setText(R.id.ad_book_count_one_tv_cost, "")
                    .setText(R.id.ad_book_count_one_tv_pay, "");
        } else {
            holder.setText(R.id.ad_book_count_one_tv_name, item.getBookName() + PublicTools.getThreeDigitNumber(item.getPageNumber()))
                    .setText(R.id.ad_book_count_one_tv_income, PublicTools.formatDoubleAsLength(item.getSumIncome()))
                    .setText(R.id.ad_book_count_one_tv_cost, PublicTools.formatDoubleAsLength(item.getSumCost()))
                    .setText(R.id.ad_book_count_one_tv_pay, PublicTools.formatDoubleAsLength(item.getSumPay()));
        }
        profitView.setText(PublicTools.formatDoubleAsLength(item.getProfit()));
        profitView.setTextColor(ContextCompat.getColor(context,
                item.getProfit() < 0 ? R.color.colorRedMoney : R.color.colorBlueGreen));
    }
}
