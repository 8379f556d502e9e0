package com.dravovia.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.activity.A_BookEnd;
import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_DataBase;
import com.dravovia.notepad.activity.A_DebtDeleteManager;
import com.dravovia.notepad.activity.A_LogManager;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.activity.A_PersonalCenter;
import com.dravovia.notepad.activity.A_Setting;
import com.dravovia.notepad.activity.A_StartPage;
import com.dravovia.notepad.activity.A_WorkLogin;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_BookCountAll;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.fragment.show.F_BookCount;
import com.dravovia.notepad.fragment.show.F_BookManager;
import com.dravovia.notepad.fragment.show.F_DataAnalysis;
import com.dravovia.notepad.fragment.show.F_DebtManager;
import com.dravovia.notepad.fragment.write4.F_Write;
import com.dravovia.notepad.service.S_Mqtt;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.mqtt.MqttManager;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtBack;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_Tool;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Book;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor;
import com.dravovia.notepad.view.DialogBookNew;
import com.dravovia.notepad.view.book.BookRevokeUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServers;
import unnamed.AppState;

/**
 * Books and the main screen's tabs, each from the start A_BookMain as a person
 * reaches it, on books, pages and rows made through the app's own code, with the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BooksTest {
    private final AppDriver driver = new AppDriver();
    private ServiceController<S_Mqtt> mqtt;

    /** A fresh backend each test: it keeps what the device pushed, and a login pulls all of it back. */
    @Before
    public void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void finish() {
        if (mqtt != null) mqtt.destroy();
        MqttManager.release();
        driver.finish();
        LocalServers.stop();
    }

    // ------------------------------------------------------------------ open books

    @Test
    public void aBookOfTheGridOpensInTheNotebook() throws Exception {
        A_BookMain main = login(main());
        long id = book("白菜", 0);
        settle(page(id, 1), 10);
        page(id, 2);
        F_BookManager books = grid(main, 2);
        E_Book shown = books.bookList.get(0);
        assertEquals(2, shown.getAllPageNumber());
        assertEquals(1, shown.getEndPageNumber());
        AppDriver.reach(tile(books, 0)).performClick();
        AppDriver.idle();
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(A_WriteViewPager.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("book_id", -1));
        assertEquals("白菜", next.getStringExtra("book_name"));
    }

    @Test
    public void thePublicBookAsksForALoginThenOpens() throws Exception {
        A_BookMain main = main();
        AppDriver.click(main, R.id.f_account_manager_tv_publicBook);
        driver.follow(A_Login.class);          // not bound yet: the login gate
        login(main);
        AppDriver.click(main, R.id.f_account_manager_tv_publicBook);
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(A_WriteViewPager.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("book_id", -1));
        assertEquals("公共账本", next.getStringExtra("book_name"));
    }

    @Test
    public void theOtherPatternsBooksAreListedButDontOpen() throws Exception {
        A_BookMain main = login(main());
        book("菜", 0);
        long stock = book("库存", 1);
        F_BookManager books = books(main);
        tab(main, R.id.f_account_manager_rb_otherBook);
        AppDriver.waitFor(() -> books.bookList.size() == 1 && books.bookList.get(0).getId() == stock);
        pause();
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.reach(tile(books, 0)).performClick();
        tile(books, 0).performLongClick();
        AppDriver.idle();
        assertEquals(null, shadowOf(AppDriver.app()).getNextStartedActivity());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /** A MyBookList laid out and drawn before its covers are set, as after inflation, draws nothing. */
    @Test
    public void aBookListDrawnBeforeItsCoversAreSetDrawsNothing() {
        com.dravovia.notepad.view.MyBookList covers = new com.dravovia.notepad.view.MyBookList(AppDriver.app());
        covers.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(124, View.MeasureSpec.EXACTLY));
        covers.layout(0, 0, covers.getMeasuredWidth(), covers.getMeasuredHeight());
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(100, 124, android.graphics.Bitmap.Config.ARGB_8888);
        covers.draw(new android.graphics.Canvas(drawn));
        assertEquals(0, drawn.getPixel(50, 60));
    }

    /** A MyBookList of three covers is wide enough for the last one, 60 px per cover in, and draws it. */
    @Test
    public void aBookListOfThreeCoversIsAsWideAsItsRow() {
        com.dravovia.notepad.view.MyBookList covers = new com.dravovia.notepad.view.MyBookList(AppDriver.app());
        covers.setBitmap(java.util.Arrays.asList("ic_book_0", "ic_book_1", "ic_book_2"), "菜");
        covers.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(124, View.MeasureSpec.EXACTLY));
        assertEquals(60 * 2 + 100, covers.getMeasuredWidth());
        covers.layout(0, 0, covers.getMeasuredWidth(), covers.getMeasuredHeight());
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(400, 124, android.graphics.Bitmap.Config.ARGB_8888);
        covers.draw(new android.graphics.Canvas(drawn));
        assertTrue(android.graphics.Color.alpha(drawn.getPixel(170, 62)) != 0);   // only the third cover is there
    }

    // ------------------------------------------------------------------ create and edit a book

    @Test
    public void theAddTileAsksForALoginAndRefusesAnExpiredDeviceThenDialogBookNewCreatesTheBook() throws Exception {
        A_BookMain main = main();
        F_BookManager books = books(main);
        AppDriver.waitFor(() -> books.bookList.size() == 1);
        AppDriver.reach(tile(books, 0)).performClick();              // the add tile
        driver.follow(A_Login.class);
        login(main);
        pause();
        AppDriver.click(tile(books, 0));
        Dialog expired = AppDriver.dialog();
        assertEquals("设备到期提醒", text(expired, R.id.dialog_hint_tv_title));
        AppDriver.click(expired.getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != expired);   // DialogBuyTime: renew, never paid here
        assertNotNull(AppDriver.dialog().findViewById(R.id.dialog_buy_time_img_scan));
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.dialog_buy_time_img_close);
        assertEquals(1, books.bookList.size());

        // behind the expiry check: what onAddClick opens next
        new DialogBookNew(null).setOnSelectListener(books::loadBookList);
        AppDriver.idle();
        Dialog create = AppDriver.dialog();
        View form = create.getWindow().getDecorView();
        ((EditText) AppDriver.reach(create.findViewById(R.id.dialog_create_book_edt_name))).setText("土豆");
        assertFalse(create.findViewById(R.id.dialog_page_setting_rb_self).isShown());   // settings only on their step
        assertFalse(create.findViewById(R.id.dialog_page_setting_tv_address_modify).isShown());
        AppDriver.click(form, R.id.dialog_create_book_btn_sure);   // name → settings
        AppDriver.click(form, R.id.dialog_create_book_btn_cancel); // 上一步
        AppDriver.click(form, R.id.dialog_create_book_btn_sure);
        AppDriver.click(form, R.id.dialog_page_setting_tv_address);
        assertTrue(shadowOf(AppDriver.app()).getLatestPopupWindow().isShowing());   // the address picker
        shadowOf(AppDriver.app()).getLatestPopupWindow().dismiss();
        AppDriver.reach(create.findViewById(R.id.dialog_page_setting_rb_self)).performClick();      // radio buttons: no listener
        AppDriver.reach(create.findViewById(R.id.dialog_page_setting_rb_agency)).performClick();
        AppDriver.click(form, R.id.single_column_container);      // 单行表格 (a new book starts as the last: 双行)
        AppDriver.click(form, R.id.dialog_create_book_btn_sure);   // create
        AppDriver.waitFor(() -> books.bookList.size() == 2);
        AppDriver.screenshot(main, "books-1-grid");
        E_Book made = books.bookList.get(0);
        assertEquals("土豆", made.getName());
        assertEquals("ic_book_0", made.getBookFace());
        assertEquals(1, made.getMode());
        assertTrue(D_Book.bookIsSingleLine(made.getId()));
        AppDriver.waitFor(() -> serverBook(made.getId()) != null);
        assertEquals("土豆", serverBook(made.getId()).getName());
    }

    @Test
    public void aLongPressEditsTheBook() throws Exception {
        A_BookMain main = login(main());
        for (int i = 0; i < 6; i++) book("书" + i, 0);      // a full grid
        long id = book("菜", 0);
        F_BookManager books = grid(main, 8);
        int at = 0;
        while (books.bookList.get(at).getId() != id) at++;
        AppDriver.reach(tile(books, at)).performLongClick();
        AppDriver.idle();
        Dialog edit = AppDriver.dialog();
        assertEquals("菜", ((EditText) edit.findViewById(R.id.dialog_create_book_edt_name)).getText().toString());
        ((EditText) AppDriver.reach(edit.findViewById(R.id.dialog_create_book_edt_name))).setText("青菜");
        RecyclerView covers = edit.findViewById(R.id.dialog_create_book_recycler);
        AppDriver.waitFor(() -> covers.findViewHolderForAdapterPosition(3) != null);
        AppDriver.screenshot(edit.getWindow().getDecorView(), "books-2-covers");
        AppDriver.reach(covers.findViewHolderForAdapterPosition(3).itemView).performClick();
        AppDriver.reach(edit.findViewById(R.id.dialog_page_setting_rb_agency_modify)).performClick();
        AppDriver.click(edit.getWindow().getDecorView(), R.id.dialog_create_book_btn_sure);
        AppDriver.waitFor(() -> books.bookList.stream().anyMatch(b -> b.getId() == id && "青菜".equals(b.getName())
                && "ic_book_3".equals(b.getBookFace()) && b.getMode() == 1));
        AppDriver.waitFor(() -> serverBook(id) != null && "青菜".equals(serverBook(id).getName()));
    }

    // ------------------------------------------------------------------ end or delete books

    @Test
    public void anEmptyBookIsDeletedOnTheServerThenHere() throws Exception {
        A_BookMain main = login(main());
        long id = book("空本", 0);
        F_BookManager books = grid(main, 2);
        uploaded();
        endTile(books, 0);
        Dialog end = AppDriver.dialog();
        assertEquals("未创建的记账页的账本可以直接删除", text(end, R.id.dialog_book_end_warning));
        AppDriver.click(end.getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> books.bookList.size() == 1);
        assertEquals("0", query("select count(*) from tb_book where id=" + id));
        assertEquals(null, serverBook(id));
        // another, its 取消 tapped before the server's reply: the reply deletes it on a closed dialog
        long other = book("白本", 0);
        grid(main, 2);
        uploaded();
        endTile(books, 0);
        Dialog cancelled = AppDriver.dialog();
        AppDriver.reach(cancelled.findViewById(R.id.dialog_hint_btn_sure)).performClick();
        AppDriver.click(cancelled.getWindow().getDecorView(), R.id.dialog_hint_btn_cancel);
        AppDriver.waitFor(() -> books.bookList.size() == 1);
        assertEquals("0", query("select count(*) from tb_book where id=" + other));
    }

    @Test
    public void endingABookEndsItsOpenPagesAndMovesItsRowsToTheArchive() throws Exception {
        A_BookMain main = login(main());
        online(main);
        long id = book("西瓜", 0);
        long settled = page(id, 1);
        row(id, settled, 0, 10, 50);
        settle(settled, 30);
        long open = page(id, 2);
        row(id, open, 0, 5, 20);
        F_BookManager books = grid(main, 2);
        uploaded();
        endTile(books, 0);
        Dialog end = AppDriver.dialog();
        AppDriver.click(end.getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> books.bookList.size() == 1);
        assertEquals("1", query("select is_end from tb_book where id=" + id));
        assertFalse(query("select end_number from tb_book where id=" + id).isEmpty());
        assertEquals("2", query("select count(*) from tb_page where book_id=" + id + " and is_end=1"));
        assertEquals(0, Double.parseDouble(query("select profit from tb_page where id=" + open)), 0);
        // the rows go to the book's own archive database; the main one keeps only tb_account's last row
        File archive = new File(AppState.getDbDirectory() + "endBook/西瓜_" + id + ".db");
        AppDriver.waitFor(() -> archive.isFile() && AppState.getUserData().getIsEndBook().isEmpty());
        assertEquals("2", query(archive, "select count(*) from tb_account"));
        assertEquals("1", query(archive, "select count(*) from tb_book where id=" + id));
        assertEquals("1", query("select count(*) from tb_account"));
        AppDriver.waitFor(() -> serverBook(id) != null && serverBook(id).getIsEnd() == 1);
    }

    @Test
    public void aBookEndsSelectAllSumsTheBooksAndEndsThemWithOneNumber() throws Exception {
        A_BookMain main = login(main());
        online(main);
        long a = book("甲", 0), b = book("乙", 0);
        settle(page(a, 1), 12);
        settle(page(b, 1), 8);
        for (int i = 0; i < 8; i++) settle(page(book("书" + i, 0), 1), 0);      // a screenful: 10 books
        grid(main, 11);
        uploaded();
        AppDriver.click(main, R.id.f_account_manager_img_bookEnd);
        A_BookEnd bookEnd = driver.follow(A_BookEnd.class);
        RecyclerView list = bookEnd.findViewById(R.id.a_book_end_recycler);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        ((CheckBox) bookEnd.findViewById(R.id.a_book_end_cb_allChecked)).setChecked(true);
        assertEquals("合计利润: 20 元", ((TextView) AppDriver.reach(bookEnd.tv_allProfit)).getText().toString());
        pause();
        AppDriver.click(bookEnd, R.id.a_book_end_tv_endBook);
        Dialog confirm = AppDriver.dialog();
        assertEquals("完结账本", text(confirm, R.id.dialog_hint_tv_title));
        AppDriver.click(confirm.getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> query("select count(*) from tb_book where is_end=1").equals("10"));
        assertEquals("1", query("select count(distinct end_number) from tb_book where is_end=1"));
        AppDriver.click(bookEnd, R.id.include_title_img_left);
        assertTrue(bookEnd.isFinishing());
    }

    @Test
    public void theGridRefusesToEndABookOfflineOrWithChangesNotUploaded() throws Exception {
        A_BookMain main = login(main());
        long id = book("葱", 0);
        page(id, 1);
        F_BookManager books = grid(main, 2);
        uploaded();
        // the MQTT dot: no connection, so the app is offline
        AppDriver.app().sendBroadcast(new Intent("MQTT_STATUS"));
        AppDriver.idle();
        assertFalse(AppState.networkConnect);
        endTile(books, 0);
        Dialog end = AppDriver.dialog();
        AppDriver.click(end.getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> "请检查网络是否正常连接,完结账本需要在线处理".equals(ShadowToast.getTextOfLatestToast()));
        end.dismiss();
        // a change the server doesn't have yet
        LocalServers.stop();
        page(id, 2);
        AppDriver.idle();
        endTile(books, 0);
        assertEquals("该账本数据正在上传中，请稍后再试。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_book_end_warning) != null).count());
        assertEquals("0", query("select is_end from tb_book where id=" + id));
    }

    @Test
    public void aBookEndRefusesABookWithAnUnsettledPage() throws Exception {
        A_BookMain main = login(main());
        online(main);
        long settled = book("甲", 0), id = book("蒜", 0);
        long page = page(settled, 1);
        settle(page, 12);
        D_Page.updateRemovePublicBook(page, 1);    // put into the public book as A_WriteViewPager does
        page(id, 1);
        grid(main, 3);
        uploaded();
        AppDriver.click(main, R.id.f_account_manager_img_bookEnd);
        A_BookEnd bookEnd = driver.follow(A_BookEnd.class);
        RecyclerView list = bookEnd.findViewById(R.id.a_book_end_recycler);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 1);
        ((CheckBox) bookEnd.findViewById(R.id.a_book_end_cb_allChecked)).setChecked(true);
        pause();
        AppDriver.click(bookEnd, R.id.a_book_end_tv_endBook);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> "账本内有页面未结清!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", query("select is_end from tb_book where id=" + id));
        // the refusal leaves the settled book as it was, its page in the public book
        assertEquals("0", query("select is_end from tb_book where id=" + settled));
        assertEquals("1", query("select is_in_public from tb_page where id=" + page));
    }

    // ------------------------------------------------------------------ ended books

    @Test
    public void theEndedListShowsTheBookAndOpensItsStatisticsFromTheServer() throws Exception {
        A_BookMain main = login(main());
        online(main);
        long id = endedBook(main, "西瓜");
        F_BookManager books = books(main);
        tab(main, R.id.f_account_manager_rb_listEnd);
        AppDriver.waitFor(() -> books.bookEndList.size() == 1);
        assertEquals("西瓜", books.bookEndList.get(0).getName());
        assertEquals(1, books.bookEndList.get(0).getAllPageNumber());
        assertEquals(30, books.bookEndList.get(0).getProfit(), 0.001);
        RecyclerView ended = books.recycler_listEnd;
        AppDriver.waitFor(() -> ended.findViewHolderForAdapterPosition(0) != null);
        assertEquals("1/1车", ((TextView) ended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ad_book_end_tv_page_number)).getText().toString());
        AppDriver.reach(ended.findViewHolderForAdapterPosition(0).itemView).performClick();
        AppDriver.idle();
        F_BookCount count = (F_BookCount) main.list_fragment.get(1);
        AppDriver.waitFor(count::isVisible);
        assertEquals(Collections.singletonList(id), count.selectedBookIds);
        AppDriver.waitFor(() -> count.allBookCounts.size() == 1);
        assertEquals(30, count.allBookCounts.get(0).getProfit(), 0.001);
        assertEquals(1, count.allBookCounts.get(0).getEndPageNumber());
    }

    @Test
    public void revokingAnEndedBookBringsItsRowsBackFromTheArchive() throws Exception {
        A_BookMain main = login(main());
        online(main);
        long id = endedBook(main, "西瓜");
        assertEquals("1", query("select count(*) from tb_account"));
        F_BookManager books = books(main);
        tab(main, R.id.f_account_manager_rb_listEnd);
        AppDriver.waitFor(() -> books.bookEndList.size() == 1);
        RecyclerView ended = books.recycler_listEnd;
        AppDriver.waitFor(() -> ended.findViewHolderForAdapterPosition(0) != null);
        pause();
        AppDriver.reach(ended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ad_book_end_tv_revoke)).performClick();
        AppDriver.idle();
        assertEquals("撤销提示", text(AppDriver.dialog(), R.id.dialog_hint_tv_title));
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        // the server first, then here; BookRevokeWorker (WorkManager) copies the archive's rows back
        AppDriver.waitFor(() -> query("select is_end from tb_book where id=" + id).equals("0"));
        AppDriver.waitFor(() -> query("select count(*) from tb_account where book_id=" + id).equals("2"));
        AppDriver.waitFor(() -> BookRevokeUtils.INSTANCE.checkRevokeEnd(id, false));
        tab(main, R.id.f_account_manager_rb_writeAccount);
        AppDriver.waitFor(() -> books.bookList.size() == 2);
        AppDriver.waitFor(() -> serverBook(id) != null && serverBook(id).getIsEnd() == 0);
    }

    @Test
    public void anEndedBookIsDownloadedIntoItsArchiveWhenTheDeviceLogsInAgain() throws Exception {
        A_BookMain main = login(main());
        online(main);
        long id = endedBook(main, "西瓜");
        File archive = archive("西瓜", id);
        assertTrue(archive.delete());          // as on a device that never had the archive
        login(start(logout(main)));
        // A_Login marks the ended books to fetch; PullEndAccount fills their archives from the server
        AppDriver.waitFor(() -> archive.isFile() && AppState.getUserData().getIsEndBookPull().isEmpty());
        assertEquals("2", query(archive, "select count(*) from tb_account where book_id=" + id));
    }

    // ------------------------------------------------------------------ open-book statistics

    @Test
    public void theStatisticsTabSumsTheOpenBooksAndTakesExtraIncomeAndExpense() throws Exception {
        A_BookMain main = login(main());
        long melon = book("西瓜", 0);
        long page = page(melon, 1);
        row(melon, page, 0, 10, 50);
        row(melon, page, 1, 4, 20.25);
        settle(page, 30);
        settle(page(book("葱", 0), 1), 8);
        for (int i = 0; i < 6; i++) settle(page(book("书" + i, 0), 1), 0);      // a screenful: 8 books
        uploaded();
        online(main);                                       // the book menu is offered online only
        tab(main, R.id.a_book_main_rb_accountStatistics);
        F_BookCount count = (F_BookCount) main.list_fragment.get(1);
        AppDriver.waitFor(() -> count.isVisible() && count.allBookCounts.size() == 8);
        E_BookCountAll sums = count.allBookCounts.stream().filter(b -> b.getBookId() == melon).findFirst().get();
        assertEquals(70.25, sums.getSumIncome(), 0.001);
        assertEquals(14, sums.getSumWeight(), 0.001);
        assertEquals(30, sums.getProfit(), 0.001);
        assertEquals(1, sums.getEndPageNumber());
        AppDriver.waitFor(() -> count.tv_allProfit.getText().toString().equals("总计利润 : 38 元"));
        AppDriver.click(count.cb_allProfit);                // the seven totals
        assertTrue(shadowOf(AppDriver.app()).getLatestPopupWindow().isShowing());
        shadowOf(AppDriver.app()).getLatestPopupWindow().dismiss();
        AppDriver.click(count.cb_selectBook);               // the ended books, from the server
        assertTrue(count.selectBookPopup.isShowing());
        count.selectBookPopup.dismiss();

        // one book: its row in the list, then its extra income and expense
        RecyclerView all = count.recycler_allBook;
        int row = count.allBookCounts.indexOf(sums);
        all.scrollToPosition(row);
        AppDriver.waitFor(() -> all.findViewHolderForAdapterPosition(row) != null);
        AppDriver.reach(all.findViewHolderForAdapterPosition(row).itemView).performClick();
        AppDriver.waitFor(() -> count.currentBookId == melon && count.supplementaryIncomeTv.getVisibility() == View.VISIBLE);
        AppDriver.waitFor(() -> count.oneBookCounts.stream().anyMatch(p -> p.getId() == page && p.getProfit() == 30));
        assertEquals(70.25, count.oneBookCounts.stream().filter(p -> p.getId() == page).findFirst().get().getSumIncome(), 0.001);   // to the cent
        AppDriver.click(count.cb_timeRank);
        assertEquals(count.cb_timeRank.isChecked() ? "时间倒序" : "时间正序", count.cb_timeRank.getText().toString());
        AppDriver.waitFor(() -> count.oneBookCounts.stream().anyMatch(p -> p.getId() == page));
        extra(count.supplementaryIncomeTv, "15");
        AppDriver.waitFor(() -> query("select count(*) from tb_pay_other where type=1 and money=15 and book_id=" + melon).equals("1"));
        AppDriver.waitFor(() -> count.tv_allProfit.getText().toString().equals("总计利润 : 45 元"));
        pause();
        extra(count.extraIncomeTv, "5");
        AppDriver.waitFor(() -> query("select count(*) from tb_pay_other where type=0 and money=-5 and book_id=" + melon).equals("1"));
        AppDriver.waitFor(() -> count.tv_allProfit.getText().toString().equals("总计利润 : 40 元"));
        uploaded();
    }

    /** The grid's 统计 panel sums the books checked in it; loaded again, it has none checked and says so. */
    @Test
    public void theBooksPanelSumsTheCheckedBooksAndALoadStartsWithNone() throws Exception {
        A_BookMain main = login(main());
        settle(page(book("西瓜", 0), 1), 30);
        uploaded();
        tab(main, R.id.f_account_manager_rb_count);
        unnamed.BookCountPanel panel = books(main).bookCountView;
        View shown = panel.binding.getRoot();
        AppDriver.waitFor(() -> shown.findViewById(R.id.ad_book_img_bookFace) != null);
        AppDriver.click(shown, R.id.ad_book_img_bookFace);
        assertEquals("选中: 1个账本", panel.binding.includeBookCountTvBookNumber.getText().toString());
        assertEquals("合计利润: 30元", panel.binding.includeBookCountTvProfit.getText().toString());
        Object checked = panel.bookCounts.get(0).getBooks().get(0);
        tab(main, R.id.f_account_manager_rb_writeAccount);
        tab(main, R.id.f_account_manager_rb_count);         // the panel loads its books again
        AppDriver.waitFor(() -> panel.bookCounts.size() == 1 && panel.bookCounts.get(0).getBooks().get(0) != checked);
        assertEquals(0, panel.bookCounts.get(0).getBooks().get(0).getIsCheck());
        assertEquals("选中: 0个账本", panel.binding.includeBookCountTvBookNumber.getText().toString());
        assertEquals("合计利润: 0元", panel.binding.includeBookCountTvProfit.getText().toString());
    }

    /** Without network: an extra income is kept here and counted at once, though nothing can be sent yet. */
    @Test
    public void anExtraIncomeTakenOfflineIsCountedAtOnce() throws Exception {
        A_BookMain main = login(main());
        long melon = book("西瓜", 0);
        settle(page(melon, 1), 30);
        uploaded();
        AppDriver.network(false);
        tab(main, R.id.a_book_main_rb_accountStatistics);
        F_BookCount count = (F_BookCount) main.list_fragment.get(1);
        AppDriver.waitFor(() -> count.isVisible() && count.allBookCounts.size() == 1);
        RecyclerView all = count.recycler_allBook;
        AppDriver.waitFor(() -> all.findViewHolderForAdapterPosition(0) != null);
        AppDriver.reach(all.findViewHolderForAdapterPosition(0).itemView).performClick();
        AppDriver.waitFor(() -> count.currentBookId == melon && count.supplementaryIncomeTv.getVisibility() == View.VISIBLE);
        extra(count.supplementaryIncomeTv, "15");
        AppDriver.waitFor(() -> query("select count(*) from tb_pay_other where type=1 and money=15 and book_id=" + melon).equals("1"));
        AppDriver.waitFor(() -> count.tv_allProfit.getText().toString().equals("总计利润 : 45 元"));
    }

    // ------------------------------------------------------------------ charts and debts

    @Test
    public void theYearlyChartsShowThisYearByMonth() throws Exception {
        A_BookMain main = login(main());
        int year = Integer.parseInt(PublicTools.getDateTime("yyyy"));
        int month = Integer.parseInt(PublicTools.getDateTime("MM"));
        long id = book("菜", 0);
        long page = page(id, 1);
        row(id, page, 0, 10, 50);          // D_Account.insert stamps the rows with now
        row(id, page, 1, 7, 30);
        long debtor = debtor("张三");
        debt(debtor, id, page, 40, year + "-03-06 09:00:00");
        debt(debtor, id, page, 90, (year - 1) + "-03-06 09:00:00");
        tab(main, R.id.a_book_main_rb_dataAnalysis);
        F_DataAnalysis charts = (F_DataAnalysis) main.list_fragment.get(3);
        AppDriver.waitFor(() -> charts.isVisible() && charts.sellData.get(month - 1).getBarData() != 0 && charts.debtData.get(2).getBarData() != 0);
        assertEquals(17, charts.sellData.get(month - 1).getBarData());
        assertEquals(80, charts.sellData.get(month - 1).getLineData());
        assertEquals(40, charts.debtData.get(2).getBarData());     // last year's March is not this March
    }

    /** Two debts of the same amount in one month both count in that month's bar. */
    @Test
    public void twoEqualDebtsInOneMonthBothCountInTheChart() throws Exception {
        A_BookMain main = login(main());
        int year = Integer.parseInt(PublicTools.getDateTime("yyyy"));
        long id = book("菜", 0);
        long page = page(id, 1);
        long debtor = debtor("张三");
        debt(debtor, id, page, 40, year + "-03-06 09:00:00");
        debt(debtor, id, page, 40, year + "-03-20 09:00:00");
        tab(main, R.id.a_book_main_rb_dataAnalysis);
        F_DataAnalysis charts = (F_DataAnalysis) main.list_fragment.get(3);
        AppDriver.waitFor(() -> charts.isVisible() && charts.debtData.get(2).getBarData() != 0);
        assertEquals(80, charts.debtData.get(2).getBarData());
    }

    @Test
    public void theDebtOverviewListsWhoOwesAndItsSearchFindsThemByName() throws Exception {
        A_BookMain main = login(main());
        long id = book("菜", 0);
        long page = page(id, 1);
        long zhang = debtor("张三"), li = debtor("李四");
        debt(zhang, id, page, 50, null);
        long owed = debt(li, id, page, 80, null);
        repay(li, owed, page, 30);
        tab(main, R.id.a_book_main_rb_onCreditManager);
        F_DebtManager debts = (F_DebtManager) main.list_fragment.get(2);
        AppDriver.waitFor(() -> debts.isVisible() && names(debts).size() == 2);
        assertEquals(50, debts.debts.stream().filter(d -> "李四".equals(d.getName())).findFirst().get().getDebt_money()
                - debts.debts.stream().filter(d -> "李四".equals(d.getName())).findFirst().get().getBack_money(), 0.001);
        debts.edt_findName.setText("张");
        AppDriver.waitFor(() -> names(debts).equals(Collections.singletonList("张三")));
        tab(main, R.id.f_debt_manager_rb_giveBack);
        AppDriver.waitFor(() -> names(debts).isEmpty());       // 张三 has paid nothing back
        debts.edt_findName.setText("李");
        AppDriver.waitFor(() -> names(debts).equals(Collections.singletonList("李四")));
        assertEquals(30, debts.debts.get(0).getBack_money(), 0.001);
    }

    /** A deleted debt's repayment leaves the customer's open debts in the overview. */
    @Test
    public void aDeletedDebtsRepaymentIsNotTakenOffTheOverview() throws Exception {
        A_BookMain main = login(main());
        long id = book("菜", 0);
        long page = page(id, 1);
        long li = debtor("李四");
        long gone = debt(li, id, page, 80, null);
        repay(li, gone, page, 30);
        D_DebtDetail.delete(gone);                 // as DialogUpdateDebt deletes a debt
        debt(li, id, page, 50, null);
        tab(main, R.id.a_book_main_rb_onCreditManager);
        F_DebtManager debts = (F_DebtManager) main.list_fragment.get(2);
        AppDriver.waitFor(() -> debts.isVisible() && names(debts).size() == 1);
        assertEquals(50, debts.debts.get(0).getDebt_money(), 0.001);
        assertEquals(0, debts.debts.get(0).getBack_money(), 0.001);
    }

    // ------------------------------------------------------------------ settings, pattern, personal centre

    @Test
    public void theSettingsTabKeepsWhatIsChanged() {
        A_BookMain main = main();
        F_BookManager books = books(main);
        tab(main, R.id.f_account_manager_rb_setting);
        assertEquals(View.VISIBLE, books.settingContainer.getVisibility());
        int preload = AppState.getUserData().getPagePreloadNumber();
        View pages = books.settingContainer.findViewById(R.id.setting_save_page_add_reduce_view);
        AppDriver.click(pages, R.id.add);
        assertEquals(Math.max(3, preload) + 1, AppState.getUserData().getPagePreloadNumber());
        int overTime = AppState.overTime;
        AppDriver.click(books.settingContainer.findViewById(R.id.setting_over_time_add_reduce_view), R.id.add);
        assertEquals(overTime + 100, AppState.overTime);
        assertEquals(overTime + 100, AppState.getUserData().getWriteNumberEndTime());
        boolean smart = AppState.isLabelSmartSwitch();
        AppDriver.reach(books.settingContainer.findViewById(R.id.setting_cb_smartLabel)).performClick();
        assertEquals(!smart, AppState.isLabelSmartSwitch());
        // kept in the preferences for the next start
        AppState.userData = null;
        assertEquals(Math.max(3, preload) + 1, AppState.getUserData().getPagePreloadNumber());
    }

    @Test
    public void thePersonalCentreSwitchesTheWritingPatternAndItsSettingsOutliveARestart() {
        A_BookMain main = main();
        AppDriver.click(main, R.id.a_book_main_tv_testButton);
        A_PersonalCenter centre = driver.follow(A_PersonalCenter.class);
        TextView pattern = centre.findViewById(R.id.a_personal_center_tv_workerPattern);
        assertEquals("记账模式: 速记本", pattern.getText().toString());
        item(centre.findViewById(R.id.a_personal_center_recycler), "切换记账模式");
        Dialog dialog = AppDriver.dialogWith(R.id.dialog_switch_pattern_rb_2);
        ((RadioButton) dialog.findViewById(R.id.dialog_switch_pattern_rb_2)).setChecked(true);
        AppDriver.click(dialog.getWindow().getDecorView(), R.id.dialog_switch_pattern_btn_sure);
        assertEquals(1, AppState.getUserData().getWritePattern());
        assertEquals("记账模式: 库存本", pattern.getText().toString());

        item(centre.findViewById(R.id.a_personal_center_recycler), "设置");
        A_Setting setting = driver.follow(A_Setting.class);
        ((EditText) setting.findViewById(R.id.a_setting_edt_pageNumber)).setText("6");
        ((EditText) setting.findViewById(R.id.a_setting_edt_writeOverTime)).setText("650");
        driver.finish();                        // leaving the screens saves what was typed
        assertEquals(6, AppState.getUserData().getPagePreloadNumber());
        assertEquals(650, AppState.overTime);
        assertEquals(650, AppState.getUserData().getWriteNumberEndTime());

        // a new process: its statics start at their defaults, then the app starts from the launcher
        AppState.overTime = 400;
        AppDriver.app().onCreate();
        A_BookMain again = main();
        tab(again, R.id.f_account_manager_rb_setting);
        View overTime = books(again).settingContainer.findViewById(R.id.setting_over_time_add_reduce_view);
        assertEquals("0.65", ((TextView) overTime.findViewById(R.id.number)).getText().toString());
        assertEquals(650, AppState.overTime);
        assertEquals(650, AppState.getUserData().getWriteNumberEndTime());
    }

    // ------------------------------------------------------------------ log out and maintenance

    @Test
    public void loggingOutClearsTheDeviceAndStartsAgain() throws Exception {
        A_BookMain main = login(main());
        online(main);
        book("菜", 0);
        grid(main, 2);
        logout(main);
        assertEquals(0, AppState.getUserData().getUserId());
        assertEquals("", PublicTools.notNull(AppState.getUserData().getToken()));
        assertEquals("0", query("select count(*) from tb_book"));
    }

    @Test
    public void maintenanceRecountsTheEndedPagesOfABook() throws Exception {
        A_BookMain main = login(main());
        long id = book("西瓜", 0);
        long page = page(id, 1);
        row(id, page, 0, 10, 50);
        row(id, page, 1, 4, 20);
        settle(page, 30);
        uploaded();
        A_DataBase data = maintenance(main);
        item(data.findViewById(R.id.a_database_recycler), "完结页重新统计");
        Dialog select = AppDriver.dialog();
        RecyclerView choice = select.findViewById(R.id.dialog_select_book_recycler);
        AppDriver.waitFor(() -> choice.getAdapter().getItemCount() == 2);
        AppDriver.click(select.getWindow().getDecorView(), R.id.dialog_select_book_btn_sure);
        AppDriver.waitFor(() -> number("select sum_income from tb_page where id=" + page) == 70);
        assertEquals(14, number("select sum_weight from tb_page where id=" + page), 0.001);
        uploaded();
    }

    @Test
    public void deletedDebtsAreListed() throws Exception {
        A_BookMain main = login(main());
        long id = book("菜", 0);
        long page = page(id, 1);
        long debt = debt(debtor("王五"), id, page, 60, null);
        debt(debtor("赵六"), id, page, 20, null);
        D_DebtDetail.delete(debt);    // as DialogUpdateDebt deletes one
        A_DataBase data = maintenance(main);
        item(data.findViewById(R.id.a_database_recycler), "查看已删除欠款");
        A_DebtDeleteManager deleted = driver.follow(A_DebtDeleteManager.class);
        AppDriver.waitFor(() -> deleted.recyclerView.getAdapter().getItemCount() == 1);
        AppDriver.waitFor(() -> deleted.recyclerView.findViewHolderForAdapterPosition(0) != null);
        String shown = texts(deleted.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(shown, shown.contains("60") && shown.contains("补录欠单"));      // it no longer belongs to a page
    }

    @Test
    public void aPagesModificationLogListsTheChangesOfARow() throws Exception {
        A_BookMain main = login(main());
        // a staff shift: without one, each row's save asks for the shift login from its worker thread
        A_WorkLogin shift = Robolectric.buildActivity(A_WorkLogin.class).setup().get();
        pause();
        AppDriver.click(shift, R.id.a_work_login_tv_newWork);
        AppDriver.waitFor(shift::isFinishing);
        long id = book("菜", 0);
        page(id, 1);
        F_BookManager books = grid(main, 2);
        pause();
        AppDriver.reach(tile(books, 0)).performClick();
        AppDriver.idle();
        A_WriteViewPager notebook = driver.follow(A_WriteViewPager.class);
        AppDriver.waitFor(() -> current(notebook) != null && current(notebook).contentAdapter != null);
        F_Write write = current(notebook);
        // a row written, then its money changed, as the writing screen's helper saves them
        write.accountList.get(0).setWeight(10);
        write.accountList.get(0).setMoney(50);
        write.presenter.saveItem(0, false);
        AppDriver.waitFor(() -> write.accountList.get(0).getId() != 0);
        write.accountList.get(0).setMoney(60);
        write.presenter.saveItem(0, false);
        AppDriver.waitFor(() -> number("select money from tb_account where id=" + write.accountList.get(0).getId()) == 60);
        pause();
        AppDriver.click(write.getView(), R.id.f_write_tv_log);
        A_LogManager log = driver.follow(A_LogManager.class);
        RecyclerView list = log.findViewById(R.id.a_log_manager_recycler);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    // ------------------------------------------------------------------ the app's own steps

    private A_BookMain main() {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        driver.launch();
        return driver.follow(A_BookMain.class);
    }

    /** Logs in as a person does: the public book sends a device that isn't bound to A_Login. */
    private A_BookMain login(A_BookMain main) {
        AppDriver.click(main, R.id.f_account_manager_tv_publicBook);
        A_Login login = driver.follow(A_Login.class);
        AppDriver.click(login, R.id.checkbtn);
        AppDriver.waitFor(login::isFinishing);
        assertTrue(AppState.getUserData().getTableId() != 0);
        return main;
    }

    private static F_BookManager books(A_BookMain main) {
        return (F_BookManager) main.list_fragment.get(0);
    }

    /** A radio tab: a person's tap checks it (it has no click listener of its own). */
    private static void tab(Activity activity, int id) {
        AppDriver.reach(activity.findViewById(id)).performClick();
        AppDriver.idle();
    }

    /** A book with a settled page (profit 30) and an open one, ended from its tile; its rows reach the archive. */
    private static long endedBook(A_BookMain main, String name) throws Exception {
        long id = book(name, 0);
        long settled = page(id, 1);
        row(id, settled, 0, 10, 50);
        row(id, settled, 1, 4, 20);
        settle(settled, 30);
        F_BookManager books = grid(main, books(main).bookList.size() + 1);
        uploaded();
        int position = 0;
        while (books.bookList.get(position).getId() != id) position++;
        endTile(books, position);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> query("select is_end from tb_book where id=" + id).equals("1"));
        File archive = new File(AppState.getDbDirectory() + "endBook/" + name + "_" + id + ".db");
        AppDriver.waitFor(() -> archive.isFile() && AppState.getUserData().getIsEndBook().isEmpty());
        uploaded();
        return id;
    }

    private static File archive(String name, long id) {
        return new File(AppState.getDbDirectory() + "endBook/" + name + "_" + id + ".db");
    }

    /** The personal centre (the main screen's button) opens the database maintenance screen. */
    private A_DataBase maintenance(A_BookMain main) {
        AppDriver.click(main, R.id.a_book_main_tv_testButton);
        A_PersonalCenter centre = driver.follow(A_PersonalCenter.class);
        item(centre.findViewById(R.id.a_personal_center_recycler), "数据维护");
        return driver.follow(A_DataBase.class);
    }

    /** Logging out in the maintenance screen: the app starts again at A_StartPage. */
    private A_StartPage logout(A_BookMain main) {
        A_DataBase data = maintenance(main);
        item(data.findViewById(R.id.a_database_recycler), "退出登录");
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_tv_msg) != null
                && text(ShadowDialog.getLatestDialog(), R.id.dialog_hint_tv_msg).startsWith("退出登录会清空本地数据"));
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        return driver.follow(A_StartPage.class);
    }

    /** After a log out the start asks for the privacy policy again, then shows the main screen. */
    private A_BookMain start(A_StartPage start) {
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.btn_agree);
        return driver.follow(A_BookMain.class);
    }

    /** Taps the button with this title in a grid of E_PersonalButton. */
    private static void item(RecyclerView grid, String title) {
        AppDriver.waitFor(() -> find(grid, title) != null);
        AppDriver.reach(find(grid, title)).performClick();
        AppDriver.idle();
    }

    private static View find(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.ad_personal_button_tv_title);
            if (t != null && title.equals(t.getText().toString())) return grid.getChildAt(i);
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return b.toString();
    }

    private static F_Write current(A_WriteViewPager notebook) {
        for (Fragment fragment : notebook.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof F_Write && fragment.isResumed()) {
                return (F_Write) fragment;
            }
        }
        return null;
    }

    /** DialogExtraPayIncome from F_BookCount's button: an amount, confirmed. */
    private static void extra(View button, String money) {
        AppDriver.reach(button).performClick();
        AppDriver.idle();
        Dialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.dialog_other_pay_edt_money)).setText(money);
        AppDriver.click(dialog.getWindow().getDecorView(), R.id.dialog_other_pay_btn_sure);
    }

    private static List<String> names(F_DebtManager debts) {
        List<String> names = new ArrayList<>();
        for (E_Debt d : debts.debts) if (d.getName() != null) names.add(d.getName());
        Collections.sort(names);
        return names;
    }

    /** A customer as MyDialogNewDebtor adds one (D_Debtor.insert). */
    private static long debtor(String name) {
        long[] id = new long[1];
        SqlE_Debtor debtor = new SqlE_Debtor();
        debtor.setName(name);
        D_Debtor.insert(debtor, new BaseObserver<Long>() {
            @Override
            public void onNext(Long value) {
                id[0] = value;
            }
        });
        AppDriver.waitFor(() -> id[0] != 0);
        return id[0];
    }

    /** A debt as MyDialogAddDebt stores it (D_DebtDetail.insert). */
    private static long debt(long debtorId, long bookId, long pageId, double money, String time) {
        SqlE_DebtDetail debt = new SqlE_DebtDetail();
        debt.setDebtor_id(debtorId);
        debt.setBook_id(bookId);
        debt.setPage_id(pageId);
        debt.setMoney(money);
        debt.setStatus(0);
        debt.setIs_back(0);
        debt.setCreate_time(time == null ? PublicTools.getDateTime() : time);
        debt.setDebt_time(debt.getCreate_time());
        try {
            Thread.sleep(150);      // D_DebtDetail.insert drops a second insert within 100 ms
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        boolean[] done = new boolean[1];
        D_DebtDetail.insert(debt, 1, new BaseObserver<Long>() {
            @Override
            public void onNext(Long value) {
                done[0] = true;
            }
        });
        AppDriver.waitFor(() -> done[0]);
        return debt.getId();
    }

    /** A repayment as the crate dialogs store one (D_DebtBack.insert). */
    private static void repay(long debtorId, long debtId, long pageId, double money) {
        SqlE_DebtBack back = new SqlE_DebtBack();
        back.setId(D_Tool.createId("tb_debt_back"));
        back.setDebtor_id(debtorId);
        back.setDebt_id(debtId);
        back.setPage_id(pageId);
        back.setBack_money(money);
        back.setAll_back_money(money);
        back.setBack_number("HK" + System.currentTimeMillis());
        back.setCreate_time(PublicTools.getDateTime());
        D_DebtBack.insert(Collections.singletonList(back), 0);
    }

    private static F_BookManager grid(A_BookMain main, int tiles) {
        F_BookManager books = books(main);
        books.loadBookList();
        AppDriver.waitFor(() -> books.bookList.size() == tiles);
        return books;
    }

    /** The tile's end/delete corner. */
    private static void endTile(F_BookManager books, int position) {
        pause();
        AppDriver.reach(tile(books, position).findViewById(R.id.ad_book_remove_container)).performClick();
        AppDriver.idle();
    }

    /** DataUpload has pushed every change (tb_blotter has nothing pending). */
    private static void uploaded() {
        AppDriver.waitFor(() -> D_Blotter.selectAll().isEmpty());
    }

    /** Online as the app knows it: S_Mqtt, which A_Login started, connects to the broker. */
    private void online(A_BookMain main) {
        Intent start = null;
        for (Intent i; (i = shadowOf(AppDriver.app()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(S_Mqtt.class.getName())) start = i;
        }
        assertNotNull(start);
        // the app's task is running (MqttCallbackBus drops the connection otherwise)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(AppDriver.app(), A_BookMain.class);
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        mqtt = Robolectric.buildService(S_Mqtt.class, start).create();
        AppDriver.waitFor(() -> MqttManager.getInstance().isOnLine() && AppState.networkConnect);
    }

    private static String query(String sql) {
        try (Cursor c = MyApplication.getDb().rawQuery(sql, null)) {
            assertTrue(sql, c.moveToNext());
            return c.getString(0);
        }
    }

    private static double number(String sql) {
        String value = query(sql);
        return value == null ? 0 : Double.parseDouble(value);
    }

    private static String query(File db, String sql) {
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery(sql, null)) {
            assertTrue(sql, c.moveToNext());
            return c.getString(0);
        }
    }

    private static View tile(F_BookManager books, int position) {
        RecyclerView grid = books.recycler_book;
        AppDriver.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A book as DialogBookNew.submit makes it. */
    private static long book(String name, int pattern) throws Exception {
        SqlE_Book book = new SqlE_Book();
        book.setBook_face("ic_book_1");
        book.setCreate_time("2024-01-01 08:00:00");
        book.setName(name);
        book.setPattern(pattern);
        book.setGoods_address("");
        D_Book.insert(book);
        return book.getId();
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

    /** Settles a page with its profit as A_PageEnd.endPage does. */
    private static void settle(long pageId, double profit) {
        D_Page.updateEndPage(pageId, ",profit='" + profit + "',pattern='0',verify='[]'");
    }

    private static void row(long bookId, long pageId, int index, double weight, double money) throws Exception {
        row(bookId, pageId, index, weight, money, "2024-01-01 08:00:00");
    }

    private static void row(long bookId, long pageId, int index, double weight, double money, String time) throws Exception {
        SqlE_Account row = new SqlE_Account();
        row.setBook_id(bookId);
        row.setPage_id(pageId);
        row.setItem_index(index);
        row.setWeight(weight);
        row.setMoney(money);
        row.setCreate_time(time);
        D_Account.insert(row);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The book as the server keeps it (asked through the app's own request), or null. */
    private static E_Book serverBook(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookIds", "[" + id + "]");
        Type type = new TypeToken<E_BaseResult2<List<E_Book>>>() {
        }.getType();
        E_BaseResult2<List<E_Book>> result =
                new HttpRequest2<List<E_Book>>().noThreadPost(HttpUrl.getBookNameList, map, type);
        return result == null || result.getData() == null || result.getData().isEmpty() ? null : result.getData().get(0);
    }

    private static void pause() {
        try {
            Thread.sleep(650);   // PublicTools.isDoubleClick refuses a second tap within 600 ms
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
