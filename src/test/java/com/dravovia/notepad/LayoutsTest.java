package com.dravovia.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dravovia.notepad.view.MyLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of src/main/res inflates in the app's theme, and every view binding class finds
 * its views, of its types, in its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private static final File LAYOUTS = new File("src/main/res/layout");
    private static final File BINDINGS = new File("src/main/java/com/dravovia/notepad/databinding");

    @Test
    public void everyLayoutInflatesAndEveryBindingBinds() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failed = new ArrayList<>();
        int layouts = 0;
        for (Field field : R.layout.class.getFields()) {
            File file = new File(LAYOUTS, field.getName() + ".xml");
            if (!file.exists()) {
                continue;
            }
            layouts++;
            try {
                if (new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<merge")) {
                    inflater.inflate(field.getInt(null), new FrameLayout(activity), true);
                } else {
                    inflater.inflate(field.getInt(null), null);
                }
            } catch (Throwable e) {
                failed.add("layout " + field.getName() + ": " + cause(e));
            }
        }
        int bindings = 0;
        for (String name : BINDINGS.list()) {
            Class<?> type = Class.forName("com.dravovia.notepad.databinding." + name.replace(".java", ""));
            bindings++;
            try {
                try {
                    type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException mergeRoot) {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    inflate.invoke(null, inflater, new FrameLayout(activity));
                }
            } catch (Throwable e) {
                failed.add("binding " + type.getSimpleName() + ": " + cause(e));
            }
        }
        assertTrue(layouts + " layouts, " + bindings + " bindings", layouts > 200 && bindings > 100);
        assertTrue(failed.size() + " failed:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /** A MyLinearLayout given a ratio on screen is laid out again, as tall as the ratio makes it. */
    @Test
    public void aRatioSetOnScreenSetsTheHeight() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyLinearLayout box = new MyLinearLayout(activity);
        activity.setContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.getWidth() > 0);
        box.setRatio(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(box.getWidth() * 50 / 100, box.getHeight());
    }

    private static String cause(Throwable e) {
        while ((e instanceof InvocationTargetException || e.getCause() != null) && e.getCause() != null && e.getCause() != e) {
            e = e.getCause();
        }
        return e.toString();
    }
}
