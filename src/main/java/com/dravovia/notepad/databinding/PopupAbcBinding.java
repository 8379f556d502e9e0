/*
 * Binds the popup_abc layout, whose root LinearLayout holds a CustomGridView. inflate creates the
 * tree and hands its root to bind, which finds the grid by ID and builds the holder, or throws if
 * the grid is absent.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.CustomGridView;

public final class PopupAbcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomGridView abcgridView;

  /**
   * Set from the same cast as rootView, so this field and getRoot() return one object.
   */
  @NonNull
  public final LinearLayout root;

  private PopupAbcBinding(@NonNull LinearLayout rootView, @NonNull CustomGridView abcgridView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.abcgridView = abcgridView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAbcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAbcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. parent only
    // supplies layout parameters, and the addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.popup_abc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAbcBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.abcgridView;
      CustomGridView abcgridView = rootView.findViewById(id);
      if (abcgridView == null) {
        break missingId;
      }

      // This cast comes after the grid lookup, so a missing grid is reported before a root of the
      // wrong type could throw ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new PopupAbcBinding((LinearLayout) rootView, abcgridView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
