/*
 * Image view that draws a text label centered over its image, broken into lines of at most four
 * characters. setText splits the string and asks for a redraw. onMeasure stores the measured size,
 * which onDraw uses to center the lines horizontally and to stack them around a point at 41
 * percent of the height. Text size is textSize times the shared AppState.density.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dravovia.notepad.utils.PublicTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class MyBookFace extends ImageView {

    private Paint paint_text;
    private Context context;
    /**
     * Unscaled size; the paint gets this times AppState.density.
     */
    private int textSize = 22 ;
    private int width ;
    private int hight ;
    /**
     * 字之间的间隔
     */
    private int interval = 10;


    private List<String> list_text ;

    public MyBookFace(Context context) {
        super(context);
        init(context);
    }

    public MyBookFace(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyBookFace(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint_text = new Paint();
        paint_text.setColor(Color.parseColor("#d1d1d1"));
        paint_text.setStyle(Paint.Style.FILL);
        paint_text.setAntiAlias(true);
        paint_text.setTextAlign(Paint.Align.CENTER);

        // A scale factor of 0 counts as unset and becomes 1.5. With the default size of 22 that
        // gives 33 px. The field is static, so the new value is also what other readers of
        // AppState.density see.
        if(AppState.density == 0){
            AppState.density = 1.5f ;
        }
        paint_text.setTextSize(textSize*AppState.density);
    }
    /**
     * Scaled by AppState.density as it is at the time of this call.
     */
    public void setTextSize(int textSize){
        this.textSize = textSize;
        paint_text.setTextSize(textSize*AppState.density);
    }



    // 获取话题字符串所占的宽和高
    public Rect getTextRect(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);

        return rect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list_text != null && list_text.size() > 0 ){
            // Line height comes from the bounds of one fixed sample string, so every line gets the
            // same height whatever its own characters.
            Rect rect = getTextRect(paint_text, "账本名") ;
            int text_hight = rect.bottom-rect.top ;
            int text_hight_total = list_text.size()*text_hight+((list_text.size()-1)*interval) ;
            // E.g. 3 lines of 30 px with interval 10 give 110, half 55; with a height of 200 the
            // block starts at 200*82/100/2 - 55 = 82 - 55 = 27.
            int text_hight_total_from_center_to_top = text_hight_total/2 ;
            //根据view的中心向上计算出起始画字的高度
            int first_text_hight = hight*82/100/2 - text_hight_total_from_center_to_top ;
            for (int i = 0 ; i < list_text.size() ; i++){
                // drawText takes the baseline, so one extra line height is added to reach the
                // bottom of line i; x is the center because the paint aligns CENTER.
                canvas.drawText(list_text.get(i), (width/2), first_text_hight+text_hight*i+interval*i+text_hight, paint_text);
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onDraw.
        width = getMeasuredWidth();
        hight = getMeasuredHeight();
    }
    /**
     * 设置文字
     */
    public void setText(String context){
        if(list_text == null){
            list_text = new ArrayList<>();
        }
        list_text.clear();
        // Runs length/4 + 1 times. E.g. a 10-character string gives the pieces 0 to 4, 4 to 8 and
        // 8 to 10. For a length that is a multiple of four, the last pass takes an empty
        // remainder, which goes through the PublicTools.isNull check.
        for(int i =0; i <= (context.length()/4); i++){
            String text ;
            if(context.length() > 4* (i + 1)){
                text = context.substring(4 * i, 4 * (i + 1));
                list_text.add(text);
            }else{
                text= context.substring(4 * i, context.length());
                if (!PublicTools.isNull(text)) {
                    list_text.add(text);
                }
            }
        }
        // postInvalidate, so this may be called from a thread other than the UI thread.
        postInvalidate();
    }

}
