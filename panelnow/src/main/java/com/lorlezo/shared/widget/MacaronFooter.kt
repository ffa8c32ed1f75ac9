/*
 * Provides a load-more footer for SmartRefreshLayout that shows a spinning progress image. The
 * layout hands its kernel to onInitialized, calls onReleased or onStartAnimator to show and start
 * the spinner, and calls onFinish to stop and hide it, which returns mFinishDuration. On its first
 * pass, onMeasure sets default paddings and records the tallest child height. It then uses that
 * height to pad or squeeze the content whenever the footer gets an exact height.
 */
package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.lorlezo.shared.R
import com.scwang.smart.drawable.PaintDrawable
import com.scwang.smart.drawable.ProgressDrawable
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.util.SmartUtil

class MacaronFooter(context: Context, attr: AttributeSet?) : SimpleComponent(context, attr, 0),
    RefreshFooter {
    /**
     * 0 means not yet measured; it is set to the tallest child's height at the end of the first
     * onMeasure.
     */
    private var mMinHeightOfContent = 0
    private lateinit var mRefreshKernel: RefreshKernel
    private var mFinishDuration = 500
    /**
     * Replaced by the view's own padding, or by 20dp when that padding is 0, on the first measure.
     */
    private var mPaddingTop = 20
    private var mPaddingBottom = 20
    private lateinit var mProgressView: ImageView
    private var mProgressDrawable: PaintDrawable? = null

    constructor(context: Context) : this(context, null)

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        val drawable = mProgressView.drawable
        if (drawable is Animatable) {
            val animatable = drawable
            if (animatable.isRunning) {
                animatable.stop()
            }
        } else {
            // Non-animatable drawables spin via a view rotation, which is reset here instantly.
            mProgressView.animate().rotation(0f).duration = 0
        }
        mProgressView.visibility = GONE
        return mFinishDuration
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        mRefreshKernel = kernel
        kernel.requestDrawBackgroundFor(this, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs only until a child height is recorded.
        if (mMinHeightOfContent == 0) {
            mPaddingTop = paddingTop
            mPaddingBottom = paddingBottom
            if (mPaddingTop == 0 || mPaddingBottom == 0) {
                val pl = paddingLeft
                val pr = paddingRight
                if (mPaddingTop == 0) {
                    mPaddingTop = SmartUtil.dp2px(20f)
                }
                if (mPaddingBottom == 0) {
                    mPaddingBottom = SmartUtil.dp2px(20f)
                }
                setPadding(pl, mPaddingTop, pr, mPaddingBottom)
            }
            clipToPadding = false
        }
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (heightMode == MeasureSpec.EXACTLY) {
            if (heightSize < mMinHeightOfContent) {
                // Negative when the exact height is too small: height 40 and content 60 give -10
                // top and bottom, centring the overflowing content.
                val padding = (heightSize - mMinHeightOfContent) / 2
                setPadding(paddingLeft, padding, paddingRight, padding)
            } else {
                setPadding(paddingLeft, 0, paddingRight, 0)
            }
        } else {
            setPadding(paddingLeft, mPaddingTop, paddingRight, mPaddingBottom)
        }
        // Measured again because the padding set above changes the space left for the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // remember the tallest child's height as the minimum content height
        if (mMinHeightOfContent == 0) {
            val count = childCount
            for (i in 0 until count) {
                val view = getChildAt(i)
                val h = view.measuredHeight
                if (mMinHeightOfContent < h) {
                    mMinHeightOfContent = h
                }
            }
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        onStartAnimator(refreshLayout, height, maxDragHeight)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (mProgressView.visibility != VISIBLE) {
            mProgressView.visibility = VISIBLE
            val drawable = mProgressView.drawable
            if (drawable is Animatable) {
                drawable.start()
            } else {
                // 36000 degrees over 100000 ms is one turn per second, and the motion is linear
                // because init clears the interpolator. The VISIBLE check stops a second call from
                // restarting it.
                mProgressView.animate().rotation(36000f).duration = 100000
            }
        }
    }

    /**
     * Cancels the rotation and stops a running drawable so nothing animates while detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mProgressView.animate().cancel()
        val drawable = mProgressView.drawable
        if (drawable is Animatable) {
            val animatable = drawable
            if (animatable.isRunning) {
                animatable.stop()
            }
        }
    }

    init {
        mSpinnerStyle = SpinnerStyle.Translate
        View.inflate(context, R.layout.layout_default_footer, this)
        mProgressView = findViewById(R.id.srl_classics_progress)
        // The layout's own image is kept if it has one; otherwise a ProgressDrawable is drawn
        // instead.
        if (mProgressView.drawable == null) {
            mProgressDrawable = ProgressDrawable()
            mProgressDrawable!!.setColor(0xff99999a.toInt())
            mProgressView.setImageDrawable(mProgressDrawable)
        }
        mProgressView.animate().interpolator = null
    }
}
