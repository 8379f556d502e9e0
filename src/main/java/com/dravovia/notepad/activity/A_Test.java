/*
 * Minimal screen built on BaseActivity: it supplies the a_test layout and returns false from
 * isColorWhite, while its view setup, data refresh and permission callbacks do nothing.
 */
package com.dravovia.notepad.activity;

import com.dravovia.notepad.R;

/**
 * A界面
 */
public class A_Test extends BaseActivity {

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_test;
    }

    @Override
    public void setInitView() {

    }

    @Override
    public void setRefreshData() {

    }

    @Override
    public void onPermissionResult() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
