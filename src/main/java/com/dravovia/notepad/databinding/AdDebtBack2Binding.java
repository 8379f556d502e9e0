/*
 * Binds a LinearLayout-rooted item that holds a remark ConstraintLayout, an ImageView, a
 * NoTouchRecyclerView, seven text views, a plain divider View and a nested LinearLayout, and
 * exposes each as a final field. Either inflate overload leads into bind, which resolves twelve
 * children by id in a fixed order and stops at the first absent one; the private constructor then
 * stores them. The root is exposed twice, through getRoot and as back2RootContainer, and both
 * refer to the same object, so a change made through one is seen through the other.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.recycler.NoTouchRecyclerView;

public final class AdDebtBack2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout adDebtBack2ClRemark;

  @NonNull
  public final ImageView adDebtBack2ImgRemark;

  @NonNull
  public final NoTouchRecyclerView adDebtBack2RecyclerChild;

  @NonNull
  public final TextView adDebtBack2TvBackMoney1;

  @NonNull
  public final TextView adDebtBack2TvBackMoney2;

  @NonNull
  public final TextView adDebtBack2TvHistoryDebt;

  @NonNull
  public final TextView adDebtBack2TvPageName;

  @NonNull
  public final TextView adDebtBack2TvPledge;

  @NonNull
  public final TextView adDebtBack2TvRemark;

  @NonNull
  public final TextView adDebtBack2TvTime;

  /**
   * Typed as plain View, so any view class under this id passes the lookup without a cast failure.
   */
  @NonNull
  public final View adDebtBack2ViewLine;

  @NonNull
  public final LinearLayout adDebtorDetailLlChildTitle;

  /**
   * Same object as rootView; no findViewById is done for it, so it can never be the view that is
   * reported missing.
   */
  @NonNull
  public final LinearLayout back2RootContainer;

  /**
   * Fourteen parameters matched by position. Most are TextView, so the compiler would not catch
   * two of them swapped; bind must pass them in exactly this order.
   */
  private AdDebtBack2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout adDebtBack2ClRemark, @NonNull ImageView adDebtBack2ImgRemark,
      @NonNull NoTouchRecyclerView adDebtBack2RecyclerChild,
      @NonNull TextView adDebtBack2TvBackMoney1, @NonNull TextView adDebtBack2TvBackMoney2,
      @NonNull TextView adDebtBack2TvHistoryDebt, @NonNull TextView adDebtBack2TvPageName,
      @NonNull TextView adDebtBack2TvPledge, @NonNull TextView adDebtBack2TvRemark,
      @NonNull TextView adDebtBack2TvTime, @NonNull View adDebtBack2ViewLine,
      @NonNull LinearLayout adDebtorDetailLlChildTitle,
      @NonNull LinearLayout back2RootContainer) {
    this.rootView = rootView;
    this.adDebtBack2ClRemark = adDebtBack2ClRemark;
    this.adDebtBack2ImgRemark = adDebtBack2ImgRemark;
    this.adDebtBack2RecyclerChild = adDebtBack2RecyclerChild;
    this.adDebtBack2TvBackMoney1 = adDebtBack2TvBackMoney1;
    this.adDebtBack2TvBackMoney2 = adDebtBack2TvBackMoney2;
    this.adDebtBack2TvHistoryDebt = adDebtBack2TvHistoryDebt;
    this.adDebtBack2TvPageName = adDebtBack2TvPageName;
    this.adDebtBack2TvPledge = adDebtBack2TvPledge;
    this.adDebtBack2TvRemark = adDebtBack2TvRemark;
    this.adDebtBack2TvTime = adDebtBack2TvTime;
    this.adDebtBack2ViewLine = adDebtBack2ViewLine;
    this.adDebtorDetailLlChildTitle = adDebtorDetailLlChildTitle;
    this.back2RootContainer = back2RootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDebtBack2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDebtBack2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own LinearLayout root rather than the parent, which
    // the casts in bind depend on.
    View root = inflater.inflate(R.layout.ad_debt_back2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDebtBack2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ad_debt_back2_cl_remark;
      ConstraintLayout adDebtBack2ClRemark = rootView.findViewById(id);
      if (adDebtBack2ClRemark == null) {
        break missingId;
      }

      id = R.id.ad_debt_back2_img_remark;
      ImageView adDebtBack2ImgRemark = rootView.findViewById(id);
      if (adDebtBack2ImgRemark == null) {
        break missingId;
      }

      id = R.id.ad_debt_back2_recycler_child;
      // The generic lookup casts to NoTouchRecyclerView here, so a different class under this id
      // throws ClassCastException rather than the missing-view exception.
      NoTouchRecyclerView adDebtBack2RecyclerChild = rootView.findViewById(id);
      if (adDebtBack2RecyclerChild == null) {
        break missingId;
      }

      // backMoney1 and backMoney2 are separate ids, and each needs its own view in the layout.
      id = R.id.ad_debt_back2_tv_backMoney1;
      TextView adDebtBack2TvBackMoney1 = rootView.findViewById(id);
      if (adDebtBack2TvBackMoney1 == null) {
        break missingId;
      }

      id = R.id.ad_debt_back2_tv_backMoney2;
      TextView adDebtBack2TvBackMoney2 = rootView.findViewById(id);
      if (adDebtBack2TvBackMoney2 == null) {
        break missingId;
      }

      id = R.id.ad_debt_back2_tv_historyDebt;
      TextView adDebtBack2TvHistoryDebt = rootView.findViewById(id);
      if (adDebtBack2TvHistoryDebt == null) {
        break missingId;
      }

      id = R.id.ad_debt_back2_tv_pageName;
      TextView adDebtBack2TvPageName = rootView.findViewById(id);
      if (adDebtBack2TvPageName == null) {
        break missingId;
      }

      id = R.id.ad_debt_back2_tv_pledge;
      TextView adDebtBack2TvPledge = rootView.findViewById(id);
      if (adDebtBack2TvPledge == null) {
        break missingId;
      }

      id = R.id.ad_debt_back2_tv_remark;
      TextView adDebtBack2TvRemark = rootView.findViewById(id);
      if (adDebtBack2TvRemark == null) {
        break missingId;
      }

      id = R.id.ad_debt_back2_tv_time;
      TextView adDebtBack2TvTime = rootView.findViewById(id);
      if (adDebtBack2TvTime == null) {
        break missingId;
      }

      id = R.id.ad_debt_back2_view_line;
      // The only lookup that needs no narrower cast, since the field is declared as View.
      View adDebtBack2ViewLine = rootView.findViewById(id);
      if (adDebtBack2ViewLine == null) {
        break missingId;
      }

      id = R.id.ad_debtor_detail_ll_child_title;
      LinearLayout adDebtorDetailLlChildTitle = rootView.findViewById(id);
      if (adDebtorDetailLlChildTitle == null) {
        break missingId;
      }

      // Taken from the root itself rather than from a lookup, so it is the same LinearLayout that
      // getRoot returns; the cast throws ClassCastException if the root is another type.
      LinearLayout back2RootContainer = (LinearLayout) rootView;

      // The root reference reaches the constructor twice, first as rootView and last as
      // back2RootContainer.
      return new AdDebtBack2Binding((LinearLayout) rootView, adDebtBack2ClRemark,
          adDebtBack2ImgRemark, adDebtBack2RecyclerChild, adDebtBack2TvBackMoney1,
          adDebtBack2TvBackMoney2, adDebtBack2TvHistoryDebt, adDebtBack2TvPageName,
          adDebtBack2TvPledge, adDebtBack2TvRemark, adDebtBack2TvTime, adDebtBack2ViewLine,
          adDebtorDetailLlChildTitle, back2RootContainer);
    }
    // Reached only after a break; for example, if the remark text view is absent, id equals
    // R.id.ad_debt_back2_tv_remark and the time, line and child-title checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
