/*
 * Binds a ConstraintLayout-rooted item with one header image view, exposing the root both through
 * getRoot and as payNowContainer, which is the same object. The inflate methods build the tree and
 * hand it to bind, which also works on an existing root. bind requires the header image and then
 * casts the root.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ItemFeaturePayNowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemFeatureHeaderIv;

  @NonNull
  public final ConstraintLayout payNowContainer;

  private ItemFeaturePayNowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemFeatureHeaderIv, @NonNull ConstraintLayout payNowContainer) {
    this.rootView = rootView;
    this.itemFeatureHeaderIv = itemFeatureHeaderIv;
    this.payNowContainer = payNowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturePayNowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root with no parent and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturePayNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_feature_pay_now_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturePayNowLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The header image is the only required child, so any missing-view message names
      // item_feature_header_iv.
      id = R.id.item_feature_header_iv;
      ImageView itemFeatureHeaderIv = rootView.findViewById(id);
      if (itemFeatureHeaderIv == null) {
        break missingId;
      }

      // Cast only after the header is found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout payNowContainer = (ConstraintLayout) rootView;

      return new ItemFeaturePayNowLayoutBinding((ConstraintLayout) rootView, itemFeatureHeaderIv,
          payNowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
