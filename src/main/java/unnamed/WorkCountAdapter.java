/*
 * Lists summary rows, each showing a name, an explanation, an amount and a two-column grid of
 * child name and amount pairs. How the amount is written depends on the row's name: certain names
 * show it with a unit, no amount, or no arrow. Its colour depends on the row's position in the
 * list. A tap on a row passes the bound position to the listener set through setClickListener.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_WorkCount2;
import com.dravovia.notepad.entity.E_WorkDataChild;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class WorkCountAdapter extends RecyclerView.Adapter<WorkCountAdapter.WorkCountViewHolder> {

    public List<E_WorkCount2> e_workCountList;
    public Context context;
    public OnItemClickListener clickListener;
    /**
     * Receives the adapter position the row had when it was last bound.
     */
    public interface OnItemClickListener{
        void OnClickItem(int position);
    }

    public WorkCountAdapter(Context mcontext, List<E_WorkCount2> e_workCountLists) {
        e_workCountList = e_workCountLists;
        context = mcontext;
    }

    @Override
    public WorkCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML root's params, so full width and content
        // height are set explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_worker_data, null, false);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new WorkCountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkCountViewHolder holder, final int position) {
        E_WorkCount2 e_workCount = e_workCountList.get(position);
        holder.nameView.setText(e_workCount.getName());
        holder.explainView.setText(e_workCount.getExplain());
        // The name checks guard against null first, since rows without a name fall through to the
        // currency-formatted default.
        if (e_workCount.getName()!=null&&e_workCount.getName().equals("修改记录")){
            holder.moneyView.setText(PublicTools.formatDoubleAsLength(e_workCount.getMoney()) + PublicTools.notNull(e_workCount.getUnit()));
        }else if (e_workCount.getName()!=null&&e_workCount.getName().equals("框子统计")){
            holder.moneyView.setText("");
        } else {
            holder.moneyView.setText(Html.fromHtml("<small>￥</small>" + PublicTools.formatDoubleAsLength(e_workCount.getMoney())));
        }
        // Rows named 总结余 or 框子统计 lose the right arrow; every other row gets it, and clearing it
        // here stops a recycled holder keeping the wrong icon.
        if (e_workCount.getName()!=null&&(e_workCount.getName().equals("总结余")||e_workCount.getName().equals("框子统计"))){
            holder.moneyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_arrows_right2);
            holder.moneyView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        //金额颜色按行位置区分
        switch (position) {
            // Positions 0 to 4 set a colour. From position 5 on, the amount gets the layout's
            // original colour back.
            case 0:
                holder.moneyView.setTextColor(Color.parseColor("#00BA57"));
                break;
            case 1:
                holder.moneyView.setTextColor(Color.parseColor("#E35656"));
                break;
            case 2:
                holder.moneyView.setTextColor(Color.parseColor("#2A82E4"));
                break;
            case 3:
                holder.moneyView.setTextColor(Color.parseColor("#AC33C1"));
                break;
            case 4:
                holder.moneyView.setTextColor(Color.parseColor("#FF8D1A"));
                break;
            default:
                holder.moneyView.setTextColor(holder.defaultMoneyColors);
                break;
        }
        // The child grid is rebuilt on every bind from this row's list.
        bindChildList(holder.childRecycler, e_workCount.getList_child());

        // The listener is called without a null check, so setClickListener must be called before
        // any row can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.OnClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return e_workCountList.size();
    }

    //绑定子控件
    public final void bindChildList(RecyclerView childRecycle, List<E_WorkDataChild> list_child){
        RecyclerView.Adapter adapter = new BaseRecyclerAdapter<E_WorkDataChild>(context,list_child,R.layout.ad_worker_data_child) {
            @Override
            public void convert(CommonViewHolder holder, E_WorkDataChild data, int position) {
                TextView nameView = (TextView) holder.getView(R.id.ad_worker_data_child_tv_name);
                TextView moneyView = (TextView) holder.getView(R.id.ad_worker_data_child_tv_money);
                nameView.setText(data.getName());
                moneyView.setText(PublicTools.formatDoubleAsLength(data.getMoney()));
            }
        };
        childRecycle.setLayoutManager(new WrapContentGridLayoutManager(context,2));
        childRecycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener mclicklistener){
        clickListener=mclicklistener;
    }
    public class WorkCountViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;//项目名
        public RecyclerView childRecycler;//子控件
        public TextView explainView;//说明
        public TextView moneyView;//金额
        /**
         * Captured at creation, before any bind changes the colour, so the default case in binding
         * can restore the colour the layout defines.
         */
        private final ColorStateList defaultMoneyColors;
        public WorkCountViewHolder(View itemView){
            super(itemView);
            nameView=itemView.findViewById(R.id.ad_worker_data_tv_name);
            childRecycler=itemView.findViewById(R.id.ad_worker_data_recycler_data);
            explainView=itemView.findViewById(R.id.ad_worker_data_tv_explain);
            moneyView=itemView.findViewById(R.id.ad_worker_data_tv_money);
            defaultMoneyColors=moneyView.getTextColors();
            // Added once in the constructor rather than on each bind, so recycled rows do not
            // stack decorations.
            SpacingDecoration itemDecoration = new SpacingDecoration(14, 4);
            childRecycler.addItemDecoration(itemDecoration);//添加分割线
        }
    }
}
