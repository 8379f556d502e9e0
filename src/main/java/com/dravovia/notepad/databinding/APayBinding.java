/*
 * Gives typed access to the views of the a_pay layout: a show-type checkbox, a back image, a
 * custom paint view, a custom touch control, a title, and a bottom area holding a list and two
 * money labels. Callers inflate the layout or pass an existing tree to bind. bind resolves ten ids
 * in a fixed order and throws on the first one absent, so a constructed instance never has an
 * empty field. The custom views are looked up by id just like the standard widgets, and nothing
 * here configures them.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.view.MyTouchControl;
import com.dravovia.notepad.view.pen.MyPaintView_2;

/**
 * A view Binding类
 */
public final class APayBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to LinearLayout, so the layout's outer element has
   * to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox aPayCbShowType;

  @NonNull
  public final ImageView aPayImgBack;

  /**
   * Instance of the app's MyPaintView_2 class. findViewById is generic, so the assignment in bind
   * compiles, but the view in the layout must really be of this class or it fails at run time with
   * ClassCastException.
   */
  @NonNull
  public final MyPaintView_2 aPayMyPaintView;

  @NonNull
  public final MyTouchControl aPayMyTouchControl;

  @NonNull
  public final TextView aPayTvTitle;

  /**
   * Fields with the f_pay prefix come from ids under that prefix in the same a_pay tree; bind
   * treats them no differently from the a_pay ones.
   */
  @NonNull
  public final LinearLayout fPayLlAdditionalMoney;

  @NonNull
  public final LinearLayout fPayLlBottom;

  @NonNull
  public final RecyclerView fPayRecyclerContent;

  @NonNull
  public final TextView fPayTvAdditionalMoney;

  @NonNull
  public final TextView fPayTvAllMoney;

  private APayBinding(@NonNull LinearLayout rootView, @NonNull CheckBox aPayCbShowType,
      @NonNull ImageView aPayImgBack, @NonNull MyPaintView_2 aPayMyPaintView,
      @NonNull MyTouchControl aPayMyTouchControl, @NonNull TextView aPayTvTitle,
      @NonNull LinearLayout fPayLlAdditionalMoney, @NonNull LinearLayout fPayLlBottom,
      @NonNull RecyclerView fPayRecyclerContent, @NonNull TextView fPayTvAdditionalMoney,
      @NonNull TextView fPayTvAllMoney) {
    this.rootView = rootView;
    this.aPayCbShowType = aPayCbShowType;
    this.aPayImgBack = aPayImgBack;
    this.aPayMyPaintView = aPayMyPaintView;
    this.aPayMyTouchControl = aPayMyTouchControl;
    this.aPayTvTitle = aPayTvTitle;
    this.fPayLlAdditionalMoney = fPayLlAdditionalMoney;
    this.fPayLlBottom = fPayLlBottom;
    this.fPayRecyclerContent = fPayRecyclerContent;
    this.fPayTvAdditionalMoney = fPayTvAdditionalMoney;
    this.fPayTvAllMoney = fPayTvAllMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent, the root gets no parent layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.a_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The order of checks decides which id is reported; for example, with both the checkbox and
    // the title missing, the message names a_pay_cb_showType.
    missingId: {
      id = R.id.a_pay_cb_showType;
      CheckBox aPayCbShowType = rootView.findViewById(id);
      if (aPayCbShowType == null) {
        break missingId;
      }

      id = R.id.a_pay_img_back;
      ImageView aPayImgBack = rootView.findViewById(id);
      if (aPayImgBack == null) {
        break missingId;
      }

      id = R.id.a_pay_MyPaintView;
      MyPaintView_2 aPayMyPaintView = rootView.findViewById(id);
      if (aPayMyPaintView == null) {
        break missingId;
      }

      id = R.id.a_pay_MyTouchControl;
      MyTouchControl aPayMyTouchControl = rootView.findViewById(id);
      if (aPayMyTouchControl == null) {
        break missingId;
      }

      id = R.id.a_pay_tv_title;
      TextView aPayTvTitle = rootView.findViewById(id);
      if (aPayTvTitle == null) {
        break missingId;
      }

      id = R.id.f_pay_ll_additionalMoney;
      LinearLayout fPayLlAdditionalMoney = rootView.findViewById(id);
      if (fPayLlAdditionalMoney == null) {
        break missingId;
      }

      id = R.id.f_pay_ll_bottom;
      LinearLayout fPayLlBottom = rootView.findViewById(id);
      if (fPayLlBottom == null) {
        break missingId;
      }

      id = R.id.f_pay_recycler_content;
      RecyclerView fPayRecyclerContent = rootView.findViewById(id);
      if (fPayRecyclerContent == null) {
        break missingId;
      }

      id = R.id.f_pay_tv_additionalMoney;
      TextView fPayTvAdditionalMoney = rootView.findViewById(id);
      if (fPayTvAdditionalMoney == null) {
        break missingId;
      }

      id = R.id.f_pay_tv_allMoney;
      TextView fPayTvAllMoney = rootView.findViewById(id);
      if (fPayTvAllMoney == null) {
        break missingId;
      }

      // Every lookup has passed at this point; the constructor only stores the references.
      return new APayBinding((LinearLayout) rootView, aPayCbShowType, aPayImgBack, aPayMyPaintView,
          aPayMyTouchControl, aPayTvTitle, fPayLlAdditionalMoney, fPayLlBottom,
          fPayRecyclerContent, fPayTvAdditionalMoney, fPayTvAllMoney);
    }
    // Resolves the failing id to a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
