/*
 * Wraps the views of the dialog_create_book layout so callers reach its 22 required views through
 * typed final fields instead of repeated lookups. Control always flows from inflate to bind to the
 * private constructor. inflate builds the view tree. bind finds each view by id under the given
 * root, then either builds the binding or throws, naming the first id it could not find. Each
 * instance holds only references into one view tree and shares no state with other instances, so a
 * binding is usable for as long as that tree is.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;

/**
 * Instances exist only through bind, because the constructor is private, so every public field
 * below refers to a view that was found under the root when the binding was made.
 */
public final class DialogCreateBookBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and handed out only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCreateBookBtnCancel;

  @NonNull
  public final Button dialogCreateBookBtnSure;

  /**
   * Declared as MyEditTextOverLength, so the view under this id must be that class or a subclass,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MyEditTextOverLength dialogCreateBookEdtName;

  @NonNull
  public final TextView dialogCreateBookNameHint;

  @NonNull
  public final RecyclerView dialogCreateBookRecycler;

  /**
   * The field name drops the double underscore that appears in its id,
   * dialog_create_book__tv_nameNumber2, so searching the layout for the field name will not find
   * the id.
   */
  @NonNull
  public final TextView dialogCreateBookTvNameNumber2;

  @NonNull
  public final TextView dialogHint;

  @NonNull
  public final TextView dialogPageSettingModeTv;

  @NonNull
  public final RadioButton dialogPageSettingRbAgency;

  @NonNull
  public final RadioButton dialogPageSettingRbAgencyModify;

  @NonNull
  public final RadioButton dialogPageSettingRbSelf;

  @NonNull
  public final RadioButton dialogPageSettingRbSelfModify;

  @NonNull
  public final TextView dialogPageSettingTvAddress;

  @NonNull
  public final TextView dialogPageSettingTvAddressModify;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Some containers are typed LinearLayoutCompat and others LinearLayout, matching the layout's
   * elements. If the layout changes a container's class, this field type must change with it, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final LinearLayout modifySettingAddressContainer;

  @NonNull
  public final LinearLayout modifySettingModeContainer;

  @NonNull
  public final LinearLayout modifySettingWriteModeContainer;

  @NonNull
  public final LinearLayoutCompat nameContainer;

  @NonNull
  public final LinearLayoutCompat singleColumnContainer;

  @NonNull
  public final LinearLayoutCompat twoColumnContainer;

  /**
   * Stores the arguments without checks. bind has already rejected every null, and keeping the
   * constructor private stops other callers from skipping those checks.
   */
  private DialogCreateBookBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCreateBookBtnCancel, @NonNull Button dialogCreateBookBtnSure,
      @NonNull MyEditTextOverLength dialogCreateBookEdtName,
      @NonNull TextView dialogCreateBookNameHint, @NonNull RecyclerView dialogCreateBookRecycler,
      @NonNull TextView dialogCreateBookTvNameNumber2, @NonNull TextView dialogHint,
      @NonNull TextView dialogPageSettingModeTv, @NonNull RadioButton dialogPageSettingRbAgency,
      @NonNull RadioButton dialogPageSettingRbAgencyModify,
      @NonNull RadioButton dialogPageSettingRbSelf,
      @NonNull RadioButton dialogPageSettingRbSelfModify,
      @NonNull TextView dialogPageSettingTvAddress,
      @NonNull TextView dialogPageSettingTvAddressModify, @NonNull TextView dialogTitle,
      @NonNull LinearLayoutCompat infoContainer,
      @NonNull LinearLayout modifySettingAddressContainer,
      @NonNull LinearLayout modifySettingModeContainer,
      @NonNull LinearLayout modifySettingWriteModeContainer,
      @NonNull LinearLayoutCompat nameContainer,
      @NonNull LinearLayoutCompat singleColumnContainer,
      @NonNull LinearLayoutCompat twoColumnContainer) {
    this.rootView = rootView;
    this.dialogCreateBookBtnCancel = dialogCreateBookBtnCancel;
    this.dialogCreateBookBtnSure = dialogCreateBookBtnSure;
    this.dialogCreateBookEdtName = dialogCreateBookEdtName;
    this.dialogCreateBookNameHint = dialogCreateBookNameHint;
    this.dialogCreateBookRecycler = dialogCreateBookRecycler;
    this.dialogCreateBookTvNameNumber2 = dialogCreateBookTvNameNumber2;
    this.dialogHint = dialogHint;
    this.dialogPageSettingModeTv = dialogPageSettingModeTv;
    this.dialogPageSettingRbAgency = dialogPageSettingRbAgency;
    this.dialogPageSettingRbAgencyModify = dialogPageSettingRbAgencyModify;
    this.dialogPageSettingRbSelf = dialogPageSettingRbSelf;
    this.dialogPageSettingRbSelfModify = dialogPageSettingRbSelfModify;
    this.dialogPageSettingTvAddress = dialogPageSettingTvAddress;
    this.dialogPageSettingTvAddressModify = dialogPageSettingTvAddressModify;
    this.dialogTitle = dialogTitle;
    this.infoContainer = infoContainer;
    this.modifySettingAddressContainer = modifySettingAddressContainer;
    this.modifySettingModeContainer = modifySettingModeContainer;
    this.modifySettingWriteModeContainer = modifySettingWriteModeContainer;
    this.nameContainer = nameContainer;
    this.singleColumnContainer = singleColumnContainer;
    this.twoColumnContainer = twoColumnContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to LinearLayout, so its type
    // follows the layout's top-level element.
    return rootView;
  }

  @NonNull
  public static DialogCreateBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. Passing false
    // keeps the tree detached, so inflate returns the root itself rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.dialog_create_book, parent, false);
    // Attaches by hand only when asked. parent must then be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on a freshly inflated tree and on one inflated elsewhere, as long as
    // that tree contains all these ids.
    return bind(root);
  }

  @NonNull
  public static DialogCreateBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: every null check breaks out to the throw below, while the success path
    // returns from inside. The code after the block therefore runs only when a view is missing.
    missingId: {
      // Lookups run in field order, and the first null stops the scan. For example, if btn_cancel
      // and btn_sure are found but dialog_create_book_edt_name is not, the third check breaks with
      // id holding that id, and the remaining 19 ids are never searched.
      id = R.id.dialog_create_book_btn_cancel;
      Button dialogCreateBookBtnCancel = rootView.findViewById(id);
      if (dialogCreateBookBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_create_book_btn_sure;
      Button dialogCreateBookBtnSure = rootView.findViewById(id);
      if (dialogCreateBookBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_create_book_edt_name;
      MyEditTextOverLength dialogCreateBookEdtName = rootView.findViewById(id);
      if (dialogCreateBookEdtName == null) {
        break missingId;
      }

      id = R.id.dialog_create_book_name_hint;
      TextView dialogCreateBookNameHint = rootView.findViewById(id);
      if (dialogCreateBookNameHint == null) {
        break missingId;
      }

      id = R.id.dialog_create_book_recycler;
      RecyclerView dialogCreateBookRecycler = rootView.findViewById(id);
      if (dialogCreateBookRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_create_book__tv_nameNumber2;
      TextView dialogCreateBookTvNameNumber2 = rootView.findViewById(id);
      if (dialogCreateBookTvNameNumber2 == null) {
        break missingId;
      }

      id = R.id.dialog_hint;
      TextView dialogHint = rootView.findViewById(id);
      if (dialogHint == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_mode_tv;
      TextView dialogPageSettingModeTv = rootView.findViewById(id);
      if (dialogPageSettingModeTv == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_rb_agency;
      RadioButton dialogPageSettingRbAgency = rootView.findViewById(id);
      if (dialogPageSettingRbAgency == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_rb_agency_modify;
      RadioButton dialogPageSettingRbAgencyModify = rootView.findViewById(id);
      if (dialogPageSettingRbAgencyModify == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_rb_self;
      RadioButton dialogPageSettingRbSelf = rootView.findViewById(id);
      if (dialogPageSettingRbSelf == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_rb_self_modify;
      RadioButton dialogPageSettingRbSelfModify = rootView.findViewById(id);
      if (dialogPageSettingRbSelfModify == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_tv_address;
      TextView dialogPageSettingTvAddress = rootView.findViewById(id);
      if (dialogPageSettingTvAddress == null) {
        break missingId;
      }

      id = R.id.dialog_page_setting_tv_address_modify;
      TextView dialogPageSettingTvAddressModify = rootView.findViewById(id);
      if (dialogPageSettingTvAddressModify == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayoutCompat infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.modify_setting_address_container;
      LinearLayout modifySettingAddressContainer = rootView.findViewById(id);
      if (modifySettingAddressContainer == null) {
        break missingId;
      }

      id = R.id.modify_setting_mode_container;
      LinearLayout modifySettingModeContainer = rootView.findViewById(id);
      if (modifySettingModeContainer == null) {
        break missingId;
      }

      id = R.id.modify_setting_write_mode_container;
      LinearLayout modifySettingWriteModeContainer = rootView.findViewById(id);
      if (modifySettingWriteModeContainer == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayoutCompat nameContainer = rootView.findViewById(id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.single_column_container;
      LinearLayoutCompat singleColumnContainer = rootView.findViewById(id);
      if (singleColumnContainer == null) {
        break missingId;
      }

      id = R.id.two_column_container;
      LinearLayoutCompat twoColumnContainer = rootView.findViewById(id);
      if (twoColumnContainer == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The cast requires the root passed to bind to be
      // a LinearLayout, and any other view type throws a ClassCastException here.
      return new DialogCreateBookBinding((LinearLayout) rootView, dialogCreateBookBtnCancel,
          dialogCreateBookBtnSure, dialogCreateBookEdtName, dialogCreateBookNameHint,
          dialogCreateBookRecycler, dialogCreateBookTvNameNumber2, dialogHint,
          dialogPageSettingModeTv, dialogPageSettingRbAgency, dialogPageSettingRbAgencyModify,
          dialogPageSettingRbSelf, dialogPageSettingRbSelfModify, dialogPageSettingTvAddress,
          dialogPageSettingTvAddressModify, dialogTitle, infoContainer,
          modifySettingAddressContainer, modifySettingModeContainer,
          modifySettingWriteModeContainer, nameContainer, singleColumnContainer,
          twoColumnContainer);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in the form
    // package:type/entry, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails as a whole: no partial instance is returned, so callers never see a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
