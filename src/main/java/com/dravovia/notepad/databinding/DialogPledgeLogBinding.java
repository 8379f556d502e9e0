/*
 * Binds the dialog_pledge_log layout to typed fields, so callers reach its three radio buttons,
 * the name search field, three text views and the HeaderRecyclerView without repeated lookups.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child in a fixed order and constructs an instance only when all eight are found;
 * otherwise it throws, naming the first id that was absent. Every field is final, so one instance
 * always describes the single tree it was bound to.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class DialogPledgeLogBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot; its LinearLayout type comes from the cast in
     * bind, so the layout's top view must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton aPledgeAll;

    @NonNull
    public final EditText aPledgeEdtFindName;

    @NonNull
    public final TextView aPledgeManagerDescribe;

    @NonNull
    public final TextView aPledgeManagerName;

    @NonNull
    public final RadioButton aPledgeShoukuang;

    @NonNull
    public final RadioButton aPledgeYakuang;

    @NonNull
    public final TextView dialogPledgeCountTvTime;

    @NonNull
    public final HeaderRecyclerView dialogPledgeManagerRecyclerLog;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null
     * before calling here.
     */
    private DialogPledgeLogBinding(@NonNull LinearLayout rootView, @NonNull RadioButton aPledgeAll,
            @NonNull EditText aPledgeEdtFindName, @NonNull TextView aPledgeManagerDescribe,
            @NonNull TextView aPledgeManagerName, @NonNull RadioButton aPledgeShoukuang,
            @NonNull RadioButton aPledgeYakuang, @NonNull TextView dialogPledgeCountTvTime,
            @NonNull HeaderRecyclerView dialogPledgeManagerRecyclerLog) {
        this.rootView = rootView;
        this.aPledgeAll = aPledgeAll;
        this.aPledgeEdtFindName = aPledgeEdtFindName;
        this.aPledgeManagerDescribe = aPledgeManagerDescribe;
        this.aPledgeManagerName = aPledgeManagerName;
        this.aPledgeShoukuang = aPledgeShoukuang;
        this.aPledgeYakuang = aPledgeYakuang;
        this.dialogPledgeCountTvTime = dialogPledgeCountTvTime;
        this.dialogPledgeManagerRecyclerLog = dialogPledgeManagerRecyclerLog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root carries no parent-resolved
     * LayoutParams until the caller places it.
     */
    @NonNull
    public static DialogPledgeLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPledgeLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the root's layout attributes become
        // LayoutParams of the parent's type, while the actual adding happens below and only on
        // request.
        View root = inflater.inflate(R.layout.dialog_pledge_log, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast before construction throws ClassCastException.
     * Lookups run in field order, so if both a_pledge_shoukuang and a_pledge_yakuang are absent,
     * the exception names a_pledge_shoukuang, the earlier one.
     */
    @NonNull
    public static DialogPledgeLogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // The block is left normally only through the return; any break skips it and falls through
        // to the throw, with id still set to the lookup that failed.
        missingId: {
            id = R.id.a_pledge_all;
            RadioButton aPledgeAll = rootView.findViewById(id);
            if (aPledgeAll == null) {
                break missingId;
            }

            id = R.id.a_pledge_edt_findName;
            EditText aPledgeEdtFindName = rootView.findViewById(id);
            if (aPledgeEdtFindName == null) {
                break missingId;
            }

            id = R.id.a_pledge_manager_describe;
            TextView aPledgeManagerDescribe = rootView.findViewById(id);
            if (aPledgeManagerDescribe == null) {
                break missingId;
            }

            id = R.id.a_pledge_manager_name;
            TextView aPledgeManagerName = rootView.findViewById(id);
            if (aPledgeManagerName == null) {
                break missingId;
            }

            id = R.id.a_pledge_shoukuang;
            RadioButton aPledgeShoukuang = rootView.findViewById(id);
            if (aPledgeShoukuang == null) {
                break missingId;
            }

            id = R.id.a_pledge_yakuang;
            RadioButton aPledgeYakuang = rootView.findViewById(id);
            if (aPledgeYakuang == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_count_tv_time;
            TextView dialogPledgeCountTvTime = rootView.findViewById(id);
            if (dialogPledgeCountTvTime == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_manager_recycler_log;
            HeaderRecyclerView dialogPledgeManagerRecyclerLog = rootView.findViewById(id);
            if (dialogPledgeManagerRecyclerLog == null) {
                break missingId;
            }

            return new DialogPledgeLogBinding((LinearLayout) rootView, aPledgeAll, aPledgeEdtFindName,
                    aPledgeManagerDescribe, aPledgeManagerName, aPledgeShoukuang, aPledgeYakuang,
                    dialogPledgeCountTvTime, dialogPledgeManagerRecyclerLog);
        }
        // getResourceName turns the integer id back into its package:type/entry name, so the
        // message shows the layout id rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
