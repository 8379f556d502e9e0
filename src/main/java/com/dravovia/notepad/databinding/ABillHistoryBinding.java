/*
 * Holds typed references to the five named views of the a_bill_history layout plus its
 * LinearLayout root. The inflate methods inflate that layout without attaching it, add it to the
 * parent only when asked, then hand the root to bind. bind looks up each view by id and builds the
 * holder, and getRoot returns the root.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class ABillHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aBillHistoryEdtFind;

  @NonNull
  public final ImageView aBillHistoryImgFind;

  @NonNull
  public final HeaderRecyclerView aBillHistoryRecycler;

  @NonNull
  public final SwipeRefreshLayout aBillHistoryRefresh;

  @NonNull
  public final TextView aBillHistoryTvTime;

  private ABillHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aBillHistoryEdtFind, @NonNull ImageView aBillHistoryImgFind,
      @NonNull HeaderRecyclerView aBillHistoryRecycler,
      @NonNull SwipeRefreshLayout aBillHistoryRefresh, @NonNull TextView aBillHistoryTvTime) {
    this.rootView = rootView;
    this.aBillHistoryEdtFind = aBillHistoryEdtFind;
    this.aBillHistoryImgFind = aBillHistoryImgFind;
    this.aBillHistoryRecycler = aBillHistoryRecycler;
    this.aBillHistoryRefresh = aBillHistoryRefresh;
    this.aBillHistoryTvTime = aBillHistoryTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ABillHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ABillHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. The root is
    // added afterwards only when requested, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.a_bill_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ABillHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first view not found in the
    // order listed. Any break skips the constructor.
    missingId: {
      id = R.id.a_bill_history_edt_find;
      EditText aBillHistoryEdtFind = rootView.findViewById(id);
      if (aBillHistoryEdtFind == null) {
        break missingId;
      }

      id = R.id.a_bill_history_img_find;
      ImageView aBillHistoryImgFind = rootView.findViewById(id);
      if (aBillHistoryImgFind == null) {
        break missingId;
      }

      id = R.id.a_bill_history_recycler;
      HeaderRecyclerView aBillHistoryRecycler = rootView.findViewById(id);
      if (aBillHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.a_bill_history_refresh;
      SwipeRefreshLayout aBillHistoryRefresh = rootView.findViewById(id);
      if (aBillHistoryRefresh == null) {
        break missingId;
      }

      id = R.id.a_bill_history_tv_time;
      TextView aBillHistoryTvTime = rootView.findViewById(id);
      if (aBillHistoryTvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // instead.
      return new ABillHistoryBinding((LinearLayout) rootView, aBillHistoryEdtFind,
          aBillHistoryImgFind, aBillHistoryRecycler, aBillHistoryRefresh, aBillHistoryTvTime);
    }
    // The id is turned into its full resource name for the message, so a missing
    // a_bill_history_recycler view is reported by that name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
