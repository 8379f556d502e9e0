/*
 * Builds a grid of maintenance buttons over the local SQLite bookkeeping data and runs a repair,
 * check, export or logout action when one is tapped. initRecycler fills list_button in a fixed
 * order, binds it through a BaseRecyclerAdapter and dispatches each tap on the button's title
 * string. Most actions query MyApplication.getDb() on a worker thread or the RxJava io scheduler
 * and show what they found in a MyDialogHint. On confirmation they run UPDATE or DELETE statements
 * that set is_change=1 on the rows they change, often followed by a D_Blotter or DataUpload call.
 * Private helpers hold the queries for the work-id, page-less debt, zero-page, item-index and
 * reset actions. An import path copies rows from a database file in the storage folder by
 * reflection.
 */
package com.dravovia.notepad.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_DebtCheck;
import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.E_PersonalButton;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.utils.DataBaseHelper;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.DBManager;
import com.dravovia.notepad.utils.sqlite.MoveEndBookHelper;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.utils.sqlite.dao.D_BlotterDelete;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeBack;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_CheckStock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Book;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Debtor;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Page;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pay;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayOther;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pledge;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Stock;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockDetail;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_StockPrice;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_UploadError;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Work;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_WorkLog;
import com.dravovia.notepad.view.DialogAddError;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyDialogSelectBook;
import com.dravovia.notepad.view.MyDialogTimeQuantumPicker;
import com.dravovia.notepad.view.MyPopupList;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;
import unnamed.SpacingDecoration;

/**
 * Keeps the button list, its adapter and the grid layout manager as fields. Click handlers,
 * setRefreshData and exportDb use them to rewrite a button's remark and redraw it. The reset
 * action uses the layout manager to find the tapped cell's view and anchor its popup there.
 */
public class A_DataBase extends BaseActivity {
    /**
     * ButterKnife fills this from the a_database layout. It stays non-private because
     * ButterKnife's generated binding assigns the field directly.
     */
    @BindView(R.id.a_database_recycler)
    public RecyclerView  recyclerView;
    private   BaseRecyclerAdapter adapter;
    private   WrapContentGridLayoutManager       gridLayoutManager;//网格布局管理器
    private   ArrayList<E_PersonalButton> list_button;
    private   DBManager                   dbManager;
    /**
     * Set only by importDB, to the book.db file in the storage folder. query reads source rows
     * from it and writes every copied row into MyApplication.getDb() instead.
     */
    private   SQLiteDatabase              db;
    private   String                      TAG = "ssssA_DataBase";


    @Override
    public void setInitView() {
        // The DBManager database is opened and closed at once, before the storage folder is
        // prepared. Nothing else in this class uses dbManager afterwards, so no handle from it is
        // kept open for the screen.
        dbManager = new DBManager(this);
        dbManager.openDatabase();
        dbManager.closeDatabase();
        // Makes sure the folder from AppState.getStoragePath() exists, because importDB later
        // opens book.db inside it. The parent directory is created first and then the folder
        // itself. Each step is skipped when that directory already exists.
        File file = new File(AppState.getStoragePath());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        // initRecycler runs last. It creates list_button and the adapter, and setRefreshData tests
        // that adapter for null before it touches the list.
        initRecycler();
    }

    @Override
    public void onPermissionResult() {

    }

    /**
     * Does nothing until initRecycler has built the adapter. list_button is created in the same
     * place, so the null check on adapter also protects the get(4) call below.
     */
    @Override
    public void setRefreshData() {
        if (adapter != null) {
            // Index 4 is the fifth addButton entry, "缺失book_id补齐", so that button's remark shows
            // the text of AppState.getIdCache(). Reordering or inserting addButton calls before it
            // would move this text onto a different button.
            list_button.get(4).setRemark(AppState.getIdCache().toString());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one button to the end of list_button, so the order of calls in initRecycler fixes
     * each button's position. setRefreshData relies on index 4 and exportDb on index 1. Both
     * silently change targets if that order changes.
     */
    private void addButton(String title, int bitmap, String remark) {
        E_PersonalButton button = new E_PersonalButton();
        button.setBitmap(bitmap);
        button.setTitle(title);
        button.setRemark(remark);
        list_button.add(button);
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_database;
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    /**
     * Builds the button list and binds it through an anonymous BaseRecyclerAdapter. It wires one
     * click listener that chooses the action from the tapped button's title text, then installs a
     * three-column grid with SpacingDecoration(10). Everything here runs once, from setInitView.
     */
    private void initRecycler() {
        list_button = new ArrayList<>();
        // The titles also serve as dispatch keys. Each one must equal a case label in onItemClick
        // character for character, or tapping it does nothing. Only "异常上传" starts with a remark.
        // The others get one at run time or show an empty second line.
        addButton("查看已删除欠款", R.mipmap.ic_switch_pattern, null);
        addButton("导出数据", R.mipmap.ic_switch_pattern, null);
        addButton("重置上传状态", R.mipmap.ic_call_service, null);
        addButton("退出登录", R.mipmap.ic_about_us, null);
        addButton("缺失book_id补齐", R.mipmap.ic_about_us, null);
        addButton("还款补齐缺失id", R.mipmap.ic_about_us, null);
        addButton("异常上传", R.mipmap.ic_about_us, "手动上传异常");
        addButton("欠款补齐page_id", R.mipmap.ic_about_us, null);
        addButton("还款修正", R.mipmap.ic_about_us, null);
        addButton("完结页重新统计", R.mipmap.ic_about_us, null);
        addButton("处理itemIndex重复", R.mipmap.ic_about_us, null);
        addButton("删除进货和开支的无关联页数据", R.mipmap.ic_about_us, null);
        addButton("一页出现多个book_id", R.mipmap.ic_about_us, null);
        addButton("有关联页但无关联记账的欠款", R.mipmap.ic_about_us, null);
        addButton("有关联记账但无关联页的欠款", R.mipmap.ic_about_us, null);
        addButton("清除page_id为0的记账数据", R.mipmap.ic_about_us, null);
        addButton("处理欠款手动录入时间为00:00:00的问题", R.mipmap.ic_about_us, null);
        addButton("检测欠款结清状态", R.mipmap.ic_about_us, null);
        addButton("清除还款绑定", R.mipmap.ic_about_us, null);
        addButton("检测已完结账本备份", R.mipmap.ic_about_us, null);
        addButton("检测商品pageId是否匹配", R.mipmap.ic_about_us, null);
        addButton("欠款与记账的workId不同", R.mipmap.ic_about_us, null);
        addButton("清除不关联记账的押框", R.mipmap.ic_about_us, null);
        addButton("清除杂项重复生成", R.mipmap.ic_about_us, null);
        addButton("旧押框补齐", R.mipmap.ic_about_us, null);
        // convert fills one grid cell from its E_PersonalButton: the remark line, the title, and
        // the button's icon.
        adapter = new BaseRecyclerAdapter<E_PersonalButton>(this, list_button, R.layout.ad_personal_button) {
            @Override
            public void convert(CommonViewHolder holder, E_PersonalButton personalButton, int position) {
                TextView textView = (TextView) holder.getView(R.id.ad_personal_button_tv_title);
                // When PublicTools.isNull reports the remark as null, an empty string is set
                // instead. This also overwrites any remark text left behind in a recycled holder.
                holder.setText(R.id.ad_personal_button_tv_remark, PublicTools.isNull(personalButton.getRemark()) ? "" : personalButton.getRemark());
                textView.setText(personalButton.getTitle());
                Drawable drawable = getResources().getDrawable(personalButton.getBitmap());
                // The drawable goes into the top slot of the TextView's compound drawables at its
                // intrinsic size, so the icon sits above the title text.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes list_button, the same list the adapter was built over, so the
                // tapped cell and the button read here are the same entry.
                E_PersonalButton button = list_button.get(position);
                Logs.d("ssss" + button.getTitle());
                // The action is chosen by the title string, not by position. Reordering the
                // buttons therefore keeps each action bound to its label, while the index-based
                // remark updates elsewhere do not follow.
                switch (button.getTitle()) {
                    case "清除杂项重复生成":
                        // The check and cleanup happen inside D_Stock.selectOtherRepetition. The
                        // success toast appears on onNext whatever ids the list holds, including
                        // none.
                        D_Stock.selectOtherRepetition(new BaseObserver<List<Long>>() {
                            @Override
                            public void onNext(List<Long> ids) {
                                super.onNext(ids);
                                MyToast.showToast("清除成功");
                            }
                        });
                        break;
                    case "旧押框补齐":
                        // Both pledge steps run on a plain thread, first insertOldName and then
                        // updateOldData. If either throws, the exception is rethrown as a
                        // RuntimeException, which ends the thread before the toast is shown.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    D_PledgeInfo.insertOldName();
                                    D_PledgeBack.updateOldData();
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                                MyToast.showToast("补齐完成");
                            }
                        }).start();
                        break;
                    case "清除不关联记账的押框":
                        // D_Pledge.selectNoToAccountPledge delivers the ids to clear. An empty
                        // list stops with a toast and no dialog is built.
                        D_Pledge.selectNoToAccountPledge(new BaseObserver<List<Long>>() {
                            @Override
                            public void onNext(List<Long> list) {
                                super.onNext(list);
                                if(list.size()==0){
                                    MyToast.showToast("未查到不关联记账的押框");
                                    return;
                                }
                                // The dialog body is the list's toString, for example "[4, 9]", so
                                // the user sees exactly the ids that the confirmed loop will pass
                                // to D_Pledge.delete.
                                MyDialogHint dialogHint = new MyDialogHint("下列押金将被清除!",list.toString());
                                dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                    @Override
                                    public void onSelect(boolean isSure) {
                                        if (!isSure) {
                                            return;
                                        }
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Deletes one pledge id per D_Pledge.delete call on
                                                // a new worker thread. The list captured here is the
                                                // same object shown in the dialog, so the deleted
                                                // ids match the displayed ones.
                                                for (Long item:list) {
                                                    D_Pledge.delete(item);
                                                }
                                                MyToast.showToast("清除完成");
                                            }
                                        }).start();
                                    }
                                });
                            }
                        });
                        break;
                    case "检测商品pageId是否匹配":
                        // One D_CheckStock instance serves both steps. check reports how many rows
                        // it found out of line, and update on that same instance runs only after
                        // the user confirms.
                        D_CheckStock checkStock = new D_CheckStock();
                        checkStock.check(new BaseObserver<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                super.onNext(integer);
                                MyDialogHint dialogHint = new MyDialogHint("操作提示","检测到" + integer + "条异常");
                                dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                    @Override
                                    public void onSelect(boolean isSure) {
                                        if (!isSure) {
                                            return;
                                        }
                                        // A zero count still opens the dialog. Confirming it then
                                        // only shows the no-error toast, so update is never called
                                        // when check reported zero.
                                        if (integer == 0) {
                                            MyToast.showToast("无错误可处理");
                                        } else {
                                            checkStock.update(new BaseObserver<Integer>() {
                                                @Override
                                                public void onNext(Integer integer) {
                                                    super.onNext(integer);
                                                    MyToast.showToast("处理成功");
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                        break;
                    case "清除page_id为0的记账数据":
                        // The id scan runs on a new thread. The result dialog is then built on the
                        // UI thread through runOnUiThread, so both the dialog and the delete it
                        // triggers run there.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                List<Long> list_id = new ArrayList<>();
                                Cursor cursor=null;
                                try {
                                    // Collects the ids of tb_account rows whose page_id is 0. A
                                    // failed query is logged and leaves list_id with whatever was
                                    // read before the failure, possibly nothing, which then takes
                                    // the no-anomaly branch.
                                    cursor  = MyApplication.getDb().rawQuery("select id from tb_account where page_id =0", null);
                                    while (cursor.moveToNext()) {
                                        list_id.add(cursor.getLong(cursor.getColumnIndex("id")));
                                    }
                                } catch (Exception e) {
                                    Logs.e("ssss", e.toString());
                                    if(cursor!=null){
                                        cursor.close();
                                    }
                                }
                                if (cursor!= null) {
                                    cursor.close();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty list shows the no-anomaly toast and skips the
                                        // dialog entirely.
                                        if (list_id.size() > 0) {
                                            MyDialogHint hint = new MyDialogHint("操作提示", "检测到无关联页的数据\r\n" + list_id.toString() + "\r\n是否处理?");
                                            hint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                                @Override
                                                public void onSelect(boolean isSure) {
                                                    if (isSure) {
                                                        // The ids go to D_BlotterDelete.insert with the
                                                        // table name before any row is deleted. The where
                                                        // clause is an OR chain. Ids [3, 7] give " id=3 or
                                                        // id=7", so the statement becomes "delete from
                                                        // tb_account where  id=3 or id=7".
                                                        D_BlotterDelete.insert(list_id,"tb_account");
                                                        String whereSql="";
                                                        for (int i = 0; i < list_id.size(); i++) {
                                                            if (i == 0) {
                                                                whereSql +=(" id=" + list_id.get(i));
                                                            } else {
                                                                whereSql+= " or id=" + list_id.get(i);
                                                            }
                                                        }
                                                        // whereSql can only be empty when list_id is empty,
                                                        // and the size check above already excludes that
                                                        // case. The guard still keeps a bare "where" from
                                                        // reaching execSQL.
                                                        if (!PublicTools.isNull(whereSql)) {
                                                            String sql = "delete from tb_account where " + whereSql;
                                                            Logs.d(TAG, "run: "+ sql);
                                                            MyApplication.getDb().execSQL(sql);
                                                        }
                                                        MyToast.showToast("处理完成!");
                                                    }
                                                }
                                            });
                                        }else {
                                            MyToast.showToast("未检测到异常!");
                                        }
                                    }
                                });
                            }
                        }).start();
                        break;
                    case "删除进货和开支的无关联页数据":
                        // This action runs both queries and both deletes inside onSelect itself,
                        // on the thread that delivers the dialog callback, not on a separate
                        // worker thread.
                        MyDialogHint dialogHint = new MyDialogHint("操作提示", "是否删除未绑定车次的进货与开支");
                        dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isSure) {
                                if (!isSure) {
                                    return;
                                }
                                String sql="";
                                List<Long> stock_id=new ArrayList<>();
                                List<Long> pay_id=new ArrayList<>();
                                Cursor cursor1 = null;
                                Cursor cursor2 = null;
                                try {
                                    // Both tables are scanned before anything is deleted, stock
                                    // ids first and then pay ids. Each scan uses its own cursor,
                                    // so a failure in one query leaves the other list as read.
                                    sql="select id  from tb_stock where page_id=0";
                                    Logs.d(TAG, "run: "+sql);
                                    cursor1  = MyApplication.getDb().rawQuery(sql, null);
                                    while (cursor1.moveToNext()) {
                                        stock_id.add(cursor1.getLong(cursor1.getColumnIndex("id")));
                                    }
                                } catch (Exception e) {
                                    Logs.e("ssss", "run: "+ e.toString());
                                    if(cursor1!=null){
                                        cursor1.close();
                                    }
                                }
                                if (cursor1!= null) {
                                    cursor1.close();
                                }
                                try {
                                    sql="select id  from tb_pay where page_id=0";
                                    Logs.d(TAG, "run: "+sql);
                                    cursor2  = MyApplication.getDb().rawQuery(sql, null);
                                    while (cursor2.moveToNext()) {
                                        pay_id.add(cursor2.getLong(cursor2.getColumnIndex("id")));
                                        Logs.d("添加数据");
                                    }
                                } catch (Exception e) {
                                    Logs.e("ssss", "run: "+ e.toString());
                                    if(cursor2!=null){
                                        cursor2.close();
                                    }
                                }
                                if (cursor2!= null) {
                                    cursor2.close();
                                }
                                // Each non-empty list becomes one OR-chained delete. For example,
                                // stock ids [2, 5] give "delete from tb_stock where  id=2 or
                                // id=5". Here the ids reach D_BlotterDelete.insert after the
                                // delete has run. An empty list skips its table entirely.
                                if (stock_id.size() > 0) {
                                    sql="delete from tb_stock where ";
                                    for (int i = 0; i < stock_id.size(); i++) {
                                        if (i == 0) {
                                            sql += (" id=" + stock_id.get(i));
                                        } else {
                                            sql += (" or id=" + stock_id.get(i));
                                        }
                                    }
                                    MyApplication.getDb().execSQL(sql);
                                    Logs.d(TAG, "onSelect: "+ sql);
                                    D_BlotterDelete.insert(stock_id,"tb_stock");
                                }
                                if (pay_id.size() > 0) {
                                    sql="delete from tb_pay where ";
                                    for (int i = 0; i < pay_id.size(); i++) {
                                        if (i == 0) {
                                            sql += (" id=" + pay_id.get(i));
                                        } else {
                                            sql += (" or id=" + pay_id.get(i));
                                        }
                                    }
                                    MyApplication.getDb().execSQL(sql);
                                    Logs.d(TAG, "onSelect: "+ sql);
                                    D_BlotterDelete.insert(pay_id,"tb_pay");
                                }
                                // The completion toast appears even when both lists were empty and
                                // nothing was deleted.
                                MyToast.showToast("处理完成!");
                            }
                        });
                        break;
                    case "一页出现多个book_id":
                        // DISTINCT over (book_id, page_id), ordered by page_id, puts the rows of
                        // one page next to each other, one row for each book id used on that page.
                        // A page that shows up in two consecutive rows therefore carries at least
                        // two different book_ids. This scan runs in the click handler itself.
                        String sql="select distinct book_id,page_id  from tb_account order by page_id";
                        Logs.d(sql);
                        List<Long> page_ids=new ArrayList<>();
                        Cursor cursor2 = null;
                        boolean isBug=false;
                        try {
                            cursor2 = MyApplication.getDb().rawQuery(sql, null);
                            long cachePageId = 0;
                            while (cursor2.moveToNext()) {
                                Long page_id = cursor2.getLong(cursor2.getColumnIndex("page_id"));
                                // cachePageId holds the previous row's page, and a match adds that
                                // page to page_ids. A page with three book_ids is added twice:
                                // rows (1,8), (2,8), (3,8) add 8 two times. This only repeats a
                                // term in the OR clause.
                                if (cachePageId == page_id) {
                                    isBug=true;
                                    page_ids.add(page_id);
                                    continue;
                                }
                                cachePageId = page_id;
                            }
                        } catch (Exception e) {
                            Logs.e("ssss", e.toString());
                            if (cursor2 != null) {
                                cursor2.close();
                            }
                        }
                        if (cursor2!= null) {
                            cursor2.close();
                        }
                        if(isBug){
                            MyDialogHint dialogHint1 = new MyDialogHint("操作提示", "检测到统一页下有多个book_id,是否修正?");
                            dialogHint1.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                @Override
                                public void onSelect(boolean isSure) {
                                    if (isSure) {
                                        String whereSql="";
                                        for (int i = 0; i < page_ids.size(); i++) {
                                            if (i == 0) {
                                                whereSql += ( " page_id=" +page_ids.get(i));
                                            } else {
                                                whereSql += (" or page_id=" +page_ids.get(i));
                                            }
                                        }
                                        if (!PublicTools.isNull(whereSql)) {
                                            // Every account row on a flagged page takes the
                                            // book_id of its tb_page row and is marked
                                            // is_change=1. For page_ids [8, 12] the condition
                                            // becomes " page_id=8 or page_id=12".
                                            String sql = "update  tb_account set book_id=(select book_id from tb_page where id=tb_account.page_id) ,is_change=1  where "+whereSql;
                                            Logs.d(TAG, "run: "+ sql);
                                            MyApplication.getDb().execSQL(sql);
                                        }
                                        MyToast.showToast("处理完成!");
                                    }
                                }
                            });
                        }else {
                            MyToast.showToast("未检测到异常!");
                        }
                        break;
                    case "完结页重新统计":
                        // Recounts the page totals of one chosen book. The selection must carry a
                        // non-null book with a nonzero id, and isExists must be true. Only then
                        // does the statement run on a new thread.
                        MyDialogSelectBook dialogSelectBook = new MyDialogSelectBook();
                        dialogSelectBook.setOnSelectListener(new MyDialogSelectBook.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isExists, E_Book e_book) {
                                // The null-or-zero check comes before the isExists check. An empty
                                // selection therefore always gets the toast, while a real book
                                // with isExists false returns without any message.
                                if(e_book==null||e_book.getId()==0){
                                    MyToast.showToast("未选择账本",0);
                                    return;
                                }
                                if(!isExists){
                                   return;
                                }
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each ended page (is_end = 1) of the chosen book gets
                                        // four sums from its own rows. Income is money plus
                                        // additional_money, with NULL read as 0. Pay comes from
                                        // tb_pay_detail rows whose tb_pay sits on the page. Cost
                                        // is tb_stock all_money. Weight is account weight times
                                        // the goods' units_to_weight, where NULL or 0 counts as 1:
                                        // weight 10 adds 10 with factor 0 and 25 with 2.5. A page
                                        // with no matching rows gets NULL for that sum.
                                        String sql="update tb_page set" +
                                                " sum_income=(select sum((case when money is null then 0 else money end)+ (case when additional_money is null then 0 else additional_money end)) from tb_account where page_id=tb_page.id)," +
                                                "sum_pay=(select sum(pd.pay_money) from tb_pay_detail as pd left join tb_pay  as p on pd.pay_id=p.id where p.page_id=tb_page.id)," +
                                                "sum_cost=(select sum(all_money) from tb_stock where page_id=tb_page.id)," +
                                                "sum_weight=(select sum(a.weight * (case when s.units_to_weight is null or s.units_to_weight =0 then 1 else s.units_to_weight end)) from tb_account as a left join tb_stock as s on a.goods_id=s.id where a.page_id=tb_page.id) ,is_change=1" +
                                                " where book_id='" + e_book.getId() + "' and is_end = 1";
                                        MyApplication.getDb().execSQL(sql);
                                        Logs.d(TAG, "run: "+"update tb_blotter set is_change=1 where table_name='tb_page'");
                                        // After the page update, every tb_blotter row for tb_page
                                        // is marked changed. DataUpload.atOnceUpload is then
                                        // called once the toast has been shown.
                                        MyApplication.getDb().execSQL("update tb_blotter set is_change=1 where table_name='tb_page'");
                                        MyToast.showToast("修复完毕");
                                        DataUpload.atOnceUpload();
                                    }
                                }).start();
                            }
                        });
                        break;
                    case "处理itemIndex重复":
                        MyDialogHint dialogHint2 = new MyDialogHint("操作提示", "将重复的项移动到空位置");
                        dialogHint2.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isSure) {
                                if (!isSure) {
                                    return;
                                }
                                // setItemIndex runs for tb_account, tb_stock and tb_pay one after
                                // another on a single worker thread, so each table is finished
                                // before the next one starts.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setItemIndex("tb_account");
                                        setItemIndex("tb_stock");
                                        setItemIndex("tb_pay");
                                        MyToast.showToast("处理完成!");
                                    }
                                }).start();
                            }
                        });
                        break;
                    case "检测欠款结清状态":
                        // load is constructed here and dismissed in onNext once the check result
                        // has arrived.
                        MyDialogLoad load = new MyDialogLoad("正在检测");
                        // D_DebtDetail.selectIsBackContrastMoney delivers E_DebtCheck entries on
                        // the callback. The tapped button's remark then shows them as JSON, or
                        // "无异常" when there are none. Only that cell is redrawn, through
                        // notifyItemChanged.
                        D_DebtDetail.selectIsBackContrastMoney(new BaseObserver<List<E_DebtCheck>>() {
                            @Override
                            public void onNext(@NonNull List<E_DebtCheck> list) {
                                super.onNext(list);
                                if (list.size() > 0) {
                                    list_button.get(position).setRemark(JsonEntity.toJson(list));
                                } else {
                                    list_button.get(position).setRemark("无异常");
                                }
                                adapter.notifyItemChanged(position);
                                load.dismiss();
                                // An empty result stops here, after the remark has been updated.
                                // Only a non-empty result asks whether to repair.
                                if(list.size()==0){
                                    return;
                                }
                                MyDialogHint dialogHint = new MyDialogHint("检测结构", "检测到欠款结清状态异常,是否处理");
                                dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                    @Override
                                    public void onSelect(boolean isSure) {
                                        if (!isSure) {
                                            return;
                                        }
                                        // The debt ids are copied out of the check entries, and
                                        // D_DebtDetail.updateIsBack then runs with them on a new
                                        // thread. The toast is shown right after that thread
                                        // starts, not when it finishes.
                                        List<Long> list_error = new ArrayList<>();
                                        for (E_DebtCheck e_debtCheck : list) {
                                            list_error.add(e_debtCheck.getDebtId());
                                        }
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                D_DebtDetail.updateIsBack(list_error);
                                            }
                                        }).start();
                                        MyToast.showToast("处理完成!");
                                    }
                                });
                            }
                        });
                        break;
                    case "检测已完结账本备份":
                        // Confirmation only starts MoveEndBookHelper with true. Cancelling does
                        // nothing.
                        new MyDialogHint("操作提示", "确定检测已完结账本备份!").setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isSure) {
                                if (!isSure) {
                                    return;
                                }
                                MoveEndBookHelper.start(true);
                            }
                        });
                        break;
                    case "清除还款绑定":
                        MyDialogHint hint = new MyDialogHint("操作提示", "清除所有还款绑定,该操作存在风险,请谨慎操作!");
                        hint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isSure) {
                                if (!isSure) {
                                    return;
                                }
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unbinds repayments from pages. Every tb_debt_back row
                                        // with a nonzero page_id gets page_id 0 and is_change=1,
                                        // and D_Blotter.resetDataChange is then called for that
                                        // table. No other filter limits the rows, so the whole
                                        // table is affected.
                                        MyApplication.getDb().execSQL("update tb_debt_back set page_id=0 ,is_change=1 where page_id!=0");
                                        D_Blotter.resetDataChange("tb_debt_back");
                                        Logs.d("update tb_debt_back set page_id=0 ,is_change=1 where page_id!=0");
                                        MyToast.showToast("处理完成");
                                    }
                                }).start();
                            }
                        });
                        break;
                    case "处理欠款手动录入时间为00:00:00的问题":
                        MyDialogHint hint2 = new MyDialogHint("操作提示", "是否处理欠款手动录入时间为00:00:00的问题");
                        hint2.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isSure) {
                                if (!isSure) {
                                    return;
                                }
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Applies to rows whose debt_time contains "00:00:00"
                                        // anywhere. The date part of debt_time is kept and the
                                        // time part of create_time is joined to it with a space,
                                        // so "D 00:00:00" with create_time "C 14:05:30" becomes "D
                                        // 14:05:30". A value SQLite cannot parse gives NULL from
                                        // DATE or TIME, and that makes the whole result NULL.
                                        MyApplication.getDb().execSQL("update tb_debt_detail set debt_time=(DATE(debt_time)||' '||TIME(create_time)) ,is_change=1 where " +
                                                "  debt_time like '%00:00:00%' ");
                                        Logs.d("update tb_debt_detail set debt_time=(DATE(debt_time)||' '||TIME(create_time)) ,is_change=1 where " +
                                                "  debt_time like '%00:00:00%' ");
                                        MyToast.showToast("处理成功");
                                    }
                                }).start();
                            }
                        });
                        break;
                    case "有关联记账但无关联页的欠款":
                        // checkNoPageDebtDetail yields one entry per account row that points at a
                        // page-less debt. The dialog lists their debt ids, each followed by " , ".
                        checkNoPageDebtDetail(new BaseObserver<List<E_DebtDetail>>() {
                            @Override
                            public void onNext(@NonNull List<E_DebtDetail> list) {
                                super.onNext(list);
                                if (list.size() == 0) {
                                    MyToast.showToast("无错误数据");
                                    return;
                                }
                                String error = "";
                                for (E_DebtDetail debtDetail : list) {
                                    // Debt ids 5 and 9 build "5 , 9 , ". A debt referenced by two
                                    // account rows appears twice.
                                    error += debtDetail.getDebtDetailId() + " , ";
                                }
                                MyDialogHint dialogHint = new MyDialogHint("操作提示", "检测到有关联记账但无关联页的欠款\r\n" + error + "\r\n是否处理?");
                                dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                    @Override
                                    public void onSelect(boolean isSure) {
                                        if (!isSure) {
                                            return;
                                        }
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Each entry sets its debt's book_id and page_id
                                                // from the account row. If two account rows point at
                                                // the same debt, both updates run in list order and
                                                // the later row's values remain.
                                                for (int i = 0; i < list.size(); i++) {
                                                    E_DebtDetail debtDetail = list.get(i);
                                                    String sql = "update tb_debt_detail set is_change=1," +
                                                            "book_id=" + debtDetail.getBookId() + "," +
                                                            "page_id=" + debtDetail.getPage_id() +
                                                            " where id=" + debtDetail.getDebtDetailId();
                                                    MyApplication.getDb().execSQL(sql);
                                                    Logs.d(sql);
                                                }
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MyToast.showToast("处理完成!");
                                                    }
                                                });
                                            }
                                        }).start();
                                    }
                                });
                            }
                        });
                        break;
                    case "有关联页但无关联记账的欠款":
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Finds open debts (status 0) that name a page but that no
                                // tb_account row references through debt_id. Only books whose
                                // is_end is 0 are searched.
                                String sql = "select id from tb_debt_detail where status=0 and page_id!=0 and  id not in (select debt_id from tb_account ) and book_id in(select id from tb_book where is_end=0)";
                                Logs.d(sql);
                                List<Long> list_id = new ArrayList<>();
                                Cursor cursor=null;
                                try {
                                    cursor = MyApplication.getDb().rawQuery(sql, null);
                                    while (cursor.moveToNext()) {
                                        list_id.add(cursor.getLong(cursor.getColumnIndex("id")));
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
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (list_id.size() > 0) {
                                            MyDialogHint dialogHint = new MyDialogHint("操作提示", "检测到有关联账本但不关联记账的欠款\r\n" + list_id.toString() + "\r\n是否处理?");
                                            dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                                @Override
                                                public void onSelect(boolean isSure) {
                                                    if (isSure) {
                                                        String whereSql = "";
                                                        for (int i = 0; i < list_id.size(); i++) {
                                                            if (i == 0) {
                                                                whereSql += (" id=" + list_id.get(i));
                                                            } else {
                                                                whereSql += " or id=" + list_id.get(i);
                                                            }
                                                        }
                                                        if (!PublicTools.isNull(whereSql)) {
                                                            // Confirmed ids lose both their page and book
                                                            // binding, set to 0, and are marked changed. Every
                                                            // tb_debt_detail row in tb_blotter is then marked
                                                            // changed too. The condition is the same OR chain,
                                                            // so [11] gives " id=11".
                                                            String sql = "update  tb_debt_detail set page_id='0', book_id='0' ,is_change=1  where " + whereSql;
                                                            Logs.d(TAG, "run: " + sql);
                                                            MyApplication.getDb().execSQL(sql);
                                                            Logs.d(TAG, "run: " + "update  tb_blotter set is_change=1 where table_name='tb_debt_detail'");
                                                            MyApplication.getDb().execSQL("update  tb_blotter set is_change=1 where table_name='tb_debt_detail'");
                                                        }
                                                        MyToast.showToast("处理完成!");
                                                    }
                                                }
                                            });
                                        } else {
                                            MyToast.showToast("未检测到异常!");
                                        }
                                    }
                                });
                            }
                        }).start();
                        break;
                    case "欠款补齐page_id":
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Each debt with page_id 0 takes the page_id of one account row
                                // that references it. With LIMIT 1 and no ORDER BY, SQLite picks
                                // whichever matching row it reaches first. A debt with no
                                // referencing account row gets NULL.
                                Logs.d(TAG, "run: " + "update tb_debt_detail set page_id =(select page_id from tb_account where debt_id=tb_debt_detail.id limit 1),is_change=1 where page_id=0");
                                MyApplication.getDb().execSQL("update tb_debt_detail set page_id =(select page_id from tb_account where debt_id=tb_debt_detail.id limit 1),is_change=1 where page_id=0");
                                D_Blotter.update("tb_debt_detail", 0);
                                MyToast.showToast("修复完毕");
                            }
                        }).start();
                        break;
                    case "欠款与记账的workId不同":
                        // getDebtWorkId supplies a map from debt id to the work_id of an account
                        // row that references that debt, only for pairs whose two work_ids differ.
                        getDebtWorkId(new BaseObserver<Map<Long, Long>>() {
                            @Override
                            public void onNext(Map<Long, Long> hash_map) {
                                super.onNext(hash_map);
                                StringBuffer whereSql = new StringBuffer();
                                if (hash_map.size() == 0) {
                                    MyToast.showToast("无异常");
                                    return;
                                }
                                // The dialog body lists the debt ids, each followed by a comma,
                                // for example "4,9,". The order is whatever the HashMap iterates
                                // in, not sorted.
                                for (Long debtId : hash_map.keySet()) {
                                    whereSql.append(debtId + ",");
                                }
                                MyDialogHint dialogHint = new MyDialogHint("欠款与记账的workId不同", whereSql.toString());
                                dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                    @Override
                                    public void onSelect(boolean isSure) {
                                        if (!isSure) {
                                            return;
                                        }
                                        // load2 is shown before the worker thread starts and
                                        // dismissed on the UI thread after the last update and the
                                        // blotter call.
                                        MyDialogLoad load2 = new MyDialogLoad("正在处理");
                                        load2.show();
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (Long debtId : hash_map.keySet()) {
                                                    // Each debt gets the account's work_id, so after
                                                    // this statement the two match. The values are
                                                    // written into the SQL as quoted literals.
                                                    String sql = "update tb_debt_detail set is_change=1,work_id='" + hash_map.get(debtId) + "' where id='" + debtId + "'";
                                                    Logs.d("ssss: " + sql);
                                                    MyApplication.getDb().execSQL(sql);
                                                }
                                                D_Blotter.update("tb_debt_detail", 1);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MyToast.showToast("处理完成,");
                                                        load2.dismiss();
                                                    }
                                                });
                                            }
                                        }).start();
                                    }
                                });
                            }
                        });
                        break;
                    case "还款修正":
                        MyDialogHint dialogHint3 = new MyDialogHint("操作提示", "请确认是否修正还款");
                        dialogHint3.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isSure) {
                                if (!isSure) {
                                    return;
                                }
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logs.d(TAG, "run: " + "update tb_debt_back set is_change=1, debtor_id=(select debtor_id from tb_debt_detail where id=tb_debt_back.debt_id)");
                                        // Unlike the "还款补齐缺失id" action, this rewrites debtor_id on
                                        // every tb_debt_back row from its tb_debt_detail, with no
                                        // filter, and marks each row changed. A repayment whose
                                        // debt_id matches no debt gets NULL.
                                        MyApplication.getDb().execSQL("update tb_debt_back set is_change=1, debtor_id=(select debtor_id from tb_debt_detail where id=tb_debt_back.debt_id)");
                                        Logs.d(TAG, "run: " + "update tb_blotter set is_change=1 where table_name='tb_debt_back'");
                                        MyApplication.getDb().execSQL("update tb_blotter set is_change=1 where table_name='tb_debt_back'");
                                        MyToast.showToast("修复完毕");
                                    }
                                }).start();
                            }
                        });
                        break;
                    case "还款补齐缺失id":
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Only repayments whose debtor_id is 0 are filled from their debt.
                                // The tb_debt_back blotter entry is then updated and an immediate
                                // upload is requested.
                                MyApplication.getDb().execSQL("update tb_debt_back set is_change=1, debtor_id=(select debtor_id from tb_debt_detail where tb_debt_back.debt_id=id) where debtor_id=0 ");
                                Logs.d("update tb_debt_back set is_change=1, debtor_id=(select debtor_id from tb_debt_detail where tb_debt_back.debt_id=id) where debtor_id=0 ");
                                MyToast.showToast("补齐成功");
                                D_Blotter.update("tb_debt_back");
                                DataUpload.atOnceUpload();
                            }
                        }).start();
                        break;
                    case "异常上传":
                        new DialogAddError().show();
                        break;
                    case "缺失book_id补齐":
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Each table takes book_id from the row's page; rows with
                                // page_id 0 are skipped. A row whose
                                // page_id matches no tb_page row gets NULL, not 0, so
                                // clearPageIdIs0 below does not select it.
                                MyApplication.getDb().execSQL("update tb_account set book_id=(select book_id from tb_page where id=tb_account.page_id) ,is_change=1  where  book_id=0 and page_id!=0");
                                Logs.d("update tb_account set book_id=(select book_id from tb_page where id=tb_account.page_id) ,is_change=1  where  book_id=0 and page_id!=0");
                                MyApplication.getDb().execSQL("update tb_pay set book_id=(select book_id from tb_page where id=tb_pay.page_id) ,is_change=1  where book_id=0 and page_id!=0");
                                Logs.d("update tb_pay set book_id=(select book_id from tb_page where id=tb_pay.page_id) ,is_change=1  where book_id=0 and page_id!=0");
                                MyApplication.getDb().execSQL("update tb_stock set book_id=(select book_id from tb_page where id=tb_stock.page_id) ,is_change=1  where book_id=0 and page_id!=0");
                                Logs.d("update tb_stock set book_id=(select book_id from tb_page where id=tb_stock.page_id) ,is_change=1  where book_id=0 and page_id!=0");
                                MyApplication.getDb().execSQL("update tb_debt_detail set book_id=(select book_id from tb_page where id=tb_debt_detail.page_id) ,is_change=1  where book_id=0 and page_id!=0");
                                Logs.d("update tb_debt_detail set book_id=(select book_id from tb_page where id=tb_debt_detail.page_id) ,is_change=1  where book_id=0 and page_id!=0");
                                // Each of the four tables is passed to D_Blotter.update after its
                                // fill. Only then does clearPageIdIs0 delete the rows left with
                                // both ids at 0 in tb_account, tb_pay and tb_stock. tb_debt_detail
                                // is filled but never cleared.
                                D_Blotter.update("tb_account");
                                D_Blotter.update("tb_pay");
                                D_Blotter.update("tb_stock");
                                D_Blotter.update("tb_debt_detail");
                                clearPageIdIs0("tb_account");
                                clearPageIdIs0("tb_pay");
                                clearPageIdIs0("tb_stock");
                                MyToast.showToast("补齐成功");
                                DataUpload.atOnceUpload();
                            }
                        }).start();
                        break;
                    case "退出登录":
                        outLogin();
                        break;
                    case "重置上传状态":
                        // findViewByPosition returns the tapped cell's view. resetChange uses that
                        // view for the popup's width and as its anchor.
                        View view = gridLayoutManager.findViewByPosition(position);
                        resetChange(view);
                        break;
                    case "查看已删除欠款":
                        startActivity(new Intent(A_DataBase.this, A_DebtDeleteManager.class));
                        break;
                    case "导出数据":
                        exportDb();
                        break;
                    case "导入数据":
                        MyDialogHint toastExist = new MyDialogHint("风险提示", "改操作会删除本地数据");
                        toastExist.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isSure) {
                                if (!isSure) {
                                    return;
                                }
                                importDB();
                            }
                        });
                        break;
                }
            }
        });
        // The three-column grid manager and SpacingDecoration(10) are installed before the adapter
        // is attached.
        gridLayoutManager = new WrapContentGridLayoutManager(A_DataBase.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(10));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs the query on Schedulers.io and delivers the map on the Android main thread, so the
     * observer can open dialogs directly. A failed query is logged, and the map filled so far is
     * still emitted, followed by onComplete.
     */
    private void getDebtWorkId(BaseObserver<Map<Long, Long>> observer) {
        Observable.create(new ObservableOnSubscribe<Map<Long, Long>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<Long, Long>> e) {
                Map<Long, Long> hash_map = new HashMap<>();
                Cursor cursor = null;
                // The inner query left-joins each account to its debt, and the outer filter keeps
                // rows whose two work_ids differ. An account whose debt_id matches no debt has a
                // NULL debt work_id. In SQLite "!=" against NULL is not true, so such rows drop
                // out.
                String sql = "select ad.account_work_id as work_id,ad.debt_id from (select a.work_id as account_work_id,dd.work_id as debt_work_id , debt_id from tb_account as a left join tb_debt_detail as dd on a.debt_id=dd.id) as ad where ad.account_work_id!=ad.debt_work_id ";
                Logs.d(sql);
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        Long account_work_id = cursor.getLong(cursor.getColumnIndex("work_id"));
                        Long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                        // Keyed by debt id. When several mismatching accounts reference one debt,
                        // the last row read wins: rows (debt 4, work 2) then (debt 4, work 3)
                        // leave 4 → 3.
                        hash_map.put(debt_id, account_work_id);
                    }
                } catch (Exception ex) {
                    Log.e("ssss", "run: ", ex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                e.onNext(hash_map);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Follows the same scheduler pattern as getDebtWorkId: the query runs on io and the list
     * arrives on the main thread. A failure emits whatever was read before it, and no onComplete
     * follows the onNext.
     */
    private void checkNoPageDebtDetail(BaseObserver<List<E_DebtDetail>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_DebtDetail>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_DebtDetail>> e) {
                List<E_DebtDetail> errors = new ArrayList<>();
                Cursor cursor = null;
                // Selects account rows whose debt has page_id 0 and whose own page has is_end 0.
                // Each row supplies the debt id plus the account's page_id and book_id, which the
                // repair copies onto the debt.
                String sql = "select debt_id,page_id,book_id from tb_account where debt_id in (select id from tb_debt_detail where page_id==0) and page_id in ( select id from tb_page where is_end=0)";
                try {
                    cursor = MyApplication.getDb().rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        E_DebtDetail item = new E_DebtDetail();
                        long debt_id = cursor.getLong(cursor.getColumnIndex("debt_id"));
                        long page_id = cursor.getLong(cursor.getColumnIndex("page_id"));
                        long book_id = cursor.getLong(cursor.getColumnIndex("book_id"));
                        // E_DebtDetail only carries values here: debtDetailId holds the debt id,
                        // while page_id and bookId hold the account row's values, not the debt's.
                        item.setDebtDetailId(debt_id);
                        item.setPage_id(page_id);
                        item.setBookId(book_id);
                        errors.add(item);
                    }
                } catch (Exception ex) {
                    Logs.e("ssss", ex.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                e.onNext(errors);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Finds rows in the given table with both book_id and page_id at 0 and hands their ids to
     * D_BlotterDelete.insert. It then deletes them with one OR-chained statement. The caller runs
     * it on its worker thread, after the book_id fill.
     */
    private void clearPageIdIs0(String tableName) {
        String sql = "select id from " + tableName + " where book_id=0 and page_id==0";
        Logs.d("ssss", "subscribe: " + sql);
        List<Long> list_id = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                list_id.add(cursor.getLong(cursor.getColumnIndex("id")));
            }
        } catch (Exception ex) {
            Logs.e(ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // With no matching rows there is no D_BlotterDelete entry and no delete statement.
        if (list_id.size() == 0) {
            return;
        }
        D_BlotterDelete.insert(list_id, tableName);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list_id.size(); i++) {
            Long item = list_id.get(i);
            if (i == 0) {
                sb.append(" id = " + item);
            } else {
                sb.append(" or id = " + item);
            }
        }
        // For tb_pay and ids [6, 8] the statement is "delete from tb_pay where  id = 6 or id = 8".
        String dels = "delete from " + tableName + " where " + sb;
        Logs.d(dels);
        MyApplication.getDb().execSQL(dels);
    }

    public class E_Data {
        private long accountId;
        private long debtId;
        private int isGroupDebt;

        public E_Data(long debtId, long accountId, int isGroupDebt) {
            this.debtId = debtId;
            this.accountId = accountId;
            this.isGroupDebt = isGroupDebt;
        }

        public long getAccountId() {
            return accountId;
        }

        public long getDebtId() {
            return debtId;
        }

        public int getIsGroupDebt() {
            return isGroupDebt;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public void setDebtId(long debtId) {
            this.debtId = debtId;
        }

        public void setIsGroupDebt(int isGroupDebt) {
            this.isGroupDebt = isGroupDebt;
        }
    }

    /**
     * Shows a toast and runs DataBaseHelper.exportDB on the calling thread. The returned path goes
     * into the export button's remark, and notifyDataSetChanged then redraws every cell.
     */
    private void exportDb() {
        MyToast.showToast("导出数据库", 1);
        DataBaseHelper dataBaseHelper = new DataBaseHelper();
        // Index 1 is the second addButton entry, "导出数据", so the export path appears under that button.
        list_button.get(1).setRemark("导出成功,目录:" + dataBaseHelper.exportDB());
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens book.db in the storage folder as the source and calls D_Blotter.clearAll. It then
     * copies seventeen tables on a worker thread in the listed order before dismissing the load
     * dialog. openOrCreateDatabase creates an empty file when none exists at that path.
     */
    private void importDB() {
        String path = AppState.getStoragePath() + "/book.db";
        db = SQLiteDatabase.openOrCreateDatabase(path, null);
        MyDialogLoad dialogLoad = new MyDialogLoad("正在导入数据", true);
        if (db != null) {
            D_Blotter.clearAll();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each call pairs an entity class with its table name, and query uses that
                    // class's declared fields as the column list for the copy.
                    query(new SqlE_Account(), "tb_account");
                    query(new SqlE_Book(), "tb_book");
                    query(new SqlE_DebtBack(), "tb_debt_back");
                    query(new SqlE_DebtDetail(), "tb_debt_detail");
                    query(new SqlE_Debtor(), "tb_debtor");
                    query(new SqlE_Page(), "tb_page");
                    query(new SqlE_Pay(), "tb_pay");
                    query(new SqlE_PayDetail(), "tb_pay_detail");
                    query(new SqlE_PayOther(), "tb_pay_other");
                    query(new SqlE_Stock(), "tb_stock");
                    query(new SqlE_StockDetail(), "tb_stock_detail");
                    query(new SqlE_Work(), "tb_work");
                    query(new SqlE_WorkLog(), "tb_work_log");
                    query(new SqlE_Pledge(), "tb_pledge");
                    query(new SqlE_PledgeBack(), "tb_pledge_back");
                    query(new SqlE_UploadError(), "tb_upload_error");
                    query(new SqlE_StockPrice(), "tb_stock_price");
                    dialogLoad.dismiss();
                }
            }).start();
        } else {
            MyToast.showToast(path + "该路径下未找到数据库文件");
        }
    }

    /**
     * Copies every row of tableName from db into MyApplication.getDb(). Only fields of the
     * object's class whose name equals a source column take part. The entity class therefore
     * decides which columns are copied, and a column without a matching field is dropped.
     */
    private void query(Object object, String tableName) {
        Field[] fields = object.getClass().getDeclaredFields();
        Cursor cursor = db.query(tableName, null, null, null, null,
                null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StringBuffer name_sb = new StringBuffer();
                StringBuffer param_sb = new StringBuffer();
                List<Object> values = new ArrayList<>();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    // setAccessible lets private entity fields be listed. Only their names and
                    // declared types are read here, never their values.
                    field.setAccessible(true);
                    String name = field.getName();
                    int index = cursor.getColumnIndex(name);
                    if (index >= 0) {
                        Object data = null;
                        // getGenericType().toString() gives "int" for a primitive field and "class
                        // java.lang.Integer" for the boxed type. long, Long and every other type
                        // fall to the default and are read as a string.
                        switch (field.getGenericType().toString()) {
                            case "int":
                            case "class java.lang.Integer":
                                data = cursor.getInt(index);
                                break;
                            case "class java.lang.String":
                                data = cursor.getString(index);
                                break;
                            case "float":
                                data = cursor.getFloat(index);
                                break;
                            case "double":
                            case "class java.lang.Double":
                                data = cursor.getDouble(index);
                                break;
                            default:
                                data = cursor.getString(index);
                                break;
                        }
                        // Names and placeholders grow together, so fields id and name give
                        // "(id,name)" and "(?,?)". values keeps the same order, so each bound
                        // value lines up with its column.
                        if (name_sb.length() == 0) {
                            name_sb.append(name);
                            param_sb.append("?");
                        } else {
                            name_sb.append("," + name);
                            param_sb.append(",?");
                        }
                        // bound as text, the same value the quoted literal carried
                        values.add(String.valueOf(data));
                    }
                }
                // One insert runs per source row. The statement text is the same for every row of
                // a table, and only the bound values change.
                String sql = "insert into " + tableName + " (" + name_sb + ") values (" + param_sb + ")";
                Log.d("ssss", "插入数据: " + sql);
                MyApplication.getDb().execSQL(sql, values.toArray());
            }
            cursor.close();
        }
    }

    /**
     * 重置为未上传状态
     */
    private void resetChange(View view) {
        // Offers four reset scopes in a popup as wide as the tapped cell. "全部" first asks for a
        // date range, while the other three go straight to the confirm dialog with null times.
        List<E_Spring> items = new ArrayList<>();
        items.add(new E_Spring().setName("全部"));
        items.add(new E_Spring().setName("账本"));
        items.add(new E_Spring().setName("记账"));
        items.add(new E_Spring().setName("欠款"));
        MyPopupList popupList = new MyPopupList(items, view.getWidth());
        popupList.setOnClickItemListener(new MyPopupList.OnClickItemListener() {
            @Override
            public void OnClickItem(int position) {
                if (items.get(position).getName().equals("全部")) {
                    MyDialogTimeQuantumPicker picker = new MyDialogTimeQuantumPicker();
                    picker.setOnSelectListener(new MyDialogTimeQuantumPicker.OnSelectListener() {
                        @Override
                        public void onSelect(String startDate, String endDate, Long day, String remark) {
                            // An empty date becomes "", and a chosen date gets " 00:00:00"
                            // appended, so a start of "S" passes "S 00:00:00". The end date is
                            // likewise set to midnight of its day.
                            String startTime = PublicTools.isNull(startDate) ? "" : startDate + " 00:00:00";
                            String endTime = PublicTools.isNull(endDate) ? "" : endDate + " 00:00:00";
                            resetChange(items.get(position).getName(), startTime, endTime);
                        }
                    });
                } else {
                    resetChange(items.get(position).getName(), null, null);
                }
            }

            @Override
            public void OnDismiss() {
            }
        });
        popupList.showAsDropDown(view);
    }

    private void resetDataChange(String tableName, List<Long> list) {
        String sql1 = "update tb_blotter set is_change='1' where table_name='" + tableName + "'";
        String whereSql = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                whereSql += ("id=" + list.get(i));
            } else {
                whereSql += " or id=" + list.get(i);
            }
        }
        String sql2 = "update " + tableName + " set is_change='1' where " + whereSql;
        try {
            MyApplication.getDb().execSQL(sql2);
            MyApplication.getDb().execSQL(sql1);
            Logs.d(TAG, sql1);
            Logs.d(TAG, sql2);
        } catch (Exception e) {
            Logs.e(TAG, e.toString());
        }
    }

    /**
     * Asks for confirmation, then resets upload state for the chosen scope. "全部" passes the time
     * range to D_Blotter.resetAllDataChange, and each other name lists its tables for
     * D_Blotter.resetDataChange. Any confirmed scope ends with DataUpload.delayUpload.
     */
    private void resetChange(String name, String startTime, String endTime) {
        MyDialogHint dialogHint = new MyDialogHint("操作提醒", "确定要重置 (" + name + ") 吗?");
        dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean isSure) {
                if (!isSure) {
                    return;
                }
                // The case labels must match the names built in resetChange(View). A name without
                // a case still reaches delayUpload with no reset done.
                switch (name) {
                    case "全部":
                        D_Blotter.resetAllDataChange(startTime, endTime);
                        break;
                    case "欠款":
                        D_Blotter.resetDataChange("tb_debtor");
                        D_Blotter.resetDataChange("tb_debt_detail");
                        D_Blotter.resetDataChange("tb_debt_back");
                        break;
                    case "记账":
                        D_Blotter.resetDataChange("tb_account");
                        D_Blotter.resetDataChange("tb_stock");
                        D_Blotter.resetDataChange("tb_stock_detail");
                        D_Blotter.resetDataChange("tb_pay");
                        D_Blotter.resetDataChange("tb_pay_detail");
                        D_Blotter.resetDataChange("tb_pay_other");
                        break;
                    case "账本":
                        D_Blotter.resetDataChange("tb_book");
                        D_Blotter.resetDataChange("tb_page");
                        break;
                }
                DataUpload.delayUpload();
            }
        });
    }

    /**
     * Moves rows that share a page_id and item_index with an earlier row to the end of that page.
     * The first row of each duplicate group keeps its index. Each later row is set to the page's
     * highest item_index plus 1 at the moment it is updated.
     */
    private void setItemIndex(String tableName) {
        //筛选有重复的数据
        String sql = "select id,page_id ,item_index from " + tableName + " " +
                "where (page_id,item_index) in (select page_id," +
                "item_index from " + tableName + " " +
                " GROUP BY page_id,item_index" +
                " having count(item_index) > 1) order by page_id asc, item_index asc ";
        Logs.d(TAG, "run: " + sql);
        // The outer list holds one group per duplicated (page_id, item_index) pair. Each group
        // holds the id and page_id of the rows that must move.
        List<List<Map<String, Long>>> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            long cache_pageId = 0, cache_itemIndex = 0;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                long pageId = cursor.getLong(cursor.getColumnIndex("page_id"));
                long itemIndex = cursor.getLong(cursor.getColumnIndex("item_index"));
                Map<String, Long> map = new HashMap<>();
                map.put("id", id);
                map.put("page_id", pageId);
                // Rows arrive ordered by page_id and item_index, so a group is a run of consecutive rows with
                // the same page and index. A change in either value starts a new, empty group.
                if (cache_pageId == pageId && cache_itemIndex == itemIndex) {
                    Logs.d("添加数据");
                    list.get(list.size() - 1).add(map);
                } else {
                    // The row that opens a group is not added to it, so that row is the one that
                    // keeps its current item_index.
                    list.add(new ArrayList<Map<String, Long>>());
                    Logs.d("添加一项:" + list.size());
                    cache_pageId = pageId;
                    cache_itemIndex = itemIndex;
                }
            }
        } catch (Exception e) {
            Logs.e("ssss", "run: " + e.toString());
            if (cursor != null) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // list is empty when the query found no duplicates, or when it failed before reading any
        // row. In both cases nothing is updated.
        if (list.size() == 0) {
            Logs.d("ssss数据只有一项:");
            return;
        }
        for (int x = 0; x < list.size(); x++) {
            List<Map<String, Long>> map_list = list.get(x);
            for (int index = 0; index < map_list.size(); index++) {
                Map<String, Long> map = map_list.get(index);
                Logs.d("处理项:" + map.get("page_id") + " : " + map.get("id"));
                // The subquery reads the page's current maximum item_index on every update, so
                // moved rows land at successive free positions. On a page with indices 1, 2, 2, 3,
                // the second 2 becomes 4, and another duplicate after it would become 5.
                String sql_update = "update " + tableName + " set item_index=(select (item_index+1) from " + tableName + " where page_id=" + map.get("page_id") + " order by item_index desc limit 1 ) , is_change = 1 where id=" + map.get("id");
                MyApplication.getDb().execSQL(sql_update);
                Logs.d("ssss" + sql_update);
            }
        }
        // The table's blotter entry is updated once, after all of its rows have moved.
        D_Blotter.update(tableName);
    }

    private void outLogin() {
        // Logout requires AppState.networkConnect. Otherwise it stops with the no-network toast before
        // anything is uploaded.
        if (!AppState.networkConnect) {
            MyToast.showToast("无网暂时无法退出");
            return;
        }
        // The upload runs before any prompt, and its callback is handled inside runOnUiThread,
        // where the dialogs are built.
        MyDialogLoad dialogLoad = new MyDialogLoad("正在处理本地数据", true);
        DataUpload.atOnceUpload(new DataUpload.OnClickListener() {
            @Override
            public void onUploadOver(boolean isOver) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When isOver is false the upload has not finished, so the dialog closes
                        // and logout stops. Local data is cleared only after a finished upload and
                        // a confirmation.
                        if (!isOver) {
                            dialogLoad.dismiss();
                            MyToast.showToast("正在校验,请稍后再试");
                            return;
                        }
                        dialogLoad.dismiss();
                        MyDialogHint dialogHint = new MyDialogHint("操作提示", "退出登录会清空本地数据,确定退出吗?");
                        dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isSure) {
                                if (!isSure) {
                                    return;
                                }
                                // After confirmation, user data is reset and D_Blotter cleared
                                // before A_StartPage starts. NEW_TASK with CLEAR_TASK drops this
                                // screen and the rest of the task, and index_flag 3 is passed to
                                // the start page.
                                AppState.resetUserData();
                                D_Blotter.clearAll();
                                MyToast.showToast("您已退出!", 1);
                                Intent intent = new Intent(getApplicationContext(), A_StartPage.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("index_flag", 3);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }
}
