/*
 * Shows a centered dialog for one stock item where the user picks a sales unit, the 斤 weight of
 * one such unit, a pledge and a pack-unit switch. The constructor builds the window and loads the
 * item's current values into the view fields. Tapping the pledge row fetches pledge entries from
 * D_PledgeInfo and opens DialogPledgeSelect, whose pick fills pledgeName, pledgePrice and
 * pledgeWeight. The unit grid's listener and enablePackUnit keep the weight field and checkbox in
 * step with the chosen unit. On confirm, submit saves through D_Stock.updateUnits, copies the
 * values onto the same E_StockWrite and calls the listener, so setOnSelectListener must be called
 * before the user confirms.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.entity.E_StockWrite;
import com.dravovia.notepad.ext.ViewExtKt;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class MyDialogUnits {

    /**
     * Activity from PublicTools.getActivity(); when it is null the constructor stops here and no
     * dialog or view field is set.
     */
    private Activity context;
    private Dialog dialog;

    /**
     * The caller's object; submit writes the saved values back into it, and the constructor may
     * set its units to 斤.
     */
    private E_StockWrite stockWrite;
    private OnSelectListener onSelectListener;
    private TextView tv_pledge, tv_stockName;
    /**
     * Pledge working copy: seeded from stockWrite, replaced by a DialogPledgeSelect pick, shown by
     * setPledge and saved by submit.
     */
    private String pledgeName;
    private double pledgePrice, pledgeWeight;
    private MyRadioGroupGrid radioGroupGrid;
    private CheckBox packUnitCb;
    private TextView packUnitHint;
    private MyEditTextNumber edt_weight;

    public MyDialogUnits(E_StockWrite stockWrite) {

        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        this.stockWrite = stockWrite;
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its content is set, so window.setContentView below replaces
        // the AlertDialog's own layout.
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these two flags lets the weight field take focus and raise the soft keyboard
        // inside the AlertDialog window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Replaces the transparent background set just above with the rounded white drawable.
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);

        window.setContentView(R.layout.dialog_units);
        //设置Window的显示位置
        window.setGravity(Gravity.CENTER);
        //设置WindowManager的参数
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer math, multiplied first: a 1080 px wide screen gives 1080 * 70 / 100 = 756 px.
        params.width = AppState.getScreenWidth() * 70 / 100;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        packUnitHint = window.findViewById(R.id.pack_unit_hint);
        packUnitCb = window.findViewById(R.id.pack_unit_cb);
        packUnitCb.setOnCheckedChangeListener(this::onPackUnitCheckedChanged);
        edt_weight = window.findViewById(R.id.dialog_units_edt_weight);
        edt_weight.focusChange();
        radioGroupGrid = window.findViewById(R.id.dialog_units_MyRadioGroupGrid);

        TextView tv_units, tv_weight;
        tv_units = window.findViewById(R.id.dialog_units_tv_units);
        tv_weight = window.findViewById(R.id.dialog_units_tv1);
        tv_pledge = window.findViewById(R.id.dialog_units_tv_pledge);
        tv_stockName = window.findViewById(R.id.dialog_units_tv_stockName);
        tv_stockName.setText("商品: " + stockWrite.getName());

        window.findViewById(R.id.dialog_units_ll_pledge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                D_PledgeInfo.selectPledgeVariety(true, new BaseObserver<List<E_PledgeInfo>>() {
                    @Override
                    public void onNext(List<E_PledgeInfo> data) {
                        super.onNext(data);
                        // The current pledgeName is passed along to the selector; nothing is saved
                        // here, only the working pledge fields change.
                        new DialogPledgeSelect(data, 0, false, true, pledgeName).setOnSelectListener(new DialogPledgeSelect.OnSelectListener() {
                            @Override
                            public void onSelect(String pledgeName2, int position, double pledgePrice2, double pledgeWeight2) {

                                String name = pledgeName2;
                                // The "无框" choice is kept as an empty name, so it is saved and
                                // shown as no name.
                                if (pledgeName2.equals("无框")) {
                                    name = "";
                                }
                                pledgeName = name;
                                pledgePrice = pledgePrice2;
                                pledgeWeight = pledgeWeight2;
                                setPledge();
                            }
                        });
                    }
                });
            }
        });

        //单位列表
        List<String> list = new ArrayList<>();
        list.add("斤");
        list.add("袋");
        list.add("箱");
        list.add("包");
        list.add("捆");
        list.add("个");
        list.add("件");
        list.add("筐");
        list.add("盒");

        // An empty unit defaults to 斤, and this is written onto stockWrite itself before anything
        // is saved.
        if (PublicTools.isNull(stockWrite.getUnits())) {
            stockWrite.setUnits("斤");
        }
        // Cells are added in the list's fixed order; only the cell equal to the stored unit is
        // added checked, so a unit outside these nine leaves every cell unchecked.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(stockWrite.getUnits())) {

                radioGroupGrid.addGrid(list.get(i), true);
            } else {

                radioGroupGrid.addGrid(list.get(i), false);
            }
        }

        //如果是其他单位  输入框请求焦点
        if (!PublicTools.isNull(stockWrite.getUnits()) && !stockWrite.getUnits().equals("斤")) {

            ViewExtKt.defaultRequestFocus(edt_weight, true);
        }

        // Loaded after the grid is built so setPledge shows the saved pledge when the dialog
        // opens.
        pledgeName = stockWrite.getPledgeName();
        pledgePrice = stockWrite.getPledgePrice();
        pledgeWeight = stockWrite.getPledgeWeight();
        setPledge();

        //设置初始值
        if (!PublicTools.isNull(stockWrite.getUnits()) && !stockWrite.getUnits().equals("斤")) {
            //有设置值  且不是斤的时候
            enablePackUnit(false);
            // Any unit other than 斤 shows the stored weight per unit, e.g. 20 for 20 斤 per 箱, and
            // keeps the pack-unit switch off.
            edt_weight.setText(stockWrite.getUnits_to_weight() + "");
            tv_weight.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
            tv_units.setText(Html.fromHtml("<font color='#00baad'>斤</font>/" + stockWrite.getUnits()));
        } else {
            // With 斤 the weight field can't take focus, since a 斤 is saved as 1 斤.
            edt_weight.setFocusable(false);
            edt_weight.setFocusableInTouchMode(false);
            tv_units.setText("按斤计重");
            tv_units.setTextColor(context.getResources().getColor(R.color.colorGray_bg3));
            tv_weight.setTextColor(context.getResources().getColor(R.color.colorGray_line));
            enablePackUnit(true);
            // Must come after enablePackUnit(true), which always unchecks the box.
            if(stockWrite.packUnitOpen()) {
                packUnitCb.setChecked(true);
            }
        }

        window.findViewById(R.id.dialog_units_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                double weight = 0;
                try {
                    // Text that doesn't parse leaves weight at 0.
                    weight = Double.valueOf(edt_weight.getText().toString());
                } catch (Exception ex) {
                }
                String units = radioGroupGrid.getCheckedText();

                // 斤 always passes; any other unit needs non-empty text with a nonzero value, so
                // "0" or "0.0" gets the 请设置重量 toast.
                if (PublicTools.equals(units, "斤") || (edt_weight.length() != 0 && weight != 0)) {
                    submit(units);
                } else {
                    MyToast.showToast("请设置重量", 0);
                }
            }
        });

        window.findViewById(R.id.dialog_units_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        radioGroupGrid.setOnChecked2Listener(new MyRadioGroupGrid.OnChecked2Listener() {
            @Override
            public void checked(String text) {

                Logs.d("ssss " + text);

                // Picking 斤 empties the field and turns the pack-unit switch on; any other unit
                // turns it off, unchecked, and focuses the field.
                if (text.equals("斤")) {
                    //按斤计重
                    edt_weight.setFocusable(false);
                    edt_weight.setFocusableInTouchMode(false);
                    edt_weight.setText("");
                    tv_units.setText("按斤计重");
                    tv_units.setTextColor(context.getResources().getColor(R.color.colorGray_bg3));
                    tv_weight.setTextColor(context.getResources().getColor(R.color.colorGray_line));
                    enablePackUnit(true);
                } else {
                    //其他单位
                    tv_weight.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
                    String hint = "<font color='#00baad'>斤</font>/" + text;
                    tv_units.setText(Html.fromHtml(hint));
                    enablePackUnit(false);
                    ViewExtKt.defaultRequestFocus(edt_weight, false);
                }
            }
        });
    }

    private void closeDialog() {

        dialog.dismiss();
    }

    /**
     * Only recolors the checkbox label; the checked state itself is read by submit.
     */
    private void onPackUnitCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            packUnitCb.setTextColor(context.getResources().getColor(R.color.color_2a));
        } else {
            packUnitCb.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
        }
    }

    /**
     * Focus is cleared first and the dialog closes 35 ms later through a post on the field, not at
     * once.
     */
    private void dismiss() {

        edt_weight.clearFocus();
        edt_weight.postDelayed(new Runnable() {
            @Override
            public void run() {

                closeDialog();
            }
        }, 35);
    }

    /**
     * Always unchecks and grays the box, and that change also runs onPackUnitCheckedChanged;
     * callers that want it checked must set it afterwards.
     */
    private void enablePackUnit(boolean enabled) {
        packUnitCb.setEnabled(enabled);
        packUnitCb.setChecked(false);
        packUnitCb.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
        if (enabled) {
            packUnitHint.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
        } else {
            packUnitHint.setTextColor(context.getResources().getColor(R.color.colorGray_line));
        }
    }

    private void setPledge() {

        // The label depends only on the price: a price of 0 shows 未设置 even when a name or tare
        // weight is set.
        if (pledgePrice > 0) {
            tv_pledge.setText(pledgeName
                    + " (" + PublicTools.formatDoubleAsLength(pledgePrice) + "元/个,皮重"
                    + PublicTools.formatDoubleAsLength(pledgeWeight) + "斤)");
            tv_pledge.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        } else {
            tv_pledge.setText("未设置");
            tv_pledge.setTextColor(context.getResources().getColor(R.color.colorGray_tv5));
        }
    }

    private void submit(String units) {

        String edt_count = edt_weight.getText().toString();
        // For 斤 the typed text is ignored and 1 is saved as the weight per unit.
        if (units.equals("斤")) {

            edt_count = "1";
        }

        // A failed save is printed and reported, and the dialog stays open without the success
        // toast or the listener, and the object keeps its old values.
        try {

            D_Stock.updateUnits(units, edt_count, pledgeName, pledgePrice, pledgeWeight, stockWrite.getId(), packUnitCb.isChecked());
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showToast("设置失败", 0);
            return;
        }

        stockWrite.setUnits(units);
        // The object gets the integer form of the text, while updateUnits above gets the raw
        // string.
        stockWrite.setUnits_to_weight(PublicTools.stringToInt(edt_count));
        stockWrite.setPledgeName(pledgeName);
        stockWrite.setPledgePrice(pledgePrice);
        stockWrite.setPledgeWeight(pledgeWeight);
        // Saved as 1 for checked and 0 for unchecked.
        stockWrite.setPackUnitSwitch(packUnitCb.isChecked()? 1: 0);

        MyToast.showToast("设置成功", 1);
        dismiss();

        // Runs right after the close is posted, so the listener is called while the dialog is
        // still on screen.
        onSelectListener.setSuccess(stockWrite);
    }

    public void setOnSelectListener(MyDialogUnits.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {

        void setSuccess(E_StockWrite stockWrite);
    }
}
