/*
 * Wraps the views of the a_login layout: a scan-code image and its container, the checkbtn image,
 * and the privacy and tip texts, each exposed as a typed field so callers need no repeated
 * lookups. Callers either inflate the layout, which then binds the new tree, or pass an existing
 * tree to bind. Both routes end in the private constructor, which only stores references. bind
 * checks the required ids in a fixed order and throws at the first one it cannot find, so an
 * instance exists only when all five views were found.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

/**
 * A view Binding类
 */
public final class ALoginBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it was given to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aLoginImgScanCode;

  @NonNull
  public final LinearLayout aLoginLlScanCode;

  @NonNull
  public final ImageView checkbtn;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView tip;

  private ALoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView aLoginImgScanCode,
      @NonNull LinearLayout aLoginLlScanCode, @NonNull ImageView checkbtn,
      @NonNull TextView privacy, @NonNull TextView tip) {
    this.rootView = rootView;
    this.aLoginImgScanCode = aLoginImgScanCode;
    this.aLoginLlScanCode = aLoginLlScanCode;
    this.checkbtn = checkbtn;
    this.privacy = privacy;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the root detached, leaving attachment to the caller's flag below.
    View root = inflater.inflate(R.layout.a_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.a_login_img_scanCode;
      ImageView aLoginImgScanCode = rootView.findViewById(id);
      if (aLoginImgScanCode == null) {
        break missingId;
      }

      id = R.id.a_login_ll_scanCode;
      LinearLayout aLoginLlScanCode = rootView.findViewById(id);
      if (aLoginLlScanCode == null) {
        break missingId;
      }

      id = R.id.checkbtn;
      ImageView checkbtn = rootView.findViewById(id);
      if (checkbtn == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new ALoginBinding((LinearLayout) rootView, aLoginImgScanCode, aLoginLlScanCode,
          checkbtn, privacy, tip);
    }
    // Reached only through a break, with id still holding the last lookup tried; for example, if
    // only tip is absent this yields a name of the form package:id/tip, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
