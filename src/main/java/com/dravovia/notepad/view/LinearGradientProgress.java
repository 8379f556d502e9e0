/*
 * Horizontal progress bar: a track background plus an inflated layout whose indicator view is
 * widened to a share of this view's width. setProgress waits for the first layout if the view has
 * no width yet, then updateProgress turns a percentage into pixels. The indicator only grows, so a
 * value below its current width leaves it as it is, and a repeat of the previous value is skipped.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravovia.notepad.R;

public class LinearGradientProgress extends FrameLayout{
    /**
     * -1 marks a width not known yet.
     */
    private int viewWidth = -1;
    private int preProgress = -1;

    public LinearGradientProgress(@NonNull Context context) {
        this(context, null);
    }

    public LinearGradientProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientProgress(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundResource(R.drawable.shape_track_progress);

        LayoutInflater.from(context).inflate(R.layout.linear_gradient_progress_layout, this);
    }

    private void updateProgress(@IntRange(from = 0, to = 100) int progress) {
        if (preProgress == progress) {
            return;
        }

        try {
            View view = findViewById(R.id.indicator_view);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            // E.g. 40 percent of 500 px gives 40*1.0*500/100 = 200; the double keeps the product
            // from being truncated before the division.
            int viewMaxWidth = (int) (progress * 1.0D * viewWidth / 100);
            if (params.width < viewMaxWidth){
                params.width = viewMaxWidth;
                view.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recorded even when the lookup or cast throws, so the same value is not tried again.
            preProgress = progress;
        }

    }

    public void setProgress(@IntRange(from = 0, to = 100) final int progress) {

        // A width of zero means the view has not been laid out yet.
        viewWidth = getWidth() == 0 ? -1 : getWidth();

        if (viewWidth == -1) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the listener runs once. Each call made before layout adds
                    // its own listener with its own value.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    viewWidth = getWidth();
                    updateProgress(progress);
                }
            });
        } else {
            updateProgress(progress);
        }
    }
}
