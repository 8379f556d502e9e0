/*
 * Wraps an inflated debt summary layout whose root is a ConstraintLayout, exposing seven text
 * views and three image views as non-null final fields. Both inflate overloads hand the inflated
 * root to bind. bind looks up each child by id in a fixed order and builds the binding only when
 * all ten are present. Otherwise it stops at the first absent one and throws with that id's
 * resource name. The class holds only these references, so a binding stays tied to the single view
 * tree it was created from.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class IncludeDebtLayoutBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns this view, and bind casts the incoming view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView debtBackCountTv;

  @NonNull
  public final AppCompatTextView debtBackTv;

  @NonNull
  public final AppCompatTextView debtCountTv;

  @NonNull
  public final AppCompatImageView debtDollarIv;

  @NonNull
  public final AppCompatImageView debtMidIv;

  @NonNull
  public final AppCompatTextView debtRemainingMoneyTv;

  @NonNull
  public final AppCompatTextView debtTotalMoneyTv;

  @NonNull
  public final AppCompatImageView debtTotalSqlIv;

  @NonNull
  public final AppCompatTextView debtTotalYuan;

  /**
   * The same id, tv_remaining_unit, is also looked up by IncludeOutlayLayoutBinding. Each bind
   * searches only under its own root, so the two layouts do not clash.
   */
  @NonNull
  public final AppCompatTextView tvRemainingUnit;

  /**
   * Private, so only bind creates instances, and only with references it has checked for null.
   */
  private IncludeDebtLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView debtBackCountTv, @NonNull AppCompatTextView debtBackTv,
      @NonNull AppCompatTextView debtCountTv, @NonNull AppCompatImageView debtDollarIv,
      @NonNull AppCompatImageView debtMidIv, @NonNull AppCompatTextView debtRemainingMoneyTv,
      @NonNull AppCompatTextView debtTotalMoneyTv, @NonNull AppCompatImageView debtTotalSqlIv,
      @NonNull AppCompatTextView debtTotalYuan, @NonNull AppCompatTextView tvRemainingUnit) {
    this.rootView = rootView;
    this.debtBackCountTv = debtBackCountTv;
    this.debtBackTv = debtBackTv;
    this.debtCountTv = debtCountTv;
    this.debtDollarIv = debtDollarIv;
    this.debtMidIv = debtMidIv;
    this.debtRemainingMoneyTv = debtRemainingMoneyTv;
    this.debtTotalMoneyTv = debtTotalMoneyTv;
    this.debtTotalSqlIv = debtTotalSqlIv;
    this.debtTotalYuan = debtTotalYuan;
    this.tvRemainingUnit = tvRemainingUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The caller must add getRoot() to a container and supply
   * layout params for it.
   */
  @NonNull
  public static IncludeDebtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. When attachToParent is true, the root is added with addView, so
   * parent must then be non-null. This keeps the layout's own root, not the parent, as the view
   * handed to bind.
   */
  @NonNull
  public static IncludeDebtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_debt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and each found view must match its field's class, or a
   * ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public static IncludeDebtLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. For
    // example, if only debt_mid_iv is missing, the first four lookups pass and id ends as
    // debt_mid_iv.
    missingId: {
      id = R.id.debt_back_count_tv;
      // findViewById checks rootView itself and then its descendants, returning the first match.
      AppCompatTextView debtBackCountTv = (AppCompatTextView) rootView.findViewById(id);
      if (debtBackCountTv == null) {
        break missingId;
      }

      id = R.id.debt_back_tv;
      AppCompatTextView debtBackTv = (AppCompatTextView) rootView.findViewById(id);
      if (debtBackTv == null) {
        break missingId;
      }

      id = R.id.debt_count_tv;
      AppCompatTextView debtCountTv = (AppCompatTextView) rootView.findViewById(id);
      if (debtCountTv == null) {
        break missingId;
      }

      id = R.id.debt_dollar_iv;
      AppCompatImageView debtDollarIv = (AppCompatImageView) rootView.findViewById(id);
      if (debtDollarIv == null) {
        break missingId;
      }

      id = R.id.debt_mid_iv;
      AppCompatImageView debtMidIv = (AppCompatImageView) rootView.findViewById(id);
      if (debtMidIv == null) {
        break missingId;
      }

      id = R.id.debt_remaining_money_tv;
      AppCompatTextView debtRemainingMoneyTv = (AppCompatTextView) rootView.findViewById(id);
      if (debtRemainingMoneyTv == null) {
        break missingId;
      }

      id = R.id.debt_total_money_tv;
      AppCompatTextView debtTotalMoneyTv = (AppCompatTextView) rootView.findViewById(id);
      if (debtTotalMoneyTv == null) {
        break missingId;
      }

      id = R.id.debt_total_sql_iv;
      AppCompatImageView debtTotalSqlIv = (AppCompatImageView) rootView.findViewById(id);
      if (debtTotalSqlIv == null) {
        break missingId;
      }

      id = R.id.debt_total_yuan;
      AppCompatTextView debtTotalYuan = (AppCompatTextView) rootView.findViewById(id);
      if (debtTotalYuan == null) {
        break missingId;
      }

      // Last lookup. The checks run in the constructor's parameter order, so the first gap in that
      // order is the one reported.
      id = R.id.tv_remaining_unit;
      AppCompatTextView tvRemainingUnit = (AppCompatTextView) rootView.findViewById(id);
      if (tvRemainingUnit == null) {
        break missingId;
      }

      // Only reached when all ten lookups have returned views.
      return new IncludeDebtLayoutBinding((ConstraintLayout) rootView, debtBackCountTv, debtBackTv,
          debtCountTv, debtDollarIv, debtMidIv, debtRemainingMoneyTv, debtTotalMoneyTv,
          debtTotalSqlIv, debtTotalYuan, tvRemainingUnit);
    }
    // Resolves the failing numeric id to its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
