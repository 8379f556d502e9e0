/*
 * Binds the ad_work_user2 layout, collecting eight child views (three TextViews, a CheckBox, a
 * MyImageViewRound and three plain Views) into final fields under a ConstraintLayout root. inflate
 * creates the hierarchy and hands it to bind. bind resolves every id in declaration order and
 * builds the holder only when all eight exist; otherwise it throws naming the first missing one.
 * Callers keep the returned object and read its fields directly.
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
import com.dravovia.notepad.view.MyImageViewRound;

public final class AdWorkUser2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the ad_work_uer_end_view_line id, so that id must be present in this layout alongside
   * its own ad_work_user ids.
   */
  @NonNull
  public final View adWorkUerEndViewLine;

  @NonNull
  public final CheckBox adWorkUserCbChecked;

  @NonNull
  public final MyImageViewRound adWorkUserImgPhoto;

  @NonNull
  public final TextView adWorkUserTvMoney;

  @NonNull
  public final TextView adWorkUserTvName;

  @NonNull
  public final TextView adWorkUserTvTime;

  /**
   * Typed only as View, so a view of any class under this id is accepted without a cast failure;
   * the same holds for adWorkUserView2.
   */
  @NonNull
  public final View adWorkUserView1;

  @NonNull
  public final View adWorkUserView2;

  private AdWorkUser2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View adWorkUerEndViewLine, @NonNull CheckBox adWorkUserCbChecked,
      @NonNull MyImageViewRound adWorkUserImgPhoto, @NonNull TextView adWorkUserTvMoney,
      @NonNull TextView adWorkUserTvName, @NonNull TextView adWorkUserTvTime,
      @NonNull View adWorkUserView1, @NonNull View adWorkUserView2) {
    this.rootView = rootView;
    this.adWorkUerEndViewLine = adWorkUerEndViewLine;
    this.adWorkUserCbChecked = adWorkUserCbChecked;
    this.adWorkUserImgPhoto = adWorkUserImgPhoto;
    this.adWorkUserTvMoney = adWorkUserTvMoney;
    this.adWorkUserTvName = adWorkUserTvName;
    this.adWorkUserTvTime = adWorkUserTvTime;
    this.adWorkUserView1 = adWorkUserView1;
    this.adWorkUserView2 = adWorkUserView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWorkUser2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so adding getRoot to a container falls to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWorkUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent acts only through addView after inflation, so the inflater itself never
    // attaches the view.
    View root = inflater.inflate(R.layout.ad_work_user2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWorkUser2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // with id still set.
    missingId: {
      id = R.id.ad_work_uer_end_view_line;
      View adWorkUerEndViewLine = rootView.findViewById(id);
      if (adWorkUerEndViewLine == null) {
        break missingId;
      }

      id = R.id.ad_work_user_cb_checked;
      CheckBox adWorkUserCbChecked = rootView.findViewById(id);
      if (adWorkUserCbChecked == null) {
        break missingId;
      }

      id = R.id.ad_work_user_img_photo;
      MyImageViewRound adWorkUserImgPhoto = rootView.findViewById(id);
      if (adWorkUserImgPhoto == null) {
        break missingId;
      }

      id = R.id.ad_work_user_tv_money;
      TextView adWorkUserTvMoney = rootView.findViewById(id);
      if (adWorkUserTvMoney == null) {
        break missingId;
      }

      id = R.id.ad_work_user_tv_name;
      TextView adWorkUserTvName = rootView.findViewById(id);
      if (adWorkUserTvName == null) {
        break missingId;
      }

      id = R.id.ad_work_user_tv_time;
      TextView adWorkUserTvTime = rootView.findViewById(id);
      if (adWorkUserTvTime == null) {
        break missingId;
      }

      id = R.id.ad_work_user_view1;
      View adWorkUserView1 = rootView.findViewById(id);
      if (adWorkUserView1 == null) {
        break missingId;
      }

      id = R.id.ad_work_user_view2;
      View adWorkUserView2 = rootView.findViewById(id);
      if (adWorkUserView2 == null) {
        break missingId;
      }

      // Reaching here means all eight lookups returned non-null, matching the @NonNull contract on
      // every constructor parameter.
      return new AdWorkUser2Binding((ConstraintLayout) rootView, adWorkUerEndViewLine,
          adWorkUserCbChecked, adWorkUserImgPhoto, adWorkUserTvMoney, adWorkUserTvName,
          adWorkUserTvTime, adWorkUserView1, adWorkUserView2);
    }
    // Example: if the photo view is absent, the line view and CheckBox have been found but id
    // equals ad_work_user_img_photo, so the message names that id and the remaining five lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
