/*
 * Draws a row of rounded page dots that follows a ViewPager2. Colours and sizes come from styled
 * attributes at construction. setupWithViewPager stores the page count and registers a callback
 * that maps each selected page to a dot and redraws. onMeasure sizes the row from that count, and
 * onDraw lays the dots out left to right with the current one wider.
 */
package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lorlezo.shared.R

/** The dots under a banner: one per page, the current one wider and in the indicator colour. */
class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedColor: Int
    private val diameter: Float
    private val selectedWidth: Float
    private val space: Float
    private var count = 0
    private var current = 0

    init {
        val dp = { v: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics) }
        // Each size has a default: 6dp for the dot diameter and the spacing, and twice the
        // diameter for the selected dot.
        val array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView)
        selectedColor = array.getColor(R.styleable.IndicatorView_IndicatorColor, Color.DKGRAY)
        diameter = array.getDimension(R.styleable.IndicatorView_IndicatorDiaDimension, dp(6f))
        selectedWidth = array.getDimension(R.styleable.IndicatorView_IndicatorSelectedWidthDimension, diameter * 2)
        space = array.getDimension(R.styleable.IndicatorView_IndicatorSpaceDimension, dp(6f))
        array.recycle()
    }

    /** Follows the pager, whose pages repeat every count items (a looping banner). */
    fun setupWithViewPager(pager: ViewPager2, count: Int) {
        this.count = count
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pages repeat every count items, so position 7 with count 3 lights dot 1; a count
                // of 0 keeps dot 0 and avoids dividing by zero.
                current = if (count > 0) position % count else 0
                invalidate()
            }
        })
        // The measured width depends on count, so layout is requested again.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: count 3, diameter 6, selected width 12 and space 6 give 12 + 2 × 12 = 36 px
        // before padding; a count of 0 measures zero width.
        val w = if (count == 0) 0f else selectedWidth + (count - 1) * (diameter + space)
        setMeasuredDimension(resolveSize(w.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(diameter.toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        var x = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        for (i in 0 until count) {
            val w = if (i == current) selectedWidth else diameter
            paint.color = if (i == current) selectedColor else Color.LTGRAY
            canvas.drawRoundRect(x, top, x + w, top + diameter, diameter / 2, diameter / 2, paint)
            // x moves past each dot's own width, so the dots after the selected one shift right by
            // its extra width.
            x += w + space
        }
    }
}
