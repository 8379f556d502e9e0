/*
 * Wraps an outlay layout whose root is a ConstraintLayout, exposing four text views plus the root
 * again as outlayPay. inflate produces the tree and passes its root to bind. bind finds the text
 * views by id in a fixed order, then builds the binding or throws with the name of the first id it
 * could not find. No lookup is needed for outlayPay, since it is the root itself.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class IncludeOutlayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView outlayGoodsDes;

  @NonNull
  public final AppCompatTextView outlayMoneyTv;

  /**
   * Same object as the root: bind assigns the incoming view here, so this field and getRoot()
   * always match.
   */
  @NonNull
  public final ConstraintLayout outlayPay;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvRemainingUnit;

  /**
   * Private, so only bind constructs it, after every lookup has succeeded.
   */
  private IncludeOutlayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView outlayGoodsDes, @NonNull AppCompatTextView outlayMoneyTv,
      @NonNull ConstraintLayout outlayPay, @NonNull AppCompatTextView tvPay,
      @NonNull AppCompatTextView tvRemainingUnit) {
    this.rootView = rootView;
    this.outlayGoodsDes = outlayGoodsDes;
    this.outlayMoneyTv = outlayMoneyTv;
    this.outlayPay = outlayPay;
    this.tvPay = tvPay;
    this.tvRemainingUnit = tvRemainingUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the caller places getRoot() itself.
   */
  @NonNull
  public static IncludeOutlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. A true attachToParent calls
   * addView on parent, so parent must then be non-null.
   */
  @NonNull
  public static IncludeOutlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_outlay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOutlayLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view. For example, if
    // tv_pay is missing, the first two lookups succeed and id reports tv_pay.
    missingId: {
      id = R.id.outlay_goods_des;
      AppCompatTextView outlayGoodsDes = (AppCompatTextView) rootView.findViewById(id);
      if (outlayGoodsDes == null) {
        break missingId;
      }

      id = R.id.outlay_money_tv;
      AppCompatTextView outlayMoneyTv = (AppCompatTextView) rootView.findViewById(id);
      if (outlayMoneyTv == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out. A root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout outlayPay = (ConstraintLayout) rootView;

      id = R.id.tv_pay;
      AppCompatTextView tvPay = (AppCompatTextView) rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // This id also occurs in the debt layout. The search stays under this root, so only this
      // layout's view is found.
      id = R.id.tv_remaining_unit;
      AppCompatTextView tvRemainingUnit = (AppCompatTextView) rootView.findViewById(id);
      if (tvRemainingUnit == null) {
        break missingId;
      }

      // Reached only when every id-based lookup returned a view.
      return new IncludeOutlayLayoutBinding((ConstraintLayout) rootView, outlayGoodsDes,
          outlayMoneyTv, outlayPay, tvPay, tvRemainingUnit);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
