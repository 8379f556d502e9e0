/*
 * Wraps one inflated card row holding five text views, so callers reach each child through a typed
 * final field instead of repeated lookups. Both inflate overloads end in bind, which resolves the
 * children once, in a fixed order, and passes them to the private constructor. The constructor
 * runs only after every lookup succeeds, so every field is non-null for the binding's lifetime.
 * The card itself is kept as the root and returned by getRoot.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class AdCheckInHistoryItemLayoutBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView itemCheckInHistoryMoney;

  @NonNull
  public final AppCompatTextView itemCheckInHistoryTime;

  @NonNull
  public final AppCompatTextView itemCheckInHistoryTimeRange;

  @NonNull
  public final AppCompatTextView itemCheckInHistoryTimeTotal;

  @NonNull
  public final AppCompatTextView itemCheckInHistoryUser;

  /**
   * Private so that bind is the only way to get an instance, and it calls this only after checking
   * every reference for null.
   */
  private AdCheckInHistoryItemLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView itemCheckInHistoryMoney,
      @NonNull AppCompatTextView itemCheckInHistoryTime,
      @NonNull AppCompatTextView itemCheckInHistoryTimeRange,
      @NonNull AppCompatTextView itemCheckInHistoryTimeTotal,
      @NonNull AppCompatTextView itemCheckInHistoryUser) {
    this.rootView = rootView;
    this.itemCheckInHistoryMoney = itemCheckInHistoryMoney;
    this.itemCheckInHistoryTime = itemCheckInHistoryTime;
    this.itemCheckInHistoryTimeRange = itemCheckInHistoryTimeRange;
    this.itemCheckInHistoryTimeTotal = itemCheckInHistoryTimeTotal;
    this.itemCheckInHistoryUser = itemCheckInHistoryUser;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCheckInHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so its layout_ attributes
    // have no effect until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCheckInHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the row's own root rather than the parent, which
    // bind needs for its cast; the parent still supplies layout params. Calling addView afterwards
    // has the same result as attaching during inflation.
    View root = inflater.inflate(R.layout.ad_check_in_history_item_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCheckInHistoryItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.item_check_in_history_money;
      AppCompatTextView itemCheckInHistoryMoney = rootView.findViewById(id);
      if (itemCheckInHistoryMoney == null) {
        break missingId;
      }

      id = R.id.item_check_in_history_time;
      AppCompatTextView itemCheckInHistoryTime = rootView.findViewById(id);
      if (itemCheckInHistoryTime == null) {
        break missingId;
      }

      id = R.id.item_check_in_history_time_range;
      AppCompatTextView itemCheckInHistoryTimeRange = rootView.findViewById(id);
      if (itemCheckInHistoryTimeRange == null) {
        break missingId;
      }

      id = R.id.item_check_in_history_time_total;
      AppCompatTextView itemCheckInHistoryTimeTotal = rootView.findViewById(id);
      if (itemCheckInHistoryTimeTotal == null) {
        break missingId;
      }

      id = R.id.item_check_in_history_user;
      AppCompatTextView itemCheckInHistoryUser = rootView.findViewById(id);
      if (itemCheckInHistoryUser == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView, rather than
      // reporting a missing view.
      return new AdCheckInHistoryItemLayoutBinding((CardView) rootView, itemCheckInHistoryMoney,
          itemCheckInHistoryTime, itemCheckInHistoryTimeRange, itemCheckInHistoryTimeTotal,
          itemCheckInHistoryUser);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, if the time
    // view is absent, id equals R.id.item_check_in_history_time and the lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
