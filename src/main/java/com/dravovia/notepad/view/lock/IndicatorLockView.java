package com.dravovia.notepad.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势面板上方的小九宫格, 显示 ExpandLockView 当前连过的点 (setPath)
 */
public class IndicatorLockView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();

    public IndicatorLockView(Context context) {
        super(context);
    }

    public IndicatorLockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param path 点的下标 0-8 (ExpandLockView.getPointTrace)
     */
    public void setPath(List<Integer> path) {
        this.path.clear();
        if (path != null) {
            this.path.addAll(path);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cell = size / 3;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        float radius = cell / 4;
        paint.setStrokeWidth(2);
        for (int i = 0; i < 9; i++) {
            float x = left + cell * (i % 3) + cell / 2;
            float y = top + cell * (i / 3) + cell / 2;
            if (path.contains(i)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#00baad"));
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#d1d1d1"));
            }
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
