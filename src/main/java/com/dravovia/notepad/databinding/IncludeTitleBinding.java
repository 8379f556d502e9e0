/*
 * Binds a title bar laid out in a ConstraintLayout, with image views on the left and right and
 * text views on the left, centre and right. The inflate methods inflate the tree and pass it to
 * bind, and callers may also call bind on an existing root. bind checks the five children in a
 * fixed order and constructs the object only when all are present. Otherwise it throws with the
 * resource name of the first absent child.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView includeTitleImgLeft;

  @NonNull
  public final ImageView includeTitleImgRight;

  @NonNull
  public final TextView includeTitleTvCenter;

  @NonNull
  public final TextView includeTitleTvLeft;

  @NonNull
  public final TextView includeTitleTvRight;

  /**
   * Private, with bind as its only caller, so no argument reaching it is null.
   */
  private IncludeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView includeTitleImgLeft, @NonNull ImageView includeTitleImgRight,
      @NonNull TextView includeTitleTvCenter, @NonNull TextView includeTitleTvLeft,
      @NonNull TextView includeTitleTvRight) {
    this.rootView = rootView;
    this.includeTitleImgLeft = includeTitleImgLeft;
    this.includeTitleImgRight = includeTitleImgRight;
    this.includeTitleTvCenter = includeTitleTvCenter;
    this.includeTitleTvLeft = includeTitleTvLeft;
    this.includeTitleTvRight = includeTitleTvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is a free-standing root the caller must add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; actual attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its resource name.
    int id;
    // The order is left image, right image, centre text, left text, right text. With only the two
    // text views on the sides missing, the message names include_title_tv_left, the first of them
    // reached.
    missingId: {
      id = R.id.include_title_img_left;
      ImageView includeTitleImgLeft = rootView.findViewById(id);
      if (includeTitleImgLeft == null) {
        break missingId;
      }

      id = R.id.include_title_img_right;
      ImageView includeTitleImgRight = rootView.findViewById(id);
      if (includeTitleImgRight == null) {
        break missingId;
      }

      id = R.id.include_title_tv_center;
      TextView includeTitleTvCenter = rootView.findViewById(id);
      if (includeTitleTvCenter == null) {
        break missingId;
      }

      id = R.id.include_title_tv_left;
      TextView includeTitleTvLeft = rootView.findViewById(id);
      if (includeTitleTvLeft == null) {
        break missingId;
      }

      id = R.id.include_title_tv_right;
      TextView includeTitleTvRight = rootView.findViewById(id);
      if (includeTitleTvRight == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast, which is reached only after all
      // lookups succeed.
      return new IncludeTitleBinding((ConstraintLayout) rootView, includeTitleImgLeft,
          includeTitleImgRight, includeTitleTvCenter, includeTitleTvLeft, includeTitleTvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
