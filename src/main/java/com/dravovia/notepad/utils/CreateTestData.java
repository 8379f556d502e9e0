/*
 * Generates test bookkeeping data on a background thread: new pages are appended after the last
 * local page and each is filled with account rows holding random weight, money and pack number.
 * allNumber rows are split into pages of pageNumber rows, with a shorter final page for the
 * remainder. The loading dialog is dismissed and the toast shown on the UI thread through the
 * activity.
 */
package com.dravovia.notepad.utils;

import android.app.Activity;

import com.dravovia.notepad.entity.E_LastPage;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyToast;

public class CreateTestData {
    private Activity activity;
    private String tag = "ssssCreateTestData";

    public CreateTestData(Activity activity) {
        this.activity = activity;
    }

    /**
     * pageNumber must be non-zero because it is used as a divisor. Example: allNumber 25 and
     * pageNumber 10 give three iterations of 10, 10 and 5 rows; allNumber 20 also gives three, but
     * the third has length 0 and is skipped, so no empty page is inserted.
     */
    public void start(final int allNumber, final int pageNumber) {
        final MyDialogLoad dialogLoad = new MyDialogLoad("正在生成记账数据", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    E_LastPage last = D_Page.selectLastPage();
                    // A book id of 0 stops generation before anything is inserted; the dialog is
                    // closed with no toast.
                    if(last.getBookId()==0){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogLoad.dismiss();
                            }
                        });
                        return;
                    }

                    for (int i = 0; i < allNumber / pageNumber + 1; i++) {
                        E_PageData pageData = new E_PageData();
                        pageData.setBook_id(last.getBookId());
                        // Page numbers continue from the last page: last + 1, last + 2 and so on,
                        // one per iteration.
                        pageData.setPage_number(last.getPage_number() + i + 1);
                        pageData.setPattern(last.getPattern());

                        int length = pageNumber;

                        if (allNumber - i * pageNumber < pageNumber) {
                            length = allNumber % pageNumber;
                        }

                        if (length<=0){
                            continue;
                        }

                        // The id of the inserted page links each generated account row to it.
                        long pageId = D_Page.insert(pageData);

                        for (int j = 0; j < length; j++) {
                            SqlE_Account entity = new SqlE_Account();
                            entity.setBook_id(last.getBookId());
                            entity.setPage_id(pageId);
                            entity.setItem_index(j);
                            entity.setWeight(PublicTools.getRandom());
                            entity.setMoney(PublicTools.getRandom());
                            entity.setPack_number(PublicTools.getRandom(100));
                            entity.setIs_format_correct(1);
                            D_Account.insert(entity);
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogLoad.dismiss();
                            MyToast.showToast("生成完成");
                        }
                    });
                } catch (Exception e) {
                    Logs.e(tag, "run: " + e.toString());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogLoad.dismiss();
                            MyToast.showToast("生成失败");
                        }
                    });
                }
            }
        }).start();
    }
}
