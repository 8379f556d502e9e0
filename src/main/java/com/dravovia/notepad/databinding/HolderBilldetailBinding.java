/*
 * Binds the children of the holder_billdetail layout, whose root is a LinearLayout, to public
 * final fields. inflate inflates the layout and optionally attaches its root, then calls bind.
 * bind looks up each child id in field order and either builds the binding or throws, naming the
 * first id it did not find.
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

public final class HolderBilldetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView weight;

  /**
   * Private and unchecked: only bind calls it, and only after every lookup returned non-null.
   */
  private HolderBilldetailBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView no, @NonNull TextView number, @NonNull TextView price,
      @NonNull LinearLayout priceLl, @NonNull TextView total, @NonNull TextView weight) {
    this.rootView = rootView;
    this.name = name;
    this.no = no;
    this.number = number;
    this.price = price;
    this.priceLl = priceLl;
    this.total = total;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBilldetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderBilldetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root rather than parent;
    // parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.holder_billdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderBilldetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for the error message. For example, if both name and total were absent,
      // the exception would name name.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = rootView.findViewById(id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException once every child has been found.
      return new HolderBilldetailBinding((LinearLayout) rootView, name, no, number, price, priceLl,
          total, weight);
    }
    // id still holds the value of the failed lookup from the block above, and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
