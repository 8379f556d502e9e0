/*
 * Holds typed references to the four TextViews of the ad_work_money_in layout, so callers look
 * them up once instead of searching the tree repeatedly. Both inflate overloads end in bind, which
 * finds each view under the root and either builds the holder or throws naming the first missing
 * id. A caller inflates or binds first, then places getRoot in its hierarchy and writes to the
 * fields.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class AdWorkMoneyInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adWorkMoneyInTvMoney;

  @NonNull
  public final TextView adWorkMoneyInTvMoneyType;

  @NonNull
  public final TextView adWorkMoneyInTvOperationType;

  @NonNull
  public final TextView adWorkMoneyInTvTime;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AdWorkMoneyInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adWorkMoneyInTvMoney, @NonNull TextView adWorkMoneyInTvMoneyType,
      @NonNull TextView adWorkMoneyInTvOperationType, @NonNull TextView adWorkMoneyInTvTime) {
    this.rootView = rootView;
    this.adWorkMoneyInTvMoney = adWorkMoneyInTvMoney;
    this.adWorkMoneyInTvMoneyType = adWorkMoneyInTvMoneyType;
    this.adWorkMoneyInTvOperationType = adWorkMoneyInTvOperationType;
    this.adWorkMoneyInTvTime = adWorkMoneyInTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWorkMoneyInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWorkMoneyInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params; attaching happens solely in
    // the addView check below, never inside the inflater.
    View root = inflater.inflate(R.layout.ad_work_money_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWorkMoneyInBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_work_money_in_tv_money;
      TextView adWorkMoneyInTvMoney = rootView.findViewById(id);
      if (adWorkMoneyInTvMoney == null) {
        break missingId;
      }

      id = R.id.ad_work_money_in_tv_moneyType;
      TextView adWorkMoneyInTvMoneyType = rootView.findViewById(id);
      if (adWorkMoneyInTvMoneyType == null) {
        break missingId;
      }

      id = R.id.ad_work_money_in_tv_operationType;
      TextView adWorkMoneyInTvOperationType = rootView.findViewById(id);
      if (adWorkMoneyInTvOperationType == null) {
        break missingId;
      }

      id = R.id.ad_work_money_in_tv_time;
      TextView adWorkMoneyInTvTime = rootView.findViewById(id);
      if (adWorkMoneyInTvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdWorkMoneyInBinding((ConstraintLayout) rootView, adWorkMoneyInTvMoney,
          adWorkMoneyInTvMoneyType, adWorkMoneyInTvOperationType, adWorkMoneyInTvTime);
    }
    // Reached only through a break, so id holds the first failed lookup: with tv_money found but
    // tv_moneyType missing, id is ad_work_money_in_tv_moneyType and the last two views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
