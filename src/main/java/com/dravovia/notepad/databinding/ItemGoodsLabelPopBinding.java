/*
 * Gives typed access to the four id-bearing views of the item_goods_label_pop layout, three
 * AppCompatTextViews and a plain View under a ConstraintLayout root. Inflation goes through
 * inflate, which always ends in bind. bind resolves the children in field order and either returns
 * a binding whose fields are all non-null or throws with the name of the first missing id.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ItemGoodsLabelPopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView goodsNameTv;

    @NonNull
    public final AppCompatTextView goodsNameTv2;

    @NonNull
    public final AppCompatTextView tvGoodsNameIndex;

    /**
     * Typed as plain View, so bind needs no cast for it and accepts any view class under that id.
     */
    @NonNull
    public final View viewStockLine;

    private ItemGoodsLabelPopBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView goodsNameTv, @NonNull AppCompatTextView goodsNameTv2, @NonNull AppCompatTextView tvGoodsNameIndex, @NonNull View viewStockLine) {
        this.rootView = rootView;
        this.goodsNameTv = goodsNameTv;
        this.goodsNameTv2 = goodsNameTv2;
        this.tvGoodsNameIndex = tvGoodsNameIndex;
        this.viewStockLine = viewStockLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsLabelPopBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsLabelPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; when attachToParent is true the root is added with
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_goods_label_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsLabelPopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Each found view is cast to its declared type, so a view of another class under the
            // id throws ClassCastException instead of being reported as missing.
            id = R.id.goods_name_tv;
            AppCompatTextView goodsNameTv = (AppCompatTextView) rootView.findViewById(id);
            if (goodsNameTv == null) {
                break missingId;
            }

            id = R.id.goods_name_tv2;
            AppCompatTextView goodsNameTv2 = (AppCompatTextView) rootView.findViewById(id);
            if (goodsNameTv2 == null) {
                break missingId;
            }

            id = R.id.tv_goods_name_index;
            AppCompatTextView tvGoodsNameIndex = (AppCompatTextView) rootView.findViewById(id);
            if (tvGoodsNameIndex == null) {
                break missingId;
            }

            id = R.id.view_stock_line;
            View viewStockLine = rootView.findViewById(id);
            if (viewStockLine == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root that is not a
            // ConstraintLayout passes every lookup and then throws ClassCastException here.
            return new ItemGoodsLabelPopBinding((ConstraintLayout) rootView, goodsNameTv,
                    goodsNameTv2, tvGoodsNameIndex, viewStockLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
