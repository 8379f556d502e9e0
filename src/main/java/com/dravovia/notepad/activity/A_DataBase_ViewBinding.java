/*
 * Binds the A_DataBase screen's RecyclerView from a view tree onto the activity's field, and
 * clears that field again on unbind. The one-argument constructor uses the window's decor view as
 * the tree to search.
 */
package com.dravovia.notepad.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;

/**
 * @package com.dravovia.notepad.activity
 **/
public class A_DataBase_ViewBinding implements Unbinder {
    private A_DataBase target;

    @UiThread
    public A_DataBase_ViewBinding(A_DataBase target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A_DataBase_ViewBinding(A_DataBase target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the layout has no view with this id, so a
        // wrong layout fails here at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a_database_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        A_DataBase target = this.target;
        // Clearing target before nulling fields makes a second unbind call throw instead of
        // running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
