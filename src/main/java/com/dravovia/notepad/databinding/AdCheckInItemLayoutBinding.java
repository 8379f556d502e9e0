/*
 * Gives typed access to the six children of a card row: three image views, two text views and one
 * TimingTextView. Both inflate overloads end in bind, which looks the children up in declaration
 * order and stops at the first absent one. Only a fully resolved set reaches the private
 * constructor, so every field stays non-null for the binding's lifetime. getRoot returns the card
 * that wraps them all.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.checkin.TimingTextView;

public final class AdCheckInItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView itemCheckInClose;

  @NonNull
  public final AppCompatTextView itemCheckInEditUser;

  @NonNull
  public final AppCompatTextView itemCheckInInfoTv;

  @NonNull
  public final AppCompatImageView itemCheckInReset;

  /**
   * Typed as TimingTextView, so the layout must declare that class or a subclass under this id.
   */
  @NonNull
  public final TimingTextView itemCheckInTimerTv;

  @NonNull
  public final AppCompatImageView itemCheckInUpdateStatus;

  private AdCheckInItemLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView itemCheckInClose,
      @NonNull AppCompatTextView itemCheckInEditUser,
      @NonNull AppCompatTextView itemCheckInInfoTv, @NonNull AppCompatImageView itemCheckInReset,
      @NonNull TimingTextView itemCheckInTimerTv,
      @NonNull AppCompatImageView itemCheckInUpdateStatus) {
    this.rootView = rootView;
    this.itemCheckInClose = itemCheckInClose;
    this.itemCheckInEditUser = itemCheckInEditUser;
    this.itemCheckInInfoTv = itemCheckInInfoTv;
    this.itemCheckInReset = itemCheckInReset;
    this.itemCheckInTimerTv = itemCheckInTimerTv;
    this.itemCheckInUpdateStatus = itemCheckInUpdateStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCheckInItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCheckInItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the card itself rather than the parent, which the cast in bind
    // relies on; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.ad_check_in_item_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCheckInItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.item_check_in_close;
      AppCompatImageView itemCheckInClose = rootView.findViewById(id);
      if (itemCheckInClose == null) {
        break missingId;
      }

      id = R.id.item_check_in_edit_user;
      AppCompatTextView itemCheckInEditUser = rootView.findViewById(id);
      if (itemCheckInEditUser == null) {
        break missingId;
      }

      id = R.id.item_check_in_info_tv;
      AppCompatTextView itemCheckInInfoTv = rootView.findViewById(id);
      if (itemCheckInInfoTv == null) {
        break missingId;
      }

      id = R.id.item_check_in_reset;
      AppCompatImageView itemCheckInReset = rootView.findViewById(id);
      if (itemCheckInReset == null) {
        break missingId;
      }

      id = R.id.item_check_in_timer_tv;
      // The generic findViewById casts to TimingTextView here, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-view path.
      TimingTextView itemCheckInTimerTv = rootView.findViewById(id);
      if (itemCheckInTimerTv == null) {
        break missingId;
      }

      // Checked last, so when several views are absent, the message names the earliest in this
      // order; for example, close is reported before update_status.
      id = R.id.item_check_in_update_status;
      AppCompatImageView itemCheckInUpdateStatus = rootView.findViewById(id);
      if (itemCheckInUpdateStatus == null) {
        break missingId;
      }

      return new AdCheckInItemLayoutBinding((CardView) rootView, itemCheckInClose,
          itemCheckInEditUser, itemCheckInInfoTv, itemCheckInReset, itemCheckInTimerTv,
          itemCheckInUpdateStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which the
    // NullPointerException message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
