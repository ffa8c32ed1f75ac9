/*
 * A RelativeLayout that paints an optional Drawable over its children, stretched to the full view
 * size.
 */
package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout

// create a RelativeLayout with foreground
class ForegroundRelativeLayout : RelativeLayout {
    private var mForeground: Drawable? = null

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Drawing after super puts the drawable above every child; the bounds are reset on each pass
     * so the drawable follows size changes.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        mForeground?.setBounds(0, 0, width, height)
        mForeground?.draw(canvas)
    }


    /**
     * Takes any Drawable; invalidate forces a redraw.
     */
    fun setForegroundColor(foreground: Drawable) {
        mForeground = foreground
        invalidate()
    }

}
