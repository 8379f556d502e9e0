/*
 * Binds the dialog_number_keypad layout, whose ConstraintLayout root holds a single
 * MyNumberKeypad3 looked up by id. inflate creates the tree and delegates to bind. bind either
 * returns a binding with both references set or throws a NullPointerException naming the keypad's
 * id.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyNumberKeypad3;

public final class DialogNumberKeypadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyNumberKeypad3 dialogNumberKeypadKeypad;

  private DialogNumberKeypadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyNumberKeypad3 dialogNumberKeypadKeypad) {
    this.rootView = rootView;
    this.dialogNumberKeypadKeypad = dialogNumberKeypadKeypad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, with a non-null parent only lending its layout params. addView
    // attaches afterwards, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.dialog_number_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberKeypadBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_number_keypad_keypad;
      // findViewById searches rootView and all its descendants, so the keypad may sit at any depth
      // of the layout.
      MyNumberKeypad3 dialogNumberKeypadKeypad = rootView.findViewById(id);
      if (dialogNumberKeypadKeypad == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogNumberKeypadBinding((ConstraintLayout) rootView, dialogNumberKeypadKeypad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
