/*
 * Binds the second income detail layout, whose root is a LinearLayout, to three non-null text
 * views for money, unit and unit price. inflate builds this layout and passes its root to bind.
 * bind finds each view by id in order and either returns the binding or throws naming the first id
 * that is absent. It uses the same three ids as IncludeIncomeLayoutBinding, so either binding can
 * wrap a tree from either layout, provided the root and view classes match.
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

public final class IncludeIncomeLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adWorkIncomeDetailTvMoney;

  @NonNull
  public final TextView adWorkIncomeDetailTvUnit;

  @NonNull
  public final TextView adWorkIncomeDetailTvUnitPrice;

  /**
   * Private, so every instance comes from bind with all three views found.
   */
  private IncludeIncomeLayoutV2Binding(@NonNull LinearLayout rootView,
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
   * Inflates without a parent or attaching, leaving placement of getRoot() to the caller.
   */
  @NonNull
  public static IncludeIncomeLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs layout params during inflation. When attachToParent is true, parent must
   * be non-null because addView is called on it.
   */
  @NonNull
  public static IncludeIncomeLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_income_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The casts need a LinearLayout root and TextView children, or ClassCastException is thrown
   * instead.
   */
  @NonNull
  public static IncludeIncomeLayoutV2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Setting id before each lookup means a break leaves id naming the missing view. For example,
    // if the unit view is absent, id is ad_work_income_detail_tv_unit.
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

      // Only reached once every lookup has succeeded.
      return new IncludeIncomeLayoutV2Binding((LinearLayout) rootView, adWorkIncomeDetailTvMoney,
          adWorkIncomeDetailTvUnit, adWorkIncomeDetailTvUnitPrice);
    }
    // Looks up the readable name of the failing id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
