/*
 * Draws table grid lines for a RecyclerView: a one-pixel black line along the right and bottom
 * edge of each visible child, placed in the one-pixel gap that getItemOffsets reserves.
 */
package com.dravovia.notepad.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义的 RecyclerView 样式组件，用于绘制网格线。
 */
public class TableItemDecoration extends RecyclerView.ItemDecoration {

    // 网格线画笔
    private Paint paint = new Paint();

    public TableItemDecoration() {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1);
        this.paint.setColor(Color.BLACK);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 右侧和底部各留出1像素间隙
        outRect.set(0, 0, 1, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int left, top, right, bottom;
            // 在子项右侧绘制边框
            left = view.getRight();
            top = view.getTop();
            right = left + 1;
            bottom = view.getBottom();
            // The right line covers the child from top to bottom; the bottom line then runs from
            // left to right + 1, so both meet at the corner. Example: a child at left 0, top 0,
            // right 100, bottom 40 gets rects 100–101 × 0–40 and 0–101 × 40–41.
            c.drawRect(left, top, right, bottom, this.paint);
            // 在子项底部绘制边框
            c.drawRect(view.getLeft(), bottom, right, bottom + 1, this.paint);
        }
    }
}
