/*
 * Shows the book-management screen of A_BookMain. A radio group switches among a grid of active
 * books, a grid of books from D_Book.selectOther, a paged list of finished books grouped by end
 * number, a count panel and a settings page. Each tab's loader asks a local DAO for rows, then
 * refills in onNext a list that an adapter holds and notifies that adapter. Choices that open
 * statistics go through AppState: ids, a name and needsReload are set, then
 * mainActivity.checkedAccountStatistics() is called. Revoking a finished book posts to the server
 * first, then updates the local book, queues BookRevokeWorker and reloads both lists.
 */
package com.dravovia.notepad.fragment.show;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_BookEnd;
import com.dravovia.notepad.activity.A_BookMain;
import com.dravovia.notepad.activity.A_Login;
import com.dravovia.notepad.activity.A_StockControl;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.entity.E_BookEnd2;
import com.dravovia.notepad.entity.E_EndBookWorkerBean;
import com.dravovia.notepad.event.BookEndRevokeEvent;
import com.dravovia.notepad.event.EndRevokeRefreshType;
import com.dravovia.notepad.utils.ErrorUploadDbLog;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.PullEndAccount;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_BookEnd;
import com.dravovia.notepad.view.DialogBookNew;
import com.dravovia.notepad.view.DialogBuyTime;
import com.dravovia.notepad.view.DialogPasswordInput;
import com.dravovia.notepad.view.MyBookFace;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.book.BookRevokeUtils;
import com.dravovia.notepad.view.book.BookRevokeWorker;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppState;
import unnamed.BaseFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.BookAdapter;
import unnamed.BookCountPanel;
import unnamed.CommonViewHolder;
import unnamed.SettingView;
import unnamed.SpacingDecoration;

/**
 * 账号管理
 */
public class F_BookManager extends BaseFragment {

    /**
     * Hidden on every tab except the write-account one; a click opens the shared public book
     * (book_id 0) when the write pattern is 0.
     */
    @BindView(R.id.f_account_manager_tv_publicBook)
    public TextView tv_publicBook;
    /**
     * Filled by loadPublicInfo with the public book's page count plus the month and day of its
     * time, as in "N页,MM月dd日".
     */
    @BindView(R.id.f_account_manager_tv_publicTime)
    public TextView tv_publicTime;

    @BindView(R.id.f_account_manager_recycler_book)
    public HeaderRecyclerView recycler_book;
    /**
     * Shows bookEndList, one row per end-number group; reaching its bottom while scrolling down
     * loads the next pageIndex.
     */
    @BindView(R.id.f_account_manager_recycler_listEnd) public HeaderRecyclerView recycler_listEnd;
    @BindView(R.id.book_hint_container)     public ConstraintLayout bookHintContainer; //账本提示界面
    @BindView(R.id.setting_container)       public NestedScrollView settingContainer;  //设置页面

    //状态切换组件
    @BindView(R.id.f_account_manager_rg_accountType)    public RadioGroup rg_accountType;
    @BindView(R.id.f_account_manager_rb_writeAccount)   public RadioButton rb_account;
    @BindView(R.id.f_account_manager_rb_otherBook)      public RadioButton rb_otherBook;
    @BindView(R.id.f_account_manager_rb_setting)        public RadioButton rb_setting;
    /**
     * Container handed to BookCountPanel in initView; it is visible only on the count tab.
     */
    @BindView(R.id.include_book_count_ll_main)          public LinearLayout ll_bookCount;
    @BindView(R.id.f_account_manager_ll_account)        public LinearLayout ll_account; //账本总界面

    /**
     * The same instance is passed to BookAdapter in initBookRecycler, so loadBookList and
     * loadOtherBooks clear and refill it in place, and the click handlers index into it by adapter
     * position.
     */
    public List<E_Book> bookList;
    /**
     * Held by bookEndAdapter; loadBookEnds clears it and rebuilds one E_BookEnd2 per run of rows
     * that share an end number.
     */
    public List<E_BookEnd2> bookEndList;
    public BookAdapter bookAdapter;
    public BaseRecyclerAdapter bookEndAdapter;
    /**
     * Page number handed to D_BookEnd. onResume and onHiddenChanged set it back to 1, and each
     * scroll to the bottom of recycler_listEnd adds 1 before loading.
     */
    public int pageIndex = 1; //完结账本分页
    /**
     * Created in initView only when a context exists; the count tab calls resetFilters on it.
     */
    public BookCountPanel bookCountView;

    /**
     * Target of the checkedAccountStatistics calls. If the no-argument constructor was used,
     * initView fills it from getActivity() when that is an A_BookMain.
     */
    public A_BookMain mainActivity;
    public F_BookManager(A_BookMain mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Android recreates fragments through the public no-argument constructor, so mainActivity
     * starts null here and initView resolves it.
     */
    public F_BookManager() {}

    public String logTag="ssssF_BookManager";
    @Override
    public boolean isLazyLoadEnabled() { return false; }
    @Override
    public int getLayoutId() { return R.layout.f_book_manager; }

    @Override
    public void initView() {
        rg_accountType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Every case sets all seven containers explicitly, so what is visible depends only
                // on the chosen tab and never on the previous one.
                switch (checkId){
                    case R.id.f_account_manager_rb_count:
                        ll_account.setVisibility(View.GONE);
                        tv_publicBook.setVisibility(View.GONE);
                        tv_publicTime.setVisibility(View.GONE);
                        recycler_listEnd.setVisibility(View.GONE);
                        bookHintContainer.setVisibility(View.GONE);
                        settingContainer.setVisibility(View.GONE);
                        ll_bookCount.setVisibility(View.VISIBLE);
                        bookCountView.resetFilters();
                        break;
                    // Loads with the current pageIndex; switching to this tab does not reset it to
                    // 1.
                    case R.id.f_account_manager_rb_listEnd: //完结账本
                        ll_account.setVisibility(View.GONE);
                        tv_publicBook.setVisibility(View.GONE);
                        tv_publicTime.setVisibility(View.GONE);
                        recycler_listEnd.setVisibility(View.VISIBLE);
                        bookHintContainer.setVisibility(View.GONE);
                        settingContainer.setVisibility(View.GONE);
                        ll_bookCount.setVisibility(View.GONE);
                        loadBookEnds();
                        break;
                    // Uses the same grid as the write-account tab but hides the public-book row
                    // and the hint. onItemClick and onItemLongClick check rb_otherBook to tell the
                    // two tabs apart.
                    case R.id.f_account_manager_rb_otherBook:   //其他账本
                        ll_account.setVisibility(View.VISIBLE);
                        tv_publicBook.setVisibility(View.GONE);
                        tv_publicTime.setVisibility(View.GONE);
                        recycler_listEnd.setVisibility(View.GONE);
                        bookHintContainer.setVisibility(View.GONE);
                        settingContainer.setVisibility(View.GONE);
                        ll_bookCount.setVisibility(View.GONE);
                        loadOtherBooks();
                        break;
                    // Only visibility changes here; SettingView was built on settingContainer in
                    // initView and is built again in onResume.
                    case R.id.f_account_manager_rb_setting:     //个人设置
                        settingContainer.setVisibility(View.VISIBLE);
                        ll_account.setVisibility(View.GONE);
                        tv_publicBook.setVisibility(View.GONE);
                        tv_publicTime.setVisibility(View.GONE);
                        recycler_listEnd.setVisibility(View.GONE);
                        bookHintContainer.setVisibility(View.GONE);
                        ll_bookCount.setVisibility(View.GONE);
                        break;
                    case R.id.f_account_manager_rb_writeAccount:    //普通账本
                        ll_account.setVisibility(View.VISIBLE);
                        tv_publicBook.setVisibility(View.VISIBLE);
                        tv_publicTime.setVisibility(View.VISIBLE);
                        recycler_listEnd.setVisibility(View.GONE);
                        bookHintContainer.setVisibility(View.VISIBLE);
                        settingContainer.setVisibility(View.GONE);
                        ll_bookCount.setVisibility(View.GONE);
                        loadBookList();
                    break;
                    default:
                        break;
                }
            }
        });
        initBookRecycler();
        initBookEndRecycler();
        if (mainActivity == null && getActivity() instanceof A_BookMain){
            mainActivity = (A_BookMain) getActivity();
        }
        if (getContext()!=null){
            // The instance is not kept; onResume constructs another one on the same container each
            // time.
            new SettingView(settingContainer, getContext());
            bookCountView = new BookCountPanel(ll_bookCount, getContext());
            // mainActivity comes from the one-argument constructor or the hosting activity. Both
            // this listener and the finished-book click call it.
            bookCountView.setQueryListener(new BookCountPanel.BookCountQueryListener() {
                @Override
                public void onQuery(List<Long> list, String name) {
                    // Replaces the shared id list with the panel's selection before the statistics
                    // screen is shown; needsReload marks that the selection changed.
                    AppState.idList.clear();
                    AppState.idList.addAll(list);
                    AppState.selectedBookName = name;
                    AppState.needsReload = true;
                    mainActivity.checkedAccountStatistics();        //跳转显示统计界面
                }
            });
        }
        // settingTabRequested asks for the settings tab once; showSettingTab clears it.
        if (AppState.settingTabRequested){
            AppState.settingFromWritePage = true;
            showSettingTab();
        }
    }

    /**
     * 点击完结账本
     */
    @OnClick(R.id.f_account_manager_img_bookEnd)
    public void onCLickBookEnd(){
        // The password prompt appears only when a password is set, protection is on
        // (getOpenPassword() == 1) and no session is active. Otherwise the finished-books screen
        // opens directly.
        if (!PublicTools.isNull(AppState.getUserData().getPassword())
                && AppState.getUserData().getOpenPassword() == 1
                && !AppState.isSessionActive()){ //开启后,会20分钟内无需重复输入.
            new DialogPasswordInput(AppState.getUserData().getPassword(), "该项开启了安全保护，请输入密码后进行查看和操作！", "输入密码后，20分钟内无需重复输入。").setOnSelectListener(new DialogPasswordInput.OnSelectListener() {
                @Override
                public void onReturn(boolean isChecked) {
                    // Navigation happens only when the dialog reports true; on false nothing
                    // opens.
                    if (isChecked){
                        Logs.d("ssss","跳转: 到完结账本页");
                        Intent intent = new Intent(getActivity(), A_BookEnd.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_acitivty_in,R.anim.anim_acitivty_out);
                    }
                }
            });
        } else {
            Logs.d("ssss","跳转: 到完结账本页");
            Intent intent = new Intent(getActivity(), A_BookEnd.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_acitivty_in,R.anim.anim_acitivty_out);
        }

    }

    /**
     * 点击公共账本
     */
    @OnClick(R.id.f_account_manager_tv_publicBook)
    public void onCLickPublickBook(){
        Logs.d(logTag,"onCLickPublickBook: 点击公共账本");
        // A user id of 0 counts as not logged in, so the login screen opens instead.
        long userId = AppState.getUserData().getUserId();
        if (userId==0){
            getActivity().startActivity(new Intent(getActivity(), A_Login.class));
            return;
        }
        // For any write pattern other than 0 the click does nothing.
        if (AppState.getUserData().getWritePattern()==0){ //只有普通模式才使用该功能
            Intent intent = new Intent(getActivity(), A_WriteViewPager.class);
            // Book id 0, the name 公共账本 and the publicBookOpen flag mark the public book for
            // A_WriteViewPager; the flag is set before the activity starts.
            intent.putExtra("book_id", 0);
            intent.putExtra("book_name", "公共账本");
            AppState.publicBookOpen = true;
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_acitivty_in,R.anim.anim_acitivty_out);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when one subscriber registers twice, so the check keeps a repeated
        // onCreate from failing; onDestroy undoes it behind the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){ //显示的时候
            rb_account.setChecked(true);
            if (rb_account.isChecked()){
                loadBookList();
            } else if (rb_otherBook.isChecked()){
                loadOtherBooks();
            } else {
                if (AppState.needsReload!=true){
                    return;
                }
                AppState.needsReload = false;
                pageIndex = 1;
                loadBookEnds();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d(logTag, "onResume: "+AppState.needsReload);
        loadPublicInfo();
        //刷新账本
        int writePattern = AppState.getUserData().getWritePattern();
        // Pattern 0 labels the first tab 速记本 and pattern 1 labels it 库存本; any other value keeps
        // the current text.
        switch (writePattern){
            case 0: //普通
                rb_account.setText("速记本");
                break;
            case 1: //哩算
                rb_account.setText("库存本");
                break;
            default:
                break;
        }

        if (rb_account.isChecked()){
            loadBookList();
        } else if (rb_otherBook.isChecked()){
            loadOtherBooks();
        } else {
            pageIndex = 1;
            loadBookEnds();
        }
        //需要显示设置页时切换视图
        if (AppState.settingTabRequested){
            AppState.settingFromWritePage = true;
            showSettingTab();
        } else { //显示账本界面
            showAccountTab();
        }
        if (getContext()!=null){
            new SettingView(settingContainer, getContext());
        }
    }

    /**
     * 加载账本[普通账本]
     */
    public final void loadBookList(){
        if (bookList==null){
            bookList = new ArrayList<>();
        }
        D_Book.selectAll(null, AppState.getUserData().getWritePattern(), 0, new BaseObserver<List<E_Book>>(){
            @Override
            public void onNext(@NonNull List<E_Book> e_books) {
                super.onNext(e_books);
                bookList.clear();
                bookList.addAll(e_books);
                bookList.add(new E_Book()); //添加按钮
                if (bookList.size()==0){ //设置为空时候显示
                    recycler_book.addEmpty("没有找到可用信息", R.mipmap.ic_page_empty2);
                } else {
                    recycler_book.clearFooterHeader();
                }
                bookAdapter.setAddButtonVisible(false);
                bookAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookList(BookEndRevokeEvent event){
        if (event==null)return;
        if (event.getRefreshType()== EndRevokeRefreshType.BookEnd){//完结账本撤销
            bookEndAdapter.notifyDataSetChanged();
        } else if (event.getRefreshType()==EndRevokeRefreshType.BookRevoke){
            bookAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 加载账本[其他账本模式]
     */
    public final void loadOtherBooks(){
        if (bookList==null){
            bookList = new ArrayList<>();
        }
        D_Book.selectOther(AppState.getUserData().getWritePattern(), new BaseObserver<List<E_Book>>(){
            @Override
            public void onNext(@NonNull List<E_Book> e_books) {
                super.onNext(e_books);
                bookList.clear();
                bookList.addAll(e_books);
                if (bookList.size()==0){ //设置为空时候显示
                    recycler_book.addEmpty("没有找到可用信息", R.mipmap.ic_page_empty2);
                } else {
                    recycler_book.clearFooterHeader();
                }
                bookAdapter.setAddButtonVisible(true);
                bookAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载完结账本
     */
    public final void loadBookEnds(){
        if (bookEndList==null){
            bookEndList = new ArrayList<>();
        }
       new D_BookEnd(pageIndex, new BaseObserver<List<E_Book>>(){
            @Override
            public void onNext(List<E_Book> e_books) {
                super.onNext(e_books);
                bookEndList.clear();
                String endNumber = "";
                for (E_Book e_book:e_books) {
                        if (!endNumber.equals(e_book.getEndNumber())) { //进入到新分组
                            endNumber = e_book.getEndNumber();
                            // The group takes id, name, times, address, pattern, profit and page
                            // counts from its first row; later rows only add a face and may lower
                            // firstTime.
                            bookEndList.add(new E_BookEnd2());
                            bookEndList.get(bookEndList.size() - 1).setEndNumber(e_book.getEndNumber());
                            bookEndList.get(bookEndList.size() - 1).setId(e_book.getId());
                            bookEndList.get(bookEndList.size() - 1).setName(e_book.getName());
                            bookEndList.get(bookEndList.size() - 1).getBook_face().add(e_book.getBookFace());
                            bookEndList.get(bookEndList.size()-1).setEndTime(e_book.getEndTime());
                            bookEndList.get(bookEndList.size()-1).setFirstTime(e_book.getCreateTime());
                            bookEndList.get(bookEndList.size()-1).setGoodsAddress(e_book.getGoodsAddress());
                            bookEndList.get(bookEndList.size()-1).setPattern(e_book.getPattern());
                            bookEndList.get(bookEndList.size()-1).setProfit(e_book.getProfit());
                            bookEndList.get(bookEndList.size()-1).setEndPageNumber(e_book.getEndPageNumber());
                            bookEndList.get(bookEndList.size()-1).setAllPageNumber(e_book.getAllPageNumber());

                        } else { //若在同一个组,则提取新的图标,比较创建时间
                            // Example: rows A (end E1, created 200), B (E1, created 100) and C
                            // (E2) give two groups. E1 has faces A and B, A's id and firstTime
                            // 100; E2 holds C alone.
                            bookEndList.get(bookEndList.size() - 1).getBook_face().add(e_book.getBookFace());
                            long firstTime = PublicTools.stringToLong(bookEndList.get(bookEndList.size()-1).getFirstTime());
                            if (PublicTools.stringToLong(e_book.getCreateTime())<firstTime){
                                bookEndList.get(bookEndList.size()-1).setFirstTime(e_book.getCreateTime());
                            }
                        }
                }
                // An empty page leaves the list empty and shows the empty hint.
                if (bookEndList.size()==0){ //设置为空时候显示
                    recycler_listEnd.addEmpty("没有找到可用信息", R.mipmap.ic_page_empty2);
                } else {
                    recycler_listEnd.clearFooterHeader();
                }
                bookEndAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Reads the public book's page count and time for the current write pattern and writes them
     * into tv_publicTime.
     */
    public final void loadPublicInfo() {
        D_Page.selectPublicNumber(AppState.getUserData().getWritePattern(), new BaseObserver<Map<String, String>>() {
            @Override
            public void onNext(@NonNull Map<String, String> stringStringMap) {
                super.onNext(stringStringMap);
                String time = stringStringMap.get("time");
                String day = "";
                if (time!=null){
                    // The date part ends at the last space, or at the last T when there is no
                    // space. day is set only when that end lies more than one character past the
                    // first '-'.
                    int i = time.lastIndexOf(" ");
                    i = i<0?time.lastIndexOf("T"):i;
                    if (i>time.indexOf("-")+1){
                        // For a time shaped yyyy-MM-dd HH:mm:ss this takes MM-dd, which the next
                        // line turns into MM月dd.
                        day = time.substring(time.indexOf("-")+1, i);
                    }
                }
                day = day.replace("-", "月");
                String number = stringStringMap.get("number");
                number = PublicTools.isNull(number)?"0": number;
                // A missing or empty count shows as 0, and a day of one character or fewer falls
                // back to 0月0, so a null time prints "N页,0月0日".
                tv_publicTime.setText(number+"页,"+ (day.length()<=1?"0月0":day)+"日");
            }
        });
    }

    /**
     * 初始化账本recycler
     */
    public final void initBookRecycler(){
        bookList = new ArrayList<>();
        bookAdapter = new BookAdapter(getActivity(), bookList);
        WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(getActivity(),4);
        recycler_book.setLayoutManager(manager);
        SpacingDecoration itemDecoration = new SpacingDecoration(20); //设定item的间隔
        itemDecoration.setMode(3);
        recycler_book.addItemDecoration(itemDecoration);//设置item间隔
        recycler_book.setAdapter(bookAdapter);
        bookAdapter.setListener(new BookAdapter.BookActionListener() {
            @Override
            public void refreshData() {
                // Reloads the books-tab query whichever tab is selected.
                loadBookList();
            }

            @Override
            public void onItemClick(int position) {
                Logs.d("点击账本");
                // Repeated taps inside PublicTools' double-click window are dropped.
                if (PublicTools.isDoubleClick()){
                    return;
                }
                long book_id = bookList.get(position).getId();
                String name = bookList.get(position).getName();
                // An entry with id 0 cannot be opened: the case is logged, uploaded through
                // ErrorUploadDbLog and the list is reloaded.
                if (book_id==0){
                    Logs.d("该账本无id,无法使用");
                    Logs.d(logTag,"账本名: "+bookList.get(position).getName());
                    new ErrorUploadDbLog().uploadDbLog(getActivity(),"点击账本时book_i为0",null);
                    loadBookList();
                    return;
                }
                // Pattern 0 books open the writing pager; a stock book (库存本) of the current
                // pattern opens its stock control; the other tab's stock books do nothing on click.
                if (bookList.get(position).getPattern()==0){ //普通账本
                    Intent intent = new Intent(getActivity(), A_WriteViewPager.class);
                    intent.putExtra("book_id", book_id);
                    intent.putExtra("book_name", name);
                    intent.putExtra("single_line", bookList.get(position).getSingleLine());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_acitivty_in,R.anim.anim_acitivty_out);
                } else if (!rb_otherBook.isChecked()) { //库存本
                    startActivity(new Intent(getActivity(), A_StockControl.class).putExtra("book_id", book_id));
                    getActivity().overridePendingTransition(R.anim.anim_acitivty_in,R.anim.anim_acitivty_out);
                }
            }

            @Override
            public void onItemLongClick(int position) {
                // Skips the last position, which on the books tab is the blank add entry appended
                // by loadBookList. Books in the other tab never reach the dialog because of the
                // return below.
                if (position<bookList.size()-1){
                    E_Book e_book = bookList.get(position);
                    if (rb_otherBook.isChecked()){ //其他界面禁止操作
                        return;
                    }

                    // Opens the book dialog with the chosen book and reloads the list after it
                    // reports a selection.
                    new DialogBookNew(e_book).setOnSelectListener(new DialogBookNew.OnSelectListener() {
                        @Override
                        public void onSelect() {
                            loadBookList();
                        }
                    });
                }
            }

            @Override
            public void onAddClick(int position) {
                // Order matters: the login check runs first, then the double-click guard, then the
                // expiry check, so an expired device sees the renewal prompt instead of the book
                // dialog.
                if (AppState.getUserData().getUserId()==0){ //判断是否已经登陆了
                    getActivity().startActivity(new Intent(getActivity(), A_Login.class));
                    return;
                }
                if (PublicTools.isDoubleClick()){
                    return;
                }
                // Compares against epoch milliseconds, so getExpirationTime is read as
                // milliseconds.
                if (System.currentTimeMillis()>AppState.getUserData().getExpirationTime()){
                    new MyDialogHint("设备到期提醒", "当前设备已过期, 对应服务已经停止,请进行续费!").setOnSelectListener(new MyDialogHint.OnSelectListener() {
                        @Override
                        public void onSelect(boolean isConfirm) {
                            if (isConfirm){
                                new DialogBuyTime();
                            }
                        }
                    });
                    return;
                }
                // The dialog gets null instead of an existing book; the list reloads after it
                // reports a selection.
                new DialogBookNew(null).setOnSelectListener(new DialogBookNew.OnSelectListener() {
                    @Override
                    public void onSelect() {
                        loadBookList();
                    }
                });
            }
        });
    }

    /**
     * 初始化完结账本recycler
     */
    public final void initBookEndRecycler(){
        bookEndList = new ArrayList<>();
        // Binds one end-number group per row. The cover uses the group's first face, which exists
        // because loadBookEnds adds a face when it creates each group.
        bookEndAdapter = new BaseRecyclerAdapter<E_BookEnd2>(getActivity(), bookEndList, R.layout.ad_book_end) {
            @Override
            public void convert(CommonViewHolder holder, E_BookEnd2 o, int position) { //显示效果设置
                MyBookFace imageView = (MyBookFace) holder.getView(R.id.ad_book_end_book_list);
                int bookFace = PublicTools.getMipmap(F_BookManager.this.getContext(), o.getBook_face().get(0));
                imageView.setImageBitmap(BitmapFactory.decodeResource(F_BookManager.this.getResources(), bookFace));
                imageView.setTextSize(22);
                imageView.setText(o.getName());
                TextView tv_profit = (TextView) holder.getView(R.id.ad_book_end_tv_profit);
                SpannableString sss1;
                // 利润： is three characters, so each span starting at 3 colors the amount and 元 but
                // not the label. A positive profit gets a + sign and zero gets none, both in
                // color0b; a negative profit is red.
                if (o.getProfit()>=0){
                    if (o.getProfit()==0){
                        sss1 = new SpannableString("利润："+ PublicTools.formatDoubleAsLength(o.getProfit())+"元");
                    } else {
                        sss1 = new SpannableString("利润：+"+PublicTools.formatDoubleAsLength(o.getProfit())+"元");
                    }
                    sss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.color0b)), 3, sss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    sss1 = new SpannableString("利润："+PublicTools.formatDoubleAsLength(o.getProfit())+"元");
                    sss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorRedMoney)), 3, sss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv_profit.setText(sss1);

                TextView tv_page_number = (TextView) holder.getView(R.id.ad_book_end_tv_page_number);
                // Only the finished-page digits are colored: in 3/5车 the 3 is red because the
                // counts differ, and in 5/5车 the 5 is gray.
                SpannableString sss2 = new SpannableString(o.getEndPageNumber()+"/"+o.getAllPageNumber()+"车");
                String endPageNumber = String.valueOf(o.getEndPageNumber());
                if (o.getEndPageNumber()!=o.getAllPageNumber()) {
                    sss2.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(holder.itemView.getContext(), R.color.colorRedMoney)),
                            0, endPageNumber.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    sss2.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(holder.itemView.getContext(), R.color.colorGray_tv)),
                            0, endPageNumber.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv_page_number.setText(sss2);
                TextView tv_revoke = (TextView) holder.getView(R.id.ad_book_end_tv_revoke);
                // Each bind sets a new listener that captures this row's group, so a recycled view
                // revokes the group it currently shows.
                tv_revoke.setOnClickListener(v->{
                    handleRevokeClick(o, v);
                });

                holder.setText(R.id.ad_book_end_tv_pattern,"模式："+o.getPatternStr());
                holder.setText(R.id.ad_book_end_tv_goods_address, "产地："+
                        (TextUtils.isEmpty(o.getGoodsAddress())?"暂无产地" : o.getGoodsAddress())
                );
                holder.setText(R.id.ad_book_end_tv_number, o.getEndNumber());
                holder.setText(R.id.ad_book_end_tv_time,
                        PublicTools.getTimeRetainYMDHS(o.getFirstTime())+" 至 "+PublicTools.getTimeRetainYMDHS(o.getEndTime())
                );

                // Groups for which endBookIsPullOrMove returns true are drawn at 60% opacity.
                holder.itemView.setAlpha(
                        !AppState.getUserData().endBookIsPullOrMove(o.getId())?1f:0.6f
                );
            }


            // Asks for confirmation, posts the revoke to the server, and only after a successful
            // reply revokes the book locally, queues background work and reloads both lists.
            // Double taps, and ids present in the user's isEndBook map, return without a prompt.
            private void handleRevokeClick(E_BookEnd2 o, View v) {
                if (PublicTools.isDoubleClick()){
                    return;
                }
                if (AppState.getUserData().getIsEndBook().containsKey(o.getId())) {
                    return;
                }
                new MyDialogHint("撤销提示", "是否撤销该账本的完结状态？").setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            // 定义结果回调
                            HttpRequest2.OnHttpResultListener listener = result -> {
                                if (result.isSuccess()) {
                                    // 撤销完结状态
                                    D_Book.bookRevokeEnd(o.getId()).subscribe(new BaseObserver<Boolean>() {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            super.onNext(aBoolean);
                                            if (aBoolean) {
                                                //创建撤销账本数据
                                                List<E_EndBookWorkerBean> books = new ArrayList<>();
                                                books.add(new E_EndBookWorkerBean(
                                                        o.getName(),
                                                        o.getId(),
                                                        o.getEndNumber()
                                                ));
                                                BookRevokeUtils.INSTANCE.addRevokeBooks(books);
                                                //异步执行撤销任务
                                                if (F_BookManager.this.getContext() != null) {
                                                    OneTimeWorkRequest work = new OneTimeWorkRequest
                                                            .Builder(BookRevokeWorker.class)
                                                            .build();
                                                    // KEEP leaves an already queued or running
                                                    // revoke_book_worker in place and drops this
                                                    // request. Without a context no work is queued, but
                                                    // both lists still reload.
                                                    WorkManager.getInstance(F_BookManager.this.getContext())
                                                            .enqueueUniqueWork(
                                                                    "revoke_book_worker",
                                                                    ExistingWorkPolicy.KEEP,
                                                                    work);
                                                }
                                                //刷新两个列表
                                                loadBookList();
                                                loadBookEnds();

                                            }
                                        }
                                    });
                                } else {
                                    // An unsuccessful server reply only shows a toast; the local
                                    // book is not changed.
                                    MyToast.showToast("撤销失败");
                                }
                            };
                            // 创建请求
                            HttpRequest2<Boolean> request = new HttpRequest2<>();
                            request.setOnHttpResultListener(listener);
                            HashMap<String, Object> params = new HashMap<>();
                            // The server receives only the group's id, which comes from the
                            // group's first row.
                            params.put("bookId",o.getId());
                            Type typeOfT = new TypeToken<E_BaseResult2<Boolean>>() {
                            }.getType();
                            request.httpPost(params, HttpUrl.revokeBookEnd, typeOfT);
                        }
                    }
                });
            }
        };
        // Before opening statistics the click checks the network flag, then the isEndBook map,
        // then the isEndBookPull map. An id that is still pulling shows a toast and restarts
        // PullEndAccount.
        bookEndAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opening finished-book statistics needs AppState.networkConnect, which the message
                // treats as a network connection.
                if (!AppState.networkConnect){
                    MyToast.showToast("查看失败，请连接网络。");
                    return;
                }
                E_BookEnd2 o = bookEndList.get(position);
                if (AppState.getUserData().getIsEndBook().containsKey(o.getId())){
                    return;
                }
                if (AppState.getUserData().getIsEndBookPull().containsKey(o.getId())){
                    MyToast.showToast("该数据下载中，请稍后再试");
                    PullEndAccount.start();
                    return;
                }
                // This is the same handoff as the count panel query: the ids, a name and needsReload
                // go into AppState, then the activity switches to statistics. Here the list holds
                // a single id.
                AppState.idList.clear();
                AppState.idList.add(o.getId());
                AppState.selectedBookName = o.getName();
                AppState.needsReload = true;
                mainActivity.checkedAccountStatistics();
            }
        });

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        recycler_listEnd.setLayoutManager(manager);
        recycler_listEnd.setAdapter(bookEndAdapter);
        recycler_listEnd.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward finger movement (dy > 0) that leaves the list unable to scroll
                // further down counts as reaching the end.
                if(dy > 0){//手指上滑
                    if (!recycler_listEnd.canScrollVertically(1)){ //已经到底部了
                        Logs.d("滚动到底部");
                        //重新加载完结账本
                        pageIndex++;
                        loadBookEnds();
                    }
                }
            }
        });
    }

    /**
     * Shows the books tab with the same visibility as the listener's write-account case, reloads
     * it, then checks rb_account.
     */
    public final void showAccountTab() {
        ll_account.setVisibility(View.VISIBLE);
        tv_publicBook.setVisibility(View.VISIBLE);
        tv_publicTime.setVisibility(View.VISIBLE);
        recycler_listEnd.setVisibility(View.GONE);
        bookHintContainer.setVisibility(View.VISIBLE);
        settingContainer.setVisibility(View.GONE);
        ll_bookCount.setVisibility(View.GONE);
        loadBookList();
        rb_account.setChecked(true);
    }

    /**
     * Mirrors the listener's settings case; checking rb_setting afterwards can only repeat those
     * visibility changes through the listener.
     */
    public final void showSettingTab() {
        settingContainer.setVisibility(View.VISIBLE);
        ll_account.setVisibility(View.GONE);
        tv_publicBook.setVisibility(View.GONE);
        tv_publicTime.setVisibility(View.GONE);
        recycler_listEnd.setVisibility(View.GONE);
        bookHintContainer.setVisibility(View.GONE);
        ll_bookCount.setVisibility(View.GONE);
        // settingTabRequested is cleared here so the forced settings tab shows only once per request.
        AppState.settingTabRequested = false;
        rb_setting.setChecked(true);
    }
}
