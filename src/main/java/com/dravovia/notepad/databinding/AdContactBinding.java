/*
 * Binds a LinearLayout that holds two input fields, a MyEditTextOverLength and a plain EditText,
 * and exposes them as final fields. inflate inflates without attaching, optionally adds the root
 * to the parent and passes it to bind. bind rejects the layout if either field is absent, before
 * any binding is built.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyEditTextOverLength;

public final class AdContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyEditTextOverLength dialogBillSettingContactName;

  /**
   * Declared as EditText, so any EditText subclass under this id satisfies the lookup.
   */
  @NonNull
  public final EditText dialogBillSettingContactPhone;

  private AdContactBinding(@NonNull LinearLayout rootView,
      @NonNull MyEditTextOverLength dialogBillSettingContactName,
      @NonNull EditText dialogBillSettingContactPhone) {
    this.rootView = rootView;
    this.dialogBillSettingContactName = dialogBillSettingContactName;
    this.dialogBillSettingContactPhone = dialogBillSettingContactPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the LinearLayout root that bind casts; attaching is done
    // afterwards, and only with a non-null parent.
    View root = inflater.inflate(R.layout.ad_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.dialog_bill_setting_contact_name;
      MyEditTextOverLength dialogBillSettingContactName = rootView.findViewById(id);
      if (dialogBillSettingContactName == null) {
        break missingId;
      }

      // Looked up only after the name field is found, so a layout missing both fields reports the
      // name field.
      id = R.id.dialog_bill_setting_contact_phone;
      EditText dialogBillSettingContactPhone = rootView.findViewById(id);
      if (dialogBillSettingContactPhone == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AdContactBinding((LinearLayout) rootView, dialogBillSettingContactName,
          dialogBillSettingContactPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
