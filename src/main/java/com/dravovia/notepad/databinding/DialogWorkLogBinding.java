/*
 * Holds typed references to the four child views of the dialog_work_log layout and to its
 * LinearLayout root. Either inflate overload builds the view tree and passes its root to bind,
 * which can also wrap a tree inflated elsewhere. All fields are final and set once in the private
 * constructor, so a binding always refers to one tree.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class DialogWorkLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderRecyclerView dialogWorkLogRecycler;

  @NonNull
  public final TextView dialogWorkLogTvHint;

  @NonNull
  public final TextView dialogWorkLogTvTime;

  @NonNull
  public final TextView dialogWorkLogTvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded and no field can
   * be null.
   */
  private DialogWorkLogBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderRecyclerView dialogWorkLogRecycler, @NonNull TextView dialogWorkLogTvHint,
      @NonNull TextView dialogWorkLogTvTime, @NonNull TextView dialogWorkLogTvTitle) {
    this.rootView = rootView;
    this.dialogWorkLogRecycler = dialogWorkLogRecycler;
    this.dialogWorkLogTvHint = dialogWorkLogTvHint;
    this.dialogWorkLogTvTime = dialogWorkLogTvTime;
    this.dialogWorkLogTvTitle = dialogWorkLogTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root's layout attributes be resolved against it, while attaching is
   * left to the addView below. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static DialogWorkLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_work_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Any break out of this block skips the constructor call and lands on the throw, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.dialog_work_log_recycler;
      HeaderRecyclerView dialogWorkLogRecycler = rootView.findViewById(id);
      if (dialogWorkLogRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_work_log_tv_hint;
      TextView dialogWorkLogTvHint = rootView.findViewById(id);
      if (dialogWorkLogTvHint == null) {
        break missingId;
      }

      id = R.id.dialog_work_log_tv_time;
      TextView dialogWorkLogTvTime = rootView.findViewById(id);
      if (dialogWorkLogTvTime == null) {
        break missingId;
      }

      // Example: if only this lookup fails, id holds R.id.dialog_work_log_tv_title and the
      // exception names that resource.
      id = R.id.dialog_work_log_tv_title;
      TextView dialogWorkLogTvTitle = rootView.findViewById(id);
      if (dialogWorkLogTvTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root class
      // throws ClassCastException here.
      return new DialogWorkLogBinding((LinearLayout) rootView, dialogWorkLogRecycler,
          dialogWorkLogTvHint, dialogWorkLogTvTime, dialogWorkLogTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
