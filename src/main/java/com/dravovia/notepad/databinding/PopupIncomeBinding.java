/*
 * Binds the popup_income layout, a root FrameLayout holding a RecyclerView. bind requires the
 * recycler to exist under the root and throws naming its ID otherwise, so a binding always carries
 * a non-null list view.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class PopupIncomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView popupIncomeRecycler;

  private PopupIncomeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView popupIncomeRecycler) {
    this.rootView = rootView;
    this.popupIncomeRecycler = popupIncomeRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not the parent. parent only
    // provides LayoutParams here.
    View root = inflater.inflate(R.layout.popup_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIncomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // findViewById searches the whole subtree, so the recycler may sit at any depth below the
      // FrameLayout.
      id = R.id.popup_income_recycler;
      RecyclerView popupIncomeRecycler = rootView.findViewById(id);
      if (popupIncomeRecycler == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the recycler was found; a root of another type throws
      // ClassCastException.
      return new PopupIncomeBinding((FrameLayout) rootView, popupIncomeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
