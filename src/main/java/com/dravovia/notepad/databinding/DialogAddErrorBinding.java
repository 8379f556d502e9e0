/*
 * Binds the four child views of the dialog_add_error layout, together with their LinearLayout
 * root, into one immutable holder. The inflate overloads create the tree and hand it to bind. bind
 * looks up each child by id and either builds the object through the private constructor or throws
 * a NullPointerException naming the first missing id.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;

public final class DialogAddErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogAddErrorBtnCancel;

  @NonNull
  public final Button dialogAddErrorBtnSure;

  @NonNull
  public final MyEditTextOverLength dialogAddErrorEdtData;

  @NonNull
  public final TextView dialogAddErrorTvTitle;

  private DialogAddErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogAddErrorBtnCancel, @NonNull Button dialogAddErrorBtnSure,
      @NonNull MyEditTextOverLength dialogAddErrorEdtData,
      @NonNull TextView dialogAddErrorTvTitle) {
    this.rootView = rootView;
    this.dialogAddErrorBtnCancel = dialogAddErrorBtnCancel;
    this.dialogAddErrorBtnSure = dialogAddErrorBtnSure;
    this.dialogAddErrorEdtData = dialogAddErrorEdtData;
    this.dialogAddErrorTvTitle = dialogAddErrorTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done through addView after inflation, so parent must be non-null whenever
   * attachToParent is true. The parent is otherwise used only for the root's layout params.
   */
  @NonNull
  public static DialogAddErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's resource id.
    int id;
    // Lookups run in the order cancel, sure, data, title. If both the sure button and the title
    // are absent, the break after the sure lookup fires first, and only that id is reported.
    missingId: {
      id = R.id.dialog_add_error_btn_cancel;
      Button dialogAddErrorBtnCancel = rootView.findViewById(id);
      if (dialogAddErrorBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_add_error_btn_sure;
      Button dialogAddErrorBtnSure = rootView.findViewById(id);
      if (dialogAddErrorBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_add_error_edt_data;
      MyEditTextOverLength dialogAddErrorEdtData = rootView.findViewById(id);
      if (dialogAddErrorEdtData == null) {
        break missingId;
      }

      id = R.id.dialog_add_error_tv_title;
      TextView dialogAddErrorTvTitle = rootView.findViewById(id);
      if (dialogAddErrorTvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogAddErrorBinding((LinearLayout) rootView, dialogAddErrorBtnCancel,
          dialogAddErrorBtnSure, dialogAddErrorEdtData, dialogAddErrorTvTitle);
    }
    // Converts the numeric id into its full resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
