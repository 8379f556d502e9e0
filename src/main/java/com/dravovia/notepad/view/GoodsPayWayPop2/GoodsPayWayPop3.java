/*
 * Offers a fixed set of payment methods in a popup next to an anchor view and reports the chosen
 * PayWay through OnPopClickItemListener. The constructor fills the list (four methods, plus Other
 * when needOther is set), connects PayWayAdapter to it, and decides whether the back key or an
 * outside tap can close the window. showAndUpdate refreshes the adapter and estimates the height
 * from a per-row dimension. It opens the popup below the anchor when there is room and above it
 * otherwise. A tap is reported 200 ms later with the index saved by the latest showAndUpdate.
 * Hover callbacks set isHover and forward focus to the listener, which must be registered before
 * the popup is shown.
 */
package com.dravovia.notepad.view.GoodsPayWayPop2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.type.PayWay;
import com.dravovia.notepad.view.HoverEventView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.PayWayAdapter;

/**
 * 支付方式选择弹窗
 */
public class GoodsPayWayPop3 extends PopupWindow {

    private final Context mContext;
    private final PayWayAdapter adapter;
    private OnPopClickItemListener onPopClickItemListener;
    /**
     * Passed to the adapter and read by the click callback; filled once in the constructor in the
     * order Wx, Cash, Zfb, Bank, then Other.
     */
    private List<PayWay> list = new ArrayList<>();
    private int index;
    private boolean isHover = false;// 是否悬停在该窗口上
    private final boolean showTwoColumn;

    public GoodsPayWayPop3(Context context, boolean isTwoColumn,boolean needOther,boolean canBackDismiss) {
        super(context);
        showTwoColumn = isTwoColumn;
        // With canBackDismiss the popup is focusable and outside-touchable, so PopupWindow closes
        // it on the back key or an outside tap; otherwise it leaves focus and outside taps to the
        // window beneath.
        if (canBackDismiss){
            setOutsideTouchable(true);
            setFocusable(true);
        }else{
            setFocusable(false);
            setOutsideTouchable(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(15);
        }
        setBackgroundDrawable(new ColorDrawable(0));

        mContext = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_goods_label, null);
        setContentView(contentView);

        adapter = new PayWayAdapter(list,isTwoColumn);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int positionOfRoot) {
                // Adapter positions index straight into list, so the adapter's order must match
                // it; both the item and the stored index are read when the delayed run fires.
                contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPopClickItemListener.onClickPopItem(index, list.get(positionOfRoot));
                    }
                }, 200);
            }
        });

        list.add(PayWay.Wx);
        list.add(PayWay.Cash);
        list.add(PayWay.Zfb);
        list.add(PayWay.Bank);
        if (needOther){
            list.add(PayWay.Other);
        }

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));

        recyclerView.setAdapter(adapter);

        // Set hover event listener for contentView
        contentView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View view, MotionEvent event) {
                isHover = true;
                return true;
            }
        });
        HoverEventView eventView = contentView.findViewById(R.id.hover_event_view);
        eventView.setHoverEventListener(new HoverEventView.OnHoverEventListener() {
            @Override
            public void onHoverEnter(MotionEvent event) {
                onPopClickItemListener.popHoverFocus(true);
            }

            @Override
            public void onHoverExit(MotionEvent event) {
                onPopClickItemListener.popHoverFocus(false);
            }

            @Override
            public void onHoverMove(MotionEvent event) {
                isHover = true;
                onPopClickItemListener.popHoverFocus(true);
            }
        });

    }

    private boolean updateData() {
        // adapter.update() runs before every show; showAndUpdate stops only when this returns
        // false.
        if (adapter != null) {
            adapter.update();
            return true;
        }
        return false;
    }

    public int getMaxLocation(int x, int y) {

        int[] location = new int[2];
        // Result is -1 when the point lies within both spans, else the larger overshoot: a popup
        // spanning x 100–400 and y 500–800 with the point (420, 900) gives max(20, 100) = 100.
        getContentView().getLocationOnScreen(location);
        //实际显示的左距离
        int xLeftBounds = location[0];
        //实际显示的上距离
        int yTopBounds = location[1];
        //实际显示的右距离
        int xRightBounds = xLeftBounds + getContentView().getWidth();
        //实际显示的下距离
        int yBottomBounds = yTopBounds + getContentView().getHeight();
        int yOffset = -1;
        int xOffset = -1;
        if (x < xLeftBounds) {
            xOffset = xLeftBounds - x;
        } else if (x > xRightBounds) {
            xOffset = x - xRightBounds;
        }
        if (y < yTopBounds) {
            yOffset = yTopBounds - y;
        } else if (y > yBottomBounds) {
            yOffset = y - yBottomBounds;
        }

        return Math.max(xOffset, yOffset);
    }

    public boolean isHover() {
        return isHover;
    }

    public void setOnPopClickItemListener(OnPopClickItemListener onPopClickItemListener) {
        this.onPopClickItemListener = onPopClickItemListener;
    }

    public void showAndUpdate(View anchor, int index) {
        if (anchor == null) {
            return;
        }
        boolean show = updateData();
        if (!show) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int y_anchor = location[1];
        int measuredHeight_anchor = anchor.getMeasuredHeight();
        int measuredWidth_anchor = anchor.getMeasuredWidth();
        Resources resources = mContext.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        // Row height comes from a dimension resource chosen by column mode, not from the anchor's
        // height.
        float itemH = mContext.getResources().getDimension(showTwoColumn ? R.dimen.dp_50 : R.dimen.dp_70);
        float inteval = measuredHeight_anchor * 4.5f;
        double x_offset = 0;
        // Lines the popup up with the anchor's tick image when there is one: its left edge plus
        // 0.1 * 4.5 anchor heights, e.g. 250 + 18 = 268 for a 40 px anchor; without it the popup
        // starts at the anchor's left edge.
        ImageView tickView = anchor.findViewById(R.id.ad_account_img_tick);
        if (tickView != null){
            x_offset = tickView.getLeft() + inteval * 0.1;
        }
        // Expected height, e.g. 5 rows of 100 px give 500 px; the popup opens below when the
        // anchor's top plus this stays under 85% of the screen height.
        float wrap_content_height = itemH * list.size();

        //判断下方空间是否足够
        boolean isLittle = y_anchor + wrap_content_height < height * 0.85;

        //显示在上方的偏移
        int yOffsetValue = (int) (-wrap_content_height - measuredHeight_anchor * 0.8);
        //显示在下方的偏移
        if(isLittle){
            yOffsetValue = (int) (measuredHeight_anchor *-0.7);
        }

        // Shown only when hidden; a visible popup keeps its position and just takes the new index.
        if (!isShowing()) {
            int xOffsetValue = (int) (x_offset);
            showAsDropDown(anchor, xOffsetValue, yOffsetValue);
        }

        isHover = false;
        this.index = index;

    }

}
