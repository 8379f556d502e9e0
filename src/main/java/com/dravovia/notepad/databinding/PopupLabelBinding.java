/*
 * Binds the popup_label layout: a root LinearLayout with a delete ImageView and two TextViews, one
 * for a name and one for an amount. inflate creates the tree and calls bind on its root. bind
 * looks up the three children in a fixed order and stores the root twice, as rootView and
 * popupLabelLlMain. The first lookup that returns null ends the search, and bind throws with that
 * ID's resource name.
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

public final class PopupLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupLabelImgDelete;

  /**
   * Assigned from the root cast in bind, so this is the same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout popupLabelLlMain;

  @NonNull
  public final TextView popupLabelTvMoney;

  @NonNull
  public final TextView popupLabelTvName;

  private PopupLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView popupLabelImgDelete, @NonNull LinearLayout popupLabelLlMain,
      @NonNull TextView popupLabelTvMoney, @NonNull TextView popupLabelTvName) {
    this.rootView = rootView;
    this.popupLabelImgDelete = popupLabelImgDelete;
    this.popupLabelLlMain = popupLabelLlMain;
    this.popupLabelTvMoney = popupLabelTvMoney;
    this.popupLabelTvName = popupLabelTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root and parent only shapes its
    // LayoutParams. The addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLabelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Order decides which ID an error names. If the money and name views were both absent, only
      // popup_label_tv_money would be reported, because the search stops at the first null.
      id = R.id.popup_label_img_delete;
      ImageView popupLabelImgDelete = rootView.findViewById(id);
      if (popupLabelImgDelete == null) {
        break missingId;
      }

      // Cast after the image lookup and before the text lookups, so a non-LinearLayout root throws
      // ClassCastException only once the image has been found.
      LinearLayout popupLabelLlMain = (LinearLayout) rootView;

      id = R.id.popup_label_tv_money;
      TextView popupLabelTvMoney = rootView.findViewById(id);
      if (popupLabelTvMoney == null) {
        break missingId;
      }

      id = R.id.popup_label_tv_name;
      TextView popupLabelTvName = rootView.findViewById(id);
      if (popupLabelTvName == null) {
        break missingId;
      }

      return new PopupLabelBinding((LinearLayout) rootView, popupLabelImgDelete, popupLabelLlMain,
          popupLabelTvMoney, popupLabelTvName);
    }
    // id still holds the ID of the lookup that broke out of the block; getResourceName turns it
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
