/*
 * Binds the ad_write_account_number layout, whose ConstraintLayout root holds one TextView.
 * inflate builds the view and calls bind, which either returns a holder with that TextView or
 * throws naming its id.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class AdWriteAccountNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adWriteAccountNumberTvName;

  private AdWriteAccountNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adWriteAccountNumberTvName) {
    this.rootView = rootView;
    this.adWriteAccountNumberTvName = adWriteAccountNumberTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWriteAccountNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWriteAccountNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens solely through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ad_write_account_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWriteAccountNumberBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_write_account_number_tv_name;
      TextView adWriteAccountNumberTvName = rootView.findViewById(id);
      if (adWriteAccountNumberTvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AdWriteAccountNumberBinding((ConstraintLayout) rootView,
          adWriteAccountNumberTvName);
    }
    // With a single lookup, the only id this message can name is ad_write_account_number_tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
