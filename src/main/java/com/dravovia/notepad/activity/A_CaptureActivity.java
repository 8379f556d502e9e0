package com.dravovia.notepad.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravovia.notepad.activity.base.BaseBindActivity;
import com.dravovia.notepad.databinding.AZxingLayoutBinding;
import com.journeyapps.barcodescanner.CaptureManager;

/**
 * 扫码页面 (IntentIntegrator.setCaptureActivity 打开)
 * 布局 a_zxing_layout: 标题栏 + DecoratedBarcodeView, 扫码框为 custom_barcode_scanner (CustomViewfinderView)
 * 扫码结果由 CaptureManager 按 IntentIntegrator 的约定返回给调用方的 onActivityResult
 */
public class A_CaptureActivity extends BaseBindActivity<AZxingLayoutBinding> {

    private CaptureManager capture;

    @Override
    public AZxingLayoutBinding initBind() {
        return AZxingLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setInitView() {
        getBinding().toolbar.setTitle("扫一扫");
        getBinding().toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        getBinding().toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void setRefreshData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        capture = new CaptureManager(this, getBinding().zxingBarcodeScanner);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return getBinding().zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
