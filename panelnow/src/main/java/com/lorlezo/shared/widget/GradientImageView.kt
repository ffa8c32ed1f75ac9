/*
 * An ImageView that draws an optional Drawable over its image, stretched to its full width and
 * height.
 */
package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GradientImageView : AppCompatImageView {
    private var mDrawable: Drawable? = null


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mDrawable?.let { it.setBounds(0, 0, width, height); it.draw(canvas) }
    }

    /**
     * Replacing the drawable invalidates the view so the new overlay shows on the next draw; it
     * cannot be cleared, since null is not accepted.
     */
    fun setForegroundColor(foreground: Drawable) {
        this.mDrawable = foreground
        invalidate()
    }
}
