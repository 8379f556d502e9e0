/*
 * Binds the popup_goods layout: a root LinearLayout with a delete ImageView and a name TextView.
 * inflate creates the tree and passes its root to bind. bind looks up the two child views by ID
 * and reuses the root as popupGoodsLlMain. If either lookup returns null, bind throws with that
 * view's resource name instead of returning a binding.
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

public final class PopupGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupGoodsImgDelete;

  /**
   * Not a child view: bind assigns the root itself here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout popupGoodsLlMain;

  @NonNull
  public final TextView popupGoodsTvName;

  private PopupGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView popupGoodsImgDelete, @NonNull LinearLayout popupGoodsLlMain,
      @NonNull TextView popupGoodsTvName) {
    this.rootView = rootView;
    this.popupGoodsImgDelete = popupGoodsImgDelete;
    this.popupGoodsLlMain = popupGoodsLlMain;
    this.popupGoodsTvName = popupGoodsTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams because attachToRoot is false. That keeps the
    // returned view the layout root for bind, and attaching happens below only when requested.
    View root = inflater.inflate(R.layout.popup_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGoodsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The image is looked up before the text view, so if both were missing, the message would
      // name popup_goods_img_delete only.
      id = R.id.popup_goods_img_delete;
      ImageView popupGoodsImgDelete = rootView.findViewById(id);
      if (popupGoodsImgDelete == null) {
        break missingId;
      }

      // Cast between the two lookups, so a wrong root type throws ClassCastException only when the
      // image lookup has passed.
      LinearLayout popupGoodsLlMain = (LinearLayout) rootView;

      id = R.id.popup_goods_tv_name;
      TextView popupGoodsTvName = rootView.findViewById(id);
      if (popupGoodsTvName == null) {
        break missingId;
      }

      return new PopupGoodsBinding((LinearLayout) rootView, popupGoodsImgDelete, popupGoodsLlMain,
          popupGoodsTvName);
    }
    // Only reached by a break; id holds the ID that returned null, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
