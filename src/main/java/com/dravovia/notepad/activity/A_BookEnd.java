/*
 * Lists account books with checkboxes, keeps a running profit total for the checked rows, and
 * finishes the checked books. getBook refills list_bookEnd on every resume. The adapter's row
 * callbacks and the select-all checkbox recompute the total from that same list. The finish button
 * runs a fixed chain: emptyBooks finds checked books that have no pages and no other bills and
 * offers to delete them. Otherwise the user confirms, the network must be up, and DataUpload
 * pushes pending data. Every checked row then gets one shared end code, D_Book.updateEndType
 * writes the state, and the list reloads while MoveEndBookHelper transfers the ended data.
 */
package com.dravovia.notepad.activity;

import android.content.Intent;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_BookCountAll;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.MoveEndBookHelper;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_PayOther;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyToast;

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
import unnamed.BookListAdapter;

public class A_BookEnd extends BaseActivity {

    /**
     * The single backing list shared with ad_bookEnd and every callback here. getBook clears and
     * refills it in place rather than replacing it, so the adapter keeps showing current rows. The
     * positions that emptyBooks returns are indexes into this list.
     */
    private List<E_BookCountAll> list_bookEnd;
    private BookListAdapter ad_bookEnd;

    @BindView(R.id.include_title_tv_center)
    public TextView tv_center;
    @BindView(R.id.a_book_end_recycler)
    public HeaderRecyclerView recycler;
    @BindView(R.id.a_book_end_tv_allProfit)
    public TextView tv_allProfit;
    @BindView(R.id.a_book_end_cb_allChecked)
    public CheckBox cb_allChecked;


    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_book_end;
    }

    @Override
    public void setInitView() {
        tv_center.setText("完结账本");
        // Shows a formatted 0.0 before any rows load. OnCheckedItem rebuilds the same HTML text
        // with the coloured amount whenever the selection changes.
        tv_allProfit.setText(Html.fromHtml("合计利润: <font color='#00baad'>" + PublicTools.formatDoubleAsLength(0.0) + " 元</font>"));
        cb_allChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selecting or clearing all flips each row's flag, redraws, and recomputes the
                // profit total through the adapter's OnCheckedItem callback.
                for (int i = 0; i < list_bookEnd.size(); i++) {
                    list_bookEnd.get(i).setIsChecked(isChecked ? 1 : 0);
                }
                ad_bookEnd.notifyDataSetChanged();
                // OnCheckedItem ignores its position argument and always re-sums every row, so any
                // position would give the same total.
                ad_bookEnd.listener.OnCheckedItem(0);
            }
        });
        initRecycler();
    }

    @Override
    public void setRefreshData() {

    }

    @Override
    public void onPermissionResult() {

    }

    private void initRecycler() {
        list_bookEnd = new ArrayList<>();
        // The adapter wraps list_bookEnd itself, so row check flags that the adapter sets are
        // visible to the loops in this class.
        ad_bookEnd = new BookListAdapter(this, list_bookEnd);
        ad_bookEnd.setListener(new BookListAdapter.BookItemListener() {
            @Override
            public void OnCheckedItem(int position) {
                // Sums getProfit over checked rows only. For example, checked 12.5, unchecked 30
                // and checked 7.5 give 20.0. With no rows, or none checked, the label shows the
                // formatted zero.
                float money = 0;
                for (int i = 0; i < list_bookEnd.size(); i++) {
                    if (list_bookEnd.get(i).getIsChecked() == 1) {
                        money += list_bookEnd.get(i).getProfit();
                    }
                }
                tv_allProfit.setText(Html.fromHtml("合计利润: <font color='#00baad'>" + PublicTools.formatDoubleAsLength(money) + " 元</font>"));
            }

            @Override
            public void OnClickItem(int position) {
                // A row opens the page editor only while AppState.bookPattern is 0. The
                // transition override runs either way.
                if (AppState.bookPattern == 0) {
                    Intent intent = new Intent(A_BookEnd.this, A_WriteViewPager.class);
                    // The editor receives the row's book id and name as the extras "book_id" and
                    // "book_name".
                    intent.putExtra("book_id", list_bookEnd.get(position).getBookId());
                    intent.putExtra("book_name", list_bookEnd.get(position).getName());
                    startActivity(intent);
                }
                A_BookEnd.this.overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);//滑动动画
            }

        });
        //给RecyclerView设置布局管理器
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(ad_bookEnd);
    }

    @OnClick({R.id.include_title_img_left})
    public void onCLickReturn() {
        finish();
    }

    @OnClick({R.id.a_book_end_tv_endBook})
    public void onCLickEndBook() {
        // Returns early on a rapid repeat tap, so a burst of taps does not start several finishing
        // flows.
        if (PublicTools.isDoubleClick()) {
            return;
        }
        /*
         * 完结前验证是否有未创建页面的账本 有则提示->直接删除或取消
         * 若否,则询问->上传数据->写入数据库并转移数据*/
        emptyBooks(new BaseObserver<List<Integer>>() {
            @Override
            public void onNext(@NonNull List<Integer> list) {
                super.onNext(list);
                // Any checked empty book blocks finishing. The user is asked to delete those books
                // instead, and the method returns whether or not they agree, so finishing has to
                // be started again afterwards. Names are joined as 《A》,《B》, in list order.
                if (list.size() != 0) {
                    StringBuffer book_name = new StringBuffer();
                    List<Long> id = new ArrayList<>();
                    for (Integer i : list) {
                        book_name.append("《" + list_bookEnd.get(i).getName() + "》,");
                        id.add(list_bookEnd.get(i).getBookId());
                    }
                    new MyDialogHint("提示", "账本" + book_name + "未创建页面,可直接删除!是否删除?")
                            .setOnSelectListener(new MyDialogHint.OnSelectListener() {
                                @Override
                                public void onSelect(boolean isSuccess) {
                                    if (!isSuccess) {
                                        return;
                                    }
                                    // Passes the ids of the empty books gathered above, in the
                                    // same order as their names in the prompt.
                                    deleteBook(id);
                                }
                            });
                    return;
                }
                new MyDialogHint("完结账本", "是否完结所选账本，完结的账本将进入完结列表！")
                        .setOnSelectListener(new MyDialogHint.OnSelectListener() {
                            @Override
                            public void onSelect(boolean isSuccess) {
                                if (!isSuccess) {
                                    return;
                                }
                                // Finishing refuses to run unless AppState.networkConnect is true.
                                if (!AppState.networkConnect) {
                                    MyToast.showToast("请检查网络是否正常连接,  完结账本需要在线处理");
                                } else {
                                    //优先将数据全部上传
                                    DataUpload.atOnceUpload(new DataUpload.OnClickListener() {
                                        @Override
                                        public void onUploadOver(boolean isSuccess) {
                                            if (!isSuccess) {
                                                MyToast.showToast("正在校验,请稍后再试");
                                                return;
                                            }
                                            //添加完结代码
                                            int number = D_Book.selectTodayEndNumber();
                                            int i = number / 24;
                                            String endCode = PublicTools.getRandom() + PublicTools.getDateTime("yyyyMMdd") + (i > 0 ? PublicTools.list_letter[i - 1] : "") + PublicTools.list_letter[number % 24];
                                            boolean isHasCheckedEnd = false;
                                            // Every checked row gets the same end code, so one tap
                                            // finishes them as one batch. The whole list, not only
                                            // the checked rows, is then handed to updateEndType.
                                            for (int i2 = 0; i2 < list_bookEnd.size(); i2++) {
                                                if (list_bookEnd.get(i2).getIsChecked() == 1) {
                                                    list_bookEnd.get(i2).setEndNumber(endCode);
                                                    isHasCheckedEnd = true;
                                                }
                                            }
                                            // With nothing checked the flow stops here, after the
                                            // upload has already run and before any database
                                            // write.
                                            if (!isHasCheckedEnd) {
                                                MyToast.showToast("至少选择一个账本", 0);
                                                return;
                                            }
                                            // Created before the database write. Both result
                                            // branches below dismiss it.
                                            final MyDialogLoad dialogLoad = new MyDialogLoad("正在完结数据!", true);
                                            //向数据库写入完结状态
                                            D_Book.updateEndType(list_bookEnd, new BaseObserver<String>() {
                                                @Override
                                                public void onNext(@NonNull final String s) {
                                                    super.onNext(s);
                                                    List<E_BookCountAll> list_needEnd = new ArrayList<>();
                                                    //从账本获取需要完结的数据
                                                    for (E_BookCountAll e_bookCountAll : list_bookEnd) {
                                                        if (e_bookCountAll.getIsChecked() == 1) {
                                                            list_needEnd.add(e_bookCountAll);
                                                        }
                                                    }
                                                    // Only that exact success string from updateEndType
                                                    // counts as success. Any other string is shown as
                                                    // the toast text and nothing is transferred.
                                                    if (s.equals("完结成功!")) {
                                                        dialogLoad.setMsg("完结成功,正在将数据转移到备份数据库");
                                                        Logs.d("完结成功,正在将数据转移到备份数据库");
                                                        AppState.needsReload = true;
                                                        // getBook only starts the reload.
                                                        // MoveEndBookHelper.start(true) is called right
                                                        // after, without waiting for the reload to finish.
                                                        getBook();
                                                        //完结成功后 开始转移数据
                                                        MoveEndBookHelper.start(true);
                                                        AppState.needsReload = true;
                                                        // The success branch posts the dismiss and the toast
                                                        // to the UI thread through runOnUiThread.
                                                        A_BookEnd.this.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dialogLoad.dismiss();
                                                                MyToast.showToast(s, 1);
                                                            }
                                                        });
                                                    } else {
                                                        dialogLoad.dismiss();
                                                        MyToast.showToast(s, 1);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    /**
     * Asks D_Book.selectAllBookCount for the finishable books, passing null as its first argument,
     * and swaps the result into list_bookEnd in place. It does not touch tv_allProfit, so the
     * shown total keeps its last value until a check change.
     */
    private void getBook() {
        //检测可完结的账本
        D_Book.selectAllBookCount(null, new BaseObserver<List<E_BookCountAll>>() {
            @Override
            public void onNext(@NonNull List<E_BookCountAll> Books) {
                super.onNext(Books);
                list_bookEnd.clear();
                list_bookEnd.addAll(Books);
                ad_bookEnd.notifyDataSetChanged();
                // An empty result puts the empty-state hint and image into the recycler. Otherwise
                // a footer view is added.
                if (list_bookEnd.size() == 0) {
                    recycler.addEmpty("没有可完结账本", R.mipmap.ic_page_empty2);
                } else {
                    recycler.addFooterView();
                }
            }
        });
    }

    /**
     * Scans list_bookEnd on an io thread and sends the positions of the empty books to observer on
     * the main thread. The list always arrives, possibly empty, and is followed by completion.
     */
    private void emptyBooks(BaseObserver<List<Integer>> observer) {
        //从完结账本中获取没有账单的账本
        Observable.create(new ObservableOnSubscribe<List<Integer>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Integer>> emitter) {
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < list_bookEnd.size(); i++) {
                    E_BookCountAll bookCount = list_bookEnd.get(i);
                    //检测 是否有空账本
                    //账本被选中 & 页面数为0 & 没有其他账单
                    if (bookCount.getIsChecked() == 1
                            && bookCount.getPageNumber() == 0
                            && D_PayOther.selectCount(bookCount.getBookId()) == 0) {
                        list.add(i);
                    }
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Asks the server to delete the given books and, if the server accepts, deletes them locally
     * and reloads the list. Nothing is removed locally before the server reply.
     */
    private void deleteBook(List<Long> ids) {
        HttpRequest2<List<Long>> httpRequest = new HttpRequest2<>();
        httpRequest.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<Long>>() {
            @Override
            public void onReturn(E_BaseResult2<List<Long>> e_baseResult) {
                // Any code other than 200 stops here with no message and leaves the local books
                // untouched.
                if (e_baseResult.getCode() != 200) {
                    return;
                }
                // Deletes the ids the server returned in its data field, not the ids that were
                // sent.
                D_Book.delete(e_baseResult.getData(), new BaseObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        super.onNext(integer);
                        // The local delete counts as successful only when it reports 1. Success
                        // flags AppState.needsReload and refreshes this list; any other value
                        // shows a failure toast.
                        if (integer == 1) {
                            MyToast.showToast("删除成功", 1);
                            AppState.needsReload = true;
                            getBook();
                        } else {
                            MyToast.showToast("删除失败", 0);
                        }
                    }
                });
            }
        });
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookIds", ids);
        // TypeToken captures the generic type E_BaseResult2<List<Long>>, so the response data can
        // be parsed as a list of ids.
        Type resType = new TypeToken<E_BaseResult2<List<Long>>>() {
        }.getType();
        httpRequest.httpPost(paramsMap, HttpUrl.deleteBook, resType);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so books changed on other screens show up when this screen
        // returns to the front.
        super.onResume();
        getBook();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Plays the exit animation right after super.finish(). The return button reaches this through
     * onCLickReturn, so it animates too.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);//返回动画
    }
}
