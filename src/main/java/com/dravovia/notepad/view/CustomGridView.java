package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {

    private Paint dividerPaint;

    public CustomGridView(Context context) {
        super(context);
        init();
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dividerPaint = new Paint();
        //设置分割线的颜色
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(1);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the lines land on top of them.
        super.dispatchDraw(canvas);
        // 获取列数
        int numColumns = getNumColumns();

        // 遍历每个Item绘制分割线
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / numColumns;
            int column = i % numColumns;

            // 绘制水平分割线
            if (row < (getAdapter().getCount() / numColumns)) {
                // A bottom line is drawn only for rows before the last full row counted from the
                // adapter. With 14 items in 7 columns, count / numColumns
                // is 2, so only rows 0 and 1 get one.
                int topY = child.getBottom();
                canvas.drawLine(child.getLeft(), topY, child.getRight(), topY + 1, dividerPaint);
            }

            // 绘制垂直分割线
            if (column < numColumns - 1) {
                // The vertical line is drawn at the child's right edge in every row.
                // The last column gets none.
                int leftX = child.getRight();
                canvas.drawLine(leftX, child.getTop(), leftX + 1, child.getBottom(), dividerPaint);
            }
        }
    }
}
