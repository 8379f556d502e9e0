/*
 * Turns a list of debt records into list rows. Each row shows the debtor, the amounts, the page
 * reference, time and remark, and nests a second RecyclerView for the record's goods lines.
 * onBindViewHolder first calls bindPledges, which fills the pledge-and-fee line. Its result then
 * tells bindStockList whether the last goods line keeps its separator. Taps on a row's arrow reach
 * whatever OnDebtClickListener was set through setListener.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_DebtPledge;
import com.dravovia.notepad.entity.E_WorkDebt;
import com.dravovia.notepad.entity.E_WorkDebtStock;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

/**
 * Every view is set in both branches of each check during binding, because holders are recycled
 * and would otherwise keep another debt's visibility or text.
 */
public class DebtAdapter extends RecyclerView.Adapter<DebtAdapter.DebtViewHolder> {

    /**
     * The list passed to the constructor is kept as is, so the caller's changes show up on the
     * next bind.
     */
    public List<E_WorkDebt> e_debtList;
    public Context context;
    /**
     * May stay null; onDebtClick checks it before forwarding.
     */
    public OnDebtClickListener listener;

    public DebtAdapter(Context mcontext, List<E_WorkDebt> e_dartlists) {
        e_debtList = e_dartlists;
        context = mcontext;
    }

    @Override
    public DebtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so explicit params give
        // the row full width and content height.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_work_debt, null, false);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new DebtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DebtViewHolder holder, int position) {
        // The entry's stock-detail and pledge lists are read without null checks, so both must be
        // non-null, though they may be empty.
        E_WorkDebt workDebt = e_debtList.get(position);
//签字
        if (workDebt.getIsSignature()==1) {
            holder.signatureView.setVisibility(View.VISIBLE);
        } else {
            holder.signatureView.setVisibility(View.GONE);
        }
//备注
        if (PublicTools.isNull(workDebt.getRemark())) {
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(workDebt.getRemark());
        }
//姓名，本次欠款
        holder.debtorCheck.setText(workDebt.getDebtorName());
        holder.debtMoneyView.setText(PublicTools.formatDoubleAsLength(workDebt.getDebtMoney()));
        // The arrow is made visible again before the book-name check, which may hide it, so a
        // recycled holder never stays hidden by mistake.
        holder.nextArrow.setVisibility(View.VISIBLE);
//页码
        if (PublicTools.isNull(workDebt.getBookName())) {
            holder.pageNameView.setText("补录欠单");
            // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout matches rows
            // that have a book.
            holder.nextArrow.setVisibility(View.INVISIBLE);
        } else {
            // The page label is the book name followed by the page number as formatted by
            // getThreeDigitNumber.
            holder.pageNameView.setText(workDebt.getBookName() + PublicTools.getThreeDigitNumber(workDebt.getPageNumber()));
        }
        holder.nextArrow.setOnClickListener(view -> onDebtClick(workDebt, view));
//共欠，已还
        String allMoney = "";
        // Builds HTML with a small grey label before each amount; the repaid part is added only
        // when the repaid money is nonzero.
        allMoney += "<font color='#a6a6a6'><small>订单  </small></font> " + PublicTools.formatDoubleAsLength(workDebt.getDebtMoney());
        if (workDebt.getBackMoney() != 0) {
            allMoney += " <font color='#a6a6a6'><small> 一  已还  </small></font> " + PublicTools.formatDoubleAsLength(workDebt.getBackMoney());
        }
        holder.allMoneyView.setText(Html.fromHtml(allMoney));
//时间，买货人、还货人姓名
        holder.timeView.setText(PublicTools.notNull(workDebt.getTime()) + (PublicTools.isNull(workDebt.getWorkerName()) ? "" : "(" + workDebt.getWorkerName() + ")"));
//商品具体信息

        if (workDebt.getStockDetail().size() == 0) {
            holder.titleLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Must run before bindStockList, because its result says whether a pledge line sits under
        // the goods list.
        boolean isShowLast = bindPledges(workDebt.getPledges(), workDebt.getStockDetail(), holder.pledgeView);

        bindStockList(holder.stockRecycler, workDebt.getStockDetail(), isShowLast);
    }


    @Override
    public int getItemCount() {
        return e_debtList.size();
    }

    //点击
    private void onDebtClick(E_WorkDebt data, View vie) {
        if (listener != null) {
            listener.onDebtClick(data);
        }
    }

    public interface OnDebtClickListener {
        void onDebtClick(E_WorkDebt data);
    }

    public void setListener(OnDebtClickListener mlistener) {
        listener = mlistener;
    }


    //绑定商品明细
    public final void bindStockList(RecyclerView stockRecycler, List<E_WorkDebtStock> list_stock, boolean isShowLast) {
        RecyclerView.Adapter adapter = new BaseRecyclerAdapter<E_WorkDebtStock>(context, list_stock, R.layout.ad_work_debt_detail_new) {
            @Override
            public void convert(CommonViewHolder holder, E_WorkDebtStock data, int position) {
                TextView nameView = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_name);
                TextView unitView1 = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_unit);
                TextView priceView = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_price);
                TextView moneyView = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_money);
                TextView unitView2 = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_unit2);
                TextView unitView3 = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_nameUnit);
                View viewLine = holder.getView(R.id.ad_work_debt_detail_view_line);
                // The last line hides its separator unless a pledge or fee line follows. For
                // example, with 3 goods and isShowLast false, position 2 has no line.
                if (position == list_stock.size() - 1 && !isShowLast) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.ad_work_debt_detail_tv_num, (position + 1) + ".");
                if (!PublicTools.isNull(data.getUnits())) {
                    // The conversion label is hidden when the unit is 斤 itself, since converting 斤
                    // to 斤 tells nothing.
                    unitView3.setVisibility(TextUtils.equals("斤", data.getUnits()) ? View.GONE : View.VISIBLE);
                    unitView3.setText(data.getUnits() + PublicTools.formatDoubleAsLength(data.getUnitsToWeight()));
                } else {
                    unitView3.setVisibility(View.GONE);
                }
                String stockName = data.getStockName();
                if (!PublicTools.isNull(stockName)) {
                    StringBuffer sb = new StringBuffer(stockName);
                    // Names longer than four characters get a line break after the fourth, so
                    // "ABCDEF" shows as "ABCD" over "EF".
                    if (stockName.length() > 4) {
                        sb.insert(4, "\n");
                    }
                    nameView.setText(sb.toString());

                } else {
                    nameView.setText("其他");
                }
                // Unit price is money divided by quantity; both must be nonzero, so a zero
                // quantity never reaches the division. For example, money 30 and quantity 4 give a
                // price of 7.5 before formatPrice.
                if (data.getMoney() != 0 && data.getNumber() != 0) {
                    priceView.setText(PublicTools.formatPrice(data.getMoney() / data.getNumber()));
                } else {
                    priceView.setText("0");
                }
                moneyView.setText(Html.fromHtml(PublicTools.formatDoubleAsLength(data.getMoney()) + "<small>元</small>"));
                // Quantity followed by the unit, with 斤 as the unit when none is set.
                String str1 = PublicTools.formatDoubleAsLength(data.getNumber()) +
                        "<font><small>" + (PublicTools.isNull(data.getUnits()) ? "斤" : data.getUnits()) + "</small></font>";
                String str2 = "";//斤
                if (!PublicTools.isNull(data.getUnits())) {
                    // Converts the quantity to 斤 using unitsToWeight, with 0 treated as 1. For
                    // example, 3 units at 20 give 60斤.
                    str2 += (PublicTools.formatDoubleAsLength(data.getNumber() * (data.getUnitsToWeight() == 0 ? 1 : data.getUnitsToWeight()))) + "斤";
                }
                String str3 = "";//件数
                if (data.getPackNumber() != 0) {
                    str3 = "(" + PublicTools.formatDoubleAsLength(data.getPackNumber()) + "件)";
                }
                // Normal units fit on one line with the grey pack count; any other unit puts the 斤
                // weight and pack count on a second view.
                if (data.isNormalUnits()) {
                    unitView1.setText(Html.fromHtml(str1 + "<font color='#898989'><small>" + str3 + "</small></font>"));
                    unitView2.setVisibility(View.GONE);
                } else {
                    unitView1.setText(Html.fromHtml(str1));
                    unitView2.setText(str2 + str3);
                    unitView2.setVisibility(View.VISIBLE);
                }
            }
        };
        stockRecycler.setLayoutManager(new WrapContentLinearLayoutManager(context));
        stockRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once, so binding only sets their content.
     */
    public class DebtViewHolder extends RecyclerView.ViewHolder {
        public CheckBox debtorCheck;//买货人
        public TextView timeView;//时间
        public TextView allMoneyView;//共欠还
        public TextView debtMoneyView;//欠款额
        public TextView signatureView;//是否签字
        public TextView pageNameView;//帐页
        public RecyclerView stockRecycler;//商品详情
        public TextView remarkView;//备注
        public ImageView nextArrow;//下一页
        public LinearLayout titleLayout;
        public View divider;
        public TextView pledgeView;//押金

        public DebtViewHolder(View itemView) {
            super(itemView);
            debtorCheck = itemView.findViewById(R.id.ad_work_debt_cb_debtorName);
            timeView = itemView.findViewById(R.id.ad_work_debt_tv_time);
            allMoneyView = itemView.findViewById(R.id.ad_work_debt_tv_debtAllMoney);
            debtMoneyView = itemView.findViewById(R.id.ad_work_debt_tv_debtMoney);
            signatureView = itemView.findViewById(R.id.ad_work_debt_tv_isSignature);
            pageNameView = itemView.findViewById(R.id.ad_work_debt_tv_pageName);
            stockRecycler = itemView.findViewById(R.id.ad_work_debt_recycler);
            LinearLayout pageNameLayout = itemView.findViewById(R.id.ad_work_debt_ll_pageName);
            remarkView = itemView.findViewById(R.id.ad_work_debt_tv_remark);
            titleLayout = itemView.findViewById(R.id.ad_work_debt_ll_title1);
            divider = itemView.findViewById(R.id.ad_work_debt_view_line);
            pledgeView = itemView.findViewById(R.id.ad_work_debt_tv_pledge);
            nextArrow = itemView.findViewById(R.id.ad_item_img_next);
        }
    }

    /**
     * Returns true when the text view shows pledges or an additional fee, and false when it is
     * hidden. Each pledge is written as 押 for type 0 and 退 for any other type, followed by name,
     * count and total price (price times count). The pledges are joined by commas inside one pair
     * of parentheses, then the summed fee follows.
     */
    public final boolean bindPledges(List<E_DebtPledge> pledges, List<E_WorkDebtStock> detail, TextView tv) {
        String strName = "";
        double addition = 0;
        // Sums the additional charge over all goods lines; an empty list leaves 0, so no fee text
        // is built.
        for (E_WorkDebtStock e_workDebtStock : detail) {
            addition += e_workDebtStock.getAdditional();
        }
        if (pledges.size() != 0) {
            tv.setVisibility(View.VISIBLE);
            StringBuffer sp = new StringBuffer();
            for (int i = 0; i < pledges.size(); i++) {
                E_DebtPledge ep = pledges.get(i);
                if (i == 0) {
                    sp.append("(");
                } else {
                    sp.append(",");
                }
                if (ep.getType() == 0) {
                    sp.append("押" + ep.getName() + PublicTools.formatDoubleAsLengthNoZero(ep.getNumber()) + "个" + PublicTools.formatDoubleAsLength(ep.getPrice() * ep.getNumber()) + "元");
                } else {
                    sp.append("退" + ep.getName() + PublicTools.formatDoubleAsLengthNoZero(ep.getNumber()) + "个" + PublicTools.formatDoubleAsLength(ep.getPrice() * ep.getNumber()) + "元");
                }
                // The closing parenthesis carries trailing spaces to separate the pledge list from
                // any fee text appended after it.
                if (i == pledges.size() - 1) {
                    sp.append(")   ");
                }
            }
            strName = "含: " + sp;
        }
        String strAddi = "";
        if (addition != 0) {
            strAddi = "附加费:" + PublicTools.formatDoubleAsLengthNoZero(addition) + "元";
        }
        boolean out = true;
        // The final visibility is decided here from both texts, overriding the earlier VISIBLE set
        // when pledges exist.
        if (PublicTools.isNull(strName) && PublicTools.isNull(strAddi)) {
            tv.setVisibility(View.GONE);
            out = false;
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(strName + strAddi);
        }
        return out;
    }

}
