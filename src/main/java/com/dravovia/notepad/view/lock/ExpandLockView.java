package com.dravovia.notepad.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

/**
 * 九宫格手势面板 (U_Lock)
 * 动作模式 0: 设置密码 (绘制两次一致后保存), 1: 输入密码 (与保存的手势比较)
 * 手势以点的下标 (0-8) 拼成的字符串保存在 preferences 的 user_lock_password 中
 * 结果通过 OnUpdateMessageListener 回调, 用 passwordCorrect / passwordSetEnd 判断是哪种结果
 */
public class ExpandLockView extends View {

    private static final String KEY_PASSWORD = "user_lock_password";
    private static final String MSG_CORRECT = "手势密码正确";
    private static final String MSG_SET_END = "手势密码设置完成";
    private static final int MIN_POINT = 4;      //最少连接的点数
    private static final int MAX_ERROR = 5;      //连续输错次数上限, 达到后锁定面板

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] pointX = new float[9];
    private final float[] pointY = new float[9];
    private float radius;
    private final List<Integer> pointTrace = new ArrayList<>();
    private float moveX, moveY;
    private boolean isDrawing;
    private boolean isError;
    private boolean isPanelLocked;

    private int actionMode = 0;
    private String firstPassword;   //设置模式下第一次绘制的手势
    private int errorCount;

    private OnUpdateMessageListener onUpdateMessageListener;
    private OnLockPanelListener onLockPanelListener;
    private OnUpdateIndicatorListener onUpdateIndicatorListener;

    public ExpandLockView(Context context) {
        super(context);
    }

    public ExpandLockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否还没有保存过手势密码
     */
    public boolean needSetPassword() {
        return TextUtils.isEmpty(AppState.preferences.getString(KEY_PASSWORD, ""));
    }

    /**
     * 0 设置密码, 1 输入密码
     */
    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
        firstPassword = null;
        errorCount = 0;
        resetTrace();
    }

    public void setIsPanelLocked(boolean isPanelLocked) {
        this.isPanelLocked = isPanelLocked;
    }

    public List<Integer> getPointTrace() {
        return new ArrayList<>(pointTrace);
    }

    public boolean passwordCorrect(String message) {
        return MSG_CORRECT.equals(message);
    }

    public boolean passwordSetEnd(String message) {
        return MSG_SET_END.equals(message);
    }

    /**
     * 清除保存的手势密码
     */
    public void clearPassword() {
        AppState.getPreferencesEditor().remove(KEY_PASSWORD).commit();
        firstPassword = null;
        errorCount = 0;
        isPanelLocked = false;
        resetTrace();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w, h);
        float cell = size / 3;
        float left = (w - size) / 2;
        float top = (h - size) / 2;
        radius = cell / 5;
        for (int i = 0; i < 9; i++) {
            pointX[i] = left + cell * (i % 3) + cell / 2;
            pointY[i] = top + cell * (i / 3) + cell / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = isError ? Color.parseColor("#ff4d4f") : Color.parseColor("#00baad");
        paint.setStrokeWidth(radius / 4);
        //连线
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < pointTrace.size(); i++) {
            int a = pointTrace.get(i - 1);
            int b = pointTrace.get(i);
            canvas.drawLine(pointX[a], pointY[a], pointX[b], pointY[b], paint);
        }
        if (isDrawing && !pointTrace.isEmpty()) {
            int last = pointTrace.get(pointTrace.size() - 1);
            canvas.drawLine(pointX[last], pointY[last], moveX, moveY, paint);
        }
        //九个点
        for (int i = 0; i < 9; i++) {
            boolean selected = pointTrace.contains(i);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(selected ? color : Color.parseColor("#d1d1d1"));
            canvas.drawCircle(pointX[i], pointY[i], radius, paint);
            if (selected) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(pointX[i], pointY[i], radius / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isPanelLocked) {
            return true;
        }
        moveX = event.getX();
        moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearRunnable);
                resetTrace();
                isDrawing = true;
                addPoint(moveX, moveY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrawing) {
                    addPoint(moveX, moveY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDrawing) {
                    isDrawing = false;
                    if (!pointTrace.isEmpty()) {
                        checkTrace();
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    private void addPoint(float x, float y) {
        for (int i = 0; i < 9; i++) {
            if (pointTrace.contains(i)) {
                continue;
            }
            float dx = x - pointX[i];
            float dy = y - pointY[i];
            if (dx * dx + dy * dy <= radius * radius * 2.25f) {
                if (!pointTrace.isEmpty()) {
                    //两点正中间还有一个点时一起连上 (如 0 -> 2 经过 1)
                    int last = pointTrace.get(pointTrace.size() - 1);
                    if ((last / 3 + i / 3) % 2 == 0 && (last % 3 + i % 3) % 2 == 0) {
                        int middle = (last + i) / 2;
                        if (!pointTrace.contains(middle)) {
                            pointTrace.add(middle);
                        }
                    }
                }
                pointTrace.add(i);
                updateIndicator();
                return;
            }
        }
    }

    private void checkTrace() {
        String trace = traceToString();
        if (pointTrace.size() < MIN_POINT) {
            showError("至少连接" + MIN_POINT + "个点，请重新绘制");
            return;
        }
        if (actionMode == 0) {
            if (firstPassword == null) {
                firstPassword = trace;
                clearLater(false);
                updateMessage("请再次绘制手势密码");
            } else if (firstPassword.equals(trace)) {
                AppState.getPreferencesEditor().putString(KEY_PASSWORD, trace).commit();
                firstPassword = null;
                clearLater(false);
                updateMessage(MSG_SET_END);
            } else {
                firstPassword = null;
                showError("两次绘制不一致，请重新设置");
            }
        } else {
            if (trace.equals(AppState.preferences.getString(KEY_PASSWORD, ""))) {
                errorCount = 0;
                clearLater(false);
                updateMessage(MSG_CORRECT);
            } else {
                errorCount++;
                if (errorCount >= MAX_ERROR) {
                    showError("密码错误次数过多，请扫码清除密码");
                    if (onLockPanelListener != null) {
                        onLockPanelListener.onLockPanel();
                    }
                } else {
                    showError("密码错误，还可以输入" + (MAX_ERROR - errorCount) + "次");
                }
            }
        }
    }

    private String traceToString() {
        StringBuilder builder = new StringBuilder();
        for (Integer index : pointTrace) {
            builder.append(index);
        }
        return builder.toString();
    }

    private void showError(String message) {
        clearLater(true);
        updateMessage(message);
    }

    /**
     * 手势停留片刻后清除 (出错时显示为红色)
     */
    private void clearLater(boolean error) {
        isError = error;
        invalidate();
        postDelayed(clearRunnable, 600);
    }

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            resetTrace();
        }
    };

    private void resetTrace() {
        isError = false;
        isDrawing = false;
        pointTrace.clear();
        updateIndicator();
        invalidate();
    }

    private void updateIndicator() {
        if (onUpdateIndicatorListener != null) {
            onUpdateIndicatorListener.onUpdateIndicator();
        }
    }

    private void updateMessage(String message) {
        if (onUpdateMessageListener != null) {
            onUpdateMessageListener.onUpdateMessage(message);
        }
    }

    public void setOnUpdateMessageListener(OnUpdateMessageListener onUpdateMessageListener) {
        this.onUpdateMessageListener = onUpdateMessageListener;
    }

    public void setOnLockPanelListener(OnLockPanelListener onLockPanelListener) {
        this.onLockPanelListener = onLockPanelListener;
    }

    public void setOnUpdateIndicatorListener(OnUpdateIndicatorListener onUpdateIndicatorListener) {
        this.onUpdateIndicatorListener = onUpdateIndicatorListener;
    }

    public interface OnUpdateMessageListener {
        void onUpdateMessage(String message);
    }

    public interface OnLockPanelListener {
        void onLockPanel();
    }

    public interface OnUpdateIndicatorListener {
        void onUpdateIndicator();
    }
}
