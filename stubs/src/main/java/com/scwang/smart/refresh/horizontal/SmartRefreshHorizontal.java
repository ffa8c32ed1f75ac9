// Stand-in for SmartRefreshLayout's horizontal module (io.github.scwang90:refresh-layout-horizontal, not served): the
// served SmartRefreshLayout turned a quarter turn, so that its pull to refresh and to load more follow a horizontal
// list: it lays itself out in a frame with width and height swapped and shows it turned -90 degrees, and turns its
// content back upright, so the kernel reads a drag to the left as its pull up and the list scrolls sideways as
// usual. The list's start and end are its horizontal ones.
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotation(-90);
        setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return !content.canScrollHorizontally(-1);
            }

            @Override
            public boolean canLoadMore(View content) {
                return !content.canScrollHorizontally(1);
            }
        });
    }

    private View content() {
        return mRefreshContent == null ? null : mRefreshContent.getView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null && content.getLayoutParams() != null) {
            // the content's own (upright) size decides a side that wraps it
            ViewGroup.LayoutParams params = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, params.width), getChildMeasureSpec(heightMeasureSpec, 0, params.height));
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
            }
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        if (content != null) {
            content.setRotation(90);
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int shift = (width - height) / 2;
        // the turned frame: height wide and width tall, around the same centre
        setLeft(l + shift);
        setRight(l + shift + height);
        setTop(t - shift);
        setBottom(t - shift + width);
        setMeasuredDimension(height, width);
        super.onLayout(changed, l + shift, t - shift, l + shift + height, t - shift + width);
        View content = content();
        if (content != null) {
            int contentWidth = content.getMeasuredWidth();
            int contentHeight = content.getMeasuredHeight();
            // the kernel's box for the content is contentHeight wide and contentWidth tall
            int centreX = content.getLeft() + contentHeight / 2;
            int centreY = content.getTop() + contentWidth / 2;
            content.layout(centreX - contentWidth / 2, centreY - contentHeight / 2,
                    centreX - contentWidth / 2 + contentWidth, centreY - contentHeight / 2 + contentHeight);
        }
    }
}
