/*
 * Holds typed references to the views of the dialog_time_quantum_picker layout: a LinearLayout
 * root holding two DatePicker widgets and six TextViews. The inflate overloads build the layout
 * and hand its root to bind. bind looks up each required view by id and only then calls the
 * private constructor, so every instance has all fields set. A layout missing any of the eight ids
 * makes bind throw instead of returning a partial binding.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogTimeQuantumPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker dialogTimeQuantumPickerDpLeft;

  @NonNull
  public final DatePicker dialogTimeQuantumPickerDpRight;

  @NonNull
  public final TextView dialogTimeQuantumPickerTvCancel;

  @NonNull
  public final TextView dialogTimeQuantumPickerTvHour24;

  @NonNull
  public final TextView dialogTimeQuantumPickerTvNoLimit;

  @NonNull
  public final TextView dialogTimeQuantumPickerTvOneMonth;

  @NonNull
  public final TextView dialogTimeQuantumPickerTvSure;

  @NonNull
  public final TextView dialogTimeQuantumPickerTvThreeDay;

  /**
   * Private, so bind is the only place that creates instances; it passes the root first, then the
   * views in the order the fields are declared.
   */
  private DialogTimeQuantumPickerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker dialogTimeQuantumPickerDpLeft,
      @NonNull DatePicker dialogTimeQuantumPickerDpRight,
      @NonNull TextView dialogTimeQuantumPickerTvCancel,
      @NonNull TextView dialogTimeQuantumPickerTvHour24,
      @NonNull TextView dialogTimeQuantumPickerTvNoLimit,
      @NonNull TextView dialogTimeQuantumPickerTvOneMonth,
      @NonNull TextView dialogTimeQuantumPickerTvSure,
      @NonNull TextView dialogTimeQuantumPickerTvThreeDay) {
    this.rootView = rootView;
    this.dialogTimeQuantumPickerDpLeft = dialogTimeQuantumPickerDpLeft;
    this.dialogTimeQuantumPickerDpRight = dialogTimeQuantumPickerDpRight;
    this.dialogTimeQuantumPickerTvCancel = dialogTimeQuantumPickerTvCancel;
    this.dialogTimeQuantumPickerTvHour24 = dialogTimeQuantumPickerTvHour24;
    this.dialogTimeQuantumPickerTvNoLimit = dialogTimeQuantumPickerTvNoLimit;
    this.dialogTimeQuantumPickerTvOneMonth = dialogTimeQuantumPickerTvOneMonth;
    this.dialogTimeQuantumPickerTvSure = dialogTimeQuantumPickerTvSure;
    this.dialogTimeQuantumPickerTvThreeDay = dialogTimeQuantumPickerTvThreeDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout root that was inflated or passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogTimeQuantumPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes from the XML are not applied until a caller adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeQuantumPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only serves to create the root's
    // layout params. Attaching happens separately below so that bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_time_quantum_picker, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeQuantumPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, left picker first and the threeDay text last. If both the
    // cancel and sure texts are missing, id still holds dialog_time_quantum_picker_tv_cancel when
    // the break fires, so only that one is reported.
    missingId: {
      id = R.id.dialog_time_quantum_picker_dp_left;
      DatePicker dialogTimeQuantumPickerDpLeft = rootView.findViewById(id);
      if (dialogTimeQuantumPickerDpLeft == null) {
        break missingId;
      }

      id = R.id.dialog_time_quantum_picker_dp_right;
      DatePicker dialogTimeQuantumPickerDpRight = rootView.findViewById(id);
      if (dialogTimeQuantumPickerDpRight == null) {
        break missingId;
      }

      id = R.id.dialog_time_quantum_picker_tv_cancel;
      TextView dialogTimeQuantumPickerTvCancel = rootView.findViewById(id);
      if (dialogTimeQuantumPickerTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_time_quantum_picker_tv_hour24;
      TextView dialogTimeQuantumPickerTvHour24 = rootView.findViewById(id);
      if (dialogTimeQuantumPickerTvHour24 == null) {
        break missingId;
      }

      id = R.id.dialog_time_quantum_picker_tv_noLimit;
      TextView dialogTimeQuantumPickerTvNoLimit = rootView.findViewById(id);
      if (dialogTimeQuantumPickerTvNoLimit == null) {
        break missingId;
      }

      id = R.id.dialog_time_quantum_picker_tv_oneMonth;
      TextView dialogTimeQuantumPickerTvOneMonth = rootView.findViewById(id);
      if (dialogTimeQuantumPickerTvOneMonth == null) {
        break missingId;
      }

      id = R.id.dialog_time_quantum_picker_tv_sure;
      TextView dialogTimeQuantumPickerTvSure = rootView.findViewById(id);
      if (dialogTimeQuantumPickerTvSure == null) {
        break missingId;
      }

      id = R.id.dialog_time_quantum_picker_tv_threeDay;
      TextView dialogTimeQuantumPickerTvThreeDay = rootView.findViewById(id);
      if (dialogTimeQuantumPickerTvThreeDay == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new DialogTimeQuantumPickerBinding((LinearLayout) rootView,
          dialogTimeQuantumPickerDpLeft, dialogTimeQuantumPickerDpRight,
          dialogTimeQuantumPickerTvCancel, dialogTimeQuantumPickerTvHour24,
          dialogTimeQuantumPickerTvNoLimit, dialogTimeQuantumPickerTvOneMonth,
          dialogTimeQuantumPickerTvSure, dialogTimeQuantumPickerTvThreeDay);
    }
    // getResourceName turns the integer id into a readable package:id/name string, for example one
    // ending in id/dialog_time_quantum_picker_tv_sure when the sure text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
