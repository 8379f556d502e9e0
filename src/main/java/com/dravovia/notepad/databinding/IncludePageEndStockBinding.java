/*
 * Wraps one inflated include_page_end_stock layout and exposes seven of its views as typed,
 * non-null fields, including a FrameLayout container and a content text view alongside the
 * recycler and text fields. Inflating through either inflate method, or handing in an existing
 * tree, always ends in bind. bind returns an instance only when every id resolves, and otherwise
 * throws.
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
 * Fields are final and come only from bind through the private constructor, so none is null once
 * an instance exists.
 */
public final class IncludePageEndStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout endStockEmptyContainer;

  @NonNull
  public final TextView includePageEndStockMoney1;

  @NonNull
  public final TextView includePageEndStockMoney2;

  @NonNull
  public final HeaderRecyclerView includePageEndStockRecycler;

  @NonNull
  public final TextView includePageEndStockTvTitle1;

  @NonNull
  public final TextView includePageEndStockTvTitle2;

  /**
   * Its id, view_empty_tv_content, lacks the include_page_end_stock prefix of most ids here. Any
   * view with that id anywhere under the root satisfies the lookup.
   */
  @NonNull
  public final TextView viewEmptyTvContent;

  private IncludePageEndStockBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout endStockEmptyContainer, @NonNull TextView includePageEndStockMoney1,
      @NonNull TextView includePageEndStockMoney2,
      @NonNull HeaderRecyclerView includePageEndStockRecycler,
      @NonNull TextView includePageEndStockTvTitle1, @NonNull TextView includePageEndStockTvTitle2,
      @NonNull TextView viewEmptyTvContent) {
    this.rootView = rootView;
    this.endStockEmptyContainer = endStockEmptyContainer;
    this.includePageEndStockMoney1 = includePageEndStockMoney1;
    this.includePageEndStockMoney2 = includePageEndStockMoney2;
    this.includePageEndStockRecycler = includePageEndStockRecycler;
    this.includePageEndStockTvTitle1 = includePageEndStockTvTitle1;
    this.includePageEndStockTvTitle2 = includePageEndStockTvTitle2;
    this.viewEmptyTvContent = viewEmptyTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePageEndStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does so afterwards when asked, so attachToParent true
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static IncludePageEndStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_page_end_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Root must be a LinearLayout holding all seven ids; on duplicated ids, the first match in
   * findViewById's traversal is taken.
   */
  @NonNull
  public static IncludePageEndStockBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id set to that view. For example, with the empty
    // container and both money views present but the recycler absent, the error names
    // include_page_end_stock_recycler, and the titles and empty text are not checked.
    missingId: {
      id = R.id.end_stock_empty_container;
      FrameLayout endStockEmptyContainer = rootView.findViewById(id);
      if (endStockEmptyContainer == null) {
        break missingId;
      }

      id = R.id.include_page_end_stock_money1;
      TextView includePageEndStockMoney1 = rootView.findViewById(id);
      if (includePageEndStockMoney1 == null) {
        break missingId;
      }

      id = R.id.include_page_end_stock_money2;
      TextView includePageEndStockMoney2 = rootView.findViewById(id);
      if (includePageEndStockMoney2 == null) {
        break missingId;
      }

      id = R.id.include_page_end_stock_recycler;
      HeaderRecyclerView includePageEndStockRecycler = rootView.findViewById(id);
      if (includePageEndStockRecycler == null) {
        break missingId;
      }

      id = R.id.include_page_end_stock_tv_title1;
      TextView includePageEndStockTvTitle1 = rootView.findViewById(id);
      if (includePageEndStockTvTitle1 == null) {
        break missingId;
      }

      id = R.id.include_page_end_stock_tv_title2;
      TextView includePageEndStockTvTitle2 = rootView.findViewById(id);
      if (includePageEndStockTvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_empty_tv_content;
      TextView viewEmptyTvContent = rootView.findViewById(id);
      if (viewEmptyTvContent == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new IncludePageEndStockBinding((LinearLayout) rootView, endStockEmptyContainer,
          includePageEndStockMoney1, includePageEndStockMoney2, includePageEndStockRecycler,
          includePageEndStockTvTitle1, includePageEndStockTvTitle2, viewEmptyTvContent);
    }
    // Maps the int id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
