package com.dravovia.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.dravovia.notepad.entity.E_UserData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startOpensTheMainDatabaseAndKeepsUserData() {
        // the manifest's application class is what Robolectric created
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

        Set<String> tables = new HashSet<>();
        try (Cursor c = MyApplication.getDb().rawQuery("select name from sqlite_master where type='table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{"tb_book", "tb_account", "tb_debtor", "tb_debt_detail", "tb_page", "tb_pay",
                "tb_pay_detail", "tb_stock", "tb_stock_detail", "tb_pay_other", "tb_debt_back", "tb_blotter",
                "tb_blotter_delete", "tb_work", "tb_work_log", "tb_pledge", "tb_pledge_back", "tb_pledge_info",
                "tb_upload_error", "tb_stock_price"}) {
            assertTrue(t, tables.contains(t));
        }
        assertTrue(MyApplication.getDb().getPath().endsWith("DB_Book"));

        assertNotNull(AppState.getUserData());
        String saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences("notepad", Context.MODE_PRIVATE).getString("userData", "");
        assertTrue(saved.startsWith("{"));
        AppState.getUserData().setAppNoFirstStart(1);
        ((MyApplication) RuntimeEnvironment.getApplication()).saveData();
        saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences("notepad", Context.MODE_PRIVATE).getString("userData", "");
        assertEquals(1, new Gson().fromJson(saved, E_UserData.class).getAppNoFirstStart());
    }
}
