/*
 * Shows a page's expense rows in a one-column list, fills them from D_Pay, and keeps a total and a
 * separate extra-expense amount on screen. onCreateView binds the views, builds the list and the
 * popup, and then loads; onResume loads again. Each load rebuilds 17 blank rows in the shared
 * contents list, drops stored rows into their itemIndex slots, and moves any row past the end into
 * payDatabase. It then refreshes the adapter and the total. A finger gesture can open a row and
 * insert its child rows below it, and it toggles the adapter's clickable flag, which also gates
 * writing.
 */
package com.dravovia.notepad.fragment.book_history;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_PayContent;
import com.dravovia.notepad.entity.E_PayContentChild;
import com.dravovia.notepad.entity.E_PayDatabase;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.imp.I_TouchWriteListener;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Pay;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyPopupWrite2;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.OcrFragment;
import unnamed.PayContentAdapter;
import unnamed.Stroke2;

public class F_PayHistory extends OcrFragment {
    /**
     * initRecycler gives this same list object to the adapter, and resetContents refills it in
     * place. Rows inserted for children make it grow past 17 until the next load.
     */
    public List<E_PayContent> contents;
    public PayContentAdapter adapter;
    public WrapContentGridLayoutManager layoutManager;
    public E_PageData pageData;
    public boolean shown = false; //是否显示，相当于 isVisible
    public MyPopupWrite2 popupWrite;
    /**
     * Holds the extra expense taken from a stored row whose itemIndex falls past the visible rows;
     * updateTotalMoney adds its amount into the total.
     */
    public E_PayDatabase payDatabase = new E_PayDatabase();
    @BindView(R.id.f_pay_recycler_content)
    public RecyclerView recycler_content;
    @BindView(R.id.f_pay_tv_allMoney)
    public TextView tv_allMoney;
    @BindView(R.id.f_pay_tv_otherPay)
    public TextView tv_otherPay;
    @BindView(R.id.f_pay_ll_otherPay)
    public LinearLayout ll_otherPay;

    /**
     * 计算页面开支总和
     */
    public final void updateTotalMoney() {
        // Sums the money of every row in contents, then adds the extra expense. For example, rows
        // of 120 and 30 with an extra expense of 50 give 200.
        double count_money = 0;
        for (int i = 0; i < contents.size(); i++) {
            E_PayContent item = contents.get(i);
            if (item.getMoney() != 0) {
                count_money += item.getMoney();
            }
        }
        //原开支
        count_money += payDatabase.getPay_money();
        // Returns without updating the label if the fragment is no longer attached to an activity.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Copied into a final local so the Runnable can capture it.
        final double finalCount_money = count_money;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String s = PublicTools.formatDoubleAsLength(finalCount_money);
                // When the formatter yields "0.00", the label shows a plain 0 instead.
                tv_allMoney.setText("总计开支: " + (s.equals("0.00") ? "0" : s) + "元");
            }
        });
    }

    /**
     * The page data must be set here before onCreateView, which reads its id to load rows.
     */
    public F_PayHistory(E_PageData e_pageData) {
        pageData = e_pageData;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_pay, container, false);
        ButterKnife.bind(this, view);
        // initRecycler must run first, because it creates contents and the adapter that
        // loadPayContents fills and notifies.
        initRecycler();
        initPopupWrite();
        shown = true;
        loadPayContents(pageData.getId());
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Tracks hidden state in shown, which changes only here and in onCreateView.
        super.onHiddenChanged(hidden);
        if (hidden) {
            Logs.d("ssss", "onResume: 隐藏");
            shown = false;
        } else {
            Logs.d("ssss", "onResume: 可见");
            shown = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables touch handling, which onFingerTouch may have switched off, and then reloads.
        // On first display this is a second load after the one in onCreateView.
        adapter.setClickable(true);
        loadPayContents(pageData.getId());
    }

    /**
     * 计算当前屏幕 Y值 在哪项
     */
    public int getPositionAtY(int toY) {
        // Converts a Y value into a row index from the first visible row's height and offset,
        // taking every row to have that same height.
        final int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstItemPosition);
        if (firstView == null) {
            return 0;
        }
        int firstTopLocation[] = new int[2];
        firstView.getLocationOnScreen(firstTopLocation);
        //当前项 Y 值
        int currY = 0;
        int mFirstVisiblePositionWidth = firstView.getWidth();
        int mFirstVisiblePositionHeight = firstView.getHeight();
        int top = firstView.getTop();
        // The remainder of the first row's offset against its height corrects for a partly
        // scrolled first row.
        int top_mode = Math.abs(top) % mFirstVisiblePositionHeight;
        int first_show = 0;
        //首项未全显示
        if (top <= 0) {
            first_show = top_mode;
        } else {  //首项重新刷新
            first_show = mFirstVisiblePositionHeight - top_mode;
        }
        //计算Y值
        int y_total = recycler_content.getBottom();
        // Example: height 100, first visible position 3 and top -40 give first_show 40, so toY 250
        // gives (250 - 100 + 40) / 100 = 1, which is row 4. With top 30 instead, first_show is 70
        // and the same toY gives (250 - 100 + 70) / 100 = 2, which is row 5.
        currY = toY - mFirstVisiblePositionHeight + first_show;
        currY = currY / mFirstVisiblePositionHeight;
        currY = currY + firstItemPosition;
        // Clamps the result into 0..size-1 so callers can index contents directly.
        if (currY < 0) {
            currY = 0;
        }
        if (currY >= contents.size()) {
            currY = contents.size() - 1;
        }
        return currY;
    }

    public final void loadPayContents(long pageId) {
        // Results arrive through the observer, and everything below runs when the query delivers
        // its list of rows.
        D_Pay.selectAll(AppState.getDatabase(), pageId, new BaseObserver<List<E_PayContent>>() {
            @Override
            public void onNext(@NonNull List<E_PayContent> e_payContents) {
                super.onNext(e_payContents);
                // Starts from 17 blank rows so that slots with no stored row stay empty.
                resetContents();
                boolean hasOtherPay = false;
                E_PayContent otherPay = null;
                for (int i = 0; i < e_payContents.size(); i++) {
                    //x条数据在y条中的索引
                    E_PayContent item = e_payContents.get(i);
                    // A stored row whose itemIndex fits a slot replaces that blank row. An index
                    // past the last slot goes to the extra expense instead, and if several rows do
                    // this, the last one wins.
                    if (item.getItemIndex() < contents.size()) {//在其所在索引中
                        contents.set(item.getItemIndex(), item);
                        // hasOtherPay becomes true as soon as any placed row has a name that
                        // PublicTools.isNull does not reject.
                        if (!PublicTools.isNull(item.getPay_name())) {
                            hasOtherPay = true;
                        }
                    } else {//不在其所在索引中，用于其他开支项
                        otherPay = new E_PayContent();
                        otherPay.setId(item.getId());
                        otherPay.setMoney(item.getMoney());
                        otherPay.setItemIndex(item.getItemIndex());
                        otherPay.setList_child(item.getList_child());
                    }
                }
                //若其他开支项无数据则按顺序写入开支描述
                for (int i = 0; i < contents.size(); i++) {
                    // Default names go only into the first four rows, only when no placed row had
                    // a name, and only where that row's name is still empty.
                    if (hasOtherPay == false) {
                        if (i <= 3) {
                            E_PayContent item = contents.get(i);
                            if (PublicTools.isNull(item.getPay_name())) {
                                switch (i) {
                                    case 0:
                                        item.setPay_name("运费");
                                        break;
                                    case 1:
                                        item.setPay_name("工资");
                                        break;
                                    case 2:
                                        item.setPay_name("生活");
                                        break;
                                    case 3:
                                        item.setPay_name("其他");
                                        break;
                                }
                                Logs.d("ssss添加: "+item.getPay_name());
                            }
                        }
                    }
                }

                if (otherPay != null) {
                    payDatabase.setPay_money(otherPay.getMoney());
                    payDatabase.setPay_id(otherPay.getId());
                    payDatabase.setItem_index(otherPay.getItemIndex());
                    updateOtherPayColor(payDatabase.getPay_money());
                    tv_otherPay.setText(PublicTools.formatDoubleAsLength(payDatabase.getPay_money()) + "元");
                } else {
                    payDatabase.setPay_money(0);
                    payDatabase.setPay_id(0);
                    // With no extra-expense row, its index is set to 100 and its amount to 0.
                    payDatabase.setItem_index(100);
                    updateOtherPayColor(payDatabase.getPay_money());
                    tv_otherPay.setText("0元");
                }
                // A full refresh, because every slot may have changed.
                adapter.notifyDataSetChanged();
                updateTotalMoney();
            }
        });
    }

    /**
     * 是否显示
     */
    public boolean isShown() {
        // Reports the flag set in onCreateView and onHiddenChanged, not the view's actual
        // visibility.
        return shown;
    }

    //重置开支内容
    public final void resetContents() {
        // The list is created once and later calls clear it in place, so the list object passed to
        // the adapter stays the one being refilled.
        if (contents == null) {
            contents = new ArrayList<>();
        }
        contents.clear();
        // Each blank row carries the page id and its own position as itemIndex, which
        // loadPayContents uses to place stored rows.
        for (int i = 0; i < 17; i++) {  //默认留17行空
            E_PayContent content = new E_PayContent();
            content.setPage_id(pageData.getId());
            content.setItemIndex(i);
            contents.add(content);
        }
    }

    /**
     * 初始化书写弹窗
     */
    public final void initPopupWrite() {
        popupWrite = new MyPopupWrite2(getActivity());
        // OnClick and OnHover do nothing; only OnReturn changes data.
        popupWrite.setOnClickItemListener(new MyPopupWrite2.OnClickItemListener() {
            @Override
            public void OnClick(int subtabPos, String item) {

            }

            @Override
            public void OnReturn(int subtabPos, String words) {
                // Writes the returned words as the row's name, resets its grid index to 0, and
                // redraws only that row.
                contents.get(subtabPos).setPay_name(words);
                contents.get(subtabPos).setGridIndex(0);
                adapter.notifyItemChanged(subtabPos);
            }

            @Override
            public void OnHover() {

            }
        });
    }

    public final void initRecycler() {
        resetContents();
        // A span count of 1 gives a single column of rows.
        layoutManager = new WrapContentGridLayoutManager(getActivity(), 1);
        recycler_content.setLayoutManager(layoutManager);
        adapter = new PayContentAdapter(getActivity(), contents, true);
        recycler_content.setAdapter(adapter);
        adapter.setLongPressListener(new PayContentAdapter.OnLongPressListener() {
            @Override
            public void onLongPress(int pos) {
                //冻结项不进行触摸
                if (pageData.getIs_end() == 1) {
                    // Pages whose is_end is 1 ignore long presses.
                    return;
                }
                //删除全部开支项 - 其他
                MyDialogHint dialog = new MyDialogHint("操作提示", "是否清除改项开支？");
                dialog.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isOK) {
                        if (isOK) {
                            Logs.d("清除开支项");
                            // On confirmation, deletes the row's children by the row's id and
                            // reloads the whole page.
                            D_Pay.deleteAllChild(contents.get(pos).getId());
                            loadPayContents(pageData.getId());
                        }
                    }
                });
            }
        });
    }

    /**
     * 书写相关操作监听
     */
    public I_TouchWriteListener getTouchListener() {
        return  new I_TouchWriteListener() {
            @Override
            public boolean isCanWrite() {
                // Writing is allowed only while the adapter is clickable, a flag that
                // onFingerTouch toggles.
                return adapter.isClickable();
            }

            @Override
            public void writeData(Stroke2 stroke, int x, int y, float strokeLength) {

            }

            @Override
            public void writeOver(float strokeLength, int x, int y, int endX, int endY) {

            }

            @Override
            public void showRefresh(boolean visible) {

            }

            @Override
            public void onFlipPage(int appear_visit) {

            }

            @Override
            public void onStylusClick(int type, int X, int Y) {

            }

            @Override
            public void onPenHoverTouch() {

            }

            @Override
            public void onEraseTouched(MotionEvent event) {

            }

            @Override
            public void penDown(int X, int Y) {
                // Calls cancelPending from OcrFragment on every pen down.
                cancelPending();
            }

            @Override
            public void penUp(int X, int Y) {

            }

            @Override
            public void penStart(int X, int Y) {

            }

            @Override
            public void penEnd(int X, int Y) {

            }

            @Override
            public boolean onFingerTouch(int type, int X, int Y) {
                // Any finger touch first closes the write popup.
                if (popupWrite.isShowing()) {
                    popupWrite.dismiss();
                }
                // Only ACTION_MOVE events act; other event types just return the current clickable
                // state.
                if (type == MotionEvent.ACTION_MOVE) {
                    Logs.d("手指双击");
                    //滑动状态下不允许双击
                    if (recycler_content.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        // While the list is scrolling nothing changes, not even the clickable
                        // flag.
                        Logs.e("正在滑动");
                    } else {
                        int itemY = getPositionAtY(Y);
                        // A row opens only once: isOpen is set to 1, so a later gesture on it does
                        // not insert a second copy of its children.
                        if(adapter.isClickable() && contents.get(itemY).getIsOpen() != 1){
                            E_PayContent content = contents.get(itemY);//触点所在的数据项
                            content.setIsOpen(1);
                            //若该项含有子项，则展开子项
                            if(content.getList_child() != null && content.getList_child().size() > 0){
                                List<E_PayContentChild> childList = content.getList_child();
                                for(int i=0;i<childList.size();i++){
                                    E_PayContent son = new E_PayContent();
                                    son.setPay_name(childList.get(i).getName());
                                    son.setMoney(childList.get(i).getPay_money());
                                    son.setCreateTime(childList.get(i).getCreate_time());
                                    son.setIsChild(1);
                                    son.setIsChecked(0);
                                    // Child rows go directly below their parent, shifting later
                                    // rows down. For example, a parent at 2 with three children
                                    // fills positions 3, 4 and 5. The next loadPayContents removes
                                    // them by resetting the list.
                                    contents.add(itemY+1+i,son);
                                }
                                adapter.notifyItemRangeInserted(itemY + 1, childList.size());
                            }
                        }
                        // Toggles on every idle move, whether or not a row opened, so successive
                        // gestures alternate between enabling and disabling touches and writing.
                        adapter.setClickable(!adapter.isClickable());
                    }
                }
                // The caller receives the flag as it stands after any toggle.
                return adapter.isClickable();
            }

            @Override
            public void back() {

            }
        };
    }

    /**
     * 根据金额大小调文字颜色
     *
     * @param money 金额
     */
    public final void updateOtherPayColor(double money) {
        // Skipped when detached, because resolving colors needs a Context.
        if (getContext() != null) {
            // Positive amounts are shown in black; zero and negative amounts in gray.
            if (money > 0) {
                tv_otherPay.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack_tv));
            } else {
                tv_otherPay.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray_tv));
            }
        }
    }


}
