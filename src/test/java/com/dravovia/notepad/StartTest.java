package com.dravovia.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_StartPage;
import com.dravovia.notepad.fragment.show.F_BookManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.LocalServers;
import unnamed.AppState;

/**
 * The start as a person meets it, from the manifest's launcher. Also the README's start command: it prints
 * which activity shows and leaves a screenshot of each screen in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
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

    @Test
    public void firstStartAsksForThePrivacyPolicyThenOpensTheMainScreen() throws Exception {
        Activity start = driver.launch();
        assertTrue(start instanceof A_StartPage);
        shows(start, "1-start-page");
        Dialog privacy = AppDriver.dialog();
        assertTrue(privacy.isShowing());
        AppDriver.screenshot(privacy.getWindow().getDecorView(), "2-privacy");
        AppDriver.click(privacy.getWindow().getDecorView(), R.id.btn_agree);

        A_BookMain main = driver.follow(A_BookMain.class);
        shows(main, "3-book-main");
        assertEquals(1, AppState.getUserData().getAppNoFirstStart());
        assertTrue(main.list_fragment.get(0) instanceof F_BookManager);
        assertTrue(main.list_fragment.get(0).isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.a_book_main_rg_left_title).getVisibility());
    }

    @Test
    public void laterStartsGoStraightToTheMainScreen() throws Exception {
        AppState.getUserData().setAppNoFirstStart(1);
        AppState.saveUserData();
        Activity start = driver.launch();
        assertTrue(start.isFinishing());
        shows(driver.follow(A_BookMain.class), "4-book-main-again");
    }

    private static void shows(Activity activity, String screen) throws Exception {
        System.out.println("Showing: " + activity.getClass().getName() + "  (" + AppDriver.screenshot(activity, screen) + ")");
    }
}
