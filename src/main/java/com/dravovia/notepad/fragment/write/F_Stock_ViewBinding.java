/*
 * Connects fourteen views of a stock layout to fields of an F_Stock: two lists, total and "other"
 * texts, title and content rows, a name label and a custom horizontal scroll view. The constructor
 * must run on the UI thread with the inflated root. Each lookup throws, naming the quoted field,
 * when the id is missing or the view has another type, so a layout change shows up at bind time.
 * unbind reverses the binding once.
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
import com.dravovia.notepad.view.MyHorizontalScrollView;

public class F_Stock_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses it to detect a repeated call.
   */
  public F_Stock target;

  @UiThread
  public F_Stock_ViewBinding(F_Stock target, View source) {
    this.target = target;

    // Lookups run in the order written, and the first failing id stops binding, so later fields
    // stay unset.
    target.recycler_content = Utils.findRequiredViewAsType(source, R.id.f_stock_recycler_content, "field 'recycler_content'", RecyclerView.class);
    target.recycler_content2 = Utils.findRequiredViewAsType(source, R.id.f_stock_recycler_content2, "field 'recycler_content2'", RecyclerView.class);
    target.tv_allMoney = Utils.findRequiredViewAsType(source, R.id.f_stock_tv_allMoney, "field 'tv_allMoney'", TextView.class);
    target.tv_otherStock = Utils.findRequiredViewAsType(source, R.id.f_stock_tv_otherStock, "field 'tv_otherStock'", TextView.class);
    target.ll_otherStock = Utils.findRequiredViewAsType(source, R.id.f_stock_ll_otherStock, "field 'll_otherStock'", LinearLayout.class);
    target.ll_title1 = Utils.findRequiredViewAsType(source, R.id.f_stock_ll_title1, "field 'll_title1'", LinearLayout.class);
    target.ll_title2 = Utils.findRequiredViewAsType(source, R.id.f_stock_ll_title2, "field 'll_title2'", LinearLayout.class);
    target.tv_saleOtherWeight = Utils.findRequiredViewAsType(source, R.id.f_stock_tv_saleOtherWeight, "field 'tv_saleOtherWeight'", TextView.class);
    target.tv_saleOtherPrice = Utils.findRequiredViewAsType(source, R.id.f_stock_tv_saleOtherPrice, "field 'tv_saleOtherPrice'", TextView.class);
    target.tv_saleOtherMoney = Utils.findRequiredViewAsType(source, R.id.f_stock_tv_saleOtherMoney, "field 'tv_saleOtherMoney'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.f_stock_ll_other, "field 'll_other'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.f_stock_tv_name, "field 'tv_name'", TextView.class);
    // The view at this id must be declared as MyHorizontalScrollView in the layout; a plain scroll
    // view would fail the type check.
    target.horizontalScroll = Utils.findRequiredViewAsType(source, R.id.f_stock_horizontalScroll, "field 'horizontalScroll'", MyHorizontalScrollView.class);
    target.ll_content1 = Utils.findRequiredViewAsType(source, R.id.f_stock_ll_content1, "field 'll_content1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    F_Stock target = this.target;
    // Clearing target before the fields means a failed or repeated unbind can never run the
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there has to be added
    // here too, or the fragment keeps a reference to its old view.
    target.recycler_content = null;
    target.recycler_content2 = null;
    target.tv_allMoney = null;
    target.tv_otherStock = null;
    target.ll_otherStock = null;
    target.ll_title1 = null;
    target.ll_title2 = null;
    target.tv_saleOtherWeight = null;
    target.tv_saleOtherPrice = null;
    target.tv_saleOtherMoney = null;
    target.ll_other = null;
    target.tv_name = null;
    target.horizontalScroll = null;
    target.ll_content1 = null;
  }
}
