/*
 * Wraps one inflated include_page_end_pay layout and holds its recycler and two title views as
 * typed, non-null fields. The inflate methods and direct callers all go through bind, which
 * returns an instance only after all three ids are found.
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
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class IncludePageEndPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderRecyclerView includePageEndPayRecycler;

  @NonNull
  public final TextView includePageEndPayTvTitle1;

  @NonNull
  public final TextView includePageEndPayTvTitle2;

  private IncludePageEndPayBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderRecyclerView includePageEndPayRecycler,
      @NonNull TextView includePageEndPayTvTitle1, @NonNull TextView includePageEndPayTvTitle2) {
    this.rootView = rootView;
    this.includePageEndPayRecycler = includePageEndPayRecycler;
    this.includePageEndPayTvTitle1 = includePageEndPayTvTitle1;
    this.includePageEndPayTvTitle2 = includePageEndPayTvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePageEndPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePageEndPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_page_end_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; the three views are searched for among the root and its
   * descendants.
   */
  @NonNull
  public static IncludePageEndPayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a null causes the break it names the view that
    // is missing. With the recycler present but include_page_end_pay_tv_title1 absent, the message
    // names that title, and title2 is never looked up.
    missingId: {
      id = R.id.include_page_end_pay_recycler;
      HeaderRecyclerView includePageEndPayRecycler = rootView.findViewById(id);
      if (includePageEndPayRecycler == null) {
        break missingId;
      }

      id = R.id.include_page_end_pay_tv_title1;
      TextView includePageEndPayTvTitle1 = rootView.findViewById(id);
      if (includePageEndPayTvTitle1 == null) {
        break missingId;
      }

      id = R.id.include_page_end_pay_tv_title2;
      TextView includePageEndPayTvTitle2 = rootView.findViewById(id);
      if (includePageEndPayTvTitle2 == null) {
        break missingId;
      }

      return new IncludePageEndPayBinding((LinearLayout) rootView, includePageEndPayRecycler,
          includePageEndPayTvTitle1, includePageEndPayTvTitle2);
    }
    // The resource name, not the bare int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
