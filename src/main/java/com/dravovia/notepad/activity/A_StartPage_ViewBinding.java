/*
 * Connects A_StartPage to its layout: the root view a_start_page_cl_main is looked up in the given
 * source view, and a debouncing click listener forwards its clicks to onClickButton until unbind
 * clears it.
 */
package com.dravovia.notepad.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;

public class A_StartPage_ViewBinding implements Unbinder {
  private A_StartPage target;

  private View view2131296437;

  @UiThread
  public A_StartPage_ViewBinding(A_StartPage target) {
    // Uses the activity window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A_StartPage_ViewBinding(final A_StartPage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.a_start_page_cl_main, "method 'onClickButton'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A_StartPage target = this.target;
    // A second unbind call throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
