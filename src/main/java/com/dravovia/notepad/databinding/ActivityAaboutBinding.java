/*
 * Holds typed references to the views of the activity_aabout layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind finds each required child by id, stops at the first missing one, and only then calls the
 * private constructor. The finished object is read through its public final fields and getRoot.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ActivityAaboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind does not look this one up. It fills it with the root itself cast to LinearLayout, so this
   * field and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout aStartPageClMain;

  @NonNull
  public final ImageView checkbtn;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView tip;

  private ActivityAaboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aStartPageClMain, @NonNull ImageView checkbtn,
      @NonNull TextView privacy, @NonNull TextView tip) {
    this.rootView = rootView;
    this.aStartPageClMain = aStartPageClMain;
    this.checkbtn = checkbtn;
    this.privacy = privacy;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAaboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAaboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_aabout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAaboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child id
      // is checked.
      LinearLayout aStartPageClMain = (LinearLayout) rootView;

      id = R.id.checkbtn;
      ImageView checkbtn = rootView.findViewById(id);
      if (checkbtn == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.tip;
      // Example: if checkbtn and privacy are found but tip is not, id still equals R.id.tip after
      // the break, and the exception names tip.
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new ActivityAaboutBinding((LinearLayout) rootView, aStartPageClMain, checkbtn,
          privacy, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
