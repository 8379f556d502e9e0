/*
 * Gives typed access to the five required views of the a_log_manager layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind, which looks up each id in a
 * fixed order and builds the private instance only if all five exist. The first absent id ends the
 * lookups and is thrown as a NullPointerException carrying its resource name.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class ALogManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox aLogManagerCbDataType;

  @NonNull
  public final CheckBox aLogManagerCbUser;

  @NonNull
  public final HeaderRecyclerView aLogManagerRecycler;

  @NonNull
  public final TextView aLogManagerTvClear;

  @NonNull
  public final TextView aLogTvType;

  private ALogManagerBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox aLogManagerCbDataType, @NonNull CheckBox aLogManagerCbUser,
      @NonNull HeaderRecyclerView aLogManagerRecycler, @NonNull TextView aLogManagerTvClear,
      @NonNull TextView aLogTvType) {
    this.rootView = rootView;
    this.aLogManagerCbDataType = aLogManagerCbDataType;
    this.aLogManagerCbUser = aLogManagerCbUser;
    this.aLogManagerRecycler = aLogManagerRecycler;
    this.aLogManagerTvClear = aLogManagerTvClear;
    this.aLogTvType = aLogTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALogManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALogManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind expects.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.a_log_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALogManagerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // For example, if only a_log_tv_type is missing, the four earlier lookups succeed and id still
    // holds R.id.a_log_tv_type when the block is left.
    missingId: {
      id = R.id.a_log_manager_cb_dataType;
      CheckBox aLogManagerCbDataType = rootView.findViewById(id);
      if (aLogManagerCbDataType == null) {
        break missingId;
      }

      id = R.id.a_log_manager_cb_user;
      CheckBox aLogManagerCbUser = rootView.findViewById(id);
      if (aLogManagerCbUser == null) {
        break missingId;
      }

      id = R.id.a_log_manager_recycler;
      HeaderRecyclerView aLogManagerRecycler = rootView.findViewById(id);
      if (aLogManagerRecycler == null) {
        break missingId;
      }

      id = R.id.a_log_manager_tv_clear;
      TextView aLogManagerTvClear = rootView.findViewById(id);
      if (aLogManagerTvClear == null) {
        break missingId;
      }

      id = R.id.a_log_tv_type;
      TextView aLogTvType = rootView.findViewById(id);
      if (aLogTvType == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups pass, so a root of another class
      // throws ClassCastException here.
      return new ALogManagerBinding((LinearLayout) rootView, aLogManagerCbDataType, aLogManagerCbUser,
          aLogManagerRecycler, aLogManagerTvClear, aLogTvType);
    }
    // The resource name gives the full package:type/entry form of the missing id, making the
    // failing view identifiable without the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
