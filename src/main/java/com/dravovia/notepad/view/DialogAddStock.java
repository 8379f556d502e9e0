/*
 * Builds and shows a dialog for adding a stock item to a book, then saves it through D_Stock and
 * D_StockDetail when the user confirms. The constructor does all the work: it fills the unit list,
 * shows the dialog, wires a checkbox that opens a unit dropdown, and attaches the sure and cancel
 * handlers. The chosen unit lives only in the checkbox text, which the sure handler reads back to
 * decide whether a per-unit weight is required and what to store. Sure writes a stock row first
 * and then a detail row that points at its id. Both buttons report the outcome to the listener
 * given through setOnSelectListener.
 */
package com.dravovia.notepad.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.D_StockDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockDetail;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class DialogAddStock {
    /**
     * The activity is captured when the object is built; if there is none, the constructor returns
     * before creating anything, so no dialog appears.
     */
    private Context context = PublicTools.getActivity();
    private MyEditTextOverLength edt_name;
    private Dialog alertDialog;
    private CheckBox cb_units;
    private TextView tv_unitsWeight;
    private EditText edt_unitsWeight;
    private EditText edt_otherMoney;
    private EditText edt_stockWeight;
    private EditText edt_stockMoney;
    private TextView tv_stockUnit;
    private TextView tv_unit;
    /**
     * Dropdown choices. "斤" comes first and is the one unit that needs no per-unit weight, since
     * both the item handler and the sure handler compare against it.
     */
    private List<E_Spring> list_units;

    public DialogAddStock(final long bookId) {
        if (context == null)
            return;
        list_units = new ArrayList<>();
        list_units.add(new E_Spring().setName("斤"));
        list_units.add(new E_Spring().setName("袋"));
        list_units.add(new E_Spring().setName("箱"));
        list_units.add(new E_Spring().setName("包"));
        list_units.add(new E_Spring().setName("捆"));
        list_units.add(new E_Spring().setName("盒"));
        // show() runs before the window is set up because AlertDialog installs its own layout when
        // first shown; setting the content view afterwards keeps dialog_add_stock from being
        // replaced.
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these two flags lets the EditTexts take focus and bring up the soft keyboard
        // inside the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_add_stock);
        window.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams attributes = window.getAttributes();
        // Width is 70% of the screen in integer math, e.g. 1080 px gives 756 px; height wraps the
        // content.
        attributes.width = AppState.getScreenWidth() * 70 / 100;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes((WindowManager.LayoutParams) attributes);
        edt_name = window.findViewById(R.id.dialog_add_stock_edt_name);
        edt_name.setMaxLength(8);
        cb_units = window.findViewById(R.id.dialog_add_stock_cb_units);
        tv_unitsWeight = window.findViewById(R.id.dialog_add_stock_tv_unitsWeight);
        edt_unitsWeight = window.findViewById(R.id.dialog_add_stock_edt_unitsWeight);
        edt_stockWeight = window.findViewById(R.id.dialog_add_stock_edt_stockWeight);
        edt_stockMoney = window.findViewById(R.id.dialog_add_stock_edt_stockMoney);
        edt_otherMoney = window.findViewById(R.id.dialog_add_stock_edt_otherMoney);
        tv_stockUnit = window.findViewById(R.id.dialog_add_stock_tv_stockUnit);
        tv_unit = window.findViewById(R.id.dialog_add_stock_tv_unit);
        // The checkbox acts as a dropdown toggle: checking it opens a MyPopupList as wide as the
        // checkbox, and OnDismiss unchecks it so the next tap opens the list again. Unchecking
        // only hides the keyboard.
        cb_units.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HideSoftKeyBoardDialog();
                if (isChecked) {
                    MyPopupList popupWindow = new MyPopupList(list_units, cb_units.getWidth());
                    popupWindow.showAsDropDown(cb_units);
                    popupWindow.setOnClickItemListener(new MyPopupList.OnClickItemListener() {
                        @Override
                        public void OnClickItem(int i) {
                            // The picked unit goes to the checkbox, where the sure handler reads
                            // it back, and to the stock unit label.
                            String unit = list_units.get(i).getName();
                            cb_units.setText(unit);
                            tv_stockUnit.setText(unit);
                            // For "斤" the per-unit weight field is made unfocusable and cleared,
                            // so a stale value cannot be saved. For any other unit it is
                            // re-enabled, and the label shows "斤/" plus the unit, meaning the 斤
                            // count in one of that unit.
                            if (unit.equals("斤")) {
                                edt_unitsWeight.setFocusable(false);
                                edt_unitsWeight.setFocusableInTouchMode(false);
                                edt_unitsWeight.setText("");
                                tv_unitsWeight.setTextColor(context.getResources().getColor(R.color.colorGray_line));
                                tv_unit.setText("");
                            } else {
                                edt_unitsWeight.setFocusable(true);
                                edt_unitsWeight.setFocusableInTouchMode(true);
                                tv_unitsWeight.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
                                String str = "<font color='#00baad'>斤</font>/" + unit;
                                tv_unit.setText(Html.fromHtml(str));
                            }
                        }

                        @Override
                        public void OnDismiss() {
                            cb_units.setChecked(false);
                        }
                    });
                }
            }
        });
        window.findViewById(R.id.dialog_add_stock_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideSoftKeyBoardDialog();

                // An empty name stops here with a toast, and the dialog stays open.
                if (edt_name.length() == 0) {
                    MyToast.showToast("请输入商品名称!", 0);
                    return;
                }
                String units = cb_units.getText().toString();
                // A blank or non-integer weight falls through the empty catch and stays 0, so it
                // is handled the same as no weight.
                int content_other_unit = 0;
                try {
                    content_other_unit = Integer.valueOf(edt_unitsWeight.getText().toString());
                } catch (Exception e) {
                }
                // Any unit other than "斤" needs a non-zero weight. For example, 袋 with 25 passes,
                // while 袋 with an empty field shows a toast and returns.
                if (!units.equals("斤") && content_other_unit == 0) {
                    MyToast.showToast("该单位需要设置重量!", 0);
                    return;
                }
                SqlE_StockDetail detail = new SqlE_StockDetail();
                SqlE_Stock stock = new SqlE_Stock();
                stock.setType(0);
                stock.setBook_id(bookId);
                stock.setName(edt_name.getText().toString());
                // For other units the unit name and its weight are stored. For "斤", units stays
                // unset and units_to_weight is 1, so one unit equals one 斤.
                if (!units.equals("斤") && edt_unitsWeight.length() != 0) {
                    stock.setUnits(units);
                    try {
                        if (edt_unitsWeight.length() > 0)
                            stock.setUnits_to_weight(content_other_unit);
                        else stock.setUnits_to_weight(1);
                    } catch (Exception e) {
                        Log.e("ssss", "onClick: ", e);
                    }
                } else {
                    stock.setUnits_to_weight(1);
                }
                try {
                    // The count goes to both the stock total and the detail. An empty field leaves
                    // both unset, and a non-integer entry is only logged.
                    if (edt_stockWeight.length() > 0) {
                        int allunits = Integer.valueOf(edt_stockWeight.getText().toString());
                        stock.setAll_number(allunits);
                        detail.setNumber(allunits);
                    }
                } catch (Exception e) {
                    Log.e("ssss", "onClick: ", e);
                }
                // Other money is parsed before stock money because the stock total below adds it
                // in.
                double other_money = 0;
                try {
                    if (edt_otherMoney.length() > 0) {
                        other_money = Double.valueOf(edt_otherMoney.getText().toString());
                        detail.setOther_money(other_money);
                    }
                } catch (Exception e) {
                    Log.e("ssss", "onClick: ", e);
                }
                try {
                    if (edt_stockMoney.length() > 0) {
                        double allmoney = Double.valueOf(edt_stockMoney.getText().toString());
                        // The stock total includes the extra cost, while the detail keeps the two
                        // apart. For example, stock money 100 and other money 5 store all_money
                        // 105, detail money 100 and detail other money 5. If stock money is empty,
                        // all_money is not set at all.
                        stock.setAll_money(other_money + allmoney);
                        detail.setMoney(allmoney);
                    }
                } catch (Exception e) {
                    Log.e("ssss", "onClick: ", e);
                }
                // Names must be unique within a book; a match shows a toast, and nothing is
                // inserted.
                if (D_Stock.selectHave(bookId, stock.getName()) > 0) {
                    MyToast.showToast("该商品已经存在!", 0);
                    return;
                }
                try {
                    // The id returned by D_Stock.insert links the detail row to the new stock row,
                    // so the stock must be inserted first. If either insert throws, a toast is
                    // shown and the dialog stays open.
                    detail.setStock_id(D_Stock.insert(stock));
                    detail.setType(0);
                    D_StockDetail.insert(detail);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showToast("添加失败!", 0);
                    return;
                }

                MyToast.showToast("添加成功!", 0);
                // Only a save that completes reports true and closes the dialog.
                onSelectListener.onSelect(true);
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.dialog_add_stock_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideSoftKeyBoardDialog();
                // Cancel reports false and closes the dialog without saving.
                onSelectListener.onSelect(false);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Hides the soft keyboard using edt_name's window token, which belongs to this dialog's
     * window; any failure is only logged.
     */
    private void HideSoftKeyBoardDialog() {
        try {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(edt_name.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e);
        }
    }

    public interface OnSelectListener {
        void onSelect(boolean isSure);
    }

    /**
     * Both buttons call this listener without a null check, so it is expected to be set before the
     * user taps either one.
     */
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
