/*
 * Runs a bottom-anchored popup for editing one debt entry: the user picks or handwrites the debtor
 * name and keys in the amount, then submits it. show() loads an E_DialogDebt and resets the
 * per-show state: debtor, the name buffers, the checkboxes, the time and the remark. Handwritten
 * strokes go to HciCloudFuncHelper for recognition, and up to five candidates fill the recycler;
 * the name is built from allData plus ephemeralData, and each edit to the name field runs a fuzzy
 * debtor lookup that fills the radio group. commit() resolves the debtor id, then opens a
 * new-debtor dialog, runs a warning-limit check, calls the server, or (offline) accepts only rows
 * that can still be updated; each success reports through OnSureListener.OnSure and dismisses.
 * show() must run before any input, because debtor and dialogDebt are only assigned there.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.E_DebtDetail;
import com.dravovia.notepad.entity.E_DialogDebt;
import com.dravovia.notepad.entity.E_Discern;
import com.dravovia.notepad.entity.E_LikeName;
import com.dravovia.notepad.entity.E_RadioGroup;
import com.dravovia.notepad.utils.ActivityToMainThread;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.lingyun_word.HciCloudFuncHelper;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_DebtorCount2;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;
import com.dravovia.notepad.view.pen.MyPaintView_2;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LikeNameAdapter;
import unnamed.AppState;
import unnamed.Stroke2;
import unnamed.Layer;
import unnamed.DiscernAdapter;

/**
 * 欠款通用手写
 */
public class PopupDebtWrite extends PopupWindow {
    /**
     * Must be set before the popup is dismissed or a submission succeeds, because those paths call
     * it without a null check.
     */
    private OnSureListener onSureListener;
    private Activity context;
    private View view;//弹窗视图

    /**
     * Passed back unchanged in every OnSure call so the caller knows which of its rows to update.
     */
    private int position;//记录哪条数据需要修改
    private TextView dialog_write_tip;//手写提示
    private TextView tv_name;
    private TextView tv_money;
    private MyNumberKeypad_4 keypad;//数字键盘
    private MyPaintView_2 paintView;//手写View
    private RecyclerView recycler_discern;
    private DiscernAdapter ad_discern;//手写识别子项适配器
    private LikeNameAdapter ad_likeName;
    private EditText tv_inputRecord;//姓名输入框
    private MyButtonCenterDrawable btn_showNumberKeypad;//切换数字键盘
    private MyRadioGroup myRadioGroup;
    private HorizontalScrollView scrollView;

    private TextView btn_time;
    private CheckBox cb_unitPledge;//是否绑定取单欠款数
    private CheckBox cb_additional;//是否计入附加费
    private TextView tv_time1;
    private TextView tv_time2;
    private TextView tv_description;
    private TextView tv_remark;
    private View view_remarkLine;
    private List<String> listData;
    private List<E_Discern> list_discern;//手写结果集合
    private List<E_RadioGroup> list_likeName;//模糊查询姓名集合
    /**
     * Working copy, replaced on every show(). An id of 0 means the typed name is not yet matched
     * to a known debtor. The amount is kept as a string that the keypad edits character by
     * character.
     */
    private E_LikeName debtor;//被修改的欠款信息
    /**
     * Text already confirmed from earlier strokes; the displayed name is always allData followed
     * by ephemeralData.
     */
    private String allData = "";//保存手写数据
    /**
     * Top recognition candidate for the character currently being written; it is folded into
     * allData once the next stroke begins.
     */
    private String ephemeralData = "";//临时结果，手写过程能确保不会大幅度改变
    /**
     * When true, the next keypad press replaces the whole amount instead of appending, so the
     * computed amount is overwritten rather than extended.
     */
    private boolean firstInputMoney = false;//是否是第一次输入金额(清除初始化的0)
    /**
     * Set by writeOver; the next write callback folds ephemeralData into allData, so new strokes
     * start a new character instead of re-recognising the old one.
     */
    private boolean isClear = false;//手写是不是没有继续，没继续就清空ephemeralData
    /**
     * Cleared after each recognition. The first candidate tap in a focused field replaces the
     * character before the cursor; later taps only insert.
     */
    private boolean isSession = false;//手写切换数据多次使用后清空
    /**
     * Name-field changes within 1000 ms of show() skip the fuzzy lookup, so the name that show()
     * sets does not replace the recent-name list loaded by getRecentlyName.
     */
    private long showTime;//上次显示菜单的计时器(解决在点开菜单时触发textChanged未及时返回状态的问题)
    /**
     * Date-time string whose part before the first space is shown as the date and the rest as the
     * time (see setTime); a value from the picker gets ":00" appended.
     */
    private String time;//别人传给我的时间

    private String remark;//别人传给我的备注

    private E_DialogDebt dialogDebt;
    /**
     * Both submit buttons ignore presses within 2000 ms of this value. It is reset to 0 on dismiss
     * and when the new-debtor dialog closes, so the user can retry.
     */
    private long commitTime;//记录提交的时间，防止提交两次数据到接口

    /**
     * The layout and all listeners are wired once here and reused across every show(). Outside
     * touches dismiss the popup, and a background drawable is set along with them.
     */
    public PopupDebtWrite(Activity context) {
        this.context = context;
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        init();
    }

    /**
     * Inflates the layout, binds every view and installs listeners for delete, handwriting, name
     * selection, time, checkboxes and remark. Recognition and keypad wiring is delegated to
     * initRecycler_discern and initClick.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_write, null);
        setContentView(view);
        dialog_write_tip = view.findViewById(R.id.dialog_write_tip);
        tv_name = view.findViewById(R.id.dialog_write_tv_name);
        tv_money = view.findViewById(R.id.dialog_write_tv_money);
        keypad = view.findViewById(R.id.dialog_write_MyNumberKeypad);
        paintView = view.findViewById(R.id.dialog_write_paintView);
        recycler_discern = view.findViewById(R.id.dialog_write_recycler_discern);
        tv_inputRecord = view.findViewById(R.id.dialog_write_tv_inputRecord);
        btn_showNumberKeypad = view.findViewById(R.id.dialog_write_btn_showNumberKeypad);
        myRadioGroup = view.findViewById(R.id.dialog_write_rg_likeName);
        scrollView = view.findViewById(R.id.dialog_write_HorizontalScrollView);
        btn_time = view.findViewById(R.id.dialog_write_btn_time);
        cb_unitPledge = view.findViewById(R.id.dialog_write_cb_unitPledge);
        tv_time1 = view.findViewById(R.id.dialog_write_tv_time1);
        tv_time2 = view.findViewById(R.id.dialog_write_tv_time2);
        tv_remark = view.findViewById(R.id.dialog_write_tv_remark);
        view_remarkLine = view.findViewById(R.id.dialog_write_view_remarkLine);
        tv_description = view.findViewById(R.id.dialog_write_tv_description);
        cb_additional = view.findViewById(R.id.dialog_write_cb_additional);
        // Initial keypad mode follows the layout's default checkbox state: unchecked means the
        // first key press replaces the amount.
        if (cb_unitPledge.isChecked()) {
            firstInputMoney = false;
        } else {
            firstInputMoney = true;
        }
        // Delete key: folds the pending candidate into allData, then drops its last character. For
        // example, allData "ab" with ephemeralData "c" becomes "abc" and then "ab". The label and
        // fuzzy list are refreshed from that, and the name field loses the character before its
        // cursor, or is reset to allData when the cursor is at 0.
        view.findViewById(R.id.dialog_write_img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allData += ephemeralData;
                ephemeralData = "";
                if (allData.length() > 1) {
                    allData = allData.substring(0, allData.length() - 1);
                } else {
                    allData = "";
                }
                disposeData();
                getLikeName();
                // Makes a later keypad press append to the amount instead of replacing it.
                firstInputMoney = false;
                int index = tv_inputRecord.getSelectionStart();
                if (index > 0) {
                    Editable editable = tv_inputRecord.getEditableText();
                    editable.delete(index - 1, index);
                } else {
                    tv_inputRecord.setText(allData);
                }
            }
        });


        list_likeName = new ArrayList<>();
        initRecycler_discern(recycler_discern);
        initClick(view);
        paintView.setOnTouchDown(new MyPaintView_2.TouchDownListener() {
            @Override
            public void touchDown() {
                // The hint is hidden on touch only when no suggested names are listed.
                if (list_likeName.size() == 0) {
                    dialog_write_tip.setVisibility(View.GONE);
                }
            }
        });
        paintView.setEndTime(AppState.dialogOverTime);
        paintView.setOnWrite(new MyPaintView_2.WriteListener() {
            @Override
            public void write(List<Stroke2> strokes, int lastVisibleStrokes, Stroke2 stroke, float strokeLength, float startX) {
                // A null stroke list means the canvas was cleared, so the writing hint comes back.
                if (strokes == null) {//所有笔画
                    dialog_write_tip.setVisibility(View.VISIBLE);
                } else {
                    dialog_write_tip.setVisibility(View.GONE);
                    isSession = false;
                    // Recognises all strokes so far. At most five candidates are kept, matching
                    // the five-column grid, and the first one becomes ephemeralData.
                    List<String> strings = HciCloudFuncHelper.recog(strokes);//获取手写识别数据集合
                    if (strings.size() == 0) {//没有识别出任何东西
                        return;
                    }
                    list_discern.clear();
                    listData = strings;//手写结果传出到listData
                    for (int i = 0; i < strings.size() && i < 5; i++) {
                        E_Discern discern = new E_Discern();
                        discern.setName(listData.get(i));
                        list_discern.add(discern);
                    }
                    ad_discern.notifyDataSetChanged();
                    // The candidate grid is still refreshed, but once allData plus ephemeralData
                    // reaches 20 characters the name stops growing.
                    if ((allData + ephemeralData).length() >= 20) {//大于*个字就禁止识别输入
                        MyToast.showToast("超出名字上限");
                        return;
                    }
                    // First write after a finished stroke: the previous candidate is committed
                    // before the new one replaces ephemeralData.
                    if (isClear) {
                        allData += ephemeralData;
                        ephemeralData = "";
                        isClear = false;
                    }
                    ephemeralData = list_discern.get(0).getName();
                    // With the field unfocused, the whole text is rewritten on every stroke. With
                    // it focused, nothing is inserted until writeOver, so the text at the cursor
                    // is not disturbed mid-stroke.
                    if (!tv_inputRecord.isFocused()) {
                        tv_inputRecord.setText(allData + ephemeralData);
                    }
                }
            }

            @Override
            public void writeOver(Layer layer, float strokeLength, float startX, float startY, float upX, float upY) {
                isClear = true;
                if (list_discern.isEmpty()) {
                    return;
                }
                ephemeralData = list_discern.get(0).getName();
                if (tv_inputRecord.isFocused()) {
                    Editable edit = tv_inputRecord.getText();
                    //获取光标所在位置
                    int index = tv_inputRecord.getSelectionStart();
                    edit.insert(index, ephemeralData);
                    tv_inputRecord.setSelection(index + ephemeralData.length());
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the submit timestamp lets the next show() submit at once.
                commitTime = 0;
                list_discern.clear();
                ad_discern.notifyDataSetChanged();
                onSureListener.onDismiss();//界面收回监听
            }
        });
        myRadioGroup.setOnSelectListener(new MyRadioGroup.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Guards against a tap arriving after the list was cleared or shortened by a newer
                // lookup.
                if (list_likeName.size() > position) {
                    E_RadioGroup like = list_likeName.get(position);

                    String nameString = "客户: " + "<font color='#00baad'><b>" + PublicTools.maxLength(like.getData(), 6) + "</b></font>";
                    tv_name.setText(Html.fromHtml(nameString));
                    // setText fires afterTextChanged, which sets id 0 and a six-character name;
                    // the two lines below run after it and restore the real id and full name, so
                    // this order must be kept.
                    tv_inputRecord.setText(PublicTools.maxLength(like.getData(), 6));
                    debtor.setId(like.getId());
                    debtor.setName(like.getData());
                }
            }
        });
        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts from the current time. Its result, plus ":00", becomes the
                // stored time, and setTime(time, true) drops the first two characters of the date
                // part for display.
                MyDialogDayTime dialogDayTime = new MyDialogDayTime(time);
                dialogDayTime.setOnSelectListener(new MyDialogDayTime.OnSelectListener() {
                    @Override
                    public void onSelect(String time) {
                        PopupDebtWrite.this.time = time + ":00";
                        PublicTools.getTimeRetainMDHm(PopupDebtWrite.this.time);
                        setTime(time, true);
                    }
                });
            }
        });

        // Toggling either checkbox recomputes the amount from dialogDebt through setMoney, which
        // discards any digits keyed in before.
        cb_additional.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setMoney();
            }
        });
        cb_unitPledge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setMoney();
                firstInputMoney = false;
            }
        });

        view.findViewById(R.id.dialog_write_tv_remarkUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logs.d("新增备注");
                // The dialog opens with the current remark. An empty result hides the remark line
                // and clears its text; otherwise the text is shown with its prefix.
                DialogDebtAddRemark dialogAddRemark = new DialogDebtAddRemark(PopupDebtWrite.this.remark);
                dialogAddRemark.setOnSelectListener(new DialogDebtAddRemark.OnSelectListener() {
                    @Override
                    public void onSelect(String remarkString) {
                        remark = remarkString;
                        if (!PublicTools.isNull(remark)) {
                            view_remarkLine.setVisibility(View.VISIBLE);
                            tv_remark.setText("备注: " + remarkString);
                        } else {
                            view_remarkLine.setVisibility(View.GONE);
                            tv_remark.setText("");
                        }
                    }
                });
            }
        });
    }

    //初始化键盘
    private void initClick(View rootView) {
        // Keypad actions: 0 is digit zero, 10 is the decimal point, 11 deletes, 12 clears, and any
        // other value is appended as that digit. Appends stop at 8 characters. In replace mode,
        // pressing 3 gives "3"; otherwise "12" followed by 5 gives "125", and "0" followed by 7
        // gives "7".
        keypad.setOnKeyboardListener(new MyNumberKeypad_4.OnKeyboardListener() {
            @Override
            public void OnButton(int action) {
                Log.d("ssss", "OnButton: " + action);
                switch (action) {
                    // Zero in replace mode resets to "0" instead of appending, so a leading zero
                    // never builds up.
                    case 0:
                        if (firstInputMoney) {
                            debtor.setMoney("0");
                        } else {
                            if (debtor.getMoney().length() < 8) {
                                debtor.setMoney(debtor.getMoney() + "0");
                            }
                        }
                        break;
                    case 10: {//小数点
                        String moneyString = debtor.getMoney();
                        // A second decimal point returns early, skipping the label refresh and the
                        // replace-mode reset below.
                        if (!TextUtils.isEmpty(moneyString) && moneyString.contains(".")) {
                            return;
                        }
                        if (firstInputMoney) {
                            debtor.setMoney("0.");
                        } else {
                            if (debtor.getMoney().length() < 8) {
                                debtor.setMoney(debtor.getMoney() + ".");
                                Logs.d("小数点" + debtor.getMoney());
                            }
                        }
                        break;
                    }
                    case 11: {//删除
                        // Backspace never leaves an empty string: a single remaining character
                        // becomes "0".
                        if (debtor.getMoney().length() > 1) {
                            debtor.setMoney(debtor.getMoney().substring(0, debtor.getMoney().length() - 1));
                        } else {
                            debtor.setMoney("0");
                        }
                        String money = "欠款: <font color='#f06c6c'><b>" + debtor.getMoney() + "</b>元</font>";
                        tv_money.setText(Html.fromHtml(money));
                        break;
                    }
                    case 12: {//清空所有
                        debtor.setMoney("0");
                        String money = "欠款: <font color='#f06c6c'><b>" + debtor.getMoney() + "</b>元</font>";
                        tv_money.setText(Html.fromHtml(money));
                        break;
                    }
                    default:
                        if (firstInputMoney) {
                            debtor.setMoney(action + "");
                        } else if (debtor.getMoney().length() < 8) {
                            // A lone "0" is replaced rather than extended, so "0" then 4 gives
                            // "4", not "04".
                            if (debtor.getMoney().equals("0")) {
                                debtor.setMoney(action + "");
                            } else {
                                debtor.setMoney(debtor.getMoney() + action);
                            }
                        }
                        break;
                }
                // Every handled key refreshes the amount label and turns off replace mode.
                String moneyString = "欠款: <font color='#f06c6c'><b>" + debtor.getMoney() + "</b>元</font>";
                tv_money.setText(Html.fromHtml(moneyString));
                firstInputMoney = false;
            }
        });//数字键盘监听
        btn_showNumberKeypad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//切换成键盘
                // Switching to the keypad turns on replace mode, so the first digit overwrites the
                // computed amount; switching back to handwriting turns it off.
                if (paintView.isShown()) {//识别
                    keypad.setVisibility(View.VISIBLE);
                    paintView.setVisibility(View.GONE);
                    firstInputMoney = true;
                } else {//数字键盘
                    firstInputMoney = false;
                    keypad.setVisibility(View.GONE);
                    paintView.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_inputRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_inputRecord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips lookups caused by show() setting the initial name.
                if (System.currentTimeMillis() - showTime < 1000) {
                    return;
                }
                getLikeName();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit resets the id to 0, so commit() looks the name up again by text. The
                // stored name and label keep at most six characters.
                debtor.setName(PublicTools.maxLength(tv_inputRecord.getText().toString(), 6));
                debtor.setId(0);
                String nameString = "客户: " + "<font color='#00baad'><b>" + PublicTools.maxLength(tv_inputRecord.getText().toString(), 6) + "</b></font>";
                tv_name.setText(Html.fromHtml(nameString));
            }
        });
        view.findViewById(R.id.dialog_write_btn_noMoney).setOnClickListener(new View.OnClickListener() {//无金额提交
            @Override
            public void onClick(View v) {
                // No-amount submit: needs a name and passes both duplicate-press guards. It forces
                // the amount to "0" and commits with pledge binding and the additional fee both
                // off.
                if (System.currentTimeMillis() - commitTime < 2000) {
                    return;
                }
                if (PublicTools.isNull(debtor.getName())) {
                    MyToast.showToast("请输入欠款人!", 0);
                    return;
                }
                if (PublicTools.isDoubleClick()) {
                    return;
                }
                tv_money.setText("0");
                debtor.setMoney("0");
                commit(false, false);
            }
        });
        view.findViewById(R.id.dialog_write_btn_sure).setOnClickListener(new View.OnClickListener() {//有金额提交
            @Override
            public void onClick(View v) {
                // Amount submit: same guards, then moneyLessPledge may raise the amount and stop
                // the submit. Otherwise both checkbox states are passed to commit.
                if (System.currentTimeMillis() - commitTime < 2000) {
                    return;
                }
                if (PublicTools.isNull(debtor.getName())) {
                    MyToast.showToast("请输入欠款人!", 0);
                    return;
                }
                if (PublicTools.isDoubleClick()) {
                    return;
                }
                if (moneyLessPledge()) {
                    return;
                }
                commit(cb_unitPledge.isChecked(), cb_additional.isChecked());
            }
        });
    }

    private void initRecycler_discern(RecyclerView recycler_discern) {
        list_discern = new ArrayList<>();
        // Five columns, matching the cap of five candidates per recognition or association round.
        recycler_discern.setLayoutManager(new WrapContentGridLayoutManager(context, 5));
        ad_discern = new DiscernAdapter(context, list_discern);
        ad_discern.setListener(new DiscernAdapter.DiscernClickListener() {
            @Override
            public void OnClickItem(int position) {
                // A tapped candidate replaces ephemeralData. The 20-character limit is checked
                // before anything is inserted.
                ephemeralData = list_discern.get(position).getName();
                if ((allData + ephemeralData).length() >= 20) {//大于*个字就禁止识别输入
                    MyToast.showToast("超出名字上限");
                    return;
                }
                if (tv_inputRecord.isFocused()) {
                    // Later taps in a session insert at the cursor. The first tap removes the
                    // character before the cursor (the one writeOver inserted) and puts the chosen
                    // candidate there; at cursor 0 nothing changes.
                    if (isSession) {
                        Editable edit = tv_inputRecord.getText();
                        //获取光标所在位置
                        int index = tv_inputRecord.getSelectionStart();
                        edit.insert(index, ephemeralData);
                        tv_inputRecord.setSelection(index + ephemeralData.length());
                    } else {
                        isSession = true;
                        int index = tv_inputRecord.getSelectionStart();
                        if (index > 0) {
                            Editable editable = tv_inputRecord.getEditableText();
                            editable.delete(index - 1, index);
                            editable.insert(tv_inputRecord.getSelectionStart(), ephemeralData);
                        }
                    }
                } else {
                    // Unfocused field: the candidate is appended to allData, and the whole field
                    // is rewritten from it.
                    allData += ephemeralData;
                    tv_inputRecord.setText(allData);
                }
                // Association words for the current text replace the grid, again capped at five.
                List<String> strings = HciCloudFuncHelper.assoicateWordSzh(allData + ephemeralData);//按照手写联想词提交点击数据
                list_discern.clear();
                for (int c = 0; c < strings.size(); c++) {
                    if (c > 4) {
                        break;
                    }
                    E_Discern discern2 = new E_Discern();
                    discern2.setName(strings.get(c));
                    list_discern.add(discern2);
                }
                ad_discern.notifyDataSetChanged();
            }
        });
        recycler_discern.setAdapter(ad_discern);
    }

    //判断金额是否不够抵扣押金
    private boolean moneyLessPledge() {
        if (!cb_unitPledge.isChecked()) {
            return false;
        }
        double money = 0;
        if (!PublicTools.isNull(debtor.getMoney())) {
            money = Double.valueOf(debtor.getMoney());
        }
        if (dialogDebt.getPledgeBack().isEmpty() && money < dialogDebt.getPledge().getMoney() - dialogDebt.getPledgeBack().getMoney()) {
            money = dialogDebt.getPledge().getMoney();
            debtor.setMoney(PublicTools.fourFiveSave2(money) + "");
            String moneyString = "欠款: <font color='#f06c6c'><b>" + PublicTools.formatDoubleAsLength(money) + "</b>元</font>";
            tv_money.setText(Html.fromHtml(moneyString));
            MyToast.showToast("欠款金额不能低于押金");
            return true;
        }
        debtor.setMoney(PublicTools.formatDoubleAsLength(money));
        return false;
    }

    //弹窗是否显示
    public boolean isShow() {
        if (!isShowing()) {
            return false;
        }
        return true;
    }

    //设置弹窗键盘输入后刷新界面监听
    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    //弹窗显示函数
    public void show(View rootView, E_DialogDebt dialogDebt, int position) {
        // Each show sizes the popup to the screen width and content height, shows it without
        // focus, records showTime, and then resets all per-entry state from dialogDebt.
        dialog_write_tip.setVisibility(View.VISIBLE);
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        win.getDefaultDisplay().getMetrics(dm);
        setWidth(dm.widthPixels);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setAnimationStyle(R.style.dialogStyleBottom);//设置动画
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        showTime = System.currentTimeMillis();

        this.position = position;
        this.dialogDebt = dialogDebt;
        debtor = new E_LikeName();
        debtor.setName(dialogDebt.getDebtorName());
        allData = "";
        ephemeralData = "";
        // setChecked fires the change listeners only if the state actually changes; setMoney is
        // called explicitly below either way.
        cb_unitPledge.setChecked(true);
        cb_additional.setChecked(true);
        String nameString = "客户: " + "<font color='#00baad'><b>" + PublicTools.maxLength(dialogDebt.getDebtorName(), 6) + "</b></font>";
        tv_name.setText(Html.fromHtml(nameString));
        double repayment = dialogDebt.getPledgeBack().getMoney();
        StringBuffer sb = new StringBuffer();
        // The "含:" prefix is two characters, so sb.length() > 2 tells whether an item was already
        // added and needs a comma before the next one.
        sb.append("含:");
        if (cb_additional.isChecked() && dialogDebt.getAdditional() != 0) {
            sb.append("附加费" + "<font color='#383838'>" + PublicTools.formatDoubleAsLength(dialogDebt.getAdditional()) + "</font>元");
        }
        if (!dialogDebt.getPledge().isEmpty()) {
            if (sb.length() > 2) {
                sb.append(",");
            }
            sb.append("押框<font color='#383838'>" + dialogDebt.getPledge().getNumber() + "</font>个");
            sb.append("<font color='#383838'>" + PublicTools.formatDoubleAsLength(dialogDebt.getPledge().getMoney()) + "</font>元");
        }
        //退押金
        if (!dialogDebt.getPledgeBack().isEmpty()) {
            if (sb.length() > 2) {
                sb.append(",");
            }
            sb.append("收框<font color='#383838'>" + dialogDebt.getPledgeBack().getNumber() + "</font>个");
            sb.append("<font color='#383838'>" + PublicTools.formatDoubleAsLength(dialogDebt.getPledgeBack().getMoney()) + "</font>元");
        }
        if (sb.length() > 2) {
            sb.append(",");
        }
        // The net pledge (pledge minus pledge-back) is always appended, even when it is 0.
        sb.append("押金<font color='#ff6e1a'>" + PublicTools.formatDoubleAsLength(dialogDebt.getPledge().getMoney() - dialogDebt.getPledgeBack().getMoney()) + "</font>元");
        tv_description.setText(Html.fromHtml(sb.toString()));
        setMoney();
        // Fires the text watcher: the lookup is skipped by the showTime guard, but debtor gets a
        // six-character name and id 0.
        tv_inputRecord.setText(dialogDebt.getDebtorName());
        list_likeName.clear();
        // An empty pattern lists recent debtors, with none marked as checked.
        getRecentlyName();
        // An existing stored detail supplies the time and remark; a new entry gets the current
        // date-time and an empty remark.
        SqlE_DebtDetail debtDetail = D_DebtDetail.selectDebt(dialogDebt.getDebtId());
        if (debtDetail != null) {
            time = debtDetail.getDebt_time();
        } else {
            time = PublicTools.getDateTime();
        }
        setTime(PublicTools.getTimeRetainMDHm(time));

        // Every show starts in handwriting mode, whichever mode was last used.
        keypad.setVisibility(View.GONE);
        paintView.setVisibility(View.VISIBLE);

        if (debtDetail != null && !PublicTools.isNull(debtDetail.getRemark())) {
            remark = debtDetail.getRemark();
            tv_remark.setText("备注: " + debtDetail.getRemark());
            view_remarkLine.setVisibility(View.VISIBLE);
        } else {
            remark = "";
            tv_remark.setText("");
            view_remarkLine.setVisibility(View.GONE);
        }
    }
    /**
     * Amount = base money, plus pledge and minus any pledge-back when binding is checked, plus the
     * additional fee when checked, clamped at 0 and rounded with fourFiveSave2. For example, 100 +
     * 30 - 10 + 5 = 125.
     */
    private void setMoney() {
        double money = dialogDebt.getMoney();
        if (cb_unitPledge.isChecked()) {
            money += dialogDebt.getPledge().getMoney();
            if (!dialogDebt.getPledgeBack().isEmpty()) {
                money -= dialogDebt.getPledgeBack().getMoney();
            }
        }
        if (cb_additional.isChecked()) {
            money += dialogDebt.getAdditional();
        }
        if (money < 0) {
            money = 0;
        }
        debtor.setMoney(PublicTools.fourFiveSave2(money) + "");
        String moneyString = "欠款: <font color='#f06c6c'><b>" + PublicTools.formatDoubleAsLength(money) + "</b>元</font>";
        tv_money.setText(Html.fromHtml(moneyString));
    }
    private void setTime(String time) {
        setTime(time, false);
    }
    /**
     * Splits at the first space: the date part goes to tv_time1 and the rest, with the leading
     * space, to tv_time2. The string must contain a space. With year true, the first two
     * characters of the date part are dropped.
     */
    private void setTime(String time, boolean year) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        tv_time1.setText(time.substring(year ? 2 : 0, time.indexOf(" ")));//取左边字符串内容
        tv_time2.setText(time.substring(time.indexOf(" "), time.length()));
    }

    private void getLikeName() {
        // Non-empty text queries similar debtor names, and an exact match is pre-checked in the
        // radio group. Empty text clears the suggestions.
        if (tv_inputRecord.length() > 0) {
            D_Debtor.selectLike(tv_inputRecord.getText().toString(), new BaseObserver<List<E_LikeName>>() {
                @Override
                public void onNext(@NonNull List<E_LikeName> likeNames) {
                    list_likeName.clear();
                    // The field is read again inside the callback, so the check compares against
                    // the text at the time the results arrive.
                    String data = tv_inputRecord.getText().toString();
                    for (E_LikeName likeName : likeNames) {
                        E_RadioGroup like = new E_RadioGroup();
                        like.setData(likeName.getName());
                        like.setId(likeName.getId());
                        if (data.equals(likeName.getName())) {
                            like.setIsChecked(1);
                        }
                        Logs.d("ssss", "相似: " + like.getData());
                        list_likeName.add(like);
                    }
                    myRadioGroup.setData(list_likeName);
                }
            });
        } else {
            list_likeName.clear();
            myRadioGroup.setData(list_likeName);
        }
    }

    private void getRecentlyName() {
        D_Debtor.selectLike("", new BaseObserver<List<E_LikeName>>() {
            @Override
            public void onNext(@NonNull List<E_LikeName> likeNames) {
                list_likeName.clear();
                for (E_LikeName likeName : likeNames) {
                    E_RadioGroup like = new E_RadioGroup();
                    like.setData(likeName.getName());
                    like.setId(likeName.getId());
                    Logs.d("ssss", "相似: " + like.getData());
                    list_likeName.add(like);
                }
                myRadioGroup.setData(list_likeName);
            }
        });
    }
    private void getRemark() {
        SqlE_DebtDetail debtDetail = D_DebtDetail.selectDebt(dialogDebt.getDebtId());
        if (debtDetail != null) {
            tv_remark.setText("备注: " + debtDetail.getRemark());
        }
    }

    /**
     * Rebuilds the name from both buffers and drops any matched id; the label shows at most six
     * characters, but debtor keeps the full name.
     */
    private void disposeData() {
        debtor.setName(allData + ephemeralData);
        debtor.setId(0);
        String nameString = "客户: " + "<font color='#00baad'><b>" + PublicTools.maxLength(allData + ephemeralData, 6) + "</b></font>";
        tv_name.setText(Html.fromHtml(nameString));
    }

    //手写并提交数据
    private void commit(boolean isBandPledge, boolean isAdd) {
        if (!PublicTools.isChineseNumberEnglish(debtor.getName())) {
            MyToast.showToast("姓名中包含特殊字符");
            return;
        }
        commitTime = System.currentTimeMillis();
        long debtorId;
        if (debtor.getId() == 0) {//新用户才查询是否有数据
            debtorId = D_Debtor.getId(debtor.getName());
            debtor.setId(debtorId);
        } else {
            debtorId = debtor.getId();
        }
        try {
            E_DebtDetail debtDetail = new E_DebtDetail();
            debtDetail.setDebtor_name(debtor.getName());
            // The amount string is parsed and rounded again here, so values such as "12." are
            // normalised before they are sent.
            debtDetail.setMoney(PublicTools.fourFiveSave2(PublicTools.stringToDouble(debtor.getMoney())));
            debtDetail.setDebtDetailId(dialogDebt.getDebtId());
            debtDetail.setRemark(remark);
            debtDetail.setHasPledge(isBandPledge ? 1 : 0);
            debtDetail.setHasAdditional(isAdd ? 1 : 0);
            // Pledge money follows the checkbox, not the isBandPledge argument, so the no-amount
            // path still attaches it when the box is checked.
            if (cb_unitPledge.isChecked()) {
                debtDetail.setPledgeMoney(dialogDebt.getPledge().getMoney());
            }
            if (!PublicTools.isNull(time)) {
                debtDetail.setDebt_time(time);
            } else {
                debtDetail.setDebt_time(PublicTools.getDateTime());
            }
            if (debtorId == 0) {//新用户

                E_Debt item = new E_Debt();
                item.setName(debtor.getName());
                item.setSex(1);
                // After the new-debtor dialog creates the debtor, its id and name replace the
                // typed ones and the entry is reported. Closing the dialog resets commitTime so
                // the user can submit again.
                MyDialogNewDebtor dialog = new MyDialogNewDebtor();
                dialog.show("新建客户", item, true);
                dialog.setOnSelectListener(new MyDialogNewDebtor.OnSelectListener() {
                    @Override
                    public void onSelect(String debtorName, long debtorId) {
                        MyToast.showToast("新建成功", 1);
                        debtDetail.setDebtor_id(debtorId);
                        debtDetail.setDebtor_name(debtorName);
                        debtDetail.setPage_id(dialogDebt.getPageId());
                        onSureListener.OnSure(position, debtDetail, dialogDebt.getUnitsPledgeIds(), isBandPledge);
                        PopupDebtWrite.this.dismiss();
                    }
                    @Override
                    public void changeUser(long id) {

                    }
                    @Override
                    public void dismiss() {
                        commitTime = 0;
                    }
                });
            } else {
                if (debtDetail.getDebtDetailId() == 0) {//添加，原单号为0
                    createOrChangedDebtorAndCheckWarnMoney(debtor.getId(), isBandPledge, debtDetail, 0);
                } else {
                    // Debtor currently stored for this detail; a different id means the entry is
                    // being moved to another customer.
                    long byDebtor = D_DebtDetail.selectDebtorId(dialogDebt.getDebtId());
                    debtDetail.setDebtor_id(debtorId);
                    debtDetail.setPage_id(dialogDebt.getPageId());
                    if (NetWorkUtils.isNetworkConnected(context)) {
                        if (debtorId != byDebtor) {
                            createOrChangedDebtorAndCheckWarnMoney(debtorId, isBandPledge, debtDetail, 1);
                        } else {
                            updateDebt(debtDetail, isBandPledge);
                        }
                    } else {//无网络，只能修改未存档的欠款
                        // Offline edits are reported locally only when the local store reports the
                        // row as updatable (1); otherwise the popup stays open with a message.
                        if (D_DebtDetail.selectCanUpdate(debtDetail.getDebtDetailId()) == 1) {
                            onSureListener.OnSure(position, debtDetail, dialogDebt.getUnitsPledgeIds(), isBandPledge);
                            dismiss();
                        } else {
                            MyToast.showToast("该欠款已经存档,无法在离线状态下修改");
                            Logs.d("该欠款已经存档,无法在离线状态下修改");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ssss", "OnButton: ", e);
        }
    }

    /**
     * Local-only completion for a new entry: fills the ids, reports, and dismisses without a
     * network call.
     */
    private void createDebtor(boolean bandPledge, E_DebtDetail debtDetail) {
        debtDetail.setDebtor_id(debtor.getId());
        debtDetail.setPage_id(dialogDebt.getPageId());
        onSureListener.OnSure(position, debtDetail, dialogDebt.getUnitsPledgeIds(), bandPledge);
        dismiss();
    }

    //在线新增/修改欠款信息前,判断超额提示弹窗
    private void createOrChangedDebtorAndCheckWarnMoney(long debtorId, boolean bandPledge,
                                                        E_DebtDetail debtDetail, int option) {
        D_DebtorCount2 count = new D_DebtorCount2(null, 0L, debtorId, true);
        count.setOnOkListener(new D_DebtorCount2.OnOkListener() {
            @Override
            public void onOk(Map<Long, E_Debt> map) {
                new ActivityToMainThread(context, new ActivityToMainThread.OnToMainThreadListener() {
                    @Override
                    public void onReturn() {
                        E_Debt debt = null;
                        if (map.size() != 0) {
                            debt = map.get(debtorId);
                        }
                        if (debt == null || debt.getWarnMoney() == 0 ||
                                debt.getRealDebtMoney() < debt.getWarnMoney()) {
                            createOrUpdate(bandPledge, debtDetail, option);
                        } else {
                            showWarnDialog(debt, bandPledge, debtDetail, option);
                        }
                    }
                });
            }
        });
        count.start(null);
    }

    /**
     * The info text casts both amounts to int, so 1200.7 against 1000.0 shows "(1200/1000)".
     */
    private void showWarnDialog(E_Debt item, boolean bandPledge, E_DebtDetail debtDetail, int option){
        if (item == null) {
            return;
        }
        String title = "预警提示";
        String message = "该客户的欠款金额已经超过预警上限，\n是否继续创建欠款？";
        String info = "(" + (int)item.getRealDebtMoney() + "/" + (int)item.getWarnMoney() + ")";
        String name = item.getName();
        MyDialogHint dialog = new MyDialogHint(title, message, info, name);
        dialog.setOnSelectListener(confirm-> {
            createOrUpdateAfterWarn(bandPledge, debtDetail, option, confirm);
        });
    }

    private void createOrUpdateAfterWarn(boolean bandPledge, E_DebtDetail debtDetail,
                                          int option, boolean confirm) {
        // If the user declines, nothing is submitted and the popup stays open; commitTime is not
        // reset, so the 2-second guard still applies.
        if (!confirm) {
            return;
        }
        createOrUpdate(bandPledge, debtDetail, option);
    }


    /**
     * Option 0 creates an entry locally and option 1 changes its debtor online; any other value
     * does nothing.
     */
    private void createOrUpdate(boolean bandPledge, E_DebtDetail debtDetail, int option) {
        if (option == 0) {
            createDebtor(bandPledge, debtDetail);
        } else if (option == 1) {
            updateDebtor(debtDetail, bandPledge);
        }
    }

    /*
    在线修改欠款金额信息
     */
    private void updateDebt(final E_DebtDetail debtDetail, final boolean bandPledge) {
        // Marks the row locally before the request. A non-200 reply shows the server message and
        // keeps the popup open; a 200 reply reports and dismisses.
        D_DebtDetail.updateDebtIsChange(debtDetail.getDebtDetailId());
        HttpRequest2<String> updateDebt = new HttpRequest2<>();
        updateDebt.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> data) {
                if (data.getCode() != 200) {
                    MyToast.showToast("修改失败," + data.getMessage());
                } else {
                    onSureListener.OnSure(position, debtDetail, dialogDebt.getUnitsPledgeIds(), bandPledge);
                    dismiss();
                }
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("debtorDetailId", dialogDebt.getDebtId());
        map.put("money", debtDetail.getMoney());
        if (!PublicTools.isNull(debtDetail.getDebt_time())) {
            // Sends the field time, which commit also copied into debtDetail when it was
            // non-empty.
            map.put("debtorTime", time);
        }
        map.put("userId", AppState.getUserData().getUserWorker().getUserId());
        Type type = new TypeToken<E_BaseResult2<String>>() {}.getType();
        updateDebt.httpGet(map, HttpUrl.updateDebt2, type);
    }

    /*
    在线修改欠款客户
     */
    private void updateDebtor(final E_DebtDetail debtDetail, final boolean bandPledge) {
        /**
         * 开启同步修改，防止修改的过程中数据被修改
         */
        D_DebtDetail.updateDebtIsChange(debtDetail.getDebtDetailId());

        // On a non-200 reply, the same local call made before the request is repeated. On success,
        // the local row's debtor id is updated before reporting and dismissing.
        HttpRequest2<String> updateDebt = new HttpRequest2<>();
        updateDebt.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> data) {
                if (data.getCode() != 200) {
                    MyToast.showToast("修改失败," + data.getMessage());
                    D_DebtDetail.updateDebtIsChange(debtDetail.getDebtDetailId());
                } else {
                    D_DebtDetail.updateDebtor(debtDetail.getDebtDetailId(), debtDetail.getDebtor_id());
                    onSureListener.OnSure(position, debtDetail, dialogDebt.getUnitsPledgeIds(), bandPledge);
                    dismiss();
                }
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("debtorId", debtDetail.getDebtor_id());
        map.put("debtorDetailId", debtDetail.getDebtDetailId());
        map.put("userId", AppState.getUserData().getUserWorker().getUserId());
        Type type = new TypeToken<E_BaseResult2<String>>() {}.getType();
        updateDebt.httpGet(map, HttpUrl.updateDebtDebtor, type);
    }

    /**
     * OnSure receives the row position, the built detail, the unit pledge ids from dialogDebt and
     * the pledge-binding flag. onDismiss runs on every dismissal, including after a successful
     * submit.
     */
    public interface OnSureListener {
        //确认提交欠款信息
        void OnSure(int position, E_DebtDetail debtDetail, List<Long> unitsPledgeIds, boolean isBandPledge);

        //菜单收回时
        void onDismiss();
    }
}
