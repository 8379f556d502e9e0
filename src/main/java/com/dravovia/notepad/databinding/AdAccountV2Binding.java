/*
 * Binds the views of the ad_account_v2 layout, whose root is a ConstraintLayout, to typed final
 * fields, several of them the app's own WriteNumberView. Both inflate overloads end in bind. bind
 * first casts the root, then looks up each remaining child by ID in declaration order and passes
 * the results to the private constructor. Any missing ID stops the chain and ends in a
 * NullPointerException naming that resource, so a returned binding never holds a null field.
 * Changing the layout's root type, removing an ID or changing a view's class all surface in bind
 * as exceptions.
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
import com.dravovia.notepad.view.write.WriteNumberView;

public final class AdAccountV2Binding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. bind casts the incoming view to ConstraintLayout
     * before any lookup, so a root of another type fails at once with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView. bind fills it from the root cast, not from a lookup, so no
     * missing-view error can name it.
     */
    @NonNull
    public final ConstraintLayout adAccountClMain;

    /**
     * Like every child field below, this is assigned from a generic findViewById, so the cast to
     * the field's type happens at assignment. A view of the wrong class under this ID throws
     * ClassCastException, not the missing-view exception.
     */
    @NonNull
    public final ImageView adAccountImgDebtor;

    @NonNull
    public final ImageView adAccountImgGroup;

    @NonNull
    public final ImageView adAccountImgTick;

    @NonNull
    public final ImageView adAccountImgTriangle;

    @NonNull
    public final ImageView adAccountImgWorkEnd;

    @NonNull
    public final ConstraintLayout adAccountLlDebtor;

    @NonNull
    public final LinearLayout adAccountLlGroup;

    @NonNull
    public final LinearLayout adAccountLlLabel;

    @NonNull
    public final LinearLayout adAccountLlPledge;

    /**
     * The layout must declare WriteNumberView for ad_account_tv_additionalMoney. The same holds
     * for adAccountTvContent, adAccountTvContent2, adAccountTvContentTop, simBigTv and simLineTv,
     * since bind assigns each lookup straight into that type.
     */
    @NonNull
    public final WriteNumberView adAccountTvAdditionalMoney;

    @NonNull
    public final WriteNumberView adAccountTvContent;

    @NonNull
    public final WriteNumberView adAccountTvContent2;

    @NonNull
    public final WriteNumberView adAccountTvContentTop;

    @NonNull
    public final TextView adAccountTvDebtor;

    @NonNull
    public final TextView adAccountTvLabel;

    @NonNull
    public final TextView adAccountTvPledgeBack;

    @NonNull
    public final TextView adAccountTvTime;

    @NonNull
    public final TextView adAccountTvUnitsNumber;

    @NonNull
    public final View adAccountViewContentLine;

    @NonNull
    public final View adAccountViewLeftLine;

    /**
     * bind treats ignore_1 as required like the rest, so removing that ID from the layout makes
     * bind throw.
     */
    @NonNull
    public final View ignore1;

    /** 备注*/
    @NonNull
    public final LinearLayout remark;

    @NonNull
    public final WriteNumberView simBigTv;

    @NonNull
    public final WriteNumberView simLineTv;

    /**
     * Only bind calls this constructor, and only after every argument has been checked non-null.
     * The order of the parameters must match the argument list in bind exactly, because several
     * share a type and a swap would still compile.
     */
    private AdAccountV2Binding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout adAccountClMain,
                               @NonNull ImageView adAccountImgDebtor,
                               @NonNull ImageView adAccountImgGroup,
                               @NonNull ImageView adAccountImgTick,
                               @NonNull ImageView adAccountImgTriangle,
                               @NonNull ImageView adAccountImgWorkEnd,
                               @NonNull ConstraintLayout adAccountLlDebtor,
                               @NonNull LinearLayout adAccountLlGroup,
                               @NonNull LinearLayout adAccountLlLabel,
                               @NonNull LinearLayout adAccountLlPledge,
                               @NonNull WriteNumberView adAccountTvAdditionalMoney,
                               @NonNull WriteNumberView adAccountTvContent,
                               @NonNull WriteNumberView adAccountTvContent2,
                               @NonNull WriteNumberView adAccountTvContentTop,
                               @NonNull TextView adAccountTvDebtor,
                               @NonNull TextView adAccountTvLabel,
                               @NonNull TextView adAccountTvPledgeBack,
                               @NonNull TextView adAccountTvTime,
                               @NonNull TextView adAccountTvUnitsNumber,
                               @NonNull View adAccountViewContentLine,
                               @NonNull View adAccountViewLeftLine,
                               @NonNull View ignore1,
                               @NonNull LinearLayout remark,
                               @NonNull WriteNumberView simBigTv,
                               @NonNull WriteNumberView simLineTv) {
        this.rootView = rootView;
        this.adAccountClMain = adAccountClMain;
        this.adAccountImgDebtor = adAccountImgDebtor;
        this.adAccountImgGroup = adAccountImgGroup;
        this.adAccountImgTick = adAccountImgTick;
        this.adAccountImgTriangle = adAccountImgTriangle;
        this.adAccountImgWorkEnd = adAccountImgWorkEnd;
        this.adAccountLlDebtor = adAccountLlDebtor;
        this.adAccountLlGroup = adAccountLlGroup;
        this.adAccountLlLabel = adAccountLlLabel;
        this.adAccountLlPledge = adAccountLlPledge;
        this.adAccountTvAdditionalMoney = adAccountTvAdditionalMoney;
        this.adAccountTvContent = adAccountTvContent;
        this.adAccountTvContent2 = adAccountTvContent2;
        this.adAccountTvContentTop = adAccountTvContentTop;
        this.adAccountTvDebtor = adAccountTvDebtor;
        this.adAccountTvLabel = adAccountTvLabel;
        this.adAccountTvPledgeBack = adAccountTvPledgeBack;
        this.adAccountTvTime = adAccountTvTime;
        this.adAccountTvUnitsNumber = adAccountTvUnitsNumber;
        this.adAccountViewContentLine = adAccountViewContentLine;
        this.adAccountViewLeftLine = adAccountViewLeftLine;
        this.ignore1 = ignore1;
        this.remark = remark;
        this.simBigTv = simBigTv;
        this.simLineTv = simLineTv;
    }

    /**
     * Satisfies ViewBinding, and the narrowed ConstraintLayout return type lets callers use the
     * root's constraint features without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, no container builds layout params for the root. The view is returned
     * detached, and the caller must add it somewhere before it shows.
     */
    @NonNull
    public static AdAccountV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only so it can build the root's layout params. Attachment
     * happens afterwards with addView, so bind always receives the inflated ConstraintLayout
     * rather than the parent. attachToParent set to true needs a non-null parent, since addView is
     * called on it directly.
     */
    @NonNull
    public static AdAccountV2Binding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_account_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from ad_account_v2. The view must itself be a
     * ConstraintLayout, and every required child must be found at or below it.
     */
    @NonNull
    public static AdAccountV2Binding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the throw after the block can name exactly
        // the view that was not found.
        int id;
        // Labeled block: a failed lookup breaks out, skips the return and reaches the throw. Java
        // requires id to be definitely assigned at every break, so any new check must set id
        // before it can break. For example, if ad_account_tv_time and remark are both missing,
        // tv_time is checked first and is the one reported.
        missingId: {
            // The cast comes before the first id assignment, which is allowed because no break can
            // occur until id is set. It also means a wrong root type is detected before any child
            // is looked up.
            ConstraintLayout adAccountClMain = (ConstraintLayout) rootView;

            id = R.id.ad_account_img_debtor;
            ImageView adAccountImgDebtor = rootView.findViewById(id);
            if (adAccountImgDebtor == null) {
                break missingId;
            }

            id = R.id.ad_account_img_group;
            ImageView adAccountImgGroup = rootView.findViewById(id);
            if (adAccountImgGroup == null) {
                break missingId;
            }

            id = R.id.ad_account_img_tick;
            ImageView adAccountImgTick = rootView.findViewById(id);
            if (adAccountImgTick == null) {
                break missingId;
            }

            id = R.id.ad_account_img_triangle;
            ImageView adAccountImgTriangle = rootView.findViewById(id);
            if (adAccountImgTriangle == null) {
                break missingId;
            }

            id = R.id.ad_account_img_workEnd;
            ImageView adAccountImgWorkEnd = rootView.findViewById(id);
            if (adAccountImgWorkEnd == null) {
                break missingId;
            }

            id = R.id.ad_account_ll_debtor;
            ConstraintLayout adAccountLlDebtor = rootView.findViewById(id);
            if (adAccountLlDebtor == null) {
                break missingId;
            }

            id = R.id.ad_account_ll_group;
            LinearLayout adAccountLlGroup = rootView.findViewById(id);
            if (adAccountLlGroup == null) {
                break missingId;
            }

            id = R.id.ad_account_ll_label;
            LinearLayout adAccountLlLabel = rootView.findViewById(id);
            if (adAccountLlLabel == null) {
                break missingId;
            }

            id = R.id.ad_account_ll_pledge;
            LinearLayout adAccountLlPledge = rootView.findViewById(id);
            if (adAccountLlPledge == null) {
                break missingId;
            }

            id = R.id.ad_account_tv_additionalMoney;
            WriteNumberView adAccountTvAdditionalMoney = rootView.findViewById(id);
            if (adAccountTvAdditionalMoney == null) {
                break missingId;
            }

            id = R.id.ad_account_tv_content;
            WriteNumberView adAccountTvContent = rootView.findViewById(id);
            if (adAccountTvContent == null) {
                break missingId;
            }

            id = R.id.ad_account_tv_content2;
            WriteNumberView adAccountTvContent2 = rootView.findViewById(id);
            if (adAccountTvContent2 == null) {
                break missingId;
            }

            id = R.id.ad_account_tv_content_top;
            WriteNumberView adAccountTvContentTop = rootView.findViewById(id);
            if (adAccountTvContentTop == null) {
                break missingId;
            }

            id = R.id.ad_account_tv_debtor;
            TextView adAccountTvDebtor = rootView.findViewById(id);
            if (adAccountTvDebtor == null) {
                break missingId;
            }

            id = R.id.ad_account_tv_label;
            TextView adAccountTvLabel = rootView.findViewById(id);
            if (adAccountTvLabel == null) {
                break missingId;
            }

            id = R.id.ad_account_tv_pledgeBack;
            TextView adAccountTvPledgeBack = rootView.findViewById(id);
            if (adAccountTvPledgeBack == null) {
                break missingId;
            }

            id = R.id.ad_account_tv_time;
            TextView adAccountTvTime = rootView.findViewById(id);
            if (adAccountTvTime == null) {
                break missingId;
            }

            id = R.id.ad_account_tv_unitsNumber;
            TextView adAccountTvUnitsNumber = rootView.findViewById(id);
            if (adAccountTvUnitsNumber == null) {
                break missingId;
            }

            id = R.id.ad_account_view_content_line;
            View adAccountViewContentLine = rootView.findViewById(id);
            if (adAccountViewContentLine == null) {
                break missingId;
            }

            id = R.id.ad_account_view_left_line;
            View adAccountViewLeftLine = rootView.findViewById(id);
            if (adAccountViewLeftLine == null) {
                break missingId;
            }

            // The lookups from here to the end follow the field order. Moving a check changes only
            // which missing view is reported first, not the result when all are present.
            id = R.id.ignore_1;
            View ignore1 = rootView.findViewById(id);
            if (ignore1 == null) {
                break missingId;
            }

            id = R.id.remark;
            LinearLayout remark = rootView.findViewById(id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.sim_big_tv;
            WriteNumberView simBigTv = rootView.findViewById(id);
            if (simBigTv == null) {
                break missingId;
            }

            id = R.id.sim_line_tv;
            WriteNumberView simLineTv = rootView.findViewById(id);
            if (simLineTv == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root is passed both as rootView and as
            // adAccountClMain, so those two fields hold the same view.
            return new AdAccountV2Binding((ConstraintLayout) rootView, adAccountClMain,
                    adAccountImgDebtor, adAccountImgGroup, adAccountImgTick, adAccountImgTriangle,
                    adAccountImgWorkEnd, adAccountLlDebtor, adAccountLlGroup, adAccountLlLabel,
                    adAccountLlPledge, adAccountTvAdditionalMoney, adAccountTvContent,
                    adAccountTvContent2, adAccountTvContentTop, adAccountTvDebtor, adAccountTvLabel,
                    adAccountTvPledgeBack, adAccountTvTime, adAccountTvUnitsNumber,
                    adAccountViewContentLine, adAccountViewLeftLine, ignore1, remark, simBigTv,
                    simLineTv);
        }
        // getResourceName turns the numeric ID into its full package:id/entry name for the
        // message. Android throws Resources.NotFoundException here instead if the ID is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and of every
        // public field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
