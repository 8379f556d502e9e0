package com.dravovia.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_WorkUserEnd;
import com.dravovia.notepad.entity.E_WorkerUser;
import com.dravovia.notepad.entity.type.WriteFeatureType;
import com.dravovia.notepad.ext.NumberExtKt;
import com.dravovia.notepad.fragment.show.F_BookManager;
import com.dravovia.notepad.fragment.write4.F_Write;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.sqlite.DBCheckInHelper;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_PayOther;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Book;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayOther;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServers;
import unnamed.AppState;

/**
 * Staff (issue 19): shifts started, counted and handed over (J36) and the hourly check-in (J37).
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

    @After
    public void finish() {
        driver.finish();
        LocalServers.stop();
    }

    // ------------------------------------------------------------------ J36 shifts

    /**
     * J36: the main screen asks for a shift, which the server opens; what is written in it shows in the shift's
     * cards (reached from the page's feature bar, 立即交账) and their drill-downs; the hand-over ends it there.
     */
    @Test
    public void j36_aShiftStartsFromTheMainScreenCountsWhatIsWrittenAndIsHandedOver() throws Exception {
        A_BookMain main = start();
        E_WorkerUser shift = startShift();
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

        clickCard(manager, "总收款");
        Dialog in = AppDriver.dialogWith(R.id.dialog_work_data_recycler);
        RecyclerView rows = in.findViewById(R.id.dialog_work_data_recycler);
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        in.dismiss();
        clickCard(manager, "营业额");
        Dialog income = AppDriver.dialogWith(R.id.dialog_work_data_recycler);
        RecyclerView pages = income.findViewById(R.id.dialog_work_data_recycler);
        AppDriver.waitFor(() -> pages.getAdapter().getItemCount() == 1);
        income.dismiss();

        AppDriver.click(manager, R.id.a_work_manager_tv_submit);
        sure();
        follow(A_WorkLogin.class);
        assertEquals("交班成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppState.getUserData().getUserWorker().getWorkId());
        assertTrue(openShifts().isEmpty());
        assertEquals(shift.getWorkId(), handedOver().get(0).getDatas().get(0).getWorkId());
    }

    // ------------------------------------------------------------------ J37 check-in

    // ------------------------------------------------------------------ the app's own steps

    /** Logs in through A_Login (which binds the device), then starts the app from its launcher. */
    private A_BookMain start() {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        A_Login login = Robolectric.buildActivity(A_Login.class).setup().get();
        login.findViewById(R.id.checkbtn).performClick();
        AppDriver.waitFor(login::isFinishing);
        driver.launch();
        return follow(A_BookMain.class);
    }

    /** The main screen found no shift on the device and asked for A_WorkLogin: a person starts one there. */
    private E_WorkerUser startShift() {
        A_WorkLogin work = follow(A_WorkLogin.class);
        work.onBackPressed();                                  // no way out but a new shift
        assertFalse(work.isFinishing());
        AppDriver.click(work, R.id.a_work_login_tv_newWork);
        AppDriver.waitFor(work::isFinishing);
        assertTrue(AppState.getUserData().getUserWorker().getWorkId() != 0);
        List<E_WorkerUser> open = openShifts();
        assertEquals(1, open.size());
        assertEquals(AppState.getUserData().getUserWorker().getWorkId(), open.get(0).getWorkId());
        return open.get(0);
    }

    /** The page's feature bar: 功能, then 立即交账 in its panel. */
    private A_WorkManager payNow(F_Write write) {
        feature(write, WriteFeatureType.PayNow);
        return follow(A_WorkManager.class);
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
                panel.scrollToPosition(position);
                AppDriver.idle();
                panel.findViewHolderForAdapterPosition(position).itemView.performClick();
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

    private static void clickCard(A_WorkManager manager, String name) {
        card(manager, name).performClick();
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
        books.recycler_book.getChildAt(0).performClick();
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

    private static long book(String name) throws Exception {
        SqlE_Book book = new SqlE_Book();
        book.setName(name);
        book.setBook_face("ic_book_1");
        book.setCreate_time("2024-01-01 08:00:00");
        D_Book.insert(book);
        return book.getId();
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
