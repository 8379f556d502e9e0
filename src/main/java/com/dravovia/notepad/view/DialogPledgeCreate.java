/*
 * Shows a centered dialog for creating a pledge record, or for editing an existing one, with name,
 * price, weight and total-count fields. The constructor builds the window, finds the fields and
 * attaches text watchers that keep the cursor at the end and strip leading zeros from the numeric
 * fields. When it is given an existing record, it prefills the fields and locks name and price.
 * The confirm button runs submit, which updates the existing record or, after an asynchronous name
 * check, inserts a new one. On success submit calls the listener registered through
 * setOnSelectListener and then closes the dialog.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.ext.ViewExtKt;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeInfo;

import unnamed.AppState;

public class DialogPledgeCreate {

    private Dialog dialog;
    private OnSelectListener onSelectListener;
    /**
     * Read once when the object is created. If it is null, the constructor returns before creating
     * the dialog, so dialog and every field view stay null.
     */
    private final Activity context = PublicTools.getActivity();
    //类
    private E_PledgeInfo pledgeInfo;
    //控件
    private EditText edt_name;
    private EditText edt_price;
    private EditText edt_weight;
    private EditText edt_allNumber;
    private TextView tv_name;

    /**
     * A null pledgeInfo means create mode. A non-null one means edit mode: the fields are
     * prefilled and submit updates that record instead of inserting.
     */
    public DialogPledgeCreate(E_PledgeInfo pledgeInfo) {
        this.pledgeInfo = pledgeInfo;
        if (context == null) return;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        // The window is styled and its content view set only after show, so the AlertDialog's own
        // layout, installed at show time, does not replace dialog_pledge_create.
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these flags lets the EditTexts in an AlertDialog take keyboard input, and the
        // soft input mode opens the keyboard with the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Replaces the transparent background set just above with the rounded white shape.
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        //设置主界面
        window.setContentView(R.layout.dialog_pledge_create);
        //设置弹窗比例
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Multiplies before dividing, so integer math keeps precision; a 1080-pixel-wide screen
        // gives 1080 * 70 / 100 = 756.
        params.width = AppState.getScreenWidth() * 70 / 100;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        //查找控件
        tv_name = (TextView) window.findViewById(R.id.dialog_pledge_create_tv_name);
        edt_name = (EditText) window.findViewById(R.id.dialog_pledge_create_edt_name);
        edt_price = (EditText) window.findViewById(R.id.dialog_pledge_create_edt_price);
        edt_weight = (EditText) window.findViewById(R.id.dialog_pledge_create_edt_weight);
        edt_allNumber = (EditText) window.findViewById(R.id.dialog_pledge_create_edt_allNumber);

        ViewExtKt.focusChange(edt_name);
        ViewExtKt.focusChange(edt_price);
        ViewExtKt.focusChange(edt_weight);
        ViewExtKt.focusChange(edt_allNumber);

        // One styled SpannableString serves as the hint for all four fields, with the hint style
        // spanning its whole length.
        String sText = "没有可不填";
        SpannableString spannableString = new SpannableString(sText);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.HintTextAppearance);
        spannableString.setSpan(textAppearanceSpan, 0, sText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        edt_name.setHint(spannableString);
        edt_price.setHint(spannableString);
        edt_weight.setHint(spannableString);
        edt_allNumber.setHint(spannableString);

        //输入框设置
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Runs on every change, so even an edit made mid-text leaves the cursor at the end.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //移动光标到末尾
                edt_name.setSelection(edt_name.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edt_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //移动光标到末尾
                edt_price.setSelection(edt_price.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // Removes leading zeros unless they are all that remains: "007" becomes "7", and
                // "000" backtracks to keep one zero, giving "0".
                String result = input.replaceFirst("^0+(?!$)", "");
                if (!input.equals(result)) {
                    // The watcher is detached while it rewrites the text, so setText does not
                    // trigger afterTextChanged again, and is re-attached afterwards.
                    edt_price.removeTextChangedListener(this);
                    edt_price.setText(result);
                    edt_price.setSelection(result.length());
                    edt_price.addTextChangedListener(this);
                }
            }
        });
        // Same cursor and leading-zero handling as the price field.
        edt_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //移动光标到末尾
                edt_weight.setSelection(edt_weight.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                String result = input.replaceFirst("^0+(?!$)", "");
                if (!input.equals(result)) {
                    edt_weight.removeTextChangedListener(this);
                    edt_weight.setText(result);
                    edt_weight.setSelection(result.length());
                    edt_weight.addTextChangedListener(this);
                }
            }
        });
        // Same cursor and leading-zero handling. submit later parses this text with
        // Integer.valueOf, so it is expected to be a whole number.
        edt_allNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //移动光标到末尾
                edt_allNumber.setSelection(edt_allNumber.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                String result = input.replaceFirst("^0+(?!$)", "");
                if (!input.equals(result)) {
                    edt_allNumber.removeTextChangedListener(this);
                    edt_allNumber.setText(result);
                    edt_allNumber.setSelection(result.length());
                    edt_allNumber.addTextChangedListener(this);
                }
            }
        });

        //传递过来了pledgeInfo变量进行编辑操作
        if (pledgeInfo != null) {
            // These setText calls go through the watchers attached above, so leading zeros in the
            // formatted values are stripped there too.
            edt_name.setText(pledgeInfo.getName());
            edt_price.setText(PublicTools.formatDoubleAsLength(pledgeInfo.getPrice()));
            edt_weight.setText(PublicTools.formatDoubleAsLength(pledgeInfo.getWeight()));
            edt_allNumber.setText(PublicTools.formatDoubleAsLength(pledgeInfo.getAllNumber()));

            //编辑是不能修改
            edt_name.setEnabled(false);
            edt_name.setFocusable(false);
            edt_name.setFocusableInTouchMode(false);
            edt_name.setTextColor(context.getResources().getColor(R.color.colorGray_line));
            edt_price.setEnabled(false);
            edt_price.setFocusable(false);
            edt_price.setFocusableInTouchMode(false);
            edt_price.setTextColor(context.getResources().getColor(R.color.colorGray_line));
            tv_name.setText("框子设置");
        }

        //按钮点击事件
        window.findViewById(R.id.dialog_pledge_create_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        window.findViewById(R.id.dialog_pledge_create_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Requires name and price to be non-empty and shows a toast otherwise. Empty weight or count
     * fields default to 0.
     */
    private void submit() {
        if (edt_name.length() == 0) {
            MyToast.showToast("请输入名称");
            return;
        }
        if (edt_price.length() == 0) {
            MyToast.showToast("请输入单价");
            return;
        }


        String name = edt_name.getText().toString();
        double weight = 0;
        if (edt_weight.length() > 0) {
            weight = Double.valueOf(edt_weight.getText().toString());
        }
        int allNumber = 0;
        if (edt_allNumber.length() > 0) {
            allNumber = Integer.valueOf(edt_allNumber.getText().toString());
        }

        // Edit mode passes the stored id and name rather than the field text, and sends no price,
        // matching the locked price field. The toast, listener call and dismiss follow directly,
        // with no asynchronous step.
        if (pledgeInfo != null) {
            //进行修改重量或者数量
            D_PledgeInfo.updateWeight(pledgeInfo.getId(), pledgeInfo.getName(), weight, allNumber);
            MyToast.showToast("修改成功");
            onSelectListener.onSelect();
            dialog.dismiss();
        } else {
            //检查命名是否可用
            double finalWeight = weight;
            int finalAllNumber = allNumber;
            // The name check answers through BaseObserver.onNext. When the result is false, a
            // toast is shown and the dialog stays open so the user can change the name.
            D_PledgeInfo.selectNameCanUse(name, new BaseObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    if (!aBoolean) {
                        MyToast.showToast("该框名重复,无法创建!");
                        return;
                    }

                    // This local SqlE_PledgeInfo shadows the E_PledgeInfo field. The field is null
                    // in this branch anyway.
                    SqlE_PledgeInfo pledgeInfo = new SqlE_PledgeInfo();
                    pledgeInfo.setName(name);
                    double price = 0;
                    // The price is read from the field only now, inside the callback. If parsing
                    // fails, the price falls back to 0 rather than aborting the insert.
                    try {
                        price = Double.valueOf(edt_price.getText().toString());
                    } catch (Exception e) {
                    }
                    pledgeInfo.setPrice(price);
                    pledgeInfo.setWeight(finalWeight);
                    pledgeInfo.setAll_number(finalAllNumber);
                    try {
                        // A failed insert is rethrown unchecked, so the listener call and dismiss
                        // below are skipped.
                        D_PledgeInfo.insert(pledgeInfo);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    //刷新数据
                    onSelectListener.onSelect();
                    dialog.dismiss();

                }
            });

        }

    }

    /**
     * Fired once after a successful update or insert, before the dialog is dismissed, so the
     * caller can reload its data.
     */
    public interface OnSelectListener {
        void onSelect();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

}
