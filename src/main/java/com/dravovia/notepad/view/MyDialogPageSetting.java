/*
 * Shows a dialog for creating a new page in a book or editing an existing one. show() stores the
 * book id, page id and public flag, builds the window through init() only while alertDialog is
 * null, and then calls getlastPage(), which loads an E_LastPage asynchronously and fills the
 * number label, pattern radio buttons, address and remark rows from it. The confirm button checks
 * that data has loaded, the expiry time, a 500-page cap and the remark names, then addData() saves
 * the page on a pool thread and copies stock, pay, price and verify data from the previous page or
 * from a chosen parent book. The fields page_id, lastPage and list_remark are shared between the
 * UI callbacks and that worker thread, and the listener receives either a cancel result (false, 0,
 * 0, false) or the saved ids plus a refresh flag.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_LastPage;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_SpringData;
import com.dravovia.notepad.entity.E_Verify;
import com.dravovia.notepad.entity.pledge.E_PledgeConfig;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_BackupPay;
import com.dravovia.notepad.utils.sqlite.dao.D_BackupStock;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_Pay;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.D_StockPrice;
import com.dravovia.notepad.utils.sqlite.dao.D_WorkUpdateLog;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Page;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Pay;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppState;
import unnamed.RemarkInputAdapter;
import unnamed.SpacingDecoration;

/**
 * One instance keeps and reuses its dialog, so set the listener before calling show(): both
 * buttons and the save flow call onSelectListener directly.
 */
public class MyDialogPageSetting {

    private Activity context;

    /**
     * Filled by getlastPage() and reset to null by show(); while it is null the confirm button
     * refuses to save.
     */
    private E_LastPage lastPage;
    private long book_id = 0;
    /**
     * 0 means a new page is being created; addData() overwrites it with the id returned by
     * D_Page.insert, so after a save it holds the new page's id until the next show().
     */
    private long page_id = 0;
    /**
     * Copied unchanged into the saved page as is_in_public.
     */
    private int is_public_book = 0;
    private TextView tv_address;
    private TextView tv_pageName;
    private TextView tv_title;
    private RadioButton rb_self;
    private RadioButton rb_agency;
    private CheckBox cb_extends;
    private LinearLayout ll_pageNumber;
    private MyEditTextNumber edt_pageNumber;
    private MyEditTextOverLength edt_remarkName;
    /**
     * Remark rows edited in the recycler; the adapter holds this same list instance, so it must be
     * cleared in place rather than replaced once initRecycler() has run.
     */
    private List<E_SpringData> list_remark;
    private RemarkInputAdapter ad_remark;
    private Dialog alertDialog;
    private RecyclerView recycler_remark;
    private WrapContentLinearLayoutManager manager;

    private OnSelectListener onSelectListener;

    /**
     * Set only by setParentBook() with a book whose id is nonzero; addData() copies from it when
     * the first page of a book is saved. show() does not reset it.
     */
    private E_Book selectedParentBook;

    private TextView baseDataSettingTv; //延用基础数据入口

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * isOkData is false with zero ids when the user cancels or declines; after a save it is
         * true with the book id and the saved page id, and isRefreshBook is true when the page
         * number or remark name changed.
         */
        void onSelect(boolean isOkData, long book_id, long page_id, boolean isRefreshBook);
    }

    /**
     * @param book_id 账本id
     * @param page_id 页面id
     * @param is_public_book 是否在公开账本中
     */
    public void show(long book_id, long page_id, int is_public_book) {
        this.book_id = book_id;
        this.page_id = page_id;
        this.is_public_book = is_public_book;
        // Clearing lastPage blocks confirm until the data for this book and page has arrived.
        lastPage = null;
        // On the first call a new list is created here and then replaced by initRecycler(); on
        // later calls it is cleared in place so the adapter keeps pointing at it.
        if (list_remark != null) {
            list_remark.clear();
        } else {
            list_remark = new ArrayList<>();
        }
        // The first show builds and shows the window; later shows only refresh the title and the
        // extend row, because init() set them for the page_id it saw then.
        if (alertDialog == null) {
            init();
        } else {
            alertDialog.show();
            tv_title.setText(page_id == 0 ? "新页面设置" : "修改页面设置");
            if (AppState.bookPattern == 0) {
                alertDialog.getWindow().findViewById(R.id.dialog_page_setting_ll_extends).setVisibility(page_id == 0 ? View.VISIBLE : View.GONE);
            }
        }
        // Runs on both paths once the window exists, refilling the views for the current ids.
        getlastPage();
    }

    public void init() {
        context = PublicTools.getActivity();
        // With no current activity nothing is built and alertDialog stays null, so the next show()
        // tries init() again.
        if (context == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        alertDialog = builder.create();
        // Not cancelable: the dialog closes only through its own buttons or the save flow.
        alertDialog.setCancelable(false);
        // The content view is set after show() so the custom layout replaces the default alert
        // layout; clearing FLAG_ALT_FOCUSABLE_IM lets the edit fields in it bring up the soft
        // keyboard.
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_page_setting);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 70% of AppState.getScreenWidth() in pixels. Multiplying before dividing keeps
        // integer precision, so 1080 gives 756.
        lp.width = 70 * AppState.getScreenWidth() / 100; // 单位为像素
        alertDialog.getWindow().setAttributes(lp);

        tv_address = window.findViewById(R.id.dialog_page_setting_tv_address);
        tv_pageName = window.findViewById(R.id.dialog_page_setting_tv_pageName);
        tv_title = window.findViewById(R.id.dialog_page_setting_tv_title);
        rb_self = window.findViewById(R.id.dialog_page_setting_rb_self);
        rb_agency = window.findViewById(R.id.dialog_page_setting_rb_agency);
        cb_extends = window.findViewById(R.id.dialog_page_setting_cb_extends);
        ll_pageNumber = window.findViewById(R.id.dialog_page_setting_ll_pageNumber);
        edt_pageNumber = window.findViewById(R.id.dialog_page_setting_edt_pageNumber);
        edt_remarkName = window.findViewById(R.id.dialog_page_setting_edt_remarkName); //自定义页码名称
        SpannableString s = new SpannableString("请输入备用名称");
        // The span end of 7 is the full length of this hint, so the hint style covers all of it.
        s.setSpan(new TextAppearanceSpan(context, R.style.HintTextAppearance), 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        edt_remarkName.setHint(s);
        SpannableString s0 = new SpannableString("如未输入,默认编号001");
        // The span end of 12 matches this hint's length; the same styled hint is then given to the
        // page-number field.
        s0.setSpan(new TextAppearanceSpan(context, R.style.HintTextAppearance), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        edt_remarkName.setHint(s0);
        edt_pageNumber.setHint(s0);

        LinearLayout ll_extends = window.findViewById(R.id.dialog_page_setting_ll_extends);
        baseDataSettingTv = window.findViewById(R.id.dialog_page_setting_first_base_data);
        if (page_id == 0) {
            tv_title.setText("新页面设置");
        } else {
            tv_title.setText("修改页面设置");
        }

        // Opens the parent-book picker; the entry is shown only when a book's first page is being
        // created.
        baseDataSettingTv.setOnClickListener(this::onBaseDataClick);

        // 判断 bookPattern 是否为 0 或 1，并做相应操作
        if (AppState.bookPattern == 0) {
            // In pattern 0 the extend row appears only for new pages; pattern 1 hides it and
            // unchecks the box, so addData() never copies the previous page's data through
            // cb_extends; other values keep the layout defaults.
            if (page_id == 0) {
                ll_extends.setVisibility(View.VISIBLE);
            } else {
                ll_extends.setVisibility(View.GONE);
            }
        } else if (AppState.bookPattern == 1) {
            cb_extends.setChecked(false);
            ll_extends.setVisibility(View.GONE);
        }


        window.findViewById(R.id.dialog_page_setting_tv_addRemark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                E_SpringData spring = new E_SpringData();
                // New rows are named by 1-based position: with 3 rows present the new one is named
                // 备注标题4.
                spring.setName("备注标题" + (list_remark.size() + 1));
                spring.setContent("");

                list_remark.add(spring);
                ad_remark.notifyDataSetChanged();
                // Scrolls to the last index, which is the row just added.
                recycler_remark.smoothScrollToPosition(list_remark.size() - 1);
            }
        });
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideSoftKeyBoardDialog();
                String text = tv_address.getText().toString();
                // The address is kept as "province/city/district"; missing parts throw on
                // indexing, and that is swallowed, so "未设置" gives province "未设置" with city and
                // district "".
                String[] part = text.split("/");
                String provinceStr = "";
                String cityStr = "";
                String districtStr = "";
                try {
                    provinceStr = part[0];
                    cityStr = part[1];
                    districtStr = part[2];
                } catch (Exception e) {
                }
                MyDialogSelectAddress myDialogAddress = new MyDialogSelectAddress(context, provinceStr, cityStr, districtStr);
                myDialogAddress.setOnSelectListener(new MyDialogSelectAddress.OnSelectListener() {
                    @Override
                    public void onSelect(String provinceStr, String cityStr, String districtStr) {
                        // Writes back the same slash format that addData() saves.
                        tv_address.setText(provinceStr + "/" + cityStr + "/" + districtStr);
                    }
                });
                myDialogAddress.show(tv_address);
            }
        });
        recycler_remark = window.findViewById(R.id.dialog_page_setting_recycler_remark);
        initRecycler(recycler_remark);

        // 获取延用数据的选择
        cb_extends.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking only shows a toast; addData() reads the checked state itself.
                if (!isChecked) {
                    MyToast.showToast("继承模式已关闭", 0);
                }
            }
        });
        window.findViewById(R.id.dialog_page_setting_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: double click, data loaded, expiry, page cap, remark names,
                // then the empty-last-page prompt for new pages.
                if (PublicTools.isDoubleClick()) return;
                if (lastPage == null) {
                    MyToast.showToast("数据未加载完成,请稍后再试");
                    return;
                }

                // Expiry is compared in milliseconds against the user's expiration time; an
                // expired device never reaches addData(), and confirming the hint only creates a
                // DialogBuyTime.
                if (System.currentTimeMillis() > AppState.getUserData().getExpirationTime()) {
                    MyDialogHint myDialogHint = new MyDialogHint("设备到期提醒", "当前设备已过期, 对应服务已经停止,请进行续费!");
                    myDialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                        @Override
                        public void onSelect(boolean isOk) {
                            if (isOk) {
                                DialogBuyTime dialogBuyTime = new DialogBuyTime(); //弹窗
                            }
                        }
                    });
                    return;
                }

                // The cap is checked before page_id, so it also blocks edits once the book holds
                // more than 500 pages.
                if (D_Page.selectPageNumber(book_id) > 500) { //本地设置限制一个账本里最大页数
                    MyToast.showToast("超出账本页数,请另建账本", 0);
                    return;
                }

                // Every remark name must pass isChineseNumberEnglish, including rows with empty
                // content that addData() later drops; one failing name stops the save.
                for (E_SpringData spring : list_remark) {
                    if (!PublicTools.isChineseNumberEnglish(spring.getName())) {
                        MyToast.showToast("备注不能包含特殊字符", 0);
                        return;
                    }
                }

                if (page_id == 0) { // 新建页面时，进行不存在问题提示
                    // 检查账本下最后一个页面是否没有有效数据
                    if (D_Page.selectLastPageIsEmpty(book_id)) {
                        MyDialogHint myDialogHint = new MyDialogHint("友情提示", "上一个页面没有有效数据，是否继续创建新页面。");
                        myDialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isOk) {
                                if (isOk) {
                                    addData();
                                } else {
                                    onSelectListener.onSelect(false, 0, 0, false);
                                    alertDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        addData();
                    }
                } else {
                    addData();
                }
            }
        });
        window.findViewById(R.id.dialog_page_setting_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideSoftKeyBoardDialog();
                // The listener and dismiss run 100 ms later on the Timer's own thread, and the
                // timer cancels itself after that single run.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        onSelectListener.onSelect(false, 0, 0, false);
                        alertDialog.dismiss();
                        timer.cancel();
                    }
                }, 100);
            }
        });
    }


    /****************************************************************
     *                                                               *
     *                       初始化页面和点击事件处理                    *
     *                                                               *
     ***************************************************************/

    private void initRecycler(RecyclerView recyclerView) {
        // Replaces the list made by show(); from now on show() clears this instance, which the
        // adapter shares.
        list_remark = new ArrayList();
        ad_remark = new RemarkInputAdapter(context, list_remark);
        ad_remark.setListener(new RemarkInputAdapter.OnRemarkListener() {
            @Override
            public void OnChangeData(int index, String dataStr) {
                // Content edits are written straight into the row at the adapter's index.
                list_remark.get(index).setContent(dataStr);
            }

            @Override
            public void OnChangeName(int index, String nameStr) {
                // An emptied name falls back by index: 1 gives 车牌号, 2 gives 联系电话, 3 gives 联系人, and
                // any other index gives 备注标题 plus index + 1, so index 0 gets 备注标题1 and index 5
                // gets 备注标题6.
                if (PublicTools.isNull(nameStr)) {
                    if (index == 1) {
                        list_remark.get(index).setName("车牌号");
                    } else if (index == 2) {
                        list_remark.get(index).setName("联系电话");
                    } else if (index == 3) {
                        list_remark.get(index).setName("联系人");
                    } else {
                        list_remark.get(index).setName("备注标题" + (index + 1));
                    }
                } else {
                    list_remark.get(index).setName(nameStr);
                }
            }

            @Override
            public void OnDelete(int index) {
                // Removing a row shifts later indices; the full refresh rebinds rows so adapter
                // positions match the list again.
                list_remark.remove(index);
                ad_remark.notifyDataSetChanged();
            }
        });
        manager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacingDecoration(6));
        recyclerView.setAdapter(ad_remark);
    }

    private void getlastPage() {
        // The loading dialog is created before the query and dismissed at the end of onNext.
        MyDialogLoad dialogLoad = new MyDialogLoad("正在加载!");
        D_Page.selectLastPage(book_id, page_id, new BaseObserver<E_LastPage>() {
            @Override
            public void onNext(@NonNull E_LastPage e_lastPage) {
                lastPage = e_lastPage;

                // For a new page the label shows the loaded page number plus one, so a last number
                // of 7 shows 8 formatted by getThreeDigitNumber; for an edit the loaded number is
                // shown as it is.
                if (page_id == 0) { //新建页面时的多选项加载 cb_extends里加载 继承
                    tv_pageName.setText("编号:" + lastPage.getBook_name() + PublicTools.getThreeDigitNumber(lastPage.getPage_number() + 1));
                    cb_extends.setFocusable(true);
                    cb_extends.setEnabled(true);
                    // A first page (number 0 or below) shows the page-number field and the
                    // parent-book entry and hides the extend box; later pages show only the extend
                    // box.
                    if (isFirstPage()) {
                        ll_pageNumber.setVisibility(View.VISIBLE);
                        // 操作设置延用数据按钮 开放
                        baseDataSettingTv.setVisibility(View.VISIBLE);
                        cb_extends.setVisibility(View.GONE);
                    } else {
                        ll_pageNumber.setVisibility(View.GONE);
                        baseDataSettingTv.setVisibility(View.GONE);
                        cb_extends.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!PublicTools.isNull(lastPage.getRemarkName())) {
                        edt_remarkName.setText(lastPage.getRemarkName());
                    }
                    tv_pageName.setText("编号:" + lastPage.getBook_name() + PublicTools.getThreeDigitNumber(lastPage.getPage_number()));

                    // The extend box is disabled when editing; addData() reads it only on the
                    // new-page path.
                    cb_extends.setFocusable(false);
                    cb_extends.setEnabled(false);
                    // The number field appears only when the rank number is 1; its hint shows the
                    // current number, and leaving the field empty keeps that number.
                    if (e_lastPage.getRankNumber() == 1) {
                        ll_pageNumber.setVisibility(View.VISIBLE);
                        edt_pageNumber.setHint(lastPage.getPage_number() + "");
                    } else {
                        ll_pageNumber.setVisibility(View.GONE);
                    }
                }
                // Pattern 0 selects the self button and any other value selects agency; addData()
                // maps them back to 0 and 1.
                if (e_lastPage.getPattern() == 0) {
                    rb_self.setChecked(true);
                } else {
                    rb_agency.setChecked(true);
                }
                // An empty address shows "未设置", which addData() turns back into an empty string.
                if (PublicTools.isNull(lastPage.getGoods_address())) {
                    tv_address.setText("未设置");
                } else {
                    tv_address.setText(lastPage.getGoods_address());
                }

                String goodsRemark = lastPage.getRemark();
                // The remark is a JSON array of objects with "name" and "data", the shape
                // addData() writes; a new page keeps only the names, so it starts with the same
                // titles and empty contents.
                if (PublicTools.isJsonArray(goodsRemark)) {
                    try {
                        JSONArray remarkArray = new JSONArray(goodsRemark);
                        for (int i = 0; i < remarkArray.length(); i++) {
                            JSONObject remarkOld = remarkArray.getJSONObject(i);
                            E_SpringData springData = new E_SpringData();
                            springData.setName(remarkOld.getString("name"));
                            if (page_id != 0) {
                                springData.setContent(remarkOld.getString("data"));
                            }
                            list_remark.add(springData);
                        }
                    } catch (Exception e) {
                        // A parse error partway through keeps the rows added before it.
                        e.printStackTrace();
                        Log.e("ssss", "onNext: ", e);
                    }
                }

                // 补留默认项
                int nowSize = list_remark.size();
                // With fewer than two rows, 3 - nowSize defaults are appended: 0 rows get 车牌号,
                // 联系电话 and 联系人; 1 row gets 车牌号 and 联系电话, giving 3 rows; 2 or more get none.
                if (nowSize < 2) {
                    for (int i = 1; i <= 3 - nowSize; i++) {
                        E_SpringData springData = new E_SpringData();
                        if (i == 1) {
                            springData.setName("车牌号");
                        } else if (i == 2) {
                            springData.setName("联系电话");
                        } else if (i == 3) {
                            springData.setName("联系人");
                        } else {
                            springData.setName("备注标题" + (i + 1));
                        }
                        springData.setContent("");
                        list_remark.add(springData);
                    }
                }
                // One full refresh after every row has been added.
                ad_remark.notifyDataSetChanged();
                HideSoftKeyBoardDialog();
                dialogLoad.dismiss();
            }
        });
    }

    /****************************************************************
     *                                                               *
     *                       数据提取部分                            *
     *                                                               *
     ***************************************************************/

    private void addData() {
        MyDialogLoad dialogLoad = new MyDialogLoad("正在添加页面!");
        // Everything below runs on the pool thread, reading the view state entered in the dialog.
        PublicTools.getOneThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                boolean isUpdateBookName = false;
                E_PageData pageData = new E_PageData();
                // The "未设置" placeholder is saved as an empty address.
                if ("未设置".equals(tv_address.getText().toString())) {
                    pageData.setGoods_address("");
                } else {
                    pageData.setGoods_address(tv_address.getText().toString());
                }
                pageData.setBook_id(book_id);
                if (rb_self.isChecked()) {
                    pageData.setPattern(0);
                } else {
                    pageData.setPattern(1);
                }

                JSONArray remarkSpringArray = new JSONArray();
                try {
                    for (int i = 0; i < list_remark.size(); i++) {
                        E_SpringData springData = list_remark.get(i);
                        // Rows with empty content are dropped, so rows 车牌号 "A1" and 联系人 "" save as
                        // [{"name":"车牌号","data":"A1"}].
                        if (PublicTools.isNull(springData.getContent())) {
                            continue;
                        }
                        JSONObject remarkJson = new JSONObject();
                        remarkJson.put("name", springData.getName());
                        remarkJson.put("data", springData.getContent());
                        remarkSpringArray.put(remarkJson);
                    }
                } catch (Exception e) {
                    Log.e("ssss", "run: ", e);
                }
                pageData.setRemark(remarkSpringArray.toString());
                pageData.setIs_in_public(is_public_book); // 设置对应的是否公开的账本

                // An empty remark name is saved as "".
                if (edt_remarkName.length() > 0) {
                    pageData.setRemarkName(edt_remarkName.getText().toString());
                } else {
                    pageData.setRemarkName("");
                }

                try {
                    if (page_id == 0) {
                        // A typed page number overrides the default of the last number + 1. If it
                        // does not parse, the error is logged and the save stops.
                        if (edt_pageNumber.length() > 0) {
                            try {
                                pageData.setPage_number(Integer.valueOf(edt_pageNumber.getText().toString()));
                            } catch (Exception e) {
                                Logs.e(e.toString());
                                throw e;
                            }
                        } else {
                            // Uses the loaded E_LastPage field; the local declared next shadows it
                            // only for the rest of this block.
                            pageData.setPage_number(lastPage.getPage_number() + 1);
                        }
                        // The book's last stored page read from the database, whose verify JSON is
                        // carried into the new page.
                        SqlE_Page lastPage = D_Page.selectLastPage(pageData.getBook_id());
                        if (lastPage != null) {
                            String verify = lastPage.getVerify();
                            try {
                                Gson gson = new Gson();
                                Type verifyListType = new TypeToken<List<E_Verify>>() {
                                }.getType();
                                // Each E_Verify keeps its other fields but has money set to 0 and
                                // day cleared, so the new page starts with the same verify items
                                // and no amounts; a null result sets nothing, and a parse error is
                                // only logged, so the insert still happens.
                                List<E_Verify> verifyList = gson.fromJson(verify, verifyListType);
                                if (verifyList != null) {
                                    for (int i = 0; i < verifyList.size(); i++) {
                                        E_Verify entityVerify = verifyList.get(i);
                                        entityVerify.setMoney(0);
                                        entityVerify.setDay(null);
                                        entityVerify.setMoney(0);
                                    }
                                    pageData.setVerify(JsonEntity.toJson(verifyList));
                                }
                            } catch (Exception e) {
                                Logs.e(e.toString());
                            }
                        }
                        // The new id is stored in page_id so the copies below, the operation log
                        // and the listener all use it.
                        page_id = D_Page.insert(pageData);
                        // isFirstPage() reads the field, not the shadowing local.
                        if (isFirstPage()) { // 复制父级的页面数据
                            // With a parent book that has a latest page, backup stock, backup pay,
                            // verify and prices are copied from it, and the pledge config is
                            // copied when the parent's pledge price is above 0; otherwise four
                            // default pay items are created with indices 0 to 3.
                            if (selectedParentBook != null && selectedParentBook.getLatestPageId() != 0) {
                                D_BackupStock.insertCopy(page_id, book_id, selectedParentBook);
                                D_BackupPay.insertCopy(page_id, book_id, selectedParentBook);
                                D_Page.insertCopyVerify(page_id, selectedParentBook.getId());
                                D_StockPrice.insertCopy(page_id, selectedParentBook.getId());
                                // 根据父级账本的押金配置决定是否要对自身账本的配置进行更新
                                if (selectedParentBook.getPledgePrice() > 0) { // 父级配置有交押金配置，则复制到当前账本
                                    E_PledgeConfig pledgeConfig = new E_PledgeConfig();
                                    pledgeConfig.setName(selectedParentBook.getPledgeName());
                                    pledgeConfig.setPrice(selectedParentBook.getPledgePrice());
                                    D_Book.updateBookPledgeConfig(pledgeConfig, book_id);
                                }
                            } else {
                                for (int i = 0; i < 4; i++) {
                                    SqlE_Pay pay = new SqlE_Pay(); //第一个页面创建时 生成默认支出项
                                    pay.setItem_index(i);
                                    pay.setBook_id(book_id);
                                    pay.setPage_id(page_id);
                                    switch (i) {
                                        case 0:
                                            pay.setPay_name("运费");
                                            break;
                                        case 1:
                                            pay.setPay_name("工资");
                                            break;
                                        case 2:
                                            pay.setPay_name("生活");
                                            break;
                                        case 3:
                                            pay.setPay_name("其他");
                                            break;
                                    }
                                    D_Pay.insert(pay);
                                }
                            }
                        } else if (cb_extends.isChecked()) {
                            // Later pages copy stock, pay and prices from this book into the new
                            // page only when the extend box is checked.
                            D_Stock.insertCopy(page_id, pageData.getBook_id());
                            D_Pay.insertCopy(page_id, pageData.getBook_id());
                            D_StockPrice.insertCopy(page_id, pageData.getBook_id());
                        }
                    } else {
                        String pageNumberStr = edt_pageNumber.getText().toString();
                        pageData.setId(page_id);
                        // With the number field empty only the base fields are updated, and the
                        // refresh flag is set when the remark name differs from the loaded one.
                        if (PublicTools.isNull(pageNumberStr)) {
                            isUpdateBookName = !PublicTools.equals(edt_remarkName.getText().toString(), lastPage.getRemarkName());
                            D_Page.updatePageBase(pageData);
                        } else {
                            // The typed number minus the current one, so current 5 and typed 8
                            // gives 3; a value that does not parse is caught below as a failed
                            // save.
                            int pageNumberInt = Integer.valueOf(pageNumberStr) - lastPage.getPage_number();
                            // A changed number or remark name shifts numbers through
                            // D_Page.updatePageNumber with the book id, updates the page, touches
                            // the work update log and sets the refresh flag; otherwise only the
                            // base fields are updated.
                            if ((edt_pageNumber.length() > 0 && pageNumberInt != 0) || !PublicTools.equals(edt_remarkName.getText().toString(), lastPage.getRemarkName())) {
                                D_Page.updatePageNumber(pageNumberInt, pageData.getBook_id());
                                D_Page.updatePageBase(pageData);
                                D_WorkUpdateLog.update(pageData.getBook_id());
                                isUpdateBookName = true;
                            } else {
                                D_Page.updatePageBase(pageData);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Database failures are logged and shown; the dialog stays open and the
                    // listener is not called.
                    e.printStackTrace();
                    Log.e("ssss", "addData: ", e);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogLoad.dismiss();
                            MyToast.showToast("保存失败,请重试", 0);
                        }
                    });
                    return;
                }

                // Reached only after a successful save: the page's operation log is copied under
                // the current page_id.
                HideSoftKeyBoardDialog();
                AppState.getOperationLog().copyPageLog(page_id);
                // The anonymous TimerTask needs an effectively final copy of the flag.
                boolean finalIsRefreshBook = isUpdateBookName;
                Timer timer = new Timer();
                // The listener runs 100 ms later on the UI thread, while the dialog itself is
                // dismissed straight away from the worker thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogLoad.dismiss(); //加载完成取消加载的dialog
                                onSelectListener.onSelect(true, book_id, page_id, finalIsRefreshBook);
                            }
                        });
                        timer.cancel();
                    }
                }, 100);
                alertDialog.dismiss();
            }
        });
    }

    /****************************************************************
     *                                                               *
     *                       辅助函数                                 *
     *                                                               *
     ***************************************************************/

    public void HideSoftKeyBoardDialog() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the window token from the remark adapter; any failure, such as a missing token,
            // is only logged.
            imm.hideSoftInputFromWindow(ad_remark.getWindowToken2(), 0);
        } catch (Exception e) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e);
        }
    }

    /**
     * 是否是第一个页面
     */
    private boolean isFirstPage() {
        // True when the loaded page number is 0 or below; false while nothing has loaded.
        if (lastPage != null && lastPage.getPage_number() <= 0) {
            return true;
        }
        return false;
    }

    private void setParentBook(boolean isOk, E_Book book) {
        // isOk is not read; a null book or a book with id 0 leaves the earlier choice in place,
        // and a valid one is shown by name in the black text color.
        if (book != null && book.getId() != 0) {
            selectedParentBook = book;
            if (baseDataSettingTv != null) {
                baseDataSettingTv.setText(book.getName());
                baseDataSettingTv.setTextColor(ContextCompat.getColor(context, R.color.colorBlack_tv));
            }
        }
    }

    /**
     * 基础数据入口，首页面创建时基础数据的选择
     */
    private void onBaseDataClick(View view) {
        // 选择账本
        selectPrePageData();
    }

    /**
     * 展示账本选择界面
     */
    private void selectPrePageData() {
        // The picker's result goes only to setParentBook(); nothing else is stored here.
        new MyDialogSelectBook(true, book_id).setOnSelectListener((isOk, book) -> {
            setParentBook(isOk, book);
        });
    }
}
