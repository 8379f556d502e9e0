/*
 * Binds the ad_work_uer_end layout: a CheckBox, a HeaderRecyclerView and a TextView found by id,
 * plus the root ConstraintLayout exposed a second time as adWorkUerEndClMain. Callers inflate or
 * bind, then use getRoot to place the layout. bind either returns a fully populated holder or
 * throws naming the first view it could not find.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class AdWorkUerEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox adWorkUerEndCbMoney;

  /**
   * Same object as rootView, so any change made through either field affects the one view.
   */
  @NonNull
  public final ConstraintLayout adWorkUerEndClMain;

  @NonNull
  public final HeaderRecyclerView adWorkUerEndRecycler;

  @NonNull
  public final TextView adWorkUerEndTvTime;

  private AdWorkUerEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox adWorkUerEndCbMoney, @NonNull ConstraintLayout adWorkUerEndClMain,
      @NonNull HeaderRecyclerView adWorkUerEndRecycler, @NonNull TextView adWorkUerEndTvTime) {
    this.rootView = rootView;
    this.adWorkUerEndCbMoney = adWorkUerEndCbMoney;
    this.adWorkUerEndClMain = adWorkUerEndClMain;
    this.adWorkUerEndRecycler = adWorkUerEndRecycler;
    this.adWorkUerEndTvTime = adWorkUerEndTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWorkUerEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWorkUerEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.ad_work_uer_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWorkUerEndBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_work_uer_end_cb_money;
      // findViewById casts to the declared type, so a view with this id that is not a CheckBox
      // throws ClassCastException rather than giving null.
      CheckBox adWorkUerEndCbMoney = rootView.findViewById(id);
      if (adWorkUerEndCbMoney == null) {
        break missingId;
      }

      // The main layout is the root view itself.
      ConstraintLayout adWorkUerEndClMain = (ConstraintLayout) rootView;

      id = R.id.ad_work_uer_end_recycler;
      HeaderRecyclerView adWorkUerEndRecycler = rootView.findViewById(id);
      if (adWorkUerEndRecycler == null) {
        break missingId;
      }

      id = R.id.ad_work_uer_end_tv_time;
      TextView adWorkUerEndTvTime = rootView.findViewById(id);
      if (adWorkUerEndTvTime == null) {
        break missingId;
      }

      return new AdWorkUerEndBinding((ConstraintLayout) rootView, adWorkUerEndCbMoney,
          adWorkUerEndClMain, adWorkUerEndRecycler, adWorkUerEndTvTime);
    }
    // Only reached via break, so id names the lookup that failed; the root cast above needs no id
    // because it cannot yield null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
