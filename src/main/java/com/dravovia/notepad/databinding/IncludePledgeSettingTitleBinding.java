/*
 * Gives typed access to a title layout whose root is a LinearLayout holding two text views, so
 * callers avoid repeated lookups. The inflate methods build the view tree and end in bind, and
 * bind can also be called on a tree that already exists. bind resolves both children once, and the
 * object keeps them for its lifetime. A missing child stops construction with an exception that
 * names that child's resource.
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

public final class IncludePledgeSettingTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView includePledgeSettingTitleTv3;

  @NonNull
  public final TextView includePledgeSettingTitleTv4;

  private IncludePledgeSettingTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView includePledgeSettingTitleTv3, @NonNull TextView includePledgeSettingTitleTv4) {
    this.rootView = rootView;
    this.includePledgeSettingTitleTv3 = includePledgeSettingTitleTv3;
    this.includePledgeSettingTitleTv4 = includePledgeSettingTitleTv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePledgeSettingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached and the caller must
    // place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePledgeSettingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, while the parent is still
    // handed over so the root's layout params can be built for it. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.include_pledge_setting_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePledgeSettingTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that child. For example,
    // with tv_3 present and tv_4 absent, the message names include_pledge_setting_title_tv_4. Only
    // the first missing child is reported.
    missingId: {
      id = R.id.include_pledge_setting_title_tv_3;
      TextView includePledgeSettingTitleTv3 = rootView.findViewById(id);
      if (includePledgeSettingTitleTv3 == null) {
        break missingId;
      }

      id = R.id.include_pledge_setting_title_tv_4;
      TextView includePledgeSettingTitleTv4 = rootView.findViewById(id);
      if (includePledgeSettingTitleTv4 == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new IncludePledgeSettingTitleBinding((LinearLayout) rootView,
          includePledgeSettingTitleTv3, includePledgeSettingTitleTv4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
