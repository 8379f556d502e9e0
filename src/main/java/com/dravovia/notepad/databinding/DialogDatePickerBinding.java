/*
 * Binds the dialog_date_picker layout to typed fields for its date picker and two text views.
 * inflate builds the tree and passes its root to bind. bind finds the three ids in a fixed order,
 * then calls the private constructor, so a returned binding never has a null field.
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

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker dialogDataPicker;

  @NonNull
  public final TextView dialogDatePickerTvCancel;

  @NonNull
  public final TextView dialogDatePickerTvSure;

  private DialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker dialogDataPicker, @NonNull TextView dialogDatePickerTvCancel,
      @NonNull TextView dialogDatePickerTvSure) {
    this.rootView = rootView;
    this.dialogDataPicker = dialogDataPicker;
    this.dialogDatePickerTvCancel = dialogDatePickerTvCancel;
    this.dialogDatePickerTvSure = dialogDatePickerTvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The tree is attached, if at all, by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_data_picker;
      DatePicker dialogDataPicker = rootView.findViewById(id);
      if (dialogDataPicker == null) {
        break missingId;
      }

      id = R.id.dialog_date_picker_tv_cancel;
      TextView dialogDatePickerTvCancel = rootView.findViewById(id);
      if (dialogDatePickerTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_date_picker_tv_sure;
      TextView dialogDatePickerTvSure = rootView.findViewById(id);
      if (dialogDatePickerTvSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException even though all
      // three lookups succeeded.
      return new DialogDatePickerBinding((LinearLayout) rootView, dialogDataPicker,
          dialogDatePickerTvCancel, dialogDatePickerTvSure);
    }
    // Reaching here means one lookup returned null. id still holds that lookup's id, and
    // getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
