/*
 * Binds the a_write_view_pager layout: inflate turns the resource into a view tree, then bind
 * looks up nine views by id under the ConstraintLayout root. bind returns an immutable holder, or
 * throws naming the first id that is missing. The held views include a ViewPager2, the project's
 * MyFlipOver and TabView, and the containers around them. Unlike the a_write_main_pss binding, the
 * root is not also stored in a named field.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyFlipOver;
import com.dravovia.notepad.view.tab.TabView;

/**
 * All fields are final and set once in the private constructor, so a binding describes exactly one
 * view tree, and each new inflation needs its own call to bind.
 */
public final class AWriteViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aWriteMainImgNextStep;

  @NonNull
  public final ImageView aWriteMainImgRemovePublicPage;

  @NonNull
  public final LinearLayout aWriteMainLlNoNetWork;

  @NonNull
  public final TextView aWriteMainTvPageNumber;

  @NonNull
  public final ViewPager2 aWriteMainViewpager;

  @NonNull
  public final MyFlipOver aWriteMainViewpagerMyFlipOver;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TabView tabView;

  @NonNull
  public final RelativeLayout tabViewContainer;

  private AWriteViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aWriteMainImgNextStep,
      @NonNull ImageView aWriteMainImgRemovePublicPage,
      @NonNull LinearLayout aWriteMainLlNoNetWork, @NonNull TextView aWriteMainTvPageNumber,
      @NonNull ViewPager2 aWriteMainViewpager,
      @NonNull MyFlipOver aWriteMainViewpagerMyFlipOver,
      @NonNull LinearLayoutCompat contentLayout, @NonNull TabView tabView,
      @NonNull RelativeLayout tabViewContainer) {
    this.rootView = rootView;
    this.aWriteMainImgNextStep = aWriteMainImgNextStep;
    this.aWriteMainImgRemovePublicPage = aWriteMainImgRemovePublicPage;
    this.aWriteMainLlNoNetWork = aWriteMainLlNoNetWork;
    this.aWriteMainTvPageNumber = aWriteMainTvPageNumber;
    this.aWriteMainViewpager = aWriteMainViewpager;
    this.aWriteMainViewpagerMyFlipOver = aWriteMainViewpagerMyFlipOver;
    this.contentLayout = contentLayout;
    this.tabView = tabView;
    this.tabViewContainer = tabViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AWriteViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AWriteViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; the false flag keeps the returned view as the layout
    // root. Attaching is done by hand below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.a_write_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but it is cast only after every lookup succeeds, so a
   * wrong root type throws ClassCastException, not the missing-id exception.
   */
  @NonNull
  public static AWriteViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is assigned before its lookup so the error path after the block can name it.
      // Lookups stop at the first null: for example, a tree without content_layout reports that id
      // and never checks tab_view or tab_view_container.
      id = R.id.a_write_main_img_next_step;
      ImageView aWriteMainImgNextStep = rootView.findViewById(id);
      if (aWriteMainImgNextStep == null) {
        break missingId;
      }

      id = R.id.a_write_main_img_removePublicPage;
      ImageView aWriteMainImgRemovePublicPage = rootView.findViewById(id);
      if (aWriteMainImgRemovePublicPage == null) {
        break missingId;
      }

      id = R.id.a_write_main_ll_noNetWork;
      LinearLayout aWriteMainLlNoNetWork = rootView.findViewById(id);
      if (aWriteMainLlNoNetWork == null) {
        break missingId;
      }

      id = R.id.a_write_main_tv_pageNumber;
      TextView aWriteMainTvPageNumber = rootView.findViewById(id);
      if (aWriteMainTvPageNumber == null) {
        break missingId;
      }

      id = R.id.a_write_main_viewpager;
      ViewPager2 aWriteMainViewpager = rootView.findViewById(id);
      if (aWriteMainViewpager == null) {
        break missingId;
      }

      id = R.id.a_write_main_viewpager_MyFlipOver;
      MyFlipOver aWriteMainViewpagerMyFlipOver = rootView.findViewById(id);
      if (aWriteMainViewpagerMyFlipOver == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // TabView is a project class, so the layout must put tab_view on a view that is an instance
      // of it, or the assignment fails with a ClassCastException.
      id = R.id.tab_view;
      TabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tab_view_container;
      RelativeLayout tabViewContainer = rootView.findViewById(id);
      if (tabViewContainer == null) {
        break missingId;
      }

      return new AWriteViewPagerBinding((ConstraintLayout) rootView, aWriteMainImgNextStep,
          aWriteMainImgRemovePublicPage, aWriteMainLlNoNetWork, aWriteMainTvPageNumber,
          aWriteMainViewpager, aWriteMainViewpagerMyFlipOver, contentLayout, tabView,
          tabViewContainer);
    }
    // getResourceName gives the full package:id/entry name, so the message identifies the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
