/*
 * Builds and immediately shows a modal dialog for editing the printed bill: stall name, address,
 * extra info, contact rows, pay-code display mode, which time is printed, print order, count
 * detail and the paired printer. The constructor does all of the work. It reads AppState user data
 * to fill the views, copies the saved contacts into a working list bound to a ContactAdapter, and
 * wires each listener. The popup choices and the count checkbox write to AppState and save at
 * once. Name, address, other info and contacts are written only when submit passes validation. The
 * caller must set OnSelectListener before either button is pressed, because both buttons call it.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.entity.E_BillSetting;
import com.dravovia.notepad.entity.E_Contact;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.utils.PublicTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppState;
import unnamed.ContactAdapter;

public class DialogBillSetting {

    /**
     * Handed to A_WriteViewPager.startBarcodeScan; the bind dialog opens only when onReturn
     * receives true.
     */
    public interface OnScanListener {
        void onReturn(boolean true_indentify);
    }

    /**
     * Caller hooks. onDismiss runs first on both the confirm and cancel buttons; onSelect runs
     * only after submit has saved and closed the dialog.
     */
    public interface OnSelectListener {
        void onSelect();

        void onDismiss();
    }

    public OnScanListener onScanListener;

    private A_WriteViewPager a_WriteViewPager;
    private OnSelectListener onSelectListener;
    private TextView tv_stopName, tv_bind;
    private TextView tv_nobind;
    public TextView tv_printer, tv_paycode, tv_print_time, tv_print_sort;
    private EditText other;
    private CheckBox cb_count_detail;
    private MyEditTextOverLength edt_address;
    /**
     * Captured when the object is created. When it is null the constructor returns at once, so no
     * dialog or views exist.
     */
    private Activity context = PublicTools.getActivity();
    /**
     * submit stores this as 2 when true and 1 when false.
     */
    private boolean isTwoUserName = false;// 是否将老板和店名都打印

    private Dialog dialog;

    /**
     * Constructing the object shows the dialog; there is no separate show call.
     */
    public DialogBillSetting() {
        if (context == null) {
            return;
        }
        // a_WriteViewPager is set only when the current activity is an A_WriteViewPager. The
        // barcode scan and pay-code bind use it.
        if (context instanceof A_WriteViewPager) {
            a_WriteViewPager = (A_WriteViewPager) context;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        // show() comes first so the AlertDialog has set up its window; the setContentView below
        // then replaces its default content with dialog_bill_setting.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these two flags lets the EditTexts in this custom content bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // This second background call replaces the transparent one, so the rounded white shape is
        // the background that is actually used.
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_bill_setting);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Width is 70% of the screen, for example 1080 px gives 1080 * 70 / 100 = 756 px; height
        // follows the content.
        p.width = AppState.getScreenWidth() * 70 / 100;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);

        tv_stopName = window.findViewById(R.id.dialog_bill_setting_tv_stopName);
        tv_bind = window.findViewById(R.id.dialog_bill_setting_tv_bind);
        dialog_bill_setting_tv_bind_lable = window.findViewById(R.id.dialog_bill_setting_tv_bind_lable);
        tv_nobind = window.findViewById(R.id.dialog_bill_setting_tv_nobind);
        tv_printer = window.findViewById(R.id.dialog_bill_setting_tv_printer);
        tv_paycode = window.findViewById(R.id.dialog_bill_setting_tv_paycode);
        tv_print_time = window.findViewById(R.id.dialog_bill_setting_tv_print_time);
        cb_count_detail = window.findViewById(R.id.dialog_bill_setting_cb_print_count_detail);
        tv_print_sort = window.findViewById(R.id.dialog_bill_setting_tv_print_sort);
        edt_address = window.findViewById(R.id.dialog_bill_setting_edt_address);
        other = window.findViewById(R.id.dialog_bill_setting_other);
        dialog_printer_setting_root = window.findViewById(R.id.dialog_printer_setting_root);
        tv_add = window.findViewById(R.id.dialog_bill_setting_tv_add);

        // contactList has no initialiser, so it is null on first use here. Each saved contact is
        // copied field by field into a new object, so changes to these rows leave the user-data
        // list untouched until submit replaces it.
        if (contactList == null) {
            contactList = new ArrayList<>();
        }
        contactList.clear();
        for (E_Contact e_contact : AppState.getUserData().getContactList()) {
            E_Contact e_contact1 = new E_Contact();
            e_contact1.setName(e_contact.getName());
            e_contact1.setPhone(e_contact.getPhone());
            e_contact1.setAppend(e_contact.isAppend());
            contactList.add(e_contact1);
        }

        recycleview_contact = window.findViewById(R.id.recycleview_contact);
        recycleview_contact.setLayoutManager(new LinearLayoutManager(context));
        ad_contact = new ContactAdapter(context, contactList);
        recycleview_contact.setAdapter(ad_contact);
        // 确保LinearLayout调整高度后，整个Dialog的高度也发生变化
        recycleview_contact.setNestedScrollingEnabled(false);
        // Posted so that it runs after the RecyclerView has laid out its rows; computed earlier,
        // the scroll range would not yet include them.
        recycleview_contact.post(() -> adjustContactListHeight());

        // With no saved bill setting, the stall name falls back to the gate name and the address
        // to the market name directly followed by the gate number; other info stays empty.
        if (AppState.getUserData().getBillSetting().isNull()) {
            tv_stopName.setText(AppState.getUserData().getGateName());
            edt_address.setText(AppState.getUserData().getMarketName() + AppState.getUserData().getGateNumber());
        } else {
            tv_stopName.setText(AppState.getUserData().getBillSetting().getStopName());
            edt_address.setText(AppState.getUserData().getBillSetting().getAddress());
            other.setText(AppState.getUserData().getBillSetting().getOtherInfo());

            // A bind value of 1 means bound: green text, the green camera icon and a "change"
            // prompt; any other value gives orange text and a "bind" prompt. The same block
            // appears in the pay-code popup and in showPayInfoBind, so keep the three copies in
            // step.
            if (AppState.getUserData().getBillSetting().getIsBindPayCode() == 1) {
                tv_nobind.setText("已绑定支付二维码");
                tv_nobind.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
                tv_bind.setText("点击更换");
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_write_camera_green);
                tv_nobind.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                tv_nobind.setText("未绑定支付二维码");
                tv_nobind.setTextColor(context.getResources().getColor(R.color.colorOrange));
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_write_camera);
                tv_nobind.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tv_bind.setText("点击绑定");
            }
        }

        // Adds a blank row with the append flag true. submit keeps only rows whose append flag is
        // false and whose name is non-empty, so this row is saved only once its flag has been
        // cleared and a name entered.
        tv_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                E_Contact e_contact = new E_Contact();
                e_contact.setName("");
                e_contact.setPhone("");
                e_contact.setAppend(true);
                contactList.add(e_contact);
                ad_contact.notifyDataSetChanged();
                recycleview_contact.setNestedScrollingEnabled(false);
                // Same height recalculation as adjustContactListHeight, posted so that the new row
                // is laid out before the range is measured.
                recycleview_contact.post(() -> {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recycleview_contact.getLayoutParams();
                    // 动态计算LinearLayout的高度
                    int newHeight = recycleview_contact.computeVerticalScrollRange();
                    params.height = newHeight;
                    recycleview_contact.setLayoutParams(params);
                });
            }
        });

        // Does nothing when the host activity is not A_WriteViewPager. Otherwise it starts a scan,
        // and a true result opens the pay-info bind dialog.
        dialog_bill_setting_tv_bind_lable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a_WriteViewPager == null) {
                    return;
                }
                a_WriteViewPager.startBarcodeScan(new DialogBillSetting.OnScanListener() {

                    @Override
                    public void onReturn(boolean true_indentify) {
                        if (true_indentify) {
                            showPayInfoBind(true_indentify);
                        }
                    }
                });
            }
        });
        // 是否显示二维码
        if (AppState.getUserData().getBillSetting().isNull()) {
            // Pay-code mode 0 means none, 1 means default and 2 means the user's pay code; the
            // bind row is visible only in mode 2. With no saved setting, the code behaves as mode
            // 1.
            tv_paycode.setText("默认二维码");
            dialog_bill_setting_tv_bind_lable.setVisibility(View.GONE);
        } else {
            if (AppState.getUserData().getBillSetting().getIsShowPayCode() == 0) {
                tv_paycode.setText("不显示二维码");
                dialog_bill_setting_tv_bind_lable.setVisibility(View.GONE);
            } else if (AppState.getUserData().getBillSetting().getIsShowPayCode() == 1) {
                tv_paycode.setText("默认二维码");
                dialog_bill_setting_tv_bind_lable.setVisibility(View.GONE);
            } else {
                tv_paycode.setText("支付二维码");
                dialog_bill_setting_tv_bind_lable.setVisibility(View.VISIBLE);
            }
        }
        tv_paycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OnClickItem stores the clicked index directly as the mode, so the list order
                // must stay 0, 1, 2 to match the values read on load.
                List<E_Spring> list = new ArrayList<>();
                list.add(new E_Spring().setName("不显示二维码").setId(0));
                list.add(new E_Spring().setName("默认二维码").setId(1));
                list.add(new E_Spring().setName("支付二维码").setId(2));
                PopupList popupList = new PopupList(list, WindowManager.LayoutParams.WRAP_CONTENT);
                popupList.setOnClickItemListener(new PopupList.OnClickItemListener() {
                    @Override
                    public void OnClickItem(int index) {
                        tv_paycode.setText(list.get(index).getName());
                        // Saved immediately, apart from the confirm button; cancel does not undo
                        // it.
                        AppState.getUserData().getBillSetting().setIsShowPayCode(index);
                        AppState.saveUserData();
                        if (AppState.getUserData().getBillSetting().getIsShowPayCode() == 2) {
                            dialog_bill_setting_tv_bind_lable.setVisibility(View.VISIBLE);
                            if (AppState.getUserData().getBillSetting().getIsBindPayCode() == 1) {
                                tv_nobind.setText("已绑定支付二维码");
                                tv_nobind.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
                                tv_bind.setText("点击更换");
                                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_write_camera_green);
                                tv_nobind.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                            } else {
                                tv_nobind.setText("未绑定支付二维码");
                                tv_nobind.setTextColor(context.getResources().getColor(R.color.colorOrange));
                                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_write_camera);
                                tv_nobind.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                tv_bind.setText("点击绑定");
                            }
                        } else {
                            dialog_bill_setting_tv_bind_lable.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void OnDismiss() {
                    }
                });
                popupList.showAsDropDown(tv_paycode, 0, 10, Gravity.TOP | Gravity.START);
            }
        });

        // 默认打印开单时间
        if (AppState.getUserData().getBillSetting().isNull()) {
            // Print-time value 0 shows the open-bill time and any other value shows the print
            // time. With no saved setting, the label shows the open-bill time.
            tv_print_time.setText("显示开单时间");
        } else {
            if (AppState.getUserData().getBillSetting().getIsShowPrintTime() == 0) {
                tv_print_time.setText("显示开单时间");
            } else {
                tv_print_time.setText("显示打印时间");
            }
        }
        tv_print_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<E_Spring> list = new ArrayList<>();
                list.add(new E_Spring().setName("显示开单时间").setId(0));
                list.add(new E_Spring().setName("显示打印时间").setId(1));
                PopupList popupList = new PopupList(list, WindowManager.LayoutParams.WRAP_CONTENT);
                popupList.setOnClickItemListener(new PopupList.OnClickItemListener() {
                    @Override
                    public void OnClickItem(int index) {
                        tv_print_time.setText(list.get(index).getName());
                        // The index is stored as the value, so index 0 is open-bill time and index
                        // 1 is print time, matching the load check.
                        AppState.getUserData().getBillSetting().setIsShowPrintTime(index);
                        AppState.saveUserData();
                    }

                    @Override
                    public void OnDismiss() {
                    }
                });
                popupList.showAsDropDown(tv_print_time, 0, 10, Gravity.TOP | Gravity.START);
            }
        });

        String selectedValue_print_sort;
        // A print rank of 1 means time order and any other value means click order; the popup
        // below stores index 0 or 1, which agrees with this check.
        if (AppState.getUserData().getPrintRank() == 1) {
            selectedValue_print_sort = "按时间顺序排序";
        } else {
            selectedValue_print_sort = "按点击顺序排序";
        }
        tv_print_sort.setText(selectedValue_print_sort);
        tv_print_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<E_Spring> list = new ArrayList<>();
                list.add(new E_Spring().setName("按点击顺序排序").setId(0));
                list.add(new E_Spring().setName("按时间顺序排序").setId(1));
                PopupList popupList = new PopupList(list, WindowManager.LayoutParams.WRAP_CONTENT);
                popupList.setOnClickItemListener(new PopupList.OnClickItemListener() {
                    @Override
                    public void OnClickItem(int index) {
                        tv_print_sort.setText(list.get(index).getName());
                        AppState.getUserData().setPrintRank(index);
                        AppState.saveUserData();
                    }

                    @Override
                    public void OnDismiss() {
                    }
                });
                popupList.showAsDropDown(tv_print_sort, 0, 10, Gravity.TOP | Gravity.START);
            }
        });

        // The checked state is set before the listener is attached, so loading the saved value
        // does not trigger a save.
        if (AppState.getUserData().getBillSetting().getIsCountShowDevide() == 1) {
            cb_count_detail.setChecked(true);
            cb_count_detail.setTextColor(context.getResources().getColor(R.color.colorBlue));
        } else {
            cb_count_detail.setChecked(false);
            cb_count_detail.setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
        }
        // Each toggle recolours the label and saves 1 or 0 at once, apart from confirm.
        cb_count_detail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb_count_detail.setTextColor(context.getResources().getColor(R.color.colorBlue));
                    AppState.getUserData().getBillSetting().setIsCountShowDevide(1);
                    AppState.saveUserData();
                } else {
                    cb_count_detail.setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
                    AppState.getUserData().getBillSetting().setIsCountShowDevide(0);
                    AppState.saveUserData();
                }
            }
        });

        // onDismiss fires before submit, so it fires even when validation fails and the dialog
        // stays open.
        window.findViewById(R.id.dialog_bill_setting_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.onDismiss();
                submit();
            }
        });

        // Closes without writing the name, address, other info or contacts; choices already saved
        // by the popups and the checkbox remain.
        window.findViewById(R.id.dialog_bill_setting_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectListener.onDismiss();
                dialog.dismiss();
            }
        });

        bluetoothInfo();
    }

    private List<E_Contact> contactList;
    private LinearLayout dialog_printer_setting_root, dialog_bill_setting_tv_bind_lable;
    private RecyclerView recycleview_contact;
    private ContactAdapter ad_contact;
    public TextView tv_add;

    /**
     * Shows the name of the first bonded device the set's iterator returns, or "未关联" when there is
     * none. Tapping the row does something only while Bluetooth is off: it asks the system to
     * enable it through the current activity with request code 1, then closes this dialog.
     */
    private void bluetoothInfo() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices.iterator().hasNext()) {
            BluetoothDevice device = pairedDevices.iterator().next();
            Log.d("ssss", "已配对设备: " + device.getName());
            tv_printer.setText(device.getName());
            tv_printer.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        } else {
            tv_printer.setText("未关联");
            tv_printer.setTextColor(context.getResources().getColor(R.color.colorGray_tv5));
        }
        tv_printer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    PublicTools.getActivity().startActivityForResult(enableIntent, 1);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sets the list height to the full content height of its rows, so the list itself does not
     * scroll and the wrap-content dialog grows with it.
     */
    private void adjustContactListHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycleview_contact.getLayoutParams();
        // 动态计算LinearLayout的高度
        int newHeight = recycleview_contact.computeVerticalScrollRange();
        layoutParams.height = newHeight;
        recycleview_contact.setLayoutParams(layoutParams);
    }


    /**
     * The checks run in this order: empty address, then characters in the stall name, then
     * characters in the address. The first failure shows a toast and leaves the dialog open with
     * nothing saved. On success it writes into the user data's bill-setting object, rebuilds the
     * contact list, saves, dismisses, then calls onSelect.
     */
    private void submit() {
        if (edt_address.length() == 0) {
            MyToast.showToast("请输入档口地址", 0);
        } else if (!PublicTools.isChineseNumberEnglish(tv_stopName.getText().toString())) {
            MyToast.showToast("档口名中包含特殊字符");
        } else if (!PublicTools.isChineseNumberEnglish(edt_address.getText().toString())) {
            MyToast.showToast("地址中包含特殊字符");
        } else {
            E_BillSetting eBillSetting = AppState.getUserData().getBillSetting();
            eBillSetting.setStopName(tv_stopName.getText().toString());
            eBillSetting.setAddress(edt_address.getText().toString());
            eBillSetting.setIsTwoUserName(isTwoUserName ? 2 : 1);
            eBillSetting.setOtherInfo(other.getText().toString());

            // Keeps rows with the append flag false and a non-null, non-empty name; the phone may
            // be empty. The rows are copied again so the saved list shares no objects with the
            // adapter's list.
            List<E_Contact> list = new ArrayList<>();
            for (E_Contact e_contact : contactList) {
                if (!e_contact.isAppend()) {
                    if (e_contact.getName() != null && !e_contact.getName().isEmpty()) {
                        E_Contact e_contact1 = new E_Contact();
                        e_contact1.setName(e_contact.getName());
                        e_contact1.setPhone(e_contact.getPhone());
                        e_contact1.setAppend(e_contact.isAppend());
                        list.add(e_contact1);
                    }
                }
            }
            AppState.getUserData().setContactList(list);
            AppState.saveUserData();
            AppState.getPreferencesEditor().commit();
            dialog.dismiss();
            onSelectListener.onSelect();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Opens the pay-info bind dialog for the host activity. When that dialog is dismissed, it
     * refreshes the bind row from AppState, but only while a_WriteViewPager is set.
     */
    public void showPayInfoBind(boolean true_indentify) {
        new DialogPayInfoBind(a_WriteViewPager, true_indentify).setOnSelectListener(new DialogPayInfoBind.OnSelectListener() {

            @Override
            public void onSelect() {
            }

            @Override
            public void onDismiss() {
                if (a_WriteViewPager != null) {
                    if (AppState.getUserData().getBillSetting().getIsBindPayCode() == 1) {
                        tv_nobind.setText("已绑定支付二维码");
                        tv_nobind.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
                        tv_bind.setText("点击更换");
                        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_write_camera_green);
                        tv_nobind.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    } else {
                        tv_nobind.setText("未绑定支付二维码");
                        tv_nobind.setTextColor(context.getResources().getColor(R.color.colorOrange));
                        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_write_camera);
                        tv_nobind.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        tv_bind.setText("点击绑定");
                    }
                }
            }
        });
    }
}
