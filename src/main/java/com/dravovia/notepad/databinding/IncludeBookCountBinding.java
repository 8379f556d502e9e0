/*
 * Wraps an inflated book-count layout whose root is a LinearLayout and gives typed, non-null
 * handles to its buttons, checkbox, header recycler and text views. Both inflate overloads end in
 * bind, which resolves each child by id from the root and either builds the binding or throws,
 * naming the first id it could not find. The binding keeps no state beyond these final references,
 * so a caller binds an inflated view once and then reads the fields directly.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class IncludeBookCountBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind passes the same object in as includeBookCountLlMain, so the
   * two fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button includeBookCountBtnCheck;

  @NonNull
  public final Button includeBookCountBtnClearSelect;

  @NonNull
  public final CheckBox includeBookCountCbCondition;

  /**
   * Not found by id: bind assigns the root view itself to this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout includeBookCountLlMain;

  @NonNull
  public final HeaderRecyclerView includeBookCountRecycler;

  @NonNull
  public final TextView includeBookCountTvBookNumber;

  @NonNull
  public final TextView includeBookCountTvProfit;

  @NonNull
  public final TextView includeBookCountTvTime;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private IncludeBookCountBinding(@NonNull LinearLayout rootView,
      @NonNull Button includeBookCountBtnCheck, @NonNull Button includeBookCountBtnClearSelect,
      @NonNull CheckBox includeBookCountCbCondition, @NonNull LinearLayout includeBookCountLlMain,
      @NonNull HeaderRecyclerView includeBookCountRecycler,
      @NonNull TextView includeBookCountTvBookNumber, @NonNull TextView includeBookCountTvProfit,
      @NonNull TextView includeBookCountTvTime) {
    this.rootView = rootView;
    this.includeBookCountBtnCheck = includeBookCountBtnCheck;
    this.includeBookCountBtnClearSelect = includeBookCountBtnClearSelect;
    this.includeBookCountCbCondition = includeBookCountCbCondition;
    this.includeBookCountLlMain = includeBookCountLlMain;
    this.includeBookCountRecycler = includeBookCountRecycler;
    this.includeBookCountTvBookNumber = includeBookCountTvBookNumber;
    this.includeBookCountTvProfit = includeBookCountTvProfit;
    this.includeBookCountTvTime = includeBookCountTvTime;
  }

  /**
   * Returns the view that bind received. If inflate ran without attaching, the caller must add
   * this view to a container itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have no parent to resolve against, and
   * nothing is attached.
   */
  @NonNull
  public static IncludeBookCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params. Attaching is done
   * separately with addView, so bind gets the layout's own root rather than the parent. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static IncludeBookCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_book_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree carries these ids. The root must be a LinearLayout, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static IncludeBookCountBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id holding
    // the id that came back null. For example, if the checkbox is absent, id equals
    // include_book_count_cb_condition when control reaches the throw.
    missingId: {
      id = R.id.include_book_count_btn_check;
      // findViewById searches rootView and its descendants. A view with this id but of another
      // class fails the cast with ClassCastException before the null check runs.
      Button includeBookCountBtnCheck = (Button) rootView.findViewById(id);
      if (includeBookCountBtnCheck == null) {
        break missingId;
      }

      id = R.id.include_book_count_btn_clearSelect;
      Button includeBookCountBtnClearSelect = (Button) rootView.findViewById(id);
      if (includeBookCountBtnClearSelect == null) {
        break missingId;
      }

      id = R.id.include_book_count_cb_condition;
      CheckBox includeBookCountCbCondition = (CheckBox) rootView.findViewById(id);
      if (includeBookCountCbCondition == null) {
        break missingId;
      }

      // The root serves as this view, so no lookup or null check is needed.
      LinearLayout includeBookCountLlMain = (LinearLayout) rootView;

      id = R.id.include_book_count_recycler;
      HeaderRecyclerView includeBookCountRecycler = (HeaderRecyclerView) rootView.findViewById(id);
      if (includeBookCountRecycler == null) {
        break missingId;
      }

      id = R.id.include_book_count_tv_bookNumber;
      TextView includeBookCountTvBookNumber = (TextView) rootView.findViewById(id);
      if (includeBookCountTvBookNumber == null) {
        break missingId;
      }

      id = R.id.include_book_count_tv_profit;
      TextView includeBookCountTvProfit = (TextView) rootView.findViewById(id);
      if (includeBookCountTvProfit == null) {
        break missingId;
      }

      id = R.id.include_book_count_tv_time;
      TextView includeBookCountTvTime = (TextView) rootView.findViewById(id);
      if (includeBookCountTvTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new IncludeBookCountBinding((LinearLayout) rootView, includeBookCountBtnCheck,
          includeBookCountBtnClearSelect, includeBookCountCbCondition, includeBookCountLlMain,
          includeBookCountRecycler, includeBookCountTvBookNumber, includeBookCountTvProfit,
          includeBookCountTvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at inflate or bind time instead of later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
