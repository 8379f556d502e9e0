package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.FlipIsCan;

import unnamed.AppState;

/**
 * 翻页动画: turns the pages of the notebook with a finger. A horizontal finger drag on the page
 * view (setBgView) that nothing inside it took turns the page: right to left asks for the next
 * page, left to right for the previous one. While dragging, this view, laid over the page view,
 * draws a picture of the page folding away over the empty page beneath (setBackground, or the
 * single-column page when that neighbour is single-column). Once turned, the empty page stays
 * shown until the new page is drawn: clear() ends it, and it ends by itself shortly after the
 * listener returns unless noClear() asked to hold it (a new page being made), which
 * clearNewPage() then ends, or at the latest FlipIsCan's 3 s. Writing waits while a page is
 * turned (AppState.getWriteCan()). The stylus is never taken: it writes on the page.
 */
public class MyFlipOver extends View {

    public interface OnPageListener {
        void OnNextPage();

        void OnPreviousPage();
    }

    private static final int IDLE = 0;
    private static final int DRAGGING = 1;
    private static final int TURNED = 2;
    private static final int RETURNING = 3;
    /** A turned page ends by itself after this time unless held by noClear(). */
    private static final int AUTO_CLEAR_TIME = 300;
    private static final int HOLD_TIME = 3000;

    private View bgView;
    private OnPageListener onPageListener;
    private boolean inPublic;
    private int backgroundRes;
    private boolean preSingle;
    private boolean nextSingle;

    private int state = IDLE;
    private boolean toNext;
    private boolean hold;
    private float downX, downY;
    private float foldX;
    private Bitmap pageBitmap;
    private final Rect pageRect = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    // A turned page blocks a new turn until it is cleared, or for at most 3 s
    private final FlipIsCan flipIsCan = new FlipIsCan();
    private final int touchSlop;
    private final Runnable autoClear = this::clear;

    public MyFlipOver(Context context) {
        this(context, null);
    }

    public MyFlipOver(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = (int) (16 * context.getResources().getDisplayMetrics().density);
        flipIsCan.setOk(true);
        setVisibility(INVISIBLE);
    }

    public void setInPublic(boolean inPublic) {
        this.inPublic = inPublic;
    }

    /**
     * The empty page shown beneath a turning page (R.mipmap.bg_empty or bg_single_empty). In the
     * public book the pages come from different books, so the neighbour's column decides instead.
     */
    public void setBackground(int resId) {
        this.backgroundRes = resId;
    }

    /**
     * Whether the previous and the next page are single-column, for the page shown beneath.
     */
    public void preAndNextColumn(boolean preSingle, boolean nextSingle) {
        this.preSingle = preSingle;
        this.nextSingle = nextSingle;
    }

    /**
     * The view holding the pages. Finger drags that reach it turn the pages.
     */
    public void setBgView(View bgView, OnPageListener onPageListener) {
        this.bgView = bgView;
        this.onPageListener = onPageListener;
        bgView.setOnTouchListener((v, event) -> onPageTouch(event));
    }

    /**
     * Ends a turn at once: the overlay goes and writing is allowed again.
     */
    public void clear() {
        removeCallbacks(autoClear);
        hold = false;
        state = IDLE;
        flipIsCan.setOk(true);
        AppState.getWriteCan().setWriteCan(true);
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        setVisibility(INVISIBLE);
        invalidate();
    }

    /**
     * Keeps the turned page (an empty page) shown while a new page is being made, until
     * clearNewPage().
     */
    public void noClear() {
        removeCallbacks(autoClear);
        hold = true;
        // Not longer than FlipIsCan's time, so a turn nobody ends does not stay
        postDelayed(autoClear, HOLD_TIME);
    }

    /**
     * Ends a held turn: 0 when the notebook moves to a new page, 1 when it stays on the page that
     * was turned, which then comes back.
     */
    public void clearNewPage(int type) {
        if (type == 1 && state == TURNED && pageBitmap != null) {
            foldX = toNext ? 0 : pageRect.width();
            startReturn();
            return;
        }
        clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Laid over the pages, this view takes no touch of its own.
        return false;
    }

    private boolean onPageTouch(MotionEvent event) {
        if (event.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER || onPageListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A turn still shown after FlipIsCan's time is over is ended by the next touch
                if (state == TURNED && flipIsCan.isOk()) {
                    clear();
                }
                if (state != IDLE || !flipIsCan.isOk()) {
                    return true;
                }
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (state == IDLE) {
                    if (Math.abs(dx) < touchSlop || Math.abs(dx) < Math.abs(event.getY() - downY)) {
                        return true;
                    }
                    startDrag(dx < 0);
                }
                if (state == DRAGGING) {
                    foldX = toNext ? pageRect.width() + dx : dx;
                    foldX = Math.max(0, Math.min(pageRect.width(), foldX));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == DRAGGING) {
                    float moved = Math.abs(event.getX() - downX);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && moved > pageRect.width() / 5f) {
                        turn();
                    } else {
                        startReturn();
                    }
                }
                return true;
        }
        return true;
    }

    private void startDrag(boolean next) {
        if (bgView.getWidth() <= 0 || bgView.getHeight() <= 0) {
            return;
        }
        toNext = next;
        int[] bgLocation = new int[2];
        int[] location = new int[2];
        bgView.getLocationInWindow(bgLocation);
        getLocationInWindow(location);
        pageRect.set(bgLocation[0] - location[0], bgLocation[1] - location[1],
                bgLocation[0] - location[0] + bgView.getWidth(), bgLocation[1] - location[1] + bgView.getHeight());
        pageBitmap = Bitmap.createBitmap(bgView.getWidth(), bgView.getHeight(), Bitmap.Config.ARGB_8888);
        bgView.draw(new Canvas(pageBitmap));
        foldX = toNext ? pageRect.width() : 0;
        state = DRAGGING;
        hold = false;
        // Drawn over the pages whatever its place among its siblings
        bringToFront();
        setVisibility(VISIBLE);
    }

    private void turn() {
        state = TURNED;
        foldX = toNext ? 0 : pageRect.width();
        flipIsCan.setOk(false);
        AppState.getWriteCan().setWriteCan(false);
        invalidate();
        if (toNext) {
            onPageListener.OnNextPage();
        } else {
            onPageListener.OnPreviousPage();
        }
        if (!hold && state == TURNED) {
            postDelayed(autoClear, AUTO_CLEAR_TIME);
        }
    }

    /**
     * The page falls back to where the drag started, then the turn ends.
     */
    private void startReturn() {
        removeCallbacks(autoClear);
        hold = false;
        state = RETURNING;
        invalidate();
        // Ends it also when nothing draws this view
        postDelayed(autoClear, AUTO_CLEAR_TIME * 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == IDLE || pageBitmap == null) {
            return;
        }
        int width = pageRect.width();
        if (state == RETURNING) {
            // Falls back toward where the drag started, 1/6 of the page a frame
            float target = toNext ? width : 0;
            float step = width / 6f;
            foldX = foldX < target ? Math.min(target, foldX + step) : Math.max(target, foldX - step);
            if (foldX == target) {
                clear();
                return;
            }
            postInvalidateOnAnimation();
        }
        canvas.save();
        canvas.translate(pageRect.left, pageRect.top);
        // The empty page beneath
        Drawable under = ContextCompat.getDrawable(getContext(), underPageRes());
        if (under != null) {
            under.setBounds(0, 0, width, pageRect.height());
            under.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // The part of the page not yet turned: left of the fold going forward, right of it going back
        canvas.save();
        if (toNext) {
            canvas.clipRect(0, 0, foldX, pageRect.height());
        } else {
            canvas.clipRect(foldX, 0, width, pageRect.height());
        }
        canvas.drawBitmap(pageBitmap, 0, 0, paint);
        canvas.restore();
        // The shadow of the fold
        if (foldX > 0 && foldX < width) {
            float shadow = Math.min(40, width / 10f);
            float from = toNext ? foldX : foldX - shadow;
            shadowPaint.setShader(new LinearGradient(from, 0, from + shadow, 0,
                    toNext ? 0x66000000 : 0x00000000, toNext ? 0x00000000 : 0x66000000, Shader.TileMode.CLAMP));
            canvas.drawRect(from, 0, from + shadow, pageRect.height(), shadowPaint);
        }
        canvas.restore();
    }

    private int underPageRes() {
        boolean single = toNext ? nextSingle : preSingle;
        if (single) {
            return R.mipmap.bg_single_empty;
        }
        if (!inPublic && backgroundRes != 0) {
            return backgroundRes;
        }
        return R.mipmap.bg_empty;
    }
}
