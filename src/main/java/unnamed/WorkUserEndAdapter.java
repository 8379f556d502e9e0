package unnamed;

import android.content.Context;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_WorkUserEnd;
import com.dravovia.notepad.entity.E_WorkerUser;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

/**
 * The handed-over shifts, one card a hand-over: its time, the balance of all its workers on a check
 * box that selects or clears them all, and the workers, each selectable on its own.
 */
public class WorkUserEndAdapter extends BaseRecyclerAdapter<E_WorkUserEnd> {
    private final Context context;
    private WorkerUserAdapter2.ItemClickListener clickListener;

    public WorkUserEndAdapter(Context context, List<E_WorkUserEnd> userEnds) {
        super(context, userEnds, R.layout.ad_work_uer_end);
        this.context = context;
    }

    /**
     * Told the card's position whenever a worker of that card is selected or cleared.
     */
    public void setClickListener(WorkerUserAdapter2.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(CommonViewHolder holder, E_WorkUserEnd item, int pos) {
        List<E_WorkerUser> users = item.getDatas();
        double money = 0;
        boolean anyChecked = false;
        String time = "";
        for (E_WorkerUser user : users) {
            // The same balance as each worker's card shows.
            money += user.getAccountRealityMoney() + user.getBackMoney() + user.getPledgeMoney() + user.getOtherInMoney()
                    - (user.getPledgeBackMoney() + user.getOtherOutMoney() + user.getPayMoney());
            anyChecked |= user.isChecked();
            if (!PublicTools.isNull(user.getEndTime())) time = user.getEndTime();
        }
        holder.setText(R.id.ad_work_uer_end_tv_time, "交班时间: " + PublicTools.getTimeRetainYMDHM(time));

        CheckBox moneyCheck = holder.getView(R.id.ad_work_uer_end_cb_money);
        moneyCheck.setText("结余: ￥" + PublicTools.formatDoubleAsLength(money));
        moneyCheck.setChecked(anyChecked);
        moneyCheck.setOnClickListener(v -> {
            boolean checked = moneyCheck.isChecked();
            item.setChecked(checked);
            for (E_WorkerUser user : users) {
                user.setChecked(checked);
            }
            notifyItemChanged(pos);
            if (clickListener != null) clickListener.OnClickItem(pos);
        });

        RecyclerView recycler = holder.getView(R.id.ad_work_uer_end_recycler);
        WorkerUserAdapter2 userAdapter = new WorkerUserAdapter2(context, users);
        userAdapter.setClickListener(position -> {
            notifyItemChanged(pos);
            if (clickListener != null) clickListener.OnClickItem(pos);
        });
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recycler.setAdapter(userAdapter);
    }
}
