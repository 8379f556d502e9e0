/*
 * Shows one page of an expense ledger, where handwritten names and amounts go onto a list of rows
 * that are loaded and saved through D_Pay. PayTouchListener maps pen positions to a row
 * (getItemIndexAt) and a column (getGridIndexAt), then calls setContent, eraseContent or
 * saveContent here. RecognizeTask and ShowResultTask bring amount guesses back from a worker
 * thread. contents holds one E_PayContent per row, placed at the position given by its itemIndex,
 * and each row keeps its amount entries newest first in list_child; a separate payData record with
 * itemIndex -1 holds the other-pay amount shown below the list. Database writes run off the main
 * thread and UI updates are posted back, while AppState.mergeType is set by callers just before a
 * save, copied into the operation log by saveContent and then reset to 0.
 */
package com.dravovia.notepad.fragment.write;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_StockPay;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.DrawAppendType;
import com.dravovia.notepad.entity.E_OperationLog;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_PayContent;
import com.dravovia.notepad.entity.E_PayContentChild;
import com.dravovia.notepad.entity.E_PayDatabase;
import com.dravovia.notepad.entity.E_TextViewTools;
import com.dravovia.notepad.utils.ActivityToMainThread;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MyHandler;
import com.dravovia.notepad.utils.NumberResult;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.imp.I_TouchWriteListener;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.DBOperationLog;
import com.dravovia.notepad.utils.sqlite.dao.D_Pay;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pay;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PayDetail;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyPopupWrite2;
import com.dravovia.notepad.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.LabelState;
import unnamed.OcrFragment;
import unnamed.PayContentAdapter;
import unnamed.Stroke2;

public class F_Pay extends OcrFragment {


    /**
     * 开支类型
     */
    public String currentPayName;
    /**
     * Amount of the row under the pen, captured on the first amount stroke of a session while it
     * is still 0 and reset to 0 in writeOver.
     */
    public double currentMoney;
    /**
     * True until a name stroke opens the popup; writeOver and onNumberResult set it back so the
     * next session can show the popup again.
     */
    public boolean canShowPopup = true;
    /**
     * Cleared while the fragment is hidden, so writeData ignores strokes; set again in
     * onCreateView and when the fragment becomes visible.
     */
    public boolean visible = false;

    /**
     * Main-thread handler: message 1 closes the name popup and unchecks the row at touchIndex,
     * message 2 redraws the whole list, and message 3 appends five empty rows.
     */
    public MyHandler handler2;
    public MyPopupWrite2 popup;
    /**
     * Name-column strokes of the current session, passed together to the handwriting recogniser so
     * it sees the whole word; cleared in writeOver and onNumberResult.
     */
    public List<Stroke2> strokes = new ArrayList<>();
    /**
     * Row highlighted at penStart; message 1 unchecks this row, so it must still be a valid index
     * when that message runs.
     */
    public int touchIndex;
    //刷新模式
    public boolean refreshing = true;
    /**
     * Other-pay amount written below the list, kept apart from contents; loadContents fills it
     * from the row with a negative itemIndex, and saveContent stores it when overOtherPay is set.
     */
    public E_PayDatabase payData = new E_PayDatabase();
    /**
     * Set by getItemIndexAt whenever y is below the list's bottom edge; while it is true, writes
     * go to payData instead of a row, so getItemIndexAt must run before this is read.
     */
    public boolean overOtherPay;

    /**
     * Rows are placed at the position given by their itemIndex; empty rows are placeholders with
     * id 0 until their first save.
     */
    public List<E_PayContent> contents;
    /**
     * Row count used by resetContents; loadContents then rebuilds the list with its own count.
     */
    public int defaultItemCount = 100;
    /**
     * Undo history for the back action: the most recently written rows, newest last, at most five.
     */
    public List<Integer> recentIndexes;
    public WrapContentGridLayoutManager layoutManager;
    public A_StockPay stockActivity;
    public E_TextViewTools textTools;

    public E_PageData page;

    /**
     * Appends the row and drops the oldest once there are more than five, e.g. after rows 1, 2, 3,
     * 4, 5 a write to row 6 leaves 2, 3, 4, 5, 6. Duplicates are kept, so a row written twice can
     * be undone twice.
     */
    public final void pushRecentIndex(int index) {
        if (recentIndexes == null) {
            recentIndexes = new ArrayList<>();
        }
        recentIndexes.add(index);
        if (recentIndexes.size() > 5) {
            recentIndexes.remove(0);
        }
    }

    @BindView(R.id.f_pay_tv_allMoney)
    public TextView tv_allMoney;
    @BindView(R.id.f_pay_recycler_content)
    public RecyclerView recycler_content;
    @BindView(R.id.f_pay_tv_otherPay)
    public TextView tv_otherPay;
    @BindView(R.id.f_pay_ll_otherPay)
    public LinearLayout ll_otherPay;

    public PayContentAdapter adapter;

    public F_Pay(E_PageData page, A_StockPay stockActivity) {
        this.page = page;
        this.stockActivity = stockActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_pay, container, false);
        // Views must be bound before initRecycler and initPopup run, because both use the bound
        // views and the activity.
        ButterKnife.bind(this, view);
        initRecycler();
        initPopup();

        visible = true;
        // Rows load asynchronously through D_Pay.selectAll; the callback refills contents in place
        // and notifies the adapter.
        loadContents(page.getId());

        handler2 = new MyHandler(getActivity(), new MyHandler.OnMessageListener() {
            @Override
            public void message(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                        contents.get(touchIndex).setIsChecked(0);
                        adapter.notifyItemChanged(touchIndex);
                        break;
                    case 2:
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        // Sent from writeOver when writing nears the end of the list.
                        addEmptyItems();
                        break;
                }
            }
        });

        tv_allMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    /**
     * Appends five rows indexed from the current size, e.g. with 60 rows it adds itemIndex 60 to
     * 64, then hands the inserted range to the adapter through ActivityToMainThread. These rows
     * carry no page id; saveContent sets it when a row is saved.
     */
    public final void addEmptyItems() {
        int start = contents.size();
        for (int i = 0; i < 5; i++) {
            E_PayContent model = new E_PayContent();
            model.setItemIndex(i + start);
            contents.add(model);
        }
        final int finalStart = start;
        new ActivityToMainThread(getActivity(), new ActivityToMainThread.OnToMainThreadListener() {
            @Override
            public void onReturn() {
                adapter.notifyItemRangeInserted(finalStart, 5);
            }
        });
    }


    /**
     * Picking a candidate sets the row's name, saves it and closes the popup 500 ms later;
     * returning puts back the text the popup hands over.
     */
    public final void initPopup() {
        popup = new MyPopupWrite2(getActivity());

        popup.setOnClickItemListener(new MyPopupWrite2.OnClickItemListener() {
            @Override
            public void OnClick(int itemIndex, String text) {
                // Each pick restarts the 500 ms close timer, so picks in quick succession keep the
                // popup open until the last one.
                handler2.removeMessages(1);
                handler2.sendEmptyMessageDelayed(1, 500);
                contents.get(itemIndex).setPay_name(text);
                adapter.notifyItemChanged(itemIndex);

                Logs.d("ssss数据操作2");
                saveContent(itemIndex);
            }

            @Override
            public void OnHover() {
            }

            @Override
            public void OnReturn(int index, String content) {
                //返回
                contents.get(index).setPay_name(content);
                // Moves the row's active column back to the name column.
                contents.get(index).setGridIndex(0);
                adapter.notifyItemChanged(index);
            }
        });
    }

    /**
     * Fills the list with 100 blank rows tagged with this page and their position. The existing
     * list object is reused because the adapter holds it; replacing contents with a new list would
     * leave the adapter showing the old one.
     */
    public final void resetContents() {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        contents.clear();
        for (int i = 0; i < defaultItemCount; i++) {
            E_PayContent model = new E_PayContent();
            model.setPage_id(page.getId());
            model.setItemIndex(i);
            contents.add(model);
        }
    }


    public final void initRecycler() {
        resetContents();
        // A one-column grid, so each row spans the full width.
        layoutManager = new WrapContentGridLayoutManager(getActivity(), 1);
        recycler_content.setLayoutManager(layoutManager);
        adapter = new PayContentAdapter(getActivity(), contents, true);
        recycler_content.setAdapter(adapter);

        adapter.setLongPressListener(new PayContentAdapter.OnLongPressListener() {
            @Override
            public void onLongPress(int position) {
                // Long press does nothing on an ended page (is_end 1).
                if (page.getIs_end() == 1) {
                    return;
                }

                MyDialogHint dialog = new MyDialogHint("操作提示", "是否清除改项开支？");
                dialog.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean result) {
                        if (result) {
                            Logs.d("清除开支项");
                            //执行清除开支项操作
                            D_Pay.deleteAllChild(contents.get(position).getId());
                            // Removes the pressed row's entries through D_Pay.deleteAllChild,
                            // keyed by the row id, then reloads the page so the rows and the total
                            // match the database.
                            loadContents(page.getId());
                        }
                    }
                });
            }
        });
    }



    /**
     * Called from RecognizeTask on the write thread when a stroke is judged an erase. It calls
     * buildResult on the native OCR and discards the result, clears the name strokes and
     * re-enables the popup. The erase itself is posted to the UI thread because deleteItem touches
     * the popup and the adapter.
     */
    @Override
    public void onNumberResult(int itemIndex, int gridIndex) {
        super.onNumberResult(itemIndex, gridIndex);
        NumberResult.getNumberOcrNative().buildResult();
        if (this.strokes != null) {
            this.strokes.clear();
        }

        this.canShowPopup = true;
        getActivity().runOnUiThread(() -> deleteItem(itemIndex, gridIndex));
    }

    /**
     * Resets the row's check mark, format time and temporary text before erasing, so the cell
     * stops showing the unconfirmed guess.
     */
    private void deleteItem(int itemIndex, int gridIndex) {
        if (this.popup.isShowing()) {
            this.handler2.sendEmptyMessage(1);
        }

        //删除记录
        this.contents.get(itemIndex).setIsChecked(0);
        this.contents.get(itemIndex).setFormatCorrectTime(0L);
        this.contents.get(itemIndex).setTemporaryData(null);
        //模拟橡皮擦
        eraseContent(itemIndex, gridIndex);
        // The host is told of the deletion only when it is an A_StockPay.
        if (this.getActivity() instanceof A_StockPay) {
            ((A_StockPay) this.getActivity()).deleteDeal();
        }
    }

    /**
     * Each call returns a new listener bound to this fragment.
     */
    public I_TouchWriteListener createTouchListener() {
        return new PayTouchListener(this);
    }


    /**
     * Builds text by indexing AppState.symbols with each label. Labels outside 0 to length-1 are
     * skipped, and only types 0, 2 and 3 add a symbol, all as plain text. E.g. with 20 symbols,
     * labels 1, 99 and 5 with types 0, 0 and 1 give symbols[1] alone.
     */
    public final String joinRecognizedText(List<LabelState> results) {
        String resultStr = "";
        for (LabelState result : results) {
            if (!(result.getLabel() >= AppState.symbols.length) && !(result.getLabel() < 0)) {
                if (result.getType() == 3) {
                    String colored = "<font color='#ff0000'>" + AppState.symbols[result.getLabel()] + "</font>";
                    resultStr += AppState.symbols[result.getLabel()];
                } else if (result.getType() == 0 || result.getType() == 2) {
                    resultStr += AppState.symbols[result.getLabel()];
                }
            }
        }
        return resultStr;
    }

    /**
     * Commits recognised amount text to a row. The leading sign picks the entry type, then the
     * entry is changed in memory, the adapter is notified, the database is written and the total
     * is recomputed. A row with no id is inserted first, on the insert thread.
     */
    public final void setContent(int itemIndex, int gridIndex, String content) {
        // Amounts need a named row, except in the other-pay area and when erasing (mergeType 2).
        if (!overOtherPay && AppState.mergeType != 2 && TextUtils.isEmpty(contents.get(itemIndex).getPay_name())) {
            MyToast.showToast("请先输入开支类型", 0);
            adapter.notifyItemChanged(itemIndex);
            return;
        }
        int type = 1;//正负数类型：1正，2负，3附加
        E_PayContentChild son = new E_PayContentChild();
        if (content.startsWith("+") || content.startsWith("＋")) {
            //确定写入数据无修改状态
            contents.get(itemIndex).setFormatCorrectTime(0L);
        } else if (content.startsWith("-") || content.startsWith("一")) {
            contents.get(itemIndex).setFormatCorrectTime(0L);
            type = 2;
        } else {
            // Unsigned text after a writeOverTime above 5000 must carry a sign if the row already
            // has money, and otherwise starts a positive entry; within 5000 it is type 3, which
            // extends the newest entry. E.g. writeOverTime 8000 with money 0 gives type 1, and
            // 2000 gives type 3.
            if (contents.get(itemIndex).getWriteOverTime() > 5000) {
                if (contents.get(itemIndex).getMoney() != 0) {
                    MyToast.showToast("请加入+-号前缀", 0);
                    adapter.notifyItemChanged(itemIndex);
                    return;
                }
                contents.get(itemIndex).setFormatCorrectTime(System.currentTimeMillis());
            } else {
                contents.get(itemIndex).setFormatCorrectTime(System.currentTimeMillis());
                type = 3;
            }
        }

        // The row id is copied now; for an unsaved row it is 0 and is replaced after the insert
        // below.
        son.setPay_id(contents.get(itemIndex).getId());
        son.setCreate_time("" + PublicTools.getDateTime("yyyy-MM-dd HH:mm:ss"));
        // Keeps only digits and dots, so the sign is dropped: '-12.5' becomes '12.5', and type 2
        // puts back '-12.5'.
        content = content.replaceAll("[^\\d.]+", "");
        if (type == 2) {
            content = "-" + content;
        }
        // Type 3 appends the new digits to the formatted text of the newest entry and parses the
        // result, so more digits extend that amount. If the row has no entries, nothing is added;
        // if parsing fails, the error is logged and the amount is left unchanged.
        if (type == 3) {
            if (contents.get(itemIndex).getList_child().size() > 0) {
                try {
                    String temStr = PublicTools.formatDoubleAsLength(contents.get(itemIndex).getList_child().get(0).getPay_money()) + content;
                    double temCount = Double.valueOf(temStr);
                    // Amounts must stay strictly between -1000000 and 1000000: 999999 passes,
                    // while 1000000 is rejected and the row is redrawn unchanged.
                    if (temCount >= 1000000 || temCount <= -1000000) {
                        MyToast.showToast("金额超长");
                        contents.get(itemIndex).setFormatCorrectTime(0L);
                        adapter.notifyItemChanged(itemIndex);
                        return;
                    }
                    contents.get(itemIndex).getList_child().get(0).setPay_money(temCount);
                } catch (Exception e) {
                    Log.d("ssss", "setContent: " + e);
                }
            }
        } else {

            double moneyCount = 0d;
            try {
                moneyCount = PublicTools.stringToDouble(content);
            } catch (Exception e) {
                Log.e("ssss", "setContent: ", e);
            }
            if (moneyCount >= 1000000 || moneyCount <= -1000000) {
                Logs.d("金额超长");
                MyToast.showToast("金额超长");
                contents.get(itemIndex).setFormatCorrectTime(0L);
                adapter.notifyItemChanged(itemIndex);
                return;
            }

            // If parsing failed above, moneyCount stayed 0, so text without digits is rejected
            // here along with a real zero in the amount column.
            if (gridIndex > 0 && moneyCount == 0) {
                Logs.d("无效输入");
                contents.get(itemIndex).setFormatCorrectTime(0L);
                MyToast.showToast("无效输入");
                adapter.notifyItemChanged(itemIndex);
                return;
            }

            // Only new entries (types 1 and 2) join the undo history; type 3 edits the newest
            // entry in place.
            pushRecentIndex(itemIndex);
            if (contents.get(itemIndex).getList_child() == null) {
                contents.get(itemIndex).setList_child(new ArrayList<E_PayContentChild>());
            }
            // New entries go to position 0, keeping list_child newest first; type 3 and
            // deleteLastChild rely on this order.
            contents.get(itemIndex).getList_child().add(0, son);
            son.setPay_money(moneyCount);
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(itemIndex);
            }
        });

        // A row with id 0 has no record yet. The insert thread inserts the row and stores the new
        // id, links the entry to that id and inserts it, then saves the row again so the change is
        // logged.
        if (contents.get(itemIndex).getId() == 0) {
            Logs.d("ssss", "setContent: 插入:");
            PublicTools.getThreadInsert().execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        E_PayContent pay = contents.get(itemIndex);
                        pay.setItemIndex(itemIndex);
                        SqlE_Pay sqlPay = new SqlE_Pay();
                        PublicTools.entityToOtherOne(pay, sqlPay);

                        sqlPay.setBook_id(page.getBook_id());
                        long pay_id = D_Pay.insert(sqlPay);
                        if (pay_id != 0) {
                            pay.setId(pay_id);
                        }

                        // If the row insert returned 0, the row keeps id 0 and the entry is linked
                        // to 0.
                        son.setPay_id(pay_id);
                        SqlE_PayDetail sqlSon = new SqlE_PayDetail();
                        PublicTools.entityToOtherOne(son, sqlSon);
                        long child_id = D_Pay.insertDetail(sqlSon);

                        List<E_PayContentChild> temList = contents.get(itemIndex).getList_child();
                        temList.get(temList.size() - 1).setChild_id(child_id);
                        Logs.d("ssss数据操作1");
                        saveContent(itemIndex);
                    } catch (Exception e) {
                        Log.e("ssss", "run: ", e);
                    }
                }
            });
        } else {
            Logs.d("ssss", "setContent: 修改:");
            // For a saved row, type 3 rewrites the newest entry's amount by its child id and
            // writes no log entry. Other types insert the new entry, store its id on list_child[0]
            // (that same entry) and save the row.
            if (type == 3) {
                try {
                    D_Pay.updateDetail(contents.get(itemIndex).getList_child().get(0).getPay_money(), contents.get(itemIndex).getList_child().get(0).getChild_id());
                } catch (Exception e) {
                    Logs.e(e.toString());
                    e.printStackTrace();
                }
            } else {
                try {
                    SqlE_PayDetail sqlSon = new SqlE_PayDetail();
                    PublicTools.entityToOtherOne(son, sqlSon);
                    long son_id = D_Pay.insertDetail(sqlSon);
                    contents.get(itemIndex).getList_child().get(0).setChild_id(son_id);
                    Logs.d("ssss数据操作3");
                    saveContent(itemIndex);
                } catch (Exception e) {
                    Log.e("ssss", "setContent: ", e);
                    e.printStackTrace();
                }
            }
        }
        //更新合计开支
        updateTotalMoney();
    }

    /**
     * Shows an unconfirmed recognition guess in the row; writeOver and deleteItem clear it with
     * null.
     */
    public final void setTemporaryText(int itemIndex, String content) {
        this.contents.get(itemIndex).setTemporaryData(content);
        this.adapter.notifyItemChanged(itemIndex);
    }

    /**
     * Sums each row's money from memory plus the payData amount, so edits count before the
     * background saves finish; e.g. rows 30 and -12.5 with other pay 5 give 22.5. Returns early
     * when the fragment has no activity, and a total that formats as '0.00' is shown as '0'.
     */
    public final void updateTotalMoney() {
        double alltheMoneys = 0d;
        for (int i = 0; i < contents.size(); i++) {
            E_PayContent model = contents.get(i);
            if (model.getMoney() != 0) {
                alltheMoneys += model.getMoney();
            }
        }
        double finalCount = alltheMoneys + payData.getPay_money();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String result = PublicTools.formatDoubleAsLength(finalCount);
                if (result.equals("0.00")) {
                    result = "0";
                }
                tv_allMoney.setText("总计开支: " + result + "元");
            }
        });
    }

    /**
     * Hiding clears visible so writeData ignores strokes, and closes an open popup through message
     * 1 after 10 ms.
     */
    public void onVisibilityChanged(boolean hidden) {
        if (hidden) {
            Logs.d("ssss", "onResume: 隐藏");
            visible = false;
            if (popup != null && popup.isShowing()) {
                if (handler2 != null)
                    handler2.sendEmptyMessageDelayed(1, 10);
            }
        } else {
            Logs.d("ssss", "onResume: 可见");
            visible = true;
        }
    }

    /**
     * With the hover-close setting, a pen hovering over the page closes the name popup at once,
     * through message 1.
     */
    public void closeOnHover(boolean close) {
        if (close && popup != null && popup.isShowing() && handler2 != null) {
            // Any pending delayed close is dropped first, so message 1 runs only once.
            handler2.removeMessages(1);
            handler2.sendEmptyMessage(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the undo history means back cannot remove entries written before the pause.
        if (recentIndexes != null) {
            recentIndexes.clear();
        }
        adapter.setClickable(true);
        loadContents(page.getId());
    }

    /**
     * Rebuilds contents from the page's saved rows. The list is sized from the last returned row's
     * itemIndex, raised to at least 50, plus 10 spare rows: a last index of 72 gives 82 rows, and
     * an empty page gives 60. Each row is placed at its itemIndex, and a row with a negative
     * itemIndex becomes payData instead.
     */
    public final void loadContents(long pageId) {
        D_Pay.selectAll(MyApplication.getDb(), pageId, new BaseObserver<List<E_PayContent>>() {
            @Override
            public void onNext(@NonNull List<E_PayContent> e) {
                super.onNext(e);
                // resetContents makes sure contents exists; the clear below then drops its rows so
                // the list can be resized.
                resetContents();
                int defaultCount = 50;
                int listCount = 0;
                if (e.size() > 0) {
                    listCount = e.get(e.size() - 1).getItemIndex();
                }
                if (listCount < defaultCount) {
                    listCount = defaultCount;
                }
                listCount = listCount + 10;
                E_PayContent other = null;
                boolean havePayName = false;
                contents.clear();
                for (int i = 0; i < listCount; i++) {
                    // These placeholders carry no page id or itemIndex; saveContent fills both
                    // when a row is first saved.
                    E_PayContent model = new E_PayContent();
                    contents.add(model);
                }
                for (int i = 0; i < e.size(); i++) {
                    E_PayContent model = e.get(i);

                    if (model.getItemIndex() < 0) {
                        other = new E_PayContent();
                        other.setId(model.getId());
                        other.setMoney(model.getMoney());
                        other.setItemIndex(-1);
                        other.setList_child(model.getList_child());
                    } else {
                        contents.set(model.getItemIndex(), model);
                        if (!PublicTools.isNull(model.getPay_name())) {
                            havePayName = true;
                        }
                    }
                }
                // A page with no saved rows gets four named default rows at indexes 0 to 3. They
                // are inserted on a new thread, which then calls loadContents again. This pass
                // returns without touching the other-pay view or the adapter.
                if (e.size() == 0) {
                    //加入默认开支
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (int i = 0; i < 4; i++) {

                                    SqlE_Pay sqlPay = new SqlE_Pay();
                                    switch (i) {
                                        case 0:
                                            sqlPay.setPay_name("运费");
                                            break;
                                        case 1:
                                            sqlPay.setPay_name("工资");
                                            break;
                                        case 2:
                                            sqlPay.setPay_name("生活");
                                            break;
                                        case 3:
                                            sqlPay.setPay_name("其他");
                                            break;
                                    }
                                    sqlPay.setPage_id(page.getId());
                                    sqlPay.setBook_id(page.getBook_id());
                                    sqlPay.setItem_index(i);
                                    D_Pay.insert(sqlPay);
                                }
                                loadContents(page.getId());

                            } catch (Exception e) {
                                Logs.e(e.toString());
                            }
                        }
                    }).start();
                    return;
                } else {
                    // If rows exist but none has a name, the first four positions get default
                    // names in memory and in the database, and message 2 then redraws the list.
                    if (!havePayName) {
                        //更新开支名
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    for (int i = 0; i < contents.size(); i++) {
                                        if (i <= 3) {
                                            E_PayContent model = contents.get(i);
                                            if (PublicTools.isNull(model.getPay_name())) {
                                                switch (i) {
                                                    case 0:
                                                        model.setPay_name("运费");
                                                        D_Pay.updateName("运费", model.getId());
                                                        break;
                                                    case 1:
                                                        model.setPay_name("工资");
                                                        D_Pay.updateName("工资", model.getId());
                                                        break;
                                                    case 2:
                                                        model.setPay_name("生活");
                                                        D_Pay.updateName("生活", model.getId());
                                                        break;
                                                    case 3:
                                                        model.setPay_name("其他");
                                                        D_Pay.updateName("其他", model.getId());
                                                        break;
                                                }
                                                Logs.d("ssss添加: " + model.getPay_name());
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                                handler2.sendEmptyMessage(2);
                            }
                        }).start();
                    }
                }

                // Without a saved other-pay row, payData is reset to an unsaved zero amount, so
                // the next other-pay save inserts a new record.
                if (other != null) {
                    payData.setPay_money(other.getMoney());
                    payData.setPay_id(other.getId());
                    payData.setItem_index(-1);
                    updateOtherPayColor(payData.getPay_money());
                    tv_otherPay.setText(PublicTools.formatDoubleAsLength(payData.getPay_money()) + "元");
                } else {
                    payData.setPay_money(0d);
                    payData.setPay_id(0L);
                    payData.setItem_index(-1);
                    updateOtherPayColor(0d);
                    tv_otherPay.setText("0元");
                }
                adapter.notifyDataSetChanged();
                updateTotalMoney();
            }
        });
    }

    /**
     * Anchors the popup on the row's name view; if the row is not laid out, for example when
     * scrolled off screen, nothing is shown.
     */
    public final void showPopup(int itemIndex) {
        View view = layoutManager.findViewByPosition(itemIndex);
        if (view == null) {
            return;
        }
        TextView tv = view.findViewById(R.id.ad_pay_content_tv_name);
        popup.show(tv, itemIndex, tv.getText().toString());
    }


    /**
     * Column 0 is the name and column 1 the amount. An x beyond the width of the first visible
     * row's name view counts as the amount column, e.g. with a name view 200 wide, x 150 gives 0
     * and x 250 gives 1. Returns 0 when no row is laid out.
     */
    public final int getGridIndexAt(int x) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(firstPosition);
        if (view == null) {
            return 0;
        }

        TextView tv_name = view.findViewById(R.id.ad_pay_content_tv_name);
        if (x > tv_name.getWidth()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Maps y to a row using the first visible row's height and top offset, and clamps the result
     * to the list. It also sets overOtherPay, so each caller that tests that flag calls this
     * first.
     */
    public int getItemIndexAt(int y) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(firstPosition);
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int width = view.getWidth();
        int height = view.getHeight();

        //可视条目与顶部的间距
        int itemTop = view.getTop();
        // topOffy depends on the first row's top: with height 100, a top of -30 gives 30, and a
        // top of 20 gives 100 - 20 = 80.
        int topOffy = 0;
        if (itemTop <= 0) {
            int temY = Math.abs(itemTop) % height;
            topOffy = temY;
        } else {
            int temY = height - Math.abs(itemTop) % height;
            topOffy = temY;
        }

        overOtherPay = y > recycler_content.getBottom();
        // E.g. height 100, topOffy 30, firstPosition 4 and y 250: 250 - 100 + 30 = 180, 180 / 100
        // = 1, so row 5.
        y = y - height + topOffy;
        int value = y / height + firstPosition;
        // A negative result is clamped to row 0 and one past the end to the last row, so callers
        // always get a valid index.
        if (value < 0) {
            value = 0;
        }
        if (value >= contents.size()) {
            value = contents.size() - 1;
        }
        return value;
    }

    /**
     * In the name column, the characters textTools reports as erased are removed, or the whole
     * name is cleared when there is no name, layoutManager or textTools, and the row is saved with
     * mergeType 2. In the amount column, the entries are summed and an entry of the opposite sign
     * is added through setContent, which brings the row to zero.
     */
    public final void eraseContent(int itemIndex, int gridIndex) {
        stockActivity.delayCount();
        E_PayContent model = contents.get(itemIndex);
        if (gridIndex == 0) {
            String payName = model.getPay_name();
            if (TextUtils.isEmpty(payName) || layoutManager == null || textTools == null) {
                model.setPay_name("");
            } else {
                DrawAppendType drawAppendType = textTools.getDrawAppendType();
                View view = layoutManager.findViewByPosition(itemIndex);
                List<Integer> indexList = textTools.findEraseContentByPay(view, drawAppendType);
                // A null or empty index list leaves the name as it is, but the row is still saved.
                if (indexList != null && !indexList.isEmpty()) {
                    int length = payName.length();
                    StringBuilder sb = new StringBuilder();
                    // E.g. the name 'abcd' with erased indexes 1 and 2 leaves 'ad'.
                    for (int i = 0; i < length; i++) {
                        if (!indexList.contains(i)) {
                            sb.append(payName.charAt(i));
                        }
                    }
                    model.setPay_name(sb.toString());
                }
            }
            Logs.e("ssss数据操作5");
            AppState.mergeType = 2;
            Logs.d("ssss数据操作5");
            saveContent(itemIndex);
        } else {
            try {
                double money = 0d;
                List<E_PayContentChild> list_child = model.getList_child();
                if (list_child != null && list_child.size() > 0) {
                    for (int i = 0; i < list_child.size(); i++) {
                        double temCount = list_child.get(i).getPay_money();
                        money += temCount;
                    }
                }
                String content = "";
                // E.g. entries 30 and -10 sum to 20, which gives '-20.0', a negative entry that
                // zeroes the row; a sum of -15 gives '+15.0'. A sum of 0 gives '+0.0', which
                // setContent rejects as invalid input.
                if (money > 0.0) {
                    content = "-" + Math.abs(money);
                }
                else {
                    content = "+" + Math.abs(money);
                }
                // mergeType 2 lets setContent accept the entry on a row without a name, and
                // saveContent copies it into the log entry.
                AppState.mergeType = 2;
                setContent(itemIndex, gridIndex, content);
            } catch (Exception e) {
                Log.e("ssss", "onEraseTouched: ", e);
                e.printStackTrace();
            }
        }


    }

    /**
     * Writes the current row, or payData when overOtherPay is set, on an io scheduler thread, then
     * recomputes the total at once from memory. overOtherPay and AppState.mergeType are read when
     * the background work runs, not at the call. The other-pay branch does not use itemIndex.
     */
    public final void saveContent(int itemIndex) {
        Logs.d("操作数据库");

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws IllegalAccessException {
                Logs.d("ssss", "subscribe: 操作数据库 : " + itemIndex);
                if (overOtherPay) {
                    //写了代销费的操作

                    if (payData.getPay_id() == 0) {
                        SqlE_Pay sqlPay = new SqlE_Pay();
                        payData.setPay_name("代销费");
                        payData.setBook_id(page.getBook_id());
                        payData.setPage_id(page.getId());
                        PublicTools.entityToOtherOne(payData, sqlPay);
                        long pay_id = D_Pay.insert(sqlPay);
                        if (pay_id != 0) {
                            payData.setPay_id(pay_id);
                        }
                    } else {
                        SqlE_Pay sqlPay = new SqlE_Pay();
                        sqlPay.setItem_index(payData.getItem_index());
                        sqlPay.setId(payData.getPay_id());
                        sqlPay.setPage_id(payData.getPage_id());
                        sqlPay.setPay_name(payData.getPay_name());
                        sqlPay.setBook_id(payData.getBook_id());
                        D_Pay.update(sqlPay);
                    }
                    // Each save passes a detail with the current other-pay amount to
                    // insertOtherDetail.
                    SqlE_PayDetail detail = new SqlE_PayDetail();
                    detail.setPay_id(payData.getPay_id());
                    detail.setPay_money(payData.getPay_money());
                    D_Pay.insertOtherDetail(detail);
                } else {
                    E_PayContent model = contents.get(itemIndex);
                    // A row whose itemIndex is still 0 but which sits at another position, such as
                    // a placeholder from loadContents, takes its position as itemIndex; row 0
                    // itself keeps 0.
                    if(model.getItemIndex()==0&&model.getItemIndex()!=itemIndex)
                    {
                        model.setItemIndex(itemIndex);
                    }
                    SqlE_Pay sqlPay = new SqlE_Pay();
                    model.setPage_id(page.getId());
                    PublicTools.entityToOtherOne(model, sqlPay);
                    // Id 0 means no record yet, so the row is inserted and takes the new id;
                    // otherwise the existing record is updated.
                    if (model.getId() == 0) {
                        sqlPay.setBook_id(page.getBook_id());
                        long pay_id = D_Pay.insert(sqlPay);
                        if (pay_id != 0) {
                            model.setId(pay_id);
                        }
                    } else {
                        Logs.d("操作的项:" + itemIndex + " 数据项:" + sqlPay.getItem_index());
                        D_Pay.update(sqlPay);
                    }
                    String detail = model.getPay_name() + ",  " + PublicTools.formatDoubleAsLength(model.getMoney()) + "元";
                    // A row left with no name and no money is logged as a deletion, with mergeType
                    // 2.
                    if (PublicTools.isNull(model.getPay_name()) && model.getMoney() == 0) {
                        AppState.mergeType = 2;
                        detail = "删除开支";
                    }
                    E_OperationLog operationLog = new E_OperationLog();
                    operationLog.setData_type(DBOperationLog.DATA_TYPE_PAY);
                    operationLog.setBook_id(page.getBook_id());
                    operationLog.setPage_id(page.getId());
                    operationLog.setData_id(model.getId());
                    operationLog.setItem_index(itemIndex);
                    operationLog.setMerge_type(AppState.mergeType);
                    operationLog.setContent(detail);
                    AppState.getOperationLog().add(operationLog);
                    // mergeType is reset after each logged save, so callers set it just before
                    // they save.
                    AppState.mergeType = 0;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemChanged(itemIndex);
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new BaseObserver());
        updateTotalMoney();
    }

    /**
     * Undoes the newest entry of the most recently written row: list_child[0] is deleted from the
     * database and from memory, the row is popped from recentIndexes and the total is refreshed.
     * If that row has no entries, it returns without popping. A failed database delete is only
     * printed, and the entry is still removed from memory.
     */
    public final void deleteLastChild() {
        if (this.recentIndexes != null && this.recentIndexes.size() != 0) {
            int lastIndex = this.recentIndexes.get(this.recentIndexes.size() - 1);
            E_PayContent model = this.contents.get(lastIndex);
            List<E_PayContentChild> sonList = model.getList_child();
            if (sonList.size() == 0) {
                return;
            }
            long childId = sonList.get(0).getChild_id();
            try {
                D_Pay.deleteChild(childId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sonList.remove(0);
            this.adapter.notifyDataSetChanged();
            this.recentIndexes.remove(this.recentIndexes.size() - 1);
            this.updateTotalMoney();
        }
    }

    public void setRefreshingState(boolean state) {
        adapter.setClickable(state);
    }

    /**
     * Black text for a positive amount, grey for zero or negative; does nothing when the fragment
     * has no context.
     */
    public final void updateOtherPayColor(double money) {
        Context context = getContext();
        if (context == null) return;
        if (money > 0) {
            tv_otherPay.setTextColor(ContextCompat.getColor(context, R.color.colorBlack_tv));
        } else {
            tv_otherPay.setTextColor(ContextCompat.getColor(context, R.color.colorGray_tv));
        }
    }
}
