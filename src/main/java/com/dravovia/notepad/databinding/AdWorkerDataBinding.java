/*
 * Binds the ad_worker_data layout: a RecyclerView and three TextViews held under a
 * ConstraintLayout root. inflate builds the hierarchy, and bind resolves each id once and returns
 * a holder whose final fields the caller then fills.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class AdWorkerDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; nothing in this class sets the RecyclerView's adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView adWorkerDataRecyclerData;

  @NonNull
  public final TextView adWorkerDataTvExplain;

  @NonNull
  public final TextView adWorkerDataTvMoney;

  @NonNull
  public final TextView adWorkerDataTvName;

  private AdWorkerDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView adWorkerDataRecyclerData, @NonNull TextView adWorkerDataTvExplain,
      @NonNull TextView adWorkerDataTvMoney, @NonNull TextView adWorkerDataTvName) {
    this.rootView = rootView;
    this.adWorkerDataRecyclerData = adWorkerDataRecyclerData;
    this.adWorkerDataTvExplain = adWorkerDataTvExplain;
    this.adWorkerDataTvMoney = adWorkerDataTvMoney;
    this.adWorkerDataTvName = adWorkerDataTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWorkerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWorkerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; the view joins the parent only through
    // the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_worker_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWorkerDataBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_worker_data_recycler_data;
      // findViewById infers RecyclerView from the assignment, so a view under this id that is not
      // a RecyclerView fails with ClassCastException.
      RecyclerView adWorkerDataRecyclerData = rootView.findViewById(id);
      if (adWorkerDataRecyclerData == null) {
        break missingId;
      }

      id = R.id.ad_worker_data_tv_explain;
      TextView adWorkerDataTvExplain = rootView.findViewById(id);
      if (adWorkerDataTvExplain == null) {
        break missingId;
      }

      id = R.id.ad_worker_data_tv_money;
      TextView adWorkerDataTvMoney = rootView.findViewById(id);
      if (adWorkerDataTvMoney == null) {
        break missingId;
      }

      id = R.id.ad_worker_data_tv_name;
      TextView adWorkerDataTvName = rootView.findViewById(id);
      if (adWorkerDataTvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AdWorkerDataBinding((ConstraintLayout) rootView, adWorkerDataRecyclerData,
          adWorkerDataTvExplain, adWorkerDataTvMoney, adWorkerDataTvName);
    }
    // Example: with the RecyclerView found but tv_explain missing, id is ad_worker_data_tv_explain
    // and the money and name lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
