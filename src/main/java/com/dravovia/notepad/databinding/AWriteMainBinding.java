/*
 * Gives direct, typed references to the views of the a_write_main layout, so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds each required child by id and passes them all to the private constructor. If any child is
 * absent, it throws a NullPointerException that names the first missing id. The root itself must
 * be a ConstraintLayout, because bind casts it and also stores it as aWriteMainClMain. Every field
 * is final and set once, so one binding always refers to a single inflated tree.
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
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.view.MyFlipOver;
import com.dravovia.notepad.view.MyTouchControl;
import com.dravovia.notepad.view.pen.MyPaintView_2;

public final class AWriteMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as aWriteMainClMain, because bind passes the cast
   * root for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox aWriteMainCbShowType;

  /**
   * Unlike the other fields, this one is not found by id. It is the root view itself, cast in
   * bind.
   */
  @NonNull
  public final ConstraintLayout aWriteMainClMain;

  @NonNull
  public final ConstraintLayout aWriteMainClScroll;

  @NonNull
  public final ConstraintLayout aWriteMainClTitle;

  @NonNull
  public final FrameLayout aWriteMainFl;

  @NonNull
  public final ImageView aWriteMainImgBack;

  @NonNull
  public final ImageView aWriteMainImgPageEnd;

  @NonNull
  public final ImageView aWriteMainImgRemovePublicPage;

  @NonNull
  public final ImageView aWriteMainImgScrollButton;

  @NonNull
  public final ImageView aWriteMainImgScrollTop;

  @NonNull
  public final LinearLayout aWriteMainLlBottom;

  @NonNull
  public final MyFlipOver aWriteMainMyFlipOver;

  @NonNull
  public final MyPaintView_2 aWriteMainMyPaintView;

  @NonNull
  public final MyTouchControl aWriteMainMyTouchControl;

  @NonNull
  public final RadioButton aWriteMainRbExpend;

  @NonNull
  public final RadioButton aWriteMainRbStock;

  @NonNull
  public final RadioButton aWriteMainRbWrite;

  @NonNull
  public final HeaderRecyclerView aWriteMainRecyclerLabel;

  @NonNull
  public final RadioGroup aWriteMainRg;

  @NonNull
  public final TextView aWriteMainTvAccountChecking;

  @NonNull
  public final TextView aWriteMainTvDebt;

  @NonNull
  public final TextView aWriteMainTvDebtMoney;

  @NonNull
  public final TextView aWriteMainTvPageName;

  @NonNull
  public final TextView aWriteMainTvPageNumber;

  @NonNull
  public final TextView aWriteMainTvSellMoney;

  @NonNull
  public final TextView aWriteMainTvSellNumber;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded. Adding a view to
   * the layout means adding a field, a parameter here, a lookup in bind and an argument in the
   * final constructor call, all kept in the same order.
   */
  private AWriteMainBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox aWriteMainCbShowType,
      @NonNull ConstraintLayout aWriteMainClMain, @NonNull ConstraintLayout aWriteMainClScroll,
      @NonNull ConstraintLayout aWriteMainClTitle, @NonNull FrameLayout aWriteMainFl,
      @NonNull ImageView aWriteMainImgBack, @NonNull ImageView aWriteMainImgPageEnd,
      @NonNull ImageView aWriteMainImgRemovePublicPage, @NonNull ImageView aWriteMainImgScrollButton,
      @NonNull ImageView aWriteMainImgScrollTop, @NonNull LinearLayout aWriteMainLlBottom,
      @NonNull MyFlipOver aWriteMainMyFlipOver, @NonNull MyPaintView_2 aWriteMainMyPaintView,
      @NonNull MyTouchControl aWriteMainMyTouchControl, @NonNull RadioButton aWriteMainRbExpend,
      @NonNull RadioButton aWriteMainRbStock, @NonNull RadioButton aWriteMainRbWrite,
      @NonNull HeaderRecyclerView aWriteMainRecyclerLabel, @NonNull RadioGroup aWriteMainRg,
      @NonNull TextView aWriteMainTvAccountChecking, @NonNull TextView aWriteMainTvDebt,
      @NonNull TextView aWriteMainTvDebtMoney, @NonNull TextView aWriteMainTvPageName,
      @NonNull TextView aWriteMainTvPageNumber, @NonNull TextView aWriteMainTvSellMoney,
      @NonNull TextView aWriteMainTvSellNumber) {
    this.rootView = rootView;
    this.aWriteMainCbShowType = aWriteMainCbShowType;
    this.aWriteMainClMain = aWriteMainClMain;
    this.aWriteMainClScroll = aWriteMainClScroll;
    this.aWriteMainClTitle = aWriteMainClTitle;
    this.aWriteMainFl = aWriteMainFl;
    this.aWriteMainImgBack = aWriteMainImgBack;
    this.aWriteMainImgPageEnd = aWriteMainImgPageEnd;
    this.aWriteMainImgRemovePublicPage = aWriteMainImgRemovePublicPage;
    this.aWriteMainImgScrollButton = aWriteMainImgScrollButton;
    this.aWriteMainImgScrollTop = aWriteMainImgScrollTop;
    this.aWriteMainLlBottom = aWriteMainLlBottom;
    this.aWriteMainMyFlipOver = aWriteMainMyFlipOver;
    this.aWriteMainMyPaintView = aWriteMainMyPaintView;
    this.aWriteMainMyTouchControl = aWriteMainMyTouchControl;
    this.aWriteMainRbExpend = aWriteMainRbExpend;
    this.aWriteMainRbStock = aWriteMainRbStock;
    this.aWriteMainRbWrite = aWriteMainRbWrite;
    this.aWriteMainRecyclerLabel = aWriteMainRecyclerLabel;
    this.aWriteMainRg = aWriteMainRg;
    this.aWriteMainTvAccountChecking = aWriteMainTvAccountChecking;
    this.aWriteMainTvDebt = aWriteMainTvDebt;
    this.aWriteMainTvDebtMoney = aWriteMainTvDebtMoney;
    this.aWriteMainTvPageName = aWriteMainTvPageName;
    this.aWriteMainTvPageNumber = aWriteMainTvPageNumber;
    this.aWriteMainTvSellMoney = aWriteMainTvSellMoney;
    this.aWriteMainTvSellNumber = aWriteMainTvSellNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the top of the inflated tree. Callers attach or display this view, not any of the
    // child fields.
    return rootView;
  }

  @NonNull
  public static AWriteMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the LayoutInflater has no container to resolve the root's layout_
    // attributes against. Use the three-argument overload when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AWriteMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attaching is wanted. That
    // way the call returns the inflated root rather than the parent. The parent is still passed so
    // the root gets LayoutParams that suit that container.
    View root = inflater.inflate(R.layout.a_write_main, parent, false);
    // The view is added by hand here instead. Passing attachToParent true with a null parent
    // reaches addView on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check that the expected views exist. bind does that check and
    // builds the binding.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants. Any tree that contains these ids
   * with a ConstraintLayout root can be bound, not only one produced by inflate.
   */
  @NonNull
  public static AWriteMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported after the block.
    int id;
    // A break from this labelled block skips the return at its end. Control lands on the error
    // path with id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.a_write_main_cb_showType;
      CheckBox aWriteMainCbShowType = rootView.findViewById(id);
      if (aWriteMainCbShowType == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws a ClassCastException instead of
      // the missing-view error below.
      ConstraintLayout aWriteMainClMain = (ConstraintLayout) rootView;

      // The lookups run in a fixed order, and the first null stops the search. So if both
      // a_write_main_cl_scroll and a_write_main_cl_title are missing, only a_write_main_cl_scroll
      // is reported.
      id = R.id.a_write_main_cl_scroll;
      ConstraintLayout aWriteMainClScroll = rootView.findViewById(id);
      if (aWriteMainClScroll == null) {
        break missingId;
      }

      id = R.id.a_write_main_cl_title;
      ConstraintLayout aWriteMainClTitle = rootView.findViewById(id);
      if (aWriteMainClTitle == null) {
        break missingId;
      }

      id = R.id.a_write_main_fl;
      FrameLayout aWriteMainFl = rootView.findViewById(id);
      if (aWriteMainFl == null) {
        break missingId;
      }

      id = R.id.a_write_main_img_back;
      ImageView aWriteMainImgBack = rootView.findViewById(id);
      if (aWriteMainImgBack == null) {
        break missingId;
      }

      id = R.id.a_write_main_img_pageEnd;
      ImageView aWriteMainImgPageEnd = rootView.findViewById(id);
      if (aWriteMainImgPageEnd == null) {
        break missingId;
      }

      id = R.id.a_write_main_img_removePublicPage;
      ImageView aWriteMainImgRemovePublicPage = rootView.findViewById(id);
      if (aWriteMainImgRemovePublicPage == null) {
        break missingId;
      }

      id = R.id.a_write_main_img_scrollButton;
      ImageView aWriteMainImgScrollButton = rootView.findViewById(id);
      if (aWriteMainImgScrollButton == null) {
        break missingId;
      }

      id = R.id.a_write_main_img_scrollTop;
      ImageView aWriteMainImgScrollTop = rootView.findViewById(id);
      if (aWriteMainImgScrollTop == null) {
        break missingId;
      }

      id = R.id.a_write_main_ll_bottom;
      LinearLayout aWriteMainLlBottom = rootView.findViewById(id);
      if (aWriteMainLlBottom == null) {
        break missingId;
      }

      // findViewById is generic, so the assignment casts to MyFlipOver. If a view with this id
      // exists but has a different class, a ClassCastException is thrown here rather than a null
      // result.
      id = R.id.a_write_main_MyFlipOver;
      MyFlipOver aWriteMainMyFlipOver = rootView.findViewById(id);
      if (aWriteMainMyFlipOver == null) {
        break missingId;
      }

      id = R.id.a_write_main_MyPaintView;
      MyPaintView_2 aWriteMainMyPaintView = rootView.findViewById(id);
      if (aWriteMainMyPaintView == null) {
        break missingId;
      }

      id = R.id.a_write_main_MyTouchControl;
      MyTouchControl aWriteMainMyTouchControl = rootView.findViewById(id);
      if (aWriteMainMyTouchControl == null) {
        break missingId;
      }

      id = R.id.a_write_main_rb_expend;
      RadioButton aWriteMainRbExpend = rootView.findViewById(id);
      if (aWriteMainRbExpend == null) {
        break missingId;
      }

      id = R.id.a_write_main_rb_stock;
      RadioButton aWriteMainRbStock = rootView.findViewById(id);
      if (aWriteMainRbStock == null) {
        break missingId;
      }

      id = R.id.a_write_main_rb_write;
      RadioButton aWriteMainRbWrite = rootView.findViewById(id);
      if (aWriteMainRbWrite == null) {
        break missingId;
      }

      id = R.id.a_write_main_recycler_label;
      // The lookup also returns null for a view with this id that sits outside rootView's subtree.
      // A recycler placed in a sibling or parent view is therefore reported as missing.
      HeaderRecyclerView aWriteMainRecyclerLabel = rootView.findViewById(id);
      if (aWriteMainRecyclerLabel == null) {
        break missingId;
      }

      id = R.id.a_write_main_rg;
      RadioGroup aWriteMainRg = rootView.findViewById(id);
      if (aWriteMainRg == null) {
        break missingId;
      }

      id = R.id.a_write_main_tv_account_checking;
      TextView aWriteMainTvAccountChecking = rootView.findViewById(id);
      if (aWriteMainTvAccountChecking == null) {
        break missingId;
      }

      id = R.id.a_write_main_tv_debt;
      TextView aWriteMainTvDebt = rootView.findViewById(id);
      if (aWriteMainTvDebt == null) {
        break missingId;
      }

      id = R.id.a_write_main_tv_debtMoney;
      TextView aWriteMainTvDebtMoney = rootView.findViewById(id);
      if (aWriteMainTvDebtMoney == null) {
        break missingId;
      }

      id = R.id.a_write_main_tv_pageName;
      TextView aWriteMainTvPageName = rootView.findViewById(id);
      if (aWriteMainTvPageName == null) {
        break missingId;
      }

      id = R.id.a_write_main_tv_pageNumber;
      TextView aWriteMainTvPageNumber = rootView.findViewById(id);
      if (aWriteMainTvPageNumber == null) {
        break missingId;
      }

      id = R.id.a_write_main_tv_sellMoney;
      TextView aWriteMainTvSellMoney = rootView.findViewById(id);
      if (aWriteMainTvSellMoney == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 26 looked-up views and the
      // cast root are non-null.
      id = R.id.a_write_main_tv_sellNumber;
      TextView aWriteMainTvSellNumber = rootView.findViewById(id);
      if (aWriteMainTvSellNumber == null) {
        break missingId;
      }

      // The cast root is passed twice: first as rootView for getRoot, then as aWriteMainClMain.
      return new AWriteMainBinding((ConstraintLayout) rootView, aWriteMainCbShowType,
          aWriteMainClMain, aWriteMainClScroll, aWriteMainClTitle, aWriteMainFl, aWriteMainImgBack,
          aWriteMainImgPageEnd, aWriteMainImgRemovePublicPage, aWriteMainImgScrollButton,
          aWriteMainImgScrollTop, aWriteMainLlBottom, aWriteMainMyFlipOver, aWriteMainMyPaintView,
          aWriteMainMyTouchControl, aWriteMainRbExpend, aWriteMainRbStock, aWriteMainRbWrite,
          aWriteMainRecyclerLabel, aWriteMainRg, aWriteMainTvAccountChecking, aWriteMainTvDebt,
          aWriteMainTvDebtMoney, aWriteMainTvPageName, aWriteMainTvPageNumber,
          aWriteMainTvSellMoney, aWriteMainTvSellNumber);
    }
    // getResourceName turns the numeric id into the package:type/entry form, for example
    // com.dravovia.notepad:id/a_write_main_rg. The message then names the view by its layout id
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a return of null. Callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
