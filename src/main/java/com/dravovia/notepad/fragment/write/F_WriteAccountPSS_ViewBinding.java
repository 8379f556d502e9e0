/*
 * Assigns the single RecyclerView of F_WriteAccountPSS from the inflated root and clears it on
 * unbind. The field is named recycler_content, but it is filled from the id
 * f_write_account_pss_recycler_account, matching its @BindView annotation.
 */
package com.dravovia.notepad.fragment.write;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;

public class F_WriteAccountPSS_ViewBinding implements Unbinder {
  public F_WriteAccountPSS target;

  @UiThread
  public F_WriteAccountPSS_ViewBinding(F_WriteAccountPSS target, View source) {
    this.target = target;

    target.recycler_content = Utils.findRequiredViewAsType(source, R.id.f_write_account_pss_recycler_account, "field 'recycler_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    F_WriteAccountPSS target = this.target;
    // Calling unbind twice throws, so callers must keep track of whether the binding is still
    // active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_content = null;
  }
}
