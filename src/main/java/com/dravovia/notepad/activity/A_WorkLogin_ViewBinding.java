/*
 * ButterKnife binding for A_WorkLogin. The constructor finds img_scanCode and the new-shift button
 * in the given view tree. It stores the image in the activity field and wires the button to
 * onClickNewWork through a debouncing listener. unbind undoes both steps and may run only once.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;

public class A_WorkLogin_ViewBinding implements Unbinder {
  private A_WorkLogin target;

  /**
   * The button is kept only so that unbind can remove its listener.
   */
  private View newWorkView;

  @UiThread
  public A_WorkLogin_ViewBinding(A_WorkLogin target) {
    // Uses the window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A_WorkLogin_ViewBinding(final A_WorkLogin target, View source) {
    this.target = target;

    target.img_scanCode = Utils.findRequiredViewAsType(source, R.id.a_work_login_img_scan, "field 'img_scanCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.a_work_login_tv_newWork, "method 'onClickNewWork'");
    newWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewWork();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A_WorkLogin target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_scanCode = null;

    newWorkView.setOnClickListener(null);
    newWorkView = null;
  }
}
