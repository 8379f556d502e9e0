/*
 * Binds the popup_list layout: a root LinearLayout with a CheckBox, a delete-page ImageView, a
 * RecyclerView and two TextViews. inflate builds the tree and passes its root to bind. bind looks
 * up the five children by ID in a fixed order and stops at the first one missing. It then throws
 * with that view's resource name, so a returned binding has every field non-null. Unlike the other
 * list-style popups here, none of the public fields is the root itself.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class PopupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox pageLabelSwitch;

  @NonNull
  public final ImageView popupListImgDeletePage;

  @NonNull
  public final RecyclerView popupListRecycler;

  @NonNull
  public final TextView popupListTvTime;

  @NonNull
  public final TextView popupListTvUpdate;

  /**
   * Private; only bind calls it, after every view has been checked for null.
   */
  private PopupListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox pageLabelSwitch,
      @NonNull ImageView popupListImgDeletePage, @NonNull RecyclerView popupListRecycler,
      @NonNull TextView popupListTvTime, @NonNull TextView popupListTvUpdate) {
    this.rootView = rootView;
    this.pageLabelSwitch = pageLabelSwitch;
    this.popupListImgDeletePage = popupListImgDeletePage;
    this.popupListRecycler = popupListRecycler;
    this.popupListTvTime = popupListTvTime;
    this.popupListTvUpdate = popupListTvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the value passed to bind is the layout root, not the parent.
    // parent only supplies LayoutParams, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order switch, delete image, recycler, time, update. If the recycler and
      // the update text were both missing, the message would name popup_list_recycler, the first
      // failing ID.
      id = R.id.page_label_switch;
      CheckBox pageLabelSwitch = rootView.findViewById(id);
      if (pageLabelSwitch == null) {
        break missingId;
      }

      id = R.id.popup_list_img_deletePage;
      ImageView popupListImgDeletePage = rootView.findViewById(id);
      if (popupListImgDeletePage == null) {
        break missingId;
      }

      id = R.id.popup_list_recycler;
      // findViewById walks the subtree below the root, so the recycler can be nested at any depth.
      // If an ID occurs twice, the first match found is returned.
      RecyclerView popupListRecycler = rootView.findViewById(id);
      if (popupListRecycler == null) {
        break missingId;
      }

      id = R.id.popup_list_tv_time;
      TextView popupListTvTime = rootView.findViewById(id);
      if (popupListTvTime == null) {
        break missingId;
      }

      id = R.id.popup_list_tv_update;
      TextView popupListTvUpdate = rootView.findViewById(id);
      if (popupListTvUpdate == null) {
        break missingId;
      }

      // All five views exist at this point. The root is cast to LinearLayout only now, so a wrong
      // root type throws ClassCastException after the lookups pass.
      return new PopupListBinding((LinearLayout) rootView, pageLabelSwitch, popupListImgDeletePage,
          popupListRecycler, popupListTvTime, popupListTvUpdate);
    }
    // Reached only by a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
