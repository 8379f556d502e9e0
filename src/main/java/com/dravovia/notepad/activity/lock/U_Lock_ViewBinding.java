/*
 * Butter Knife binding for U_Lock that looks up nine views from a root into the activity's fields.
 * It also connects a click on lock_hint to onClickLockHint. unbind sets the fields to null and
 * removes that listener, using the saved reference to the clicked view.
 */
package com.dravovia.notepad.activity.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.lock.ExpandLockView;
import com.dravovia.notepad.view.lock.IndicatorLockView;

public class U_Lock_ViewBinding implements Unbinder {
    private U_Lock target;

    /**
     * Held so unbind can detach the click listener after the activity's field has been set to
     * null.
     */
    private View viewLockHint;

    @UiThread
    public U_Lock_ViewBinding(U_Lock target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public U_Lock_ViewBinding(final U_Lock target, View source) {
        this.target = target;

        View view;
        target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", ExpandLockView.class);
        // The view is found untyped first because the same instance is both cast into a field and
        // given a listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.lock_hint, "field 'lockHint' and method 'onClickLockHint'");
        target.lockHint = Utils.castView(view, R.id.lock_hint, "field 'lockHint'", TextView.class);
        viewLockHint = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // dispatched, so rapid taps call onClickLockHint once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLockHint();
            }
        });

        target.bottomHint = Utils.findRequiredViewAsType(source, R.id.bottom_hint, "field 'bottomHint'", TextView.class);
        target.lockIv = Utils.findRequiredViewAsType(source, R.id.lock_iv, "field 'lockIv'", ImageView.class);
        target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
        target.indicatorLockView = Utils.findRequiredViewAsType(source, R.id.lock_view_indicator, "field 'indicatorLockView'", IndicatorLockView.class);
        target.codeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'codeImg'", ImageView.class);
        target.scanHint = Utils.findRequiredViewAsType(source, R.id.scan_hint, "field 'scanHint'", TextView.class);
        target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.a_lock_tv_companyName, "field 'tv_companyName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        U_Lock target = this.target;
        // Unbinding is allowed once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lockView = null;
        target.lockHint = null;
        target.bottomHint = null;
        target.lockIv = null;
        target.clearIv = null;
        target.indicatorLockView = null;
        target.codeImg = null;
        target.scanHint = null;
        target.tv_companyName = null;

        // Removing the listener breaks the view's reference to the anonymous class, which captured
        // target.
        viewLockHint.setOnClickListener(null);
        viewLockHint = null;
    }
}
