/*
 * Binds the dialog_debt_add_remark layout to typed fields under a linear root: two buttons, a
 * MyEditTextOverLength input and a text view. inflate loads the layout and gives its root to bind.
 * bind finds the four ids in order and builds the binding only if all are present; otherwise it
 * throws with the first missing id's name.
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

public final class DialogDebtAddRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogDebtAddRemarkBtnCancel;

  @NonNull
  public final Button dialogDebtAddRemarkBtnSure;

  /**
   * Declared as MyEditTextOverLength, so the view under this id must be that class or a subclass,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final MyEditTextOverLength dialogDebtAddRemarkEdtRemark;

  @NonNull
  public final TextView dialogDebtAddRemarkTvRemarkNumber;

  private DialogDebtAddRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogDebtAddRemarkBtnCancel, @NonNull Button dialogDebtAddRemarkBtnSure,
      @NonNull MyEditTextOverLength dialogDebtAddRemarkEdtRemark,
      @NonNull TextView dialogDebtAddRemarkTvRemarkNumber) {
    this.rootView = rootView;
    this.dialogDebtAddRemarkBtnCancel = dialogDebtAddRemarkBtnCancel;
    this.dialogDebtAddRemarkBtnSure = dialogDebtAddRemarkBtnSure;
    this.dialogDebtAddRemarkEdtRemark = dialogDebtAddRemarkEdtRemark;
    this.dialogDebtAddRemarkTvRemarkNumber = dialogDebtAddRemarkTvRemarkNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebtAddRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebtAddRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_debt_add_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebtAddRemarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The null checks break out in field order. For example, with both buttons present but
    // dialog_debt_add_remark_edt_remark absent, the third check leaves id on that id, and
    // tv_remarkNumber is never searched.
    missingId: {
      id = R.id.dialog_debt_add_remark_btn_cancel;
      Button dialogDebtAddRemarkBtnCancel = rootView.findViewById(id);
      if (dialogDebtAddRemarkBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_debt_add_remark_btn_sure;
      Button dialogDebtAddRemarkBtnSure = rootView.findViewById(id);
      if (dialogDebtAddRemarkBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_debt_add_remark_edt_remark;
      MyEditTextOverLength dialogDebtAddRemarkEdtRemark = rootView.findViewById(id);
      if (dialogDebtAddRemarkEdtRemark == null) {
        break missingId;
      }

      id = R.id.dialog_debt_add_remark_tv_remarkNumber;
      TextView dialogDebtAddRemarkTvRemarkNumber = rootView.findViewById(id);
      if (dialogDebtAddRemarkTvRemarkNumber == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast throws a ClassCastException if the bound
      // root is not a LinearLayout.
      return new DialogDebtAddRemarkBinding((LinearLayout) rootView,
          dialogDebtAddRemarkBtnCancel, dialogDebtAddRemarkBtnSure, dialogDebtAddRemarkEdtRemark,
          dialogDebtAddRemarkTvRemarkNumber);
    }
    // The failed lookup's id becomes its full resource name, so the message names the missing
    // view. Callers get either a complete binding or this exception, never a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
