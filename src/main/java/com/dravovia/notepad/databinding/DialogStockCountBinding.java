/*
 * Binds the dialog_stock_count layout to typed references: one check box, one HeaderRecyclerView
 * and twelve text views under a LinearLayout root. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or pass an already inflated view straight
 * to bind. bind finds every view by id in a fixed order and builds the object only when all
 * fourteen are present, so each public field is non-null once an instance exists. No state is
 * shared beyond the final fields, which the private constructor sets once.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

public final class DialogStockCountBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; it is private and reached only through getRoot, which returns
   * it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dialogStockCountCbShowTick;

  @NonNull
  public final HeaderRecyclerView dialogStockCountRecycler;

  @NonNull
  public final TextView dialogStockCountTv1;

  @NonNull
  public final TextView dialogStockCountTvAdditional;

  @NonNull
  public final TextView dialogStockCountTvCattyPrice;

  @NonNull
  public final TextView dialogStockCountTvMoney;

  @NonNull
  public final TextView dialogStockCountTvOrderNumber;

  @NonNull
  public final TextView dialogStockCountTvPackPrice;

  @NonNull
  public final TextView dialogStockCountTvPledge;

  @NonNull
  public final TextView dialogStockCountTvSellNumber;

  @NonNull
  public final TextView dialogStockCountTvStockInventory;

  @NonNull
  public final TextView dialogStockCountTvStockName;

  @NonNull
  public final TextView dialogStockCountTvStockUnit;

  @NonNull
  public final TextView dialogStockCountTvTime;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null before calling it.
   */
  private DialogStockCountBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dialogStockCountCbShowTick,
      @NonNull HeaderRecyclerView dialogStockCountRecycler, @NonNull TextView dialogStockCountTv1,
      @NonNull TextView dialogStockCountTvAdditional,
      @NonNull TextView dialogStockCountTvCattyPrice, @NonNull TextView dialogStockCountTvMoney,
      @NonNull TextView dialogStockCountTvOrderNumber,
      @NonNull TextView dialogStockCountTvPackPrice, @NonNull TextView dialogStockCountTvPledge,
      @NonNull TextView dialogStockCountTvSellNumber,
      @NonNull TextView dialogStockCountTvStockInventory,
      @NonNull TextView dialogStockCountTvStockName, @NonNull TextView dialogStockCountTvStockUnit,
      @NonNull TextView dialogStockCountTvTime) {
    this.rootView = rootView;
    this.dialogStockCountCbShowTick = dialogStockCountCbShowTick;
    this.dialogStockCountRecycler = dialogStockCountRecycler;
    this.dialogStockCountTv1 = dialogStockCountTv1;
    this.dialogStockCountTvAdditional = dialogStockCountTvAdditional;
    this.dialogStockCountTvCattyPrice = dialogStockCountTvCattyPrice;
    this.dialogStockCountTvMoney = dialogStockCountTvMoney;
    this.dialogStockCountTvOrderNumber = dialogStockCountTvOrderNumber;
    this.dialogStockCountTvPackPrice = dialogStockCountTvPackPrice;
    this.dialogStockCountTvPledge = dialogStockCountTvPledge;
    this.dialogStockCountTvSellNumber = dialogStockCountTvSellNumber;
    this.dialogStockCountTvStockInventory = dialogStockCountTvStockInventory;
    this.dialogStockCountTvStockName = dialogStockCountTvStockName;
    this.dialogStockCountTvStockUnit = dialogStockCountTvStockUnit;
    this.dialogStockCountTvTime = dialogStockCountTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() itself, for example as a dialog's content
   * view.
   */
  @NonNull
  public static DialogStockCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that suit that parent's type even when
   * the view is not attached to it.
   */
  @NonNull
  public static DialogStockCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true, inflate would return parent instead
    // of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_stock_count, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids; findViewById also checks the root
   * itself. The root must be a LinearLayout, or the cast when the object is built throws
   * ClassCastException, and that happens only after every lookup has succeeded.
   */
  @NonNull
  public static DialogStockCountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.dialog_stock_count_cb_showTick;
      CheckBox dialogStockCountCbShowTick = rootView.findViewById(id);
      if (dialogStockCountCbShowTick == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_recycler;
      HeaderRecyclerView dialogStockCountRecycler = rootView.findViewById(id);
      if (dialogStockCountRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_1;
      TextView dialogStockCountTv1 = rootView.findViewById(id);
      if (dialogStockCountTv1 == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_additional;
      TextView dialogStockCountTvAdditional = rootView.findViewById(id);
      if (dialogStockCountTvAdditional == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_cattyPrice;
      TextView dialogStockCountTvCattyPrice = rootView.findViewById(id);
      if (dialogStockCountTvCattyPrice == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_money;
      TextView dialogStockCountTvMoney = rootView.findViewById(id);
      if (dialogStockCountTvMoney == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_orderNumber;
      TextView dialogStockCountTvOrderNumber = rootView.findViewById(id);
      if (dialogStockCountTvOrderNumber == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_packPrice;
      TextView dialogStockCountTvPackPrice = rootView.findViewById(id);
      if (dialogStockCountTvPackPrice == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_pledge;
      TextView dialogStockCountTvPledge = rootView.findViewById(id);
      if (dialogStockCountTvPledge == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_sellNumber;
      TextView dialogStockCountTvSellNumber = rootView.findViewById(id);
      if (dialogStockCountTvSellNumber == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_stockInventory;
      TextView dialogStockCountTvStockInventory = rootView.findViewById(id);
      if (dialogStockCountTvStockInventory == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_stockName;
      TextView dialogStockCountTvStockName = rootView.findViewById(id);
      if (dialogStockCountTvStockName == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_stockUnit;
      TextView dialogStockCountTvStockUnit = rootView.findViewById(id);
      if (dialogStockCountTvStockUnit == null) {
        break missingId;
      }

      id = R.id.dialog_stock_count_tv_time;
      TextView dialogStockCountTvTime = rootView.findViewById(id);
      if (dialogStockCountTvTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups above returned a view.
      return new DialogStockCountBinding((LinearLayout) rootView, dialogStockCountCbShowTick,
          dialogStockCountRecycler, dialogStockCountTv1, dialogStockCountTvAdditional,
          dialogStockCountTvCattyPrice, dialogStockCountTvMoney, dialogStockCountTvOrderNumber,
          dialogStockCountTvPackPrice, dialogStockCountTvPledge, dialogStockCountTvSellNumber,
          dialogStockCountTvStockInventory, dialogStockCountTvStockName, dialogStockCountTvStockUnit,
          dialogStockCountTvTime);
    }
    // Example: if dialog_stock_count_tv_money is absent, the five lookups before it succeed, id
    // still holds R.id.dialog_stock_count_tv_money at the break, and the message ends with that
    // id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a declared view fails here during binding, instead of leaving a null
    // field to fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
