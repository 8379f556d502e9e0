/*
 * Attaches A_BookMain's seven view fields and seven click handlers by resource id from a root
 * view, and releases them in unbind. Three views, rb_accountStatistics, tv_pay and
 * rb_accountManager, are both stored in a field and given a click handler. Four views only forward
 * clicks and are not stored on the activity. rg_left_title is stored but gets no listener here.
 * Every lookup uses the required form, so binding fails if any id is absent.
 */
package com.dravovia.notepad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravovia.notepad.R;

public class A_BookMain_ViewBinding implements Unbinder {
    private A_BookMain target;

    /**
     * Each field holds one clickable view so unbind can remove its listener. The seven fields
     * match the seven setOnClickListener calls one for one.
     */
    private View view2131296285;
    private View view2131296291;
    private View view2131296284;
    private View view2131296292;
    private View view2131296287;
    private View view2131296286;
    private View view2131296282;

    @UiThread
    public A_BookMain_ViewBinding(A_BookMain target) {
        // Falls back to the activity's decor view, so the lookups cover the entire window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A_BookMain_ViewBinding(final A_BookMain target, View source) {
        this.target = target;

        View view;
        target.rg_left_title = Utils.findRequiredViewAsType(source, R.id.a_book_main_rg_left_title, "field 'rg_left_title'", RadioGroup.class);
        // The view is looked up once, cast into the field, and then given the listener, so the
        // field and the click target are the same instance.
        view = Utils.findRequiredView(source, R.id.a_book_main_rb_accountStatistics, "field 'rb_accountStatistics' and method 'onClickAccountStatistics'");
        target.rb_accountStatistics = Utils.castView(view, R.id.a_book_main_rb_accountStatistics, "field 'rb_accountStatistics'", RadioButton.class);
        view2131296285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccountStatistics();
            }
        });
        // tv_version is bound to the view with id a_book_main_tv_name, not to an id carrying its
        // own name.
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.a_book_main_tv_name, "field 'tv_version'", TextView.class);
        target.tv_deviceNumber = Utils.findRequiredViewAsType(source, R.id.a_book_main_tv_deviceNumber, "field 'tv_deviceNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.a_book_main_tv_pay, "field 'tv_pay' and method 'onClickPay'");
        target.tv_pay = Utils.castView(view, R.id.a_book_main_tv_pay, "field 'tv_pay'", TextView.class);
        view2131296291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPay();
            }
        });
        target.img_mqttStatus = Utils.findRequiredViewAsType(source, R.id.a_book_main_img_mqttStatus, "field 'img_mqttStatus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.a_book_main_rb_accountManager, "field 'rb_accountManager' and method 'onClickAccountManager'");
        target.rb_accountManager = Utils.castView(view, R.id.a_book_main_rb_accountManager, "field 'rb_accountManager'", RadioButton.class);
        view2131296284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccountManager();
            }
        });
        // From here on the views only forward clicks: onClickTestButton, onClickDebtManager,
        // onClickDataAnalysis and onClickTest receive no view field.
        view = Utils.findRequiredView(source, R.id.a_book_main_tv_testButton, "method 'onClickTestButton'");
        view2131296292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTestButton();
            }
        });
        // The a_book_main_rb_onCreditManager id is wired to the onClickDebtManager handler.
        view = Utils.findRequiredView(source, R.id.a_book_main_rb_onCreditManager, "method 'onClickDebtManager'");
        view2131296287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDebtManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.a_book_main_rb_dataAnalysis, "method 'onClickDataAnalysis'");
        view2131296286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDataAnalysis();
            }
        });
        view = Utils.findRequiredView(source, R.id.a_book_main_ll_test, "method 'onClickTest'");
        view2131296282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTest();
            }
        });
    }

    /**
     * Throws if called twice. Otherwise it clears the seven activity fields and then detaches and
     * drops all seven stored click views.
     */
    @Override
    @CallSuper
    public void unbind() {
        A_BookMain target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg_left_title = null;
        target.rb_accountStatistics = null;
        target.tv_version = null;
        target.tv_deviceNumber = null;
        target.tv_pay = null;
        target.img_mqttStatus = null;
        target.rb_accountManager = null;

        view2131296285.setOnClickListener(null);
        view2131296285 = null;
        view2131296291.setOnClickListener(null);
        view2131296291 = null;
        view2131296284.setOnClickListener(null);
        view2131296284 = null;
        view2131296292.setOnClickListener(null);
        view2131296292 = null;
        view2131296287.setOnClickListener(null);
        view2131296287 = null;
        view2131296286.setOnClickListener(null);
        view2131296286 = null;
        view2131296282.setOnClickListener(null);
        view2131296282 = null;
    }
}
