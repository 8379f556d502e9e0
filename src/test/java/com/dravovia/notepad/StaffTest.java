package com.dravovia.notepad;

import static com.dravovia.notepad.AppDriver.book;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.activity.A_WorkLogin;
import com.dravovia.notepad.activity.A_WorkManager;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.activity.checkin.A_CheckIn;
import com.dravovia.notepad.activity.checkin.A_CheckInHistory;
import com.dravovia.notepad.entity.CheckInStatus;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_CheckIn;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_WorkUserEnd;
import com.dravovia.notepad.entity.E_WorkerUser;
import com.dravovia.notepad.entity.type.WriteFeatureType;
import com.dravovia.notepad.ext.NumberExtKt;
import com.dravovia.notepad.fragment.show.F_BookManager;
import com.dravovia.notepad.fragment.write4.F_Write;
import com.dravovia.notepad.service.S_Mqtt;
import com.dravovia.notepad.utils.mqtt.MqttManager;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.sqlite.DBCheckInHelper;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_PayOther;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayOther;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServers;
import unnamed.AppState;

/**
 * Staff: shifts started, counted and handed over and the hourly check-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-port-mdpi")
public class StaffTest {
    private final AppDriver driver = new AppDriver();

    /** Fresh servers for each test: the backend keeps a device's shifts by its number, the same in every test. */
    @Before
    public void servers() throws Exception {
        LocalServers.start();
        // the check-in helper keeps its database open for the life of the JVM: each test gets its own
        ReflectionHelpers.setStaticField(DBCheckInHelper.class, "instance", null);
    }

    private Intent mqttStart;
    private ServiceController<S_Mqtt> mqtt;

    @After
    public void finish() {
        driver.finish();
        if (mqtt != null) mqtt.destroy();
        MqttManager.release();
        LocalServers.stop();
    }

    // ------------------------------------------------------------------ shifts

    /**
     * The main screen asks for a shift, which the server opens; what is written in it shows in the shift's
     * cards (reached from the page's feature bar, 立即交账) and their drill-downs; the hand-over ends it there.
     */
    @Test
    public void aShiftStartsFromTheMainScreenCountsWhatIsWrittenAndIsHandedOver() throws Exception {
        A_BookMain main = start();
        E_WorkerUser shift = startShift();
        List<JsonObject> works = otherShifts();
        long book = book("菜");
        long page = page(book);
        sale(book, page, 36, 4);
        otherIncome(book, 20);
        upload();

        F_Write write = openBook(main);
        A_WorkManager manager = payNow(write);
        AppDriver.waitFor(() -> card(manager, "营业额") != null && money(manager, "总收款") == 60);
        assertEquals(40, money(manager, "营业额"), 0.001);
        assertEquals(60, money(manager, "总结余"), 0.001);
        assertEquals("已选: 1班", manager.tv_workNumber.getText().toString());
        assertEquals(3, manager.recycler_userNow.getAdapter().getItemCount());

        clickCard(manager, "总收款");
        Dialog in = AppDriver.dialogWith(R.id.dialog_work_data_recycler);
        RecyclerView rows = in.findViewById(R.id.dialog_work_data_recycler);
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        in.dismiss();
        clickCard(manager, "营业额");
        Dialog income = AppDriver.dialogWith(R.id.dialog_work_data_recycler);
        RecyclerView pages = income.findViewById(R.id.dialog_work_data_recycler);
        AppDriver.waitFor(() -> pages.getChildCount() == 1);
        AppDriver.reach(pages.getChildAt(0).findViewById(R.id.ad_work_income_tv_money)).performClick();   // the page's goods and crates
        AppDriver.idle();
        android.widget.PopupWindow goods = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(goods.isShowing());
        goods.dismiss();
        income.dismiss();
        manager.recycler_count.scrollToPosition(manager.recycler_count.getAdapter().getItemCount() - 1);   // the last card
        AppDriver.elapse(50);
        clickCard(manager, "修改记录");
        Dialog log = AppDriver.dialogWith(R.id.dialog_work_log_recycler);
        assertEquals("修改记录", ((TextView) log.findViewById(R.id.dialog_work_log_tv_title)).getText().toString());
        log.dismiss();

        works.removeIf(w -> w.get("workId").getAsLong() != shift.getWorkId());   // the other two end theirs elsewhere
        AppDriver.click(manager, R.id.a_work_manager_tv_submit);
        sure();
        follow(A_WorkLogin.class);
        assertEquals("交班成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppState.getUserData().getUserWorker().getWorkId());
        assertTrue(openShifts().isEmpty());
        assertEquals(shift.getWorkId(), handedOver().get(0).getDatas().get(0).getWorkId());
    }

    /**
     * The hand-over waits for what is not yet on the server: it uploads it and refuses until it is there; then the
     * shift ends, and the handed-over tab counts it from the server.
     */
    @Test
    public void theHandOverWaitsForTheUploadThenEndsTheShiftWhichTheHandedOverTabCounts() throws Exception {
        start();
        E_WorkerUser shift = startShift();
        AppDriver.network(false);
        otherIncome(book("菜"), 20);                               // kept on the device for now
        A_WorkManager manager = (A_WorkManager) driver.start(new Intent(AppDriver.app(), A_WorkManager.class));
        driver.cover(manager);
        AppDriver.waitFor(() -> card(manager, "总收款") != null);
        AppDriver.click(manager, R.id.a_work_manager_tv_submit);
        sure();
        assertTrue(ShadowToast.showedToast("该账本数据正在上传中，请稍后再试。"));   // the login's toast, posted from its thread, may come later
        assertEquals(1, openShifts().size());
        assertEquals(shift.getWorkId(), AppState.getUserData().getUserWorker().getWorkId());

        AppDriver.network(true);                                              // the app sends it as the network comes back
        AppDriver.waitFor(() -> D_Blotter.selectAll().isEmpty());
        AppDriver.click(manager, R.id.a_work_manager_tv_submit);
        sure();
        follow(A_WorkLogin.class);
        assertEquals("交班成功", ShadowToast.getTextOfLatestToast());
        assertTrue(openShifts().isEmpty());

        AppDriver.reach(manager.rb_isEndWork).performClick();
        AppDriver.waitFor(() -> money(manager, "总收款") == 20);
        assertEquals(View.GONE, manager.tv_submit.getVisibility());
        AppDriver.click(manager, R.id.a_work_manager_ll_userTime);
        AppDriver.dialogWith(R.id.dialog_time_quantum_picker_dp_left);
    }

    /** The server takes the device's shift away (MQTT 1006): it is cleared here and a new one is asked for. */
    @Test
    public void aShiftTheServerRemovesIsClearedAndANewOneAskedFor() throws Exception {
        A_BookMain main = start();
        E_WorkerUser shift = startShift();
        driver.cover(main);
        String book = AppState.getUserData().getBookKeepingId();
        MqttClient server = mqttServer();
        try {
            JSONArray removed = new JSONArray().put(new JSONObject().put("messageId", 3).put("content", String.valueOf(shift.getWorkId())));
            MqttMessage message = new MqttMessage(new JSONObject().put("code", 1006).put("bookKeepId", book).put("data", removed).toString().getBytes());
            message.setRetained(true);
            server.publish("BookKeeping_" + book, message);
            mqtt = Robolectric.buildService(S_Mqtt.class, mqttStart).create();
            AppDriver.waitFor(() -> AppState.getUserData().getUserWorker().getWorkId() == 0);
            follow(A_WorkLogin.class);
        } finally {
            server.publish("BookKeeping_" + book, new byte[0], 1, true);   // no retained message for the next test
            server.disconnect();
        }
    }

    // ------------------------------------------------------------------ check-in

    /**
     * The page's feature bar opens the check-in; a person added two hours back at 30 an hour runs up 60 and at
     * most a started minute; a pause keeps it, a reset starts it again, the end moves it to the history with its money.
     */
    @Test
    public void theFeatureBarsCheckInCountsAPersonsHoursAndMoneyUntilTheEndAndKeepsThemInTheHistory() throws Exception {
        A_BookMain main = start();
        long book = book("菜");
        page(book);
        F_Write write = openBook(main);
        feature(write, WriteFeatureType.CheckInTool);
        A_CheckIn checkIn = follow(A_CheckIn.class);
        driver.cover(checkIn);
        RecyclerView people = checkIn.findViewById(R.id.a_check_in_recycler);
        AppDriver.waitFor(() -> people.getChildCount() == 1);   // the add card alone

        AppDriver.reach(people.getChildAt(0).findViewById(R.id.item_check_in_add_card_view)).performClick();
        AppDriver.idle();
        Dialog add = AppDriver.dialogWith(R.id.dialog_edit_check_in_name);
        ((TextView) add.findViewById(R.id.dialog_edit_check_in_name)).setText("小李");
        ((TextView) add.findViewById(R.id.dialog_add_debt_edt_money)).setText("30");
        String twoHoursAgo = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() - 2 * 3600_000L));
        ((TextView) add.findViewById(R.id.dialog_check_in_tv_time)).setText(twoHoursAgo);   // as the time picker sets it
        AppDriver.click(add.getWindow().getDecorView(), R.id.dialog_add_debt_btn_sure);
        AppDriver.waitFor(() -> people.getChildCount() == 2);
        TextView person = checkIn.findViewById(R.id.a_check_in_total_person), amount = checkIn.findViewById(R.id.a_check_in_total_amount);
        assertEquals("1", person.getText().toString());
        double running = Double.parseDouble(amount.getText().toString());
        assertTrue(amount.getText().toString(), running >= 60 && running <= 61.5);
        View row = people.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.item_check_in_info_tv)).getText().toString().contains("30元/小时"));
        assertEquals(1, DBCheckInHelper.Companion.instance().queryChecking());

        AppDriver.reach(row.findViewById(R.id.item_check_in_update_status)).performClick();          // pause
        AppDriver.waitFor(() -> DBCheckInHelper.Companion.instance().queryChecking() == 0);
        AppDriver.elapse(250);
        assertEquals("0", person.getText().toString());
        checkIn.setRefreshData();
        AppDriver.waitFor(() -> people.getChildCount() == 2);
        assertEquals(running, Double.parseDouble(amount.getText().toString()), 0.5);   // paused: the time is kept

        AppDriver.reach(people.getChildAt(0).findViewById(R.id.item_check_in_reset)).performClick();
        AppDriver.idle();
        sure();
        AppDriver.waitFor(() -> Double.parseDouble(amount.getText().toString()) <= 0.5);
        assertEquals("1", person.getText().toString());                             // and it runs again

        AppDriver.reach(people.getChildAt(0).findViewById(R.id.item_check_in_close)).performClick();
        AppDriver.idle();
        sure();
        AppDriver.waitFor(() -> people.getChildCount() == 1);
        assertEquals("0", amount.getText().toString());

        for (int i = 0; i < 10; i++) {                                  // earlier ones fill the history
            DBCheckInHelper.Companion.instance().addOrUpdate(new E_CheckIn(null, "小王", "2020-01-01 08:00:00", CheckInStatus.END.getType(), 30.0, 0, 0, null, null));
        }
        AppDriver.click(checkIn, R.id.a_check_in_record);
        A_CheckInHistory history = follow(A_CheckInHistory.class);
        RecyclerView ended = history.findViewById(R.id.a_check_in_history_recycler);
        AppDriver.waitFor(() -> ended.getChildCount() > 1);
        assertEquals("小李", ((TextView) ended.getChildAt(0).findViewById(R.id.item_check_in_history_user)).getText().toString());
        assertEquals("【30元/小时】", ((TextView) ended.getChildAt(0).findViewById(R.id.item_check_in_history_time)).getText().toString());
        E_CheckIn kept = DBCheckInHelper.Companion.instance().queryCheckIn(true, null, null, null).get(0);
        assertEquals(NumberExtKt.calcCheckInMoney(kept.checkInTimeIgnoreStatus(), 30) + "元",
                ((TextView) ended.getChildAt(0).findViewById(R.id.item_check_in_history_money)).getText().toString());
        AppDriver.click(history, R.id.a_check_in_history_search_time);
        AppDriver.dialogWith(R.id.dialog_time_quantum_picker_dp_left);
    }

    /** The money as the check-in lists show it (calcCheckInMoney): whole hours, then every minute begun. */
    @Test
    public void theCheckInMoneyChargesWholeHoursAndEveryMinuteBegun() {
        assertEquals("0", NumberExtKt.calcCheckInMoney(0, 30));
        assertEquals("60", NumberExtKt.calcCheckInMoney(2 * 3600, 30));
        assertEquals("0.5", NumberExtKt.calcCheckInMoney(1, 30));                  // one second: a minute begun
        assertEquals("0.5", NumberExtKt.calcCheckInMoney(60, 30));
        assertEquals("1", NumberExtKt.calcCheckInMoney(61, 30));
        assertEquals("63", NumberExtKt.calcCheckInMoney(3725, 60));                 // 1 h 2 min 5 s
        assertEquals("101.2", NumberExtKt.calcCheckInMoney(3 * 3600 + 40 * 60, 27.6));   // above 100: one decimal
    }

    // ------------------------------------------------------------------ the app's own steps

    /** Logs in through A_Login (which binds the device), then starts the app from its launcher. */
    private A_BookMain start() {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        A_Login login = Robolectric.buildActivity(A_Login.class).setup().get();
        AppDriver.reach(login.findViewById(R.id.checkbtn)).performClick();
        AppDriver.waitFor(login::isFinishing);
        mqttStart = shadowOf(AppDriver.app()).getNextStartedService();
        driver.launch();
        return follow(A_BookMain.class);
    }

    /** The main screen found no shift on the device and asked for A_WorkLogin: a person starts one there. */
    private E_WorkerUser startShift() {
        A_WorkLogin work = follow(A_WorkLogin.class);
        work.onBackPressed();                                  // no way out but a new shift
        assertFalse(work.isFinishing());
        AppDriver.reach(work.img_scanCode);
        AppDriver.click(work, R.id.a_work_login_tv_newWork);
        AppDriver.waitFor(work::isFinishing);
        assertTrue(AppState.getUserData().getUserWorker().getWorkId() != 0);
        List<E_WorkerUser> open = openShifts();
        assertEquals(1, open.size());
        assertEquals(AppState.getUserData().getUserWorker().getWorkId(), open.get(0).getWorkId());
        return open.get(0);
    }

    /** Two more staff's shifts open on the server (the device's works, beside its own): 3 shifts fill the list. */
    private static List<JsonObject> otherShifts() {
        Map<String, Object> devices = ReflectionHelpers.getField(LocalServers.backend, "devices");
        List<JsonObject> works = ReflectionHelpers.getField(devices.values().iterator().next(), "works");
        for (String name : new String[]{"小王", "小张"}) {
            JsonObject other = works.get(0).deepCopy();
            other.addProperty("workId", works.size() + 1);
            other.addProperty("userName", name);
            works.add(other);
        }
        return works;
    }

    /** The page's feature bar: 功能, then 立即交账 in its panel. */
    private A_WorkManager payNow(F_Write write) {
        feature(write, WriteFeatureType.PayNow);
        A_WorkManager manager = follow(A_WorkManager.class);
        driver.cover(manager);
        return manager;
    }

    private void feature(F_Write write, WriteFeatureType type) {
        RecyclerView bar = write.settingRecycler;
        unnamed.WriteFeatureAdapter items = (unnamed.WriteFeatureAdapter) bar.getAdapter();
        AppDriver.waitFor(() -> bar.getChildCount() == items.getItemCount());
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (items.getItems().get(bar.getChildAdapterPosition(bar.getChildAt(i))).getType() == WriteFeatureType.Collection) {
                View collect = bar.getChildAt(i);            // the view takes the press itself, as it comes down
                long now = android.os.SystemClock.uptimeMillis();
                android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0);
                collect.dispatchTouchEvent(down);
                down.recycle();
            }
        }
        AppDriver.idle();
        assertTrue(write.featurePanel.isPanelVisible());
        RecyclerView panel = write.popRecycler;
        List<com.dravovia.notepad.entity.type.WriteFeatureBean> features = ((unnamed.WriteFeatureAdapter2) panel.getAdapter()).getFeatures();
        for (int position = 0; position < features.size(); position++) {
            if (features.get(position).getType() == type) {
                int at = position;
                panel.scrollToPosition(at);
                AppDriver.elapse(50);                            // a frame, for the panel's layout
                AppDriver.waitFor(() -> panel.findViewHolderForAdapterPosition(at) != null);
                AppDriver.reach(panel.findViewHolderForAdapterPosition(position).itemView).performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no " + type + " in the feature panel");
    }

    private static View card(A_WorkManager manager, String name) {
        RecyclerView cards = manager.recycler_count;
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView title = cards.getChildAt(i).findViewById(R.id.ad_worker_data_tv_name);
            if (title != null && name.contentEquals(title.getText())) return cards.getChildAt(i);
        }
        return null;
    }

    private static double money(A_WorkManager manager, String name) {
        View card = card(manager, name);
        if (card == null) return Double.NaN;
        String text = ((TextView) card.findViewById(R.id.ad_worker_data_tv_money)).getText().toString().replaceAll("[^0-9.\\-]", "");
        return text.isEmpty() ? Double.NaN : Double.parseDouble(text);
    }

    /** A tap on a card, a moment after the last tap (the screen takes taps within 0.6 s for one). */
    private static void clickCard(A_WorkManager manager, String name) throws InterruptedException {
        Thread.sleep(650);
        AppDriver.reach(card(manager, name)).performClick();
        AppDriver.idle();
    }

    /** Confirms the latest MyDialogHint. */
    private static void sure() {
        Dialog hint = AppDriver.dialogWith(R.id.dialog_hint_btn_sure);
        AppDriver.click(hint.getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
    }

    /** The shifts the server holds open for this device. */
    private static List<E_WorkerUser> openShifts() {
        E_BaseResult2<List<E_WorkerUser>> result = new HttpRequest2<List<E_WorkerUser>>().noThreadPost(HttpUrl.getNotEndWork,
                new HashMap<>(), new TypeToken<E_BaseResult2<List<E_WorkerUser>>>() {
                }.getType());
        assertEquals(200, result.getCode());
        return result.getData();
    }

    /** The shifts the server holds as handed over, by hand-over time. */
    private static List<E_WorkUserEnd> handedOver() {
        E_BaseResult2<List<E_WorkUserEnd>> result = new HttpRequest2<List<E_WorkUserEnd>>().noThreadPost(HttpUrl.getWorkUserEnd,
                new HashMap<>(), new TypeToken<E_BaseResult2<List<E_WorkUserEnd>>>() {
                }.getType());
        assertEquals(200, result.getCode());
        return result.getData();
    }

    /** The server's side of MQTT, and the app's task running (MqttCallbackBus drops the connection otherwise). */
    private static MqttClient mqttServer() throws Exception {
        MqttClient server = new MqttClient(System.getProperty("notepad.mqttUrl"), "server", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("server");
        options.setPassword(AppState.getUserData().getToken().toCharArray());
        server.connect(options);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(AppDriver.app(), A_BookMain.class);
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return server;
    }

    /** The app's own upload of what changed (DataUpload), waited for. */
    private static void upload() {
        boolean[] done = new boolean[1];
        DataUpload.atOnceUpload(ok -> done[0] = true);
        AppDriver.waitFor(() -> done[0]);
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

    /** The activity of that class the app asked for last (waiting for it), passing over the others it asked for. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Class<T> type) {
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> {
            for (Intent next; (next = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return (T) driver.start(found[0]);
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

    /** A sale row as the page saves it (D_Account.insert puts the shift on it). */
    private static void sale(long bookId, long pageId, double money, double additional) throws Exception {
        SqlE_Account row = new SqlE_Account();
        row.setBook_id(bookId);
        row.setPage_id(pageId);
        row.setGoods_name("白菜");
        row.setWeight(12.0);
        row.setMoney(money);
        row.setAdditional_money(additional);
        row.setIs_format_correct(1);
        D_Account.insert(row);
    }

    /** 额外收入 as DialogExtraPayIncome saves it. */
    private static void otherIncome(long bookId, double money) throws Exception {
        SqlE_PayOther income = new SqlE_PayOther();
        income.setBook_id(bookId);
        income.setPay_name("卖纸箱");
        income.setRemark("");
        income.setType(1);
        income.setMoney(money);
        D_PayOther.insert(income);
    }
}
