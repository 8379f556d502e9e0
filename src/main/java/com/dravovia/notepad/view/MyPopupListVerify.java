/*
 * Builds a popup list of end-of-page verify labels, repairs it so the five fixed base labels
 * always come first, and lets the user pick, add, rename or delete labels. The constructor loads
 * and normalises the label list from AppState, then initPopupWindow and initRecyclerGoods wire the
 * add button, the swipe menus, row clicks and the dismiss callback. Every add, edit or delete
 * updates the list in place, refreshes the adapter, and then calls postVerify to upload the
 * labels. Choices go back through OnClickItemListener, tagged with the index the caller gave this
 * popup.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_VerifyLabel;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;
import unnamed.DividerDecoration;

public class MyPopupListVerify extends PopupWindow {
    /**
     * Read when the instance is created, before the constructor body runs; if no activity is
     * available, the constructor returns early.
     */
    private Context context = PublicTools.getActivity();
    /**
     * Holds the same list object the adapter displays, so every in-place change here must be
     * followed by notifyDataSetChanged.
     */
    private List<E_VerifyLabel> list_verifyLabel;

    private int width;

    private OnClickItemListener onClickItemListener;
    /**
     * Caller-supplied slot number, passed back unchanged in OnClickItem and OnDismiss so the
     * caller knows which popup answered.
     */
    private int index;
    private SwipeMenuRecyclerView recyclerView;
    private BaseRecyclerAdapter ad_verifyLabel;
    private MyApplication application;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public MyPopupListVerify(MyApplication myApplication, int width, final int index) {
        // With no context the popup is left without content, width or listeners.
        if (context == null) return;
        list_verifyLabel = AppState.getUserData().getPageEndVerify();
        // 前五项必须依次为固定的基础标签
        boolean has_eq = true;
        // Walks backwards so that removing an item does not shift the indices still to be visited.
        for (int a = list_verifyLabel.size()-1 ; a >= 0; a--) {
            if (list_verifyLabel.get(a).getName().equals("空")) {
                list_verifyLabel.remove(a);
            }
        }
        // Only indices 0 to 4 are compared; a list shorter than five skips the missing cases,
        // which is why the size is checked again below.
        for (int a = list_verifyLabel.size()-1 ; a >= 0; a--) {
            switch (a){
                case 0:
                    if(!"收入".equals(list_verifyLabel.get(0).getName())){
                        has_eq = false;
                    }
                    break;
                case 1:
                    if(!"进货".equals(list_verifyLabel.get(1).getName())){
                        has_eq = false;
                    }
                    break;
                case 2:
                    if(!"开支".equals(list_verifyLabel.get(2).getName())){
                        has_eq = false;
                    }
                    break;
                case 3:
                    if(!"赊欠".equals(list_verifyLabel.get(3).getName())){
                        has_eq = false;
                    }
                    break;
                case 4:
                    if(!"收账".equals(list_verifyLabel.get(4).getName())){
                        has_eq = false;
                    }
                    break;
            }
        }

        // Example: if the list is [收入, 进货, X, 开支, 赊欠, 收账], index 2 fails, so all five base names
        // are removed wherever they are and then inserted again at the front.
        if (list_verifyLabel.size() < 5 || !has_eq) {
            Logs.d("基础标签不正确 需要移除 并新增");
            // Removes base names at any position, so the re-insert below cannot create duplicates.
            for (int a = list_verifyLabel.size()-1; a >= 0; a--) {
                String name = list_verifyLabel.get(a).getName();
                if (name != null) {
                    if (name.equals("收入") || name.equals("进货") || name.equals("开支") || name.equals("赊欠") || name.equals("收账")) {
                        list_verifyLabel.remove(a);
                    }
                }
            }
            // Each call inserts at position 0, so the reverse order here gives the final order 收入,
            // 进货, 开支, 赊欠, 收账, which is the order the check above expects. Custom labels follow
            // them.
            addVerify("收账", 0, 0);
            addVerify("赊欠", 1, 0);
            addVerify("开支", 0, 0);
            addVerify("进货", 0, 0);
            addVerify("收入", 1, 0);
        }
        this.width = width;
        this.application = myApplication;
        this.index = index;
        // Outside touch, focus and a background drawable together let a tap outside the popup
        // close it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initPopupWindow();
    }

    /**
     * Builds a label that has no time and cannot be edited, with the given type, and inserts it at
     * position.
     */
    private void addVerify(String name, int type, int position) {
        E_VerifyLabel data = new E_VerifyLabel();
        data.setName(name);
        data.setHasTime(0);
        data.setCanEdit(0);
        data.setType(type);
        list_verifyLabel.add(position, data);
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_verify, null);
        setContentView(view);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.popup_verify_recycler);
        view.findViewById(R.id.popup_verify_img_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDialogAddVerify dialog = new MyDialogAddVerify();
                dialog.setOnSelectListener(new MyDialogAddVerify.OnSelectListener() {
                    @Override
                    public void onSelect(E_VerifyLabel data, int index) {
                        // A new name must not match any existing label, including the fixed ones;
                        // a match only shows a toast and leaves the list unchanged.
                        boolean is_has = false;
                        for (E_VerifyLabel verify : list_verifyLabel) {
                            if (data.getName().equals(verify.getName())) {
                                is_has = true;
                                break;
                            }
                        }
                        if (is_has) {
                            MyToast.showToast("标签名不能重复", Toast.LENGTH_SHORT);
                        } else {
                            // Appended at the end, so custom labels always come after the five
                            // fixed ones.
                            list_verifyLabel.add(data);
                            ad_verifyLabel.notifyDataSetChanged();
                            application.saveData();
                            postVerify();
                        }
                    }
                });
                // A null label with index -1 opens the dialog for a new label, unlike the edit
                // path, which passes an existing row and its position.
                dialog.init(null, -1);
            }
        });
        initRecyclerGoods();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.d("ssss", "OnDismiss: 消失了");
                // Fires on every dismiss, including the ones that follow a row click or the empty
                // option.
                onClickItemListener.OnDismiss(index);
            }
        });
        view.findViewById(R.id.popup_verify_tv_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends -1 instead of a row position to mean that the empty option was chosen.
                onClickItemListener.OnClickItem(-1, index);
                dismiss();
            }
        });
    }

    private void initRecyclerGoods() {

        ad_verifyLabel = new BaseRecyclerAdapter<E_VerifyLabel>(context, list_verifyLabel, R.layout.ad_name) {
            @Override
            public void convert(CommonViewHolder holder, E_VerifyLabel data, int position) {
                holder.setText(R.id.ad_name_tv_name, data.getName());
            }
        };
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(context, 1, 2, context.getResources().getColor(R.color.colorBlack_tv)));

        // Adds delete first and edit second to the right menu; the click handler relies on this
        // order through menuPosition 0 and 1.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setText("删除")
                        .setBackgroundColor(context.getResources().getColor(R.color.colorRed))
                        .setTextColor(Color.WHITE)
                        .setTextSize(15)
                        .setWidth(80)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。

                SwipeMenuItem updateItem = new SwipeMenuItem(context);
                updateItem.setText("修改")
                        .setBackgroundColor(context.getResources().getColor(R.color.colorBlue))
                        .setTextColor(Color.WHITE)
                        .setTextSize(15)
                        .setWidth(80)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(updateItem);// 添加一个按钮到右侧。
            }
        };
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        SwipeMenuItemClickListener mSwipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                swipeMenuBridge.closeMenu();
                int direction = swipeMenuBridge.getDirection();
                int adapterPosition = swipeMenuBridge.getAdapterPosition();
                int menuPosition = swipeMenuBridge.getPosition();//0删除 1修改
                Logs.d("ssss: " + menuPosition + " : " + adapterPosition);
                if (menuPosition == 0) {
                    // The first five rows are the fixed base labels kept in place by the
                    // constructor, so they cannot be deleted.
                    if (adapterPosition < 5) {
                        MyToast.showToast("该项为固定标签,无法删除", Toast.LENGTH_LONG);
                    } else {
                        // Notifies before removing, while the name can still be read at
                        // adapterPosition.
                        onClickItemListener.OnDeleteItem(list_verifyLabel.get(adapterPosition).getName());
                        list_verifyLabel.remove(adapterPosition);
                        ad_verifyLabel.notifyDataSetChanged();
                        postVerify();
                    }
                } else if (menuPosition == 1) {
                    MyDialogAddVerify dialog = new MyDialogAddVerify();
                    dialog.setOnSelectListener(new MyDialogAddVerify.OnSelectListener() {
                        @Override
                        public void onSelect(E_VerifyLabel data, int index) {
                            // Skips the label's own index, so saving with an unchanged name is
                            // accepted.
                            for (int i = 0; i < list_verifyLabel.size(); i++) {
                                if (i != index && data.getName().equals(list_verifyLabel.get(i).getName())) {
                                    MyToast.showToast("标签名不能重复", Toast.LENGTH_SHORT);
                                    return;
                                }
                            }
                            // Changes the existing object in place, keeping its position and its
                            // other fields.
                            list_verifyLabel.get(index).setName(data.getName());
                            list_verifyLabel.get(index).setHasTime(data.getHasTime());
                            list_verifyLabel.get(index).setType(data.getType());
                            ad_verifyLabel.notifyDataSetChanged();
                            AppState.saveUserData();
                            postVerify();
                        }
                    });
                    // The position passed here comes back as index in onSelect above, which is how
                    // the edit finds its row.
                    dialog.init(list_verifyLabel.get(adapterPosition), adapterPosition);
                }
            }
        };
        recyclerView.setSwipeMenuItemClickListener(mSwipeMenuItemClickListener);
        recyclerView.setAdapter(ad_verifyLabel);
        ad_verifyLabel.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if (onClickItemListener != null) {
                    onClickItemListener.OnClickItem(index, MyPopupListVerify.this.index);
                }
                // Dismissing here also triggers the OnDismiss callback after OnClickItem.
                dismiss();
            }
        });
    }

    /**
     * Uploads the whole label set as JSON; the server reply is only logged, so a failed upload
     * changes nothing locally.
     */
    private void postVerify() {
        HttpRequest2 request = new HttpRequest2<Boolean>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<Boolean>() {
            @Override
            public void onReturn(E_BaseResult2<Boolean> result) {
                Logs.d(" 545 : " + result.getMessage());
            }
        });
        Map<String, Object> prams = new HashMap<>();
        // Serialises the list read fresh from AppState's user data, not the list_verifyLabel field
        // itself.
        prams.put("verify", new Gson().toJson(AppState.getUserData().getPageEndVerify()));
        Type type = new TypeToken<E_BaseResult2<Boolean>>() {
        }.getType();
        request.httpPost(prams, HttpUrl.setVerify, type);
    }

    public interface OnClickItemListener<T> {
        void OnClickItem(int type, int index);

        void OnDeleteItem(String name);

        void OnDismiss(int index);
    }

    public void show(View view) {
        // A negative x offset of the popup's own width moves it left of the anchor. For example, a
        // width of 300 places its left edge 300 pixels left of the anchor's left edge.
        int offsetX = 0 - width;
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popup_anim_right);
        showAsDropDown(view, offsetX, 0);
    }


}
