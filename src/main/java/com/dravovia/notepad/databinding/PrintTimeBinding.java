/*
 * Binds the print_time layout, a LinearLayout root holding one TextView, and exposes that text
 * view as printTime once it is confirmed to exist.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class PrintTimeBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView printTime;

private PrintTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView printTime) {
    this.rootView = rootView;
    this.printTime = printTime;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static PrintTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static PrintTimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters only. attachToParent true adds the root to
    // parent afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.print_time, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PrintTimeBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single exit to the error path, which reports
    // print_time by name if the view is absent.
    missingId: {
        id = R.id.print_time;
        TextView printTime = rootView.findViewById(id);
        if (printTime == null) {
            break missingId;
        }

        // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
        return new PrintTimeBinding((LinearLayout) rootView, printTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
