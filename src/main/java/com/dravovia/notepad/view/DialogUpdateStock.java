/*
 * Shows a centred dialog for one stock item where the user either adds to the stock (a quantity
 * plus a cost, both added to the totals) or sets the available quantity directly. The constructor
 * builds the window, fills the labels from the given E_Stock and wires the mode radio group to
 * swap the cost row and hint. It also wires the confirm button, which validates input, writes a
 * change record through D_StockDetail and then the new totals through D_Stock. The listener is
 * called with no null check, so setOnSelectListener must be called before either button is
 * pressed.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.D_StockDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockDetail;

import unnamed.AppState;

//修改库存对话框
public class DialogUpdateStock {

    /**
     * Taken once at construction; when it is null the constructor returns at once, no dialog is
     * shown and every view field stays null.
     */
    private Activity context = PublicTools.getActivity();
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    private TextView tv_name;
    private TextView tv_number, tv_unit;
    private RadioButton rb_replenish, rb_update;
    private TextView tv_numberName, tv_numberUnit;
    private EditText edt_number, edt_cost;
    private TextView tv_hint;
    private CheckBox cb_units;
    private LinearLayout ll_cost;

    public DialogUpdateStock(E_Stock e_stock) {
        if (context == null) {
            return;
        }

        alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is configured, and the custom layout is set on the
        // window afterwards so it replaces the dialog's own content.
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing both focus flags lets the EditTexts inside this AlertDialog take focus and
        // bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_update_stock);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 70% of the screen width, for example 1080 px gives 756 px; the height
        // follows the content.
        params.width = AppState.getScreenWidth() * 70 / 100;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(params);

        tv_name = window.findViewById(R.id.dialog_update_stock_tv_name);
        tv_number = window.findViewById(R.id.dialog_update_stock_tv_number);
        tv_unit = window.findViewById(R.id.dialog_update_stock_tv_unit);
        RadioGroup rg_doType = window.findViewById(R.id.dialog_update_stock_rg_doType);
        rb_replenish = window.findViewById(R.id.dialog_update_stock_rb_replenish);
        rb_update = window.findViewById(R.id.dialog_update_stock_rb_update);
        tv_numberName = window.findViewById(R.id.dialog_update_stock_tv_numberName);
        edt_number = window.findViewById(R.id.dialog_update_stock_edt_number);
        tv_numberUnit = window.findViewById(R.id.dialog_update_stock_tv_numberUnit);
        edt_cost = window.findViewById(R.id.dialog_update_stock_edt_cost);
        ll_cost = window.findViewById(R.id.dialog_update_stock_ll_cost);
        tv_hint = window.findViewById(R.id.dialog_update_stock_tv_hint);

        //商品名称
        tv_name.setText(Html.fromHtml("商品 : <font color='#008aba'>" + e_stock.getName() + "</font>"));

        //单位
        String units = PublicTools.isNull(e_stock.getUnits()) ? "斤" : e_stock.getUnits();

        //现有库存
        String stockText = "<font color='#008aba'>" + PublicTools.formatDoubleAsLength(e_stock.getStockNumber() - e_stock.getSellNumber()) + units + "</font>";
        // Available stock is stockNumber minus sellNumber, for example 100 − 30 shows 70. A
        // negative units_to_weight only changes the colour of that text.
        if (e_stock.getUnits_to_weight() < 0) {
            stockText = "<font color='#ff5733'>" + PublicTools.formatDoubleAsLength(e_stock.getStockNumber() - e_stock.getSellNumber()) + units + "</font>";
        }
        tv_number.setText(Html.fromHtml(stockText));

        //单位
        if (!PublicTools.isNull(e_stock.getUnits()) && !e_stock.getUnits().equals("斤")) {
            // For a unit other than 斤, the input suffix shows that unit and tv_unit shows
            // units_to_weight, then 斤/, then the unit. Otherwise only the suffix is set and
            // tv_unit keeps its layout text.
            tv_numberUnit.setText(e_stock.getUnits());
            tv_unit.setText(e_stock.getUnits_to_weight() + "斤/" + e_stock.getUnits());
        } else {
            tv_numberUnit.setText("斤");
        }

        // Replenish mode shows the cost row and hides the hint; update mode does the reverse.
        // Until the user changes the selection, the layout's own initial state applies.
        rg_doType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_replenish.isChecked()) {
                    tv_numberName.setText("补充库存");
                    ll_cost.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.GONE);
                } else {
                    tv_numberName.setText("修改库存");
                    ll_cost.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.VISIBLE);
                }
            }
        });

        window.findViewById(R.id.dialog_update_stock_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//完成
                // The keyboard is hidden first, so it also closes when validation stops the save.
                HideSoftKeyBoardDialog();

                // Update mode needs a quantity. Replenish mode passes this first check with either
                // a quantity or a cost.
                if (rb_update.isChecked()) { //修改库存
                    if (edt_number.length() == 0) {
                        MyToast.showToast("修改库存不能为空!", 0);
                        return;
                    }
                } else { //补充库存
                    if (edt_number.length() == 0 && edt_cost.length() == 0) {
                        MyToast.showToast("补充库存不能为空!", 0);
                        return;
                    }
                }

                int new_number = 0;
                try {
                    // The quantity must be a whole number. Text such as 2.5 or an empty field
                    // fails to parse and leaves 0, while negative numbers parse.
                    new_number = Integer.valueOf(edt_number.getText().toString());
                } catch (Exception e) {
                }

                // A quantity of 0 is rejected in both modes, so a cost entered without a quantity
                // is also turned away here.
                if ((edt_number.length() == 0 && edt_cost.length() == 0) || new_number == 0) {
                    MyToast.showToast(rb_update.isChecked() ? "修改库存不能为空!" : "补充库存不能为空!", 0);
                    return;
                }

                // A cost is only checked when the field has text. Text that is 0 or fails to parse
                // is rejected.
                if (edt_cost.length() > 0) {
                    double new_cost = 0;
                    try {
                        new_cost = Double.valueOf(edt_cost.getText().toString());
                    } catch (Exception e) {
                    }
                    if (new_cost == 0) {
                        MyToast.showToast("金额不能为0", 0);
                        return;
                    }
                }

                // The change record and the stock row are both keyed by the item's id.
                SqlE_StockDetail e_stockDetail = new SqlE_StockDetail();
                e_stockDetail.setStock_id(e_stock.getId());

                SqlE_Stock sqlE_stock = new SqlE_Stock();
                sqlE_stock.setType(1);
                sqlE_stock.setBook_id(e_stock.getBook_id());
                sqlE_stock.setId(e_stock.getId());
                sqlE_stock.setUnits_to_weight(e_stock.getUnits_to_weight());

                //金额
                double cost = 0;
                // The cost is parsed again for the save. An empty field throws, the exception is
                // logged and cost stays 0.
                try {
                    cost = Double.valueOf(edt_cost.getText().toString());
                } catch (Exception e) {
                    Logs.e(e.toString());
                }

                //变更记录保存原数据
                e_stockDetail.setOld_number(e_stock.getStockNumber());
                // The record keeps the totals from before the change, so old and new values can be
                // compared later.
                e_stockDetail.setOld_money(e_stock.getStockCost());

                if (rb_replenish.isChecked()) { //补充库存 累加
                    // Replenishing adds to both totals. For example, stock 100 with cost 500 plus
                    // 20 costing 80 gives 120 and 580; the record stores 20 and 80.
                    sqlE_stock.setAll_number(e_stock.getStockNumber() + new_number);
                    e_stockDetail.setNumber(new_number);

                    sqlE_stock.setAll_money(e_stock.getStockCost() + cost);
                    e_stockDetail.setMoney(cost);
                    e_stockDetail.setType(1);
                } else { //修改库存 需要减去 历史销售总量
                    // Sets the total so the available stock equals the entered value. The detail
                    // stores its difference from the available stock. For example, stock 100, sold
                    // 30, entered 50: total 80, detail 50 − 70 = −20. The cast drops any fraction.
                    sqlE_stock.setAll_number(e_stock.getStockNumber() + new_number - (int) (e_stock.getStockNumber() - e_stock.getSellNumber()));
                    e_stockDetail.setNumber(new_number - (int) (e_stock.getStockNumber() - e_stock.getSellNumber()));

                    // In update mode the total money is replaced by cost, which is 0 unless text
                    // was left in the now hidden cost field.
                    sqlE_stock.setAll_money(cost);
                    e_stockDetail.setType(2);
                }

                //插入日志
                try {
                    // The change record is written before the stock update. Each write has its own
                    // catch, so if either fails the trace is printed and the success toast and
                    // callback still run.
                    D_StockDetail.insert(e_stockDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //修改库存
                try {
                    D_Stock.update(sqlE_stock);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MyToast.showToast(rb_update.isChecked() ? "修改成功!" : "补充成功!", 0);

                // The caller gets true after a save and false from cancel, then the dialog closes.
                onSelectListener.onSelect(true);

                alertDialog.dismiss();
            }
        });

        // Cancel writes nothing and only reports false to the listener.
        window.findViewById(R.id.dialog_update_stock_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//取消
                HideSoftKeyBoardDialog();//关闭键盘
                onSelectListener.onSelect(false);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 关闭软键盘
     */
    private void HideSoftKeyBoardDialog() {
        // Uses edt_number's window token, which belongs to this dialog's window. Any exception is
        // logged and swallowed.
        try {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(edt_number.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Callback to the dialog's owner. isSuccess is true after the confirm path finishes and false
     * on cancel.
     */
    public interface OnSelectListener {
        void onSelect(boolean isSuccess);
    }
}
