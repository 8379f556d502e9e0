/*
 * Binds the a_book_main layout, whose ConstraintLayout root holds thirteen named views: a
 * FrameLayout, two image views, a LinearLayout, an inner ConstraintLayout, a RadioGroup, four
 * RadioButtons and three TextViews, all exposed as final fields. inflate builds the view tree and
 * passes its root to bind. bind resolves every view by id in a fixed order and either returns the
 * holder or throws, naming the first id it could not find.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ABookMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aBookMainFl;

  @NonNull
  public final ImageView aBookMainImgMqttStatus;

  @NonNull
  public final LinearLayout aBookMainLlTest;

  @NonNull
  public final ConstraintLayout aBookMainLlTitle;

  @NonNull
  public final RadioButton aBookMainRbAccountManager;

  @NonNull
  public final RadioButton aBookMainRbAccountStatistics;

  @NonNull
  public final RadioButton aBookMainRbDataAnalysis;

  @NonNull
  public final RadioButton aBookMainRbOnCreditManager;

  @NonNull
  public final RadioGroup aBookMainRgLeftTitle;

  @NonNull
  public final TextView aBookMainTvDeviceNumber;

  @NonNull
  public final TextView aBookMainTvName;

  @NonNull
  public final TextView aBookMainTvPay;

  @NonNull
  public final AppCompatImageView aBookMainTvTestButton;

  /**
   * Private; instances come only from bind, which has already checked every argument for null.
   */
  private ABookMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout aBookMainFl,
      @NonNull ImageView aBookMainImgMqttStatus, @NonNull LinearLayout aBookMainLlTest,
      @NonNull ConstraintLayout aBookMainLlTitle, @NonNull RadioButton aBookMainRbAccountManager,
      @NonNull RadioButton aBookMainRbAccountStatistics, @NonNull RadioButton aBookMainRbDataAnalysis,
      @NonNull RadioButton aBookMainRbOnCreditManager, @NonNull RadioGroup aBookMainRgLeftTitle,
      @NonNull TextView aBookMainTvDeviceNumber, @NonNull TextView aBookMainTvName,
      @NonNull TextView aBookMainTvPay, @NonNull AppCompatImageView aBookMainTvTestButton) {
    this.rootView = rootView;
    this.aBookMainFl = aBookMainFl;
    this.aBookMainImgMqttStatus = aBookMainImgMqttStatus;
    this.aBookMainLlTest = aBookMainLlTest;
    this.aBookMainLlTitle = aBookMainLlTitle;
    this.aBookMainRbAccountManager = aBookMainRbAccountManager;
    this.aBookMainRbAccountStatistics = aBookMainRbAccountStatistics;
    this.aBookMainRbDataAnalysis = aBookMainRbDataAnalysis;
    this.aBookMainRbOnCreditManager = aBookMainRbOnCreditManager;
    this.aBookMainRgLeftTitle = aBookMainRgLeftTitle;
    this.aBookMainTvDeviceNumber = aBookMainTvDeviceNumber;
    this.aBookMainTvName = aBookMainTvName;
    this.aBookMainTvPay = aBookMainTvPay;
    this.aBookMainTvTestButton = aBookMainTvTestButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same instance that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ABookMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the root element are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ABookMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag is applied separately after inflation, so bind sees the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.a_book_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ABookMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup stores id before searching, so a break leaves id at the failing view. With
    // thirteen checks in this order, a layout lacking only a_book_main_rg_left_title passes the
    // first eight and stops at the ninth.
    missingId: {
      id = R.id.a_book_main_fl;
      // findViewById searches the root and all its descendants, so nesting depth in the layout
      // does not matter here.
      FrameLayout aBookMainFl = rootView.findViewById(id);
      if (aBookMainFl == null) {
        break missingId;
      }

      id = R.id.a_book_main_img_mqttStatus;
      ImageView aBookMainImgMqttStatus = rootView.findViewById(id);
      if (aBookMainImgMqttStatus == null) {
        break missingId;
      }

      id = R.id.a_book_main_ll_test;
      LinearLayout aBookMainLlTest = rootView.findViewById(id);
      if (aBookMainLlTest == null) {
        break missingId;
      }

      id = R.id.a_book_main_ll_title;
      ConstraintLayout aBookMainLlTitle = rootView.findViewById(id);
      if (aBookMainLlTitle == null) {
        break missingId;
      }

      // The four RadioButtons are fetched individually by id, so binding succeeds wherever they
      // sit in the tree.
      id = R.id.a_book_main_rb_accountManager;
      RadioButton aBookMainRbAccountManager = rootView.findViewById(id);
      if (aBookMainRbAccountManager == null) {
        break missingId;
      }

      id = R.id.a_book_main_rb_accountStatistics;
      RadioButton aBookMainRbAccountStatistics = rootView.findViewById(id);
      if (aBookMainRbAccountStatistics == null) {
        break missingId;
      }

      id = R.id.a_book_main_rb_dataAnalysis;
      RadioButton aBookMainRbDataAnalysis = rootView.findViewById(id);
      if (aBookMainRbDataAnalysis == null) {
        break missingId;
      }

      id = R.id.a_book_main_rb_onCreditManager;
      RadioButton aBookMainRbOnCreditManager = rootView.findViewById(id);
      if (aBookMainRbOnCreditManager == null) {
        break missingId;
      }

      id = R.id.a_book_main_rg_left_title;
      RadioGroup aBookMainRgLeftTitle = rootView.findViewById(id);
      if (aBookMainRgLeftTitle == null) {
        break missingId;
      }

      id = R.id.a_book_main_tv_deviceNumber;
      TextView aBookMainTvDeviceNumber = rootView.findViewById(id);
      if (aBookMainTvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.a_book_main_tv_name;
      TextView aBookMainTvName = rootView.findViewById(id);
      if (aBookMainTvName == null) {
        break missingId;
      }

      id = R.id.a_book_main_tv_pay;
      TextView aBookMainTvPay = rootView.findViewById(id);
      if (aBookMainTvPay == null) {
        break missingId;
      }

      id = R.id.a_book_main_tv_testButton;
      // The result is assigned to AppCompatImageView, so the view with this id must be that class
      // or a subclass, or the assignment throws ClassCastException.
      AppCompatImageView aBookMainTvTestButton = rootView.findViewById(id);
      if (aBookMainTvTestButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root must itself be a
      // ConstraintLayout, or the cast throws.
      return new ABookMainBinding((ConstraintLayout) rootView, aBookMainFl, aBookMainImgMqttStatus,
          aBookMainLlTest, aBookMainLlTitle, aBookMainRbAccountManager, aBookMainRbAccountStatistics,
          aBookMainRbDataAnalysis, aBookMainRbOnCreditManager, aBookMainRgLeftTitle,
          aBookMainTvDeviceNumber, aBookMainTvName, aBookMainTvPay, aBookMainTvTestButton);
    }
    // Turns the numeric id into its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
