/*
 * Wraps one inflated include_page_end_back layout and exposes fourteen of its views as typed,
 * non-null final fields, so callers reach them without their own lookups. Both inflate methods end
 * in bind, which also accepts an existing view tree. bind looks up each view by id and builds the
 * instance only after every lookup has succeeded. Beyond these references the instance holds no
 * state, and it never reassigns them.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

/**
 * Only bind calls the private constructor, so every public field refers to a view that bind found
 * under the root.
 */
public final class IncludePageEndBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView aEndBackTvCommit;

  @NonNull
  public final AppCompatTextView aEndBackTvMoney;

  @NonNull
  public final TextView aPageEndTvDebtHintV1;

  @NonNull
  public final LinearLayoutCompat endSelectedContainer;

  @NonNull
  public final CheckBox includePageEndBackCbAllChecked;

  @NonNull
  public final LinearLayout includePageEndBackLlPledgeCount;

  @NonNull
  public final RadioButton includePageEndBackRb1;

  @NonNull
  public final RadioButton includePageEndBackRb2;

  @NonNull
  public final HeaderRecyclerView includePageEndBackRecycler;

  @NonNull
  public final RadioGroup includePageEndBackRg;

  @NonNull
  public final TextView includePageEndBackTvPledgeCount;

  @NonNull
  public final TextView includePageEndBackTvTime;

  @NonNull
  public final TextView includePageEndBackTvTitle1;

  @NonNull
  public final TextView includePageEndBackTvTitle2;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null;
   * the arguments are stored as given.
   */
  private IncludePageEndBackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView aEndBackTvCommit, @NonNull AppCompatTextView aEndBackTvMoney,
      @NonNull TextView aPageEndTvDebtHintV1, @NonNull LinearLayoutCompat endSelectedContainer,
      @NonNull CheckBox includePageEndBackCbAllChecked,
      @NonNull LinearLayout includePageEndBackLlPledgeCount,
      @NonNull RadioButton includePageEndBackRb1, @NonNull RadioButton includePageEndBackRb2,
      @NonNull HeaderRecyclerView includePageEndBackRecycler, @NonNull RadioGroup includePageEndBackRg,
      @NonNull TextView includePageEndBackTvPledgeCount, @NonNull TextView includePageEndBackTvTime,
      @NonNull TextView includePageEndBackTvTitle1, @NonNull TextView includePageEndBackTvTitle2) {
    this.rootView = rootView;
    this.aEndBackTvCommit = aEndBackTvCommit;
    this.aEndBackTvMoney = aEndBackTvMoney;
    this.aPageEndTvDebtHintV1 = aPageEndTvDebtHintV1;
    this.endSelectedContainer = endSelectedContainer;
    this.includePageEndBackCbAllChecked = includePageEndBackCbAllChecked;
    this.includePageEndBackLlPledgeCount = includePageEndBackLlPledgeCount;
    this.includePageEndBackRb1 = includePageEndBackRb1;
    this.includePageEndBackRb2 = includePageEndBackRb2;
    this.includePageEndBackRecycler = includePageEndBackRecycler;
    this.includePageEndBackRg = includePageEndBackRg;
    this.includePageEndBackTvPledgeCount = includePageEndBackTvPledgeCount;
    this.includePageEndBackTvTime = includePageEndBackTvTime;
    this.includePageEndBackTvTitle1 = includePageEndBackTvTitle1;
    this.includePageEndBackTvTitle2 = includePageEndBackTvTitle2;
  }

  /**
   * Returns the same LinearLayout that bind cast and passed in; it is never replaced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters and nothing is attached;
   * the caller must add the root wherever it is shown.
   */
  @NonNull
  public static IncludePageEndBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so a non-null parent only shapes the root's
   * layout parameters; any attaching happens afterwards through addView.
   */
  @NonNull
  public static IncludePageEndBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_page_end_back, parent, false);
    // attachToParent true needs a non-null parent; with null, the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout holding all fourteen ids; findViewById searches
   * the root and its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static IncludePageEndBackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // Lookups run in field order and stop at the first null. For example, if the commit and money
    // views are found but a_page_end_tv_debtHint_v1 is absent, id still holds that id when the
    // break leaves the block, and the error names it; later ids are never checked.
    missingId: {
      id = R.id.a_end_back_tv_commit;
      AppCompatTextView aEndBackTvCommit = rootView.findViewById(id);
      if (aEndBackTvCommit == null) {
        break missingId;
      }

      id = R.id.a_end_back_tv_money;
      AppCompatTextView aEndBackTvMoney = rootView.findViewById(id);
      if (aEndBackTvMoney == null) {
        break missingId;
      }

      id = R.id.a_page_end_tv_debtHint_v1;
      TextView aPageEndTvDebtHintV1 = rootView.findViewById(id);
      if (aPageEndTvDebtHintV1 == null) {
        break missingId;
      }

      id = R.id.end_selected_container;
      LinearLayoutCompat endSelectedContainer = rootView.findViewById(id);
      if (endSelectedContainer == null) {
        break missingId;
      }

      id = R.id.include_page_end_back_cb_allChecked;
      CheckBox includePageEndBackCbAllChecked = rootView.findViewById(id);
      if (includePageEndBackCbAllChecked == null) {
        break missingId;
      }

      id = R.id.include_page_end_back_ll_pledgeCount;
      LinearLayout includePageEndBackLlPledgeCount = rootView.findViewById(id);
      if (includePageEndBackLlPledgeCount == null) {
        break missingId;
      }

      id = R.id.include_page_end_back_rb_1;
      RadioButton includePageEndBackRb1 = rootView.findViewById(id);
      if (includePageEndBackRb1 == null) {
        break missingId;
      }

      id = R.id.include_page_end_back_rb_2;
      RadioButton includePageEndBackRb2 = rootView.findViewById(id);
      if (includePageEndBackRb2 == null) {
        break missingId;
      }

      id = R.id.include_page_end_back_recycler;
      HeaderRecyclerView includePageEndBackRecycler = rootView.findViewById(id);
      if (includePageEndBackRecycler == null) {
        break missingId;
      }

      id = R.id.include_page_end_back_rg;
      RadioGroup includePageEndBackRg = rootView.findViewById(id);
      if (includePageEndBackRg == null) {
        break missingId;
      }

      id = R.id.include_page_end_back_tv_pledgeCount;
      TextView includePageEndBackTvPledgeCount = rootView.findViewById(id);
      if (includePageEndBackTvPledgeCount == null) {
        break missingId;
      }

      id = R.id.include_page_end_back_tv_time;
      TextView includePageEndBackTvTime = rootView.findViewById(id);
      if (includePageEndBackTvTime == null) {
        break missingId;
      }

      id = R.id.include_page_end_back_tv_title1;
      TextView includePageEndBackTvTitle1 = rootView.findViewById(id);
      if (includePageEndBackTvTitle1 == null) {
        break missingId;
      }

      id = R.id.include_page_end_back_tv_title2;
      TextView includePageEndBackTvTitle2 = rootView.findViewById(id);
      if (includePageEndBackTvTitle2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast still throws ClassCastException
      // if the root is some other view type.
      return new IncludePageEndBackBinding((LinearLayout) rootView, aEndBackTvCommit, aEndBackTvMoney,
          aPageEndTvDebtHintV1, endSelectedContainer, includePageEndBackCbAllChecked,
          includePageEndBackLlPledgeCount, includePageEndBackRb1, includePageEndBackRb2,
          includePageEndBackRecycler, includePageEndBackRg, includePageEndBackTvPledgeCount,
          includePageEndBackTvTime, includePageEndBackTvTitle1, includePageEndBackTvTitle2);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
