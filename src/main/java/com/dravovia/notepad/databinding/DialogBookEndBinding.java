/*
 * Binds the dialog_book_end layout, under a LinearLayout root, to eleven typed fields, including a
 * plain View, a LinearGradientProgress and a LinearLayoutCompat. inflate expands the layout
 * without attaching it, adds it to a parent when asked, and calls bind. bind resolves each child
 * by id in a fixed order and throws, naming the first one that is absent. Only a complete set
 * reaches the private constructor, and getRoot returns the root the lookups were made under.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.LinearGradientProgress;

public final class DialogBookEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final LinearLayout btnTopLine;

  @NonNull
  public final TextView dialogBookEndWarning;

  @NonNull
  public final TextView dialogBookNameEnd;

  @NonNull
  public final Button dialogHintBtnCancel;

  @NonNull
  public final Button dialogHintBtnSure;

  @NonNull
  public final TextView dialogHintTvMsg;

  @NonNull
  public final TextView dialogHintTvTitle;

  /**
   * Declared as View, so any view class that carries dialog_hint_view_line satisfies the lookup.
   */
  @NonNull
  public final View dialogHintViewLine;

  @NonNull
  public final LinearGradientProgress progress;

  @NonNull
  public final LinearLayoutCompat progressContainer;

  /**
   * Only stores the references. Callers get instances through bind, which has already rejected any
   * null view.
   */
  private DialogBookEndBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnContainer,
      @NonNull LinearLayout btnTopLine, @NonNull TextView dialogBookEndWarning,
      @NonNull TextView dialogBookNameEnd, @NonNull Button dialogHintBtnCancel,
      @NonNull Button dialogHintBtnSure, @NonNull TextView dialogHintTvMsg,
      @NonNull TextView dialogHintTvTitle, @NonNull View dialogHintViewLine,
      @NonNull LinearGradientProgress progress, @NonNull LinearLayoutCompat progressContainer) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnTopLine = btnTopLine;
    this.dialogBookEndWarning = dialogBookEndWarning;
    this.dialogBookNameEnd = dialogBookNameEnd;
    this.dialogHintBtnCancel = dialogHintBtnCancel;
    this.dialogHintBtnSure = dialogHintBtnSure;
    this.dialogHintTvMsg = dialogHintTvMsg;
    this.dialogHintTvTitle = dialogHintTvTitle;
    this.dialogHintViewLine = dialogHintViewLine;
    this.progress = progress;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment, so the returned root is not attached to
   * anything.
   */
  @NonNull
  public static DialogBookEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView, after the
   * layout has already been inflated.
   */
  @NonNull
  public static DialogBookEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root itself. Attaching is done by
    // addView below, which keeps bind's input the same in both cases.
    View root = inflater.inflate(R.layout.dialog_book_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eleven ids are checked in declaration order, and the LinearLayout cast on the root happens
   * only after all of them succeed. A wrong root type therefore shows up as a ClassCastException
   * rather than the missing-view message.
   */
  @NonNull
  public static DialogBookEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if btn_container and btn_top_line exist but dialog_book_end_warning does not,
    // the third check breaks with id equal to that warning id.
    missingId: {
      id = R.id.btn_container;
      LinearLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_top_line;
      LinearLayout btnTopLine = rootView.findViewById(id);
      if (btnTopLine == null) {
        break missingId;
      }

      id = R.id.dialog_book_end_warning;
      TextView dialogBookEndWarning = rootView.findViewById(id);
      if (dialogBookEndWarning == null) {
        break missingId;
      }

      id = R.id.dialog_book_name_end;
      TextView dialogBookNameEnd = rootView.findViewById(id);
      if (dialogBookNameEnd == null) {
        break missingId;
      }

      id = R.id.dialog_hint_btn_cancel;
      Button dialogHintBtnCancel = rootView.findViewById(id);
      if (dialogHintBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_hint_btn_sure;
      Button dialogHintBtnSure = rootView.findViewById(id);
      if (dialogHintBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_hint_tv_msg;
      TextView dialogHintTvMsg = rootView.findViewById(id);
      if (dialogHintTvMsg == null) {
        break missingId;
      }

      id = R.id.dialog_hint_tv_title;
      TextView dialogHintTvTitle = rootView.findViewById(id);
      if (dialogHintTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_hint_view_line;
      View dialogHintViewLine = rootView.findViewById(id);
      if (dialogHintViewLine == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearGradientProgress progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayoutCompat progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      return new DialogBookEndBinding((LinearLayout) rootView, btnContainer, btnTopLine,
          dialogBookEndWarning, dialogBookNameEnd, dialogHintBtnCancel, dialogHintBtnSure,
          dialogHintTvMsg, dialogHintTvTitle, dialogHintViewLine, progress, progressContainer);
    }
    // Only reached through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
