/*
 * Collects selected account records into one StockBill and shows its order count, total and buyer
 * name in a full-width bottom popup, from which the bill is sent on through the print icon or
 * iv_weixin. setData adds to a running order count, replaces the bill's order list, sums its
 * amounts, takes the buyer from the first record with a remark and has ReceiptFormatter rebuild
 * the receipt. setBill and initBill fill the bill's shop header from the saved bill setting or,
 * when that is empty, from the user profile. The debt and pay-code checkboxes are copied into the
 * bill's count and placeholder just before the bill goes to OnSelectListener.onPrinter. Print mode
 * and pay-code choices live in AppState's bill setting, and showTime, stamped whenever a child
 * dialog closes, makes setDismiss ignore close requests for one second after it.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_BillHistory;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AccountRecord;
import unnamed.AppState;
import unnamed.BluetoothPrintHelper;
import unnamed.ReceiptFormatter;
import unnamed.StockBill;

/**
 * Holds one StockBill for its whole life unless setBill replaces it; getBill, setData and the
 * print handlers all act on that current object.
 */
public class PopupBillOrder extends PopupWindow {
    /**
    * 展示订单总额的总单的监听器。
    *
    * 该接口定义了用户与订单账单交互时的回调方法，包括用户点击打印小票图标时的操作以及关闭此Popup时的操作。
    */
    public interface OnSelectListener {
        /**
         * Receives the current bill after its count and placeholder have been set from the debt
         * and pay-code boxes.
         */
        void onPrinter(StockBill bill);

        /**
         * Called from the window's dismiss listener after the buyer name has been reset.
         */
        void onDismiss();
    }

    /**
     * Rebuilds receipt data from the bill at the end of setData and after a print-mode change.
     */
    private ReceiptFormatter receiptFormatter;
    /**
    * 订单展示总单弹出窗口的订单数量
    */
    private int orderNumber = 0;
    /** 弹出窗口所在的上下文环境 */
    private Context context;
    /** 代表了整个弹出窗口的根视图 */
    private View view;
    /**
     * 订单的总单<单列表、总金额>
     */
    private StockBill bill;
    /** 订单展示总单弹出窗口的订单数量显示 */
    private TextView tv_orderNumber;
    /** 订单展示总单弹出窗口的顾客姓名输入图标 */
    private ImageView iv_buyerName;
    /** 订单展示总单弹出窗口的订单金额显示 */
    private TextView tv_saleMoney;
    /** 订单展示总单弹出窗口的显示欠款金额复选框 */
    private CheckBox cb_showDebtMoney;
    /** 订单展示总单弹出窗口的显示支付二维码 */
    private CheckBox cb_showPay;
    /** 订单展示总单弹出窗口的打印设置 */
    private TextView tv_billSetting;
    /** 订单展示总单弹出窗口的查看历史 */
    private TextView tv_billHistory;
    /** 订单展示总单弹出窗口的微信图标，点击后打印 */
    private ImageView iv_weixin;
    /** 订单展示总单弹出窗口的顾客姓名显示 */
    private TextView tv_buyerName;
    /**
     * Shows the current print mode; a click opens a PopupList of the three modes instead of acting
     * as a plain toggle.
     */
    private CheckBox cb_rank;
    /**
     * Buyer name from setData, the name dialog or show(); clear() and dismissal set it back to
     * null.
     */
    private String buyer;
    /**
     * getLastModified() of the first record with a remark in the last setData call, or 0; used for
     * the debt-detail lookup.
     */
    private long buyerId;
    /**
     * Both print icons call this without checking for null, so it has to be set before the popup
     * is used; only the dismiss handler checks for null.
     */
    private OnSelectListener onSelectListener;
    /**
     * Time a child dialog last closed; setDismiss does nothing within 1000 ms of it.
     */
    private long showTime;

    public PopupBillOrder(Context context) {
        this.context = context;
        // Outside touches close the window and it takes focus until show() turns both off; the
        // empty BitmapDrawable background lets the outside-touch setting take effect.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // init() runs before bill and receiptFormatter are assigned, so on this first call init
        // sees bill as null. Listeners read both fields only when they fire.
        init();
        // The empty bill gets its orders and totals from setData, and its header stays empty until
        // initBill runs.
        bill = new StockBill();
        receiptFormatter = new ReceiptFormatter();
    }

    /**
     * 重置该订单总单的所有状态
     */
    public void clear() {
        // Resets only the counter, the labels and buyer; the bill's orders, totals and header are
        // left as they are until the next setData or initBill.
        orderNumber = 0;
        tv_orderNumber.setText("0单");
        tv_saleMoney.setText("0元");
        buyer = null;
        tv_buyerName.setText("");
    }

    /**
     * 订单展示界面的手动关闭
     */
    public void close() {
        dismiss();
    }

    /**
     * 对外提供账单对象
     */
    public StockBill getBill() {
        return bill;
    }

    /**
     * 订单展示总单弹出窗口的功能初始化
     */
    public void init() {
        // Each call inflates a new layout and rebinds every control and listener; the constructor
        // makes the one call.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_bill_order, null);
        setContentView(view);
        // 订单展示总单弹出窗口的订单数量显示
        tv_orderNumber = view.findViewById(R.id.dialog_bill_order_tv_orderNumber);
        // 订单展示总单弹出窗口的顾客姓名输入图标
        iv_buyerName = view.findViewById(R.id.dialog_bill_order_iv_buyerName);
        // 订单展示总单弹出窗口的订单金额显示
        tv_saleMoney = view.findViewById(R.id.dialog_bill_order_tv_saleMoney);
        // 订单展示总单弹出窗口的显示欠款金额复选框
        cb_showDebtMoney = view.findViewById(R.id.dialog_bill_order_cb_showDebtMoney);
        // 订单展示总单弹出窗口的显示支付二维码
        cb_showPay = view.findViewById(R.id.dialog_bill_order_cb_showPay);
        // 订单展示总单弹出窗口的打印设置
        tv_billSetting = view.findViewById(R.id.dialog_bill_order_tv_billSetting);
        // 订单展示总单弹出窗口的查看历史
        tv_billHistory = view.findViewById(R.id.dialog_bill_order_tv_billHistory);
        // 订单展示总单弹出窗口的微信图标，点击后打印
        iv_weixin = view.findViewById(R.id.dialog_bill_order_iv_weixin);
        // 订单展示总单弹出窗口的顾客姓名显示
        tv_buyerName = view.findViewById(R.id.dialog_bill_order_tv_buyerName);
        // 设置小票打印模式
        cb_rank = view.findViewById(R.id.dialog_bill_order_cb_rank);
        // clear() touches only this class's labels and fields, so it can run here although bill is
        // still null on the constructor's call.
        clear();
        // 订单展示总单弹出窗口的显示欠款金额复选框控件的监听事件
        cb_showDebtMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Returns when bill has not been assigned yet, as is the case while init runs from
                // the constructor.
                if (bill == null) {
                    return;
                }
                if (isChecked) {//选中时检查订单是否属于同一个客户，不同则标记为#
                    if (tv_buyerName.length() != 0) {
                        String buyerName = "";
                        // Scans remarks in order, skipping empty ones: the first non-empty remark
                        // becomes the reference and any different one turns it into "#". Example:
                        // remarks "A", "", "A" keep "A"; remarks "A", "B" give "#".
                        for (AccountRecord accountRecord : bill.getOrders()) {
                            if (accountRecord.getRemark() == null || accountRecord.getRemark().isEmpty()) {
                                continue;
                            }
                            if (buyerName.isEmpty()) {
                                buyerName = accountRecord.getRemark();
                            }
                            if (!buyerName.equals(accountRecord.getRemark())) {
                                buyerName = "#";
                                break;
                            }
                        }
                        // Unchecking here re-enters this listener with isChecked false, which
                        // resets the count to 0; the same happens in the empty-name branch below.
                        if (buyerName.equals("#")) {
                            MyToast.showToast("请选择单个客户");
                            cb_showDebtMoney.setChecked(false);
                            return;
                        }
                        // Count 1 is the debt flag the print handlers also set; if every remark is
                        // empty the scan ends with an empty name and the flag is still set.
                        bill.setCount(1);
                    } else {
                        MyToast.showToast("请先选择对应的客户");
                        cb_showDebtMoney.setChecked(false);
                    }
                } else {
                    bill.setCount(0);
                }
            }
        });
        /*
        根据账单设置初始化显示支付二维码复选框
        有二维码选中,没有置为未选中,确保控件和支付二维码配置界面一致
         */
        if (AppState.getUserData().getBillSetting().getIsShowPayCode() == 2) {
            // This start-up state is applied before the box's listener is attached below, so it
            // writes nothing back into the bill setting.
            cb_showPay.setText("支付二维码");
            cb_showPay.setChecked(true);
        } else {
            cb_showPay.setChecked(false);
            // Only code 1 relabels the box as the default code; code 0 or an unset bill setting
            // keeps the layout's text.
            if (!AppState.getUserData().getBillSetting().isNull()) {
                if (AppState.getUserData().getBillSetting().getIsShowPayCode() != 0) {
                    if (AppState.getUserData().getBillSetting().getIsShowPayCode() == 1) {
                        cb_showPay.setText("默认二维码");
                    }
                }
            }
        }
        /*
        订单展示总单弹出窗口的显示支付二维码控件的监听事件 复选框
         */
        cb_showPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Checking only sticks when a pay code is bound (IsBindPayCode 1); it then
                    // stores IsShowPayCode 2, the value init reads as checked.
                    if (AppState.getUserData().getBillSetting().getIsBindPayCode() == 1) {
                        cb_showPay.setText("支付二维码");
                        AppState.getUserData().getBillSetting().setIsShowPayCode(2);
                    } else {
                        Toast.makeText(context, "未设置支付二维码，请在【基础设置】里绑定支付信息", Toast.LENGTH_LONG).show();
                        // Unchecking fires this listener again with b false, so the unchecked
                        // branch below also runs.
                        cb_showPay.setChecked(false);
                    }
                } else {
                    // Any stored code other than 0 or 1, such as 2, is lowered to 1; with an unset
                    // bill setting nothing is written.
                    if (!AppState.getUserData().getBillSetting().isNull()) {
                        if (AppState.getUserData().getBillSetting().getIsShowPayCode() != 0) {
                            if (AppState.getUserData().getBillSetting().getIsShowPayCode() != 1) {
                                AppState.getUserData().getBillSetting().setIsShowPayCode(1);
                            }
                        }
                    }
                }
            }
        });

        /*
        微信图标的点击事件：设置账单显示项后打印
         */
        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while the running order count from setData is 0.
                if (orderNumber == 0) {
                    MyToast.showToast("订单数为0");
                    return;
                }
                // Count and placeholder are refreshed from the boxes at tap time, so changes made
                // since setData or initBill reach the receipt.
                if (cb_showDebtMoney.isChecked()) {
                    bill.setCount(1);
                } else {
                    bill.setCount(0);
                }
                if (cb_showPay.isChecked()) {
                    bill.setPlaceholder(1);
                } else {
                    bill.setPlaceholder(0);
                }
                // Unlike the print icon, which lowers BluetoothPrintHelper's flag, this path
                // raises it before handing the bill on.
                BluetoothPrintHelper.setEnabled(true);
                onSelectListener.onPrinter(bill);
            }
        });
        // 判断传入的订单的顾客标识信息是否为空，不为空则将传入的顾客标识信息用作该总单的顾客标识信息
        if (!PublicTools.isNull(buyer)) {
            tv_buyerName.setText(buyer);
        }
        // 账单不为空时显示账单中的顾客姓名
        if (bill != null) {
            // When bill exists its remark replaces any name shown from buyer, even when the remark
            // is empty.
            tv_buyerName.setText(bill.getRemark());
        }
        // 获取当前的打印模式，并将相关信息展示在 cb_rank 上
        String text = "";
        Logs.d("init: " + JsonEntity.toJson(AppState.getUserData().getBillSetting()));
        int printMode = AppState.getUserData().getBillSetting().getPrintMode();
        // Modes 1 and 2 have their own labels; 0 and any other value show the precision label.
        if (printMode == 1) {
            text = "快速打印模式";
        } else if (printMode == 2) {
            text = "极速打印模式";
        } else {
            text = "精度打印模式";
        }
        cb_rank.setText(text);
        //cb_rank 的监听事件 显示下拉列表
        cb_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids and list positions run 0, 1, 2 in the same order as the mapping above, so
                // the chosen position is stored directly as the print mode; picking the third row
                // saves 2, which init shows as "极速打印模式".
                List<E_Spring> list = new ArrayList<>();
                list.add(new E_Spring().setName("精度打印模式").setId(0L));
                list.add(new E_Spring().setName("快速打印模式").setId(1L));
                list.add(new E_Spring().setName("极速打印模式").setId(2L));
                // WRAP_CONTENT sizes the list to its widest name; it is shown further down at a y
                // offset of minus cb_rank's height, so it covers the box instead of opening
                // beneath it.
                PopupList popupList = new PopupList(list, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 给 PopupList 设置监听器
                popupList.setOnClickItemListener(new PopupList.OnClickItemListener() {
                    // 当用户选择打印模式时，触发此事件
                    @Override
                    public void OnClickItem(int position) {
                        // 将选中的打印模式显示在cb_rank上
                        cb_rank.setText(list.get(position).getName());
                        // 更新用户的账单设置
                        AppState.getUserData().getBillSetting().setPrintMode(position);
                        // 保存用户数据
                        AppState.saveUserData();
                        // 重新生成小票数据
                        receiptFormatter.formatReceipt(bill);
                    }

                    // 下拉框关闭时，触发此事件
                    @Override
                    public void OnDismiss() {
                        // Clicking a CheckBox toggles it, so closing the list unchecks it again;
                        // when a row is chosen, PopupList calls this after OnClickItem.
                        cb_rank.setChecked(false);
                    }
                });
                // 显示下拉框
                popupList.showAsDropDown(cb_rank, 0, -cb_rank.getHeight(), Gravity.START | Gravity.TOP);
            }
        });
        // 订单展示总单弹出窗口的顾客姓名图标控件的监听器
        iv_buyerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 这里使用弹窗来输入顾客姓名
                DialogInputDebtor dialogInputDebtor = new DialogInputDebtor();
                dialogInputDebtor.setOnSelectListener(new DialogInputDebtor.OnSureListener() {
                    @Override
                    public void OnSure(String name) {
                        // buyer, the label and the bill remark are updated together, so a later
                        // print carries the typed name.
                        buyer = name;
                        tv_buyerName.setText(buyer);
                        bill.setRemark(tv_buyerName.getText().toString());
                    }

                    @Override
                    public void onDismiss() {
                        // Closing the name dialog stamps showTime, which keeps setDismiss from
                        // closing this window during the next second.
                        showTime = System.currentTimeMillis();
                    }
                });
                // The dialog opens with the name currently shown.
                dialogInputDebtor.show(tv_buyerName.getText().toString());
            }
        });
        //订单展示总单弹出窗口的查看历史控件的监听事件
        tv_billHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the history screen from this popup's context; the popup itself is not
                // dismissed.
                context.startActivity(new Intent(context, A_BillHistory.class));
            }
        });
        //订单展示总单弹出窗口的打印设置控件的监听事件
        tv_billSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBillSetting dialogBillSetting = new DialogBillSetting();
                dialogBillSetting.setOnSelectListener(new DialogBillSetting.OnSelectListener() {
                    @Override
                    public void onDismiss() {
                        showTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onSelect() {
                        // The shop details just saved head this bill.
                        initBill();
                        // Mirrors the start-up rule in init but also requires a bound pay code
                        // before checking; unchecking a checked box fires its listener, which
                        // lowers a stored 2 to 1.
                        if (AppState.getUserData().getBillSetting().getIsShowPayCode() == 2) {
                            if (AppState.getUserData().getBillSetting().getIsBindPayCode() == 1) {
                                cb_showPay.setText("支付二维码");
                                cb_showPay.setChecked(true);
                            } else {
                                cb_showPay.setChecked(false);
                            }
                        } else {
                            cb_showPay.setChecked(false);
                            if (!AppState.getUserData().getBillSetting().isNull()) {
                                if (AppState.getUserData().getBillSetting().getIsShowPayCode() != 0) {
                                    if (AppState.getUserData().getBillSetting().getIsShowPayCode() == 1) {
                                        cb_showPay.setText("默认二维码");
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        // 订单展示总单弹出窗口的打印图标控件的监听事件
        view.findViewById(R.id.dialog_bill_order_btn_printer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks and flag copying as the iv_weixin handler; only the
                // BluetoothPrintHelper flag differs.
                if (orderNumber == 0) {
                    MyToast.showToast("订单数为0");
                    return;
                }
                if (cb_showDebtMoney.isChecked()) {
                    bill.setCount(1);
                } else {
                    bill.setCount(0);
                }
                if (cb_showPay.isChecked()) {
                    bill.setPlaceholder(1);
                } else {
                    bill.setPlaceholder(0);
                }
                // A share that was cancelled leaves the flag up; this icon prints.
                BluetoothPrintHelper.setEnabled(false);
                onSelectListener.onPrinter(bill);
            }
        });
        // 订单展示总单弹出窗口的关闭图标控件的监听事件
        view.findViewById(R.id.dialog_bill_order_btn_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setDismiss clears and closes only when its 1000 ms guard passes; the dismiss()
                // after it closes the window either way, without clear().
                setDismiss();
                dismiss();
            }
        });
        // 订单展示总单弹出窗口的弹出监听事件,用来当弹窗退出的时候将弹窗内的信息进行清空的
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the buyer name is reset here; the order count and money labels keep their
                // values until clear() runs.
                buyer = null;
                tv_buyerName.setText("");
                if (onSelectListener != null) {
                    onSelectListener.onDismiss();
                }
            }
        });
    }

    /**
     * 订单展示总单弹出窗口 通过此方法为该总单绑定商家的信息,其中包括了商家名字，
     * 电话号码，地址，账单号码，顾客姓名，订单时间，按照这个顺序进行绑定
     */
    public void initBill() {
        // With a filled bill setting, its user name, phone, address and stop name go to the bill's
        // category, code, unit and title fields.
        if(!AppState.getUserData().getBillSetting().isNull()){
            Logs.d("有设置"+AppState.getUserData().getBillSetting().getPhone());
            bill.setCategory(AppState.getUserData().getBillSetting().getUserName());
            bill.setCode(AppState.getUserData().getBillSetting().getPhone());
            bill.setUnit(AppState.getUserData().getBillSetting().getAddress());
            bill.setTitle(AppState.getUserData().getBillSetting().getStopName());
        }else {
            Logs.d("没有设置"+AppState.getUserData().getPhone());
            bill.setCategory(AppState.getUserData().getNickName());
            bill.setCode(AppState.getUserData().getPhone());
            bill.setUnit(AppState.getUserData().getMarketName() + AppState.getUserData().getGateNumber());
            bill.setTitle(AppState.getUserData().getGateName());
        }
        bill.setTime(AppState.getUserData().getTableId() + PublicTools.getRandomNumber());
        // The remark is read from the name label, so initBill relies on init having bound
        // tv_buyerName.
        bill.setRemark(tv_buyerName.getText().toString());
        bill.setNote(PublicTools.getDateTime());
        // Unchecking fires the debt listener only when the box was checked, so the count is also
        // set to 0 directly.
        cb_showDebtMoney.setChecked(false);
        bill.setCount(0);
        /*
        确保控件和支付二维码配置界面一致
         */
        if (cb_showPay.isChecked()) {
            bill.setPlaceholder(1);
        } else {
            bill.setPlaceholder(0);
        }
    }
    /**
     * 订单账单的设置
     *
     * @param bill 传入订单的账单对象
     */
    public void setBill(StockBill bill) {
        // The new bill gets the shop header, a new time value, the shown name and
        // PublicTools.getDateTime() as note; its orders and totals are left for setData.
        this.bill = bill;
        initBill();
    }

    /**
     * 将订单数据传递到账单展示界面的解析方法
     * @param accountRecordMap 传入的Map<Long, AccountRecord>参数
     * @param value            订单的数量
     */
    public void setData(Map<Long, AccountRecord> accountRecordMap, int value) {
        // Returns without change while the views are unbound.
        if (tv_orderNumber == null || tv_saleMoney == null) {
            return;
        }
        List<AccountRecord> accountRecordList = new ArrayList<>();
        // The order count accumulates across calls while the order list below is replaced:
        // setData(m1, 2) then setData(m2, 3) shows "5单", but the bill holds only m2's records;
        // clear() sets the count back to 0.
        this.orderNumber += value;
        double resultMoney = 0L;
        double originalPrice = 0L;
        double commission = 0L;
        String buyerName = null;
        long buyerId = 0;
        // For each record, getRemaining adds to the price, getRate to the commission and
        // getExpenseSum to the shown total. Example: remaining 100 and 50, rate 5 and 2, expense
        // 100 and 60 give price 150, money 143 and additional money 160.
        for (Long aLong : accountRecordMap.keySet()) {
            AccountRecord accountRecord = accountRecordMap.get(aLong);
            accountRecordList.add(accountRecord);
            originalPrice += accountRecord.getRemaining();
            commission += accountRecord.getRate();
            // Line total is the record's amount (surcharges stay apart, as the receipt adds them).
            resultMoney += accountRecord.getExpenseSum();
            // The first record with a non-empty remark, in the map's iteration order, supplies
            // both the buyer name and buyerId; later remarks are ignored.
            if (PublicTools.isNull(buyerName)) {
                if (!PublicTools.isNull(accountRecord.getRemark())) {
                    buyerName = accountRecord.getRemark();
                    buyerId = accountRecord.getLastModified();
                }
            }
        }
        bill.setOrders(accountRecordList);
        bill.setAdditionalMoney(resultMoney);
        bill.setPrice(originalPrice);
        bill.setMoney(originalPrice - commission);
        tv_orderNumber.setText(this.orderNumber + "单");
        tv_saleMoney.setText(PublicTools.formatDoubleAsLength(resultMoney) + "元");
        /*
        传入的顾客姓名
         */
        buyer = buyerName;
        this.buyerId = buyerId;
        /*
       传入的备注信息
        */
        SqlE_DebtDetail debtDetail = D_DebtDetail.selectDebt(buyerId);
        // With no named record buyerId is 0 and that value is still looked up; only a non-empty
        // remark on the found debt detail is copied into the bill's date field, otherwise the old
        // date stays.
        if (debtDetail != null) {
            if (debtDetail.getRemark() != null) {
                if (!debtDetail.getRemark().isEmpty()) {
                    bill.setDate(debtDetail.getRemark());
                }
            }
        }
        /*
        顾客姓名保存
         */
        tv_buyerName.setText(PublicTools.notNull(buyer));
        // The bill remark takes buyer, which is null when no record had a remark.
        bill.setRemark(buyer);
        // Formatting runs last, so the receipt sees the new orders, totals, remark and date.
        receiptFormatter.formatReceipt(bill);
    }

    public void setDismiss() {
        // isShowing() 用来检查并确保该弹窗是正在显示的
        // 时间间隔大于1000毫秒，避免快速的点击导致弹窗快速闪烁或者消失的
        // 当弹窗正在显示并且距离上次子弹窗关闭的时间大于1000毫秒的时候就主动清空数据并且关闭弹窗
        if (isShowing() && System.currentTimeMillis() - showTime > 1000) {
            clear();
            dismiss();
        }
    }

    /**
     * 总单事件的绑定
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Stores buyer, then shows a full-width bottom sheet lifted 60 px from the bottom of v's
     * window.
     */
    public void show(View v, String buyer) {
        this.buyer = buyer;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        setWidth(outMetrics.widthPixels);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Turns off the focus and outside-touch settings made in the constructor, so outside taps
        // no longer close the window and the screen below keeps input.
        setFocusable(false);
        setOutsideTouchable(false);
        this.setAnimationStyle(R.style.dialogStyleBottom);
        showAtLocation(v, Gravity.BOTTOM, 0, 60);
        cb_showDebtMoney.setChecked(false);
        // The count is reset directly as well, since unchecking fires the listener only on a state
        // change.
        bill.setCount(0);
        /*
        支付二维码
         */
        if (AppState.getUserData().getBillSetting().getIsBindPayCode() == 1) {
            // The pay box follows the bound flag; a state change fires its listener, which stores
            // IsShowPayCode 2 when checking a bound code and lowers a stored 2 to 1 when
            // unchecking.
            cb_showPay.setChecked(true);
        } else {
            cb_showPay.setChecked(false);
        }
        // clear() runs last, so the window opens with 0 orders, 0 money, no name and buyer null.
        clear();
    }

}
