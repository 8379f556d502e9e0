/*
 * Shows a centered dialog that lists the phone's bonded Bluetooth devices above the devices found
 * by a Bluetooth LE scan, and hands the device the user taps to a listener. show() takes the
 * current activity and builds the window once through init(), which wires both lists, the buttons
 * and a handler, then loads bonded devices and starts a scan. The scan callback appends unseen
 * devices, while a one-second timer counts down and posts status and stop messages through the
 * handler. dismiss() closes the dialog and drops the handler, and the timer cancels itself once it
 * finds the handler gone.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MyHandler;
import com.dravovia.notepad.utils.PublicTools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DeviceAdapter;

public class DialogBlueScan {
    private Activity context;
    private Dialog dialog;
    private HeaderRecyclerView recyclerPair,recyclerScan;
    private DeviceAdapter ad_deviceScan,ad_devicePair;
    private List<BluetoothDevice> list_device,list_devicePair;
    private Timer timer;
    /**
     * Seconds left, shown in the status text; startScan sets it to 10 before each countdown, and
     * it is only displayed after the timer has decremented it.
     */
    private int countDown = 5;
    private TextView tv_scanStatus,tv_pairHint;
    /**
     * Addresses seen in the current scan, used only to filter repeats; startScan clears it each
     * time.
     */
    private List<String> list_name;
    private OnSelectListener onSelectListener;
    private MyHandler handler;

    /**
     * Repeated advertisements from one device are filtered by hardware address, so each device
     * adds a single row to the scan list.
     */
    private BluetoothAdapter.LeScanCallback callBack = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if(!list_name.contains(device.getAddress())) {
                Logs.d("ssss", "扫描结果: " + device.getName()+" : "+device.getAddress());
                list_name.add(device.getAddress());
                list_device.add(device);
                ad_deviceScan.notifyDataSetChanged();

                // Every new device pushes back a 20-second delayed stop message; handler is null
                // before init creates it and after dismiss, so the check keeps late callbacks from
                // failing.
                if(handler!=null) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 20 * 1000);
                }
            }
        }
    };

    /**
     * Refills the existing list in place rather than replacing it, because ad_devicePair was built
     * around this same list object.
     */
    private void  getPairDevice(){
        if(list_devicePair==null){
            list_devicePair = new ArrayList<>();
        }
        list_devicePair.clear();
        Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
        List<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            BluetoothDevice device = iterator.next();
            Log.d("ssss", "已配对设备: " +device.getName());
            list.add(device.getAddress());
            list_devicePair.add(device);
        }
        // With no bonded devices the list shows a text placeholder instead, with 0 as its icon
        // argument.
        if(list.size()==0){
            recyclerPair.addEmpty("没有关联的设备",0);
        }
        ad_devicePair.notifyDataSetChanged();
    }

    private void init() {
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is replaced, so the layout set below is
        // the one that stays on screen.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_blue_scan);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Sized from the screen, e.g. a 1080x1920 window gives a 756x960 dialog.
        params.width = PublicTools.getWindowsWidth()*70/100;
        params.height = PublicTools.getWindowsHeight()*50/100;
        dialog.getWindow().setAttributes(params);
        recyclerPair = window.findViewById(R.id.dialog_blue_scan_recyclerPair);;
        recyclerScan = window.findViewById(R.id.dialog_blue_scan_recyclerScan);
        tv_scanStatus = window.findViewById(R.id.dialog_blue_scan_tv_scanStatus);
        tv_pairHint = window.findViewById(R.id.dialog_blue_tv_pairHint);//关联设备的txt提示
        tv_pairHint.setText("已配对设备");

        // initRecyclerScan creates list_name and list_device, which startScan and the scan
        // callback use, so it must run before the scan starts.
        initRecyclerScan();
        initRecyclerPair();
        //取消按钮
        window.findViewById(R.id.dialog_blue_scan_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //重新搜索
        window.findViewById(R.id.dialog_blue_scan_btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual re-scan empties both scan lists and drops any pending stop message;
                // stopScan also cancels the previous timer before startScan creates a new one.
                list_device.clear();
                list_name.clear();
                ad_deviceScan.notifyDataSetChanged();
                stopScan();
                if(handler!=null){
                    handler.removeMessages(1);
                }
                startScan();
            }
        });
        //系统蓝牙设置
        window.findViewById(R.id.dialog_blue_tv_systemBlueSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                context.startActivity(intent);
                dismiss();
            }
        });
        // Runs on every close, including back press or a tap outside, so the scan and its pending
        // stop message are ended however the dialog goes away.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopScan();
                if(handler!=null){
                    handler.removeMessages(1);
                }
                dismiss();
            }
        });
        // Created before getPairDevice and startScan so the timer and scan callback find it;
        // message 1 ends the scan and shows the finished text, message 2 refreshes the countdown.
        handler = new MyHandler(context, new MyHandler.OnMessageListener() {
            @Override
            public void message(Message msg) {
                switch (msg.what){
                    case 1:
                        stopScan();
                        tv_scanStatus.setText("扫描完成");
                        break;
                    case 2:
                        String str = "正在扫描: "+"<font color='#00baad'>"+countDown+"</font>";
                        tv_scanStatus.setText(Html.fromHtml(str));
                        break;
                }
            }
        });
        getPairDevice();
        startScan();
    }

    private void initRecyclerPair() {
        list_devicePair = new ArrayList<>();
        ad_devicePair = new DeviceAdapter(context,list_devicePair);
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerPair.setLayoutManager(layoutManager);
        // Tapping a bonded device stops the scan, passes the device to onSelectListener and closes
        // the dialog, so the listener must be set before any tap.
        ad_devicePair.setItemListener(new DeviceAdapter.DeviceClickListener() {
            @Override
            public void OnClickItem(final int position) {
                Log.d("ssss", "OnClickItem: "+position);
                stopScan();
                final BluetoothDevice bd = list_devicePair.get(position);
                onSelectListener.onSelect(bd);
                dismiss();
            }

            @Override
            public void OnLoneClickItem(final int position) {
                // A long press asks for confirmation first; only a positive answer removes the
                // bond.
                new MyDialogHint("操作提示","是否移除该配对").setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean b) {
                        if(b){
                            try {
                                // Any reflection failure is only printed, so the paired list is
                                // still reloaded either way.
                                removeBond(list_devicePair.get(position).getClass(),list_devicePair.get(position));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getPairDevice();
                        }
                    }
                });

            }
        });
        recyclerPair.setAdapter(ad_devicePair);
    }

    private void initRecyclerScan() {
        list_name = new ArrayList<>();
        list_device = new ArrayList<>();
        ad_deviceScan = new DeviceAdapter(context,list_device);
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerScan.setLayoutManager(layoutManager);
        // Same selection flow as the bonded list; long press does nothing here.
        ad_deviceScan.setItemListener(new DeviceAdapter.DeviceClickListener() {
            @Override
            public void OnClickItem(int position) {
                stopScan();
                final BluetoothDevice bd = list_device.get(position);
                onSelectListener.onSelect(bd);
                dismiss();
            }

            @Override
            public void OnLoneClickItem(int position) {

            }
        });
        recyclerScan.setAdapter(ad_deviceScan);
        recyclerScan.setOnHeaderFooterListener(new HeaderRecyclerView.OnHeaderFooterListener() {
            @Override
            public void onClickHeader() {

            }

            // stopScan adds a placeholder with a refresh icon when nothing was found, and a tap on
            // that footer starts the scan again.
            @Override
            public void onClickFooter() {
                //在扫描的尾部点击扫描
                startScan();
            }
        });
    }

    private void startScan() {
        list_name.clear();
        recyclerScan.clearFooterHeader();
        tv_scanStatus.setText("正在扫描");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off, the system is asked to enable it under request code 1001 and no scan
        // or timer starts; the user has to re-scan afterwards.
        if(!bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivityForResult(intent,1001);
        }else{
            Log.d("ssss", "onClick: 开始搜索");
            BluetoothAdapter.getDefaultAdapter().startLeScan(callBack);
            countDown = 10;
            timer = new Timer();
            // Ticks every second after a one-second delay: countDown goes 9, 8, ... 0, each tick
            // posting message 2, and the tenth tick, at about ten seconds, cancels the timer and
            // posts message 1.
            timer.schedule(new TimerTask() {
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void run() {
                    countDown--;
                    // The field is read once into a local, so a dismiss that clears it between the
                    // null check and the send cannot cause a failure; a null handler means the
                    // dialog is gone and the timer stops itself.
                    MyHandler h = handler;
                    if(h!=null){
                        h.sendEmptyMessage(2);
                        if(countDown <= 0){
                            timer.cancel();
                            h.sendEmptyMessage(1);
                        }
                    }else {
                        timer.cancel();
                    }
                }
            },1000,1000);
        }
    }

    private void stopScan() {
        // Stopping needs the same callback object that started the scan.
        BluetoothAdapter.getDefaultAdapter().stopLeScan(callBack);
        Log.d("ssss", "onClick: 停止搜索");
        if(list_device.size()==0){
            recyclerScan.addEmpty("附近没有发现相关设备,请检查", R.mipmap.ic_refresh);
        }
        if(timer!=null)timer.cancel();
    }

    /**
     * Can be called more than once; clearing dialog makes the next show() rebuild everything
     * through init, and clearing handler silences the timer and scan callback.
     */
    public void dismiss(){
        if(dialog!=null) {
            dialog.dismiss();
            dialog = null;
        }
        handler = null;
    }
    public boolean isShow(){
        return dialog!=null&&dialog.isShowing();
    }

    /**
     * 移除配对
     */
    public boolean removeBond(Class btClass , BluetoothDevice btDevice) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // Looks up a public no-argument removeBond on the given class through reflection and
        // returns its boolean result; lookup or call failures are thrown to the caller.
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
    /**
     * Receives the device chosen from either list, just before the dialog closes.
     */
    public interface OnSelectListener{
        void onSelect(BluetoothDevice value);
    }

    public void show() {
        // The activity is looked up again on every call; with none available, nothing is shown.
        context = PublicTools.getActivity();
        if(context == null)return;
        // A dialog that was hidden but never dismissed is shown again as it was, keeping its lists
        // and without a new scan.
        if(dialog==null) {
            init();
        }else{
            dialog.show();
        }
    }
}
