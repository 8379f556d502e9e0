package com.dravovia.notepad;

import static com.dravovia.notepad.AppDriver.current;
import static com.dravovia.notepad.AppDriver.book;
import static com.dravovia.notepad.AppDriver.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.activity.A_PageEnd;
import com.dravovia.notepad.activity.A_PledgeManager;
import com.dravovia.notepad.activity.A_WorkLogin;
import com.dravovia.notepad.activity.A_WorkManager;
import com.dravovia.notepad.activity.checkin.A_CheckIn;
import com.dravovia.notepad.activity.lock.U_Lock;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.entity.DrawEventStatus;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_TemporaryData;
import com.dravovia.notepad.entity.ViewTagType;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.fragment.write4.F_Write;
import com.dravovia.notepad.service.S_Mqtt;
import com.dravovia.notepad.utils.mqtt.MqttManager;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;

import com.dravovia.notepad.utils.PublicTools;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.LocalServers;
import unnamed.AccountEditHistory;
import unnamed.AccountPageHelper;
import unnamed.AppState;
import unnamed.LabelState;

/**
 * Writing a page and opening it: the notebook A_WriteViewPager with one F_Write a
 * page, opened from the book grid as a person opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-port-mdpi")
public class WritingTest {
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

    @After
    public void finish() {
        if (mqtt != null) {
            mqtt.destroy();
            MqttManager.release();
        }
        driver.finish();
    }

    @Test
    public void aBookOpensAtItsPageWithItsRows() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        row(bookId, pageId, 3, 5, 20);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        assertEquals(pageId, page.getPageData().getId());
        AppDriver.waitFor(() -> page.accountList.size() > 3 && page.accountList.get(3).getId() != 0);
        AppDriver.elapse(1000);
        AppDriver.waitFor(() -> page.tv_sellMoney.getText().toString().contains("56"));
        assertEquals(36, page.accountList.get(0).getMoney(), 0.001);
        assertEquals(5, page.accountList.get(3).getWeight(), 0.001);
        AppDriver.screenshot(notebook, "write-1-open");
    }

    @Test
    public void aRowWrittenByPenIsRecognisedMergedSavedAndLoggedAndTheTotalsFollow() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(0).getId() != 0);
        // the page is drawn before a pen touches it (the pen's ink layer is made on the first draw)
        AppDriver.screenshot(notebook, "write-2-before");
        // two strokes written after the row's money; the OCR stand-in reads each as a 0
        View row0 = page.presenter.getViewAt(0);
        int[] at = new int[2];
        row0.getLocationInWindow(at);
        float y = at[1] + row0.getHeight() / 2f;
        pen(notebook, digitZero(at[0] + 250, y));
        pen(notebook, digitZero(at[0] + 290, y));
        AppDriver.elapse(AppState.overTime + 100);
        AppDriver.waitFor(() -> money(pageId, 0) == 3600);
        AppDriver.elapse(1000);
        AppDriver.waitFor(() -> page.tv_sellMoney.getText().toString().contains("3600"));
        assertEquals(3600, page.accountList.get(0).getMoney(), 0.001);
        assertEquals(12, page.accountList.get(0).getWeight(), 0.001);
        // the change is in the page's operation log
        AppDriver.waitFor(() -> {
            AppState.getOperationLog().nowSave();
            return AppState.getOperationLog().getNumber() > 0;
        });
        AppDriver.screenshot(notebook, "write-2-row");
    }

    @Test
    public void pagesTurnByFingerAndANewPageIsRefusedOnceTheDeviceHasExpired() throws Exception {
        login();
        long bookId = book("菜");
        long first = page(bookId, 1);
        long second = page(bookId, 2);
        A_WriteViewPager notebook = driver.openBook();
        assertEquals(second, current(notebook).getPageData().getId());
        assertEquals("2/2页", notebook.tv_pageNumber.getText().toString());
        swipe(notebook, 100, 600);
        AppDriver.waitFor(() -> current(notebook) != null && current(notebook).getPageData().getId() == first);
        assertEquals("1/2页", notebook.tv_pageNumber.getText().toString());
        swipe(notebook, 600, 100);
        AppDriver.waitFor(() -> current(notebook) != null && current(notebook).getPageData().getId() == second);
        // turning past the last page asks for a new page; its sure button is behind the expiry check
        swipe(notebook, 600, 100);
        Dialog setting = AppDriver.dialogWith(R.id.dialog_page_setting_btn_sure);
        assertEquals("新页面设置", ((TextView) setting.findViewById(R.id.dialog_page_setting_tv_title)).getText().toString());
        Thread.sleep(650);                              // the app's 600 ms double-tap guard, by the wall clock
        AppDriver.click(setting.getWindow().getDecorView(), R.id.dialog_page_setting_btn_sure);
        Dialog expired = AppDriver.dialogWith(R.id.dialog_hint_tv_title);
        assertEquals("设备到期提醒", ((TextView) expired.findViewById(R.id.dialog_hint_tv_title)).getText().toString());
        assertEquals(2, D_Page.selectPageNumber(bookId));
        AppDriver.elapse(3000); // the turn held for the new page ends by itself
        // behind the check: the page the dialog would add (D_Page.insert), and the notebook turned to it
        long third = page(bookId, 3);
        notebook.refreshPage(third);
        AppDriver.waitFor(() -> current(notebook) != null && current(notebook).getPageData().getId() == third);
        assertEquals("3/3页", notebook.tv_pageNumber.getText().toString());
    }

    @Test
    public void aPageIsPutIntoThePublicBookAndTakenOut() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        book("白");
        driver.launch();
        A_BookMain main = driver.follow(A_BookMain.class);
        AppDriver.click(main.list_fragment.get(0).getView(), R.id.f_account_manager_tv_publicBook);
        A_WriteViewPager notebook = driver.follow(A_WriteViewPager.class);
        AppDriver.waitFor(() -> current(notebook) != null && current(notebook).contentAdapter != null);
        assertEquals(0, current(notebook).getPageData().getId());
        // turning past the (empty) last page: pick the book, then its page
        swipe(notebook, 600, 100);
        Dialog books = AppDriver.dialogWith(R.id.dialog_select_book_btn_sure);
        // 白 picked, then a book made from the add tile: the reloaded list checks its first book, 菜, and gives it
        RecyclerView shelf = books.findViewById(R.id.dialog_select_book_recycler);
        AppDriver.waitFor(() -> shelf.getChildCount() == 3);
        AppDriver.click(shelf.getChildAt(1));
        AppDriver.click(shelf.getChildAt(2));
        Dialog create = AppDriver.dialogWith(R.id.dialog_create_book_btn_sure);
        ((TextView) create.findViewById(R.id.dialog_create_book_edt_name)).setText("土豆");
        AppDriver.click(create.getWindow().getDecorView(), R.id.dialog_create_book_btn_sure);   // name → settings
        AppDriver.click(create.getWindow().getDecorView(), R.id.dialog_create_book_btn_sure);   // create
        AppDriver.waitFor(() -> shelf.getChildCount() == 4);
        AppDriver.click(books.getWindow().getDecorView(), R.id.dialog_select_book_btn_sure);
        Dialog pages = AppDriver.dialogWith(R.id.dialog_page_select_btn_sure);
        RecyclerView list = pages.findViewById(R.id.dialog_page_select_recycler);
        AppDriver.waitFor(() -> list.getChildCount() > 1);
        AppDriver.reach(list.getChildAt(1)).performClick();
        AppDriver.click(pages.getWindow().getDecorView(), R.id.dialog_page_select_btn_sure);
        AppDriver.waitFor(() -> current(notebook) != null && current(notebook).getPageData().getId() == pageId);
        assertTrue(inPublic(pageId) > 0);
        // and out again
        Thread.sleep(650);                              // the app's 600 ms double-tap guard, by the wall clock
        AppDriver.click(notebook, R.id.a_write_main_img_removePublicPage);
        AppDriver.click(AppDriver.dialogWith(R.id.dialog_hint_btn_sure).getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        assertEquals(0, inPublic(pageId));
    }

    @Test
    public void rowsAreErasedStruckOutUndoneAndRedone() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        row(bookId, pageId, 2, 5, 20);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(2).getId() != 0);
        AppDriver.screenshot(notebook, "write-3-before");
        // the eraser end of the pen over row 0's money
        float[] money0 = centre(page, 0, R.id.ad_account_tv_content2);
        pen(notebook, MotionEvent.TOOL_TYPE_ERASER, new float[][]{{money0[0] - 30, money0[1]}, {money0[0], money0[1] + 2}, {money0[0] + 30, money0[1]}});
        AppDriver.elapse(AppState.overTime + 100);
        AppDriver.waitFor(() -> money(pageId, 0) == 0);
        // what is left of the row is its weight, shown as written, the row now incomplete
        assertEquals("12", text(page, 0, R.id.ad_account_tv_content));
        assertEquals("", text(page, 0, R.id.ad_account_tv_content2));
        // a 0 written after row 2's money is writing, not a scribble (its path about 0.8 of its box's
        // perimeter); a zigzag over the money strikes it out
        float[] money2 = centre(page, 2, R.id.ad_account_tv_content2);
        pen(notebook, digitZero(money2[0] + 40, money2[1]));
        AppDriver.elapse(AppState.overTime + 100);
        AppDriver.waitFor(() -> money(pageId, 2) == 200);
        pen(notebook, zigzag(money2[0], money2[1]));
        AppDriver.elapse(AppState.overTime + 100);
        AppDriver.waitFor(() -> money(pageId, 2) == 0);
        // pen taps on the title: 撤回 takes the changes back, the last first; 反撤销 does the last one again
        penTap(notebook, page.zFrame);
        AppDriver.waitFor(() -> money(pageId, 2) == 200);
        penTap(notebook, page.getView().findViewById(R.id.f_anti_revocation));
        AppDriver.waitFor(() -> money(pageId, 2) == 0);
        penTap(notebook, page.zFrame);
        AppDriver.waitFor(() -> money(pageId, 2) == 200);
        penTap(notebook, page.zFrame);
        AppDriver.waitFor(() -> money(pageId, 2) == 20);
        penTap(notebook, page.zFrame);
        AppDriver.waitFor(() -> money(pageId, 0) == 36);
        AppDriver.screenshot(notebook, "write-3-after");
    }

    @Test
    public void aGoodsLabelDraggedOntoARowLabelsItAndTheLabelPricesAreCleared() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        SqlE_Stock stock = new SqlE_Stock();
        stock.setName("白菜");
        stock.setBook_id(bookId);
        stock.setPage_id(pageId);
        stock.setItem_index(0);
        long stockId = D_Stock.insert(stock);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(0).getId() != 0 && page.stockList.size() == 1 && page.recycler_label.getChildCount() > 0);
        AppDriver.screenshot(notebook, "write-4-labels");
        // the pen takes the label from the list and drops it on row 0
        View label = page.recycler_label.getChildAt(0);
        int[] from = new int[2];
        label.getLocationInWindow(from);
        float[] row0 = centre(page, 0, R.id.ad_account_tv_content2);
        pen(notebook, line(from[0] + label.getWidth() / 2f, from[1] + label.getHeight() / 2f, row0[0] + 60, row0[1]));
        AppDriver.waitFor(() -> "白菜".equals(column(pageId, 0, "goods_name")));
        assertEquals(String.valueOf(stockId), column(pageId, 0, "goods_id"));
        assertEquals("白菜", text(page, 0, R.id.ad_account_tv_label));
        // the row's unit price is learnt for smart labels; 清除标签 forgets the page's prices
        AppDriver.waitFor(() -> count("select id from tb_stock_price where page_id=" + pageId) > 0);
        Thread.sleep(700); // the row's saves settle; a person's next tap comes later
        AppDriver.idle();
        AppDriver.click(page.getView(), R.id.f_write_btn_clearLabel);
        AppDriver.click(AppDriver.dialogWith(R.id.dialog_hint_btn_sure).getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        assertEquals(0, count("select id from tb_stock_price where page_id=" + pageId));
    }

    /** A labelled row deleted by hand (E_Account.clear) takes its learnt price with it while smart labels are on. */
    @Test
    public void aLabelledRowDeletedByHandForgetsItsLearntPrice() throws Exception {
        long pageId = page(book("菜"), 1);
        AppState.setLabelSmartSwitch(true);
        unnamed.PageLabelCache.getInstance().updatePrice(pageId, 0, 5, "白菜", "", 1, 3);
        assertEquals(1, count("select id from tb_stock_price where page_id=" + pageId));
        E_Account row = new E_Account();
        row.setPageId(pageId);
        row.setGoodsId(5);
        row.setItemIndex(0);
        row.clear();
        AppDriver.waitFor(() -> count("select id from tb_stock_price where page_id=" + pageId) == 0);
    }

    @Test
    public void aStrokeDownAcrossRowsGroupsThemAndTheGroupIsUndone() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        row(bookId, pageId, 2, 5, 20);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(2).getId() != 0);
        AppDriver.screenshot(notebook, "write-5-before");
        AppState.getOperationLog().nowSave();          // the log as it stands (nowSave writes on its own thread)
        Thread.sleep(300);
        int logged = AppState.getOperationLog().getNumber();
        // one stroke down the left column from the top of row 0 to the foot of row 2 (the next line)
        float[] top = centre(page, 0, R.id.ad_account_tv_content2);
        float[] bottom = centre(page, 2, R.id.ad_account_tv_content2);
        pen(notebook, line(top[0] + 80, top[1] - 24, top[0] + 80, bottom[1] + 24));
        AppDriver.elapse(AppState.overTime + 100);
        AppDriver.waitFor(() -> column(pageId, 0, "group_number") != null && column(pageId, 2, "group_number") != null);
        assertEquals(column(pageId, 0, "group_number"), column(pageId, 2, "group_number"));
        assertEquals(56, page.accountList.get(0).getGroupMoney(), 0.001);
        // the members are rewritten with the group, not logged as edits of their rows
        Thread.sleep(300);                              // each rewrite's last step is its log
        AppState.getOperationLog().nowSave();
        Thread.sleep(300);
        assertEquals(logged, AppState.getOperationLog().getNumber());
        // a pen tap on the group mark, a moment later (MyTouchControl counts taps in real time), offers to
        // undo the group
        Thread.sleep(1200);                             // MyTouchControl times a tap by the wall clock
        float[] mark = centre(page, 0, R.id.ad_account_ll_group);
        pen(notebook, new float[][]{{mark[0], mark[1]}, {mark[0], mark[1]}});
        AppDriver.elapse(400);
        AppDriver.waitFor(() -> {
            AppDriver.elapse(50);
            return dialogShown(R.id.dialog_hint_btn_sure);
        });
        AppDriver.click(AppDriver.dialogWith(R.id.dialog_hint_btn_sure).getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> PublicTools.isNull(column(pageId, 0, "group_number")) && PublicTools.isNull(column(pageId, 2, "group_number")));
        assertEquals(36, money(pageId, 0), 0.001);
    }

    @Test
    public void aDebtIsRecordedOnARowEditedAndDeleted() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        customerWithAnEarlierDebt("张三", bookId);
        A_WriteViewPager notebook = driver.openBook();
        online();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(0).getId() != 0);
        AppDriver.screenshot(notebook, "write-6-before");
        // a double tap of the pen on the row opens the debt dialog with the row's money; the name is picked
        // from the recent customers (the handwriting pad reads nothing: its SDK is unlicensed)
        long debtId = recordDebt(notebook, page, pageId);
        assertEquals("张三", page.accountList.get(0).getDebtName());
        AppDriver.waitFor(() -> {
            AppDriver.elapse(100);
            return page.tv_debtMoney.getText().toString().contains("36");
        });
        // edited: the amount typed on the keypad; the server (which has the debt, uploaded) agrees first
        upload();
        Thread.sleep(1200);                             // MyTouchControl times a tap by the wall clock
        Dialog edit = doubleTap(notebook, page, 0);
        AppDriver.click(edit.getWindow().getDecorView(), R.id.dialog_write_btn_showNumberKeypad);
        View keypad = edit.findViewById(R.id.dialog_write_MyNumberKeypad);
        AppDriver.waitFor(() -> keypad.getWidth() > 0);
        key(keypad, 1, 1);
        key(keypad, 3, 1);
        assertTrue(((TextView) edit.findViewById(R.id.dialog_write_tv_money)).getText().toString().contains("50"));
        AppDriver.click(edit.getWindow().getDecorView(), R.id.dialog_write_btn_sure);
        AppDriver.waitFor(() -> count("select id from tb_debt_detail where money=50 and id=" + debtId) == 1);
        assertEquals(50, page.accountList.get(0).getDebtMoney(), 0.001);
        // deleted from the customer's mark on the row, once the server has removed it
        Thread.sleep(1200);                             // MyTouchControl times a tap by the wall clock
        float[] debtor = centre(page, 0, R.id.ad_account_ll_debtor);
        pen(notebook, new float[][]{{debtor[0], debtor[1]}, {debtor[0], debtor[1]}});
        AppDriver.elapse(350);
        android.widget.PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertNotNull(popup);
        AppDriver.reach(popup.getContentView()).performClick();
        AppDriver.idle();
        AppDriver.click(hint("风险提示").getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        // (kept as deleted: status 1, off the page)
        AppDriver.waitFor(() -> count("select id from tb_debt_detail where status=1 and page_id=0 and id=" + debtId) == 1);
        AppDriver.waitFor(() -> "0".equals(column(pageId, 0, "debt_id")));
    }

    /** A debt on a row that has money paid back is not offered for deletion from the customer's mark. */
    @Test
    public void aDebtWithMoneyPaidBackIsNotOfferedForDeletion() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        customerWithAnEarlierDebt("张三", bookId);
        A_WriteViewPager notebook = driver.openBook();
        online();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(0).getId() != 0);
        AppDriver.screenshot(notebook, "write-7-before");
        long debtId = recordDebt(notebook, page, pageId);
        // 10 of it paid back, as a repayment is stored (D_DebtBack.insert), and the page loaded again
        com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtBack back = new com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtBack();
        back.setId(com.dravovia.notepad.utils.sqlite.dao.D_Tool.createId("tb_debt_back"));
        back.setDebtor_id(page.accountList.get(0).getDebtorId());
        back.setDebt_id(debtId);
        back.setPage_id(pageId);
        back.setBack_money(10);
        back.setAll_back_money(10);
        back.setBack_number("HK" + System.currentTimeMillis());
        back.setCreate_time(PublicTools.getDateTime());
        com.dravovia.notepad.utils.sqlite.dao.D_DebtBack.insert(Collections.singletonList(back), 0);
        notebook.refreshPage(pageId);
        AppDriver.waitFor(() -> current(notebook) != null && !current(notebook).accountList.isEmpty()
                && current(notebook).accountList.get(0).getBackMoney() == 10);
        AppDriver.screenshot(notebook, "write-7-paid-back");
        Thread.sleep(1200);                             // MyTouchControl times a tap by the wall clock
        float[] debtor = centre(current(notebook), 0, R.id.ad_account_ll_debtor);
        pen(notebook, new float[][]{{debtor[0], debtor[1]}, {debtor[0], debtor[1]}});
        AppDriver.elapse(350);
        android.widget.PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.popup_label_img_delete).getVisibility());
        AppDriver.reach(popup.getContentView()).performClick();
        AppDriver.idle();
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.dialog_hint_tv_title);
            assertTrue(!dialog.isShowing() || title == null || !"风险提示".contentEquals(title.getText()));
        }
        assertEquals(1, count("select id from tb_debt_detail where status=0 and id=" + debtId));
    }

    /**
     * A remark added while a new debt is written is saved with it, kept when the debt is edited offline,
     * and not given to the next new debt.
     */
    @Test
    public void aRemarkWrittenWithANewDebtIsSavedAndKeptWhenTheDebtIsEdited() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        row(bookId, pageId, 2, 5, 20);
        customerWithAnEarlierDebt("张三", bookId);
        A_WriteViewPager notebook = driver.openBook();
        AppDriver.network(false);                       // offline: the debt stays unarchived, editable
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(0).getId() != 0);
        AppDriver.screenshot(notebook, "write-8-before");   // drawn, as a person sees it before writing
        Dialog debt = doubleTap(notebook, page, 0);
        AppDriver.click(debt.getWindow().getDecorView(), R.id.dialog_write_tv_remarkUpdate);
        Dialog remark = AppDriver.dialogWith(R.id.dialog_debt_add_remark_btn_sure);
        ((TextView) remark.findViewById(R.id.dialog_debt_add_remark_edt_remark)).setText("下周还");
        AppDriver.click(remark.getWindow().getDecorView(), R.id.dialog_debt_add_remark_btn_sure);
        assertEquals("备注: 下周还", ((TextView) debt.findViewById(R.id.dialog_write_tv_remark)).getText().toString());
        pickFirstName(debt);
        AppDriver.click(debt.getWindow().getDecorView(), R.id.dialog_write_btn_sure);
        AppDriver.waitFor(() -> column(pageId, 0, "debt_id") != null && !"0".equals(column(pageId, 0, "debt_id")));
        long debtId = Long.parseLong(column(pageId, 0, "debt_id"));
        assertEquals(1, count("select id from tb_debt_detail where money=36 and remark='下周还' and id=" + debtId));
        // edited offline: a new amount on the keypad; the remark stays
        Thread.sleep(1200);                             // MyTouchControl times a tap by the wall clock
        Dialog edit = doubleTap(notebook, page, 0);
        AppDriver.click(edit.getWindow().getDecorView(), R.id.dialog_write_btn_showNumberKeypad);
        View keypad = edit.findViewById(R.id.dialog_write_MyNumberKeypad);
        AppDriver.waitFor(() -> keypad.getWidth() > 0);
        key(keypad, 1, 1);
        key(keypad, 3, 1);
        AppDriver.click(edit.getWindow().getDecorView(), R.id.dialog_write_btn_sure);
        AppDriver.waitFor(() -> count("select id from tb_debt_detail where money=50 and id=" + debtId) == 1);
        assertEquals(1, count("select id from tb_debt_detail where remark='下周还' and id=" + debtId));
        // a new debt on another row: no remark
        Thread.sleep(1200);                             // MyTouchControl times a tap by the wall clock
        Dialog next = doubleTap(notebook, page, 2);
        assertEquals("", ((TextView) next.findViewById(R.id.dialog_write_tv_remark)).getText().toString());
        pickFirstName(next);
        AppDriver.click(next.getWindow().getDecorView(), R.id.dialog_write_btn_sure);
        AppDriver.waitFor(() -> column(pageId, 2, "debt_id") != null && !"0".equals(column(pageId, 2, "debt_id")));
        assertEquals(0, count("select id from tb_debt_detail where remark='下周还' and id=" + column(pageId, 2, "debt_id")));
    }

    @Test
    public void aRowWithPacksLendsAsManyCratesWhenPacksAndCratesGoTogether() throws Exception {
        login();
        AppState.getUserData().setIsOnPackPledgeSyn(1); // the setting 件框同步
        AppState.saveUserData();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        SqlE_Account packs = account(bookId, pageId, 0, 12, 36);
        packs.setPack_number(3);
        packs.setContent(labels("12-3+36"));
        D_Account.insert(packs);
        SqlE_PledgeInfo crate = new SqlE_PledgeInfo();
        crate.setName("筐");
        crate.setPrice(10);
        crate.setIs_open(1);
        D_PledgeInfo.insert(crate);
        customerWithAnEarlierDebt("张三", bookId);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(0).getId() != 0);
        AppDriver.screenshot(notebook, "write-7-before");
        // writing on the row (00 after its money) saves it; its 3 packs lend 3 crates of the one open type
        float[] money = centre(page, 0, R.id.ad_account_tv_content2);
        pen(notebook, digitZero(money[0] + 40, money[1]));
        pen(notebook, digitZero(money[0] + 80, money[1]));
        AppDriver.elapse(AppState.overTime + 100);
        AppDriver.waitFor(() -> count("select id from tb_pledge where name='筐' and number=3 and price=10 and page_id=" + pageId) == 1);
        AppDriver.waitFor(() -> column(pageId, 0, "pledge_id") != null && !"0".equals(column(pageId, 0, "pledge_id")));
        assertEquals(3, page.accountList.get(0).getPledgeNumber());
        assertEquals(3600, money(pageId, 0), 0.001);
        // a pen tap on the row's crate mark tells its crates
        Thread.sleep(1200);                             // MyTouchControl times a tap by the wall clock
        penTap(notebook, page.presenter.getViewAt(0).findViewById(R.id.ad_account_tv_unitsNumber));
        AppDriver.elapse(400);
        assertEquals("押筐3个30元", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 未收款 on the row's debt, its crate box ticked: a debt of 0 that holds no crate money either
        Thread.sleep(1200);                             // MyTouchControl times a tap by the wall clock
        Dialog debt = doubleTap(notebook, page, 0);
        assertTrue(((android.widget.CheckBox) debt.findViewById(R.id.dialog_write_cb_unitPledge)).isChecked());
        pickFirstName(debt);
        AppDriver.click(debt.getWindow().getDecorView(), R.id.dialog_write_btn_noMoney);
        AppDriver.waitFor(() -> column(pageId, 0, "debt_id") != null && !"0".equals(column(pageId, 0, "debt_id")));
        SqlE_DebtDetail recorded = D_DebtDetail.selectDebt(Long.parseLong(column(pageId, 0, "debt_id")));
        assertEquals(0, recorded.getMoney(), 0.001);
        assertEquals(0, recorded.getPledge_money(), 0.001);
    }

    /** The page's crate button (押框设置, DialogPledgeSetting) sets the book's crate price. */
    @Test
    public void theCrateButtonSetsTheBooksCratePrice() throws Exception {
        login();
        long bookId = book("菜");
        page(bookId, 1);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        Thread.sleep(650);                              // the app's 600 ms double-tap guard, by the wall clock
        AppDriver.click(page.getView(), R.id.f_write_tv_pledgeSetting);
        Dialog price = AppDriver.dialogWith(R.id.dialog_units_input_btn_sure);
        ((TextView) price.findViewById(R.id.dialog_units_input_edt_number)).setText("2.5");
        AppDriver.click(price.getWindow().getDecorView(), R.id.dialog_units_input_btn_sure);
        assertEquals(1, count("select id from tb_book where pledge_name='大框' and pledge_price=2.5 and id=" + bookId));
        assertEquals("大框2.5元", page.tv_pledgeSetting.getText().toString());
    }

    @Test
    public void thePageRemarkShowsTheSmartLabelSwitchesAndAnEmptyPageIsDeleted() throws Exception {
        login();
        long bookId = book("菜");
        long first = page(bookId, 1);
        row(bookId, first, 0, 12, 36);
        E_PageData remarked = new E_PageData();
        remarked.setBook_id(bookId);
        remarked.setPage_number(2);
        remarked.setGoods_address("山东/寿光");
        remarked.setRemark("[{\"name\":\"车牌号\",\"data\":\"鲁G12345\"}]");
        remarked.setRemarkName("");
        long second = D_Page.insert(remarked);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        assertEquals(second, page.getPageData().getId());
        upload();
        Thread.sleep(650);                              // the app's 600 ms double-tap guard, by the wall clock
        // the page name opens the remark: where the goods come from, how they are sold, the remarks
        AppDriver.click(page.getView(), R.id.f_write_tv_pageName);
        android.widget.PopupWindow remark = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(remark.isShowing());
        RecyclerView lines = remark.getContentView().findViewById(R.id.popup_list_recycler);
        AppDriver.waitFor(() -> lines.getChildCount() == 3);
        assertEquals("山东/寿光", ((TextView) lines.getChildAt(0).findViewById(R.id.ad_page_remark_tv_data)).getText().toString());
        assertEquals("鲁G12345", ((TextView) lines.getChildAt(2).findViewById(R.id.ad_page_remark_tv_data)).getText().toString());
        // the smart-label switch is kept at once
        boolean smart = AppState.isLabelSmartSwitch();
        AppDriver.reach(remark.getContentView().findViewById(R.id.page_label_switch)).performClick();
        assertEquals(!smart, AppState.isLabelSmartSwitch());
        // the page holds nothing: deleted on the server, then here; the notebook goes back to page 1
        AppDriver.reach(remark.getContentView().findViewById(R.id.popup_list_img_deletePage)).performClick();
        AppDriver.click(hint("操作提示").getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> count("select id from tb_page where id=" + second) == 0);
        AppDriver.waitFor(() -> current(notebook) != null && current(notebook).getPageData().getId() == first);
        assertEquals("1/1页", notebook.tv_pageNumber.getText().toString());
    }

    @Test
    public void eachEntryOfTheFeatureBarReachesWhatItNames() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        String[][] entries = {
                {"全局设置", A_BookMain.class.getName()},
                {"一键完结", A_PageEnd.class.getName()},
                {"押框管理", A_PledgeManager.class.getName()},
                {"打卡工具", A_CheckIn.class.getName()},
                {"锁定屏幕", U_Lock.class.getName()},
                {"关联账本", A_BookMain.class.getName()},
                {"立即交账", A_WorkManager.class.getName()}};
        for (String[] entry : entries) {
            shadowOf(AppDriver.app()).clearNextStartedActivities();
            feature(page, entry[0]);
            Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
            assertNotNull(entry[0], next);
            assertEquals(entry[0], entry[1], next.getComponent().getClassName());
            if (entry[1].equals(A_PageEnd.class.getName())) {
                assertEquals(pageId, next.getLongExtra("page_id", 0));
            } else if (entry[1].equals(A_BookMain.class.getName())) {
                assertEquals(bookId, next.getLongExtra("book_id", 0));
            }
        }
        // an ended page offers 取消完结 in its place, which opens the settlement too
        D_Page.updateEndPage(pageId, ",profit=0");
        notebook.refreshPage(pageId);
        AppDriver.waitFor(() -> current(notebook) != null && current(notebook) != page && current(notebook).getPageData().getIs_end() == 1);
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        feature(current(notebook), "取消完结");
        assertEquals(A_PageEnd.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGoodsSearchPadAsksTheUnlicensedHandwritingSdkAndGoesOnWithoutIt() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        for (String name : new String[]{"白菜", "萝卜"}) {
            SqlE_Stock stock = new SqlE_Stock();
            stock.setName(name);
            stock.setBook_id(bookId);
            stock.setPage_id(pageId);
            stock.setItem_index(0);
            D_Stock.insert(stock);
        }
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.stockList.size() == 2);
        // the search icon opens the handwriting search over the label list
        AppDriver.click(page.getView(), R.id.f_write_search);
        android.widget.PopupWindow search = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(search.isShowing());
        View pad = search.getContentView().findViewById(R.id.dialog_write_paintView);
        AppDriver.screenshot(search.getContentView(), "write-8-search");
        // a word written on its pad: the SDK's licence is refused, nothing is read, the labels stay
        long down = android.os.SystemClock.uptimeMillis();
        float[][] stroke = line(40, 40, 120, 90);
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(stylus(down, down + 8L * i, action, stroke[i][0], stroke[i][1], MotionEvent.TOOL_TYPE_STYLUS));
        }
        AppDriver.elapse(AppState.dialogOverTime + 100);
        RecyclerView candidates = search.getContentView().findViewById(R.id.dialog_write_recycler_discern);
        assertEquals(0, candidates.getAdapter().getItemCount());
        assertEquals(2, page.stockList.size());
        assertTrue(search.isShowing());
        // 全部商品 closes it
        AppDriver.reach(search.getContentView().findViewById(R.id.dialog_write_btn_all)).performClick();
        AppDriver.idle();
        assertTrue(!search.isShowing());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void rowsAreParsedAndNewDigitsMergedWhereThePenIs() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(0).getId() != 0);
        AccountPageHelper rows = page.presenter;
        E_Account blank = page.accountList.get(2);
        // weight before the 一 line, money after it; a second line takes its figure off the money
        E_TemporaryData plain = rows.resolveTemporaryData(parsed("12-36"), false, blank);
        assertEquals("12", plain.getWeight());
        assertEquals("36", plain.getMoney());
        assertEquals("50—8", rows.parseTextData(parsed("5-50-8"), false, blank).getMoney());
        assertEquals("42", rows.parseTextData(parsed("5-50-8"), true, blank).getMoney());
        // a "x" (label 14) before the line: weight times price, when the writing is over
        List<LabelState> times = parsed("3");
        LabelState x = new LabelState();
        x.setLabel(14);
        times.add(x);
        times.addAll(parsed("5"));
        E_TemporaryData product = rows.resolveTemporaryData(times, true, blank);
        assertEquals("3", product.getWeight());
        assertEquals("15", product.getMoney());
        // new digits go where the pen is: left of the weight before it, between line and money at the
        // money's front, right of the money after it
        E_Account row0 = page.accountList.get(0);
        float weight = centre(page, 0, R.id.ad_account_tv_content)[0];
        float line = centre(page, 0, R.id.ad_account_view_content_line)[0];
        float money = centre(page, 0, R.id.ad_account_tv_content2)[0];
        assertEquals("012", rows.mergeRecognizedItems(parsed("0"), row0, true, DrawEventStatus.Init, weight - 20).getWeight());
        assertEquals("036", rows.mergeRecognizedItems(parsed("0"), row0, true, DrawEventStatus.Init, (line + money) / 2 + 1).getMoney());
        assertEquals("360", rows.mergeRecognizedItems(parsed("0"), row0, true, DrawEventStatus.Init, money + 30).getMoney());
        // an amount over 9999999 is refused: the row is marked badly written and not saved
        row0.setWriteData(rows.mergeRecognizedItems(parsed("000000"), row0, true, DrawEventStatus.Init, money + 30));
        rows.applyWriteContent(page.accountList, 0, true, DrawEventStatus.Init, page.stockList);
        assertEquals(0, row0.getIsFormatCorrect());
        AppDriver.idle();
        assertEquals(36, money(pageId, 0), 0.001);
    }

    /** A row's labels are made from its numbers however Java writes them: a tiny weight, a computed money. */
    @Test
    public void aRowsLabelsAreMadeFromATinyWeightAndAComputedMoney() {
        E_Account row = new E_Account();
        row.setWeight(0.0005);                          // "5.0E-4"
        row.setMoney(3.3 * 3);                          // "9.899999999999999"
        List<LabelState> labels = new Gson().fromJson(com.dravovia.notepad.ext.OcrResultExtKt.generateOcr(row),
                new com.google.gson.reflect.TypeToken<List<LabelState>>() {
                }.getType());
        StringBuilder shown = new StringBuilder();
        for (LabelState label : labels) {
            shown.append(label.getLabel() == 15 ? "." : label.getLabel() == 11 ? "-" : String.valueOf(label.getLabel()));
        }
        assertEquals("0.0005-9.899999999999999", shown.toString());
    }

    @Test
    public void undoTakesBackTheLastChangeAndRedoDoesItAgainTenStepsDeep() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(0).getId() != 0);
        AccountEditHistory history = page.revocationHelper;
        // an erased money, as the eraser saves it (the snapshot first)
        page.presenter.onItemTagClicked(0, ViewTagType.MoneyNumber, 0, 0);
        AppDriver.waitFor(() -> money(pageId, 0) == 0);
        assertEquals(1, history.getUndoCount());
        history.undo(page.accountList, page.contentAdapter, page.presenter);
        AppDriver.waitFor(() -> money(pageId, 0) == 36);
        assertEquals(0, history.getUndoCount());
        assertEquals(1, history.getRedoCount());
        history.redo(page.accountList, page.contentAdapter, page.presenter);
        AppDriver.waitFor(() -> money(pageId, 0) == 0);
        assertEquals(0, history.getRedoCount());
        // nothing to redo: nothing happens; and no more than 10 steps are kept (snapshots 200 ms apart)
        history.redo(page.accountList, page.contentAdapter, page.presenter);
        for (int i = 0; i < 12; i++) {
            Thread.sleep(210);
            page.presenter.saveHistoryItem(0);
        }
        assertEquals(10, history.getUndoCount());
    }

    @Test
    public void aGroupSumsItsRowsAndRowsOfAnotherShiftAreNotGrouped() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId, 1);
        row(bookId, pageId, 0, 12, 36);
        row(bookId, pageId, 2, 5, 20);
        SqlE_Account other = account(bookId, pageId, 4, 7, 14);
        D_Account.insert(other);
        MyApplication.getDb().execSQL("update tb_account set work_id=? where item_index=4", new Object[]{AppState.getUserData().getUserWorker().getWorkId() + 1});
        A_WriteViewPager notebook = driver.openBook();
        F_Write page = current(notebook);
        AppDriver.waitFor(() -> page.accountList.get(4).getId() != 0);
        View first = page.presenter.getViewAt(0);
        float x = centre(page, 0, R.id.ad_account_tv_content)[0];
        float h = first.getHeight();
        // rows 0 and 2 (the left column's first two lines): one group, each carrying the group's money
        page.presenter.groupItemsByDrag(x, h / 2, 0, h * 1.5f);
        assertEquals("2:1", page.accountList.get(0).getGroupType());
        assertEquals("2:2", page.accountList.get(2).getGroupType());
        assertEquals(56, page.accountList.get(2).getGroupMoney(), 0.001);
        assertEquals(56, PublicTools.getGroupIndex(page.accountList, 0, 0).getGroupMoney(), 0.001);
        // rows 2 and 4, where 4 was written in another shift: refused, nothing changes
        page.presenter.groupItemsByDrag(x, h * 1.5f, 0, h * 2.5f);
        assertTrue(PublicTools.isNull(page.accountList.get(4).getGroupType()));
        assertEquals("2:2", page.accountList.get(2).getGroupType());
    }

    /** Labels as the recogniser gives them for text: digits, "-" the 一 line (label 11). */
    private static List<LabelState> parsed(String text) {
        return new Gson().fromJson(labels(text), new com.google.gson.reflect.TypeToken<List<LabelState>>() {
        }.getType());
    }

    // ---- the app's own steps ----

    /** The feature bar's 功能 opened by a touch, then the entry with this title tapped in its panel. */
    private static void feature(F_Write page, String title) throws Exception {
        AppDriver.elapse(300);
        View more = page.settingRecycler.findViewById(R.id.item_feature_collect_view);
        assertNotNull(more);
        tap(more, 5, 5);
        AppDriver.waitFor(() -> page.popRecycler.getChildCount() > 0);
        for (int i = 0; i < page.popRecycler.getChildCount(); i++) {
            View item = page.popRecycler.getChildAt(i);
            TextView name = item.findViewById(R.id.item_feature_pop_tv);
            boolean payNow = name == null && "立即交账".equals(title);
            if (payNow || name != null && title.contentEquals(name.getText())) {
                assertTrue(AppDriver.reach(item).performClick());
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no feature " + title);
    }

    /** The debt dialog opened on row 0 by a double tap, the first recent customer picked, confirmed. */
    private static long recordDebt(A_WriteViewPager notebook, F_Write page, long pageId) throws Exception {
        Dialog debt = doubleTap(notebook, page, 0);
        assertTrue(((TextView) debt.findViewById(R.id.dialog_write_tv_money)).getText().toString().contains("36"));
        pickFirstName(debt);
        AppDriver.click(debt.getWindow().getDecorView(), R.id.dialog_write_btn_sure);
        AppDriver.waitFor(() -> count("select id from tb_debt_detail where money=36 and page_id=" + pageId) == 1);
        AppDriver.waitFor(() -> column(pageId, 0, "debt_id") != null && !"0".equals(column(pageId, 0, "debt_id")));
        return Long.parseLong(column(pageId, 0, "debt_id"));
    }

    /** Two pen taps on row index; MyTouchControl reads them as a double tap and the page opens the debt dialog. */
    private static Dialog doubleTap(A_WriteViewPager notebook, F_Write page, int index) {
        float[] at = centre(page, index, R.id.ad_account_tv_content);
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            notebook.dispatchTouchEvent(stylus(down, down + 60L * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, at[0], at[1], MotionEvent.TOOL_TYPE_STYLUS));
        }
        AppDriver.elapse(350);
        return AppDriver.dialogWith(R.id.dialog_write_btn_sure);
    }

    /** A finger on a name of the dialog's recent-customer strip (drawn first, as the screen draws it). */
    private static void pickFirstName(Dialog dialog) throws Exception {
        View names = dialog.findViewById(R.id.dialog_write_rg_likeName);
        AppDriver.elapse(300);
        AppDriver.screenshot(dialog.getWindow().getDecorView(), "write-6-debt-dialog");
        tap(names, 30, names.getHeight() / 2f);
    }

    /** A finger tap at (x, y) of a view. */
    private static void tap(View view, float x, float y) {
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(stylus(down, down, MotionEvent.ACTION_DOWN, x, y, MotionEvent.TOOL_TYPE_FINGER));
        view.dispatchTouchEvent(stylus(down, down + 50, MotionEvent.ACTION_UP, x, y, MotionEvent.TOOL_TYPE_FINGER));
        AppDriver.idle();
    }

    /** The key at row, column (from 0) of a four-by-four keypad. */
    private static void key(View keypad, int row, int col) {
        tap(keypad, keypad.getWidth() / 4f * (col + 0.5f), keypad.getHeight() / 4f * (row + 0.5f));
    }

    /**
     * Online as the app counts it (AppState.networkConnect: MQTT connected): the S_Mqtt that the start asked for,
     * run as Android runs it, with the app's task in front (MqttCallbackBus drops the connection otherwise).
     */
    private void online() {
        Intent start = shadowOf(AppDriver.app()).getNextStartedService();
        assertNotNull(start);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(AppDriver.app(), A_BookMain.class);
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        mqtt = Robolectric.buildService(S_Mqtt.class, start).create();
        AppDriver.waitFor(() -> AppState.networkConnect);
    }

    /** The app's own upload of what changed (DataUpload), waited for. */
    private static void upload() {
        boolean[] done = new boolean[1];
        com.dravovia.notepad.utils.DataUpload.atOnceUpload(ok -> done[0] = true);
        AppDriver.waitFor(() -> done[0]);
    }

    /** A customer who owes 10 from before (not on a page): the debt dialog offers the recent customers. */
    private static void customerWithAnEarlierDebt(String name, long bookId) {
        SqlE_Debtor debtor = new SqlE_Debtor();
        debtor.setName(name);
        debtor.setSex(1);
        long[] id = new long[1];
        D_Debtor.insert(debtor, new BaseObserver<Long>() {
            @Override
            public void onNext(Long debtorId) {
                id[0] = debtorId;
            }
        });
        AppDriver.waitFor(() -> id[0] != 0);
        SqlE_DebtDetail earlier = new SqlE_DebtDetail();
        earlier.setDebtor_id(id[0]);
        earlier.setBook_id(bookId);
        earlier.setMoney(10.0);
        earlier.setCreate_time("2024-01-01 08:00:00");
        D_DebtDetail.insert(earlier, 0, new BaseObserver<Long>());
        AppDriver.waitFor(() -> count("select id from tb_debt_detail where debtor_id=" + id[0]) == 1);
    }

    /** The showing MyDialogHint with this title (an online start may put the app's update prompt on top). */
    private static Dialog hint(String title) {
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(R.id.dialog_hint_tv_title);
            if (dialog.isShowing() && view != null && title.contentEquals(view.getText())) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog " + title);
    }

    private static boolean dialogShown(int id) {
        try {
            return AppDriver.dialogWith(id) != null;
        } catch (AssertionError none) {
            return false;
        }
    }

    private static String column(long pageId, int index, String name) {
        try (Cursor c = MyApplication.getDb().rawQuery("select " + name + " from tb_account where page_id=? and item_index=?",
                new String[]{String.valueOf(pageId), String.valueOf(index)})) {
            return c.moveToNext() ? c.getString(0) : null;
        }
    }

    /** The window point at the middle of a view of row index. */
    private static float[] centre(F_Write page, int index, int id) {
        View view = page.presenter.getViewAt(index).findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static String text(F_Write page, int index, int id) {
        return ((TextView) page.presenter.getViewAt(index).findViewById(id)).getText().toString();
    }

    private static float[][] line(float x1, float y1, float x2, float y2) {
        float[][] points = new float[9][];
        for (int i = 0; i <= 8; i++) {
            points[i] = new float[]{x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8};
        }
        return points;
    }

    /** A scribble back and forth over (cx, cy), 50 x 24 px. */
    private static float[][] zigzag(float cx, float cy) {
        float[][] points = new float[13][];
        for (int i = 0; i <= 12; i++) {
            points[i] = new float[]{cx + (i % 2 == 0 ? -25 : 25), cy - 12 + 2 * i};
        }
        return points;
    }

    /** A finger dragged across the page, from x1 to x2 at mid height. */
    private static void swipe(A_WriteViewPager notebook, float x1, float x2) {
        int[] at = new int[2];
        notebook.contentLayout.getLocationInWindow(at);
        float y = at[1] + notebook.contentLayout.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        int steps = 10;
        for (int i = 0; i <= steps; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            notebook.dispatchTouchEvent(stylus(down, down + 16L * i, action, at[0] + x1 + (x2 - x1) * i / steps, y, MotionEvent.TOOL_TYPE_FINGER));
        }
        AppDriver.idle();
        AppDriver.elapse(700);
    }

    private static int inPublic(long pageId) {
        try (Cursor c = MyApplication.getDb().rawQuery("select is_in_public from tb_page where id=?", new String[]{String.valueOf(pageId)})) {
            return c.moveToNext() ? c.getInt(0) : -1;
        }
    }

    /** A pen's stroke: down, moves and up with the stylus tool, in window coordinates, as the screen gives it. */
    private static void pen(android.app.Activity activity, float[][] points) {
        pen(activity, MotionEvent.TOOL_TYPE_STYLUS, points);
    }

    /** A pen tap on the middle of a view. */
    private static void penTap(android.app.Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        pen(activity, new float[][]{{x, y}, {x, y}});
    }

    private static void pen(android.app.Activity activity, int tool, float[][] points) {
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.dispatchTouchEvent(stylus(down, down + 8L * i, action, points[i][0], points[i][1], tool));
        }
        AppDriver.idle();
    }

    private static MotionEvent stylus(long down, long time, int action, float x, float y, int tool) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = 0;
        properties.toolType = tool;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        coords.pressure = 0.8f;
        coords.size = 1;
        return MotionEvent.obtain(down, time, action, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0,
                tool == MotionEvent.TOOL_TYPE_FINGER ? InputDevice.SOURCE_TOUCHSCREEN : InputDevice.SOURCE_STYLUS, 0);
    }

    /** The outline of a 0 about 24 x 36 px round (cx, cy). */
    private static float[][] digitZero(float cx, float cy) {
        float[][] points = new float[17][];
        for (int i = 0; i <= 16; i++) {
            double a = -Math.PI / 2 + 2 * Math.PI * i / 16;
            points[i] = new float[]{cx + (float) (12 * Math.cos(a)), cy + (float) (18 * Math.sin(a))};
        }
        return points;
    }

    private static double money(long pageId, int index) {
        try (Cursor c = MyApplication.getDb().rawQuery("select money from tb_account where page_id=? and item_index=?",
                new String[]{String.valueOf(pageId), String.valueOf(index)})) {
            return c.moveToNext() ? c.getDouble(0) : -1;
        }
    }

    /** Logs in through A_Login (which binds the device and gives its table id), as DebtsTest does. */
    private static void login() throws InterruptedException {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        A_Login login = Robolectric.buildActivity(A_Login.class).setup().get();
        AppDriver.reach(login.findViewById(R.id.checkbtn)).performClick();
        AppDriver.waitFor(login::isFinishing);
        // a staff shift: without one, each row's save asks for the shift login from its worker thread
        A_WorkLogin shift = Robolectric.buildActivity(A_WorkLogin.class).setup().get();
        Thread.sleep(650);                              // the app's 600 ms double-tap guard, by the wall clock
        AppDriver.click(shift, R.id.a_work_login_tv_newWork);
        AppDriver.waitFor(shift::isFinishing);
        shadowOf(AppDriver.app()).clearNextStartedActivities();
    }

    /** From the launcher to the book grid, then the book's tile, as a person opens it. */
    private static long page(long bookId, int number) throws Exception {
        E_PageData page = new E_PageData();
        page.setBook_id(bookId);
        page.setPage_number(number);
        page.setRemark("[]");
        page.setGoods_address("");
        page.setRemarkName("");
        return D_Page.insert(page);
    }

    /**
     * Row content as the app stores it: the recognised labels as JSON, "-" standing for the 一 line (label 11),
     * "+" before a digit marking it a pack count (type 3).
     */
    private static String labels(String text) {
        List<LabelState> labels = new ArrayList<>();
        boolean pack = false;
        for (char c : text.toCharArray()) {
            if (c == '+') {
                pack = true;
                continue;
            }
            LabelState label = new LabelState();
            label.setLabel(c == '-' ? 11 : c - '0');
            label.setType(pack ? 3 : 0);
            pack = false;
            labels.add(label);
        }
        return new Gson().toJson(labels);
    }

    private static void row(long bookId, long pageId, int index, double weight, double money) throws Exception {
        D_Account.insert(account(bookId, pageId, index, weight, money));
    }

    /** A row as the page saves it: numbers, their labels, well formed. */
    private static SqlE_Account account(long bookId, long pageId, int index, double weight, double money) {
        SqlE_Account row = new SqlE_Account();
        row.setBook_id(bookId);
        row.setPage_id(pageId);
        row.setItem_index(index);
        row.setWeight(weight);
        row.setMoney(money);
        row.setIs_format_correct(1);
        row.setContent(labels(PublicTools.formatDoubleAsLength(weight) + "-" + PublicTools.formatDoubleAsLength(money)));
        row.setCreate_time("2024-01-01 08:00:00");
        return row;
    }
}
