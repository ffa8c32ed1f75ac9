/*
 * Folds and unfolds itself by animating its layout height between 0 and its measured content
 * height. initExpand sets a starting state without animation; toggleExpand flips isExpand and
 * animates toward the new state.
 */
package com.lorlezo.mobile.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A panel that folds to height 0 and unfolds to the height of its content, animated.
 */
public class ExpandRelativeLayout extends RelativeLayout {
    /**
     * Length of each fold or unfold animation, in milliseconds.
     */
    public static final long DURATION = 200;

    public boolean isExpand;

    public ExpandRelativeLayout(Context context) {
        super(context);
    }

    public ExpandRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the state at once, without animation.
     */
    public void initExpand(boolean expand) {
        isExpand = expand;
        setVisibility(expand ? View.VISIBLE : View.GONE);
    }

    public void toggleExpand() {
        isExpand = !isExpand;
        // Measures against the parent's width as a cap, with unbounded height, so
        // getMeasuredHeight gives the full content height even while folded; the view must already
        // have a parent.
        int widthSpec = MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.AT_MOST);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int full = getMeasuredHeight();
        ValueAnimator animator = isExpand ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(full, 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            setLayoutParams(params);
        });
        // Made visible before starting, since a GONE panel would not show the growing height.
        setVisibility(View.VISIBLE);
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                // Back to WRAP_CONTENT so later content changes resize the panel; when folded,
                // GONE keeps it hidden despite that height.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
                setVisibility(isExpand ? View.VISIBLE : View.GONE);
            }
        });
        animator.start();
    }
}
