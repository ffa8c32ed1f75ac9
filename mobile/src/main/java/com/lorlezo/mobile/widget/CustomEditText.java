/*
 * Edit text that reports taps on its right compound drawable to an onDrawableRightListener while
 * keeping normal editing behavior.
 */
package com.lorlezo.mobile.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public interface onDrawableRightListener {
        void onDrawableRightClick(View view);
    }

    /**
     * Index of the right drawable in the array from getCompoundDrawables, which is ordered left,
     * top, right, bottom.
     */
    public final int DRAWABLE_RIGHT = 2;

    public onDrawableRightListener mRightListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on release, when the raw x is at least getRight() minus the drawable's
        // width; super.onTouchEvent always runs afterwards, so focus and cursor placement still
        // happen.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if(mRightListener != null) {
                Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                if(drawableRight != null && event.getRawX() >= (getRight() - drawableRight.getBounds().width())) {
                    mRightListener.onDrawableRightClick(this);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setDrawableRightListener(onDrawableRightListener listener) {
        this.mRightListener = listener;
    }
}
