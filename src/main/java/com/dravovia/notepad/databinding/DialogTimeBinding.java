/*
 * Binds the dialog_time layout to a DatePicker and two text views under a ConstraintLayout root.
 * Both inflate methods go through bind, which finds each view by id in order and throws on the
 * first one missing, so a returned object has all three fields set.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker dialogTimePicker;

  @NonNull
  public final TextView dialogTimeQuantumPickerTvCancel;

  @NonNull
  public final TextView dialogTimeQuantumPickerTvSure;

  private DialogTimeBinding(@NonNull ConstraintLayout rootView, @NonNull DatePicker dialogTimePicker,
      @NonNull TextView dialogTimeQuantumPickerTvCancel,
      @NonNull TextView dialogTimeQuantumPickerTvSure) {
    this.rootView = rootView;
    this.dialogTimePicker = dialogTimePicker;
    this.dialogTimeQuantumPickerTvCancel = dialogTimeQuantumPickerTvCancel;
    this.dialogTimeQuantumPickerTvSure = dialogTimeQuantumPickerTvSure;
  }

  /**
   * Typed as ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller must attach the returned root itself.
   */
  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; passing parent still gives the
    // root layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_time, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast below throws ClassCastException after the
   * three lookups pass.
   */
  @NonNull
  public static DialogTimeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.dialog_time_picker;
      DatePicker dialogTimePicker = rootView.findViewById(id);
      if (dialogTimePicker == null) {
        break missingId;
      }

      id = R.id.dialog_time_quantum_picker_tv_cancel;
      TextView dialogTimeQuantumPickerTvCancel = rootView.findViewById(id);
      if (dialogTimeQuantumPickerTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_time_quantum_picker_tv_sure;
      TextView dialogTimeQuantumPickerTvSure = rootView.findViewById(id);
      if (dialogTimeQuantumPickerTvSure == null) {
        break missingId;
      }

      return new DialogTimeBinding((ConstraintLayout) rootView, dialogTimePicker,
          dialogTimeQuantumPickerTvCancel, dialogTimeQuantumPickerTvSure);
    }
    // Example: a layout missing dialog_time_quantum_picker_tv_sure passes the first two checks and
    // breaks on the third, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
