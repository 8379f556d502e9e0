/*
 * Draws a horizontal row of text items as a custom view and lets a tap select one. setData hands
 * in the E_RadioGroup list; onDraw paints each item, the checked one with a larger orange paint,
 * and stores each item's start and end x on it as its hit range. onTouchEvent treats a down/up
 * pair under 50 px apart as a tap, getIndex maps its x to an item through those ranges and moves
 * the checked flag, and the OnSelectListener receives the index. With unspecified width onMeasure
 * sums the item widths, and setData asks for a layout 200 ms later so the size follows new data.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_RadioGroup;
import com.dravovia.notepad.utils.MyHandler;
import com.dravovia.notepad.utils.PublicTools;

import java.util.ArrayList;
import java.util.List;

public class MyRadioGroup extends View {

    private Context context;
    private List<E_RadioGroup> list_data;
    private Paint paintText, paintText2;
    private Rect rect;
    private int canvasWidth; //画布宽度
    private int canvasHight;//画布高度

    private int textHeight; //字体高度
    /**
     * Gap between items; half of it on each side belongs to an item's hit range.
     */
    private int margin = 50; //字体与字体的间距
    private int textColor; //字体颜色
    private int textColor2; //字体颜色
    private OnSelectListener onSelectListener; //点击监听器
    /**
     * X of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    public float downX = 0; //记录按下X
    private MyHandler handler;

    public MyRadioGroup(Context context) {
        super(context);
        init(context);
    }

    public MyRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (textColor == 0) {
            textColor = getResources().getColor(R.color.colorGray_tv);
        }
        if (textColor2 == 0) {
            textColor2 = Color.parseColor("#ff5733");
        }

        if (list_data == null) {
            list_data = new ArrayList<>();
        }
        //画笔
        paintText = new Paint();
        paintText.setTypeface(Typeface.DEFAULT_BOLD);
        paintText.setColor(textColor);
        paintText.setTextAlign(Paint.Align.LEFT);
        paintText.setAntiAlias(true);
        float text_size = context.getResources().getDimension(R.dimen.sp_20);
        paintText.setTextSize(text_size);

        //画笔
        paintText2 = new Paint();
        paintText2.setTypeface(Typeface.DEFAULT_BOLD);
        paintText2.setColor(textColor2);
        paintText2.setTextAlign(Paint.Align.LEFT);
        paintText2.setAntiAlias(true);
        float text_size2 = context.getResources().getDimension(R.dimen.sp_22);
        paintText2.setTextSize(text_size2);

        //数据高度
        textHeight = getTextRect(paintText, "张张").height();

        // Messages sent from setData only trigger requestLayout, so the measured width is worked
        // out again after the data changes.
        handler = new MyHandler(context, new MyHandler.OnMessageListener() {
            @Override
            public void message(Message msg) {
                MyRadioGroup.this.requestLayout();
            }
        });
    }

    /***
     * 获得文字的矩形区域范围
     */
    public Rect getTextRect(Paint paint, String text) {
        if (rect == null) {
            rect = new Rect();
        }
        rect = new Rect();
        // The end index is length - 1, so the bounds cover all but the last character.
        paint.getTextBounds(text, //the text
                0, //the start of the text
                text.length() - 1, //the end of the text
                rect); //the Rect
        return rect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = margin;

        for (int i = 0; i < list_data.size(); i++) {
            E_RadioGroup e_radioGroup = list_data.get(i);
            // Widths always come from the larger checked paint, so the spacing stays the same
            // whichever item is checked.
            float textWidth = paintText2.measureText(PublicTools.notNull(e_radioGroup.getData()));

            if (e_radioGroup.getIsChecked() == 1) {
                // The baseline sits half a text height below the centre: a 50 px canvas with 20 px
                // text draws at y 35.
                canvas.drawText(e_radioGroup.getData(), //被绘制的文字
                        left,
                        canvasHight / 2 + textHeight / 2, paintText2);
            } else {
                canvas.drawText(e_radioGroup.getData(), //被绘制的文字
                        left,
                        canvasHight / 2 + textHeight / 2, paintText); //画笔
            }

            // The hit range runs from half a margin before the text to half a margin after it, so
            // neighbouring ranges meet. With margin 50 and a first item 100 wide: drawn at 50,
            // range 25 to 175, next item drawn at 200.
            e_radioGroup.setStartX(left - margin / 2);
            left = (int) (left + (textWidth + margin));
            e_radioGroup.setEndX(left - margin / 2);
        }
    }


    private int getIndex(int x, int y) {
        // Defaults to 0, so a tap outside every range selects the first item; where two ranges
        // share an edge the later item wins. Every flag is cleared before the chosen one is set,
        // so at most one item is checked; only x decides the result.
        int result = 0;
        for (int i = 0; i < list_data.size(); i++) {
            E_RadioGroup e_radioGroup = list_data.get(i);
            if (x >= e_radioGroup.getStartX() && x <= e_radioGroup.getEndX()) {
                result = i;
            }
            e_radioGroup.setIsChecked(0);
        }

        // With an empty list nothing is checked, yet 0 is still returned and passed to the
        // listener.
        if (list_data.size() > result) {
            list_data.get(result).setIsChecked(1);
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int m_width = MeasureSpec.getMode(widthMeasureSpec);
        if (m_width == MeasureSpec.AT_MOST) {
            canvasWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        if (m_width == MeasureSpec.EXACTLY) {
            canvasWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        // Unspecified width is worked out from the content: each text width plus one margin,
        // summed.
        if (m_width == MeasureSpec.UNSPECIFIED) {
            //自己计算
            int wid = 0;
            for (E_RadioGroup e_radioGroup : list_data) {
                float textWidth = paintText2.measureText(PublicTools.notNull(e_radioGroup.getData()));
                wid = (int) (wid + (textWidth + margin));
            }
            canvasWidth = wid;
        }

        int m_hight = MeasureSpec.getMode(heightMeasureSpec);
        if (m_hight == MeasureSpec.AT_MOST) {
            canvasHight = MeasureSpec.getSize(heightMeasureSpec);
        }

        if (m_hight == MeasureSpec.EXACTLY) {
            canvasHight = MeasureSpec.getSize(heightMeasureSpec);
        }

        if (m_hight == MeasureSpec.UNSPECIFIED) {
            // Unspecified height falls back to a fixed 50 px.
            canvasHight = 50;
        }
        setMeasuredDimension(canvasWidth, canvasHight);
    }

    /**
     * 触摸事件得到x,y
     * 判断在E_RadioGroup中的范围，选中对应项
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Only movement under 50 px counts as a tap, so a horizontal drag selects nothing.
                // The listener must be set before the first tap.
                if (Math.abs(downX - event.getX()) < 50) {
                    //根据x得到是哪个按钮，然后改变颜色，再刷新
                    int index = getIndex((int) event.getX(), (int) event.getY());
                    this.invalidate();

                    //监听器
                    onSelectListener.onSelect(index);
                }
                break;
        }
        // Returning true for every event claims the gesture, which is what brings ACTION_UP to
        // this view after ACTION_DOWN.
        return true;
    }


    public void setData(List<E_RadioGroup> data) {

        // Keeps the caller's list itself rather than a copy, so later changes to it appear on the
        // next draw.
        list_data = data;
        postInvalidate();
        if (data.size() > 0) {
            // An empty list only redraws; a non-empty one also asks the handler for a new layout
            // after 200 ms.
            handler.sendEmptyMessageDelayed(17, 200);
        }
    }

    /**
     * 点击接口
     */
    public interface OnSelectListener {
        void onSelect(int index);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }
}
