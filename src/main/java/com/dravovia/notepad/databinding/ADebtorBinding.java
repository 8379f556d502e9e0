/*
 * Gives typed access to the views of the a_debtor layout. inflate builds the view tree from
 * R.layout.a_debtor and hands its root to bind. bind looks up every required view id under that
 * root and, only when all are found, passes them to the private constructor, which stores them in
 * final fields. Callers that already hold an inflated tree can call bind directly. If any id is
 * absent, bind throws a NullPointerException naming that id instead of returning a partly filled
 * object, so every public field of a returned instance refers to a view that was found.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

public final class ADebtorBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aDebtorBtnCommit;

  @NonNull
  public final CheckBox aDebtorCbBook;

  @NonNull
  public final CheckBox aDebtorCbHideDebtor;

  @NonNull
  public final ConstraintLayout aDebtorClBackMoney;

  @NonNull
  public final ConstraintLayout aDebtorClDebtor;

  @NonNull
  public final ConstraintLayout aDebtorClTitle;

  @NonNull
  public final EditText aDebtorEdtFindName;

  @NonNull
  public final ImageView aDebtorImgPhoto;

  @NonNull
  public final LinearLayout aDebtorLl2;

  @NonNull
  public final LinearLayout aDebtorLlEndDebt;

  @NonNull
  public final LinearLayout aDebtorLlTitle;

  @NonNull
  public final RadioButton aDebtorRbDebt;

  @NonNull
  public final RadioButton aDebtorRbRepayment;

  /**
   * The three HeaderRecyclerView fields use the project's own class, so the views at these ids
   * must be that class or a subclass for bind to accept them.
   */
  @NonNull
  public final HeaderRecyclerView aDebtorRecyclerDebtBack;

  @NonNull
  public final HeaderRecyclerView aDebtorRecyclerDebtor;

  @NonNull
  public final HeaderRecyclerView aDebtorRecyclerDebtorDetail;

  @NonNull
  public final RadioGroup aDebtorRgDebtType;

  @NonNull
  public final TextView aDebtorStaTv;

  @NonNull
  public final TextView aDebtorTv2;

  @NonNull
  public final TextView aDebtorTvAddDebt;

  @NonNull
  public final TextView aDebtorTvAllDebtMoney;

  @NonNull
  public final TextView aDebtorTvAllMoney;

  @NonNull
  public final TextView aDebtorTvBackAllMoney;

  @NonNull
  public final TextView aDebtorTvBackMoney;

  @NonNull
  public final TextView aDebtorTvCompanyName;

  @NonNull
  public final TextView aDebtorTvName;

  @NonNull
  public final TextView aDebtorTvPhone;

  @NonNull
  public final TextView aDebtorTvPledge;

  @NonNull
  public final TextView aDebtorTvPledgeNumber;

  /**
   * Although named like a text view, this field is typed LinearLayout, matching its lookup in
   * bind, so only LinearLayout and View methods are reachable through it.
   */
  @NonNull
  public final LinearLayout aDebtorTvReturn;

  @NonNull
  public final TextView aDebtorTvWarningMoney;

  @NonNull
  public final TextView aDebtorTvWarningTime;

  /**
   * Plain View fields: bind checks only that some view exists at the id, and callers get just the
   * View API.
   */
  @NonNull
  public final View aDebtorViewBottomHeight;

  @NonNull
  public final View aDebtorViewInputCursor;

  @NonNull
  public final CheckBox allChecked;

  @NonNull
  public final FrameLayout debtPrintContainer;

  @NonNull
  public final FrameLayout debtPrintWeixin;

  @NonNull
  public final CheckBox debtSortCb;

  @NonNull
  public final FrameLayout debtSortContainer;

  @NonNull
  public final ConstraintLayout debtorInfoContainer;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. It stores each
   * argument without checks, relying on bind to have rejected nulls first.
   */
  private ADebtorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aDebtorBtnCommit,
      @NonNull CheckBox aDebtorCbBook, @NonNull CheckBox aDebtorCbHideDebtor,
      @NonNull ConstraintLayout aDebtorClBackMoney, @NonNull ConstraintLayout aDebtorClDebtor,
      @NonNull ConstraintLayout aDebtorClTitle, @NonNull EditText aDebtorEdtFindName,
      @NonNull ImageView aDebtorImgPhoto, @NonNull LinearLayout aDebtorLl2,
      @NonNull LinearLayout aDebtorLlEndDebt, @NonNull LinearLayout aDebtorLlTitle,
      @NonNull RadioButton aDebtorRbDebt, @NonNull RadioButton aDebtorRbRepayment,
      @NonNull HeaderRecyclerView aDebtorRecyclerDebtBack,
      @NonNull HeaderRecyclerView aDebtorRecyclerDebtor,
      @NonNull HeaderRecyclerView aDebtorRecyclerDebtorDetail,
      @NonNull RadioGroup aDebtorRgDebtType, @NonNull TextView aDebtorStaTv,
      @NonNull TextView aDebtorTv2, @NonNull TextView aDebtorTvAddDebt,
      @NonNull TextView aDebtorTvAllDebtMoney, @NonNull TextView aDebtorTvAllMoney,
      @NonNull TextView aDebtorTvBackAllMoney, @NonNull TextView aDebtorTvBackMoney,
      @NonNull TextView aDebtorTvCompanyName, @NonNull TextView aDebtorTvName,
      @NonNull TextView aDebtorTvPhone, @NonNull TextView aDebtorTvPledge,
      @NonNull TextView aDebtorTvPledgeNumber, @NonNull LinearLayout aDebtorTvReturn,
      @NonNull TextView aDebtorTvWarningMoney, @NonNull TextView aDebtorTvWarningTime,
      @NonNull View aDebtorViewBottomHeight, @NonNull View aDebtorViewInputCursor,
      @NonNull CheckBox allChecked, @NonNull FrameLayout debtPrintContainer,
      @NonNull FrameLayout debtPrintWeixin, @NonNull CheckBox debtSortCb,
      @NonNull FrameLayout debtSortContainer, @NonNull ConstraintLayout debtorInfoContainer) {
    this.rootView = rootView;
    this.aDebtorBtnCommit = aDebtorBtnCommit;
    this.aDebtorCbBook = aDebtorCbBook;
    this.aDebtorCbHideDebtor = aDebtorCbHideDebtor;
    this.aDebtorClBackMoney = aDebtorClBackMoney;
    this.aDebtorClDebtor = aDebtorClDebtor;
    this.aDebtorClTitle = aDebtorClTitle;
    this.aDebtorEdtFindName = aDebtorEdtFindName;
    this.aDebtorImgPhoto = aDebtorImgPhoto;
    this.aDebtorLl2 = aDebtorLl2;
    this.aDebtorLlEndDebt = aDebtorLlEndDebt;
    this.aDebtorLlTitle = aDebtorLlTitle;
    this.aDebtorRbDebt = aDebtorRbDebt;
    this.aDebtorRbRepayment = aDebtorRbRepayment;
    this.aDebtorRecyclerDebtBack = aDebtorRecyclerDebtBack;
    this.aDebtorRecyclerDebtor = aDebtorRecyclerDebtor;
    this.aDebtorRecyclerDebtorDetail = aDebtorRecyclerDebtorDetail;
    this.aDebtorRgDebtType = aDebtorRgDebtType;
    this.aDebtorStaTv = aDebtorStaTv;
    this.aDebtorTv2 = aDebtorTv2;
    this.aDebtorTvAddDebt = aDebtorTvAddDebt;
    this.aDebtorTvAllDebtMoney = aDebtorTvAllDebtMoney;
    this.aDebtorTvAllMoney = aDebtorTvAllMoney;
    this.aDebtorTvBackAllMoney = aDebtorTvBackAllMoney;
    this.aDebtorTvBackMoney = aDebtorTvBackMoney;
    this.aDebtorTvCompanyName = aDebtorTvCompanyName;
    this.aDebtorTvName = aDebtorTvName;
    this.aDebtorTvPhone = aDebtorTvPhone;
    this.aDebtorTvPledge = aDebtorTvPledge;
    this.aDebtorTvPledgeNumber = aDebtorTvPledgeNumber;
    this.aDebtorTvReturn = aDebtorTvReturn;
    this.aDebtorTvWarningMoney = aDebtorTvWarningMoney;
    this.aDebtorTvWarningTime = aDebtorTvWarningTime;
    this.aDebtorViewBottomHeight = aDebtorViewBottomHeight;
    this.aDebtorViewInputCursor = aDebtorViewInputCursor;
    this.allChecked = allChecked;
    this.debtPrintContainer = debtPrintContainer;
    this.debtPrintWeixin = debtPrintWeixin;
    this.debtSortCb = debtSortCb;
    this.debtSortContainer = debtSortContainer;
    this.debtorInfoContainer = debtorInfoContainer;
  }

  /**
   * Returns the same root instance that was given to bind, typed as ConstraintLayout so callers
   * need no cast from ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the inflater has nothing to build
   * layout params from, so the root's layout_* attributes are not applied until the caller adds it
   * to a container.
   */
  @NonNull
  public static ADebtorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException after inflation.
   */
  @NonNull
  public static ADebtorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout's own root
    // rather than parent, which is the view bind needs. Passing parent still lets the root get
    // layout params suited to that parent.
    View root = inflater.inflate(R.layout.a_debtor, parent, false);
    // Attaching happens before bind, so if an id is missing, the exception is thrown with the root
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks live in bind, so inflating here and calling bind on a tree inflated elsewhere
    // yield the same result for the same layout.
    return bind(root);
  }

  /**
   * Each lookup uses findViewById on rootView, which matches rootView itself as well as any
   * descendant and returns the first match found if several views share an id.
   */
  @NonNull
  public static ADebtorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup leave with break while id still holds the failing
    // resource id. The only other way out is the return at the end of the block, so the code after
    // it runs only for a missing view.
    missingId: {
      id = R.id.a_debtor_btn_commit;
      // The local is assigned from the generic findViewById, so a view found at this id but of an
      // incompatible class throws ClassCastException here rather than being reported as missing.
      TextView aDebtorBtnCommit = rootView.findViewById(id);
      if (aDebtorBtnCommit == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null. If both a_debtor_cb_book and
      // a_debtor_tv_name are absent, only a_debtor_cb_book is reported, and the second shows up
      // once the first exists.
      id = R.id.a_debtor_cb_book;
      CheckBox aDebtorCbBook = rootView.findViewById(id);
      if (aDebtorCbBook == null) {
        break missingId;
      }

      id = R.id.a_debtor_cb_hideDebtor;
      CheckBox aDebtorCbHideDebtor = rootView.findViewById(id);
      if (aDebtorCbHideDebtor == null) {
        break missingId;
      }

      id = R.id.a_debtor_cl_backMoney;
      ConstraintLayout aDebtorClBackMoney = rootView.findViewById(id);
      if (aDebtorClBackMoney == null) {
        break missingId;
      }

      id = R.id.a_debtor_cl_debtor;
      ConstraintLayout aDebtorClDebtor = rootView.findViewById(id);
      if (aDebtorClDebtor == null) {
        break missingId;
      }

      id = R.id.a_debtor_cl_title;
      ConstraintLayout aDebtorClTitle = rootView.findViewById(id);
      if (aDebtorClTitle == null) {
        break missingId;
      }

      id = R.id.a_debtor_edt_findName;
      EditText aDebtorEdtFindName = rootView.findViewById(id);
      if (aDebtorEdtFindName == null) {
        break missingId;
      }

      id = R.id.a_debtor_img_photo;
      ImageView aDebtorImgPhoto = rootView.findViewById(id);
      if (aDebtorImgPhoto == null) {
        break missingId;
      }

      id = R.id.a_debtor_ll2;
      LinearLayout aDebtorLl2 = rootView.findViewById(id);
      if (aDebtorLl2 == null) {
        break missingId;
      }

      id = R.id.a_debtor_ll_endDebt;
      LinearLayout aDebtorLlEndDebt = rootView.findViewById(id);
      if (aDebtorLlEndDebt == null) {
        break missingId;
      }

      id = R.id.a_debtor_ll_title;
      LinearLayout aDebtorLlTitle = rootView.findViewById(id);
      if (aDebtorLlTitle == null) {
        break missingId;
      }

      id = R.id.a_debtor_rb_debt;
      RadioButton aDebtorRbDebt = rootView.findViewById(id);
      if (aDebtorRbDebt == null) {
        break missingId;
      }

      id = R.id.a_debtor_rb_repayment;
      RadioButton aDebtorRbRepayment = rootView.findViewById(id);
      if (aDebtorRbRepayment == null) {
        break missingId;
      }

      id = R.id.a_debtor_recycler_debtBack;
      HeaderRecyclerView aDebtorRecyclerDebtBack = rootView.findViewById(id);
      if (aDebtorRecyclerDebtBack == null) {
        break missingId;
      }

      id = R.id.a_debtor_recycler_debtor;
      HeaderRecyclerView aDebtorRecyclerDebtor = rootView.findViewById(id);
      if (aDebtorRecyclerDebtor == null) {
        break missingId;
      }

      id = R.id.a_debtor_recycler_debtor_detail;
      HeaderRecyclerView aDebtorRecyclerDebtorDetail = rootView.findViewById(id);
      if (aDebtorRecyclerDebtorDetail == null) {
        break missingId;
      }

      id = R.id.a_debtor_rg_debtType;
      RadioGroup aDebtorRgDebtType = rootView.findViewById(id);
      if (aDebtorRgDebtType == null) {
        break missingId;
      }

      id = R.id.a_debtor_sta_tv;
      TextView aDebtorStaTv = rootView.findViewById(id);
      if (aDebtorStaTv == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv2;
      TextView aDebtorTv2 = rootView.findViewById(id);
      if (aDebtorTv2 == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_addDebt;
      TextView aDebtorTvAddDebt = rootView.findViewById(id);
      if (aDebtorTvAddDebt == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_allDebtMoney;
      TextView aDebtorTvAllDebtMoney = rootView.findViewById(id);
      if (aDebtorTvAllDebtMoney == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_allMoney;
      TextView aDebtorTvAllMoney = rootView.findViewById(id);
      if (aDebtorTvAllMoney == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_backAllMoney;
      TextView aDebtorTvBackAllMoney = rootView.findViewById(id);
      if (aDebtorTvBackAllMoney == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_backMoney;
      TextView aDebtorTvBackMoney = rootView.findViewById(id);
      if (aDebtorTvBackMoney == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_companyName;
      TextView aDebtorTvCompanyName = rootView.findViewById(id);
      if (aDebtorTvCompanyName == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_name;
      TextView aDebtorTvName = rootView.findViewById(id);
      if (aDebtorTvName == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_phone;
      TextView aDebtorTvPhone = rootView.findViewById(id);
      if (aDebtorTvPhone == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_pledge;
      TextView aDebtorTvPledge = rootView.findViewById(id);
      if (aDebtorTvPledge == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_pledgeNumber;
      TextView aDebtorTvPledgeNumber = rootView.findViewById(id);
      if (aDebtorTvPledgeNumber == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_return;
      // Looked up as a LinearLayout to match the field. A TextView at this id would fail the cast
      // instead of binding.
      LinearLayout aDebtorTvReturn = rootView.findViewById(id);
      if (aDebtorTvReturn == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_warning_money;
      TextView aDebtorTvWarningMoney = rootView.findViewById(id);
      if (aDebtorTvWarningMoney == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_warning_time;
      TextView aDebtorTvWarningTime = rootView.findViewById(id);
      if (aDebtorTvWarningTime == null) {
        break missingId;
      }

      id = R.id.a_debtor_view_bottomHeight;
      View aDebtorViewBottomHeight = rootView.findViewById(id);
      if (aDebtorViewBottomHeight == null) {
        break missingId;
      }

      id = R.id.a_debtor_view_inputCursor;
      View aDebtorViewInputCursor = rootView.findViewById(id);
      if (aDebtorViewInputCursor == null) {
        break missingId;
      }

      // The ids from here on lack the a_debtor prefix, but they are still required and are
      // resolved under the same rootView as the rest.
      id = R.id.all_checked;
      CheckBox allChecked = rootView.findViewById(id);
      if (allChecked == null) {
        break missingId;
      }

      id = R.id.debt_print_container;
      FrameLayout debtPrintContainer = rootView.findViewById(id);
      if (debtPrintContainer == null) {
        break missingId;
      }

      id = R.id.debt_print_weixin;
      FrameLayout debtPrintWeixin = rootView.findViewById(id);
      if (debtPrintWeixin == null) {
        break missingId;
      }

      id = R.id.debt_sort_cb;
      CheckBox debtSortCb = rootView.findViewById(id);
      if (debtSortCb == null) {
        break missingId;
      }

      id = R.id.debt_sort_container;
      FrameLayout debtSortContainer = rootView.findViewById(id);
      if (debtSortContainer == null) {
        break missingId;
      }

      id = R.id.debtor_info_container;
      ConstraintLayout debtorInfoContainer = rootView.findViewById(id);
      if (debtorInfoContainer == null) {
        break missingId;
      }

      // Reached only when all 40 lookups found a view. The cast of rootView is the last check, so
      // a layout whose root is not a ConstraintLayout fails here with a ClassCastException even
      // after every id matched.
      return new ADebtorBinding((ConstraintLayout) rootView, aDebtorBtnCommit, aDebtorCbBook,
          aDebtorCbHideDebtor, aDebtorClBackMoney, aDebtorClDebtor, aDebtorClTitle,
          aDebtorEdtFindName, aDebtorImgPhoto, aDebtorLl2, aDebtorLlEndDebt, aDebtorLlTitle,
          aDebtorRbDebt, aDebtorRbRepayment, aDebtorRecyclerDebtBack, aDebtorRecyclerDebtor,
          aDebtorRecyclerDebtorDetail, aDebtorRgDebtType, aDebtorStaTv, aDebtorTv2,
          aDebtorTvAddDebt, aDebtorTvAllDebtMoney, aDebtorTvAllMoney, aDebtorTvBackAllMoney,
          aDebtorTvBackMoney, aDebtorTvCompanyName, aDebtorTvName, aDebtorTvPhone, aDebtorTvPledge,
          aDebtorTvPledgeNumber, aDebtorTvReturn, aDebtorTvWarningMoney, aDebtorTvWarningTime,
          aDebtorViewBottomHeight, aDebtorViewInputCursor, allChecked, debtPrintContainer,
          debtPrintWeixin, debtSortCb, debtSortContainer, debtorInfoContainer);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form. For
    // example, a missing a_debtor_tv_phone gives a name ending in id/a_debtor_tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never hold a binding with an absent view;
    // inflate passes the exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
