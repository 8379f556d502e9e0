/*
 * Gives typed, non-null access to the views of the dialog_add_verify layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree from that layout and pass it to bind.
 * bind can also be called directly on a tree inflated elsewhere. It looks up ten child views by
 * id, two buttons, a check box, a MyEditTextOverLength, three radio buttons and three text views,
 * and hands them to the private constructor. The instance only holds references, so nothing is
 * looked up again after construction.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;

/**
 * Each public field is final and set once, after bind has confirmed that view exists, so callers
 * never need a null check on it.
 */
public final class DialogAddVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogAddVerifyBtnCancel;

  @NonNull
  public final Button dialogAddVerifyBtnSure;

  @NonNull
  public final CheckBox dialogAddVerifyCbHasTime;

  @NonNull
  public final MyEditTextOverLength dialogAddVerifyEdtName;

  @NonNull
  public final RadioButton dialogAddVerifyRbAdd;

  @NonNull
  public final RadioButton dialogAddVerifyRbMinus;

  @NonNull
  public final RadioButton dialogAddVerifyRbNo;

  @NonNull
  public final TextView dialogAddVerifyTv1;

  @NonNull
  public final TextView dialogAddVerifyTvNameNumber;

  @NonNull
  public final TextView dialogAddVerifyTvTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private DialogAddVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogAddVerifyBtnCancel, @NonNull Button dialogAddVerifyBtnSure,
      @NonNull CheckBox dialogAddVerifyCbHasTime, @NonNull MyEditTextOverLength dialogAddVerifyEdtName,
      @NonNull RadioButton dialogAddVerifyRbAdd, @NonNull RadioButton dialogAddVerifyRbMinus,
      @NonNull RadioButton dialogAddVerifyRbNo, @NonNull TextView dialogAddVerifyTv1,
      @NonNull TextView dialogAddVerifyTvNameNumber, @NonNull TextView dialogAddVerifyTvTitle) {
    this.rootView = rootView;
    this.dialogAddVerifyBtnCancel = dialogAddVerifyBtnCancel;
    this.dialogAddVerifyBtnSure = dialogAddVerifyBtnSure;
    this.dialogAddVerifyCbHasTime = dialogAddVerifyCbHasTime;
    this.dialogAddVerifyEdtName = dialogAddVerifyEdtName;
    this.dialogAddVerifyRbAdd = dialogAddVerifyRbAdd;
    this.dialogAddVerifyRbMinus = dialogAddVerifyRbMinus;
    this.dialogAddVerifyRbNo = dialogAddVerifyRbNo;
    this.dialogAddVerifyTv1 = dialogAddVerifyTv1;
    this.dialogAddVerifyTvNameNumber = dialogAddVerifyTvNameNumber;
    this.dialogAddVerifyTvTitle = dialogAddVerifyTvTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view a caller sets as the
   * dialog's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent can still supply layout parameters, then adds
   * the root by hand when asked; passing true with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static DialogAddVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the whole subtree under rootView. A missing id throws a NullPointerException naming
   * it, and a root that is not a LinearLayout throws a ClassCastException at the cast below.
   */
  @NonNull
  public static DialogAddVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several are missing: with both
      // the cancel and sure buttons absent, only the cancel id appears in the message.
      id = R.id.dialog_add_verify_btn_cancel;
      Button dialogAddVerifyBtnCancel = rootView.findViewById(id);
      if (dialogAddVerifyBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_add_verify_btn_sure;
      Button dialogAddVerifyBtnSure = rootView.findViewById(id);
      if (dialogAddVerifyBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_add_verify_cb_hasTime;
      CheckBox dialogAddVerifyCbHasTime = rootView.findViewById(id);
      if (dialogAddVerifyCbHasTime == null) {
        break missingId;
      }

      id = R.id.dialog_add_verify_edt_name;
      MyEditTextOverLength dialogAddVerifyEdtName = rootView.findViewById(id);
      if (dialogAddVerifyEdtName == null) {
        break missingId;
      }

      id = R.id.dialog_add_verify_rb_add;
      RadioButton dialogAddVerifyRbAdd = rootView.findViewById(id);
      if (dialogAddVerifyRbAdd == null) {
        break missingId;
      }

      id = R.id.dialog_add_verify_rb_minus;
      RadioButton dialogAddVerifyRbMinus = rootView.findViewById(id);
      if (dialogAddVerifyRbMinus == null) {
        break missingId;
      }

      id = R.id.dialog_add_verify_rb_no;
      RadioButton dialogAddVerifyRbNo = rootView.findViewById(id);
      if (dialogAddVerifyRbNo == null) {
        break missingId;
      }

      id = R.id.dialog_add_verify_tv_1;
      TextView dialogAddVerifyTv1 = rootView.findViewById(id);
      if (dialogAddVerifyTv1 == null) {
        break missingId;
      }

      id = R.id.dialog_add_verify_tv_nameNumber;
      TextView dialogAddVerifyTvNameNumber = rootView.findViewById(id);
      if (dialogAddVerifyTvNameNumber == null) {
        break missingId;
      }

      id = R.id.dialog_add_verify_tv_title;
      TextView dialogAddVerifyTvTitle = rootView.findViewById(id);
      if (dialogAddVerifyTvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new DialogAddVerifyBinding((LinearLayout) rootView, dialogAddVerifyBtnCancel,
          dialogAddVerifyBtnSure, dialogAddVerifyCbHasTime, dialogAddVerifyEdtName,
          dialogAddVerifyRbAdd, dialogAddVerifyRbMinus, dialogAddVerifyRbNo, dialogAddVerifyTv1,
          dialogAddVerifyTvNameNumber, dialogAddVerifyTvTitle);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // resolved here is the one that was not found.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
