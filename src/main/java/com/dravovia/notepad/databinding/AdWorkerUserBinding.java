/*
 * Binds the ad_worker_user layout: a CheckBox, a MyImageViewRound, a nested LinearLayout and four
 * TextViews under a LinearLayout root, which is exposed both through getRoot and as
 * adWorkerUserClMain. inflate builds the hierarchy and calls bind, which searches the ids in
 * declaration order and throws on the first one absent. Callers create the holder once, then read
 * its fields.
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
import com.dravovia.notepad.view.MyImageViewRound;

public final class AdWorkerUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox adWorkerUserCbChecked;

  /**
   * Refers to the same LinearLayout as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout adWorkerUserClMain;

  @NonNull
  public final MyImageViewRound adWorkerUserImgPhoto;

  /**
   * A nested LinearLayout found by the ad_worker_user_ll_1 id, separate from the root.
   */
  @NonNull
  public final LinearLayout adWorkerUserLl1;

  @NonNull
  public final TextView adWorkerUserTvMoney;

  @NonNull
  public final TextView adWorkerUserTvName;

  @NonNull
  public final TextView adWorkerUserTvStatus;

  @NonNull
  public final TextView adWorkerUserTvTime;

  /**
   * Receives the root twice, as rootView and as adWorkerUserClMain, because bind passes the same
   * cast object for both.
   */
  private AdWorkerUserBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox adWorkerUserCbChecked, @NonNull LinearLayout adWorkerUserClMain,
      @NonNull MyImageViewRound adWorkerUserImgPhoto, @NonNull LinearLayout adWorkerUserLl1,
      @NonNull TextView adWorkerUserTvMoney, @NonNull TextView adWorkerUserTvName,
      @NonNull TextView adWorkerUserTvStatus, @NonNull TextView adWorkerUserTvTime) {
    this.rootView = rootView;
    this.adWorkerUserCbChecked = adWorkerUserCbChecked;
    this.adWorkerUserClMain = adWorkerUserClMain;
    this.adWorkerUserImgPhoto = adWorkerUserImgPhoto;
    this.adWorkerUserLl1 = adWorkerUserLl1;
    this.adWorkerUserTvMoney = adWorkerUserTvMoney;
    this.adWorkerUserTvName = adWorkerUserTvName;
    this.adWorkerUserTvStatus = adWorkerUserTvStatus;
    this.adWorkerUserTvTime = adWorkerUserTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWorkerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWorkerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ad_worker_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWorkerUserBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_worker_user_cb_checked;
      // The CheckBox is looked up before the root cast, so a missing CheckBox is reported by name
      // even when the root is not a LinearLayout.
      CheckBox adWorkerUserCbChecked = rootView.findViewById(id);
      if (adWorkerUserCbChecked == null) {
        break missingId;
      }

      // The main layout is the root view itself.
      LinearLayout adWorkerUserClMain = (LinearLayout) rootView;

      id = R.id.ad_worker_user_img_photo;
      MyImageViewRound adWorkerUserImgPhoto = rootView.findViewById(id);
      if (adWorkerUserImgPhoto == null) {
        break missingId;
      }

      id = R.id.ad_worker_user_ll_1;
      LinearLayout adWorkerUserLl1 = rootView.findViewById(id);
      if (adWorkerUserLl1 == null) {
        break missingId;
      }

      id = R.id.ad_worker_user_tv_money;
      TextView adWorkerUserTvMoney = rootView.findViewById(id);
      if (adWorkerUserTvMoney == null) {
        break missingId;
      }

      id = R.id.ad_worker_user_tv_name;
      TextView adWorkerUserTvName = rootView.findViewById(id);
      if (adWorkerUserTvName == null) {
        break missingId;
      }

      id = R.id.ad_worker_user_tv_status;
      TextView adWorkerUserTvStatus = rootView.findViewById(id);
      if (adWorkerUserTvStatus == null) {
        break missingId;
      }

      id = R.id.ad_worker_user_tv_time;
      TextView adWorkerUserTvTime = rootView.findViewById(id);
      if (adWorkerUserTvTime == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast again here, giving the same object already stored
      // in adWorkerUserClMain.
      return new AdWorkerUserBinding((LinearLayout) rootView, adWorkerUserCbChecked,
          adWorkerUserClMain, adWorkerUserImgPhoto, adWorkerUserLl1, adWorkerUserTvMoney,
          adWorkerUserTvName, adWorkerUserTvStatus, adWorkerUserTvTime);
    }
    // Example: with the CheckBox and photo found but ll_1 missing, id is ad_worker_user_ll_1 and
    // the four TextView lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
