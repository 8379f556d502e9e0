/*
 * Ties the page-setting dialog layout to typed references for its sixteen child views and its
 * LinearLayout root. Callers either call inflate, which passes the new tree to bind, or pass an
 * already inflated view straight to bind. bind looks up each id once, in a fixed order. It then
 * either hands every view to the private constructor or throws on the first absent one, so a
 * finished instance never holds a null field. Each instance holds only the views of the tree it
 * was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextNumber;
import com.dravovia.notepad.view.MyEditTextOverLength;

public final class DialogPageSettingBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot, which returns it typed as LinearLayout rather than
   * the plain View of the interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor; bind refuses to construct with a
   * missing view, so callers may read these fields without null checks.
   */
  @NonNull
  public final Button dialogPageSettingBtnCancel;

  @NonNull
  public final Button dialogPageSettingBtnSure;

  @NonNull
  public final CheckBox dialogPageSettingCbExtends;

  @NonNull
  public final MyEditTextNumber dialogPageSettingEdtPageNumber;

  @NonNull
  public final MyEditTextOverLength dialogPageSettingEdtRemarkName;

  @NonNull
  public final TextView dialogPageSettingFirstBaseData;

  @NonNull
  public final LinearLayout dialogPageSettingLlExtends;

  @NonNull
  public final LinearLayout dialogPageSettingLlPageNumber;

  @NonNull
  public final RadioButton dialogPageSettingRbAgency;

  @NonNull
  public final RadioButton dialogPageSettingRbSelf;

  @NonNull
  public final RecyclerView dialogPageSettingRecyclerRemark;

  @NonNull
  public final TextView dialogPageSettingTv1;

  @NonNull
  public final TextView dialogPageSettingTvAddRemark;

  @NonNull
  public final TextView dialogPageSettingTvAddress;

  @NonNull
  public final TextView dialogPageSettingTvPageName;

  @NonNull
  public final TextView dialogPageSettingTvTitle;

  /**
   * Private so that bind is the only way to build an instance, which is what makes the NonNull
   * annotations hold: bind has already checked every argument.
   */
  private DialogPageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogPageSettingBtnCancel, @NonNull Button dialogPageSettingBtnSure,
      @NonNull CheckBox dialogPageSettingCbExtends,
      @NonNull MyEditTextNumber dialogPageSettingEdtPageNumber,
      @NonNull MyEditTextOverLength dialogPageSettingEdtRemarkName,
      @NonNull TextView dialogPageSettingFirstBaseData,
      @NonNull LinearLayout dialogPageSettingLlExtends,
      @NonNull LinearLayout dialogPageSettingLlPageNumber,
      @NonNull RadioButton dialogPageSettingRbAgency, @NonNull RadioButton dialogPageSettingRbSelf,
      @NonNull RecyclerView dialogPageSettingRecyclerRemark, @NonNull TextView dialogPageSettingTv1,
      @NonNull TextView dialogPageSettingTvAddRemark, @NonNull TextView dialogPageSettingTvAddress,
      @NonNull TextView dialogPageSettingTvPageName, @NonNull TextView dialogPageSettingTvTitle) {
    this.rootView = rootView;
    this.dialogPageSettingBtnCancel = dialogPageSettingBtnCancel;
    this.dialogPageSettingBtnSure = dialogPageSettingBtnSure;
    this.dialogPageSettingCbExtends = dialogPageSettingCbExtends;
    this.dialogPageSettingEdtPageNumber = dialogPageSettingEdtPageNumber;
    this.dialogPageSettingEdtRemarkName = dialogPageSettingEdtRemarkName;
    this.dialogPageSettingFirstBaseData = dialogPageSettingFirstBaseData;
    this.dialogPageSettingLlExtends = dialogPageSettingLlExtends;
    this.dialogPageSettingLlPageNumber = dialogPageSettingLlPageNumber;
    this.dialogPageSettingRbAgency = dialogPageSettingRbAgency;
    this.dialogPageSettingRbSelf = dialogPageSettingRbSelf;
    this.dialogPageSettingRecyclerRemark = dialogPageSettingRecyclerRemark;
    this.dialogPageSettingTv1 = dialogPageSettingTv1;
    this.dialogPageSettingTvAddRemark = dialogPageSettingTvAddRemark;
    this.dialogPageSettingTvAddress = dialogPageSettingTvAddress;
    this.dialogPageSettingTvPageName = dialogPageSettingTvPageName;
    this.dialogPageSettingTvTitle = dialogPageSettingTvTitle;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false; the returned root is
   * attached to nothing.
   */
  @NonNull
  public static DialogPageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match the parent's type, while
    // forcing attachToRoot false makes it return the inflated root itself, not the parent that
    // attaching would return, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_page_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the sixteen ids, since findViewById searches the view and
   * its descendants. The root must also be a LinearLayout, or the cast at the end throws
   * ClassCastException even after every lookup has passed.
   */
  @NonNull
  public static DialogPageSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported: if both cb_extends and tv_title are absent, the message names cb_extends, the
      // third check, and tv_title is never looked up.
      id = R.id.dialog_page_setting_btn_cancel;
      Button dialogPageSettingBtnCancel = rootView.findViewById(id);
      if (dialogPageSettingBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_btn_sure;
      Button dialogPageSettingBtnSure = rootView.findViewById(id);
      if (dialogPageSettingBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_cb_extends;
      CheckBox dialogPageSettingCbExtends = rootView.findViewById(id);
      if (dialogPageSettingCbExtends == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_edt_pageNumber;
      // findViewById is generic, so a view that has this id but is not a MyEditTextNumber fails
      // with ClassCastException on this assignment instead of taking the missing-id path.
      MyEditTextNumber dialogPageSettingEdtPageNumber = rootView.findViewById(id);
      if (dialogPageSettingEdtPageNumber == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_edt_remarkName;
      MyEditTextOverLength dialogPageSettingEdtRemarkName = rootView.findViewById(id);
      if (dialogPageSettingEdtRemarkName == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_first_base_data;
      TextView dialogPageSettingFirstBaseData = rootView.findViewById(id);
      if (dialogPageSettingFirstBaseData == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_ll_extends;
      LinearLayout dialogPageSettingLlExtends = rootView.findViewById(id);
      if (dialogPageSettingLlExtends == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_ll_pageNumber;
      LinearLayout dialogPageSettingLlPageNumber = rootView.findViewById(id);
      if (dialogPageSettingLlPageNumber == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_rb_agency;
      RadioButton dialogPageSettingRbAgency = rootView.findViewById(id);
      if (dialogPageSettingRbAgency == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_rb_self;
      RadioButton dialogPageSettingRbSelf = rootView.findViewById(id);
      if (dialogPageSettingRbSelf == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_recycler_remark;
      RecyclerView dialogPageSettingRecyclerRemark = rootView.findViewById(id);
      if (dialogPageSettingRecyclerRemark == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_tv_1;
      TextView dialogPageSettingTv1 = rootView.findViewById(id);
      if (dialogPageSettingTv1 == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_tv_addRemark;
      TextView dialogPageSettingTvAddRemark = rootView.findViewById(id);
      if (dialogPageSettingTvAddRemark == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_tv_address;
      TextView dialogPageSettingTvAddress = rootView.findViewById(id);
      if (dialogPageSettingTvAddress == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_tv_pageName;
      TextView dialogPageSettingTvPageName = rootView.findViewById(id);
      if (dialogPageSettingTvPageName == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_tv_title;
      TextView dialogPageSettingTvTitle = rootView.findViewById(id);
      if (dialogPageSettingTvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast is the one remaining check, on
      // the root's own type.
      return new DialogPageSettingBinding((LinearLayout) rootView, dialogPageSettingBtnCancel,
          dialogPageSettingBtnSure, dialogPageSettingCbExtends, dialogPageSettingEdtPageNumber,
          dialogPageSettingEdtRemarkName, dialogPageSettingFirstBaseData,
          dialogPageSettingLlExtends, dialogPageSettingLlPageNumber, dialogPageSettingRbAgency,
          dialogPageSettingRbSelf, dialogPageSettingRecyclerRemark, dialogPageSettingTv1,
          dialogPageSettingTvAddRemark, dialogPageSettingTvAddress, dialogPageSettingTvPageName,
          dialogPageSettingTvTitle);
    }
    // id still holds the last value assigned before the break, which is the id that failed.
    // getResourceName renders it as package:type/entry for the message, and throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods never hand back a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
