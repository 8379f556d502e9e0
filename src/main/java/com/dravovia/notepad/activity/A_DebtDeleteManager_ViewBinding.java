/*
 * Binds the deleted-debts screen's list and title views onto the activity and wires the back image
 * to onClickReturn. The return view is kept in a field so unbind can detach its listener. unbind
 * can run once; after that target is null and a repeat call throws.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;

/**
 * @package com.dravovia.notepad.activity
 **/
public class A_DebtDeleteManager_ViewBinding implements Unbinder {
    private A_DebtDeleteManager target;

    /**
     * Held only so unbind can remove the click listener set in the constructor.
     */
    private View viewReturn;

    @UiThread
    public A_DebtDeleteManager_ViewBinding(A_DebtDeleteManager target) {
        // Searches the whole window through its decor view, so ids anywhere in the activity's
        // layout resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A_DebtDeleteManager_ViewBinding(final A_DebtDeleteManager target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a_debt_delete_manager_recycler, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.include_title_tv_center, "field 'tv_title'", TextView.class);
        // The description string only feeds ButterKnife's error message if the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.include_title_img_left, "method 'onClickReturn'");
        viewReturn = view;
        // The debouncing listener drops a quick repeat click, so a double tap calls onClickReturn
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReturn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        A_DebtDeleteManager target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind throws above rather than running the clean-up again.
        this.target = null;

        target.recyclerView = null;
        target.tv_title = null;

        // Removing the listener drops the anonymous class that captured target, so the view no
        // longer keeps the activity alive.
        viewReturn.setOnClickListener(null);
        viewReturn = null;
    }
}
