/*
 * RecyclerView adapter that renders E_Verify entries as ad_verify rows and lets the user select
 * and edit them in place. onBindViewHolder builds each row from its entry: the icon comes from
 * type, the colors and cursor from isChecked, the money format from the name, a split month and
 * day block from hasTime, and the money colors from canEdit. Click handlers on the time block, the
 * name and the money area either call the VerifyListener or wire a number keypad that writes money
 * straight into the shared list entry. All three handlers do nothing while pageData reports is_end
 * as 1.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_Verify;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.MyDialogNumberKeypad;

import java.util.List;

/**
 * 类描述：声明一个自定义适配器，继承RecyclerView.adapter<VH>,VH为自己创建的ViewHolder
 */
public class VerifyAdapter extends RecyclerView.Adapter<VerifyAdapter.VerifyHolder>{

    /**
     * Only the list reference is stored, and both the date filling during binding and the keypad
     * edits write into its entries, so the caller sees those changes in its own list.
     */
    public List<E_Verify> verifies;
    public Context context;
    /**
     * pageData stays null unless setPageData is called; null keeps every row clickable, and only
     * getIs_end() == 1 locks them.
     */
    public E_PageData pageData;

    //定义一个接口，类型为VerifyListener的监听器。
    public VerifyListener listener;

    //通过构造方法传入上下文和数据
    public VerifyAdapter(Context context, List<E_Verify> verifies) {
        this.verifies = verifies;
        this.context = context;
    }
    /*
    ViewHolder为表示每一个Item对应的ViewHolder实例，
    继承RecyclerView.ViewHolder，
    在VerifyHolder中获取Item中需要用到的组件的实例，并为每一个属性定义一个get方法，
    这样可以在其他方法中通过此方法，获取到此VerifyHolder中对应的属性。*/
    public class VerifyHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView typeIcon;
        public TextView dayView, monthView;
        public LinearLayout timeLayout;
        public TextView unitView,moneyText;
        public View moneyView;
        public ConstraintLayout moneyLayout;
        public View cursorView;
        /**
         * All ten child views are looked up once per holder here, so binding does no view lookups.
         */
        public VerifyHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.ad_verify_tv_name);
            typeIcon = (ImageView) itemView.findViewById(R.id.ad_verify_img_type);
            dayView = (TextView) itemView.findViewById(R.id.ad_verify_tv_day);
            monthView = (TextView) itemView.findViewById(R.id.ad_verify_tv_month);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.ad_verify_ll_time);
            moneyView=(View)itemView.findViewById(R.id.ad_verify_view_money);
            unitView=(TextView)itemView.findViewById(R.id.ad_verify_tv_unit);
            moneyText=(TextView)itemView.findViewById(R.id.ad_verify_tv_money);
            moneyLayout=(ConstraintLayout)itemView.findViewById(R.id.ad_verify_cl_money);
            cursorView=(View)itemView.findViewById(R.id.ad_verify_img_inputCursor);
        }
        public TextView getNameView() {
            return nameView;
        }
        public ImageView getTypeIcon() {
            return typeIcon;
        }

        public TextView getDayView() {
            return dayView;
        }

        public TextView getMonthView() {
            return monthView;
        }

        public LinearLayout getTimeLayout() {
            return timeLayout;
        }

        public View getMoneyView() {
            return moneyView;
        }

        public TextView getUnitView() {
            return unitView;
        }

        public TextView getMoneyText() {
            return moneyText;
        }

        public ConstraintLayout getMoneyLayout() {
            return moneyLayout;
        }

        public View getCursorView() {
            return cursorView;
        }
    }
    //创建条目布局，并通过VerifyHolder保存条目中所需的控件，方便后续操作。

    @Override
    public VerifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML layout params, so the next line sets full
        // width and wrapped height.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ad_verify,null,false);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VerifyHolder(itemView);
    }

    /*
    通过调用上面提到的VerifyHolder实例中的get方法，对每个条目中的组件中进行赋值，调用verify中的get方法，取出相应的文字信息，进行显示
    */
    @Override
    public void onBindViewHolder(@NonNull VerifyHolder holder, final int position) {
        //获取到verifies中的元素
        final E_Verify verify = verifies.get(holder.getAdapterPosition());
        /*
        首先判断记录的名字是否为空，或者为加号
        如果为空，或者为加号，则设置图标和单位不可见，否则，设置可见
        */
        if(!PublicTools.isNull(verify.getName())&&!verify.getName().equals("+")){
            holder.getTypeIcon().setVisibility(View.VISIBLE);
            holder.getUnitView().setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the space of the icon and unit, so rows named "+" or with no name
            // stay aligned with the rest.
            holder.getTypeIcon().setVisibility(View.INVISIBLE);
            holder.getUnitView().setVisibility(View.INVISIBLE);
        }
        /*
        判断是否选中，
        如果选中，就将其背景及字体颜色改变，并设置光标可见，否则与上面相反
        */
        if(verify.getIsChecked() == 1){
            holder.getNameView().setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.getNameView().setBackgroundColor(context.getResources().getColor(R.color.colorBlueGreen));
            holder.getCursorView().setVisibility(View.VISIBLE);
        }else{
            holder.getNameView().setTextColor(context.getResources().getColor(R.color.colorGray_tv));
            holder.getNameView().setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            // The cursor is GONE rather than INVISIBLE when the entry is unchecked, so it takes no
            // space in unchecked rows.
            holder.getCursorView().setVisibility(View.GONE);
        }
        //将对应的显示结果设置成verify中对应的Name
        holder.getNameView().setText(verify.getName());
        //收入、开支、进货、赊欠、收账按formatDoubleAsLength显示金额，其余按notZero显示
        if(!"收入".equals(PublicTools.notNull(verify.getName())) && !"开支".equals(PublicTools.notNull(verify.getName()))&&
                !"进货".equals(PublicTools.notNull(verify.getName())) &&!"赊欠".equals(PublicTools.notNull(verify.getName())) &&!"收账".equals(PublicTools.notNull(verify.getName()))){
            // For names outside the five fixed ones the text comes from notZero, the same form the
            // keypad starts from, so typed digits are added to exactly what is shown.
            holder.getMoneyText().setText(PublicTools.notZero(verify.getMoney()));
        }else{
            holder.getMoneyText().setText(PublicTools.formatDoubleAsLength(verify.getMoney()));
        }
        //定义一个图片，根据相对应的类型设置加减对应图标显示
        Bitmap bitmap = null;
        // Type 0 shows the minus icon, 1 the plus icon, and any other value, for example 2 or -1,
        // the ic_null icon.
        if(verify.getType() == 0){
            bitmap= BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_minus);
        }else if(verify.getType() == 1){
            bitmap= BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_add);
        }else{
            bitmap= BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_null);
        }
        holder.getTypeIcon().setImageBitmap(bitmap);
        //判断是否显示日期
        if(verify.getHasTime() == 1){
            // When hasTime is 1 but the day is empty, the current date in MM-dd form is used for
            // the display.
            String time = verify.getDay();
            if(PublicTools.isNull(time)){
                //返回当天日期，按指定格式
                time = PublicTools.getDateTime("MM-dd");
            }
            //按最后一个“-”拆分月和日
            int index = time.lastIndexOf("-");
            //初始化月和日部分
            String date = "";
            String timeResult = "";
            // Without a "-" the index is -1, so month and day both stay empty; because the split
            // is at the last "-", a text such as A-B-C shows A-B as the month and C as the day.
            if(index >= 0){
                date = time.substring(0,index);
                timeResult = time.substring(index + 1);
            }
            holder.getDayView().setText(timeResult);
            // Writing the day back stores a filled-in current date in the entry, so later binds
            // and the caller see the same day rather than a new lookup.
            verifies.get(position).setDay(time);
            //set month
            if(!TextUtils.isEmpty(date) && date.startsWith("0") && date.length() > 1){
                // Only one leading zero is dropped, so a month part "09" shows as "9", while "10"
                // or a lone "0" stays as it is.
                holder.getMonthView().setText(date.substring(1));
            }else{
                holder.getMonthView().setText(date);
            }
            holder.getTimeLayout().setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the date block's space, so rows with and without dates line up.
            holder.getTimeLayout().setVisibility(View.INVISIBLE);
        }
        /*
       * 如果可编辑，则改变金额及单位的字体颜色，并显示金额视图
       * */
        if(verify.getCanEdit() == 1){
            // canEdit changes only the colors and the moneyView visibility; it does not block the
            // money click, which depends on pageData and the name instead.
            holder.getMoneyText().setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            holder.getUnitView().setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            holder.getMoneyView().setVisibility(View.VISIBLE);
        }else{
            holder.getMoneyText().setTextColor(context.getResources().getColor(R.color.colorGray_tv));
            holder.getUnitView().setTextColor(context.getResources().getColor(R.color.colorGray_tv));
            holder.getMoneyView().setVisibility(View.INVISIBLE);
        }
        holder.getTimeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //是否可编辑
                if(pageData != null && pageData.getIs_end() == 1){
                    return;
                }
                // hasTime is checked again at click time on the entry captured at bind, so rows
                // without a date never call OnClickTime; the position is read through
                // getAdapterPosition, so it follows the row if items have moved since binding.
                if(verify.getHasTime() == 1){
                    listener.OnClickTime(holder.getAdapterPosition());
                }
            }
        });
        holder.getNameView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //是否可编辑
                if(pageData != null && pageData.getIs_end() == 1){
                    return;
                }
                // listener is called without a null check, so it must be set before rows are
                // clicked. Only this row is marked and recolored here; every other row keeps its
                // isChecked value and colors until those are changed and the row is bound again.
                listener.OnClickName(holder.getAdapterPosition());
                verify.setIsChecked(1);
                holder.getNameView().setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.getNameView().setBackgroundColor(context.getResources().getColor(R.color.colorBlueGreen));
            }
        });
        holder.getMoneyLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //是否可编辑
                if(pageData != null && pageData.getIs_end() == 1){
                    return;
                }
                // Rows with an empty name, with "+" or with any of the five fixed names never
                // reach the keypad from this handler.
                if(PublicTools.isNull(verify.getName()) || verify.getName().equals("+")
                        || verify.getName().equals("开支") || verify.getName().equals("进货")
                        ||verify.getName().equals("收入") ||verify.getName().equals("赊欠")
                        ||verify.getName().equals("收账")){
                    return;
                }
                // The blinking, visible cursor marks the row as the one being edited before the
                // keypad callbacks are set up.
                Animation cursor = AnimationUtils.loadAnimation(context,R.anim.anim_cursor);
                holder.getCursorView().startAnimation(cursor);
                holder.getCursorView().setVisibility(View.VISIBLE);
                showNumberKeypad(holder,holder.getAdapterPosition());

            }
        });

    }

    @Override
    public int getItemCount() {
        return verifies.size();
    }

    /*
    定义一个接口，实现相关的属性监听
    */
    public interface VerifyListener{
        public void OnClickName(int position);

        public void OnClickTime(int position);

    }

    public void setListener(VerifyListener listener) {
        this.listener = listener;
    }

    public void setPageData(E_PageData pageData) {
        // Takes effect without a rebind, since each click handler reads pageData when it runs.
        this.pageData = pageData;
    }

    /**
     * 通过数字键盘编辑条目金额
     * @param holder view holder
     * @param position index position
     */
    public final void showNumberKeypad(final VerifyHolder holder, final int position){
        // A new keypad object is built on every call, and its callbacks capture this holder and
        // position, reading and writing the list entry at that position on every key.
        MyDialogNumberKeypad keypad = new MyDialogNumberKeypad();
        keypad.setOnSelectListener(new MyDialogNumberKeypad.OnSelectListener() {
            @Override
            public void onClickNumber(int number) {
                // Digits are ignored once the money is above 10000000; a value of exactly 10000000
                // still accepts one more digit.
                if(verifies.get(position).getMoney() > 10000000){
                    return;
                }
                // The digit is appended to the notZero text and parsed back with stringToDouble;
                // if notZero gives "12", pressing 5 stores 125 and shows "125". If the parse
                // throws, the error is logged and both the money and the text stay unchanged.
                String value = PublicTools.notZero(verifies.get(position).getMoney());
                value = value+number;
                try{
                    verifies.get(position).setMoney(PublicTools.stringToDouble(value));
                    holder.getMoneyText().setText(value);
                }catch(Exception e){
                    Logs.e("ssss",e.toString());
                }
            }

            @Override
            public void onClickMinus() {

            }

            @Override
            public void onSure() {

            }

            @Override
            public void onClickDelete() {
                String value = PublicTools.notZero(verifies.get(position).getMoney());
                try{
                    // Deleting from text of one character or less falls back to "0", so "5"
                    // becomes "0" while "125" becomes "12"; the trimmed string is shown as it is,
                    // without re-formatting.
                    if(value.length() <= 1){
                        value = "0";
                    }else{
                        value = value.substring(0,value.length()-1);
                    }
                    verifies.get(position).setMoney(PublicTools.stringToDouble(value));
                    holder.getMoneyText().setText(value);
                }catch(Exception e){
                    Logs.e("ssss",e.toString());
                }
            }

            @Override
            public void onDismiss() {
                // Rebinding the row restores its colors and cursor visibility from the entry's
                // isChecked and redraws the money in the format chosen during binding.
                notifyItemChanged(position);
            }
        });
    }
}
