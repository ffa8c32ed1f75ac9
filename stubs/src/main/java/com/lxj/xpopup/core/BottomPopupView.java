// Stand-in for XPopup's (com.github.li-xiaojun:XPopup, not served) BottomPopupView: a popup across the bottom of the
// screen that the user can drag down to close (unless the builder turned enableDrag off).
package com.lxj.xpopup.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    private float downY;
    private boolean dragging;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (popupInfo == null || !popupInfo.enableDrag) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        // a downward move on the content takes the gesture from the content's children
        dragging = event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > 8 * getResources().getDisplayMetrics().density;
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) return super.onTouchEvent(event);
        float dy = Math.max(0, event.getY() - downY);
        int height = Math.max(1, getPopupContentView().getHeight());
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            getPopupContentView().setTranslationY(dy);
            dragged((int) dy, dy / height, false);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            getPopupContentView().setTranslationY(0);
            // dragged down past a third of its height: closed
            if (dy > height / 3f) dismiss();
        }
        return true;
    }
}
