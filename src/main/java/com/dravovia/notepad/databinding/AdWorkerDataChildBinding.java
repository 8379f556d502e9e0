/*
 * Binds the ad_worker_data_child layout, a LinearLayout root holding a money TextView and a name
 * TextView. inflate creates the row and passes it to bind, which returns the holder only when both
 * ids are found and otherwise throws naming the missing one.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class AdWorkerDataChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adWorkerDataChildTvMoney;

  @NonNull
  public final TextView adWorkerDataChildTvName;

  private AdWorkerDataChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adWorkerDataChildTvMoney, @NonNull TextView adWorkerDataChildTvName) {
    this.rootView = rootView;
    this.adWorkerDataChildTvMoney = adWorkerDataChildTvMoney;
    this.adWorkerDataChildTvName = adWorkerDataChildTvName;
  }

  /**
   * Returns LinearLayout, narrowing ViewBinding's View return type, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWorkerDataChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWorkerDataChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attachment happens solely through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ad_worker_data_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWorkerDataChildBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_worker_data_child_tv_money;
      TextView adWorkerDataChildTvMoney = rootView.findViewById(id);
      if (adWorkerDataChildTvMoney == null) {
        break missingId;
      }

      id = R.id.ad_worker_data_child_tv_name;
      TextView adWorkerDataChildTvName = rootView.findViewById(id);
      if (adWorkerDataChildTvName == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast needs the root to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new AdWorkerDataChildBinding((LinearLayout) rootView, adWorkerDataChildTvMoney,
          adWorkerDataChildTvName);
    }
    // If tv_money is missing, id is ad_worker_data_child_tv_money and tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
