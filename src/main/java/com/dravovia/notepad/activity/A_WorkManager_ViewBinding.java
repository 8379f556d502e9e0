/*
 * ButterKnife binding for A_WorkManager. The constructor finds thirteen views in the given tree
 * and assigns them to activity fields. It wires four views to onClickWorkSubmit, onClickUserTime,
 * onClickReturn and onClickWorkRecordLog through debouncing listeners. unbind nulls every field,
 * detaches the four listeners and throws on a second call.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public class A_WorkManager_ViewBinding implements Unbinder {
  private A_WorkManager target;

  /**
   * The four clickable views are held here only so that unbind can remove their listeners.
   */
  private View submitView;

  private View userTimeView;

  private View returnView;

  private View recordLogView;

  @UiThread
  public A_WorkManager_ViewBinding(A_WorkManager target) {
    // Convenience constructor that searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A_WorkManager_ViewBinding(final A_WorkManager target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // a different type, so every one of these ids must exist in the layout.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.a_work_manager_rg, "field 'radioGroup'", RadioGroup.class);
    target.rb_isEndWork = Utils.findRequiredViewAsType(source, R.id.a_work_manager_rb_isEndWork, "field 'rb_isEndWork'", RadioButton.class);
    target.recycler_userNow = Utils.findRequiredViewAsType(source, R.id.a_work_manager_recycler_userNow, "field 'recycler_userNow'", RecyclerView.class);
    target.recycler_userEnd = Utils.findRequiredViewAsType(source, R.id.a_work_manager_recycler_userEnd, "field 'recycler_userEnd'", RecyclerView.class);
    // recycler_count is bound from the a_work_manager_recycler_data id as a HeaderRecyclerView.
    target.recycler_count = Utils.findRequiredViewAsType(source, R.id.a_work_manager_recycler_data, "field 'recycler_count'", HeaderRecyclerView.class);
    target.tv_workNumber = Utils.findRequiredViewAsType(source, R.id.a_work_manager_tv_workNumber, "field 'tv_workNumber'", TextView.class);
    target.tv_countTime = Utils.findRequiredViewAsType(source, R.id.a_work_manager_tv_time, "field 'tv_countTime'", TextView.class);
    target.rb_notEndWork = Utils.findRequiredViewAsType(source, R.id.a_work_manager_rb_notEndWork, "field 'rb_notEndWork'", RadioButton.class);
    View view;
    // The submit view is looked up once and used both as the tv_submit field, after castView
    // checks it is a TextView, and as the click source.
    view = Utils.findRequiredView(source, R.id.a_work_manager_tv_submit, "field 'tv_submit' and method 'onClickWorkSubmit'");
    target.tv_submit = Utils.castView(view, R.id.a_work_manager_tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so onClickWorkSubmit is not called twice
    // for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWorkSubmit();
      }
    });
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.a_work_manager_img_photo, "field 'img_photo'", ImageView.class);
    target.tv_workerName = Utils.findRequiredViewAsType(source, R.id.a_work_manager_tv_workerName, "field 'tv_workerName'", TextView.class);
    target.tv_userTime = Utils.findRequiredViewAsType(source, R.id.a_work_manager_tv_userTime, "field 'tv_userTime'", TextView.class);
    // ll_userTime follows the same pattern: the one lookup gives both the LinearLayout field and
    // the onClickUserTime trigger.
    view = Utils.findRequiredView(source, R.id.a_work_manager_ll_userTime, "field 'll_userTime' and method 'onClickUserTime'");
    target.ll_userTime = Utils.castView(view, R.id.a_work_manager_ll_userTime, "field 'll_userTime'", LinearLayout.class);
    userTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserTime();
      }
    });
    // The return and record-log views only get click handlers and are not stored in activity
    // fields.
    view = Utils.findRequiredView(source, R.id.a_work_manager_img_return, "method 'onClickReturn'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_work_manager_tv_recordLog, "method 'onClickWorkRecordLog'");
    recordLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWorkRecordLog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A_WorkManager target = this.target;
    // Reading target into a local and clearing the field first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.radioGroup = null;
    target.rb_isEndWork = null;
    target.recycler_userNow = null;
    target.recycler_userEnd = null;
    target.recycler_count = null;
    target.tv_workNumber = null;
    target.tv_countTime = null;
    target.rb_notEndWork = null;
    target.tv_submit = null;
    target.img_photo = null;
    target.tv_workerName = null;
    target.tv_userTime = null;
    target.ll_userTime = null;

    // Listeners are detached so the views no longer reference the activity through their click
    // callbacks.
    submitView.setOnClickListener(null);
    submitView = null;
    userTimeView.setOnClickListener(null);
    userTimeView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    recordLogView.setOnClickListener(null);
    recordLogView = null;
  }
}
