/*
 * Butter Knife binding that fills A_WriteHistory's six @BindView fields from a view tree and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as the
 * root. findRequiredViewAsType throws when an id is absent or the view has another type, so the
 * layout must contain all six views.
 */
package com.dravovia.notepad.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyFlipOver;
import com.dravovia.notepad.view.tab.TabView;

public class A_WriteHistory_ViewBinding implements Unbinder {
    private A_WriteHistory target;

    @UiThread
    public A_WriteHistory_ViewBinding(A_WriteHistory target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A_WriteHistory_ViewBinding(A_WriteHistory target, View source) {
        this.target = target;

        // These assignments must finish before setInitView uses the fields, since the activity
        // reads them without null checks.
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.a_write_main_viewpager, "field 'viewPager2'", ViewPager2.class);
        target.flipOver = Utils.findRequiredViewAsType(source, R.id.a_write_main_viewpager_MyFlipOver, "field 'flipOver'", MyFlipOver.class);
        target.tv_pageNumber = Utils.findRequiredViewAsType(source, R.id.a_write_main_tv_pageNumber, "field 'tv_pageNumber'", TextView.class);
        target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", TabView.class);
        target.tabViewContainer = Utils.findRequiredViewAsType(source, R.id.tab_view_container, "field 'tabViewContainer'", RelativeLayout.class);
        target.img_removePublicPage = Utils.findRequiredViewAsType(source, R.id.a_write_main_img_removePublicPage, "field 'img_removePublicPage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        A_WriteHistory target = this.target;
        // Unbinding is allowed once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager2 = null;
        target.flipOver = null;
        target.tv_pageNumber = null;
        target.tabView = null;
        target.tabViewContainer = null;
        target.img_removePublicPage = null;
    }
}
