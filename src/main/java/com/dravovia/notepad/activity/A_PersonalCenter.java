package com.dravovia.notepad.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.base.BaseBindActivity;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.databinding.APersonalCenterBinding;
import com.dravovia.notepad.entity.E_PersonalButton;
import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.UpdateApp;
import com.dravovia.notepad.view.DialogBuyTime;
import com.dravovia.notepad.view.DialogPasswordSetting;
import com.dravovia.notepad.view.MyDialogSwitchPattern;
import com.dravovia.notepad.view.MyToast;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;
import unnamed.SpacingDecoration;

/**
 * 个人中心: 头像, 名称, 设备ID/编号, 有效期与续费, 记账模式, 以及密码/设置/模式/更新/数据维护入口
 */
public class A_PersonalCenter extends BaseBindActivity<APersonalCenterBinding> {

    private ArrayList<E_PersonalButton> list_button;
    private BaseRecyclerAdapter<E_PersonalButton> adapter;

    @Override
    public APersonalCenterBinding initBind() {
        return APersonalCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setInitView() {
        getBinding().aPersonalCenterTvPay.setOnClickListener(v -> {
            new DialogBuyTime().setOnBuyListener(() -> runOnUiThread(this::updateExpireTime));
        });
        initRecycler();
        setRefreshData();
    }

    @Override
    public void setRefreshData() {
        Glide.with(this).load(AppState.getUserData().getAvatar()).into(getBinding().aPersonalCenterImgPhoto);
        getBinding().aPersonalCenterTvName.setText(PublicTools.notNull(AppState.getUserData().getNickName()));
        getBinding().aPersonalCenterTvDeviceID.setText("设备ID: " + GetIMEI.getIMEIDeviceId(this));
        getBinding().aPersonalCenterTvDeviceNumber.setText(PublicTools.notNull(AppState.getUserData().getGateName())
                + PublicTools.notNull(AppState.getUserData().getBookKeepingName()));
        updateExpireTime();
        updateWritePattern();
    }

    private void updateExpireTime() {
        String timeRetainYMD = PublicTools.getTimeRetainYMD(PublicTools.longToString(AppState.getUserData().getExpirationTime(), "yyyy-MM-dd HH:mm:ss"));
        getBinding().aPersonalCenterTvExpireTime.setText("有效期：" + timeRetainYMD);
    }

    private void updateWritePattern() {
        // 0 普通 (速记本), 1 哩算 (库存本)
        String pattern = AppState.getUserData().getWritePattern() == 1 ? "库存本" : "速记本";
        getBinding().aPersonalCenterTvWorkerPattern.setText("记账模式: " + pattern);
    }

    private void addButton(String title, int bitmap, String remark) {
        E_PersonalButton button = new E_PersonalButton();
        button.setBitmap(bitmap);
        button.setTitle(title);
        button.setRemark(remark);
        list_button.add(button);
    }

    /**
     * 按标题分发点击
     */
    private void initRecycler() {
        list_button = new ArrayList<>();
        addButton("密码设置", R.mipmap.ic_lock_screen, null);
        addButton("设置", R.mipmap.ic_setting_tool, null);
        addButton("切换记账模式", R.mipmap.ic_switch_pattern, null);
        addButton("检查更新", R.mipmap.ic_refresh, "当前版本 " + PublicTools.getVersionName(this));
        addButton("数据维护", R.mipmap.ic_about_us, null);
        adapter = new BaseRecyclerAdapter<E_PersonalButton>(this, list_button, R.layout.ad_personal_button) {
            @Override
            public void convert(CommonViewHolder holder, E_PersonalButton personalButton, int position) {
                TextView textView = (TextView) holder.getView(R.id.ad_personal_button_tv_title);
                holder.setText(R.id.ad_personal_button_tv_remark, PublicTools.isNull(personalButton.getRemark()) ? "" : personalButton.getRemark());
                textView.setText(personalButton.getTitle());
                Drawable drawable = getResources().getDrawable(personalButton.getBitmap());
                textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (list_button.get(position).getTitle()) {
                    case "密码设置":
                        new DialogPasswordSetting().setOnSelectListener(isChange -> {
                        });
                        break;
                    case "设置":
                        startActivity(new Intent(A_PersonalCenter.this, A_Setting.class));
                        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                        break;
                    case "切换记账模式":
                        new MyDialogSwitchPattern().setOnSelectListener((isSure, writePattern) -> {
                            if (!isSure) {
                                return;
                            }
                            AppState.getUserData().setWritePattern(writePattern);
                            AppState.saveUserData();
                            updateWritePattern();
                        });
                        break;
                    case "检查更新":
                        MyToast.showToast("正在检查更新");
                        AppState.versionCheckTime = 0;
                        UpdateApp.checkVersion(A_PersonalCenter.this);
                        break;
                    case "数据维护":
                        startActivity(new Intent(A_PersonalCenter.this, A_DataBase.class));
                        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                        break;
                }
            }
        });
        getBinding().aPersonalCenterRecycler.setLayoutManager(new WrapContentGridLayoutManager(this, 3));
        getBinding().aPersonalCenterRecycler.addItemDecoration(new SpacingDecoration(10));
        getBinding().aPersonalCenterRecycler.setAdapter(adapter);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }
}
