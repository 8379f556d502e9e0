package unnamed;

import android.content.Context;
import android.view.View;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.pledge.E_Pledge;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

/**
 * The crate deposits of a printed bill, in the columns of the bill's rows: number, name, crates
 * still out, unit price and their value.
 */
public class PledgeAdapter extends BaseRecyclerAdapter<E_Pledge> {

    public PledgeAdapter(Context context, List<E_Pledge> pledges) {
        super(context, pledges, R.layout.holder_billdetail);
    }

    @Override
    public void convert(CommonViewHolder holder, E_Pledge item, int pos) {
        // The value counts only the crates not yet returned, as the bill's total does.
        int number = item.getNumber() - item.getPledgeBackNumber();
        holder.setText(R.id.no, (pos + 1) + ".");
        holder.setText(R.id.name, PublicTools.notNull(item.getName()));
        holder.setText(R.id.number, String.valueOf(number));
        holder.setText(R.id.price, PublicTools.formatPrice(item.getPrice()));
        holder.setText(R.id.total, PublicTools.formatDoubleAsLength(number * item.getPrice()));
        holder.getView(R.id.weight).setVisibility(View.GONE);
    }
}
