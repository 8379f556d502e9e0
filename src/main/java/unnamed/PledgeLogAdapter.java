/*
 * Binds a list of E_PledgeLog records to rows of the ad_pledge_log layout and builds each row's
 * summary as an HTML string shown through Html.fromHtml. A record with getIsBack() equal to 1 is a
 * return. Without detail entries, its return summary uses the record's own number and price less
 * the debt deduction. With detail entries, it groups them and totals each group. Any other record
 * is a rental, which shows count and total and a credit marker when a debt id is set. Row clicks
 * are passed by position to the listener set through setListener, if there is one.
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
import com.dravovia.notepad.entity.pledge.E_PledgeLog;
import com.dravovia.notepad.utils.PublicTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the caller's list reference as given, so getItemCount and binding read whatever the list
 * holds at the time, and the caller must notify the adapter after changing it.
 */
public class PledgeLogAdapter extends RecyclerView.Adapter<PledgeLogAdapter.PledgeLogHolder> {
    private List<E_PledgeLog> logs;
    private Context mContext;

    public class PledgeLogHolder extends RecyclerView.ViewHolder{
        private TextView nameText;
        private TextView timeText;
        private TextView moneyText;
        private View lineView;
        private TextView statusText;//工作状态
        public PledgeLogHolder(View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.ad_pledge_log_tv_name);
            timeText=itemView.findViewById(R.id.ad_pledge_log_tv_time);
            moneyText=itemView.findViewById(R.id.ad_pledge_log_tv_money);
            lineView=itemView.findViewById(R.id.ad_pledge_log_view_line);
            statusText = itemView.findViewById(R.id.ad_pledge_log_tv_workStatus);
        }
    }

    @Override
    public PledgeLogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the XML root's layout params are not applied, so the
        // next line sets full width and wrapped height by hand.
        View view= LayoutInflater.from(mContext).inflate(R.layout.ad_pledge_log,null,false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PledgeLogHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PledgeLogHolder holder, int position) {
        E_PledgeLog log=logs.get(position);
        String pledgeName = log.getPledgeName();
        int number = log.getNumber();
        // Number times unit price, e.g. 3 at 2.5 gives 7.5; only the rental branch uses it.
        double totalMoney = log.getNumber()*log.getPrice();
        String msg="";
        if(log.getIsBack()==1){//退货
            double returnFee=log.getDebtDeductionMoney();
            List<E_PledgeLog> pledgeInfos=log.getLogDetails();
            boolean flag=false;
            // With no detail list, the refund is number times price less the deduction; e.g. 4 at
            // 5.0 with a deduction of 6 shows 14, then the deduction of 6 is appended because it
            // is nonzero.
            if(pledgeInfos==null||pledgeInfos.isEmpty()){//未设置销账清单
                double totalReturnFee=log.getNumber()*log.getPrice();
                msg="回收"+log.getPledgeName()+"<font color='#383838'><big><b>"+log.getNumber()
                        +"</b></big></font>"+"个,"+" 退<font color='#ff5733'><big><b>"
                        +PublicTools.formatDoubleAsLength(totalReturnFee-returnFee)
                        +"</b></big></font>"+"元";
                if(returnFee!=0){
                    msg+=", 欠款抵扣"+"<font color='#2A82E4'><big><b>"
                            +PublicTools.formatDoubleAsLength(returnFee)
                            +"</b></big></font>"+"元";
                }
            }else{//设置销账清单
                msg="回收";
                // The key is the name concatenated with the price, so entries sharing both merge
                // into one group, while one name at two prices forms two groups; e.g. name A at
                // 2.0 gives key A2.0.
                Map<String,List<E_PledgeLog>> logDetails=new HashMap<>();
                for(E_PledgeLog pledgeInfo:pledgeInfos){
                    String price=pledgeInfo.getPledgeName()+pledgeInfo.getPrice();
                    if(logDetails.containsKey(price)){
                        logDetails.get(price).add(pledgeInfo);
                    }else{
                        List<E_PledgeLog> tempPledges = new ArrayList<>();
                        tempPledges.add(pledgeInfo);
                        logDetails.put(price,tempPledges);
                    }
                }
                // HashMap key order is not the order of getLogDetails, so groups may appear in the
                // message in any order.
                Iterator<String> pledgesIterator = logDetails.keySet().iterator();
                String temp="";
                double allFee=0;
                while(pledgesIterator.hasNext()){
                    List<E_PledgeLog> pledgeInfoList = logDetails.get(pledgesIterator.next());
                    int num=0;
                    double tempFee=0;
                    for(E_PledgeLog pledgeInfo:pledgeInfoList){
                        // The group's label is the name of its last entry, and its count and
                        // amount are summed over all its entries; e.g. 2 at 1.5 plus 3 at 1.5
                        // gives 5 pieces and 7.5.
                        temp=pledgeInfo.getPledgeName();
                        num+=pledgeInfo.getNumber();
                        tempFee+=pledgeInfo.getPrice()*pledgeInfo.getNumber();
                    }
                    // flag puts a comma before every group after the first.
                    msg+=flag?", "+temp:temp;
                    flag=true;
                    msg+="<font color='#383838'><big><b>"+num+"</b></big></font>"+"个";
                    msg+="<font color='#383838'><big><b>"+PublicTools.formatDoubleAsLength(tempFee)+"</b></big></font>"+"元";
                    allFee+=tempFee;
                }
                if(returnFee!=0){
                    msg+=", 欠款抵扣"+"<font color='#2A82E4'><big><b>"
                            +PublicTools.formatDoubleAsLength(returnFee)
                            +"</b></big></font>"+"元";
                }
                // The amount paid is the sum of all group amounts less the deduction; e.g. groups
                // of 10 and 5 with a deduction of 3 give 12.
                msg+=", 实付"+"<font color='#ff5733'><big><b>"+PublicTools.formatDoubleAsLength(allFee-returnFee)
                        +"</b></big></font>"+"元";
            }
        }else{//租借
            msg="租借"+pledgeName+"<font color='#383838'><big><b>"+number+"</b></big></font>"
                    +"个, 收<font color='#00baad'><big><b>"+PublicTools.formatDoubleAsLength(totalMoney)
                    +"</b></big></font>"+"元";
            // A positive debt id marks the rental as on credit and appends a red tag.
            if(log.getDebtId()>0){
                msg+="<font color='#ff5733'>"+"【赊欠】"+"</font>";
            }
            msg+="。";

        }

        holder.moneyText.setText(Html.fromHtml(msg));
        // Uses a fixed label in place of the debtor name when PublicTools.isNull reports it empty.
        holder.nameText.setText(PublicTools.isNull(log.getDebtorName())?"临客":log.getDebtorName());
        if(!PublicTools.isNull(log.getTime())){
            // Drops everything from the last colon on, e.g. 10:30:15 becomes 10:30.
            String time=log.getTime().substring(0,log.getTime().lastIndexOf(":"));
            holder.timeText.setText(time);
        }
        // Only the last row hides its divider; both branches set visibility because holders are
        // reused for other positions.
        if(position==logs.size()-1){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
        //设置文本状态
        if(log.getTime()!=null&&log.getTime().contains(PublicTools.getDay())){
            // The status label is shown only when the time string contains the value of
            // PublicTools.getDay().
            holder.statusText.setVisibility(View.VISIBLE);
        }else{
            holder.statusText.setVisibility(View.GONE);
        }
        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                    listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public PledgeLogAdapter(Context mContext, List<E_PledgeLog> list) {
        this.logs=list;
        this.mContext=mContext;
    }
    private OnLogClickListener listener;
    public void setListener(OnLogClickListener listener){
        this.listener=listener;
    }
    /**
     * Receives the adapter position of the clicked row.
     */
    public interface OnLogClickListener{
        void onClick(int position);
    }
}
