/*
 * Binds the dialog_day_time layout to typed fields under a linear root: a date picker, a
 * CustomTimePicker, a constraint layout and four text views. inflate loads the layout and hands
 * its root to bind. bind searches the seven ids in field order and stops at the first missing one,
 * throwing with its name. Otherwise it builds the binding through the private constructor.
 * Instances only hold references into one view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.CustomTimePicker;

public final class DialogDayTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker dialogDayDayPicker;

  /**
   * Typed ConstraintLayout to match the layout. The lookup in bind and this field type must change
   * together if the layout uses another class.
   */
  @NonNull
  public final ConstraintLayout dialogDayTimeClLastTime;

  /**
   * Declared as CustomTimePicker, so the view with this id must be that class or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CustomTimePicker dialogDayTimePicker;

  @NonNull
  public final TextView dialogDayTimeTvCancel;

  @NonNull
  public final TextView dialogDayTimeTvLastTime;

  @NonNull
  public final TextView dialogDayTimeTvSelectLastTime;

  @NonNull
  public final TextView dialogDayTimeTvSure;

  private DialogDayTimeBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker dialogDayDayPicker,
      @NonNull ConstraintLayout dialogDayTimeClLastTime,
      @NonNull CustomTimePicker dialogDayTimePicker, @NonNull TextView dialogDayTimeTvCancel,
      @NonNull TextView dialogDayTimeTvLastTime, @NonNull TextView dialogDayTimeTvSelectLastTime,
      @NonNull TextView dialogDayTimeTvSure) {
    this.rootView = rootView;
    this.dialogDayDayPicker = dialogDayDayPicker;
    this.dialogDayTimeClLastTime = dialogDayTimeClLastTime;
    this.dialogDayTimePicker = dialogDayTimePicker;
    this.dialogDayTimeTvCancel = dialogDayTimeTvCancel;
    this.dialogDayTimeTvLastTime = dialogDayTimeTvLastTime;
    this.dialogDayTimeTvSelectLastTime = dialogDayTimeTvSelectLastTime;
    this.dialogDayTimeTvSure = dialogDayTimeTvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDayTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_day_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDayTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Seven lookups run in field order. For example, if dialog_day_time_cl_lastTime is the first
    // absent id, the check after the second lookup breaks out and the five later ids are not
    // searched.
    missingId: {
      id = R.id.dialog_day_day_picker;
      DatePicker dialogDayDayPicker = rootView.findViewById(id);
      if (dialogDayDayPicker == null) {
        break missingId;
      }

      id = R.id.dialog_day_time_cl_lastTime;
      ConstraintLayout dialogDayTimeClLastTime = rootView.findViewById(id);
      if (dialogDayTimeClLastTime == null) {
        break missingId;
      }

      id = R.id.dialog_day_time_picker;
      CustomTimePicker dialogDayTimePicker = rootView.findViewById(id);
      if (dialogDayTimePicker == null) {
        break missingId;
      }

      id = R.id.dialog_day_time_tv_cancel;
      TextView dialogDayTimeTvCancel = rootView.findViewById(id);
      if (dialogDayTimeTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_day_time_tv_lastTime;
      TextView dialogDayTimeTvLastTime = rootView.findViewById(id);
      if (dialogDayTimeTvLastTime == null) {
        break missingId;
      }

      id = R.id.dialog_day_time_tv_selectLastTime;
      TextView dialogDayTimeTvSelectLastTime = rootView.findViewById(id);
      if (dialogDayTimeTvSelectLastTime == null) {
        break missingId;
      }

      id = R.id.dialog_day_time_tv_sure;
      TextView dialogDayTimeTvSure = rootView.findViewById(id);
      if (dialogDayTimeTvSure == null) {
        break missingId;
      }

      // Only reached after all seven views were found. The cast requires the bound root itself to
      // be a LinearLayout.
      return new DialogDayTimeBinding((LinearLayout) rootView, dialogDayDayPicker,
          dialogDayTimeClLastTime, dialogDayTimePicker, dialogDayTimeTvCancel,
          dialogDayTimeTvLastTime, dialogDayTimeTvSelectLastTime, dialogDayTimeTvSure);
    }
    // id still holds the lookup that failed, and it is turned into its full resource name for the
    // message. No partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
