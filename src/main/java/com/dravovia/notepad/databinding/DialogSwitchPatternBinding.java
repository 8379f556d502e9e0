/*
 * Binds the dialog_switch_pattern layout: a title text view looked up under the id
 * dialog_hint_tv_titel, two buttons, two radio buttons, their radio group and a description text
 * view, all under a LinearLayout root. The inflate methods inflate the layout and hand the root to
 * bind, which finds the seven views by id, one after another, and builds the object only if none
 * is missing. Every field is final and non-null after construction, so callers can wire listeners
 * on them without null checks.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogSwitchPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogHintTvTitel;

  @NonNull
  public final Button dialogSwitchPatternBtnCancel;

  @NonNull
  public final Button dialogSwitchPatternBtnSure;

  @NonNull
  public final RadioButton dialogSwitchPatternRb1;

  @NonNull
  public final RadioButton dialogSwitchPatternRb2;

  @NonNull
  public final RadioGroup dialogSwitchPatternRg;

  @NonNull
  public final TextView dialogSwitchPatternTvDescription;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private DialogSwitchPatternBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogHintTvTitel, @NonNull Button dialogSwitchPatternBtnCancel,
      @NonNull Button dialogSwitchPatternBtnSure, @NonNull RadioButton dialogSwitchPatternRb1,
      @NonNull RadioButton dialogSwitchPatternRb2, @NonNull RadioGroup dialogSwitchPatternRg,
      @NonNull TextView dialogSwitchPatternTvDescription) {
    this.rootView = rootView;
    this.dialogHintTvTitel = dialogHintTvTitel;
    this.dialogSwitchPatternBtnCancel = dialogSwitchPatternBtnCancel;
    this.dialogSwitchPatternBtnSure = dialogSwitchPatternBtnSure;
    this.dialogSwitchPatternRb1 = dialogSwitchPatternRb1;
    this.dialogSwitchPatternRb2 = dialogSwitchPatternRb2;
    this.dialogSwitchPatternRg = dialogSwitchPatternRg;
    this.dialogSwitchPatternTvDescription = dialogSwitchPatternTvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DialogSwitchPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent; attaching, if
    // asked for, happens on the next line.
    View root = inflater.inflate(R.layout.dialog_switch_pattern, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast to succeed; the cast is checked only after
   * all seven lookups pass.
   */
  @NonNull
  public static DialogSwitchPatternBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.dialog_hint_tv_titel;
      TextView dialogHintTvTitel = rootView.findViewById(id);
      if (dialogHintTvTitel == null) {
        break missingId;
      }

      id = R.id.dialog_switch_pattern_btn_cancel;
      Button dialogSwitchPatternBtnCancel = rootView.findViewById(id);
      if (dialogSwitchPatternBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_switch_pattern_btn_sure;
      Button dialogSwitchPatternBtnSure = rootView.findViewById(id);
      if (dialogSwitchPatternBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_switch_pattern_rb_1;
      RadioButton dialogSwitchPatternRb1 = rootView.findViewById(id);
      if (dialogSwitchPatternRb1 == null) {
        break missingId;
      }

      id = R.id.dialog_switch_pattern_rb_2;
      RadioButton dialogSwitchPatternRb2 = rootView.findViewById(id);
      if (dialogSwitchPatternRb2 == null) {
        break missingId;
      }

      // The group is looked up after its two buttons; lookup order affects only which missing id
      // is reported first, not how the fields are set.
      id = R.id.dialog_switch_pattern_rg;
      RadioGroup dialogSwitchPatternRg = rootView.findViewById(id);
      if (dialogSwitchPatternRg == null) {
        break missingId;
      }

      id = R.id.dialog_switch_pattern_tv_description;
      TextView dialogSwitchPatternTvDescription = rootView.findViewById(id);
      if (dialogSwitchPatternTvDescription == null) {
        break missingId;
      }

      return new DialogSwitchPatternBinding((LinearLayout) rootView, dialogHintTvTitel,
          dialogSwitchPatternBtnCancel, dialogSwitchPatternBtnSure, dialogSwitchPatternRb1,
          dialogSwitchPatternRb2, dialogSwitchPatternRg, dialogSwitchPatternTvDescription);
    }
    // Example: if dialog_switch_pattern_rb_2 is missing, the four lookups before it succeed and id
    // still holds that value when the block breaks, so the message names
    // dialog_switch_pattern_rb_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
