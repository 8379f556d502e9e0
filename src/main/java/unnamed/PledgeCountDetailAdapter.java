/*
 * Lists pledge count details. Each row shows a trimmed name, the outstanding count (number minus
 * back number), the unit price and an editable input count. Typing writes the parsed count back
 * into the shared details list and reports it through OnClickItem. Tapping the row container
 * reports the detail through addPledge. Each input view keeps its current TextWatcher in its tag
 * so a rebind can detach the old watcher first. The watcher calls listener directly, so
 * setListener must be called before any input changes.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.ext.ViewExtKt;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.MyEditTextNumber;

import java.util.List;

public class PledgeCountDetailAdapter extends RecyclerView.Adapter<PledgeCountDetailAdapter.PledgeDetailViewHolder> {
    public List<E_PledgeCountDetail> details;
    public PledgeDetailListener listener;
    public Context context;

    public PledgeCountDetailAdapter(Context context, List<E_PledgeCountDetail> details) {
        this.details = details;
        this.context = context;
    }

    @NonNull
    @Override
    public PledgeDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its layout params are set by hand to fill the
        // width and wrap the height.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_pledge_count_detail, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new PledgeDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PledgeDetailViewHolder holder, int position) {
        E_PledgeCountDetail detail = this.details.get(position);
        String name = detail.getName();
        // The name is cut at the first ASCII "(" or, failing that, at the full-width "（"; for
        // example, "Crate(large)" shows "Crate".
        int index = name.indexOf("(");
        if (index != -1) {
            name = name.substring(0, index);
        } else {
            index = name.indexOf("（");
            if (index != -1) {
                name = name.substring(0, index);
            }
        }
        holder.nameView.setText(name);
        // An outstanding count of zero or more is shown in blue-green and a negative one in
        // color_f57. For example, number 5 and back number 7 show -2 in the second color.
        if (detail.getNumber() - detail.getBackNumber() >= 0) {
            holder.numberView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        } else {
            holder.numberView.setTextColor(context.getResources().getColor(R.color.color_f57));
        }
        holder.numberView.setText(detail.getNumber() - detail.getBackNumber() + "");

        holder.priceView.setText(PublicTools.formatDoubleAsLength(detail.getPrice()) + "元/个");
        holder.inputView.setText(PublicTools.notZero(detail.getInputNumber()));
        ViewExtKt.focusChange(holder.inputView);
        // Only the row at position 0 asks for focus by default.
        if (position == 0) {
            ViewExtKt.defaultRequestFocus(holder.inputView, true);
        }
        // This removes the watcher left by this holder's previous bind. Without it, watchers would
        // stack on a recycled input and one edit would rewrite several rows.
        if (holder.inputView.getTag() != null && holder.inputView.getTag() instanceof TextWatcher) {
            holder.inputView.removeTextChangedListener((TextWatcher) holder.inputView.getTag());
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The position is read at edit time rather than captured at bind, so it follows
                // item moves. NO_POSITION (-1) and out-of-range positions are dropped.
                int position = holder.getAdapterPosition();
                String numberText = holder.inputView.getText().toString();
                if (position >= details.size() || position < 0) return;
                // Clearing the field stores 0 and reports 0.
                if (numberText.length() == 0) {
                    details.get(position).setInputNumber(0);
                    listener.OnClickItem(position, 0);
                    return;
                }
                // Text that does not parse as an int, such as a number too large for int, leaves
                // count1 at 0, so 0 is stored and reported.
                int count1 = 0;
                try {
                    count1 = Integer.valueOf(numberText);
                } catch (Exception e) {
                }
                details.get(position).getNumber();
                details.get(position).getBackNumber();
                details.get(position).setInputNumber(count1);
                listener.OnClickItem(position, count1);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.inputView.setTag(textWatcher);
        holder.inputView.addTextChangedListener(textWatcher);
        holder.containerView.setOnClickListener(view -> {
            onAddPledgeClick(holder, view);
        });

    }

    /**
     * Looks up the row by its adapter position at click time; does nothing when no listener is
     * set or the row has no position.
     */
    private void onAddPledgeClick(PledgeDetailViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.addPledge(details.get(position));
        }
    }

    public void setListener(PledgeDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public class PledgeDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView numberView;
        public MyEditTextNumber inputView;
        public LinearLayout containerView;

        public PledgeDetailViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ad_pledge_count_detail_tv_name);
            priceView = itemView.findViewById(R.id.ad_pledge_count_detail_tv_price);
            numberView = itemView.findViewById(R.id.ad_pledge_count_detail_tv_number);
            inputView = itemView.findViewById(R.id.ad_pledge_count_detail_edt_inputNumber);
            containerView = itemView.findViewById(R.id.ad_pledge_item_container);
        }
    }

    /**
     * addPledge receives the tapped detail. OnClickItem receives the row position and the new
     * input count after each edit.
     */
    public interface PledgeDetailListener {
        void addPledge(E_PledgeCountDetail detail);

        void OnClickItem(int pos, int inputNumber);
    }
}
