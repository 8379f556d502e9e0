/*
 * Collects typed references to the views of the a_personal_center layout: a round photo view, a
 * list, and text views for device id, device number, expire time, name, pay and worker pattern.
 * Both inflate overloads end in bind. bind finds eight ids in a fixed order and throws naming the
 * first id that is absent; otherwise it passes the references to the private constructor, and
 * getRoot returns the outer layout.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyImageViewRound;

/**
 * A view Binding类
 */
public final class APersonalCenterBinding implements ViewBinding {
  /**
   * Root of the tree; bind's cast to LinearLayout means the layout must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app's own round image view class; the view with this id must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyImageViewRound aPersonalCenterImgPhoto;

  @NonNull
  public final RecyclerView aPersonalCenterRecycler;

  @NonNull
  public final TextView aPersonalCenterTvDeviceID;

  @NonNull
  public final TextView aPersonalCenterTvDeviceNumber;

  @NonNull
  public final TextView aPersonalCenterTvExpireTime;

  @NonNull
  public final TextView aPersonalCenterTvName;

  @NonNull
  public final TextView aPersonalCenterTvPay;

  @NonNull
  public final TextView aPersonalCenterTvWorkerPattern;

  /**
   * Only bind calls this, after all eight lookups have succeeded, so each field holds a found
   * view.
   */
  private APersonalCenterBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageViewRound aPersonalCenterImgPhoto,
      @NonNull RecyclerView aPersonalCenterRecycler, @NonNull TextView aPersonalCenterTvDeviceID,
      @NonNull TextView aPersonalCenterTvDeviceNumber, @NonNull TextView aPersonalCenterTvExpireTime,
      @NonNull TextView aPersonalCenterTvName, @NonNull TextView aPersonalCenterTvPay,
      @NonNull TextView aPersonalCenterTvWorkerPattern) {
    this.rootView = rootView;
    this.aPersonalCenterImgPhoto = aPersonalCenterImgPhoto;
    this.aPersonalCenterRecycler = aPersonalCenterRecycler;
    this.aPersonalCenterTvDeviceID = aPersonalCenterTvDeviceID;
    this.aPersonalCenterTvDeviceNumber = aPersonalCenterTvDeviceNumber;
    this.aPersonalCenterTvExpireTime = aPersonalCenterTvExpireTime;
    this.aPersonalCenterTvName = aPersonalCenterTvName;
    this.aPersonalCenterTvPay = aPersonalCenterTvPay;
    this.aPersonalCenterTvWorkerPattern = aPersonalCenterTvWorkerPattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; false defers attaching to the flag below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.a_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APersonalCenterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order, so if several ids are missing the message names the earliest;
    // for example, with name and pay both absent it names a_personal_center_tv_name.
    missingId: {
      id = R.id.a_personal_center_img_photo;
      MyImageViewRound aPersonalCenterImgPhoto = rootView.findViewById(id);
      if (aPersonalCenterImgPhoto == null) {
        break missingId;
      }

      id = R.id.a_personal_center_recycler;
      RecyclerView aPersonalCenterRecycler = rootView.findViewById(id);
      if (aPersonalCenterRecycler == null) {
        break missingId;
      }

      id = R.id.a_personal_center_tv_deviceID;
      TextView aPersonalCenterTvDeviceID = rootView.findViewById(id);
      if (aPersonalCenterTvDeviceID == null) {
        break missingId;
      }

      id = R.id.a_personal_center_tv_deviceNumber;
      TextView aPersonalCenterTvDeviceNumber = rootView.findViewById(id);
      if (aPersonalCenterTvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.a_personal_center_tv_expire_time;
      TextView aPersonalCenterTvExpireTime = rootView.findViewById(id);
      if (aPersonalCenterTvExpireTime == null) {
        break missingId;
      }

      id = R.id.a_personal_center_tv_name;
      TextView aPersonalCenterTvName = rootView.findViewById(id);
      if (aPersonalCenterTvName == null) {
        break missingId;
      }

      id = R.id.a_personal_center_tv_pay;
      TextView aPersonalCenterTvPay = rootView.findViewById(id);
      if (aPersonalCenterTvPay == null) {
        break missingId;
      }

      id = R.id.a_personal_center_tv_workerPattern;
      TextView aPersonalCenterTvWorkerPattern = rootView.findViewById(id);
      if (aPersonalCenterTvWorkerPattern == null) {
        break missingId;
      }

      // All eight views were found; construction stores them without further checks.
      return new APersonalCenterBinding((LinearLayout) rootView, aPersonalCenterImgPhoto,
          aPersonalCenterRecycler, aPersonalCenterTvDeviceID, aPersonalCenterTvDeviceNumber,
          aPersonalCenterTvExpireTime, aPersonalCenterTvName, aPersonalCenterTvPay,
          aPersonalCenterTvWorkerPattern);
    }
    // id still holds the failed lookup, which is turned into a package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
