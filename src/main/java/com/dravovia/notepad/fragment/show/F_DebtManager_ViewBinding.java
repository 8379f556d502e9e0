/*
 * Connects the fragment's view fields and click handlers to views found in a layout, under the
 * butterknife Unbinder contract. The constructor fills each field and attaches debounced click
 * listeners that forward to onClickSelectTime and onClickAddDebt, and unbind reverses all of it.
 */
package com.dravovia.notepad.fragment.show;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;

public class F_DebtManager_ViewBinding implements Unbinder {
  public F_DebtManager target;

  /**
   * Kept so unbind can detach the click listeners from these two views.
   */
  public View selectTimeView;

  public View addDebtView;

  @UiThread
  public F_DebtManager_ViewBinding(final F_DebtManager target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or of the wrong type, so a layout without
    // one of these ids fails here at bind time.
    target.edt_findName = Utils.findRequiredViewAsType(source, R.id.f_debt_manager_edt_findName, "field 'edt_findName'", EditText.class);
    target.rg_switch = Utils.findRequiredViewAsType(source, R.id.f_debt_manager_rg_switch, "field 'rg_switch'", RadioGroup.class);
    target.rb_debt = Utils.findRequiredViewAsType(source, R.id.f_debt_manager_rb_debt, "field 'rb_debt'", RadioButton.class);
    target.tv_Number = Utils.findRequiredViewAsType(source, R.id.f_debt_manager_tv_Number, "field 'tv_Number'", TextView.class);
    target.tv_orderNumber = Utils.findRequiredViewAsType(source, R.id.f_debt_manager_tv_orderNumber, "field 'tv_orderNumber'", TextView.class);
    target.tv_allMoney = Utils.findRequiredViewAsType(source, R.id.f_debt_manager_tv_allMoney, "field 'tv_allMoney'", TextView.class);
    // tv_selectTime is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.f_debt_manager_tv_selectTime, "field 'tv_selectTime' and method 'onClickSelectTime'");
    target.tv_selectTime = Utils.castView(view, R.id.f_debt_manager_tv_selectTime, "field 'tv_selectTime'", TextView.class);
    selectTimeView = view;
    // The debouncing listener drops rapid repeat clicks, and onClickSelectTime also checks
    // PublicTools.isDoubleClick on its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectTime();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.f_debt_manager_recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.f_debt_manager_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.f_debt_manager_tv_addDebt, "method 'onClickAddDebt'");
    addDebtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDebt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    F_DebtManager target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields become null, so fragment code that touches them after unbind, like rb_debt in
    // loadDebtPage, sees null.
    target.edt_findName = null;
    target.rg_switch = null;
    target.rb_debt = null;
    target.tv_Number = null;
    target.tv_orderNumber = null;
    target.tv_allMoney = null;
    target.tv_selectTime = null;
    target.recycler = null;
    target.refresh = null;

    // Listeners are removed so these views no longer call into the fragment.
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    addDebtView.setOnClickListener(null);
    addDebtView = null;
  }
}
