/*
 * Shows a list of StockBill records as history rows in a RecyclerView. Each row shows a time taken
 * from the note, the customer from the remark, an optional credit amount, the order number and a
 * coloured total. The reprint and delete buttons pass the row position to a BillActionListener.
 * That listener is set separately through setListener and must be set before those buttons can be
 * tapped, because their click handlers call it without a null check.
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
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class BillHistoryAdapter extends RecyclerView.Adapter<BillHistoryAdapter.BillHistoryViewHolder> {

    public Context context;
    public List<StockBill> bills;
    public BillActionListener listener;

    public void setListener(BillActionListener listener) {
        this.listener = listener;
    }

    public BillHistoryAdapter(Context mContext, List<StockBill> bills) {
        this.bills = bills;
        this.context = mContext;
    }

    @Override
    public BillHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root's layout_ attributes, so full-width and
        // wrap-content params are set explicitly afterwards.
        View v = LayoutInflater.from(context).inflate(R.layout.ad_bill_history, null, false);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(p);
        return new BillHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BillHistoryViewHolder billViewHolder, int i) {
        final StockBill bill = bills.get(i);

        //显示时间
        String date = bill.getNote().substring(0, bill.getNote().lastIndexOf(":")).replace(" ", "  ");
        billViewHolder.getTimeView().setText(date);
        billViewHolder.getBuyerView().setText("客户 : " + bill.getRemark());
        // The credit line appears only when the count is exactly 1. In every other case the text
        // is cleared, so a recycled holder does not keep a previous bill's amount.
        if (bill.getCount() == 1) {
            billViewHolder.getDebtView().setText("赊欠 : " + PublicTools.formatDoubleAsLength(bill.getPrice()));
        } else {
            billViewHolder.getDebtView().setText("");
        }
        billViewHolder.getOrderNumberView().setText("订单号 : " + bill.getTime());
        // Only the amount and its unit sit inside the font tag, so just that part is coloured once
        // Html.fromHtml renders it.
        String moneyStr = "合计: <font color='#309bff'>" + PublicTools.formatDoubleAsLength(bill.getAdditionalMoney()) + " 元</font>";
        billViewHolder.getAllMoneyView().setText(Html.fromHtml(moneyStr));

        billViewHolder.getPrintAgainView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when the row was bound, which the listener uses as
                // an index into bills.
                listener.OnClickItem(i);
            }
        });
        billViewHolder.getDeleteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnDelete(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    public class BillHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView printAgainView;
        public TextView buyerView;
        public TextView debtView;
        public TextView orderNumberView;
        public TextView allMoneyView;
        public TextView deleteView;

        public BillHistoryViewHolder(View v) {
            super(v);
            RecyclerView holders = (RecyclerView) v.findViewById(R.id.ad_bill_history_recycler);

            this.timeView = (TextView) v.findViewById(R.id.ad_bill_history_tv_time);
            this.printAgainView = (TextView) v.findViewById(R.id.ad_bill_history_tv_printerAgain);
            this.buyerView = (TextView) v.findViewById(R.id.ad_bill_history_tv_buyer);
            this.debtView = (TextView) v.findViewById(R.id.ad_bill_history_tv_debtMoney);
            this.orderNumberView = (TextView) v.findViewById(R.id.ad_bill_history_tv_orderNumber);
            this.allMoneyView = (TextView) v.findViewById(R.id.ad_bill_history_tv_allMoney);
            this.deleteView = (TextView) v.findViewById(R.id.ad_bill_history_tv_delete);
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getBuyerView() {
            return buyerView;
        }

        public TextView getDebtView() {
            return debtView;
        }

        public TextView getOrderNumberView() {
            return orderNumberView;
        }

        public TextView getAllMoneyView() {
            return allMoneyView;
        }

        public TextView getPrintAgainView() {
            return printAgainView;
        }

        public TextView getDeleteView() {
            return deleteView;
        }
    }

    /**
     * Both callbacks receive the bound adapter position of the row whose button was tapped.
     */
    public interface BillActionListener {
        void OnClickItem(int position);

        void OnDelete(int position);
    }

}
