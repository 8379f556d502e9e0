/*
 * Binds the a_check_in_history_layout layout: a ConstraintLayout root, an edit field, a
 * HeaderRecyclerView, two inner ConstraintLayout containers and two text views, held as final
 * fields. Inflation hands the root to bind, which finds each of the six views by id in a fixed
 * order. It then builds the holder, or throws a NullPointerException naming the first missing id.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class ACheckInHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText aCheckInHistoryFindName;

  /**
   * The view in the layout with this id must be a HeaderRecyclerView for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final HeaderRecyclerView aCheckInHistoryRecycler;

  @NonNull
  public final ConstraintLayout aCheckInHistorySearchContainer;

  @NonNull
  public final AppCompatTextView aCheckInHistorySearchTime;

  @NonNull
  public final AppCompatTextView aCheckInHistorySearchTv;

  @NonNull
  public final ConstraintLayout aCheckInHistoryTitleContainer;

  /**
   * Only bind calls this, after confirming all six views exist.
   */
  private ACheckInHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText aCheckInHistoryFindName,
      @NonNull HeaderRecyclerView aCheckInHistoryRecycler,
      @NonNull ConstraintLayout aCheckInHistorySearchContainer,
      @NonNull AppCompatTextView aCheckInHistorySearchTime,
      @NonNull AppCompatTextView aCheckInHistorySearchTv,
      @NonNull ConstraintLayout aCheckInHistoryTitleContainer) {
    this.rootView = rootView;
    this.aCheckInHistoryFindName = aCheckInHistoryFindName;
    this.aCheckInHistoryRecycler = aCheckInHistoryRecycler;
    this.aCheckInHistorySearchContainer = aCheckInHistorySearchContainer;
    this.aCheckInHistorySearchTime = aCheckInHistorySearchTime;
    this.aCheckInHistorySearchTv = aCheckInHistorySearchTv;
    this.aCheckInHistoryTitleContainer = aCheckInHistoryTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACheckInHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACheckInHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching afterwards keeps bind's argument the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.a_check_in_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACheckInHistoryLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so when a check breaks out, id still names the view that
    // failed. If the recycler is absent, the block stops at the second step and the edit field
    // found earlier is discarded.
    missingId: {
      id = R.id.a_check_in_history_findName;
      AppCompatEditText aCheckInHistoryFindName = rootView.findViewById(id);
      if (aCheckInHistoryFindName == null) {
        break missingId;
      }

      id = R.id.a_check_in_history_recycler;
      HeaderRecyclerView aCheckInHistoryRecycler = rootView.findViewById(id);
      if (aCheckInHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.a_check_in_history_search_container;
      ConstraintLayout aCheckInHistorySearchContainer = rootView.findViewById(id);
      if (aCheckInHistorySearchContainer == null) {
        break missingId;
      }

      id = R.id.a_check_in_history_search_time;
      AppCompatTextView aCheckInHistorySearchTime = rootView.findViewById(id);
      if (aCheckInHistorySearchTime == null) {
        break missingId;
      }

      id = R.id.a_check_in_history_search_tv;
      AppCompatTextView aCheckInHistorySearchTv = rootView.findViewById(id);
      if (aCheckInHistorySearchTv == null) {
        break missingId;
      }

      id = R.id.a_check_in_history_title_container;
      ConstraintLayout aCheckInHistoryTitleContainer = rootView.findViewById(id);
      if (aCheckInHistoryTitleContainer == null) {
        break missingId;
      }

      // All six views were found. The root is cast to ConstraintLayout, so another root type
      // throws ClassCastException.
      return new ACheckInHistoryLayoutBinding((ConstraintLayout) rootView, aCheckInHistoryFindName,
          aCheckInHistoryRecycler, aCheckInHistorySearchContainer, aCheckInHistorySearchTime,
          aCheckInHistorySearchTv, aCheckInHistoryTitleContainer);
    }
    // getResourceName turns the id into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
