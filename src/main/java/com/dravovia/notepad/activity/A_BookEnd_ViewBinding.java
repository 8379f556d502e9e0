/*
 * Binds A_BookEnd's four view fields and its two click handlers from a root view by resource id,
 * and undoes all of it in unbind. The required lookups fail while binding if an id is missing from
 * the layout.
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

public class A_BookEnd_ViewBinding implements Unbinder {
    private A_BookEnd target;

    /**
     * Keep the return and finish-button views so unbind can detach their listeners.
     */
    private View view2131297829;
    private View view2131296279;

    @UiThread
    public A_BookEnd_ViewBinding(A_BookEnd target) {
        // Uses the activity's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A_BookEnd_ViewBinding(final A_BookEnd target, View source) {
        this.target = target;

        View view;
        target.tv_center = Utils.findRequiredViewAsType(source, R.id.include_title_tv_center, "field 'tv_center'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.a_book_end_recycler, "field 'recycler'", HeaderRecyclerView.class);
        target.tv_allProfit = Utils.findRequiredViewAsType(source, R.id.a_book_end_tv_allProfit, "field 'tv_allProfit'", TextView.class);
        target.cb_allChecked = Utils.findRequiredViewAsType(source, R.id.a_book_end_cb_allChecked, "field 'cb_allChecked'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.include_title_img_left, "method 'onCLickReturn'");
        view2131297829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLickReturn();
            }
        });
        view = Utils.findRequiredView(source, R.id.a_book_end_tv_endBook, "method 'onCLickEndBook'");
        view2131296279 = view;
        // This debounced listener adds to the isDoubleClick check inside onCLickEndBook.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLickEndBook();
            }
        });
    }

    /**
     * May run only once; a second call throws because target is already null. It clears the
     * activity's fields and removes both click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        A_BookEnd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_center = null;
        target.recycler = null;
        target.tv_allProfit = null;
        target.cb_allChecked = null;

        view2131297829.setOnClickListener(null);
        view2131297829 = null;
        view2131296279.setOnClickListener(null);
        view2131296279 = null;
    }
}
