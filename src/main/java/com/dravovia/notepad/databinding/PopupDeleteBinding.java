/*
 * Binds the popup_delete layout: inflate builds the tree, and bind checks that the ImageView
 * popup_delete_img_delete exists under the root ConstraintLayout before wrapping both in a holder
 * whose fields are non-null.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class PopupDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView popupDeleteImgDelete;

  private PopupDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView popupDeleteImgDelete) {
    this.rootView = rootView;
    this.popupDeleteImgDelete = popupDeleteImgDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching it is left to
    // the addView below, so bind never receives the parent.
    View root = inflater.inflate(R.layout.popup_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The only required view. If it is missing, id already holds its ID, so the error message
      // can name it.
      id = R.id.popup_delete_img_delete;
      ImageView popupDeleteImgDelete = rootView.findViewById(id);
      if (popupDeleteImgDelete == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the lookup succeeds; any other root type
      // throws ClassCastException.
      return new PopupDeleteBinding((ConstraintLayout) rootView, popupDeleteImgDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
