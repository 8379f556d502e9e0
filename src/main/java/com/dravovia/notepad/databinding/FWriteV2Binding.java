/*
 * Gives typed access to the views of the f_write_v2 layout, so callers do not have to look each
 * one up by id. Both inflate methods inflate the layout and hand its root to bind. bind looks up
 * every required child by id in a fixed order and throws at the first one it cannot find.
 * Otherwise it passes all references to the private constructor. The binding keeps the root,
 * returned by getRoot, plus one public final field per view, all set once at construction, so a
 * binding always points into the tree it was built from.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.view.MyTouchControl;
import com.dravovia.notepad.view.WriteContentView;
import com.dravovia.notepad.view.pen.MyPaintView_2;

/**
 * Instances come only from bind, because the constructor is private. bind supplies a reference for
 * every field only after each lookup has returned non-null, and that is what makes the NonNull
 * annotations on the fields hold.
 */
public final class FWriteV2Binding implements ViewBinding {
  /**
   * Holds the inflated layout's root. It is private and exposed through getRoot, and the same
   * object is also published as fWriteClMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView collectFeatureRecycler;

  @NonNull
  public final ImageView fAntiRevocation;

  @NonNull
  public final ImageView fSearchDot;

  @NonNull
  public final Button fWriteBtnClearLabel;

  @NonNull
  public final ImageView fWriteCircle;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot give the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout fWriteClMain;

  @NonNull
  public final ConstraintLayout fWriteClTitle;

  @NonNull
  public final ImageView fWriteImgBack;

  @NonNull
  public final ImageView fWriteImgPageEnd;

  @NonNull
  public final ImageView fWriteImgPageRemark;

  @NonNull
  public final TextView fWriteInvisiableSquare;

  @NonNull
  public final LinearLayout fWriteLl2;

  @NonNull
  public final LinearLayout fWriteLlBottom;

  @NonNull
  public final MyPaintView_2 fWriteMyPaintView;

  @NonNull
  public final MyTouchControl fWriteMyTouchControl;

  @NonNull
  public final HeaderRecyclerView fWriteRecyclerLabel;

  @NonNull
  public final ImageView fWriteSearch;

  @NonNull
  public final TextView fWriteTvAccountChecking;

  @NonNull
  public final TextView fWriteTvDebt;

  @NonNull
  public final TextView fWriteTvDebtMoney;

  @NonNull
  public final TextView fWriteTvLog;

  @NonNull
  public final TextView fWriteTvPageName;

  @NonNull
  public final TextView fWriteTvPledgeSetting;

  @NonNull
  public final TextView fWriteTvSellMoney;

  @NonNull
  public final TextView fWriteTvSellNumber;

  @NonNull
  public final ImageView fWriteTvStockPay;

  @NonNull
  public final TextView fWriteTvZ;

  @NonNull
  public final WriteContentView fWriteV2Content;

  @NonNull
  public final ImageView fWriteZ;

  @NonNull
  public final LinearLayout fWriteZFrame;

  @NonNull
  public final ConstraintLayout featureContainer;

  @NonNull
  public final FrameLayout goodsSalesContainer;

  @NonNull
  public final TextView quotaInfo;

  @NonNull
  public final ConstraintLayout quotaInfoSv;

  @NonNull
  public final RecyclerView settingRecycler;

  @NonNull
  public final View writeFeaturePlaceHolderView;

  /**
   * Only copies its arguments into the final fields and checks none of them, so every argument
   * must already be non-null; bind ensures this before calling it.
   */
  private FWriteV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView collectFeatureRecycler, @NonNull ImageView fAntiRevocation,
      @NonNull ImageView fSearchDot, @NonNull Button fWriteBtnClearLabel,
      @NonNull ImageView fWriteCircle, @NonNull ConstraintLayout fWriteClMain,
      @NonNull ConstraintLayout fWriteClTitle, @NonNull ImageView fWriteImgBack,
      @NonNull ImageView fWriteImgPageEnd, @NonNull ImageView fWriteImgPageRemark,
      @NonNull TextView fWriteInvisiableSquare, @NonNull LinearLayout fWriteLl2,
      @NonNull LinearLayout fWriteLlBottom, @NonNull MyPaintView_2 fWriteMyPaintView,
      @NonNull MyTouchControl fWriteMyTouchControl,
      @NonNull HeaderRecyclerView fWriteRecyclerLabel, @NonNull ImageView fWriteSearch,
      @NonNull TextView fWriteTvAccountChecking, @NonNull TextView fWriteTvDebt,
      @NonNull TextView fWriteTvDebtMoney, @NonNull TextView fWriteTvLog,
      @NonNull TextView fWriteTvPageName, @NonNull TextView fWriteTvPledgeSetting,
      @NonNull TextView fWriteTvSellMoney, @NonNull TextView fWriteTvSellNumber,
      @NonNull ImageView fWriteTvStockPay, @NonNull TextView fWriteTvZ,
      @NonNull WriteContentView fWriteV2Content, @NonNull ImageView fWriteZ,
      @NonNull LinearLayout fWriteZFrame, @NonNull ConstraintLayout featureContainer,
      @NonNull FrameLayout goodsSalesContainer, @NonNull TextView quotaInfo,
      @NonNull ConstraintLayout quotaInfoSv, @NonNull RecyclerView settingRecycler,
      @NonNull View writeFeaturePlaceHolderView) {
    this.rootView = rootView;
    this.collectFeatureRecycler = collectFeatureRecycler;
    this.fAntiRevocation = fAntiRevocation;
    this.fSearchDot = fSearchDot;
    this.fWriteBtnClearLabel = fWriteBtnClearLabel;
    this.fWriteCircle = fWriteCircle;
    this.fWriteClMain = fWriteClMain;
    this.fWriteClTitle = fWriteClTitle;
    this.fWriteImgBack = fWriteImgBack;
    this.fWriteImgPageEnd = fWriteImgPageEnd;
    this.fWriteImgPageRemark = fWriteImgPageRemark;
    this.fWriteInvisiableSquare = fWriteInvisiableSquare;
    this.fWriteLl2 = fWriteLl2;
    this.fWriteLlBottom = fWriteLlBottom;
    this.fWriteMyPaintView = fWriteMyPaintView;
    this.fWriteMyTouchControl = fWriteMyTouchControl;
    this.fWriteRecyclerLabel = fWriteRecyclerLabel;
    this.fWriteSearch = fWriteSearch;
    this.fWriteTvAccountChecking = fWriteTvAccountChecking;
    this.fWriteTvDebt = fWriteTvDebt;
    this.fWriteTvDebtMoney = fWriteTvDebtMoney;
    this.fWriteTvLog = fWriteTvLog;
    this.fWriteTvPageName = fWriteTvPageName;
    this.fWriteTvPledgeSetting = fWriteTvPledgeSetting;
    this.fWriteTvSellMoney = fWriteTvSellMoney;
    this.fWriteTvSellNumber = fWriteTvSellNumber;
    this.fWriteTvStockPay = fWriteTvStockPay;
    this.fWriteTvZ = fWriteTvZ;
    this.fWriteV2Content = fWriteV2Content;
    this.fWriteZ = fWriteZ;
    this.fWriteZFrame = fWriteZFrame;
    this.featureContainer = featureContainer;
    this.goodsSalesContainer = goodsSalesContainer;
    this.quotaInfo = quotaInfo;
    this.quotaInfoSv = quotaInfoSv;
    this.settingRecycler = settingRecycler;
    this.writeFeaturePlaceHolderView = writeFeaturePlaceHolderView;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, which is narrower than the View
   * declared by the ViewBinding interface, so callers can use ConstraintLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated tree stays detached and the inflater has no
   * parent from which to build layout params for the root.
   */
  @NonNull
  public static FWriteV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly and would throw a NullPointerException on a null parent.
   */
  @NonNull
  public static FWriteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. With true, LayoutInflater
    // would return the parent rather than the inflated root, and bind needs the root. The parent
    // is still passed so the root gets layout params built for that parent.
    View root = inflater.inflate(R.layout.f_write_v2, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps those layout params, and addView without an index
      // places the root after the parent's existing children.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one produced by inflate. rootView must be a
   * ConstraintLayout: if the five lookups before fWriteClMain pass, a root of another type fails
   * there with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static FWriteV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every failed lookup jumps out of this labelled block to the single throw below. id is
    // declared outside the block so the value of the failed lookup survives the break. The label
    // may share its name with the String after the block because Java keeps labels in a separate
    // namespace.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if both f_search_dot and quotaInfo are absent, the message names
      // f_search_dot.
      id = R.id.collect_feature_recycler;
      // findViewById searches rootView and all its descendants and returns null when none has this
      // id. If a view has the id but is of another class, the implied cast in the assignment
      // throws ClassCastException before the null check is reached.
      RecyclerView collectFeatureRecycler = rootView.findViewById(id);
      if (collectFeatureRecycler == null) {
        break missingId;
      }

      id = R.id.f_anti_revocation;
      ImageView fAntiRevocation = rootView.findViewById(id);
      if (fAntiRevocation == null) {
        break missingId;
      }

      id = R.id.f_search_dot;
      ImageView fSearchDot = rootView.findViewById(id);
      if (fSearchDot == null) {
        break missingId;
      }

      id = R.id.f_write_btn_clearLabel;
      Button fWriteBtnClearLabel = rootView.findViewById(id);
      if (fWriteBtnClearLabel == null) {
        break missingId;
      }

      id = R.id.f_write_circle;
      ImageView fWriteCircle = rootView.findViewById(id);
      if (fWriteCircle == null) {
        break missingId;
      }

      // There is no id and no null check here because the root itself is reused, so this view
      // cannot be missing. id still holds f_write_circle at this point, but it is reassigned
      // before the next lookup can fail.
      ConstraintLayout fWriteClMain = (ConstraintLayout) rootView;

      id = R.id.f_write_cl_title;
      ConstraintLayout fWriteClTitle = rootView.findViewById(id);
      if (fWriteClTitle == null) {
        break missingId;
      }

      id = R.id.f_write_img_back;
      ImageView fWriteImgBack = rootView.findViewById(id);
      if (fWriteImgBack == null) {
        break missingId;
      }

      id = R.id.f_write_img_pageEnd;
      ImageView fWriteImgPageEnd = rootView.findViewById(id);
      if (fWriteImgPageEnd == null) {
        break missingId;
      }

      id = R.id.f_write_img_pageRemark;
      ImageView fWriteImgPageRemark = rootView.findViewById(id);
      if (fWriteImgPageRemark == null) {
        break missingId;
      }

      id = R.id.f_write_invisiable_square;
      TextView fWriteInvisiableSquare = rootView.findViewById(id);
      if (fWriteInvisiableSquare == null) {
        break missingId;
      }

      id = R.id.f_write_ll_2;
      LinearLayout fWriteLl2 = rootView.findViewById(id);
      if (fWriteLl2 == null) {
        break missingId;
      }

      id = R.id.f_write_ll_bottom;
      LinearLayout fWriteLlBottom = rootView.findViewById(id);
      if (fWriteLlBottom == null) {
        break missingId;
      }

      id = R.id.f_write_MyPaintView;
      MyPaintView_2 fWriteMyPaintView = rootView.findViewById(id);
      if (fWriteMyPaintView == null) {
        break missingId;
      }

      id = R.id.f_write_MyTouchControl;
      MyTouchControl fWriteMyTouchControl = rootView.findViewById(id);
      if (fWriteMyTouchControl == null) {
        break missingId;
      }

      id = R.id.f_write_recycler_label;
      HeaderRecyclerView fWriteRecyclerLabel = rootView.findViewById(id);
      if (fWriteRecyclerLabel == null) {
        break missingId;
      }

      id = R.id.f_write_search;
      ImageView fWriteSearch = rootView.findViewById(id);
      if (fWriteSearch == null) {
        break missingId;
      }

      id = R.id.f_write_tv_account_checking;
      TextView fWriteTvAccountChecking = rootView.findViewById(id);
      if (fWriteTvAccountChecking == null) {
        break missingId;
      }

      id = R.id.f_write_tv_debt;
      TextView fWriteTvDebt = rootView.findViewById(id);
      if (fWriteTvDebt == null) {
        break missingId;
      }

      id = R.id.f_write_tv_debtMoney;
      TextView fWriteTvDebtMoney = rootView.findViewById(id);
      if (fWriteTvDebtMoney == null) {
        break missingId;
      }

      id = R.id.f_write_tv_log;
      TextView fWriteTvLog = rootView.findViewById(id);
      if (fWriteTvLog == null) {
        break missingId;
      }

      id = R.id.f_write_tv_pageName;
      TextView fWriteTvPageName = rootView.findViewById(id);
      if (fWriteTvPageName == null) {
        break missingId;
      }

      id = R.id.f_write_tv_pledgeSetting;
      TextView fWriteTvPledgeSetting = rootView.findViewById(id);
      if (fWriteTvPledgeSetting == null) {
        break missingId;
      }

      id = R.id.f_write_tv_sellMoney;
      TextView fWriteTvSellMoney = rootView.findViewById(id);
      if (fWriteTvSellMoney == null) {
        break missingId;
      }

      id = R.id.f_write_tv_sellNumber;
      TextView fWriteTvSellNumber = rootView.findViewById(id);
      if (fWriteTvSellNumber == null) {
        break missingId;
      }

      id = R.id.f_write_tv_stockPay;
      ImageView fWriteTvStockPay = rootView.findViewById(id);
      if (fWriteTvStockPay == null) {
        break missingId;
      }

      id = R.id.f_write_tv_z;
      TextView fWriteTvZ = rootView.findViewById(id);
      if (fWriteTvZ == null) {
        break missingId;
      }

      id = R.id.f_write_v2_content;
      WriteContentView fWriteV2Content = rootView.findViewById(id);
      if (fWriteV2Content == null) {
        break missingId;
      }

      id = R.id.f_write_z;
      ImageView fWriteZ = rootView.findViewById(id);
      if (fWriteZ == null) {
        break missingId;
      }

      id = R.id.f_write_z_frame;
      LinearLayout fWriteZFrame = rootView.findViewById(id);
      if (fWriteZFrame == null) {
        break missingId;
      }

      id = R.id.feature_container;
      ConstraintLayout featureContainer = rootView.findViewById(id);
      if (featureContainer == null) {
        break missingId;
      }

      id = R.id.goods_sales_container;
      FrameLayout goodsSalesContainer = rootView.findViewById(id);
      if (goodsSalesContainer == null) {
        break missingId;
      }

      id = R.id.quotaInfo;
      TextView quotaInfo = rootView.findViewById(id);
      if (quotaInfo == null) {
        break missingId;
      }

      id = R.id.quotaInfo_sv;
      ConstraintLayout quotaInfoSv = rootView.findViewById(id);
      if (quotaInfoSv == null) {
        break missingId;
      }

      id = R.id.setting_recycler;
      RecyclerView settingRecycler = rootView.findViewById(id);
      if (settingRecycler == null) {
        break missingId;
      }

      // The declared type is plain View, so any widget carrying this id is accepted without a cast
      // failure.
      id = R.id.write_feature_place_holder_view;
      View writeFeaturePlaceHolderView = rootView.findViewById(id);
      if (writeFeaturePlaceHolderView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, giving the same object as fWriteClMain.
      return new FWriteV2Binding((ConstraintLayout) rootView, collectFeatureRecycler,
          fAntiRevocation, fSearchDot, fWriteBtnClearLabel, fWriteCircle, fWriteClMain,
          fWriteClTitle, fWriteImgBack, fWriteImgPageEnd, fWriteImgPageRemark,
          fWriteInvisiableSquare, fWriteLl2, fWriteLlBottom, fWriteMyPaintView, fWriteMyTouchControl,
          fWriteRecyclerLabel, fWriteSearch, fWriteTvAccountChecking, fWriteTvDebt, fWriteTvDebtMoney,
          fWriteTvLog, fWriteTvPageName, fWriteTvPledgeSetting, fWriteTvSellMoney,
          fWriteTvSellNumber, fWriteTvStockPay, fWriteTvZ, fWriteV2Content, fWriteZ, fWriteZFrame,
          featureContainer, goodsSalesContainer, quotaInfo, quotaInfoSv, settingRecycler,
          writeFeaturePlaceHolderView);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that id into its full name in the form package:id/entry, so the message shows the layout id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing view as a failed non-null
    // reference; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
