/*
 * Binds the dialog_blue_scan layout to typed fields: two buttons, two HeaderRecyclerView lists and
 * three TextViews under a LinearLayout root. inflate expands the layout without attaching it, adds
 * it to a parent if asked, and passes the root to bind. bind looks up the seven children in a
 * fixed order and throws on the first one that is absent. Only a binding with every view present
 * is constructed, and getRoot returns the view the lookups ran on.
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
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class DialogBlueScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBlueScanBtnCancel;

  @NonNull
  public final Button dialogBlueScanBtnScan;

  @NonNull
  public final HeaderRecyclerView dialogBlueScanRecyclerPair;

  @NonNull
  public final HeaderRecyclerView dialogBlueScanRecyclerScan;

  @NonNull
  public final TextView dialogBlueScanTvScanStatus;

  @NonNull
  public final TextView dialogBlueTvPairHint;

  @NonNull
  public final TextView dialogBlueTvSystemBlueSetting;

  /**
   * Only bind calls this, once every lookup has succeeded. It stores the references and does no
   * checks of its own.
   */
  private DialogBlueScanBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBlueScanBtnCancel, @NonNull Button dialogBlueScanBtnScan,
      @NonNull HeaderRecyclerView dialogBlueScanRecyclerPair,
      @NonNull HeaderRecyclerView dialogBlueScanRecyclerScan,
      @NonNull TextView dialogBlueScanTvScanStatus, @NonNull TextView dialogBlueTvPairHint,
      @NonNull TextView dialogBlueTvSystemBlueSetting) {
    this.rootView = rootView;
    this.dialogBlueScanBtnCancel = dialogBlueScanBtnCancel;
    this.dialogBlueScanBtnScan = dialogBlueScanBtnScan;
    this.dialogBlueScanRecyclerPair = dialogBlueScanRecyclerPair;
    this.dialogBlueScanRecyclerScan = dialogBlueScanRecyclerScan;
    this.dialogBlueScanTvScanStatus = dialogBlueScanTvScanStatus;
    this.dialogBlueTvPairHint = dialogBlueTvPairHint;
    this.dialogBlueTvSystemBlueSetting = dialogBlueTvSystemBlueSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes from the XML.
   */
  @NonNull
  public static DialogBlueScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly
   * after inflation.
   */
  @NonNull
  public static DialogBlueScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_blue_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A child with a matching id but a class other than the declared HeaderRecyclerView, Button or
   * TextView fails with ClassCastException at the typed assignment, not with the missing-view
   * exception.
   */
  @NonNull
  public static DialogBlueScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is reassigned before each findViewById, a missing dialog_blue_scan_recyclerScan,
    // for example, leaves id at that value, and the name lookup below reports exactly that view.
    missingId: {
      id = R.id.dialog_blue_scan_btn_cancel;
      Button dialogBlueScanBtnCancel = rootView.findViewById(id);
      if (dialogBlueScanBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_blue_scan_btn_scan;
      Button dialogBlueScanBtnScan = rootView.findViewById(id);
      if (dialogBlueScanBtnScan == null) {
        break missingId;
      }

      id = R.id.dialog_blue_scan_recyclerPair;
      HeaderRecyclerView dialogBlueScanRecyclerPair = rootView.findViewById(id);
      if (dialogBlueScanRecyclerPair == null) {
        break missingId;
      }

      id = R.id.dialog_blue_scan_recyclerScan;
      HeaderRecyclerView dialogBlueScanRecyclerScan = rootView.findViewById(id);
      if (dialogBlueScanRecyclerScan == null) {
        break missingId;
      }

      id = R.id.dialog_blue_scan_tv_scanStatus;
      TextView dialogBlueScanTvScanStatus = rootView.findViewById(id);
      if (dialogBlueScanTvScanStatus == null) {
        break missingId;
      }

      id = R.id.dialog_blue_tv_pairHint;
      TextView dialogBlueTvPairHint = rootView.findViewById(id);
      if (dialogBlueTvPairHint == null) {
        break missingId;
      }

      id = R.id.dialog_blue_tv_systemBlueSetting;
      TextView dialogBlueTvSystemBlueSetting = rootView.findViewById(id);
      if (dialogBlueTvSystemBlueSetting == null) {
        break missingId;
      }

      return new DialogBlueScanBinding((LinearLayout) rootView, dialogBlueScanBtnCancel,
          dialogBlueScanBtnScan, dialogBlueScanRecyclerPair, dialogBlueScanRecyclerScan,
          dialogBlueScanTvScanStatus, dialogBlueTvPairHint, dialogBlueTvSystemBlueSetting);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
