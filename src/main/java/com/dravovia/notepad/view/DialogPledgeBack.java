/*
 * Shows a centered dialog for returning deposited crates. It totals the value of the entered
 * counts and can offset that value against the debtor's outstanding debt before recording the
 * returns. The constructor builds the window, wires the payment radios, checkbox and buttons, and
 * loads the debt amount asynchronously. setAllDebtMoney and showDeductDebt keep the summary rows
 * in step with the checkbox. Confirming runs through debtDeduction, which asks for a second
 * confirmation when deduction is ticked, then commit. On a worker thread, commit matches each
 * entered count against returnable crate rows and either posts the debt repayment to the server
 * first or writes the return records at once.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_DebtBackInsert;
import com.dravovia.notepad.entity.pledge.E_PledgeBack;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.entity.pull.E_PullDebtBack;
import com.dravovia.notepad.ext.SpannedExtKt;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtBack;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeBack;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

/**
 * On a successful write the dialog dismisses itself and calls onSelectListener without a null
 * check, so callers set the listener before the user can confirm.
 */
public class DialogPledgeBack {
    /**
     * These summary views are shown or hidden together by showDeductDebt and closeDeductDebt,
     * depending on the deduction checkbox.
     */
    private TextView tv_money, tv_canMinusMoney, tv_needBackMoney, tv_allDebtMoney;
    private CheckBox cb_minusDebt;
    private LinearLayout ll_backMoney, ll_minusDebtMoney2;
    /**
     * Each entry carries the count the user entered plus price, name and account id; commit reads
     * them again on its worker thread.
     */
    private List<E_PledgeCountDetail> pledges;
    /**
     * 压框的金额
     */
    private double pledgeMoney = 0;

    private Activity context;
    private Dialog alertDialog;
    /**
     * Stays 0 until the debt query in the constructor answers, so a checkbox click before then is
     * treated as "no debt".
     */
    private double debtMoney;
    private int paySource = 1;//还框现金来源
    /**
     * A debtor_id of 0 hides the deduction rows; commit queries crates for the real id only when
     * it is above 1, otherwise for id 0.
     */
    private long debtor_id, pageId = 0;

    private OnSelectListener onSelectListener;

    @SuppressLint("SetTextI18n")
    public DialogPledgeBack(long pageId, long debtor_id, boolean isCanDebtDeduction, List<E_PledgeCountDetail> pledges) {
        // Without a current activity the constructor returns before any field or view is set, and
        // no dialog is shown.
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        this.pledges = pledges;
        this.pageId = pageId;
        // Value is the sum of count times price, e.g. 3 crates at 5.0 plus 2 at 10.0 gives 35.0.
        for (E_PledgeCountDetail p : pledges) {
            pledgeMoney += (double) p.getInputNumber() * p.getPrice();
        }
        this.debtor_id = debtor_id;
        alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown first and its window then gets the custom layout, so every view
        // below is looked up through the window rather than a builder view.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these two flags lets inputs inside the custom layout take focus and raise the
        // soft keyboard, which an AlertDialog window otherwise blocks.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_pledge_back);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 70 percent of the screen, e.g. 1080 px gives 756 px, while height follows the
        // content.
        attributes.width = AppState.getScreenWidth() * 70 / 100;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(attributes);
        tv_money = window.findViewById(R.id.dialog_pledge_back_tv_money);
        cb_minusDebt = window.findViewById(R.id.dialog_pledge_back_cb_minusDebt);
        tv_canMinusMoney = window.findViewById(R.id.dialog_pledge_back_tv_canMinusMoney);
        tv_needBackMoney = window.findViewById(R.id.dialog_pledge_back_tv_needBackMoney);
        tv_allDebtMoney = window.findViewById(R.id.dialog_pledge_back_tv_allDebtMoney);
        RadioGroup rg_pay = window.findViewById(R.id.dialog_pledge_back_rg_pay);
        ll_backMoney = window.findViewById(R.id.dialog_pledge_back_ll_backMoney);
        LinearLayout ll_minusDebtMoney = window.findViewById(R.id.dialog_pledge_back_ll_minusDebtMoney);
        ll_minusDebtMoney2 = window.findViewById(R.id.dialog_pledge_back_ll_minusDebtMoney2);
        // Deduction is unticked and locked when the caller disallows it.
        if (!isCanDebtDeduction) {
            cb_minusDebt.setChecked(false);
            cb_minusDebt.setEnabled(false);
        }
        // Offline only unticks the box and leaves it enabled; the click listener and noNetCheck
        // refuse it again if it is ticked while offline.
        if (!AppState.networkConnect) {
            cb_minusDebt.setChecked(false);
        }
        // Maps each radio to a payment source code from 0 to 4; the default 1 matches the WeChat
        // option.
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                switch (i) {
                    case R.id.dialog_pledge_back_rb_other_pay://其它
                        paySource = 0;
                        break;
                    case R.id.dialog_pledge_back_rb_wechat://微信
                        paySource = 1;
                        break;
                    case R.id.dialog_pledge_back_rb_alipay://支付宝
                        paySource = 2;
                        break;
                    case R.id.dialog_pledge_back_rb_bank://银行卡
                        paySource = 3;
                        break;
                    case R.id.dialog_pledge_back_rb_cash://现金
                        paySource = 4;
                        break;
                }
            }
        });
        tv_money.setText(PublicTools.formatDoubleAsLength(pledgeMoney));
        // The click listener sees the already toggled state; with no debt or no network it reverts
        // the tick, otherwise it refreshes the totals.
        cb_minusDebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (debtMoney == 0) {
                    MyToast.showToast("该客户没有欠款");
                    closeDeductDebt();
                    return;
                }
                if (!AppState.networkConnect) {
                    closeDeductDebt();
                    MyToast.showToast("离线状态无法抵扣欠款");
                    return;
                }
                setAllDebtMoney();
            }
        });
        // Both branches make the deduction area visible; a debtor id of 0 additionally unticks
        // deduction and hides the total debt line.
        if (debtor_id == 0) {
            closeDeductDebt();
            tv_allDebtMoney.setVisibility(View.GONE);
            ll_minusDebtMoney.setVisibility(View.VISIBLE);
        } else {
            ll_minusDebtMoney.setVisibility(View.VISIBLE);
        }
        window.findViewById(R.id.dialog_pledge_back_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so commit cannot start twice.
                if (PublicTools.isDoubleClick()) {
                    return;
                }
                debtDeduction();
            }
        });
        window.findViewById(R.id.dialog_pledge_back_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // When the debt amount arrives, the deductible amount becomes the smaller of debt and
        // crate value, e.g. debt 20 against crates 35 shows 20.
        D_DebtDetail.selectDebtMoney(debtor_id, new BaseObserver<Double>() {
            @Override
            public void onNext(@NonNull Double aDouble) {
                super.onNext(aDouble);
                Logs.d("欠款金额:" + aDouble);
                debtMoney = aDouble;
                if (debtMoney == 0) {
                    closeDeductDebt();
                }
                if (debtMoney < pledgeMoney) {
                    tv_canMinusMoney.setText(PublicTools.formatDoubleAsLength(debtMoney));
                } else {
                    tv_canMinusMoney.setText(PublicTools.formatDoubleAsLength(pledgeMoney));
                }
                setAllDebtMoney();
            }
        });
    }

    /**
     * A refusal in the hint dialog simply leaves this dialog open.
     */
    private void onDeductionConfirmed(boolean isSure) {
        if (isSure) {
            receiveFrameConfirmation();
        }
    }

    /**
     * Unticks deduction and hides the debt summary rows; the constructor and the click listener
     * both use it to back out of deduction.
     */
    private void closeDeductDebt() {
        cb_minusDebt.setChecked(false);
        tv_allDebtMoney.setVisibility(View.GONE);
        ll_backMoney.setVisibility(View.GONE);
        ll_minusDebtMoney2.setVisibility(View.GONE);
    }

    /**
     * Works on a background thread. Shortfall records are collected first and inserted only once
     * the return succeeds, so nothing is written when the server rejects the debt repayment.
     */
    private void commit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // list_sqlBack gathers the existing crate rows that can be returned, and
                // list_shortBack gathers records for counts with no matching deposit.
                List<E_PledgeBack> list_sqlBack = new ArrayList<>();
                List<SqlE_PledgeBack> list_shortBack = new ArrayList<>();
                for (E_PledgeCountDetail p : pledges) {
                    double price = p.getPrice();
                    String pledge_name = p.getName();
                    long pledge_id = p.getAccountId();
                    int input_number = 0;
                    // A count of zero skips that crate type entirely.
                    if (p.getInputNumber() != 0) {//如果输入是0就不管了
                        input_number = p.getInputNumber();
                        // rowStart marks where this type's rows begin, so only they are summed
                        // against this type's entered count.
                        int rowStart = list_sqlBack.size();
                        if (debtor_id > 1) {
                            list_sqlBack.addAll(D_Pledge.selectCanBack(debtor_id, pledge_id, pledge_name, price, input_number));
                        } else {
                            list_sqlBack.addAll(D_Pledge.selectCanBack(0, pledge_id, pledge_name, price, input_number));
                        }
                        int backNumber1 = 0;
                        for (E_PledgeBack p1 : list_sqlBack.subList(rowStart, list_sqlBack.size())) {
                            backNumber1 += p1.getNumber();
                        }
                        Logs.d("dddd input:" + p.getInputNumber() + " backNumber:" + backNumber1);
                        //如果压框的数量不够，就按该数量直接生成还框
                        if (backNumber1 < input_number) {
                            int number = p.getInputNumber() - backNumber1;
                            SqlE_PledgeBack back_sql = new SqlE_PledgeBack();
                            back_sql.setPay_source(paySource);
                            back_sql.setCreate_time(PublicTools.getDateTime());
                            back_sql.setNumber(number);
                            back_sql.setAccount_id(p.getAccountId());
                            back_sql.setName(p.getName());
                            back_sql.setPrice(p.getPrice());
                            back_sql.setPage_id(pageId);
                            back_sql.setDebtor_id(debtor_id);
                            Logs.d("dddd 压框不够扣 直接生成无关联压框的还框: " + debtor_id);
                            list_shortBack.add(back_sql);
                        }
                    }
                }
                // The amount is parsed back from the text set by the debt query, which is the
                // smaller of debt and crate value once that query has answered.
                double debtDeduction = Double.valueOf(tv_canMinusMoney.getText().toString());
                // The server path runs only when deduction is ticked and something is deductible;
                // otherwise the records are written locally right away.
                if (cb_minusDebt.isChecked() && debtDeduction > 0) {//联网还欠款
                    HttpRequest2<E_DebtBackInsert> httpRequest = new HttpRequest2<>();
                    httpRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_DebtBackInsert>() {
                        @Override
                        public void onReturn(E_BaseResult2<E_DebtBackInsert> result) {
                            // Database writes run on a new thread rather than inside the HTTP
                            // callback.
                            if (result.getCode() == 200) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        E_DebtBackInsert data = result.getData();
                                        List<SqlE_DebtBack> list = new ArrayList<>();
                                        // Each repayment row returned by the server becomes a
                                        // local record tagged with this dialog's page id.
                                        for (E_PullDebtBack e : data.getDebtorBacks()) {//冲欠款
                                            SqlE_DebtBack back_sql = new SqlE_DebtBack();
                                            back_sql.setId(e.getId());
                                            back_sql.setAll_back_money(e.getAllBackMoney());
                                            back_sql.setBack_money(e.getBackMoney());
                                            back_sql.setBack_number(e.getBackNumber());
                                            back_sql.setCreate_time(e.getCreateTime());
                                            back_sql.setDebt_money(e.getDebtMoney());
                                            back_sql.setDebtor_id(e.getDebtorId());
                                            back_sql.setDebt_id(e.getDebtId());
                                            back_sql.setPage_id(pageId);
                                            list.add(back_sql);
                                        }
                                        // A failure here is only logged, so the crate return
                                        // records below are still written.
                                        try {
                                            D_DebtBack.insert(list, 0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        for (SqlE_PledgeBack s : list_shortBack) {
                                            D_PledgeBack.insert(s);
                                        }
                                        setPledgeBack(list_sqlBack);
                                        // The server entities are also inserted as returned, and
                                        // the debt details are updated from the response.
                                        D_DebtBack.insert(data.getDebtorBacks());
                                        D_DebtDetail.update(data.getDebtorDetails());
                                        // Toast, dismissal and the listener call need the UI
                                        // thread.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MyToast.showToast("还款成功", 1);
                                                alertDialog.dismiss();
                                                onSelectListener.onSelect();
                                            }
                                        });
                                    }
                                }).start();
                            } else {
                                // On a non-200 result the dialog stays open, so the user can
                                // retry.
                                MyToast.showToast(result.getMessage());
                            }
                        }
                    });
                    // The request carries the debtor, the deducted amount and the current worker's
                    // id.
                    Map<String, Object> k_v = new HashMap<>();
                    k_v.put("debtorId", debtor_id);
                    k_v.put("backMoney", debtDeduction);
                    k_v.put("workId", AppState.getUserData().getUserWorker().getWorkId());
                    Type type = new TypeToken<E_BaseResult2<E_DebtBackInsert>>() {
                    }.getType();
                    httpRequest.httpPost(k_v, HttpUrl.setDebtBack, type);
                } else {
                    // Without deduction, shortfall and matched return records are written
                    // immediately, with no server round trip.
                    for (SqlE_PledgeBack s : list_shortBack) {
                        D_PledgeBack.insert(s);
                    }
                    setPledgeBack(list_sqlBack);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast("还框成功!");
                            alertDialog.dismiss();
                            onSelectListener.onSelect();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 还框
     */
    private void debtDeduction() {
        // A ticked box while offline stops here with a toast.
        if (noNetCheck()) return;
        if (cb_minusDebt.isChecked()) {
            // The amount offered matches the deductible amount, the smaller of crate value and
            // debt.
            String money = PublicTools.formatDoubleAsLength(Math.abs(pledgeMoney));
            if (debtMoney < pledgeMoney) {
                money = PublicTools.formatDoubleAsLength(Math.abs(debtMoney));
            }
            SpannableString message = new SpannableString("是否抵扣" + money + "元欠款，收框后自动还款？");
            // The span starts at 4, the length of the prefix before the amount; e.g. "20.00"
            // covers indexes 4 to 9.
            SpannedExtKt.foreground(message, context, R.color.color_f57, 4, money.length() + 4);
            SpannedExtKt.relativeSize(message, 1.4f, 4, money.length() + 4);
            SpannedExtKt.bold(message, 4, money.length() + 4);
            // The hint dialog's answer goes to onDeductionConfirmed, which goes on to commit only
            // on yes.
            MyDialogHint dialog = new MyDialogHint("提示", message);
            dialog.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                @Override
                public void onSelect(boolean isSure) {
                    onDeductionConfirmed(isSure);
                }
            });
        } else {
            // Without deduction no confirmation is asked and the return is written at once.
            commit();
        }
    }

    /**
     * 离线时抵扣欠款的检查
     *
     * @return true 勾选了抵扣欠款但处于离线状态
     */
    private boolean noNetCheck() {
        // True only when deduction is ticked and the device is offline.
        if (cb_minusDebt.isChecked() && !AppState.networkConnect) {
            MyToast.showToast("还框失败，离线状态无法抵扣欠款");
            return true;
        }
        return false;
    }

    /**
     * 确认收框
     */
    @SuppressLint("SetTextI18n")
    private void receiveFrameConfirmation() {
        // The network is checked again because it may drop while the hint dialog is open.
        if (noNetCheck()) return;
        commit();
    }

    /**
     * 显示收框后的全部欠账和需还金额
     */
    @SuppressLint("SetTextI18n")
    private void setAllDebtMoney() {
        // With deduction, the remaining debt is the debt minus crate value, floored at 0; e.g.
        // debt 50 and crates 35 leave 15, while debt 20 leaves 0.
        double debt = debtMoney;
        if (cb_minusDebt.isChecked()) {
            if (debt > pledgeMoney) {
                debt = debt - pledgeMoney;
            } else {
                debt = 0;
            }
        }
        showDeductDebt();
        SpannableString allDebt = new SpannableString("收框后赊欠:" + PublicTools.formatDoubleAsLength(debt) + "元");
        // Styling starts after the 6-character label and stops before the trailing currency
        // character, so only the number is highlighted.
        SpannedExtKt.relativeSize(allDebt, 1.6f, 6, allDebt.length() - 1);
        SpannedExtKt.foreground(allDebt, context, R.color.color_f57, 6, allDebt.length() - 1);
        SpannedExtKt.bold(allDebt, 6, allDebt.length() - 1);
        tv_allDebtMoney.setText(allDebt);
        // With deduction, the cash still owed for the crates is the crate value minus the debt,
        // floored at 0; e.g. crates 35 and debt 20 give 15.
        double money = pledgeMoney;
        if (cb_minusDebt.isChecked()) {
            money = pledgeMoney - debtMoney;
            if (money < 0) {
                money = 0;
            }
        }
        tv_needBackMoney.setText(PublicTools.formatDoubleAsLength(money));
    }

    /**
     * 还框数据处理
     *
     * @param list_sqlBack 可还的压框数据
     */
    private void setPledgeBack(List<E_PledgeBack> list_sqlBack) {
        // Collects the page of every returned crate row, so those pages can be flagged afterwards.
        List<Long> pageIds = new ArrayList<>();
        // One timestamp is shared by every row written in this call.
        String createTime = PublicTools.getDateTime();
        // Every row gets the same total deducted amount when deduction is ticked, not a share of
        // it.
        double debtDeduction = Math.abs(pledgeMoney);
        if (debtMoney < pledgeMoney) {
            debtDeduction = Math.abs(debtMoney);
        }
        for (E_PledgeBack p : list_sqlBack) {
            SqlE_PledgeBack back_sql = new SqlE_PledgeBack();
            back_sql.setPay_source(paySource);
            back_sql.setPledge_id(p.getPledgeId());
            back_sql.setCreate_time(createTime);
            back_sql.setNumber(p.getNumber());
            back_sql.setDebt_deduction_money(cb_minusDebt.isChecked() ? debtDeduction : 0);
            back_sql.setAccount_id(p.getAccountId());
            back_sql.setName(p.getName());
            back_sql.setPrice(p.getPrice());
            back_sql.setPage_id(pageId);
            back_sql.setDebtor_id(p.getDebtorId());
            back_sql.setDebt_id(p.getDebtId());
            D_PledgeBack.insert(back_sql);
            pageIds.add(p.getPageId());
        }
        Logs.d("dddd 还框涉及到的页: " + JsonEntity.toJson(pageIds));
        // The same page may appear more than once; setting the flag again has no further effect.
        for (long pa : pageIds) {
            AppState.getPageRefreshs().getPage(pa).setWriteRefresh(false);
        }
    }

    /**
     * Shows the summary rows when deduction is ticked, and otherwise falls back to
     * closeDeductDebt, which also unticks the box.
     */
    private void showDeductDebt() {
        if (cb_minusDebt.isChecked()) {
            tv_allDebtMoney.setVisibility(View.VISIBLE);
            ll_backMoney.setVisibility(View.VISIBLE);
            ll_minusDebtMoney2.setVisibility(View.VISIBLE);
        } else {
            closeDeductDebt();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Called on the UI thread after the return, and any repayment, has been written.
     */
    public interface OnSelectListener {
        void onSelect();
    }
}
