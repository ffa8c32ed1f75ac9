package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** An input box: its outline shows focus and errors, an error's message is shown under it. */
open class MaterialConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class Style { NORMAL, FOCUS }

    private val stroke = MaterialStroke(context, attrs)
    private val basePaddingBottom = paddingBottom

    init {
        setWillNotDraw(false)
    }

    /** Setting a message shows it as an error; null clears it. */
    var error: String?
        get() = stroke.error
        set(value) {
            stroke.error = value
            setPadding(paddingLeft, paddingTop, paddingRight, basePaddingBottom + stroke.errorHeight)
            invalidate()
        }

    /** Clears the error and outlines the box as focused (FOCUS, or focused) or normal. */
    fun setFlag(style: Style, focused: Boolean) {
        stroke.focused = style == Style.FOCUS || focused
        error = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        stroke.draw(canvas, 0f, 0f, width, height)
    }
}
