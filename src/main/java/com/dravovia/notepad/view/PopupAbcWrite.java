/*
 * A bottom-anchored handwriting popup that turns pen strokes into text and uses it to filter a
 * stock list by name. Strokes from the paint view go to the recogniser in write(), whose top
 * candidate becomes pending text (ephemeralData) shown after the committed text (allData), while
 * up to five candidates fill the bar. writeOver() marks that pending text to be committed on the
 * next recognition. Tapping a candidate commits it and refills the bar with associated words.
 * Every text change re-filters list_label in place from list_label_all, so the caller's list
 * reference sees the result, and mode decides whether delete notifies the caller or searches
 * again.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_ABC;
import com.dravovia.notepad.entity.E_Discern;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.ToastManager;
import com.dravovia.notepad.utils.lingyun_word.HciCloudFuncHelper;
import com.dravovia.notepad.view.pen.MyPaintView_2;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.DiscernAdapter;
import unnamed.Layer;
import unnamed.Stroke2;

public class PopupAbcWrite extends PopupWindow {
    /**
     * Assigned at field initialisation, before the constructor body runs, so it is set by the time
     * init() inflates the layout.
     */
    private Activity context = PublicTools.getActivity();
    private View cl_main, view;
    private MyPaintView_2 paintView;
    private RecyclerView recycler_discern;
    private List<E_Discern> list_discern;
    private DiscernAdapter ad_discern;
    private List<String> listData;
    private TextView dialog_write_tip;
    private EditText tv_inputRecord;//手写输入框

    private int singleLine = 0;
    private OnSelectListener onSelectListener;
    /**
     * The caller's own list object: this class only clears and refills its contents, so the caller
     * keeps seeing the current results through the same reference.
     */
    private List<E_Stock> list_label;//当前显示的搜索结果列表
    /**
     * The full source that searchResult scans; it is only read here, and comparing its size with
     * list_label's tells whether a filter is narrowing the results.
     */
    private List<E_Stock> list_label_all;
    private List<E_Stock> tempList = new ArrayList<>();//临时列表，查询完所有数据后再更新list_label
    private List<E_ABC> elist;
    private String allData = "";//整个搜索栏文字
    private String ephemeralData = "";//临时变量，显示在搜索栏，未选择的手写文字
    private boolean isClear = false;//下一次识别前是否先把临时文字并入allData
    private int mode = 0;//0表示尚未开始手写搜索，1表示已进入手写搜索

    private OnDelListener delListener;
    private OnSelectListener listener;

    /**
     * The order matters: init() inflates and stores the view, initAbcView() looks up a button
     * inside it, and show() displays it, so the popup is visible as soon as it is constructed.
     */
    public PopupAbcWrite(OnDelListener delListener, int singleLine, List<E_ABC> elist, View cl_main, List<E_Stock> list_label_all, List<E_Stock> list_label, OnSelectListener listener) {
        this.elist = elist;
        this.cl_main = cl_main;
        this.listener = listener;
        this.singleLine = singleLine;
        this.list_label = list_label;
        this.list_label_all = list_label_all;
        this.delListener = delListener;
        setOutsideTouchable(false);
        setFocusable(true);

        init();

        initAbcView();

        show(cl_main);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        setContentView(view = LayoutInflater.from(context).inflate(R.layout.dialog_abc_write, null));

        paintView = view.findViewById(R.id.dialog_write_paintView);
        recycler_discern = view.findViewById(R.id.dialog_write_recycler_discern);
        tv_inputRecord = view.findViewById(R.id.dialog_write_tv_inputRecord);
        dialog_write_tip = view.findViewById(R.id.dialog_write_tip);

        view.findViewById(R.id.dialog_write_img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pending text is folded in first so the removed character is the last one shown,
                // e.g. allData "ab" and ephemeralData "c" become "abc" and then "ab"; a length of
                // 0 or 1 leaves "".
                allData = allData + ephemeralData;
                ephemeralData = "";
                if (allData.length() > 1) {
                    allData = allData.substring(0, allData.length() - 1);//删除文字的最后一位
                } else {
                    allData = "";
                }

                // The input box is edited on its own: with "abc" and the cursor at 3, the
                // character at index 2 is removed; with the cursor at 0 the box is rewritten from
                // the shortened allData instead.
                int index = tv_inputRecord.getSelectionStart();//在输入框中获得光标的位置
                if (index > 0) {//如果光标不在输入框最前端，则删除对应位置的字符
                    tv_inputRecord.getEditableText().delete(index - 1, index);
                } else {//如果光标在输入框最前端，则用allData重置输入框
                    tv_inputRecord.setText(allData);
                }

                if (mode == 0) {//尚未开始手写搜索，则通知删除
                    delListener.onDel(false, false);
                } else {//已进入手写搜索，则按输入框文字重新搜索
                    searchResult(tv_inputRecord.getText().toString(), true);
                }

            }
        });

        initRecycler_discern(recycler_discern);

        initClick(view);

        paintView.setOnTouchDown(new MyPaintView_2.TouchDownListener() {
            @Override
            public void touchDown() {
                dialog_write_tip.setVisibility(View.GONE);//触摸后，关闭手写区域的提示文字
            }
        });

        paintView.setEndTime(AppState.dialogOverTime);

        paintView.setOnWrite(new MyPaintView_2.WriteListener() {

            @Override
            public void writeOver(Layer layer, float strokeLength, float startX, float startY, float upX, float upY) {

                Log.d("dddd", "allData=" + allData);
                Log.d("dddd", "ephemeralData=" + ephemeralData);
                Log.d("dddd", "record=" + tv_inputRecord.getText().toString());

                // On the first finished stroke, the caller is told with onDel(true, false), and
                // allData is emptied so the box holds only the pending text, dropping any text
                // preloaded by setAbcData.
                if (mode == 0) {//首次写完时进入手写搜索
                    mode = 1;
                    delListener.onDel(true, false);
                    allData = "";
                    tv_inputRecord.setText(ephemeralData);
                    Log.d("dddd", "allData===" + allData);
                }
                // Nothing was read (the recogniser gave no candidate): there is no pending text.
                if (list_discern.isEmpty()) {
                    return;
                }
                // Makes the next write() commit this candidate into allData before it replaces
                // ephemeralData, so each finished character is kept.
                isClear = true;
                ephemeralData = list_discern.get(0).getName();
                // When the box has focus, write() does not rewrite it, so the candidate is
                // inserted at the cursor here: "ab|c" with "x" becomes "abx|c".
                if (tv_inputRecord.isFocused()) {

                    Editable edit = tv_inputRecord.getText();
                    int index = tv_inputRecord.getSelectionStart();
                    edit.insert(index, ephemeralData);
                    tv_inputRecord.setSelection(index + ephemeralData.length());

                }

                // Searches on the whole box text and shows a toast if nothing matches, replacing
                // the preview filter that write() applied.
                searchResult(tv_inputRecord.getText().toString(), true);
            }

            @Override
            public void write(List<Stroke2> strokes, int strokeAverage, Stroke2 stroke, float strokeLength, float startX) {

                if (strokes == null) {
                    return;
                }
                // An empty candidate list returns early and leaves the previous candidates, text
                // and filter unchanged.
                List<String> listData_sub = HciCloudFuncHelper.recog(strokes);//使用lingyun_word的接口进行相关识别
                if (listData_sub.size() == 0) {
                    return;
                }
                String name = listData_sub.get(0);

                // A live preview: it filters by the top candidate alone and shows no toast, since
                // write() runs again as more strokes arrive.
                searchResult(name, false);

                list_discern.clear();
                listData = listData_sub;
                // At most five candidates are kept, one for each column of the grid set up in
                // initRecycler_discern.
                for (int i = 0; i < listData.size() && i < 5; i++) {
                    E_Discern discern = new E_Discern();
                    discern.setName(listData.get(i));
                    list_discern.add(discern);
                }
                ad_discern.notifyDataSetChanged();//识别文字条更新

                // The candidate bar is already refreshed, but text stops growing once committed
                // plus pending reach 20 characters, e.g. 19 committed plus 1 pending.
                if ((allData + ephemeralData).length() >= 20) {
                    MyToast.showToast("超出名字上限");
                    return;
                }

                if (isClear) {
                    allData = allData + ephemeralData;
                    ephemeralData = "";
                    isClear = false;
                }
                // Repeated calls for the same character replace the pending text rather than add
                // to it, because it is only committed after isClear was set by writeOver.
                ephemeralData = list_discern.get(0).getName();

                if (!tv_inputRecord.isFocused()) {//输入框无焦点时整体刷新文字
                    tv_inputRecord.setText(allData + ephemeralData);
                }
            }


        });

        //弹窗关闭时清空候选词
        setOnDismissListener(new OnDismissListener() {

            // Runs on every dismissal, including those triggered by the buttons, so a reopened
            // popup starts with an empty candidate bar.
            @Override
            public void onDismiss() {
                list_discern.clear();
                ad_discern.notifyDataSetChanged();

            }
        });

    }

    public void close() {
        // Resets only when a filter is active and the box is empty, notifying "全部", clearing text
        // and mode, and telling the caller onDel(true, true); otherwise it only closes.
        if (list_label.size() < list_label_all.size() && tv_inputRecord.getText().toString().isEmpty()) {
            listener.onSelect(false, "全部");
            mode = 0;
            tv_inputRecord.setText("");
            allData = "";
            list_discern.clear();
            MyToast.showToast("搜索条件已还原！", 1);
            dismiss();
            delListener.onDel(true, true);
            dismiss();
        } else {
            dismiss();
        }

    }

    public boolean isShow() {
        if (!isShowing()) {
            return false;
        }
        return true;
    }

    private void initAbcView() {
        Button button = view.findViewById(R.id.dialog_write_btn_all);
        button.setText("全部商品");
        // The maximum width is 24 dp converted to pixels, e.g. 72 px at a density of 3.
        button.setMaxWidth((int) (24 * PublicTools.getApplicationContext().getResources().getDisplayMetrics().density));

        view.findViewById(R.id.dialog_write_btn_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //若有条件，则恢复全部搜索条件
                if (list_label.size() < list_label_all.size()) {
                    listener.onSelect(false, "全部");
                    mode = 0;
                    tv_inputRecord.setText("");
                    allData = "";
                    list_discern.clear();
                    MyToast.showToast("搜索条件已还原！", 1);
                    dismiss();
                    delListener.onDel(true, true);
                } else {//无条件，则仅关闭弹窗
                    dismiss();
                }

            }
        });
    }

    private void initClick(View view) {
        tv_inputRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tv_inputRecord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {//输入框文字变化的监听

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        view.findViewById(R.id.dialog_write_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A filter that matched nothing is not kept: the popup resets and closes instead
                // of confirming an empty result.
                if (list_label.size() == 0) {//如果文字搜索结果为0，则自动还原搜索条件
                    listener.onSelect(false, "全部");
                    mode = 0;
                    tv_inputRecord.setText("");
                    allData = "";
                    list_discern.clear();
                    MyToast.showToast("搜索条件已还原！", 1);
                    delListener.onDel(true, true);

                } else {//如果不为0，则进行确认操作
                    // onDel(false, true) confirms the current filter; the popup is dismissed in
                    // both branches.
                    delListener.onDel(false, true);

                }
                dismiss();

            }
        });


    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Preloaded text counts as committed and mode returns to 0, so the next finished stroke takes
     * the first-write path, which empties allData.
     */
    public void setAbcData(String data) {
        mode = 0;
        list_discern.clear();
        allData = data;
        tv_inputRecord.setText(data);
    }

    /**
     * The popup spans the full screen width in pixels, wraps its content height and sits at the
     * bottom with no offset; it is made non-focusable before it is shown.
     */
    public void show(View cl_main) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        setWidth(dm.widthPixels);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        this.setAnimationStyle(R.style.dialogStyleBottom);
        this.setTouchable(true);
        setOutsideTouchable(false);

        showAtLocation(cl_main, Gravity.BOTTOM, 0, 0);//显示在底部

    }

    private void initRecycler_discern(RecyclerView recycler_top1) {//手写候选词列表

        list_discern = new ArrayList<>();
        recycler_top1.setLayoutManager(new WrapContentGridLayoutManager(context, 5));
        ad_discern = new DiscernAdapter(context, list_discern);
        ad_discern.setListener(new DiscernAdapter.DiscernClickListener() {
            @Override
            public void OnClickItem(int position) {

                // The tapped word becomes the pending text, and the 20-character limit is checked
                // against it before any search or text change.
                ephemeralData = list_discern.get(position).getName();
                if ((allData + ephemeralData).length() >= 20) {//判断字数上限
                    MyToast.showToast("超出名字上限");
                    return;
                }

                // First filters by the tapped word alone without a toast, then at the end searches
                // the full box text with a toast.
                searchResult(ephemeralData, false);

                if (tv_inputRecord.isFocused()) {
                    //在指定字符处插入

                    Editable edit = tv_inputRecord.getText();
                    int index = tv_inputRecord.getSelectionStart();
                    edit.insert(index, ephemeralData);
                    tv_inputRecord.setSelection(index + ephemeralData.length());

                } else {
                    // Without focus the word is committed at once, so pending text is empty and
                    // the box shows exactly allData.
                    allData = allData + ephemeralData;
                    ephemeralData = "";
                    tv_inputRecord.setText(allData);
                }
                searchResult(tv_inputRecord.getText().toString(), true);

                // Association words for the full current text replace the candidates, up to five,
                // so successive taps can build a phrase.
                List<String> wordList = HciCloudFuncHelper.assoicateWordSzh(allData + ephemeralData);

                list_discern.clear();
                for (int i = 0; i < wordList.size() && i < 5; i++) {
                    E_Discern discern = new E_Discern();
                    discern.setName(wordList.get(i));
                    list_discern.add(discern);
                }
                ad_discern.notifyDataSetChanged();
            }
        });
        recycler_top1.setAdapter(ad_discern);

    }


    /**
     * Called after every search and reset; each call in this class passes false as the first
     * argument.
     */
    public interface OnSelectListener {
        public void onSelect(boolean is, String result);
    }



    /**
     * Matching is a plain case-sensitive substring test on each name: "pie" keeps "apple pie" and
     * drops "pear", and an empty name keeps every item.
     */
    private void searchResult(String name, boolean isToast){
        tempList.clear();
        for (E_Stock m : list_label_all) {//遍历商品，对比名称中的关键词，以进行条件查询
            if (m.getName().contains(name)) {
                tempList.add(m);
            }

        }
        if (tempList.size() == 0 && isToast) {
            ToastManager.getInstance().showToast(context, "没有搜索到商品!", 0, 20);//弹出提示信息
        }


        // Results are copied into the caller's list only after the scan, so list_label is never
        // half-filled while it is being read.
        list_label.clear();
        list_label.addAll(tempList);

        listener.onSelect(false, "z");
    }




    /**
     * The flag pairs used here: (false, false) for delete before searching, (true, false) for the
     * first stroke, (true, true) for a reset and (false, true) for confirm.
     */
    public interface OnDelListener {
        public void onDel(boolean isLearn, boolean clearRecord);
    }


}
