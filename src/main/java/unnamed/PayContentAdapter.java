/*
 * Shows payment entries in a RecyclerView as one flat list, where parent rows (isChild 0) can
 * expand to show child rows (isChild 1) inserted directly beneath them. Expanding first runs
 * collapseAll, which removes every child row and marks each parent closed; insertChildren then
 * builds rows from the parent's child list, while collapsing a single parent uses removeChildren.
 * The clickable flag switches roles: when false a row tap toggles expansion, when true a long
 * press on the name reports the position, and tapping the amount toggles in either case. The list
 * passed in is modified in place.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_PayContent;
import com.dravovia.notepad.entity.E_PayContentChild;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class PayContentAdapter extends RecyclerView.Adapter<PayContentAdapter.PayContentViewHolder>
{
    public Context context;//上下文
    public List<E_PayContent> items;
    /**
     * True enables the name long-press callback; false enables expanding and collapsing on a row
     * tap.
     */
    public boolean clickable = true;

    /**
     * Called without a null check, so it must be set before a long press happens while clickable
     * is true.
     */
    public OnLongPressListener longPressListener;

    public PayContentAdapter(Context context, List<E_PayContent> list, boolean clickable){
        this.items = list;
        this.context = context;
        this.clickable = clickable;
    }

    @Override
    public int getItemViewType(int position) {
        // 1001 marks parent rows and 1002 child rows; onCreateViewHolder picks the layout from
        // this value.
        return items.get(position).getIsChild() == 0 ? 1001 : 1002;
    }

    /**
     * Each child becomes a new unchecked child row with its name, amount and create time, placed
     * after the parent in order: with index 3 and two children the rows land at 4 and 5, and the
     * range refresh covers rows 3 to 5 so the parent redraws too. childList must hold
     * E_PayContentChild objects; any exception is logged, and rows already inserted stay.
     */
    public final void insertChildren(int index, List childList) {
        //插入子项

        try
        {
            int i = 0;

            for(; i < childList.size(); ++i) {

                E_PayContent content = new E_PayContent();

                E_PayContentChild child = (E_PayContentChild)childList.get(i);

                content.setPay_name(child.getName());
                content.setMoney(child.getPay_money());
                content.setCreateTime(child.getCreate_time());
                content.setIsChild(1);
                content.setIsChecked(0);

                items.add(index + 1 + i, content);
                notifyItemInserted(index + 1 + i);

            }

            notifyItemRangeChanged(index, childList.size()+1);
        }

        catch (Exception e)
        {
            Logs.e("ssss", "列表操作异常: " + e.toString());
        }
    }

    /**
     * Removes up to as many rows as the parent's child list has entries, always taking the row
     * right after index while it is a child row: a parent at 2 with children at 3, 4 and 5 loses
     * row 3 three times. Removal stops once a parent row follows, any exception is logged rather
     * than thrown, and isOpen is left for the caller to reset.
     */
    public final void removeChildren(int index) {
        //删除子项

        try
        {
            E_PayContent content = items.get(index);

            List childList = content.getList_child();

            int i = 0;


            for(; i < childList.size(); ++i) {

                if (items.get(index + 1).getIsChild() == 1) {
                    items.remove(index + 1);
                    notifyItemRemoved(index + 1);
                }
            }

            notifyItemRangeChanged(index, childList.size()+1);



        }
        catch (Exception e)
        {
            Logs.e("ssss", e.toString());
        }
    }

    /**
     * Removes every child row and closes every parent, returning where the row at index ends up:
     * for rows P0, C1, C2, P3 and index 3, removing C2 and C1 lowers pos to 1. Walking backwards
     * keeps the indices not yet visited valid after each removal.
     */
    public final int collapseAll(int index) {
        //全部收起

        int pos = index;

        // The loop runs down to 0, so every row is visited.
        for(int i = items.size() - 1; i >= 0; --i) {

            E_PayContent content_temp = items.get(i);

            if (content_temp.getIsChild() == 1) {

                items.remove(i);
                notifyItemRemoved(i);
                notifyItemChanged(i);

                if (i < pos) --pos;
            }

            else {
                content_temp.setIsOpen(0);
                notifyItemChanged(i);
            }

        }

        return pos;
    }

    @NonNull
    @Override
    public PayContentAdapter.PayContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater lif = LayoutInflater.from(context);
        View view;

        // Any view type other than 1001 gets the child layout.
        if (viewType != 1001){
           view = lif.inflate(R.layout.ad_pay_content_child, null, false);
        }

        else{
            view = lif.inflate(R.layout.ad_pay_content, null, false);
        }

        // Inflating with a null parent drops the root layout params, so full width and wrapped
        // height are set here.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        return new PayContentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void onBindViewHolder(@NonNull PayContentAdapter.PayContentViewHolder holder, int position) {

        E_PayContent item = items.get(position);

        holder.getNameView().setText(PublicTools.notNull(item.getPay_name()));

        //临时数据不为空,对比显示信息
        if (PublicTools.isNull(item.getTemporaryData()) == false){

            String tmp_money = PublicTools.formatDoubleAsLength(item.getMoney()) +
                    "<font color='#00baad'>" + item.getTemporaryData() + " 元</font>";

            holder.getMoneyView().setText(Html.fromHtml(tmp_money));
        }

        //临时数据为空
        else{

            // Positive child amounts get a leading '+', negative amounts are red, and zero shows
            // '0元' only for a named row, so an unnamed row shows no amount.
            if (item.getMoney() != 0) {

                if (item.getMoney() > 0) {

                    if (item.getIsChild() == 1) {
                        holder. getMoneyView().setText("+" + PublicTools.formatDoubleAsLength(item.getMoney()) + "元");
                    }

                    else{
                        holder.getMoneyView().setText(PublicTools.formatDoubleAsLength(item.getMoney()) + "元");
                    }

                    holder.getMoneyView().setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
                }

                else{
                    holder.getMoneyView().setText(PublicTools.formatDoubleAsLength(item.getMoney()) + "元");
                    holder.getMoneyView().setTextColor(context.getResources().getColor(R.color.colorRed));
                }

            }

            else {

                if (PublicTools.isNull(item.getPay_name()) == false){
                    holder.getMoneyView().setText("" + 0 + "元");
                }

                else{
                    holder.getMoneyView().setText("");
                }

                holder.getMoneyView().setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
            }

        }

        // The expand checkbox is shown only for rows with a non-empty name.
        if (item.getPay_name() == null || item.getPay_name().equals("")){
            holder.getOpenCheckBox().setVisibility(View.GONE);
        }

        else{
            holder.getOpenCheckBox().setVisibility(View.VISIBLE);
        }

        String create_time = PublicTools.notNull(item.getCreateTime());
        if (create_time.length()>0) {

            // Slashes become dashes, then the text from after the first '-' up to the last ':' is
            // kept, so 'yyyy/MM/dd HH:mm:ss' shows as 'MM-dd HH:mm'; a non-empty time needs a ':'
            // or substring throws.
            create_time = create_time.replace("/", "-");
            create_time = create_time.substring(create_time.indexOf("-")+1, create_time.lastIndexOf(":"));
            holder.getTimeView().setText("" + create_time);
        }

        else{
            holder.getTimeView().setText("");
        }

        // A checked row gets the frame on the name when gridIndex is 0 and on the amount
        // otherwise; unchecked rows clear both.
        if (item.getIsChecked() ==1){

            if (item.getGridIndex() == 0){
                holder.getNameView().setBackground(context.getResources().getDrawable(R.drawable.layer_frame_write));
                holder.getMoneyView().setBackground(context.getResources().getDrawable(R.drawable.shape_bg_null));
            }

            else{
                holder.getMoneyView().setBackground(context.getResources().getDrawable(R.drawable.layer_frame_write));
                holder.getNameView().setBackground(context.getResources().getDrawable(R.drawable.shape_bg_null));
            }

        }

        else {
            holder.getMoneyView().setBackground(context.getResources().getDrawable(R.drawable.shape_bg_null));
            holder.getNameView().setBackground(context.getResources().getDrawable(R.drawable.shape_bg_null));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Row taps only expand or collapse while clickable is false; the position is read
                // at click time because inserts and removals shift rows after binding.
                if (!PayContentAdapter.this.clickable){

                    int pos = holder.getAdapterPosition();

                    if (pos < items.size() && pos >= 0){

                        if ((items.get(pos)).getIsChild() == 0) {

                            if ( items.get(pos).getIsOpen()== 1) {
                                PayContentAdapter.this.removeChildren(pos);
                                items.get(pos).setIsOpen(0);
                            }

                            else {
                                // collapseAll returns the parent's index after the child rows
                                // above it are gone, so the new children go right below it.
                                pos = PayContentAdapter.this.collapseAll(pos);
                                List childList = item.getList_child();

                                if (childList != null && childList.size() > 0) {
                                    insertChildren(pos, childList);
                                    items.get(pos).setIsOpen(1);
                                }
                            }
                        }
                    }
                }

            }
        });


        holder.getNameView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The long press is never consumed (false in both branches), so other handlers
                // still receive it.
                if (PayContentAdapter.this.clickable){

                    Log.d("ssss","onLongClick: 长按");
                    longPressListener.onLongPress(holder.getAdapterPosition());

                    return false;
                }

                else{
                    return false;
                }
            }
        });

        // Set on every bind because recycled holders keep the previous row's checkbox state.
        holder.getOpenCheckBox().setChecked(item.getIsOpen() == 1 ? true : false);

        //MoneyView的点击事件,展开或收起子项并同步openCheckBox
        holder.getMoneyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the row tap, this works whatever clickable is, and it also updates the
                // checkbox directly.
                int pos = holder.getAdapterPosition();

                if (pos >= 0 && pos < items.size()){

                    if ((items.get(pos)).getIsChild() == 0) {

                        if ( items.get(pos).getIsOpen()== 1) {
                            PayContentAdapter.this.removeChildren(pos);
                            items.get(pos).setIsOpen(0);
                            holder.getOpenCheckBox().setChecked(false);
                        }

                        else {
                            pos = PayContentAdapter.this.collapseAll(pos);
                            List childList = item.getList_child();

                            if (childList != null && childList.size() > 0) {
                                insertChildren(pos, childList);
                                items.get(pos).setIsOpen(1);
                                holder.getOpenCheckBox().setChecked(true);
                            }
                        }
                    }
                }
            }
        });

    }

    public void setClickable(boolean clickable) {

        this.clickable = clickable;

        if (clickable == true){

            // 999 means no open parent was found; the scan keeps the last open parent, which is
            // then closed and has its child rows removed.
            int selectIndex = 999;

            for (int i=0;i<items.size();i++){
                E_PayContent item = items.get(i);

                if (item.getIsChild() == 0){
                    if (item.getIsOpen() == 1){
                        selectIndex = i;
                    }
                }

            }

            if (selectIndex != 999){
                items.get(selectIndex).setIsOpen(0);
                notifyItemChanged(selectIndex);
                removeChildren(selectIndex);
            }
        }
    }

    public void setLongPressListener(OnLongPressListener onLongPressListener){
        this.longPressListener = onLongPressListener;
    }

    public interface OnLongPressListener{
        void onLongPress(int position);
    }


    /**
     * Parent and child rows share this holder, so both layouts must contain these four ids.
     */
    public  class PayContentViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public TextView moneyView;
        public TextView timeView;
        public CheckBox openCheckBox;

        public PayContentViewHolder(View item) {
            super(item);
            this.nameView = item.findViewById(R.id.ad_pay_content_tv_name);
            this.moneyView = item.findViewById(R.id.ad_pay_content_tv_money);
            this.timeView = item.findViewById(R.id.ad_pay_content_tv_time);
            this.openCheckBox = item.findViewById(R.id.ad_pay_content_cb_open);
        }


        public TextView getNameView(){
            return nameView;
        }

        public TextView getMoneyView(){
            return moneyView;
        }

        public CheckBox getOpenCheckBox(){
            return  openCheckBox;
        }

        public TextView getTimeView(){
            return timeView;
        }
    }

}
