/*
 * Binds the dialog_date_picker2 layout, a linear root holding a date picker and two text views, to
 * typed fields. It looks up the same three ids as DialogDatePickerBinding and differs only in the
 * layout inflate loads, so bind accepts any tree that has those ids. inflate loads the layout, and
 * bind finds the views in order, then either builds the binding or throws naming the first missing
 * id.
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

public final class DialogDatePicker2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker dialogDataPicker;

  @NonNull
  public final TextView dialogDatePickerTvCancel;

  @NonNull
  public final TextView dialogDatePickerTvSure;

  private DialogDatePicker2Binding(@NonNull LinearLayout rootView,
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
  public static DialogDatePicker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout loaded here, dialog_date_picker2 rather than dialog_date_picker, is what sets
    // this class apart from DialogDatePickerBinding. parent lends only layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.dialog_date_picker2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePicker2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id left on the failed lookup. For example, if
    // the picker is found but dialog_date_picker_tv_cancel is not, the message names tv_cancel and
    // tv_sure is never searched.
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

      return new DialogDatePicker2Binding((LinearLayout) rootView, dialogDataPicker,
          dialogDatePickerTvCancel, dialogDatePickerTvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
