/*
 * Draws a 3-column by 4-row number keypad itself and reports key presses through
 * OnKeyboardListener2. onMeasure splits the measured size into equal cells, onDraw paints twelve
 * keys in reading order (digits 1 to 9, a delete key, 0 and a confirm key), and a touch-down maps
 * its coordinates to a 1-based key index. That index is kept in touchNumber, which onDraw reads to
 * show the pressed image, and is passed to the listener; lifting or cancelling the touch clears it
 * and redraws.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravovia.notepad.R;

public class MyNumberKeypad2 extends View {
    private Context context;
    private int width;
    private int hight;
    /**
     * Columns per row. Rows are fixed at 4 in onMeasure and onTouchEvent, and 12 keys fill exactly
     * 4 rows of 3.
     */
    private int everyLineNumber = 3;
    private int color1 = Color.parseColor("#ff5214");
    private int color2 = Color.parseColor("#5d5b5b");
    private Paint paint_button;
    private Paint paint_number;
    /**
     * 1-based index of the pressed key, 0 when none is pressed; onDraw compares it with i + 1.
     */
    private int touchNumber = 0;
    private int buttonHight;
    private int buttonWidth;
    private OnKeyboardListener2 onKeyboardListener;
    /**
     * Height of the "8" glyph at text size 46, used to centre digits vertically, since drawText
     * places text by its baseline.
     */
    private float textHight;

    private void init(Context context) {
        this.context = context;
        paint_button = new Paint();
        paint_button.setColor(color1);
        paint_button.setStyle(Paint.Style.FILL);
        paint_button.setAntiAlias(true);
        paint_button.setFilterBitmap(true);

        paint_number = new Paint();
        paint_number.setColor(color2);
        paint_number.setStyle(Paint.Style.FILL);
        paint_number.setAntiAlias(true);
        paint_number.setTextAlign(Paint.Align.CENTER);
        paint_number.setTextSize(46);

        Rect rectF = new Rect();
        paint_number.getTextBounds("8",0,1,rectF);
        float width = rectF.width();
        textHight = rectF.height();
    }

    public MyNumberKeypad2(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap;
        Bitmap bitmap_delete;
        Bitmap bitmap_sure;
        Bitmap bitmap_button_false;
        Bitmap bitmap_button_true;
        // All five key images are decoded again on every draw.
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_bg);
        bitmap_delete = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_delete);
        bitmap_sure = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_sure);
        bitmap_button_false = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_button_false);
        bitmap_button_true = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_number_button_true);

        // The confirm icon is doubled in both directions before being centred in its cell.
        bitmap_sure = Bitmap.createScaledBitmap(bitmap_sure, bitmap_sure.getWidth() * 2, bitmap_sure.getHeight() * 2, true);
        // 12 keys laid out in rows of everyLineNumber: 1-9, delete, 0, confirm
        for (int i = 0; i < 12; i++) {
            // Cell position from the key's slot: i = 10 is column 1, row 3, so left = buttonWidth
            // and top = 3 * buttonHight.
            int left = (i % everyLineNumber) * buttonWidth;
            int top = (i / everyLineNumber) * buttonHight;
            int right = left + buttonWidth;
            int bottom = top + buttonHight;

            RectF rectF = new RectF(left, top, right, bottom);
            // Overwritten below for the digit slots; slots 9 and 11 draw icons and never use the
            // text.
            String text = "1";
            switch (i) {
                case 0:
                    text = "1";
                    break;
                case 1:
                    text = "2";
                    break;
                case 2:
                    text = "3";
                    break;
                case 3:
                    text = "4";
                    break;
                case 4:
                    text = "5";
                    break;
                case 5:
                    text = "6";
                    break;
                case 6:
                    text = "7";
                    break;
                case 7:
                    text = "8";
                    break;
                case 8:
                    text = "9";
                    break;
                case 10:
                    text = "0";
                    break;
            }
            // Slot 9 is the delete key and slot 11 the confirm key; both use the button background
            // when not pressed, while digit keys use ic_number_bg.
            if (i == 9) {
                if (touchNumber == i + 1) {
                    canvas.drawBitmap(bitmap_button_true, null, rectF, paint_button);
                } else {
                    canvas.drawBitmap(bitmap_button_false, null, rectF, paint_button);
                }
                canvas.drawBitmap(bitmap_delete, left + buttonWidth / 2 - bitmap_delete.getWidth() / 2, top + buttonHight / 2 - bitmap_delete.getHeight() / 2, paint_number);
            } else if (i == 11) {
                if (touchNumber == i + 1) {
                    canvas.drawBitmap(bitmap_button_true, null, rectF, paint_button);
                } else {
                    canvas.drawBitmap(bitmap_button_false, null, rectF, paint_button);
                }
                canvas.drawBitmap(bitmap_sure, left + buttonWidth / 2 - bitmap_sure.getWidth() / 2, top + buttonHight / 2 - bitmap_sure.getHeight() / 2, paint_number);
            } else {
                if (touchNumber == i + 1) {
                    canvas.drawBitmap(bitmap_button_true, null, rectF, paint_button);
                } else {
                    canvas.drawBitmap(bitmap, null, rectF, paint_button);
                }
                // Baseline at cell centre plus half the glyph height: a cell from 0 to 100 with a
                // 34-pixel glyph puts the baseline at 67, so the digit's middle lands on 50.
                canvas.drawText(text, left + buttonWidth / 2, top + buttonHight / 2 + textHight/2, paint_number);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        hight = getMeasuredHeight();

        // A 900x800 view gives 300x200 cells; integer division leaves any remainder pixels on the
        // right or bottom unused.
        buttonWidth = width / everyLineNumber;
        buttonHight = hight / 4;
        setMeasuredDimension(width, hight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double touchX = event.getX();
        double touchY = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // 1-based key index from the touched row and column
                int index = Math.min((int) (touchY / buttonHight), 3) * everyLineNumber + Math.min((int) (touchX / buttonWidth), everyLineNumber - 1) + 1;
                touchNumber = index;
                postInvalidate();
                // The listener hears only the press, with an index from 1 to 12; without a
                // listener the press is still highlighted.
                if(onKeyboardListener != null){
                    onKeyboardListener.OnButton(touchNumber);
                }
                break;
            // Moving the finger does not change the pressed key, even outside its cell.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchNumber = 0;
                postInvalidate();
                break;
        }
        // Returning true for every event keeps the move, up and cancel events coming after a down.
        return true;
    }

    public void setOnKeyboardListener(OnKeyboardListener2 onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
    }

    public MyNumberKeypad2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyNumberKeypad2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Index 1 to 9 are the digits 1 to 9, 10 is delete, 11 is 0 and 12 is confirm, matching the
     * order onDraw lays the keys out.
     */
    public interface OnKeyboardListener2 {
        void OnButton(int index);
    }
}
