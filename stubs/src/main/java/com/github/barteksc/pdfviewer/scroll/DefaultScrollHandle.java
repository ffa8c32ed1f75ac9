// Stand-in for AndroidPdfViewer's (com.github.barteksc:android-pdf-viewer, not served) DefaultScrollHandle: a tab on
// the PDFView's right edge that shows the current page number, follows the scroll, and scrolls the document when
// dragged.
package com.github.barteksc.pdfviewer.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

public class DefaultScrollHandle extends TextView {
    private PDFView pdfView;

    public DefaultScrollHandle(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        setMinWidth(Math.round(40 * density));
        setMinHeight(Math.round(40 * density));
    }

    /** Puts the handle on the view's right edge (once). */
    public void setupLayout(PDFView pdfView) {
        if (this.pdfView == pdfView) {
            return;
        }
        this.pdfView = pdfView;
        pdfView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    /** Moves the handle to the share `position` (0..1) of the view's height. */
    public void setScroll(float position) {
        if (pdfView != null) {
            setTranslationY(position * Math.max(0, pdfView.getHeight() - getHeight()));
        }
    }

    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pdfView == null || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int range = pdfView.getHeight() - getHeight();
        if (range > 0) {
            int[] at = new int[2];
            pdfView.getLocationOnScreen(at);
            pdfView.scrollToFraction((event.getRawY() - at[1] - getHeight() / 2f) / range);
        }
        return true;
    }
}
