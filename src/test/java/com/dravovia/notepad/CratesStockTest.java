package com.dravovia.notepad;

import static com.dravovia.notepad.AppDriver.book;
import static com.dravovia.notepad.AppDriver.count;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_Debtor;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.activity.A_PledgeManager;
import com.dravovia.notepad.activity.A_StockControl;
import com.dravovia.notepad.activity.A_StockPay;
import com.dravovia.notepad.activity.A_WorkLogin;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_StockDetail;
import com.dravovia.notepad.entity.pledge.E_Pledge;
import com.dravovia.notepad.entity.pledge.E_PledgeBackCount;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.entity.pledge.E_PledgeUser;
import com.dravovia.notepad.fragment.show.F_BookManager;
import com.dravovia.notepad.fragment.show.F_DebtManager;
import com.dravovia.notepad.fragment.write.F_Stock;
import com.dravovia.notepad.fragment.write4.F_Write;
import com.dravovia.notepad.service.S_Mqtt;
import com.dravovia.notepad.utils.mqtt.MqttManager;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PledgeCount;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.view.DialogBookNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import stubs.server.LocalServers;
import unnamed.AppState;

/**
 * Crates lent to customers and taken back (A_PledgeManager from A_Debtor) and a stock book's stock
 * control (A_StockControl from the book's tile, DialogStockCount and DialogStockName from the purchase sheet).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CratesStockTest {
    private final AppDriver driver = new AppDriver();
    private ServiceController<S_Mqtt> mqtt;

    @Before
    public void servers() throws Exception {
        LocalServers.start();
        AppState.networkConnect = false;                    // offline until MQTT connects, as in a new process
    }

    @After
    public void finish() {
        driver.finish();
        if (mqtt != null) mqtt.destroy();
        MqttManager.release();
        LocalServers.stop();
    }

    // ------------------------------------------------------------------ crates

    /** From a customer's page the crates page opens; crates of a new type are lent to the customer, paid by WeChat. */
    @Test
    public void cratesAreLentToTheCustomerOfTheDebtPage() throws Exception {
        F_DebtManager tab = debtTab(start(false));
        addDebt(tab, "张三", "120");
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        Dialog lend = lendDialog(crates);
        assertEquals("补录押框", text(lend, R.id.dialog_units_input_tv_title));
        type(lend, R.id.dialog_units_input_edt_debtorName, "张三");
        Dialog select = crateSelect(lend);
        defineCrate(select, "大框", "5", "2", "100");
        pickCrate(select, "大框");
        assertEquals("大框 (5元/个,皮重2斤)", text(lend, R.id.dialog_units_input_tv_name));
        type(lend, R.id.dialog_units_input_edt_number, "10");
        assertEquals("合计:50元", text(lend, R.id.dialog_units_input_tv_allMoney));
        ((android.widget.RadioButton) lend.findViewById(R.id.include_pay_way_rb_wechat)).setChecked(true);
        AppDriver.click(lend.getWindow().getDecorView(), R.id.dialog_units_input_btn_sure);

        long id = D_Debtor.getId("张三");
        assertEquals(1, count("select id from tb_pledge where name='大框' and number=10 and price=5 and pay_source=1 and debtor_id=" + id));
        AppDriver.waitFor(() -> "张三".contentEquals(crates.tv_userName.getText()) && rows(crates).size() == 1);
        assertEquals(10, rows(crates).get(0).getNumber());
        assertEquals("差框: 10个/50元", owedText(crates, "张三"));
    }

    /** A search for a name no customer has, with a customer shown, leaves the list empty and shows all crates owed. */
    @Test
    public void aSearchThatFindsNoCustomerShowsAllCratesOwed() throws Exception {
        F_DebtManager tab = debtTab(start(false));
        addDebt(tab, "张三", "120");
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        AppDriver.click(crates, R.id.a_pledge_manager_cl_temporary);
        lend(crates, "", "大框", 3, true);                            // the temporary customer owes crates too
        lend(crates, "张三", "大框", 10, false);
        AppDriver.waitFor(() -> rowNamed(crates.recycler_user, R.id.ad_debtor_tv_name, "张三") != null);
        AppDriver.reach(rowNamed(crates.recycler_user, R.id.ad_debtor_tv_name, "张三")).performClick();
        AppDriver.waitFor(() -> "张三".contentEquals(crates.tv_userName.getText()));
        crates.edt_findName.setText("李");
        AppDriver.waitFor(() -> names(crates).isEmpty() && "全部差框".contentEquals(crates.tv_userName.getText()));
    }

    /** Who owes crates: each customer, the temporary customer (no name) and all of them against the crates owned. */
    @Test
    public void whoOwesCratesByCustomerTemporaryCustomerAndAll() throws Exception {
        F_DebtManager tab = debtTab(start(false));
        addDebt(tab, "张三", "120");
        addDebt(tab, "王五", "30");
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        lend(crates, "张三", "大框", 10, true);
        lend(crates, "李四", "大框", 4, false);       // a new name: the new customer's dialog first
        AppDriver.click(crates, R.id.a_pledge_manager_cl_temporary);
        assertEquals("临时客户", crates.tv_userName.getText().toString());
        lend(crates, "", "大框", 3, false);

        AppDriver.waitFor(() -> "差框: 3个/15元".contentEquals(crates.tv_temporaryNumber.getText()));
        AppDriver.screenshot(crates, "crates-1-temporary");
        AppDriver.waitFor(() -> names(crates).equals(java.util.Arrays.asList("李四", "张三")));   // by pinyin, 王五 owes none
        assertEquals("差框: 4个/20元", owedText(crates, "李四"));
        crates.cb_all_user.setChecked(true);
        AppDriver.waitFor(() -> names(crates).equals(java.util.Arrays.asList("李四", "王五", "张三")));
        assertEquals("差框: 0个/0元", owedText(crates, "王五"));

        AppDriver.reach(crates.cb_allLog).performClick();               // 全部
        AppDriver.idle();
        AppDriver.waitFor(() -> "17".contentEquals(crates.tv_pledgeInfoOut.getText()));
        assertEquals("100", crates.tv_pledgeInfoAllNumber.getText().toString());
        assertEquals("83", crates.tv_pledgeInfoResidual.getText().toString());
        assertEquals("全部差框", crates.tv_userName.getText().toString());
    }

    /** In the all view (全部) a name typed in its search box counts only the crates of the customers whose name holds it. */
    @Test
    public void theAllViewsSearchCountsTheCratesOfTheCustomersFound() throws Exception {
        F_DebtManager tab = debtTab(start(false));
        addDebt(tab, "张三", "120");
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        lend(crates, "张三", "大框", 10, true);
        lend(crates, "李四", "大框", 4, false);
        AppDriver.reach(crates.cb_allLog).performClick();               // 全部
        AppDriver.idle();
        AppDriver.waitFor(() -> "押框14个,共70元,交框0个,共0元".equals(logTotal(crates)));
        ((EditText) AppDriver.reach(crates.edt_findName2)).setText("李");
        AppDriver.waitFor(() -> "押框4个,共20元,交框0个,共0元".equals(logTotal(crates)));
        assertEquals("押框4个,共20元,交框0个,共0元", logTotal(crates));
    }

    /** Crates come back from the oldest lending on; without a deduction the debt stays; a type's 差框 lends more of it. */
    @Test
    public void cratesComeBackOldestLendingFirst() throws Exception {
        F_DebtManager tab = debtTab(start(false));
        addDebt(tab, "张三", "120");
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        lend(crates, "张三", "大框", 5, true);
        sleep(1100);                                   // a later lending, by the second
        lend(crates, "张三", "大框", 4, false);
        long first = number("select min(id) from tb_pledge"), second = number("select max(id) from tb_pledge");

        typeReturn(crates, "大框", 7);
        assertEquals("7 个 35 元", crates.tb_inputMoney.getText().toString().replaceAll("\\s+", " ").trim());
        Dialog back = returnDialog(crates);
        assertEquals("35", text(back, R.id.dialog_pledge_back_tv_money));
        assertFalse(((CheckBox) back.findViewById(R.id.dialog_pledge_back_cb_minusDebt)).isChecked());
        sure(back, R.id.dialog_pledge_back_btn_sure);
        AppDriver.waitFor(() -> count("select id from tb_pledge_back") == 2);
        assertEquals(5, number("select back_number from tb_pledge where id=" + first));
        assertEquals(2, number("select back_number from tb_pledge where id=" + second));
        assertEquals(7, number("select sum(number) from tb_pledge_back where debtor_id=" + D_Debtor.getId("张三")));
        assertEquals(120, number("select sum(money) from tb_debt_detail"));
        AppDriver.waitFor(() -> rows(crates).size() == 1 && rows(crates).get(0).getBackNumber() == 7);
        assertEquals("差框: 2个/10元", owedText(crates, "张三"));
        assertEquals("2", rowText(crates, "大框", R.id.ad_pledge_count_detail_tv_number));

        View owed = rowNamed(crates.recycler_countDetail, R.id.ad_pledge_count_detail_tv_name, "大框").findViewById(R.id.ad_pledge_item_container);
        AppDriver.reach(owed).performClick();                     // 点击【差框】可快速录框
        AppDriver.idle();
        assertTrue(text(AppDriver.dialogWith(R.id.dialog_units_input_btn_sure), R.id.dialog_units_input_tv_name).startsWith("大框 (5元/个"));
    }

    /**
     * Counts: out, back and owed per crate type. Returning more of one type than was lent records the rest
     * unlinked; another type returned in the same go does not count towards it.
     */
    @Test
    public void aReturnOfTwoTypesCountsEachTypeOnItsOwn() throws Exception {
        F_DebtManager tab = debtTab(start(false));
        addDebt(tab, "张三", "120");
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        lend(crates, "张三", "大框", 5, true);
        lend(crates, "张三", "小框", 3, true);
        AppDriver.waitFor(() -> rows(crates).size() == 2);

        typeReturn(crates, "大框", 2);
        typeReturn(crates, "小框", 4);
        sure(returnDialog(crates), R.id.dialog_pledge_back_btn_sure);
        AppDriver.waitFor(() -> count("select id from tb_pledge_back") == 3);
        assertEquals(2, number("select sum(number) from tb_pledge_back where name='大框'"));
        assertEquals(4, number("select sum(number) from tb_pledge_back where name='小框'"));
        assertEquals(1, number("select sum(number) from tb_pledge_back where name='小框' and (pledge_id is null or pledge_id=0)"));
        assertEquals(3, number("select back_number from tb_pledge where name='小框'"));

        AppDriver.waitFor(() -> "3".equals(rowText(crates, "大框", R.id.ad_pledge_count_detail_tv_number))
                && "-1".equals(rowText(crates, "小框", R.id.ad_pledge_count_detail_tv_number)));
        List<String> titles = countTitles(crates);             // owed, then back, with their money
        assertEquals("押框(个) 2 小计:12元", titles.get(0));
        assertEquals("收框(个) 6 小计:22元", titles.get(1));
    }

    /** Scrolling the crate rows to their end keeps the returns typed in them (the rows come all at once). */
    @Test
    public void scrollingTheCrateRowsToTheirEndKeepsTheReturnsTyped() throws Exception {
        F_DebtManager tab = debtTab(start(false));
        addDebt(tab, "张三", "120");
        for (int i = 1; i <= 20; i++) {                                 // more crate types than a screenful
            E_Pledge pledge = new E_Pledge();
            pledge.setName("框" + i);
            pledge.setNumber(2);
            pledge.setPrice(i);
            pledge.setDebtorId(D_Debtor.getId("张三"));
            D_Pledge.insert(pledge);
        }
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        AppDriver.waitFor(() -> rows(crates).size() == 20);
        String crate = rows(crates).get(0).getName();
        typeReturn(crates, crate, 1);
        crates.recycler_countDetail.scrollBy(0, 100000);
        AppDriver.idle();
        assertFalse(crates.recycler_countDetail.canScrollVertically(1));
        AppDriver.idle();
        assertTrue(typed(crates, crate, 1));
    }

    /** With the server online the crates' value is taken off the customer's debt there and here. */
    @Test
    public void aReturnTakesTheCratesValueOffTheDebt() throws Exception {
        F_DebtManager tab = debtTab(start(true));
        addDebt(tab, "张三", "120");
        long id = D_Debtor.getId("张三");
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        lend(crates, "张三", "大框", 10, true);
        typeReturn(crates, "大框", 4);
        Dialog back = returnDialog(crates);
        AppDriver.waitFor(() -> "20".contentEquals(((TextView) back.findViewById(R.id.dialog_pledge_back_tv_canMinusMoney)).getText()));
        AppDriver.reach(back.findViewById(R.id.dialog_pledge_back_cb_minusDebt)).performClick();
        AppDriver.idle();
        assertEquals("收框后赊欠:100元", text(back, R.id.dialog_pledge_back_tv_allDebtMoney));
        assertEquals("0", text(back, R.id.dialog_pledge_back_tv_needBackMoney));
        sure(back, R.id.dialog_pledge_back_btn_sure);
        Dialog confirm = hint("提示");
        assertEquals("是否抵扣20元欠款，收框后自动还款？", text(confirm, R.id.dialog_hint_tv_msg));
        AppDriver.click(confirm.getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
        AppDriver.waitFor(() -> count("select id from tb_pledge_back where debt_deduction_money=20") == 1);
        assertEquals(20, number("select sum(back_money) from tb_debt_back where debtor_id=" + id));
        assertEquals(1, serverBacks(id));
        AppDriver.waitFor(() -> !back.isShowing());
        assertEquals("还款成功", ShadowToast.getTextOfLatestToast());
    }

    /** Offline, the deduction is refused and nothing is written. */
    @Test
    public void offlineTheDeductionIsRefused() throws Exception {
        F_DebtManager tab = debtTab(start(false));
        addDebt(tab, "张三", "120");
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        lend(crates, "张三", "大框", 10, true);
        typeReturn(crates, "大框", 4);
        Dialog back = returnDialog(crates);
        AppDriver.waitFor(() -> "20".contentEquals(((TextView) back.findViewById(R.id.dialog_pledge_back_tv_canMinusMoney)).getText()));
        AppDriver.reach(back.findViewById(R.id.dialog_pledge_back_cb_minusDebt)).performClick();
        AppDriver.idle();
        assertFalse(((CheckBox) back.findViewById(R.id.dialog_pledge_back_cb_minusDebt)).isChecked());
        assertEquals("离线状态无法抵扣欠款", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("select id from tb_pledge_back"));
    }

    /** Crate types are defined once per name and switched off; a type switched off is no longer offered. */
    @Test
    public void crateTypesAreDefinedAndSwitchedOff() throws Exception {
        F_DebtManager tab = debtTab(start(false));
        addDebt(tab, "张三", "120");
        for (int i = 1; i <= 8; i++) {                                  // a screenful of crate types
            SqlE_PledgeInfo type = new SqlE_PledgeInfo();
            type.setName("框" + i);
            type.setPrice(i);
            D_PledgeInfo.insert(type);
        }
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        Dialog select = crateSelect(lendDialog(crates));
        defineCrate(select, "大框", "5", "2", "100");
        defineCrate(select, "小框", "3", "1", "50");
        Dialog again = createDialog(select);
        type(again, R.id.dialog_pledge_create_edt_name, "小框");
        type(again, R.id.dialog_pledge_create_edt_price, "4");
        AppDriver.click(again.getWindow().getDecorView(), R.id.dialog_pledge_create_btn_sure);
        assertEquals("该框名重复,无法创建!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("select id from tb_pledge_info where name='小框'"));
        again.dismiss();

        AppDriver.click(select.getWindow().getDecorView(), R.id.dialog_pledge_select_tv_setting);
        Dialog settings = AppDriver.dialogWith(R.id.dialog_pledge_setting2_recycler);
        View small = rowNamed(settings.findViewById(R.id.dialog_pledge_setting2_recycler), R.id.ad_pledge_setting2_cb_name, "小框");
        CheckBox open = small.findViewById(R.id.ad_pledge_setting2_cb_open);
        assertTrue(open.isChecked());
        AppDriver.reach(open).performClick();
        assertEquals(0, number("select is_open from tb_pledge_info where name='小框'"));
        AppDriver.click(settings.getWindow().getDecorView(), R.id.dialog_pledge_setting2_btn_sure);
        RecyclerView offered = select.findViewById(R.id.dialog_pledge_select_recycler);
        AppDriver.waitFor(() -> offered.getAdapter().getItemCount() == 9);
        assertNotNull(rowNamed(offered, R.id.ad_pledge_setting2_cb_name, "大框"));
    }

    /** The crates counted for the customers whose name holds the text asked for (D_PledgeCount). */
    @Test
    public void theCratesOfTheCustomersFoundByNameAreCounted() throws Exception {
        login();
        owingCrates(2);
        E_PledgeBackCount[] counted = new E_PledgeBackCount[1];
        new D_PledgeCount("2号", -1, 0, new BaseObserver<E_PledgeBackCount>() {
            @Override
            public void onNext(E_PledgeBackCount value) {
                counted[0] = value;
            }
        });
        AppDriver.waitFor(() -> counted[0] != null);
        assertEquals(1, counted[0].getNumber());
        assertEquals(5, counted[0].getMoney(), 0);
    }

    /**
     * Statistics and the log: the log tab's summary header shows the customer's crates out and back; the
     * count tiles open DialogPledgeLog with the lendings only; the log tab edits a type's tare and stock; today's
     * count opens today's log.
     */
    @Test
    public void theLogShowsItsSummaryAndTheCountsOpenTheLog() throws Exception {
        F_DebtManager tab = debtTab(start(false));
        addDebt(tab, "张三", "120");
        A_PledgeManager crates = crates(openCustomer(tab, "张三"));
        lend(crates, "张三", "大框", 10, true);
        owingCrates(15);                               // a screenful of customers, listed with the next lending
        lend(crates, "张三", "大框", 2, false);
        typeReturn(crates, "大框", 4);
        sure(returnDialog(crates), R.id.dialog_pledge_back_btn_sure);
        AppDriver.waitFor(() -> count("select id from tb_pledge_back") == 1);

        AppDriver.waitFor(() -> "差框: 8个/40元".equals(owedText(crates, "张三")));
        AppDriver.click(crates, R.id.a_pledge_manager_rb_log);
        AppDriver.waitFor(() -> crates.recycler_log.findViewById(R.id.include_pledge_total_tv_detailCount) != null
                && ((TextView) crates.recycler_log.findViewById(R.id.include_pledge_total_tv_detailCount)).length() > 0);
        assertEquals("押框12个,共60元,交框4个,共20元",
                ((TextView) crates.recycler_log.findViewById(R.id.include_pledge_total_tv_detailCount)).getText().toString());
        View type = rowNamed(crates.recycler_log, R.id.ad_pledge_setting2_cb_name, "大框");
        AppDriver.reach(type.findViewById(R.id.ad_pledge_setting2_img_updateWeight)).performClick();
        AppDriver.idle();
        Dialog edit = AppDriver.dialogWith(R.id.dialog_pledge_create_btn_sure);
        assertFalse(edit.findViewById(R.id.dialog_pledge_create_edt_price).isEnabled());
        type(edit, R.id.dialog_pledge_create_edt_weight, "3");
        type(edit, R.id.dialog_pledge_create_edt_allNumber, "120");
        AppDriver.click(edit.getWindow().getDecorView(), R.id.dialog_pledge_create_btn_sure);
        assertEquals(1, count("select id from tb_pledge_info where name='大框' and weight=3 and all_number=120 and price=5"));
        AppDriver.waitFor(() -> "112".contentEquals(crates.tv_pledgeInfoResidual.getText()));

        AppDriver.click(crates, R.id.a_pledge_manager_rb_pledge);
        AppDriver.waitFor(() -> crates.recycler_count.getChildCount() == 2);
        AppDriver.reach(crates.recycler_count.getChildAt(0).findViewById(R.id.detail)).performClick();   // 押框(个)
        AppDriver.idle();
        Dialog log = AppDriver.dialogWith(R.id.dialog_pledge_manager_recycler_log);
        assertEquals("张三", text(log, R.id.a_pledge_manager_name));
        AppDriver.waitFor(() -> text(log, R.id.a_pledge_manager_describe).equals("押框12个,共60元"));
        RecyclerView lines = log.findViewById(R.id.dialog_pledge_manager_recycler_log);
        AppDriver.waitFor(() -> lines.getAdapter().getItemCount() == 2);   // the lendings only
        ((android.widget.RadioButton) log.findViewById(R.id.a_pledge_all)).setChecked(true);
        AppDriver.waitFor(() -> lines.getAdapter().getItemCount() == 3
                && text(log, R.id.a_pledge_manager_describe).equals("押框12个,共60元,收框4个,共20元"));
        AppDriver.click(log.getWindow().getDecorView(), R.id.dialog_pledge_count_tv_time);
        AppDriver.dialogWith(R.id.dialog_time_quantum_picker_tv_noLimit).dismiss();
        log.dismiss();

        AppDriver.click(crates, R.id.a_pledge_manager_ll_today);           // today's count opens today's log
        Dialog today = AppDriver.dialogWith(R.id.dialog_pledge_manager_recycler_log);
        AppDriver.waitFor(() -> text(today, R.id.a_pledge_manager_describe).equals("押框12个,共60元,收框4个,共20元"));
    }

    // ------------------------------------------------------------------ stock

    /**
     * In the stock-book pattern (库存本) a book's tile opens its stock control; an item is added there with its
     * unit, quantity and cost, and the overview counts it (the book itself is made behind the expiry check).
     */
    @Test
    public void aStockBooksTileOpensItsStockControlWhereItemsAreAdded() throws Exception {
        A_StockControl stock = stockControl();
        assertEquals("库存管理", stock.tv_title.getText().toString());
        addItem(stock, "苹果", 2, "20", "10", "500", "20");    // 箱 of 20斤
        assertEquals(1, count("select id from tb_stock where name='苹果' and units='箱' and units_to_weight=20 and all_number=10 and all_money=520"));
        assertEquals(1, count("select id from tb_stock_detail where type=0 and number=10 and money=500 and other_money=20"));
        AppDriver.waitFor(() -> "1种".contentEquals(stock.tv_onSellNumber.getText()));
        assertEquals("200斤", stock.tv_residueStockNumber.getText().toString());
        assertEquals("500元", stock.tv_allCost.getText().toString());
        assertEquals("0斤", stock.tv_allSellNumber.getText().toString());
        assertEquals("10.0箱", card(stock, "苹果").<TextView>findViewById(R.id.ad_stock_control_tv_stockNumber).getText().toString());
        AppDriver.waitFor(() -> records(stock).size() == 1);

        Dialog twice = addItemDialog(stock);
        type(twice, R.id.dialog_add_stock_edt_name, "苹果");
        unit(twice, 0);
        AppDriver.click(twice.getWindow().getDecorView(), R.id.dialog_add_stock_btn_sure);
        assertEquals("该商品已经存在!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("select id from tb_stock"));
        twice.dismiss();
        Dialog noWeight = addItemDialog(stock);
        type(noWeight, R.id.dialog_add_stock_edt_name, "香蕉");
        unit(noWeight, 1);                                      // 袋 without its weight
        AppDriver.click(noWeight.getWindow().getDecorView(), R.id.dialog_add_stock_btn_sure);
        assertEquals("该单位需要设置重量!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("select id from tb_stock"));
    }

    /** Counts: a replenish adds to the stock and its cost, keeping the item's unit; a correction sets what is left after sales. */
    @Test
    public void replenishingAndCorrectingTheStock() throws Exception {
        A_StockControl stock = stockControl();
        addItem(stock, "苹果", 2, "20", "10", "500", "");
        long id = number("select id from tb_stock where name='苹果'");
        sale(id, 3, 90);
        sale(id, 0, 0);                                         // an empty row is no sale
        reload(stock);
        AppDriver.waitFor(() -> "140斤".contentEquals(stock.tv_residueStockNumber.getText()));
        assertEquals("60斤", stock.tv_allSellNumber.getText().toString());
        assertEquals("90元", stock.tv_allSellMoney.getText().toString());

        Dialog more = updateDialog(stock, "苹果");
        assertEquals("20斤/箱", text(more, R.id.dialog_update_stock_tv_unit));
        AppDriver.reach(more.findViewById(R.id.dialog_update_stock_rb_replenish)).performClick();
        type(more, R.id.dialog_update_stock_edt_number, "5");
        type(more, R.id.dialog_update_stock_edt_cost, "250");
        AppDriver.click(more.getWindow().getDecorView(), R.id.dialog_update_stock_btn_sure);
        assertEquals(1, count("select id from tb_stock_detail where type=1 and number=5 and money=250 and old_number=10"));
        assertEquals(1, count("select id from tb_stock where units_to_weight=20 and all_number=15 and all_money=750"));
        AppDriver.waitFor(() -> "240斤".contentEquals(stock.tv_residueStockNumber.getText()));
        assertEquals("750元", stock.tv_allCost.getText().toString());
        AppDriver.waitFor(() -> rowNamed(stock.recycler_record, R.id.ad_stock_record_tv_number, "进货 : +5箱") != null);
        TextView total = rowNamed(stock.recycler_record, R.id.ad_stock_record_tv_number, "进货 : +5箱").findViewById(R.id.ad_stock_record_tv_allNumber);
        assertEquals(View.VISIBLE, total.getVisibility());               // the replenish record shows the stock it leaves
        assertEquals("库存 : 15箱(10)", total.getText().toString());

        Dialog fix = updateDialog(stock, "苹果");
        assertEquals("12箱", text(fix, R.id.dialog_update_stock_tv_number));
        AppDriver.reach(fix.findViewById(R.id.dialog_update_stock_rb_update)).performClick();
        type(fix, R.id.dialog_update_stock_edt_number, "8");
        AppDriver.click(fix.getWindow().getDecorView(), R.id.dialog_update_stock_btn_sure);
        assertEquals(1, count("select id from tb_stock_detail where type=2 and number=-4"));
        AppDriver.waitFor(() -> "160斤".contentEquals(stock.tv_residueStockNumber.getText()));
        assertEquals("8.0箱", card(stock, "苹果").<TextView>findViewById(R.id.ad_stock_control_tv_stockNumber).getText().toString());

        Dialog empty = updateDialog(stock, "苹果");
        AppDriver.reach(empty.findViewById(R.id.dialog_update_stock_rb_replenish)).performClick();
        AppDriver.click(empty.getWindow().getDecorView(), R.id.dialog_update_stock_btn_sure);
        assertEquals("补充库存不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, count("select id from tb_stock_detail"));
    }

    /** An item is taken off sale and back, each time with a record; tapping an item shows its records only. */
    @Test
    public void anItemGoesOffSaleAndBackAndShowsItsOwnRecords() throws Exception {
        A_StockControl stock = stockControl();
        addItem(stock, "苹果", 0, "", "100", "300", "");
        addItem(stock, "香蕉", 0, "", "50", "200", "");
        for (String name : new String[]{"梨", "桃", "橙", "柚"}) addItem(stock, name, 0, "", "10", "30", "");   // a screenful: 6 goods
        long apple = number("select id from tb_stock where name='苹果'");
        AppDriver.waitFor(() -> records(stock).size() == 6);

        offSale(stock, "苹果", "确定下架吗?");
        assertEquals(1, count("select id from tb_stock where no_sell=1 and id=" + apple));
        assertEquals(1, count("select id from tb_stock_detail where type=4 and old_number=100 and stock_id=" + apple));
        AppDriver.waitFor(() -> "上架".contentEquals(card(stock, "苹果").<TextView>findViewById(R.id.ad_stock_control_tv_noSell).getText()));
        assertEquals(View.INVISIBLE, card(stock, "苹果").findViewById(R.id.ad_stock_control_tv_update).getVisibility());
        offSale(stock, "苹果", "确定上架吗?");
        assertEquals(1, count("select id from tb_stock where no_sell=0 and id=" + apple));
        assertEquals(1, count("select id from tb_stock_detail where type=3 and stock_id=" + apple));
        AppDriver.waitFor(() -> records(stock).size() == 8);

        AppDriver.reach(card(stock, "香蕉")).performClick();
        AppDriver.waitFor(() -> records(stock).size() == 1);
        assertEquals("香蕉", records(stock).get(0).getName());
    }

    /**
     * On a page's purchase sheet an item's current stock opens its sales count (DialogStockCount); a double
     * tap on its name gives it a second name (DialogStockName), elsewhere its units, whose crate row picks a crate.
     */
    @Test
    public void thePurchaseSheetCountsAnItemsSalesAndGivesItASecondName() throws Exception {
        login();
        long bookId = book("菜");
        long pageId = page(bookId);
        SqlE_Stock item = new SqlE_Stock();                    // a purchase as F_Stock saves it
        item.setBook_id(bookId);
        item.setPage_id(pageId);
        item.setItem_index(0);
        item.setName("白菜");
        item.setAll_number(100.0);
        item.setAll_money(60.0);
        long id = D_Stock.insert(item);
        for (int i = 0; i < 10; i++) {                         // a screenful of sales
            sale(id, 5, 50);
            sale(id, 3, 36);
        }

        A_StockPay sheets = purchaseSheet();
        F_Stock sheet = (F_Stock) sheets.list_fragment.get(0);
        AppDriver.waitFor(() -> "白菜".equals(sheet.stockWriteList.get(0).getName()) && sheet.recycler_content.getChildCount() > 0);
        AppDriver.reach(sheet.recycler_content.getLayoutManager().findViewByPosition(0).findViewById(R.id.ad_stock_content_tv_nowNumber)).performClick();
        AppDriver.idle();
        Dialog counted = AppDriver.dialogWith(R.id.dialog_stock_count_tv_sellNumber);
        AppDriver.waitFor(() -> text(counted, R.id.dialog_stock_count_tv_sellNumber).equals("总销量:　80斤"));
        assertEquals("总货款:　860元", text(counted, R.id.dialog_stock_count_tv_money));
        assertEquals("卖出均价:　10.75元/斤", text(counted, R.id.dialog_stock_count_tv_cattyPrice));
        assertEquals("共20单", text(counted, R.id.dialog_stock_count_tv_orderNumber));
        AppDriver.waitFor(() -> text(counted, R.id.dialog_stock_count_tv_stockInventory).equals("库存: 20斤"));
        assertEquals("白菜", text(counted, R.id.dialog_stock_count_tv_stockName));
        AppDriver.click(counted.getWindow().getDecorView(), R.id.dialog_stock_count_tv_time);
        AppDriver.dialogWith(R.id.dialog_time_quantum_picker_tv_noLimit).dismiss();
        counted.dismiss();

        View row = sheet.recycler_content.getLayoutManager().findViewByPosition(0);
        int[] at = new int[2], origin = new int[2];
        row.getLocationInWindow(at);
        sheets.touchManager.getLocationInWindow(origin);
        sheets.i_stock.onStylusClick(2, at[0] - origin[0] + 5, at[1] - origin[1] + 5);   // MyTouchStockPay's double tap
        AppDriver.idle();
        Dialog named = AppDriver.dialogWith(R.id.dialog_stock_name_edt_name2);
        assertEquals("商品: 白菜", text(named, R.id.dialog_stock_name_tv_name1));
        type(named, R.id.dialog_stock_name_edt_name2, "山东大白菜");
        AppDriver.click(named.getWindow().getDecorView(), R.id.dialog_stock_name_btn_sure);
        AppDriver.waitFor(() -> count("select id from tb_stock where name2='山东大白菜' and id=" + id) == 1);
        assertEquals("山东大白菜", sheet.stockWriteList.get(0).getName2());

        pause();
        sheets.i_stock.onStylusClick(2, at[0] - origin[0] + row.getWidth() / 2, at[1] - origin[1] + 5);   // another column: the units
        AppDriver.idle();
        AppDriver.click(AppDriver.dialogWith(R.id.dialog_units_btn_sure).getWindow().getDecorView(), R.id.dialog_units_ll_pledge);
        AppDriver.dialogWith(R.id.dialog_pledge_select_btn_sure);
    }

    // ------------------------------------------------------------------ the app's own steps

    /**
     * Logs in through A_Login (binding the device) and starts a shift in A_WorkLogin; online, also runs the MQTT
     * service the login starts (the app counts as online while MQTT is connected). Then the app from its launcher.
     */
    private A_BookMain start(boolean online) throws Exception {
        Intent service = login();
        if (online) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = new ComponentName(AppDriver.app(), A_BookMain.class);
            task.topActivity = task.baseActivity;
            shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            mqtt = Robolectric.buildService(S_Mqtt.class, service).create();
            AppDriver.waitFor(() -> MqttManager.getInstance().isOnLine());
        }
        driver.launch();
        A_BookMain main = follow(A_BookMain.class);
        if (online) AppDriver.waitFor(() -> AppState.networkConnect);
        return main;
    }

    private static Intent login() {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        ActivityController<A_Login> controller = Robolectric.buildActivity(A_Login.class).setup();
        AppDriver.reach(controller.get().findViewById(R.id.checkbtn)).performClick();
        AppDriver.waitFor(controller.get()::isFinishing);
        controller.pause().stop().destroy();
        Intent service = shadowOf(AppDriver.app()).getNextStartedService();
        ActivityController<A_WorkLogin> shift = Robolectric.buildActivity(A_WorkLogin.class).setup();
        pause();
        AppDriver.click(shift.get(), R.id.a_work_login_tv_newWork);
        AppDriver.waitFor(shift.get()::isFinishing);
        shift.pause().stop().destroy();
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        return service;
    }

    /** The activity of that class the app asked for last. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Class<T> type) {
        Intent found = null;
        for (Intent next; (next = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(type.getName())) found = next;
        }
        assertNotNull("not started: " + type.getSimpleName(), found);
        return (T) driver.start(found);
    }

    private static F_DebtManager debtTab(A_BookMain main) {
        AppDriver.click(main, R.id.a_book_main_rb_onCreditManager);
        F_DebtManager debts = (F_DebtManager) main.list_fragment.get(2);
        AppDriver.waitFor(debts::isVisible);
        return debts;
    }

    /** The debt tab's "add debt"; a new name gets the new customer's dialog. */
    private static void addDebt(F_DebtManager tab, String name, String money) {
        long known = D_Debtor.getId(name);
        int before = count("select id from tb_debt_detail");
        pause();
        AppDriver.click(tab.getView(), R.id.f_debt_manager_tv_addDebt);
        Dialog add = AppDriver.dialogWith(R.id.dialog_add_debt_btn_sure);
        type(add, R.id.dialog_add_debt_edt_name, name);
        type(add, R.id.dialog_add_debt_edt_money, money);
        AppDriver.click(add.getWindow().getDecorView(), R.id.dialog_add_debt_btn_sure);
        if (known == 0) newCustomer();
        AppDriver.waitFor(() -> count("select id from tb_debt_detail") == before + 1 && !add.isShowing());
        sleep(120);   // D_DebtDetail.insert drops a second insert within 100 ms
    }

    private static void newCustomer() {
        Dialog customer = AppDriver.dialogWith(R.id.dialog_new_debtor_btn_sure);
        assertEquals("新建客户", text(customer, R.id.dialog_new_debtor_tv_title));
        AppDriver.click(customer.getWindow().getDecorView(), R.id.dialog_new_debtor_btn_sure);
    }

    private A_Debtor openCustomer(F_DebtManager tab, String name) {
        RecyclerView list = tab.getView().findViewById(R.id.f_debt_manager_recycler);
        AppDriver.waitFor(() -> rowNamed(list, R.id.ad_debt_manager_tv_name, name) != null);
        AppDriver.reach(rowNamed(list, R.id.ad_debt_manager_tv_name, name)).performClick();
        AppDriver.idle();
        A_Debtor debtor = follow(A_Debtor.class);
        AppDriver.waitFor(() -> name.contentEquals(debtor.tv_name.getText()));
        return debtor;
    }

    /** Customers (named to sort after the others) who each owe a crate of a type no longer kept. */
    private static void owingCrates(int customers) {
        for (int i = 1; i <= customers; i++) {
            SqlE_Debtor debtor = new SqlE_Debtor();
            debtor.setName(i + "号");
            long[] id = new long[1];
            D_Debtor.insert(debtor, new BaseObserver<Long>() {
                @Override
                public void onNext(Long value) {
                    id[0] = value;
                }
            });
            AppDriver.waitFor(() -> id[0] != 0);
            E_Pledge pledge = new E_Pledge();
            pledge.setName("旧框");
            pledge.setNumber(1);
            pledge.setPrice(5);
            pledge.setDebtorId(id[0]);
            D_Pledge.insert(pledge);
        }
    }

    /** The customer's 押框 button opens the crates page. */
    private A_PledgeManager crates(A_Debtor debtor) {
        AppDriver.click(debtor, R.id.a_debtor_tv_pledge);
        A_PledgeManager crates = follow(A_PledgeManager.class);
        AppDriver.waitFor(() -> crates.tv_userName.length() > 0 && !"userName".contentEquals(crates.tv_userName.getText()));
        return crates;
    }

    /** 补录押框: DialogPledgeUnit for the customer shown (name given, "" for none, null as it comes). */
    private static void lend(A_PledgeManager crates, String customer, String crate, int number, boolean newType) {
        int before = count("select id from tb_pledge");
        Dialog lend = lendDialog(crates);
        if (customer != null) type(lend, R.id.dialog_units_input_edt_debtorName, customer);
        Dialog select = crateSelect(lend);
        if (newType && count("select id from tb_pledge_info where name='" + crate + "'") == 0) {
            defineCrate(select, crate, crate.equals("大框") ? "5" : "3", "1", "100");
        }
        pickCrate(select, crate);
        type(lend, R.id.dialog_units_input_edt_number, String.valueOf(number));
        boolean known = customer == null || customer.isEmpty() || D_Debtor.getId(customer) != 0;
        AppDriver.click(lend.getWindow().getDecorView(), R.id.dialog_units_input_btn_sure);
        if (!known) newCustomer();
        AppDriver.waitFor(() -> count("select id from tb_pledge") == before + 1 && !lend.isShowing());
        AppDriver.idle();
    }

    private static Dialog lendDialog(A_PledgeManager crates) {
        AppDriver.click(crates, R.id.a_debtor_tv_addPledge);
        Dialog lend = AppDriver.dialogWith(R.id.dialog_units_input_btn_sure);
        AppDriver.idle();   // the customer's name arrives
        return lend;
    }

    private static Dialog crateSelect(Dialog lend) {
        AppDriver.click(lend.getWindow().getDecorView(), R.id.dialog_units_input_tv_name);
        return AppDriver.dialogWith(R.id.dialog_pledge_select_btn_sure);
    }

    private static Dialog createDialog(Dialog select) {
        AppDriver.click(select.getWindow().getDecorView(), R.id.dialog_pledge_select_tv_addPledge);
        return AppDriver.dialogWith(R.id.dialog_pledge_create_btn_sure);
    }

    /** The crate picker's "+": DialogPledgeCreate with name, deposit, tare and crates owned. */
    private static void defineCrate(Dialog select, String name, String price, String weight, String total) {
        Dialog create = createDialog(select);
        type(create, R.id.dialog_pledge_create_edt_name, name);
        type(create, R.id.dialog_pledge_create_edt_price, price);
        type(create, R.id.dialog_pledge_create_edt_weight, weight);
        type(create, R.id.dialog_pledge_create_edt_allNumber, total);
        AppDriver.click(create.getWindow().getDecorView(), R.id.dialog_pledge_create_btn_sure);
        AppDriver.waitFor(() -> !create.isShowing());
        RecyclerView offered = select.findViewById(R.id.dialog_pledge_select_recycler);
        AppDriver.waitFor(() -> rowNamed(offered, R.id.ad_pledge_setting2_cb_name, name) != null);
    }

    private static void pickCrate(Dialog select, String crate) {
        RecyclerView offered = select.findViewById(R.id.dialog_pledge_select_recycler);
        AppDriver.waitFor(() -> rowNamed(offered, R.id.ad_pledge_setting2_cb_name, crate) != null);
        AppDriver.reach(rowNamed(offered, R.id.ad_pledge_setting2_cb_name, crate)).performClick();
        AppDriver.idle();
        AppDriver.click(select.getWindow().getDecorView(), R.id.dialog_pledge_select_btn_sure);
    }

    /** Types a number of crates coming back into the crate type's row. */
    private static void typeReturn(A_PledgeManager crates, String crate, int number) {
        for (int i = 0; i < 20 && !typed(crates, crate, number); i++) {   // the list reloads after each lending
            AppDriver.waitFor(() -> rowNamed(crates.recycler_countDetail, R.id.ad_pledge_count_detail_tv_name, crate) != null);
            EditText input = rowNamed(crates.recycler_countDetail, R.id.ad_pledge_count_detail_tv_name, crate)
                    .findViewById(R.id.ad_pledge_count_detail_edt_inputNumber);
            input.setText(String.valueOf(number));
            AppDriver.idle();
        }
        assertTrue(typed(crates, crate, number));
    }

    private static boolean typed(A_PledgeManager crates, String crate, int number) {
        for (E_PledgeCountDetail row : rows(crates)) {
            if (row.getName().equals(crate) && row.getInputNumber() == number) return true;
        }
        return false;
    }

    /** A press on 提交: A_PledgeManager takes it on the way down (dispatchTouchEvent), opening DialogPledgeBack. */
    private static Dialog returnDialog(A_PledgeManager crates) {
        AppDriver.reach(crates.commitBtn);
        int[] at = new int[2];
        crates.commitBtn.getLocationOnScreen(at);
        float x = at[0] + crates.commitBtn.getWidth() / 2f, y = at[1] + crates.commitBtn.getHeight() / 2f;
        crates.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        crates.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
        return AppDriver.dialogWith(R.id.dialog_pledge_back_btn_sure);
    }

    private static List<E_PledgeCountDetail> rows(A_PledgeManager crates) {
        return ReflectionHelpers.getField(crates, "list_countDetail");
    }

    private static List<String> names(A_PledgeManager crates) {
        List<E_PledgeUser> users = ReflectionHelpers.getField(crates, "list_user");
        List<String> names = new java.util.ArrayList<>();
        for (E_PledgeUser user : users) names.add(user.getName());
        return names;
    }

    /** What the customer's row in the crates page's list says they owe. */
    private static String owedText(A_PledgeManager crates, String name) {
        AppDriver.waitFor(() -> rowNamed(crates.recycler_user, R.id.ad_debtor_tv_name, name) != null);
        return ((TextView) rowNamed(crates.recycler_user, R.id.ad_debtor_tv_name, name).findViewById(R.id.ad_debtor_tv_debtMoney)).getText().toString();
    }

    /** The summary the crates page's log list shows above its rows. */
    private static String logTotal(A_PledgeManager crates) {
        TextView total = crates.recycler_log.findViewById(R.id.include_pledge_total_tv_detailCount);
        return total == null ? null : total.getText().toString();
    }

    private static String rowText(A_PledgeManager crates, String crate, int id) {
        View row = rowNamed(crates.recycler_countDetail, R.id.ad_pledge_count_detail_tv_name, crate);
        TextView view = row == null ? null : row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static List<String> countTitles(A_PledgeManager crates) {
        AppDriver.waitFor(() -> crates.recycler_count.getChildCount() == 2);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View cell = crates.recycler_count.getChildAt(i);
            titles.add(((TextView) cell.findViewById(R.id.ad_pledge_manager_count_title_tv_name)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.ad_pledge_manager_count_title_tv_number)).getText().toString().replace("个", "") + " "
                    + ((TextView) cell.findViewById(R.id.ad_pledge_manager_count_title_tv_money)).getText());
        }
        return titles;
    }

    /** Repayments the server keeps for the customer (the crates' deduction). */
    private static int serverBacks(long debtorId) {
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("tableName", "tb_debt_back");
        params.put("current", 1);
        params.put("size", 1000);
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<com.dravovia.notepad.entity.E_BaseResult2<java.util.Map<String, Object>>>() {
        }.getType();
        com.dravovia.notepad.entity.E_BaseResult2<java.util.Map<String, Object>> result =
                new com.dravovia.notepad.utils.HttpRequest2<java.util.Map<String, Object>>().noThreadPost(com.dravovia.notepad.utils.HttpUrl.pullData2, params, type);
        int n = 0;
        for (Object row : (List<?>) result.getData().get("records")) {
            java.util.Map<?, ?> r = (java.util.Map<?, ?>) row;
            if (((Number) r.get("debtor_id")).longValue() == debtorId && ((Number) r.get("back_money")).doubleValue() == 20) n++;
        }
        return n;
    }

    /**
     * A stock book's stock control: the device in the stock-book pattern (as A_PersonalCenter's 切换记账模式 stores
     * it), the add tile refused on expiry, the book made by DialogBookNew behind the check, then its tile.
     */
    private A_StockControl stockControl() {
        login();
        AppState.getUserData().setWritePattern(1);
        AppState.saveUserData();
        driver.launch();
        A_BookMain main = follow(A_BookMain.class);
        F_BookManager books = (F_BookManager) main.list_fragment.get(0);
        AppDriver.waitFor(() -> books.bookList.size() == 1 && books.recycler_book.getChildCount() == 1);
        assertEquals("库存本", ((TextView) main.findViewById(R.id.f_account_manager_rb_writeAccount)).getText().toString());
        pause();
        AppDriver.reach(books.recycler_book.getChildAt(0)).performClick();              // the add tile
        AppDriver.idle();
        Dialog expired = hint("设备到期提醒");
        AppDriver.click(expired.getWindow().getDecorView(), R.id.dialog_hint_btn_cancel);

        new DialogBookNew(null).setOnSelectListener(books::loadBookList);   // what the add tile opens behind the check
        Dialog create = AppDriver.dialogWith(R.id.dialog_create_book_btn_sure);
        type(create, R.id.dialog_create_book_edt_name, "水果");
        AppDriver.click(create.getWindow().getDecorView(), R.id.dialog_create_book_btn_sure);
        AppDriver.click(create.getWindow().getDecorView(), R.id.dialog_create_book_btn_sure);
        AppDriver.waitFor(() -> books.bookList.size() == 2 && books.recycler_book.getChildCount() == 2);
        long bookId = books.bookList.get(0).getId();
        assertEquals(1, books.bookList.get(0).getPattern());
        pause();
        AppDriver.reach(books.recycler_book.getChildAt(0)).performClick();
        AppDriver.idle();
        A_StockControl stock = follow(A_StockControl.class);
        long shown = ReflectionHelpers.getField(stock, "book_id");
        assertEquals(bookId, shown);
        return stock;
    }

    private static Dialog addItemDialog(A_StockControl stock) {
        pause();
        AppDriver.click(stock, R.id.a_stock_control_btn_addStock);
        return AppDriver.dialogWith(R.id.dialog_add_stock_btn_sure);
    }

    /** DialogAddStock: name, unit (index in 斤/袋/箱/包/捆/盒), 斤 per unit, quantity, cost and other cost. */
    private static void addItem(A_StockControl stock, String name, int unit, String perUnit, String quantity, String money, String other) {
        int before = count("select id from tb_stock");
        Dialog add = addItemDialog(stock);
        type(add, R.id.dialog_add_stock_edt_name, name);
        unit(add, unit);
        type(add, R.id.dialog_add_stock_edt_unitsWeight, perUnit);
        type(add, R.id.dialog_add_stock_edt_stockWeight, quantity);
        type(add, R.id.dialog_add_stock_edt_stockMoney, money);
        type(add, R.id.dialog_add_stock_edt_otherMoney, other);
        AppDriver.click(add.getWindow().getDecorView(), R.id.dialog_add_stock_btn_sure);
        assertEquals(before + 1, count("select id from tb_stock"));
        AppDriver.waitFor(() -> cardOrNull(stock, name) != null);
    }

    private static void unit(Dialog add, int index) {
        ((CheckBox) add.findViewById(R.id.dialog_add_stock_cb_units)).setChecked(true);
        AppDriver.idle();
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.dialog_spinner_list_recycler);
        AppDriver.waitFor(() -> items.getChildCount() > index);
        AppDriver.reach(items.getChildAt(index)).performClick();
        AppDriver.idle();
        popup.dismiss();
        AppDriver.idle();
    }

    private static Dialog updateDialog(A_StockControl stock, String name) {
        AppDriver.reach(card(stock, name).findViewById(R.id.ad_stock_control_tv_update)).performClick();
        AppDriver.idle();
        return AppDriver.dialogWith(R.id.dialog_update_stock_btn_sure);
    }

    private static void offSale(A_StockControl stock, String name, String question) {
        AppDriver.reach(card(stock, name).findViewById(R.id.ad_stock_control_tv_noSell)).performClick();
        AppDriver.idle();
        Dialog hint = hint("操作确认");
        assertEquals(question, text(hint, R.id.dialog_hint_tv_msg));
        AppDriver.click(hint.getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
    }

    /** The stock control reloads as it does after a dialog closes. */
    private static void reload(A_StockControl stock) {
        ReflectionHelpers.callInstanceMethod(stock, "getStock", ReflectionHelpers.ClassParameter.from(long.class, ReflectionHelpers.getField(stock, "book_id")));
        AppDriver.idle();
    }

    private static View card(A_StockControl stock, String name) {
        AppDriver.waitFor(() -> cardOrNull(stock, name) != null);
        return cardOrNull(stock, name);
    }

    private static View cardOrNull(A_StockControl stock, String name) {
        return rowNamed(stock.recycler_stock, R.id.ad_stock_control_tv_name, name);
    }

    private static List<E_StockDetail> records(A_StockControl stock) {
        return ReflectionHelpers.getField(stock, "list_record");
    }

    /** A sale row of the item on a page (tb_account), as the writing page stores it. */
    private static void sale(long stockId, double weight, double money) throws Exception {
        SqlE_Account row = new SqlE_Account();
        row.setGoods_id(stockId);
        row.setWeight(weight);
        row.setMoney(money);
        row.setIs_tick(0);
        row.setAdditional_money(0);
        D_Account.insert(row);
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

    /** The book's tile, then the page's 进货/开支 button. */
    private A_StockPay purchaseSheet() {
        driver.launch();
        A_BookMain main = follow(A_BookMain.class);
        F_BookManager books = (F_BookManager) main.list_fragment.get(0);
        AppDriver.waitFor(() -> books.recycler_book.getChildCount() > 1);
        pause();
        AppDriver.reach(books.recycler_book.getChildAt(0)).performClick();
        AppDriver.idle();
        A_WriteViewPager notebook = follow(A_WriteViewPager.class);
        AppDriver.waitFor(() -> current(notebook) != null && current(notebook).getView() != null);
        pause();
        AppDriver.click(current(notebook).getView(), R.id.f_write_tv_stockPay);
        A_StockPay sheets = follow(A_StockPay.class);
        AppDriver.waitFor(() -> ((F_Stock) sheets.list_fragment.get(0)).getView() != null);
        return sheets;
    }

    private static F_Write current(A_WriteViewPager notebook) {
        for (androidx.fragment.app.Fragment fragment : notebook.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof F_Write && fragment.isResumed()) return (F_Write) fragment;
        }
        return null;
    }

    // ------------------------------------------------------------------ small helpers

    /** The list's row whose text view shows the name. */
    private static View rowNamed(RecyclerView list, int id, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The MyDialogHint showing with that title (the start may show others, e.g. UpdateApp's). */
    private static Dialog hint(String title) {
        List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView view = shown.get(i).findViewById(R.id.dialog_hint_tv_title);
            if (shown.get(i).isShowing() && view != null && title.contentEquals(view.getText())) return shown.get(i);
        }
        throw new AssertionError("no hint " + title);
    }

    private static void sure(Dialog dialog, int id) {
        pause();
        AppDriver.click(dialog.getWindow().getDecorView(), id);
    }

    private static void type(Dialog dialog, int id, String text) {
        EditText edit = dialog.findViewById(id);
        assertNotNull(edit);
        edit.setText(text);
        AppDriver.idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static long number(String sql) {
        try (Cursor c = MyApplication.getDb().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /** PublicTools.isDoubleClick refuses a second tap within 600 ms. */
    private static void pause() {
        sleep(650);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
