/*
 * Binds the dialog_work_data layout to typed fields: a HeaderRecyclerView, four text views and an
 * EmptyView. inflate builds the layout and passes the root to bind, which looks up all six views
 * by id in a fixed order and returns them in a new binding. If any lookup fails, it throws, naming
 * the first id not found.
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
import com.dravovia.notepad.view.EmptyView;

/**
 * The fields are final, and only bind calls the private constructor, so none of them is ever null.
 */
public final class DialogWorkDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderRecyclerView dialogWorkDataRecycler;

  @NonNull
  public final TextView dialogWorkDataTvHint;

  @NonNull
  public final TextView dialogWorkDataTvMoney;

  @NonNull
  public final TextView dialogWorkDataTvName;

  @NonNull
  public final TextView dialogWorkDataTvNumber;

  /**
   * Unlike the other fields, this one is looked up under R.id.empty_view, with no dialog_work_data
   * prefix.
   */
  @NonNull
  public final EmptyView emptyView;

  private DialogWorkDataBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderRecyclerView dialogWorkDataRecycler, @NonNull TextView dialogWorkDataTvHint,
      @NonNull TextView dialogWorkDataTvMoney, @NonNull TextView dialogWorkDataTvName,
      @NonNull TextView dialogWorkDataTvNumber, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.dialogWorkDataRecycler = dialogWorkDataRecycler;
    this.dialogWorkDataTvHint = dialogWorkDataTvHint;
    this.dialogWorkDataTvMoney = dialogWorkDataTvMoney;
    this.dialogWorkDataTvName = dialogWorkDataTvName;
    this.dialogWorkDataTvNumber = dialogWorkDataTvNumber;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, so its layout_ attributes give no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself rather than parent, and attaching is done
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_work_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A miss breaks out to the throw below; success returns inside, so id then holds the first
    // missing id.
    missingId: {
      id = R.id.dialog_work_data_recycler;
      HeaderRecyclerView dialogWorkDataRecycler = rootView.findViewById(id);
      if (dialogWorkDataRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_work_data_tv_hint;
      TextView dialogWorkDataTvHint = rootView.findViewById(id);
      if (dialogWorkDataTvHint == null) {
        break missingId;
      }

      id = R.id.dialog_work_data_tv_money;
      TextView dialogWorkDataTvMoney = rootView.findViewById(id);
      if (dialogWorkDataTvMoney == null) {
        break missingId;
      }

      id = R.id.dialog_work_data_tv_name;
      TextView dialogWorkDataTvName = rootView.findViewById(id);
      if (dialogWorkDataTvName == null) {
        break missingId;
      }

      id = R.id.dialog_work_data_tv_number;
      TextView dialogWorkDataTvNumber = rootView.findViewById(id);
      if (dialogWorkDataTvNumber == null) {
        break missingId;
      }

      // findViewById returns the first view with this id under rootView, so a second empty_view
      // deeper in the tree would not be the one bound.
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails if the root is not a
      // LinearLayout.
      return new DialogWorkDataBinding((LinearLayout) rootView, dialogWorkDataRecycler,
          dialogWorkDataTvHint, dialogWorkDataTvMoney, dialogWorkDataTvName, dialogWorkDataTvNumber,
          emptyView);
    }
    // Turns the numeric id into its package:type/entry name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
