/*
 * Binds four views of a pay layout into fields of an F_Pay and clears them again. The constructor
 * looks up each view by id in the inflated root and casts it to the field's type. unbind nulls the
 * same fields so the fragment stops holding its views, and it may run only once per binding.
 */
package com.dravovia.notepad.fragment.write;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;

public class F_Pay_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null here afterwards marks the binding as cleared.
   */
  public F_Pay target;

  @UiThread
  public F_Pay_ViewBinding(F_Pay target, View source) {
    this.target = target;

    target.recycler_content = Utils.findRequiredViewAsType(source, R.id.f_pay_recycler_content, "field 'recycler_content'", RecyclerView.class);
    target.tv_allMoney = Utils.findRequiredViewAsType(source, R.id.f_pay_tv_allMoney, "field 'tv_allMoney'", TextView.class);
    target.tv_otherPay = Utils.findRequiredViewAsType(source, R.id.f_pay_tv_otherPay, "field 'tv_otherPay'", TextView.class);
    target.ll_otherPay = Utils.findRequiredViewAsType(source, R.id.f_pay_ll_otherPay, "field 'll_otherPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    F_Pay target = this.target;
    // A second unbind call fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_content = null;
    target.tv_allMoney = null;
    target.tv_otherPay = null;
    target.ll_otherPay = null;
  }
}
