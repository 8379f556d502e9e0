/*
 * Draws a 4×4 number keypad as a single custom view and turns taps into integer key codes for a
 * listener. init loads the cell bitmaps, the bold text paint and a fixed 16-entry label list.
 * onMeasure splits the measured size into equal cells, onDraw paints each cell by its index in
 * that list, and onTouchEvent maps a press to a cell index. A press sets touchNumber to the cell's
 * 1-based index so the redraw shows the pressed bitmap, and release or cancel resets it to 0.
 * Codes sent are 0–9 for digits, 10 for '.', 11 for delete and 12 for AC; blank cells send
 * nothing.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravovia.notepad.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 数字键盘
 */
public class MyNumberKeypad_4 extends View {
    private Context context;

    //整个宽高
    private int width, hight;

    /**
     * Cell images, decoded once in init: bitmap_white fills digit and blank cells, bitmap_gray
     * fills the delete cell and the right-hand column, and bitmap_sure replaces either one while
     * that cell is pressed.
     */
    private Bitmap bitmap_white, bitmap_gray, bitmap_delete, bitmap_sure;
    /**
     * Pixel height of the glyph '8' at the number paint's size, used to centre text vertically in
     * each cell.
     */
    private float textHight;

    //按钮的宽高
    private int buttonWidth, buttonHight;

    /**
     * Columns per row, used by onMeasure, onDraw and onTouchEvent, while the row count stays fixed
     * at 4 in onMeasure; changing it means rearranging the label list and the case groups in
     * onDraw to match.
     */
    private int everyLineNumber = 4;//每行的数量
    private int color1 = Color.parseColor("#ff5214");
    private int color2 = Color.parseColor("#5d5b5b");

    //键盘的画笔
    private Paint paint_button;

    //数字的画笔
    private Paint paint_number;

    //触摸到的数字
    private int touchNumber = 0;

    //要画的文字
    private List<String> drawTexts = new ArrayList<>();
    /**
     * Receives codes from returnButton; while it is null, taps still repaint the pressed cell but
     * send nothing.
     */
    private OnKeyboardListener onKeyboardListener;

    public MyNumberKeypad_4(Context context) {
        super(context);
        init(context);
    }

    public MyNumberKeypad_4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyNumberKeypad_4(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint_button = new Paint();
        paint_button.setColor(color1);
        paint_button.setStyle(Paint.Style.FILL);//实心
        paint_button.setAntiAlias(true);
        paint_button.setFilterBitmap(true);

        paint_number = new Paint();
        paint_number.setColor(color2);
        paint_number.setStyle(Paint.Style.FILL);//实心
        paint_number.setAntiAlias(true);
        paint_number.setTextAlign(Paint.Align.CENTER);
        // Text size is in raw pixels, independent of screen density.
        paint_number.setTextSize(46);//px
        paint_number.setFakeBoldText(true);
        Rect rect = new Rect();
        // Measuring '8' gives a typical digit height; onDraw adds half of it to each cell's centre
        // to place the text baseline.
        paint_number.getTextBounds("8", 0, 1, rect);
        float textWidth = rect.width();
        textHight = rect.height();

        bitmap_white = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_white);
        bitmap_sure = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_gray1);
        bitmap_gray = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_gray2);
        bitmap_delete = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_delete2);

        // Labels in row-major order, four per row: index i sits in column i % 4 and row i / 4. The
        // cases in onDraw and the codes in returnButton depend on these exact positions, and empty
        // strings are blank cells.
        drawTexts.add("1");
        drawTexts.add("2");
        drawTexts.add("3");
        drawTexts.add("delete");
        drawTexts.add("4");
        drawTexts.add("5");
        drawTexts.add("6");
        drawTexts.add("AC");
        drawTexts.add("7");
        drawTexts.add("8");
        drawTexts.add("9");
        drawTexts.add(".");
        drawTexts.add("");
        drawTexts.add("0");
        drawTexts.add("");
        drawTexts.add("");
    }

    /**
     * 每个按键的返回内容
     */
    private void returnButton(int position) {
        if (onKeyboardListener == null) {
            return;
        }
        //触摸点落在键盘边缘之外时忽略
        if (position < 0 || position >= drawTexts.size()) {
            return;
        }
        int key = 0;
        String content = drawTexts.get(position);
        // Blank cells stop here, so they never reach the listener.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Maps labels to codes: delete gives 11, AC gives 12 and '.' gives 10; any other label is
        // parsed as a number, so '7' gives 7.
        if (TextUtils.equals(content, "delete")) {
            key = 11;
        } else if (TextUtils.equals(content, "AC")) {
            key = 12;
        } else if (TextUtils.equals(content, ".")) {
            key = 10;
        } else {
            try {
                BigDecimal money = new BigDecimal(content);
                key = money.intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onKeyboardListener.OnButton(key);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int row, col;
        RectF myRect;
        int size = drawTexts.size();
        int left, top;
        for (int i = 0; i < size; i++) {
            // Cell geometry comes from the index: with 4 columns, i = 9 gives col 1 and row 2, so
            // its rectangle starts at buttonWidth across and 2 * buttonHight down.
            col = i % everyLineNumber;
            row = i / everyLineNumber;
            left = col * buttonWidth;
            top = row * buttonHight;
            myRect = new RectF(left, top, left + buttonWidth, top + buttonHight);
            String content = drawTexts.get(i);
            // Cases follow drawTexts positions: digits, '0' and blanks get a white background and
            // text, index 3 gets the delete icon, and indexes 7, 11 and 15 get a gray background
            // and text.
            switch (i) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:

                case 12:
                case 13:
                case 14:
                    //数字及空白方块,白色
                    if (touchNumber == i + 1) {
                        canvas.drawBitmap(bitmap_sure, null, myRect, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_white, null, myRect, paint_number);
                    }
                    // x is the cell centre because the paint centres text horizontally; y adds
                    // half the digit height so the glyph sits around the centre.
                    canvas.drawText(content, left + buttonWidth / 2, top + buttonHight / 2 + textHight / 2, paint_number);
                    break;
                case 3:
                    if (touchNumber == i + 1) {
                        canvas.drawBitmap(bitmap_sure, null, myRect, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_gray, null, myRect, paint_number);
                    }
                    int deleteWidth = bitmap_delete.getWidth();
                    int deleteHeight = bitmap_delete.getHeight();
                    // The icon is drawn at its own size and centred by offsetting half the cell
                    // minus half the bitmap on each axis.
                    canvas.drawBitmap(bitmap_delete, left + (buttonWidth / 2 - deleteWidth / 2), top + (buttonHight / 2 - deleteHeight / 2), paint_number);
                    break;
                case 7:
                case 11:
                case 15:
                    if (touchNumber == i + 1) {
                        canvas.drawBitmap(bitmap_sure, null, myRect, paint_number);
                    } else {
                        canvas.drawBitmap(bitmap_gray, null, myRect, paint_number);
                    }
                    canvas.drawText(content, left + buttonWidth / 2, top + buttonHight / 2 + textHight / 2, paint_number);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        hight = getMeasuredHeight();

        // Integer division drops the remainder, so a width of 1081 gives 270-pixel cells and
        // leaves 1 pixel unused at the right.
        buttonWidth = width / everyLineNumber;
        buttonHight = hight / 4;

        setMeasuredDimension(width, hight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double touchX = event.getX();
        double touchY = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Casting truncates: x = 300 with 270-pixel cells gives column 1, and y = 500 with
                // 200-pixel rows gives row 2, so touchNumber becomes 2 * 4 + 1 + 1 = 10, the cell
                // labelled '8'.
                int row = (int) (touchY / buttonHight);
                int col = (int) (touchX / buttonWidth);
                // A tap in the leftover right-edge pixels gives col 4 and is dropped here; rows
                // below the grid pass this check and are rejected by the range check in
                // returnButton.
                if (col >= everyLineNumber) {
                    break;
                }
                touchNumber = row * everyLineNumber + col + 1;
                // The key code is sent when the finger goes down, not on release.
                postInvalidate();
                returnButton(touchNumber - 1);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchNumber = 0;
                postInvalidate();
                break;
            default:
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture,
        // including UP.
        return true;
    }

    public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
    }

    public interface OnKeyboardListener {
        void OnButton(int key);
    }
}
