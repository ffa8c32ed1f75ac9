package com.lorlezo.shared.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lorlezo.shared.R

/** A horizontal bar filled to progress out of max_value, with rounded ends. */
class UIProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val max: Int
    private var shown = 0f

    var progressColor: Int
        get() = progressPaint.color
        set(value) {
            progressPaint.color = value
            invalidate()
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UIProgressBar)
        backgroundPaint.color = array.getColor(R.styleable.UIProgressBar_background_color, Color.LTGRAY)
        progressPaint.color = array.getColor(R.styleable.UIProgressBar_progress_color, Color.DKGRAY)
        max = array.getInt(R.styleable.UIProgressBar_max_value, 100).coerceAtLeast(1)
        shown = array.getInt(R.styleable.UIProgressBar_value, 0).toFloat()
        array.recycle()
    }

    fun setProgress(progress: Int, animate: Boolean) {
        val target = progress.coerceIn(0, max).toFloat()
        if (animate) {
            ValueAnimator.ofFloat(shown, target).apply {
                addUpdateListener { shown = it.animatedValue as Float; invalidate() }
            }.start()
        } else {
            shown = target
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, backgroundPaint)
        val w = width * shown / max
        if (w > 0) canvas.drawRoundRect(0f, 0f, w.coerceAtLeast(h), h, h / 2, h / 2, progressPaint)
    }
}
