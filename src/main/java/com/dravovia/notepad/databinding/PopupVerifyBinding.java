/*
 * Binds the popup_verify layout: a root LinearLayout with an add ImageView, a
 * SwipeMenuRecyclerView list and an empty-state TextView. inflate creates the tree and hands its
 * root to bind. bind finds the three children in a fixed order and throws at the first one
 * missing, naming its resource. A returned binding therefore has all three fields non-null.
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class PopupVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupVerifyImgAdd;

  @NonNull
  public final SwipeMenuRecyclerView popupVerifyRecycler;

  @NonNull
  public final TextView popupVerifyTvEmpty;

  private PopupVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView popupVerifyImgAdd, @NonNull SwipeMenuRecyclerView popupVerifyRecycler,
      @NonNull TextView popupVerifyTvEmpty) {
    this.rootView = rootView;
    this.popupVerifyImgAdd = popupVerifyImgAdd;
    this.popupVerifyRecycler = popupVerifyRecycler;
    this.popupVerifyTvEmpty = popupVerifyTvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the layout root, which bind
    // needs. Attaching to parent happens below only if requested.
    View root = inflater.inflate(R.layout.popup_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVerifyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked first, so if every view were missing, the message would name popup_verify_img_add.
      id = R.id.popup_verify_img_add;
      ImageView popupVerifyImgAdd = rootView.findViewById(id);
      if (popupVerifyImgAdd == null) {
        break missingId;
      }

      id = R.id.popup_verify_recycler;
      // findViewById is generic, so the result is cast to SwipeMenuRecyclerView on assignment. A
      // view with this ID but another type throws ClassCastException here instead of returning
      // null.
      SwipeMenuRecyclerView popupVerifyRecycler = rootView.findViewById(id);
      if (popupVerifyRecycler == null) {
        break missingId;
      }

      id = R.id.popup_verify_tv_empty;
      TextView popupVerifyTvEmpty = rootView.findViewById(id);
      if (popupVerifyTvEmpty == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed; a root of another type
      // throws ClassCastException.
      return new PopupVerifyBinding((LinearLayout) rootView, popupVerifyImgAdd,
          popupVerifyRecycler, popupVerifyTvEmpty);
    }
    // id holds the ID whose lookup returned null, and the exception message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
