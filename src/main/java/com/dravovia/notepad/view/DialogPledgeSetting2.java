/*
 * Shows a management dialog listing pledge entries loaded through
 * D_PledgeInfo.selectPledgeVariety, with an add link and a per-row edit action that both open
 * DialogPledgeCreate. Rows cannot be selected here, because the click handler does nothing.
 * initRecycler creates the list and shares it with the adapter, so each reload clears and refills
 * it in place. Both buttons only dismiss the dialog, and the dismiss listener then calls onSelect
 * so the caller can reload its own copy of the entries.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.PledgeSettingAdapter2;
import unnamed.AppState;

public class DialogPledgeSetting2 {

    private PledgeSettingAdapter2 adPledgeSetting2;
    private Activity context = PublicTools.getActivity();
    private RecyclerView recyclerView;
    /**
     * Created in initRecycler and handed to the adapter; it must keep the same reference, because
     * the adapter reads it directly.
     */
    private List<E_PledgeInfo> pledges;
    private Dialog dialog;
    private OnSelectListener onSelectListener;

    public DialogPledgeSetting2() {
        // Without an activity nothing is shown and no fields are set.
        if (context == null) return;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_pledge_setting2);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = AppState.getScreenWidth() * 70 / 100;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        // Must be found before initRecycler, which attaches the layout manager and adapter to it.
        recyclerView = window.findViewById(R.id.dialog_pledge_setting2_recycler);


        View tv_addPledge = window.findViewById(R.id.dialog_pledge_setting2_tv_addPledge);
        tv_addPledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogPledgeCreate(null)
                        .setOnSelectListener(new DialogPledgeCreate.OnSelectListener() {
                            @Override
                            public void onSelect() {
                                // After a new entry is saved, the list is reloaded so the row
                                // appears.
                                getPledgeInfo();
                            }
                        });
            }
        });

        View btn_sure = window.findViewById(R.id.dialog_pledge_setting2_btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm and cancel both just close the dialog; edits are saved by
                // DialogPledgeCreate, not here.
                dialog.dismiss();
            }
        });
        View btn_cancel = window.findViewById(R.id.dialog_pledge_setting2_btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Because the dialog is cancelable, back presses and outside touches also dismiss it and
        // reach this listener. onSelect fires on every close, not only after changes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect();
                }
            }
        });
        // initRecycler must come first: it creates pledges and the adapter, which getPledgeInfo's
        // callback clears and notifies.
        initRecycler();
        getPledgeInfo();
    }

    private void getPledgeInfo() {
        // Passes true where DialogPledgeSelect passes false. No placeholder entry is added here,
        // so list positions match the query result.
        D_PledgeInfo.selectPledgeVariety(true, new BaseObserver<List<E_PledgeInfo>>() {
            @Override
            public void onNext(List<E_PledgeInfo> s) {
                super.onNext(s);
                pledges.clear();
                pledges.addAll(s);
                adPledgeSetting2.notifyDataSetChanged();
            }
        });
    }

    private void initRecycler() {
        pledges = new ArrayList<>();
        // The adapter shares pledges, so clearing and refilling the list followed by
        // notifyDataSetChanged redraws the rows.
        adPledgeSetting2 = new PledgeSettingAdapter2(context, pledges, true, false, true, false);
        adPledgeSetting2.setListener(new PledgeSettingAdapter2.PledgeActionListener() {
            @Override
            public void OnClickUpdate(int position) {
                // The position indexes pledges directly; after the edit is saved the whole list is
                // reloaded.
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

            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adPledgeSetting2);
    }

    public interface OnSelectListener {
        /**
         * Has no arguments; it only signals that the dialog has closed and that the entries may
         * have changed.
         */
        void onSelect();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
