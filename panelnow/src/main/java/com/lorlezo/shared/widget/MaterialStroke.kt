package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import com.lorlezo.shared.R

/**
 * The outline of the Material* input views: a rounded stroke in the normal, focus or error colour,
 * and, while there is an error, its message under the outline.
 */
internal class MaterialStroke(context: Context, attrs: AttributeSet?) {
    private val normalColor: Int
    private val focusColor: Int
    private val errorColor: Int
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textLeft: Float
    private val textTop: Float
    private val textBottom: Float
    private val radius: Float
    var error: String? = null
    var focused = false

    init {
        val dp = { v: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.resources.displayMetrics) }
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText)
        normalColor = array.getColor(R.styleable.MaterialEditText_normalStrokeColor, Color.LTGRAY)
        focusColor = array.getColor(R.styleable.MaterialEditText_focusStrokeColor, Color.DKGRAY)
        errorColor = array.getColor(R.styleable.MaterialEditText_errorStrokeColor, Color.RED)
        strokePaint.strokeWidth = array.getDimension(R.styleable.MaterialEditText_strokeWidth, dp(1f))
        textPaint.color = array.getColor(R.styleable.MaterialEditText_errorTextColor, errorColor)
        textPaint.textSize = array.getDimension(R.styleable.MaterialEditText_errorTextSize, dp(12f))
        textLeft = array.getDimension(R.styleable.MaterialEditText_errorTextLeftOffset, 0f)
        textTop = array.getDimension(R.styleable.MaterialEditText_errorTextTopOffset, dp(4f))
        textBottom = array.getDimension(R.styleable.MaterialEditText_errorTextBottomOffset, 0f)
        array.recycle()
        radius = dp(4f)
    }

    /** The room the error message takes under the outline; 0 without an error. */
    val errorHeight: Int
        get() = if (error.isNullOrEmpty()) 0 else (textTop + textPaint.fontSpacing + textBottom).toInt()

    fun draw(canvas: Canvas, left: Float, top: Float, width: Int, height: Int) {
        val half = strokePaint.strokeWidth / 2
        strokePaint.color = when {
            !error.isNullOrEmpty() -> errorColor
            focused -> focusColor
            else -> normalColor
        }
        val bottom = top + height - errorHeight
        canvas.drawRoundRect(RectF(left + half, top + half, left + width - half, bottom - half), radius, radius, strokePaint)
        error?.takeIf { it.isNotEmpty() }?.let {
            canvas.drawText(it, left + textLeft, bottom + textTop - textPaint.ascent(), textPaint)
        }
    }
}
