/*
 * Binds a ConstraintLayout-rooted item that holds an image view and a text view. The root is
 * exposed twice, as getRoot and as itemFeatureContainer, both pointing to the same object. inflate
 * builds the tree and calls bind, which can also take an existing root. bind casts the root first,
 * then looks up both children, and throws naming the first one missing.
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

public final class ItemFeatureNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemFeatureContainer;

  @NonNull
  public final AppCompatImageView itemFeatureIv;

  @NonNull
  public final AppCompatTextView itemRedTv;

  /**
   * Only bind calls this, after both children have been found.
   */
  private ItemFeatureNormalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemFeatureContainer, @NonNull AppCompatImageView itemFeatureIv,
      @NonNull AppCompatTextView itemRedTv) {
    this.rootView = rootView;
    this.itemFeatureContainer = itemFeatureContainer;
    this.itemFeatureIv = itemFeatureIv;
    this.itemRedTv = itemRedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below; a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.item_feature_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureNormalLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the container; id holds the child being looked up.
    ConstraintLayout itemFeatureContainer = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a wrongly typed root fails with
    // ClassCastException even when both children exist.
    int id;
    missingId: {
      // The image is checked before the text, so if both are missing the message names
      // item_feature_iv.
      id = R.id.item_feature_iv;
      // The generic findViewById means a view with this id that is not an AppCompatImageView
      // throws ClassCastException at the assignment.
      AppCompatImageView itemFeatureIv = rootView.findViewById(id);
      if (itemFeatureIv == null) {
        break missingId;
      }

      id = R.id.item_red_tv;
      AppCompatTextView itemRedTv = rootView.findViewById(id);
      if (itemRedTv == null) {
        break missingId;
      }

      return new ItemFeatureNormalLayoutBinding((ConstraintLayout) rootView,
          itemFeatureContainer, itemFeatureIv, itemRedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
