/*
 * Binds the end-of-account page layout, whose root is a LinearLayout. It exposes the empty-state
 * container, a header recycler and text views for two money values and empty-state content.
 * inflate produces the tree and passes its root to bind. bind finds all five views by id in order
 * and throws on the first one absent. Because both the recycler and the empty-state views are
 * required, a layout missing either fails at bind time rather than when a caller later touches the
 * field.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

/**
 * Holds final references only, tied to the single view tree passed to bind.
 */
public final class IncludePageEndAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout endAccountEmptyContainer;

  @NonNull
  public final HeaderRecyclerView includePageEndAccountRecycler;

  @NonNull
  public final TextView includePageEndAccountTvMoney1;

  @NonNull
  public final TextView includePageEndAccountTvMoney2;

  @NonNull
  public final TextView viewEmptyTvContent;

  /**
   * Private, so instances come only from bind with all five views confirmed non-null.
   */
  private IncludePageEndAccountBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout endAccountEmptyContainer,
      @NonNull HeaderRecyclerView includePageEndAccountRecycler,
      @NonNull TextView includePageEndAccountTvMoney1,
      @NonNull TextView includePageEndAccountTvMoney2, @NonNull TextView viewEmptyTvContent) {
    this.rootView = rootView;
    this.endAccountEmptyContainer = endAccountEmptyContainer;
    this.includePageEndAccountRecycler = includePageEndAccountRecycler;
    this.includePageEndAccountTvMoney1 = includePageEndAccountTvMoney1;
    this.includePageEndAccountTvMoney2 = includePageEndAccountTvMoney2;
    this.viewEmptyTvContent = viewEmptyTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static IncludePageEndAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added with addView afterwards, so bind sees the
   * layout's own root, and parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static IncludePageEndAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_page_end_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout and each found view must match its field type, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static IncludePageEndAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Each step writes id before searching, so breaking out leaves id equal to the missing view.
    // For example, if the recycler is absent, the container lookup passes and id reports
    // include_page_end_account_recycler.
    missingId: {
      id = R.id.end_account_empty_container;
      FrameLayout endAccountEmptyContainer = (FrameLayout) rootView.findViewById(id);
      if (endAccountEmptyContainer == null) {
        break missingId;
      }

      id = R.id.include_page_end_account_recycler;
      // The cast needs the view under this id to be a HeaderRecyclerView.
      HeaderRecyclerView includePageEndAccountRecycler = (HeaderRecyclerView) rootView.findViewById(id);
      if (includePageEndAccountRecycler == null) {
        break missingId;
      }

      id = R.id.include_page_end_account_tv_money1;
      TextView includePageEndAccountTvMoney1 = (TextView) rootView.findViewById(id);
      if (includePageEndAccountTvMoney1 == null) {
        break missingId;
      }

      id = R.id.include_page_end_account_tv_money2;
      TextView includePageEndAccountTvMoney2 = (TextView) rootView.findViewById(id);
      if (includePageEndAccountTvMoney2 == null) {
        break missingId;
      }

      // view_empty_tv_content must lie somewhere under this root, because findViewById searches
      // every descendant.
      id = R.id.view_empty_tv_content;
      TextView viewEmptyTvContent = (TextView) rootView.findViewById(id);
      if (viewEmptyTvContent == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new IncludePageEndAccountBinding((LinearLayout) rootView, endAccountEmptyContainer,
          includePageEndAccountRecycler, includePageEndAccountTvMoney1, includePageEndAccountTvMoney2,
          viewEmptyTvContent);
    }
    // Gets the failing id's resource name so the exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
