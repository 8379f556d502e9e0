/*
 * Hosts the writing pages of one book, or of the public book when bookId is 0, as F_Write
 * fragments in a ViewPager2 that ignores swipes. Page turns come from MyFlipOver callbacks and
 * TabView taps, and each goes through switchPager, which keeps pageIndex, the page counter, the
 * selected tab and the pager's current item in step. getPageList rebuilds the whole fragment list
 * from an asynchronous D_Page query, and getPage appends one page. Records picked on pages are
 * collected in map_bill and shown in a PopupBillOrder, then printed over Bluetooth or shared to
 * WeChat as an image, and uploaded or queued. A camera-permission check runs before a zxing QR
 * scan of a pay code, and global flags in AppState (needsReload, refreshPageId, billOrderShowing,
 * openedFromDebtor, reloadPageList) link this screen to the others.
 */
package com.dravovia.notepad.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_StockLabel;
import com.dravovia.notepad.fragment.write4.F_Write;
import com.dravovia.notepad.utils.FileHelper;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.imp.I_WriteMain2;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_StockPrice;
import com.dravovia.notepad.view.DialogBillPrintView;
import com.dravovia.notepad.view.DialogBillSetting;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyDialogPageSelect;
import com.dravovia.notepad.view.MyDialogPageSetting;
import com.dravovia.notepad.view.MyDialogSelectBook;
import com.dravovia.notepad.view.MyFlipOver;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.PopupBillOrder;
import com.dravovia.notepad.view.tab.TabView;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AccountRecord;
import unnamed.AppState;
import unnamed.BillUploadEntry;
import unnamed.BitmapUtils2;
import unnamed.BluetoothPrintHelper;
import unnamed.DebtorRecord;
import unnamed.PageLabelCache;
import unnamed.StockBill;
import unnamed.WriteFragmentAdapter;

/**
 * 记账
 */

public class A_WriteViewPager extends BaseActivityWrite implements I_WriteMain2 {
    private String TAG = "ssssA_WriteViewPager";
    //网络状态广播
    private BroadcastReceiver broadcast;
    //用于判断退去记账
    private Boolean isExit = false;
    //是否从公共账本进入
    private boolean isFromPublic = false;
    /**
     * A value of 0 selects the public book: setInitView derives isInPublic from it, and createPage
     * asks the user to pick a book instead of opening page settings directly.
     */
    private long bookId;//关联账本的id
    private String bookName;//关联账本的名称
    /**
     * The adapter holds this same list, so after each change the adapter must be notified or
     * switchPager must be called, or the pager shows stale pages.
     */
    private List<F_Write> fragments;
    /**
     * Index into fragments for the page on screen; getFragment returns null when it is -1 or past
     * the end, and dispatchTouchEvent resets a negative value to 0.
     */
    private int pageIndex;//当前切换的页面
    /**
     * 1 for the public book and 0 for a single book; passed to the page query, to flipOver and to
     * the page-setting dialog, and it decides which icons and tabs are shown.
     */
    private int isInPublic;
    /**
     * True when the "single_line" extra is 1; it picks the single-line empty background and is
     * stamped on the placeholder page of an empty book.
     */
    private boolean singleLine = false;

    @BindView(R.id.content_layout)
    public LinearLayoutCompat contentLayout;
    @BindView(R.id.a_write_main_ll_noNetWork)
    public LinearLayout ll_noNetWork;
    @BindView(R.id.a_write_main_viewpager_MyFlipOver)
    public MyFlipOver flipOver;
    @BindView(R.id.a_write_main_viewpager)
    public ViewPager2 viewPager2;
    /**
     * Built over the fragments list itself, not over a copy, so it sees every add, remove and
     * clear made here.
     */
    private WriteFragmentAdapter ad_viewPager;
    @BindView(R.id.tab_view)
    public TabView tabView;
    @BindView(R.id.tab_view_container)
    public RelativeLayout tabViewContainer;//页签容器
    @BindView(R.id.a_write_main_img_next_step)
    public ImageView img_nextStep;//下一步切换图标
    @BindView(R.id.a_write_main_img_removePublicPage)
    public ImageView img_removePublicPage;//把该页面从公共账本中移除
    @BindView(R.id.a_write_main_tv_pageNumber)
    public TextView tv_pageNumber;//显示页码

    /**
     * Request code for the camera intent; onActivityResult first hands each result to
     * IntentIntegrator and passes only the results it rejects to super.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * This view and the two text/image fields below are supplied by startBarcodeScan
     * (payCodeImageView also by dispatchTakePictureIntent) and stay null until then, which is why
     * onActivityResult checks each one before filling it.
     */
    private ImageView payCodeImageView;
    private ImageView payCodeBigImageView;
    private TextView codeInfoTextView;
    /**
     * Set by createImageFile or by the scanner's saved barcode image; setPic decodes from whatever
     * path is here.
     */
    private String currentPhotoPath;
    private TextView scanTip;
    private PopupBillOrder billOrder;
    /**
     * Only the first bill handed to billOrder; after each account print billOrder gets a new
     * StockBill, so this field then no longer refers to the popup's bill.
     */
    private StockBill theBill;
    /**
     * Records selected for the bill, keyed by Long; LinkedHashMap keeps them in the order they
     * were added. It is emptied when the popup is dismissed and after printing.
     */
    private LinkedHashMap<Long, AccountRecord> map_bill;
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;  //目标应用位于微信:聊天界面;
    /**
     * Loading dialog with a 20000 ms limit (20 * 1000); loadRecycler dismisses it if it is
     * showing.
     */
    private MyDialogLoad dialogLoad;


    // 这个方法用于生成不同类型事务的唯一标识。在这个方法中，type 用于区分事务的类型，然后基于当前时间生成一个唯一的标识符。
    private String buildTransaction(final String type) {
        // A null type gives just the milliseconds; "img" at 1234567 ms gives "img1234567".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that setInitView's getIntent() reads the new extras;
        // without it the bundle from the first launch would be read again.
        setIntent(intent);
        Log.d("dddd", "进入记账 onNewIntent");
        // Rebuilds the screen from the new extras, including a new fragment list, adapter and
        // listeners.
        setInitView();
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_write_view_pager;
    }

    @Override
    public void setInitView() {
        // Cleared first because setInitView also runs from onNewIntent, which would otherwise add
        // CAMERA to the list once more each time.
        allPermissionList.clear();
        allPermissionList.add(Manifest.permission.CAMERA);
        Logs.d("进入记账");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the extra is true, isExit starts as true, so the first back press in
            // exitBy2Click takes the finish branch and leaves at once.
            isExit = bundle.getBoolean("close_double_back_finish", false);
        }
        if (bundle != null && bundle.containsKey("book_id"))
            bookId = bundle.getLong("book_id");
        if (bundle != null && bundle.containsKey("single_line")) {
            singleLine = bundle.getInt("single_line") == 1;
        }
        // The public book is exactly the case bookId == 0.
        if (bookId == 0) {
            isInPublic = 1;
        } else {
            isInPublic = 0;
        }
        if (bundle != null && bundle.containsKey("book_name"))
            bookName = bundle.getString("book_name");
        //页面id
        long pageId = 0;
        if (bundle != null && bundle.containsKey("page_id"))
            pageId = bundle.getLong("page_id");
        Logs.d("dddd:" + pageId + " bookId:" + bookId + "isInpublic=" + isInPublic);
        //设置dialogLoad
        dialogLoad = new MyDialogLoad("正在加载!", 20 * 1000);


        // Must run after isInPublic and singleLine are set, since initFlipOVer reads both to
        // configure flipOver and its background.
        initFlipOVer();
        fragments = new ArrayList<>();
        // Swipes are off; pages change only through the flipOver listener and tab taps, both of
        // which call switchPager.
        viewPager2.setUserInputEnabled(false);
        //设置viewpager默认加载的页面数
        int pagePreloadNumber = AppState.getUserData().getPagePreloadNumber();
        Logs.d("bbbb设置预加载数据:" + pagePreloadNumber);
        // The preload count is at least 3: a stored value of 1 gives 3, while 5 stays 5.
        viewPager2.setOffscreenPageLimit(pagePreloadNumber <= 3 ? 3 : pagePreloadNumber);

        ad_viewPager = new WriteFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager2.setAdapter(ad_viewPager);
        // With saving off, ViewPager2 does not restore its saved state; the pages are rebuilt from
        // the database by getPageList instead.
        viewPager2.setSaveEnabled(false);

        // A pageId of 0 makes getPageList open on the last page unless pageIndex already holds
        // another value.
        getPageList(false, pageId);
        // The tab strip, the next-step icon and the remove-from-public icon are shown only in the
        // public book.
        if (isInPublic == 1) {
            tabViewContainer.setVisibility(View.VISIBLE);
            img_removePublicPage.setVisibility(View.VISIBLE);
            img_nextStep.setVisibility(View.VISIBLE);
        } else {
            img_removePublicPage.setVisibility(View.GONE);
            tabViewContainer.setVisibility(View.GONE);
            img_nextStep.setVisibility(View.GONE);
        }


        theBill = new StockBill();
        map_bill = new LinkedHashMap<>();
        billOrder = new PopupBillOrder(this);
        billOrder.setBill(theBill);
        billOrder.setOnSelectListener(new PopupBillOrder.OnSelectListener() {
            @Override
            public void onDismiss() {
                // Leaving the bill clears the global flag, the selected records and the print
                // selection on every fragment, so the next bill starts empty.
                Logs.d("sssse退出制单");
                AppState.billOrderShowing = false;
                map_bill.clear();
                for (F_Write fragment : fragments) {
                    fragment.clearPrintSelection();
                }

            }

            @Override
            public void onPrinter(StockBill bill) {
                // Only one print dialog at a time: a tap while one is showing is ignored.
                if (billPrintView != null) {
                    if (billPrintView.isShowing()) {
                        return;
                    }
                }
                billPrintView = new DialogBillPrintView(bill);
                billPrintView.setOnSelectListener(new DialogBillPrintView.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isDo, StockBill bill, Bitmap bitmap) {
                        // isDo is the user's confirmation; without it nothing is sent, but the
                        // helper's enabled flag is still reset below.
                        if (isDo) {
                            // A print already in progress blocks a second one, and the user is
                            // told so.
                            if(BluetoothPrintHelper.isPrinting()){
                                Logs.d(TAG, "onPrinter: 正在打印");
                                MyToast.showToast("正在打印");
                                return;
                            }

                            // When the helper's enabled flag is set, the bill image goes to WeChat
                            // instead of the printer, and the flag is reset afterwards.
                            if (BluetoothPrintHelper.isEnabled()) {
                                shareWeixin(bitmap);
                                BluetoothPrintHelper.setEnabled(false);
                            } else {
                                BluetoothPrintHelper.printAccount(getApplicationContext(), bitmap, bill);
                            }
                        }
                        //打印完要初始化
                        BluetoothPrintHelper.setEnabled(false);
                    }
                });
            }
        });
        // Set again on each setInitView, so the callback always refers to this activity's current
        // billOrder and map_bill.
        BluetoothPrintHelper.setPrintCallback(new BluetoothPrintHelper.PrintCallback() {
            @Override
            public void onPrintAccount(StockBill bill) {
                Logs.d(TAG, "onSelect: 打印");
                // After an account bill prints, the popup, the global flag, the selection map and
                // the current page's selection are reset before the upload.
                billOrder.clear();
                AppState.billOrderShowing = false;
                map_bill.clear();
                getFragment().clearPrintSelection();
                //上传数据到服务器
                if (NetWorkUtils.isNetworkConnected(getApplication())) {
                    uploadBill(bill);
                    map_bill.clear();
                } else {
                    AppState.getUserData().getNoUploadBills().add(bill);
                    map_bill.clear();
                }
                // The printed bill is kept (upload, queue); the next one is a new bill with its own number.
                billOrder.setBill(new StockBill());
                billOrder.dismiss();
                MyToast.showToast("打印完成");
            }

            @Override
            public void onPrintDebt(DebtorRecord debtorRecord) {
                Logs.d("欠款打印完成");
                // Debtor records are not queued: the static uploadBill only shows a toast when the
                // code is not 200.
                uploadBill(debtorRecord);
            }
        });
        //设置广播
        IntentFilter intentFilter = new IntentFilter();
        // A custom action; this receiver reacts to broadcasts with this action only.
        intentFilter.addAction("NET_WORK");
        // setInitView can run again through onNewIntent, so the old receiver is removed before a
        // new one is registered, which keeps exactly one active.
        if (broadcast != null)
            unregisterReceiver(broadcast);
        broadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logs.d("收到网络广播:" + AppState.networkConnect);
                // The broadcast carries no data. Visibility follows the global AppState.networkConnect
                // flag, the same check onResume makes.
                if (AppState.networkConnect) {
                    ll_noNetWork.setVisibility(View.GONE);
                } else {
                    ll_noNetWork.setVisibility(View.VISIBLE);
                }
            }
        };
        // Registered here and removed in onDestroy and before any re-registration above.
        registerReceiver(broadcast, intentFilter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page changes can arrive before the asynchronous page query has filled fragments,
                // so a position without a fragment is ignored.
                if (fragments.isEmpty() || fragments.size() <= position) {
                    return;
                }
                if (fragments.size() > position) {
                    // The labels of the page that becomes current are loaded into PageLabelCache.
                    E_PageData pageData = fragments.get(position).getPageData();
                    long bookId = pageData.getBook_id();
                    long pageId = pageData.getId();
                    updateLabels(bookId, pageId);
                }
                // A missing neighbour counts as two-column, and flipOver receives the negated
                // flags; at position 0 with a single-column next page the call is
                // preAndNextColumn(false, true).
                boolean isShowColumnPre = true;
                if (position - 1 >= 0) {
                    isShowColumnPre = fragments.get(position - 1).getPageData().isShowTwoColumn();
                }
                boolean isShowColumnNext = true;
                if (fragments.size() > position + 1) {
                    isShowColumnNext = fragments.get(position + 1).getPageData().isShowTwoColumn();
                }
                flipOver.preAndNextColumn(!isShowColumnPre, !isShowColumnNext);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        tabView.setItemClickListener(new TabView.OnItemClickListener() {
            @Override
            public void addNewPage() {
                createPage();
            }

            @Override
            public void onItemClick(int index) {
                // Taps on indexes outside the fragment list are ignored.
                if (index >= 0 && index < fragments.size()) {
                    pageIndex = index;
                    switchPager(pageIndex);
                }
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; the list that onPermissions asks for holds
        // CAMERA alone after setInitView.
        if (requestCode == PERMISSION_STATE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startBarcodeScan();
            }
        }
    }

    @Override
    public void deletePage(long pageId) {
        // The tab goes and pageIndex steps back before a full reload. From pageIndex 3 the reload
        // shows index 2; from pageIndex 1 it becomes 0, and since pageId is 0 getPageList then
        // jumps to the last page.
        tabView.removePageData(pageIndex);
        pageIndex--;
        AppState.needsReload = true;
        getPageList(true, 0);
        MyToast.showToast("删除成功");

    }

    /**
     * Asks only for the permissions in allPermissionList that are not yet granted, and starts the
     * scan directly when none are missing; a granted request continues in
     * onRequestPermissionsResult.
     */
    public void onPermissions() {
        //判断sdk版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //尚未授权，则申请权限
            if (noAgreePermission == null) {
                noAgreePermission = new ArrayList<>();
            }
            noAgreePermission.clear();
            for (int i = 0; i < allPermissionList.size(); i++) {
                int flag = ContextCompat.checkSelfPermission(this, allPermissionList.get(i));
                if (flag != PackageManager.PERMISSION_GRANTED) {
                    noAgreePermission.add(allPermissionList.get(i));
                }
            }
            if (!noAgreePermission.isEmpty()) {
                // toArray fills and returns this array, because its size matches the list.
                String[] str = new String[noAgreePermission.size()];
                for (int i = 0; i < noAgreePermission.size(); i++) {
                    str[i] = noAgreePermission.get(i);
                }
                ActivityCompat.requestPermissions(this, noAgreePermission.toArray(str), PERMISSION_STATE);
            } else {
                startBarcodeScan();
            }
        }
    }

    private List<String> noAgreePermission;
    private List<String> allPermissionList = new ArrayList<>();
    /**
     * Request code that ties the camera permission request to onRequestPermissionsResult.
     */
    private final int PERMISSION_STATE = 2000;//相机

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the only page reports a touch lock, every touch is swallowed here and no view
        // receives it.
        if (fragments.size() == 1 && fragments.get(0).isTouchLocked()) {
            return true;
        }
        // Touches pass through normally while pages are not loaded or pageIndex is beyond the
        // list.
        if (fragments.isEmpty() || fragments.size() <= pageIndex) {
            return super.dispatchTouchEvent(ev);
        }
        if (pageIndex < 0) {
            pageIndex = 0;
        }
        // The current page sees each touch first; when it consumes one, the activity's views do
        // not get it.
        if (fragments.get(pageIndex).handleTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    //切换页面
    public void switchPager(int index) {
        // The index is clamped into range: 5 with 3 pages becomes 2, and the counter then reads
        // "3/3页".
        if (index < 0) {
            index = 0;
        }
        if (index >= fragments.size()) {
            index = fragments.size() - 1;
        }
        Logs.d("onResume: ssssanr切换页:" + index + " 总页数:" + fragments.size() + " 当前页id: " + fragments.get(index).getPageData().getId());
        tv_pageNumber.setText((index + 1) + "/" + fragments.size() + "页");
        // false jumps straight to the page without a scroll animation.
        viewPager2.setCurrentItem(index, false);
        tabView.setSelectedIndex(index);
        pageIndex = index;
    }

    /**
     * 获取当前页
     */
    private F_Write getFragment() {
        // Returns null for -1 or for an index at or beyond the list size, so callers that may run
        // without pages check for null.
        if (fragments.size() > pageIndex && pageIndex != -1) {
            return fragments.get(pageIndex);
        }
        return null;
    }


    /**
     * 初始化翻页监听
     */
    private void initFlipOVer() {
        // The background image is set only for a single book, chosen by singleLine.
        flipOver.setInPublic(isInPublic == 1);
        if (isInPublic != 1) {
            int drawable = R.mipmap.bg_empty;
            if (singleLine) {
                drawable = R.mipmap.bg_single_empty;
            }
            flipOver.setBackground(drawable);
        }
        flipOver.setBgView(contentLayout, new MyFlipOver.OnPageListener() {
            @Override
            public void OnNextPage() {
                // Turning forward from the last page starts page creation instead; the dialogs
                // later call flipOver.clearNewPage with 0 or 1 depending on the outcome.
                if (pageIndex + 1 >= fragments.size()) {
                    if (fragments.size() - pageIndex - 1 > 0) {
                        return;
                    }
                    flipOver.noClear();
                    createPage();
                    return;
                } else {
                    pageIndex++;
                    Logs.d("ssss下翻:" + pageIndex);
                    switchPager(pageIndex);
                }

            }

            @Override
            public void OnPreviousPage() {
                // At the first page a toast is shown and flipOver.clear is called instead of
                // moving.
                if (pageIndex > 0) {
                    if (pageIndex - 1 < fragments.size()) {
                        pageIndex--;
                        Logs.d("ssss上翻:" + pageIndex);
                        switchPager(pageIndex);
                    } else {
                        pageIndex--;
                    }
                } else {
                    MyToast.showToast("已经到顶了", 0);
                    flipOver.clear();
                }

            }
        });
    }


    @OnClick(R.id.a_write_main_img_removePublicPage)
    public void onClickRemovePublicPage() {
        // Repeated taps in quick succession are ignored.
        if (PublicTools.isDoubleClick()) {
            return;
        }
        MyDialogHint myDialogHint = new MyDialogHint("页面操作", "确定将该页移除公共账本");
        myDialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
            @Override
            public void onSelect(boolean isDo) {
                if (!isDo) {
                    return;
                }
                try {
                    // Flag 0 detaches the page from the public book; onInsertPage passes 1 to
                    // attach one.
                    D_Page.updateRemovePublicBook(getFragment().getPageData().getId(), 0);

                    AppState.needsReload = true;
                    //如果只有一页
                    if (fragments.size() <= 1) {
                        fragments.remove(pageIndex);
                        tabView.removePageData(pageIndex);
                        getPageList(true, 0);
                        //多页中删除 回到第一页
                    } else if (pageIndex == 0) {
                        fragments.remove(pageIndex);
                        tabView.removePageData(pageIndex);
                        tabView.setForceSelectedIndex(pageIndex);
                        // Index 0 stays valid, so the adapter is refreshed and the tab and counter
                        // are updated in place; with 4 pages the counter becomes "1/3页".
                        ad_viewPager.notifyDataSetChanged();
                        tv_pageNumber.setText((pageIndex + 1) + "/" + fragments.size() + "页");
                        //多页中删除 切到上一页
                    } else {
                        fragments.remove(pageIndex);
                        tabView.removePageData(pageIndex);
                        pageIndex--;
                        switchPager(pageIndex);
                    }
                    MyToast.showToast("移除成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    Logs.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * 下一步切换 以单页账本编写
     */
    @OnClick(R.id.a_write_main_img_next_step)
    public void onClickNextStep() {
        // Opens the current page's own book in a new launch of this activity.
        toSubBook();
        Log.d("dddd", "to public");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered with the application's activity manager here and removed in onDestroy.
        super.onCreate(savedInstanceState);
        ((MyApplication) getApplication()).getActivityManager().addActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every reload sets needsReload back to true first, as refreshPage, deletePage and the page
        // dialogs do.
        AppState.needsReload = false;
    }

    /**
     * Side length in pixels of the square thumbnail that shareWeixin attaches.
     */
    private final static int THUMB_SIZE = 150;

    @Override
    public void onResume() {
        super.onResume();
        Logs.d("ssssAppConfig.networkConnect:" + AppState.networkConnect);
        // Same banner rule as the network broadcast receiver.
        if (AppState.networkConnect) {
            ll_noNetWork.setVisibility(View.GONE);
        } else {
            ll_noNetWork.setVisibility(View.VISIBLE);
        }
        //有待刷新的页面时刷新到该页
        if (AppState.refreshPageId != 0) {
            // Another screen sets refreshPageId; it is cleared after use so the reload happens
            // once.
            refreshPage(AppState.refreshPageId);
            AppState.refreshPageId = 0;
        }
    }


    /**
     * 刷新页面
     *
     * @param pageId
     */
    @Override
    public void refreshPage(long pageId) {
        // needsReload is set before the reload, and getPageList then opens on pageId when it is
        // found in the list.
        AppState.needsReload = true;
        getPageList(true, pageId);
    }

    /**
     * Decodes the file at path into payCodeImageView; the stream is closed in finally, and a
     * missing file leaves the view as it was.
     */
    private void showBarcodeImage(String path) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(path));
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            payCodeImageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in setInitView.
        if (broadcast != null)
            unregisterReceiver(broadcast);
        // Resets the global prompt timer when this screen is destroyed.
        AppState.updatePromptTime = 0L;
        ((MyApplication) getApplication()).getActivityManager().removeActivity(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        // The bill popup is dismissed whenever the activity stops.
        closePrint();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // zxing returns null here when the request code is not the scanner's, which sends the
        // camera and other results to the else branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // A null content means the scan produced no code; the caller is told false.
            if (result.getContents() == null) {
                Toast.makeText(this, "取消扫描", Toast.LENGTH_LONG).show();
                if (onScanListener != null) {
                    onScanListener.onReturn(false);
                }
            } else {
                if (codeInfoTextView != null) {
                    codeInfoTextView.setText(result.getContents());
                }
                // The scanned text is saved in the bill settings as the pay code content.
                AppState.getUserData().getBillSetting().setPayCodeContent(result.getContents());

                Log.d("dddd", "code=" + result.getContents());

                try {
                    // A QR image is generated from the scanned text and saved as paycode.png; the
                    // stored path is built as getFilesDir()/paycode.png, the same name handed to
                    // saveBitmapToFile.
                    Bitmap bitmap = BluetoothPrintHelper.createQrCode(result.getContents());
                    FileHelper.saveBitmapToFile(this, bitmap, "paycode.png");
                    File file = new File(getFilesDir(), "paycode.png");
                    String QrCodePath = file.getPath();
                    Log.d("file", "path=" + QrCodePath);
                    AppState.getUserData().getBillSetting().setPayCodeImagePath(QrCodePath);
                    if (payCodeBigImageView != null) {

                        payCodeBigImageView.setImageBitmap(bitmap);
                    }
                    //重置状态
                    AppState.getUserData().getBillSetting().setIsBindPayCode(0);
                    // A new code clears both the bound and the confirmed flags, so it has to be
                    // bound and confirmed again.
                    AppState.getUserData().getBillSetting().setIsPayCodeConfirmed(0);
                } catch (WriterException e) {
                    throw new RuntimeException(e);
                }


                // The scanner saves a photo of the code because setBarcodeImageEnabled(true) was
                // set; when that path is present it becomes currentPhotoPath.
                if (result.getBarcodeImagePath() != null) {
                    currentPhotoPath = result.getBarcodeImagePath();
                    try {
                        if (payCodeImageView != null) {
                            // Errors from decoding the photo are ignored, so the path is stored
                            // even if no preview appears.
                            setPic(payCodeImageView);
                        }
                    } catch (Exception ignored) {
                    }
                    AppState.getUserData().getBillSetting().setPayCodeImageOringinPath(currentPhotoPath);
                }
                if (onScanListener != null) {
                    onScanListener.onReturn(true);
                }
            }
        } else {
            // Results other than the scanner's still reach super, and any waiting listener is told
            // false.
            super.onActivityResult(requestCode, resultCode, data);
            if (onScanListener != null) {
                onScanListener.onReturn(false);
            }
        }
    }

    /**
     * Decodes currentPhotoPath scaled to the view. A 1200×800 photo in a 300×400 view gives
     * min(1200/300, 800/400) = min(4, 2) = 2, so it is decoded at 600×400.
     */
    private void setPic(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Get the dimensions of the View
        int targetW = imageView.getWidth();
        int targetH = imageView.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // First pass reads only the width and height, without allocating pixels.
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(currentPhotoPath, bmOptions);

        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath, bmOptions);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Makes a unique temporary file such as JPEG_<yyyyMMdd_HHmmss>_<random>.jpg in the app's
     * external pictures folder and records its path in currentPhotoPath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save the file path
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Starts the camera only when some app can handle the intent and the target file was created;
     * the photo is written through a FileProvider URI, whose authority has to match the provider
     * declared for the app.
     */
    public void dispatchTakePictureIntent(ImageView payCodeImageView) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.dravovia.notepad.fileProvider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);

            }
        }
        // The view is stored even when no camera intent was started.
        this.payCodeImageView = payCodeImageView;
    }

    /**
     * Stores the target views and starts the scan without a permission check, unlike
     * startBarcodeScan(listener), which goes through onPermissions first.
     */
    public void startBarcodeScan(ImageView payCodeImageView, ImageView payCodeBigImageView, TextView codeInfoTextView, TextView scanTip) {
        this.payCodeImageView = payCodeImageView;
        this.payCodeBigImageView = payCodeBigImageView;
        this.codeInfoTextView = codeInfoTextView;
        this.scanTip = scanTip;

        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setCaptureActivity(A_CaptureActivity.class);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);//扫码类型// QR是二维码
        intentIntegrator.setPrompt("请对准二维码");  //设置底部提示文字
        intentIntegrator.setCameraId(0);  //前置或者后置摄像头
        intentIntegrator.setOrientationLocked(false);//设置扫描方向
        intentIntegrator.setBeepEnabled(true);//扫描成功的「哔哔」声
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.setTimeout(5000);//超过5000毫秒后未扫描到，放弃扫描
        intentIntegrator.initiateScan();
    }


    @Override
    public void addPrint(Map<Long, AccountRecord> map, int num) {
        map_bill.putAll(map);
        if (!billOrder.isShowing()) {
            String unit = "";
            // The loop only reads the first entry and then breaks.
            for (Long pageId : map.keySet()) {
                AccountRecord record = map.get(pageId);
                unit = record.getUnit();
                break;
            }
            billOrder.show(viewPager2, unit);
            AppState.billOrderShowing = true;
        }
        printNumber += num;
        Log.d(TAG, "addPrint: " + printNumber + " : " + num);
        billOrder.setData(map_bill, num);
    }

    private int printNumber;

    @Override
    public void removePrint(List<Long> keys, int number) {
        for (Long key : keys) {
            map_bill.remove(key);
        }
        printNumber += number;
        Log.d(TAG, "removePrint: " + printNumber + " : " + number);
        billOrder.setData(map_bill, number);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From a book opened out of the public book, back returns to the public book. Opened
            // from a debtor row it goes once to the debtor page, and toDelt clears openedFromDebtor.
            if (isFromPublic) {
                toPublicBook();
            } else if (AppState.openedFromDebtor) {
                isExit = false;
                toDelt();
            } else
                exitBy2Click(); //调用双击退出函数
        }

        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The current page may consume the back press first, for example to close something of its
        // own.
        if (getFragment() != null) {
            if (getFragment().handleBackPressed()) {
                return;
            }
        }
        // First press arms the exit and shows a toast; a second press within 2000 ms finishes. The
        // reset runs on the Timer's own thread, not on the UI thread.
        if (!isExit) {
            isExit = true; // 准备退出
            MyToast.showToast("再按一次退出记账页", 1);
            //利用定时器延迟更改状态
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后取消退出状态
        } else {
            Logs.e("退出记账");
            // Leaving the writing screen marks the account check as expired before finishing.
            AppState.getAccountChecked().setExpired();
            finish();//返回
        }
    }


    /**
     * 到短期账本
     */
    private void toSubBook() {
        // Takes the book id, name and line mode from the current page and starts this activity
        // with close_double_back_finish true. This instance then records isFromPublic, which
        // onKeyDown uses to route back to toPublicBook.
        bookId = getFragment().getPageData().getBook_id();
        bookName = getFragment().getPageData().getBook_name();
        singleLine = getFragment().getPageData().getSingleLine() == 1;
        Intent intent = new Intent(this, A_WriteViewPager.class);
        intent.putExtra("close_double_back_finish", true);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_name", bookName);
        intent.putExtra("single_line", singleLine ? 1 : 0);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
        isInPublic = 0;
        isFromPublic = true;
    }

    /**
     * 到公共账本
     */
    private void toPublicBook() {
        // Starts this activity for the public book (bookId 0, no single-line mode) and resets this
        // instance's flags to match.
        bookId = 0;
        bookName = "公共账本";
        singleLine = false;
        Intent intent = new Intent(this, A_WriteViewPager.class);
        intent.putExtra("close_double_back_finish", false);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_name", bookName);
        intent.putExtra("single_line", singleLine ? 1 : 0);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
        isInPublic = 1;
        isFromPublic = false;
    }


    /**
     * 返回键去欠款页
     */
    private void toDelt() {
        // Cleared before navigating, so the back press that follows takes the normal path.
        AppState.openedFromDebtor = false;
        Intent intent = new Intent(this, A_Debtor.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    @Override
    public boolean isExit() {
        return isExit;
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish uses the closing animation pair.
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    /**
     * 刷新页面数据
     */
    @Override
    public void setRefreshData() {
        Logs.d("activity消息");
        // A reloadPageList of 1 forces a full reload and is then reset to 0; otherwise only the
        // current page refreshes its data.
        if (AppState.reloadPageList == 1) {
            getPageList(true, 0);
            AppState.reloadPageList = 0;
        } else {
            fragments.get(pageIndex).refreshData();
        }
    }


    @Override
    public void newPage() {
        createPage();
    }

    private void createPage() {
        // Dialogs are built on the UI thread whichever thread calls this.
        runOnUiThread(() -> {
            // A known book goes straight to page settings; the public book first asks which book
            // the page belongs to.
            if (bookId != 0) {
                newPageSetting(bookId);
            } else {
                MyDialogSelectBook dialogSelectBook = new MyDialogSelectBook();
                dialogSelectBook.setOnSelectListener(new MyDialogSelectBook.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isNew, E_Book e_book) {
                        // No book, or a book with id 0, shows a toast and resets flipOver with
                        // clearNewPage(1).
                        if (e_book != null && e_book.getId() != 0) {
                            if (isNew) {
                                MyDialogPageSelect dialogPageSelect = new MyDialogPageSelect(e_book.getId());
                                dialogPageSelect.setOnSelectListener(new MyDialogPageSelect.OnSelectListener() {
                                    @Override
                                    public void onCancel() {
                                        // With no current page nothing is reset; a placeholder
                                        // page (id 0) resets with 0 and a stored page with 1.
                                        if (getFragment() == null) {
                                            //空新建
                                            return;
                                        }
                                        if (getFragment().getPageData().getId() == 0) {
                                            flipOver.clearNewPage(0);
                                        } else {
                                            flipOver.clearNewPage(1);
                                        }
                                    }

                                    @Override
                                    public void onNewPage(long bookId) {
                                        newPageSetting(bookId);
                                    }

                                    @Override
                                    public void onInsertPage(long pageId) {
                                        try {
                                            // Attaches the chosen existing page to the public
                                            // book, then loads it and appends it as the current
                                            // page.
                                            D_Page.updateRemovePublicBook(pageId, 1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logs.e(TAG, e.toString());
                                        }
                                        AppState.needsReload = true;
                                        getPage(pageId);
                                        flipOver.clearNewPage(0);
                                    }
                                });
                            }
                        } else {
                            MyToast.showToast("未选择账本", 0);
                            flipOver.clearNewPage(1);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void loadRecycler() {
        // Dismisses the loading dialog only when it exists and is showing.
        if (dialogLoad != null)
            if (dialogLoad.isShowing()) {
                dialogLoad.dismiss();
            }
    }

    /**
     * Loads a page without the new-page flipOver reset.
     */
    private void getPage(long pageId) {
        getPage(pageId, false);
    }

    private void getPage(long pageId, boolean newPage) {
        // Asynchronous: the page is appended only when the query emits it.
        D_Page.selectPage(MyApplication.getDb(), pageId, new BaseObserver<E_PageData>() {
            @Override
            public void onNext(@NonNull E_PageData page) {
                super.onNext(page);
                //如果只有一页空页面则删除
                if (fragments.size() == 1 && fragments.get(0).getPageData().getId() == 0) {
                    fragments.remove(0);
                    ad_viewPager.notifyDataSetChanged();
                }
                if (newPage) {
                    flipOver.clearNewPage(0);
                }

                F_Write fragment = new F_Write();
                fragment.setFlipOver(flipOver);
                // Pages shown in the public book are marked as such before the fragment gets them.
                if (isInPublic == 1) {
                    page.setShowInPublic(1);
                }
                fragment.setPageData(page, A_WriteViewPager.this);
                fragments.add(fragment);
                tabView.addPageData(page);
                // The appended page becomes current: with 3 pages it gets index 3 and the counter
                // reads "4/4页".
                pageIndex = fragments.size() - 1;

                switchPager(pageIndex);
            }
        });
    }

    public DialogBillSetting.OnScanListener onScanListener;
    private IWXAPI api;

    /**
     * Entry point for the bill-setting dialog: the listener is kept for onActivityResult, then
     * permissions are checked before scanning.
     */
    public void startBarcodeScan(DialogBillSetting.OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
        onPermissions();
    }

    /**
     * Same scanner settings as the public overload, but the previously stored target views are
     * left unchanged.
     */
    private void startBarcodeScan() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setCaptureActivity(A_CaptureActivity.class);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);//扫码类型// QR是二维码
        intentIntegrator.setPrompt("请对准二维码");  //设置底部提示文字
        intentIntegrator.setCameraId(0);  //前置或者后置摄像头
        intentIntegrator.setOrientationLocked(false);//设置扫描方向
        intentIntegrator.setBeepEnabled(true);//扫描成功的「哔哔」声
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.setTimeout(5000);//超过5000毫秒后未扫描到，放弃扫描
        intentIntegrator.initiateScan();
    }

    /**
     * 获取页面中的datalist
     */
    private void getPageList(boolean isInsert, long pageId) {
        // 清空当前适配器的数据并通知适配器数据已更改
        ad_viewPager.notifyItemRangeRemoved(0, fragments.size());
        // The adapter was told the old count before the clear; clearing first would report 0
        // removed items.
        fragments.clear();
        // Asynchronous query by public flag, AppState.bookPattern and bookId; fragments stays
        // empty until onNext, which the guards in onPageSelected and dispatchTouchEvent allow for.
        D_Page.selectPage2(MyApplication.getDb(), isInPublic, AppState.bookPattern, bookId, new BaseObserver<List<E_PageData>>() {
            @Override
            public void onNext(@NonNull List<E_PageData> pageDataList) {
                super.onNext(pageDataList);


                for (int i = 0; i < pageDataList.size(); i++) {
                    E_PageData page = pageDataList.get(i);
                    // Each page records its position in the list.
                    page.setIndex(i);
                    if (isInPublic == 1) {
                        page.setShowInPublic(1);
                    }
                    F_Write fragment = new F_Write();
                    fragment.setFlipOver(flipOver);
                    fragment.setPageData(page, A_WriteViewPager.this);


                    fragments.add(fragment);
                    //获取pageId对应page在列表中的下标
                    if (pageId != 0) {//如果pageId不为0，则找该页的索引
                        // When no page matches pageId, pageIndex keeps its previous value.
                        if (page.getId() == pageId) {
                            pageIndex = i;
                        }
                    }
                    //添加页面到刷新列表
                    AppState.getPageRefreshs().addPage(page.getId());
                }
                //如果当前列表数为0
                if (fragments.size() == 0) {
                    //添加一页空页面
                    F_Write fragment = new F_Write();
                    // Placeholder page carrying the book's id, name and line mode, so an empty
                    // book still shows a page; it does not reach the tab strip, which gets the
                    // empty query list.
                    fragment.setFlipOver(flipOver);
                    E_PageData page = new E_PageData();
                    page.setBook_id(bookId);
                    page.setBook_name(bookName);
                    page.setSingleLine(singleLine ? 1 : 0);
                    if (isInPublic == 1) {
                        page.setShowInPublic(1);
                    }
                    fragment.setPageData(page, A_WriteViewPager.this);
                    fragments.add(fragment);
                }
                // With no requested page and index 0, the last page opens: 5 pages give pageIndex
                // 4.
                if (pageIndex == 0 && pageId == 0) {
                    pageIndex = fragments.size() - 1;
                }
                //如果刷新到0，则不执行动画，直接显示第一页
                if (pageIndex == 0) {
                    // For index 0 there is no switchPager call, only an adapter refresh and the
                    // counter "1/N页".
                    ad_viewPager.notifyDataSetChanged();
                    tv_pageNumber.setText((pageIndex + 1) + "/" + fragments.size() + "页");
                } else {
                    // switchPager runs now and again 30 ms later on the UI thread with whatever
                    // pageIndex is by then.
                    switchPager(pageIndex);

                    //通知适配器，数据已更改
                    if (isInsert || fragments.size() == 1) {
                        ad_viewPager.notifyDataSetChanged();
                    }
                    //设置一个定时器
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switchPager(pageIndex);
                                }
                            });
                        }
                    }, 30);
                }
                // Tabs are built from the query list, with pageIndex as the selected tab.
                tabView.initPageData(pageDataList, pageIndex);

            }
        });
    }

    private DialogBillPrintView billPrintView;

    /**
     * Sends the bill image to a WeChat chat. The image object and the thumbnail are made before
     * the source bitmap is recycled, so the caller's bitmap can't be used after this call.
     */
    private void shareWeixin(Bitmap bitmap) {

        //初始化 WXAPIAPP_ID是绑定应用的ID
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //初始化一个WXImageObject对象，填写图片
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        //用WXImageObject对象初始化一个WXImageMessage
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        //压缩图片设置到缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        //这里会把原bitmap回收
        bitmap.recycle();

        wxMediaMessage.thumbData = BitmapUtils2.toPngBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A transaction id such as "img" followed by the current milliseconds.
        req.transaction = buildTransaction("img");
        req.message = wxMediaMessage;
        req.scene = mTargetScene;  //目标应用位于微信:聊天界面;
        api.sendReq(req);

    }

    /**
     * 更新页面标签
     *
     * @param bookId
     * @param pageId
     */
    private void updateLabels(long bookId, long pageId) {
        // Asynchronous: the label map is stored in PageLabelCache under pageId when the query
        // emits it.
        D_StockPrice.select(pageId, new BaseObserver<Map<Long, E_StockLabel>>() {
            @Override
            public void onNext(Map<Long, E_StockLabel> stockLabels) {
                super.onNext(stockLabels);
                PageLabelCache.getInstance().setLabels(pageId, stockLabels);
            }
        });
    }

    /**
     * 新建页面设置
     */
    private void newPageSetting(long bookId) {
        // Confirming marks a reload, appends the new page with the new-page flipOver reset and
        // loads its labels; cancelling calls clearNewPage(1).
        MyDialogPageSetting dialogPageSetting = new MyDialogPageSetting();
        dialogPageSetting.setOnSelectListener(new MyDialogPageSetting.OnSelectListener() {
            @Override
            public void onSelect(boolean sure, long book_id, long pageId, boolean isInPublic) {
                Logs.d("新建页:" + sure);
                if (sure) {
                    AppState.needsReload = true;
                    getPage(pageId, true);
                    updateLabels(bookId, pageId);
                } else {
                    flipOver.clearNewPage(1);
                }
            }
        });
        // Opens the dialog for the given book with the page argument 0 and this screen's public
        // flag.
        dialogPageSetting.show(bookId, 0, isInPublic);
    }

    /**
     * Uploads one account bill. A reply whose code is not 200 shows a toast and puts the bill back
     * into noUploadBills for a later upload.
     */
    private void uploadBill(StockBill bill) {
        HttpRequest2<String> httpRequest2 = new HttpRequest2<>();
        httpRequest2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {

                if (result.getCode() != 200) {
                    MyToast.showToast("上传失败," + result.getMessage());
                    AppState.getUserData().getNoUploadBills().add(bill);
                }

            }
        });
        BillUploadEntry recordBaseUpload = new BillUploadEntry();
        // Records go as a nested JSON string. The one-item list is then serialized again for the
        // request body. The fields are those B_Network sends for the same bill when it is queued.
        recordBaseUpload.setOrders(JsonEntity.toJson(bill.getOrders()));
        recordBaseUpload.setPrice(bill.getPrice());
        recordBaseUpload.setCount(bill.getCount());
        recordBaseUpload.setRemark(bill.getRemark());
        recordBaseUpload.setAdditionalMoney(bill.getAdditionalMoney());
        recordBaseUpload.setCode(bill.getCode());
        recordBaseUpload.setTitle(bill.getTitle());
        recordBaseUpload.setNote(bill.getNote());
        recordBaseUpload.setCategory(bill.getCategory());
        recordBaseUpload.setTime(bill.getTime());
        recordBaseUpload.setUnit(bill.getUnit());
        // Status (bill type) 0 marks a stock bill, and uploadBill for debtor records sends 1.
        recordBaseUpload.setStatus(0);

        // The server takes a list, so the single entry is wrapped in a one-item list.
        List<BillUploadEntry> recordBaseUploads = new ArrayList<>();
        recordBaseUploads.add(recordBaseUpload);
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        // Posted to HttpUrl.billAddData, with the reply parsed as E_BaseResult2<String> through
        // the TypeToken above.
        httpRequest2.httpPostNoLoad(JsonEntity.toNettyJson(recordBaseUploads), HttpUrl.billAddData, type);
    }

    /**
     * Maps debtor fields onto the bill upload fields: money to price and additionalMoney, contact
     * phone to code, customer name to remark, stall name to title, time to note, contact name to
     * category, order number to time and address to unit, with count 1 and status 1.
     */
    public static void uploadBill(DebtorRecord bill) {
        HttpRequest2<String> httpRequest2 = new HttpRequest2<>();
        httpRequest2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {

                if (result.getCode() != 200) {
                    MyToast.showToast("上传失败," + result.getMessage());
                }

            }
        });
        BillUploadEntry recordBaseUpload = new BillUploadEntry();
        recordBaseUpload.setPrice(bill.getMoney());
        recordBaseUpload.setOrders(JsonEntity.toJson(bill.getDetails()));
        recordBaseUpload.setCode(bill.getContactPhone());
        recordBaseUpload.setRemark(bill.getCustomerName());
        recordBaseUpload.setAdditionalMoney(bill.getMoney());
        recordBaseUpload.setTitle(bill.getStallName());
        recordBaseUpload.setCount(1);
        recordBaseUpload.setNote(bill.getTime());
        recordBaseUpload.setCategory(bill.getContactName());
        recordBaseUpload.setTime(bill.getOrderNumber());
        recordBaseUpload.setUnit(bill.getAddress());
        recordBaseUpload.setStatus(1);

        List<BillUploadEntry> recordBaseUploads = new ArrayList<>();
        recordBaseUploads.add(recordBaseUpload);
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        httpRequest2.httpPostNoLoad(JsonEntity.toNettyJson(recordBaseUploads), HttpUrl.billAddData, type);
    }

    @Override
    public void closePrint() {
        // Dismisses the bill popup only when it exists and is showing.
        if (billOrder != null) {
            if (billOrder.isShowing()) {
                billOrder.dismiss();
            }
        }

    }

    @Override
    public void toRelatedLedger() {
        Logs.e("到关联账本");
        AppState.relatedLedgerOpen = true;
        Intent intent = new Intent(this, A_BookMain.class);
        intent.putExtra("close_double_back_finish", true);//是否一次性关闭
        intent.putExtra("book_id", bookId);//要返回到的账本id （0为公共账本）
        intent.putExtra("book_name", bookName);
        intent.putExtra("single_line", singleLine ? 1 : 0);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    @Override
    public void toSetting() {
        Logs.e("到全局设置");
        // Asks A_BookMain to open its settings tab and expires the account check before opening it
        // with the current book's extras.
        AppState.settingTabRequested = true;
        AppState.getAccountChecked().setExpired();
        Intent intent = new Intent(this, A_BookMain.class);
        intent.putExtra("close_double_back_finish", true);//是否一次性关闭
        intent.putExtra("book_id", bookId);//要返回到的账本id （0为公共账本）
        intent.putExtra("book_name", bookName);
        intent.putExtra("single_line", singleLine ? 1 : 0);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
    }

    @Override
    public void toWork() {
        Logs.e("返回到交班");
        Intent intent = new Intent(this, A_WorkManager.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }

    /**
     * Shows a long toast with the text "hi".
     */
    public void showMessage() {
        Toast.makeText(this, "hi", Toast.LENGTH_LONG).show();
    }
}
