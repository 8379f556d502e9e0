/*
 * A ConstraintLayout that sorts stylus input into click, double click and long press, and finger
 * input into taps, double taps and left-edge swipes, all reported through OnTouchedListener.
 * Stylus events are watched in onInterceptTouchEvent, which usually returns false so children
 * still draw. There it counts downs, ups and moves in touchData and queues delayed handler
 * messages. When a message comes back, the handler callback checks touchData again and reports
 * onStylusClick with type 1, 2 or 3 at the start point. Finger events are always intercepted and
 * go to onTouchEvent, which tracks taps in touchFinger. The canWrite flag switches stylus handling
 * to a read-only mode.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravovia.notepad.entity.E_TouchData;
import com.dravovia.notepad.entity.E_TouchFinger;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MyHandler;

public class MyTouchStockPay extends ConstraintLayout {
    private MyHandler handler;
    private Context context;

    //触控手势数据信息
    private E_TouchData touchData;

    private boolean isDownLeft;
    private int pattern; //书写模式

    //构造方法
    public MyTouchStockPay(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MyTouchStockPay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTouchStockPay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The callback runs after its delay, so each case checks the touchData state at delivery
        // time. If the gesture changed while the message waited, the report is dropped. Type codes
        // are 1 for click, 2 for double click and 3 for long press.
        handler = new MyHandler(context, new MyHandler.OnMessageListener() {
            @Override
            public void message(Message message) {
                // touchData is created only on the first pen down or by clearTouchData, so
                // messages arriving before then are ignored.
                if (touchData == null) return;

                switch (message.what) {
                    case down_one: //单击事件
                        Logs.d("单击");
                        // A single click needs the down count to still be 1. A second pen down
                        // within the 300 ms delay removes down_one and raises the count, so the
                        // single click never fires.
                        if (touchData.isClick() && touchData.getDownNumber() == 1) {
                            if (onTouchedListener != null) {
                                onTouchedListener.onStylusClick(1, (int)touchData.getStartX(),(int)touchData.getStartY());
                                // Clearing after the report keeps one gesture from being reported
                                // twice. This happens only when a listener is set.
                                touchData.clear();
                            }
                        }
                        break;
                    case down_two: //双击事件
                        Logs.d("双击");
                        //双击的时候  最开始的一个点的位置就是双击的位置
                        if (touchData.isClick()) {
                            if (onTouchedListener != null) {
                                onTouchedListener.onStylusClick(2, (int)touchData.getStartX(),(int)touchData.getStartY());
                                touchData.clear();
                            }
                        }
                        break;
                    case down_long: //长按事件
                        // This message is queued 800 ms after the first down of a sequence. It
                        // reports only if the pen is still down with no up counted, only one down,
                        // and fewer than 20 counted moves. A move counts only after more than 1 px
                        // of travel.
                        if (touchData.getDownNumber() == 1 &&
                                touchData.getUpNumber() == 0 &&
                                touchData.getMoveNumber() < 20 //移动次数少于20次  视为停在一个点
                        ) {
                            if (null != onTouchedListener) {
                                onTouchedListener.onStylusClick(3, (int)touchData.getStartX(),(int)touchData.getStartY());
                                touchData.clear();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * This resets stylus tracking from outside and creates touchData if it does not exist yet.
     */
    public void clearTouchData() {
        if (null == touchData) touchData = new E_TouchData();
        touchData.clear();
    }


    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // Every hover enter, from any tool, is reported as onPenHoverTouch.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            onTouchedListener.onPenHoverTouch();
        }
        return super.onHoverEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            // 手指试图触摸中断
            Log.d(TAG, "手指:");
            // Fingers are always intercepted, so children never see finger events and they all go
            // to this layout's onTouchEvent.
            return true;
        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            float x = event.getX();
            float y = event.getY();

            // The listener sees every stylus event, even with writing off. When canWrite is false,
            // returning true takes the stylus stream from the children and sends it to
            // onTouchEvent, which shows the toast.
            if (null != onTouchedListener) onTouchedListener.onStylusTouched(event);
            if (!canWrite) return true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //手写笔按下

                    if (null == touchData) touchData = new E_TouchData();

                    // A new down cancels any pending single click, so a quick second tap is judged
                    // as a possible double click.
                    if (handler.hasMessages(down_one)) {
                        handler.removeMessages(down_one);
                    }

                    // A new sequence starts only when the pen is up and more than 1100 ms
                    // (clickIntervalTime + 100) have passed since the stored up time. Otherwise
                    // the down is added to the current sequence. Example: an up at t = 0 followed
                    // by a down at t = 400 only raises the down count to 2.
                    if (touchData.getPenStatus() == 0 && System.currentTimeMillis() - touchData.getUpTime() > clickIntervalTime + 100) {
                        touchData.clear();
                        touchData.setStartX(x);
                        touchData.setStartY(y);
                        touchData.setStartTime(System.currentTimeMillis());
                        touchData.addDownNumber();
                        // Only the first down of a sequence starts the long-press timer.
                        handler.sendEmptyMessageDelayed(down_long, 800); //初始化长按计时器
                    } else {
                        touchData.addDownNumber();
                    }

                    touchData.setPenStatus(1); //笔按下开启状态
                    if (onTouchedListener != null) onTouchedListener.onPenDown(event);

                    break;
                case MotionEvent.ACTION_UP: //拾起 一个操作的结束

                    if (null == touchData) touchData = new E_TouchData();

                    touchData.addUpNumber();
                    touchData.setPenStatus(0);
                    touchData.setUpTime(System.currentTimeMillis());
                    touchData.setX(x);
                    touchData.setY(y);
                    // A double click needs at least two downs, with this up under 1000 ms after
                    // the sequence start. For example, a start at t = 0 and a second up at t = 600
                    // queues down_two after 300 ms, replacing any down_two already waiting.
                    // Otherwise a click released under 500 ms after the start queues down_one.
                    if (System.currentTimeMillis() - touchData.getStartTime() < clickIntervalTime && touchData.getDownNumber() >= 2) {
                        if (touchData.isClick() && onTouchedListener != null) {
                            Log.d("ssss","双击");
                            if (handler.hasMessages(down_two)) handler.removeMessages(down_two);
                            handler.removeMessages(down_two);
                            handler.sendEmptyMessageDelayed(down_two, 300);
                        }
                    } else {
                        if (touchData.isClick() && System.currentTimeMillis() - touchData.getStartTime() < 500) {
                            //单击的时候   只能在起始点附近进行抬起 才可以发布单击 通过DownNumber == 1进行区分
                            Log.d("ssss", "单击");
                            handler.sendEmptyMessageDelayed(down_one, 300);
                        }
                    }
                    Log.d("ssss", "抬起: " + touchData.getUpNumber());
                    // upClear runs only after the click decision has read the counts and times.
                    touchData.upClear();
                    if (onTouchedListener != null) onTouchedListener.onPenUp(event);
                    break;
                case MotionEvent.ACTION_MOVE: //试图移动
                    // Moves before any pen down are ignored because touchData is still null.
                    if (null != touchData) {

                        touchData.setX(x);
                        touchData.setY(y);

                        // The last point moves only after more than 1 px of travel on either axis.
                        // For example, from (100, 100), a move to (101.5, 100) counts, but a move
                        // to (100.8, 100.6) does not.
                        if (Math.abs(touchData.getLastX() - x) > 1 ||
                                Math.abs(touchData.getLastY() - y) > 1) {
                            //在阈值以外  判定为一个移动事件
                            touchData.setLastX(x);
                            touchData.setLastY(y);
                            touchData.addMoveNumber();
                        }
                    }

                    break;
            }

            // With writing on, stylus events are only observed here and still go on to the
            // children.
            return false;
        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
            return false;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            // 手指试图触摸中断
            onTouchedListener.onFingerTouch(1, (int) event.getX(), (int) event.getY());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A tap starts a new sequence when none is counted or more than 500 ms have passed
                // since its start. Example: a down at t = 0 at (100, 100) and a second down at t =
                // 200 at (120, 110) report type 2 if getSpace is under 150, then reset.
                if (touchFinger.getDownNumber() == 0 ||
                        System.currentTimeMillis() - touchFinger.getStartTime() > 500) {
                    touchFinger.clear();
                    touchFinger.setStartTime(System.currentTimeMillis());
                    touchFinger.setStartX(event.getX());
                    touchFinger.setStartY(event.getY());
                }

                touchFinger.addDown();
                //手指双击事件
                if (touchFinger.getDownNumber() == 2 && System.currentTimeMillis() - touchFinger.getStartTime() < 300) {
                if (touchFinger.getSpace(event.getX(), event.getY()) < 150) {
                        onTouchedListener.onFingerTouch(2, (int) event.getX(), (int) event.getY());
                        touchFinger.clear();
                    }
                }
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only x is checked here, with no y limit. Returning true keeps the gesture
                    // coming here so its up can be seen. For other downs, returning false ends
                    // delivery of that gesture after the down.
                    if (event.getX() < canTouchWidth) {
                        isDownLeft = true; //从左边缘按下
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isDownLeft) {
                        // A swipe counts when the finger lifts beyond x = 200, and isDownLeft is
                        // then reset for the next gesture.
                        if (event.getX() > 200) {
                            onTouchedListener.onSlideRight();
                        }
                    }
                    isDownLeft = false;
                    break;
            }

            return false;
        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            // A stylus reaches this method when no child takes it, or when interception claimed it
            // because writing is off. In that case the toast tells the user writing is unavailable
            // in observe mode.
            if (!canWrite) {
                MyToast.showToast("观察模式无法书写", Toast.LENGTH_SHORT);
                return false;
            }
            int x = (int) event.getX();
            int y = (int) event.getY();

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A stylus up here cancels the pending long press and marks the pen as lifted.
                handler.removeMessages(down_long);
                touchData.setPenStatus(0);
            }
            return false;
        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
            Logs.d(TAG, "橡皮擦0: ");
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    /**
     * Writing is on by default. When false, stylus input is taken from the children, as handled in
     * onInterceptTouchEvent.
     */
    private boolean canWrite = true;

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    /*
     * 手势操作监听
     */
    public interface OnTouchedListener {
        void onSlideRight(); //从左边缘向右滑动

        //手写笔操作
        void onStylusTouched(MotionEvent event);
        void onPenDown(MotionEvent event);
        void onPenUp(MotionEvent event);
        void onPenHoverTouch();
        void onStylusClick(int type, int x, int y);

        //手指操作
        void onFingerTouch(int type, int x, int y);

    }

    private OnTouchedListener onTouchedListener;

    //设置监听器
    public void setTouchedListener(OnTouchedListener onTouchedListener) {
        this.onTouchedListener = onTouchedListener;
    }

    /**
     * clickIntervalTime is in milliseconds. It sets the double-click window and, plus 100, the gap
     * that starts a new stylus sequence.
     */
    private int clickIntervalTime = 1000;
    private static final int down_one = 100; //手写笔单击
    private static final int down_two = 200; //手写笔双击
    private static final int down_long = 500; //手写笔长按
    private String TAG= "ssssMyTouchControl";

    /**
     * touchFinger holds the finger tap state: start time, start point and down count.
     */
    private E_TouchFinger touchFinger = new E_TouchFinger(); //手指操作参数信息
    private int canTouchWidth = 50; //可以被触控的宽度

}
