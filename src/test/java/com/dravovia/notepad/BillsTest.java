package com.dravovia.notepad;

import static com.dravovia.notepad.AppDriver.current;
import static com.dravovia.notepad.AppDriver.book;
import static com.dravovia.notepad.AppDriver.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.activity.A_BillHistory;
import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_CaptureActivity;
import com.dravovia.notepad.activity.A_Debtor;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.fragment.show.F_BookManager;
import com.dravovia.notepad.fragment.show.F_DebtManager;
import com.dravovia.notepad.fragment.write4.F_Write;
import com.dravovia.notepad.service.S_Mqtt;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.mqtt.MqttManager;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.view.PopupBillOrder;
import com.dravovia.notepad.view.write.CustomViewfinderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.LocalServers;

import unnamed.AccountRecord;
import unnamed.AppState;
import unnamed.BluetoothPrintHelper;
import unnamed.LabelState;
import unnamed.ReceiptFormatter;
import unnamed.StockBill;

/**
 * Bills: rows picked on a page become a bill, printed over Bluetooth to the paired
 * printer (Robolectric's Bluetooth shadows), uploaded or queued; bill history; sharing; bill settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-port-mdpi")
public class BillsTest {
    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @Before
    public void noPrinterYet() {
        // the print helper keeps its printer connection in static fields, across the tests of this JVM
        BluetoothPrintHelper.connection = null;
        BluetoothPrintHelper.setPrintCallback(null);
        BluetoothPrintHelper.setEnabled(false);
    }

    private ServiceController<S_Mqtt> mqtt;

    @After
    public void finish() {
        driver.finish();
        if (mqtt != null) mqtt.destroy();
        MqttManager.release();
    }

    /** Two rows picked on a page make a bill; it prints as an ESC/POS raster image and is uploaded. */
    @Test
    public void pickedRowsMakeABillThatPrintsOverBluetoothAndIsUploaded() throws Exception {
        login();
        Capture printer = pairedPrinter();
        F_Write page = pageWithRows();
        PopupBillOrder popup = pick(page, 0, 3);
        View order = popup.getContentView();
        assertEquals("2单", text(order, R.id.dialog_bill_order_tv_orderNumber));
        assertEquals("56元", text(order, R.id.dialog_bill_order_tv_saleMoney));
        AppDriver.click(order, R.id.dialog_bill_order_iv_buyerName);                 // the customer's name, left out
        View name = AppDriver.dialogWith(R.id.dialog_input_debtor_btn_cancel).getWindow().getDecorView();
        AppDriver.click(name, R.id.dialog_input_debtor_btn_cancel);

        View receipt = preview(order);
        AppDriver.screenshot(receipt, "bill-1-preview");
        // the receipt holds what the rows hold: goods, quantity, unit price, line money, the surcharge, the total
        RecyclerView lines = receipt.findViewById(R.id.recycleview);
        assertEquals("1.", text(lines.getChildAt(0), R.id.no));
        assertEquals("苹果", text(lines.getChildAt(0), R.id.name));
        assertEquals("12斤", text(lines.getChildAt(0), R.id.number));
        assertEquals("3", text(lines.getChildAt(0), R.id.price));
        assertEquals("36", text(lines.getChildAt(0), R.id.total));
        assertEquals("香蕉", text(lines.getChildAt(1), R.id.name));
        assertEquals("20", text(lines.getChildAt(1), R.id.total));
        assertEquals("56", text(receipt, R.id.dialog_bill_print_total_weight));
        assertEquals("2", text(receipt, R.id.dialog_bill_print_add_fee));
        assertEquals("58", text(receipt, R.id.dialog_bill_print_zhis_total));

        Bitmap image = billImage(receipt);
        String number = popup.getBill().getTime();
        AppDriver.click(receipt, R.id.dialog_bill_setting_btn_sure);
        AppDriver.waitFor(() -> !popup.isShowing());
        byte[] sent = printer.bytes.toByteArray();
        // ESC @, the bill as one GS v 0 raster 576 dots wide, a line, the cut
        assertEquals(0x1B, sent[0]);
        assertEquals(0x40, sent[1]);
        assertTrue(endsWith(sent, new byte[]{0x1D, 0x56, 0x00}));
        List<boolean[][]> rasters = rasters(sent);
        assertEquals(1, rasters.size());
        assertEquals(576, rasters.get(0)[0].length);
        assertEquals(576 * image.getHeight() / image.getWidth(), rasters.get(0).length);
        assertLooksLike(image, rasters.get(0));

        // the server has the bill under its number
        List<Map<String, Object>> bills = serverBills(number);
        assertEquals(1, bills.size());
        assertEquals(56.0, ((Number) bills.get(0).get("additionalMoney")).doubleValue(), 0.001);
        assertTrue(String.valueOf(bills.get(0).get("orders")).contains("苹果"));
        assertTrue(String.valueOf(bills.get(0).get("orders")).contains("香蕉"));
    }

    /**
     * The bill-order dialog (DialogBillOrder) gives a bill without a buyer no debt remark, and a bill whose
     * buyer was changed in its name dialog the remark of the buyer picked, not of the rows' buyer.
     */
    @Test
    public void theBillOrderDialogTakesTheDebtRemarkOfTheBuyerPicked() throws Exception {
        login();
        F_Write page = pageWithRows();
        String[] names = {"张三", "李四"};
        long[] ids = new long[2];
        for (int i = 0; i < names.length; i++) {
            int n = i;
            com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor debtor = new com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor();
            debtor.setName(names[n]);
            debtor.setSex(1);
            D_Debtor.insert(debtor, new com.dravovia.notepad.utils.sqlite.BaseObserver<Long>() {
                @Override
                public void onNext(Long id) {
                    ids[n] = id;
                }
            });
            AppDriver.waitFor(() -> ids[n] != 0);
            // the debt the dialog looks up for its buyer id (D_DebtDetail.selectDebt(buyerId))
            com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail debt = new com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail();
            debt.setId(ids[n]);
            debt.setDebtor_id(ids[n]);
            debt.setMoney(10.0);
            debt.setRemark(names[n] + "的欠条");
            debt.setCreate_time("2024-01-01 08:00:00");
            com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail.insert(debt, 0, new com.dravovia.notepad.utils.sqlite.BaseObserver<Long>());
            AppDriver.waitFor(() -> count("select id from tb_debt_detail where id=" + ids[n]) == 1);
            Thread.sleep(120);   // D_DebtDetail.insert drops a second insert within 100 ms
        }
        com.dravovia.notepad.view.DialogBillOrder order = new com.dravovia.notepad.view.DialogBillOrder();
        StockBill[] printed = new StockBill[1];
        order.setOnSelectListener(new com.dravovia.notepad.view.DialogBillOrder.OnSelectListener() {
            @Override
            public void onPrinter(StockBill receipt) {
                printed[0] = receipt;
            }

            @Override
            public void onDismiss() {
            }
        });
        order.show(null);
        AppDriver.idle();
        View dialog = AppDriver.dialogWith(R.id.dialog_bill_order_btn_printer).getWindow().getDecorView();
        // a row without a buyer
        Map<Long, AccountRecord> rows = new java.util.LinkedHashMap<>();
        rows.put(1L, page.toRecord(page.accountList.get(0)));
        order.setData(rows);
        AppDriver.click(dialog, R.id.dialog_bill_order_btn_printer);
        assertNotNull(printed[0]);
        assertEquals(null, printed[0].getDate());
        // the row's buyer 张三, then 李四 picked in the name dialog
        AccountRecord row = page.toRecord(page.accountList.get(0));
        row.setRemark(names[0]);
        row.lastModified = ids[0];
        rows.put(1L, row);
        order.setData(rows);
        assertEquals(names[0], text(dialog, R.id.dialog_bill_order_tv_buyerName));
        AppDriver.click(dialog, R.id.dialog_bill_order_iv_buyerName);
        Dialog name = AppDriver.dialogWith(R.id.dialog_input_debtor_btn_sure);
        ((EditText) name.findViewById(R.id.dialog_input_debtor_edt_name)).setText(names[1]);
        AppDriver.click(name.getWindow().getDecorView(), R.id.dialog_input_debtor_btn_sure);
        assertEquals(names[1], text(dialog, R.id.dialog_bill_order_tv_buyerName));
        AppDriver.click(dialog, R.id.dialog_bill_order_btn_printer);
        assertEquals(names[1], printed[0].getRemark());
        assertEquals("李四的欠条", printed[0].getDate());
    }

    /** A debt bill whose customer's name holds quotes and a line break reaches the server as written. */
    @Test
    public void aBillsTextsReachTheServerAsWritten() throws Exception {
        login();
        unnamed.DebtorRecord record = new unnamed.DebtorRecord();
        record.setOrderNumber("T" + System.currentTimeMillis());
        record.setCustomerName("老\"王\"\n二号摊");
        record.setMoney(12);
        A_WriteViewPager.uploadBill(record);
        AppDriver.waitFor(() -> serverBills(record.getOrderNumber()).size() == 1);
        assertEquals("老\"王\"\n二号摊", serverBills(record.getOrderNumber()).get(0).get("remark"));
    }

    /** The bill history (from the bill's "查看历史") finds the uploaded bill, prints it again and deletes it. */
    @Test
    public void billHistoryFindsReprintsAndDeletesABill() throws Exception {
        login();
        Capture printer = pairedPrinter();
        F_Write page = pageWithRows();
        String apples = print(pick(page, 0));
        String bananas = print(pick(page, 3));
        AppDriver.waitFor(() -> serverBills(apples).size() == 1 && serverBills(bananas).size() == 1);

        PopupBillOrder popup = pick(page, 0);
        AppDriver.click(popup.getContentView(), R.id.dialog_bill_order_tv_billHistory);
        A_BillHistory history = driver.follow(A_BillHistory.class);
        driver.cover(history);
        RecyclerView list = history.findViewById(R.id.a_bill_history_recycler);
        AppDriver.waitFor(() -> list.getChildCount() >= 2);
        AppDriver.screenshot(history, "bill-2-history");
        // found by its number
        ((EditText) history.findViewById(R.id.a_bill_history_edt_find)).setText(bananas);
        AppDriver.click(history, R.id.a_bill_history_img_find);
        AppDriver.waitFor(() -> list.getChildCount() == 1);
        assertEquals("订单号 : " + bananas, text(list.getChildAt(0), R.id.ad_bill_history_tv_orderNumber));
        assertTrue(text(list.getChildAt(0), R.id.ad_bill_history_tv_allMoney).contains("20 元"));

        int printed = printer.bytes.size();
        AppDriver.click(list.getChildAt(0), R.id.ad_bill_history_tv_printerAgain);
        View receipt = AppDriver.dialogWith(R.id.outimage).getWindow().getDecorView();
        AppDriver.waitFor(() -> ((ImageView) receipt.findViewById(R.id.outimage)).getDrawable() != null);
        assertEquals("香蕉", text(((RecyclerView) receipt.findViewById(R.id.recycleview)).getChildAt(0), R.id.name));
        AppDriver.click(receipt, R.id.dialog_bill_setting_btn_sure);
        AppDriver.waitFor(() -> printer.bytes.size() > printed && !BluetoothPrintHelper.isPrinting());
        assertEquals(1, rasters(Arrays.copyOfRange(printer.bytes.toByteArray(), printed, printer.bytes.size())).size());

        AppDriver.click(list.getChildAt(0), R.id.ad_bill_history_tv_delete);
        AppDriver.click(AppDriver.dialogWith(R.id.dialog_hint_btn_sure).getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> list.getChildCount() == 0);
        assertEquals(0, serverBills(bananas).size());
        assertEquals(1, serverBills(apples).size());
        AppDriver.click(history, R.id.a_bill_history_tv_time);                        // the time range to search in
        AppDriver.dialogWith(R.id.dialog_time_quantum_picker_dp_left);
    }

    /** Bills printed offline wait in the queue, each as printed, and go up when the network returns. */
    @Test
    public void billsPrintedOfflineAreUploadedWhenTheNetworkReturns() throws Exception {
        login();
        pairedPrinter();
        F_Write page = pageWithRows();
        ConnectivityManager network = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        String apples = print(pick(page, 0));
        String bananas = print(pick(page, 3));
        List<StockBill> queued = AppState.getUserData().getNoUploadBills();
        assertEquals(2, queued.size());
        assertEquals(36, queued.get(0).getAdditionalMoney(), 0.001);
        assertEquals(20, queued.get(1).getAdditionalMoney(), 0.001);
        assertEquals(Arrays.asList(apples, bananas), Arrays.asList(queued.get(0).getTime(), queued.get(1).getTime()));
        assertEquals(0, serverBills(apples).size());

        shadowOf(network).setActiveNetworkInfo(online);
        AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));   // Android may report it twice
        AppDriver.waitFor(() -> AppState.getUserData().getNoUploadBills().isEmpty());
        Thread.sleep(1000);                             // any second upload has its answer by now
        AppDriver.idle();
        assertEquals(1, serverBills(apples).size());
        assertEquals(1, serverBills(bananas).size());
        assertTrue(String.valueOf(serverBills(apples).get(0).get("orders")).contains("苹果"));
        assertTrue(String.valueOf(serverBills(bananas).get(0).get("orders")).contains("香蕉"));
    }

    /** In the fastest print mode the image goes in bands, followed by the reset and the feed that end it. */
    @Test
    public void theFastestPrintModeSendsTheImageInBandsAndEndsIt() throws Exception {
        login();
        Capture printer = pairedPrinter();
        F_Write page = pageWithRows();
        View order = pick(page, 0, 3).getContentView();
        AppDriver.click(order, R.id.dialog_bill_order_cb_rank);
        pickFromList(2);
        assertEquals("极速打印模式", text(order, R.id.dialog_bill_order_cb_rank));
        assertEquals(2, AppState.getUserData().getBillSetting().getPrintMode());
        print(order);
        byte[] sent = printer.bytes.toByteArray();
        List<boolean[][]> bands = rasters(sent);
        assertTrue(bands.size() > 1);
        assertEquals(288, bands.get(0)[0].length);
        // header (ESC @) and trailer (ESC d 3) after the bands, then the line and the cut
        assertTrue(indexOf(sent, new byte[]{0x1B, 0x40, 0x1B, 0x64, 0x03}) > 0);
        assertTrue(endsWith(sent, new byte[]{0x1D, 0x56, 0x00}));

        // on a screen 720 px wide the bill's image is narrower than the 576 dots of the paper: it prints the same way
        int screen = AppState.getScreenWidth();
        AppState.setScreenWidth(720);
        try {
            print(pick(page, 0));
        } finally {
            AppState.setScreenWidth(screen);
        }
        byte[] narrow = Arrays.copyOfRange(printer.bytes.toByteArray(), sent.length, printer.bytes.size());
        assertEquals(288, rasters(narrow).get(0)[0].length);
        assertTrue(endsWith(narrow, new byte[]{0x1D, 0x56, 0x00}));
    }

    /** The WeChat icon shares the bill's image through the WeChat SDK (no WeChat here: the SDK says so). */
    @Test
    public void aBillIsSharedToWeChatInsteadOfPrinted() throws Exception {
        login();
        Capture printer = pairedPrinter();
        View order = pick(pageWithRows(), 0, 3).getContentView();
        // WeChat first, then cancelled: the print icon prints again
        AppDriver.click(order, R.id.dialog_bill_order_iv_weixin);
        View receipt = AppDriver.dialogWith(R.id.outimage).getWindow().getDecorView();
        assertEquals("分享", text(receipt, R.id.dialog_bill_setting_btn_sure));
        AppDriver.click(receipt, R.id.dialog_bill_setting_btn_cancel);
        receipt = preview(order);
        assertEquals("打印", text(receipt, R.id.dialog_bill_setting_btn_sure));
        AppDriver.click(receipt, R.id.dialog_bill_setting_btn_cancel);

        AppDriver.click(order, R.id.dialog_bill_order_iv_weixin);
        View share = AppDriver.dialogWith(R.id.outimage).getWindow().getDecorView();
        AppDriver.waitFor(() -> ((ImageView) share.findViewById(R.id.outimage)).getDrawable() != null);
        AppDriver.click(share, R.id.dialog_bill_setting_btn_sure);
        assertSharedToWeChat();
        assertEquals(0, printer.bytes.size());
        assertTrue(!BluetoothPrintHelper.isEnabled());
    }

    /** A customer's ticked debts print as a debt statement (uploaded as a debt bill) and share to WeChat. */
    @Test
    public void aCustomersDebtStatementPrintsAndShares() throws Exception {
        F_DebtManager tab = debtTab(startOnline());
        addDebt(tab, "张三", "120");
        addDebt(tab, "张三", "40");
        A_Debtor debtor = openCustomer(tab, "张三");
        List<E_DebtDetail2> details = ReflectionHelpers.getField(debtor, "list_detail");
        AppDriver.waitFor(() -> details.size() == 2);
        Capture printer = pairedPrinter();
        AppDriver.reach(debtor.all_checked).performClick();
        AppDriver.idle();

        AppDriver.click(debtor, R.id.debt_print_container);
        View statement = AppDriver.dialogWith(R.id.outimage).getWindow().getDecorView();
        AppDriver.waitFor(() -> ((ImageView) statement.findViewById(R.id.outimage)).getDrawable() != null);
        AppDriver.screenshot(statement, "bill-3-debt-statement");
        assertEquals("张三", text(statement, R.id.dialog_bill_print_username));
        assertEquals("已选2单", text(statement, R.id.dialog_bill_print_item_count));
        assertEquals("160", text(statement, R.id.dialog_bill_print_zhis_total));
        Bitmap image = billImage(statement);
        AppDriver.click(statement, R.id.dialog_bill_setting_btn_sure);
        AppDriver.waitFor(() -> printer.bytes.size() > 0 && !BluetoothPrintHelper.isPrinting());
        assertLooksLike(image, rasters(printer.bytes.toByteArray()).get(0));
        AppDriver.waitFor(() -> serverBills("张三").size() == 1);
        assertEquals(1, ((Number) serverBills("张三").get(0).get("status")).intValue());

        AppDriver.click(debtor, R.id.debt_print_weixin);
        View share = AppDriver.dialogWith(R.id.outimage).getWindow().getDecorView();
        assertEquals("分享", text(share, R.id.dialog_bill_setting_btn_sure));
        AppDriver.waitFor(() -> ((ImageView) share.findViewById(R.id.outimage)).getDrawable() != null);
        AppDriver.click(share, R.id.dialog_bill_setting_btn_sure);
        assertSharedToWeChat();
    }

    /** The bill settings (from the bill's "打印设置") head the bill and shape its receipt. */
    @Test
    public void billSettingsHeadTheBillAndShapeTheReceipt() throws Exception {
        login();
        pairedPrinter();
        View order = pick(pageWithRows(), 0, 3).getContentView();
        AppDriver.click(order, R.id.dialog_bill_order_tv_billSetting);
        View settings = AppDriver.dialogWith(R.id.dialog_bill_setting_tv_printer).getWindow().getDecorView();
        assertEquals("GP-58", text(settings, R.id.dialog_bill_setting_tv_printer));
        ((EditText) settings.findViewById(R.id.dialog_bill_setting_edt_address)).setText("东门12号");
        // the list has an empty row to fill in; "添加" adds another
        AppDriver.click(settings, R.id.dialog_bill_setting_tv_add);
        RecyclerView contacts = settings.findViewById(R.id.recycleview_contact);
        AppDriver.waitFor(() -> contacts.getChildCount() == 2);
        contact(contacts.getChildAt(0), "老王", "13800000001");
        contact(contacts.getChildAt(1), "小李", "13800000002");
        AppDriver.click(settings, R.id.dialog_bill_setting_tv_paycode);
        pickFromList(0);
        AppDriver.click(settings, R.id.dialog_bill_setting_tv_print_time);
        pickFromList(1);
        AppDriver.click(settings, R.id.dialog_bill_setting_tv_print_sort);
        pickFromList(1);
        AppDriver.click(settings, R.id.dialog_bill_setting_btn_sure);
        assertEquals("东门12号", AppState.getUserData().getBillSetting().getAddress());
        assertEquals(0, AppState.getUserData().getBillSetting().getIsShowPayCode());
        assertEquals(1, AppState.getUserData().getBillSetting().getIsShowPrintTime());
        assertEquals(1, AppState.getUserData().getPrintRank());
        assertEquals("小李", AppState.getUserData().getContactList().get(1).getName());

        View receipt = preview(order);
        AppDriver.screenshot(receipt, "bill-4-with-settings");
        assertEquals("东门12号", text(receipt, R.id.dialog_bill_print_address));
        assertEquals("打印时间", text(receipt, R.id.dialog_bill_print_time_lable));
        assertEquals("联系人:老王13800000001,小李13800000002", text(receipt, R.id.dialog_bill_print_contact));
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.dialog_bill_print_bottom_logo).getVisibility());
        // by time: the day's label line, then its goods
        RecyclerView lines = receipt.findViewById(R.id.recycleview);
        assertNotNull(lines.getChildAt(0).findViewById(R.id.print_time));
        assertEquals("苹果", text(lines.getChildAt(1), R.id.name));
    }

    /**
     * The payment QR code is bound by scanning it (the scanner screen opens), shows unconfirmed with the
     * code for the owner to confirm, and is confirmed when the server says so by MQTT (code 302); bills then
     * carry it.
     */
    @Test
    public void aScannedPaymentCodeIsConfirmedByTheServerAndPrintsOnBills() throws Exception {
        startOnline();
        pairedPrinter();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        F_Write page = pageWithRows();
        A_WriteViewPager notebook = (A_WriteViewPager) page.getActivity();
        View order = pick(page, 0).getContentView();
        AppDriver.click(order, R.id.dialog_bill_order_tv_billSetting);
        View settings = AppDriver.dialogWith(R.id.dialog_bill_setting_tv_printer).getWindow().getDecorView();
        AppDriver.click(settings, R.id.dialog_bill_setting_tv_paycode);
        pickFromList(2);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.dialog_bill_setting_tv_bind_lable).getVisibility());
        assertEquals("未绑定支付二维码", text(settings, R.id.dialog_bill_setting_tv_nobind));

        AppDriver.click(settings, R.id.dialog_bill_setting_tv_bind_lable);
        ShadowActivity.IntentForResult scan = shadowOf(notebook).getNextStartedActivityForResult();
        assertEquals(A_CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        A_CaptureActivity scanner = (A_CaptureActivity) driver.start(scan.intent);
        assertTrue(scanner.findViewById(R.id.zxing_viewfinder_view) instanceof CustomViewfinderView);
        AppDriver.screenshot(scanner, "bill-5-scanner");
        scanner.finish();
        // what the scanner hands back for the code it read
        Intent read = CaptureManager.resultIntent(new BarcodeResult(new Result("wxp://f2f0-pay-code", null, null, BarcodeFormat.QR_CODE), null), null);
        shadowOf(notebook).receiveResult(scan.intent, Activity.RESULT_OK, read);
        AppDriver.idle();
        assertEquals("wxp://f2f0-pay-code", AppState.getUserData().getBillSetting().getPayCodeContent());
        assertTrue(new File(AppState.getUserData().getBillSetting().getPayCodeImagePath()).isFile());
        View bind = AppDriver.dialogWith(R.id.dialog_payinfo_codeinfo).getWindow().getDecorView();
        assertEquals("wxp://f2f0-pay-code", text(bind, R.id.dialog_payinfo_codeinfo));
        assertEquals("(未确认)", text(bind, R.id.dialog_payinfo_codeinfo_pre));
        assertNotNull(((ImageView) bind.findViewById(R.id.dialog_payinfo_bigpic)).getDrawable());

        serverSays(302);
        AppDriver.waitFor(() -> "(已确认)".contentEquals(((TextView) bind.findViewById(R.id.dialog_payinfo_codeinfo_pre)).getText()));
        assertEquals(1, AppState.getUserData().getBillSetting().getIsBindPayCode());
        AppDriver.waitFor(() -> "已绑定支付二维码".contentEquals(((TextView) settings.findViewById(R.id.dialog_bill_setting_tv_nobind)).getText()));
        ((EditText) settings.findViewById(R.id.dialog_bill_setting_edt_address)).setText("东门12号");
        AppDriver.click(settings, R.id.dialog_bill_setting_btn_sure);

        View receipt = preview(order);
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.dialog_bill_print_bottom_pay).getVisibility());
    }

    /** The printer chosen in the settings page (SettingView, DialogBlueScan) is the one bills print on. */
    @Test
    public void thePrinterChosenInTheSettingsIsTheOneBillsPrintOn() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, stock(bookId, pageId, 0, "苹果"), 12, 36, 2);
        Capture printer = pairedPrinter();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(other).setName("耳机");
        java.util.Set<BluetoothDevice> bonded = new java.util.LinkedHashSet<>(Arrays.asList(other, adapter.getRemoteDevice("00:11:22:33:44:55")));
        for (int i = 0; i < 30; i++) bonded.add(adapter.getRemoteDevice(String.format("00:11:22:33:%02X:77", i)));   // a screenful
        shadowOf(adapter).setBondedDevices(bonded);

        driver.launch();
        A_BookMain main = driver.follow(A_BookMain.class);
        driver.cover(main);
        F_BookManager books = (F_BookManager) main.list_fragment.get(0);
        // the settings tab redraws itself at every frame (SettingView's stock-loss label), which keeps
        // Robolectric's looper busy for ever: the tab is left again before the looper runs
        AppDriver.reach(main.findViewById(R.id.f_account_manager_rb_setting)).performClick();
        assertTrue(AppDriver.reach(books.settingContainer.findViewById(R.id.replace_printer)).performClick());
        AppDriver.reach(main.findViewById(R.id.f_account_manager_rb_writeAccount)).performClick();
        AppDriver.idle();
        View scan = AppDriver.dialogWith(R.id.dialog_blue_scan_recyclerPair).getWindow().getDecorView();
        RecyclerView paired = scan.findViewById(R.id.dialog_blue_scan_recyclerPair);
        AppDriver.waitFor(() -> named(paired, "GP-58") != null);
        AppDriver.click(scan, R.id.dialog_blue_scan_btn_scan);                         // searched again
        AppDriver.reach(named(paired, "GP-58")).performClick();
        AppDriver.waitFor(() -> BluetoothPrintHelper.connection != null && BluetoothPrintHelper.connection.getState() == 3);
        Object chosen = BluetoothPrintHelper.connection;

        print(pick(openBook(main), 0));
        assertTrue(chosen == BluetoothPrintHelper.connection);
        assertEquals(1, rasters(printer.bytes.toByteArray()).size());
    }

    /**
     * The receipt's layout rules (ReceiptFormatter, on the lines F_Write makes of its rows): in click order
     * every line is numbered and the goods' name falls back to "其他"; by time, lines group by day and only
     * lines with weight and money are numbered; both sum the money with surcharge and the surcharges.
     */
    @Test
    public void theReceiptNumbersNamesAndSumsItsLines() throws Exception {
        AppState.getUserData().setPrintRank(0);
        StockBill flat = threeLines();
        new ReceiptFormatter().formatReceipt(flat);
        assertEquals(Arrays.asList(1, 2, 3), kinds(flat.getOrders()));
        assertEquals("其他", flat.getOrders().get(0).getDateText());
        assertEquals("12斤/3件", flat.getOrders().get(0).getPayee());
        assertEquals("4箱", flat.getOrders().get(1).getPayee());
        assertEquals(null, flat.getOrders().get(2).getPayee());
        assertEquals(58, flat.getPrice(), 0.001);
        assertEquals(2, flat.getWeight(), 0.001);

        AppState.getUserData().setPrintRank(1);
        StockBill byDay = threeLines();
        new ReceiptFormatter().formatReceipt(byDay);
        assertEquals(Arrays.asList("2024-01-01", "2024-01-02"), Arrays.asList(byDay.getDetails().get(0).getLabel(), byDay.getDetails().get(1).getLabel()));
        assertEquals(Collections.singletonList(1), kinds(byDay.getDetails().get(0).getItems()));
        assertEquals(Arrays.asList(1, 0), kinds(byDay.getDetails().get(1).getItems()));
        assertEquals(58, byDay.getMoney(), 0.001);
        assertEquals(2, byDay.getWeight(), 0.001);
    }

    // ---- bills and receipts ----

    /** A page of a book with two recognised rows of goods (苹果 12斤 36元 + 2元 surcharge, 香蕉 5斤 20元), open. */
    private F_Write pageWithRows() throws Exception {
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, stock(bookId, pageId, 0, "苹果"), 12, 36, 2);
        row(bookId, pageId, 3, stock(bookId, pageId, 1, "香蕉"), 5, 20, 0);
        driver.launch();
        F_Write page = openBook(driver.follow(A_BookMain.class));
        AppDriver.waitFor(() -> page.accountList.size() > 3 && page.accountList.get(3).getId() != 0);
        return page;
    }

    /** A long press on the first row starts picking rows for a bill, a tap picks each further one. */
    private static PopupBillOrder pick(F_Write page, int... positions) {
        RecyclerView rows = page.writeContentView.recyclerContentTwoColumn();
        for (int position : positions) {
            AppDriver.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        }
        View first = rows.findViewHolderForAdapterPosition(positions[0]).itemView.findViewById(R.id.ad_account_cl_main);
        assertTrue(page.contentAdapter.isPrintMode() ? first.performClick() : first.performLongClick());
        for (int i = 1; i < positions.length; i++) {
            AppDriver.reach(rows.findViewHolderForAdapterPosition(positions[i]).itemView.findViewById(R.id.ad_account_cl_main)).performClick();
        }
        AppDriver.idle();
        PopupBillOrder popup = ReflectionHelpers.getField(page.getActivity(), "billOrder");
        assertTrue(popup.isShowing());
        return popup;
    }

    /** The bill's print icon: the receipt shows, and once laid out is drawn into the image to print. */
    private static View preview(View order) {
        AppDriver.click(order, R.id.dialog_bill_order_btn_printer);
        View receipt = AppDriver.dialogWith(R.id.outimage).getWindow().getDecorView();
        AppDriver.waitFor(() -> ((ImageView) receipt.findViewById(R.id.outimage)).getDrawable() != null);
        return receipt;
    }

    /** Prints the picked bill (preview, then its print button), waits until the bill popup closes: the bill's number. */
    private static String print(PopupBillOrder popup) {
        String number = popup.getBill().getTime();
        print(popup.getContentView());
        AppDriver.waitFor(() -> !popup.isShowing());
        return number;
    }

    private static void print(View order) {
        View receipt = preview(order);
        AppDriver.click(receipt, R.id.dialog_bill_setting_btn_sure);
        AppDriver.waitFor(() -> !BluetoothPrintHelper.isPrinting() && BluetoothPrintHelper.connection != null
                && BluetoothPrintHelper.connection.getState() == 3);
        AppDriver.idle();
    }

    /** The image the receipt was drawn into (the preview shows it once captured). */
    private static Bitmap billImage(View receipt) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) receipt.findViewById(R.id.outimage)).getDrawable()).getBitmap();
        return shown.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** The bills the server holds for this device, found as A_BillHistory finds them. */
    private static List<Map<String, Object>> serverBills(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", 1);
        params.put("size", 100);
        params.put("keyword", keyword);
        Type type = new TypeToken<E_BaseResult2<Map<String, Object>>>() {
        }.getType();
        E_BaseResult2<Map<String, Object>> result = new HttpRequest2<Map<String, Object>>().noThreadPost(HttpUrl.billSearch, params, type);
        assertEquals(200, result.getCode());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> records = (List<Map<String, Object>>) result.getData().get("records");
        return records;
    }

    private static StockBill threeLines() {
        F_Write page = new F_Write();
        List<AccountRecord> lines = new ArrayList<>();
        lines.add(page.toRecord(account("2024-01-02 09:00:00", null, 12, 36, 2, 3, "")));
        lines.add(page.toRecord(account("2024-01-01 08:00:00", "梨", 4, 20, 0, 0, "箱")));
        lines.add(page.toRecord(account("2024-01-02 10:00:00", "桃", 0, 0, 0, 0, "")));
        StockBill bill = new StockBill();
        bill.setOrders(lines);
        return bill;
    }

    private static E_Account account(String time, String goods, double weight, double money, double extra, double packs, String units) {
        E_Account account = new E_Account();
        account.setCreateTime(time);
        account.setGoodsName(goods);
        account.setWeight(weight);
        account.setMoney(money);
        account.setAdditionalMoney(extra);
        account.setPackNumber(packs);
        account.setUnits(units);
        return account;
    }

    private static List<Integer> kinds(List<AccountRecord> lines) {
        List<Integer> kinds = new ArrayList<>();
        for (AccountRecord line : lines) kinds.add(line.getKind());
        return kinds;
    }

    // ---- ESC/POS ----

    /** Each GS v 0 raster image in the bytes, as rows of dots (true: black). */
    static List<boolean[][]> rasters(byte[] b) {
        List<boolean[][]> images = new ArrayList<>();
        for (int i = 0; i + 8 <= b.length; i++) {
            if (b[i] != 0x1D || b[i + 1] != 0x76 || b[i + 2] != 0x30) continue;
            int widthBytes = (b[i + 4] & 0xFF) + 256 * (b[i + 5] & 0xFF);
            int height = (b[i + 6] & 0xFF) + 256 * (b[i + 7] & 0xFF);
            boolean[][] dots = new boolean[height][widthBytes * 8];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < widthBytes * 8; x++) {
                    dots[y][x] = (b[i + 8 + y * widthBytes + x / 8] & (0x80 >> (x % 8))) != 0;
                }
            }
            images.add(dots);
            i += 7 + widthBytes * height;
        }
        return images;
    }

    /** The printed dots are the image: block by block, the share of black dots follows the image's darkness. */
    private static void assertLooksLike(Bitmap image, boolean[][] dots) throws Exception {
        int width = dots[0].length, height = dots.length, block = 16;
        Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, true);
        List<double[]> pairs = new ArrayList<>();
        Bitmap printed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) printed.setPixel(x, y, dots[y][x] ? Color.BLACK : Color.WHITE);
        }
        try (FileOutputStream out = new FileOutputStream(new File("target/screens/bill-printed.png"))) {
            printed.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int by = 0; by + block <= height; by += block) {
            for (int bx = 0; bx + block <= width; bx += block) {
                double ink = 0, dark = 0;
                for (int y = by; y < by + block; y++) {
                    for (int x = bx; x < bx + block; x++) {
                        int p = scaled.getPixel(x, y);
                        dark += 1 - (0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p)) / 255;
                        if (dots[y][x]) ink++;
                    }
                }
                pairs.add(new double[]{dark / (block * block), ink / (block * block)});
            }
        }
        double ma = 0, mb = 0;
        for (double[] p : pairs) { ma += p[0]; mb += p[1]; }
        ma /= pairs.size();
        mb /= pairs.size();
        double cov = 0, va = 0, vb = 0;
        for (double[] p : pairs) {
            cov += (p[0] - ma) * (p[1] - mb);
            va += (p[0] - ma) * (p[0] - ma);
            vb += (p[1] - mb) * (p[1] - mb);
        }
        assertTrue("no ink", mb > 0.005);
        double correlation = cov / Math.sqrt(va * vb);
        assertTrue("printed dots unlike the bill: " + correlation, correlation > 0.8);
    }

    private static int indexOf(byte[] bytes, byte[] part) {
        for (int i = 0; i + part.length <= bytes.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(bytes, i, i + part.length), part)) return i;
        }
        return -1;
    }

    private static boolean endsWith(byte[] bytes, byte[] end) {
        return bytes.length >= end.length && Arrays.equals(Arrays.copyOfRange(bytes, bytes.length - end.length, bytes.length), end);
    }

    /** Picks an item of the drop-down list that shows last (PopupList). */
    private static void pickFromList(int index) {
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertNotNull("no list", popup);
        RecyclerView items = popup.getContentView().findViewById(R.id.dialog_spinner_list_recycler);
        AppDriver.waitFor(() -> items.getChildCount() > index);
        AppDriver.reach(items.getChildAt(index)).performClick();
        AppDriver.idle();
    }

    // ---- customers, WeChat, the server's MQTT ----

    /**
     * Logs in through A_Login, runs the MQTT service the login starts (the app counts as online while MQTT is
     * connected; the server's confirmations come that way), then starts the app from its launcher.
     */
    private A_BookMain startOnline() throws Exception {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        ActivityController<A_Login> controller = Robolectric.buildActivity(A_Login.class).setup();
        A_Login login = controller.get();
        AppDriver.reach(login.findViewById(R.id.checkbtn)).performClick();
        AppDriver.waitFor(login::isFinishing);
        controller.pause().stop().destroy();
        Intent service = shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals(S_Mqtt.class.getName(), service.getComponent().getClassName());
        // the app's task is running (MqttCallbackBus drops the connection otherwise)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(AppDriver.app(), A_BookMain.class);
        task.topActivity = task.baseActivity;
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        mqtt = Robolectric.buildService(S_Mqtt.class, service).create();
        AppDriver.waitFor(() -> MqttManager.getInstance().isOnLine());
        driver.launch();
        A_BookMain main = null;
        for (Intent next; (next = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(A_BookMain.class.getName())) main = (A_BookMain) driver.start(next);
        }
        assertNotNull(main);
        A_BookMain started = main;
        AppDriver.waitFor(() -> AppState.networkConnect);
        return started;
    }

    /** The server's word to this device on its MQTT topic. */
    private static void serverSays(int code) throws Exception {
        MqttClient server = new MqttClient(System.getProperty("notepad.mqttUrl"), "server", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("server");
        options.setPassword(AppState.getUserData().getToken().toCharArray());
        server.connect(options);
        try {
            String book = AppState.getUserData().getBookKeepingId();
            server.publish("BookKeeping_" + book, new MqttMessage(new JSONObject().put("code", code).put("bookKeepId", book).put("data", "").toString().getBytes()));
        } finally {
            server.disconnect();
        }
    }

    /** The WeChat SDK's own answer (WeChat is not installed here): an image message sent to WeChat's entry activity. */
    private static void assertSharedToWeChat() {
        AppDriver.idle();
        Intent sent = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull("nothing sent to WeChat", sent);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertTrue(sent.getStringExtra("_wxobject_identifier_").endsWith(WXImageObject.class.getSimpleName()));
        assertNotNull(sent.getByteArrayExtra("_wxobject_thumbdata"));
    }

    private static F_DebtManager debtTab(A_BookMain main) {
        AppDriver.click(main, R.id.a_book_main_rb_onCreditManager);
        F_DebtManager debts = (F_DebtManager) main.list_fragment.get(2);
        AppDriver.waitFor(debts::isVisible);
        return debts;
    }

    /** The debt tab's "add debt": the name, the amount, and for a new name the new customer's dialog. */
    private static void addDebt(F_DebtManager tab, String name, String money) throws InterruptedException {
        boolean known = D_Debtor.getId(name) != 0;
        int before = count("select id from tb_debt_detail");
        Thread.sleep(650);   // taps within 600 ms of the last are dropped
        AppDriver.click(tab.getView(), R.id.f_debt_manager_tv_addDebt);
        Dialog add = AppDriver.dialogWith(R.id.dialog_add_debt_edt_name);
        ((EditText) add.findViewById(R.id.dialog_add_debt_edt_name)).setText(name);
        ((EditText) add.findViewById(R.id.dialog_add_debt_edt_money)).setText(money);
        AppDriver.idle();
        AppDriver.click(add.getWindow().getDecorView(), R.id.dialog_add_debt_btn_sure);
        if (!known) {
            AppDriver.click(AppDriver.dialogWith(R.id.dialog_new_debtor_btn_sure).getWindow().getDecorView(), R.id.dialog_new_debtor_btn_sure);
        }
        AppDriver.waitFor(() -> count("select id from tb_debt_detail") == before + 1 && !add.isShowing());
        Thread.sleep(120);   // D_DebtDetail.insert drops a second insert within 100 ms
    }

    /** Taps the customer's row in the debt tab's list. */
    private A_Debtor openCustomer(F_DebtManager tab, String name) {
        RecyclerView list = tab.getView().findViewById(R.id.f_debt_manager_recycler);
        AppDriver.waitFor(() -> named(list, name) != null);
        AppDriver.reach(named(list, name)).performClick();
        AppDriver.idle();
        A_Debtor debtor = null;
        for (Intent next; (next = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(A_Debtor.class.getName())) debtor = (A_Debtor) driver.start(next);
        }
        assertNotNull(debtor);
        driver.cover(debtor);
        A_Debtor opened = debtor;
        AppDriver.waitFor(() -> name.contentEquals(opened.tv_name.getText()));
        return opened;
    }

    /** The item of a list that shows the text (or starts with it). */
    private static View named(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().startsWith(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void contact(View row, String name, String phone) {
        ((EditText) row.findViewById(R.id.dialog_bill_setting_contact_name)).setText(name);
        ((EditText) row.findViewById(R.id.dialog_bill_setting_contact_phone)).setText(phone);
    }

    // ---- the printer: Robolectric's paired Bluetooth device; its socket's bytes are kept ----

    /** What reaches the printer's socket. */
    static class Capture extends PipedOutputStream {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            bytes.write(b, off, len);
        }

        @Override
        public synchronized void write(int b) {
            bytes.write(b);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }

    /** Bluetooth on, one bonded printer, as the system settings leave it once the printer is paired. */
    private static Capture pairedPrinter() throws Exception {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) AppDriver.app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("GP-58");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP);
        Capture capture = new Capture();
        shadowOf(socket).setOutputStream(capture);
        return capture;
    }

    // ---- the app's own steps ----

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in through A_Login (which binds the device and gives its token), and leaves it as it finishes. */
    private static void login() {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        ActivityController<A_Login> controller = Robolectric.buildActivity(A_Login.class).setup();
        AppDriver.reach(controller.get().findViewById(R.id.checkbtn)).performClick();
        AppDriver.waitFor(controller.get()::isFinishing);
        controller.pause().stop().destroy();
    }

    /** The book's tile in the main screen's book grid, as a person opens it: its page. */
    private F_Write openBook(A_BookMain main) {
        F_BookManager books = (F_BookManager) main.list_fragment.get(0);
        AppDriver.waitFor(() -> books.recycler_book.getAdapter() != null && books.recycler_book.getChildCount() > 0);
        AppDriver.reach(books.recycler_book.getChildAt(0)).performClick();
        AppDriver.idle();
        A_WriteViewPager notebook = driver.follow(A_WriteViewPager.class);
        driver.cover(notebook);
        AppDriver.waitFor(() -> current(notebook) != null && current(notebook).contentAdapter != null);
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.size() > 0 && page.accountList.get(0).getId() != 0);
        return page;
    }

    private static long page(long bookId, int number) throws Exception {
        E_PageData page = new E_PageData();
        page.setBook_id(bookId);
        page.setPage_number(number);
        page.setRemark("[]");
        page.setGoods_address("");
        page.setRemarkName("");
        return D_Page.insert(page);
    }

    /** Goods labels of the page (the label list beside the rows). */
    private static long stock(long bookId, long pageId, int index, String name) throws Exception {
        SqlE_Stock stock = new SqlE_Stock();
        stock.setBook_id(bookId);
        stock.setPage_id(pageId);
        stock.setItem_index(index);
        stock.setName(name);
        return D_Stock.insert(stock);
    }

    /** A recognised row as the app stores it: labels as JSON, "-" standing for the 一 line (label 11). */
    private static void row(long bookId, long pageId, int index, long goods, double weight, double money, double extra) throws Exception {
        List<LabelState> labels = new ArrayList<>();
        for (char c : (PublicTools.formatDoubleAsLength(weight) + "-" + PublicTools.formatDoubleAsLength(money)).toCharArray()) {
            LabelState label = new LabelState();
            label.setLabel(c == '-' ? 11 : c - '0');
            labels.add(label);
        }
        SqlE_Account row = new SqlE_Account();
        row.setBook_id(bookId);
        row.setPage_id(pageId);
        row.setItem_index(index);
        row.setGoods_id(goods);
        row.setWeight(weight);
        row.setMoney(money);
        row.setAdditional_money(extra);
        row.setIs_format_correct(1);
        row.setContent(new Gson().toJson(labels));
        row.setCreate_time("2024-01-01 08:00:00");
        D_Account.insert(row);
    }
}
