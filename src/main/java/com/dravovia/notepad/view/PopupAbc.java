/*
 * Shows a popup with a letter grid that filters a list of stock items by the upper-case first
 * letters of their names. Each key the grid adapter reports is added to letterSB. selectResult
 * then refills list_label in place from list_label_all by matching that string, and reports the
 * key and query to the listener passed to the constructor. del removes one letter or the whole
 * query, or dismisses instead. show sizes the window from the screen width and a dialog view and
 * places it at the bottom left of cl_main.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_ABC;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.ToastManager;
import com.dravovia.notepad.utils.ping_rank.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.LetterGridAdapter;

/**
 * 商品搜索：字母弹窗
 */
public class PopupAbc extends PopupWindow
{
    private View view;                              //主视图
    private Activity context;                       //上下文实例
    private LetterGridAdapter adapter;              //GridView适配器
    private OnSelectListener onSelectListener;       //接口实例
    /**
     * Callback from the constructor; selectResult calls it after every filter run.
     */
    private OnSelectListener listener;              //选择结果回调
    private List<E_ABC> elist;                      //绑定适配器的数据结果
    private List<String> listData;
    private int singleLine = 0;
    private List<E_Stock> tempList = new ArrayList<>();     //临时集合
    private List<E_Stock> list_label_all;           //所有商品集合
    /**
     * Caller's list, cleared and refilled in place, so any holder of the same reference sees the
     * filtered items.
     */
    private List<E_Stock> list_label;               //显示的商品集合
    /**
     * Current query built from the pressed keys.
     */
    private StringBuilder letterSB = new StringBuilder();   //字母的集合：首字母连接的结果
    private View cl_main;                           //father视图对象
    private int mode = 0;

    public PopupAbc(int singleLine, List<E_ABC> elist, View cl_main, List<E_Stock> list_label_all, List<E_Stock> list_label, OnSelectListener listener)
    {
        // Inflation in init and the window service lookup in show both use this activity.
        context = PublicTools.getActivity();        //获取上下文
        this.elist = elist;
        this.cl_main = cl_main;
        this.listener = listener;
        this.singleLine = singleLine;

        this.list_label_all = list_label_all;
        this.list_label = list_label;

        setFocusable(true);
        // init must come first, because initAbcView looks up the grid inside the view it inflates.
        init();

        initAbcView();
    }

    /***********************************************************************************************
     *
     * 加载弹窗内容
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init()
    {
        //绑定布局
        view = LayoutInflater.from(context).inflate(R.layout.popup_abc, null, false); //加载一个布局
        setContentView(view);

        OnDismissListener onDismissListener = new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {

            }
        };
        setOnDismissListener(onDismissListener);

    }

    /***********************************************************************************************
     *
     * 初始化字母网格
     */
    private void initAbcView()
    {
        CustomGridView gridView = view.findViewById(R.id.abcgridView);
        OnSelectListener tListener = new OnSelectListener()
        {
            @Override
            public void onSelect(boolean isMove, String data, String temp)
            {
                // Pressing "#" restarts the query. Any other key is appended to the letters
                // already typed, or replaces a "#" query.
                if (data.equals("#") || letterSB.toString().equals("#")) letterSB.setLength(0);
                letterSB.append(data);
                mode = 0;
                selectResult(isMove, data);
            }
        };

        // Key presses reach the caller only through tListener, after the filter has run.
        adapter = new LetterGridAdapter(context, elist, tListener);
        gridView.setAdapter(adapter);
    }

    /***********************************************************************************************
     *
     * 返回选择的结果
     */
    private void selectResult(boolean isMove, String data)
    {
        String temp = letterSB.toString(); //转为String类型

        tempList.clear();           //清空集合的数据
        //开始匹配事物
        for (E_Stock item : list_label_all)
        {
            // A "#" query keeps items whose names are neither Chinese nor English and items named
            // 其他. In every other case an item stays only when its upper-case initials contain the
            // query, e.g. "ZB" matches "XZBJ" but not "ZXB".
            if (!PublicTools.isChinese(item.getName()) && !PublicTools.isEnglish(item.getName()) && temp.equals("#")) tempList.add(item);
            else
            {
                if (item.getName().equals("其他") && temp.equals("#")) tempList.add(item);
                else
                {
                    String pingyin = PinyinUtils.getFirstLettersUpper(item.getName());
                    // Names that give no initials never match.
                    if (TextUtils.isEmpty(pingyin)) continue;
                    if (pingyin.contains(temp)) tempList.add(item);
                }
            }
        }

        // An empty result still replaces the shown list, leaving it empty.
        if (tempList.size() == 0) ToastManager.getInstance().showToast(context, "没有搜索到商品!", Toast.LENGTH_SHORT, 20);

        //替换数据
        list_label.clear();
        list_label.addAll(tempList);

        // Called after list_label is refilled, so the caller sees the new items.
        listener.onSelect(isMove, data, temp);

        int[] location = new int[2];
        View contentView = getContentView();
        contentView.getRootView().getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];
        int ViewWidth = getContentView().getRootView().getWidth();
        int ViewHeight = getContentView().getRootView().getHeight();

        Log.d("dddd", "X=--" + x);
        Log.d("dddd", "Y=--" + y);
        Log.d("dddd", "ViewWidth=--" + ViewWidth);
        Log.d("dddd", "ViewHeight=--" + ViewHeight);

    }

    /*
    false表示删除一个单一字符，true表示删除全部字符*/
    public void del(boolean all, boolean isHide)
    {
        // all clears the query and dismisses if isHide is set. Otherwise isHide alone dismisses
        // and keeps the query, and without it the last letter is removed and the filter reruns.
        if (all)
        {
            letterSB.setLength(0);
            if (isHide) dismiss();
        } else
        {
            if (isHide) dismiss();
            else
            {
                if (letterSB.length() > 0) letterSB.deleteCharAt(letterSB.length() - 1);  //删除一个字符
                // Reports "z" as the key; once the query is empty, "" is contained in any
                // initials, so every item with initials is shown.
                selectResult(true, "z");
            }
        }
    }

    /*
        判断当前是否显示
     */
    public boolean isShow()
    {
        if (!isShowing()) return false;
        else return true;
    }


    //选择结果的接口回调
    public interface OnSelectListener
    {
        /**
         * data is the key just pressed, or "z" after a single delete; temp is the whole query used
         * for the filter.
         */
        void onSelect(boolean isMove, String data, String temp);
    }

    /*
        设置选择监听
     */
    public void setOnSelectListener(OnSelectListener listener)
    {
        this.onSelectListener = listener;
    }


    /***********************************************************************************************
     *
     * 显示视图
     */
    public void show(View caller)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);           //全局窗口管理器
        DisplayMetrics outMetrics = new DisplayMetrics();                                               //屏幕实例
        wm.getDefaultDisplay().getMetrics(outMetrics);                                                  //获取屏幕尺寸
        int w = outMetrics.widthPixels;                                                                 //获取屏幕宽度
        int h = outMetrics.heightPixels;                                                                //获取屏幕高度

        // Width is the screen width minus the width of dialog_write_ll2 under the caller's root
        // view; e.g. 1080 and 720 give 360 before adjustment.
        int tempW = w - caller.getRootView().findViewById(R.id.dialog_write_ll2).getWidth();  //计算弹窗宽度

        int yoff;                                                                                       //距离锚点的纵向偏移
        // A difference of at most 32 px, when cl_main fills nearly the screen height, gives offset
        // 30 and 10 px narrower, e.g. 350. Otherwise it gives offset 20 and 16 px wider, e.g. 376.
        int cha = h - cl_main.getHeight();                                                              //屏幕高度与主视图高度之差
        if (cha <= 32)
        {
            yoff = 30;
            tempW = tempW - 10;
        }
        else
        {
            yoff = 20;
            tempW = tempW + 16;
        }


        Log.d("dddd", "yoff=" + yoff);
        Log.d("dddd", "width=" + w);
        Log.d("dddd", "height=" + h);
        Log.d("dddd", "dialogwidth=" + tempW);
        setWidth(tempW);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        Log.d("dddd", "屏幕宽度=" + w);
        Log.d("dddd", "屏幕高度=" + h);

        // Focus is turned off here although the constructor turned it on, so the window behind
        // keeps input focus while the popup shows.
        setFocusable(false);
        setAnimationStyle(0);                                                           //设置动画效果：无动画效果
        setTouchable(true);                                                             //设置是否响应触摸事件
        setOutsideTouchable(false);                                                     //点击窗口外面不移除本窗口

        int[] location = new int[2];
        caller.getLocationOnScreen(location);
        // Of the caller's measurements only its height affects placement: added to yoff, it lifts
        // the popup from the bottom edge, left aligned.
        int anchorViewX = location[0];
        int anchorViewY = location[1];
        int anchorViewWidth = caller.getWidth();
        int anchorViewHeight = caller.getHeight();

        Log.d("dddd", "anchorViewX=" + anchorViewX);
        Log.d("dddd", "anchorViewY=" + anchorViewY);
        Log.d("dddd", "anchorViewWidth=" + anchorViewWidth);
        Log.d("dddd", "anchorViewHeight=" + anchorViewHeight);

        Log.d("dddd", "clmain getbottom=" + cl_main.getBottom());
        Log.d("dddd", "anchorView getbottom=" + caller.getBottom());
        Log.d("dddd", "clmain getHeight=" + cl_main.getHeight());

        showAtLocation(cl_main, Gravity.BOTTOM | Gravity.LEFT, 0, anchorViewHeight + yoff);      // 设置显示位置
    }




}
