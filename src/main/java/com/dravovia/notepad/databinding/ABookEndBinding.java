/*
 * Binds the a_book_end layout: a LinearLayout root holding a CheckBox, a HeaderRecyclerView and
 * two TextViews, exposed as final fields. Inflation feeds the root into bind, which finds each
 * view by id and throws with the resource name of the first one absent.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class ABookEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox aBookEndCbAllChecked;

  @NonNull
  public final HeaderRecyclerView aBookEndRecycler;

  @NonNull
  public final TextView aBookEndTvAllProfit;

  @NonNull
  public final TextView aBookEndTvEndBook;

  private ABookEndBinding(@NonNull LinearLayout rootView, @NonNull CheckBox aBookEndCbAllChecked,
      @NonNull HeaderRecyclerView aBookEndRecycler, @NonNull TextView aBookEndTvAllProfit,
      @NonNull TextView aBookEndTvEndBook) {
    this.rootView = rootView;
    this.aBookEndCbAllChecked = aBookEndCbAllChecked;
    this.aBookEndRecycler = aBookEndRecycler;
    this.aBookEndTvAllProfit = aBookEndTvAllProfit;
    this.aBookEndTvEndBook = aBookEndTvEndBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was passed to bind, which is the inflated layout when the holder was
    // created via inflate.
    return rootView;
  }

  @NonNull
  public static ABookEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ABookEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it, but the view is attached only on
    // request, after inflation.
    View root = inflater.inflate(R.layout.a_book_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ABookEndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four lookups run in the order below, each setting id first. If the check box and
    // recycler exist but the all-profit text view does not, id ends at that view and the
    // NullPointerException names it.
    missingId: {
      id = R.id.a_book_end_cb_allChecked;
      CheckBox aBookEndCbAllChecked = rootView.findViewById(id);
      if (aBookEndCbAllChecked == null) {
        break missingId;
      }

      id = R.id.a_book_end_recycler;
      HeaderRecyclerView aBookEndRecycler = rootView.findViewById(id);
      if (aBookEndRecycler == null) {
        break missingId;
      }

      id = R.id.a_book_end_tv_allProfit;
      TextView aBookEndTvAllProfit = rootView.findViewById(id);
      if (aBookEndTvAllProfit == null) {
        break missingId;
      }

      id = R.id.a_book_end_tv_endBook;
      TextView aBookEndTvEndBook = rootView.findViewById(id);
      if (aBookEndTvEndBook == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ABookEndBinding((LinearLayout) rootView, aBookEndCbAllChecked, aBookEndRecycler,
          aBookEndTvAllProfit, aBookEndTvEndBook);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
