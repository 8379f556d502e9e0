/*
 * Binds a ConstraintLayout-rooted layout with the same five text-view ids used by
 * IncludeStockCount2Binding, plus an arrows image view. The inflate methods produce the view tree
 * and pass it to bind, which can also wrap a tree the caller already has. bind verifies all six
 * children before construction, so a returned instance never holds a null view. Failure to find a
 * child ends in an exception naming the first id that was absent.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class IncludeStockCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView includeStockCountImgArrows;

  @NonNull
  public final TextView includeStockCountTvMoney;

  @NonNull
  public final TextView includeStockCountTvNumber;

  @NonNull
  public final TextView includeStockCountTvPrice;

  @NonNull
  public final TextView includeStockCountTvTime;

  @NonNull
  public final TextView includeStockCountTvWeight;

  /**
   * Reachable only through bind, which has already checked all six views.
   */
  private IncludeStockCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView includeStockCountImgArrows, @NonNull TextView includeStockCountTvMoney,
      @NonNull TextView includeStockCountTvNumber, @NonNull TextView includeStockCountTvPrice,
      @NonNull TextView includeStockCountTvTime, @NonNull TextView includeStockCountTvWeight) {
    this.rootView = rootView;
    this.includeStockCountImgArrows = includeStockCountImgArrows;
    this.includeStockCountTvMoney = includeStockCountTvMoney;
    this.includeStockCountTvNumber = includeStockCountTvNumber;
    this.includeStockCountTvPrice = includeStockCountTvPrice;
    this.includeStockCountTvTime = includeStockCountTvTime;
    this.includeStockCountTvWeight = includeStockCountTvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStockCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStockCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so attaching happens only through the addView below. A true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.include_stock_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStockCountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its resource name.
    int id;
    // The arrows image is checked first, then money, number, price, time and weight. If both the
    // arrows image and the weight text are missing, only include_stock_count_img_arrows is
    // reported.
    missingId: {
      id = R.id.include_stock_count_img_arrows;
      // findViewById is generic, so a view with this id that is not an ImageView fails with
      // ClassCastException at this assignment instead of breaking out.
      ImageView includeStockCountImgArrows = rootView.findViewById(id);
      if (includeStockCountImgArrows == null) {
        break missingId;
      }

      id = R.id.include_stock_count_tv_money;
      TextView includeStockCountTvMoney = rootView.findViewById(id);
      if (includeStockCountTvMoney == null) {
        break missingId;
      }

      id = R.id.include_stock_count_tv_number;
      TextView includeStockCountTvNumber = rootView.findViewById(id);
      if (includeStockCountTvNumber == null) {
        break missingId;
      }

      id = R.id.include_stock_count_tv_price;
      TextView includeStockCountTvPrice = rootView.findViewById(id);
      if (includeStockCountTvPrice == null) {
        break missingId;
      }

      id = R.id.include_stock_count_tv_time;
      TextView includeStockCountTvTime = rootView.findViewById(id);
      if (includeStockCountTvTime == null) {
        break missingId;
      }

      id = R.id.include_stock_count_tv_weight;
      TextView includeStockCountTvWeight = rootView.findViewById(id);
      if (includeStockCountTvWeight == null) {
        break missingId;
      }

      // The root cast comes last, after every child is known to exist.
      return new IncludeStockCountBinding((ConstraintLayout) rootView, includeStockCountImgArrows,
          includeStockCountTvMoney, includeStockCountTvNumber, includeStockCountTvPrice,
          includeStockCountTvTime, includeStockCountTvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
