/*
 * Shows one card per worker with a computed balance, a shortened start-to-end time range, a status
 * badge, a check state and a round avatar loaded through Glide. Tapping a card flips the worker's
 * checked flag, rebinds that card, and then calls the registered ItemClickListener with the
 * position. The check state is kept on the E_WorkerUser entities, so the selection survives view
 * recycling. setClickListener has to be called before any card is tapped, because the click
 * handler calls the listener without checking for null.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_WorkerUser;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.MyImageViewRound;

import java.util.List;

public class WorkerUserAdapter2 extends RecyclerView.Adapter<WorkerUserAdapter2.WorkerViewHolder> {
    /**
     * The adapter holds this list itself: it reads it for counts and binds, and it writes the
     * checked flags into it on tap.
     */
    public List<E_WorkerUser> workers;
    public Context context;
    public ItemClickListener clickListener;

    public WorkerUserAdapter2(Context context, List<E_WorkerUser> workers) {
        this.workers = workers;
        this.context = context;
    }

    public class WorkerViewHolder extends RecyclerView.ViewHolder {
        TextView getMoneyView() {
            return moneyView;
        }

        TextView getTimeView() {
            return timeView;
        }

        TextView getNameView() {
            return nameView;
        }

        MyImageViewRound getPhotoView() {
            return photoView;
        }

        TextView getStatusView() {
            return statusView;
        }

        LinearLayout getMainLayout() {
            return mainLayout;
        }

        CheckBox getCheckedBox() {
            return checkedBox;
        }

        /**
         * The getters below return these same fields, which are looked up once in the constructor.
         */
        public TextView nameView,statusView,timeView,moneyView;
        public MyImageViewRound photoView;
        public LinearLayout mainLayout;
        public CheckBox checkedBox;

        public WorkerViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ad_worker_user_tv_name);
            photoView =itemView.findViewById(R.id.ad_worker_user_img_photo);
            statusView = itemView.findViewById(R.id.ad_worker_user_tv_status);
            checkedBox = itemView.findViewById(R.id.ad_worker_user_cb_checked);
            timeView = itemView.findViewById(R.id.ad_worker_user_tv_time);
            moneyView = itemView.findViewById(R.id.ad_worker_user_tv_money);
            mainLayout = itemView.findViewById(R.id.ad_worker_user_cl_main);
        }
    }

    @NonNull
    @Override
    public WorkerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ad_worker_user, null,false);
        //设置布局的宽高（WRAP_CONTENT（-2）/ MATCH_PARENT（-1）,该例使用的是线性布局    需要导包android.widget.LinearLayout）
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new WorkerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkerViewHolder workerViewHolder, final int position) {
        final E_WorkerUser worker = workers.get(position);
        workerViewHolder.getNameView().setText(worker.getUserName());
        // Balance = account reality + back + pledge + other income, minus (pledge returned + other
        // outgoings + pay). Example: 1000 + 200 + 50 + 0 − (20 + 30 + 100) gives 1100.
        double money = worker.getAccountRealityMoney()
                +worker.getBackMoney()
                +worker.getPledgeMoney()
                +worker.getOtherInMoney()
                +0
                -(worker.getPledgeBackMoney()
                + worker.getOtherOutMoney() + worker.getPayMoney());
        String moneyStr = "结余:￥<font color='#505050'><big><b>"
                +PublicTools.formatDoubleAsLength(money)+"</b></big></font>";
        workerViewHolder.getMoneyView().setText(Html.fromHtml(moneyStr));

        // Drops the first five and last three characters of each time string, and a null time
        // becomes empty. The substring needs a string of at least eight characters, or it throws.
        String time1 = worker.getCreateTime()==null ? "" : worker.getCreateTime().substring(5,worker.getCreateTime().length()-3);
        String time2 = worker.getEndTime()==null ? "" : worker.getEndTime().substring(5,worker.getEndTime().length()-3);
        // When the end time is empty, ～ is shown as an open end.
        String time = time1+"  至  "+(PublicTools.isNull(time2) ? "～" : time2);
        workerViewHolder.getTimeView().setText(time);

        // Only status 1 shows the badge; any other status hides it.
        if(worker.getStatus() == 1){
            workerViewHolder.getStatusView().setVisibility(View.VISIBLE);
        }else {
            workerViewHolder.getStatusView().setVisibility(View.GONE);
        }

        // Checked cards get the blue outlined background, a ticked box, the selected badge and
        // blue-green text. Unchecked cards reset all of these, so a recycled holder never keeps
        // another worker's look.
        if(worker.isChecked()){
            workerViewHolder.getMainLayout().setBackground(context.getResources().getDrawable(R.drawable.layer_round6_left_blue1_5));
            workerViewHolder.getCheckedBox().setChecked(true);
            workerViewHolder.getStatusView().setSelected(true);
            workerViewHolder.getNameView().setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            workerViewHolder.getTimeView().setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        }else {
            workerViewHolder.getMainLayout().setBackground(context.getResources().getDrawable(R.drawable.shape_round6_white));
            workerViewHolder.getCheckedBox().setChecked(false);
            workerViewHolder.getStatusView().setSelected(false);
            workerViewHolder.getNameView().setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
            workerViewHolder.getTimeView().setTextColor(context.getResources().getColor(R.color.colorGray_tv));
        }

        //加载头像
        Glide.with(context).load(worker.getPhoto()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_photo_man)
                .circleCrop().into(workerViewHolder.getPhotoView());

        workerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the worker bound at this position and rebinds the card to
                // restyle it. Only then does it tell the listener, so the listener sees the
                // updated flag.
                workers.get(position).setChecked(!worker.isChecked());
                notifyItemChanged(position);//更新显示
                clickListener.OnClickItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return workers.size();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The listener receives the adapter position of the tapped card, after its checked flag has
     * already been toggled.
     */
    public interface ItemClickListener {
        void OnClickItem(int position);
    }
}
