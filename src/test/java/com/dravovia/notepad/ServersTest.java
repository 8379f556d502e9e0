package com.dravovia.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_DataBase;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.activity.A_StartPage;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.fragment.show.F_BookManager;
import com.dravovia.notepad.service.S_Mqtt;
import com.dravovia.notepad.utils.ErrorUploadDbLog;
import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.MyExcptionCrashHandler;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.mqtt.MqttManager;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor;
import com.google.gson.reflect.TypeToken;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.LocalServers;
import unnamed.AppState;

/**
 * The app against the servers on this machine (stubs/server/java), pointed at them by its settings: login,
 * sync with the backend, MQTT, FTP and the error server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServersTest {
    private final Application app = AppDriver.app();
    private final AppDriver driver = new AppDriver();
    private MqttClient server;
    private String retained;
    private ServiceController<S_Mqtt> service;

    @BeforeClass
    public static void startServers() throws Exception {
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @After
    public void finish() throws Exception {
        if (server != null) {
            // a retained message would reach the next test's device too
            if (retained != null) server.publish(retained, new byte[0], 1, true);
            server.disconnect();
        }
        if (service != null) service.destroy();
        MqttManager.release();
        driver.finish();
    }

    @Test
    public void theBookTileOpensTheLoginWhichBindsTheDeviceAndStartsMqtt() {
        loginFromTheBookTile();
        assertTrue(LocalServers.backend.hasToken(AppState.getUserData().getToken()));
        assertTrue(AppState.getUserData().getUserId() != 0);
        // the licence stand-in gives no time in the future
        assertTrue(AppState.getUserData().getExpirationTime() <= System.currentTimeMillis());
        assertEquals(S_Mqtt.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aRowWrittenOnTheDeviceReachesTheServerAndAnEmptyDevicePullsIt() {
        loginFromTheBookTile();
        // a customer, added as MyDialogNewDebtor adds one: the write marks tb_blotter and DataUpload pushes it
        SqlE_Debtor debtor = new SqlE_Debtor();
        debtor.setName("王五");
        D_Debtor.insert(debtor, new BaseObserver<Long>() {
        });
        AppDriver.waitFor(() -> serverRows("tb_debtor").contains("王五"));
        // the batch's record of an upload in flight is gone, and the marks with it
        AppDriver.waitFor(() -> query("select count(*) from tb_upload_error").equals("0"));
        assertEquals("0", query("select is_change from tb_debtor where name='王五'"));
        assertEquals("0", query("select is_change from tb_blotter where table_name='tb_debtor' and type=0"));

        // logging out (A_DataBase) uploads what is left, then clears the device
        A_DataBase data = (A_DataBase) driver.start(new Intent(app, A_DataBase.class));
        AppDriver.reach(data.recyclerView.findViewHolderForAdapterPosition(3).itemView).performClick();
        AppDriver.waitFor(() -> AppDriver.dialog().findViewById(R.id.dialog_hint_btn_sure) != null);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        assertEquals("0", query("select count(*) from tb_debtor"));
        assertEquals(0, AppState.getUserData().getUserId());

        // the empty device starts as a new one (privacy policy), logs in again and pulls the row from the server
        driver.follow(A_StartPage.class);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.btn_agree);
        loginFrom(driver.follow(A_BookMain.class));
        AppDriver.waitFor(() -> query("select count(*) from tb_debtor where name='王五'").equals("1"));
    }

    @Test
    public void aPushTheServerRefusesIsKeptAndSentWithTheNextWriteAfterTheLogin() throws Exception {
        loginFromTheBookTile();
        // the device is bound again elsewhere: the server no longer takes this device's token
        Map<String, Object> rebind = new HashMap<>();
        rebind.put("deviceId", GetIMEI.getIMEIDeviceId(app));
        new HttpRequest2<Object>().noThreadPost(HttpUrl.login, rebind, new TypeToken<E_BaseResult2<Object>>() {
        }.getType());
        int failures = AppState.uploadFailCount;
        SqlE_Debtor debtor = new SqlE_Debtor();
        debtor.setName("赵六");
        D_Debtor.insert(debtor, new BaseObserver<Long>() {
        });
        AppDriver.waitFor(() -> AppState.uploadFailCount > failures);
        AppDriver.waitFor(() -> query("select count(*) from tb_upload_error").equals("0"));
        assertEquals("1", query("select is_change from tb_debtor where name='赵六'"));
        assertEquals("1", query("select is_change from tb_blotter where table_name='tb_debtor' and type=0"));
        assertFalse(serverRows("tb_debtor").contains("赵六"));

        // the next start: the server's 403 opens the login; the next write sends the kept row with it
        driver.finish();
        driver.launch();
        driver.follow(A_BookMain.class);
        AppDriver.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        A_Login login = driver.follow(A_Login.class);
        AppDriver.click(login, R.id.checkbtn);
        AppDriver.waitFor(login::isFinishing);
        debtor = new SqlE_Debtor();
        debtor.setName("钱八");
        D_Debtor.insert(debtor, new BaseObserver<Long>() {
        });
        AppDriver.waitFor(() -> serverRows("tb_debtor").contains("钱八"));
        assertTrue(serverRows("tb_debtor").contains("赵六"));
    }

    @Test
    public void theServersCheckCodeRunsTheDailyCheckAgainstTheServer() throws Exception {
        loginFromTheBookTile();
        Intent start = shadowOf(app).getNextStartedService();
        SqlE_Debtor debtor = new SqlE_Debtor();
        debtor.setName("孙七");
        D_Debtor.insert(debtor, new BaseObserver<Long>() {
        });
        AppDriver.waitFor(() -> query("select count(*) from tb_debtor where name='孙七'").equals("1"));
        SqlE_DebtDetail debt = new SqlE_DebtDetail();
        debt.setDebtor_id(Long.parseLong(query("select id from tb_debtor where name='孙七'")));
        debt.setMoney(50.0);
        D_DebtDetail.insert(debt, 0, new BaseObserver<Long>() {
        });
        AppDriver.waitFor(() -> serverRows("tb_debt_detail").contains("50"));
        int reports = LocalServers.backend.errorReports.size();

        String book = AppState.getUserData().getBookKeepingId();
        serverSide();
        publish(book, new JSONObject().put("code", 400).put("bookKeepId", book).put("data", ""));
        service = Robolectric.buildService(S_Mqtt.class, start).create();
        AppDriver.waitFor(() -> AppState.getUserData().getCheckDay() != null);
        assertEquals(PublicTools.getDateTime("yyyy-MM-dd"), AppState.getUserData().getCheckDay());
        // the device and the server agree: nothing to report
        assertNotNull(AppState.getUserData().getCheckLastTime());
        assertEquals(reports, LocalServers.backend.errorReports.size());

        // a debt the server holds and the device lacks: the check finds it and reports it with the device's database
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> push = new HashMap<>();
        push.put("tableName", "tb_debt_detail");
        push.put("dataList", new JSONArray().put(new JSONObject().put("id", 99).put("debtor_id", debt.getDebtor_id())
                .put("money", 30.0).put("status", 0).put("is_back", 0).put("create_time", PublicTools.getDateTime())).toString());
        new HttpRequest2<Object>().noThreadPost(HttpUrl.dataInsert, push, new TypeToken<E_BaseResult2<Object>>() {
        }.getType());
        publish(book, new JSONObject().put("code", 400).put("bookKeepId", book).put("data", ""));
        // (a check S_Mqtt's timer began before the push may report first, finding only the totals apart)
        AppDriver.waitFor(() -> LocalServers.backend.errorReports.stream().skip(reports).anyMatch(r -> r.get("error").contains("欠款与服务器有差额:[99]")));
        Map<String, String> report = LocalServers.backend.errorReports.stream().skip(reports)
                .filter(r -> r.get("error").contains("欠款与服务器有差额:[99]")).findFirst().get();
        assertTrue(new File(LocalServers.ftpRoot, report.get("dbPath")).isFile());
    }

    @Test
    public void theMqttClientConnectsAndAServersRowReachesTheDevice() throws Exception {
        loginFromTheBookTile();
        Intent start = shadowOf(app).getNextStartedService();
        String book = AppState.getUserData().getBookKeepingId();
        List<String> acks = serverSide();
        JSONArray rows = new JSONArray().put(new JSONObject().put("table", "tb_debtor").put("messageId", 7)
                .put("content", new JSONObject().put("id", 42).put("name", "王").toString()));
        publish(book, new JSONObject().put("code", 100).put("bookKeepId", book).put("data", rows.toString()));

        service = Robolectric.buildService(S_Mqtt.class, start).create();
        AppDriver.waitFor(() -> !acks.isEmpty());
        assertTrue(MqttManager.getInstance().isOnLine());
        assertEquals(7, new JSONObject(acks.get(0)).getInt("messageId"));
        assertEquals("王", query("select name from tb_debtor where id=42"));
    }

    /** An extra expense the server sends under its table name pb_pay_other is kept in tb_pay_other. */
    @Test
    public void anExtraExpenseTheServerPushesAsPbPayOtherIsKept() throws Exception {
        loginFromTheBookTile();
        Intent start = shadowOf(app).getNextStartedService();
        String book = AppState.getUserData().getBookKeepingId();
        List<String> acks = serverSide();
        JSONArray rows = new JSONArray().put(new JSONObject().put("table", "pb_pay_other").put("messageId", 8)
                .put("content", new JSONObject().put("id", 43).put("money", 25.5).put("pay_name", "运费").toString()));
        publish(book, new JSONObject().put("code", 100).put("bookKeepId", book).put("data", rows.toString()));

        service = Robolectric.buildService(S_Mqtt.class, start).create();
        AppDriver.waitFor(() -> !acks.isEmpty());
        assertEquals("运费", query("select pay_name from tb_pay_other where id=43"));
    }

    /** A repayment the server pushes keeps the worker who took it. */
    @Test
    public void aRepaymentTheServerPushesKeepsItsWorker() throws Exception {
        loginFromTheBookTile();
        Intent start = shadowOf(app).getNextStartedService();
        String book = AppState.getUserData().getBookKeepingId();
        List<String> acks = serverSide();
        JSONArray rows = new JSONArray().put(new JSONObject().put("table", "tb_debt_back").put("messageId", 9)
                .put("content", new JSONObject().put("id", 44).put("debt_id", 45).put("back_money", 10).put("work_id", 77).toString()));
        publish(book, new JSONObject().put("code", 100).put("bookKeepId", book).put("data", rows.toString()));

        service = Robolectric.buildService(S_Mqtt.class, start).create();
        AppDriver.waitFor(() -> !acks.isEmpty());
        assertEquals("77", query("select work_id from tb_debt_back where id=44"));
    }

    /** The main screen shows the bound device, the days its paid time has left and the MQTT dot, red until connected. */
    @Test
    public void theMainScreenShowsTheDeviceItsDaysLeftAndTheMqttDot() throws Exception {
        loginFromTheBookTile();
        driver.finish();
        driver.launch();
        Intent start = shadowOf(app).getNextStartedService();
        A_BookMain main = driver.follow(A_BookMain.class);
        assertEquals(AppState.getUserData().getBookKeepingName(), main.tv_deviceNumber.getText().toString());
        assertEquals("剩余天数: 0天", main.tv_pay.getText().toString());   // the licence stand-in's time ends at the binding
        assertEquals(R.drawable.shape_oval_red2, shadowOf(main.img_mqttStatus.getDrawable()).getCreatedFromResId());
        serverSide();
        service = Robolectric.buildService(S_Mqtt.class, start).create();
        AppDriver.waitFor(() -> shadowOf(main.img_mqttStatus.getDrawable()).getCreatedFromResId() == R.drawable.shape_oval_green);
    }

    @Test
    public void aLaterStartConnectsMqttAndTheWipeCodeLogsTheDeviceOut() throws Exception {
        loginFromTheBookTile();
        driver.finish();
        // the app starts again on a logged-in device: A_StartPage starts S_Mqtt
        driver.launch();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(S_Mqtt.class.getName(), start.getComponent().getClassName());
        A_BookMain main = driver.follow(A_BookMain.class);
        String book = AppState.getUserData().getBookKeepingId();
        serverSide();
        publish(book, new JSONObject().put("code", 600).put("bookKeepId", book).put("data", ""));

        service = Robolectric.buildService(S_Mqtt.class, start).create();
        AppDriver.waitFor(() -> AppState.getUserData().getUserId() == 0);
        assertEquals("", AppState.getUserData().getToken());
        // the screens go back to the start page
        AppDriver.waitFor(main::isFinishing);
    }

    @Test
    public void theDatabaseAndLogUploadReachTheFtpServer() {
        String[] done = new String[1];
        new ErrorUploadDbLog().uploadDbLog(app, "test error", (isSuccess, msg) -> done[0] = isSuccess + msg);
        AppDriver.waitFor(() -> done[0] != null);
        assertEquals("trueok", done[0]);
        Map<String, String> report = LocalServers.backend.errorReports.get(LocalServers.backend.errorReports.size() - 1);
        assertEquals("test error", report.get("error"));
        assertTrue(new File(LocalServers.ftpRoot, report.get("dbPath")).isFile());
        assertTrue(new File(LocalServers.ftpRoot, report.get("logPath")).isFile());
    }

    /** A report's text reaches the error server as written, its quotes and line break kept. */
    @Test
    public void aReportsTextReachesTheServerAsWritten() {
        String[] done = new String[1];
        new ErrorUploadDbLog().uploadDbLog(app, "账本\"菜\"打不开\n第二页", (isSuccess, msg) -> done[0] = isSuccess + msg);
        AppDriver.waitFor(() -> done[0] != null);
        assertEquals("trueok", done[0]);
        Map<String, String> report = LocalServers.backend.errorReports.get(LocalServers.backend.errorReports.size() - 1);
        assertEquals("账本\"菜\"打不开\n第二页", report.get("error"));
    }

    /** A report the FTP server can't take ends with a message, and its loading dialog closes. */
    @Test
    public void aReportTheFtpServerCantTakeSaysSoAndClosesItsLoading() {
        AppState.getUserData().setFtpServerIp("127.0.0.2");     // no FTP server answers there
        A_DataBase data = (A_DataBase) driver.start(new Intent(app, A_DataBase.class));
        AppDriver.reach(data.recyclerView.findViewHolderForAdapterPosition(6).itemView).performClick();   // 异常上传
        android.app.Dialog report = AppDriver.dialogWith(R.id.dialog_add_error_edt_data);
        ((android.widget.EditText) report.findViewById(R.id.dialog_add_error_edt_data)).setText("账本打不开");
        AppDriver.click(report.getWindow().getDecorView(), R.id.dialog_add_error_btn_sure);
        AppDriver.waitFor(() -> "上传失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(AppDriver.dialog().isShowing());
    }

    @Test
    public void aCrashIsReportedToTheErrorServer() throws Exception {
        loginFromTheBookTile();
        // MyApplication made the crash handler the one every thread falls back to
        assertSame(MyExcptionCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        int before = LocalServers.backend.errorReports.size();
        // what uncaughtException does before it ends the process
        Method handle = MyExcptionCrashHandler.class.getDeclaredMethod("handleException", Throwable.class, boolean.class);
        handle.setAccessible(true);
        handle.invoke(MyExcptionCrashHandler.getInstance(), new IllegalStateException("页面崩溃"), true);
        AppDriver.waitFor(() -> LocalServers.backend.errorReports.size() > before);
        Map<String, String> report = LocalServers.backend.errorReports.get(before);
        assertEquals("/fileSave/uploadError", report.get("path"));
        assertTrue(report.get("error").contains("页面崩溃"));
        // and the app is started again
        assertEquals(A_StartPage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the main screen: the public book's tile opens A_Login while not logged in. */
    private void loginFromTheBookTile() {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        driver.launch();
        loginFrom(driver.follow(A_BookMain.class));
    }

    /** A person ticks the agreement; A_Login waits until the server binds the device, then pulls its data. */
    private void loginFrom(A_BookMain main) {
        F_BookManager books = (F_BookManager) main.list_fragment.get(0);
        AppDriver.click(books.getView(), R.id.f_account_manager_tv_publicBook);
        A_Login login = driver.follow(A_Login.class);
        AppDriver.click(login, R.id.checkbtn);
        AppDriver.waitFor(login::isFinishing);
    }

    /** The server's side of MQTT, and the app's task running (MqttCallbackBus drops the connection otherwise). */
    private List<String> serverSide() throws Exception {
        server = new MqttClient(System.getProperty("notepad.mqttUrl"), "server", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("server");
        options.setPassword(AppState.getUserData().getToken().toCharArray());
        server.connect(options);
        List<String> acks = new CopyOnWriteArrayList<>();
        server.subscribe("ACK", (topic, message) -> acks.add(new String(message.getPayload())));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(app, A_BookMain.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return acks;
    }

    /** Kept by the broker until the device subscribes. */
    private void publish(String book, JSONObject json) throws Exception {
        MqttMessage message = new MqttMessage(json.toString().getBytes());
        message.setRetained(true);
        retained = "BookKeeping_" + book;
        server.publish(retained, message);
    }

    /** What the server keeps of a table for this device, as the app's pull asks for it. */
    private static String serverRows(String table) {
        Map<String, Object> params = new HashMap<>();
        params.put("tableName", table);
        params.put("current", 1);
        params.put("size", 200);
        E_BaseResult2<Object> result = new HttpRequest2<Object>().noThreadPost(HttpUrl.pullData2, params,
                new TypeToken<E_BaseResult2<Object>>() {
                }.getType());
        return String.valueOf(result.getData());
    }

    private static String query(String sql) {
        try (Cursor c = MyApplication.getDb().rawQuery(sql, null)) {
            assertTrue(sql, c.moveToNext());
            return c.getString(0);
        }
    }
}
