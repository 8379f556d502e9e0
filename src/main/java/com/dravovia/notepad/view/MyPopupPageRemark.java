/*
 * Shows a page's remark rows, its creation time and a smart-label switch in a popup, and offers
 * update and delete actions for the page. Deleting runs in stages: a local D_Page.canDelete check,
 * a confirmation dialog, a server request, then on code 200 the local delete and cleanup of cached
 * state. The switch value is saved to AppState on each toggle and reported to the caller when the
 * popup is dismissed.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_SpringData;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;
import unnamed.PageLabelCache;

public class MyPopupPageRemark extends PopupWindow {
    /**
     * If no activity is available, the constructor returns before any setup.
     */
    private Context context = PublicTools.getActivity();
    private List<E_SpringData> list;
    private OnClickListener onClickListener;
    private int width;
    private BaseRecyclerAdapter adapter;
    private E_PageData pageData;
    private String create_time;
    /**
     * Starts from the stored AppState value and tracks every toggle, so onDismiss reports the
     * latest state.
     */
    private boolean labelSwitchResult;

    public MyPopupPageRemark(List<E_SpringData> list, int width, E_PageData data) {
        if (context == null) return;
        this.list = list;
        this.width = width;
        this.create_time = data.getCreate_time();
        this.pageData = data;
        labelSwitchResult = AppState.isLabelSmartSwitch();
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initPopupWindow();
    }
    /**
     * Saves the user data on each toggle, not only when the popup closes.
     */
    private void onLabelSwitchChanged(CompoundButton compoundButton, boolean isChecked){
        labelSwitchResult = isChecked;
        AppState.setLabelSmartSwitch(labelSwitchResult);
        AppState.saveUserData();
        MyToast.showToast(isChecked ?
                "智能标签已开启" : "智能标签已关闭");
    }
    private void notifyDismiss(){
        if (onClickListener != null) {
            onClickListener.onDismiss(labelSwitchResult);
        }
    }

    /**
     * The server delete must succeed first; only code 200 leads to the local delete, and any other
     * code shows the server message.
     */
    private void deleteNullPage() {
        HttpRequest2 request2 = new HttpRequest2<String>();
        request2.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {
                if (result.getCode() == 200) {
                    deletePage();
                } else {
                    MyToast.showToast("删除失败:"+result.getMessage(), Toast.LENGTH_LONG);
                }
            }
        });
        Map<String, Object> prams = new HashMap<>();
        prams.put("pageId", pageData.getId());
        Type type = new TypeToken<E_BaseResult2<String>>() {
        }.getType();
        request2.httpGet(prams, HttpUrl.deleteNullPage, type);
    }

    /**
     * On success, removes the page id from the operation log and PageLabelCache so no stale
     * entries remain. Errors thrown while starting the delete are only logged.
     */
    private void deletePage() {
        try {
            D_Page.deleteNullPage(pageData.getId(), new BaseObserver<Integer>() {
                @Override
                public void onNext(@NonNull Integer row) {
                    super.onNext(row);
                    List<Long> ids = new ArrayList<>();
                    ids.add(pageData.getId());
                    AppState.getOperationLog().clearPage(ids);
                    AppState.saveUserData();
                    PageLabelCache.getInstance().removePage(pageData.getId());
                    // Dismissing runs the dismiss listener, so onDismiss reaches the caller before
                    // OnDelete.
                    dismiss();
                    onClickListener.OnDelete(pageData.getId());
                }
            });
        } catch (Exception e) {
            Logs.e(e.toString());
            e.printStackTrace();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        setAnimationStyle(R.style.popup_anim_top);
        RecyclerView recyclerView = view.findViewById(R.id.popup_list_recycler);
        initRecyclerGoods(recyclerView);
        TextView tv_time = (TextView) view.findViewById(R.id.popup_list_tv_time);
        tv_time.setText("创建时间:" + PublicTools.notNull(PublicTools.getTimeRetainYMDHM(create_time)));
        ImageView img_delete_page = view.findViewById(R.id.popup_list_img_deletePage);
        CheckBox labelSwitch = view.findViewById(R.id.page_label_switch);
        labelSwitch.setChecked(labelSwitchResult);
        labelSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onLabelSwitchChanged(compoundButton, isChecked));
        view.findViewById(R.id.popup_list_tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.OnUpdate();
                dismiss();
            }
        });
        // Pages with is_end equal to 1 hide the delete button.
        if (pageData.getIs_end() == 1) {
            img_delete_page.setVisibility(View.GONE);
        }
        img_delete_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pages that still hold data are refused locally before any confirmation or
                // network call.
                if (D_Page.canDelete(pageData.getId())) {
                    MyDialogHint dialogHint = new MyDialogHint("操作提示",
                            "是否删除该页，\r\n删除成功后页面编号依次前移。");
                    dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener() {
                        @Override
                        public void onSelect(boolean is_delete) {
                            if (is_delete) {
                                deleteNullPage();
                            }
                        }
                    });
                } else {
                    MyToast.showToast("记账页有残留数据，无法进行删除。");
                }
            }
        });
        setOnDismissListener(() -> notifyDismiss());

    }

    /**
     * Binds each E_SpringData row's name and content to the two text views; the list is shown as
     * given.
     */
    private void initRecyclerGoods(RecyclerView recyclerView) {
        adapter = new BaseRecyclerAdapter<E_SpringData>(context, list, R.layout.ad_page_remark) {
            @Override
            public void convert(CommonViewHolder holder, E_SpringData data, int position) {
                holder.setText(R.id.ad_page_remark_tv_title, data.getName());
                holder.setText(R.id.ad_page_remark_tv_data, data.getContent());
            }
        };
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public interface OnClickListener {
        void OnUpdate();

        void OnDelete(long pageID);
        void onDismiss(boolean labelSwitch);
    }
}
