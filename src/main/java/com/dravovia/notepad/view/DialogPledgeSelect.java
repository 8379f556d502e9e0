/*
 * Shows a centered dialog that lists pledge entries for single selection and reports the chosen
 * entry to a listener when the user confirms. In return mode it also shows a quantity field and a
 * computed amount. The constructor can prepend a placeholder entry, picks the initial selection
 * through setCheckedIndex and then setChecked, and wires up the list, the buttons and the quantity
 * watcher. Selection lives in each entry's isChecked flag plus checkedIndex, and setMoney
 * multiplies the first checked entry's price by backNumber. The caller's list is changed in place
 * and shared with the adapter, so every reload clears and refills it before notifyDataSetChanged.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.entity.E_SpannableData;
import com.dravovia.notepad.ext.ViewExtKt;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.SpannedUtils2;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.PledgeSettingAdapter2;
import unnamed.AppState;
import unnamed.SpacingDecoration;

public class DialogPledgeSelect {

    /**
     * Read once at construction; when it is null the constructor returns before showing anything,
     * and every other field stays null.
     */
    private Activity context = PublicTools.getActivity();
    private List<E_PledgeInfo> pledges;
    private PledgeSettingAdapter2 adPledgeSetting2;
    private EditText edt_number;
    private TextView tv_addPledge, tv_money;
    private OnSelectListener onSelectListener;
    /**
     * backNumber mirrors the parsed quantity field. checkedIndex is the position setChecked marks
     * as selected, and it is reused after getPledges reloads.
     */
    private int backNumber, checkedIndex;
    private boolean isShowBack, isShowEmpty;
    private Dialog alertDialog;
    private String defaultName;

    public DialogPledgeSelect(List<E_PledgeInfo> pledges, int backNumber, boolean isShowBack, boolean isShowEmpty, String defaultName) {
        if (context == null) return;
        this.pledges = pledges;
        this.isShowBack = isShowBack;
        this.isShowEmpty = isShowEmpty;
        // The placeholder goes in at index 0 of the caller's own list, so every real entry shifts
        // up by one position.
        if (isShowEmpty) {
            E_PledgeInfo e_pledgeInfo = new E_PledgeInfo();
            e_pledgeInfo.setName("无框");
            e_pledgeInfo.setIsChecked(0);
            this.pledges.add(0, e_pledgeInfo);
        }
        this.defaultName = defaultName;
        // This must run after the placeholder insertion so the index matches the shifted list;
        // setChecked then writes exactly one isChecked flag.
        setCheckedIndex(defaultName);
        setChecked();
        this.backNumber = backNumber;


        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        // The window is configured after show(), so the custom layout and sizing below apply to
        // the window that is already created.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard stays hidden on open even though the quantity field is focusable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_pledge_select);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 70% of AppState.getScreenWidth(), truncated by integer division; e.g. 1001 →
        // 700.
        layoutParams.width = AppState.getScreenWidth() * 70 / 100;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);

        TextView tv_title = window.findViewById(R.id.dialog_pledge_select_tv_title);
        LinearLayout ll_back = window.findViewById(R.id.dialog_pledge_select_ll_back);
        TextView title_tv4 = window.findViewById(R.id.include_pledge_setting_title_tv_4);
        title_tv4.setVisibility(View.GONE);

        //初始化退框数量
        edt_number = window.findViewById(R.id.dialog_pledge_select_edt_number);
        ViewExtKt.focusChange(edt_number);
        // The int is turned into text by concatenation, e.g. 3 becomes "3".
        edt_number.setText(backNumber + "");
        edt_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or non-numeric text, or a value outside the int range, makes
                // Integer.valueOf throw, so backNumber falls back to 0; e.g. "" gives an amount of
                // 0.
                int number = 0;
                try {
                    number = Integer.valueOf(edt_number.getText().toString());
                } catch (Exception e) {
                }
                DialogPledgeSelect.this.backNumber = number;
                setMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newStr = s.toString();
                // The pattern removes leading zeros but keeps a lone zero: "007" becomes "7",
                // "000" becomes "0", and "0" stays unchanged because the lookahead forbids
                // matching up to the end.
                String pattern = "^0+(?!$)";

                newStr = newStr.replaceFirst(pattern, "");
                if (!s.toString().equals(newStr)) {
                    // The watcher is detached while the text is rewritten so setText does not
                    // re-enter afterTextChanged. The cursor is moved to the end, and backNumber is
                    // already correct because onTextChanged parsed "007" as 7.
                    edt_number.removeTextChangedListener(this);
                    edt_number.setText(newStr);
                    edt_number.setSelection(newStr.length());
                    edt_number.addTextChangedListener(this);
                }
            }
        });


        tv_addPledge = window.findViewById(R.id.dialog_pledge_select_tv_addPledge);
        tv_money = window.findViewById(R.id.dialog_pledge_select_tv_money);
        TextView title_tv3 = window.findViewById(R.id.include_pledge_setting_title_tv_3);
        // isShowBack switches between return mode (quantity row and amount shown, add link hidden)
        // and plain selection mode (add link shown). The third column header changes with the
        // mode.
        if (isShowBack) {
            tv_title.setText("退框选择");
            tv_addPledge.setVisibility(View.GONE);

            ll_back.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.VISIBLE);
            title_tv3.setText("可退");
        } else {
            tv_title.setText("选择框子");
            tv_addPledge.setVisibility(View.VISIBLE);

            ll_back.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            title_tv3.setText("剩余");
        }

        tv_addPledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a new entry is saved, getPledgeInfo reloads the list and re-checks the
                // entry named defaultName.
                new DialogPledgeCreate(null)
                        .setOnSelectListener(new DialogPledgeCreate.OnSelectListener() {
                            @Override
                            public void onSelect() {
                                getPledgeInfo();
                            }
                        });
            }
        });
        View btn_setting = window.findViewById(R.id.dialog_pledge_select_tv_setting);
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings dialog calls onSelect whenever it is dismissed, so getPledges
                // reloads and reapplies checkedIndex by position.
                new DialogPledgeSetting2().setOnSelectListener(new DialogPledgeSetting2.OnSelectListener() {
                    @Override
                    public void onSelect() {
                        getPledges();
                    }
                });
            }
        });

        HeaderRecyclerView recyclerView = window.findViewById(R.id.dialog_pledge_select_recycler);
        initRecycler(recyclerView);

        View btn_sure = window.findViewById(R.id.dialog_pledge_select_btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first checked entry supplies the name, price and weight. If none is checked,
                // the callback gets an empty name and zeros. backNumber is passed even when the
                // quantity row is hidden.
                String pledgeName = "";
                double price = 0;
                double weight = 0;
                for (E_PledgeInfo data : pledges) {
                    if (data.getIsChecked() == 1) {
                        pledgeName = data.getName();
                        price = data.getPrice();
                        weight = data.getWeight();
                        break;
                    }
                }
                alertDialog.dismiss();
                // The listener is called without a null check, so setOnSelectListener must be
                // called before the user can press confirm.
                onSelectListener.onSelect(pledgeName, backNumber, price, weight);

            }
        });
        View btn_cancel = window.findViewById(R.id.dialog_pledge_select_btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Fills the amount text for the initial selection and quantity before any user input.
        setMoney();

    }

    /**
     * Replaces the list contents in place (the adapter holds this same list) with the query result
     * behind the placeholder. Then it checks the first entry whose name equals defaultName and
     * recalculates the amount text.
     */
    private void getPledgeInfo() {
        D_PledgeInfo.selectPledgeVariety(false, new BaseObserver<List<E_PledgeInfo>>() {
            @Override
            public void onNext(List<E_PledgeInfo> s) {
                super.onNext(s);
                pledges.clear();
                if (isShowEmpty) {
                    E_PledgeInfo e_pledgeInfo = new E_PledgeInfo();
                    e_pledgeInfo.setName("无框");
                    e_pledgeInfo.setIsChecked(0);
                    pledges.add(0, e_pledgeInfo);
                }
                pledges.addAll(s);
                for (E_PledgeInfo data : pledges) {
                    if (data.getName().equals(defaultName)) {
                        data.setIsChecked(1);
                        break;
                    }
                }
                adPledgeSetting2.notifyDataSetChanged();
                setMoney();
            }
        });
    }

    /**
     * Unlike getPledgeInfo, this keeps the selection by position through checkedIndex and not by
     * name. The placeholder is inserted after the real entries are added, so it still ends up at
     * index 0. setChecked resets checkedIndex to 0 if the list has become shorter.
     */
    private void getPledges() {
        D_PledgeInfo.selectPledgeVariety(false, new BaseObserver<List<E_PledgeInfo>>() {
            @Override
            public void onNext(List<E_PledgeInfo> s) {
                super.onNext(s);
                pledges.clear();
                pledges.addAll(s);
                if (isShowEmpty) {
                    E_PledgeInfo e_pledgeInfo = new E_PledgeInfo();
                    e_pledgeInfo.setName("无框");
                    pledges.add(0, e_pledgeInfo);
                }
                setChecked();
                adPledgeSetting2.notifyDataSetChanged();
                setMoney();
            }
        });
    }

    private void initRecycler(RecyclerView recyclerView) {
        // The adapter gets the same pledges list, so in-place edits followed by
        // notifyDataSetChanged refresh the rows.
        adPledgeSetting2 = new PledgeSettingAdapter2(context, pledges, false, true, false, isShowBack);
        adPledgeSetting2.setListener(new PledgeSettingAdapter2.PledgeActionListener() {
            @Override
            public void OnClickUpdate(int position) {
                // Editing an entry reuses getPledgeInfo, so after the save the selection returns
                // to the entry named defaultName.
                new DialogPledgeCreate(pledges.get(position))
                        .setOnSelectListener(new DialogPledgeCreate.OnSelectListener() {
                            @Override
                            public void onSelect() {
                                getPledgeInfo();
                            }
                        });
            }

            @Override
            public void OnClicked(int position) {
                // Single selection: only the tapped row is checked. checkedIndex follows it, so a
                // later getPledges keeps this selection.
                checkedIndex = position;
                // Example: tapping position 2 of four rows sets the flags to 0,0,1,0, and setMoney
                // then uses row 2's price.
                for (int i = 0; i < pledges.size(); i++) {
                    if (i == position) {
                        pledges.get(i).setIsChecked(1);
                    } else {
                        pledges.get(i).setIsChecked(0);
                    }
                }
                adPledgeSetting2.notifyDataSetChanged();

                setMoney();
            }
        });

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        SpacingDecoration decoration = new SpacingDecoration(10);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adPledgeSetting2);
    }

    /**
     * Clamps an out-of-range checkedIndex to 0, returns on an empty list, and otherwise flags
     * exactly one entry. Example: checkedIndex 5 with three entries checks entry 0.
     */
    private void setChecked() {
        if (checkedIndex >= pledges.size()) checkedIndex = 0;
        if (pledges.size() == 0) return;
        for (int i = 0; i < pledges.size(); i++) {
            if (i != checkedIndex) {
                pledges.get(i).setIsChecked(0);
            } else {
                pledges.get(i).setIsChecked(1);
            }
        }
    }

    /**
     * A name that PublicTools.isNull rejects selects index 0. Otherwise the loop has no break, so
     * the last match wins: names [A, B, A] with "A" give 2. With no match, checkedIndex keeps its
     * earlier value, which starts at 0.
     */
    private void setCheckedIndex(String string) {
        if (PublicTools.isNull(string)){
            checkedIndex = 0;
        }else {
            for (int i = 0; i < pledges.size(); i++) {
                if (pledges.get(i).getName().equals(string)) {
                    checkedIndex = i;
                }
            }
            if (checkedIndex >= pledges.size()) checkedIndex = 0;
        }

    }

    private void setIsChecked(BaseRecyclerAdapter PledgeSettingAdapter2, List<E_PledgeInfo> pledges, int position) {
        for (int i = 0; i < pledges.size(); i++) {
            if (position == i) {
                pledges.get(i).setIsChecked(1);
            } else {
                pledges.get(i).setIsChecked(0);
            }
        }
        PledgeSettingAdapter2.notifyDataSetChanged();
    }

    /**
     * Amount is the first checked entry's price times backNumber, or 0 if nothing is checked; e.g.
     * price 2.5 and quantity 3 give 7.5, formatted by formatDoubleAsLength. The text is built from
     * three spans (label, enlarged colored number, unit). It is updated even while tv_money is
     * hidden.
     */
    private void setMoney() {
        double money = 0;
        for (E_PledgeInfo data : pledges) {
            if (data.getIsChecked() == 1) {
                money = data.getPrice();
                break;
            }
        }
        List<E_SpannableData> list = new ArrayList<>();
        E_SpannableData spannableData = new E_SpannableData();
        spannableData.setData("退框金额:");
        list.add(spannableData);
        E_SpannableData data2 = new E_SpannableData();
        data2.setData(PublicTools.formatDoubleAsLength(backNumber * money));
        data2.setIsBig(1);
        data2.setColorType(2);
        list.add(data2);
        E_SpannableData data3 = new E_SpannableData();
        data3.setData("元");
        list.add(data3);
        SpannableStringBuilder span = SpannedUtils2.span(list);
        tv_money.setText(span);
    }

    public interface OnSelectListener {
        /**
         * Gets the selected name (empty if none), the quantity from the field, and that entry's
         * price and weight.
         */
        void onSelect(String name, int backNumber, double price, double weight);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
