/*
 * Attaches the views of a book-count screen to an F_BookCount instance and routes five of their
 * clicks to its handler methods, then undoes all of it in unbind. The constructor finds each view
 * by id inside source and stores it into the target's public fields. For each clickable view it
 * also keeps its own reference so that unbind can detach the listener. Call unbind once, after
 * construction; a second call throws because target is already null.
 */
package com.dravovia.notepad.fragment.show;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public class F_BookCount_ViewBinding implements Unbinder {
  /**
   * Each lookup fails at once if an id is missing from source or the view has another type; the
   * string argument names the field or method for that error message.
   */
  @UiThread
  public F_BookCount_ViewBinding(final F_BookCount target, View source) {
    this.target = target;

    View view;
    target.recycler_allBook = Utils.findRequiredViewAsType(source, R.id.f_book_count_recycler_allBook, "field 'recycler_allBook'", HeaderRecyclerView.class);
    target.recycler_title = Utils.findRequiredViewAsType(source, R.id.f_book_count_recycler_title, "field 'recycler_title'", RecyclerView.class);
    target.recycler_book = Utils.findRequiredViewAsType(source, R.id.f_book_count_recycler_book, "field 'recycler_book'", RecyclerView.class);
    target.tv_allProfit = Utils.findRequiredViewAsType(source, R.id.f_book_count_tv_allProfit, "field 'tv_allProfit'", TextView.class);
    // The view is fetched untyped first so that the same object can be cast into the field and
    // also given a listener; DebouncingOnClickListener drops a click that arrives before the
    // previous one has been handled.
    view = Utils.findRequiredView(source, R.id.f_book_count_cb_selectBook, "field 'cb_selectBook' and method 'onClickSelectBook'");
    target.cb_selectBook = Utils.castView(view, R.id.f_book_count_cb_selectBook, "field 'cb_selectBook'", CheckBox.class);
    // Kept in this binding rather than read back from target, because unbind clears the target
    // fields before it removes the listeners.
    selectBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_book_count_cb_timeRank, "field 'cb_timeRank' and method 'onClickTimeRank'");
    target.cb_timeRank = Utils.castView(view, R.id.f_book_count_cb_timeRank, "field 'cb_timeRank'", CheckBox.class);
    timeRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_book_count_cb_allProfit, "field 'cb_allProfit' and method 'onClickAllProfit'");
    target.cb_allProfit = Utils.castView(view, R.id.f_book_count_cb_allProfit, "field 'cb_allProfit'", CheckBox.class);
    allProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllProfit();
      }
    });
    // The field and handler names differ from the id here: the view with id
    // f_book_count_tv_supplementary_income fills supplementaryIncomeTv and calls onIncome.
    view = Utils.findRequiredView(source, R.id.f_book_count_tv_supplementary_income, "field 'supplementaryIncomeTv' and method 'onIncome'");
    target.supplementaryIncomeTv = Utils.castView(view, R.id.f_book_count_tv_supplementary_income, "field 'supplementaryIncomeTv'", TextView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_book_count_tv_extraIncome, "field 'extraIncomeTv' and method 'onClickExtraIncome'");
    target.extraIncomeTv = Utils.castView(view, R.id.f_book_count_tv_extraIncome, "field 'extraIncomeTv'", TextView.class);
    extraIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExtraIncome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes any later call hit the null
    // check and throw, instead of clearing twice.
    F_BookCount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_allBook = null;
    target.recycler_title = null;
    target.recycler_book = null;
    target.tv_allProfit = null;
    target.cb_selectBook = null;
    target.cb_timeRank = null;
    target.cb_allProfit = null;
    target.supplementaryIncomeTv = null;
    target.extraIncomeTv = null;

    // Each anonymous listener holds the final target, so removing it ends that view's link to the
    // fragment.
    selectBookView.setOnClickListener(null);
    selectBookView = null;
    timeRankView.setOnClickListener(null);
    timeRankView = null;
    allProfitView.setOnClickListener(null);
    allProfitView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    extraIncomeView.setOnClickListener(null);
    extraIncomeView = null;
  }

  /**
   * Non-null only between construction and the first unbind; unbind uses it as its already-cleared
   * flag.
   */
  public F_BookCount target;

  public View selectBookView;

  public View timeRankView;

  public View allProfitView;

  public View incomeView;

  public View extraIncomeView;
}
