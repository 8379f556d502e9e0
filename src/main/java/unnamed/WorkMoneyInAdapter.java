/*
 * Feeds a RecyclerView with one row per E_WorkMoneyIn record, taken from the list given at
 * construction. onCreateViewHolder inflates the row layout at full width, the holder keeps its
 * four text views, and onBindViewHolder fills them from the record at each position. The sign of
 * the money value sets the plus sign, the text colour and the income or expense label together.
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
import com.dravovia.notepad.entity.E_WorkMoneyIn;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class WorkMoneyInAdapter extends RecyclerView.Adapter<WorkMoneyInAdapter.WorkMoneyInHolder>{
    public List<E_WorkMoneyIn> items;
    public Context context;

    public class WorkMoneyInHolder extends RecyclerView.ViewHolder{

        public TextView operationType, money, time, moneyType;

        public WorkMoneyInHolder(View view){
            super(view);
            operationType = view.findViewById(R.id.ad_work_money_in_tv_operationType);
            money = view.findViewById(R.id.ad_work_money_in_tv_money);
            time = view.findViewById(R.id.ad_work_money_in_tv_time);
            moneyType = view.findViewById(R.id.ad_work_money_in_tv_moneyType);
        }
    }

    public WorkMoneyInAdapter(Context context, List<E_WorkMoneyIn> data){
        items = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull WorkMoneyInHolder holder, int position) {
        E_WorkMoneyIn item = items.get(position);
        // When PublicTools.isNull accepts the details, only the operation type is shown; otherwise
        // the details follow in small text inside parentheses, which is why the text goes through
        // Html.fromHtml.
        if(PublicTools.isNull(item.getDetails())){
            holder.operationType.setText(item.getOperationType());
        }else{
            holder.operationType.setText(Html.fromHtml(item.getOperationType() + " <small> (" + item.getDetails() + ")</small>"));
        }
        // Zero and positive amounts get an explicit plus, so 0 counts as income here; negative
        // amounts get no plus sign added.
        holder.money.setText((item.getMoney() >= 0 ? "+" : "") + PublicTools.formatDoubleAsLength(item.getMoney()));
        if(item.getMoney() >= 0){
            holder.money.setTextColor(context.getResources().getColor(R.color.colorGreen2));
        }else{
            holder.money.setTextColor(context.getResources().getColor(R.color.colorRedMoney));
        }
        String time = PublicTools.getTimeRetainYMDHM(item.getTime()) + "(" + item.getWorkerName() + ")";
        holder.time.setText(Html.fromHtml(time));
        // The label reads income (收入) for zero or positive amounts and expense (支出) for negative
        // ones, matching the green or red colour chosen above.
        holder.moneyType.setText(item.getMoney() >= 0 ? "收入" : "支出");
    }

    @NonNull
    @Override
    public WorkMoneyInHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout params set next make the row fill
        // the width and wrap its height.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_work_money_in, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new WorkMoneyInHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
