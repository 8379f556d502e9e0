/*
 * Binds the four TextView children of the holder_debt_detail layout, under a LinearLayout root, to
 * public final fields. inflate inflates the layout, attaches the root to parent only when asked,
 * and passes the root to bind. bind checks each id in order and either constructs the binding or
 * throws, naming the first missing id.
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

public final class HolderDebtDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backMoney;

  @NonNull
  public final TextView debtMoney;

  @NonNull
  public final TextView debtTime;

  @NonNull
  public final TextView remainMoney;

  /**
   * Called only from bind, which has already checked every argument for null.
   */
  private HolderDebtDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView backMoney,
      @NonNull TextView debtMoney, @NonNull TextView debtTime, @NonNull TextView remainMoney) {
    this.rootView = rootView;
    this.backMoney = backMoney;
    this.debtMoney = debtMoney;
    this.debtTime = debtTime;
    this.remainMoney = remainMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDebtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDebtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView yields this layout's root rather than parent,
    // which bind requires; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.holder_debt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree containing these ids. A view that has one of these ids but is not a TextView
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static HolderDebtDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if this id and debtTime are both missing, only backMoney is reported.
      id = R.id.backMoney;
      TextView backMoney = rootView.findViewById(id);
      if (backMoney == null) {
        break missingId;
      }

      id = R.id.debtMoney;
      TextView debtMoney = rootView.findViewById(id);
      if (debtMoney == null) {
        break missingId;
      }

      id = R.id.debtTime;
      TextView debtTime = rootView.findViewById(id);
      if (debtTime == null) {
        break missingId;
      }

      id = R.id.remainMoney;
      TextView remainMoney = rootView.findViewById(id);
      if (remainMoney == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root cast here throws
      // ClassCastException if the root is not a LinearLayout.
      return new HolderDebtDetailBinding((LinearLayout) rootView, backMoney, debtMoney, debtTime,
          remainMoney);
    }
    // Only a break from the labelled block leads here, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
