/*
 * Lists pledge count titles. Each row shows the name, a subtotal and a count, rendered from small
 * HTML snippets through Html.fromHtml with colors chosen by sign and row parity. Tapping a row's
 * detail view reports its position to an optional TitleClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.pledge.E_PledgeCountTitle;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class PledgeCountTitleAdapter extends RecyclerView.Adapter<PledgeCountTitleAdapter.PledgeCountTitleViewHolder> {
    public List<E_PledgeCountTitle> list;
    public TitleClickListener listener;
    public Context context;

    public PledgeCountTitleAdapter(Context context, List<E_PledgeCountTitle> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public PledgeCountTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so full width and wrapped height are set
        // explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_pledge_manager_count_title, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new PledgeCountTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PledgeCountTitleViewHolder holder, final int position) {
        E_PledgeCountTitle title = list.get(position);
        holder.titleView.setText(title.getName());
        String formatMoney = "";
        String format = "";
        // Positive subtotals alternate by row, with odd positions in #ff5733 and even ones in
        // #00baad. Zero is gray #898989, and a negative subtotal uses #ff5733 with a gray unit.
        // For example, 12.5 at position 3 shows in #ff5733.
        if (title.getMoney() > 0) {
            if (position % 2 == 1) {
                format = "<small>小计:</small><font color='#ff5733'><b>%s</b></font><small>元</small>";
                formatMoney = String.format(format, PublicTools.formatDoubleAsLength(title.getMoney()));
            } else {
                format = "<small>小计:</small><font color='#00baad'><b>%s</b></font><small>元</small>";
                formatMoney = String.format(format, PublicTools.formatDoubleAsLength(title.getMoney()));
            }

        } else if (title.getMoney() == 0) {
            format = "<small>小计:</small><font color='#898989'><b>%s</b></font><small>元</small>";
            formatMoney = String.format(format, PublicTools.formatDoubleAsLength(title.getMoney()));
        } else {
            format = "<small>小计:</small><font color='#ff5733'><b>%s</b></font><font color='#898989'><small>元</small></font>";
            formatMoney = String.format(format, PublicTools.formatDoubleAsLength(title.getMoney()));
        }
        holder.moneyView.setText(Html.fromHtml(formatMoney));
        String formatNumber = "";
        String number = "";
        // Negative counts are shown bold in #ff5733 and other counts enlarged in the default
        // color. The %d format needs getNumber to return an integer type, or String.format throws.
        if (title.getNumber() < 0) {
            formatNumber = "<font color='#ff5733'><big><b>%d</b></big></font><font color='#898989'><small>个</small></font>";
            number = String.format(formatNumber, title.getNumber());
        } else {
            formatNumber = "<big>%d</big><font color='#898989'><small>个</small></font>";
            number = String.format(formatNumber, title.getNumber());
        }
        holder.numberView.setText(Html.fromHtml(number));
        // Odd positions hide the line view and even positions show it. Both branches are needed
        // because holders are recycled across positions.
        if (position % 2 == 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // listener is read at click time, so a listener set after binding still receives the tap.
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == -1) return;
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

    }

    public void setListener(TitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class PledgeCountTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView numberView;
        public TextView moneyView;
        public View lineView;
        public TextView detailView;

        public PledgeCountTitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.ad_pledge_manager_count_title_tv_name);
            numberView = (TextView) itemView.findViewById(R.id.ad_pledge_manager_count_title_tv_number);
            moneyView = (TextView) itemView.findViewById(R.id.ad_pledge_manager_count_title_tv_money);
            lineView = itemView.findViewById(R.id.a_pledge_manager_view1);
            detailView = (TextView)itemView. findViewById(R.id.detail);
        }
    }

    /**
     * pos is the adapter position captured when the row was bound.
     */
    public interface TitleClickListener {
        void onItemClick(int pos);
    }
}
