/*
 * Draws the text as usual, then paints one circle at the start of the first line, centred on half
 * the font's top-to-bottom height below the top padding. Colour, radius and fill or stroke style
 * are read once from the DotTextView attributes in init and fixed into dotPaint.
 */
package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorlezo.shared.R

class DotTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppCompatTextView(
    context, attrs, defStyleAttr
) {
    private var dotColor = 0
    private var dotRadius = 0
    private var dotStyle = 0
    private val dotPaint: Paint
    private val textRect: Rect
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Empty or null text draws no dot.
        if (TextUtils.isEmpty(text)) {
            return
        }
        val length = text.length
        val layout = layout
        val lineStart = layout.getPrimaryHorizontal(0)
        paint.getTextBounds(text.toString(), 0, length, textRect)
        val fontMetrics = paint.fontMetrics
        // Used as the circle's x: with dotRadius 6 and the first character at 0, the centre is 6,
        // so the dot's left edge meets the line start.
        val centerY = lineStart + dotRadius
        val y = (totalPaddingTop
                + (fontMetrics.bottom - fontMetrics.top) / 2 + 1)
        canvas.drawCircle(
            centerY.toFloat(),
            y.toFloat(),
            dotRadius.toFloat(),
            dotPaint
        )
    }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.DotTextView)
            dotColor = array.getColor(R.styleable.DotTextView_dotColor, Color.BLACK)
            dotRadius = array.getDimensionPixelSize(R.styleable.DotTextView_dotRadius, 0)
            dotStyle = array.getInt(R.styleable.DotTextView_dotStyle, 0)
            array.recycle()
        }
        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint.color = dotColor
        // dotStyle 0, which is also the default, fills the dot; any other value draws only its
        // outline.
        if (dotStyle == 0) {
            dotPaint.style = Paint.Style.FILL
        } else {
            dotPaint.style = Paint.Style.STROKE
        }
        textRect = Rect()
    }
}
