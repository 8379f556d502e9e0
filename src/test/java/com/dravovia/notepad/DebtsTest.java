package com.dravovia.notepad;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_Debtor;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.activity.A_WorkLogin;
import com.dravovia.notepad.entity.E_BackDetail_1;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.entity.E_UserWorker;
import com.dravovia.notepad.entity.E_WorkDebt;
import com.dravovia.notepad.fragment.show.F_DebtManager;
import com.dravovia.notepad.service.S_Mqtt;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.mqtt.MqttManager;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor;
import com.dravovia.notepad.view.workdialog.DialogWorkDebt;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import stubs.server.LocalServers;
import unnamed.AppState;

/**
 * Customers and their debts: A_Debtor and its dialogs, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebtsTest {
    private final AppDriver driver = new AppDriver();

    /** Fresh servers for each test: the backend keeps a device's rows by its number, the same in every test. */
    @Before
    public void servers() throws Exception {
        LocalServers.start();
        AppState.networkConnect = false;   // as in a new process: online once the app finds the network or MQTT
    }

    private ServiceController<S_Mqtt> mqtt;
    private A_BookMain main;

    @After
    public void finish() throws Exception {
        // what the sync layer still waits to send goes now, so nothing of this test reaches the next one's server
        DataUpload.atOnceUpload();
        PublicTools.getThreadUpload().submit(() -> { }).get(20, TimeUnit.SECONDS);
        driver.finish();
        if (mqtt != null) mqtt.destroy();
        MqttManager.release();
        LocalServers.stop();
    }

    /** The debt tab's row opens the customer among a screenful of others, by pinyin letter, with the server's debts. */
    @Test
    public void theDebtTabOpensACustomerWithItsDebtsFromTheServer() throws Exception {
        F_DebtManager tab = debtTab(start());
        customers(15);
        addDebt(tab, "张三", "120");
        addDebt(tab, "李四", "30");
        addDebt(tab, "王五", "80");
        addDebt(tab, "张三", "40");
        A_Debtor debtor = openCustomer(tab, "张三");
        assertEquals("张三", debtor.tv_name.getText().toString());
        assertEquals(Arrays.asList("李四", "王五", "张三"), names(debtor).subList(15, 18));
        AppDriver.waitFor(() -> details(debtor).size() == 2);
        assertEquals(serverIds("tb_debt_detail", "debtor_id", D_Debtor.getId("张三")), ids(details(debtor)));
        assertEquals("总额:285元", debtor.allDebtMoney.getText().toString());   // with the 15 others' 1 each
        AppDriver.screenshot(debtor, "debts-1-customer");

        debtor.edt_findName.setText("王");
        AppDriver.waitFor(() -> names(debtor).equals(Collections.singletonList("王五")));
        debtor.edt_findName.setText("");
        AppDriver.waitFor(() -> names(debtor).size() == 18);
        AppDriver.click(debtor, R.id.debt_sort_cb);
        pick(1);
        assertEquals(Arrays.asList("张三", "王五", "李四"), names(debtor).subList(0, 3));
        assertEquals(1, AppState.getDebtSortType());
        AppDriver.click(debtor, R.id.a_debtor_tv_return);
        assertTrue(debtor.isFinishing());
    }

    /** A debt for a name nobody has yet asks for the new customer first; both reach the server. */
    @Test
    public void aDebtForANewNameCreatesTheCustomerAndReachesTheServer() throws Exception {
        F_DebtManager tab = debtTab(start());
        addDebt(tab, "张三", "120");
        long id = D_Debtor.getId("张三");
        assertTrue(id != 0);
        AppDriver.waitFor(() -> serverIds("tb_debtor", "id", id).size() == 1);
        assertEquals(1, serverIds("tb_debt_detail", "debtor_id", id).size());
        assertEquals(1, count("select id from tb_debt_detail where money=120 and debtor_id=" + id));
    }

    /** Renaming a customer to another's name merges the two, on the server and here; the debts add up. */
    @Test
    public void renamingACustomerToAnothersNameMergesTheirDebts() throws Exception {
        F_DebtManager tab = debtTab(start());
        addDebt(tab, "张三", "120");
        addDebt(tab, "李四", "30");
        addDebt(tab, "张三", "40");
        long from = D_Debtor.getId("张三"), to = D_Debtor.getId("李四");
        A_Debtor debtor = openCustomer(tab, "张三");
        Dialog edit = customerDialog(debtor);
        assertEquals("修改客户信息", ((TextView) edit.findViewById(R.id.dialog_new_debtor_tv_title)).getText().toString());
        type(edit, R.id.dialog_add_debtor_edt_name, "李四");
        AppDriver.click(edit.getWindow().getDecorView(), R.id.dialog_new_debtor_btn_sure);
        sure(hint("合并操作"));
        AppDriver.waitFor(() -> D_Debtor.getId("张三") == 0);
        assertEquals(3, count("select id from tb_debt_detail where debtor_id=" + to));
        assertEquals(3, serverIds("tb_debt_detail", "debtor_id", to).size());
        assertTrue(serverIds("tb_debtor", "id", from).isEmpty());
        AppDriver.waitFor(() -> names(debtor).equals(Collections.singletonList("李四")));
        assertEquals("总额:190元", debtor.allDebtMoney.getText().toString());
    }

    /** A customer's new phone number is kept and reaches the server; a refused character typed into the remark costs no other text. */
    @Test
    public void editingACustomerKeepsTheNewPhone() throws Exception {
        F_DebtManager tab = debtTab(start());
        customers(15);
        addDebt(tab, "张三", "120");
        A_Debtor debtor = openCustomer(tab, "张三");
        Dialog edit = customerDialog(debtor);
        type(edit, R.id.dialog_new_debtor_edt_phone, "13800001111");
        type(edit, R.id.dialog_add_debtor_edt_remark, "老客户欠款");
        ((EditText) edit.findViewById(R.id.dialog_add_debtor_edt_remark)).getText().insert(3, ",");   // a refused comma typed mid-text
        AppDriver.idle();
        assertEquals("老客户欠款", ((TextView) edit.findViewById(R.id.dialog_add_debtor_edt_remark)).getText().toString());
        AppDriver.click(edit.getWindow().getDecorView(), R.id.dialog_new_debtor_btn_sure);
        AppDriver.waitFor(() -> !edit.isShowing());
        assertEquals(1, count("select id from tb_debtor where name='张三' and phone='13800001111' and remark='老客户欠款'"));
        AppDriver.waitFor(() -> "13800001111".contentEquals(debtor.tv_phone.getText()));
        AppDriver.waitFor(() -> serverIds("tb_debtor", "phone", "13800001111").size() == 1);
    }

    /** Without network: the customer and the debt are kept on the device and sent once the network is back. */
    @Test
    public void withoutNetworkADebtIsKeptHereAndSentWhenTheNetworkComesBack() throws Exception {
        login();
        AppDriver.network(false);
        F_DebtManager tab = debtTab(launch());
        assertFalse(AppState.networkConnect);
        addDebt(tab, "张三", "120");
        long id = D_Debtor.getId("张三");
        assertEquals(1, count("select id from tb_debt_detail where money=120 and debtor_id=" + id));
        assertTrue(serverIds("tb_debt_detail", "debtor_id", id).isEmpty());
        AppDriver.network(true);
        AppDriver.waitFor(() -> serverIds("tb_debt_detail", "debtor_id", id).size() == 1);
    }

    /**
     * The expiry check stays in force (the stand-in's licence has no time left): the repayment is refused and
     * the renewal offered. Behind the check the repayment goes to the server, and it can be undone.
     */
    @Test
    public void aRepaymentIsRefusedOnExpiryAndBehindTheCheckItIsRecordedAndUndone() throws Exception {
        F_DebtManager tab = debtTab(start());
        customers(15);
        addDebt(tab, "张三", "120");
        long id = D_Debtor.getId("张三");
        A_Debtor debtor = openCustomer(tab, "张三");
        keypad(debtor, "50");
        AppDriver.click(hint("设备到期提醒").getWindow().getDecorView(), R.id.dialog_hint_btn_cancel);
        Thread.sleep(650);
        AppDriver.click(debtor, R.id.a_debtor_btn_commit);   // 还款 asks the same
        hint("设备到期提醒");
        assertTrue(AppState.getUserData().getExpirationTime() <= System.currentTimeMillis());
        assertEquals(0, count("select id from tb_debt_back"));

        repay(debtor, 50);
        AppDriver.waitFor(() -> count("select id from tb_debt_back where back_money=50 and debtor_id=" + id) == 1);
        assertEquals(1, serverIds("tb_debt_back", "debtor_id", id).size());
        AppDriver.waitFor(() -> "总额:85元".contentEquals(debtor.allDebtMoney.getText()));

        tab(debtor, R.id.a_debtor_rb_repayment);
        List<E_BackDetail_1> backs = ReflectionHelpers.getField(debtor, "list_back");
        AppDriver.waitFor(() -> backs.size() == 1 && debtor.recycler_debtBack.getChildCount() > 0);
        assertEquals(50, backs.get(0).getAllBackMoney(), 0.001);
        AppDriver.click(debtor.recycler_debtBack.getChildAt(0).findViewById(R.id.ad_debt_back_cb_pay));   // opens the repayment
        AppDriver.elapse(50);
        AppDriver.click(debtor.recycler_debtBack.getChildAt(0).findViewById(R.id.ad_debt_back_cl_deleteBack));
        sure(hint("操作提示"));
        AppDriver.waitFor(() -> count("select id from tb_debt_back") == 0);
        assertTrue(serverIds("tb_debt_back", "debtor_id", id).isEmpty());
        AppDriver.waitFor(() -> "总额:135元".contentEquals(debtor.allDebtMoney.getText()));
    }

    /**
     * Sums: a repayment larger than the oldest debt clears it and pays the rest off the next one; a ticked debt
     * counts what is left of it; a customer who owes nothing leaves the list unless "all" customers are shown.
     */
    @Test
    public void aRepaymentPaysTheOldestDebtFirst() throws Exception {
        F_DebtManager tab = debtTab(start());
        addDebt(tab, "李四", "30");
        addDebt(tab, "张三", "120");
        long id = D_Debtor.getId("张三");
        A_Debtor debtor = openCustomer(tab, "张三");
        addDebt(debtor, "40");
        AppDriver.waitFor(() -> details(debtor).size() == 2);
        repay(debtor, 130);
        AppDriver.waitFor(() -> count("select id from tb_debt_back where debtor_id=" + id) == 2);
        assertEquals(1, count("select id from tb_debt_detail where money=120 and is_back=1"));
        assertEquals(1, count("select id from tb_debt_back where back_money=120"));
        assertEquals(1, count("select id from tb_debt_back where back_money=10"));
        AppDriver.waitFor(() -> "总额:60元".contentEquals(debtor.allDebtMoney.getText()) && details(debtor).size() == 1);
        AppDriver.waitFor(() -> debtor.recycler_debtor_detail.getChildCount() == 1);
        AppDriver.reach(debtor.recycler_debtor_detail.getChildAt(0)).performClick();
        assertEquals("30", debtor.tv_backAllMoney.getText().toString());
        assertEquals("还款(1)", debtor.tv_commit.getText().toString());

        repay(debtor, 30);
        AppDriver.waitFor(() -> "总额:30元".contentEquals(debtor.allDebtMoney.getText()));
        assertEquals(Arrays.asList("李四", "张三"), names(debtor));   // opened for 张三: every customer shows
        AppDriver.reach(debtor.cb_hideDebtor).performClick();
        AppDriver.waitFor(() -> names(debtor).equals(Collections.singletonList("李四")));
    }

    /** A debt of 0.9 repaid as 0.2 and then 0.7 is paid off: the customer leaves the debt tab, one who still owes stays. */
    @Test
    public void aDebtRepaidInDecimalPartsLeavesTheDebtTab() throws Exception {
        F_DebtManager tab = debtTab(start());
        addDebt(tab, "李四", "30");
        addDebt(tab, "张三", "0.9");
        A_Debtor debtor = openCustomer(tab, "张三");
        repay(debtor, 0.2);
        AppDriver.waitFor(() -> count("select id from tb_debt_back") == 1);
        repay(debtor, 0.7);
        AppDriver.waitFor(() -> count("select id from tb_debt_detail where is_back=1") == 1);
        AppDriver.click(debtor, R.id.a_debtor_tv_return);
        java.util.function.Supplier<List<String>> shown = () -> {
            List<String> names = new ArrayList<>();
            for (E_Debt debt : tab.debts) if (debt.getName() != null) names.add(debt.getName());
            return names;
        };
        AppDriver.reach(tab.getView().findViewById(R.id.f_debt_manager_rb_giveBack)).performClick();   // the repayments: both of 张三's
        AppDriver.waitFor(() -> shown.get().equals(Arrays.asList("张三", "张三")));
        AppDriver.reach(tab.getView().findViewById(R.id.f_debt_manager_rb_debt)).performClick();       // and back to who owes
        AppDriver.waitFor(() -> shown.get().contains("李四"));
        assertEquals(Collections.singletonList("李四"), shown.get());
    }

    /** With the network gone the repayment is refused, even behind the expiry check. */
    @Test
    public void withoutNetworkARepaymentIsRefused() throws Exception {
        F_DebtManager tab = debtTab(start());
        addDebt(tab, "张三", "120");
        A_Debtor debtor = openCustomer(tab, "张三");
        AppDriver.network(false);
        repay(debtor, 50);
        Thread.sleep(300);
        AppDriver.idle();
        assertEquals(0, count("select id from tb_debt_back"));
        assertEquals("还款失败，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    /** When the server does not answer, a customer's debts and repayments come from the device. */
    @Test
    public void withoutTheServerTheListsComeFromTheDevice() throws Exception {
        F_DebtManager tab = debtTab(start());
        addDebt(tab, "张三", "120");
        addDebt(tab, "张三", "40");
        A_Debtor debtor = openCustomer(tab, "张三");
        repay(debtor, 50);
        AppDriver.waitFor(() -> count("select id from tb_debt_back") == 1 && details(debtor).size() == 2);
        LocalServers.stop();
        tab(debtor, R.id.a_debtor_rb_repayment);
        List<E_BackDetail_1> backs = ReflectionHelpers.getField(debtor, "list_back");
        AppDriver.waitFor(() -> backs.size() == 1);
        assertEquals(50, backs.get(0).getAllBackMoney(), 0.001);
        tab(debtor, R.id.a_debtor_rb_debt);
        AppDriver.waitFor(() -> details(debtor).size() == 2 && total(details(debtor)) == 110);
    }

    /** The server gives a customer's debts twenty at a time; the end of the list brings the next page, "all" every page. */
    @Test
    public void aCustomersDebtsComeAPageAtATime() throws Exception {
        F_DebtManager tab = debtTab(start());
        addDebt(tab, "张三", "1");
        long id = D_Debtor.getId("张三");
        for (int money = 2; money <= 21; money++) {
            E_DebtDetail debt = new E_DebtDetail();
            debt.setDebtor_id(id);
            debt.setMoney(money);
            D_DebtDetail.insert(debt, 1, new BaseObserver<>());
            Thread.sleep(120);
        }
        AppDriver.waitFor(() -> serverIds("tb_debt_detail", "debtor_id", id).size() == 21);
        A_Debtor debtor = openCustomer(tab, "张三");
        AppDriver.waitFor(() -> details(debtor).size() == 20);
        debtor.recycler_debtor_detail.scrollBy(0, 100000);
        AppDriver.waitFor(() -> details(debtor).size() == 21);
        Thread.sleep(2000);   // the "all" box takes no second tap within two seconds
        AppDriver.reach(debtor.all_checked).performClick();
        AppDriver.waitFor(() -> "231".contentEquals(debtor.tv_backAllMoney.getText()));
        assertEquals("还款(21)", debtor.tv_commit.getText().toString());
    }

    /** Another shift's debt gets a new amount on the server and here; the audit log keeps the old and the new. */
    @Test
    public void changingAnotherShiftsDebtIsLogged() throws Exception {
        F_DebtManager tab = debtTab(start());
        customers(15);
        addDebt(tab, "张三", "120");
        startShift();
        A_Debtor debtor = openCustomer(tab, "张三");
        Dialog update = debtDialog(debtor);
        AppDriver.reach(update.findViewById(R.id.dialog_update_debt_rb_updateMoney)).performClick();
        type(update, R.id.dialog_update_debt_edt_money, "150");
        AppDriver.click(update.getWindow().getDecorView(), R.id.dialog_update_debt_btn_sure);
        sure(hint("交班数据修改"));
        AppDriver.waitFor(() -> count("select id from tb_debt_detail where money=150") == 1);
        assertEquals(1, serverIds("tb_debt_detail", "money", 150).size());
        AppDriver.waitFor(() -> count("select id from tb_work_log") == 2);
        assertEquals(1, count("select id from tb_work_log where update_work_id=0 and data='【张三】 欠款120元'"));
        assertEquals(1, count("select id from tb_work_log where update_work_id!=0 and data='【张三】 欠款150元'"));
    }

    /** A debt moved to another customer, on the server and here; the audit log names the old and the new customer. */
    @Test
    public void movingADebtToAnotherCustomerIsLogged() throws Exception {
        F_DebtManager tab = debtTab(start());
        addDebt(tab, "张三", "120");
        addDebt(tab, "李四", "30");
        startShift();
        long to = D_Debtor.getId("李四");
        A_Debtor debtor = openCustomer(tab, "张三");
        Dialog update = debtDialog(debtor);
        type(update, R.id.dialog_update_debt_edt_userName, "李四");
        AppDriver.click(update.getWindow().getDecorView(), R.id.dialog_update_debt_btn_sure);
        sure(hint("交班数据修改"));
        AppDriver.waitFor(() -> count("select id from tb_debt_detail where debtor_id=" + to) == 2);
        assertEquals(2, serverIds("tb_debt_detail", "debtor_id", to).size());
        AppDriver.waitFor(() -> count("select id from tb_work_log") == 2);
        assertEquals(1, count("select id from tb_work_log where update_work_id=0 and data='【张三】 欠款120元'"));
        assertEquals(1, count("select id from tb_work_log where update_work_id!=0 and data='【李四】 欠款120元'"));
    }

    /** A deleted debt leaves the server and the customer's list; here it stays, marked deleted. */
    @Test
    public void deletingADebt() throws Exception {
        F_DebtManager tab = debtTab(start());
        addDebt(tab, "张三", "120");
        addDebt(tab, "张三", "40");
        A_Debtor debtor = openCustomer(tab, "张三");
        AppDriver.waitFor(() -> details(debtor).size() == 2);
        Dialog update = debtDialog(debtor);
        AppDriver.reach(update.findViewById(R.id.dialog_update_debt_rb_delete)).performClick();
        AppDriver.click(update.getWindow().getDecorView(), R.id.dialog_update_debt_btn_sure);
        sure(hint("风险提示"));
        AppDriver.waitFor(() -> count("select id from tb_debt_detail where status=1") == 1);
        AppDriver.waitFor(() -> details(debtor).size() == 1);
        assertEquals(40, details(debtor).get(0).getDebtMoney(), 0.001);
        AppDriver.waitFor(() -> "总额:40元".contentEquals(debtor.allDebtMoney.getText()));
    }

    /** A shift's debts name the worker who wrote them (DialogWorkDebt looked the name up by the debt's id). */
    @Test
    public void aShiftsDebtsNameTheirWorker() throws Exception {
        F_DebtManager tab = debtTab(start());
        addDebt(tab, "张三", "120");
        startShift();
        addDebt(tab, "张三", "40");
        E_UserWorker worker = AppState.getUserData().getUserWorker();
        Map<Long, String> workers = new HashMap<>();
        workers.put(worker.getWorkId(), worker.getUserName());
        DialogWorkDebt dialog = new DialogWorkDebt(workers, "总赊欠", 40);
        List<E_WorkDebt> debts = ReflectionHelpers.getField(dialog, "list_WorkDebt");
        AppDriver.waitFor(() -> debts.size() == 1);
        assertEquals(worker.getUserName(), debts.get(0).getWorkerName());
    }

    // ---- the app's own steps ----

    /**
     * Logs in, runs the MQTT service the login starts (the app counts as online while MQTT is connected), then
     * starts the app from its launcher to the main screen.
     */
    private A_BookMain start() throws Exception {
        Intent service = login();
        assertEquals(S_Mqtt.class.getName(), service.getComponent().getClassName());
        // the app's task is running (MqttCallbackBus drops the connection otherwise)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(AppDriver.app(), A_BookMain.class);
        task.topActivity = task.baseActivity;
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        mqtt = Robolectric.buildService(S_Mqtt.class, service).create();
        AppDriver.waitFor(() -> MqttManager.getInstance().isOnLine());
        launch();
        AppDriver.waitFor(() -> AppState.networkConnect);
        return main;
    }

    /** The app from its launcher to the main screen. */
    private A_BookMain launch() {
        driver.launch();
        main = follow(A_BookMain.class);
        driver.cover(main);
        return main;
    }

    /** A person ticks the agreement in A_Login, which binds the device; gives the service the login starts. */
    private static Intent login() {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        ActivityController<A_Login> controller = Robolectric.buildActivity(A_Login.class).setup();
        A_Login login = controller.get();
        AppDriver.reach(login.findViewById(R.id.checkbtn)).performClick();
        AppDriver.waitFor(login::isFinishing);
        controller.pause().stop().destroy();
        return shadowOf(AppDriver.app()).getNextStartedService();
    }

    /** The shift gate asked for A_WorkLogin when the debt was written; a shift starts there and the main screen shows again. */
    private void startShift() throws InterruptedException {
        A_WorkLogin work = follow(A_WorkLogin.class);
        Thread.sleep(650);   // taps within 600 ms of the last are dropped
        AppDriver.click(work, R.id.a_work_login_tv_newWork);
        AppDriver.waitFor(work::isFinishing);
        driver.cover(main);
        assertTrue(AppState.getUserData().getUserWorker().getWorkId() != 0);
    }

    /** The activity of that class the app asked for last (the shift gate may ask for A_WorkLogin as well). */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Class<T> type) {
        for (Intent next; (next = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(type.getName())) return (T) driver.start(next);
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private static F_DebtManager debtTab(A_BookMain home) {
        AppDriver.click(home, R.id.a_book_main_rb_onCreditManager);
        F_DebtManager debts = (F_DebtManager) home.list_fragment.get(2);
        AppDriver.waitFor(debts::isVisible);
        return debts;
    }

    /** The debt tab's "add debt": the name, the amount, and for a new name the new customer's dialog. */
    private static void addDebt(F_DebtManager tab, String name, String money) throws InterruptedException {
        long known = D_Debtor.getId(name);
        int before = count("select id from tb_debt_detail");
        Thread.sleep(650);   // taps within 600 ms of the last are dropped
        AppDriver.click(tab.getView(), R.id.f_debt_manager_tv_addDebt);
        Dialog add = dialog(R.id.dialog_add_debt_edt_name);
        type(add, R.id.dialog_add_debt_edt_name, name);
        type(add, R.id.dialog_add_debt_edt_money, money);
        AppDriver.click(add.getWindow().getDecorView(), R.id.dialog_add_debt_btn_sure);
        if (known == 0) {
            Dialog customer = dialog(R.id.dialog_new_debtor_btn_sure);
            assertEquals("新建客户", ((TextView) customer.findViewById(R.id.dialog_new_debtor_tv_title)).getText().toString());
            AppDriver.click(customer.getWindow().getDecorView(), R.id.dialog_new_debtor_btn_sure);
        }
        AppDriver.waitFor(() -> count("select id from tb_debt_detail") == before + 1 && !add.isShowing());
        Thread.sleep(120);   // D_DebtDetail.insert drops a second insert within 100 ms
    }

    /** A screenful of earlier customers owing 1 each, kept as the debt dialogs keep them. */
    private static void customers(int number) throws InterruptedException {
        for (int i = 1; i <= number; i++) {
            SqlE_Debtor debtor = new SqlE_Debtor();
            debtor.setName("客户" + i);
            D_Debtor.insert(debtor, new BaseObserver<>());
            AppDriver.waitFor(() -> D_Debtor.getId(debtor.getName()) != 0);
            E_DebtDetail debt = new E_DebtDetail();
            debt.setDebtor_id(D_Debtor.getId(debtor.getName()));
            debt.setMoney(1);
            D_DebtDetail.insert(debt, 1, new BaseObserver<>());
            AppDriver.waitFor(() -> count("select id from tb_debt_detail where debtor_id=" + debt.getDebtor_id()) == 1);
            Thread.sleep(120);   // D_DebtDetail.insert drops a second insert within 100 ms
        }
    }

    /** A_Debtor's own "add debt", for the customer it shows. */
    private static void addDebt(A_Debtor debtor, String money) throws InterruptedException {
        int before = count("select id from tb_debt_detail");
        Thread.sleep(650);
        AppDriver.click(debtor, R.id.a_debtor_tv_addDebt);
        Dialog add = dialog(R.id.dialog_add_debt_edt_name);
        assertEquals(debtor.tv_name.getText().toString(), ((TextView) add.findViewById(R.id.dialog_add_debt_edt_name)).getText().toString());
        type(add, R.id.dialog_add_debt_edt_money, money);
        AppDriver.click(add.getWindow().getDecorView(), R.id.dialog_add_debt_btn_sure);
        AppDriver.waitFor(() -> count("select id from tb_debt_detail") == before + 1 && !add.isShowing());
        Thread.sleep(120);
    }

    /** Taps the customer's row in the debt tab's list. */
    private A_Debtor openCustomer(F_DebtManager tab, String name) {
        RecyclerView list = tab.getView().findViewById(R.id.f_debt_manager_recycler);
        AppDriver.waitFor(() -> {
            for (int i = 0; i < tab.debts.size(); i++) {
                if (name.equals(tab.debts.get(i).getName())) list.scrollToPosition(i);   // scrolled to, among many
            }
            return row(list, name) != null;
        });
        AppDriver.reach(row(list, name)).performClick();
        AppDriver.idle();
        A_Debtor debtor = follow(A_Debtor.class);
        driver.cover(debtor);
        AppDriver.waitFor(() -> name.contentEquals(debtor.tv_name.getText()));
        return debtor;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.ad_debt_manager_tv_name);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Picks an item of the drop-down list that shows last (MyPopupList). */
    private static void pick(int index) {
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        RecyclerView items = popup.getContentView().findViewById(R.id.dialog_spinner_list_recycler);
        AppDriver.waitFor(() -> items.getChildCount() > index);
        AppDriver.reach(items.getChildAt(index)).performClick();
        AppDriver.idle();
    }

    /** The customer's card at the top of A_Debtor opens the customer's dialog. */
    private static Dialog customerDialog(A_Debtor debtor) throws InterruptedException {
        Thread.sleep(650);   // taps within 600 ms of the last are dropped
        AppDriver.click(debtor, R.id.debtor_info_container);
        return dialog(R.id.dialog_new_debtor_btn_sure);
    }

    /** A long press on the customer's first debt opens DialogUpdateDebt. */
    private static Dialog debtDialog(A_Debtor debtor) {
        AppDriver.waitFor(() -> !details(debtor).isEmpty() && debtor.recycler_debtor_detail.getChildCount() > 0);
        AppDriver.reach(debtor.recycler_debtor_detail.getChildAt(0)).performLongClick();
        AppDriver.idle();
        return dialog(R.id.dialog_update_debt_btn_sure);
    }

    /** Types an amount on the repayment keypad and confirms it. */
    private static void keypad(A_Debtor debtor, String digits) throws InterruptedException {
        Thread.sleep(650);
        AppDriver.click(debtor, R.id.a_debtor_cl_backMoney);
        View keys = dialog(R.id.dialog_number_debt_back_keypad).findViewById(R.id.dialog_number_debt_back_keypad);
        AppDriver.waitFor(() -> keys.getWidth() > 0);
        int[] cells = {13, 0, 1, 2, 4, 5, 6, 8, 9, 10};   // the keypad's cell of each digit
        for (char digit : digits.toCharArray()) press(keys, cells[digit - '0']);
        press(keys, 7);   // 确定
    }

    private static void press(View keys, int cell) {
        float x = (cell % 4 + 0.5f) * keys.getWidth() / 4, y = (cell / 4 + 0.5f) * keys.getHeight() / 4;
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    /** What A_Debtor does once the expiry check and the amount checks have passed: the repayment itself. */
    private static void repay(A_Debtor debtor, double money) {
        ReflectionHelpers.callInstanceMethod(debtor, "backMoney", ReflectionHelpers.ClassParameter.from(double.class, money));
        AppDriver.idle();
    }

    /** The showing dialog that holds this view (the main screen may show its own dialogs over or under it). */
    private static Dialog dialog(int id) {
        Dialog[] found = new Dialog[1];
        AppDriver.waitFor(() -> (found[0] = showing(d -> d.findViewById(id) != null)) != null);
        return found[0];
    }

    /** The showing MyDialogHint with this title. */
    private static Dialog hint(String title) {
        Dialog[] found = new Dialog[1];
        AppDriver.waitFor(() -> (found[0] = showing(d -> {
            TextView text = d.findViewById(R.id.dialog_hint_tv_title);
            return text != null && title.contentEquals(text.getText());
        })) != null);
        return found[0];
    }

    private static Dialog showing(Predicate<Dialog> test) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && test.test(dialogs.get(i))) return dialogs.get(i);
        }
        return null;
    }

    private static void sure(Dialog hint) {
        AppDriver.click(hint.getWindow().getDecorView(), R.id.dialog_hint_btn_sure);
    }

    private static void tab(A_Debtor debtor, int id) {
        AppDriver.reach(debtor.findViewById(id)).performClick();
        AppDriver.idle();
    }

    private static double total(List<E_DebtDetail2> details) {
        double total = 0;
        for (E_DebtDetail2 detail : details) total += detail.getRealDebtMoney();
        return total;
    }

    private static List<String> names(A_Debtor debtor) {
        List<E_Debt> list = ReflectionHelpers.getField(debtor, "list_debtor");
        List<String> names = new ArrayList<>();
        for (E_Debt debt : list) names.add(debt.getName());
        return names;
    }

    private static List<E_DebtDetail2> details(A_Debtor debtor) {
        return ReflectionHelpers.getField(debtor, "list_detail");
    }

    private static Set<Long> ids(List<E_DebtDetail2> details) {
        Set<Long> ids = new HashSet<>();
        for (E_DebtDetail2 detail : details) ids.add(detail.getId());
        return ids;
    }

    /** Ids of the rows the server holds for this device with that value, asked through the app's own HTTP client. */
    private static Set<Long> serverIds(String table, String column, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put("tableName", table);
        params.put("current", 1);
        params.put("size", 1000);
        Type type = new TypeToken<E_BaseResult2<Map<String, Object>>>() {
        }.getType();
        E_BaseResult2<Map<String, Object>> result = new HttpRequest2<Map<String, Object>>().noThreadPost(HttpUrl.pullData2, params, type);
        assertEquals(200, result.getCode());
        Set<Long> ids = new HashSet<>();
        for (Object row : (List<?>) result.getData().get("records")) {
            Object found = ((Map<?, ?>) row).get(column);
            boolean same = found instanceof Number && value instanceof Number
                    ? ((Number) found).doubleValue() == ((Number) value).doubleValue() : String.valueOf(value).equals(String.valueOf(found));
            if (same) ids.add(((Number) ((Map<?, ?>) row).get("id")).longValue());
        }
        return ids;
    }

    private static void type(Dialog dialog, int id, String text) {
        EditText edit = dialog.findViewById(id);
        assertNotNull(edit);
        edit.setText(text);
        AppDriver.idle();
    }
}
