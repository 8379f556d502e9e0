/*
 * Shows a list of integers in a RecyclerView, one text row per number, with a fixed row height
 * chosen by the compact flag. addNumbers appends to the same list object given to the constructor
 * and announces only the new range, and getLastNumber reads the tail of that list, so a caller can
 * continue a sequence from the last value shown.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;

import java.util.List;

public class AccountNumberAdapter extends RecyclerView.Adapter<AccountNumberAdapter.AccountViewHolder> {
    public List<Integer> numbers;
    public Context context;
    public boolean compact;

    public AccountNumberAdapter(Context context, List<Integer> data,boolean compact) {
        this.numbers = data;
        this.context = context;
        this.compact =compact;
    }

    /**
     * 动态添加新记录item
     * @param newData 新数据
     */
    public void addNumbers(List<Integer> newData) {
        // The start index is read before addAll. With 5 numbers shown and 3 added, rows 5 to 7 are
        // announced as inserted. The list passed to the constructor must allow adding.
        int start = getItemCount();
        numbers.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public int getLastNumber(){
        if (numbers.isEmpty()){
            // An empty list reports 0 instead of failing on index -1.
            return 0;
        }
        return numbers.get(getItemCount() - 1);
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;
        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            numberText =  itemView.findViewById(R.id.ad_write_account_number_tv_name);
        }
    }
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                int viewType) {
        View holder = LayoutInflater.from(context).inflate(R.layout.ad_write_account_number,
                null,
                false);
        // Compact rows use the dp_60 dimension and the others use single_line_height. The pixel
        // value is truncated to int for the row height.
        float lineHeight = parent.getContext().getResources().getDimension(compact
                ? R.dimen.dp_60 : R.dimen.single_line_height);
        holder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (lineHeight )));
        return new AccountViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder,
                                 int position) {
        //显示数据
        String s = numbers.get(position)+"";
        holder.numberText.setText(""+s);
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }
}
