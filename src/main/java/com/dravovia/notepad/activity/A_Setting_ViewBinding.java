/*
 * Connects A_Setting to its layout: the constructor finds eight views by id and stores them in the
 * activity's fields, then attaches click listeners for back, text-size zoom and pay method that
 * call the matching activity methods. The clicked views are kept here only so unbind can remove
 * their listeners, and unbind may run once per binding.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;

public class A_Setting_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and treats a null value as a second call.
   */
  private A_Setting target;

  /**
   * These three views have no activity field, so these references are the only way unbind can
   * reach them.
   */
  private View backClick;

  private View textSizeZoomClick;

  private View payWayClick;

  @UiThread
  public A_Setting_ViewBinding(A_Setting target) {
    // Searches the whole window through its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A_Setting_ViewBinding(final A_Setting target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException, with the quoted field
    // name in the message.
    target.edt_writeOverTime = Utils.findRequiredViewAsType(source, R.id.a_setting_edt_writeOverTime, "field 'edt_writeOverTime'", EditText.class);
    target.edt_pageNumber = Utils.findRequiredViewAsType(source, R.id.a_setting_edt_pageNumber, "field 'edt_pageNumber'", EditText.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.a_setting_edt_version, "field 'tv_version'", TextView.class);
    target.tv_textSizeZoom = Utils.findRequiredViewAsType(source, R.id.a_setting_tv_textSizeZoom, "field 'tv_textSizeZoom'", TextView.class);
    target.cb_openHoverClose = Utils.findRequiredViewAsType(source, R.id.a_setting_cb_openHoverClose, "field 'cb_openHoverClose'", CheckBox.class);
    target.cb_openWork = Utils.findRequiredViewAsType(source, R.id.a_setting_cb_openWork, "field 'cb_openWork'", CheckBox.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.a_setting_tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tv_deviceModel = Utils.findRequiredViewAsType(source, R.id.a_setting_tv_deviceModel, "field 'tv_deviceModel'", TextView.class);
    // The back view's id belongs to an included title bar, so it is found anywhere under the root,
    // like the ids above.
    View view = Utils.findRequiredView(source, R.id.include_title_img_left, "method 'onClickReturn'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_setting_cl_textSizeZoom, "method 'onClickTextSizeZoom'");
    textSizeZoomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextSizeZoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.a_setting_pay_way, "method 'onClickPayWay'");
    payWayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayWay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and clears the field first; a second call finds null and throws
    // IllegalStateException.
    A_Setting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_writeOverTime = null;
    target.edt_pageNumber = null;
    target.tv_version = null;
    target.tv_textSizeZoom = null;
    target.cb_openHoverClose = null;
    target.cb_openWork = null;
    target.tvPayWay = null;
    target.tv_deviceModel = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    backClick.setOnClickListener(null);
    backClick = null;
    textSizeZoomClick.setOnClickListener(null);
    textSizeZoomClick = null;
    payWayClick.setOnClickListener(null);
    payWayClick = null;
  }
}
