/*
 * Wraps the dialog_write layout: a LinearLayout root plus twenty-four required child views of
 * mixed platform and app-specific types, each exposed as a public final field. Each inflate
 * overload builds the tree and calls bind. bind looks up every child by id in a fixed order and
 * either constructs the binding or throws on the first id it cannot find. Callers then read the
 * fields directly; nothing here sets listeners, text or state on the views. Because the fields are
 * final, one binding always refers to the same view objects.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyButtonCenterDrawable;
import com.dravovia.notepad.view.MyNumberKeypad_4;
import com.dravovia.notepad.view.MyRadioGroup;
import com.dravovia.notepad.view.pen.MyPaintView_2;

public final class DialogWriteBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButtonCenterDrawable dialogWriteBtnNoMoney;

  @NonNull
  public final MyButtonCenterDrawable dialogWriteBtnShowNumberKeypad;

  @NonNull
  public final MyButtonCenterDrawable dialogWriteBtnSure;

  /**
   * Declared as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView dialogWriteBtnTime;

  @NonNull
  public final CheckBox dialogWriteCbAdditional;

  @NonNull
  public final CheckBox dialogWriteCbUnitPledge;

  @NonNull
  public final HorizontalScrollView dialogWriteHorizontalScrollView;

  @NonNull
  public final ImageView dialogWriteImgDelete;

  @NonNull
  public final LinearLayout dialogWriteLl2;

  @NonNull
  public final MyNumberKeypad_4 dialogWriteMyNumberKeypad;

  @NonNull
  public final MyPaintView_2 dialogWritePaintView;

  @NonNull
  public final RecyclerView dialogWriteRecyclerDiscern;

  @NonNull
  public final MyRadioGroup dialogWriteRgLikeName;

  @NonNull
  public final TextView dialogWriteTip;

  @NonNull
  public final TextView dialogWriteTvDescription;

  /**
   * Declared as EditText, the only editable text view in this binding.
   */
  @NonNull
  public final EditText dialogWriteTvInputRecord;

  @NonNull
  public final TextView dialogWriteTvMoney;

  @NonNull
  public final TextView dialogWriteTvName;

  @NonNull
  public final TextView dialogWriteTvRemark;

  @NonNull
  public final TextView dialogWriteTvRemarkUpdate;

  @NonNull
  public final TextView dialogWriteTvTime1;

  @NonNull
  public final TextView dialogWriteTvTime2;

  /**
   * This field and the next are typed as plain View, so only View methods such as visibility and
   * layout calls apply without a cast.
   */
  @NonNull
  public final View dialogWriteView12;

  @NonNull
  public final View dialogWriteViewRemarkLine;

  /**
   * Stores each argument as given. It runs only after bind has found all twenty-four views, so no
   * field is ever null.
   */
  private DialogWriteBinding(@NonNull LinearLayout rootView,
      @NonNull MyButtonCenterDrawable dialogWriteBtnNoMoney,
      @NonNull MyButtonCenterDrawable dialogWriteBtnShowNumberKeypad,
      @NonNull MyButtonCenterDrawable dialogWriteBtnSure, @NonNull TextView dialogWriteBtnTime,
      @NonNull CheckBox dialogWriteCbAdditional, @NonNull CheckBox dialogWriteCbUnitPledge,
      @NonNull HorizontalScrollView dialogWriteHorizontalScrollView,
      @NonNull ImageView dialogWriteImgDelete, @NonNull LinearLayout dialogWriteLl2,
      @NonNull MyNumberKeypad_4 dialogWriteMyNumberKeypad,
      @NonNull MyPaintView_2 dialogWritePaintView, @NonNull RecyclerView dialogWriteRecyclerDiscern,
      @NonNull MyRadioGroup dialogWriteRgLikeName, @NonNull TextView dialogWriteTip,
      @NonNull TextView dialogWriteTvDescription, @NonNull EditText dialogWriteTvInputRecord,
      @NonNull TextView dialogWriteTvMoney, @NonNull TextView dialogWriteTvName,
      @NonNull TextView dialogWriteTvRemark, @NonNull TextView dialogWriteTvRemarkUpdate,
      @NonNull TextView dialogWriteTvTime1, @NonNull TextView dialogWriteTvTime2,
      @NonNull View dialogWriteView12, @NonNull View dialogWriteViewRemarkLine) {
    this.rootView = rootView;
    this.dialogWriteBtnNoMoney = dialogWriteBtnNoMoney;
    this.dialogWriteBtnShowNumberKeypad = dialogWriteBtnShowNumberKeypad;
    this.dialogWriteBtnSure = dialogWriteBtnSure;
    this.dialogWriteBtnTime = dialogWriteBtnTime;
    this.dialogWriteCbAdditional = dialogWriteCbAdditional;
    this.dialogWriteCbUnitPledge = dialogWriteCbUnitPledge;
    this.dialogWriteHorizontalScrollView = dialogWriteHorizontalScrollView;
    this.dialogWriteImgDelete = dialogWriteImgDelete;
    this.dialogWriteLl2 = dialogWriteLl2;
    this.dialogWriteMyNumberKeypad = dialogWriteMyNumberKeypad;
    this.dialogWritePaintView = dialogWritePaintView;
    this.dialogWriteRecyclerDiscern = dialogWriteRecyclerDiscern;
    this.dialogWriteRgLikeName = dialogWriteRgLikeName;
    this.dialogWriteTip = dialogWriteTip;
    this.dialogWriteTvDescription = dialogWriteTvDescription;
    this.dialogWriteTvInputRecord = dialogWriteTvInputRecord;
    this.dialogWriteTvMoney = dialogWriteTvMoney;
    this.dialogWriteTvName = dialogWriteTvName;
    this.dialogWriteTvRemark = dialogWriteTvRemark;
    this.dialogWriteTvRemarkUpdate = dialogWriteTvRemarkUpdate;
    this.dialogWriteTvTime1 = dialogWriteTvTime1;
    this.dialogWriteTvTime2 = dialogWriteTvTime2;
    this.dialogWriteView12 = dialogWriteView12;
    this.dialogWriteViewRemarkLine = dialogWriteViewRemarkLine;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower LinearLayout return type, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * The caller must add getRoot to a window or view itself.
   */
  @NonNull
  public static DialogWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the addView call below uses it
   * without a check.
   */
  @NonNull
  public static DialogWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the new LinearLayout root rather than parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.dialog_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and that contains every listed id, whether
   * that tree came from inflate or was inflated elsewhere.
   */
  @NonNull
  public static DialogWriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Every failed check breaks out of this labeled block. That skips the return, so control
    // reaches the throw with id still set to the failing lookup.
    missingId: {
      // Lookups run in field order. The first id that is not found ends the search, so later views
      // are never looked up.
      id = R.id.dialog_write_btn_noMoney;
      MyButtonCenterDrawable dialogWriteBtnNoMoney = rootView.findViewById(id);
      if (dialogWriteBtnNoMoney == null) {
        break missingId;
      }

      id = R.id.dialog_write_btn_showNumberKeypad;
      MyButtonCenterDrawable dialogWriteBtnShowNumberKeypad = rootView.findViewById(id);
      if (dialogWriteBtnShowNumberKeypad == null) {
        break missingId;
      }

      id = R.id.dialog_write_btn_sure;
      MyButtonCenterDrawable dialogWriteBtnSure = rootView.findViewById(id);
      if (dialogWriteBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_write_btn_time;
      TextView dialogWriteBtnTime = rootView.findViewById(id);
      if (dialogWriteBtnTime == null) {
        break missingId;
      }

      id = R.id.dialog_write_cb_additional;
      CheckBox dialogWriteCbAdditional = rootView.findViewById(id);
      if (dialogWriteCbAdditional == null) {
        break missingId;
      }

      id = R.id.dialog_write_cb_unitPledge;
      CheckBox dialogWriteCbUnitPledge = rootView.findViewById(id);
      if (dialogWriteCbUnitPledge == null) {
        break missingId;
      }

      id = R.id.dialog_write_HorizontalScrollView;
      HorizontalScrollView dialogWriteHorizontalScrollView = rootView.findViewById(id);
      if (dialogWriteHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.dialog_write_img_delete;
      ImageView dialogWriteImgDelete = rootView.findViewById(id);
      if (dialogWriteImgDelete == null) {
        break missingId;
      }

      id = R.id.dialog_write_ll2;
      LinearLayout dialogWriteLl2 = rootView.findViewById(id);
      if (dialogWriteLl2 == null) {
        break missingId;
      }

      // findViewById is generic, so its result is assigned straight to the declared type. A view
      // with this id but an incompatible class fails with ClassCastException here rather than at
      // the null check.
      id = R.id.dialog_write_MyNumberKeypad;
      MyNumberKeypad_4 dialogWriteMyNumberKeypad = rootView.findViewById(id);
      if (dialogWriteMyNumberKeypad == null) {
        break missingId;
      }

      id = R.id.dialog_write_paintView;
      MyPaintView_2 dialogWritePaintView = rootView.findViewById(id);
      if (dialogWritePaintView == null) {
        break missingId;
      }

      id = R.id.dialog_write_recycler_discern;
      RecyclerView dialogWriteRecyclerDiscern = rootView.findViewById(id);
      if (dialogWriteRecyclerDiscern == null) {
        break missingId;
      }

      id = R.id.dialog_write_rg_likeName;
      MyRadioGroup dialogWriteRgLikeName = rootView.findViewById(id);
      if (dialogWriteRgLikeName == null) {
        break missingId;
      }

      id = R.id.dialog_write_tip;
      TextView dialogWriteTip = rootView.findViewById(id);
      if (dialogWriteTip == null) {
        break missingId;
      }

      id = R.id.dialog_write_tv_description;
      TextView dialogWriteTvDescription = rootView.findViewById(id);
      if (dialogWriteTvDescription == null) {
        break missingId;
      }

      id = R.id.dialog_write_tv_inputRecord;
      EditText dialogWriteTvInputRecord = rootView.findViewById(id);
      if (dialogWriteTvInputRecord == null) {
        break missingId;
      }

      id = R.id.dialog_write_tv_money;
      TextView dialogWriteTvMoney = rootView.findViewById(id);
      if (dialogWriteTvMoney == null) {
        break missingId;
      }

      id = R.id.dialog_write_tv_name;
      TextView dialogWriteTvName = rootView.findViewById(id);
      if (dialogWriteTvName == null) {
        break missingId;
      }

      id = R.id.dialog_write_tv_remark;
      TextView dialogWriteTvRemark = rootView.findViewById(id);
      if (dialogWriteTvRemark == null) {
        break missingId;
      }

      id = R.id.dialog_write_tv_remarkUpdate;
      TextView dialogWriteTvRemarkUpdate = rootView.findViewById(id);
      if (dialogWriteTvRemarkUpdate == null) {
        break missingId;
      }

      id = R.id.dialog_write_tv_time1;
      TextView dialogWriteTvTime1 = rootView.findViewById(id);
      if (dialogWriteTvTime1 == null) {
        break missingId;
      }

      id = R.id.dialog_write_tv_time2;
      TextView dialogWriteTvTime2 = rootView.findViewById(id);
      if (dialogWriteTvTime2 == null) {
        break missingId;
      }

      // Example: if the layout lacked dialog_write_view12, the twenty-two earlier lookups succeed
      // and id is left at R.id.dialog_write_view12. The exception names that resource, and
      // view_remarkLine is never searched.
      id = R.id.dialog_write_view12;
      View dialogWriteView12 = rootView.findViewById(id);
      if (dialogWriteView12 == null) {
        break missingId;
      }

      id = R.id.dialog_write_view_remarkLine;
      View dialogWriteViewRemarkLine = rootView.findViewById(id);
      if (dialogWriteViewRemarkLine == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The cast requires the root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new DialogWriteBinding((LinearLayout) rootView, dialogWriteBtnNoMoney,
          dialogWriteBtnShowNumberKeypad, dialogWriteBtnSure, dialogWriteBtnTime,
          dialogWriteCbAdditional, dialogWriteCbUnitPledge, dialogWriteHorizontalScrollView,
          dialogWriteImgDelete, dialogWriteLl2, dialogWriteMyNumberKeypad, dialogWritePaintView,
          dialogWriteRecyclerDiscern, dialogWriteRgLikeName, dialogWriteTip, dialogWriteTvDescription,
          dialogWriteTvInputRecord, dialogWriteTvMoney, dialogWriteTvName, dialogWriteTvRemark,
          dialogWriteTvRemarkUpdate, dialogWriteTvTime1, dialogWriteTvTime2, dialogWriteView12,
          dialogWriteViewRemarkLine);
    }
    // getResourceName turns the failing integer id into its full package:type/entry name, so the
    // message identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. It always reports exactly
    // one id, the first one missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
