/*
 * Binds an income detail layout whose root is a LinearLayout to three non-null text views for
 * money, unit and unit price. inflate builds the tree and passes its root to bind. bind resolves
 * the three ids in order and either returns the binding or throws on the first one it cannot find.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class IncludeIncomeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adWorkIncomeDetailTvMoney;

  @NonNull
  public final TextView adWorkIncomeDetailTvUnit;

  @NonNull
  public final TextView adWorkIncomeDetailTvUnitPrice;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private IncludeIncomeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adWorkIncomeDetailTvMoney, @NonNull TextView adWorkIncomeDetailTvUnit,
      @NonNull TextView adWorkIncomeDetailTvUnitPrice) {
    this.rootView = rootView;
    this.adWorkIncomeDetailTvMoney = adWorkIncomeDetailTvMoney;
    this.adWorkIncomeDetailTvUnit = adWorkIncomeDetailTvUnit;
    this.adWorkIncomeDetailTvUnitPrice = adWorkIncomeDetailTvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the returned root still has to be added to a container by the caller.
   */
  @NonNull
  public static IncludeIncomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. Attaching is a separate addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static IncludeIncomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_income_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root and TextView children under these ids, or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static IncludeIncomeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // id tracks the current lookup, so breaking out leaves it at the missing view. For example, a
    // missing unit price reports ad_work_income_detail_tv_unitPrice.
    missingId: {
      id = R.id.ad_work_income_detail_tv_money;
      TextView adWorkIncomeDetailTvMoney = (TextView) rootView.findViewById(id);
      if (adWorkIncomeDetailTvMoney == null) {
        break missingId;
      }

      id = R.id.ad_work_income_detail_tv_unit;
      TextView adWorkIncomeDetailTvUnit = (TextView) rootView.findViewById(id);
      if (adWorkIncomeDetailTvUnit == null) {
        break missingId;
      }

      id = R.id.ad_work_income_detail_tv_unitPrice;
      TextView adWorkIncomeDetailTvUnitPrice = (TextView) rootView.findViewById(id);
      if (adWorkIncomeDetailTvUnitPrice == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new IncludeIncomeLayoutBinding((LinearLayout) rootView, adWorkIncomeDetailTvMoney,
          adWorkIncomeDetailTvUnit, adWorkIncomeDetailTvUnitPrice);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
