/*
 * Binds the views of the dialog_buy_time layout to public fields. Both inflate overloads end in
 * bind, which finds two image views, an inner linear layout and two text views under the root. It
 * returns them in one binding, or throws a NullPointerException naming the first required id that
 * is absent. The fields are final and set once in the private constructor, so a binding can only
 * come from bind after every lookup has succeeded.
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
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogBuyTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogBuyTimeImgClose;

  @NonNull
  public final ImageView dialogBuyTimeImgScan;

  @NonNull
  public final LinearLayout dialogBuyTimeLlMain;

  @NonNull
  public final TextView dialogBuyTimeTvMoney;

  @NonNull
  public final TextView dialogBuyTimeTvTime;

  private DialogBuyTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogBuyTimeImgClose, @NonNull ImageView dialogBuyTimeImgScan,
      @NonNull LinearLayout dialogBuyTimeLlMain, @NonNull TextView dialogBuyTimeTvMoney,
      @NonNull TextView dialogBuyTimeTvTime) {
    this.rootView = rootView;
    this.dialogBuyTimeImgClose = dialogBuyTimeImgClose;
    this.dialogBuyTimeImgScan = dialogBuyTimeImgScan;
    this.dialogBuyTimeLlMain = dialogBuyTimeLlMain;
    this.dialogBuyTimeTvMoney = dialogBuyTimeTvMoney;
    this.dialogBuyTimeTvTime = dialogBuyTimeTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it. Attaching
    // here would make inflate return the parent instead of the layout root, so the root is added
    // by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_buy_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null, so only one missing id is ever
    // reported, even if several are absent.
    missingId: {
      id = R.id.dialog_buy_time_img_close;
      ImageView dialogBuyTimeImgClose = rootView.findViewById(id);
      if (dialogBuyTimeImgClose == null) {
        break missingId;
      }

      id = R.id.dialog_buy_time_img_scan;
      ImageView dialogBuyTimeImgScan = rootView.findViewById(id);
      if (dialogBuyTimeImgScan == null) {
        break missingId;
      }

      id = R.id.dialog_buy_time_ll_main;
      LinearLayout dialogBuyTimeLlMain = rootView.findViewById(id);
      if (dialogBuyTimeLlMain == null) {
        break missingId;
      }

      id = R.id.dialog_buy_time_tv_money;
      TextView dialogBuyTimeTvMoney = rootView.findViewById(id);
      if (dialogBuyTimeTvMoney == null) {
        break missingId;
      }

      id = R.id.dialog_buy_time_tv_time;
      TextView dialogBuyTimeTvTime = rootView.findViewById(id);
      if (dialogBuyTimeTvTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A view of another type that still
      // holds all five ids passes every check above and then throws ClassCastException here.
      return new DialogBuyTimeBinding((LinearLayout) rootView, dialogBuyTimeImgClose,
          dialogBuyTimeImgScan, dialogBuyTimeLlMain, dialogBuyTimeTvMoney, dialogBuyTimeTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
