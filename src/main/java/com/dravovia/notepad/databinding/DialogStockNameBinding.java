/*
 * Binds the dialog_stock_name layout: two buttons, one MyEditTextOverLength and four text views
 * under a LinearLayout root. Both inflate methods end in bind, which finds each view by id in
 * declaration order and throws on the first one absent, so a returned object always has all seven
 * fields set. The fields are final and set once by the private constructor.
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

public final class DialogStockNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogStockNameBtnCancel;

  @NonNull
  public final Button dialogStockNameBtnSure;

  @NonNull
  public final MyEditTextOverLength dialogStockNameEdtName2;

  @NonNull
  public final TextView dialogStockNameTv1;

  @NonNull
  public final TextView dialogStockNameTvName1;

  @NonNull
  public final TextView dialogStockNameTvNameNumber2;

  @NonNull
  public final TextView dialogStockNameTvTitle;

  private DialogStockNameBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogStockNameBtnCancel, @NonNull Button dialogStockNameBtnSure,
      @NonNull MyEditTextOverLength dialogStockNameEdtName2, @NonNull TextView dialogStockNameTv1,
      @NonNull TextView dialogStockNameTvName1, @NonNull TextView dialogStockNameTvNameNumber2,
      @NonNull TextView dialogStockNameTvTitle) {
    this.rootView = rootView;
    this.dialogStockNameBtnCancel = dialogStockNameBtnCancel;
    this.dialogStockNameBtnSure = dialogStockNameBtnSure;
    this.dialogStockNameEdtName2 = dialogStockNameEdtName2;
    this.dialogStockNameTv1 = dialogStockNameTv1;
    this.dialogStockNameTvName1 = dialogStockNameTvName1;
    this.dialogStockNameTvNameNumber2 = dialogStockNameTvNameNumber2;
    this.dialogStockNameTvTitle = dialogStockNameTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the returned root is unattached and has no layout params from a
   * container.
   */
  @NonNull
  public static DialogStockNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStockNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's own root, which bind needs for
    // its lookups and its LinearLayout cast.
    View root = inflater.inflate(R.layout.dialog_stock_name, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout whose subtree contains all seven ids; otherwise
   * it throws ClassCastException or NullPointerException.
   */
  @NonNull
  public static DialogStockNameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.dialog_stock_name_btn_cancel;
      Button dialogStockNameBtnCancel = rootView.findViewById(id);
      if (dialogStockNameBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_stock_name_btn_sure;
      Button dialogStockNameBtnSure = rootView.findViewById(id);
      if (dialogStockNameBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_stock_name_edt_name2;
      // findViewById returns its generic type, so a view of another class under this id throws
      // ClassCastException at this assignment rather than reaching the null check.
      MyEditTextOverLength dialogStockNameEdtName2 = rootView.findViewById(id);
      if (dialogStockNameEdtName2 == null) {
        break missingId;
      }

      id = R.id.dialog_stock_name_tv1;
      TextView dialogStockNameTv1 = rootView.findViewById(id);
      if (dialogStockNameTv1 == null) {
        break missingId;
      }

      id = R.id.dialog_stock_name_tv_name1;
      TextView dialogStockNameTvName1 = rootView.findViewById(id);
      if (dialogStockNameTvName1 == null) {
        break missingId;
      }

      id = R.id.dialog_stock_name_tv_nameNumber2;
      TextView dialogStockNameTvNameNumber2 = rootView.findViewById(id);
      if (dialogStockNameTvNameNumber2 == null) {
        break missingId;
      }

      id = R.id.dialog_stock_name_tv_title;
      TextView dialogStockNameTvTitle = rootView.findViewById(id);
      if (dialogStockNameTvTitle == null) {
        break missingId;
      }

      return new DialogStockNameBinding((LinearLayout) rootView, dialogStockNameBtnCancel,
          dialogStockNameBtnSure, dialogStockNameEdtName2, dialogStockNameTv1, dialogStockNameTvName1,
          dialogStockNameTvNameNumber2, dialogStockNameTvTitle);
    }
    // Example: a layout without dialog_stock_name_tv_title passes the six earlier checks, breaks
    // at the last one, and the message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
