/*
 * ButterKnife binding for A_WriteViewPager. The constructor finds nine views, including the
 * ViewPager2, the MyFlipOver view, the tab view and its container, and assigns them to activity
 * fields. Two of these views also get debouncing click listeners that call onClickRemovePublicPage
 * and onClickNextStep. unbind nulls all nine fields, detaches both listeners and throws if it runs
 * twice.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyFlipOver;
import com.dravovia.notepad.view.tab.TabView;

public class A_WriteViewPager_ViewBinding implements Unbinder {
  private A_WriteViewPager target;

  /**
   * Holds the remove-page view so that unbind can detach its listener.
   */
  private View removePublicPageView;

  /**
   * Holds the next-step view so that unbind can detach its listener.
   */
  private View nextStepView;

  @UiThread
  public A_WriteViewPager_ViewBinding(A_WriteViewPager target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A_WriteViewPager_ViewBinding(final A_WriteViewPager target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with the quoted field name.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayoutCompat.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.a_write_main_viewpager, "field 'viewPager2'", ViewPager2.class);
    target.flipOver = Utils.findRequiredViewAsType(source, R.id.a_write_main_viewpager_MyFlipOver, "field 'flipOver'", MyFlipOver.class);
    target.tv_pageNumber = Utils.findRequiredViewAsType(source, R.id.a_write_main_tv_pageNumber, "field 'tv_pageNumber'", TextView.class);
    View view;
    // One lookup serves as both the img_removePublicPage field and the onClickRemovePublicPage
    // trigger.
    view = Utils.findRequiredView(source, R.id.a_write_main_img_removePublicPage, "field 'img_removePublicPage' and method 'onClickRemovePublicPage'");
    target.img_removePublicPage = Utils.castView(view, R.id.a_write_main_img_removePublicPage, "field 'img_removePublicPage'", ImageView.class);
    removePublicPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemovePublicPage();
      }
    });
    // img_nextStep is bound the same way, with a debounced call to onClickNextStep.
    view = Utils.findRequiredView(source, R.id.a_write_main_img_next_step, "field 'img_nextStep' and method 'onClickNextStep'");
    target.img_nextStep = Utils.castView(view, R.id.a_write_main_img_next_step, "field 'img_nextStep'", ImageView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextStep();
      }
    });
    // The remaining three fields have no listeners and are only assigned.
    target.ll_noNetWork = Utils.findRequiredViewAsType(source, R.id.a_write_main_ll_noNetWork, "field 'll_noNetWork'", LinearLayout.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", TabView.class);
    target.tabViewContainer = Utils.findRequiredViewAsType(source, R.id.tab_view_container, "field 'tabViewContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A_WriteViewPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a repeated unbind is caught by the check above.
    this.target = null;

    target.contentLayout = null;
    target.viewPager2 = null;
    target.flipOver = null;
    target.tv_pageNumber = null;
    target.img_removePublicPage = null;
    target.img_nextStep = null;
    target.ll_noNetWork = null;
    target.tabView = null;
    target.tabViewContainer = null;

    // Removing the listeners ends the views' references back to the activity.
    removePublicPageView.setOnClickListener(null);
    removePublicPageView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
