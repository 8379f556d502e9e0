/*
 * Wraps a layout whose root view is itself a CollectWriteFeatureView, with no children to look up.
 * The root and the public field are the same object, so getRoot and itemFeatureCollectView can be
 * used interchangeably. inflate delegates to bind, and bind only casts the root.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.container.CollectWriteFeatureView;

public final class ItemFeatureCollectLayoutBinding implements ViewBinding {
  @NonNull
  private final CollectWriteFeatureView rootView;

  @NonNull
  public final CollectWriteFeatureView itemFeatureCollectView;

  private ItemFeatureCollectLayoutBinding(@NonNull CollectWriteFeatureView rootView,
      @NonNull CollectWriteFeatureView itemFeatureCollectView) {
    this.rootView = rootView;
    this.itemFeatureCollectView = itemFeatureCollectView;
  }

  @Override
  @NonNull
  public CollectWriteFeatureView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureCollectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_feature_collect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureCollectLayoutBinding bind(@NonNull View rootView) {
    // No lookup is made on rootView, and casting null succeeds in Java, so without this check a
    // null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    CollectWriteFeatureView itemFeatureCollectView = (CollectWriteFeatureView) rootView;

    return new ItemFeatureCollectLayoutBinding((CollectWriteFeatureView) rootView,
        itemFeatureCollectView);
  }
}
