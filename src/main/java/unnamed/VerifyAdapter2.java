/*
 * Shows a list of three-column rows, one name and one formatted amount per column. Each row entry
 * holds up to three items, e1, e2 and e3. Each column is filled only when its item is present. The
 * rest are cleared first, so a row with fewer than three items still shows blanks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Verify3;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class VerifyAdapter2 extends RecyclerView.Adapter<VerifyAdapter2.VerifyViewHolder> {


    /**
     * Kept by reference from the constructor; entries may be null, and binding then leaves the row
     * blank.
     */
    public List<E_Verify3> mData;


    public VerifyAdapter2(List<E_Verify3> data) {
        this.mData = data;
    }

    @Override
    public void onBindViewHolder(@NonNull VerifyViewHolder holder, int position) {
        E_Verify3 e_verify = mData.get(position);
        // A null entry or slot shows empty views, so a recycled holder never keeps the text of
        // the row it showed before.
        holder.nameView1.setText("");
        holder.moneyView1.setText("");
        holder.nameView2.setText("");
        holder.moneyView2.setText("");
        holder.nameView3.setText("");
        holder.moneyView3.setText("");
        if (e_verify!=null){
            // Each of the three slots is checked on its own, so a missing middle item does not
            // stop the third from showing.
            if (e_verify.e1!=null){
                holder.nameView1.setText(e_verify.e1.getName());
                holder.moneyView1.setText(PublicTools.formatDoubleAsLength(e_verify.e1.getMoney()));
            }
            if (e_verify.e2!=null){
                holder.nameView2.setText(e_verify.e2.getName());
                holder.moneyView2.setText(PublicTools.formatDoubleAsLength(e_verify.e2.getMoney()));
            }
            if (e_verify.e3!=null){
                holder.nameView3.setText(e_verify.e3.getName());
                holder.moneyView3.setText(PublicTools.formatDoubleAsLength(e_verify.e3.getMoney()));
            }
        }
    }


    @NonNull
    @Override
    public VerifyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the parent's layout params to the
        // row's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_book_statistics_plus,parent,false);
        return new VerifyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list entry still counts as a row, so it takes a blank position instead of being
        // skipped.
        return mData.size();
    }

    public class VerifyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView1;
        public TextView nameView2;
        public TextView nameView3;
        public TextView moneyView1;
        public TextView moneyView2;
        public TextView moneyView3;

        public VerifyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView1 = itemView.findViewById(R.id.ad_book_statistics_item_1);
            nameView2 = itemView.findViewById(R.id.ad_book_statistics_item_2);
            nameView3 = itemView.findViewById(R.id.ad_book_statistics_item_3);
            moneyView1 = itemView.findViewById(R.id.ad_book_statistics_money_1);
            moneyView2 = itemView.findViewById(R.id.ad_book_statistics_money_2);
            moneyView3 = itemView.findViewById(R.id.ad_book_statistics_money_3);
        }
    }

}
