/*
 * Shows a two-level debt list: one expandable row per debtor, with a nested list of that debtor's
 * debt slips, and under each slip a nested list of goods plus a deposit and extra-fee summary.
 * Outer rows sum each debtor's debts in onBindViewHolder and then call bindDebtList. For each
 * slip, bindDebtList calls buildPledgeSummary and passes its result into bindStockList, so the
 * summary decides whether the last goods row keeps its divider. Expand state and check state live
 * on the E_DebtDetail_1 entities, not in the views. Each click flips the entity's isOpen and
 * rebinds that row. The debtOnly flag is read in both levels of binding, so headers and slips
 * always use the same money rule.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_DebtDetail_1;
import com.dravovia.notepad.entity.E_DebtDetail_2;
import com.dravovia.notepad.entity.E_DebtPledge;
import com.dravovia.notepad.entity.E_WorkDebtStock;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

/**
 *记录下单人的订单信息
 */

public class DebtDetailAdapter extends RecyclerView.Adapter<DebtDetailAdapter.DebtViewHolder> {
    public List<E_DebtDetail_1> debtDetails;
    public Context context;
    /**
     * When true, every amount shown is the raw debt_money; when false, back_money is subtracted
     * first. Both the debtor header and each slip read this flag at bind time.
     */
    public boolean debtOnly;

    public DebtDetailAdapter(Context context, List<E_DebtDetail_1> debtDetails, boolean debtOnly) {
        this.debtDetails = debtDetails;
        this.context = context;
        this.debtOnly = debtOnly;
    }

    @NonNull
    @Override
    public DebtViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, so its layout params are set by hand on the next
        // line.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_page_end_debt, null,false);
        //设置布局的宽高（WRAP_CONTENT（-2）/ MATCH_PARENT（-1）,该例使用的是线性布局    需要导包android.widget.LinearLayout）
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new DebtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DebtViewHolder debtViewHolder, final int i) {
        // Sums the debtor's slips using the same rule as the per-slip "下欠" amount, so the header
        // equals the sum of the rows below it. Example: slips of 100 with 30 repaid and 50 with 0
        // repaid give 150 when debtOnly is set, otherwise 70 + 50 = 120.
        double money = 0;
        for(E_DebtDetail_2 debtDetail:debtDetails.get(i).getDebts()){
            if(debtOnly){
                money+=debtDetail.getDebt_money();
            }else {
                money+= (debtDetail.getDebt_money()- debtDetail.getBack_money());//一个人的总下欠
            }
        }
        String moneyStr = "<font color='#808080'><small>¥</small></font><b>" + PublicTools.formatDoubleAsLength(money) + "</b>";
        debtViewHolder.getMoneyView().setText(Html.fromHtml(moneyStr));//显示总下欠

        // The slip count in brackets is the size of the debts list, so an empty list shows 0 and
        // the total shows 0.
        String nameSize = debtDetails.get(i).getDebtor_name()
                +"<font color='#808080'><small>" + "(" + debtDetails.get(i).getDebts().size() + "单)" + "<small></font>";
        debtViewHolder.getDebtorNameView().setText(Html.fromHtml(nameSize));//显示人名及单数

        // Only isChecked == 0 counts as unchecked; any other value colours the name blue-green and
        // shows the tick image.
        if(debtDetails.get(i).getIsChecked()==0) {
            debtViewHolder.getDebtorNameView().setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
            debtViewHolder.getCheckedImage().setVisibility(View.GONE);
        }else {
            debtViewHolder.getDebtorNameView().setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            debtViewHolder.getCheckedImage().setVisibility(View.VISIBLE);
        }

        // A new nested adapter is built for this debtor's slips each time the row binds, so the
        // inner list always reflects the current entity data.
        bindDebtList(debtViewHolder.getDetailRecycler(), debtDetails.get(i).getDebts());//绑定显示一个人的单据信息


        // Only isOpen == 1 counts as expanded. The checkbox and the nested list's visibility are
        // both set from the entity here, so a recycled holder never keeps another debtor's state.
        if (debtDetails.get(i).getIsOpen() == 1) {//订单出开
            debtViewHolder.getOpenCheckBox().setChecked(true);
            debtViewHolder.getDetailRecycler().setVisibility(View.VISIBLE);
        }else {
            debtViewHolder.getOpenCheckBox().setChecked(false);
            debtViewHolder.getDetailRecycler().setVisibility(View.GONE);
        }

        //处理Checkbox点击
        debtViewHolder.getOpenCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(debtDetails.get(i).getIsOpen()==0){
                    debtDetails.get(i).setIsOpen(1);
                }else {
                    debtDetails.get(i).setIsOpen(0);
                }
                notifyItemChanged(i);
            }
        });

        //处理点击item
        debtViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(debtDetails.get(i).getIsOpen()==0){
                    debtDetails.get(i).setIsOpen(1);
                }else {
                    debtDetails.get(i).setIsOpen(0);
                }
                notifyItemChanged(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return debtDetails.size();
    }


    /**
     * The views are looked up once per holder. The 8-unit spacing is added to the nested list
     * here, in the constructor, so it is attached once and not again on every rebind.
     */
    public class DebtViewHolder extends RecyclerView.ViewHolder {

        TextView getMoneyView() {
            return moneyView;
        }

        TextView getDebtorNameView() {
            return debtorNameView;
        }

        ImageView getCheckedImage() {
            return checkedImage;
        }

        RecyclerView getDetailRecycler() {
            return detailRecycler;
        }

        CheckBox getOpenCheckBox() {
            return openCheckBox;
        }

        public CheckBox openCheckBox;
        public TextView debtorNameView;
        public TextView moneyView;
        public RecyclerView detailRecycler;
        public ImageView checkedImage;

        public DebtViewHolder(@NonNull View itemView) {
            super(itemView);
            openCheckBox = itemView.findViewById(R.id.ad_debt_detail2_cb_open);
            debtorNameView = itemView.findViewById(R.id.ad_debt_detail2_tv_debtorName);
            moneyView = itemView.findViewById(R.id.ad_debt_detail2_tv_money);
            detailRecycler = itemView.findViewById(R.id.ad_debt_detail2_recycler_detail);
            detailRecycler.addItemDecoration(new SpacingDecoration(8));
            checkedImage = itemView.findViewById(R.id.ad_debt_detail2_img_checked);
        }
    }

    /**
     * Builds a one-line "含: (…)" deposit list followed by an "附加费:" total of the stocks'
     * additional fees, and writes it into the given TextView. It returns whether either part has
     * content. Each deposit reads 押 for type 0 and 退 for any other type, with an amount of price ×
     * number. Example: type 0, number 2, price 5 formats 10 as the money value.
     */
    public final boolean buildPledgeSummary(List<E_DebtPledge> pledges, List<E_WorkDebtStock> stocks, TextView pledge) {
        double additional = 0;
        for (E_WorkDebtStock stock : stocks) {
            additional += stock.getAdditional();
        }
        String pledgeStr = "";
        String additionalStr = "";
        if (pledges.size() != 0) {
            pledge.setVisibility(View.VISIBLE);
            StringBuffer pledgeBuffer = new StringBuffer();
            for (int i = 0; i < pledges.size(); i++) {
                E_DebtPledge pledgeE = pledges.get(i);
                // The first entry opens the bracket, and later entries are joined with a comma.
                // The last entry closes it with ")   ", so a single deposit gets both the "(" and
                // the ")   ".
                if (i == 0) {
                    pledgeBuffer.append("(");
                }else {
                    pledgeBuffer.append(",");
                }
                if (pledgeE.getType() == 0) {
                    pledgeBuffer.append("押" + pledgeE.getName() + PublicTools.formatDoubleAsLengthNoZero(pledgeE.getNumber()) + "个" + PublicTools.formatDoubleAsLength(pledgeE.getPrice() * pledgeE.getNumber()) + "元");
                } else {
                    pledgeBuffer.append("退" + pledgeE.getName() + PublicTools.formatDoubleAsLengthNoZero(pledgeE.getNumber()) + "个" + PublicTools.formatDoubleAsLength(pledgeE.getPrice() * pledgeE.getNumber()) + "元");
                }
                if (i == pledges.size() - 1) {
                    pledgeBuffer.append(")   ");
                }
            }
            pledgeStr = "含: " + pledgeBuffer;
        }

        // The fee part is added only when the summed additional is non-zero, so a fee that nets to
        // zero is left out.
        if (additional != 0) {
            additionalStr = "附加费:" + PublicTools.formatDoubleAsLengthNoZero(additional) + "元";
        }

        boolean haveContent = true;
        // When PublicTools.isNull reports both parts empty, the TextView is hidden and false is
        // returned. The caller passes this result to bindStockList as its pledge flag.
        if (PublicTools.isNull(pledgeStr) && PublicTools.isNull(additionalStr)) {
            pledge.setVisibility(View.GONE);
            haveContent = false;
        } else {
            pledge.setVisibility(View.VISIBLE);
            pledge.setText(pledgeStr + additionalStr);
        }

        return haveContent;
    }


    /**
     * Fills one slip's goods list. The pledge argument is the result of buildPledgeSummary: when
     * it is false, the last goods row hides its bottom divider; when it is true, every row keeps
     * one.
     */
    public final void bindStockList(RecyclerView recyclerView, List<E_WorkDebtStock> data, final boolean pledge) {
        BaseRecyclerAdapter<E_WorkDebtStock> adapter = new BaseRecyclerAdapter<E_WorkDebtStock>(context, data, R.layout.ad_work_debt_detail_new) {

            @Override
            public void convert(CommonViewHolder holder, E_WorkDebtStock item, final int position) {
                TextView name = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_name);
                TextView unit = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_unit);
                TextView unitPrice = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_price);
                TextView price = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_money);
                TextView unit2 = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_unit2);
                TextView nameUnit = (TextView) holder.getView(R.id.ad_work_debt_detail_tv_nameUnit);
                View bottomLine = holder.getView(R.id.ad_work_debt_detail_view_line);
                if (!pledge && position == data.size() - 1) {
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.ad_work_debt_detail_tv_num, (position + 1) + ".");
                // The conversion label is hidden for an empty unit or for 斤. For any other unit it
                // shows the unit and its weight factor.
                if (PublicTools.isNull(item.getUnits()) || item.getUnits().equals("斤")) {
                    nameUnit.setVisibility(View.GONE);
                } else {
                    nameUnit.setVisibility(View.VISIBLE);
                    nameUnit.setText(item.getUnits() + "." + PublicTools.formatDoubleAsLength(item.getUnitsToWeight()));
                }

                // The display name prefers stockName2, falls back to stockName, and becomes 其他
                // when both are empty.
                String bname = item.getStockName2();
                if (PublicTools.isNull(bname)) {
                    bname = item.getStockName();
                }
                if (!PublicTools.isNull(bname)) {
                    StringBuffer buffer = new StringBuffer(bname);
                    // Names longer than four characters get a line break after the fourth, so
                    // "ABCDEF" becomes "ABCD\nEF". Names of four or fewer characters are left on
                    // one line.
                    if (bname.length() > 4) {
                        buffer.insert(4, "\n");
                    }
                    name.setText(buffer.toString());
                } else {
                    name.setText("其他");
                }

                // The unit price is money / number, and it is computed only when both are
                // non-zero, so a zero quantity never divides. Example: money 30 and number 6 pass
                // 5 to formatPrice, while either value at 0 shows "0".
                if (item.getMoney() == 0 || item.getNumber() == 0) {
                    unitPrice.setText("0");
                } else {
                    unitPrice.setText(PublicTools.formatPrice(item.getMoney() / item.getNumber()));
                }
                price.setText(Html.fromHtml(PublicTools.formatDoubleAsLength(item.getMoney()) + "<small>元</small>"));

                // The quantity is followed by its unit, and an empty unit defaults to 斤.
                String unitStr = PublicTools.formatDoubleAsLength(item.getNumber()) + "<font><small>" + (PublicTools.isNull(item.getUnits()) ? "斤" : item.getUnits()) + "</small></font>";
                String twoUnitStr = "";
                if (!PublicTools.isNull(item.getUnits())) {
                    // Converts the quantity to 斤 when a unit is set: number × unitsToWeight, or
                    // number itself when the factor is 0. Example: 3 with a factor of 20 gives
                    // 60斤.
                    twoUnitStr = PublicTools.formatDoubleAsLength((item.getUnitsToWeight() == 0 ? (item.getNumber() * 1) : (item.getNumber() * item.getUnitsToWeight()))) + "斤";
                }
                String packUnit = "";
                // The pack count is added in brackets only when it is non-zero.
                if (item.getPackNumber() != 0) {
                    packUnit = "(" + PublicTools.formatDoubleAsLength(item.getPackNumber()) + "件)";
                }
                // Normal units keep the quantity and a grey pack count on one line and hide the
                // second line. Other units put the converted weight and pack count on the second
                // line.
                if (item.isNormalUnits()) {
                    unit.setText(Html.fromHtml(unitStr + "<font color='#898989'><small>" + packUnit + "</small></font>"));
                    unit2.setVisibility(View.GONE);
                } else {
                    unit.setText(Html.fromHtml(unitStr));
                    unit2.setText(twoUnitStr + packUnit);
                    unit2.setVisibility(View.VISIBLE);
                }
            }
        };

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this.context);
        // A 12-unit spacing in mode 1 is added to the goods list before the layout manager and
        // adapter are set.
        SpacingDecoration spacingDecoration = new SpacingDecoration(12);
        spacingDecoration.setMode(1);
        recyclerView.addItemDecoration(spacingDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the adapter for one debtor's slips. Each slip row in turn fills its own deposit
     * summary and its own nested goods list.
     */
    public final void bindDebtList(RecyclerView recyclerView, List<E_DebtDetail_2> data) {
        BaseRecyclerAdapter<E_DebtDetail_2> adapter = new BaseRecyclerAdapter<E_DebtDetail_2>(context, data, R.layout.ad_page_end_debt2) {
            @Override
            public void convert(final CommonViewHolder holder, E_DebtDetail_2 item, final int position) {
                holder.setText(R.id.ad_page_end_debt2_tv_time, item.getDebtTime());
                TextView number = (TextView) holder.getView(R.id.ad_page_end_debt2_tv_number);
                TextView money = (TextView) holder.getView(R.id.ad_page_end_debt2_tv_money);
                TextView pledge = (TextView) holder.getView(R.id.ad_page_end_debt2_tv_pledge);
                TextView remark = (TextView) holder.getView(R.id.ad_page_end_debt2_tv_remark);
                ImageView remarkImg = (ImageView) holder.getView(R.id.ad_page_end_debt2_img_remark);
                ConstraintLayout remarkLayout = (ConstraintLayout) holder.getView(R.id.ad_page_end_debt2_cl_remark);

                /*显示货品信息*/
                boolean showLastLine = buildPledgeSummary(item.getPledges(), item.getStocks(), pledge);
                RecyclerView childList = (RecyclerView) holder.getView(R.id.ad_page_end_debt2_recycler_child);
                bindStockList(childList,item.getStocks(),showLastLine);

                // This overwrites the raw time set at the top of convert with the
                // year-month-day-hour-minute form from PublicTools.
                holder.setText(R.id.ad_page_end_debt2_tv_time, PublicTools.getTimeRetainYMDHM(item.getDebtTime()));
                String back = PublicTools.formatDoubleAsLength(item.getBack_money());
                // The repaid part is shown only when back_money is non-zero and debtOnly is off.
                // Otherwise the line shows only the order amount.
                if (item.getBack_money() == 0 || debtOnly) {
                    number.setText(Html.fromHtml("<font color='#808080'><small>订单 </small></font><b>" + PublicTools.formatDoubleAsLength(item.getDebt_money()) + "</b>"));
                } else {
                    number.setText(Html.fromHtml("<font color='#808080'><small>订单 </small></font><b>" + PublicTools.formatDoubleAsLength(item.getDebt_money()) +
                            "</b><font color='#808080'> 一 <small>已还 </small></font><b>" + back + "</b>"));
                }
                // The owed amount follows the same rule as the debtor header's total. Example:
                // order 100 with 30 repaid shows 70, or 100 when debtOnly is set.
                money.setText(Html.fromHtml("<font color='#808080'><small>下欠</small></font><small>¥</small><b>" +
                        PublicTools.formatDoubleAsLength(debtOnly ? item.getDebt_money() : (item.getDebt_money() - item.getBack_money())) + "</b>"));
                // The remark block is hidden when PublicTools.isNull reports the remark empty.
                if (PublicTools.isNull(item.getRemark())) {
                    remarkLayout.setVisibility(View.GONE);
                } else {
                    remarkLayout.setVisibility(View.VISIBLE);
                    remark.setText(item.getRemark());
                }
            }
        };
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * This only stores the flag. The amounts change on the next bind, so the caller has to refresh
     * the list for the change to show.
     */
    public void setDebtOnly(boolean debtOnly) {
        this.debtOnly = debtOnly;
    }
}
