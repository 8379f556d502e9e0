package com.dravovia.notepad;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.fragment.show.F_BookManager;
import com.dravovia.notepad.fragment.write4.F_Write;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Book;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppState;

/**
 * Drives the app as Android would under Robolectric: starts it from the manifest's launcher, follows each
 * activity it starts, lets the main looper and the app's background threads run, and clicks.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity of the manifest, created and resumed. */
    public Activity launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(launch);
        return start(launch);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            controllers.add(controller);
            controller.setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app asked for last, started as Android would start it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Class<T> expected) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(expected.getName()));
        return (T) start(next);
    }

    /** Pauses and stops the other activities, as Android does to those that the given one covers. */
    public void cover(Activity top) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() != top && covered.add(controller)) {
                controller.pause().stop();
                // ActivityThread's record of it says so too (the controller calls the activity directly)
                Object thread = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(Activity.class.getClassLoader(), "android.app.ActivityThread"), "currentActivityThread");
                for (Object record : ((java.util.Map<?, ?>) ReflectionHelpers.getField(thread, "mActivities")).values()) {
                    if (ReflectionHelpers.getField(record, "activity") == controller.get()) {
                        ReflectionHelpers.setField(record, "paused", true);
                        ReflectionHelpers.setField(record, "stopped", true);
                    }
                }
            }
        }
        idle();
    }

    private final List<ActivityController<? extends Activity>> covered = new ArrayList<>();

    /** Runs what is posted to the main looper and gives the app's threads time to finish. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** Lets ms of the app's clock pass, so what it posted with a delay runs, then idles. */
    public static void elapse(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        idle();
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + app().getResources().getResourceEntryName(id), view);
        click(view);
    }

    /** A person's tap: only on a view that shows inside its window, or that a scrolling list or view holds. */
    public static void click(View view) {
        assertTrue(reach(view).performClick());
        idle();
    }

    /** The view, after checking that it shows inside its window, or has a size and a scrolling list or view that shows holds it. */
    public static View reach(View view) {
        shadowOf(Looper.getMainLooper()).idle();   // a person taps what has been laid out and drawn
        String name = view.getId() == View.NO_ID ? view.toString() : app().getResources().getResourceEntryName(view.getId());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is out of reach: " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1] + " in a window of "
                + view.getRootView().getWidth() + "x" + view.getRootView().getHeight(), view.getGlobalVisibleRect(new Rect())
                || view.getWidth() > 0 && view.getHeight() > 0 && scrolled(view));
        return view;
    }

    private static boolean scrolled(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect shown = new Rect();
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            boolean sideways = parent instanceof HorizontalScrollView || parent instanceof RecyclerView
                    && !(((RecyclerView) parent).getLayoutManager() != null && ((RecyclerView) parent).getLayoutManager().canScrollVertically());
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof AbsListView
                    || parent instanceof HorizontalScrollView || parent instanceof RecyclerView) {
                // a list that scrolls only sideways (a ViewPager2's pages, a row of tabs) brings no view up from below it
                if (((View) parent).getGlobalVisibleRect(shown) && (!sideways || at[1] < shown.bottom && at[1] + view.getHeight() > shown.top)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** The latest dialog still showing that holds view id (a loading dialog may have opened after it). */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog with " + app().getResources().getResourceEntryName(id));
    }

    /** What a person sees: the window drawn into a PNG under target/screens (needs native graphics). */
    public static File screenshot(Activity activity, String name) throws Exception {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    public static File screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Ends every activity the test started, so nothing of it lingers on the bus or the timers. */
    public void finish() {
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                (covered.contains(controller) ? controller : controller.pause().stop()).destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        controllers.clear();
        covered.clear();
        AppState.storagePath = null;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The network comes or goes, as Android tells the app (B_Network). */
    public static void network(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }


    /** The app started again, and the first book of the grid opened in its notebook. */
    public A_WriteViewPager openBook() throws InterruptedException {
        launch();
        A_BookMain main = follow(A_BookMain.class);
        Thread.sleep(600); // the grid takes no second tap within 600 ms (PublicTools.isDoubleClick)
        F_BookManager books = (F_BookManager) main.list_fragment.get(0);
        waitFor(() -> books.recycler_book.getAdapter() != null && books.recycler_book.getChildCount() > 0);
        reach(books.recycler_book.getChildAt(0)).performClick();
        idle();
        A_WriteViewPager notebook = follow(A_WriteViewPager.class);
        waitFor(() -> current(notebook) != null && current(notebook).contentAdapter != null);
        return notebook;
    }
    /** How many rows the query gives. */
    public static int count(String sql) {
        try (Cursor c = MyApplication.getDb().rawQuery(sql, null)) {
            return c.getCount();
        }
    }

    /** A book as DialogBookNew stores it. */
    public static long book(String name) throws Exception {
        SqlE_Book book = new SqlE_Book();
        book.setName(name);
        book.setBook_face("ic_book_1");
        book.setCreate_time("2024-01-01 08:00:00");
        D_Book.insert(book);
        return book.getId();
    }

    /** The notebook's page on screen. */
    public static F_Write current(A_WriteViewPager notebook) {
        for (androidx.fragment.app.Fragment fragment : notebook.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof F_Write && fragment.isResumed()) {
                return (F_Write) fragment;
            }
        }
        return null;
    }
}
