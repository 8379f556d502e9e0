/*
 * Binds the dialog_bill_bitmap layout to typed fields. inflate builds the tree and calls bind,
 * which finds the cancel button, the sure button and an ImageTest view by id. Only when all three
 * are found does it build an instance rooted at the LinearLayout. A missing view stops the lookup
 * at the first gap and throws a NullPointerException naming that id.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.ImageTest;

public final class DialogBillBitmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBillBitmapBtnCancel;

  @NonNull
  public final Button dialogBillBitmapBtnSure;

  @NonNull
  public final ImageTest dialogBillBitmapImgPrinter;

  /**
   * Reachable only through bind, so each reference passed in has already been checked for null.
   */
  private DialogBillBitmapBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBillBitmapBtnCancel, @NonNull Button dialogBillBitmapBtnSure,
      @NonNull ImageTest dialogBillBitmapImgPrinter) {
    this.rootView = rootView;
    this.dialogBillBitmapBtnCancel = dialogBillBitmapBtnCancel;
    this.dialogBillBitmapBtnSure = dialogBillBitmapBtnSure;
    this.dialogBillBitmapImgPrinter = dialogBillBitmapImgPrinter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater itself never attaches the root; addView runs only when attachToParent is true,
   * and then parent must be non-null.
   */
  @NonNull
  public static DialogBillBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bill_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillBitmapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_bill_bitmap_btn_cancel;
      Button dialogBillBitmapBtnCancel = rootView.findViewById(id);
      if (dialogBillBitmapBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_bill_bitmap_btn_sure;
      Button dialogBillBitmapBtnSure = rootView.findViewById(id);
      if (dialogBillBitmapBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_bill_bitmap_img_printer;
      ImageTest dialogBillBitmapImgPrinter = rootView.findViewById(id);
      if (dialogBillBitmapImgPrinter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown here instead of the missing-view error.
      return new DialogBillBitmapBinding((LinearLayout) rootView, dialogBillBitmapBtnCancel,
          dialogBillBitmapBtnSure, dialogBillBitmapImgPrinter);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
