/*
 * Binds the CheckBox and EditText of the includ_password layout, under a LinearLayout root, to
 * public final fields. inflate inflates the layout, optionally attaches it to parent, and hands
 * the root to bind. bind finds both children by id and throws, naming the first one missing, if
 * either is absent.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class IncludPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox includePasswordCbShow;

  @NonNull
  public final EditText includePasswordEdtPassword;

  /**
   * Private, so bind is the only way to build one, and bind guarantees that both children are
   * non-null.
   */
  private IncludPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox includePasswordCbShow, @NonNull EditText includePasswordEdtPassword) {
    this.rootView = rootView;
    this.includePasswordCbShow = includePasswordCbShow;
    this.includePasswordEdtPassword = includePasswordEdtPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the result detached with no parent layout params; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static IncludPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned for bind; parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.includ_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The CheckBox is checked before the EditText, so if both are missing the message names
      // include_password_cb_show.
      id = R.id.include_password_cb_show;
      CheckBox includePasswordCbShow = rootView.findViewById(id);
      if (includePasswordCbShow == null) {
        break missingId;
      }

      id = R.id.include_password_edt_password;
      EditText includePasswordEdtPassword = rootView.findViewById(id);
      if (includePasswordEdtPassword == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new IncludPasswordBinding((LinearLayout) rootView, includePasswordCbShow,
          includePasswordEdtPassword);
    }
    // getResourceName converts the failed numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
