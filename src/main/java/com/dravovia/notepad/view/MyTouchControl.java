/*
 * Overlay layout that sorts touch input by tool type and reports it to one
 * OnScreenTouchedListener. Finger and eraser events go straight to the listener, and hover
 * positions are passed on in screen coordinates. Stylus events are either turned into clicks on
 * chosen controls, turned into single, double and long-press callbacks, or used to drag a label
 * out of a RecyclerView strip. onInterceptTouchEvent counts downs, ups and moves in touchData and
 * posts delayed handler messages; the handler callback reads those counts when the delay ends to
 * decide which callback fires. setTouchView must run after this layout is measured and the strip
 * is laid out, because it reads their sizes and positions.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_TouchData;
import com.dravovia.notepad.entity.E_TouchFinger;
import com.dravovia.notepad.entity.E_TouchView;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.MyHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.BaseFragment;

public class MyTouchControl extends ConstraintLayout {

    private Paint paint;
    private Path path;
    private float lastX, lastY;
    /**
     * Position in list_label of the label picked on the last stylus down in the strip; it is sent
     * back through onLabel when the drag is released.
     */
    private int label_index;
    private RecyclerView recycler_label;
    private List<E_Stock> list_label;
    private LinearLayoutManager manager;
    private TextView moveLabel;              //拖动的标签

    private int btnWidth = 120, btnHeight = 60, textSize = 16;  //标签的尺寸
    private int screenWidth;                        //控件屏幕宽度
    private int screenHeight;                       //控件屏幕高度
    private int touchViewWidth;                  //可划分区域宽度
    private int touchViewHight;                 //可划分区域高度
    private int touchViewX;                         //可划分区域X
    private int touchViewY;                         //可划分区域Y
    private int pattern;                            //0-左侧  1-右侧

    /**
     * True while the current stylus gesture belongs to the label strip; it stops onStylusTouched
     * notifications, and in onTouchEvent it marks a label drag in progress.
     */
    private boolean penDownOnView = false;
    /**
     * Ignored view that got the last stylus down, with its time; an up or cancel on the same view
     * within 300 ms counts as a click on it.
     */
    private View preClickView;
    private long preClickStartTime;

    private boolean canWrite = true;                                //是否可以书写
    private boolean canTouch = true;                               // 是否可以触摸
    /**
     * The values 100 to 600 below are message codes posted to handler and switched on in its
     * callback, not durations.
     */
    private static final int down_one = 100;                        //单点
    private static final int down_two = 200;                       //双击
    private static final int down_long = 500;                       //长按
    private static final int finger_one = 300;                       //手指单点
    private static final int finger_two = 400;                       //手指双点
    private static final int can_touch = 600;                       //恢复触摸
    private int clickIntervalTime = 1000;                           //两次点击的时间间隔


    /**
     * Time of the last stylus up seen in onInterceptTouchEvent; a down in the strip is only taken
     * over once more than AppState.overTime milliseconds have passed since it.
     */
    private long upTime;                                            //笔抬起时间

    private OnScreenTouchedListener onScreenTouchedListener;
    private MyHandler handler;

    private String TAG = "ssss" + MyTouchControl.class.getSimpleName();

    private int startIndex;
    private int startX, startY;
    private Context context;
    /**
     * Screen regions collected by ignoreDrawView; short stylus taps on them become clicks. Entries
     * are only ever appended.
     */
    private final List<E_TouchView> ignoreView = new ArrayList<>();
    private BaseFragment fragment;
    private E_TouchFinger touchFinger = new E_TouchFinger();
    /**
     * Gesture counters shared by onInterceptTouchEvent, onTouchEvent and the handler callback;
     * each of them creates it lazily if it is still null.
     */
    private E_TouchData touchData;

    public MyTouchControl(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MyTouchControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTouchControl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The callback matches each message code and checks touchData again when the delay ends, so a
     * delayed message does not report a gesture whose counters no longer fit it.
     */
    private void init(Context context) {
        this.context = context;
        handler = new MyHandler(context, new MyHandler.OnMessageListener() {
            @Override
            public void message(Message msg) {
                if (touchData == null) {
                    touchData = new E_TouchData();
                }
                switch (msg.what) {
                    case down_one:
                        Logs.d( "单击");
                        // A single tap fires only if exactly one down was counted; a second down
                        // before the 300 ms delay ends removes this message in
                        // onInterceptTouchEvent.
                        if (touchData.isClick() && touchData.getDownNumber() == 1) {
                            if (onScreenTouchedListener != null) {
                                onScreenTouchedListener.onStylusClick(1, (int) touchData.getStartX(), (int) touchData.getStartY());
                                touchData.clear();
                            }
                        }
                        break;
                    case finger_one:
                        break;
                    case finger_two:
                        break;
                    // Ends the 500 ms block started by setCanTouch.
                    case can_touch:
                        canTouch = true;
                        break;
                    case down_two:
                        Logs.d( "双击");
                        if (touchData.isClick()) {
                            if (onScreenTouchedListener != null) {
                                onScreenTouchedListener.onStylusClick(2, (int) touchData.getStartX(), (int) touchData.getStartY());
                                touchData.clear();
                            }
                        }
                        break;
                    case down_long:
                        // Long press needs one down, no up yet and fewer than 20 counted moves
                        // when the 800 ms delay ends. When pattern is 1 and startX is below
                        // touchViewWidth, the drag label is hidden before the long-press callback.
                        if (touchData.getDownNumber() == 1 && touchData.getUpNumber() == 0 && touchData.getMoveNumber() < 20) {
                            if (onScreenTouchedListener != null) {
                                if (moveLabel != null && pattern == 1 && startX < touchViewWidth) {
                                    moveLabel.setVisibility(GONE);
                                }
                                onScreenTouchedListener.onStylusClick(3, (int) touchData.getStartX(), (int) touchData.getStartY());
                                touchData.clear();
                            }
                        }
                        break;
                }

            }
        });
    }

    public void setScreenTouchedListener(@Nullable OnScreenTouchedListener listener) {
        this.onScreenTouchedListener = listener;
    }

    /**
     * 过滤忽略控件区域
     */
    private void checkAndGetRect(ViewGroup parentView) {
        // The listener runs on each global layout pass until every visible child of parentView has
        // a size, then records the regions once and removes itself, so the rectangles are never
        // taken from unsized views.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (areAllViewsDrawnAndLaidOut(parentView)) {
                    // 视图树中的所有视图都已经绘制并布局完成，可以安全地调用方法
                    getIgnoreRect(parentView);
                    parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }


    /**
     * 判断父容器中子视图是否已经绘制并布局完成
     */
    private boolean areAllViewsDrawnAndLaidOut(ViewGroup parentView) {
        // Walks visible children depth first. Reaching a RecyclerView ends the scan of that parent
        // at once, returning whether it has a width or height, so later siblings are not checked.
        // A child counts as laid out if either its width or height is non-zero, and a group with
        // no visible children counts as done.
        boolean isLayout = false;
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View childView = parentView.getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            // 处理childView的逻辑，例如递归查找子视图
            if (childView instanceof RecyclerView) {
                // 遇到RecyclerView时只看它自身是否有尺寸
                int w = childView.getWidth();
                int h = childView.getHeight();
                if (w != 0 || h != 0) {
                    isLayout = true;
                }
                return isLayout;
            } else if (childView instanceof ViewGroup) {
                if (!areAllViewsDrawnAndLaidOut((ViewGroup) childView)) {
                    return false;
                }
            }
            // 处理View逻辑
            int w = childView.getWidth();
            int h = childView.getHeight();
            if (w == 0 && h == 0) {
                return false;
            }
        }
        return true;
    }

    private void getIgnoreRect(View parentView) {
        List<View> viewList = getIgnoreView(parentView);
        for (View view : viewList) {
            ignoreView.add(new E_TouchView(view));
        }
    }

    private List<View> getIgnoreView(View parentView) {
        // A view tagged "group_view" is taken whole without looking inside, and a view with any
        // other tag is skipped with its whole subtree. An untagged RecyclerView is taken whole,
        // untagged groups are walked, and untagged leaf views are taken. Example: an untagged
        // LinearLayout holding two buttons and a RecyclerView yields three regions.
        List<View> viewList = new ArrayList<>();
        Object object = parentView.getTag();
        if (object != null) {
            if (TextUtils.equals(object.toString(), "group_view")) {
                viewList.add(parentView);
            }
        } else {
            if (parentView instanceof RecyclerView) {
                viewList.add(parentView);
            } else if (parentView instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) parentView).getChildCount(); i++) {
                    View childView = ((ViewGroup) parentView).getChildAt(i);
                    List<View> childViews = getIgnoreView(childView);
                    if (!childViews.isEmpty()) {
                        viewList.addAll(childViews);
                    }
                }
            } else {
                viewList.add(parentView);
            }
        }
        return viewList;
    }

    private View penOnIgnoreView(MotionEvent event) {
        // Returns the view of the first stored region containing the event, in the order regions
        // were added, or null.
        for (E_TouchView view : ignoreView) {
            if (view.contains(event)) {
                return view.getView();
            }
        }
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is kept so setTouchView can place the strip against the right edge.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        screenHeight = getMeasuredHeight();
        screenWidth = getMeasuredWidth();
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (onScreenTouchedListener != null) {
            // Only hover enter and move are reported, with raw screen coordinates rather than
            // view-relative ones; the event still gets the default handling.
            switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    onScreenTouchedListener.onPenHoverTouch(event.getRawX(), event.getRawY());
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    onScreenTouchedListener.onPenHoverMove(event.getRawX(), event.getRawY());
                    break;
            }
        }
        return super.onHoverEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the first pointer's tool type is checked. Finger events are reported here and
        // always intercepted, so children never get them and onTouchEvent only records the down
        // position.
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            if (onScreenTouchedListener != null) {
                onScreenTouchedListener.onFingerTouched(event);
            }
            return true;
        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            // Down stores the view and time. A matching up or cancel within 300 ms calls
            // callOnClick and consumes the event. Longer presses fall through to normal stylus
            // handling.
            View ignoreView = penOnIgnoreView(event);
            if (ignoreView != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    preClickView = ignoreView;
                    preClickStartTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (preClickView == ignoreView) {
                        if (System.currentTimeMillis() - preClickStartTime <= 300) {
                            ignoreView.callOnClick();
                            preClickView = null;
                            penDownOnView = false;
                            return true;
                        }
                    }
                }
            }

            // Coordinates are relative to this layout, the same space as touchViewX and
            // touchViewY.
            float x = event.getX();
            float y = event.getY();
            // The listener gets every stylus event except during a strip gesture, and except
            // inside the strip while the fragment has lazy loading enabled.
            if (onScreenTouchedListener != null && !penDownOnView) {
                if (x > touchViewX && x < touchViewX + touchViewWidth && y > touchViewY && y < touchViewY + touchViewHight) {
                    if (!fragment.isLazyLoadEnabled()) {
                        onScreenTouchedListener.onStylusTouched(event);
                    }
                } else {
                    onScreenTouchedListener.onStylusTouched(event);
                }
            }
            // With writing off the event is still reported above but intercepted, so children get
            // nothing.
            if (!canWrite) {
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (touchData == null) {
                        touchData = new E_TouchData();
                    }
                    // A new down cancels a pending single tap, so two quick taps become a double
                    // tap instead of two singles.
                    if (handler.hasMessages(down_one)) {
                        handler.removeMessages(down_one);
                    }
                    AppState.timeStamp = System.currentTimeMillis();
                    // The take-over area is the strip's width but twice its height, measured from
                    // its top. A down here, with lazy loading on and more than AppState.overTime
                    // since the last up, is intercepted so onTouchEvent can pick a label.
                    if (x > touchViewX && x < touchViewX + touchViewWidth && y > touchViewY && y < touchViewY + touchViewHight * 2 && fragment.isLazyLoadEnabled()) {
                        long time = System.currentTimeMillis() - upTime;
                        // AppState.overTime is compared here with the milliseconds elapsed since
                        // the last pen lift.
                        if (time > AppState.overTime) {
                            //长按事件
                            if (touchData.getPenStatus() == 0 && System.currentTimeMillis() - touchData.getUpTime() > clickIntervalTime + 100) {//最后一次为抬起
                                // Same start-of-gesture rule as the normal path below, applied
                                // before the strip down is taken over.
                                touchData.clear();
                                touchData.setStartX(x);
                                touchData.setStartY(y);
                                touchData.setStartTime(System.currentTimeMillis());
                                touchData.addDownNumber();
                                handler.sendEmptyMessageDelayed(down_long, 800);
                            } else {
                                touchData.addDownNumber();
                            }
                            touchData.setPenStatus(1);
                            // Marks a strip gesture, which silences onStylusTouched and makes
                            // later moves return true until the up.
                            penDownOnView = true;
                            return true;
                        }
                    }
                    penDownOnView = false;
                    //长按事件
                    if (touchData.getPenStatus() == 0 && System.currentTimeMillis() - touchData.getUpTime() > clickIntervalTime + 100) {//最后一次为抬起
                        // Counters restart only when the last pen event was an up and more than
                        // clickIntervalTime + 100 ms (1100 ms by default) have passed; the start
                        // point is stored and a long press is armed for 800 ms. A sooner down only
                        // adds to the count, which is how a second tap reaches a down count of 2.
                        touchData.clear();
                        touchData.setStartX(x);
                        touchData.setStartY(y);
                        touchData.setStartTime(System.currentTimeMillis());
                        touchData.addDownNumber();
                        handler.sendEmptyMessageDelayed(down_long, 800);
                    } else {
                        touchData.addDownNumber();
                    }
                    touchData.setPenStatus(1);
                    // Returning false leaves the stroke to the children.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (penDownOnView) {
                        return true;
                    }
                    if (touchData != null) {
                        touchData.setX(x);
                        touchData.setY(y);
                        // Moves under 1 px on both axes are not counted, so pen jitter does not
                        // cancel a long press; 20 counted moves do.
                        if (Math.abs(touchData.getLastX() - x) > 1 || Math.abs(touchData.getLastY() - y) > 1) {
                            touchData.setLastX(x);
                            touchData.setLastY(y);
                            touchData.addMoveNumber();
                        }
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    penDownOnView = false;
                    upTime = System.currentTimeMillis();
                    if (touchData == null) {
                        touchData = new E_TouchData();
                    }
                    touchData.addUpNumber();
                    touchData.setPenStatus(0);
                    touchData.setUpTime(System.currentTimeMillis());
                    touchData.setX(x);
                    touchData.setY(y);
                    // Example with the default 1000 ms: down at t, up at t+150, down at t+300, up
                    // at t+450 gives a down count of 2 within the interval, so a double tap is
                    // posted 300 ms later, replacing any pending one. A lone up within 500 ms of
                    // the start posts a single tap instead, which the next down can still cancel.
                    if (System.currentTimeMillis() - touchData.getStartTime() < clickIntervalTime && touchData.getDownNumber() >= 2) {
                        if (touchData.isClick()) {
                            if (onScreenTouchedListener != null) {
                                if (handler.hasMessages(down_two)) {
                                    handler.removeMessages(down_two);
                                }
                                handler.sendEmptyMessageDelayed(down_two, 300);
                            }
                        }
                    } else if (touchData.isClick()) {
                        if (System.currentTimeMillis() - touchData.getStartTime() < 500) {
                            handler.sendEmptyMessageDelayed(down_one, 300);
                        }
                    }
                    touchData.upClear();
                    return false;
            }
            return false;
        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
            if (onScreenTouchedListener != null) {
                onScreenTouchedListener.onEraseTouched(event);
            }
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("dddd", "event.getx()=" + event.getX());
        Log.d("dddd", "event.gety()=" + event.getY());
        // While blocked by setCanTouch every event is consumed without effect.
        if (!canTouch) {
            return true;
        }
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            // Finger events reach this method through interception, so the down position is
            // recorded here.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = (int) event.getX();
                startY = (int) event.getY();
            }
            return false;
        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            if (!canWrite) {
                penDownOnView = false;
                MyToast.showToast("观察模式无法书写222", 0);
                return false;
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Until setTouchView has supplied the fragment, stylus events are not consumed here.
            if (fragment == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "onTouchEvent: " + fragment.isLazyLoadEnabled());
                    // A label is picked only within the strip's own height, unlike the doubled
                    // take-over area; a down below it returns false and selects nothing. y -
                    // touchViewY makes the position relative to the strip's top.
                    if (x > touchViewX && x < touchViewX + touchViewWidth && y > touchViewY && y < touchViewY + touchViewHight && fragment.isLazyLoadEnabled()) {
                        penDownOnView = false;
                        int index = getDownIndex(y - touchViewY);
                        Log.d(TAG, "点击项: " + index);
                        if (index >= 0 && index <= list_label.size() - 1) {
                            // A label named "其他" can't be dragged. Any other label starts a drag:
                            // the floating label is created on first use, centred on the pen, and
                            // a single-tap callback is sent. Example with btnWidth 120 and
                            // btnHeight 60 at (500, 300): the label spans 440 to 560 by 270 to
                            // 330.
                            if (!list_label.get(index).getName().equals("其他")) {
                                penDownOnView = true;
                                label_index = index;
                                startX = x;
                                startY = y;
                                if (moveLabel == null) {
                                    moveLabel = createView(list_label.get(index).getName(), x, y);
                                }
                                moveLabel.setText(list_label.get(index).getName().replace("\n", ""));
                                moveLabel.layout(x - btnWidth / 2, y - btnHeight / 2, x + btnWidth / 2, y + btnHeight / 2);
                                moveLabel.setVisibility(VISIBLE);
                                if (onScreenTouchedListener != null) {
                                    onScreenTouchedListener.onStylusClick(1, x, y);
                                }
                            }
                        }
                        return true;
                    }
                    penDownOnView = false;
                    return false;
                // During a drag the label is laid out again centred on each point, and moves are
                // counted the same way as in onInterceptTouchEvent.
                case MotionEvent.ACTION_MOVE:
                    if (penDownOnView) {
                        if (touchData != null) {
                            touchData.setX(x);
                            touchData.setY(y);
                            if (Math.abs(touchData.getLastX() - x) > 1 || Math.abs(touchData.getLastY() - y) > 1) {
                                touchData.setLastX(x);
                                touchData.setLastY(y);
                                touchData.addMoveNumber();
                            }
                        }
                        if (moveLabel != null) {
                            moveLabel.layout(x - btnWidth / 2, y - btnHeight / 2, x + btnWidth / 2, y + btnHeight / 2);
                        }
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // Lifting the pen cancels any pending long press.
                    handler.removeMessages(down_long);
                    touchData.setPenStatus(0);
                    if (moveLabel != null) {
                        if (onScreenTouchedListener != null && penDownOnView && moveLabel.isShown()) {
                            // With pattern 0 the release must be left of touchViewX, and with
                            // pattern 1 right of touchViewWidth. Example: pattern 0, touchViewX
                            // 880, release at x 500 reports onLabel with label_index and the
                            // release point.
                            if (pattern == 0 && x < touchViewX) {
                                //拖动搜索拖动方向  0 向左  1 向右
                                onScreenTouchedListener.onLabel(label_index, x, y);
                            } else if (pattern == 1 && x > touchViewWidth) {
                                //拖动搜索拖动方向  0 向左  1 向右
                                onScreenTouchedListener.onLabel(label_index, x, y);
                            }
                        }
                        moveLabel.setVisibility(GONE);
                    }
                    penDownOnView = false;
                    break;
            }
            return false;
        } else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
            Logs.d(TAG, "橡皮擦0: ");
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Blocks onTouchEvent for 500 ms until the can_touch message clears it; onInterceptTouchEvent
     * is not affected.
     */
    public void setCanTouch() {
        canTouch = false;
        handler.sendEmptyMessageDelayed(can_touch, 500);
    }

    //构建可拖动标签
    private TextView createView(String content, int x, int y) {
        // Built once, on the first label pick, and added as a child of this layout; later picks
        // reuse it with new text.
        final TextView display = new TextView(context);
        display.setWidth(btnWidth);
        display.setHeight(btnHeight);
        display.setGravity(Gravity.CENTER);
        display.setTextColor(getResources().getColor(R.color.white));
        display.setBackground(getResources().getDrawable(R.drawable.shape_round_bg_label_move));
        LayoutParams layoutParams = new LayoutParams(btnWidth, btnHeight);
        display.setTextSize(textSize);                   //设置拖动时标签的字体大小
        display.setMaxLines(1);
        display.setGravity(Gravity.CENTER);
        display.setText(content);
        addView(display, layoutParams);
        return display;
    }


    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    /**
     * onStylusClick's action is 1 for a single tap or label pick, 2 for a double tap and 3 for a
     * long press.
     */
    public interface OnScreenTouchedListener {
        void onFingerTouch(int type, int index, int moveTo);

        void onLabel(int index, int x, int y);

        void onEraseTouched(MotionEvent event);

        void onStylusTouched(MotionEvent event);

        void onFingerTouched(MotionEvent event);

        void onStylusClick(int action, int x, int y);

        void onPenHoverTouch(float startX, float startY);

        void onPenHoverMove(float x, float y);

    }

    /**
     * pattern selects the drop rule in onTouchEvent and the index mapping in getDownIndex.
     */
    public void setPattern(int pat) {
        this.pattern = pat;
    }

    //设置标签的尺寸
    public void raisedLabelWidth() {
        // Label positions use the new width from the next layout on; the text size only applies
        // when the floating label is first created.
        btnWidth = 180;
        textSize = 20;
    }

    /**
     * Replaces the list and layout manager used by getDownIndex without touching the strip bounds.
     */
    public void setLabels(LinearLayoutManager manager, List<E_Stock> list) {
        this.list_label = list;
        this.manager = manager;
    }

    public void setTouchView(RecyclerView view, LinearLayoutManager manager, List<E_Stock> list, BaseFragment fragment) {
        this.recycler_label = view;
        this.manager = manager;
        this.list_label = list;
        this.fragment = fragment;
        // The strip's top is its window position minus this layout's, so both must be laid out.
        // Its left edge is taken as flush with this layout's right edge: with screenWidth 1080 and
        // width 200, touchViewX is 880.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int[] location2 = new int[2];
        getLocationInWindow(location2);
        touchViewY = location[1] - location2[1];
        touchViewWidth = view.getWidth();
        touchViewHight = view.getHeight();
        touchViewX = screenWidth - touchViewWidth;
    }

    /**
     * Each call registers three layout listeners, and their regions accumulate in ignoreView
     * across calls.
     */
    public void ignoreDrawView(ConstraintLayout toolLayout, LinearLayout singleLayout, LinearLayout singleDirLayout) {
        checkAndGetRect(toolLayout);
        checkAndGetRect(singleLayout);
        checkAndGetRect(singleDirLayout);
    }

    public void setTouchViewHeight(int touchViewHight) {
        this.touchViewHight = touchViewHight;
    }

    /**
     * Re-reads the strip height; the other bounds stay as set by setTouchView.
     */
    public void refreshListHeight() {
        if (recycler_label == null) {
            return;
        }
        touchViewHight = recycler_label.getHeight();
    }

    /**
     * Resets the gesture counters, creating them first if no event has arrived yet.
     */
    public void clearTouchData() {
        if (touchData == null) {
            touchData = new E_TouchData();
        }
        touchData.clear();
    }

    /**
     * didian is a y position relative to the strip's top. In pattern 0 it must lie strictly
     * between a visible child's top and bottom, and that child's offset is added to the first
     * visible position. Example: first visible 3, child 2 spanning 120 to 180, didian 150 gives 5.
     * Points on a boundary, outside every child or past recycler_label's bottom give -1.
     */
    public int getDownIndex(int didian) {
        //获取点击的下标
        if (pattern == 0) {
            int downIndex = -1;
            if (manager != null && recycler_label != null && list_label != null && list_label.size() > 0) {
                int count = manager.getChildCount();
                int index = manager.findFirstVisibleItemPosition();
                if (didian > recycler_label.getBottom()) {
                    return -1;
                }
                for (int i = 0; i < count; i++) {
                    View view = manager.getChildAt(i);
                    if (didian > view.getTop() && didian < view.getBottom()) {
                        downIndex = index + i;
                        break;
                    }
                }
                if (downIndex < list_label.size()) {
                    return downIndex;
                } else {
                    return -1;
                }
            }
            return downIndex;
        }
        // In the other pattern the first visible child's height is subtracted first, so the match
        // is one row higher: with 60 px rows, didian 150 becomes 90 and hits the row spanning 60
        // to 120. A match on the list's last position also gives -1.
        int downIndex = -1;

        if (manager != null && recycler_label != null && list_label != null && list_label.size() > 0) {
            int count = manager.getChildCount();
            int index = manager.findFirstVisibleItemPosition();
            View view = manager.getChildAt(0);
            int offset = view.getHeight();
            Log.d(TAG, "获取item下标: " + didian + " : " + offset + "    :  " + view.getHeight());
            for (int i = 0; i < count; i++) {
                View view1 = manager.getChildAt(i);
                int shifted = didian - offset;
                if (shifted > view1.getTop() && shifted < view1.getBottom()) {
                    downIndex = index + i;
                    break;
                }
            }
            if (downIndex < (list_label.size() - 1)) {
                return downIndex;
            } else {
                return -1;
            }
        }
        return downIndex;
    }

}
