/*
 * Holds typed references to the views of the a_page_end layout: a commit button, profit and title
 * areas, two recycler lists, several labels, an input-cursor view, a placeholder view and five
 * included sub-layouts. inflate builds the tree and passes it to bind. bind finds each id in a
 * fixed order, throws naming the first id it cannot find, and otherwise hands every reference to
 * the private constructor. The root is not looked up by id; it serves as both the root and the
 * aPageEndRlMain field. Each included sub-layout is found by the id of its include and then
 * wrapped by its own binding class, so those five fields expose nested bindings rather than plain
 * views.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

/**
 * A view Binding类
 */
public final class APageEndBinding implements ViewBinding {
  /**
   * Top of the tree, held as a RelativeLayout because bind casts the incoming view to that type;
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button aPageEndBtnCommit;

  @NonNull
  public final ConstraintLayout aPageEndClProfit;

  @NonNull
  public final ImageView aPageEndImgCountProfit;

  @NonNull
  public final ImageView aPageEndImgFinish;

  @NonNull
  public final ConstraintLayout aPageEndIncludeTitle;

  @NonNull
  public final RecyclerView aPageEndRecyclerTitle;

  /**
   * Same object as rootView, since bind assigns the root to this field directly instead of
   * searching by id.
   */
  @NonNull
  public final RelativeLayout aPageEndRlMain;

  @NonNull
  public final RecyclerView aPageEndRvVerify;

  @NonNull
  public final AppCompatImageView aPageEndSummary;

  @NonNull
  public final TextView aPageEndTv10;

  @NonNull
  public final TextView aPageEndTvDescribe;

  @NonNull
  public final TextView aPageEndTvPageName;

  @NonNull
  public final TextView aPageEndTvPageTime;

  @NonNull
  public final TextView aPageEndTvProfit;

  @NonNull
  public final TextView aPageEndTvYuan;

  @NonNull
  public final View aPageEndViewInputCursor;

  /**
   * Binding over the first included sub-layout, whose own fields reach the views inside that
   * include; includePageEndInclude1 to includePageEndInclude4 follow the same pattern with other
   * binding classes.
   */
  @NonNull
  public final IncludePageEndAccountBinding includePageEndInclude0;

  @NonNull
  public final IncludePageEndPayBinding includePageEndInclude1;

  @NonNull
  public final IncludePageEndStockBinding includePageEndInclude2;

  @NonNull
  public final IncludePageEndDebtBinding includePageEndInclude3;

  @NonNull
  public final IncludePageEndBackBinding includePageEndInclude4;

  @NonNull
  public final View viewPlaceHolder;

  /**
   * Stores the references unchanged; only bind calls it, after every lookup has succeeded.
   */
  private APageEndBinding(@NonNull RelativeLayout rootView, @NonNull Button aPageEndBtnCommit,
      @NonNull ConstraintLayout aPageEndClProfit, @NonNull ImageView aPageEndImgCountProfit,
      @NonNull ImageView aPageEndImgFinish, @NonNull ConstraintLayout aPageEndIncludeTitle,
      @NonNull RecyclerView aPageEndRecyclerTitle, @NonNull RelativeLayout aPageEndRlMain,
      @NonNull RecyclerView aPageEndRvVerify, @NonNull AppCompatImageView aPageEndSummary,
      @NonNull TextView aPageEndTv10, @NonNull TextView aPageEndTvDescribe,
      @NonNull TextView aPageEndTvPageName, @NonNull TextView aPageEndTvPageTime,
      @NonNull TextView aPageEndTvProfit, @NonNull TextView aPageEndTvYuan,
      @NonNull View aPageEndViewInputCursor,
      @NonNull IncludePageEndAccountBinding includePageEndInclude0,
      @NonNull IncludePageEndPayBinding includePageEndInclude1,
      @NonNull IncludePageEndStockBinding includePageEndInclude2,
      @NonNull IncludePageEndDebtBinding includePageEndInclude3,
      @NonNull IncludePageEndBackBinding includePageEndInclude4, @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.aPageEndBtnCommit = aPageEndBtnCommit;
    this.aPageEndClProfit = aPageEndClProfit;
    this.aPageEndImgCountProfit = aPageEndImgCountProfit;
    this.aPageEndImgFinish = aPageEndImgFinish;
    this.aPageEndIncludeTitle = aPageEndIncludeTitle;
    this.aPageEndRecyclerTitle = aPageEndRecyclerTitle;
    this.aPageEndRlMain = aPageEndRlMain;
    this.aPageEndRvVerify = aPageEndRvVerify;
    this.aPageEndSummary = aPageEndSummary;
    this.aPageEndTv10 = aPageEndTv10;
    this.aPageEndTvDescribe = aPageEndTvDescribe;
    this.aPageEndTvPageName = aPageEndTvPageName;
    this.aPageEndTvPageTime = aPageEndTvPageTime;
    this.aPageEndTvProfit = aPageEndTvProfit;
    this.aPageEndTvYuan = aPageEndTvYuan;
    this.aPageEndViewInputCursor = aPageEndViewInputCursor;
    this.includePageEndInclude0 = includePageEndInclude0;
    this.includePageEndInclude1 = includePageEndInclude1;
    this.includePageEndInclude2 = includePageEndInclude2;
    this.includePageEndInclude3 = includePageEndInclude3;
    this.includePageEndInclude4 = includePageEndInclude4;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APageEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout params from a parent and
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APageEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // while leaving attachment to the flag below; attachToParent true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.a_page_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APageEndBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // findViewById searches the root and its descendants, so a view anywhere in the tree counts.
    // The checks run in field order, so if both the commit button and the placeholder are missing,
    // only the commit button's id is reported.
    missingId: {
      id = R.id.a_page_end_btn_commit;
      Button aPageEndBtnCommit = rootView.findViewById(id);
      if (aPageEndBtnCommit == null) {
        break missingId;
      }

      id = R.id.a_page_end_cl_profit;
      ConstraintLayout aPageEndClProfit = rootView.findViewById(id);
      if (aPageEndClProfit == null) {
        break missingId;
      }

      id = R.id.a_page_end_img_countProfit;
      ImageView aPageEndImgCountProfit = rootView.findViewById(id);
      if (aPageEndImgCountProfit == null) {
        break missingId;
      }

      id = R.id.a_page_end_img_finish;
      ImageView aPageEndImgFinish = rootView.findViewById(id);
      if (aPageEndImgFinish == null) {
        break missingId;
      }

      id = R.id.a_page_end_include_title;
      ConstraintLayout aPageEndIncludeTitle = rootView.findViewById(id);
      if (aPageEndIncludeTitle == null) {
        break missingId;
      }

      id = R.id.a_page_end_recycler_title;
      RecyclerView aPageEndRecyclerTitle = rootView.findViewById(id);
      if (aPageEndRecyclerTitle == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root is the view this field names; the
      // cast throws ClassCastException if a tree with a different root type is passed in.
      RelativeLayout aPageEndRlMain = (RelativeLayout) rootView;

      id = R.id.a_page_end_rv_verify;
      RecyclerView aPageEndRvVerify = rootView.findViewById(id);
      if (aPageEndRvVerify == null) {
        break missingId;
      }

      id = R.id.a_page_end_summary;
      AppCompatImageView aPageEndSummary = rootView.findViewById(id);
      if (aPageEndSummary == null) {
        break missingId;
      }

      id = R.id.a_page_end_tv_10;
      TextView aPageEndTv10 = rootView.findViewById(id);
      if (aPageEndTv10 == null) {
        break missingId;
      }

      id = R.id.a_page_end_tv_describe;
      TextView aPageEndTvDescribe = rootView.findViewById(id);
      if (aPageEndTvDescribe == null) {
        break missingId;
      }

      id = R.id.a_page_end_tv_pageName;
      TextView aPageEndTvPageName = rootView.findViewById(id);
      if (aPageEndTvPageName == null) {
        break missingId;
      }

      id = R.id.a_page_end_tv_pageTime;
      TextView aPageEndTvPageTime = rootView.findViewById(id);
      if (aPageEndTvPageTime == null) {
        break missingId;
      }

      id = R.id.a_page_end_tv_profit;
      TextView aPageEndTvProfit = rootView.findViewById(id);
      if (aPageEndTvProfit == null) {
        break missingId;
      }

      id = R.id.a_page_end_tv_yuan;
      TextView aPageEndTvYuan = rootView.findViewById(id);
      if (aPageEndTvYuan == null) {
        break missingId;
      }

      id = R.id.a_page_end_view_inputCursor;
      View aPageEndViewInputCursor = rootView.findViewById(id);
      if (aPageEndViewInputCursor == null) {
        break missingId;
      }

      // The include's id marks the included layout's root; a miss here breaks out like any other
      // view.
      id = R.id.include_page_end_include0;
      View includePageEndInclude0 = rootView.findViewById(id);
      if (includePageEndInclude0 == null) {
        break missingId;
      }
      // The included root is bound by its own class before the next lookup, so its inner views are
      // resolved while the outer bind is still running.
      IncludePageEndAccountBinding binding_includePageEndInclude0 = IncludePageEndAccountBinding.bind(includePageEndInclude0);

      id = R.id.include_page_end_include1;
      View includePageEndInclude1 = rootView.findViewById(id);
      if (includePageEndInclude1 == null) {
        break missingId;
      }
      IncludePageEndPayBinding binding_includePageEndInclude1 = IncludePageEndPayBinding.bind(includePageEndInclude1);

      id = R.id.include_page_end_include2;
      View includePageEndInclude2 = rootView.findViewById(id);
      if (includePageEndInclude2 == null) {
        break missingId;
      }
      IncludePageEndStockBinding binding_includePageEndInclude2 = IncludePageEndStockBinding.bind(includePageEndInclude2);

      id = R.id.include_page_end_include3;
      View includePageEndInclude3 = rootView.findViewById(id);
      if (includePageEndInclude3 == null) {
        break missingId;
      }
      IncludePageEndDebtBinding binding_includePageEndInclude3 = IncludePageEndDebtBinding.bind(includePageEndInclude3);

      id = R.id.include_page_end_include4;
      View includePageEndInclude4 = rootView.findViewById(id);
      if (includePageEndInclude4 == null) {
        break missingId;
      }
      IncludePageEndBackBinding binding_includePageEndInclude4 = IncludePageEndBackBinding.bind(includePageEndInclude4);

      // This is the last required id; once it is found, every local passed to the constructor has
      // a value.
      id = R.id.view_place_holder;
      View viewPlaceHolder = rootView.findViewById(id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // rootView appears twice in the arguments, once cast here and once as aPageEndRlMain, so
      // both fields point at the same view.
      return new APageEndBinding((RelativeLayout) rootView, aPageEndBtnCommit, aPageEndClProfit,
          aPageEndImgCountProfit, aPageEndImgFinish, aPageEndIncludeTitle, aPageEndRecyclerTitle,
          aPageEndRlMain, aPageEndRvVerify, aPageEndSummary, aPageEndTv10, aPageEndTvDescribe,
          aPageEndTvPageName, aPageEndTvPageTime, aPageEndTvProfit, aPageEndTvYuan,
          aPageEndViewInputCursor, binding_includePageEndInclude0, binding_includePageEndInclude1,
          binding_includePageEndInclude2, binding_includePageEndInclude3, binding_includePageEndInclude4,
          viewPlaceHolder);
    }
    // id holds the lookup that failed; for example, a missing placeholder gives a name of the form
    // package:id/view_place_holder, which becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
