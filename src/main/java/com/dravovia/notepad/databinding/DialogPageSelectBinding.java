/*
 * Binds the dialog_page_select layout to final public fields. Its LinearLayout root holds two
 * buttons, a RecyclerView and two TextViews. inflate creates the tree and passes the root to bind,
 * which fetches each view by id in a fixed order. The binding exists only when all five were
 * found; otherwise a NullPointerException names the first missing id. The RecyclerView is handed
 * out as found, with adapter and layout manager left to the caller.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogPageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogPageSelectBtnCancel;

  @NonNull
  public final Button dialogPageSelectBtnSure;

  @NonNull
  public final RecyclerView dialogPageSelectRecycler;

  @NonNull
  public final TextView dialogPageSelectTvNoData;

  @NonNull
  public final TextView dialogPageSelectTvNoMore;

  /**
   * Private; only bind calls it, once all five views are found.
   */
  private DialogPageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogPageSelectBtnCancel, @NonNull Button dialogPageSelectBtnSure,
      @NonNull RecyclerView dialogPageSelectRecycler, @NonNull TextView dialogPageSelectTvNoData,
      @NonNull TextView dialogPageSelectTvNoMore) {
    this.rootView = rootView;
    this.dialogPageSelectBtnCancel = dialogPageSelectBtnCancel;
    this.dialogPageSelectBtnSure = dialogPageSelectBtnSure;
    this.dialogPageSelectRecycler = dialogPageSelectRecycler;
    this.dialogPageSelectTvNoData = dialogPageSelectTvNoData;
    this.dialogPageSelectTvNoMore = dialogPageSelectTvNoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless shorthand for the three-argument inflate; the root gets no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with a given parent only supplying layout params. Attaching happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_page_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_page_select_btn_cancel;
      Button dialogPageSelectBtnCancel = rootView.findViewById(id);
      if (dialogPageSelectBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_page_select_btn_sure;
      Button dialogPageSelectBtnSure = rootView.findViewById(id);
      if (dialogPageSelectBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_page_select_recycler;
      // No adapter or layout manager is set on the RecyclerView here; whoever uses this binding
      // must configure it.
      RecyclerView dialogPageSelectRecycler = rootView.findViewById(id);
      if (dialogPageSelectRecycler == null) {
        break missingId;
      }

      // tv_noData and tv_noMore are separate lookups with their own ids. If both are missing, only
      // tv_noData is reported, because it is checked first.
      id = R.id.dialog_page_select_tv_noData;
      TextView dialogPageSelectTvNoData = rootView.findViewById(id);
      if (dialogPageSelectTvNoData == null) {
        break missingId;
      }

      id = R.id.dialog_page_select_tv_noMore;
      TextView dialogPageSelectTvNoMore = rootView.findViewById(id);
      if (dialogPageSelectTvNoMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogPageSelectBinding((LinearLayout) rootView, dialogPageSelectBtnCancel,
          dialogPageSelectBtnSure, dialogPageSelectRecycler, dialogPageSelectTvNoData,
          dialogPageSelectTvNoMore);
    }
    // Reached only by a break. getResourceName maps the failing id to its resource entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
