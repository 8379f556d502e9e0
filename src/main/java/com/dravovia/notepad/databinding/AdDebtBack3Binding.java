/*
 * Binds a ConstraintLayout-rooted item holding two text views and a divider view, and exposes each
 * as a final field. The inflate overloads inflate without attaching, optionally add the root to
 * the parent and delegate to bind. bind resolves the three children in order and either builds the
 * binding or throws, naming the first absent id.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class AdDebtBack3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adDebtBack3TvContent;

  @NonNull
  public final TextView adDebtBack3TvGoodsName;

  /**
   * Declared as plain View, so whatever view class the layout puts under this id is accepted
   * without a cast failure.
   */
  @NonNull
  public final View adDebtBack3ViewLine;

  private AdDebtBack3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adDebtBack3TvContent, @NonNull TextView adDebtBack3TvGoodsName,
      @NonNull View adDebtBack3ViewLine) {
    this.rootView = rootView;
    this.adDebtBack3TvContent = adDebtBack3TvContent;
    this.adDebtBack3TvGoodsName = adDebtBack3TvGoodsName;
    this.adDebtBack3ViewLine = adDebtBack3ViewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDebtBack3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDebtBack3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the ConstraintLayout root that bind casts, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.ad_debt_back3, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDebtBack3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ad_debt_back3_tv_content;
      TextView adDebtBack3TvContent = rootView.findViewById(id);
      if (adDebtBack3TvContent == null) {
        break missingId;
      }

      id = R.id.ad_debt_back3_tv_goodsName;
      TextView adDebtBack3TvGoodsName = rootView.findViewById(id);
      if (adDebtBack3TvGoodsName == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both goodsName and the line reports goodsName.
      id = R.id.ad_debt_back3_view_line;
      View adDebtBack3ViewLine = rootView.findViewById(id);
      if (adDebtBack3ViewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AdDebtBack3Binding((ConstraintLayout) rootView, adDebtBack3TvContent,
          adDebtBack3TvGoodsName, adDebtBack3ViewLine);
    }
    // The message carries the full resource name; for example, it ends in
    // id/ad_debt_back3_view_line when only the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
