/*
 * Shows a book's saved pages as a ViewPager2 of F_WriteHistory fragments. Swiping on the pager is
 * switched off, so pages turn only through the MyFlipOver gesture callbacks. setInitView reads the
 * book id, book name and target page id from the intent extras, builds the adapter over the shared
 * fragments list, then loads pages from the database through D_Page. The database callbacks fill
 * fragments and set pageIndex, and switchPager keeps the pager position and the "n/total页" counter
 * in step with that index. A book id of 0 marks the public notebook, which shows the tab container
 * and the remove-page image.
 */
package com.dravovia.notepad.activity.history;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.BaseActivityWrite;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.fragment.book_history.F_WriteHistory;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.view.MyFlipOver;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.tab.TabView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppState;
import unnamed.WriteHistoryPagerAdapter;

public class A_WriteHistory extends BaseActivityWrite {
    private String TAG = "ssssA_WriteViewPager";

    @BindView(R.id.a_write_main_viewpager)
    public ViewPager2 viewPager2;

    /**
     * 翻页效果
     */
    @BindView(R.id.a_write_main_viewpager_MyFlipOver)
    public MyFlipOver flipOver;

    @BindView(R.id.a_write_main_tv_pageNumber)
    public TextView tv_pageNumber;

    @BindView(R.id.tab_view)
    public TabView tabView;

    @BindView(R.id.tab_view_container)
    public RelativeLayout tabViewContainer;

    @BindView(R.id.a_write_main_img_removePublicPage)
    public ImageView img_removePublicPage;

    /***
     * 2秒内再按一次退出记账页
     */
    private Boolean isExit = false;

    /**
     * The first back press sets isExit and starts a one-shot Timer that clears it after 2000 ms. A
     * second press while isExit is still true finishes the activity. The flag is cleared on the
     * Timer's own thread, and the task cancels its Timer so that thread ends after running once.
     */
    private void exitBy2Click() {
        final Timer tExit;
        if (!isExit) {
            isExit = true; // 准备退出
            MyToast.showToast("再按一次退出记账页", Toast.LENGTH_LONG);
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    Logs.e("退出记账");
                    tExit.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
        }
    }

    /**
     * Built in setInitView over the same fragments list object, so adding or removing fragments
     * only shows in the pager after notifyDataSetChanged.
     */
    private WriteHistoryPagerAdapter pagerAdapter;

    /**
     * 当前所在页码的索引
     */
    private int pageIndex;

    /**
     * 所在书籍的id
     */
    private long bookId;

    /**
     * 所在书籍的名称
     */
    private String bookName;

    /**
     * 页面集合[fragment]
     */
    private List<F_WriteHistory> fragments;

    /**
     * 是否处于公共笔记本 , 1为公共笔记本
     */
    private int isInPublic;

    /**
     * Throws IndexOutOfBoundsException when pageIndex is outside fragments, for example while the
     * list is still empty before the first database callback.
     */
    private F_WriteHistory getFragment() {
        return fragments.get(pageIndex);
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_write_view_pager;
    }

    /**
     * Every close path, including the second back press, plays the custom exit animation;
     * overridePendingTransition must follow super.finish() to apply to this transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to exitBy2Click, and the superclass key handling is skipped for every
        // key because super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return false;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 按id获取单个页面, 添加到末尾并切换到该页
     */
    private void getPage(long pageId) {
        // Appends one page loaded by id and jumps to it. If the only fragment holds a page with id
        // 0, it is treated as a placeholder and removed first, so [placeholder] becomes [loaded
        // page] at index 0 instead of a two-page list.
        D_Page.selectPage(AppState.getDatabase(), pageId, new BaseObserver<E_PageData>() {
            @Override
            public void onNext(@NonNull E_PageData pageData) {
                super.onNext(pageData);
                if (fragments.size() == 1) {
                    if (fragments.get(0).getPageData().getId() == 0) {
                        fragments.remove(0);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }

                F_WriteHistory fragment = new F_WriteHistory();
                fragment.setFlipOver(flipOver);
                fragment.setPageData(pageData);
                fragments.add(fragment);
                pageIndex = fragments.size() - 1;
                switchPager(pageIndex);
            }
        });
    }

    /**
     * 获取当前书籍的页面列表
     *
     * @param pageId 需要定位到的页面id, 为0时定位到最后一页
     */
    private void getPageList(boolean isNotifyChanged, long pageId) {
        // The list is emptied at once, but the adapter is not told until the query callback
        // notifies it.
        fragments.clear();
        // The public notebook (bookId 0) passes 1 as the second argument and any other book passes
        // 0; AppState.bookPattern and bookId are forwarded as they are.
        D_Page.selectPage2(AppState.getDatabase(), bookId == 0 ? 1 : 0, AppState.bookPattern, bookId, new BaseObserver<List<E_PageData>>() {
            @Override
            public void onNext(@NonNull List<E_PageData> pageDataList) {
                super.onNext(pageDataList);

                for (int i = 0; i < pageDataList.size(); i++) {
                    E_PageData pageData = pageDataList.get(i);
                    // A pageId of 0 means no target. When the target id is not in the result,
                    // pageIndex keeps whatever value it had before.
                    if (pageId != 0 && pageData.getId() == pageId) {
                        A_WriteHistory.this.pageIndex = i;
                    }
                    F_WriteHistory fragment = new F_WriteHistory();
                    fragment.setFlipOver(flipOver);
                    fragment.setPageData(pageData);
                    Logs.d("getPage_number:" + pageData.getPage_number());
                    fragments.add(fragment);
                }

                // With no target and pageIndex still 0, the view opens on the last page, e.g. 5
                // pages give index 4. A target that is the first page also leaves pageIndex at 0
                // but is not moved, because pageId is non-zero. An empty result gives -1, which
                // takes the switchPager branch.
                if (A_WriteHistory.this.pageIndex == 0 && pageId == 0) {
                    A_WriteHistory.this.pageIndex = fragments.size() - 1;
                }

                // Index 0 notifies the adapter and writes the page counter directly. switchPager
                // runs only for a non-zero index.
                if (A_WriteHistory.this.pageIndex == 0) {
                    tv_pageNumber.setText((A_WriteHistory.this.pageIndex + 1) + "/" + fragments.size() + "页");
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    switchPager(A_WriteHistory.this.pageIndex);
                    // switchPager itself also notifies when there is exactly one fragment, so this
                    // extra notify matters for callers that pass isNotifyChanged true.
                    if (isNotifyChanged || fragments.size() == 1) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @Override
    public void setInitView() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras leave bookId at 0, which selects the public-notebook case below.
        if (bundle != null && bundle.containsKey("book_id")) {
            bookId = bundle.getLong("book_id");
        }
        if (bundle != null && bundle.containsKey("book_name")) {
            bookName = bundle.getString("book_name");
        }
        long pageId = 0;
        if (bundle != null && bundle.containsKey("page_id")) {
            pageId = bundle.getLong("page_id");
        }
        if (bookId == 0) {
            isInPublic = 1;
        }
        if (isInPublic == 1) {
            tabViewContainer.setVisibility(View.VISIBLE);
            img_removePublicPage.setVisibility(View.VISIBLE);
        } else {
            img_removePublicPage.setVisibility(View.GONE);
            tabViewContainer.setVisibility(View.GONE);
        }

        initFlipOVer();

        fragments = new ArrayList<>();

        // Turns happen only through the flipOver listener, which updates pageIndex before moving
        // the pager.
        viewPager2.setUserInputEnabled(false);
        int pagePreloadNumber = AppState.getUserData().getPagePreloadNumber();
        Logs.d("历史账本:");
        // At least 3 offscreen pages are kept alive: a preference of 1 gives 3, and a preference
        // of 5 gives 5.
        viewPager2.setOffscreenPageLimit(pagePreloadNumber > 3 ? pagePreloadNumber : 3);

        pagerAdapter = new WriteHistoryPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager2.setAdapter(pagerAdapter);

        // Runs after the adapter is attached because the query callback notifies it and moves the
        // pager.
        getPageList(false, pageId);
    }

    /**
     * The counter text reads pageIndex, not change_page, so pageIndex must be set first; every
     * caller here passes pageIndex itself. smoothScroll false jumps to the item without the
     * pager's own scroll animation.
     */
    public void switchPager(int change_page) {
        Logs.d("onResume: ssss切换页:" + change_page);
        tv_pageNumber.setText((pageIndex + 1) + "/" + fragments.size() + "页");
        if (fragments.size() == 1) {
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager2.setCurrentItem(change_page, false);
    }

    private void initFlipOVer() {
        if (bookId == 0) {
            flipOver.setBackground(R.mipmap.bg_empty);
        } else {
            flipOver.setBackground(R.mipmap.bg_empty);
        }
        // MyFlipOver draws over viewPager2 and reports completed gestures through this listener.
        flipOver.setBgView(viewPager2, new MyFlipOver.OnPageListener() {
            @Override
            public void OnNextPage() {
                // At the last page a toast is shown and flipOver.noClear() is called. Otherwise
                // pageIndex advances by one, e.g. index 2 of 5 pages becomes 3, and the pager
                // follows.
                if (pageIndex + 1 >= fragments.size()) {
                    int number = fragments.size() - pageIndex - 1;
                    if (number > 0) {
                        return;
                    }
                    MyToast.showToast("已是最后一页");
                    flipOver.noClear();
                } else {
                    pageIndex += 1;
                    Logs.d("ssss下翻:" + pageIndex);
                    switchPager(pageIndex);
                }
            }

            @Override
            public void OnPreviousPage() {
                // Moving back from a non-zero index normally decrements and switches. If even the
                // previous index lies past the end of the list, pageIndex is only decremented. At
                // index 0 a toast is shown and flipOver.clear() is called instead.
                if (pageIndex > 0) {
                    if (pageIndex - 1 >= fragments.size()) {
                        pageIndex -= 1;
                        return;
                    }
                    pageIndex -= 1;
                    Logs.d("ssss上翻:" + pageIndex);
                    switchPager(pageIndex);
                } else {
                    MyToast.showToast("已经到顶了", Toast.LENGTH_SHORT);
                    flipOver.clear();
                }
            }
        });
    }

    @Override
    public void setRefreshData() {
        Logs.d("activity消息");
    }
}
