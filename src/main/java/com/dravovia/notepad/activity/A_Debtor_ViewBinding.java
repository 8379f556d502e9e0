/*
 * Wires the debtor screen's layout to A_Debtor. The constructor looks up each view by id and
 * stores it in the activity's matching field. It also attaches click listeners that forward to the
 * activity's handler methods. Every clickable view is remembered in a private field so unbind can
 * detach its listener. unbind nulls every field the constructor set and removes the ten listeners.
 * It may run only once per binding.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

/**
 * @package com.dravovia.notepad.activity
 **/
public class A_Debtor_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled on the first unbind; a null value marks the binding as
     * already cleared.
     */
    private A_Debtor target;

    /**
     * The ten fields hold the views that got click listeners, including ones the activity has no
     * field for, such as the share and print containers. Without them unbind could not reach those
     * views to detach the listeners.
     */
    private View viewAddDebt;
    private View viewPledge;
    private View viewCommit;
    private View viewBook;
    private View viewSortDebtor;
    private View viewShareWeixin;
    private View viewPrintDebtor;
    private View viewBackMoney;
    private View viewUpdateUser;
    private View viewReturn;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before this runs.
     */
    @UiThread
    public A_Debtor_ViewBinding(A_Debtor target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it; each one calls one handler
     * method on the activity.
     */
    @UiThread
    public A_Debtor_ViewBinding(final A_Debtor target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType both finds and casts the view. It throws naming the field if
        // the id is absent or the view has another type.
        target.edt_findName = Utils.findRequiredViewAsType(source, R.id.a_debtor_edt_findName, "field 'edt_findName'", EditText.class);
        target.recycler_debtor = Utils.findRequiredViewAsType(source, R.id.a_debtor_recycler_debtor, "field 'recycler_debtor'", HeaderRecyclerView.class);
        target.img_photo = Utils.findRequiredViewAsType(source, R.id.a_debtor_img_photo, "field 'img_photo'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.a_debtor_tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.a_debtor_tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.a_debtor_tv_companyName, "field 'tv_companyName'", TextView.class);
        target.tv_pledgeNumber = Utils.findRequiredViewAsType(source, R.id.a_debtor_tv_pledgeNumber, "field 'tv_pledgeNumber'", TextView.class);
        // Views that need both a field and a click handler are looked up once with
        // findRequiredView. castView then types that same view for the field, so field and
        // listener share one lookup.
        view = Utils.findRequiredView(source, R.id.a_debtor_tv_pledge, "field 'tv_pledge' and method 'onClickPledge'");
        target.tv_pledge = Utils.castView(view, R.id.a_debtor_tv_pledge, "field 'tv_pledge'", TextView.class);
        viewPledge = view;
        // A debounced listener forwards the click to onClickPledge; the same pattern repeats for
        // each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPledge();
            }
        });
        // The field tg_debtType is filled from the view with id a_debtor_rg_debtType; the field
        // and id names differ, so search by id when tracing it.
        target.tg_debtType = Utils.findRequiredViewAsType(source, R.id.a_debtor_rg_debtType, "field 'tg_debtType'", RadioGroup.class);
        target.rb_debt = Utils.findRequiredViewAsType(source, R.id.a_debtor_rb_debt, "field 'rb_debt'", RadioButton.class);
        target.recycler_debtor_detail = Utils.findRequiredViewAsType(source, R.id.a_debtor_recycler_debtor_detail, "field 'recycler_debtor_detail'", HeaderRecyclerView.class);
        target.recycler_debtBack = Utils.findRequiredViewAsType(source, R.id.a_debtor_recycler_debtBack, "field 'recycler_debtBack'", HeaderRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.a_debtor_btn_commit, "field 'tv_commit' and method 'onClickCommit'");
        target.tv_commit = Utils.castView(view, R.id.a_debtor_btn_commit, "field 'tv_commit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCommit();
            }
        });
        target.tv_backAllMoney = Utils.findRequiredViewAsType(source, R.id.a_debtor_tv_backAllMoney, "field 'tv_backAllMoney'", TextView.class);
        target.tv_allMoney = Utils.findRequiredViewAsType(source, R.id.a_debtor_tv_allMoney, "field 'tv_allMoney'", TextView.class);
        target.ll_endDebt = Utils.findRequiredViewAsType(source, R.id.a_debtor_ll_endDebt, "field 'll_endDebt'", LinearLayout.class);
        target.tv_backMoney = Utils.findRequiredViewAsType(source, R.id.a_debtor_tv_backMoney, "field 'tv_backMoney'", TextView.class);
        target.cb_hideDebtor = Utils.findRequiredViewAsType(source, R.id.a_debtor_cb_hideDebtor, "field 'cb_hideDebtor'", CheckBox.class);
        // Bound as a plain View with no type check, since the field needs no widget-specific
        // methods here.
        target.view_inputCursor = Utils.findRequiredView(source, R.id.a_debtor_view_inputCursor, "field 'view_inputCursor'");
        target.allDebtMoney = Utils.findRequiredViewAsType(source, R.id.a_debtor_tv_allDebtMoney, "field 'allDebtMoney'", TextView.class);
        // Clicking the cb_book checkbox calls onClickAddDebtor, not onClickAddDebt; the latter is
        // wired to a_debtor_tv_addDebt further down.
        view = Utils.findRequiredView(source, R.id.a_debtor_cb_book, "field 'cb_book' and method 'onClickAddDebtor'");
        target.cb_book = Utils.castView(view, R.id.a_debtor_cb_book, "field 'cb_book'", CheckBox.class);
        viewBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddDebtor();
            }
        });
        target.warningMoneyTv = Utils.findRequiredViewAsType(source, R.id.a_debtor_tv_warning_money, "field 'warningMoneyTv'", TextView.class);
        target.warningTimeTv = Utils.findRequiredViewAsType(source, R.id.a_debtor_tv_warning_time, "field 'warningTimeTv'", TextView.class);
        // The sort checkbox's click goes to sortDebtor. Its checked state toggles through the
        // normal CheckBox behaviour alongside that call.
        view = Utils.findRequiredView(source, R.id.debt_sort_cb, "field 'debtSortCb' and method 'sortDebtor'");
        target.debtSortCb = Utils.castView(view, R.id.debt_sort_cb, "field 'debtSortCb'", CheckBox.class);
        viewSortDebtor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sortDebtor();
            }
        });
        target.all_checked = Utils.findRequiredViewAsType(source, R.id.all_checked, "field 'all_checked'", CheckBox.class);
        // The share and print containers have no activity field, so only the listener view is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.debt_print_weixin, "method 'ShareWeixin'");
        viewShareWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareWeixin();
            }
        });
        view = Utils.findRequiredView(source, R.id.debt_print_container, "method 'printDebtor'");
        viewPrintDebtor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.printDebtor();
            }
        });
        // The a_debtor_cl_backMoney container opens the keypad through onClickShowKeypad; the
        // separate tv_backMoney field is bound above without a listener.
        view = Utils.findRequiredView(source, R.id.a_debtor_cl_backMoney, "method 'onClickShowKeypad'");
        viewBackMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShowKeypad();
            }
        });
        view = Utils.findRequiredView(source, R.id.debtor_info_container, "method 'onClickUpdateUser'");
        viewUpdateUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUpdateUser();
            }
        });
        // The return and add-debt views are wired last, and their handlers are bound only as
        // methods, not as fields.
        view = Utils.findRequiredView(source, R.id.a_debtor_tv_return, "method 'onClickReturn'");
        viewReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReturn();
            }
        });
        view = Utils.findRequiredView(source, R.id.a_debtor_tv_addDebt, "method 'onClickAddDebt'");
        viewAddDebt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddDebt();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        A_Debtor target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields lets the old view tree be collected even if the
        // activity object outlives it.
        target.edt_findName = null;
        target.recycler_debtor = null;
        target.img_photo = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_companyName = null;
        target.tv_pledgeNumber = null;
        target.tv_pledge = null;
        target.tg_debtType = null;
        target.rb_debt = null;
        target.recycler_debtor_detail = null;
        target.recycler_debtBack = null;
        target.tv_commit = null;
        target.tv_backAllMoney = null;
        target.tv_allMoney = null;
        target.ll_endDebt = null;
        target.tv_backMoney = null;
        target.cb_hideDebtor = null;
        target.view_inputCursor = null;
        target.allDebtMoney = null;
        target.cb_book = null;
        target.warningMoneyTv = null;
        target.warningTimeTv = null;
        target.debtSortCb = null;
        target.all_checked = null;

        // Each kept view loses its listener, breaking the path from the view back to the captured
        // target, and then the field itself is cleared.
        viewPledge.setOnClickListener(null);
        viewPledge = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewBook.setOnClickListener(null);
        viewBook = null;
        viewSortDebtor.setOnClickListener(null);
        viewSortDebtor = null;
        viewShareWeixin.setOnClickListener(null);
        viewShareWeixin = null;
        viewPrintDebtor.setOnClickListener(null);
        viewPrintDebtor = null;
        viewBackMoney.setOnClickListener(null);
        viewBackMoney = null;
        viewUpdateUser.setOnClickListener(null);
        viewUpdateUser = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;
        viewAddDebt.setOnClickListener(null);
        viewAddDebt = null;
    }
}
