/*
 * A ConstraintLayout that fills itself with the view_empty_layout layout when it is created. The
 * one- and two-argument constructors chain to the three-argument one, so every path, code or XML,
 * inflates it.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravovia.notepad.R;

public class EmptyView extends ConstraintLayout {

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this as the parent, so the layout's views become children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this);
    }
}
