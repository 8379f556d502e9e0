/*
 * Attaches the views of an account and book management screen to an F_BookManager instance and
 * routes two clicks to its handlers. The constructor looks up twelve typed views by id in source
 * and writes them into the target's fields. The public-book text view is both stored and made
 * clickable. The book-end image is bound only for its click. unbind nulls the fields, detaches
 * both listeners and throws if it runs a second time.
 */
package com.dravovia.notepad.fragment.show;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public class F_BookManager_ViewBinding implements Unbinder {
  @UiThread
  public F_BookManager_ViewBinding(final F_BookManager target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the constructor throw, so source must
    // contain every id listed here.
    target.recycler_book = Utils.findRequiredViewAsType(source, R.id.f_account_manager_recycler_book, "field 'recycler_book'", HeaderRecyclerView.class);
    target.rg_accountType = Utils.findRequiredViewAsType(source, R.id.f_account_manager_rg_accountType, "field 'rg_accountType'", RadioGroup.class);
    target.recycler_listEnd = Utils.findRequiredViewAsType(source, R.id.f_account_manager_recycler_listEnd, "field 'recycler_listEnd'", HeaderRecyclerView.class);
    target.ll_account = Utils.findRequiredViewAsType(source, R.id.f_account_manager_ll_account, "field 'll_account'", LinearLayout.class);
    target.rb_account = Utils.findRequiredViewAsType(source, R.id.f_account_manager_rb_writeAccount, "field 'rb_account'", RadioButton.class);
    target.rb_otherBook = Utils.findRequiredViewAsType(source, R.id.f_account_manager_rb_otherBook, "field 'rb_otherBook'", RadioButton.class);
    target.rb_setting = Utils.findRequiredViewAsType(source, R.id.f_account_manager_rb_setting, "field 'rb_setting'", RadioButton.class);
    target.tv_publicTime = Utils.findRequiredViewAsType(source, R.id.f_account_manager_tv_publicTime, "field 'tv_publicTime'", TextView.class);
    // The string names the field tv_publicBook and the method onCLickPublickBook exactly as
    // spelled on the target; it is used only in the error message.
    view = Utils.findRequiredView(source, R.id.f_account_manager_tv_publicBook, "field 'tv_publicBook' and method 'onCLickPublickBook'");
    target.tv_publicBook = Utils.castView(view, R.id.f_account_manager_tv_publicBook, "field 'tv_publicBook'", TextView.class);
    // Stored here so that unbind can remove the listener after tv_publicBook on the target has
    // been cleared.
    publicBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickPublickBook();
      }
    });
    target.bookHintContainer = Utils.findRequiredViewAsType(source, R.id.book_hint_container, "field 'bookHintContainer'", ConstraintLayout.class);
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.setting_container, "field 'settingContainer'", NestedScrollView.class);
    // This id has another prefix than the rest, but it is still searched for inside the same
    // source view.
    target.ll_bookCount = Utils.findRequiredViewAsType(source, R.id.include_book_count_ll_main, "field 'll_bookCount'", LinearLayout.class);
    // The target has no field for this image, so bookEndView is the only reference unbind can use
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.f_account_manager_img_bookEnd, "method 'onCLickBookEnd'");
    bookEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickBookEnd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before anything else, so a repeated unbind throws at the check rather
    // than clearing again.
    F_BookManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_book = null;
    target.rg_accountType = null;
    target.recycler_listEnd = null;
    target.ll_account = null;
    target.rb_account = null;
    target.rb_otherBook = null;
    target.rb_setting = null;
    target.tv_publicTime = null;
    target.tv_publicBook = null;
    target.bookHintContainer = null;
    target.settingContainer = null;
    target.ll_bookCount = null;

    // Removing the listeners ends the hold that the anonymous listeners, which capture target,
    // have from these views on the fragment.
    publicBookView.setOnClickListener(null);
    publicBookView = null;
    bookEndView.setOnClickListener(null);
    bookEndView = null;
  }

  public F_BookManager target;

  public View publicBookView;

  public View bookEndView;
}
