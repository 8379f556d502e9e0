/*
 * Fills one bill-detail row from an AccountRecord and decides which of the number, weight, price
 * and total columns appear, and how wide the number column is. The main switch is the user's bill
 * setting getIsCountShowDevide. When it is 1, the number and weight texts are built from budget,
 * balance and sort order, depending on the note. Otherwise the number column shows the payee or
 * the account name. After either branch, a shared tail sets the price, total and index texts and
 * again shows or hides columns by whether payee is null. setData relies on the view fields that
 * onInitializeView looks up.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.PublicTools;

public class BillDetailViewHolder extends BaseViewHolder<AccountRecord> {
    public TextView nameView;
    public TextView noView;
    public TextView numberView;
    public TextView weightView;
    public TextView priceView;
    public TextView totalView;
    public LinearLayout priceLayout;

    public BillDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.holder_billdetail);
    }

    @Override
    public void onItemViewClick(AccountRecord accountRecord) {
        super.onItemViewClick(accountRecord);
        Log.i("RecordHolder", "onItemViewClick");
    }

    @Override
    public void setData(AccountRecord data) {
        super.setData(data);
        nameView.setText(data.getDateText());
        // Only the value 1 takes the weight branch; any other value takes the simpler payee or
        // account-name branch below.
        if (AppState.getUserData().getBillSetting().getIsCountShowDevide() == 1) {
            boolean f = false;
            String weightText;
            String numberText;

            // When the note is empty or equals the unit 斤, the weight text is the formatted
            // budget. The number text is the balance, or "-" when the balance is 0. A null payee
            // instead shows the account name alone.
            if (PublicTools.isNull(data.getNote()) || data.getNote().equals("斤")) {

                weightText = PublicTools.formatDoubleAsLength(data.getBudget());
                if (data.getPayee() == null) {
                    f = true;
                    priceView.setVisibility(View.GONE);
                    weightView.setVisibility(View.GONE);
                    totalView.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.GONE);
                    // A weight of 100, against 50 in the else branch, lets the number column take
                    // the width freed by the hidden columns, since the width itself is 0.
                    numberView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                } else {
                    priceView.setVisibility(View.VISIBLE);
                    weightView.setVisibility(View.VISIBLE);
                    totalView.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);
                    numberView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 50));
                }

                if (f) {
                    numberText = data.getAccountName();
                } else {
                    if (data.getBalance() != 0) {
                        numberText = PublicTools.formatDoubleAsLength(data.getBalance());
                    } else {
                        numberText = "-";
                    }
                }
            } else {
                // Any other note puts the budget string first and appends the balance in
                // parentheses when it is nonzero. The weight is sort order times budget. For
                // example, budget 2, balance 3 and sort order 5 give a number text built from 2
                // and (3) and a weight built from 10, each passed through formatDoubleAsLength.
                String budgetString = PublicTools.formatDoubleAsLength(data.getBudget());
                // A null formatted budget hides the price, weight and total columns, falls back to
                // the account name and shows "-" as the weight.
                if (budgetString == null) {
                    f = true;
                    numberText = data.getAccountName();
                    priceView.setVisibility(View.GONE);
                    weightView.setVisibility(View.GONE);
                    totalView.setVisibility(View.GONE);
                    weightText = "-";
                } else {
                    priceView.setVisibility(View.VISIBLE);
                    weightView.setVisibility(View.VISIBLE);
                    totalView.setVisibility(View.VISIBLE);
                    if (data.getBalance() != 0) {
                        numberText = budgetString + "(" + PublicTools.formatDoubleAsLength(data.getBalance()) + ")";
                        weightText = PublicTools.formatDoubleAsLength(Double.valueOf(data.getSortOrder()) * data.getBudget());
                    } else {
                        numberText = budgetString;
                        weightText = PublicTools.formatDoubleAsLength(Double.valueOf(data.getSortOrder()) * data.getBudget());
                    }
                }
            }

            numberView.setText(numberText);
            weightView.setText(weightText);
            // The weight column is made visible again here whatever the branch above chose. It is
            // then hidden only for a null payee.
            weightView.setVisibility(View.VISIBLE);

            if (data.getPayee() == null) {
                weightView.setVisibility(View.GONE);
            }


        } else {
            String str = "";
            try {
                // With the setting off, the number column prefers the payee over the account name,
                // and the weight column is always hidden.
                str = data.getPayee();
                if (str == null) {
                    numberView.setText(data.getAccountName());
                } else {
                    numberView.setText(str);
                }

                weightView.setVisibility(View.GONE);

            } catch (Exception e) {
            }
        }

        // Both modes share this tail. The price comes from incomeSum, the total from expenseSum,
        // and the index label from kind followed by a dot; for example, kind 3 shows "3.".
        priceView.setText(PublicTools.formatPrice(data.getIncomeSum()));
        // A null payee collapses the row to a full-width number column and overrides the
        // visibility chosen above. With a payee present, the weight column returns only when the
        // setting is 1.
        if (data.getPayee() == null) {
            priceView.setVisibility(View.GONE);
            weightView.setVisibility(View.GONE);
            totalView.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            numberView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 100));
        } else {
            priceView.setVisibility(View.VISIBLE);
            if (AppState.getUserData().getBillSetting().getIsCountShowDevide() == 1) {
                weightView.setVisibility(View.VISIBLE);
            }
            totalView.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
            numberView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 50));
        }
        totalView.setText("" + PublicTools.formatDoubleAsLength(data.getExpenseSum()));
        noView.setText(data.getKind() + ".");
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        nameView = (TextView) findViewById(R.id.name);
        noView = (TextView) findViewById(R.id.no);

        numberView = (TextView) findViewById(R.id.number);
        weightView = (TextView) findViewById(R.id.weight);
        priceView = (TextView) findViewById(R.id.price);
        totalView = (TextView) findViewById(R.id.total);
        priceLayout = (LinearLayout) findViewById(R.id.price_ll);

        // The initial layout follows the same setting: with it off, the weight column is hidden
        // and the number column takes the full weight of 100.
        if (AppState.getUserData().getBillSetting().getIsCountShowDevide() == 1) {
            weightView.setVisibility(View.VISIBLE);
        } else {
            weightView.setVisibility(View.GONE);
            numberView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 100));
        }
    }
}
