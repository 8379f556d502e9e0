/*
 * Wraps a layout of three text views found by ID, giving callers typed handles to them. inflate
 * adds the layout straight into a given parent and then binds against that parent, so the parent
 * itself becomes the root. bind can also be called on any view that already contains the three
 * IDs.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

import java.util.Objects;

public final class AddReduceLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView add;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatTextView reduce;

  private AddReduceLayoutBinding(@NonNull View rootView, @NonNull AppCompatTextView add,
      @NonNull AppCompatTextView number, @NonNull AppCompatTextView reduce) {
    this.rootView = rootView;
    this.add = add;
    this.number = number;
    this.reduce = reduce;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddReduceLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the view that was not found. For
    // example, if add is found but number is not, the message reports number and reduce is never
    // looked up.
    int id;
    missingId: {
      id = R.id.add;
      AppCompatTextView add = (AppCompatTextView) rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = (AppCompatTextView) rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.reduce;
      AppCompatTextView reduce = (AppCompatTextView) rootView.findViewById(id);
      if (reduce == null) {
        break missingId;
      }

      return new AddReduceLayoutBinding(rootView, add, number, reduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddReduceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming parent, since the layout would have nowhere
    // to attach.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.add_reduce_layout, parent);
    return bind(parent);
  }
}
