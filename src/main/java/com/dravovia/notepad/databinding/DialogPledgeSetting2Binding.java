/*
 * Binds the dialog_pledge_setting2 layout to its cancel and confirm buttons, a plain RecyclerView
 * and an add-pledge text view. Inflating creates the tree and passes its root to bind. bind checks
 * the four children in order and either returns a new instance or throws naming the first absent
 * id.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class DialogPledgeSetting2Binding implements ViewBinding {
    /**
     * Private root reference exposed through getRoot; bind casts the root to LinearLayout, so the
     * layout must use that type at its top.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogPledgeSetting2BtnCancel;

    @NonNull
    public final Button dialogPledgeSetting2BtnSure;

    /**
     * Held as the androidx RecyclerView, so only that class's own API is reachable here without a
     * cast.
     */
    @NonNull
    public final RecyclerView dialogPledgeSetting2Recycler;

    @NonNull
    public final TextView dialogPledgeSetting2TvAddPledge;

    /**
     * Reached only from bind, once all four lookups have succeeded.
     */
    private DialogPledgeSetting2Binding(@NonNull LinearLayout rootView,
            @NonNull Button dialogPledgeSetting2BtnCancel, @NonNull Button dialogPledgeSetting2BtnSure,
            @NonNull RecyclerView dialogPledgeSetting2Recycler,
            @NonNull TextView dialogPledgeSetting2TvAddPledge) {
        this.rootView = rootView;
        this.dialogPledgeSetting2BtnCancel = dialogPledgeSetting2BtnCancel;
        this.dialogPledgeSetting2BtnSure = dialogPledgeSetting2BtnSure;
        this.dialogPledgeSetting2Recycler = dialogPledgeSetting2Recycler;
        this.dialogPledgeSetting2TvAddPledge = dialogPledgeSetting2TvAddPledge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment: the root is returned detached and without parent-specific
     * LayoutParams.
     */
    @NonNull
    public static DialogPledgeSetting2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPledgeSetting2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only to resolve LayoutParams; attachment happens
        // explicitly below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_pledge_setting2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout fails at the cast with ClassCastException. If the cancel
     * button is present but both the confirm button and the recycler are absent, the exception
     * names dialog_pledge_setting2_btn_sure, the earlier lookup.
     */
    @NonNull
    public static DialogPledgeSetting2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // The block is left normally only by returning; a break lands on the throw with id still
        // naming the lookup that failed.
        missingId: {
            id = R.id.dialog_pledge_setting2_btn_cancel;
            Button dialogPledgeSetting2BtnCancel = rootView.findViewById(id);
            if (dialogPledgeSetting2BtnCancel == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_setting2_btn_sure;
            Button dialogPledgeSetting2BtnSure = rootView.findViewById(id);
            if (dialogPledgeSetting2BtnSure == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_setting2_recycler;
            RecyclerView dialogPledgeSetting2Recycler = rootView.findViewById(id);
            if (dialogPledgeSetting2Recycler == null) {
                break missingId;
            }

            id = R.id.dialog_pledge_setting2_tv_addPledge;
            TextView dialogPledgeSetting2TvAddPledge = rootView.findViewById(id);
            if (dialogPledgeSetting2TvAddPledge == null) {
                break missingId;
            }

            return new DialogPledgeSetting2Binding((LinearLayout) rootView, dialogPledgeSetting2BtnCancel,
                    dialogPledgeSetting2BtnSure, dialogPledgeSetting2Recycler,
                    dialogPledgeSetting2TvAddPledge);
        }
        // Maps the int id to its resource name so the message identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
