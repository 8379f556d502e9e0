/*
 * Gives typed access to the two views of the dialog_book_revoke_layout resource. Both inflate
 * overloads end in bind, which finds the title text view and the gradient progress view under the
 * root. It either returns one binding holding them or throws an exception naming the first id it
 * could not find.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.LinearGradientProgress;

public final class DialogBookRevokeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView dialogRevokeTvTitle;

  @NonNull
  public final LinearGradientProgress revokeProgress;

  private DialogBookRevokeLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView dialogRevokeTvTitle, @NonNull LinearGradientProgress revokeProgress) {
    this.rootView = rootView;
    this.dialogRevokeTvTitle = dialogRevokeTvTitle;
    this.revokeProgress = revokeProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookRevokeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookRevokeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, while parent still supplies layout params. The root is added afterwards only
    // when asked, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_book_revoke_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookRevokeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first view not
    // found. For example, a present title with a missing revoke_progress sends
    // R.id.revoke_progress to the error message.
    missingId: {
      id = R.id.dialog_revoke_tv_title;
      TextView dialogRevokeTvTitle = rootView.findViewById(id);
      if (dialogRevokeTvTitle == null) {
        break missingId;
      }

      id = R.id.revoke_progress;
      LinearGradientProgress revokeProgress = rootView.findViewById(id);
      if (revokeProgress == null) {
        break missingId;
      }

      return new DialogBookRevokeLayoutBinding((LinearLayoutCompat) rootView, dialogRevokeTvTitle,
          revokeProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
