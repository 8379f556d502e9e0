/*
 * Runs a fixed chain of local database consistency checks and gathers any problems found into one
 * text report. Each step runs on its own, often off the main thread. When a step finishes it calls
 * onNextStep with the current value of the shared step counter and then raises that counter by
 * one, so steps run strictly one after another, beginning from start(). The shared fields carry
 * results from early steps to the last one. After step 12 the default branch records the check
 * date, and if errors were found it uploads the report and then repairs the rows it collected.
 */
package com.dravovia.notepad.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_CheckErrorId;
import com.dravovia.notepad.entity.E_DebtCheck;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_UploadError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class CheckDataLocal {
    /**
     * Accumulated error report. Each check appends a message only when it finds something, so an
     * empty buffer at the end means no step reported a problem.
     */
    private StringBuffer checkBuffer = new StringBuffer();
    /**
     * Index of the next step to run. Every callback passes the current value to onNextStep and
     * then increments it, so step 0 runs, the field becomes 1, and the next completion runs step
     * 1.
     */
    private int step;
    /**
     * Page ids whose rows share an item_index, keyed and valued by the same id and used as a set.
     * Filled in step 2 and read in the final branch to decide whether to renumber rows and which
     * pages to mark.
     */
    private Map<Long, Long> itemIndex;
    /**
     * Rows that CheckPageCount reported in step 6. The final branch resets their sign-back state
     * so they are sent again.
     */
    private List<E_CheckErrorId> list_error;
    /**
     * Used for the storage permission check, the log upload and the refresh broadcast in the final
     * branch.
     */
    private Context context;

    public CheckDataLocal(Context context) {
        this.context = context;
    }

    /**
     * 查找book_id为0的数据
     */
    private void checkBookId() {
        // The query runs on an io thread and the result is handled on the main thread. The emitter
        // always sends exactly one string, empty when clean, because the chain only moves on from
        // onNext.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                StringBuffer stringBuffer = new StringBuffer();
                // Each subquery counts rows with book_id 0 in one table. For debt details, only
                // rows bound to a page are counted. The outer select over tb_book just produces
                // one row, so if tb_book is empty there is no row and nothing is reported.
                String sql = "select (select count(id) as number from tb_account where book_id==0) as tb_account," +
                        "(select count(id) as number from tb_debt_detail where book_id==0 and page_id!=0) as tb_debt_detail," +
                        "(select count(id) as number from tb_pay where book_id==0) as tb_pay," +
                        "(select count(id) as number from tb_stock where book_id==0) as tb_stock" +
                        " from tb_book limit 1";
                Logs.d(sql);
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    // At most one row comes back. Only non-zero counts are written, so the message
                    // lists only the tables that have bad rows.
                    while (cursor.moveToNext()) {
                        int tb_account = cursor.getInt(cursor.getColumnIndex("tb_account"));
                        int tb_debt_detail = cursor.getInt(cursor.getColumnIndex("tb_debt_detail"));
                        int tb_pay = cursor.getInt(cursor.getColumnIndex("tb_pay"));
                        int tb_stock = cursor.getInt(cursor.getColumnIndex("tb_stock"));
                        if (tb_account != 0) stringBuffer.append("tb_account: " + tb_account);
                        if (tb_debt_detail != 0) stringBuffer.append("  tb_debt_detail: " + tb_debt_detail);
                        if (tb_pay != 0) stringBuffer.append("  tb_pay: " + tb_pay);
                        if (tb_stock != 0) stringBuffer.append("  tb_stock: " + tb_stock);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", "insert: " + e.toString());
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!PublicTools.isNull(stringBuffer.toString())) {
                    emitter.onNext("book_id为0的数据:" + stringBuffer);
                } else {
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String info) {
                        super.onNext(info);
                        if (!PublicTools.isNull(info)) {
                            checkBuffer.append(info + "------");
                        }
                        // Post-increment: the current step number is passed on and the field then
                        // points one further, which keeps later callbacks in sequence.
                        onNextStep(step++);
                    }
                });
    }

    /**
     * 查找book_id重复
     */
    private void checkBookIdRepetition() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                boolean isErro = false;
                long p_page_id = 0, errorPageId = 0;
                // Each distinct (book_id, page_id) pair gives one row, ordered by page. So a page
                // linked to two book ids shows up in two adjacent rows with the same page_id.
                String sql = "select distinct book_id,page_id  from tb_account order by page_id";
                Logs.d(sql);
                Cursor cursor = null;
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        // Compares against the previous row only, which the ordering makes enough.
                        // Example: rows (3,10) then (4,10) set the flag with page 10. If several
                        // pages are affected, only the last one found is reported.
                        Long pageid = cursor.getLong(cursor.getColumnIndex("page_id"));
                        //同一页出现多次,说明该页有不同的book_id
                        if (p_page_id == pageid) {
                            isErro = true;
                            errorPageId = pageid;
                        }
                        p_page_id = pageid;
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // An empty string is still emitted so the observer can advance to the next step.
                if (isErro) {
                    emitter.onNext("一页数据有多个book_id, 表:tb_account " + " ,page_id:" + errorPageId);
                } else {
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String o) {
                        super.onNext(o);
                        if (!PublicTools.isNull(o)) {
                            checkBuffer.append(o + "------");
                        }
                        onNextStep(step++);
                    }
                });

    }

    /**
     * 检查item_index重复的数据
     */
    private void checkItemIndex() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                // The map is cleared on every run, so it holds only the pages found by this run.
                if (itemIndex == null) {
                    itemIndex = new HashMap<>();
                }
                itemIndex.clear();
                List<Long> account = new ArrayList<>();
                Cursor cursor = null;

                try {
                    // Groups rows by page and item_index and keeps only groups with more than one
                    // row. For each such group, id is taken from one row of the group, so the list
                    // shows one id per clash, not every row.
                    String sql = "select id ,page_id from tb_account GROUP BY page_id,item_index having count(item_index) > 1";
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                        account.add(id);
                        // Page ids from all three tables go into the same map. A page with clashes
                        // in several tables is stored once.
                        itemIndex.put(page_id, page_id);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // Each table has its own try/finally, so a failure on one table is logged and the
                // remaining tables are still checked.
                List<Long> stock = new ArrayList<>();
                cursor = null;
                try {
                    String sql = "select id,page_id from tb_stock GROUP BY page_id,item_index having count(item_index) > 1";
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                        stock.add(id);
                        itemIndex.put(page_id, page_id);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                List<Long> pay = new ArrayList<>();
                cursor = null;
                try {
                    String sql = "select id,page_id from tb_pay GROUP BY page_id,item_index having count(item_index) > 1";
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                        pay.add(id);
                        itemIndex.put(page_id, page_id);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // Table prefixes appear only for tables that have clashes. Example: only tb_pay
                // clashing in one group gives "tb_pay:[42]".
                String all = "";
                if (account.size() > 0) all += "tb_account:" + account.toString();
                if (stock.size() > 0) all += "tb_stock:" + stock.toString();
                if (pay.size() > 0) all += "tb_pay:" + pay.toString();
                if (all.length() > 0) {
                    emitter.onNext("itemIndex重复 ," + all);
                } else {
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String o) {
                        super.onNext(o);
                        if (!PublicTools.isNull(o)) {
                            checkBuffer.append(o + "------");
                        }
                        onNextStep(step++);
                    }
                });
    }

    /**
     * 查找没有客户id的欠款
     */
    private void checkNoDebtorDebtDetail() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                List<Long> account = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Debt rows with debtor_id 0 have no customer. All their ids are reported in
                    // one message.
                    String sql = "select id from tb_debt_detail where debtor_id=0";
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        account.add(id);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (account.size() > 0) {
                    emitter.onNext("无客户id的欠款 表:tb_debt_detail " + ",id:" + account.toString());
                } else {
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String o) {
                        super.onNext(o);
                        if (!PublicTools.isNull(o)) {
                            checkBuffer.append(o + "------");
                        }
                        onNextStep(step++);
                    }
                });

    }

    /**
     * 查找没有关联页,但仍绑定在未结页记账中的欠款
     */
    private void checkNoPageDebtDetail() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                List<Long> account = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Finds account rows on pages that are not ended (is_end 0) whose debt_id
                    // points to a debt row whose page_id is 0. The reported values are those debt
                    // ids.
                    String sql = "select debt_id from tb_account where debt_id in" +
                            " (select id from tb_debt_detail where page_id==0) " +
                            "and page_id in ( select id from tb_page where is_end=0)";
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                        account.add(debt_id);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (account.size() > 0) {
                    emitter.onNext("(本地)没有关联车次，但是有商品信息的欠款 表:tb_debt_detail " + " " +
                            ",id:" + account.toString());
                } else {
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String o) {
                        super.onNext(o);
                        if (!PublicTools.isNull(o)) {
                            checkBuffer.append(o + "------");
                        }
                        onNextStep(step++);
                    }
                });
    }

    /**
     * 查找是否有已绑定未处理的欠款
     */
    private void checkNoAccount() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                List<Long> account = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // A debt counts only if its status is 0 or null, it is bound to a page, it
                    // belongs to a book with is_end 0, and no tb_account row refers to it through
                    // debt_id.
                    String sql = "select id from tb_debt_detail where (status=0 or status is null)  and page_id!=0 and  id not in " +
                            "(select debt_id from tb_account ) and book_id in(select id from tb_book where is_end=0) ";
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));

                        account.add(id);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (account.size() > 0) {
                    emitter.onNext("(本地)有关联页,但无关联记账的欠款  ,id:" + account.toString());
                } else {
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String o) {
                        super.onNext(o);
                        if (!PublicTools.isNull(o)) {
                            checkBuffer.append(o + "------");
                        }
                        onNextStep(step++);
                    }
                });
    }

    /**
     * The step parameter hides the field of the same name. Inside this method,
     * CheckDataLocal.this.step refers to the counter, while step is the number being run.
     */
    private void onNextStep(int step) {
        Logs.d("本地校验第 " + step + " 步 :" + checkBuffer);
        // Steps 0 to 5 are the local SQL checks above. Steps 6 to 12 call other checkers or the
        // server. Any higher number reaches the final report branch.
        switch (step) {
            case 0:
                checkBookId();
                break;
            case 1:
                //检查一页数据是否有不同的book_id
                checkBookIdRepetition();
                break;
            case 2:
                checkItemIndex();
                break;
            case 3:
                checkNoDebtorDebtDetail();
                break;
            case 4:
                checkNoPageDebtDetail();
                break;
            case 5:
                checkNoAccount();

                break;
            // Step 6 does all its work on a new thread. It updates the blotter for each listed
            // table, uploads right away, and then counts pages. The chain moves on only from
            // CheckPageCount's end listener.
            case 6:
                //检查本地总数是否一致
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        //校验前,强制全部核验一遍数据
                        D_Blotter.update("tb_account");
                        D_Blotter.update("tb_book");
                        D_Blotter.update("tb_debtor");
                        D_Blotter.update("tb_debt_detail");
                        D_Blotter.update("tb_pay");

                        D_Blotter.update("tb_pay_detail");
                        D_Blotter.update("tb_stock");
                        D_Blotter.update("tb_stock_detail");
                        D_Blotter.update("tb_pay_other");
                        D_Blotter.update("tb_debt_back");
                        D_Blotter.update("tb_page");
                        //再上传一遍
                        DataUpload.atOnceUploadNotNewThread();

                        //校验
                        CheckPageCount checkPageCount = new CheckPageCount();
                        // The listener stores the list of bad rows even when errorStr is empty, so
                        // the final branch always sees the latest result.
                        checkPageCount.setOnEndListener(new CheckPageCount.OnEndListener() {
                            @Override
                            public void onEnd(String errorStr, List<E_CheckErrorId> list_error) {
                                if (!PublicTools.isNull(errorStr)) {
                                    checkBuffer.append("页统计:" + errorStr);
                                }
                                CheckDataLocal.this.list_error = list_error;
                                onNextStep(CheckDataLocal.this.step++);
                            }
                        });
                        checkPageCount.start();


                    }
                }).start();


                break;
            case 7:
                //本地欠款与服务器欠款额 对比
                CheckDebtCount checkDebtCount = new CheckDebtCount();
                // A non-empty list holds debt ids whose amount differed from the server. The
                // message marks them as already repaired by the checker.
                checkDebtCount.check(new BaseObserver<List<Long>>() {
                    @Override
                    public void onNext(@NonNull List<Long> o) {
                        super.onNext(o);
                        if (o.size() > 0) {
                            checkBuffer.append("欠款与服务器有差额:" + o.toString() + "(已修复)");
                        }
                        onNextStep(CheckDataLocal.this.step++);
                    }
                });
                break;
            case 8:
                //如果签收上传异常,尝试再次上传
                D_UploadError.getUploadCheck();
                // Advances right after the call, without waiting for any result from the retry of
                // failed uploads.
                onNextStep(CheckDataLocal.this.step++);
                break;
            case 9:
                //检测未结页 服务器是否有对应的欠款关联
                List<Long> pages = D_Page.selectNotEndPageIds();
                // With no open pages there is nothing to ask the server, so the step is skipped by
                // advancing at once.
                if (pages.size() == 0) {
                    onNextStep(CheckDataLocal.this.step++);
                    break;
                }
                HttpRequest2<List<Long>> httpRequest2 = new HttpRequest2<>();
                httpRequest2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<Long>>() {
                    @Override
                    public void onReturn(E_BaseResult2<List<Long>> result) {
                        // On any code other than 200 the step is skipped with nothing reported, so
                        // a failed request does not stop the chain.
                        if (result.getCode() != 200) {
                            onNextStep(CheckDataLocal.this.step++);
                            return;
                        }

                        // After a successful reply the user data's end-page-no-check list is
                        // emptied and saved. Saving happens only when the list had entries.
                        if (AppState.getUserData().getEndPageNoCheck().size() > 0) {
                            AppState.getUserData().getEndPageNoCheck().clear();
                            AppState.saveUserData();
                        }

                        // The returned ids are debts that the server reports as bound to a page
                        // but missing an account entry. D_Account.updateDebtIsChange is passed
                        // those ids, and the report marks them as repaired.
                        if (result.getData().size() > 0) {
                            checkBuffer.append("(服务器)欠款有关联页," +
                                    "但未绑定记账:" + result.getData() + "(已修复)");
                            D_Account.updateDebtIsChange(result.getData());
                        }

                        onNextStep(CheckDataLocal.this.step++);
                    }
                });
                Map<String, Object> params = new HashMap<>();
                // The page ids are sent as the list's toString form. Example: pages 5 and 9 are
                // sent as "[5, 9]".
                params.put("pageIds", pages.toString());
                Type type1 = new TypeToken<E_BaseResult2<List<Long>>>() {
                }.getType();
                httpRequest2.httpPostNoLoad(params, HttpUrl.getDebtHasPageNoAccount, type1);
                break;
            case 10:
                //已删除但仍绑定在记账中的欠款id
                D_DebtDetail.selectDeleteDetailInAccount(new BaseObserver<List<Long>>() {
                    @Override
                    public void onNext(@NonNull List<Long> o) {
                        super.onNext(o);
                        if (o.size() > 0) {
                            checkBuffer.append("已删除欠款,但仍绑定在记账页:" + o.toString());
                        }

                        //解除记账与这些欠款的绑定
                        String debt_id = "";
                        // Builds a comma-separated id list for the SQL IN clause. Example: ids 7
                        // and 12 become "7,12", and those account rows get debt_id 0 and is_change
                        // 1.
                        if (o.size() > 0) {
                            for (Long item : o) {
                                if (PublicTools.isNull(debt_id)) {
                                    debt_id += item;
                                } else {
                                    debt_id += "," + item;
                                }
                            }
                            String sql = "update tb_account set debt_id=0,is_change=1 where debt_id in (" + debt_id + ")";
                            Logs.d(sql);
                            MyApplication.getDb().execSQL(sql);
                        }

                        onNextStep(CheckDataLocal.this.step++);
                    }
                });
                break;
            case 11:
                //已结款，但是欠款状态为未处理
                D_DebtDetail.selectIsBackContrastMoney(new BaseObserver<List<E_DebtCheck>>() {
                    @Override
                    public void onNext(@NonNull List<E_DebtCheck> o) {
                        super.onNext(o);
                        // One text entry per debt with its id, debt amount and paid-back amount.
                        // Entries are joined with no separator.
                        if (o.size() > 0) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (E_DebtCheck item : o) {
                                stringBuffer.append(item.getDebtId() + " 欠款:" + item.getDebtMoney() + " 还款:" + item.getBackMoney());
                            }
                            checkBuffer.append("欠款已结清但结清状态未改变:" + stringBuffer.toString());
                        }

                        onNextStep(CheckDataLocal.this.step++);
                    }
                });
                break;
            case 12:
                // The string returned by CheckDebtBack is added to the report only when it is not
                // empty.
                new CheckDebtBack().check(new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        if (!PublicTools.isNull(s)) {
                            checkBuffer.append("欠款人总额校对:" + s);
                        }
                        onNextStep(CheckDataLocal.this.step++);
                    }
                });

                break;

            // Runs once the step number passes 12. The check date is saved whether or not errors
            // were found.
            default:
                Logs.d("校对完成");
                AppState.getUserData().setCheckDay(PublicTools.getDateTime("yyyy-MM-dd"));
                AppState.saveUserData();
                //本次未发现错误
                if (checkBuffer.length() == 0) {
                    // A clean run also records the last check time right away. A run with errors
                    // records it only after the upload callback.
                    Logs.d("本地校验无异常");
                    AppState.userData.setCheckLastTime();
                    AppState.saveUserData();
                } else {
                    Logs.writeFileLog();

                    // Without write permission for external storage the method returns here. The
                    // report is not uploaded, the last check time is not set, and the collected
                    // rows are not repaired.
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                        Logs.d("无文件操作权限");
                        return;
                    }
                    //有异常就上传数据
                    new ErrorUploadDbLog().uploadDbLog(context, checkBuffer.toString(), new ErrorUploadDbLog.OnUploadListener() {
                        @Override
                        public void onUpload(boolean result, String errorDesc) {
                            // The last check time is set whatever the upload result, and the
                            // repairs below run in either case.
                            AppState.userData.setCheckLastTime();
                            AppState.saveUserData();

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each row from the page count check is reset through
                                    // D_Blotter.resetSignBack using its table and id.
                                    if (list_error != null && list_error.size() > 0) {
                                        //将校验有误的数据重传
                                        Logs.d(" 将校验有误的数据重传" + JsonEntity.toNettyJson(list_error));
                                        for (E_CheckErrorId id : list_error) {
                                            D_Blotter.resetSignBack(id.getTable(), id.getId());
                                        }
                                    }
                                    // itemIndex was filled in step 2, so it is non-null whenever
                                    // the chain reaches this point through step 2.
                                    if (itemIndex.size() > 0) {
                                        //item_index重复,手机端自动修排
                                        Logs.d("有item_index 重复:page_id:");
                                        // The same renumbering runs on all three tables. A table
                                        // with no clashes returns early inside setItemIndex.
                                        setItemIndex("tb_account");
                                        setItemIndex("tb_stock");
                                        setItemIndex("tb_pay");

                                        // Sets write refresh to false on each affected page's
                                        // refresh entry, then sends the broadcast so the activity
                                        // can reload.
                                        for (Long key : itemIndex.keySet()) {
                                            AppState.getPageRefreshs().getPage(key).setWriteRefresh(false);
                                        }

                                        //主页刷新
                                        Intent intent = new Intent();
                                        intent.setAction("REFRESH_ACTIVITY");
                                        intent.putExtra("type", "refreshData");
                                        context.sendBroadcast(intent);
                                    }

                                }
                            }).start();

                        }
                    });
                }

                break;
        }
    }

    /**
     * 重置重复的item_index
     */
    private void setItemIndex(String table) {
        // Selects every row whose (page_id, item_index) pair occurs more than once, ordered so
        // rows of the same group come out next to each other. The order among rows with equal keys
        // is up to SQLite.
        String sql = "select id,page_id ,item_index from " + table + " where (page_id,item_index) in (" +
                "select " +
                "page_id,item_index from " + table +
                "  GROUP BY page_id,item_index having count(item_index) > 1)" +
                " order by page_id asc, item_index asc ";
        Logs.d("ssss", "run: " + sql);
        Cursor cursor = null;
        List<List<Map<String, Long>>> list = new ArrayList<>();
        // The previous row's page and index start at 0, so the first row normally starts a new
        // group.
        long oldPageid = 0, oldItemindex = 0;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                long pageId = cursor.getLong(cursor.getColumnIndex("page_id"));
                long itemIndex = cursor.getLong(cursor.getColumnIndex("item_index"));

                Map<String, Long> temp2 = new HashMap<>();
                temp2.put("id", id);
                temp2.put("page_id", pageId);

                // A row matching the previous pair joins the current group. A row that starts a
                // group only opens a new empty list and is never added to it, so that row keeps
                // its item_index. Example: ids 11, 12 and 13 on page 5 all at index 2: id 11 stays
                // at 2, and ids 12 and 13 go into the list.
                if (oldPageid == pageId && oldItemindex == itemIndex) {
                    Logs.d("添加数据");
                    list.get(list.size() - 1).add(temp2);
                } else {
                    //新的一组重复数据,第一项保留原item_index
                    list.add(new ArrayList<>());
                    Logs.d("添加一项:" + list.size());
                }
                oldPageid = pageId;
                oldItemindex = itemIndex;
            }
        } catch (Exception e) {
            Logs.e("ssss", "run: " + e.toString());
            if (cursor != null) cursor.close();
        }

        if (cursor != null) {
            cursor.close();
        }

        // No groups means the query found no clashing rows, so nothing is updated and the blotter
        // is not touched.
        if (list.size() == 0) {
            Logs.d("ssss数据只有一项:");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            List<Map<String, Long>> tem1 = list.get(i);
            for (int j = 0; j < tem1.size(); j++) {
                Map<String, Long> tem2 = tem1.get(j);

                Logs.d("处理项:" + tem2.get("page_id") + " : " + tem2.get("id"));
                // Each listed row gets the page's current highest item_index plus one and is
                // marked changed. The updates run one after another, so each sees the last one's
                // result. Example: highest index 4 gives 5 for the first row, then 6 for the next.
                sql = "update " + table + " set " +
                        "item_index=(select (item_index+1) from " + table + " where page_id=" + tem2.get("page_id") +
                        " order by item_index desc limit 1 ) , is_change = 1 where id=" + tem2.get("id");
                MyApplication.getDb().execSQL(sql);
                Logs.d("ssss" + sql);
            }
        }
        // Called once after all of this table's updates have run.
        D_Blotter.update(table);
    }

    /**
     * Asks the server whether there are unsigned messages. Only a code of 200 with a count of zero
     * or less starts the chain at step 0. Any other reply, including a failed request, logs a
     * message and the check does not run.
     */
    public void start() {
        HttpRequest2<Integer> httpRequest2 = new HttpRequest2<>();
        httpRequest2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<Integer>() {
            @Override
            public void onReturn(E_BaseResult2<Integer> result) {
                if (result.getCode() == 200) {
                    if (result.getData() <= 0) {
                        onNextStep(step++);
                        return;
                    }
                }
                Logs.d(" 服务器有未签收消息 跳过校对");
            }
        });
        Type type1 = new TypeToken<E_BaseResult2<Integer>>() {
        }.getType();
        httpRequest2.httpGetNoLoad(new HashMap<>(), HttpUrl.hasMessage, type1);
    }

    /**
     * One callback, onOver, which takes a boolean named hasError.
     */
    public interface onCheckEndListener {
        void onOver(boolean hasError);
    }


}
