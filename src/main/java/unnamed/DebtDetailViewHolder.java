/*
 * Binds one E_DebtDetail2 into the holder_debt_detail row layout. The four TextView fields stay
 * null until onInitializeView looks them up, so setData relies on that having run first. setData
 * then shows the debt time, the debt and repaid amounts through PublicTools.formatPrice, and the
 * remaining amount through formatDoubleAsLength.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.utils.PublicTools;

import java.text.SimpleDateFormat;

public class DebtDetailViewHolder extends BaseViewHolder<E_DebtDetail2> {
    public DebtDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.holder_debt_detail);
    }
    @Override
    public void onItemViewClick(E_DebtDetail2 data) {
        super.onItemViewClick(data);
        Log.i("RecordHolder", "onItemViewClick");
    }


    public TextView debtTimeView;
    public TextView debtMoneyView;
    public TextView backMoneyView;
    public TextView remainMoneyView;

    @Override
    public void setData(E_DebtDetail2 da) {
        super.setData(da);
        try{
            // Parsing and re-formatting with the same pattern normalizes the text; if getDebtTime
            // does not match yyyy-MM-dd HH:mm, parse throws, and the catch shows the raw string
            // instead.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String date = sdf.format(sdf.parse(da.getDebtTime()));
            debtTimeView.setText(date);
        }catch(Exception e){
            e.printStackTrace();
            debtTimeView.setText(da.getDebtTime());
        }
        debtMoneyView.setText(PublicTools.formatPrice(da.getDebtMoney()));
        backMoneyView.setText(PublicTools.formatPrice(da.getBackMoney()));
        // Concatenating with the empty string turns the formatDoubleAsLength result into text,
        // whatever type it returns.
        remainMoneyView.setText(""+PublicTools.formatDoubleAsLength(da.getRealDebtMoney()));
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        debtTimeView = (TextView)findViewById(R.id.debtTime);
        debtMoneyView = (TextView)findViewById(R.id.debtMoney);
        backMoneyView = (TextView) findViewById(R.id.backMoney);
        remainMoneyView = (TextView)findViewById(R.id.remainMoney);
    }
}
