/*
 * Lists worker users in a RecyclerView, showing each one's name, photo, a computed settled amount,
 * a start-to-end time span and a checked state. Tapping a row flips that user's checked flag,
 * rebinds the row and then reports the position to the registered OnItemClickListener.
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

public class WorkerUserAdapter extends RecyclerView.Adapter<WorkerUserAdapter.WorkerUserViewHolder> {

    public List<E_WorkerUser> users;

    public Context context;

    /**
     * Set through setOnItemClickListener before rows can be tapped, since the click handler calls
     * it directly.
     */
    public OnItemClickListener listener;

    public WorkerUserAdapter(Context context, List<E_WorkerUser> users) {
        this.users = users;
        this.context = context;
    }

    public interface OnItemClickListener{

        void OnClickItem(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }


    /**
     * Looks up the row views once per inflated item; lineEnd is the divider that is hidden on the
     * last row.
     */
    public class WorkerUserViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView,timeView,moneyView;
        public CheckBox checkBox;
        public View lineEnd;
        public MyImageViewRound photoView;

        public WorkerUserViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.ad_work_user_tv_name);
            photoView = view.findViewById(R.id.ad_work_user_img_photo);
            checkBox = view.findViewById(R.id.ad_work_user_cb_checked);
            timeView = view.findViewById(R.id.ad_work_user_tv_time);
            moneyView = view.findViewById(R.id.ad_work_user_tv_money);
            lineEnd = view.findViewById(R.id.ad_work_uer_end_view_line);
        }
    }

    @NonNull
    @Override
    public WorkerUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // All rows share one layout, so viewType is ignored; the params make each row fill the
        // list width.
        view = LayoutInflater.from(context).inflate(R.layout.ad_work_user2,null,false);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        return new WorkerUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkerUserViewHolder holder, final int position) {

        final E_WorkerUser user = users.get(position);

        holder.nameView.setText(user.getUserName());

        // The settled amount adds reality, back, pledge and other-in money and subtracts
        // pledge-back, other-out and paid money, so 100+20+0+10 minus (0+5+50) gives 75. It is
        // shown large and bold after a currency sign through Html.fromHtml.
        double money = 0;

        //已实现的结算工资应该是 结算的工资 净记账 其他收益 其他支出 已支付的，是工人实结的金额
        money = user.getAccountRealityMoney()+user.getBackMoney()+user.getPledgeMoney()+user.getOtherInMoney()+0-(user.getPledgeBackMoney()+user.getOtherOutMoney()+user.getPayMoney());
        String s = "￥<font color='#505050'><big><b>"+ PublicTools.formatDoubleAsLength(money)+"</b></big></font>";
        holder.moneyView.setText(Html.fromHtml(s));

        // Each time string loses its first five and last three characters. A null time stays
        // empty, and an empty end time is shown as ～.
        String timeStart = "",timeEnd = "";

        if(user.getCreateTime()!=null)
            timeStart = user.getCreateTime().substring(5,user.getCreateTime().length()-3);
        if(user.getEndTime()!=null)
            timeEnd = user.getEndTime().substring(5,user.getEndTime().length()-3);

        holder.timeView.setText(timeStart+"  至  "+ (PublicTools.isNull(timeEnd)?"～":timeEnd));

        // Checked rows color the name and time blue-green; unchecked rows use the black and gray
        // text colors.
        if(user.isChecked()){

            holder.checkBox.setChecked(true);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        }else {
            holder.checkBox.setChecked(false);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
        }

        //设置最后一个item的结束线条为不可见或可见
        if(position == users.size()-1)
            holder.lineEnd.setVisibility(View.GONE);
        else
            holder.lineEnd.setVisibility(View.VISIBLE);

        //加载用户头像
        Glide.with(context)
                .load(user.getPhoto())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_photo_man)
                .circleCrop()
                .into(holder.photoView);

        // The handler uses the position and user captured at bind time. It sets the flag to the
        // opposite of that user's current state, rebinds the row so the colors update, and only
        // then notifies the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                users.get(position).setChecked(!user.isChecked());
                notifyItemChanged(position);
                listener.OnClickItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
