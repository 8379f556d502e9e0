package unnamed;

import android.graphics.RectF;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.DrawEventStatus;
import com.dravovia.notepad.entity.E_DeleteContent;
import com.dravovia.notepad.entity.E_Message;
import com.dravovia.notepad.entity.E_OperationLog;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_StockLabelResult;
import com.dravovia.notepad.entity.E_StockWrite;
import com.dravovia.notepad.entity.E_TemporaryData;
import com.dravovia.notepad.entity.E_WriteCount;
import com.dravovia.notepad.entity.ViewTagType;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.entity.account.E_AccountGroupType;
import com.dravovia.notepad.entity.account.E_AccountPledge2;
import com.dravovia.notepad.entity.pledge.E_PledgeBack;
import com.dravovia.notepad.entity.type.UpdateAccountType;
import com.dravovia.notepad.ext.OcrResultExtKt;
import com.dravovia.notepad.utils.ErrorUploadDbLog;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.LogSplice;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MainHandler;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.DBOperationLog;
import com.dravovia.notepad.utils.sqlite.dao.D_Account;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeBack;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.D_WorkUpdateLog;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account;
import com.dravovia.notepad.view.DialogHint;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class AccountPageHelper {

    /**
     * One Animation per view id, loaded on first use by startViewAnimation and reused for every
     * row, so starting it on one row cancels a run still going on another row with the same view
     * id.
     */
    public final Map<Integer, Animation> animationCache = new HashMap<>();

    /**
     * Source of the visible item views; item indices are passed straight to findViewByPosition, so
     * an index into accounts is treated as the adapter position.
     */
    public LinearLayoutManager layoutManager;
    public AccountAdapter adapter;
    /**
     * The page's items, shared with the adapter; methods here change its elements in place, and a
     * queued save reads the element at its index only when the background task runs.
     */
    public List<E_Account> accounts;
    //历史撤回记录
    public List<List<E_Account>> history;
    /**
     * When non-null it owns the undo snapshots, restores items when editing another worker's data
     * is declined, and receives newly inserted ids and the ids of emptied items.
     */
    public AccountEditHistory callback;
    //记录上一次点击时间
    public long lastClickTime;
    /**
     * Read by the position math: 0 lays out two items per row, even index on the left and odd on
     * the right, so one column steps by 2; other values step by 1. getPositionAt shifts every
     * value other than 0 and 2 up by one row, and groupItemsByDrag shifts value 1 the same way.
     */
    public int layoutType;//哪种列表类型
    /**
     * Supplies the current page record (id, book id, end flag) and receives onPageChanged and
     * dataWriteSucceed after writes.
     */
    public PageDataCallback pageProvider;
    /**
     * 缓存重量与数量的边界
     */
    public int cachedBoundaryX;

    /**
     * Variant used with an undo callback; history stays null, so saveHistory relies on callback
     * being non-null.
     */
    public AccountPageHelper(PageDataCallback pageProvider, int layoutType,
                             LinearLayoutManager layoutManager, AccountAdapter adapter,
                             List<E_Account> accounts, AccountEditHistory callback) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.accounts = accounts;
        this.callback = callback;
        this.layoutType = layoutType;
        this.pageProvider = pageProvider;
    }


    /**
     * Variant that keeps undo snapshots in the given history list; callback stays null, so
     * declining the edit-others dialog restores nothing and no ids are forwarded.
     */
    public AccountPageHelper(PageDataCallback pageProvider, int layoutType,
                             LinearLayoutManager layoutManager, AccountAdapter adapter,
                             List<E_Account> accounts, List<List<E_Account>> history) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.accounts = accounts;
        this.history = history;
        this.layoutType = layoutType;
        this.pageProvider = pageProvider;
    }

    /**
     * 当一个范围内的项都为打组时, 进行合并打组判断
     */
    public int findCommonGroupIndex(List<Integer> itemIndices) {
        // Returns the index of the first considered item that has a group number when every
        // considered group number is equal, and -1 when they differ or when none has one. If any
        // index is odd, the even indices are ignored. Example: indices 4, 5, 7 with group numbers
        // A, B, B: 5 is odd, so 4 is skipped; 5 and 7 share B, giving 5.
        boolean isAllSame = true;
        //记录共同的
        int common = -1;
        //双或单
        boolean double_or_single = false;
        for (int one : itemIndices) {
            if (one % 2 == 1) {
                double_or_single = true;
                break;
            }
        }
        String left = null;
        for (int i : itemIndices) {
            if (double_or_single && i % 2 == 0)
                continue;
            String thisGroupNumber = accounts.get(i).getGroupNumber();
            if (TextUtils.isEmpty(thisGroupNumber))
                continue;
            if (left == null) {
                left = thisGroupNumber;
                common = i;
            } else {
                // Once a mismatch is seen the flag stays false; the loop still runs to the end,
                // and common keeps the first match.
                if (isAllSame)
                    isAllSame = TextUtils.equals(thisGroupNumber, left);
            }
        }

        if (!isAllSame) {
            return -1;
        }

        return common;
    }

    /**
     * 获取矩形区域内item的index
     *
     * @param location {offsetX, offsetY}
     */
    public List<Integer> getRectItemIndices(RectF rectf, int[] location) {
        // Returns null for a null rectangle. Each corner, shifted back by the offsets in location,
        // goes through getPositionAt and the set removes duplicates, so the result holds one to
        // four indices in no set order, and items whose rows lie strictly between the top and
        // bottom edges are not included.
        if (rectf == null) {
            return null;
        }
        int offsetX = location[0];
        int offsetY = location[1];
        int p1 = getPositionAt(rectf.left - offsetX, rectf.top - offsetY);
        int p2 = getPositionAt(rectf.right - offsetX, rectf.top - offsetY);
        int p3 = getPositionAt(rectf.left - offsetX, rectf.bottom - offsetY);
        int p4 = getPositionAt(rectf.right - offsetX, rectf.bottom - offsetY);
        Set<Integer> set = new HashSet<>(4);
        set.add(p1);
        set.add(p2);
        set.add(p3);
        set.add(p4);
        return new ArrayList<>(set);
    }

    /**
     * Returns null without a layout manager, or when the item at that position is not currently
     * laid out, for example after it scrolled off screen.
     */
    public View getViewAt(int layoutPosition) {
        if (layoutManager == null)
            return null;
        return layoutManager.findViewByPosition(layoutPosition);
    }


    /**
     * Builds one label per character at full threshold and type 1; the label is the character's
     * index in AppState.joinSymbols(), so a character missing from that string gets -1. Empty or
     * null text gives an empty list. parseTextData uses it to append a computed money value.
     */
    public List<LabelState> parseTextToItems(String txt) {
        List<LabelState> listOut = new ArrayList<>();
        if (TextUtils.isEmpty(txt))
            return listOut;

        int len = txt.length();
        String symbols = AppState.joinSymbols();
        for (int i =0;i<len;i++) {
            LabelState temp = new LabelState();
            temp.setThreshold(1.0f);
            temp.setLabel(symbols.indexOf(txt.charAt(i)));
            temp.setType(1);
            listOut.add(temp);
        }
        return listOut;
    }

    /**
     * 获取Item的position
     *
     * @param x 来源一般为getRawX()或getX();也可以是 {@link #getRectItemIndices(RectF, int[])}所得
     */
    public int getPositionAt(float x, float y) {
        // The first visible item serves as a template: its size stands for every row, and when its
        // view is missing the result is 0.
        final int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        View childItem = layoutManager.findViewByPosition(firstItemPosition);
        int[] location = new int[2];
        if (childItem == null) {
            return 0;
        }
        childItem.getLocationOnScreen(location);
        int itemWidth = childItem.getWidth();
        int itemHeight = childItem.getHeight();
        int offsetHeight = childItem.getTop();
        //要加上顶部没有滑出的偏移量
        int offset;
        // offset is how far the first visible row's top sits from a row boundary, so y + offset
        // counts whole rows from there. Example: height 100 and top -30 give offset 30; y 50 maps
        // to row 0 and y 80 to row 1. A positive top of 20 gives offset 80.
        if (offsetHeight <= 0) {
            offset = Math.abs(offsetHeight) % itemHeight;
        } else {
            offset = itemHeight - Math.abs(offsetHeight) % itemHeight;
        }
        int position = 0;
        if (layoutType == 0) {
            position = (int) ((y + offset) / itemHeight);
            // x is compared with the first visible item's screen left plus its width, so an x at
            // or past that edge picks the odd, right-hand column. Example: first position 6, row
            // 2, right column gives 2 * 2 + 1 + 6 = 11.
            if (x >= itemWidth + location[0]) {
                position = position * 2 + 1;
            } else {
                position = position * 2;
            }
            position += firstItemPosition;
            position = position >= 0 ? position : 0;
        } else if (layoutType == 2) {
            position = (int) ((y + offset) / itemHeight) + firstItemPosition;
            position = Math.max(position, 0);
        } else {
            // Other layouts subtract one item height before dividing, which moves the result up a
            // row: height 100, offset 30 and y 250 give (250 - 100 + 30) / 100 = 1, so first
            // position + 1.
            position = (int) ((y - itemHeight + offset) / itemHeight) + firstItemPosition;
            position = position >= 0 ? position : 0;
        }
        return position;
    }

    /**
     * Scales by AppState.density times 0.75 and truncates. With a factor of 2, 40 becomes 60.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * AppState.density * 0.75);
    }

    /**
     * 依据行号和触摸x坐标计算项的position
     */
    public final int computeItemIndex(int y, float x, int itemWidth, int firstPosition) {
        // y here is a row count from the first visible item, not a pixel value. In layout 0 the
        // column test uses the item width plus a fixed dpToPx(40) margin instead of a measured
        // left edge. Example with density 2: the margin is 60, item width 500 and x 520 fall left
        // of 560, so row 3 from first position 10 gives 3 * 2 + 10 = 16.
        int offset = y;
        if (layoutType == 0) {
            if (x < itemWidth + dpToPx(40)) {
                //偶数
                offset = y * 2;
            } else {
                //奇数
                offset = y * 2 + 1;
            }
        }
        return offset + firstPosition;
    }

    /**
     * 通过类型查找组内的项
     */
    public List<Integer> getGroupMemberIndices(int itemIndex) {
        List<Integer> out = new ArrayList<Integer>();
        // groupType holds count:position, the position counted from 1 within the group; member
        // indices are rebuilt from this item's own index.
        String type = accounts.get(itemIndex).getGroupType(); //格式为 总数:位置
        if (PublicTools.isNull(type))
            return out;
        try {
            int lastIndexOf = type.lastIndexOf(":");

            // No colon, or a colon at the very start, means no group and an empty list. A
            // non-numeric part throws and is caught below, leaving whatever was added so far.
            if (lastIndexOf <= 0)
                return out;

            //总数
            int max = Integer.valueOf(type.substring(0, lastIndexOf));
            //位置差
            int offset = Integer.valueOf(type.substring(lastIndexOf + 1));

            // Layout 0 keeps a group in one column, so members are 2 apart. Example: item 9 with
            // 3:2 gives 7, 9, 11. Other layouts give 8, 9, 10 and drop negative indices; layout 0
            // does not drop them.
            if (layoutType == 0) {
                for (int i = 1; i <= max; i++) {
                    out.add(itemIndex - (offset - i) * 2);
                }
            } else { //layout顺序
                for (int i = 1; i <= max; i++) {
                    int index = itemIndex - (offset - i);
                    if (index >= 0)
                        out.add(index);
                }
            }
        } catch (Exception e) {
            Log.e("ssss", "notifyItemChangedGroup: ", e);
        }

        return out;


    }

    /**
     * 获取某view控件的中间x坐标
     */
    public final int getViewCenterX(View itemView, int label_id) {
        // Screen x of the center of the child view label_id inside itemView; insertRecognizedItems
        // compares touch x against it.
        View label = itemView.findViewById(label_id);
        int[] location = new int[2];
        label.getLocationOnScreen(location);
        return location[0] + label.getWidth() / 2;
    }

    /**
     * 保存项
     */
    public final void saveAccount(int itemIndex, boolean checkOthers, String msg,
                                  String warn, boolean oprate, UpdateAccountType updateAccountType) {
        // Forwards unchanged; every save path in this class ends in saveToDatabase.
        saveToDatabase(itemIndex, checkOthers, msg, warn, oprate, updateAccountType);
    }

    public void writeDebtItem(int index, boolean checkOthers, boolean doLog) {
        // The Debt type makes the save stamp the current work id on debtWorkId, or 0 when the item
        // has no debt id.
        saveAccount(index, checkOthers, null, null, doLog, UpdateAccountType.Debt);
    }


    public void saveItem(int itemIndex, boolean checkOthers) {
        saveItemWithHint(itemIndex, checkOthers, null, null);
    }

    public void saveItemWithHint(int itemIndex, boolean checkOthers, String msg,
                                 String warn) {
        // Type None leaves the work id stamps alone, and oprate false keeps the operation log
        // entry.
        saveAccount(itemIndex, checkOthers, msg, warn, false, UpdateAccountType.None);
    }

    /**
     * 保存到数据库
     */
    public final void saveToDatabase(final int itemIndex, boolean checkOthers, String msg,
                                     String warn, boolean oprate, UpdateAccountType updateAccountType) {
        // On the calling thread: take the live item, make a clone whose label status is computed
        // for PageLabelCache, clear the live item's label status, and optionally run the
        // edit-others check. Everything else runs later on the insert executor, so itemIndex must
        // still point at the same item then.
        Logs.d("ssss", "doDatabase: 操作_项:" + itemIndex);
        final E_Account account = accounts.get(itemIndex);
        SqlE_Account sqlE_account = new SqlE_Account();
        //标签状态
        final E_Account newAccount = account.clone();
        newAccount.calcLabelStatus();

        account.clearLabelStatus();
        // The check does not decide whether the write happens; the write below is queued
        // regardless of the user's answer.
        if (checkOthers) {
            confirmEditOthersItem(itemIndex, msg, warn);
        }


        // After the write, setWorkIdByType stamps the pledge or debt work id in memory only, so
        // that stamp is not part of the row written in this run.
        PublicTools.getThreadInsert().execute(new Runnable() {
            @Override
            public void run() {
                // An id of 0 marks an item never written. An empty item with id 0 is not written
                // at all, but still reaches the work id stamping and the operation log below.
                if (account.getId() == 0) { //账目id为0时, 标识未同步到数据
                    //当账目不为空的时候保存
                    if (!account.isEmpty()) {
                        //判断数据是否属于重复插入
                        long id = D_Account.indexRepetition(pageProvider.getPageData().getId(), itemIndex);
                        // A row may already exist for this page and item index; its id is then
                        // reused and the row updated instead of inserted. In this branch the page
                        // callbacks run on the worker thread, while the insert branch posts them
                        // through MainHandler.
                        if (id > 0) { //重复
                            Logs.d("dddd 重复了:" + JsonEntity.toNettyJson(account));
                            newAccount.setId(id);
                            account.setId(id);
                            PageLabelCache.getInstance().handleAccount(newAccount);
                            try {
                                D_Account.update(account);
                                account.setIsUpdateCrateTime(0);
                                pageProvider.onPageChanged(500);
                                pageProvider.dataWriteSucceed();
                            } catch (Exception e) {
                                Logs.e("222setContent: " + e.toString());
                                e.printStackTrace();
                            }
                        } else { //插入
                            try {
                                // The live item and the clone both get the book and page ids; only
                                // the live item gets the work id and create time, and it is then
                                // copied into sqlE_account for the insert.
                                account.setWorkId(AppState.getUserData().getUserWorker().getWorkId());
                                newAccount.setBookId(pageProvider.getPageData().getBook_id());
                                newAccount.setPageId(pageProvider.getPageData().getId());
                                account.setBookId(pageProvider.getPageData().getBook_id());
                                account.setPageId(pageProvider.getPageData().getId());
                                account.setCreateTime(PublicTools.getDateTime());
                                PublicTools.entityToOtherOne(account, sqlE_account);

                                // Missing ids are only logged; the insert still goes ahead.
                                if (sqlE_account.getPage_id() == 0 || sqlE_account.getBook_id() == 0) {
                                    Logs.d("缺少page_id或者缺少book_id");
                                    Logs.d("account:" + JsonEntity.toJson(account));
                                    Logs.d("sqlE_account:" + JsonEntity.toJson(sqlE_account));
                                    Logs.d("getPageData:" + JsonEntity.toJson(pageProvider.getPageData()));
                                }

                                final long insert = D_Account.insert(sqlE_account);
                                // A result of 0 is taken as no row: the item keeps id 0, so its
                                // next save goes down this insert path again.
                                if (insert != 0) {
                                    Logs.d("数据插入成功:将id设置到对应项:" + insert);
                                    // Writes through accounts.get(itemIndex) rather than account;
                                    // both are the same object as long as the list element was not
                                    // replaced meanwhile.
                                    accounts.get(itemIndex).setId(insert);
                                    newAccount.setId(insert);
                                    // The clone carries the new id to the callback and then to
                                    // PageLabelCache.
                                    if (callback != null)
                                        callback.fillMissingIds(newAccount);

                                    PageLabelCache.getInstance().handleAccount(newAccount);
                                }

                                MainHandler.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pageProvider.onPageChanged(500);
                                        pageProvider.dataWriteSucceed();
                                    }
                                });
                            } catch (Exception e) {
                                Logs.e("setContent: " + e.toString());
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Existing row: the cache is updated first. An item whose stored page id is
                    // non-zero and differs from the current page is not written; the return leaves
                    // run, skipping the update, the work id stamping and the operation log.
                    PageLabelCache.getInstance().handleAccount(account);
                    if (account.getPageId() != 0) {//如果不同
                        if (pageProvider.getPageData().getId() != account.getPageId()) {
                            MyToast.showToast("原page_id和当前page_id不同");
                            Logs.d("ssss", "原本page_id: " + account.getPageId()
                                    + "  修改后的: " + pageProvider.getPageData().getId());
                            new ErrorUploadDbLog().uploadDbLog(MyApplication.getContext(), "修改数据时原page_id与当期page_id不同", null);
                            return;
                        }

                    }


                    try {
                        D_Account.update(account);
                        account.setIsUpdateCrateTime(0);
                        pageProvider.onPageChanged(500);
                        pageProvider.dataWriteSucceed();
                    } catch (Exception e) {
                        Logs.e("setContent: " + e.toString());
                        e.printStackTrace();
                    }
                }


                //设置workId
                setWorkIdByType(itemIndex, updateAccountType);


                //flag标识有效就进入
                if (AppState.mergeType == 3) {
                    // mergeType 3, set by rewriteItems, means no log entry. Besides the reset at
                    // the end of run, a new Timer sets it to 0 again one second later.
                    Logs.d("dddd" + "不记录日志:" + AppState.mergeType);
                    new Timer().schedule(new TimerTask() { //1s后恢复记录标识
                        @Override
                        public void run() {
                            AppState.mergeType = 0;
                        }
                    }, 1000);

                    //不记录
                } else {
                    // oprate true also skips logging. The entry describes the item as it is when
                    // this task runs, which can include changes made after the save was queued.
                    if (!oprate) {
                        E_OperationLog operationLog = new E_OperationLog();
                        operationLog.setData_type(DBOperationLog.DATA_TYPE_ACCOUNT);//整条数据类型
                        operationLog.setItem_index(itemIndex);
                        operationLog.setBook_id(pageProvider.getPageData().getBook_id());
                        operationLog.setPage_id(pageProvider.getPageData().getId());

                        E_Account temp = accounts.get(itemIndex);
                        // An emptied item is logged as deleted and sets mergeType to 2, which
                        // becomes the log's merge type just below.
                        if (temp.isEmpty()) {
                            AppState.mergeType = 2; //删除标识

                            operationLog.setContent("数据（已删除）");
                        } else {
                            LogSplice logSplice = new LogSplice();
                            logSplice.setAccount(temp);
                            operationLog.setContent(logSplice.getData());
                        }
                        // Can be 0 for an item that was empty and never inserted.
                        operationLog.setData_id(temp.getId());
                        operationLog.setMerge_type(AppState.mergeType);
                        // Entries collect in the shared AppState operation log.
                        AppState.getOperationLog().add(operationLog);
                    }
                }
                // Reset after every save so a value set for one save does not carry into the next.
                // Because the value is global and read here on the worker, a caller that sets it
                // while other saves are still queued changes what those saves log.
                AppState.mergeType = 0;
            }
        });
    }

    /**
     * 无任何业务处理
     */
    public void saveItemNoType(int itemIndex, boolean checkOthers, boolean oprate) {
        // checkOthers may show the edit-others dialog and oprate true skips the operation log;
        // type None stamps no work id.
        saveAccount(itemIndex, checkOthers, null, null, oprate, UpdateAccountType.None);
    }

    /**
     * 保存押金项, 押金workId与当前不同时确认是否编辑他人数据
     */
    public void savePledgeItem(int itemIndex, long pledgeWorkId) {
        // Asks for confirmation only when the pledge was recorded under a different work id,
        // passing its own texts instead of the defaults; the Pledge type then stamps the current
        // work id on the pledge.
        saveToDatabase(itemIndex, pledgeWorkId != AppState.getWorkId(),
                "该项数据由他人创建, 已经交账, 是否修改？",
                "修改后将影响他人的交班数据，并留下修改记录!",
                false, UpdateAccountType.Pledge);
    }

    /**
     * Setting mergeType to 3 before each save marks these rewrites as not to be logged.
     */
    private void rewriteItems(List<Integer> inner) {
        // Each save passes checkOthers false and oprate true, so no dialog appears and no log
        // entry is made.
        if (!inner.isEmpty()) {
            for (int i : inner) {
                AppState.mergeType = 3;
                saveItemNoType(i, false, true);
            }
        }
    }

    public final boolean shouldNotifyItem(int index, UpdateAccountType updateAccountType) {
        // Gives the checkOthers flag for a single item: false for a pledge update whose pledge
        // work id is already the current one, true otherwise. Non-pledge updates therefore reach
        // confirmEditOthersItem, which does its own work id test.
        if (updateAccountType == UpdateAccountType.Pledge && accounts.get(index).getPledgeWorkId() == AppState.getWorkId())
            return false;

        return true;
    }

    public final boolean shouldNotifyPledgeItem(int fromIndex, int index, UpdateAccountType updateAccountType) {
        // Group variant: for pledge updates only the clicked item (fromIndex) can ask, and only
        // when its pledge work id differs from the current one. Example: group 4, 6, 8 clicked at
        // 6 gives false for 4 and 8.
        if (updateAccountType == UpdateAccountType.Pledge && (fromIndex != index || accounts.get(index).getPledgeWorkId() == AppState.getWorkId()))
            return false;
        return true;
    }

    public final String getPledgeUpdateHint(UpdateAccountType updateAccountType) {
        // Null for other types lets confirmEditOthersItem fall back to its default message.
        if (updateAccountType == UpdateAccountType.Pledge) {
            return "该项数据由他人创建，已经交账，是否修改？";
        }
        return null;
    }

    public final String getPledgeUpdateWarning(UpdateAccountType updateAccountType) {
        // Null for other types lets confirmEditOthersItem fall back to its default warning.
        if (updateAccountType == UpdateAccountType.Pledge) {
            return "修改后将影响他人的交班数据，并留下修改记录！";
        }
        return null;
    }

    /**
     * 设置集合的workId
     */
    public final void setWorkIdByType(int index, UpdateAccountType updateAccountType) {
        // Pledge and Debt stamp the current work id when the item has a pledge or debt id and set
        // the stamp to 0 when it has none; any other type changes nothing.
        E_Account account = accounts.get(index);
        long workId2 = AppState.getWorkId();

        switch (updateAccountType) {
            case Pledge:
                if (account.getPledgeId() != 0) {
                    account.setPledgeWorkId(workId2);
                } else {
                    account.setPledgeWorkId(0);
                }
                break;
            case Debt:
                if (account.getDebtId() != 0) {
                    account.setDebtWorkId(workId2);
                } else {
                    account.setDebtWorkId(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认是否编辑他人数据
     */
    public final void confirmEditOthersItem(final int itemIndex, String msg, String warn) {
        // Calls within 800 ms of the last one that passed return at once, dialog or not, so in a
        // loop over group members the later calls inside that window get no check.
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        long workId = accounts.get(itemIndex).getWorkId();
        // A dialog appears only for an item with a work id that differs from the logged-in
        // worker's; items with work id 0 pass silently.
        if (workId != 0 && workId != AppState.getUserData().getUserWorker().getWorkId()) {
            if (msg == null)
                msg = "该项数据由他人创建，已经交帐，是否修改？";
            if (warn == null)
                warn = "修改后将影响他人交班数据, 并留下修改记录! ";

            // The answer arrives through the listener; the caller's write is queued regardless,
            // and the answer only chooses between undo and the work update log.
            new MyDialogHint("交班数据修改", msg, warn).setOnSelectListener(new MyDialogHint.OnSelectListener() {
                @Override
                public void onSelect(boolean isOk) {
                    // Declining restores through callback; the history constructor has none, and
                    // nothing restores from its history list, so there declining changes nothing.
                    // Accepting records the item, as it stands at answer time, in the work update log.
                    if (!isOk) {
                        //还原
                        if (callback != null)
                            callback.undo(accounts, adapter, AccountPageHelper.this);
                    } else {
                        //加入到修改里面
                        D_WorkUpdateLog.addAccount(accounts.get(itemIndex));
                    }

                }
            });
        }
    }

    /**
     * 保存历史记录项
     */
    public void saveHistoryItem(Integer itemIndex) {
        List<Integer> list = new ArrayList<>();
        list.add(itemIndex);
        saveHistory(list);
    }

    /**
     * 保存历史记录
     */
    public void saveHistory(List<Integer> itemIndices) {
        //如果不为null
        if (callback != null) {
            // With a callback the snapshot is left to it entirely, and history is not touched.
            callback.recordSelectedAccounts(itemIndices, accounts);
        } else {
            // Each item is copied field by field into a new E_Account with its check flag cleared;
            // a copy that fails is logged and still added, partly filled.
            List<E_Account> list = new ArrayList<>();
            for (int i = 0; i < itemIndices.size(); i++) {
                E_Account account = accounts.get(itemIndices.get(i));
                E_Account temp = new E_Account();
                try {
                    PublicTools.entityToOtherOne(account, temp);
                } catch (Exception e) {
                    Log.e("ssss", "addHistoryData: ", e);
                    e.printStackTrace();
                }
                temp.setIsItemCheck(0);
                list.add(temp);
            }
            history.add(list);
            // One snapshot per call; beyond ten the oldest is dropped, so at most ten undo steps
            // are kept.
            if (history.size() > 10) {
                history.remove(0);
            }
        }
    }


    /**
     * Rebuilds a label list in the order weight, separator, pack, money: weight characters become
     * type 1, a fixed label 11 of type 0 follows, then pack characters as type 3 and money
     * characters as type 2, all at threshold 0.99. Characters not found in AppState.symbols are
     * dropped. Example: weight 12, money 36 and an empty pack, with every digit in symbols, give 2
     * + 1 + 0 + 2 = 5 labels.
     */
    public final List<LabelState> buildItemsFromText(String weightText, String moneyText, String packNumber) {
        List<LabelState> result = new ArrayList<>();

        for (int i = 0; i < weightText.length(); i++) {
            for (int j = 0; j < AppState.symbols.length; j++) {
                if (String.valueOf(weightText.charAt(i)).equals(AppState.symbols[j])) {
                    LabelState temp = new LabelState();
                    temp.setLabel(j);
                    temp.setType(1);
                    temp.setThreshold(0.99f);
                    result.add(temp);
                    break;
                }
            }
        }
        {
            LabelState temp = new LabelState();
            temp.setLabel(11);
            temp.setType(0);
            temp.setThreshold(0.99f);
            result.add(temp);
        }

        for (int i = 0; i < packNumber.length(); i++) {
            for (int j = 0; j < AppState.symbols.length; j++) {
                if (String.valueOf(packNumber.charAt(i)).equals(AppState.symbols[j])) {
                    LabelState temp = new LabelState();
                    temp.setLabel(j);
                    temp.setType(3);
                    temp.setThreshold(0.99f);
                    result.add(temp);
                    break;
                }
            }
        }

        for (int i = 0; i < moneyText.length(); i++) {
            for (int j = 0; j < AppState.symbols.length; j++) {
                if (String.valueOf(moneyText.charAt(i)).equals(AppState.symbols[j])) {
                    LabelState temp = new LabelState();
                    temp.setLabel(j);
                    temp.setType(2);
                    temp.setThreshold(0.99f);
                    result.add(temp);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 过滤显示的区域的listJson
     */
    public String filterItemsByViewPosition(TextView tv, TextView tv2, TextView tv3, View view,
                                            List<LabelState> items, float leftX, float rightX) {
        // x is the screen left of the weight text; character offsets from its layout are added to
        // it so they compare with leftX and rightX.
        int[] location = new int[2];
        tv.getLocationOnScreen(location);
        int x = location[0];

        Layout layout = tv.getLayout();
        Layout layout2 = tv2.getLayout();
        // Marks the right-hand part: once a type 3 label or a label 11 has been seen, every later
        // label that is neither becomes type 4. This runs even when the method then returns null,
        // and it changes the caller's list.
        if (items != null) {
            //处理 重量, =, line ,
            boolean isSRight = false;
            for (LabelState labelState : items) {
                if (labelState.getType() == 3 || labelState.getLabel() == 11) {
                    isSRight = true;
                } else { //重量
                    if (isSRight)
                        labelState.setType(4);
                }
            }
        }
        if (items == null)
            return null;
        // Without both text layouts, tv3 and the line view, nothing is filtered and null is
        // returned.
        if (layout != null && layout2 != null && tv3 != null && view != null) {
            List<E_DeleteContent> list = new ArrayList<>();
            // Segments start with one empty run. Character i of the weight text is taken to match
            // label i, and characters past the end of items are skipped.
            list.add(new E_DeleteContent());
            Map<Integer, Integer> mapDelete = new HashMap<>();

            //将重量显示部分全部解析出想要的东西,
            for (int i = 0; i < tv.getText().length(); i++) {
                float startX = layout.getPrimaryHorizontal(i);
                // Reduces to the position of the next character, giving the span of character i in
                // layout coordinates.
                float endX = startX + layout.getPrimaryHorizontal(i + 1) - startX;
                //加上view本身的偏移
                startX = startX + x;
                endX = x + endX;
                E_DeleteContent temp = list.get(list.size() - 1);
                if (items.size() <= i) {
                    continue;
                }

                //表示分割
                if (items.get(i).getLabel() == 11 || items.get(i).getLabel() == 12) {
                    // A label 11 or 12 starts a new segment, and the labels after it extend that
                    // segment. Example: labels a b = c d form the segments {a, b} and {=, c, d}.
                    E_DeleteContent eraser = new E_DeleteContent();
                    eraser.setStartX(startX);
                    eraser.getList().add(i);
                    eraser.setEndX(endX);
                    eraser.setType(0);
                    list.add(eraser);
                } else {
                    if (temp.getList().size() == 0) {
                        temp.getList().add(i);
                        temp.setStartX(startX);
                        temp.setEndX(endX);
                        temp.setType(0);

                    } else {
                        temp.getList().add(i);
                        temp.setEndX(endX);
                        temp.setType(0);
                    }
                }
            }

            // Each of the three flags is set when the middle of its view lies strictly between
            // leftX and rightX; the line view counts only while shown, and the two text views only
            // when they hold text.
            boolean isLineRight = false;
            if (view.isShown()) {
                int[] location2 = new int[2];
                view.getLocationOnScreen(location2);
                float endX = location2[0] + view.getWidth() / 2;
                if (endX > leftX && endX < rightX)
                    isLineRight = true;
            }


            boolean isTopRight = false;
            if (tv3.length() > 0) {
                int[] location2 = new int[2];
                tv3.getLocationOnScreen(location2);
                float endX = location2[0] + tv3.getWidth() / 2;
                if (endX > leftX && endX < rightX)
                    isTopRight = true;
            }

            // 置底的哪个判断 =
            boolean isContent2Right = false;
            if (tv2.length() > 0) {
                int[] location2 = new int[2];
                tv2.getLocationOnScreen(location2);
                float endX = location2[0] + tv2.getWidth() / 2;
                if (endX > leftX && endX < rightX)
                    isContent2Right = true;
            }

            //滑动橡皮可以删除的属于count的部分
            for (E_DeleteContent temp : list) {
                // A segment whose horizontal middle lies strictly inside the erased range marks
                // all of its label indices for removal.
                float centerX = temp.getStartX() + (temp.getEndX() - temp.getStartX()) / 2;
                if (centerX > leftX && centerX < rightX) {
                    for (int label : temp.getList()) {
                        mapDelete.put(label, label);
                    }
                }
            }


            //将原items中的包裹移除
            for (int i = items.size() - 1; i >= 0; i--) {
                //删除杠
                if (items.get(i).getType() == 3) {
                    // The loop runs from the end, so a removal does not shift the lower indices
                    // that mapDelete still refers to. Type 3 labels go when the top text is
                    // erased, label 11 when the line is, type 4 when the second text is; a label
                    // that survives those tests can still go through its segment.
                    if (isTopRight) {
                        Logs.d("移除杠上" + i);
                        items.remove(i);
                        continue;
                    }
                } else if (items.get(i).getLabel() == 11) {
                    if (isLineRight) {
                        Logs.d("移除money" + i);
                        items.remove(i);
                        continue;
                    }
                } else if (items.get(i).getType() == 4) {
                    if (isContent2Right) {
                        Logs.d("移除line" + i);
                        items.remove(i);
                        continue;
                    }
                }


                if (mapDelete.containsKey(i)) {
                    Logs.d("移除" + i);
                    items.remove(i);
                }

            }
            // Returns the remaining labels as JSON, which the caller stores as the item's content.
            return JsonEntity.toNettyJson(items);
        }
        return null;
    }

    /**
     * 删除指定项
     */
    public void deleteItem(int itemIndex) {
        // The snapshot comes first so undo sees the item before clearEraser changes it. A grouped
        // item refreshes the whole group through syncGroupFields, which notifies each member;
        // otherwise only this row is notified.
        saveHistoryItem(itemIndex);
        accounts.get(itemIndex).clearEraser();
        if (!PublicTools.isNull(accounts.get(itemIndex).getGroupNumber())) {
            syncGroupFields(itemIndex);
        } else {
            adapter.notifyItemChanged(itemIndex);
        }
        try {
            Logs.d("删除项 ");

            // Saved with checkOthers true, so deleting another worker's item may show the
            // confirmation dialog.
            saveItem(itemIndex, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 橡皮和tick的标签被点击
     */
    public void onItemTagClicked(int itemIndex, ViewTagType type, float leftx, float rightX) {
        E_Account temp = accounts.get(itemIndex);

        // An UnKnown tag on a correctly formatted item does nothing, not even an undo snapshot.
        if (temp.getIsFormatCorrect() == 1 && type == ViewTagType.UnKnown)
            return;
        saveHistoryItem(itemIndex);
        UpdateAccountType updateAccountType = UpdateAccountType.None;
        // For an incorrectly formatted item a weight or unknown tag erases by position: the
        // content labels are parsed, filtered against the erased range using the row's views, and
        // stored back; other tags clear by tag type. The row must be on screen for its views to be
        // found.
        if (temp.getIsFormatCorrect() == 0) {
            if (type == ViewTagType.WeightNumber || type == ViewTagType.UnKnown) {
                Gson gson = new Gson();
                List<LabelState> items = gson.fromJson(temp.getContent(), new TypeToken<List<LabelState>>() {
                }.getType());
                View itemView = getViewAt(itemIndex);
                TextView tv = itemView.findViewById(R.id.ad_account_tv_content);
                TextView tv2 = itemView.findViewById(R.id.ad_account_tv_content2);
                TextView tv3 = itemView.findViewById(R.id.ad_account_tv_content_top);
                View view = itemView.findViewById(R.id.ad_account_view_content_line);
                if (items == null) {
                    items = new ArrayList<>();
                }
                String listResult = filterItemsByViewPosition(tv, tv2, tv3, view, items, leftx, rightX);
                // A null result, as when views are missing, leaves the content as it was; an item
                // left empty loses its create time.
                if (!PublicTools.isNull(listResult)) {
                    temp.setContent(listResult);
                }

                if (temp.isEmpty()) {
                    temp.setCreateTime(null);
                }
            } else {
                clearEraserForTag(temp, type);
            }
        } else {
            clearEraserForTag(temp, type);
        }


        //只有当点击橡皮解除时候
        if (type == ViewTagType.Pledge && temp.getPledgeBackNumber() == 0) {
            // Only a pledge with nothing returned yet counts as a Pledge update; otherwise the
            // saves use type None.
            updateAccountType = UpdateAccountType.Pledge;
        }

        // Cleared so the saves below log with merge type 0 unless something changes it before they
        // run.
        AppState.mergeType = 0;
        //是文件夹的
        Map<Long, Long> longLongMap = new HashMap<>();
        // For a grouped item, every member of the recomputed group goes through setDebtClearTick
        // and gets the group money and the clicked item's debt fields; the tick-type tags also
        // clear its tick, and the Pledge tag copies the group pledge total.
        if (!PublicTools.isNull(accounts.get(itemIndex).getGroupNumber())) {
            E_AccountGroupType group = PublicTools.getGroupIndex(accounts, layoutType, itemIndex);
            for (int i : group.getList_index()) {
                accounts.get(i).setDebtClearTick();
                if (type == ViewTagType.Tick
                        || type == ViewTagType.DeleteAddMoneyTick
                        || type == ViewTagType.DeleteItem
                        || type == ViewTagType.Money_Tick
                        || type == ViewTagType.Line_Tick) {
                    accounts.get(i).setIsTick(0);
                }

                if (type == ViewTagType.Pledge) {
                    accounts.get(i).setGroupPledge(group.getPledgeMoney());
                }

                accounts.get(i).setGroupMoney(group.getGroupMoney());
                accounts.get(i).setDebtName(accounts.get(itemIndex).getDebtName());
                accounts.get(i).setDebtId(accounts.get(itemIndex).getDebtId());
                accounts.get(i).setDebtMoney(accounts.get(itemIndex).getDebtMoney());
                // Ids of members left empty are collected for callback.clearCreateTimeForIds; an
                // empty item never inserted adds id 0.
                if (accounts.get(i).isEmpty()) {
                    longLongMap.put(accounts.get(i).getId(), accounts.get(i).getId());
                }
                adapter.notifyItemChanged(i);
                try {
                    // Members other than the clicked one are saved with oprate true and type None,
                    // so they get no log entry and no work id stamp; shouldNotifyPledgeItem
                    // decides which members may ask for confirmation.
                    saveToDatabase(i, shouldNotifyPledgeItem(itemIndex, i, updateAccountType), getPledgeUpdateHint(updateAccountType), getPledgeUpdateWarning(updateAccountType), itemIndex != i, itemIndex == i ? updateAccountType : UpdateAccountType.None);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } else {
            if (accounts.get(itemIndex).isEmpty()) {
                longLongMap.put(accounts.get(itemIndex).getId(), accounts.get(itemIndex).getId());
            }

            adapter.notifyItemChanged(itemIndex);

            try {
                saveToDatabase(itemIndex, shouldNotifyItem(itemIndex, updateAccountType), getPledgeUpdateHint(updateAccountType), getPledgeUpdateWarning(updateAccountType), false, updateAccountType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Runs once the saves are queued, not after they finish.
        if (callback != null)
            callback.clearCreateTimeForIds(longLongMap);
    }

    /**
     * 根据类型清除橡皮
     */
    public final void clearEraserForTag(E_Account account, ViewTagType type) {
        // Tags other than Pledge are cleared on the item itself. A pledge with no return records
        // is deleted at once, unless a returned count is stored, in which case the user is told it
        // cannot be removed.
        if (type != ViewTagType.Pledge) {
            account.clearEraserByTag(type);
            return;
        }

        if (account.getPledgeBack().isEmpty()) {
            if (account.getPledgeBackNumber() > 0) {
                MyToast.showToast("该押金已还,无法删除");
                return;
            }
            D_Pledge.delete(account.getPledgeId());
            account.clearEraserByTag(type);
            return;
        }

        // With return records the user confirms first; everything in the listener runs only once
        // the user answers.
        new MyDialogHint("删除框子", "是否要删除该框子数据？").setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean isOk) {
                if (!isOk)
                    return;
                // Subtracts each return record that belongs to this pledge from the returned
                // count, floored at 0. Example: count 5 with records of 3 and 4 gives -2, stored
                // as 0, so the pledge itself is deleted below.
                int number = account.getPledgeBackNumber();
                for (E_PledgeBack pledgeBack : account.getPledgeBack().getPledgeBacks()) {
                    if (pledgeBack.getPledgeId() == account.getPledgeId()) {
                        number = number - pledgeBack.getNumber();
                    }
                }
                number = number < 0 ? 0 : number;
                account.setPledgeBackNumber(number);
                account.getPledgeBack().clear();
                adapter.notifyItemChanged(account.getItemIndex());
                // The observer receives a list of pledge entries; each one on the same page sets
                // the returned count of the item at its index and redraws that row.
                D_PledgeBack.deleteAccountBack(account.getId(), account.getPageId(), new BaseObserver<List<E_AccountPledge2>>() {
                    @Override
                    public void onNext(List<E_AccountPledge2> e_accountPledge2s) {
                        super.onNext(e_accountPledge2s);
                        for (E_AccountPledge2 pledge2 : e_accountPledge2s) {
                            if (account.getPageId() != pledge2.getPageId())
                                continue;
                            accounts.get(pledge2.getItemIndex()).setPledgeBackNumber(pledge2.getPledgeBackNumber());
                            adapter.notifyItemChanged(pledge2.getItemIndex());
                        }
                    }
                });

                //数量小于等于0的删除框子
                if (number <= 0) {
                    // Only a pledge with nothing left returned is deleted together with its tag;
                    // otherwise it stays with the reduced count.
                    D_Pledge.delete(account.getPledgeId());
                    account.clearEraserByTag(type);
                }
                // Sets mergeType to 2, the value saveToDatabase also uses for deletions.
                AppState.mergeType = 2;

            }
        });
    }

    /**
     * 通过拖拽整组相应的items内容进行打组
     */
    public void groupItemsByDrag(float xInScreen, float y, float rawY, float endY) {
        // An ended page refuses the drag before anything else is read.
        if (pageProvider.getPageData().getIs_end() == 1) {
            MyToast.showToast("该页已经完结,无法书写.", 0);
            return;
        }
        // Row geometry comes from the first visible item, as in getPositionAt; without a laid-out
        // first item nothing happens.
        final int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View first = layoutManager.findViewByPosition(firstPosition);
        if (first == null)
            return;
        int itemWidth = first.getWidth();
        int itemHeight = first.getHeight();
        int offsetHeight = layoutManager.findViewByPosition(firstPosition).getTop();
        //要加上顶部没有滑出的偏移量
        float offset;
        if (offsetHeight <= 0) {
            offset = Math.abs(offsetHeight) % itemHeight;
        } else {
            offset = itemHeight - Math.abs(offsetHeight) % itemHeight;
        }

        // Rows of the drag's start and end, counted from the first visible row. Equal rows mean no
        // group. The loops run from start to end, so a drag ending above its start visits no
        // items.
        int startPosition = (int) ((y + offset) / itemHeight);
        int endPosition = (int) ((endY + offset) / itemHeight);

        if (startPosition == endPosition) {
            return;
        }
        List<Integer> list = new ArrayList<>();
        // Layout 1 shifts both rows up by one, as getPositionAt does for that layout.
        if (layoutType == 1) {
            startPosition--;
            endPosition--;
        }
        double sum_money = 0;
        double sum_pledge = 0;
        boolean isOneWorkId = true;
        long lastWorkid = 0;
        boolean isOtherType = true;
        int lastDebt = 0;

        double debtsum = 0;
        long debtId = 0;

        String debtName = null;

        double debtMoney = 0;
        double backMoney = 0;

        // First pass over the range, with the column fixed by the start x for every row: it
        // collects indices, checks work ids, finds debt items and sums the money and pledge of
        // items not yet grouped.
        for (int i = startPosition; i <= endPosition; i++) {
            int temp = computeItemIndex(i, xInScreen, itemWidth, firstPosition);
            E_Account account = accounts.get(temp);
            //该条记录更新人不为空 && (与上一条记录的更新人不同 || 与当前登录人不同)
            if (account.getWorkId() != 0 &&
                    ((lastWorkid != 0 && lastWorkid != account.getWorkId())
                            || account.getWorkId() != AppState.getUserData().getUserWorker().getWorkId())) {
                // An item with a work id that differs from the previous item's or from the
                // logged-in worker's blocks grouping. Items without a work id pass and reset
                // lastWorkid to 0.
                isOneWorkId = false;
            }
            lastWorkid = account.getWorkId();

            //在此次联动中是否有欠款项
            if (account.getDebtId() != 0) {
                // The last debt item in the range supplies debt id, name, money and returned money
                // for the whole group; a second debt item sends the range to the merge path below.
                debtId = account.getDebtId();
                debtName = account.getDebtName();
                debtMoney = account.getDebtMoney();
                backMoney = account.getBackMoney();
                lastDebt++;
                debtsum += account.getDebtMoney();
            }
            //多于两个欠款的时候算为无效
            if (lastDebt >= 2) {
                isOtherType = false;
            }
            // Items already grouped (type set and not 0) and titles force the merge path and are
            // left out of the sums. Example: three ungrouped items with money 10, 20 and 5 and no
            // pledge give sum_money 35.
            if (!PublicTools.isNull(account.getGroupType()) && !account.getGroupType().equals("0")
                    || account.getIsTitle() == 1) {
                isOtherType = false;
            } else {
                sum_money += account.getMoney() + account.getAdditionalMoney();
                sum_pledge += account.getPledgeNumber() * account.getPledgePrice();
            }
            list.add(temp);

        }
        // The undo snapshot covers every index in the range before any change.
        saveHistory(list);
        List<Integer> returnList = new ArrayList<>();
        if (isOneWorkId) {
            // Direct grouping: a fresh random group number and types count:k numbered from 1 in
            // range order. Example: three rows from index 4 in layout 0 give 4, 6, 8 as 3:1, 3:2,
            // 3:3, and the redraw covers 4 through 8.
            if (isOtherType) {
                //没有文件夹时候的直接打组
                int count = endPosition - startPosition + 1;
                String number = PublicTools.getRandomNumber();
                int number_index = 1;
                int lastnumber = -1;
                int lastlastnumber = -1;

                for (int i = startPosition; i <= endPosition; i++) {
                    int temp = computeItemIndex(i, xInScreen, itemWidth, firstPosition);

                    //计算最大和最小的角标
                    if (lastnumber == -1) {
                        // Tracks the smallest and largest index for one range notify; refresh is
                        // the fallback when no row was visited.
                        lastnumber = temp;
                        lastlastnumber = lastnumber;
                    } else {
                        if (temp > lastnumber) {
                            lastnumber = temp;
                        } else if (temp < lastlastnumber) {
                            lastlastnumber = temp;
                        }
                    }
                    // A group holding debt clears the tick of every member.
                    if (debtsum > 0) {
                        accounts.get(temp).setIsTick(0);
                    }
                    accounts.get(temp).setGroupType(count + ":" + number_index++);
                    accounts.get(temp).setGroupNumber(number);
                    accounts.get(temp).setGroupMoney(sum_money);
                    accounts.get(temp).setGroupPledge(sum_pledge);
                    if (debtId != 0 && debtName != null) {
                        accounts.get(temp).setDebtId(debtId);
                        accounts.get(temp).setDebtName(debtName);
                        accounts.get(temp).setDebtMoney(debtMoney);
                        accounts.get(temp).setBackMoney(backMoney);
                    }
                    returnList.add(temp);
                }
                if (lastnumber == -1 || lastlastnumber == -1) {
                    adapter.refresh();
                } else
                    adapter.notifyItemRangeChanged(lastlastnumber, lastnumber - lastlastnumber + 1);
            } else {

                // Finals for the dialog listener, which runs after this method has returned.
                final double finalSum_money = sum_money;
                final double finalSum_pledge = sum_pledge;
                final long finalDebtId = debtId;
                final double finalBackMoney = backMoney;
                final int finalWidth = itemWidth;
                final String finalDebtName = debtName;
                final double finalDebtMoney = debtMoney;
                final int finalStartPosition = startPosition;
                final int finalEndPosition = endPosition;
                final double finalDebtSum = debtsum;

                //查找范围内第一个已打组的项
                int groupedIndex = 0;
                // isOtherType is already false in this branch, so the test below passes.
                // groupedIndex stays 0 when no item in the range is grouped or a title, as when
                // two debt items led here.
                for (int i = startPosition; i <= endPosition; i++) {
                    int temp2 = computeItemIndex(i, xInScreen, itemWidth, firstPosition);
                    E_Account account = accounts.get(temp2);
                    if (!PublicTools.isNull(account.getGroupType()) && !account.getGroupType().equals("0")
                            || account.getIsTitle() == 1) {
                        groupedIndex = temp2;
                        isOtherType = false;
                        break;
                    }
                }


                if (!isOtherType) {
                    int lastnumbers = -1;
                    int lastlastnumbers = -1;
                    // Smallest and largest index of the existing group found in the range.
                    E_AccountGroupType groupIndex = PublicTools.getGroupIndex(accounts, layoutType, groupedIndex);
                    for (int i : groupIndex.getList_index()) {
                        if (lastnumbers == -1) {
                            lastnumbers = i;
                            lastlastnumbers = lastnumbers;
                        } else {
                            if (i > lastnumbers)
                                lastnumbers = i;
                            else if (i < lastlastnumbers) {
                                lastlastnumbers = i;
                            }
                        }
                    }

                    int startposition = computeItemIndex(startPosition, xInScreen, itemWidth, firstPosition);
                    int endposition = computeItemIndex(endPosition, xInScreen, itemWidth, firstPosition);
                    // A drag starting inside the group and ending past it is refused when its last
                    // item already has a group type; returning here also skips the trailing
                    // rewrite.
                    if (startposition >= lastlastnumbers && startposition <= lastnumbers && endposition > lastnumbers) {
                        E_Account account_last = accounts.get(endposition);

                        if (!PublicTools.isNull(account_last.getGroupType())) {
                            Log.d("dddd", "account_last.getGroupType()=" + account_last.getGroupType());
                            MyToast.showToast("打组方式错误", 0);
                            return;
                        }

                    }

                }


                // Merging needs confirmation; the rest happens in the listener, which re-reads the
                // range at answer time.
                DialogHint dialogHint = new DialogHint<>("提示", "打组数据有重叠，是否合并？", null);


                dialogHint.setOnSelectListener(new DialogHint.OnSelectListener<E_Message>() {
                    @Override
                    public void onSelect(boolean isOk, E_Message data) {
                        if (isOk) {
                            boolean hasGroup = false;
                            int groupedItem = 0;
                            for (int i = finalStartPosition; i <= finalEndPosition; i++) {
                                int temp = computeItemIndex(i, xInScreen, finalWidth, firstPosition);
                                E_Account account = accounts.get(temp);
                                if ((!PublicTools.isNull(account.getGroupType()) && !account.getGroupType().equals("0"))
                                        || account.getIsTitle() == 1) {
                                    hasGroup = true;
                                    groupedItem = temp;
                                    break;
                                }
                            }

                            if (hasGroup) {
                                List<Integer> integers = PublicTools.getGroupIndex(accounts, layoutType, groupedItem).getList_index();
                                int lastnumber = -1;
                                int lastlastnumber = -1;
                                for (int i : integers) {
                                    if (lastnumber == -1) {
                                        lastnumber = i;
                                        lastlastnumber = lastnumber;
                                    } else {
                                        if (i > lastnumber) {
                                            lastnumber = i;
                                        } else if (i < lastlastnumber) {
                                            lastlastnumber = i;
                                        }
                                    }
                                }

                                int startposition = computeItemIndex(finalStartPosition, xInScreen, finalWidth, firstPosition);
                                int endposition = computeItemIndex(finalEndPosition, xInScreen, finalWidth, firstPosition);

                                // Case 1, a drag starting inside the group and ending after it:
                                // existing members are renumbered first and new items follow. The
                                // new size is the range's rows plus the members outside it.
                                // Example: group 4, 6, 8 and a range covering 6, 8, 10, 12 give
                                // overlap 2 and size 4 + 1 = 5; 4, 6, 8 become 5:1 to 5:3, and 10,
                                // 12 become 5:4 and 5:5.
                                if (startposition >= lastlastnumber && startposition <= lastnumber && endposition > lastnumber) {
                                    Log.d("dddd", "111startposition=" + startposition);
                                    Log.d("dddd", "111endposition=" + endposition);
                                    Log.d("dddd", "111minIndex=" + lastlastnumber);
                                    Log.d("dddd", "111maxIndex=" + lastnumber);

                                    E_Account account_last = accounts.get(endposition);
                                    if (!PublicTools.isNull(account_last.getGroupType())) {
                                        Log.d("dddd", "account_last.getGroupType()=" + account_last.getGroupType());
                                        MyToast.showToast("打组方式错误", 0);
                                        return;
                                    }
                                    //最新的和老的重叠个数
                                    int number = 0;
                                    for (int i = finalStartPosition; i <= finalEndPosition; i++) {
                                        if (integers.contains(computeItemIndex(i, xInScreen, finalWidth, firstPosition))) {
                                            number++;
                                        }
                                    }

                                    int count = integers.size() - number;//去重后的

                                    String number_ = PublicTools.getRandomNumber();
                                    int end = finalEndPosition - finalStartPosition + 1 + count;//加上新文件夹的个数
                                    int number_index = 1;
                                    int lastnumbers = -1;
                                    int lastlastnumbers = -1;

                                    //文件夹
                                    for (int i : integers) {
                                        // number_ ends as the last member's group number, which
                                        // the new items then take.
                                        number_ = accounts.get(i).getGroupNumber();
                                        accounts.get(i).setGroupType(end + ":" + number_index++);
                                        accounts.get(i).setGroupMoney(finalSum_money + accounts.get(i).getGroupMoney());
                                        accounts.get(i).setGroupPledge(finalSum_pledge + accounts.get(i).getGroupPledge());
                                        if (finalDebtId != 0 && finalDebtName != null) {
                                            accounts.get(i).setDebtId(finalDebtId);
                                            accounts.get(i).setDebtName(finalDebtName);
                                            accounts.get(i).setDebtMoney(finalDebtMoney);
                                            accounts.get(i).setBackMoney(finalBackMoney);
                                        }

                                        if (lastnumbers == -1) {
                                            lastnumbers = i;
                                            lastlastnumbers = lastnumbers;
                                        } else if (i > lastnumbers) {
                                            lastnumbers = i;
                                        } else if (i < lastlastnumbers) {
                                            lastlastnumbers = i;
                                        }
                                        returnList.add(i);
                                    }

                                    //新添加的
                                    for (int i = finalStartPosition; i <= finalEndPosition; i++) {
                                        int temp2 = computeItemIndex(i, xInScreen, finalWidth, firstPosition);
                                        if (lastnumbers == -1) {
                                            lastnumbers = temp2;
                                            lastlastnumbers = lastnumbers;
                                        } else if (temp2 > lastnumbers) {
                                            lastnumbers = temp2;
                                        } else if (temp2 < lastlastnumbers) {
                                            lastlastnumbers = temp2;
                                        }
                                        // Indices already in the group still widen the redraw
                                        // range but keep the numbering given in the loop above.
                                        if (!integers.contains(temp2)) {
                                            if (finalDebtSum > 0) {
                                                accounts.get(temp2).setIsTick(0);
                                            }
                                            accounts.get(temp2).setGroupType(end + ":" + number_index++);
                                            accounts.get(temp2).setGroupNumber(number_);
                                            accounts.get(temp2).setGroupMoney(finalSum_money + accounts.get(integers.get(0)).getGroupMoney());
                                            accounts.get(temp2).setGroupPledge(finalSum_pledge + accounts.get(integers.get(0)).getGroupPledge());
                                            if (finalDebtId != 0 && finalDebtName != null) {
                                                accounts.get(temp2).setDebtId(finalDebtId);
                                                accounts.get(temp2).setDebtName(finalDebtName);
                                                accounts.get(temp2).setDebtMoney(finalDebtMoney);
                                                accounts.get(temp2).setBackMoney(finalBackMoney);
                                            }
                                            returnList.add(temp2);
                                        }
                                    }

                                    if (lastnumbers != -1 && lastlastnumbers != -1) {
                                        adapter.notifyItemRangeChanged(lastlastnumbers, lastnumbers - lastlastnumbers + 1);
                                    } else {
                                        adapter.refresh();
                                    }
                                } else if (startposition < lastlastnumber && endposition <= lastnumber && endposition >= lastlastnumber) {
                                    // Case 2, a drag starting before the group and ending inside
                                    // it: new items are numbered first and take the first member's
                                    // group number, then the old members follow. Example: group 8,
                                    // 10, 12 and a range 4, 6, 8 give size 3 + 2 = 5; 4 and 6
                                    // become 5:1 and 5:2, then 8, 10, 12 become 5:3 to 5:5.
                                    Log.d("dddd", "222startposition=" + startposition);
                                    Log.d("dddd", "222endposition=" + endposition);
                                    Log.d("dddd", "222minIndex=" + lastlastnumber);
                                    Log.d("dddd", "222maxIndex=" + lastnumber);

                                    //最新的和老的重叠个数
                                    int number = 0;
                                    for (int i = finalStartPosition; i <= finalEndPosition; i++) {
                                        if (integers.contains(computeItemIndex(i, xInScreen, finalWidth, firstPosition))) {
                                            number++;
                                        }
                                    }

                                    int count = integers.size() - number;//去重后的

                                    String number_ = accounts.get(integers.get(0)).getGroupNumber();
                                    int end = finalEndPosition - finalStartPosition + 1 + count;//加上新文件夹的个数
                                    int number_index = 1;
                                    int lastnumbers = -1;
                                    int lastlastnumbers = -1;
                                    for (int i = finalStartPosition; i <= finalEndPosition; i++) {
                                        int temp2 = computeItemIndex(i, xInScreen, finalWidth, firstPosition);
                                        if (lastnumbers == -1) {
                                            lastnumbers = temp2;
                                            lastlastnumbers = lastnumbers;
                                        } else if (temp2 > lastnumbers) {
                                            lastnumbers = temp2;
                                        } else if (temp2 < lastlastnumbers) {
                                            lastlastnumbers = temp2;
                                        }
                                        if (!integers.contains(temp2)) {
                                            if (finalDebtSum > 0) {
                                                accounts.get(temp2).setIsTick(0);
                                            }
                                            accounts.get(temp2).setGroupType(end + ":" + number_index++);
                                            accounts.get(temp2).setGroupNumber(number_);
                                            accounts.get(temp2).setGroupMoney(finalSum_money + accounts.get(integers.get(0)).getGroupMoney());
                                            accounts.get(temp2).setGroupPledge(finalSum_pledge + accounts.get(integers.get(0)).getGroupPledge());
                                            if (finalDebtId != 0 && finalDebtName != null) {
                                                accounts.get(temp2).setDebtId(finalDebtId);
                                                accounts.get(temp2).setDebtName(finalDebtName);
                                                accounts.get(temp2).setDebtMoney(finalDebtMoney);
                                                accounts.get(temp2).setBackMoney(finalBackMoney);
                                            }
                                            returnList.add(temp2);
                                        }
                                    }

                                    for (int i : integers) {
                                        accounts.get(i).setGroupType(end + ":" + number_index++);
                                        accounts.get(i).setGroupMoney(finalSum_money + accounts.get(i).getGroupMoney());
                                        accounts.get(i).setGroupPledge(finalSum_pledge + accounts.get(i).getGroupPledge());
                                        if (finalDebtId != 0 && finalDebtName != null) {
                                            accounts.get(i).setDebtId(finalDebtId);
                                            accounts.get(i).setDebtName(finalDebtName);
                                            accounts.get(i).setDebtMoney(finalDebtMoney);
                                            accounts.get(i).setBackMoney(finalBackMoney);
                                        }
                                        if (lastnumbers == -1) {
                                            lastnumbers = i;
                                            lastlastnumbers = lastnumbers;
                                        } else if (i > lastnumbers) {
                                            lastnumbers = i;
                                        } else if (i < lastlastnumbers) {
                                            lastlastnumbers = i;
                                        }
                                        returnList.add(i);
                                    }

                                    if (lastnumbers != -1 && lastlastnumbers != -1) {
                                        adapter.notifyItemRangeChanged(lastlastnumbers, lastnumbers - lastlastnumbers + 1);
                                    } else {
                                        adapter.refresh();
                                    }
                                } else {
                                    // Any other overlap, such as a range inside the group or one
                                    // spanning both of its ends, is refused.
                                    Log.d("dddd", "333startposition=" + startposition);
                                    Log.d("dddd", "333endposition=" + endposition);
                                    Log.d("dddd", "333minIndex=" + lastlastnumber);
                                    Log.d("dddd", "333maxIndex=" + lastnumber);
                                    MyToast.showToast("打组方式错误", 0);
                                }
                            }
                        } else {
                            MyToast.showToast("打组取消", 0);
                        }

                        // Saves whatever the listener grouped; after a decline or the refusal just
                        // above, returnList is empty and nothing is saved.
                        PublicTools.getOneThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                rewriteItems(returnList);
                            }
                        });
                    }
                });


            }
        } else {
            // A foreign work id anywhere in the range blocks grouping.
            MyToast.showToast("已交班数据无法打组", 0);
        }


        // Saves the direct grouping without logging. On the merge path returnList is still empty
        // here, so nothing is saved, and the listener's own call saves the merged items.
        PublicTools.getOneThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                rewriteItems(returnList);
            }
        });
    }

    /**
     * 应用该库的结果
     */
    public void applyStockLabel(int itemIndex, E_StockLabelResult result, List<E_Stock> stockList) {
        // Applies a chosen goods label: goods info is replaced, pledge name and price come from
        // the matching stock when it has a pledge name, then the item is saved and its pack number
        // refilled.
        E_Account temp = accounts.get(itemIndex);
        temp.setIsItemCheck(0);
        animateLabel(itemIndex);
        // mergeType is 1 for an item that had no goods, else 0; the queued save reads it as the
        // log's merge type.
        if (temp.getGoodsId() == 0) {
            AppState.mergeType = 1;
        } else {
            AppState.mergeType = 0;
        }
        temp.replaceGoodsInfo(result.getStockId(),
                result.getStockName(),
                result.getUnitsToWeight(),
                result.getUnits());
        temp.setStockName2(result.getStockName());


        // This redraw runs before the pledge fields are set; the redraw posted below shows them.
        adapter.notifyItemChanged(itemIndex);

        //遍历判断有无抵押件
        for (E_Stock stock : stockList) {
            if (stock.getId() != result.getStockId())
                continue;
            if (!PublicTools.isNull(stock.getPledgeName())) {
                temp.setPledgePrice(stock.getPledgePrice());
                temp.setPledgeName(stock.getPledgeName());
            }
            break;
        }
        // The snapshot is taken after the goods were replaced, so it records the new values.
        saveHistoryItem(itemIndex);

        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(itemIndex);
            }
        });

        try {
            // Saved with the edit-others check; the mergeType set above is read when that save
            // runs.
            saveItem(itemIndex, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //重量缩放
        autoFillPackNumber(stockList, itemIndex, true);
    }

    /**
     * Refreshes goods name, second name, units and units-to-weight of each labelled item whose
     * goods id is in the map and whose values differ. The changes are only in memory and on
     * screen; nothing here saves them.
     */
    public void updateGoodsFromStock(Map<Long, E_StockWrite> mapLong_StockWrite) {
        if (this.accounts == null || this.accounts.isEmpty())
            return;
        if (mapLong_StockWrite == null || mapLong_StockWrite.isEmpty())
            return;
        for (int i = 0, len = this.accounts.size(); i < len; i++) {
            E_Account e_account = accounts.get(i);
            if (e_account.labelIsEmpty())
                continue; //没有写入标识的

            //匹配出stock
            E_StockWrite stockWrite = mapLong_StockWrite.get(e_account.getGoodsId());
            if (stockWrite == null)
                continue;

            if (TextUtils.equals(e_account.getGoodsName(), stockWrite.getName()) &&
                    TextUtils.equals(e_account.getUnits(), stockWrite.getUnits()) &&
                    e_account.getUnitsToWeight() == stockWrite.getUnits_to_weight()) { // 物品都相同
                continue;
            }

            e_account.setGoodsName(stockWrite.getName());
            e_account.setStockName2(stockWrite.getName2());
            e_account.setUnits(stockWrite.getUnits());
            e_account.setUnitsToWeight(stockWrite.getUnits_to_weight());

            //更新节点
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * 重置缓存边界
     */
    public void resetCachedBoundary() {
        this.cachedBoundaryX = 0;
    }

    /**
     * 自动填充包装数量
     *
     * @param index 待填充索引
     * @param list  待填充数据集合
     */
    public void refreshPackNumber(int index, List<E_Stock> list) {
        // Passes isNull true, so the clear-pack tag check is skipped.
        autoFillPackNumber(list, index, true);
    }

    /**
     * 启动View并设置动画
     */
    public void startViewAnimation(int index, @IdRes int viewId) {
        // One Animation is shared per view id; a run still going is canceled before it restarts.
        // Nothing happens when the row or the view is not laid out, and any exception is
        // swallowed.
        Animation animation = animationCache.get(viewId);
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_label_in);
            animationCache.put(viewId, animation);
        }
        if (!animation.hasEnded())
            animation.cancel();
        try {
            View itemView = getViewAt(index);
            if (itemView == null)
                return;
            final View label = itemView.findViewById(viewId);

            if (label == null) {
                return;
            }

            // Started through MainHandler by AnimationStarter, which also clears the animation
            // from the view once it ends.
            MainHandler.getInstance().post(new AnimationStarter(this, label, animation));
        } catch (Exception e) {
        }
    }

    /**
     * 添加标签动画 label
     */
    public void animateLabel(int index) {
        startViewAnimation(index, R.id.ad_account_ll_label);
    }

    /**
     * 添加标签动画 content_top
     */
    public void animateContentTop(int index) {
        startViewAnimation(index, R.id.ad_account_tv_content_top);
    }

    /**
     * 添加标签动画 pledge
     */
    public void animatePledge(int index) {
        startViewAnimation(index, R.id.ad_account_ll_pledge);
    }

    /**
     * 依据包装单位填充件数, 或由件数计算包装单位
     */
    public final void autoFillPackNumber(List<E_Stock> list, int index, boolean isNull) {
        // Works in two directions for a labelled item in base units whose goods id and name match
        // a stock entry: with no pack number it derives one from the stock's pack unit, and with a
        // pack number it derives the stock's pack unit from the item.
        if (index < 0)
            return;
        if (accounts == null || accounts.isEmpty())
            return;
        if (accounts.size() < index)
            return; // 集合改变
        E_Account account = accounts.get(index);
        if (account.labelIsEmpty() || !account.isBaseUnits())
            return;
        E_Stock stock = null;
        for (E_Stock stock1 : list) {
            if (stock1.getId() == account.getGoodsId() &&
                    TextUtils.equals(account.getGoodsName(), stock1.getName())) {
                stock = stock1;
                break;
            }
        }
        if (stock == null)
            return;
        // Pack count = round(weight / pack unit), only with the stock's pack switch on, a positive
        // unit and a correctly formatted item. Example: weight 52 and unit 10 give 5, stored with
        // regenerated content; weight 4 rounds to 0 and nothing changes.
        if (account.getPackNumber() == 0) {
            // 缩放到包装单位
            if (!stock.packUnitSwitchOn() ||
                    stock.getPackUnit() <= 0d ||
                    !account.isFormatTrue())
                return;
            // With isNull false, an item carrying the clear-pack tag is filled only when
            // compareWeight passes, and the tag is then cleared.
            if (account.isClearPackTag() && !isNull) {
                if (!account.compareWeight())
                    return;
                // 清除
                account.clearPackTag();
            }
            int packNumber = 0;
            try {
                packNumber = (int) Math.round(account.getWeight() / stock.getPackUnit());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (packNumber != 0) {
                account.setPackNumber(packNumber);
                account.setContent(OcrResultExtKt.generateOcr(account));
                // 上标签动画
                animateContentTop(index);
            }
        } else {
            // 计算得出平均包装值
            double answer = 0d;
            // Average unit = weight / pack number; weight 52 and 4 packs give 13, written to the
            // stock entry and to the database. A zero or negative result is not stored.
            try {
                answer = account.getWeight() / account.getPackNumber();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (answer > 0d) {
                stock.setPackUnit(answer);
                D_Stock.updatePackUnit(account.getGoodsId(), answer);
            }
        }
    }

    public void syncGroupFields(int itemIndex) {
        // Recomputes the group and copies to each member the group money and the debt fields of
        // itemIndex; when the group has debt money the tick is cleared. It only redraws; nothing
        // is saved.
        E_AccountGroupType groupIndex = PublicTools.getGroupIndex(accounts, layoutType, itemIndex);
        List<Integer> list_index = groupIndex.getList_index();
        double groupMoney = groupIndex.getGroupMoney();
        for (int index : list_index) {
            if (groupIndex.getDebtMoney() > 0) { //该组存在欠款
                accounts.get(index).setIsTick(0);
            }
            accounts.get(index).setGroupMoney(groupMoney);
            accounts.get(index).setDebtName(accounts.get(itemIndex).getDebtName());
            accounts.get(index).setDebtId(accounts.get(itemIndex).getDebtId());
            accounts.get(index).setDebtMoney(accounts.get(itemIndex).getDebtMoney());
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * 移除类型为3且不是等号的项
     */
    public final void removeTypeThreeItems(List<LabelState> labelStates) {
        // Changes the list in place; a null or empty list is left alone.
        if (labelStates != null && !labelStates.isEmpty()) {
            Iterator<LabelState> iterator = labelStates.iterator();
            while (iterator.hasNext()) {
                LabelState next = iterator.next();
                if (next.isTypeThree() && !next.isLabel11()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 将新识别的内容合并到原内容中并解析
     */
    public E_TemporaryData mergeRecognizedItems(List<LabelState> labelStates, E_Account account, boolean isLastQueue,
                                                DrawEventStatus eventStatus, float x) {
        // Empty stored content on a correctly formatted item is regenerated from the item's fields
        // and written back, so new labels are merged into the current values.
        String content = account.getContent();
        if (PublicTools.isNull(content) && account.isFormatTrue()) {
            content = OcrResultExtKt.generateOcr(account);
            account.setContent(content);
        }
        List<LabelState> items;
        if (content != null) {
            // Content that parses to nothing leaves items null, and the new labels are then used
            // alone.
            items = new Gson().fromJson(content, new TypeToken<List<LabelState>>() {
            }.getType());
            if (labelStates != null && items != null) {
                boolean clearTypeThree = false;
                // labelStates must not be empty, since its first label picks the branch. A label
                // 14 first on an incorrectly formatted item removes every label 11; otherwise only
                // the first label 11 is kept.
                if (account.getIsFormatCorrect() == 0 && labelStates.get(0).getLabel() == 14) {
                    //移除所有等号
                    Iterator<LabelState> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isLabel11()) {
                            iterator.remove();
                        }
                    }
                } else {
                    //只保留第一个等号
                    Iterator<LabelState> iterator = items.iterator();
                    boolean hasEqual = false;
                    while (iterator.hasNext()) {
                        if (iterator.next().isLabel11()) {
                            if (hasEqual) {
                                iterator.remove();
                                continue;
                            }
                            hasEqual = true;
                        }
                    }
                }
                // While drawing the pack, old type 3 labels other than label 11 are replaced by
                // the new ones at the end.
                if (eventStatus.isDrawPack()) {
                    removeTypeThreeItems(items);
                    items.addAll(labelStates);
                } else if (labelStates.get(0).getLabel() == 14) {
                    // A leading label 14 is placed by touch x like ordinary writing.
                    insertRecognizedItems(items, labelStates, account.getItemIndex(), x, isLastQueue);
                } else if (labelStates.get(0).getType() == 3 || labelStates.get(0).getLabel() == 11
                        || labelStates.get(0).getLabel() == 12) {
                    // New labels starting with type 3, label 11 or label 12 are appended. If the
                    // first recognized one is type 3, old type 3 labels are removed and all new
                    // labels turn type 0 before being appended.
                    for (LabelState state : labelStates) {
                        if (state.isRecognized()) {
                            clearTypeThree = state.isTypeThree();
                            break;
                        }
                    }
                    if (clearTypeThree) {
                        removeTypeThreeItems(items);
                        for (LabelState state : labelStates) {
                            state.setType(0);
                        }
                    }
                    items.addAll(labelStates);
                } else {
                    // Other new labels are placed by touch x in insertRecognizedItems.
                    insertRecognizedItems(items, labelStates, account.getItemIndex(), x, isLastQueue);
                }
            }
        } else {
            items = null;
        }
        // The merged list becomes the item's result list before it is parsed.
        if (items == null) {
            account.setListResult(labelStates);
            return resolveTemporaryData(labelStates, isLastQueue, account);
        }
        account.setListResult(items);
        return resolveTemporaryData(items, isLastQueue, account);
    }

    public final void insertRecognizedItems(List<LabelState> items, List<LabelState> labelStates, int itemIndex, float x, boolean isLastQueue) {
        //清空之前的变化到数值项
        if (accounts.get(itemIndex).getIsFormatCorrect() == 1 && isLastQueue) {
            // On the last stroke for a correctly formatted item, new labels above 9 are dropped
            // except label 15, leaving labels 0 to 9 and 15.
            Iterator<LabelState> iterator = labelStates.iterator();
            while (iterator.hasNext()) {
                LabelState next = iterator.next();
                if (next.getLabel() > 9 && next.getLabel() != 15) {
                    iterator.remove();
                }
            }
        }
        int size = items.size();
        int lastIndexEqual = -1;
        boolean theR = false; //是否存在等号横线
        if (size > 0)
            for (int i = 0; i < size; i++) {
                // lastIndexEqual is the first label 11, or 0 when there is none; theR tells those
                // cases apart, since a label 11 at the front also gives 0.
                if (items.get(i).getLabel() == 11) { //将等于横线剖开
                    lastIndexEqual = i;
                    theR = true;
                    break;
                }
            }
        if (lastIndexEqual == -1)
            lastIndexEqual = 0;


        View itemView = getViewAt(itemIndex);

        // A row off screen cannot be measured, so the new labels go to the end.
        if (itemView == null) {
            items.addAll(labelStates);
            return;
        }

        /*
         * 当格式不正确时，点击位置在边界左侧则插在前面，否则追加到后面
         */
        if (accounts.get(itemIndex).getIsFormatCorrect() == 0) { //说明格式不正确
            // Incorrect format: one boundary decides front or back. It is the center of the weight
            // text, or of the line view when a label 11 exists.
            int id = R.id.ad_account_tv_content;
            if (theR) {//当横线为真时
                id = R.id.ad_account_view_content_line;
            }
            //第一次获取边界值
            if (cachedBoundaryX == 0) {
                // Measured only while the cache is 0; later calls in the same stroke sequence
                // reuse it, whichever view it came from.
                cachedBoundaryX = getViewCenterX(itemView, id);
            }

            if (x < cachedBoundaryX) {
                items.addAll(0, labelStates);
            } else {
                items.addAll(labelStates);
            }


        } else {
            View itemViewLine = itemView.findViewById(R.id.ad_account_view_content_line);
            int line2XCenter = getViewCenterX(itemView, R.id.ad_account_view_content_line);
            // Correct format: x at or right of the shown line's center is in the money area, where
            // x left of the second text's center inserts just after the first label 11 and
            // anything else appends.
            if (itemViewLine.isShown() && !(x < line2XCenter)) { //钱数区域
                //第一次获取边界值
                if (cachedBoundaryX == 0) {
                    cachedBoundaryX = getViewCenterX(itemView, R.id.ad_account_tv_content2);
                }
                if (x < cachedBoundaryX) {
                    items.addAll(lastIndexEqual + 1, labelStates);
                } else {
                    items.addAll(labelStates);
                }
            } else {
                //第一次获取边界值
                if (cachedBoundaryX == 0) {
                    cachedBoundaryX = getViewCenterX(itemView, R.id.ad_account_tv_content);
                }

                // Weight area: x left of the weight text's center prepends; otherwise the labels
                // go before the first label 11, or to the end when lastIndexEqual is 0. Example:
                // labels a b = c with x right of center insert at 2, before the label 11.
                if (x < cachedBoundaryX) {
                    items.addAll(0, labelStates);
                } else {
                    if (lastIndexEqual == 0) {
                        items.addAll(labelStates);
                    } else {
                        items.addAll(lastIndexEqual, labelStates);

                    }
                }
            }
        }
        // The last stroke clears the cache so the next sequence measures again.
        if (isLastQueue) {
            resetCachedBoundary();
        }
    }

    /**
     * 解析临时数据
     */
    public final E_TemporaryData resolveTemporaryData(List<LabelState> temp, boolean log, E_Account account) {
        // Looks for a label 14 before the first label 11. Only when one is found and log is true
        // does buildCountData run; every other case goes to parseTextData. mergeRecognizedItems
        // passes isLastQueue as log.
        boolean is = false;
        for (LabelState temp2 : temp) {
            if (temp2.getType() != 3) {
                temp2.getLabel();
            }
            if (temp2.getLabel() == 11) {
                break;
            }
            if (temp2.isLabel14()) {
                is = true;
                break;
            }
        }
        if (is) {
            if (log) { //如果是连续记录的
                return buildCountData(temp, account);
            } else {
                return parseTextData(temp, log, account);
            }
        } else {
            return parseTextData(temp, log, account);
        }
    }


    /**
     * 构造乘法数据
     */
    public E_TemporaryData buildCountData(List<LabelState> listResult, E_Account account) {
        // Reads the labels as a sum of operands followed by a multiplication: x opens a
        // multiplying operand, ＋ an adding one, and other symbols append to the current operand,
        // while type 3 symbols go into pack and switch later text into buffer2. Labels outside
        // AppState.symbols are skipped. The operands are folded below into a count and a price.
        E_TemporaryData out = new E_TemporaryData();
        StringBuffer buffer = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();

        List<E_WriteCount> countData = new ArrayList<>();
        E_WriteCount count = new E_WriteCount();
        count.setType(0);
        countData.add(count);
        String pack = "";
        boolean lineHandler = false;//连续记录的等号分割
        for (LabelState temp2 : listResult) {
            if (temp2.getLabel() < AppState.symbols.length && temp2.getLabel() >= 0) {
                String symbol = AppState.symbols[temp2.getLabel()];

                if (temp2.getType() != 3) {
                    // buffer and buffer2 also receive the x and ＋ symbols themselves, since they
                    // are appended before the operator test.
                    if (lineHandler) { //若分割符为true就开始追加到money
                        buffer2.append(symbol);
                    } else {
                        buffer.append(symbol);
                    }
                }
                // 识别到x号,分出新一组乘法
                if (symbol.equals("x")) {
                    E_WriteCount count2 = new E_WriteCount();
                    count2.setType(1);
                    if (lineHandler) {
                        count2.setIsRight(1);//分割后
                    } else {
                        count2.setIsRight(0);//在分割前
                    }
                    countData.add(count2);
                } else if (symbol.equals("＋")) {
                    E_WriteCount count2 = new E_WriteCount();
                    count2.setType(0);
                    if (lineHandler) {
                        count2.setIsRight(1);//分割后
                    } else {
                        count2.setIsRight(0);//在分割前
                    }
                    countData.add(count2);
                } else {
                    // A type 3 symbol is collected into pack and moves later symbols past the
                    // split.
                    if (temp2.getType() == 3) {
                        pack = pack + symbol;
                        lineHandler = true;
                    } else { //添加
                        countData.get(countData.size() - 1).addData(symbol);
                    }
                }
            }
        }


        String money = "";
        String pack_number = "";
        double count_all = 0;
        // While the running count is 0 the next operand replaces it, whatever its kind; adding
        // operands add to it, and a multiplying operand fixes pack_number from the count and takes
        // its own digits as money. Example: 2 ＋ 3 x 4 gives count 5, pack_number 5 after rounding
        // and trimming, and money 4.
        for (E_WriteCount data : countData) {
            if (PublicTools.doubleIsZero(count_all)) {
                count_all = PublicTools.stringToDouble(data.getData());
            } else {
                if (data.getType() == 1) { //乘数判断
                    Logs.d("dddd" + " 乘 lastData:" + count_all + " thisData:" + data.getData());
                    pack_number = "" + PublicTools.fourFiveSave3(count_all);

                    // Cuts a trailing .0 or .00 at the first .0, so 5.0 becomes 5.
                    if (pack_number.endsWith(".0") || pack_number.endsWith(".00")) {
                        //切割
                        pack_number = pack_number.substring(0, pack_number.indexOf(".0"));

                    }
                    money = data.getData();
                } else {
                    count_all += PublicTools.stringToDouble(data.getData());
                }
            }
        }

        boolean isNumber = false;
        if (pack_number.matches("[+-]?[0-9]+(\\.[0-9]+)?"))
            if (money == null)
                isNumber = false;
            else
                isNumber = money.matches("[+-]?[0-9]+(\\.[0-9]+)?");

        if (isNumber) {
            if (!pack_number.equals("")) {
                out.setWeight(pack_number);
            }
            out.setPack_number(pack);
            double sum = 0;
            try {
                // Money becomes money times count using BigDecimal, then rounded; continuing the
                // example, 4 times 5 gives 20. If parsing fails the raw money text is kept and sum
                // stays 0. The item's result list is rebuilt from the count and this sum.
                sum = new BigDecimal(money).multiply(new BigDecimal(pack_number)).doubleValue();
                sum = PublicTools.roundingOff(sum);
                out.setMoney(PublicTools.doubleToString(sum));
            } catch (Exception e) {
                out.setMoney(money);
                Log.e("ssss", "resolver_count: ", e);
            }
            account.setListResult(buildItemsFromText(pack_number, PublicTools.doubleToString(sum), ""));

        } else {
            out.setWeight(buffer.toString());
            out.setMoney(buffer2.toString());
            out.setLine(0);

        }
        // Marks the result as a multiplication in both outcomes.
        out.setIsMultiply(1);
        return out;
    }

    /**
     * 解析为文本数据
     */
    public final E_TemporaryData parseTextData(List<LabelState> listResult, boolean log, E_Account account) {
        E_TemporaryData out = new E_TemporaryData();
        String weight1 = "";
        String money1 = "";
        String money2 = "";
        String pack_number = "";
        boolean numberLine = false;//文本等号分割
        int line_number = 0;
        for (LabelState temp2 : listResult) {
            if (temp2.getLabel() < AppState.symbols.length && temp2.getLabel() >= 0) {
                String symbol = AppState.symbols[temp2.getLabel()];
                if (symbol.equals("一")) {
                    numberLine = true;
                    line_number++;
                    out.setLine(1);
                } else {

                    if (temp2.getType() == 3) {
                        numberLine = true;
                    }
                    if (temp2.getType() == 3) {
                        pack_number = pack_number + symbol;
                        out.setLine(1);
                    } else {
                        if (line_number >= 2) { //出现第二次横线
                            money2 = money2 + symbol;
                        } else {
                            if (numberLine) {
                                money1 = money1 + symbol;
                            } else {
                                weight1 = weight1 + symbol;
                            }
                        }
                    }
                }
            }
        }
        // With log set, money is money1 minus money2, floored at 0: 30 and 5 give 25, while 5 and
        // 30 give 0. new BigDecimal(money2) throws for an empty or non-numeric money2, and the
        // catch then returns money1 as the money.
        if (log) { // 当连续记录时
            try {
                new BigDecimal(money2);

                double sum = PublicTools.stringToDouble(money1) - PublicTools.stringToDouble(money2);

                sum = sum > 0 ? sum : 0;
                // Records the time of this subtraction in AppState.
                AppState.lastSubtractTime = System.currentTimeMillis();

                out.setMoney(PublicTools.formatDoubleAsLengthNoZero(sum));
                boolean hasLine = false;
                // Rewrites the labels to keep type 3 labels and everything up to and including the
                // first label 11, dropping the rest; the computed money is then appended as new
                // labels.
                Iterator<LabelState> iterator = listResult.iterator();
                while (iterator.hasNext()) {
                    LabelState next = iterator.next();
                    if (next.isTypeThree())
                        continue;
                    if (next.isLabel11()) {
                        if (!hasLine) {
                            hasLine = true;
                        } else {
                            iterator.remove();
                        }
                    } else {
                        if (hasLine)
                            iterator.remove();
                    }
                }

                listResult.addAll(parseTextToItems(out.getMoney()));

                account.setListResult(listResult);

            } catch (Exception e) {
                e.printStackTrace();
                out.setMoney(money1);
            }
        } else {
            // Without log, two or more lines give money1 and money2 joined by a dash, or money1
            // with a trailing dash when money2 is empty; one line gives money1 alone.
            if (!money1.equals("")) {
                if (line_number >= 2) { // 钱1,钱2
                    if (TextUtils.isEmpty(money2)) {
                        out.setMoney(money1 + "—");
                    } else {
                        out.setMoney(money1 + "—" + money2);
                    }
                } else {
                    out.setMoney(money1);
                }
            }
        }
        // money2 is passed on as the reduce amount in both modes.
        if (!TextUtils.isEmpty(money2)) {
            out.setReduceMoney(money2);
        }

        if (!weight1.equals("")) {
            out.setWeight(weight1);
        }
        if (!pack_number.equals("")) {
            out.setPack_number(pack_number);
        }
        out.setIsMultiply(0);

        return out;
    }


    /**
     * 将书写结果写入项并保存
     */
    public void applyWriteContent(List<E_Account> accounts_curr, int index,
                                  boolean isLast,
                                  DrawEventStatus eventStatus, List<E_Stock> stockList) {
        // Turns the item's pending write data into field values and saves. A title item or an
        // ended page clears the write data and stops before any undo snapshot.
        if (index < 0)
            return;
        E_Account temp = accounts_curr.get(index);
        temp.setWriteStatus(0);
        E_TemporaryData temporaryData = temp.getWriteData();
        //是标签项
        if (accounts_curr.get(index).getIsTitle() == 1) {
            MyToast.showToast("请勿在标签栏书写", 0);
            temporaryData.clear();
            return;
        }

        if (pageProvider.getPageData().getIs_end() == 1) {
            MyToast.showToast("该页已经完结,无法书写.", 0);
            temporaryData.clear();
            return;
        }

        //备份1
        saveHistoryItem(index);

        // No money text resets the item to incorrect format with zero money, weight and pack. With
        // money and a right structure it becomes correct, the second argument being 1 only when it
        // was incorrect before.
        if (TextUtils.isEmpty(temporaryData.getMoney())) {
            temp.setIsFormatCorrect(0, 0);
            temp.setMoney(0);
            temp.setWeight(0);
            temp.setPackNumber(0);

        } else { //金额识别成功
            if (temporaryData.isStructureRight()) {
                if (temp.getIsFormatCorrect() == 0) { //当是格式不正确状态的时候
                    temp.setIsFormatCorrect(1, 1);  //格式成功的
                } else {
                    temp.setIsFormatCorrect(1, 0);  //格式成功的

                }
            }

        }
        if (isLast) { //是最后1次
            temp.writeEndNotAppend();
        }
        //如果本项无标签,则尝试从上方的大标签获取
        if (PublicTools.isNull(temp.getGoodsName())) {
            // With no goods name, the nearest big title above supplies the goods info. In layout 0
            // only the same column counts, so index 9 checks 7, 5, 3, 1; other layouts check 8, 7
            // and on down to 0.
            for (int i = 1; i <= index; i++) {
                if (layoutType == 0) {
                    if ((index - i) % 2 == index % 2) {
                        if (accounts_curr.get(index - i).isBigTitle()) {
                            E_Account accountTitle = accounts_curr.get(index - i);
                            //将大标签中的属性替换给本项
                            temp.replaceGoodsInfo(accountTitle.getGoodsId(), accountTitle.getGoodsName(), accountTitle.getUnitsToWeight(), accountTitle.getUnits());
                            animateLabel(index);
                            break;
                        }
                    }
                } else {
                    if (accounts_curr.get(index - i).isBigTitle()) {
                        E_Account accountTitle = accounts_curr.get(index - i);
                        //将大标签中的属性替换给本项
                        temp.replaceGoodsInfo(accountTitle.getGoodsId(), accountTitle.getGoodsName(), accountTitle.getUnitsToWeight(), accountTitle.getUnits());
                        animateLabel(index);
                        break;
                    }
                }


            }
        }


        double sum_money = 0;

        // Each value is parsed only when it is a plain decimal number; anything else leaves it 0.
        if (!PublicTools.isNull(temporaryData.getMoney())) {
            if (temporaryData.getMoney().matches("[+-]?[0-9]+(\\.[0-9]+)?")) {
                try {
                    sum_money = PublicTools.stringToDouble(temporaryData.getMoney());
                } catch (Exception e) {
                    Log.e("ssss", "setContent: ", e);
                }
            }
        }

        double pack_number = 0;
        if (!PublicTools.isNull(temporaryData.getPack_number())) {
            if (temporaryData.getPack_number().matches("[+-]?[0-9]+(\\.[0-9]+)?")) {
                try {
                    pack_number = PublicTools.stringToDouble(PublicTools.notZero(temporaryData.getPack_number()));
                } catch (Exception e) {
                    Log.e("ssss", "setContent: ", e);
                }
            }
        }

        double count_number = 0;
        if (!PublicTools.isNull(temporaryData.getWeight())) {
            if (temporaryData.getWeight().matches("[+-]?[0-9]+(\\.[0-9]+)?")) {
                try {
                    count_number = PublicTools.stringToDouble(PublicTools.notZero(temporaryData.getWeight()));
                } catch (Exception e) {
                    Log.e("ssss", "setContent: ", e);
                }
            }
        }

        //数量
        if (count_number > 9999999 || sum_money > 9999999) {
            // Values above 9999999 mark the item incorrect and stop before the write data is
            // cleared and before any save.
            temp.setIsFormatCorrect(0, 0);
            MyToast.showToast("数量或金额超出最大值");
            return;
        }

        // Money and weight are written only when both are non-zero. An item still flagged
        // incorrect is marked for a create time update and gets a create time if it has none.
        if (count_number != 0 && sum_money != 0) {
            //包裹数
            temp.setPackNumber(pack_number);
            temp.replaceMoneyAndWeight(sum_money, count_number);
            if (temp.getIsFormatCorrect() == 0) {
                temp.setIsUpdateCrateTime(1);
                if (PublicTools.isNull(temp.getCreateTime())) {
                    temp.setCreateTime(PublicTools.getDateTime());
                }
            }

            AppState.mergeType = 0;
        }


        // With smart labels on, the unit price money / weight is matched against the page's cached
        // prices, and only a single match is applied. Example: money 60 and weight 12 look up 5.
        if (temp.canCalcLabel() && AppState.isLabelSmartSwitch()) {
            double count_price = temp.getMoney() / temp.getWeight();
            //去匹配
            List<E_StockLabelResult> listResult = PageLabelCache.getInstance().matchPrice(temp.getPageId(), count_price, true);
            if (listResult != null && listResult.size() == 1) {
                E_StockLabelResult result = listResult.get(0);
                //匹配生效
                animateLabel(index);
                temp.replaceGoodsInfo(result.getStockId(), result.getStockName(), result.getUnitsToWeight(), result.getUnits());
            }
        }

        try {
            // The content is rebuilt from the item's result list, which mergeRecognizedItems or
            // buildCountData may have replaced.
            temp.setContent(JsonEntity.toJson(temp.getList_result()));
        } catch (Exception e) {
            Logs.e("ssss", e.toString());
        }
        // Write data is cleared before the format check and the save below.
        temporaryData.clear();

        if (temp.isFormatTrue()) {
            //格式化正确
            if (temp.getIsFormatCorrect() == 0)
                temp.setIsFormatCorrect(1, 1); //格式成功的
            // A grouped item with debt refreshes the group money of every member from the
            // recomputed group; otherwise the item's group money is its own money plus additional
            // money. This part reads the helper's accounts list while the steps above read
            // accounts_curr, so both must be the same list.
            if (temp.getDebtId() != 0 && !PublicTools.isNull(temp.getGroupNumber())) {
                E_AccountGroupType groupIndex = PublicTools.getGroupIndex(accounts, layoutType, index);
                //逐个赋值金额
                for (int i : groupIndex.getList_index()) {
                    accounts.get(i).setGroupMoney(groupIndex.getGroupMoney());
                }
            } else {
                accounts.get(index).setGroupMoney(accounts.get(index).getMoney() + accounts.get(index).getAdditionalMoney());
            }
        } else {
            Logs.d("ssss", "setContent: 格式不合规");
            temp.setIsFormatCorrect(0, 0);
            Gson gson = new Gson();
            List<LabelState> items = gson.fromJson(accounts.get(index).getContent(), new TypeToken<List<LabelState>>() {
            }.getType());
            // Content holding only a label 11 is cleared.
            if (items.size() == 1 && items.get(0).getLabel() == 11) { //内容只有=但是没有数据
                accounts.get(index).setContent("");
            }
        }


        // The total includes pledge number times pledge price; a change from the stored debt money
        // asks the user to confirm the debt, except while drawing the pack.
        double sum = temp.getMoney() + temp.getAdditionalMoney() +
                temp.getPledgeNumber() * temp.getPledgePrice();
        //有欠款钱数已变
        if (temp.getDebtMoney() != 0 && !eventStatus.isDrawPack() && !PublicTools.doubleTheSame(sum, temp.getDebtMoney())) {
            MyToast.showToast("记账金额已变, 请双击确定欠款");
        }

        // isNull false lets the clear-pack tag check apply.
        autoFillPackNumber(stockList, index, false);

        // A grouped item refreshes group money and saves every member with the edit-others check,
        // and only the written item is logged; otherwise the item alone is saved.
        if (!PublicTools.isNull(temp.getGroupNumber())) { //整组条目的数据更新
            E_AccountGroupType groupIndex = PublicTools.getGroupIndex(accounts, layoutType, index);
            //逐个赋值金额
            for (int i : groupIndex.getList_index()) {
                accounts.get(i).setGroupMoney(groupIndex.getGroupMoney());
                saveItemNoType(i, true, i != index);
            }
        } else {
            saveItem(index, true);
        }
    }

}
