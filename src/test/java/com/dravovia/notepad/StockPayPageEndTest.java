package com.dravovia.notepad;

import static com.dravovia.notepad.AppDriver.current;
import static com.dravovia.notepad.AppDriver.book;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.activity.A_Debtor;
import com.dravovia.notepad.activity.history.A_StockPayHistory;
import com.dravovia.notepad.activity.history.A_WriteHistory;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_BookCountAll;
import com.dravovia.notepad.fragment.book_history.F_PayHistory;
import com.dravovia.notepad.fragment.book_history.F_StockHistory;
import com.dravovia.notepad.fragment.book_history.F_WriteHistory;
import com.dravovia.notepad.helper.ToWriteHelper;
import com.dravovia.notepad.utils.HistoryBookHelper;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.sqlite.MoveEndBookHelper;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.activity.A_PageEnd;
import com.dravovia.notepad.activity.A_StockPay;
import com.dravovia.notepad.activity.A_WorkLogin;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.fragment.write.F_Pay;
import com.dravovia.notepad.fragment.write.F_Stock;
import com.dravovia.notepad.utils.NumberResult;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtBack;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_Pay;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pay;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import stubs.server.LocalServers;
import unnamed.AppState;

/**
 * Purchases and expenses of a page (A_StockPay), settling a page (A_PageEnd), a closed book read-only and the
 * jump from a debt to its row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockPayPageEndTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @After
    public void finish() {
        driver.finish();
    }

    /**
     * Amounts written by pen on rows 0, 1 and 2 of the purchase and expense sheets are read by the OCR and
     * saved on those rows (a title row of one row's height stands above each list), on a tablet's screen.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-port-mdpi")
    public void purchasesAndExpensesAreWrittenByHand() throws Exception {
        login();
        digitModelsReading(5);
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        A_WriteViewPager notebook = driver.openBook();
        tap(current(notebook).getView(), R.id.f_write_tv_stockPay);
        A_StockPay sheets = driver.follow(A_StockPay.class);
        F_Stock stock = (F_Stock) sheets.list_fragment.get(0);
        AppDriver.waitFor(() -> stock.getView() != null && stock.recycler_content.getChildCount() > 0);

        pen(sheets, stock.recycler_content, 0, 1);          // the name: the handwriting engine has no licence
        for (int row = 0; row < 3; row++) {                 // the money of rows 0, 1 and 2: 1, 2 and 3 元
            digitModelsReading(row + 1);
            pen(sheets, stock.recycler_content, row, 3);
            String bought = "select sum(all_money) from tb_stock where page_id=" + pageId + " and item_index=" + row;
            int money = row + 1;
            AppDriver.waitFor(() -> sum(bought) == money);
            assertEquals(money + "元", shown(stock.recycler_content, row, R.id.ad_stock_content_tv_allMoney));
        }
        assertTrue(android.text.TextUtils.isEmpty(stock.stockWriteList.get(0).getName()));
        assertEquals("总计进货: 6元", stock.tv_allMoney.getText().toString());
        assertTrue(stock.tv_allMoney.getGlobalVisibleRect(new Rect()));   // the total below the 61 rows shows

        AppDriver.reach(sheets.findViewById(R.id.a_stock_pay_rb_expend)).performClick();   // the expense tab
        AppDriver.idle();
        F_Pay pay = (F_Pay) sheets.list_fragment.get(1);
        AppDriver.waitFor(() -> pay.getView() != null && pay.recycler_content.getChildCount() > 0
                && "运费".equals(pay.contents.get(0).getPay_name()));
        pen(sheets, pay.recycler_content, 0, 1);            // over the name: no word comes back, 运费 stays
        assertEquals("运费", pay.contents.get(0).getPay_name());
        for (int row = 0; row < 3; row++) {                 // the amounts of 运费, 工资 and 生活: 1, 2 and 3 元
            digitModelsReading(row + 1);
            pen(sheets, pay.recycler_content, row, 2);
            String paid = "select sum(d.pay_money) from tb_pay_detail d join tb_pay p on p.id=d.pay_id where p.page_id="
                    + pageId + " and p.item_index=" + row;
            int money = row + 1;
            AppDriver.waitFor(() -> sum(paid) == money);
            assertEquals(money + "元", shown(pay.recycler_content, row, R.id.ad_pay_content_tv_money));
        }

        AppDriver.waitFor(() -> sheets.tv_stockCount.getText().toString().equals("进货:6元")
                && sheets.tv_payCount.getText().toString().equals("开支:6元"));
        assertEquals("总计开支: 6元", pay.tv_allMoney.getText().toString());
        assertTrue(pay.tv_allMoney.getGlobalVisibleRect(new Rect()));
        AppDriver.screenshot(sheets, "stockpay-1");
    }

    /**
     * Tapping an expense's amount shows its entries under it and closes the expense shown before, the
     * first one too; a long press on an expense's name, once the rows moved, clears that expense's entries.
     */
    @Test
    public void anExpenseOpensUnderItsAmountAndALongPressClearsThatExpense() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        for (String name : new String[]{"运费", "工资", "生活", "其他"}) {      // an entry of 5 元 on each
            SqlE_PayDetail entry = new SqlE_PayDetail();
            entry.setPay_id((long) sum("select id from tb_pay where page_id=" + pageId + " and pay_name='" + name + "'"));
            entry.setPay_money(5.0);
            entry.setCreate_time("2024-01-01 09:00:00");
            D_Pay.insertDetail(entry);
        }
        A_WriteViewPager notebook = driver.openBook();
        tap(current(notebook).getView(), R.id.f_write_tv_stockPay);
        A_StockPay sheets = driver.follow(A_StockPay.class);
        AppDriver.reach(sheets.findViewById(R.id.a_stock_pay_rb_expend)).performClick();   // the expense tab
        AppDriver.idle();
        F_Pay pay = (F_Pay) sheets.list_fragment.get(1);
        AppDriver.waitFor(() -> pay.getView() != null && pay.recycler_content.getChildCount() > 3
                && pay.contents.get(3).getMoney() == 5);
        RecyclerView list = pay.recycler_content;

        tap(list.getLayoutManager().findViewByPosition(0), R.id.ad_pay_content_tv_money);     // 运费 opens
        assertEquals("+5元", shown(list, 1, R.id.ad_pay_content_tv_money));
        tap(list.getLayoutManager().findViewByPosition(2), R.id.ad_pay_content_tv_money);     // 工资 opens, 运费 closes
        assertEquals("工资", shown(list, 1, R.id.ad_pay_content_tv_name));
        assertFalse(((android.widget.CheckBox) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.ad_pay_content_cb_open)).isChecked());
        tap(list.getLayoutManager().findViewByPosition(0), R.id.ad_pay_content_tv_money);     // 运费 opens at the first tap
        assertEquals("+5元", shown(list, 1, R.id.ad_pay_content_tv_money));
        tap(list.getLayoutManager().findViewByPosition(0), R.id.ad_pay_content_tv_money);     // and closes
        assertEquals("生活", shown(list, 2, R.id.ad_pay_content_tv_name));

        AppDriver.reach(list.getLayoutManager().findViewByPosition(2).findViewById(R.id.ad_pay_content_tv_name)).performLongClick();
        AppDriver.idle();
        tap(dialogWith(R.id.dialog_hint_btn_sure).getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        String entries = "select count(*) from tb_pay_detail d join tb_pay p on p.id=d.pay_id where p.page_id=" + pageId
                + " and p.pay_name=";
        assertEquals(0, sum(entries + "'生活'"), 0);
        assertEquals(1, sum(entries + "'其他'"), 0);
        assertEquals(1, sum(entries + "'工资'"), 0);
    }

    /**
     * The page is settled behind the password: the five titles sum the page, the profit is income less
     * purchases and expenses, and the page is stored as ended with it; the summary shows the page.
     */
    @Test
    public void aPageIsSettledBehindThePassword() throws Exception {
        login();
        long pageId = aPageWithSales();
        password("1234");
        A_WriteViewPager notebook = driver.openBook();
        A_PageEnd end = pageEnd(notebook, "1234");
        assertEquals("收入170元 进货60元 开支15元 赊欠30元 收账10元", titles(end));
        tap(end, R.id.a_page_end_tv_yuan);                  // 计算: the labels give the profit
        assertEquals("95", end.tv_profit.getText().toString());
        tap(end, R.id.a_page_end_summary);
        Dialog summary = dialogWith(R.id.tv_income_total_amount);
        AppDriver.waitFor(() -> "170".equals(text(summary, R.id.tv_income_total_amount)));
        assertEquals("30", text(summary, R.id.debt_total_money_tv));
        assertEquals("已还10元", text(summary, R.id.debt_back_tv));
        summary.dismiss();

        AppDriver.reach(end.recycler_title.getChildAt(1)).performClick();                // the purchases tab
        AppDriver.waitFor(() -> end.include2.getVisibility() == View.VISIBLE
                && end.tv_stockMoney1.getText().toString().equals("总重量: 20斤"));
        AppDriver.reach(end.recycler_title.getChildAt(3)).performClick();                // the credit tab
        AppDriver.waitFor(() -> end.include3.getVisibility() == View.VISIBLE
                && end.tv_debtTitle2.getText().toString().equals("共1单"));
        AppDriver.screenshot(end, "pageend-1-titles");
        assertEquals("全部:30元", end.tv_debtMoney1.getText().toString());
        assertEquals("剩余:20元", end.tv_debtMoney2.getText().toString());
        AppDriver.reach(end.rb_debtNoBack);

        tap(end, R.id.a_page_end_btn_commit);
        tap(dialogWith(R.id.dialog_hint_btn_sure).getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        assertTrue(end.isFinishing());
        assertEquals(1, sum("select is_end from tb_page where id=" + pageId), 0);
        assertEquals(95, sum("select profit from tb_page where id=" + pageId), 0.001);
        assertEquals(10, sum("select sum(back_money) from tb_debt_back where page_id=" + pageId), 0.001);
    }

    /** The 杂项 purchase (stored first, at index -1) leaves the weight of the goods after it in the total. */
    @Test
    public void theGoodsAfterTheMiscPurchaseAreWeighed() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        SqlE_Stock misc = new SqlE_Stock();                              // as F_Stock stores its misc row
        misc.setBook_id(bookId);
        misc.setPage_id(pageId);
        misc.setItem_index(-1);
        misc.setName("杂项");
        misc.setAll_number(0.0);
        misc.setAll_money(10.0);
        D_Stock.insert(misc);
        SqlE_Stock stock = new SqlE_Stock();
        stock.setBook_id(bookId);
        stock.setPage_id(pageId);
        stock.setItem_index(0);
        stock.setName("白菜");
        stock.setAll_number(20.0);
        stock.setAll_money(60.0);
        D_Stock.insert(stock);
        A_PageEnd end = pageEnd(driver.openBook(), null);
        AppDriver.reach(end.recycler_title.getChildAt(1)).performClick();                // the purchases tab
        AppDriver.waitFor(() -> end.include2.getVisibility() == View.VISIBLE
                && end.tv_stockMoney2.getText().toString().equals("杂项: 10元"));
        assertEquals("总重量: 20斤", end.tv_stockMoney1.getText().toString());
    }

    /** An ended page offers 取消完结, which opens the page again and drops its profit. */
    @Test
    public void aSettlementIsUndone() throws Exception {
        login();
        long pageId = aPageWithSales();
        D_Page.updateEndPage(pageId, ",profit='75.0',pattern='0',verify='[]'");
        A_WriteViewPager notebook = driver.openBook();
        A_PageEnd end = pageEnd(notebook, null);
        AppDriver.waitFor(() -> "取消完结".equals(end.btn_commit.getText().toString()));
        assertEquals("75", end.tv_profit.getText().toString());
        tap(end, R.id.a_page_end_btn_commit);
        tap(dialogWith(R.id.dialog_hint_btn_sure).getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(end::isFinishing);
        assertEquals(0, sum("select is_end from tb_page where id=" + pageId), 0);
        assertEquals(0, sum("select profit from tb_page where id=" + pageId), 0);
        assertEquals(pageId, AppState.refreshPageId);
    }

    /** A label's name opens the list of labels, the fixed five in order, though the kept labels end in an empty (空) one. */
    @Test
    public void theLabelListOpensWhenTheKeptLabelsEndInAnEmptyOne() throws Exception {
        login();
        aPageWithSales();
        java.util.List<com.dravovia.notepad.entity.E_VerifyLabel> kept = new java.util.ArrayList<>();
        for (String name : new String[]{"收入", "进货", "开支", "赊欠", "空"}) {
            com.dravovia.notepad.entity.E_VerifyLabel label = new com.dravovia.notepad.entity.E_VerifyLabel();
            label.setName(name);
            kept.add(label);
        }
        AppState.getUserData().setPageEndVerify(kept);
        AppState.saveUserData();
        A_PageEnd end = pageEnd(driver.openBook(), null);
        AppDriver.waitFor(() -> end.recycler_verify.getChildCount() > 0);
        tap(end.recycler_verify.getChildAt(0), R.id.ad_verify_tv_name);
        android.widget.PopupWindow labels = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(labels.isShowing());
        StringBuilder names = new StringBuilder();
        for (com.dravovia.notepad.entity.E_VerifyLabel label : AppState.getUserData().getPageEndVerify()) {
            names.append(label.getName()).append(' ');
        }
        assertEquals("收入 进货 开支 赊欠 收账 ", names.toString());
    }

    /** No profit, no settlement, until one is keyed into the profit entry; a wrong password opens nothing. */
    @Test
    public void aSettlementNeedsTheProfitAndThePassword() throws Exception {
        login();
        long pageId = aPageWithSales();
        password("1234");
        A_WriteViewPager notebook = driver.openBook();
        tap(current(notebook).getView(), R.id.f_write_tv_account_checking);
        Dialog password = dialogWith(R.id.dialog_password_edt_password);
        typePassword(password, "9999");
        tap(password.getWindow().getDecorView(), R.id.dialog_password_btn_sure);
        assertTrue(password.isShowing());
        assertEquals(null, shadowOf(AppDriver.app()).getNextStartedActivity());
        typePassword(password, "1234");
        tap(password.getWindow().getDecorView(), R.id.dialog_password_btn_sure);
        A_PageEnd end = driver.follow(A_PageEnd.class);
        AppDriver.waitFor(() -> end.recycler_title.getChildCount() == 5);
        tap(end, R.id.a_page_end_btn_commit);               // no profit written
        assertFalse(end.isFinishing());
        assertEquals(0, sum("select is_end from tb_page where id=" + pageId), 0);
        tap(end, R.id.a_page_end_cl_profit);                // the profit entry's keypad: 7, 5, 确定
        View keys = dialogWith(R.id.dialog_number_keypad_keypad).findViewById(R.id.dialog_number_keypad_keypad);
        AppDriver.waitFor(() -> AppDriver.reach(keys).getWidth() > 0);
        for (int cell : new int[]{8, 5, 7}) {
            press(keys, cell);
        }
        assertEquals("75", end.tv_profit.getText().toString());
        tap(end, R.id.a_page_end_btn_commit);
        dialogWith(R.id.dialog_hint_btn_sure);              // the settlement asks to be confirmed
    }

    /**
     * A closed book's rows moved to its own database file, and its page, purchases and expenses are
     * shown from there, read-only, in a container inside the window.
     */
    @Test
    public void aClosedBookIsBrowsedReadOnly() throws Exception {
        login();
        long pageId = aPageWithSales();
        long bookId = D_Book.selectBookId(pageId);
        D_Page.updateEndPage(pageId, ",profit='75.0',pattern='0',verify='[]'");
        closeBook(bookId);

        A_WriteHistory history = openClosedBook(bookId, pageId);
        F_WriteHistory page = currentHistory(history);
        AppDriver.waitFor(() -> page.accountList.size() > 1 && page.accountList.get(1).getId() != 0);
        assertEquals(100, page.accountList.get(0).getMoney(), 0.001);
        assertEquals(50, page.accountList.get(1).getMoney(), 0.001);
        assertEquals(1, page.getPageData().getIs_end());
        AppDriver.screenshot(history, "history-1");

        tap(page.getView(), R.id.f_write_tv_stockPay);
        A_StockPayHistory sheets = driver.follow(A_StockPayHistory.class);
        F_StockHistory stock = (F_StockHistory) sheets.list_fragment.get(0);
        AppDriver.waitFor(() -> stock.stockWrites != null && !stock.stockWrites.isEmpty()
                && "白菜".equals(stock.stockWrites.get(0).getName()));
        assertEquals(60, stock.stockWrites.get(0).getAllMoney(), 0.001);
        View box = sheets.findViewById(R.id.a_stock_pay_fl);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        assertTrue(box.getHeight() > 0 && at[1] + box.getHeight() <= sheets.getWindow().getDecorView().getHeight());
        AppDriver.waitFor(() -> stock.recycler_content.getChildCount() > 0);
        assertEquals("白菜", shown(stock.recycler_content, 0, R.id.ad_stock_content_tv_name));
        AppDriver.reach(sheets.findViewById(R.id.a_stock_pay_rb_expend)).performClick();
        F_PayHistory pay = (F_PayHistory) sheets.list_fragment.get(1);
        AppDriver.waitFor(() -> pay.contents != null && !pay.contents.isEmpty() && pay.contents.get(0).getMoney() == 15);
        AppDriver.waitFor(() -> pay.recycler_content.getChildCount() > 0);
        assertEquals("运费", shown(pay.recycler_content, 0, R.id.ad_pay_content_tv_name));
        assertEquals("15元", shown(pay.recycler_content, 0, R.id.ad_pay_content_tv_money));
        AppDriver.screenshot(sheets, "history-2");
    }

    /**
     * A closed page's row of another shift, saved as the closed page saves a row (with the ownership check), and
     * the prompt declined: the page stays up with the row as it was.
     */
    @Test
    public void aClosedPagesRowOfAnotherShiftIsLeftAsItWasWhenThePromptIsDeclined() throws Exception {
        login();
        long pageId = aPageWithSales();
        long bookId = D_Book.selectBookId(pageId);
        long other = AppState.getUserData().getUserWorker().getWorkId() + 1;     // an earlier shift wrote row 0
        MyApplication.getDb().execSQL("update tb_account set work_id=" + other + " where page_id=" + pageId + " and item_index=0");
        D_Page.updateEndPage(pageId, ",profit='75.0',pattern='0',verify='[]'");
        closeBook(bookId);

        A_WriteHistory history = openClosedBook(bookId, pageId);
        F_WriteHistory page = currentHistory(history);
        AppDriver.waitFor(() -> page.accountList.size() > 1 && page.accountList.get(0).getId() != 0);
        assertEquals(other, page.accountList.get(0).getWorkId());
        page.paintController.saveItem(0, true);
        AppDriver.idle();
        Dialog prompt = null;
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.dialog_hint_tv_title);
            if (dialog.isShowing() && title != null && "交班数据修改".contentEquals(title.getText())) {
                prompt = dialog;
            }
        }
        assertNotNull(prompt);
        AppDriver.click(prompt.getWindow().getDecorView(), R.id.dialog_hint_btn_cancel);
        AppDriver.idle();
        assertFalse(history.isFinishing());
        assertEquals(100, page.accountList.get(0).getMoney(), 0.001);
        assertEquals(other, page.accountList.get(0).getWorkId());
    }

    /** The closed page's purchases and expenses, made again by Android (as after a restore), show the page again. */
    @Test
    public void aClosedPagesSheetsAreMadeAgain() throws Exception {
        login();
        long pageId = aPageWithSales();
        long bookId = D_Book.selectBookId(pageId);
        D_Page.updateEndPage(pageId, ",profit='75.0',pattern='0',verify='[]'");
        closeBook(bookId);
        tap(currentHistory(openClosedBook(bookId, pageId)).getView(), R.id.f_write_tv_stockPay);
        org.robolectric.android.controller.ActivityController<A_StockPayHistory> controller =
                Robolectric.buildActivity(A_StockPayHistory.class, shadowOf(AppDriver.app()).getNextStartedActivity()).setup();
        try {
            AppDriver.reach(controller.get().findViewById(R.id.a_stock_pay_rb_expend)).performClick();   // both sheets shown
            AppDriver.idle();
            controller.recreate();
            F_PayHistory pay = (F_PayHistory) controller.get().list_fragment.get(1);
            AppDriver.waitFor(() -> pay.recycler_content != null && pay.recycler_content.getChildCount() > 0);
            assertEquals("15元", shown(pay.recycler_content, 0, R.id.ad_pay_content_tv_money));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Closed book 2 without its file, where book 12's file lies: it is reported missing, and book 12's file is neither opened nor written. */
    @Test
    public void aClosedBookWithoutItsFileIsReportedMissingAndNoOtherBooksFileIsUsed() throws Exception {
        File twelve = new File(AppState.getEndBookDirectory(), "菜_12.db");
        twelve.getParentFile().mkdirs();
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(twelve.getPath(), null);
        db.execSQL("create table tb_page (id integer primary key, is_change integer, scroll_index integer)");
        db.execSQL("insert into tb_page values (5, 0, 0)");
        db.close();
        int[] opened = {-1};
        new HistoryBookHelper(2, new BaseObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                super.onNext(value);
                opened[0] = value;
            }
        });
        AppDriver.waitFor(() -> opened[0] != -1);
        assertEquals(0, opened[0]);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().endsWith("未找到对应的账本文件"));
        D_Page.updateHistoryScrollIndex(2, 5, 3);                   // the closed page's scroll position
        db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(twelve.getPath(), null);
        try (Cursor page = db.rawQuery("select scroll_index from tb_page where id=5", null)) {
            assertTrue(page.moveToNext());
            assertEquals(0, page.getInt(0));
        } finally {
            db.close();
            twelve.delete();
        }
    }

    /** From a debt in the customers' screen to the page and row it was written on. */
    @Test
    public void aDebtJumpsToItsRow() throws Exception {
        login();
        long pageId = aPageWithSales();
        long debtId = (long) sum("select id from tb_debt_detail");
        A_WriteViewPager notebook = driver.openBook();
        tap(current(notebook).getView(), R.id.f_write_tv_debt);
        A_Debtor debtor = followLast(A_Debtor.class);
        ToWriteHelper.INSTANCE.toWrite(debtor, pageId, debtId, "菜");
        tap(dialogWith(R.id.dialog_hint_btn_sure).getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        A_WriteViewPager jumped = followLast(A_WriteViewPager.class);
        AppDriver.waitFor(() -> current(jumped) != null);
        assertEquals(pageId, current(jumped).getPageData().getId());
        assertEquals(1, sum("select scroll_index from tb_page where id=" + pageId), 0);
    }

    /** A debt whose page has no book (as the staff debt dialog finds for a debt on no page) opens nothing. */
    @Test
    public void aDebtOnNoBookDoesNotJump() throws Exception {
        login();
        page(book("菜"), 1);
        A_WriteViewPager notebook = driver.openBook();
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        ToWriteHelper.INSTANCE.toWrite(notebook, 0, 12, "");
        tap(dialogWith(R.id.dialog_hint_btn_sure).getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.idle();
        assertEquals(null, shadowOf(AppDriver.app()).getNextStartedActivity());
        assertFalse(notebook.isFinishing());
    }

    // ---- the app's own steps ----

    /** Ends the book as DialogBookEnd does once its upload went through, and moves its rows to the book's file. */
    private static void closeBook(long bookId) {
        E_BookCountAll book = new E_BookCountAll();
        book.setBookId(bookId);
        book.setIsChecked(1);
        book.setEndNumber("T20240101A");
        java.util.List<E_BookCountAll> books = new java.util.ArrayList<>();
        books.add(book);
        boolean[] ended = {false};
        D_Book.updateEndType(books, null, true, new BaseObserver<String>() {
            @Override
            public void onNext(String hint) {
                super.onNext(hint);
                ended[0] = "完结成功!".equals(hint);
            }
        });
        AppDriver.waitFor(() -> ended[0]);
        MoveEndBookHelper.start(true);
        // the rows go to the book's file; the main database keeps the row of the highest id (its id sequence)
        AppDriver.waitFor(() -> sum("select count(*) from tb_account where book_id=" + bookId) == 1);
    }

    /** Opens the closed book at the page as F_BookCount and A_PageEnd do: its database first, then A_WriteHistory. */
    private A_WriteHistory openClosedBook(long bookId, long pageId) {
        int[] opened = {-1};
        new HistoryBookHelper(bookId, new BaseObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                super.onNext(value);
                opened[0] = value;
            }
        });
        AppDriver.waitFor(() -> opened[0] != -1);
        assertEquals(1, opened[0]);
        android.content.Intent intent = new android.content.Intent(AppDriver.app(), A_WriteHistory.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_name", "菜");
        intent.putExtra("page_id", pageId);
        A_WriteHistory history = (A_WriteHistory) driver.start(intent);
        AppDriver.waitFor(() -> currentHistory(history) != null && currentHistory(history).getView() != null);
        return history;
    }

    private static F_WriteHistory currentHistory(A_WriteHistory history) {
        for (androidx.fragment.app.Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof F_WriteHistory && fragment.isResumed()) {
                return (F_WriteHistory) fragment;
            }
        }
        return null;
    }

    /** The activity of that class the app asked for last (the shift gate may have asked for others too). */
    @SuppressWarnings("unchecked")
    private <T extends android.app.Activity> T followLast(Class<T> type) {
        android.content.Intent found = null;
        for (android.content.Intent next; (next = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(type.getName())) {
                found = next;
            }
        }
        assertNotNull("not started: " + type.getSimpleName(), found);
        return (T) driver.start(found);
    }

    /**
     * A page of book 菜 with two sale rows (100 and 50, the second on credit for 30, 10 repaid) and a screenful of
     * ten more goods sold for 2 元 each, a purchase of 60 and an expense of 15 on 运费, stored through the DAO calls
     * the page, the purchase and the expense sheets make.
     */
    private static long aPageWithSales() throws Exception {
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        SqlE_DebtDetail debt = new SqlE_DebtDetail();
        debt.setBook_id(bookId);
        debt.setPage_id(pageId);
        debt.setDebtor_id(7);
        debt.setMoney(30);
        debt.setStatus(0);
        debt.setIs_back(0);
        D_DebtDetail.insert(debt, 0, new BaseObserver<>());
        AppDriver.waitFor(() -> debt.getId() != 0 && sum("select count(*) from tb_debt_detail") == 1);
        D_DebtBack.insert(7, 10);                                        // 10 of it repaid (A_Debtor's repayment)
        row(bookId, pageId, 0, 10, 100, 0, 0);
        row(bookId, pageId, 1, 5, 50, debt.getId(), 0);
        for (int index = 1; index <= 10; index++) {                       // a screenful: ten more goods, 2 元 each
            SqlE_Stock goods = new SqlE_Stock();
            goods.setBook_id(bookId);
            goods.setPage_id(pageId);
            goods.setItem_index(index);
            goods.setName("菜" + index);
            row(bookId, pageId, index + 1, 1, 2, 0, D_Stock.insert(goods));
        }
        SqlE_Stock stock = new SqlE_Stock();
        stock.setBook_id(bookId);
        stock.setPage_id(pageId);
        stock.setItem_index(0);
        stock.setName("白菜");
        stock.setAll_number(20.0);
        stock.setAll_money(60.0);
        D_Stock.insert(stock);
        SqlE_PayDetail pay = new SqlE_PayDetail();
        pay.setPay_id((long) sum("select id from tb_pay where page_id=" + pageId + " and pay_name='运费'"));
        pay.setPay_money(15.0);
        pay.setCreate_time("2024-01-01 09:00:00");
        D_Pay.insertDetail(pay);
        return pageId;
    }

    private static void row(long bookId, long pageId, int index, double weight, double money, long debtId, long goodsId)
            throws Exception {
        SqlE_Account row = new SqlE_Account();
        row.setBook_id(bookId);
        row.setPage_id(pageId);
        row.setItem_index(index);
        row.setWeight(weight);
        row.setMoney(money);
        row.setDebt_id(debtId);
        row.setGoods_id(goodsId);
        D_Account.insert(row);
    }

    /** Sets the password as DialogPasswordCreate does: on the server, then in the app's settings. */
    private static void password(String password) {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("oldPassword", password);                          // the server may keep it from an earlier test
        params.put("newPassword", password);
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<E_BaseResult2<String>>() {
        }.getType();
        E_BaseResult2<String> result = new HttpRequest2<String>().noThreadPost(HttpUrl.resetPassword, params, type);
        assertEquals("true", result.getData());
        AppState.getUserData().setOpenPassword(1);
        AppState.getUserData().setPassword(password);
        AppState.saveUserData();
        AppState.lastActiveTime = 0;                                    // no password typed in this run yet
    }

    /** 对账 on the page; with a password set, the password dialog first. */
    private A_PageEnd pageEnd(A_WriteViewPager notebook, String password) {
        tap(current(notebook).getView(), R.id.f_write_tv_account_checking);
        if (password != null) {
            Dialog dialog = dialogWith(R.id.dialog_password_edt_password);
            typePassword(dialog, password);
            tap(dialog.getWindow().getDecorView(), R.id.dialog_password_btn_sure);
        }
        A_PageEnd end = driver.follow(A_PageEnd.class);
        AppDriver.waitFor(() -> end.recycler_title.getChildCount() == 5);
        return end;
    }

    /** The last dialog shown that holds the view (the main screen may show others of its own meanwhile). */
    private static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog with " + AppDriver.app().getResources().getResourceEntryName(id));
    }

    private static void typePassword(Dialog dialog, String password) {
        View field = dialog.findViewById(R.id.dialog_password_edt_password);
        EditText edit = field instanceof EditText ? (EditText) field : first(field, EditText.class);
        edit.setText(password);
        AppDriver.idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The settlement's five titles as a person reads them. */
    private static String titles(A_PageEnd end) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < end.recycler_title.getChildCount(); i++) {
            View cell = end.recycler_title.getChildAt(i);
            shown.append(i == 0 ? "" : " ").append(text(cell, R.id.ad_page_end_title_tv_name))
                    .append(text(cell, R.id.ad_page_end_title_tv_money));
        }
        return shown.toString();
    }

    /** A person's tap: the app takes two taps within 0.6 s for one (PublicTools.isDoubleClick). */
    private static void tap(View root, int id) {
        sleep(650);
        AppDriver.click(root, id);
    }

    /** A key of a four-by-four keypad, by its cell (row by row from 0). */
    private static void press(View keys, int cell) {
        float x = (cell % 4 + 0.5f) * keys.getWidth() / 4, y = (cell / 4 + 0.5f) * keys.getHeight() / 4;
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    private static void tap(android.app.Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String shown(RecyclerView list, int row, int id) {
        return text(list.getLayoutManager().findViewByPosition(row), id);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Logs in through A_Login (the device's table id numbers every row), then starts the app. */
    private static void login() {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        A_Login login = Robolectric.buildActivity(A_Login.class).setup().get();
        AppDriver.reach(login.findViewById(R.id.checkbtn)).performClick();
        AppDriver.waitFor(login::isFinishing);
        A_WorkLogin shift = Robolectric.buildActivity(A_WorkLogin.class).setup().get();   // a staff shift
        tap(shift, R.id.a_work_login_tv_newWork);
        AppDriver.waitFor(shift::isFinishing);
        shadowOf(AppDriver.app()).clearNextStartedActivities();
    }

    /** A first page as MyDialogPageSetting stores it, with its four default expense names. */
    private static long page(long bookId, int number) throws Exception {
        E_PageData page = new E_PageData();
        page.setBook_id(bookId);
        page.setPage_number(number);
        page.setRemark("[]");
        page.setGoods_address("");
        page.setRemarkName("");
        long pageId = D_Page.insert(page);
        String[] names = {"运费", "工资", "生活", "其他"};
        for (int i = 0; i < names.length; i++) {
            SqlE_Pay pay = new SqlE_Pay();
            pay.setItem_index(i);
            pay.setBook_id(bookId);
            pay.setPage_id(pageId);
            pay.setPay_name(names[i]);
            D_Pay.insert(pay);
        }
        return pageId;
    }

    /**
     * The OCR stand-in reads its labels from the model files; the app's "model_path" setting points it at
     * models that read every stroke as the given digit.
     */
    private static void digitModelsReading(int digit) throws Exception {
        File dir = new File(AppDriver.app().getFilesDir(), "digit-models");
        dir.mkdirs();
        for (String name : new String[]{"inference_single.nb", "inference_multi.nb", "inference_dot.nb"}) {
            try (FileWriter out = new FileWriter(new File(dir, name))) {
                out.write(digit + "\n");
            }
        }
        PreferenceManager.getDefaultSharedPreferences(AppDriver.app()).edit()
                .putString("model_path", dir.getAbsolutePath()).commit();
        NumberResult.init(AppDriver.app());
    }

    /**
     * One pen stroke, a short diagonal, starting in the given column of the given row, through the sheet's
     * touch manager and ink view. The purchase sheet has four equal columns (name, weight, money, stock);
     * the expense sheet's name column is as wide as the row's name.
     */
    private static void pen(A_StockPay sheets, RecyclerView list, int row, int column) {
        View item = list.getLayoutManager().findViewByPosition(row);
        assertNotNull(item);
        int[] at = new int[2];
        int[] origin = new int[2];
        item.getLocationInWindow(at);
        sheets.touchManager.getLocationInWindow(origin);
        float left;
        if (list == ((F_Stock) sheets.list_fragment.get(0)).recycler_content) {
            left = item.getWidth() / 4f * (column - 1) + 10;
        } else {
            left = column == 1 ? 2 : item.findViewById(R.id.ad_pay_content_tv_name).getWidth() + 10;
        }
        float x = at[0] - origin[0] + left;
        float y = at[1] - origin[1] + Math.min(10, item.getHeight() / 4f);
        float size = 40;
        View window = sheets.getWindow().getDecorView();        // on screen: the ink view has drawn once
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        long down = SystemClock.uptimeMillis();
        sheets.touchManager.dispatchTouchEvent(stylus(down, MotionEvent.ACTION_DOWN, x, y));
        for (int i = 1; i <= 8; i++) {
            sheets.touchManager.dispatchTouchEvent(stylus(down, MotionEvent.ACTION_MOVE, x + size * i / 8, y + size * i / 8));
        }
        sheets.touchManager.dispatchTouchEvent(stylus(down, MotionEvent.ACTION_UP, x + size, y + size));
        AppDriver.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppState.overTime + 100));
        AppDriver.idle();
        // a second writing is taken only 0.5 s after the last one ended
        sleep(600);
    }

    private static MotionEvent stylus(long down, int action, float x, float y) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        properties[0].toolType = MotionEvent.TOOL_TYPE_STYLUS;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].x = x;
        coords[0].y = y;
        coords[0].pressure = 0.8f;
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1, properties, coords, 0, 0, 1, 1, 0, 0,
                android.view.InputDevice.SOURCE_STYLUS, 0);
    }

    private static double sum(String sql) {
        try (Cursor c = MyApplication.getDb().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getDouble(0) : 0;
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
