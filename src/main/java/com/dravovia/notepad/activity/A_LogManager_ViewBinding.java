/*
 * Binds A_LogManager's fields and click handlers to views found in a source view hierarchy. The
 * constructor looks up each required view, assigns the checkbox, recycler and title fields on the
 * target, and attaches debounced listeners that call the activity's click methods. unbind reverses
 * this by nulling those fields and detaching every listener, and a second call throws.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public class A_LogManager_ViewBinding implements Unbinder {
  private A_LogManager target;

  /**
   * Views kept only so unbind can remove the click listeners it attached.
   */
  private View cbUserView;

  private View cbDataTypeView;

  private View titleLeftView;

  private View clearView;

  @UiThread
  public A_LogManager_ViewBinding(A_LogManager target) {
    // The default source is the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A_LogManager_ViewBinding(final A_LogManager target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.a_log_manager_cb_user, "field 'cb_user' and method 'onClickUser'");
    target.cb_user = Utils.castView(view, R.id.a_log_manager_cb_user, "field 'cb_user'", CheckBox.class);
    cbUserView = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_log_manager_cb_dataType, "field 'cb_dataType' and method 'onClickDataType'");
    target.cb_dataType = Utils.castView(view, R.id.a_log_manager_cb_dataType, "field 'cb_dataType'", CheckBox.class);
    cbDataTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDataType();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a_log_manager_recycler, "field 'recyclerView'", HeaderRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.include_title_tv_center, "field 'tv_title'", TextView.class);
    // The title-bar return and clear views are bound only for clicks, with no field on the target.
    view = Utils.findRequiredView(source, R.id.include_title_img_left, "method 'onClickReturn'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_log_manager_tv_clear, "method 'onClickClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A_LogManager target = this.target;
    // A null target marks bindings already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_user = null;
    target.cb_dataType = null;
    target.recyclerView = null;
    target.tv_title = null;

    // Detaching the listeners drops their references to the target activity along with the stored
    // views.
    cbUserView.setOnClickListener(null);
    cbUserView = null;
    cbDataTypeView.setOnClickListener(null);
    cbDataTypeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
