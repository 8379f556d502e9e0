/*
 * Connects F_StockHistory's nine view fields to the views of an inflated layout and clears them
 * again. The constructor looks each view up by id and expected type and stores it on the fragment;
 * unbind nulls every one of those fields. A binding can be unbound only once.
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
import com.dravovia.notepad.view.MyHorizontalScrollView;

public class F_StockHistory_ViewBinding implements Unbinder {
  public F_StockHistory target;

  @UiThread
  public F_StockHistory_ViewBinding(F_StockHistory target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all nine views.
    target.recycler_content = Utils.findRequiredViewAsType(source, R.id.f_stock_recycler_content, "field 'recycler_content'", RecyclerView.class);
    target.tv_allMoney = Utils.findRequiredViewAsType(source, R.id.f_stock_tv_allMoney, "field 'tv_allMoney'", TextView.class);
    target.tv_otherStock = Utils.findRequiredViewAsType(source, R.id.f_stock_tv_otherStock, "field 'tv_otherStock'", TextView.class);
    target.ll_otherStock = Utils.findRequiredViewAsType(source, R.id.f_stock_ll_otherStock, "field 'll_otherStock'", LinearLayout.class);
    target.ll_title1 = Utils.findRequiredViewAsType(source, R.id.f_stock_ll_title1, "field 'll_title1'", LinearLayout.class);
    target.ll_title2 = Utils.findRequiredViewAsType(source, R.id.f_stock_ll_title2, "field 'll_title2'", LinearLayout.class);
    target.recycler_content2 = Utils.findRequiredViewAsType(source, R.id.f_stock_recycler_content2, "field 'recycler_content2'", RecyclerView.class);
    target.horizontalScroll = Utils.findRequiredViewAsType(source, R.id.f_stock_horizontalScroll, "field 'horizontalScroll'", MyHorizontalScrollView.class);
    target.ll_content1 = Utils.findRequiredViewAsType(source, R.id.f_stock_ll_content1, "field 'll_content1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    F_StockHistory target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.recycler_content = null;
    target.tv_allMoney = null;
    target.tv_otherStock = null;
    target.ll_otherStock = null;
    target.ll_title1 = null;
    target.ll_title2 = null;
    target.recycler_content2 = null;
    target.horizontalScroll = null;
    target.ll_content1 = null;
  }
}
