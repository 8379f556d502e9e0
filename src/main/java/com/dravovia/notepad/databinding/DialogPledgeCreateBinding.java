/*
 * Gives typed access to the views of the dialog_pledge_create layout: a LinearLayout root, two
 * buttons, three EditTexts, one MyEditTextOverLength and six text views. Both inflate overloads
 * create the views and pass the root to bind, which finds each child by ID and builds the instance
 * through the private constructor. The fields are final and set only once there. A layout lacking
 * any of the twelve required IDs yields no binding; bind throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;

public final class DialogPledgeCreateBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogPledgeCreateBtnCancel;

  @NonNull
  public final Button dialogPledgeCreateBtnSure;

  /**
   * Three plain EditTexts found by ID; bind checks only that they exist, not what they hold.
   */
  @NonNull
  public final EditText dialogPledgeCreateEdtAllNumber;

  /**
   * Declared as MyEditTextOverLength, so the view under this ID must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyEditTextOverLength dialogPledgeCreateEdtName;

  @NonNull
  public final EditText dialogPledgeCreateEdtPrice;

  @NonNull
  public final EditText dialogPledgeCreateEdtWeight;

  /**
   * Five numbered labels and a name label, each bound from its own ID.
   */
  @NonNull
  public final TextView dialogPledgeCreateTv1;

  @NonNull
  public final TextView dialogPledgeCreateTv2;

  @NonNull
  public final TextView dialogPledgeCreateTv3;

  @NonNull
  public final TextView dialogPledgeCreateTv4;

  @NonNull
  public final TextView dialogPledgeCreateTv5;

  @NonNull
  public final TextView dialogPledgeCreateTvName;

  /**
   * Called only by bind after every lookup has returned a view, so no field here is null.
   */
  private DialogPledgeCreateBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogPledgeCreateBtnCancel, @NonNull Button dialogPledgeCreateBtnSure,
      @NonNull EditText dialogPledgeCreateEdtAllNumber,
      @NonNull MyEditTextOverLength dialogPledgeCreateEdtName,
      @NonNull EditText dialogPledgeCreateEdtPrice, @NonNull EditText dialogPledgeCreateEdtWeight,
      @NonNull TextView dialogPledgeCreateTv1, @NonNull TextView dialogPledgeCreateTv2,
      @NonNull TextView dialogPledgeCreateTv3, @NonNull TextView dialogPledgeCreateTv4,
      @NonNull TextView dialogPledgeCreateTv5, @NonNull TextView dialogPledgeCreateTvName) {
    this.rootView = rootView;
    this.dialogPledgeCreateBtnCancel = dialogPledgeCreateBtnCancel;
    this.dialogPledgeCreateBtnSure = dialogPledgeCreateBtnSure;
    this.dialogPledgeCreateEdtAllNumber = dialogPledgeCreateEdtAllNumber;
    this.dialogPledgeCreateEdtName = dialogPledgeCreateEdtName;
    this.dialogPledgeCreateEdtPrice = dialogPledgeCreateEdtPrice;
    this.dialogPledgeCreateEdtWeight = dialogPledgeCreateEdtWeight;
    this.dialogPledgeCreateTv1 = dialogPledgeCreateTv1;
    this.dialogPledgeCreateTv2 = dialogPledgeCreateTv2;
    this.dialogPledgeCreateTv3 = dialogPledgeCreateTv3;
    this.dialogPledgeCreateTv4 = dialogPledgeCreateTv4;
    this.dialogPledgeCreateTv5 = dialogPledgeCreateTv5;
    this.dialogPledgeCreateTvName = dialogPledgeCreateTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogPledgeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; the root is added by hand only when
   * attachToParent is true, and then parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogPledgeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pledge_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every ID is looked up under rootView and its descendants, and rootView itself is cast to
   * LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  public static DialogPledgeCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return and leaves id at the lookup that
    // failed; if the price and weight fields were both missing, only the price field's ID is
    // named.
    missingId: {
      id = R.id.dialog_pledge_create_btn_cancel;
      Button dialogPledgeCreateBtnCancel = rootView.findViewById(id);
      if (dialogPledgeCreateBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_btn_sure;
      Button dialogPledgeCreateBtnSure = rootView.findViewById(id);
      if (dialogPledgeCreateBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_edt_allNumber;
      EditText dialogPledgeCreateEdtAllNumber = rootView.findViewById(id);
      if (dialogPledgeCreateEdtAllNumber == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_edt_name;
      MyEditTextOverLength dialogPledgeCreateEdtName = rootView.findViewById(id);
      if (dialogPledgeCreateEdtName == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_edt_price;
      EditText dialogPledgeCreateEdtPrice = rootView.findViewById(id);
      if (dialogPledgeCreateEdtPrice == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_edt_weight;
      EditText dialogPledgeCreateEdtWeight = rootView.findViewById(id);
      if (dialogPledgeCreateEdtWeight == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_tv1;
      TextView dialogPledgeCreateTv1 = rootView.findViewById(id);
      if (dialogPledgeCreateTv1 == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_tv2;
      TextView dialogPledgeCreateTv2 = rootView.findViewById(id);
      if (dialogPledgeCreateTv2 == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_tv3;
      TextView dialogPledgeCreateTv3 = rootView.findViewById(id);
      if (dialogPledgeCreateTv3 == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_tv4;
      TextView dialogPledgeCreateTv4 = rootView.findViewById(id);
      if (dialogPledgeCreateTv4 == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_tv5;
      TextView dialogPledgeCreateTv5 = rootView.findViewById(id);
      if (dialogPledgeCreateTv5 == null) {
        break missingId;
      }

      id = R.id.dialog_pledge_create_tv_name;
      TextView dialogPledgeCreateTvName = rootView.findViewById(id);
      if (dialogPledgeCreateTvName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share the type TextView or
      // EditText, so a swapped pair would still compile yet bind the wrong views.
      return new DialogPledgeCreateBinding((LinearLayout) rootView, dialogPledgeCreateBtnCancel,
          dialogPledgeCreateBtnSure, dialogPledgeCreateEdtAllNumber, dialogPledgeCreateEdtName,
          dialogPledgeCreateEdtPrice, dialogPledgeCreateEdtWeight, dialogPledgeCreateTv1,
          dialogPledgeCreateTv2, dialogPledgeCreateTv3, dialogPledgeCreateTv4,
          dialogPledgeCreateTv5, dialogPledgeCreateTvName);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
