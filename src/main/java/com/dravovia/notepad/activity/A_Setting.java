/*
 * Runs the settings screen: setInitView copies AppState and user-data values into the bound views,
 * and onDestroy reads them back and saves. Pay method and text-size zoom are chosen from dropdown
 * lists and stored at the moment of selection. The remaining settings (write overtime, page
 * preload number and the two checkbox flags) are written only in onDestroy, so leaving the screen
 * is what commits them. The view fields are filled by A_Setting_ViewBinding.
 */
package com.dravovia.notepad.activity;

import android.os.Build;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.entity.type.PayWay;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.MyPopupList;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class A_Setting extends BaseActivity {

    /**
     * These fields are set by A_Setting_ViewBinding and are null before binding and after unbind.
     */
    @BindView(R.id.a_setting_edt_writeOverTime)
    public EditText edt_writeOverTime;
    @BindView(R.id.a_setting_edt_pageNumber)
    public EditText edt_pageNumber;
    @BindView(R.id.a_setting_edt_version)
    public TextView tv_version;
    @BindView(R.id.a_setting_tv_textSizeZoom)
    public TextView tv_textSizeZoom;
    @BindView(R.id.a_setting_cb_openHoverClose)
    public CheckBox cb_openHoverClose;

    @BindView(R.id.a_setting_cb_openWork)
    public CheckBox cb_openWork;

    @BindView(R.id.a_setting_tv_pay_way)
    public TextView tvPayWay;

    @BindView(R.id.a_setting_tv_deviceModel)
    public TextView tv_deviceModel;

    @OnClick(R.id.a_setting_pay_way)
    public void onClickPayWay() {
        // The order of this list sets the popup positions that OnClickItem maps back to pay types,
        // so both must change together.
        final List<E_Spring> items = new ArrayList<>();
        E_Spring eSpring = new E_Spring();
        eSpring.setName(PayWay.Wx.payWayStr());
        items.add(eSpring);

        eSpring = new E_Spring();
        eSpring.setName(PayWay.Cash.payWayStr());
        items.add(eSpring);

        eSpring = new E_Spring();
        eSpring.setName(PayWay.Zfb.payWayStr());
        items.add(eSpring);

        eSpring = new E_Spring();
        eSpring.setName(PayWay.Bank.payWayStr());
        items.add(eSpring);

        // The popup is as wide as tvPayWay and opens under it; the listener is set before the user
        // can tap a row.
        final MyPopupList popupList = new MyPopupList(items, tvPayWay.getWidth());
        popupList.showAsDropDown(tvPayWay);
        popupList.setOnClickItemListener(new MyPopupList.OnClickItemListener() {
            @Override
            public void OnClickItem(int position) {
                String nameStr = items.get(position).getName();
                tvPayWay.setText(nameStr);
                // Positions 0 to 3 follow the list order Wx, Cash, Zfb, Bank; for example, tapping
                // the third row gives position 2, which stores Zfb's type.
                int type = PayWay.None.getType();
                if (position == 0) {
                    type = PayWay.Wx.getType();
                } else if (position == 1) {
                    type = PayWay.Cash.getType();
                } else if (position == 2) {
                    type = PayWay.Zfb.getType();
                } else if (position == 3) {
                    type = PayWay.Bank.getType();
                }
                // Stored immediately, independent of the save in onDestroy.
                AppState.setDefaultPayWay(type);
            }

            @Override
            public void OnDismiss() {

            }
        });
    }

    @OnClick(R.id.include_title_img_left)
    public void onClickReturn() {
        finish();
    }

    @OnClick(R.id.a_setting_cl_textSizeZoom)
    public void onClickTextSizeZoom() {
        // Each label is also the zoom factor; a selection parses it, so "1.4" becomes 1.4f.
        final List<E_Spring> items = new ArrayList<>();
        E_Spring eSpring = new E_Spring();
        eSpring.setName("1");
        items.add(eSpring);
        eSpring = new E_Spring();
        eSpring.setName("1.2");
        items.add(eSpring);
        eSpring = new E_Spring();
        eSpring.setName("1.4");
        items.add(eSpring);
        eSpring = new E_Spring();
        eSpring.setName("1.6");
        items.add(eSpring);

        final MyPopupList popupList = new MyPopupList(items, tv_textSizeZoom.getWidth());
        popupList.showAsDropDown(tv_textSizeZoom);
        popupList.setOnClickItemListener(new MyPopupList.OnClickItemListener() {
            @Override
            public void OnClickItem(int position) {
                String nameStr = items.get(position).getName();
                tv_textSizeZoom.setText(nameStr);
                // Only the four labels above reach this parse, and each is a valid float.
                float val = Float.valueOf(nameStr);

                AppState.getUserData().setTextSizeZoom(val);
                // Saved at once, so the zoom persists even if onDestroy never runs.
                AppState.saveUserData();
            }

            @Override
            public void OnDismiss() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Values under 400 set overTime to 400 but leave the stored end time as it was. For
        // example, 250 gives overTime 400 with nothing stored, and 500 sets both to 500.
        // Non-numeric text is logged and changes nothing.
        if (edt_writeOverTime.length() != 0) {
            String timeText = edt_writeOverTime.getText().toString();
            try {
                // Integer.valueOf also throws for out-of-range text such as "99999999999", and the
                // catch logs that case the same way.
                int value = Integer.valueOf(timeText);
                if (value < 400) {
                    AppState.overTime = 400;
                } else {
                    AppState.overTime = value;
                    AppState.getUserData().setWriteNumberEndTime(value);
                }
                Log.d("ssss", "设置时间: " + AppState.overTime);
            } catch (Exception e) {
                Logs.e(e.toString());
            }
        }
        // Values up to 3, including negatives, become 3: "2" and "-5" store 3, while "8" stores 8.
        // An empty field stores 0, and a non-numeric value leaves the stored number as it was.
        if (edt_pageNumber.length() != 0) {
            try {
                int pageNumber = Integer.valueOf(edt_pageNumber.getText().toString());
                if (pageNumber <= 3) {
                    AppState.getUserData().setPagePreloadNumber(3);
                } else {
                    AppState.getUserData().setPagePreloadNumber(pageNumber);
                }
            } catch (NumberFormatException e) {
                Logs.e(e.toString());
            }
        } else {
            AppState.getUserData().setPagePreloadNumber(0);
        }
        // The flag is written only when it differs from the stored value; saveUserData below runs
        // either way.
        int isHover = cb_openHoverClose.isChecked() ? 1 : 0;
        if (AppState.getUserData().getIsHoverClose() != isHover) {
            AppState.getUserData().setIsHoverClose(isHover);
        }

        int isOpenWork = cb_openWork.isChecked() ? 1 : 0;
        if (AppState.getUserData().getIsOpenWork() != isOpenWork) {
            AppState.getUserData().setIsOpenWork(isOpenWork);
        }

        // A single save persists the end time, page number and both flags written above.
        AppState.saveUserData();
    }

    @Override
    public void onPermissionResult() {

    }

    @Override
    public void setInitView() {
        edt_writeOverTime.setText("" + AppState.overTime);
        tv_version.setText("正式版: 版本号:" + PublicTools.getVersionName(this));
        int pageNumber = AppState.getUserData().getPagePreloadNumber();
        // Matches the clamp in onDestroy: a stored 0 shows as "3", and leaving the screen
        // untouched then saves 3.
        if (pageNumber <= 3) {
            pageNumber = 3;
        }
        edt_pageNumber.setText(pageNumber + "");
        tv_textSizeZoom.setText(AppState.getUserData().getTextSizeZoom() + "");
        boolean isHover = AppState.getUserData().getIsHoverClose() == 1;
        cb_openHoverClose.setChecked(isHover);
        cb_openWork.setChecked(AppState.getUserData().getIsOpenWork() == 1);
        // fromValue maps the stored type back to an enum so the label matches the one the popup
        // shows.
        tvPayWay.setText(PayWay.Companion.fromValue(AppState.getDefaultPayWay()).payWayStr());
        tv_deviceModel.setText("设备型号:"+ Build.BRAND+":"+ Build.MODEL);
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_setting;
    }

    @Override
    public void setRefreshData() {

    }

    @Override
    public boolean isColorWhite() {
        return false;
    }
}
