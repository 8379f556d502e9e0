/*
 * Binds the item_goods_pay_way layout, a ConstraintLayout root holding an image view and a text
 * view. The inflate overloads create the layout and delegate to bind. bind finds the image view
 * first, then the text view, and throws naming the first id whose lookup returns null.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;

public final class ItemGoodsPayWayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView goodsPayWayIv;

    @NonNull
    public final AppCompatTextView tvGoodsPayWay;

    private ItemGoodsPayWayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView goodsPayWayIv, @NonNull AppCompatTextView tvGoodsPayWay) {
        this.rootView = rootView;
        this.goodsPayWayIv = goodsPayWayIv;
        this.tvGoodsPayWay = tvGoodsPayWay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false and only the optional addView below attaches, so bind
        // always receives the inflated layout root, never the parent.
        View root = inflater.inflate(R.layout.item_goods_pay_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsPayWayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Example: if goods_pay_way_iv is present but tv_goods_pay_way is absent, id holds
            // R.id.tv_goods_pay_way when the block is left, and the exception names that id.
            id = R.id.goods_pay_way_iv;
            AppCompatImageView goodsPayWayIv = (AppCompatImageView) rootView.findViewById(id);
            if (goodsPayWayIv == null) {
                break missingId;
            }

            id = R.id.tv_goods_pay_way;
            AppCompatTextView tvGoodsPayWay = (AppCompatTextView) rootView.findViewById(id);
            if (tvGoodsPayWay == null) {
                break missingId;
            }

            return new ItemGoodsPayWayBinding((ConstraintLayout) rootView, goodsPayWayIv,
                    tvGoodsPayWay);
        }
        // Reached only through a break, so id is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
