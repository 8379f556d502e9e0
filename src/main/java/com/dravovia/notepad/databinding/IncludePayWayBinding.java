/*
 * Wraps one inflated include_pay_way layout, whose root is a RadioGroup, and exposes its five
 * RadioButtons as typed, non-null fields. Both inflate methods pass the new tree to bind, which
 * callers can also use on an existing tree. Unlike the page bindings, getRoot returns the
 * RadioGroup itself, so callers can work with the group through the root.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

/**
 * Only bind creates instances, after confirming all five buttons exist.
 */
public final class IncludePayWayBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton includePayWayRbAlipay;

  @NonNull
  public final RadioButton includePayWayRbBank;

  @NonNull
  public final RadioButton includePayWayRbCash;

  @NonNull
  public final RadioButton includePayWayRbOtherPay;

  @NonNull
  public final RadioButton includePayWayRbWechat;

  private IncludePayWayBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton includePayWayRbAlipay, @NonNull RadioButton includePayWayRbBank,
      @NonNull RadioButton includePayWayRbCash, @NonNull RadioButton includePayWayRbOtherPay,
      @NonNull RadioButton includePayWayRbWechat) {
    this.rootView = rootView;
    this.includePayWayRbAlipay = includePayWayRbAlipay;
    this.includePayWayRbBank = includePayWayRbBank;
    this.includePayWayRbCash = includePayWayRbCash;
    this.includePayWayRbOtherPay = includePayWayRbOtherPay;
    this.includePayWayRbWechat = includePayWayRbWechat;
  }

  /**
   * The narrowed return type gives callers the RadioGroup without a cast.
   */
  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens only through addView, after inflation, when attachToParent is true; parent
   * must then be non-null.
   */
  @NonNull
  public static IncludePayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must itself be a RadioGroup and must contain all five ids among itself and its
   * descendants.
   */
  @NonNull
  public static IncludePayWayBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are looked up in alphabetical order of their ids, stopping at the first missing one.
    // If alipay and bank are found but include_pay_way_rb_cash is absent, id holds that id at the
    // break, and other_pay and wechat go unchecked.
    missingId: {
      id = R.id.include_pay_way_rb_alipay;
      RadioButton includePayWayRbAlipay = rootView.findViewById(id);
      if (includePayWayRbAlipay == null) {
        break missingId;
      }

      id = R.id.include_pay_way_rb_bank;
      RadioButton includePayWayRbBank = rootView.findViewById(id);
      if (includePayWayRbBank == null) {
        break missingId;
      }

      id = R.id.include_pay_way_rb_cash;
      RadioButton includePayWayRbCash = rootView.findViewById(id);
      if (includePayWayRbCash == null) {
        break missingId;
      }

      id = R.id.include_pay_way_rb_other_pay;
      RadioButton includePayWayRbOtherPay = rootView.findViewById(id);
      if (includePayWayRbOtherPay == null) {
        break missingId;
      }

      id = R.id.include_pay_way_rb_wechat;
      RadioButton includePayWayRbWechat = rootView.findViewById(id);
      if (includePayWayRbWechat == null) {
        break missingId;
      }

      // Any root that is not a RadioGroup throws ClassCastException here, even if all five buttons
      // were found.
      return new IncludePayWayBinding((RadioGroup) rootView, includePayWayRbAlipay,
          includePayWayRbBank, includePayWayRbCash, includePayWayRbOtherPay, includePayWayRbWechat);
    }
    // Reports the missing button by resource name, and bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
