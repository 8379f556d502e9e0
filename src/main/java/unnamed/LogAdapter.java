/*
 * Shows log rows in a RecyclerView where parent entries and their expanded children share one flat
 * list, told apart by isChild. Binding formats the time, row index and operation type, and draws
 * connector lines for child rows. Tapping a collapsed parent copies its child records into the
 * list right after it through insertChildren. Tapping an open parent, or any of its children,
 * removes them again through removeChildren, so the list and each parent's isOpen flag must stay
 * in step.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Log;
import com.dravovia.notepad.entity.E_LogChild;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder>{

    /**
     * Changed in place by expanding and collapsing; children sit directly after their parent.
     */
    public List<E_Log> logs;

    public Context context;

    public LogAdapter(Context context, List<E_Log> logs) {
        this.logs = logs;
        this.context = context;
    }

    public class LogViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView,typeView,contentView,indexView;
        public View lineTop,lineButton;
        public CheckBox arrowBox;

        public LogViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.ad_log_tv_time);
            typeView = view.findViewById(R.id.ad_log_tv_type);
            indexView = view.findViewById(R.id.ad_log_tv_index);
            contentView = view.findViewById(R.id.ad_log_tv_context);
            view.findViewById(R.id.ad_log_ll_main);
            lineTop = view.findViewById(R.id.ad_log_view_lineTop);
            lineButton = view.findViewById(R.id.ad_log_view_lineButton);
            arrowBox = view.findViewById(R.id.ad_log_cb_arrows);

        }
    }

    @NonNull
    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // 1001 为父项视图类型
        if(viewType == 1001){
            // View type 1001 from getItemViewType selects the parent layout; every other type gets
            // the child layout.
            view = LayoutInflater.from(context).inflate(R.layout.ad_log,null,false);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.ad_log_child,null,false);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        return new LogViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull final LogViewHolder holder, int position) {

        final E_Log log = logs.get(position);

        if(!PublicTools.isNull(log.getCreate_time())){

            // Drops the first five characters of the stored time string before showing it.
            String time = log.getCreate_time().substring(5);
            holder.timeView.setText(time);
        }else {
            holder.timeView.setText("");
        }
        holder.contentView.setText(log.getContent());

        // For types 0 and 3 the zero-based item_index is shown as a row number or as a pair: index
        // 5 reads 第6行 on a single line, or 3-2 otherwise (5/2+1 and 5%2+1).
        if(log.getData_type() == 0 || log.getData_type() == 3){

            if(log.isSingleLine){
                holder.indexView.setText("第"+(log.getItem_index()+1)+"行");
            }else {

                int pai = log.getItem_index()/2+1;
                int suan = log.getItem_index()%2+1;
                holder.indexView.setText(pai+"-"+suan);
            }
            holder.indexView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        }else {
            holder.indexView.setText(log.getItem_index()+1+"行");
            holder.indexView.setTextColor(context.getResources().getColor(R.color.colorRedMoney));
        }

        String type = "";
        // Type 3 and any other unlisted type leave the label empty.
        switch (log.getData_type()){
            case 0:
                type = "【记账修改】";
                break;
            case 1:
                type = "-进货操作-";
                break;
            case 2:
                type = "<开支调整>";
                break;
            default:
                break;
        }

        holder.typeView.setText(type);

        if(log.getIsChild() == 1){
            // isStart picks the connector lines: 0 shows the bottom only, 1 both, 2 the top only,
            // 3 neither. Other values leave the recycled view's visibility as it was.
            switch (log.getIsStart()){
                case 0:

                    holder.lineTop.setVisibility(View.GONE);
                    holder.lineButton.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.lineTop.setVisibility(View.VISIBLE);
                    holder.lineButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.lineTop.setVisibility(View.VISIBLE);
                    holder.lineButton.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.lineTop.setVisibility(View.GONE);
                    holder.lineButton.setVisibility(View.GONE);
                    break;
            }
        }

        if(log.getIsOpen() == 1){
            holder.arrowBox.setText("缩回");
            holder.arrowBox.setChecked(true);
        }else {
            holder.arrowBox.setChecked(false);
            holder.arrowBox.setText("展开");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bind-time position can be out of date after rows are inserted or removed
                // above, so the current adapter position is read on each click and ignored when it
                // is missing or past the end.
                int position = holder.getAdapterPosition();

                if(position >= logs.size() || position == RecyclerView.NO_POSITION){
                    return;
                }

                // A tap on a child collapses its parent, found by scanning upward to the nearest
                // non-child row; if none is found, row 0 is used.
                if(logs.get(position).getIsChild()!=0){
                    // 向上查找父项，找不到时取第一项
                    int parentPosition = 0;
                    for(int i = position-1;i>=0;i--){
                        if(logs.get(i).getIsChild() == 0){
                            parentPosition = i;
                            break;
                        }
                    }

                    logs.get(parentPosition).setIsOpen(0);
                    removeChildren(parentPosition);


                }else {
                    if(logs.get(position).getIsOpen() == 1){
                        removeChildren(position);
                        logs.get(position).setIsOpen(0);
                    }else{

                        // A parent without children is neither expanded nor marked open.
                        if(log.getList_child() == null || log.getList_child().size() <= 0){
                            return;
                        }

                        insertChildren(position, log.getList_child());
                        logs.get(position).setIsOpen(1);
                    }

                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {

        // Rows with isChild 0 are parents (1001); anything else is a child (1002).
        if(logs.get(position).getIsChild() == 0){
            return 1001;
        }else {
            return 1002;
        }
    }

    //插入子项
    public final void insertChildren(int position,List<E_LogChild> list_child){

        // Each E_LogChild is copied into a new E_Log marked as a child and inserted in order after
        // the parent. For a parent at row 2 with three children, the new rows land at 3, 4 and 5
        // and the range refresh covers rows 2 to 5. Exceptions are logged, and the list keeps
        // whatever was inserted before the failure.
        try {
            for(int i = 0;i<list_child.size();i++){

                E_Log log = new E_Log();

                E_LogChild orderSubfunBean = list_child.get(i);
                log.setContent(orderSubfunBean.getContent());
                log.setCreate_time(orderSubfunBean.getCreate_time());
                log.setUser_name(orderSubfunBean.getUser_name());
                log.setBook_id(orderSubfunBean.getBook_id());
                log.setPage_id(orderSubfunBean.getPage_id());
                log.setData_type(orderSubfunBean.getData_type());
                log.setItem_index(orderSubfunBean.getItem_index());
                log.setOperate_type(orderSubfunBean.getOperate_type());
                log.setIsStart(orderSubfunBean.getIsStart());
                log.setIsChild(1);//设置当前选项为子项
                log.setIsChecked(0);//设置新增的item默认未选择
                logs.add(position+1+i,log);
                notifyItemInserted(position+1+i);
            }

            notifyItemRangeChanged(position,list_child.size()+1);
        }catch (Exception e){
            Logs.e("ssss","列表操作异常: "+e.toString());
        }

    }

    //删除子项
    public final void removeChildren(final int position){

        try {
            //获取删除的子选项的数量
            int size = logs.get(position).getList_child().size();

            // The loop runs as many times as the parent has children and always removes at
            // position+1, since later rows shift up after each removal; a non-child row at that
            // spot is left in place.
            for(int i = 0;i<size;i++){

                //循环删除大项position后面的子选
                if(logs.get(position+1).getIsChild()==1)
                {
                    logs.remove(position+1);
                    notifyItemRemoved(position+1);
                }
            }

            // Refreshes the parent and the rows that now follow it. A null child list or a lookup
            // past the end throws, and the exception is only logged.
            notifyItemRangeChanged(position,size+1);
        }catch (Exception e){
            Logs.e("ssss",e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }
}
