/*
 * Binds the settings panel layout and connects its controls to values kept in AppState. The
 * constructor binds the given parent view and calls initViews right away. initViews fills each row
 * from the stored user data and only then attaches the listeners that write changes back. Most of
 * those listeners persist through AppState.saveUserData. The refresh helpers redraw a row from
 * AppState and are called both at setup and after a dialog or popup changes a value. Printer
 * selection stores its connection in BluetoothPrintHelper.connection so that other printing code
 * uses the same object.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.dravovia.notepad.R;
import com.dravovia.notepad.databinding.IncludeSettingLayoutBinding;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.entity.type.PayWay;
import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.DialogBillSetting;
import com.dravovia.notepad.view.DialogBlueScan;
import com.dravovia.notepad.view.DialogBuyTime;
import com.dravovia.notepad.view.GoodsPayWayPop2.GoodsPayWayPop3;
import com.dravovia.notepad.view.GoodsPayWayPop2.OnPopClickItemListener;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.PopupList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SettingView {
    /**
     * Null until a device is picked in the scan dialog; then it points to the shared
     * BluetoothPrintHelper connection.
     */
    public BluetoothPrinter printer = null;// 蓝牙打印机
    /**
     * Last device picked in the scan dialog; it is only read to get the address to connect to.
     */
    public BluetoothDevice selectedDevice; // 选中的蓝牙打印机
    public Context context;
    public IncludeSettingLayoutBinding binding;

    /**
     * Kept as a field so the seek listener, the pre-draw listener and updateStockLoss work on the
     * same bar.
     */
    public SeekBar stockRatioBar;

    /**
     * mParent must contain the settings layout; AppState user data must already be loaded, because
     * initViews reads it during construction.
     */
    public SettingView(View mParent, Context mContext) {
        this.context = mContext;
        this.binding = IncludeSettingLayoutBinding.bind(mParent);
        initViews();
    }

    /**
     * Shows the name of whichever bonded device the set's iterator yields first, which need not be
     * the printer in use; with no bonded devices the label is left as it is.
     */
    public final void setupBluetooth() {
        // Initialize Bluetooth object
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Get a set of paired devices
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
        // Show the first paired device
        if (iterator.hasNext()) {
            BluetoothDevice device = iterator.next();
            Log.d("ssss","已配对设备: " + device.getName());
            binding.settingBluetoothTv.setText(device.getName());
        }

        // Picking a device in the scan dialog both records it and starts a connection; nothing
        // happens if the dialog closes without a pick.
        binding.replacePrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBlueScan dialogBlueScan = new DialogBlueScan();
                dialogBlueScan.setOnSelectListener(new DialogBlueScan.OnSelectListener() {
                    @Override
                    public void onSelect(BluetoothDevice device) {
                        selectedDevice = device;
                        // The chosen device is stored before connecting, and the printer connects
                        // by MAC address, not by device object. The printer is the shared
                        // connection that BluetoothPrintHelper prints through.
                        if (BluetoothPrintHelper.connection == null) {
                            BluetoothPrintHelper.connection = new BluetoothPrinter(context, BluetoothPrintHelper.bluetoothListener);
                        }
                        // When the connection already existed, it keeps the listener it was first
                        // built with, and picking another device reconnects that same object.
                        printer = BluetoothPrintHelper.connection;
                        printer.connect(selectedDevice.getAddress());
                    }
                });
                dialogBlueScan.show();
            }
        });
    }


    // 根据手机的分辨率将dp转成像素
    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 2.75 is
        // 41.25, plus 0.5 is 41.75, which truncates to 41.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Each checkbox is set from state before its listener is attached, so the initial setChecked
     * calls do not fire toasts or save again.
     */
    public final void initViews() {
        binding.settingUserNameTv.setText(AppState.getUserData().getGateName());
        binding.settingAccountNameTv.setText(AppState.getUserData().getBookKeepingId());
        // The bookkeeping id is wrapped in a font tag, so Html.fromHtml renders it in teal after
        // the device id.
        String rootDeviceId = "设备ID: " + GetIMEI.getIMEIDeviceId(context) + " (<font color='#00baad'>" + AppState.getUserData().getBookKeepingId() + "</font>)";
        binding.deviceId.setText(Html.fromHtml(rootDeviceId));
        //有效期
        updateExpireTime();
        //购买有效期
        binding.buyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once a purchase is reported, the expiry label is read again from the user data.
                new DialogBuyTime().setOnBuyListener(new DialogBuyTime.OnBuyListener() {
                    @Override
                    public void onBuy() {
                        updateExpireTime();
                    }
                });
            }
        });

        //当前版本
        binding.versionInfo.setText("" + PublicTools.getVersionName(context));

        // 默认收款
        updatePayWayView(PayWay.Companion.fromValue(AppState.getDefaultPayWay()));
        // A click toggles the checkbox to checked, and that checked state acts as the open marker
        // of the pay way popup; both a pick and a dismiss clear it.
        binding.settingPayWayCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final GoodsPayWayPop3 pop = new GoodsPayWayPop3(context, true, false, true);
                pop.setOnPopClickItemListener(new OnPopClickItemListener<PayWay>() {
                    @Override
                    public void onClickPopItem(int resId, @Nullable PayWay data) {
                        // The stored default is written and redrawn only when the picked type
                        // differs from the current one; picking the same way just closes the
                        // popup.
                        if (data.getType() != PayWay.Companion.fromValue(AppState.getDefaultPayWay()).getType()) {
                            AppState.setDefaultPayWay(data.getType());
                            updatePayWayView(data);
                        }
                        binding.settingPayWayCb.setChecked(false);
                        pop.dismiss();
                    }

                    @Override
                    public void popHoverFocus(boolean showMoreInfo) {

                    }

                    @Override
                    public void bgHoverFocus(boolean isFocus, int leftDistance) {

                    }

                    @Override
                    public void onDismiss(int city) {
                        binding.settingPayWayCb.setChecked(false);
                    }

                });
                pop.showAndUpdate(view, -1);
            }
        });

        //切换账单抬头
        binding.modifyPrintInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the bill header is changed in the dialog, the company and header rows are
                // redrawn from the user data.
                DialogBillSetting dialogBillSetting = new DialogBillSetting();
                dialogBillSetting.setOnSelectListener(new DialogBillSetting.OnSelectListener() {
                    @Override
                    public void onSelect() {
                        refreshCompanyInfo();
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });

        // 页面预加载设置
        binding.settingSavePageAddReduceView.setNumber(AppState.getUserData().getPagePreloadNumber());

        // 延时设置
        binding.settingOverTimeAddReduceView.setOverTime(AppState.overTime);

        // 计算小数设置显示
        refreshDecimalSetting();

        // 智能标签切换
        if (AppState.isLabelSmartSwitch()) {
            // The smart label table section is visible only while the switch is on, both at setup
            // and on each toggle.
            binding.settingCbSmartLabel.setChecked(true);
            binding.settingClTable.setVisibility(View.VISIBLE);
        } else {
            binding.settingCbSmartLabel.setChecked(false);
            binding.settingClTable.setVisibility(View.GONE);
        }
        binding.settingCbSmartLabel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // The switch value is set before saveUserData so that the saved data includes it.
                AppState.setLabelSmartSwitch(isCheck);
                MyToast.showToast(isCheck ? "智能标签已开启" : "智能标签已关闭");
                if (isCheck) {
                    binding.settingClTable.setVisibility(View.VISIBLE);
                } else {
                    binding.settingClTable.setVisibility(View.GONE);
                }
                AppState.saveUserData();
            }
        });

        //定额匹配
        if (AppState.userData.getIsFixedClose() == 1) {
            // isFixedClose is inverted: 1 means quota matching is off, so the box is unchecked;
            // the listener writes 0 when checked and 1 when not.
            binding.settingTableCbQuota.setChecked(false);
        } else {
            binding.settingTableCbQuota.setChecked(true);
        }
        binding.settingTableCbQuota.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                AppState.userData.setIsFixedClose(isCheck ? 0 : 1);
                AppState.saveUserData();
                MyToast.showToast(isCheck ? "定额匹配已开启" : "定额匹配已关闭");
            }
        });

        //智能标签波动
        if (AppState.getUserData().getSmartLabelWave() == 2) {
            // Codes 2, 1 and 0 map to large, medium and small wave; any other stored value is
            // shown as small.
            binding.settingTableCbWave.setText("大幅波动");
        } else if (AppState.getUserData().getSmartLabelWave() == 1) {
            binding.settingTableCbWave.setText("中幅波动");
        } else {
            binding.settingTableCbWave.setText("小幅波动");
        }
        binding.settingTableCbWave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item ids are the same codes that the label mapping above reads, so the
                // picked id can be stored directly.
                final List<E_Spring> items = new ArrayList<>();
                items.add(new E_Spring().setName("大幅波动").setId(2));
                items.add(new E_Spring().setName("中幅波动").setId(1));
                items.add(new E_Spring().setName("小幅波动").setId(0));
                // The drop-down is given the button's current width so that it lines up beneath
                // it.
                PopupList popupList = new PopupList(items, binding.settingTableCbWave.getWidth());
                popupList.setOnClickItemListener(new PopupList.OnClickItemListener() {
                    @Override
                    public void OnClickItem(int position) {
                        binding.settingTableCbWave.setText(items.get(position).getName());
                        // Clears the open marker that the click set, as in the pay way row.
                        binding.settingTableCbWave.setChecked(false);
                        AppState.getUserData().setSmartLabelWave((int) items.get(position).getId());
                        AppState.saveUserData();
                    }

                    @Override
                    public void OnDismiss() {
                        binding.settingTableCbWave.setChecked(false);
                    }
                });
                popupList.showAsDropDown(binding.settingTableCbWave);
            }
        });

        //件框同步
        if (AppState.getUserData().getIsOnPackPledgeSyn() == 1) {
            // 1 means pack and crate counts are edited together; any other value shows it off.
            binding.settingCbPackPledge.setChecked(true);
        } else {
            binding.settingCbPackPledge.setChecked(false);
        }
        binding.settingTv3.setText(Html.fromHtml("件框同步 <font color='#898989'>(件数和框数同步修改)</font>"));
        binding.settingCbPackPledge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                AppState.getUserData().setIsOnPackPledgeSyn(isCheck ? 1 : 0);
                AppState.saveUserData();
                MyToast.showToast(isCheck ? "件框同步已开启" : "件框同步已关闭");
            }
        });

        //全局库存监控
        binding.settingTv5.setText(Html.fromHtml("全局库存监控 <font color='#898989'>(当车总库存监控提示)</font>"));
        // The ratio bar section is shown only while global stock monitoring is on.
        if (AppState.getUserData().getStockNumber().isOnPage()) {
            binding.settingCbStockNumberPage.setChecked(true);
            binding.settingClBar.setVisibility(View.VISIBLE);
        } else {
            binding.settingCbStockNumberPage.setChecked(false);
            binding.settingClBar.setVisibility(View.GONE);
        }

        stockRatioBar = binding.settingProgressBarStockNumber;
        // The stored ratio is applied before the seek listener is attached, so the loss label is
        // first filled by the pre-draw listener below rather than here.
        stockRatioBar.setProgress(AppState.getUserData().getStockNumber().getRatio());
        binding.settingCbStockNumberPage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Stored as 1 or 0 inside the stock number settings rather than as a boolean.
                AppState.getUserData().getStockNumber().setIsOnPage(isCheck ? 1 : 0);
                AppState.saveUserData();
                MyToast.showToast(isCheck ? "全局库存监控已开启" : "全局库存监控已关闭");
                if (isCheck) {
                    binding.settingClBar.setVisibility(View.VISIBLE);
                } else {
                    binding.settingClBar.setVisibility(View.GONE);

                }
            }
        });

        //商品超卖提醒
        if (AppState.getUserData().getStockNumber().isOnStock()) {
            binding.settingCbStockNumber.setChecked(true);
        } else {
            binding.settingCbStockNumber.setChecked(false);
        }
        binding.settingTv4.setText(Html.fromHtml("商品超卖提醒 <font color='#808080'>(商品库存不足将进行提醒)</font>"));
        binding.settingCbStockNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                AppState.getUserData().getStockNumber().setIsOnStock(isCheck ? 1 : 0);
                AppState.saveUserData();
                MyToast.showToast(isCheck ? "商品库存监控已开启" : "商品库存监控已关闭");
            }
        });

        // Every progress change redraws the label, but the ratio is stored and saved only when a
        // touch drag ends, so a drag causes one save instead of one per step.
        stockRatioBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateStockLoss(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //单次更新
                AppState.getUserData().getStockNumber().setRatio(seekBar.getProgress());
                AppState.saveUserData();
                updateStockLoss(seekBar);
            }
        });

        // 使用ViewTreeObserver监听器
        binding.settingProgressBarStockNumber.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Before the first layout the bar and label widths are zero, so the label's position
            // can only be computed once a draw is about to happen.
            @Override
            public boolean onPreDraw() {
                // once, when the seek bar has its size: the label's text change lays the view out again
                binding.settingProgressBarStockNumber.getViewTreeObserver().removeOnPreDrawListener(this);
                updateStockLoss(stockRatioBar);
                // Returning true lets this first frame draw; the updated label then lays out and
                // draws again.
                return true; // 返回 true 表示继续处理绘制
            }
        });

        //计算保留小数
        binding.settingCbCountKeepDecimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids 0, 1 and 2 are the isDoubleMoney codes that refreshDecimalSetting reads
                // back.
                final List<E_Spring> items = new ArrayList<>();
                items.add(new E_Spring().setName("保留整数").setId(0));
                items.add(new E_Spring().setName("一位小数").setId(1));
                items.add(new E_Spring().setName("两位小数").setId(2));
                PopupList popupList = new PopupList(items, view.getWidth());
                popupList.setOnClickItemListener(new PopupList.OnClickItemListener() {
                    @Override
                    public void OnClickItem(int position) {
                        binding.settingCbCountKeepDecimal.setChecked(false);
                        // The id is turned into an Integer through its decimal text before being
                        // stored as the decimal setting.
                        AppState.getUserData().setIsDoubleMoney(Integer.valueOf("" + items.get(position).getId()));
                        AppState.saveUserData();
                        // Redraws both the description and the button text from the value just
                        // saved.
                        refreshDecimalSetting();
                    }

                    @Override
                    public void OnDismiss() {
                        binding.settingCbCountKeepDecimal.setChecked(false);
                    }
                });
                popupList.showAsDropDown(binding.settingCbCountKeepDecimal);
            }
        });

        //商品名称全显
        if (AppState.getUserData().getIsOnStockNameShowAll() == 1) {
            // 1 means full product names are shown on labels; any other value shows the box
            // unchecked.
            binding.settingCbStockNameShow.setChecked(true);
        } else {
            binding.settingCbStockNameShow.setChecked(false);
        }
        binding.settingTv8.setText(Html.fromHtml("商品名称全显 <font color='#808080'>(显示商品标签全部名称)</font>"));
        binding.settingCbStockNameShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                AppState.getUserData().setIsOnStockNameShowAll(isCheck ? 1 : 0);
                AppState.saveUserData();
                MyToast.showToast(isCheck ? "商品名称全显已开启" : "商品名称全显已关闭");
            }
        });


        // Runs last, after all rows have been filled, so the header and printer rows come from the
        // same loaded user data.
        refreshCompanyInfo();
        setupBluetooth();
    }

    //小数点设置更新
    public final void refreshDecimalSetting() {
        // 0 shows integer rounding, 1 one decimal place, and any other value two decimal places.
        String str1;
        String str2;
        if (AppState.getUserData().getIsDoubleMoney() == 0) {
            str1 = "乘法后四舍五入保留的整数位";
            str2 = "保留整数";
        } else if (AppState.getUserData().getIsDoubleMoney() == 1) {
            str1 = "乘法后四舍五入保留一小数位";
            str2 = "一小数位";
        } else {
            str1 = "乘法后四舍五入保留两小数位";
            str2 = "两小数位";
        }
        // The rounding rule is rendered in light gray inside parentheses after the label.
        String msg = "乘法设置: <font color='#a6a6a6'>(" + str1 + ")</font>";
        binding.settingTvCountKeepDecimal.setText(Html.fromHtml(msg));
        binding.settingCbCountKeepDecimal.setText(str2);
    }

    public final void updatePayWayView(PayWay payWay) {
        // The left icon comes from the pay way and the right one is the up/down arrow; zeros leave
        // the top and bottom without a drawable.
        binding.settingPayWayCb.setText(payWay.payWayStr());
        binding.settingPayWayCb.setCompoundDrawablesWithIntrinsicBounds(payWay.defaultIcon(), 0, R.drawable.select_arrows_up_down, 0);
    }

    /**
     * Shown again after the bill dialog reports a change, as well as once at setup.
     */
    public final void refreshCompanyInfo() {
        //更新用户
        binding.settingCompanyTv.setText(AppState.getUserData().getGateName());
        binding.settingUserTv.setText(AppState.getUserData().getBookKeepingId());

        //更新账单抬头
        if (AppState.getUserData().getBillSetting().isNull()) {
            // With no bill setting, the header falls back to market name followed directly by gate
            // number with no separator, plus nickname and phone from the user data.
            binding.settingAddressTv.setText(AppState.getUserData().getMarketName() + AppState.getUserData().getGateNumber());
            binding.settingContactTv.setText(AppState.getUserData().getNickName());
            binding.settingPhoneTv.setText(AppState.getUserData().getPhone());
        } else {
            binding.settingAddressTv.setText(AppState.getUserData().getBillSetting().getAddress());
            binding.settingContactTv.setText(AppState.getUserData().getBillSetting().getUserName());
            binding.settingPhoneTv.setText(AppState.getUserData().getBillSetting().getPhone());
        }
    }

    public final void updateStockLoss(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Multiplying before dividing keeps integer accuracy: progress 3 gives 10000 * 3 = 30000,
        // divided by 100 = 300; dividing first would give 0 for any progress below 100.
        String msg = "预估每<font color='#000000'>10000</font>斤商品, 损耗<font color='#ff6e1a'>" + (10000 * progress / 100) + "</font>斤";
        binding.settingTvStockLoss.setText(Html.fromHtml(msg));
        binding.settingTvBar.setText(progress + "%");
        // Despite the name, this is the label's width; half of it is subtracted below to center
        // the label over the thumb.
        float centreLeftX = binding.settingTvBar.getWidth();
        float seekBarLeftX = seekBar.getLeft();
        float seekBarMax = Math.abs(seekBar.getMax());
        float paddingX = dpToPx(context, 15);
        // Assumes 15 dp of track inset on each side; with bar left 40, label width 60, inset 41,
        // bar width 800, max 100 and progress 50 this gives 40 - 30 + 41 + (718 / 100) * 50 = 410.
        float thumbX = (seekBarLeftX - (centreLeftX / 2.0f) + paddingX + ((seekBar.getWidth() - paddingX * 2) / seekBarMax) * progress);
        // getLeft and setX are both measured in parent coordinates, so the label moves along with
        // the thumb as progress changes.
        binding.settingTvBar.setX(thumbX);
    }

    public final void updateExpireTime() {
        //有效期时间查询
        String timeRetainYMD = PublicTools.getTimeRetainYMD(PublicTools.longToString(AppState.getUserData().getExpirationTime(), "yyyy-MM-dd HH:mm:ss"));
        binding.vipExpireTimeTv.setText("有效期：" + timeRetainYMD);
    }
}
