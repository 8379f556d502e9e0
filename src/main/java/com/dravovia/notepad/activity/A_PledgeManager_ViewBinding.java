/*
 * Connects the pledge-manager activity to its layout by looking up each view by resource id,
 * storing it in the activity's fields and attaching click listeners that forward to the activity's
 * handler methods. The constructor does all lookups and wiring in one pass, so the layout must
 * already be inflated under the root view; any missing id or wrong view type stops construction
 * with an exception. Every view that gets a listener is also kept in a private field here, because
 * the back and add-pledge views have no activity field and unbind would otherwise have no way to
 * reach them. unbind reverses the work and may be called only once per binding.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public class A_PledgeManager_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, and unbind uses that null to detect a
   * second call.
   */
  private A_PledgeManager target;

  /**
   * This and the seven fields below hold the clicked views only so unbind can detach their
   * listeners; the constructor assigns all eight, so none is null before unbind.
   */
  private View userNameClick;

  private View pledgeClick;

  private View logClick;

  private View findTimeClick;

  private View noUserClick;

  /**
   * The back and add-pledge views are reached only through these fields, since the activity has no
   * field for them.
   */
  private View backClick;

  private View addPledgeClick;

  private View allLogClick;

  @UiThread
  public A_PledgeManager_ViewBinding(A_PledgeManager target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window;
    // setContentView must have run first or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A_PledgeManager_ViewBinding(final A_PledgeManager target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is of another class; the quoted text names the field in that message.
    target.recycler_user = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_recycler_user, "field 'recycler_user'", HeaderRecyclerView.class);
    target.recycler_count = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_recycler_count, "field 'recycler_count'", RecyclerView.class);
    target.recycler_countDetail = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_recycler_countDetail, "field 'recycler_countDetail'", HeaderRecyclerView.class);
    target.edt_findName = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_edt_findName, "field 'edt_findName'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both;
    // castView then checks the type before the field is set.
    View view = Utils.findRequiredView(source, R.id.a_pledge_manager_tv_userName, "field 'tv_userName' and method 'clickUserName'");
    target.tv_userName = Utils.castView(view, R.id.a_pledge_manager_tv_userName, "field 'tv_userName'", TextView.class);
    userNameClick = view;
    // The listener calls the final constructor parameter rather than this.target, so it keeps the
    // activity reachable until unbind removes the listener; the library's debouncing drops a
    // second click that arrives before the first click's re-enable step has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserName();
      }
    });
    target.edt_findName2 = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_edt_findName2, "field 'edt_findName2'", EditText.class);
    target.rg_dateType = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_rg_dateType, "field 'rg_dateType'", RadioGroup.class);
    // A RadioButton checks itself before its click listeners run, so onClickPledge already sees
    // rb_pledge checked; the same holds for rb_log below.
    view = Utils.findRequiredView(source, R.id.a_pledge_manager_rb_pledge, "field 'rb_pledge' and method 'onClickPledge'");
    target.rb_pledge = Utils.castView(view, R.id.a_pledge_manager_rb_pledge, "field 'rb_pledge'", RadioButton.class);
    pledgeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPledge();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_pledge_manager_rb_log, "field 'rb_log' and method 'onClickLog'");
    target.rb_log = Utils.castView(view, R.id.a_pledge_manager_rb_log, "field 'rb_log'", RadioButton.class);
    logClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_pledge_manager_tv_findTime, "field 'tv_findTime' and method 'onClickTime'");
    target.tv_findTime = Utils.castView(view, R.id.a_pledge_manager_tv_findTime, "field 'tv_findTime'", TextView.class);
    findTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_tv_hint, "field 'tv_hint'", TextView.class);
    target.recycler_log = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_recycler_log, "field 'recycler_log'", HeaderRecyclerView.class);
    target.tb_inputMoney = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_tb_inputMoney, "field 'tb_inputMoney'", TextView.class);
    target.cl_pledgeBack = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_cl_pledgeBack, "field 'cl_pledgeBack'", ConstraintLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_btn_commit, "field 'commitBtn'", Button.class);
    // This id comes from the layout's own naming and is looked up under the same root as the rest.
    target.cb_all_user = Utils.findRequiredViewAsType(source, R.id.a_pledge_cb_all_user, "field 'cb_all_user'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.a_pledge_manager_cl_temporary, "field 'cl_temporary' and method 'onClickNoUser'");
    target.cl_temporary = Utils.castView(view, R.id.a_pledge_manager_cl_temporary, "field 'cl_temporary'", ConstraintLayout.class);
    noUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoUser();
      }
    });
    target.tv_temporaryNumber = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_tv_temporaryNumber, "field 'tv_temporaryNumber'", TextView.class);
    target.tv_temporaryName = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_tv_temporaryName, "field 'tv_temporaryName'", TextView.class);
    // A CheckBox flips its checked state before click listeners run, so onClickAllLog reads the
    // new state: an unchecked box that is tapped is already checked when the handler runs.
    view = Utils.findRequiredView(source, R.id.a_pledge_manager_cb_allLog, "field 'cb_allLog' and method 'onClickAllLog'");
    target.cb_allLog = Utils.castView(view, R.id.a_pledge_manager_cb_allLog, "field 'cb_allLog'", CheckBox.class);
    allLogClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllLog();
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_all, "field 'tv_all'", TextView.class);
    target.tv_detailCount = Utils.findRequiredViewAsType(source, R.id.pledge_total_tv_detailCount, "field 'tv_detailCount'", TextView.class);
    target.ll_today = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_ll_today, "field 'll_today'", LinearLayout.class);
    target.ll_pledgeInfo = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_ll_pledgeInfo, "field 'll_pledgeInfo'", LinearLayout.class);
    target.tv_pledgeInfoAllNumber = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_tv_pledgeInfoAllNumber, "field 'tv_pledgeInfoAllNumber'", TextView.class);
    target.tv_pledgeInfoOut = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_tv_pledgeInfoOut, "field 'tv_pledgeInfoOut'", TextView.class);
    target.tv_pledgeInfoResidual = Utils.findRequiredViewAsType(source, R.id.a_pledge_manager_tv_pledgeInfoResidual, "field 'tv_pledgeInfoResidual'", TextView.class);
    // Bound only for its click; the description names the method alone because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.a_pledge_back, "method 'onClickReturn'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_debtor_tv_addPledge, "method 'onClickAddPledge'");
    addPledgeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPledge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field so it can be cleared before the rest of the teardown; a second call finds
    // null and throws IllegalStateException.
    A_PledgeManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any activity code that
    // touches them after unbind gets a NullPointerException.
    target.recycler_user = null;
    target.recycler_count = null;
    target.recycler_countDetail = null;
    target.edt_findName = null;
    target.tv_userName = null;
    target.edt_findName2 = null;
    target.rg_dateType = null;
    target.rb_pledge = null;
    target.rb_log = null;
    target.tv_findTime = null;
    target.tv_hint = null;
    target.recycler_log = null;
    target.tb_inputMoney = null;
    target.cl_pledgeBack = null;
    target.commitBtn = null;
    target.cb_all_user = null;
    target.cl_temporary = null;
    target.tv_temporaryNumber = null;
    target.tv_temporaryName = null;
    target.cb_allLog = null;
    target.tv_all = null;
    target.tv_detailCount = null;
    target.ll_today = null;
    target.ll_pledgeInfo = null;
    target.tv_pledgeInfoAllNumber = null;
    target.tv_pledgeInfoOut = null;
    target.tv_pledgeInfoResidual = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // listener; the local fields are then cleared as well.
    userNameClick.setOnClickListener(null);
    userNameClick = null;
    pledgeClick.setOnClickListener(null);
    pledgeClick = null;
    logClick.setOnClickListener(null);
    logClick = null;
    findTimeClick.setOnClickListener(null);
    findTimeClick = null;
    noUserClick.setOnClickListener(null);
    noUserClick = null;
    allLogClick.setOnClickListener(null);
    allLogClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    addPledgeClick.setOnClickListener(null);
    addPledgeClick = null;
  }
}
