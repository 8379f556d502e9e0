/*
 * Shows a centered dialog for recording a count of pledge items and saves the result as one
 * E_Pledge row. The user picks an item type (name, unit price, tare weight), types a count, can
 * type a customer name, and picks a payment method. The full constructor builds and shows the
 * window right away, and both buttons call onSelectListener without a null check, so
 * setOnSelectListener has to be called straight after construction. Typing in the count field
 * recomputes the total, and typing in the name field runs a fuzzy debtor lookup whose results
 * become radio buttons. Confirm runs submit, which validates and resolves or creates the debtor,
 * then commit, which inserts the row, reports it and dismisses.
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
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.E_LikeName;
import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.entity.pledge.E_Pledge;
import com.dravovia.notepad.ext.ViewExtKt;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class DialogPledgeUnit {
    /**
     * Taken once when the object is created; if it is null, the constructor shows nothing.
     */
    private Activity context = PublicTools.getActivity();
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    private MyEditTextOverLength edt_debtorName;
    private MyRadioGroup_HS rg_likeName;
    private TextView tv_pledgeName;
    private MyEditTextNumber edt_number;
    private TextView tv_allMoney, tv_nameHint;
    private String pledgeName;
    private double pledgePrice, pledgeWeight;//押金钱行单价、, 皮重
    /**
     * Holds the latest fuzzy-match results; each entry's index is also the id of its radio button
     * in rg_likeName.
     */
    private ArrayList<E_LikeName> list_likeName;

    private RadioButton rb_wechat, rb_cash, rb_alipay, rb_bank, rb_other_pay;

    private long debt_id, stock_id, page_id;//应收id、看库id、此单位所在的页

    /**
     * Records with count 0 (shown only as a hint), debt, stock and page ids of 0, and an item
     * already chosen.
     */
    public DialogPledgeUnit(String tips, long debtorId, String pledgeName, double pledgePrice, double pledgeWeight) {
        this(tips, 0, 0, 0, 0, debtorId, pledgeName, pledgePrice, pledgeWeight);
    }

    /**
     * Any failure is logged and swallowed, so cancelling still goes on to report and dismiss.
     */
    private void HideSoftKeyBoardDialog(EditText edText) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
            imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e);
        }
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * No item is preselected: a null name and price -1 make setPledge show the placeholder, and
     * submit refuses to save until the user picks an item.
     */
    public DialogPledgeUnit(String tips, int number, long debt_id, long stock_id, long page_id, long debtorId) {
        this(tips, number, debt_id, stock_id, page_id, debtorId, null, -1, 0);
    }

    public DialogPledgeUnit(String tips, int number, long debt_id, long stock_id, long page_id, long debtorId, String pledgeName, double pledgePrice, double pledgeWeight) {
        // With no current activity it returns before the dialog is built, so the view fields stay
        // null.
        if (context == null) {
            return;
        }
        this.debt_id = debt_id;
        this.stock_id = stock_id;
        this.page_id = page_id;
        this.pledgeName = pledgeName;
        this.pledgePrice = pledgePrice;
        this.pledgeWeight = pledgeWeight;
        list_likeName = new ArrayList<>();
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        alertDialog = dialog.create();
        alertDialog.setCancelable(true);
        // The window is set up after show(), so the custom layout set below replaces the
        // AlertDialog's own content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these two flags lets the EditTexts in the custom layout take focus and raise
        // the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // This rounded white background replaces the transparent one set just above.
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_units_input);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 70% of the screen in integer math, e.g. 1080 px gives 756 px.
        layoutParams.width = AppState.getScreenWidth() * 70 / 100;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);


        TextView tv_tips = window.findViewById(R.id.dialog_units_input_tv_title);
        tv_tips.setText(tips);
        ConstraintLayout cl_debtorName = window.findViewById(R.id.dialog_units_input_cl_debtorName);
        // The customer row is shown only for that exact title. With any other title it is hidden,
        // but edt_debtorName still gets filled from debtorId and submit still reads it to pick the
        // debtor.
        if (!tips.equals("补录押框")) {
            cl_debtorName.setVisibility(View.GONE);
        }
        edt_debtorName = window.findViewById(R.id.dialog_units_input_edt_debtorName);
        rg_likeName = window.findViewById(R.id.dialog_units_input_rg_likeName);

        tv_pledgeName = window.findViewById(R.id.dialog_units_input_tv_name);
        edt_number = window.findViewById(R.id.dialog_units_input_edt_number);
        tv_allMoney = window.findViewById(R.id.dialog_units_input_tv_allMoney);
        tv_nameHint = window.findViewById(R.id.dialog_units_input_tv_nameHint);
        rb_wechat = window.findViewById(R.id.include_pay_way_rb_wechat);
        rb_cash = window.findViewById(R.id.include_pay_way_rb_cash);
        rb_alipay = window.findViewById(R.id.include_pay_way_rb_alipay);
        rb_bank = window.findViewById(R.id.include_pay_way_rb_bank);
        rb_other_pay = window.findViewById(R.id.include_pay_way_rb_other_pay);
        // Runs after the views are found, so the label shows the preselected item or the
        // placeholder.
        setPledge();
        ViewExtKt.focusChange(edt_number);
        // A count of 0 is shown only as a hint, so the field stays empty and submit asks for a
        // number until one is typed.
        if (number == 0) {
            edt_number.setHint("" + number);
        } else {
            edt_number.setText("" + number);
        }
        ViewExtKt.defaultRequestFocus(edt_number, true);
        // Id 0 means no known customer. The field stays empty with a hint, so the row is saved
        // with debtor 0 unless a name is typed.
        if (debtorId == 0) {
            edt_debtorName.setHint("临时客户");
        } else {
            // Asynchronous: the name appears only when the query emits it.
            D_Debtor.getName(debtorId, new BaseObserver<String>() {
                @Override
                public void onNext(@NonNull String name) {
                    super.onNext(name);
                    edt_debtorName.setText(name);
                }
            });
        }
        tv_pledgeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the item varieties, then opens the picker. The chosen name, price and
                // weight replace the dialog's values and the label is redrawn.
                D_PledgeInfo.selectPledgeVariety(false, new BaseObserver<List<E_PledgeInfo>>() {
                    @Override
                    public void onNext(List<E_PledgeInfo> list) {
                        super.onNext(list);
                        new DialogPledgeSelect(list, 0, false, false, null).setOnSelectListener(new DialogPledgeSelect.OnSelectListener() {
                            @Override
                            public void onSelect(String name, int number, double price, double pledgeWeight) {
                                // The picker may return the placeholder label. It is stored as an
                                // empty name, and setPledge decides the display from the price
                                // alone.
                                if (name.equals("请选择框子")) {
                                    name = "";
                                }
                                DialogPledgeUnit.this.pledgeName = name;
                                DialogPledgeUnit.this.pledgePrice = price;
                                DialogPledgeUnit.this.pledgeWeight = pledgeWeight;
                                setPledge();
                            }
                        });
                    }
                });
            }
        });
        rg_likeName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId can index the list directly because setLikeNameShow gives each button
                // its position as its id.
                E_LikeName likeName = list_likeName.get(checkedId);
                edt_debtorName.setText(likeName.getName());
                edt_debtorName.setSelection(edt_debtorName.length());
            }
        });
        edt_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The total is recomputed on every edit, so it follows the field while the user
                // types.
                countMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_debtorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-queries, including the edit made when a suggestion is picked.
                getLikeName();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        window.findViewById(R.id.dialog_units_input_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        window.findViewById(R.id.dialog_units_input_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismiss so it does not stay open after the window
                // goes. Cancel reports false with an empty name and zeros, and writes no row.
                HideSoftKeyBoardDialog(edt_number);
                onSelectListener.onSelect(false, "", 0, 0, 0, 0);
                alertDialog.dismiss();
            }
        });
    }


    /**
     * 计算押框总额
     */
    private void countMoney() {
        // Empty or non-integer text counts as 0. For example, price 2.5 and text "4" show a total
        // of 10.
        int number = 0;
        try {
            number = Integer.valueOf(edt_number.getText().toString());
        } catch (Exception e) {
        }
        tv_allMoney.setText(Html.fromHtml("合计:<font color='#ff5733'><big>" + PublicTools.formatDoubleAsLength(pledgePrice * number) + "</big></font>元"));
    }

    private void getLikeName() {
        // An empty field returns early, so the previous suggestions stay on screen.
        if (edt_debtorName.length() <= 0) {
            return;
        }
        String name = edt_debtorName.getText().toString();
        D_Debtor.selectLike(name, new BaseObserver<List<E_LikeName>>() {
            @Override
            public void onNext(@NonNull List<E_LikeName> likeNames) {
                // The results replace the list as a whole before the radio group is rebuilt from
                // it.
                list_likeName.clear();
                list_likeName.addAll(likeNames);
                setLikeNameShow();
            }
        });
    }

    /**
     * Suppressed because getColorStateList below is given a drawable resource id.
     */
    @SuppressLint("ResourceType")
    private void setLikeNameShow() {
        // The group is cleared and rebuilt, so old buttons never outlive the list they index.
        rg_likeName.removeAllViews();
        if (list_likeName.size() > 0) {
            tv_nameHint.setVisibility(View.GONE);
            for (int i = 0; i < list_likeName.size(); i++) {
                RadioGroup.LayoutParams params =
                        new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RadioButton radioButton = new RadioButton(context);
                ColorStateList colorStateList = context.getResources().getColorStateList(R.drawable.select_c_red_gray);
                radioButton.setLayoutParams(params);
                radioButton.setText(list_likeName.get(i).getName());
                radioButton.setTextColor(colorStateList);
                radioButton.setPadding(16, 0, 16, 0);
                // A transparent button drawable hides the radio circle, leaving only text whose
                // color follows the checked state.
                radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setTextSize(18f);
                // Ids run 0..n-1, matching list positions; the checked-change listener relies on
                // this.
                radioButton.setId(i);
                rg_likeName.addView(radioButton);
            }
        } else {
            tv_nameHint.setVisibility(View.VISIBLE);
        }
    }


    private void setPledge() {
        // The display depends on price, not name: any price of 0 or below shows the grey
        // placeholder.
        if (pledgePrice > 0) {
            tv_pledgeName.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            tv_pledgeName.setText(pledgeName + " (" + PublicTools.formatDoubleAsLength(pledgePrice) + "元/个,皮重" + PublicTools.formatDoubleAsLength(pledgeWeight) + "斤)");
        } else {
            tv_pledgeName.setTextColor(context.getResources().getColor(R.color.colorGray_line));
            tv_pledgeName.setText("请选择框子");
        }
    }


    private void submit() {
        // Rejects a null name, the placeholder label, or a zero price, which covers the -1 default
        // only if doubleIsZero treats it as zero.
        if (pledgeName == null || pledgeName.equals("请选择框子") || PublicTools.doubleIsZero(pledgePrice)) {
            MyToast.showToast("请选择框子");
            return;
        }
        if (edt_number.length() == 0) {
            MyToast.showToast("请输入数量");
            return;
        }
        String debtorName = edt_debtorName.getText().toString();
        // Names containing an apostrophe are refused before they reach the debtor lookup.
        if (debtorName.contains("'")) {
            MyToast.showToast("名字不能包含特殊字符", Toast.LENGTH_SHORT);
            return;
        }
        if (!PublicTools.isNull(debtorName)) {
            // The lookup returns at once, and a result of 0 is treated as no matching debtor.
            long debtorId = D_Debtor.getId(debtorName);
            if (debtorId == 0) {
                E_Debt debtor = new E_Debt();
                debtor.setName(debtorName);
                // Opens a new-customer dialog prefilled with the name and sex 1. The commit runs
                // only when that dialog reports the new id through onSelect; dismissing it leaves
                // this dialog open with nothing saved.
                MyDialogNewDebtor newDebtor = new MyDialogNewDebtor();
                debtor.setSex(1);
                newDebtor.show("新建客户", debtor, true);
                newDebtor.setOnSelectListener(new MyDialogNewDebtor.OnSelectListener() {
                    @Override
                    public void changeUser(long userId) {

                    }

                    @Override
                    public void onSelect(String name, long id) {
                        MyToast.showToast("新建成功", Toast.LENGTH_LONG);
                        commit(id);
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            } else {
                commit(debtorId);
            }
        } else {
            // no name entered: save without a debtor
            commit(0);
        }

    }

    private void commit(long debtorId) {
        // Text that does not parse as an int, such as a value beyond int range, is saved as 0.
        int num = 0;
        try {
            num = Integer.valueOf(edt_number.getText().toString());
        } catch (Exception e) {
        }
        E_Pledge pledge = new E_Pledge();
        pledge.setName(pledgeName);
        pledge.setNumber(num);
        pledge.setPrice(pledgePrice);
        pledge.setStockId(stock_id);
        pledge.setPageId(page_id);
        pledge.setDebtorId(debtorId);
        pledge.setDebtId2(debt_id);
        // Payment codes: WeChat 1, Alipay 2, bank 3, cash 4. The other option, or no choice at
        // all, leaves 0.
        int payWay = 0;
        if (rb_wechat.isChecked()) {
            payWay = 1;
        } else if (rb_alipay.isChecked()) {
            payWay = 2;
        } else if (rb_bank.isChecked()) {
            payWay = 3;
        } else if (rb_cash.isChecked()) {
            payWay = 4;
        }
        pledge.setPaySource(payWay);
        // The id returned by the insert is passed to the listener as pledgeId.
        long id = D_Pledge.insert(pledge);
        onSelectListener.onSelect(true, pledgeName, id, num, pledgePrice, debtorId);
        alertDialog.dismiss();
    }


    /**
     * On cancel, isSelect is false and the other values are empty or zero.
     */
    public interface OnSelectListener {
        void onSelect(boolean isSelect, String pledgeName, long pledgeId, int number, double pledgePrice, long debtorId);
    }
}
