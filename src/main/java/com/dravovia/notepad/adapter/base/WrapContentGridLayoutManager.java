package com.dravovia.notepad.adapter.base;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid layout used by the app's grids; it measures to its content, so a grid nested in a
 * row with wrap_content height takes the height of its rows.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
