/*
 * Wraps one inflated a_write_main_pss layout in an object that holds a typed reference to each of
 * its 26 looked-up views plus the root. Creation goes through inflate, which builds the view tree
 * from the layout resource and may add it to a parent, and then through bind. bind finds every
 * view by id and either returns a new binding or throws, naming the first id it could not find.
 * The root ConstraintLayout is exposed twice, through getRoot and as aWriteMainPssClMain. A
 * binding never changes once built: every field is final and assigned only in the private
 * constructor.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyFlipOver;
import com.dravovia.notepad.view.MyTouchControl;
import com.dravovia.notepad.view.pen.MyPaintView_2;

/**
 * All lookups happen once in bind, so later access to any view is a plain field read rather than a
 * repeated findViewById search through the tree.
 */
public final class AWriteMainPssBinding implements ViewBinding {
  /**
   * The same object as aWriteMainPssClMain, because bind puts the root itself into that field
   * instead of searching for a child view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox aWriteMainPssCbShowType;

  @NonNull
  public final ConstraintLayout aWriteMainPssClMain;

  @NonNull
  public final ConstraintLayout aWriteMainPssClTitle;

  @NonNull
  public final FrameLayout aWriteMainPssFl;

  @NonNull
  public final ImageView aWriteMainPssImgBack;

  @NonNull
  public final ImageView aWriteMainPssImgMakeInvoices;

  @NonNull
  public final ImageView aWriteMainPssImgPageEnd;

  @NonNull
  public final ImageView aWriteMainPssImgRemovePublicPage;

  @NonNull
  public final ImageView aWriteMainPssImgScrollButton;

  @NonNull
  public final ImageView aWriteMainPssImgScrollTop;

  @NonNull
  public final LinearLayout aWriteMainPssLlBottom;

  @NonNull
  public final LinearLayout aWriteMainPssLlLabel;

  /**
   * The three project views below are matched by id and by class: if the layout puts one of these
   * ids on a view that is not an instance of the field's class, the generic findViewById result
   * fails its cast in bind with a ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final MyFlipOver aWriteMainPssMyFlipOver;

  @NonNull
  public final MyPaintView_2 aWriteMainPssMyPaintView;

  @NonNull
  public final MyTouchControl aWriteMainPssMyTouchControl;

  @NonNull
  public final RadioButton aWriteMainPssRbExpend;

  @NonNull
  public final RadioButton aWriteMainPssRbWrite;

  @NonNull
  public final RecyclerView aWriteMainPssRecyclerLabel;

  @NonNull
  public final RadioGroup aWriteMainPssRg;

  @NonNull
  public final TextView aWriteMainPssTvAccountChecking;

  @NonNull
  public final TextView aWriteMainPssTvDebt;

  @NonNull
  public final TextView aWriteMainPssTvDebtMoney;

  @NonNull
  public final TextView aWriteMainPssTvLabelTitle;

  @NonNull
  public final TextView aWriteMainPssTvPageName;

  @NonNull
  public final TextView aWriteMainPssTvPageNumber;

  @NonNull
  public final TextView aWriteMainPssTvSellMoney;

  @NonNull
  public final TextView aWriteMainPssTvSellNumber;

  /**
   * Private, so bind is the only way to obtain a binding, and every instance has already passed
   * all 26 null checks.
   */
  private AWriteMainPssBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox aWriteMainPssCbShowType, @NonNull ConstraintLayout aWriteMainPssClMain,
      @NonNull ConstraintLayout aWriteMainPssClTitle, @NonNull FrameLayout aWriteMainPssFl,
      @NonNull ImageView aWriteMainPssImgBack, @NonNull ImageView aWriteMainPssImgMakeInvoices,
      @NonNull ImageView aWriteMainPssImgPageEnd,
      @NonNull ImageView aWriteMainPssImgRemovePublicPage,
      @NonNull ImageView aWriteMainPssImgScrollButton, @NonNull ImageView aWriteMainPssImgScrollTop,
      @NonNull LinearLayout aWriteMainPssLlBottom, @NonNull LinearLayout aWriteMainPssLlLabel,
      @NonNull MyFlipOver aWriteMainPssMyFlipOver,
      @NonNull MyPaintView_2 aWriteMainPssMyPaintView,
      @NonNull MyTouchControl aWriteMainPssMyTouchControl,
      @NonNull RadioButton aWriteMainPssRbExpend, @NonNull RadioButton aWriteMainPssRbWrite,
      @NonNull RecyclerView aWriteMainPssRecyclerLabel, @NonNull RadioGroup aWriteMainPssRg,
      @NonNull TextView aWriteMainPssTvAccountChecking, @NonNull TextView aWriteMainPssTvDebt,
      @NonNull TextView aWriteMainPssTvDebtMoney, @NonNull TextView aWriteMainPssTvLabelTitle,
      @NonNull TextView aWriteMainPssTvPageName, @NonNull TextView aWriteMainPssTvPageNumber,
      @NonNull TextView aWriteMainPssTvSellMoney, @NonNull TextView aWriteMainPssTvSellNumber) {
    this.rootView = rootView;
    this.aWriteMainPssCbShowType = aWriteMainPssCbShowType;
    this.aWriteMainPssClMain = aWriteMainPssClMain;
    this.aWriteMainPssClTitle = aWriteMainPssClTitle;
    this.aWriteMainPssFl = aWriteMainPssFl;
    this.aWriteMainPssImgBack = aWriteMainPssImgBack;
    this.aWriteMainPssImgMakeInvoices = aWriteMainPssImgMakeInvoices;
    this.aWriteMainPssImgPageEnd = aWriteMainPssImgPageEnd;
    this.aWriteMainPssImgRemovePublicPage = aWriteMainPssImgRemovePublicPage;
    this.aWriteMainPssImgScrollButton = aWriteMainPssImgScrollButton;
    this.aWriteMainPssImgScrollTop = aWriteMainPssImgScrollTop;
    this.aWriteMainPssLlBottom = aWriteMainPssLlBottom;
    this.aWriteMainPssLlLabel = aWriteMainPssLlLabel;
    this.aWriteMainPssMyFlipOver = aWriteMainPssMyFlipOver;
    this.aWriteMainPssMyPaintView = aWriteMainPssMyPaintView;
    this.aWriteMainPssMyTouchControl = aWriteMainPssMyTouchControl;
    this.aWriteMainPssRbExpend = aWriteMainPssRbExpend;
    this.aWriteMainPssRbWrite = aWriteMainPssRbWrite;
    this.aWriteMainPssRecyclerLabel = aWriteMainPssRecyclerLabel;
    this.aWriteMainPssRg = aWriteMainPssRg;
    this.aWriteMainPssTvAccountChecking = aWriteMainPssTvAccountChecking;
    this.aWriteMainPssTvDebt = aWriteMainPssTvDebt;
    this.aWriteMainPssTvDebtMoney = aWriteMainPssTvDebtMoney;
    this.aWriteMainPssTvLabelTitle = aWriteMainPssTvLabelTitle;
    this.aWriteMainPssTvPageName = aWriteMainPssTvPageName;
    this.aWriteMainPssTvPageNumber = aWriteMainPssTvPageNumber;
    this.aWriteMainPssTvSellMoney = aWriteMainPssTvSellMoney;
    this.aWriteMainPssTvSellNumber = aWriteMainPssTvSellNumber;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams generated from
   * a parent; use the three-argument form when the result will go into a known container.
   */
  @NonNull
  public static AWriteMainPssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static AWriteMainPssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams suited to the parent's type. The false
    // flag keeps the inflater from attaching, so the returned view is the layout root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.a_write_main_pss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id still surfaces as an exception even though the
    // tree is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one made by inflate, and checks only ids and types, so another
   * layout that contains all these ids with compatible classes binds successfully. rootView must
   * itself be a ConstraintLayout, or the cast below throws a ClassCastException.
   */
  @NonNull
  public static AWriteMainPssBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block gives 26 lookups a single error path: each failed lookup breaks out to the
    // code after the block, and the return inside the block is the only success exit.
    missingId: {
      // The id is stored before each lookup so that, on break, it still holds the id that failed;
      // assigning it after findViewById would report the previous view's id instead.
      id = R.id.a_write_main_pss_cb_showType;
      CheckBox aWriteMainPssCbShowType = rootView.findViewById(id);
      if (aWriteMainPssCbShowType == null) {
        break missingId;
      }

      // Filled with the root itself rather than a looked-up child, so no null check is needed and
      // this field always equals getRoot().
      ConstraintLayout aWriteMainPssClMain = (ConstraintLayout) rootView;

      id = R.id.a_write_main_pss_cl_title;
      ConstraintLayout aWriteMainPssClTitle = rootView.findViewById(id);
      if (aWriteMainPssClTitle == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_fl;
      FrameLayout aWriteMainPssFl = rootView.findViewById(id);
      if (aWriteMainPssFl == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_img_back;
      ImageView aWriteMainPssImgBack = rootView.findViewById(id);
      if (aWriteMainPssImgBack == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_img_makeInvoices;
      ImageView aWriteMainPssImgMakeInvoices = rootView.findViewById(id);
      if (aWriteMainPssImgMakeInvoices == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_img_pageEnd;
      ImageView aWriteMainPssImgPageEnd = rootView.findViewById(id);
      if (aWriteMainPssImgPageEnd == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_img_removePublicPage;
      ImageView aWriteMainPssImgRemovePublicPage = rootView.findViewById(id);
      if (aWriteMainPssImgRemovePublicPage == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_img_scrollButton;
      ImageView aWriteMainPssImgScrollButton = rootView.findViewById(id);
      if (aWriteMainPssImgScrollButton == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_img_scrollTop;
      ImageView aWriteMainPssImgScrollTop = rootView.findViewById(id);
      if (aWriteMainPssImgScrollTop == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_ll_bottom;
      LinearLayout aWriteMainPssLlBottom = rootView.findViewById(id);
      if (aWriteMainPssLlBottom == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_ll_label;
      LinearLayout aWriteMainPssLlLabel = rootView.findViewById(id);
      if (aWriteMainPssLlLabel == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_MyFlipOver;
      MyFlipOver aWriteMainPssMyFlipOver = rootView.findViewById(id);
      if (aWriteMainPssMyFlipOver == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_MyPaintView;
      MyPaintView_2 aWriteMainPssMyPaintView = rootView.findViewById(id);
      if (aWriteMainPssMyPaintView == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_MyTouchControl;
      MyTouchControl aWriteMainPssMyTouchControl = rootView.findViewById(id);
      if (aWriteMainPssMyTouchControl == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_rb_expend;
      RadioButton aWriteMainPssRbExpend = rootView.findViewById(id);
      if (aWriteMainPssRbExpend == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_rb_write;
      RadioButton aWriteMainPssRbWrite = rootView.findViewById(id);
      if (aWriteMainPssRbWrite == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_recycler_label;
      RecyclerView aWriteMainPssRecyclerLabel = rootView.findViewById(id);
      if (aWriteMainPssRecyclerLabel == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_rg;
      RadioGroup aWriteMainPssRg = rootView.findViewById(id);
      if (aWriteMainPssRg == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_tv_account_checking;
      TextView aWriteMainPssTvAccountChecking = rootView.findViewById(id);
      if (aWriteMainPssTvAccountChecking == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_tv_debt;
      TextView aWriteMainPssTvDebt = rootView.findViewById(id);
      if (aWriteMainPssTvDebt == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_tv_debtMoney;
      TextView aWriteMainPssTvDebtMoney = rootView.findViewById(id);
      if (aWriteMainPssTvDebtMoney == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_tv_labelTitle;
      TextView aWriteMainPssTvLabelTitle = rootView.findViewById(id);
      if (aWriteMainPssTvLabelTitle == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_tv_pageName;
      TextView aWriteMainPssTvPageName = rootView.findViewById(id);
      if (aWriteMainPssTvPageName == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_tv_pageNumber;
      TextView aWriteMainPssTvPageNumber = rootView.findViewById(id);
      if (aWriteMainPssTvPageNumber == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_tv_sellMoney;
      TextView aWriteMainPssTvSellMoney = rootView.findViewById(id);
      if (aWriteMainPssTvSellMoney == null) {
        break missingId;
      }

      id = R.id.a_write_main_pss_tv_sellNumber;
      TextView aWriteMainPssTvSellNumber = rootView.findViewById(id);
      if (aWriteMainPssTvSellNumber == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null views, which is what makes the @NonNull
      // field annotations hold.
      return new AWriteMainPssBinding((ConstraintLayout) rootView, aWriteMainPssCbShowType,
          aWriteMainPssClMain, aWriteMainPssClTitle, aWriteMainPssFl, aWriteMainPssImgBack,
          aWriteMainPssImgMakeInvoices, aWriteMainPssImgPageEnd, aWriteMainPssImgRemovePublicPage,
          aWriteMainPssImgScrollButton, aWriteMainPssImgScrollTop, aWriteMainPssLlBottom,
          aWriteMainPssLlLabel, aWriteMainPssMyFlipOver, aWriteMainPssMyPaintView,
          aWriteMainPssMyTouchControl, aWriteMainPssRbExpend, aWriteMainPssRbWrite,
          aWriteMainPssRecyclerLabel, aWriteMainPssRg, aWriteMainPssTvAccountChecking,
          aWriteMainPssTvDebt, aWriteMainPssTvDebtMoney, aWriteMainPssTvLabelTitle,
          aWriteMainPssTvPageName, aWriteMainPssTvPageNumber, aWriteMainPssTvSellMoney,
          aWriteMainPssTvSellNumber);
    }
    // Worked case: if the tree lacks a_write_main_pss_img_pageEnd, the block breaks with id set to
    // that resource id. getResourceName then turns it into a name of the form
    // package:id/a_write_main_pss_img_pageEnd, and the message ends with that name. Views after
    // the failing one are never looked up, so only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout mismatch fails at bind time instead of
    // surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
