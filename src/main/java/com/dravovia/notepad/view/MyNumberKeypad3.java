/*
 * Draws a four-by-four numeric keypad as one custom view and turns touches into integer key codes
 * for a listener. onMeasure splits the measured size into equal cells. onDraw paints each cell's
 * background bitmap plus a digit, a text label or an icon. onTouchEvent maps a press to a cell and
 * sends its code through returnButton. The position field ties touch and drawing together: a press
 * stores the cell index plus one so that cell draws highlighted, and a release or cancel sets it
 * back to 0.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravovia.notepad.R;

/**
 * 显示金额的编辑键盘
 * 这个键盘
 * 1 2 3 删除
 * 4 5 6 完成
 * 7 8 9 减号
 *   0   隐藏
 */
public class MyNumberKeypad3 extends View {
    private Context context;
    private Paint paint_button;
    private Paint paint_number;
    /**
     * Size of one cell in pixels, set in onMeasure as the measured width and height divided by
     * everyLineNumber; both are 0 until the first measure pass.
     */
    private int buttonWidth, buttonHight;
    /**
     * Decoded once in init. bitmap_sure is the highlight background for the pressed cell,
     * bitmap_white the normal background of digit and blank cells, and bitmap_gray that of the
     * command cells; the other four are drawn over the background.
     */
    private Bitmap bitmap_gray,bitmap_white,bitmap_sure,bitmap_delete,bitmap_over,bitmap_minus,bitmap_down;
    /**
     * Command codes start at 10 so they never collide with the digit values 0 to 9 sent through
     * the same OnButton(int) call.
     */
    public static final int CLICK_DELETE=10,CLICK_SURE=11,CLICK_MINUS=12,CLICK_HIND=13;
    /**
     * Used as both the column count and the row count, giving 16 cells; the switch statements in
     * onDraw and returnButton are written for exactly the indices 0 to 15.
     */
    private int everyLineNumber=4;
    private int width, hight;
    private OnKeyboardListener3 onKeyboardListener;

    public MyNumberKeypad3(Context context) {
        super(context);
        init(context);
    }
    public MyNumberKeypad3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyNumberKeypad3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int colorBlue;
    private int colorBlack;
    private int colorRed;
    /**
     * Every constructor calls this, so colors, paints, textHight and bitmaps are all ready before
     * the first onDraw.
     */
    private void init(Context context) {
        this.context = context;
        colorBlue = context.getResources().getColor(R.color.colorBlue);
        colorBlack = context.getResources().getColor(R.color.colorBlack_tv);
        colorRed = context.getResources().getColor(R.color.colorRedMoney);
        paint_button = new Paint();
        paint_button.setColor(colorRed);//设置红色
        paint_button.setStyle(Paint.Style.FILL);//设置填满
        paint_button.setAntiAlias(true);// 设置画笔的锯齿效果
        paint_button.setFilterBitmap(true);

        paint_number = new Paint();
        paint_number.setColor(colorBlack);//设置黑色
        paint_number.setDither(true);
        paint_number.setStyle(Paint.Style.FILL);
        paint_number.setAntiAlias(true);// 设置画笔的锯齿效果
        paint_number.setTextAlign(Paint.Align.CENTER);
        // Paint text size is in pixels, so the digits keep this size on every screen density.
        paint_number.setTextSize(46);
        paint_number.setFakeBoldText(true);
        // drawText places text by its baseline, so onDraw adds textHight / 4 to the cell center to
        // move the baseline down; with an "8" 36 px high, the baseline sits 9 px below the center.
        Rect rect = new Rect();
        String s_8 = "8";
        paint_number.getTextBounds(s_8, 0, s_8.length(), rect);
        textHight = rect.height();

        bitmap_gray = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_gray2);
        bitmap_white = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_white);
        bitmap_sure = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_gray1);
        bitmap_delete = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_delete);
        bitmap_over = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_over);
        bitmap_minus = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_minus);
        bitmap_down = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_down);
    }

    /**
     * Translates a zero-based cell index, row * 4 + column, into the value sent to the listener,
     * following the on-screen layout: index 8, the first cell of the third row, sends 7. Does
     * nothing while no listener is set.
     */
    private void returnButton(int position) {
        if (onKeyboardListener==null)return;
        switch (position) {
            case 0:
                onKeyboardListener.OnButton(1);
                break;
            case 1:
                onKeyboardListener.OnButton(2);
                break;
            case 2:
                onKeyboardListener.OnButton(3);
                break;
            case 3:
                onKeyboardListener.OnButton(CLICK_DELETE);//删除
                break;
            case 4:
                onKeyboardListener.OnButton(4);
                break;
            case 5:
                onKeyboardListener.OnButton(5);
                break;
            case 6:
                onKeyboardListener.OnButton(6);
                break;
            case 7:
                onKeyboardListener.OnButton(CLICK_SURE);//完成
                break;
            case 8:
                onKeyboardListener.OnButton(7);
                break;
            case 9:
                onKeyboardListener.OnButton(8);
                break;
            case 10:
                onKeyboardListener.OnButton(9);
                break;
            case 11:
                onKeyboardListener.OnButton(CLICK_MINUS);//减号
                break;
            // Cells 12 and 14 are the blanks on either side of 0 and send nothing.
            case 12:
                break;
            case 13:
                onKeyboardListener.OnButton(0);
                break;
            case 14:
                break;
            case 15:
                onKeyboardListener.OnButton(CLICK_HIND);//隐藏
                break;
            // Any index outside 0 to 15 reports 0.
            default:
                onKeyboardListener.OnButton(0);
                break;
        }

    }

    private float textHight;
    /**
     * Pressed cell stored as index plus one, so 0 means no cell is highlighted; written by
     * onTouchEvent and read by onDraw.
     */
    private int position;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Walks the cells row by row; i % 4 gives the column and i / 4 the row, so cell 6 is drawn
        // at column 2, row 1.
        for (int i = 0; i < everyLineNumber * everyLineNumber; i++) {
            int left = buttonWidth * (i % everyLineNumber);
            int top = buttonHight * (i / everyLineNumber);

            // Reset for each cell because cell 7 switches the paint to blue for its label; without
            // this, every later digit would also be drawn blue.
            paint_number.setColor(colorBlack);
            String s;
            switch (i) {
                case 0:
                    s = String.valueOf(1);
                    // Each background bitmap is centered in its cell, and the pressed cell gets
                    // bitmap_sure in place of its normal background.
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                    }
                    break;
                case 1:
                    s = String.valueOf(2);
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                    }
                    break;
                case 2:
                    s = String.valueOf(3);
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                    }
                    break;
                // Icon cells draw their icon over the background and then continue, which skips
                // the drawText at the end of the loop.
                case 3:
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_gray, left + buttonWidth / 2 - bitmap_gray.getWidth() / 2, top + buttonHight / 2 - bitmap_gray.getHeight() / 2, paint_number);
                    }
                    canvas.drawBitmap(bitmap_delete, left + buttonWidth / 2 - bitmap_delete.getWidth() / 2, top + buttonHight / 2 - bitmap_delete.getHeight() / 2, paint_number);//删除
                    continue;
                case 4:
                    s = String.valueOf(4);
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                    }
                    break;
                case 5:
                    s = String.valueOf(5);
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                    }
                    break;
                case 6:
                    s = String.valueOf(6);
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                    }
                    break;
                // This cell has a text label instead of an icon, so it breaks out to the shared
                // drawText like the digits, but in blue.
                case 7:
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_gray, left + buttonWidth / 2 - bitmap_gray.getWidth() / 2, top + buttonHight / 2 - bitmap_gray.getHeight() / 2, paint_number);
                    }
                    paint_number.setColor(colorBlue);
                    s = "完成";//确定
                    break;
                case 8:
                    s = String.valueOf(7);
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                    }
                    break;
                case 9:
                    s = String.valueOf(8);
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                    }
                    break;
                case 10:
                    s = String.valueOf(9);
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                    }
                    break;
                case 11:
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_gray, left + buttonWidth / 2 - bitmap_gray.getWidth() / 2, top + buttonHight / 2 - bitmap_gray.getHeight() / 2, paint_number);
                    }
                    canvas.drawBitmap(bitmap_minus, left + buttonWidth / 2 - bitmap_minus.getWidth() / 2, top + buttonHight / 2 - bitmap_minus.getHeight() / 2, paint_number);
                    continue;
                // The two blank cells only draw a background and continue; they still show the
                // highlight when pressed.
                case 12:
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                        continue;
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                        continue;
                    }
                case 13:
                    s = String.valueOf(0);
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                    }
                    break;
                case 14:
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                        continue;
                    } else {
                        canvas.drawBitmap(bitmap_white, left + buttonWidth / 2 - bitmap_white.getWidth() / 2, top + buttonHight / 2 - bitmap_white.getHeight() / 2, paint_number);
                        continue;
                    }
                case 15:
                    if (position == i + 1) {
                        canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_gray, left + buttonWidth / 2 - bitmap_gray.getWidth() / 2, top + buttonHight / 2 - bitmap_gray.getHeight() / 2, paint_number);
                    }
                    canvas.drawBitmap(bitmap_down, left + buttonWidth / 2 - bitmap_down.getWidth() / 2, top + buttonHight / 2 - bitmap_down.getHeight() / 2, paint_number);
                    continue;
                default:
                    s = "";
                    break;
            }
            //画在按钮中心
            canvas.drawText(s, left + buttonWidth / 2, top + buttonHight / 2 + textHight / 4, paint_number);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure resolves the measure specs into the measured size, which is then split
        // into cells. Integer division drops any remainder: a width of 1082 gives cells 270 wide
        // and leaves a 2-pixel strip at the right.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        hight = getMeasuredHeight();
        buttonWidth = width / everyLineNumber;//根据单行有多少个计算宽度
        buttonHight = hight / (everyLineNumber);//是高度，即把高度分为四份
        setMeasuredDimension(width, hight);
    }

    /**
     * Reports the key when it is pressed, not when it is released. Always returns true so the view
     * keeps getting the rest of the gesture, including the UP or CANCEL that clears the highlight.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double x = event.getX();
        double y = event.getY();
        int action = event.getAction();//得到事件类型如点击事件
        // Only DOWN, UP and CANCEL change state. Moves and other actions leave the highlighted cell as it
        // is.
        switch (action) {
            case MotionEvent.ACTION_DOWN://点下事件的编号是0
                //事件坐标对应的数字
                double a = y / buttonHight;
                double b = x / buttonWidth;
                position = Math.min((int) a, everyLineNumber - 1) * everyLineNumber + Math.min((int) b, everyLineNumber - 1) + 1;//算出点击点的单元坐标
                // This only schedules a redraw, so the listener below runs before the highlight
                // shows.
                postInvalidate();

                // Subtracts the one added above to pass the zero-based cell index.
                returnButton(position - 1);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://抬起事件的编号是1
                position = 0;
                //要清空这个position，否则到时每次点下去后就会有点亮的小方块存在
                postInvalidate();//让组件重画，实现清空小方块
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Only one listener is held; each call replaces the previous one, and passing null stops key
     * reports.
     */
    public void setOnKeyboardListener(OnKeyboardListener3 onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
    }

    /**
     * Receives 0 to 9 for digit keys and CLICK_DELETE, CLICK_SURE, CLICK_MINUS or CLICK_HIND for
     * the command keys.
     */
    public interface OnKeyboardListener3 {
        void OnButton(int data);
    }

}
