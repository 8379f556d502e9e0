/*
 * Switches the work dialogs between an empty-state view and their list, setting one VISIBLE and
 * the other GONE; a field that is still null is skipped.
 */
package com.dravovia.notepad.view.workdialog;

import android.view.View;

import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.view.EmptyView;

public class BaseWorkDialog {
    public HeaderRecyclerView recyclerView;
    public EmptyView emptyView;

    /**
     * Null views are ignored, so calling either method before the views are bound does nothing.
     */
    private void visibility(View view, boolean visibility) {
        if (view != null) {
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void showEmpty() {
        visibility(emptyView, true);
        visibility(recyclerView, false);
    }

    public void showRecyclerView() {
        visibility(emptyView, false);
        visibility(recyclerView, true);
    }
}
