/*
 * Binds a dialog layout whose root is a LinearLayout, giving typed references to its two buttons,
 * delete image, inner layout, paint view, list, tip text and input field. inflate builds the
 * layout, adds it to a parent if asked, and hands the root to bind. bind looks up the eight
 * children by ID one after another and fails on the first one absent. The root itself is not
 * looked up but cast, and it is stored twice, as rootView and as the public root field.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyButtonCenterDrawable;
import com.dravovia.notepad.view.pen.MyPaintView_2;

public final class DialogAbcWriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButtonCenterDrawable dialogWriteBtnAll;

  @NonNull
  public final MyButtonCenterDrawable dialogWriteBtnSure;

  @NonNull
  public final ImageView dialogWriteImgDelete;

  @NonNull
  public final LinearLayout dialogWriteLl2;

  @NonNull
  public final MyPaintView_2 dialogWritePaintView;

  @NonNull
  public final RecyclerView dialogWriteRecyclerDiscern;

  @NonNull
  public final TextView dialogWriteTip;

  @NonNull
  public final EditText dialogWriteTvInputRecord;

  /**
   * Same object as rootView, so this field and getRoot() return one LinearLayout; nothing checks
   * it by ID.
   */
  @NonNull
  public final LinearLayout root;

  private DialogAbcWriteBinding(@NonNull LinearLayout rootView,
      @NonNull MyButtonCenterDrawable dialogWriteBtnAll,
      @NonNull MyButtonCenterDrawable dialogWriteBtnSure, @NonNull ImageView dialogWriteImgDelete,
      @NonNull LinearLayout dialogWriteLl2, @NonNull MyPaintView_2 dialogWritePaintView,
      @NonNull RecyclerView dialogWriteRecyclerDiscern, @NonNull TextView dialogWriteTip,
      @NonNull EditText dialogWriteTvInputRecord, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.dialogWriteBtnAll = dialogWriteBtnAll;
    this.dialogWriteBtnSure = dialogWriteBtnSure;
    this.dialogWriteImgDelete = dialogWriteImgDelete;
    this.dialogWriteLl2 = dialogWriteLl2;
    this.dialogWritePaintView = dialogWritePaintView;
    this.dialogWriteRecyclerDiscern = dialogWriteRecyclerDiscern;
    this.dialogWriteTip = dialogWriteTip;
    this.dialogWriteTvInputRecord = dialogWriteTvInputRecord;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAbcWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAbcWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it for layout params without attaching, so
    // attaching depends on attachToParent alone.
    View root = inflater.inflate(R.layout.dialog_abc_write, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAbcWriteBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, once a break leaves the block, it holds the ID
    // that failed. For example, if the delete image is missing the message names
    // dialog_write_img_delete and the five later lookups are skipped.
    int id;
    missingId: {
      id = R.id.dialog_write_btn_all;
      MyButtonCenterDrawable dialogWriteBtnAll = (MyButtonCenterDrawable) rootView.findViewById(id);
      if (dialogWriteBtnAll == null) {
        break missingId;
      }

      id = R.id.dialog_write_btn_sure;
      MyButtonCenterDrawable dialogWriteBtnSure = (MyButtonCenterDrawable) rootView.findViewById(id);
      if (dialogWriteBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_write_img_delete;
      ImageView dialogWriteImgDelete = (ImageView) rootView.findViewById(id);
      if (dialogWriteImgDelete == null) {
        break missingId;
      }

      id = R.id.dialog_write_ll2;
      LinearLayout dialogWriteLl2 = (LinearLayout) rootView.findViewById(id);
      if (dialogWriteLl2 == null) {
        break missingId;
      }

      id = R.id.dialog_write_paintView;
      MyPaintView_2 dialogWritePaintView = (MyPaintView_2) rootView.findViewById(id);
      if (dialogWritePaintView == null) {
        break missingId;
      }

      id = R.id.dialog_write_recycler_discern;
      RecyclerView dialogWriteRecyclerDiscern = (RecyclerView) rootView.findViewById(id);
      if (dialogWriteRecyclerDiscern == null) {
        break missingId;
      }

      id = R.id.dialog_write_tip;
      TextView dialogWriteTip = (TextView) rootView.findViewById(id);
      if (dialogWriteTip == null) {
        break missingId;
      }

      id = R.id.dialog_write_tv_inputRecord;
      EditText dialogWriteTvInputRecord = (EditText) rootView.findViewById(id);
      if (dialogWriteTvInputRecord == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all eight children
      // were already found.
      LinearLayout root = (LinearLayout) rootView;

      return new DialogAbcWriteBinding((LinearLayout) rootView, dialogWriteBtnAll, dialogWriteBtnSure,
          dialogWriteImgDelete, dialogWriteLl2, dialogWritePaintView, dialogWriteRecyclerDiscern,
          dialogWriteTip, dialogWriteTvInputRecord, root);
    }
    // Resolves the numeric ID to its resource name so the message says which view is missing
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
