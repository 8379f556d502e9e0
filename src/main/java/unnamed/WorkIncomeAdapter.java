/*
 * Renders a three-level nested list of work income: each income row shows a name and total, and
 * holds an inner list of stocks; each stock holds a list of stock details, and each detail holds a
 * list of second-level detail lines. onBindViewHolder calls bindStockList, whose adapter's convert
 * calls bindStockDetailList, whose adapter's convert calls bindStockDetail2List. Each level builds
 * a fresh BaseRecyclerAdapter and WrapContentLinearLayoutManager every time a row is bound. The
 * two stock levels share normalizeUnit and formatQuantity, so quantities are written the same way
 * at both levels.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_WorkIncome;
import com.dravovia.notepad.entity.E_WorkStock;
import com.dravovia.notepad.entity.E_WorkStockDetail;
import com.dravovia.notepad.entity.E_WorkStockDetail2;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.SpannedUtils;

import java.util.List;

public class WorkIncomeAdapter extends RecyclerView.Adapter<WorkIncomeAdapter.WorkIncomeViewHolder> {
    /**
     * Called from both click handlers set in onBindViewHolder, so setListener must run before the
     * user taps a row.
     */
    public OnItemClickListener listener;
    /**
     * Stored by reference, not copied, so item counts and binding follow whatever list the caller
     * passed in.
     */
    public List<E_WorkIncome> incomes;
    /**
     * Used to inflate rows and passed to each nested adapter and layout manager.
     */
    public Context context;

    public WorkIncomeAdapter(Context context, List<E_WorkIncome> incomes) {
        this.incomes = incomes;
        this.context = context;
    }

    @Override
    public WorkIncomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own layout params, so the next line
        // sets width MATCH_PARENT (-1) and height WRAP_CONTENT (-2) explicitly.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ad_work_income, null, false);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return new WorkIncomeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkIncomeViewHolder holder, int position) {
        E_WorkIncome income = incomes.get(position);
        // The page number goes through getThreeDigitNumber before being appended to the book name.
        holder.nameView.setText(income.getBookName() + PublicTools.getThreeDigitNumber(income.getPageNumber()));

        // HTML markup gives a gray small label, a small currency sign and a big bold total, and
        // Html.fromHtml turns it into styled text.
        String moneyString = "<font color='#808080'><small>收入:</small></font>" + "<font><small>\uffe5</small></font>" + "<big><b>" + PublicTools.formatDoubleAsLength(income.getAllMoney()) + "</b></big>";
        holder.moneyView.setText(Html.fromHtml(moneyString));
        bindStockList(holder.recyclerView, income.getStocks());
        // The position is captured at bind time. The money view and the more icon both pass
        // moneyView as the clicked view, so the listener gets the same view from either tap.
        holder.moneyView.setOnClickListener(v -> listener.OnClickItem(position, holder.moneyView));
        holder.moreIcon.setOnClickListener(v -> listener.OnClickItem(position, holder.moneyView));
    }

    @Override
    public int getItemCount() {
        return incomes.size();
    }

    public class WorkIncomeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView moneyView;
        public ImageView moreIcon;
        public RecyclerView recyclerView;

        public WorkIncomeViewHolder(View inflate) {
            super(inflate);
            nameView = inflate.findViewById(R.id.ad_work_income_tv_name);
            moneyView = inflate.findViewById(R.id.ad_work_income_tv_money);
            moreIcon = inflate.findViewById(R.id.ad_work_more_iv);
            recyclerView = inflate.findViewById(R.id.ad_work_income_recycler);
        }
    }

    public interface OnItemClickListener {
        void OnClickItem(int position, View v);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the nested stock list of one income row with a new adapter. Rows are numbered from
     * 1 by their position in workStocks.
     */
    public final void bindStockList(RecyclerView recyclerView, List<E_WorkStock> workStocks) {
        BaseRecyclerAdapter<E_WorkStock> stockAdapter = new BaseRecyclerAdapter<E_WorkStock>(context, workStocks, R.layout.ad_work_income_detail) {
            @Override
            public void convert(CommonViewHolder holder, E_WorkStock entity, int pos) {
                TextView nameTv = (TextView) holder.getView(R.id.ad_work_income_detail_tv_name);
                TextView unitTv = (TextView) holder.getView(R.id.ad_work_income_detail_tv_stockUnit);
                // The units label is hidden when there is no unit name or the unit-to-weight ratio
                // is 1 or less. Otherwise it shows the unit name, a dot, and the ratio.
                if (PublicTools.isNull(entity.getUnits()) || entity.getUnitsToWeight() <= 1) unitTv.setVisibility(View.GONE);
                else
                    unitTv.setText(entity.getUnits() + "." + PublicTools.formatDoubleAsLength(entity.getUnitsToWeight()));

                TextView moneyTv = (TextView) holder.getView(R.id.ad_work_income_detail_tv_money);
                TextView detailTv = (TextView) holder.getView(R.id.ad_work_income_detail_tv_unit);
                String t1 = PublicTools.formatDoubleAsLength(entity.getAllNumber());
                String t2 = normalizeUnit(entity.getUnits());
                String t3 = formatQuantity(entity.getAllNumber(), entity.getUnitsToWeight(), entity.getAllPackNumber(), entity.getUnits());
                detailTv.setText(SpannedUtils.span1(context, t1, t2, t3));
                TextView unitPriceTv = (TextView) holder.getView(R.id.ad_work_income_detail_tv_unitPrice);

                String s1 = "0";
                // The unit price stays "0" when either money or quantity is zero, so there is
                // never a division by zero. For example, money 150 over quantity 30 gives 5.
                if (entity.getAllMoney() != 0 && entity.getAllNumber() != 0) {
                    s1 = PublicTools.formatDoubleAsLength(entity.getAllMoney() / entity.getAllNumber());
                }
                // A missing unit name falls back to "斤" in the price suffix, in line with
                // normalizeUnit.
                String s2 = "元/" + (PublicTools.isNull(entity.getUnits()) ? "斤" : entity.getUnits());
                unitPriceTv.setText(SpannedUtils.span2(context, s1, s2));

                RecyclerView recycler = (RecyclerView) holder.getView(R.id.ad_work_income_detail_recycler);
                // pos is zero-based, so adding 1 numbers the first stock "1.".
                String nameString = "<font color='#808080'><small>" + (pos + 1) + ".</font></small>" + entity.getStockName();
                nameTv.setText(Html.fromHtml(nameString));
                moneyTv.setText(SpannedUtils.span3("¥", PublicTools.formatDoubleAsLength(entity.getAllMoney())));
                bindStockDetailList(recycler, entity.getStockDetail());
            }
        };
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        SpacingDecoration decoration = new SpacingDecoration(12);
        decoration.setMode(1);
        // A recycled income row keeps the decorations from its earlier binding. Adding the spacing
        // only when none exists keeps it from building up on rebind.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(stockAdapter);
        stockAdapter.notifyDataSetChanged();
    }

    // Empty units fall back to "斤"
    public final String normalizeUnit(String units) {
        if (TextUtils.isEmpty(units) || units.equals("斤")) return "斤";
        return units;
    }

    // Builds the bracketed suffix with the converted weight and/or the package count
    public final String formatQuantity(double allNumber, double unitsToWeight, double allPackNumber, String units) {
        String s1 = PublicTools.formatDoubleAsLength(allNumber * (unitsToWeight == 0 ? 1 : unitsToWeight)) + "斤";
        String s2 = allPackNumber != 0 ? PublicTools.formatDoubleAsLength(allPackNumber) + "件" : "";
        String s3 = "";

        // In weight units only the pack count is worth showing. For example, 3 packs gives "(" +
        // formatted 3 + "件)", and 0 packs gives an empty string.
        if (TextUtils.isEmpty(units) || units.equals("斤")) {
            if (allPackNumber != 0) s3 = "(" + s2 + ")";
        } else {
            // For another unit, quantity 2 with ratio 50 gives weight 2 × 50 = 100. This becomes
            // "(100斤)", or "(100斤/4件)" when there are 4 packs, with the numbers as
            // formatDoubleAsLength prints them.
            if (allPackNumber == 0) {
                s3 = "(" + s1 + ")";
            } else {
                s3 = "(" + s1 + "/" + s2 + ")";
            }
        }
        return s3;
    }

    /**
     * Binds the detail rows under one stock. Each row shows its day and number, then hands its
     * second-level lines to bindStockDetail2List.
     */
    public final void bindStockDetailList(RecyclerView recyclerView, List<E_WorkStockDetail> workStockDetails) {
        BaseRecyclerAdapter<E_WorkStockDetail> detailAdapter = new BaseRecyclerAdapter<E_WorkStockDetail>(context, workStockDetails, R.layout.ad_work_income_detail2) {
            @Override
            public void convert(CommonViewHolder holder, E_WorkStockDetail entity, int pos) {
                TextView timeTv = (TextView) holder.getView(R.id.ad_work_income_detail2_tv_time);
                TextView numberTv = (TextView) holder.getView(R.id.ad_work_income_detail2_tv_number);
                numberTv.setText(entity.getNumber());
                RecyclerView recycler = (RecyclerView) holder.getView(R.id.ad_work_income_detail2_recycler);
                timeTv.setText(entity.getDay());
                bindStockDetail2List(recycler, entity.getStockDetail2());
            }
        };
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        SpacingDecoration decoration = new SpacingDecoration(10);
        decoration.setMode(1);
        // This level uses 10 as its spacing, while the stock level above uses 12.
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(detailAdapter);
        detailAdapter.notifyDataSetChanged();

    }

    /**
     * Binds the innermost rows. Each shows a time, a quantity with its unit suffix, a unit price,
     * and a money amount.
     */
    public final void bindStockDetail2List(RecyclerView recyclerView, List<E_WorkStockDetail2> workStockDetail2) {
        BaseRecyclerAdapter<E_WorkStockDetail2> detailAdapter = new BaseRecyclerAdapter<E_WorkStockDetail2>(context, workStockDetail2, R.layout.ad_work_income_detail3) {
            @Override
            public void convert(CommonViewHolder holder, E_WorkStockDetail2 entity, int pos) {
                // Row colors alternate by position: even rows are white and odd rows use color_f5,
                // so rows stay striped after recycling.
                int id = pos % 2 == 0 ? R.color.white : R.color.color_f5;
                holder.itemView.setBackgroundResource(id);

                TextView timeTv = (TextView) holder.getView(R.id.ad_work_income_detail3_tv_time);
                TextView numberTv = (TextView) holder.getView(R.id.ad_work_income_detail3_tv_number);
                TextView priceTv = (TextView) holder.getView(R.id.ad_work_income_detail3_tv_rice);
                TextView moneyTv = (TextView) holder.getView(R.id.ad_work_income_detail3_tv_money);
                timeTv.setText(entity.getTime());

                String s1 = PublicTools.formatDoubleAsLength(entity.getNumber());
                String s2 = normalizeUnit(entity.getUnits());
                String s3 = formatQuantity(entity.getNumber(), entity.getUnitsToWeight(), entity.getPackNumber(), entity.getUnits());
                // This uses the same three parts as the stock level (quantity, normalized unit,
                // bracketed weight or pack suffix), but with span1To1 and its size factors 0.75
                // and 0.7.
                numberTv.setText(SpannedUtils.span1To1(context, s1, s2, s3, 0.75f, 0.7f, false));

                // A zero quantity gives a price of 0 instead of dividing money by zero. Otherwise
                // the price is money divided by quantity, passed to formatPrice.
                priceTv.setText(PublicTools.formatPrice(entity.getNumber() != 0 ? entity.getMoney() / entity.getNumber() : 0));
                moneyTv.setText(Html.fromHtml(PublicTools.formatDoubleAsLength(entity.getMoney()) + "<small>元</small>"));
            }
        };
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        // The innermost level uses the smallest spacing, 8.
        SpacingDecoration decoration = new SpacingDecoration(8);
        decoration.setMode(1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(detailAdapter);
        detailAdapter.notifyDataSetChanged();
    }

}
