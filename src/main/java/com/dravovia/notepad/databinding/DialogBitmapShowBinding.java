/*
 * Binds the dialog_bitmap_show layout, which holds two buttons, an ImageView and two TextViews
 * under a LinearLayout root, to final public fields. inflate expands the layout without attaching
 * it, adds it to a parent if asked, then calls bind. bind looks up the five children in order and
 * throws with the resource name of the first one that is absent. Only a complete set of lookups
 * reaches the private constructor, so no field is ever null.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogBitmapShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBitmapShowBtnCancel;

  @NonNull
  public final Button dialogBitmapShowBtnSure;

  @NonNull
  public final ImageView dialogBitmapShowImgCode;

  @NonNull
  public final TextView dialogBitmapShowTvMsg;

  @NonNull
  public final TextView dialogBitmapShowTvTitle;

  private DialogBitmapShowBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBitmapShowBtnCancel, @NonNull Button dialogBitmapShowBtnSure,
      @NonNull ImageView dialogBitmapShowImgCode, @NonNull TextView dialogBitmapShowTvMsg,
      @NonNull TextView dialogBitmapShowTvTitle) {
    this.rootView = rootView;
    this.dialogBitmapShowBtnCancel = dialogBitmapShowBtnCancel;
    this.dialogBitmapShowBtnSure = dialogBitmapShowBtnSure;
    this.dialogBitmapShowImgCode = dialogBitmapShowImgCode;
    this.dialogBitmapShowTvMsg = dialogBitmapShowTvMsg;
    this.dialogBitmapShowTvTitle = dialogBitmapShowTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBitmapShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so the root, not the parent, reaches bind. A true
   * attachToParent with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static DialogBitmapShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bitmap_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the missing-id check, the final cast requires the root passed in to be a LinearLayout.
   * Otherwise a ClassCastException is thrown after all five lookups succeed.
   */
  @NonNull
  public static DialogBitmapShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id currently being looked up, so if dialog_bitmap_show_img_code is
    // absent, the break leaves id set to that value for the error message.
    missingId: {
      id = R.id.dialog_bitmap_show_btn_cancel;
      Button dialogBitmapShowBtnCancel = rootView.findViewById(id);
      if (dialogBitmapShowBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_bitmap_show_btn_sure;
      Button dialogBitmapShowBtnSure = rootView.findViewById(id);
      if (dialogBitmapShowBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_bitmap_show_img_code;
      ImageView dialogBitmapShowImgCode = rootView.findViewById(id);
      if (dialogBitmapShowImgCode == null) {
        break missingId;
      }

      id = R.id.dialog_bitmap_show_tv_msg;
      TextView dialogBitmapShowTvMsg = rootView.findViewById(id);
      if (dialogBitmapShowTvMsg == null) {
        break missingId;
      }

      id = R.id.dialog_bitmap_show_tv_title;
      TextView dialogBitmapShowTvTitle = rootView.findViewById(id);
      if (dialogBitmapShowTvTitle == null) {
        break missingId;
      }

      return new DialogBitmapShowBinding((LinearLayout) rootView, dialogBitmapShowBtnCancel,
          dialogBitmapShowBtnSure, dialogBitmapShowImgCode, dialogBitmapShowTvMsg,
          dialogBitmapShowTvTitle);
    }
    // getResourceName turns the id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
