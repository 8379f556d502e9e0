package com.dravovia.notepad;

import static com.dravovia.notepad.AppDriver.book;
import static com.dravovia.notepad.AppDriver.count;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.activity.A_BookEnd;
import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_Debtor;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.activity.A_PersonalCenter;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.activity.lock.U_Lock;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.type.WriteFeatureType;
import com.dravovia.notepad.fragment.show.F_BookManager;
import com.dravovia.notepad.fragment.write4.F_Write;
import com.dravovia.notepad.service.S_Mqtt;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.mqtt.MqttManager;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.view.MyDialogPageSetting;
import com.dravovia.notepad.view.lock.ExpandLockView;
import com.google.gson.reflect.TypeToken;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.LocalServers;
import unnamed.AppState;

/**
 * Password, gesture lock, renewal and app update, from the main screen as a person
 * reaches them, against the servers on this machine; the expiry checks stay in force throughout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityTest {
    private static final String EXPIRED = "设备到期提醒";
    private final AppDriver driver = new AppDriver();
    private ServiceController<S_Mqtt> mqtt;

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    /** A fresh process: nothing unlocked, no check made yet. */
    @Before
    public void freshProcess() {
        AppState.lastActiveTime = 0;
        AppState.versionCheckTime = 0;
        AppState.updatePromptTime = 0;
    }

    @After
    public void finish() {
        clearServerPassword();
        if (mqtt != null) {
            mqtt.destroy();
            MqttManager.release();
        }
        driver.finish();
    }

    // ------------------------------------------------------------------ password

    @Test
    public void thePasswordIsSetChangedAndClearedFromThePersonalCentre() throws Exception {
        A_PersonalCenter centre = personalCentre(start());

        button(centre, "密码设置");
        Dialog setting = shown(R.id.dialog_password_setting_cb_openPassword);
        AppDriver.reach(setting.findViewById(R.id.dialog_password_setting_cb_openPassword)).performClick();   // 开启 (no click listener)
        click(setting, R.id.dialog_password_setting_btn_sure);
        Dialog create = shown(R.id.dialog_password_create_edt_password);   // no password yet: DialogPasswordCreate
        type(create, R.id.dialog_password_create_edt_password, "123456");
        type(create, R.id.dialog_password_create_edt_password_again, "123456");
        click(create, R.id.dialog_password_create_btn_sure);
        AppDriver.waitFor(() -> !setting.isShowing());
        assertEquals("123456", savedUserData().getPassword());
        assertEquals(1, savedUserData().getOpenPassword());
        assertEquals("123456", serverDevice().get("password"));

        button(centre, "密码设置");
        Dialog change = shown(R.id.dialog_password_setting_rb_updatePassword);
        click(change, R.id.dialog_password_setting_rb_updatePassword);
        type(change, R.id.dialog_password_setting_edt_oldPassword, "123456");
        type(change, R.id.dialog_password_setting_edt_newPassword, "654321");
        click(change, R.id.dialog_password_setting_btn_sure);
        AppDriver.waitFor(() -> !change.isShowing());
        assertEquals("654321", savedUserData().getPassword());
        assertEquals("654321", serverDevice().get("password"));

        // forgotten: the owner's mini-program scans the code, the server tells the device over MQTT
        mqttOnline();
        button(centre, "密码设置");
        Dialog clear = shown(R.id.dialog_password_setting_rb_updatePassword);
        click(clear, R.id.dialog_password_setting_rb_updatePassword);
        click(clear, R.id.dialog_password_setting_tv_clearPassword);
        Dialog scan = shown(R.id.dialog_scan_img_code);
        assertNotNull(((android.widget.ImageView) scan.findViewById(R.id.dialog_scan_img_code)).getDrawable());
        ownerScans(() -> !scan.isShowing());
        AppDriver.waitFor(() -> savedUserData().getPassword().isEmpty());
        assertEquals(0, savedUserData().getOpenPassword());
    }

    @Test
    public void aWrongPasswordKeepsTheStatisticsClosedAndCancelGoesBack() throws Exception {
        A_BookMain main = startProtected("123456");
        AppDriver.click(main, R.id.a_book_main_rb_accountStatistics);
        Dialog ask = shown(R.id.dialog_password_edt_password);
        type(ask, R.id.dialog_password_edt_password, "111111");
        click(ask, R.id.dialog_password_btn_sure);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());
        assertFalse(main.list_fragment.get(1).isVisible());
        assertFalse(AppState.isSessionActive());

        click(ask, R.id.dialog_password_btn_cancel);
        assertTrue(main.rb_accountManager.isChecked());
        assertTrue(main.list_fragment.get(0).isVisible());
    }

    @Test
    public void theRightPasswordOpensTheProtectedScreensForTwentyMinutes() throws Exception {
        A_BookMain main = startProtected("123456");
        AppDriver.click(main, R.id.a_book_main_rb_accountStatistics);
        Dialog ask = shown(R.id.dialog_password_edt_password);
        type(ask, R.id.dialog_password_edt_password, "123456");
        click(ask, R.id.dialog_password_btn_sure);
        assertFalse(ask.isShowing());
        AppDriver.waitFor(() -> main.list_fragment.get(1).isVisible());

        // within the window the ended books open without asking
        AppDriver.click(main, R.id.a_book_main_rb_accountManager);
        AppDriver.click(main, R.id.f_account_manager_img_bookEnd);
        assertNull(showing(R.id.dialog_password_edt_password));
        assertTrue(started(A_BookEnd.class));

        // twenty minutes without activity later they ask again
        AppState.lastActiveTime -= 20 * 60 * 1000;
        AppDriver.click(main, R.id.f_account_manager_img_bookEnd);
        assertTrue(shown(R.id.dialog_password_edt_password) != ask);
        assertFalse(started(A_BookEnd.class));
    }

    // ------------------------------------------------------------------ gesture lock

    @Test
    public void theMainScreenOpensTheLockWhichIsSetThenClearedByTheOwnersScan() throws Exception {
        login();
        AppState.setUserLockScreen(true);                    // the app was left locked
        driver.launch();
        follow(A_BookMain.class);
        U_Lock lock = follow(U_Lock.class);
        assertEquals("设置手势密码", lock.lockHint.getText().toString());
        draw(lock.lockView, 0, 1, 2, 5, 8);
        draw(lock.lockView, 0, 1, 2, 5, 8);
        assertEquals("请输入手势密码", lock.lockHint.getText().toString());
        assertFalse(lock.lockView.needSetPassword());

        mqttOnline();
        AppDriver.reach(lock.bottomHint).performClick();                        // 忘记密码？
        Dialog scan = shown(R.id.dialog_scan_img_code);
        ownerScans(lock::isFinishing);
        assertEquals("解锁成功，密码已清除", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.lockView.needSetPassword());
        assertFalse(AppState.isUserLockScreen());
        assertFalse(scan.isShowing());
    }

    @Test
    public void theWritingScreensLockScreenEntryLocksUntilTheGestureIsDrawn() throws Exception {
        A_BookMain main = start();
        long book = book("菜");
        page(book);
        F_Write page = openBook(main);
        page.featurePanel.postWriteClick(WriteFeatureType.LockScreen);   // the feature bar's 锁定屏幕
        AppDriver.idle();
        U_Lock lock = follow(U_Lock.class);
        assertTrue(AppState.isUserLockScreen());
        draw(lock.lockView, 2, 4, 6, 7);
        draw(lock.lockView, 2, 4, 6, 7);

        lock.onBackPressed();                                  // locked: back doesn't leave
        assertEquals("请解锁或扫码退出", ShadowToast.getTextOfLatestToast());
        draw(lock.lockView, 0, 1, 2, 5);
        assertTrue(lock.lockHint.getText().toString().contains("密码错误"));
        assertFalse(lock.isFinishing());
        draw(lock.lockView, 2, 4, 6, 7);
        assertTrue(lock.isFinishing());
        assertFalse(AppState.isUserLockScreen());
    }

    // ------------------------------------------------------------------ renewal

    @Test
    public void renewalFromTheMainScreensLabelShowsThePriceAndWaitsForThePayment() throws Exception {
        A_BookMain main = start();
        assertEquals(View.VISIBLE, main.tv_pay.getVisibility());
        AppDriver.click(main, R.id.a_book_main_tv_pay);
        Dialog buy = shown(R.id.dialog_buy_time_tv_money);
        assertEquals("¥0.0", text(buy, R.id.dialog_buy_time_tv_money));
        String year = new java.text.SimpleDateFormat("yyyy").format(new java.util.Date(AppState.getUserData().getExpirationTime()));
        assertTrue(text(buy, R.id.dialog_buy_time_tv_time), text(buy, R.id.dialog_buy_time_tv_time).startsWith("续费至: " + (Integer.parseInt(year) + 1)));
        assertNotNull(((android.widget.ImageView) buy.findViewById(R.id.dialog_buy_time_img_scan)).getDrawable());

        Thread.sleep(1500);                                    // the billing stand-in never pays
        AppDriver.idle();
        assertTrue(buy.isShowing());

        AppState.paySuccess = true;                            // paid: only a test may say so
        AppDriver.waitFor(() -> !buy.isShowing());
        assertEquals("支付成功", text(shown(R.id.dialog_hint_tv_title), R.id.dialog_hint_tv_title));
        // the new expiry comes from the server alone: the device is still expired
        assertTrue(System.currentTimeMillis() > AppState.getUserData().getExpirationTime());
    }

    @Test
    public void everyExpiryCheckRefusesAnExpiredDevice() throws Exception {
        A_BookMain main = start();
        F_BookManager books = (F_BookManager) main.list_fragment.get(0);
        AppDriver.waitFor(() -> books.recycler_book.getChildCount() > 0);
        AppDriver.reach(books.recycler_book.getChildAt(books.recycler_book.getChildCount() - 1)).performClick();   // add tile
        click(refused(), R.id.dialog_hint_btn_cancel);
        assertEquals(0, count("select id from tb_book"));

        // the page setting of a new page (A_WriteViewPager.newPageSetting)
        long book = book("菜");
        page(book);
        MyDialogPageSetting setting = new MyDialogPageSetting();
        setting.show(book, 0, 0);
        Dialog pageDialog = shown(R.id.dialog_page_setting_btn_sure);
        AppDriver.waitFor(() -> text(pageDialog, R.id.dialog_page_setting_tv_pageName).startsWith("编号:"));   // the last page is read
        pause();
        click(pageDialog, R.id.dialog_page_setting_btn_sure);
        click(refused(), R.id.dialog_hint_btn_cancel);
        assertEquals(1, count("select id from tb_page where book_id=" + book));

        // a repayment on the customer's screen
        Intent customer = new Intent(main, A_Debtor.class);
        A_Debtor debtor = (A_Debtor) driver.start(customer);
        debtor.tv_backMoney.setText("5");
        pause();
        AppDriver.click(debtor, R.id.a_debtor_btn_commit);
        Dialog hint = refused();
        click(hint, R.id.dialog_hint_btn_sure);                // 续费 → DialogBuyTime
        shown(R.id.dialog_buy_time_img_scan);
        assertEquals(0, count("select id from tb_debt_back"));
    }

    // ------------------------------------------------------------------ app update

    @Test
    public void thePersonalCentresCheckDownloadsTheNewVersionAndInstallsIt() throws Exception {
        A_PersonalCenter centre = personalCentre(start());
        byte[] apk = "a newer build of the app".getBytes();
        LocalServers.backend.offerVersion(2, 0, apk);
        try {
            pause();
            button(centre, "检查更新");
            Dialog update = shown(R.id.dialog_hint2_btn_sure);
            assertEquals("有新版本,是否更新?", text(update, R.id.dialog_hint2_tv_msg));
            pause();
            click(update, R.id.dialog_hint2_btn_sure);
            // no permission to install yet: Android's setting for it
            waitForActivity(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            File file = new File(AppState.getStoragePath(), "notepad-2.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

            shadowOf(AppDriver.app().getPackageManager()).setCanRequestPackageInstalls(true);
            pause();
            click(update, R.id.dialog_hint2_btn_sure);
            Intent install = waitForActivity(Intent.ACTION_VIEW);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.dravovia.notepad.fileProvider", install.getData().getAuthority());
            assertTrue(install.getData().getPath().endsWith("/DCIM/Notepad/notepad-2.apk"));
        } finally {
            LocalServers.backend.offerVersion(0, 0, null);   // withdrawn
        }
    }

    @Test
    public void aForcedUpdateFromTheMqttMessageCannotBeCancelled() throws Exception {
        start();
        mqttOnline();
        LocalServers.backend.offerVersion(3, 1, new byte[]{1});
        try {
            pause();
            JSONObject release = new JSONObject().put("code", 100);
            serverSends("BookKeeping", release, () -> showing(R.id.dialog_hint2_btn_cancel) != null);
            Dialog update = shown(R.id.dialog_hint2_btn_cancel);
            assertFalse(shadowOf(update).isCancelable());
            click(update, R.id.dialog_hint2_btn_cancel);
            assertEquals("强制更新无法取消", ShadowToast.getTextOfLatestToast());
            assertTrue(update.isShowing());
        } finally {
            LocalServers.backend.offerVersion(0, 0, null);   // withdrawn
        }
    }

    // ------------------------------------------------------------------ the app's own steps

    private static void login() {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        A_Login login = Robolectric.buildActivity(A_Login.class).setup().get();
        AppDriver.reach(login.findViewById(R.id.checkbtn)).performClick();
        AppDriver.waitFor(login::isFinishing);
    }

    /** Bound through A_Login, then the app from its launcher to the main screen. */
    private A_BookMain start() {
        login();
        return launch();
    }

    private A_BookMain launch() {
        driver.launch();
        return follow(A_BookMain.class);
    }

    /** The password as DialogPasswordCreate leaves it: on the server (the main screen fetches it from there), protection on. */
    private A_BookMain startProtected(String password) {
        login();
        assertEquals("true", setServerPassword("", password));
        AppState.getUserData().setPassword(password);
        AppState.getUserData().setOpenPassword(1);
        AppState.saveUserData();
        return launch();
    }

    private A_PersonalCenter personalCentre(A_BookMain main) {
        AppDriver.click(main, R.id.a_book_main_tv_testButton);
        A_PersonalCenter centre = follow(A_PersonalCenter.class);
        assertTrue(text(centre.getWindow().getDecorView(), R.id.a_personal_center_tv_expire_time).startsWith("有效期"));
        return centre;
    }

    /** Taps the personal centre's grid button with that title. */
    private static void button(A_PersonalCenter centre, String title) {
        RecyclerView grid = centre.findViewById(R.id.a_personal_center_recycler);
        AppDriver.waitFor(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (title.equals(text(grid.getChildAt(i), R.id.ad_personal_button_tv_title))) {
                AppDriver.reach(grid.getChildAt(i)).performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no button " + title);
    }

    /** The activity of that class the app asked for last (others, such as the shift gate, are passed over). */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Class<T> type) {
        for (Intent next; (next = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return (T) driver.start(next);
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Whether the app asked for that activity since the last look (the shift gate's A_WorkLogin is passed over). */
    private static boolean started(Class<? extends Activity> type) {
        boolean found = false;
        for (Intent next; (next = nextActivity()) != null; ) {
            found |= next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        }
        return found;
    }

    private static Intent nextActivity() {
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    /** The next activity started for that action (A_BookMain's start also asks for Android's settings). */
    private static Intent waitForActivity(String action) {
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> {
            for (Intent next; found[0] == null && (next = nextActivity()) != null; ) {
                if (action.equals(next.getAction())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The dialog showing last that holds that view (A_BookMain's start shows its own install-permission hint). */
    private static Dialog showing(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
        return found;
    }

    private static Dialog shown(int id) {
        AppDriver.waitFor(() -> showing(id) != null);
        return showing(id);
    }

    private F_Write openBook(A_BookMain main) {
        F_BookManager books = (F_BookManager) main.list_fragment.get(0);
        books.loadBookList();
        AppDriver.waitFor(() -> books.recycler_book.getChildCount() > 1);
        AppDriver.reach(books.recycler_book.getChildAt(0)).performClick();
        AppDriver.idle();
        A_WriteViewPager notebook = follow(A_WriteViewPager.class);
        F_Write[] page = new F_Write[1];
        AppDriver.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : notebook.getSupportFragmentManager().getFragments()) {
                if (f instanceof F_Write && f.isResumed() && ((F_Write) f).featurePanel != null) page[0] = (F_Write) f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static long page(long bookId) throws Exception {
        E_PageData page = new E_PageData();
        page.setBook_id(bookId);
        page.setPage_number(1);
        page.setRemark("[]");
        page.setGoods_address("");
        page.setRemarkName("");
        return D_Page.insert(page);
    }

    /** A finger drawing through the pad's points (0-8, row by row). */
    private static void draw(ExpandLockView pad, int... points) {
        float size = Math.min(pad.getWidth(), pad.getHeight()), cell = size / 3;
        float left = (pad.getWidth() - size) / 2, top = (pad.getHeight() - size) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = left + cell * (points[i] % 3) + cell / 2, y = top + cell * (points[i] / 3) + cell / 2;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
        AppDriver.idle();
    }

    /** The expiry hint MyDialogHint shows where a check refuses. */
    private static Dialog refused() {
        AppDriver.waitFor(() -> showing(R.id.dialog_hint_tv_title) != null
                && EXPIRED.equals(text(showing(R.id.dialog_hint_tv_title), R.id.dialog_hint_tv_title)));
        Dialog hint = showing(R.id.dialog_hint_tv_title);
        assertEquals("当前设备已过期, 对应服务已经停止,请进行续费!", text(hint, R.id.dialog_hint_tv_msg));
        return hint;
    }

    /** S_Mqtt as A_Login starts it, connected to the broker while the app's task runs. */
    private void mqttOnline() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(AppDriver.app(), A_BookMain.class);
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        mqtt = Robolectric.buildService(S_Mqtt.class).create();
        AppDriver.waitFor(() -> MqttManager.getInstance().isOnLine());
    }

    /** The owner's mini-program scanned the code: the server tells the device (MQTT code 301). */
    private static void ownerScans(BooleanSupplier done) throws Exception {
        String book = AppState.getUserData().getBookKeepingId();
        serverSends("BookKeeping_" + book, new JSONObject().put("code", 301).put("bookKeepId", book).put("data", new JSONArray()), done);
    }

    /** The server's side of MQTT: sends the message until the app has done what it should (it subscribes after connecting). */
    private static void serverSends(String topic, JSONObject message, BooleanSupplier done) throws Exception {
        MqttClient server = new MqttClient(System.getProperty("notepad.mqttUrl"), "server", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("server");
        options.setPassword(AppState.getUserData().getToken().toCharArray());
        server.connect(options);
        try {
            for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
                server.publish(topic, new MqttMessage(message.toString().getBytes()));
                for (int j = 0; j < 20 && !done.getAsBoolean(); j++) AppDriver.idle();
            }
            assertTrue("the app did not act on " + message, done.getAsBoolean());
        } finally {
            server.disconnect();
            server.close();
        }
    }

    /** The app's own setPassword request (DialogPasswordCreate, DialogPasswordSetting); its data. */
    private static String setServerPassword(String old, String password) {
        Map<String, Object> change = new HashMap<>();
        change.put("oldPassword", old);
        change.put("newPassword", password);
        return new HttpRequest2<String>().<String>noThreadPost(HttpUrl.resetPassword, change,
                new TypeToken<E_BaseResult2<String>>() {
                }.getType()).getData();
    }

    /** The backend keeps the device from test to test: its password goes back to none, as the owner's scan clears it. */
    private static void clearServerPassword() {
        if (AppState.getUserData().getUserId() == 0) return;
        Object password = serverDevice().get("password");
        if (password != null && !password.toString().isEmpty()) setServerPassword(password.toString(), "");
    }

    /** The device as the backend keeps it (devices/devices/getDevicesInfo). */
    private static Map<String, Object> serverDevice() {
        E_BaseResult2<Map<String, Object>> result = new HttpRequest2<Map<String, Object>>().noThreadPost(HttpUrl.getDevicesInfo,
                new HashMap<>(), new TypeToken<E_BaseResult2<Map<String, Object>>>() {
                }.getType());
        assertEquals(200, result.getCode());
        return result.getData();
    }

    /** The user data as saved in the preferences (what the next start reads). */
    private static com.dravovia.notepad.entity.E_UserData savedUserData() {
        AppState.userData = null;
        return AppState.getUserData();
    }

    private static void click(Dialog dialog, int id) {
        AppDriver.click(dialog.getWindow().getDecorView(), id);
    }

    private static void type(Dialog dialog, int passwordField, String text) {
        View field = dialog.findViewById(passwordField);
        ((EditText) field.findViewById(R.id.include_password_edt_password)).setText(text);
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** PublicTools.isDoubleClick drops a second tap within 600 ms. */
    private static void pause() throws InterruptedException {
        Thread.sleep(650);
    }
}
