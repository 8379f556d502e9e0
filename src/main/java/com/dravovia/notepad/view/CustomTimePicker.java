/*
 * A TimePicker that, after construction, uses reflection on private framework fields to recolor
 * and resize the text of its hour, minute and AM/PM wheels. customize reads the picker's delegate,
 * then reads the three NumberPicker fields of the spinner delegate, and passes each one to two
 * helpers that edit the Paint objects the NumberPicker draws with. Any failure is caught and
 * printed, and the picker then keeps its default look.
 */
package com.dravovia.notepad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;

public class CustomTimePicker extends TimePicker {
    public CustomTimePicker(Context context) {
        super(context);
        //设置 选中 时间后 标记的颜色
        customize();
    }

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置 选中 时间后 标记的颜色
        customize();
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置 选中 时间后 标记的颜色
        customize();
    }

    @SuppressLint("BlockedPrivateApi")
    private void customize() {
        // Only API 21 and later are handled, and older versions skip all styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class<?> delegateClass = TimePicker.class;
                // Fields are looked up by name, so a platform whose TimePicker uses other field
                // names throws here, and the catch below leaves the picker unstyled.
                Field mSpinnerField = delegateClass.getDeclaredField("mDelegate");
                mSpinnerField.setAccessible(true);
                Object mDelegate = mSpinnerField.get(this);
                // Reading these fields from a delegate that is not an instance of this class
                // throws IllegalArgumentException, which the catch in customize absorbs.
                Class<?> mDelegateClass = Class.forName("android.widget.TimePickerSpinnerDelegate");
                Field hourSpinnerField = mDelegateClass.getDeclaredField("mHourSpinner");
                Field minuteSpinnerField = mDelegateClass.getDeclaredField("mMinuteSpinner");
                Field amPmSpinnerField = mDelegateClass.getDeclaredField("mAmPmSpinner");
                // 获取小时、分钟、上午/下午的 NumberPicker
                hourSpinnerField.setAccessible(true);
                minuteSpinnerField.setAccessible(true);
                amPmSpinnerField.setAccessible(true);
                // A null wheel here makes the helpers throw NullPointerException, which their own
                // catch does not list, so it reaches the catch in customize and stops the
                // remaining styling.
                NumberPicker hourPicker = (NumberPicker) hourSpinnerField.get(mDelegate);
                NumberPicker minutePicker = (NumberPicker) minuteSpinnerField.get(mDelegate);
                NumberPicker amPmPicker = (NumberPicker) amPmSpinnerField.get(mDelegate);
                // 设置颜色
                setNumberPickerTextColor(hourPicker, 0xFFFF0000); // 红色
                setNumberPickerTextColor(minutePicker, 0xFFFF0000); // 红色
                setNumberPickerTextColor(amPmPicker, 0xFFFF0000); // 红色
                // 设置文字大小
                setNumberPickerTextSize(hourPicker, 20); // 设置字体大小为20像素
                setNumberPickerTextSize(minutePicker, 20); // 设置字体大小为20像素
                setNumberPickerTextSize(amPmPicker, 20); // 设置字体大小为20像素
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 设置 NumberPicker 的字体颜色
    @SuppressLint("SoonBlockedPrivateApi")
    private void setNumberPickerTextColor(NumberPicker picker, int color) {
        try {
            // 获取 NumberPicker 的选择轮画笔字段
            Field mSelectorWheelPaint = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
            mSelectorWheelPaint.setAccessible(true);
            Paint paint = (Paint) mSelectorWheelPaint.get(picker);
            // 设置字体颜色
            paint.setColor(color);
            // 获取 NumberPicker 的可见文本字段
            Field mInputTextPaint = NumberPicker.class.getDeclaredField("mInputTextPaint");
            mInputTextPaint.setAccessible(true);
            Paint inputTextPaint = (Paint) mInputTextPaint.get(picker);
            inputTextPaint.setColor(color);  // 设置输入框字体颜色
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // 设置 NumberPicker 的字体大小
    @SuppressLint("SoonBlockedPrivateApi")
    private void setNumberPickerTextSize(NumberPicker picker, int sizeInSp) {
        try {
            // 获取 NumberPicker 的文本样式字段
            Field mSelectorWheelPaint = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
            mSelectorWheelPaint.setAccessible(true);
            Paint paint = (Paint) mSelectorWheelPaint.get(picker);
            // 设置字体大小
            paint.setTextSize(sizeInSp);  // 设置字体大小为 sizeInSp
            // 获取 NumberPicker 的可见文本字段
            Field mInputTextPaint = NumberPicker.class.getDeclaredField("mInputTextPaint");
            mInputTextPaint.setAccessible(true);
            Paint inputTextPaint = (Paint) mInputTextPaint.get(picker);
            inputTextPaint.setTextSize(sizeInSp);  // 设置输入框字体大小
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


}
