/*
 * Draws a single line built from several text runs, each with its own size and colour. setData
 * appends runs, and show must follow before drawing: it builds each run's Paint and width, plus
 * the line's total width and tallest height. onDraw then draws the runs left to right from a start
 * x chosen by gravity, and onMeasure records the view size that onDraw uses. setData must be
 * called at least once before show or a draw, because the run list does not exist until then.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravovia.notepad.entity.E_TextData;
import com.dravovia.notepad.utils.Logs;

import java.util.ArrayList;
import java.util.List;

public class MyTextViewVarietySize extends View {

    private Context context;
    /**
     * Grows with each setData call and is never cleared here, so repeated calls append to the same
     * line.
     */
    private List<E_TextData> datas;
    private Rect rect = new Rect();
    private int gravity;

    /**
     * Largest bounds height among the runs, set by show.
     */
    private int textHeight;//文本高度

    /**
     * Sum of the run bounds widths, used to align the line.
     */
    private int textWidth;//文本宽度

    private int viewWidth;//控件宽度

    private int viewHeight;//控件高度

    public MyTextViewVarietySize(Context context) {
        super(context);
        init(context);
    }

    public MyTextViewVarietySize(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTextViewVarietySize(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logs.d("绘制时高度:"+viewHeight);
        // Without a measured height, the tallest run's height is used instead.
        if (viewHeight == 0){
            viewHeight = textHeight;
        }

        int x = 0;
        int y;
        if (textHeight == 0) {
            y = viewHeight / 2;
        } else {
            // Sets the baseline half the tallest run below the centre. In a 100 px view with 40 px
            // text, the baseline is at 70, so the text spans about 30 to 70.
            y = textHeight / 2 + viewHeight / 2;
        }

        // 1 centres and 2 right-aligns; anything else is left. In a 300 px view with 120 px of
        // text, centre starts at 90 and right at 180.
        switch (gravity) {
            case 1:
                x = viewWidth / 2 - textWidth / 2;
                break;
            case 2:
                x = viewWidth - textWidth;
                break;
            default:
                x = 0;
                break;
        }

        for (E_TextData data : datas) {
            canvas.drawText(data.getText(), x, y, data.getPaint());
            // Advancing by the bounds width rather than the font advance places the runs edge to
            // edge.
            x += data.getWidth();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * 设置数据
     *
     * @param text 文本内容
     * @param size 文本大小
     * @param color 字体颜色
     */
    public void setData(String text, int size, int color) {
        if (datas == null)
            datas = new ArrayList<>();
        E_TextData data = new E_TextData();
        data.setText(text);
        data.setSize(size);
        data.setColor(color);
        datas.add(data);
    }

    /**
     * 显示
     * @param gravity 显示位置
     */
    public void show(int gravity) {
        this.gravity = gravity;
        textHeight = 0;
        textWidth = 0;
        for (E_TextData data : datas) {
            //生成Paint
            Paint paint = new Paint();
            paint.setStrokeWidth(20);
            paint.setAntiAlias(true);
            // The stored size is scaled by 1.8, so 20 becomes 36 px.
            paint.setTextSize(data.getSize() * 1.8f);
            // The stored colour is a resource id, resolved here.
            paint.setColor(context.getResources().getColor(data.getColor()));

            //计算宽高
            paint.getTextBounds(data.getText(), 0, data.getText().length(), rect);
            if (rect.height() > textHeight)
                textHeight = rect.height();
            textWidth += rect.width();

            data.setWidth(rect.width());
            data.setPaint(paint);
        }
        // Redraws from any thread but requests no new layout, so the view size stays as it was.
        postInvalidate();
    }
}
