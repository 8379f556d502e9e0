/*
 * Binds a small layout whose ConstraintLayout root holds a single required CardView, and exposes
 * that card as a field. Both inflate overloads go through bind, which checks that the card exists
 * before the private constructor runs.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class AdCheckInItemAddLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView itemCheckInAddCardView;

  private AdCheckInItemAddLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView itemCheckInAddCardView) {
    this.rootView = rootView;
    this.itemCheckInAddCardView = itemCheckInAddCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCheckInItemAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCheckInItemAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root rather than the parent; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.ad_check_in_item_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCheckInItemAddLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.item_check_in_add_card_view;
      CardView itemCheckInAddCardView = rootView.findViewById(id);
      // When the card is absent, id still holds its resource id, so the exception below names it.
      if (itemCheckInAddCardView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AdCheckInItemAddLayoutBinding((ConstraintLayout) rootView, itemCheckInAddCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
