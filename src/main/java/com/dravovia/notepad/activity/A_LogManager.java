/*
 * Shows a list of operation logs filtered by page, end flag and data type, loaded through
 * AppState.getOperationLog(). setInitView reads the filter values from the intent extras, builds
 * the adapter and recycler, and schedules the first getData call on the main thread. getData shows
 * the loading dialog and copies one book's single-line flag onto every entry. It then drops
 * entries with at most one child, orders the rest newest first and refills list_log, the list the
 * adapter reads. Picking a data type in the popup stores it and reloads, while the clear action
 * only resets the filters and labels.
 */
package com.dravovia.notepad.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_Log;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.view.MyDialogLoad;
import com.dravovia.notepad.view.MyPopupList;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppState;
import unnamed.LogAdapter;

public class A_LogManager extends BaseActivity {

    @BindView(R.id.a_log_manager_cb_user)
    public CheckBox cb_user;

    @BindView(R.id.a_log_manager_cb_dataType)
    public CheckBox cb_dataType;


    /**
     * Filter values passed to the log query; 0 is the value the clear action and the "all" popup
     * entry set.
     */
    private int operate_type;
    private int data_type;
    private long user_id;

    @BindView(R.id.a_log_manager_recycler)
    public HeaderRecyclerView recyclerView;
    private LogAdapter ad_log;
    /**
     * The adapter's backing list; getData clears and refills this same instance, so replacing the
     * reference would leave the adapter showing a stale list.
     */
    private List<E_Log> list_log;

    @BindView(R.id.include_title_tv_center)
    public TextView tv_title;
    private MyDialogLoad dialogLoad;

    /**
     * page_id and is_end come from the intent extras and stay 0 when the extras lack them.
     */
    private long page_id;
    private int is_end;

    /**
     * Needs initRecycler and the dialog assignment to have run first, since it uses dialogLoad,
     * list_log and ad_log.
     */
    private void getData() {
        // Skips the show call when a load is already in progress and the dialog is up.
        if (!dialogLoad.isShowing()) {
            dialogLoad.setMsg("正在加载");
            dialogLoad.show();
        }
        AppState.getOperationLog()
                .getData(page_id,operate_type ,data_type ,is_end )
                .flatMap(
                        list -> {
                            // A null or empty result skips the lookup and passes through unchanged
                            // to the observer.
                            if( list !=null && !list.isEmpty()){
                                // The flag is looked up once for the first entry's book and copied
                                // to every entry in the batch.
                                boolean visibility = D_Book.bookIsSingleLine(list.get(0).getBook_id());
                                for( E_Log item:list){
                                    item.isSingleLine = visibility;
                                }
                            }
                            // Re-emits the same list, now marked, as a single item so the observer
                            // receives it.
                            return new ObservableJust<>( list);
                        }
                )
                .subscribe(new BaseObserver<List<E_Log>>() {
                    // Comparator.comparingLong below needs API 24.
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onNext(@NonNull List<E_Log> list) {
                        super.onNext(list);
                        Logs.d( "数据数量:"+list.size() );
                        // Walks backward so removing index i never shifts entries not yet visited;
                        // entries with one or no child are dropped.
                        for( int i = list.size() -1 ;i>=0;i--){
                            if( list.get(i).getList_child().size()<=1){
                                list.remove(i);
                            }
                        }
                        // Ascending sort then reverse gives newest first: create times 5, 9, 7
                        // become 5, 7, 9, then 9, 7, 5.
                        Collections.sort( list , Comparator.comparingLong(E_Log::getCreateTime ));
                        Collections.reverse( list );
                        // Cleared before the empty check so the previous results disappear even
                        // when this load returns nothing.
                        list_log.clear();
                        if (list.size() == 0) {
                            //没有获取到数据 结束动画 弹出提示
                            if( dialogLoad!=null ){
                                dialogLoad.dismiss();
                            }
                            //  重新加载一遍页面空视图
                            if( list_log.size() == 0 ){
                                ad_log.notifyDataSetChanged();
                                recyclerView.addEmpty("当前没有任何日志信息", R.mipmap.ic_page_empty2);
                            }
                            return;
                        }
                        // Removes the empty view a previous load may have added before real rows
                        // are shown.
                        recyclerView.clearFooterHeader();
                        list_log.addAll( list);
                        ad_log.notifyDataSetChanged();
                        if( dialogLoad !=null ){
                            dialogLoad.dismiss();
                        }
                    }

                });
    }

    /**
     * Must run before any getData call, which refills list_log and notifies ad_log.
     */
    private void initRecycler() {
        this.list_log = new ArrayList<>();
        this.ad_log = new LogAdapter(this,list_log );
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(ad_log);
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_log_manager;
    }

    @Override
    public void setInitView() {
        Bundle bundle = getIntent().getExtras();
        if( bundle!=null&& bundle.containsKey("page_id")){
            page_id = bundle.getLong("page_id");
        }
        if( bundle!=null&& bundle.containsKey("is_end")){
            is_end = bundle.getInt("is_end");
        }
        Logs.d("is_end: "+is_end );
        this.tv_title.setText("修改日志");
        initRecycler();
        AppState.getOperationLog().nowSave();
        // Assigned before the delayed thread calls getData, which dereferences dialogLoad.
        this.dialogLoad = new MyDialogLoad( "正在加载");
        // The first load starts after a one-second wait on a new thread, and runs on the main
        // thread, which alone may show the dialog and change the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> getData());
            }
        }).start();
    }

    @Override
    public void setRefreshData() {

    }

    @Override
    public void onPermissionResult() {

    }

    @OnClick( R.id.a_log_manager_tv_clear)
    public void onClickClear(){
        // Resets the filters and labels but does not reload; the zeros take effect on the next
        // getData call.
        this.operate_type = 0;
        this.data_type = 0;
        this.user_id = 0;
        this.cb_dataType.setText("选择数据类型");
        this.cb_user.setText("选择操作人");

    }

    @OnClick( R.id.a_log_manager_cb_user)
    public void onClickUser(){
    }

    @OnClick( R.id.a_log_manager_cb_dataType)
    public void onClickDataType(){
        // Each id is the data_type value sent to the query; position 0 carries id 0.
        List<E_Spring> list = new ArrayList<>();
        list.add( new E_Spring().setName("全部").setId(0));
        list.add( new E_Spring().setName("赊欠").setId(4));
        list.add( new E_Spring().setName("记账").setId(1));
        list.add( new E_Spring().setName("进货").setId(2));
        list.add( new E_Spring().setName("开支").setId(3));

        MyPopupList popupList = new MyPopupList( list ,cb_dataType.getWidth() );
        popupList.showAsDropDown( cb_dataType );
        popupList.setOnClickItemListener(new MyPopupList.OnClickItemListener() {
            @Override
            public void OnClickItem(int position) {
                // Position 0 shows the placeholder label instead of the entry name and resets
                // data_type to 0.
                if(  position ==0 ){
                    cb_dataType.setText( "选择操作类型");
                    data_type =0;
                }else{
                    data_type = (int)list.get(position).getId();
                    cb_dataType.setText( list.get(position).getName() );
                }
                // Reloads at once with the new data_type; page_id and is_end stay as read from the
                // extras.
                getData();
            }
            @Override
            public void OnDismiss() {
                // Unchecks the box when the popup closes, so its checked state only marks an open
                // popup.
                cb_dataType.setChecked(false);
            }
        });
    }
    @OnClick( R.id.include_title_img_left )
    public void onClickReturn(){
        finish();
        overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("dddd", "onKeyDown A_BookMain");
        // Back finishes with the same animation as the title-bar return button; the method returns
        // false for every key, so no key is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            finish();
            overridePendingTransition(R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out);
        }
        return false;
    }
}
