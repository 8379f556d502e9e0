/*
 * Binds F_PayHistory's four view fields to views found by id in the given view, and clears them
 * again on unbind. Construction looks up each id and casts it to the field's type, failing if a
 * view is missing or of another type. unbind nulls the fields and may be called only once.
 */
package com.dravovia.notepad.fragment.book_history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;

public class F_PayHistory_ViewBinding implements Unbinder {
  public F_PayHistory target;

  @UiThread
  public F_PayHistory_ViewBinding(F_PayHistory target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a failure points to the binding that broke.
    target.recycler_content = Utils.findRequiredViewAsType(source, R.id.f_pay_recycler_content, "field 'recycler_content'", RecyclerView.class);
    target.tv_allMoney = Utils.findRequiredViewAsType(source, R.id.f_pay_tv_allMoney, "field 'tv_allMoney'", TextView.class);
    target.tv_otherPay = Utils.findRequiredViewAsType(source, R.id.f_pay_tv_otherPay, "field 'tv_otherPay'", TextView.class);
    target.ll_otherPay = Utils.findRequiredViewAsType(source, R.id.f_pay_ll_otherPay, "field 'll_otherPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    F_PayHistory target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding holds no reference
    // afterwards.
    this.target = null;

    target.recycler_content = null;
    target.tv_allMoney = null;
    target.tv_otherPay = null;
    target.ll_otherPay = null;
  }
}
