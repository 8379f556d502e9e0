/*
 * Shows a scrollable list of stock labels in a popup placed above or below an anchor view, and
 * reports the picked label back through OnPopClickItemListener. showAndUpdate loads the labels
 * into StockLabelAdapter, sizes the window from the anchor's height, and opens on the side that
 * has room. A tap on an item goes through scheduleItemClick and, 200 ms later, dispatchItemClick,
 * which pairs the label with the index saved by the latest showAndUpdate. Touch and hover
 * callbacks update the shared isHover flag and forward focus changes to the listener, so the
 * listener must be set before the popup receives input. getMaxLocation lets a caller measure how
 * far a screen point lies outside the shown popup.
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
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.entity.E_StockLabelResult;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.view.HoverEventView;

import java.util.Collections;
import java.util.List;

import unnamed.StockLabelAdapter;

public class GoodsLabelPop extends PopupWindow {

    public static final int POP_SHOW_TIME = 1600;
    private final Context mContext;
    private final StockLabelAdapter goodsLabelAdapter;
    private RecyclerView recyclerView;
    private WrapContentLinearLayoutManager manager;
    private OnPopClickItemListener onPopClickItemListener;
    /**
     * Cap on visible rows; once the label count reaches it, the window gets a fixed height of this
     * many rows plus half a row.
     */
    private int maxSize = 12;
    /**
     * Caller-supplied index from the latest showAndUpdate, sent back with every clicked label.
     */
    private int index;
    /**
     * Set by any hover and by touch down or move over the list; cleared on touch up and at each
     * showAndUpdate; read through isHover().
     */
    private boolean isHover = false;
    private final boolean showTwoColumn;

    public GoodsLabelPop(Context context, boolean isTwoColumn) {
        super(context);
        showTwoColumn = isTwoColumn;
        // Non-focusable, so the popup does not take key focus from the window beneath it.
        setFocusable(false);
        setOutsideTouchable(false);
        // setElevation exists only from API 21, hence the version check; the transparent
        // background leaves the drawing to the inflated layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(15);
        }
        setBackgroundDrawable(new ColorDrawable(0));

        mContext = context;

        goodsLabelAdapter = new StockLabelAdapter(isTwoColumn);
        // Clicks are not handled at once; they are handed to scheduleItemClick.
        goodsLabelAdapter.setItemClickListener(position -> {
            scheduleItemClick(position);
        });

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_goods_label, null);
        setContentView(contentView);

        recyclerView = contentView.findViewById(R.id.recycler_view);
        manager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(goodsLabelAdapter);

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

        // Returns false so the RecyclerView still scrolls and handles clicks itself; the listener
        // only mirrors press state, reporting focus true on down and move and false on up.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isHover = true;
                        onPopClickItemListener.popHoverFocus(isHover);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isHover = true;
                        onPopClickItemListener.popHoverFocus(isHover);
                        break;
                    case MotionEvent.ACTION_UP:
                        isHover = false;
                        onPopClickItemListener.popHoverFocus(isHover);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Posts on the content view, so the dispatch runs on its UI thread 200 ms later with the
     * position captured now; if showAndUpdate runs in between, the newer index is reported.
     */
    private void scheduleItemClick(int position) {
        View view = getContentView();
        //延迟 200ms 分发点击
        view.postDelayed(() -> {
            dispatchItemClick(position);
        },200);
    }

    /**
     * The item is looked up at dispatch time, after the delay, not at the moment of the tap.
     */
    private void dispatchItemClick(int position) {
        if (onPopClickItemListener != null) {
            onPopClickItemListener.onClickPopItem(index, goodsLabelAdapter.getItem(position));
        }
    }

    /**
     * @return true 表示可显示
     */
    private boolean updateData(List<E_StockLabelResult> result, long currentLabelId) {
        // Null or empty data returns false and leaves the adapter's previous labels in place, so
        // showAndUpdate neither shows nor moves the window.
        if (result == null || result.isEmpty()) {
            return false;
        }
        if (goodsLabelAdapter == null) {
            return false;
        }
        goodsLabelAdapter.updateLabels(result, currentLabelId);
        return true;
    }

    public int getMaxLocation(int x, int y) {

        // Bounds come from the content view's on-screen position, so results mean something only
        // while the popup is shown and laid out; x and y are compared as screen coordinates.
        int[] location = new int[2];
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
        // Returns -1 when the point lies inside both spans. Otherwise it returns the larger
        // distance beyond an edge: the first argument is measured against the left/right edges and
        // the second against the top/bottom edges. For example, with a left edge of 100 and x of
        // 50 the result is 50.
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

    public void showAndUpdate(List<E_StockLabelResult> result, View anchor, long currentLabelId, int index) {

        // The data is loaded into the adapter before the anchor is checked, so a null anchor still
        // replaces the labels but shows nothing.
        boolean show = updateData(result, currentLabelId);
        if (!show) {
            return;
        }
        if (anchor == null) {
            return;
        }
        if (result.isEmpty()) {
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
        // inteval is 4.5 anchor heights and only feeds the horizontal offset below.
        float inteval = measuredHeight_anchor * 4.5f;
        //显示行数，最多 maxSize 行
        int dataSize = result.size();
        // Example: 20 labels with maxSize 12 give 12 visible rows.
        if (result.size() >= maxSize) {
            dataSize = maxSize;
        }
        Logs.d("弹出数量" + dataSize);
        float wrap_content_height = measuredHeight_anchor * dataSize;
        //达到最大行数时多显示半行
        if (dataSize == maxSize) {
            // With a 40 px anchor and 12 rows, the height is 480 + 40 / 2 = 500 px, where the half
            // uses integer division; below the cap the window wraps its content.
            setHeight((int) (wrap_content_height + measuredHeight_anchor / 2));
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //判断下方空间是否足够
        boolean isLittle = y_anchor + wrap_content_height < height * 0.85;
        // When the popup opens above, the caller's list is reversed in place after being passed to
        // the adapter, and the list is scrolled to its last row so the bottom of the popup, next
        // to the anchor, is filled.
        if (!isLittle) {
            //反转数据
            Collections.reverse(result);
        }

        //显示在上方的偏移
        int yOffsetValue = (int) (-wrap_content_height - measuredHeight_anchor * 0.8);
        //显示在下方的偏移
        if(isLittle){
            // Above, the offset is minus the rows' height minus 0.8 anchor heights, e.g. -200 - 32
            // = -232 for five 40 px rows; below, it is -0.7 anchor heights (-28), so the popup
            // overlaps the anchor's lower part.
            yOffsetValue = (int) (measuredHeight_anchor *-0.7);
        }

        if (isLittle) {
            recyclerView.scrollToPosition(0);
        } else {
            //scroll to bottom
            recyclerView.scrollToPosition(result.size() - 1);
        }

        // A popup that is already showing is not moved; only its data, height and scroll change.
        // The x offset is the anchor width minus 0.6 * inteval, e.g. 300 - 108 = 192.
        if (!isShowing()) {
            int xOffsetValue = (int) (measuredWidth_anchor - inteval * 0.6);
            showAsDropDown(anchor, xOffsetValue, yOffsetValue);
        }

        // Hover starts cleared for each show, and clicks dispatched from now on carry the new
        // index.
        isHover = false;
        this.index = index;

    }

}
