package com.dravovia.notepad;

import android.app.Activity;
import com.dravovia.notepad.activity.A_BookMain;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.LocalServers;
import unnamed.AppState;

/** Scratch (helper R2): screenshots of the main screen's tabs. Deleted after use. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZzR2ScratchTest {
    private final AppDriver driver = new AppDriver();
    @BeforeClass public static void servers() throws Exception { LocalServers.start(); }
    @AfterClass public static void stopServers() { LocalServers.stop(); }
    @After public void finish() { driver.finish(); }

    @Test
    public void tabs() throws Exception {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        driver.launch();
        A_BookMain main = driver.follow(A_BookMain.class);
        int[] sub = {R.id.f_account_manager_rb_otherBook, R.id.f_account_manager_rb_setting, R.id.f_account_manager_rb_count, R.id.f_account_manager_rb_listEnd};
        for (int i = 0; i < sub.length; i++) { main.findViewById(sub[i]).performClick(); AppDriver.idle(); AppDriver.screenshot(main, "r2-sub" + i); }
        int[] tabs = {R.id.a_book_main_rb_accountStatistics, R.id.a_book_main_rb_dataAnalysis, R.id.a_book_main_rb_onCreditManager};
        for (int i = 0; i < tabs.length; i++) {
            try { AppDriver.click(main, tabs[i]); AppDriver.screenshot(main, "r2-tab" + i); } catch (Throwable e) { System.out.println("R2 tab " + i + " " + e); }
        }
    }
}
