/*
 * Binds the dialog_number_debt_back layout to typed references. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up a plain View, a ConstraintLayout
 * and a MyNumberKeypad3 by resource id and keeps them in final public fields. A caller can inflate
 * through this class or pass an already inflated root to bind. In both paths a missing view stops
 * construction with a NullPointerException, so a returned binding holds all three views.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyNumberKeypad3;

public final class DialogNumberDebtBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogNumberDebtBackBtnBack;

  @NonNull
  public final ConstraintLayout dialogNumberDebtBackCl;

  @NonNull
  public final MyNumberKeypad3 dialogNumberDebtBackKeypad;

  /**
   * Private so that instances come only out of bind, after every lookup has succeeded.
   */
  private DialogNumberDebtBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogNumberDebtBackBtnBack, @NonNull ConstraintLayout dialogNumberDebtBackCl,
      @NonNull MyNumberKeypad3 dialogNumberDebtBackKeypad) {
    this.rootView = rootView;
    this.dialogNumberDebtBackBtnBack = dialogNumberDebtBackBtnBack;
    this.dialogNumberDebtBackCl = dialogNumberDebtBackCl;
    this.dialogNumberDebtBackKeypad = dialogNumberDebtBackKeypad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberDebtBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberDebtBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. A non-null parent only supplies layout params, and
    // attaching is done by hand below, so attachToParent true needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.dialog_number_debt_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberDebtBackBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_number_debt_back_btn_back;
      View dialogNumberDebtBackBtnBack = rootView.findViewById(id);
      if (dialogNumberDebtBackBtnBack == null) {
        break missingId;
      }

      id = R.id.dialog_number_debt_back_cl;
      ConstraintLayout dialogNumberDebtBackCl = rootView.findViewById(id);
      if (dialogNumberDebtBackCl == null) {
        break missingId;
      }

      id = R.id.dialog_number_debt_back_keypad;
      MyNumberKeypad3 dialogNumberDebtBackKeypad = rootView.findViewById(id);
      if (dialogNumberDebtBackKeypad == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogNumberDebtBackBinding((ConstraintLayout) rootView,
          dialogNumberDebtBackBtnBack, dialogNumberDebtBackCl, dialogNumberDebtBackKeypad);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
