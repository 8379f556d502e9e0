package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

/**
 * Holds the views of R.layout.a_check_in_layout (A_CheckIn): the history link, the list of
 * check-ins and the two totals. Every field is non-null, because bind throws when any view is
 * missing.
 */
public final class ACheckInLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView aCheckInRecord;

  @NonNull
  public final RecyclerView aCheckInRecycler;

  @NonNull
  public final AppCompatTextView aCheckInTotalAmount;

  @NonNull
  public final AppCompatTextView aCheckInTotalPerson;

  private ACheckInLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView aCheckInRecord, @NonNull RecyclerView aCheckInRecycler,
      @NonNull AppCompatTextView aCheckInTotalAmount,
      @NonNull AppCompatTextView aCheckInTotalPerson) {
    this.rootView = rootView;
    this.aCheckInRecord = aCheckInRecord;
    this.aCheckInRecycler = aCheckInRecycler;
    this.aCheckInTotalAmount = aCheckInTotalAmount;
    this.aCheckInTotalPerson = aCheckInTotalPerson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACheckInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACheckInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_check_in_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACheckInLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves it on the first missing view.
    int id;
    missingId: {
      id = R.id.a_check_in_record;
      AppCompatTextView aCheckInRecord = rootView.findViewById(id);
      if (aCheckInRecord == null) {
        break missingId;
      }

      id = R.id.a_check_in_recycler;
      RecyclerView aCheckInRecycler = rootView.findViewById(id);
      if (aCheckInRecycler == null) {
        break missingId;
      }

      id = R.id.a_check_in_total_amount;
      AppCompatTextView aCheckInTotalAmount = rootView.findViewById(id);
      if (aCheckInTotalAmount == null) {
        break missingId;
      }

      id = R.id.a_check_in_total_person;
      AppCompatTextView aCheckInTotalPerson = rootView.findViewById(id);
      if (aCheckInTotalPerson == null) {
        break missingId;
      }

      return new ACheckInLayoutBinding((ConstraintLayout) rootView, aCheckInRecord,
          aCheckInRecycler, aCheckInTotalAmount, aCheckInTotalPerson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
