/*
 * Wraps one inflated include_page_end_debt layout and exposes nine of its views as typed, non-null
 * final fields. The two inflate methods create the view tree and pass it to bind, which callers
 * may also use directly on an existing tree. bind checks each id in turn and builds the instance
 * only when none is missing.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

/**
 * Each public field is set once, by the private constructor, from a view that bind has already
 * found.
 */
public final class IncludePageEndDebtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aPageEndTvDebtHint;

  @NonNull
  public final TextView includePageEndDebtMoney1;

  @NonNull
  public final TextView includePageEndDebtMoney2;

  @NonNull
  public final RadioButton includePageEndDebtRb1;

  @NonNull
  public final RadioButton includePageEndDebtRb2;

  @NonNull
  public final HeaderRecyclerView includePageEndDebtRecycler;

  @NonNull
  public final RadioGroup includePageEndDebtRg;

  @NonNull
  public final TextView includePageEndDebtTvTitle1;

  @NonNull
  public final TextView includePageEndDebtTvTitle2;

  private IncludePageEndDebtBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aPageEndTvDebtHint, @NonNull TextView includePageEndDebtMoney1,
      @NonNull TextView includePageEndDebtMoney2, @NonNull RadioButton includePageEndDebtRb1,
      @NonNull RadioButton includePageEndDebtRb2,
      @NonNull HeaderRecyclerView includePageEndDebtRecycler, @NonNull RadioGroup includePageEndDebtRg,
      @NonNull TextView includePageEndDebtTvTitle1, @NonNull TextView includePageEndDebtTvTitle2) {
    this.rootView = rootView;
    this.aPageEndTvDebtHint = aPageEndTvDebtHint;
    this.includePageEndDebtMoney1 = includePageEndDebtMoney1;
    this.includePageEndDebtMoney2 = includePageEndDebtMoney2;
    this.includePageEndDebtRb1 = includePageEndDebtRb1;
    this.includePageEndDebtRb2 = includePageEndDebtRb2;
    this.includePageEndDebtRecycler = includePageEndDebtRecycler;
    this.includePageEndDebtRg = includePageEndDebtRg;
    this.includePageEndDebtTvTitle1 = includePageEndDebtTvTitle1;
    this.includePageEndDebtTvTitle2 = includePageEndDebtTvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither given container layout parameters nor attached; the caller
   * places it.
   */
  @NonNull
  public static IncludePageEndDebtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters, but attaching happens only
   * through addView below, and only when attachToParent is true, which then requires parent to be
   * non-null.
   */
  @NonNull
  public static IncludePageEndDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_page_end_debt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout containing all nine ids at any depth. If an id occurs more
   * than once, findViewById returns the first match its traversal reaches.
   */
  @NonNull
  public static IncludePageEndDebtBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block at the first missing view, with id still set to that view's id.
    // For example, if the hint and both money views are found but include_page_end_debt_rb_1 is
    // absent, the break happens there with id equal to R.id.include_page_end_debt_rb_1, and the
    // remaining four ids are not looked up.
    missingId: {
      id = R.id.a_page_end_tv_debtHint;
      TextView aPageEndTvDebtHint = rootView.findViewById(id);
      if (aPageEndTvDebtHint == null) {
        break missingId;
      }

      id = R.id.include_page_end_debt_money1;
      TextView includePageEndDebtMoney1 = rootView.findViewById(id);
      if (includePageEndDebtMoney1 == null) {
        break missingId;
      }

      id = R.id.include_page_end_debt_money2;
      TextView includePageEndDebtMoney2 = rootView.findViewById(id);
      if (includePageEndDebtMoney2 == null) {
        break missingId;
      }

      id = R.id.include_page_end_debt_rb_1;
      RadioButton includePageEndDebtRb1 = rootView.findViewById(id);
      if (includePageEndDebtRb1 == null) {
        break missingId;
      }

      id = R.id.include_page_end_debt_rb_2;
      RadioButton includePageEndDebtRb2 = rootView.findViewById(id);
      if (includePageEndDebtRb2 == null) {
        break missingId;
      }

      id = R.id.include_page_end_debt_recycler;
      HeaderRecyclerView includePageEndDebtRecycler = rootView.findViewById(id);
      if (includePageEndDebtRecycler == null) {
        break missingId;
      }

      id = R.id.include_page_end_debt_rg;
      RadioGroup includePageEndDebtRg = rootView.findViewById(id);
      if (includePageEndDebtRg == null) {
        break missingId;
      }

      id = R.id.include_page_end_debt_tv_title1;
      TextView includePageEndDebtTvTitle1 = rootView.findViewById(id);
      if (includePageEndDebtTvTitle1 == null) {
        break missingId;
      }

      id = R.id.include_page_end_debt_tv_title2;
      TextView includePageEndDebtTvTitle2 = rootView.findViewById(id);
      if (includePageEndDebtTvTitle2 == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; a root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new IncludePageEndDebtBinding((LinearLayout) rootView, aPageEndTvDebtHint,
          includePageEndDebtMoney1, includePageEndDebtMoney2, includePageEndDebtRb1,
          includePageEndDebtRb2, includePageEndDebtRecycler, includePageEndDebtRg,
          includePageEndDebtTvTitle1, includePageEndDebtTvTitle2);
    }
    // Converts the failing int id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
