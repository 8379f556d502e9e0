/*
 * Shows a dialog for entering a customer name, with name suggestions shown as radio buttons. Each
 * edit of the name runs a fuzzy lookup through D_Debtor.selectLike, and its results rebuild the
 * suggestion buttons. On confirm the name is looked up by id: a known name closes the dialog and
 * goes straight to the listener. An unknown name first opens MyDialogNewDebtor to create the
 * customer. show() builds the dialog on its first call and only re-shows it afterwards.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.E_LikeName;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class DialogInputDebtor {

    /**
     * setOnSelectListener must be called before either button is pressed, since both paths call
     * this listener without a null check.
     */
    public interface OnSureListener {
        void onDismiss();

        void OnSure(String name);
    }

    private Dialog dialog;
    private MyEditTextOverLength edt_name;
    private TextView tv_nameHint;
    private Activity context;
    private MyRadioGroup_HS rg_likeName;
    private ArrayList<E_LikeName> list_likeName;
    private OnSureListener onSureListener;
    private String name;

    /**
     * Rejects names containing an apostrophe. An id of 0 is taken to mean that no customer has
     * this name yet.
     */
    private void commit() {
        String name = edt_name.getText().toString();
        if (name.contains("'")) {
            MyToast.showToast("名字不能包含特殊字符", 0);
            return;
        }
        long id = D_Debtor.getId(name);
        try {
            if (id == 0) {
                // The new customer starts with the typed name and sex set to 1. This dialog stays
                // open until the creation dialog reports success.
                E_Debt e_debt = new E_Debt();
                e_debt.setName(name);
                MyDialogNewDebtor myDialogNewDebtor = new MyDialogNewDebtor();
                e_debt.setSex(1);
                myDialogNewDebtor.show("新建客户", e_debt, true);
                myDialogNewDebtor.setOnSelectListener(new MyDialogNewDebtor.OnSelectListener() {
                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void changeUser(long id) {

                    }

                    // Reports the name returned by the creation dialog, which may differ from the
                    // name typed here.
                    @Override
                    public void onSelect(String name, long id) {
                        MyToast.showToast("新建成功", 1);
                        DialogInputDebtor.this.dialog.dismiss();
                        onSureListener.OnSure(name);
                    }
                });
            } else {
                dialog.dismiss();
                onSureListener.OnSure(name);
            }
        } catch (Exception e) {
            Log.e("ssss", "OnButton: ", e);
        }

    }

    /**
     * 获取模糊搜索姓名
     */
    private void getLikeName() {
        // With an empty name no query is made, and the previous suggestions stay on screen.
        if (edt_name.length() <= 0) return;
        D_Debtor.selectLike(edt_name.getText().toString(), new BaseObserver<List<E_LikeName>>() {
            @Override
            public void onNext(@NonNull List<E_LikeName> list) {
                // The results replace the whole list, so the radio button ids, which are list
                // positions, stay in step with it.
                list_likeName.clear();
                list_likeName.addAll(list);
                setLikeNameShow();
            }
        });
    }

    /**
     * If no activity is available the dialog stays null, and the next show() call tries to build
     * it again.
     */
    private void init() {
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        list_likeName = new ArrayList<>();
        //声明一个弹出框
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_input_debtor);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // 70% of the screen width from AppState; a 1080 px screen gives 756 px.
        p.width = AppState.getScreenWidth() * 70 / 100;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);
        edt_name = window.findViewById(R.id.dialog_input_debtor_edt_name);

        tv_nameHint = window.findViewById(R.id.dialog_input_debtor_tv_nameHint);
        rg_likeName = window.findViewById(R.id.dialog_input_debtor_rg_likeName);
        edt_name.setMaxLength(8);
        // The preset name is set before the text watcher is attached, so it does not start a
        // suggestion query.
        if (name != null) edt_name.setText(name);
        window.findViewById(R.id.dialog_input_debtor_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, so it also closes when the empty-name
                // toast is shown.
                HideSoftKeyBoardDialog();
                //判断是否输入了数据
                if (edt_name.length() == 0) {
                    MyToast.showToast("请输入客户名称!", 0);
                    return;
                }
                commit();
            }
        });
        window.findViewById(R.id.dialog_input_debtor_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideSoftKeyBoardDialog();
                onSureListener.onDismiss();
                dialog.dismiss();
            }
        });

        // The checked id is used directly as a list index, which works because setLikeNameShow
        // gives each button its list position as id. Setting the text fires the watcher, which
        // runs a new lookup and rebuilds the buttons.
        rg_likeName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                E_LikeName e_likeName = list_likeName.get(checkedId);
                edt_name.setText(e_likeName.getName());
                edt_name.setSelection(edt_name.length());
            }
        });
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getLikeName();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SuppressLint("ResourceType")
    private void setLikeNameShow() {
        rg_likeName.removeAllViews();
        if (list_likeName.size() > 0) {
            tv_nameHint.setVisibility(View.GONE);
            for (int i = 0; i < list_likeName.size(); i++) {
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RadioButton radioButton = new RadioButton(context);
                // Reads the selector as a color state list; the lint suppression covers passing a
                // drawable resource id here.
                ColorStateList colorDrawable = context.getResources().getColorStateList(R.drawable.select_c_red_gray);
                radioButton.setLayoutParams(params);
                radioButton.setText(list_likeName.get(i).getName());
                radioButton.setTextColor(colorDrawable);
                radioButton.setPadding(16, 0, 16, 0);
                // A transparent button drawable hides the radio circle, so each suggestion shows
                // as plain text whose color follows the selector's checked state.
                radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setTextSize(18);
                // Ids run 0 to n-1, matching list positions; the checked-change listener relies on
                // this.
                radioButton.setId(i);
                rg_likeName.addView(radioButton);
            }
        } else {
            tv_nameHint.setVisibility(View.VISIBLE);
        }


    }

    //关闭软键盘
    public void HideSoftKeyBoardDialog() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt_name.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e);
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void setOnSelectListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    /**
     * Only the first call that builds the dialog applies the name to the field. Later calls
     * re-show the existing dialog with its current text.
     */
    public void show(String name) {
        this.name = name;
        if (dialog == null) {
            init();
        } else {
            dialog.show();
        }
    }
}
