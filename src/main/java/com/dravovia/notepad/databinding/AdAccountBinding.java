/*
 * Binds the ad_account layout, a ConstraintLayout whose 25 public fields cover image, text,
 * layout, plain View and WriteNumberView children. Callers either inflate the layout through an
 * inflate overload or pass an existing view straight to bind. bind resolves 24 child ids in a
 * fixed order and stops at the first absent one, reporting it by resource name. Only a complete
 * set reaches the private constructor, so each public field is non-null once an instance exists.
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

/**
 * All 26 fields are final and assigned once in the constructor. rootView stays private and is
 * exposed only through getRoot.
 */
public final class AdAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken from a cast in bind rather than from findViewById.
   * It has no lookup and can never be the id named in the exception.
   */
  @NonNull
  public final ConstraintLayout adAccountClMain;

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

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind. Only the view's
   * absence makes it fail.
   */
  @NonNull
  public final View adAccountViewContentLine;

  @NonNull
  public final View adAccountViewLeftLine;

  /**
   * Required by bind like every other child. Its id is checked after the two line views and before
   * remark.
   */
  @NonNull
  public final View ignore1;

  @NonNull
  public final LinearLayout remark;

  @NonNull
  public final WriteNumberView simBigTv;

  @NonNull
  public final WriteNumberView simLineTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameters follow the same order as the lookups.
   */
  private AdAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adAccountClMain, @NonNull ImageView adAccountImgDebtor,
      @NonNull ImageView adAccountImgGroup, @NonNull ImageView adAccountImgTick,
      @NonNull ImageView adAccountImgTriangle, @NonNull ImageView adAccountImgWorkEnd,
      @NonNull ConstraintLayout adAccountLlDebtor, @NonNull LinearLayout adAccountLlGroup,
      @NonNull LinearLayout adAccountLlLabel, @NonNull LinearLayout adAccountLlPledge,
      @NonNull WriteNumberView adAccountTvAdditionalMoney,
      @NonNull WriteNumberView adAccountTvContent, @NonNull WriteNumberView adAccountTvContent2,
      @NonNull WriteNumberView adAccountTvContentTop, @NonNull TextView adAccountTvDebtor,
      @NonNull TextView adAccountTvLabel, @NonNull TextView adAccountTvPledgeBack,
      @NonNull TextView adAccountTvTime, @NonNull TextView adAccountTvUnitsNumber,
      @NonNull View adAccountViewContentLine, @NonNull View adAccountViewLeftLine,
      @NonNull View ignore1, @NonNull LinearLayout remark, @NonNull WriteNumberView simBigTv,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for callers with no parent. No parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. Layout params still come
    // from parent, and adding the child is done explicitly below. That branch needs parent to be
    // non-null, or addView fails.
    View root = inflater.inflate(R.layout.ad_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // One labeled block serves all 24 lookups. Each failed lookup breaks out with id still set to
    // the id it just tried, so a single throw site below reports every case.
    missingId: {
      // The root also serves as adAccountClMain. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child check.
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
      // findViewById returns its generic type, and Java casts it to WriteNumberView at this
      // assignment. A view with this id but another class fails with ClassCastException, not with
      // the missing-id error.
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

      // Example: if every view up to ad_account_view_left_line exists but ignore_1 does not, id is
      // R.id.ignore_1 at the break. The message then ends with the full resource name of ignore_1.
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

      // Reached only when all 24 lookups returned views. This second root cast repeats the one at
      // the top of the block, which already succeeded.
      return new AdAccountBinding((ConstraintLayout) rootView, adAccountClMain, adAccountImgDebtor,
          adAccountImgGroup, adAccountImgTick, adAccountImgTriangle, adAccountImgWorkEnd,
          adAccountLlDebtor, adAccountLlGroup, adAccountLlLabel, adAccountLlPledge,
          adAccountTvAdditionalMoney, adAccountTvContent, adAccountTvContent2, adAccountTvContentTop,
          adAccountTvDebtor, adAccountTvLabel, adAccountTvPledgeBack, adAccountTvTime,
          adAccountTvUnitsNumber, adAccountViewContentLine, adAccountViewLeftLine, ignore1,
          remark, simBigTv, simLineTv);
    }
    // Runs only after a break, so id is the first missing child in lookup order. Several absent
    // views still yield a single report, naming the one checked earliest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
