/*
 * Binds the views of the ad_account_pss layout, whose root is a LinearLayout, to typed final
 * fields so callers can reach them without their own lookups. Both inflate overloads end in bind.
 * bind looks up each required child by ID in a fixed order and passes them all to the private
 * constructor. A failed lookup stops the chain at that view and ends in a NullPointerException
 * naming its resource, so any binding that is returned holds every field non-null. The instance
 * keeps no state beyond these view references.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class AdAccountPssBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. bind casts the view it receives to LinearLayout
     * after the first lookup, so a root of another type fails with a ClassCastException rather
     * than with the missing-view message.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up with the ad_account_img_group ID, the same ID AdAccountV2Binding uses for its own
     * adAccountImgGroup, so renaming that ID affects both bindings.
     */
    @NonNull
    public final ImageView adAccountImgGroup;

    /**
     * The same object as rootView. bind takes it from the root cast, not from findViewById, so it
     * can never trigger the missing-view exception.
     */
    @NonNull
    public final LinearLayout adAccountPssClMain;

    @NonNull
    public final ConstraintLayout adAccountPssClWrite;

    @NonNull
    public final ImageView adAccountPssImgDebtor;

    @NonNull
    public final ImageView adAccountPssImgTick;

    @NonNull
    public final ConstraintLayout adAccountPssLl1;

    @NonNull
    public final ConstraintLayout adAccountPssLlDebtor;

    @NonNull
    public final LinearLayout adAccountPssLlGroup;

    @NonNull
    public final TextView adAccountPssTvAdditionalMoney;

    @NonNull
    public final TextView adAccountPssTvContent;

    @NonNull
    public final TextView adAccountPssTvContent2;

    @NonNull
    public final TextView adAccountPssTvContentTop;

    /** 欠款人*/
    @NonNull
    public final TextView adAccountPssTvDebtor;

    @NonNull
    public final TextView adAccountPssTvLabel;

    @NonNull
    public final TextView adAccountPssTvNumber;

    @NonNull
    public final TextView adAccountPssTvTime;

    @NonNull
    public final TextView adAccountPssTvUnitsNumber;

    @NonNull
    public final View adAccountPssViewContentLine;

    /**
     * Only bind calls this constructor, and only after every argument has been checked non-null.
     * The constructor just stores them.
     */
    private AdAccountPssBinding(@NonNull LinearLayout rootView, @NonNull ImageView adAccountImgGroup,
                                @NonNull LinearLayout adAccountPssClMain,
                                @NonNull ConstraintLayout adAccountPssClWrite,
                                @NonNull ImageView adAccountPssImgDebtor,
                                @NonNull ImageView adAccountPssImgTick,
                                @NonNull ConstraintLayout adAccountPssLl1,
                                @NonNull ConstraintLayout adAccountPssLlDebtor,
                                @NonNull LinearLayout adAccountPssLlGroup,
                                @NonNull TextView adAccountPssTvAdditionalMoney,
                                @NonNull TextView adAccountPssTvContent,
                                @NonNull TextView adAccountPssTvContent2,
                                @NonNull TextView adAccountPssTvContentTop,
                                @NonNull TextView adAccountPssTvDebtor,
                                @NonNull TextView adAccountPssTvLabel,
                                @NonNull TextView adAccountPssTvNumber,
                                @NonNull TextView adAccountPssTvTime,
                                @NonNull TextView adAccountPssTvUnitsNumber,
                                @NonNull View adAccountPssViewContentLine) {
        this.rootView = rootView;
        this.adAccountImgGroup = adAccountImgGroup;
        this.adAccountPssClMain = adAccountPssClMain;
        this.adAccountPssClWrite = adAccountPssClWrite;
        this.adAccountPssImgDebtor = adAccountPssImgDebtor;
        this.adAccountPssImgTick = adAccountPssImgTick;
        this.adAccountPssLl1 = adAccountPssLl1;
        this.adAccountPssLlDebtor = adAccountPssLlDebtor;
        this.adAccountPssLlGroup = adAccountPssLlGroup;
        this.adAccountPssTvAdditionalMoney = adAccountPssTvAdditionalMoney;
        this.adAccountPssTvContent = adAccountPssTvContent;
        this.adAccountPssTvContent2 = adAccountPssTvContent2;
        this.adAccountPssTvContentTop = adAccountPssTvContentTop;
        this.adAccountPssTvDebtor = adAccountPssTvDebtor;
        this.adAccountPssTvLabel = adAccountPssTvLabel;
        this.adAccountPssTvNumber = adAccountPssTvNumber;
        this.adAccountPssTvTime = adAccountPssTvTime;
        this.adAccountPssTvUnitsNumber = adAccountPssTvUnitsNumber;
        this.adAccountPssViewContentLine = adAccountPssViewContentLine;
    }

    /**
     * Satisfies ViewBinding, and the narrowed LinearLayout return type lets callers use the root
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout params for the root from a container, and the
     * view is returned detached for the caller to place.
     */
    @NonNull
    public static AdAccountPssBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only so it can build layout params for the root. Attachment
     * is done by hand with addView, so the view handed to bind is always the inflated root and
     * never the parent. When attachToParent is true, parent must be non-null, since addView is
     * called on it directly.
     */
    @NonNull
    public static AdAccountPssBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_account_pss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from ad_account_pss. The view must itself be a
     * LinearLayout, and every required child must be found at or below it.
     */
    @NonNull
    public static AdAccountPssBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // Labeled block: each failed lookup breaks out of it, skipping the return and falling
        // through to the throw below. The check order decides which view is reported when several
        // are absent. For example, if both ad_account_pss_tv_label and ad_account_pss_tv_time are
        // missing, tv_label is checked first, so only its name appears in the message.
        missingId: {
            id = R.id.ad_account_img_group;
            ImageView adAccountImgGroup = rootView.findViewById(id);
            if (adAccountImgGroup == null) {
                break missingId;
            }

            // No lookup here, because the root itself fills this role. This cast is what rejects a
            // layout whose root is not a LinearLayout.
            LinearLayout adAccountPssClMain = (LinearLayout) rootView;

            id = R.id.ad_account_pss_cl_write;
            ConstraintLayout adAccountPssClWrite = rootView.findViewById(id);
            if (adAccountPssClWrite == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_img_debtor;
            ImageView adAccountPssImgDebtor = rootView.findViewById(id);
            if (adAccountPssImgDebtor == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_img_tick;
            ImageView adAccountPssImgTick = rootView.findViewById(id);
            if (adAccountPssImgTick == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_ll_1;
            ConstraintLayout adAccountPssLl1 = rootView.findViewById(id);
            if (adAccountPssLl1 == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_ll_debtor;
            ConstraintLayout adAccountPssLlDebtor = rootView.findViewById(id);
            if (adAccountPssLlDebtor == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_ll_group;
            LinearLayout adAccountPssLlGroup = rootView.findViewById(id);
            if (adAccountPssLlGroup == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_tv_additionalMoney;
            TextView adAccountPssTvAdditionalMoney = rootView.findViewById(id);
            if (adAccountPssTvAdditionalMoney == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_tv_content;
            TextView adAccountPssTvContent = rootView.findViewById(id);
            if (adAccountPssTvContent == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_tv_content2;
            TextView adAccountPssTvContent2 = rootView.findViewById(id);
            if (adAccountPssTvContent2 == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_tv_content_top;
            TextView adAccountPssTvContentTop = rootView.findViewById(id);
            if (adAccountPssTvContentTop == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_tv_debtor;
            TextView adAccountPssTvDebtor = rootView.findViewById(id);
            if (adAccountPssTvDebtor == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_tv_label;
            TextView adAccountPssTvLabel = rootView.findViewById(id);
            if (adAccountPssTvLabel == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_tv_number;
            TextView adAccountPssTvNumber = rootView.findViewById(id);
            if (adAccountPssTvNumber == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_tv_time;
            TextView adAccountPssTvTime = rootView.findViewById(id);
            if (adAccountPssTvTime == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_tv_unitsNumber;
            TextView adAccountPssTvUnitsNumber = rootView.findViewById(id);
            if (adAccountPssTvUnitsNumber == null) {
                break missingId;
            }

            id = R.id.ad_account_pss_view_content_line;
            View adAccountPssViewContentLine = rootView.findViewById(id);
            if (adAccountPssViewContentLine == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root goes in both as rootView and as
            // adAccountPssClMain, so those two fields refer to one view.
            return new AdAccountPssBinding((LinearLayout) rootView, adAccountImgGroup,
                    adAccountPssClMain, adAccountPssClWrite, adAccountPssImgDebtor,
                    adAccountPssImgTick, adAccountPssLl1, adAccountPssLlDebtor,
                    adAccountPssLlGroup, adAccountPssTvAdditionalMoney, adAccountPssTvContent,
                    adAccountPssTvContent2, adAccountPssTvContentTop, adAccountPssTvDebtor,
                    adAccountPssTvLabel, adAccountPssTvNumber, adAccountPssTvTime,
                    adAccountPssTvUnitsNumber, adAccountPssViewContentLine);
        }
        // getResourceName turns the numeric ID into its full package:id/entry name, which makes
        // the crash message readable. Android throws Resources.NotFoundException here instead if
        // the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and of every
        // public field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
