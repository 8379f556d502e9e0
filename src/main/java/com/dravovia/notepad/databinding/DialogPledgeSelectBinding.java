/*
 * Binds the dialog_pledge_select layout to typed fields: cancel and confirm buttons, a number
 * input, a nested LinearLayout, a HeaderRecyclerView and four text views. Either inflate overload
 * creates the tree and delegates to bind. bind resolves the nine children one after another and
 * builds the instance only if none is missing; the first absent id stops the search and is
 * reported in a NullPointerException. Because the root and every child are held in final fields,
 * the binding stays tied to the one tree it was made from.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class DialogPledgeSelectBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reachable from outside only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogPledgeSelectBtnCancel;

    @NonNull
    public final Button dialogPledgeSelectBtnSure;

    @NonNull
    public final EditText dialogPledgeSelectEdtNumber;

    /**
     * Found by its own id in bind, whereas rootView is the inflated root itself rather than a
     * looked-up child, even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout dialogPledgeSelectLlBack;

    /**
     * Held as HeaderRecyclerView, the type bind assigns from the lookup, so the layout must
     * declare that class for this id.
     */
    @NonNull
    public final HeaderRecyclerView dialogPledgeSelectRecycler;

    @NonNull
    public final TextView dialogPledgeSelectTvAddPledge;

    @NonNull
    public final TextView dialogPledgeSelectTvMoney;

    @NonNull
    public final TextView dialogPledgeSelectTvSetting;

    @NonNull
    public final TextView dialogPledgeSelectTvTitle;

    /**
     * Only bind calls this private constructor, and only after every lookup has produced a
     * non-null view.
     */
    private DialogPledgeSelectBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogPledgeSelectBtnCancel, @NonNull Button dialogPledgeSelectBtnSure,
            @NonNull EditText dialogPledgeSelectEdtNumber,
            @NonNull LinearLayout dialogPledgeSelectLlBack,
            @NonNull HeaderRecyclerView dialogPledgeSelectRecycler,
            @NonNull TextView dialogPledgeSelectTvAddPledge, @NonNull TextView dialogPledgeSelectTvMoney,
            @NonNull TextView dialogPledgeSelectTvSetting, @NonNull TextView dialogPledgeSelectTvTitle) {
        this.rootView = rootView;
        this.dialogPledgeSelectBtnCancel = dialogPledgeSelectBtnCancel;
        this.dialogPledgeSelectBtnSure = dialogPledgeSelectBtnSure;
        this.dialogPledgeSelectEdtNumber = dialogPledgeSelectEdtNumber;
        this.dialogPledgeSelectLlBack = dialogPledgeSelectLlBack;
        this.dialogPledgeSelectRecycler = dialogPledgeSelectRecycler;
        this.dialogPledgeSelectTvAddPledge = dialogPledgeSelectTvAddPledge;
        this.dialogPledgeSelectTvMoney = dialogPledgeSelectTvMoney;
        this.dialogPledgeSelectTvSetting = dialogPledgeSelectTvSetting;
        this.dialogPledgeSelectTvTitle = dialogPledgeSelectTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and no attachment; the returned root is not yet part of any
     * hierarchy.
     */
    @NonNull
    public static DialogPledgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPledgeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent while attach is false lets the inflater build LayoutParams from the
        // root's layout attributes for that parent type; attaching is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.dialog_pledge_select, parent, false);
        // parent has to be non-null here, since addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout, checked only by the final cast. Lookups follow the
     * listed order, so a layout missing both dialog_pledge_select_edt_number and
     * dialog_pledge_select_tv_title fails on the number field, and the later lookups never run.
     */
    @NonNull
    public static DialogPledgeSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Reaching the end of this block means the return ran; every break jumps past it to the
        // throw, with id holding the failed lookup.
        missingId: {
            id = R.id.dialog_pledge_select_btn_cancel;
            Button dialogPledgeSelectBtnCancel = rootView.findViewById(id);
            if (dialogPledgeSelectBtnCancel == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_select_btn_sure;
            Button dialogPledgeSelectBtnSure = rootView.findViewById(id);
            if (dialogPledgeSelectBtnSure == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_select_edt_number;
            EditText dialogPledgeSelectEdtNumber = rootView.findViewById(id);
            if (dialogPledgeSelectEdtNumber == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_select_ll_back;
            LinearLayout dialogPledgeSelectLlBack = rootView.findViewById(id);
            if (dialogPledgeSelectLlBack == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_select_recycler;
            HeaderRecyclerView dialogPledgeSelectRecycler = rootView.findViewById(id);
            if (dialogPledgeSelectRecycler == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_select_tv_addPledge;
            TextView dialogPledgeSelectTvAddPledge = rootView.findViewById(id);
            if (dialogPledgeSelectTvAddPledge == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_select_tv_money;
            TextView dialogPledgeSelectTvMoney = rootView.findViewById(id);
            if (dialogPledgeSelectTvMoney == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_select_tv_setting;
            TextView dialogPledgeSelectTvSetting = rootView.findViewById(id);
            if (dialogPledgeSelectTvSetting == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_select_tv_title;
            TextView dialogPledgeSelectTvTitle = rootView.findViewById(id);
            if (dialogPledgeSelectTvTitle == null) {
                break missingId;
            }

            return new DialogPledgeSelectBinding((LinearLayout) rootView, dialogPledgeSelectBtnCancel,
                    dialogPledgeSelectBtnSure, dialogPledgeSelectEdtNumber, dialogPledgeSelectLlBack,
                    dialogPledgeSelectRecycler, dialogPledgeSelectTvAddPledge, dialogPledgeSelectTvMoney,
                    dialogPledgeSelectTvSetting, dialogPledgeSelectTvTitle);
        }
        // Converts the stored id to its full package:type/entry resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
