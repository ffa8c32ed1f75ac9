/*
 * Draws a progress bar as a rounded track with a rounded fill whose width is the shown value's
 * share of max. Colours, max and the start value come from styled attributes. setProgress clamps a
 * new value and either sets it at once or animates shown toward it with a ValueAnimator that
 * redraws on each frame; onDraw reads only shown and max.
 */
package com.lorlezo.shared.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorlezo.shared.R;

/** A horizontal bar filled to the progress out of max_value, with rounded ends. */
public class UIProgressBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int max;
    private float shown;
    private ValueAnimator progressAnimator;

    public UIProgressBar(Context context) {
        this(context, null);
    }

    public UIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UIProgressBar);
        backgroundPaint.setColor(array.getColor(R.styleable.UIProgressBar_background_color, Color.LTGRAY));
        progressPaint.setColor(array.getColor(R.styleable.UIProgressBar_progress_color, Color.DKGRAY));
        // At least 1, so the division in onDraw never divides by zero.
        max = Math.max(1, array.getInt(R.styleable.UIProgressBar_max_value, 100));
        shown = array.getInt(R.styleable.UIProgressBar_value, 0);
        array.recycle();
    }

    public int getProgressColor() {
        return progressPaint.getColor();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** With animate, the bar grows from where it is to the new progress. */
    public void setProgress(int progress, boolean animate) {
        // Clamped to 0..max; with max 100, 150 becomes 100 and −5 becomes 0.
        float target = Math.max(0, Math.min(progress, max));
        // A running animation is cancelled first so two animators never write shown at once; the
        // new one starts from wherever the old one left shown.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(shown, target);
            progressAnimator = animator;
            animator.addUpdateListener(a -> {
                shown = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            shown = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, backgroundPaint);
        // Example: width 200 px, max 100 and shown 25 give a 50 px fill.
        float w = getWidth() * shown / max;
        // The fill is at least as wide as it is tall so its rounded ends form a full pill; zero
        // progress draws no fill.
        if (w > 0) canvas.drawRoundRect(0, 0, Math.max(w, h), h, h / 2, h / 2, progressPaint);
    }
}
