/*
 * Binds the dialog_grid_layout layout, whose root is itself a CustomGridView, so bind needs no
 * child lookups. The inflate overloads produce the view and pass it to bind, which only checks for
 * null and casts.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.CustomGridView;

public final class DialogGridLayoutBinding implements ViewBinding {
  @NonNull
  private final CustomGridView rootView;

  @NonNull
  public final CustomGridView abcgridView;

  private DialogGridLayoutBinding(@NonNull CustomGridView rootView,
      @NonNull CustomGridView abcgridView) {
    this.rootView = rootView;
    this.abcgridView = abcgridView;
  }

  @Override
  @NonNull
  public CustomGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check the binding would be built with null
    // fields despite their NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The grid and the root are the same object, so both fields refer to one view; the cast fails
    // if the layout root is not a CustomGridView.
    CustomGridView abcgridView = (CustomGridView) rootView;

    return new DialogGridLayoutBinding((CustomGridView) rootView, abcgridView);
  }
}
