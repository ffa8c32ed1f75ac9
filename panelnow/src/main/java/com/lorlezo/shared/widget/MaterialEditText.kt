package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An edit text in an outline that shows focus and errors; an error's message is shown under it. */
class MaterialEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    enum class Style { NORMAL, FOCUS }

    private val stroke = MaterialStroke(context, attrs)
    private val basePaddingBottom = paddingBottom

    /** Shown under the outline instead of the platform's error popup; null clears it. */
    override fun setError(error: CharSequence?) {
        stroke.error = error?.toString()
        setPadding(paddingLeft, paddingTop, paddingRight, basePaddingBottom + stroke.errorHeight)
        invalidate()
    }

    override fun getError(): CharSequence? = stroke.error

    /** Clears the error and outlines the box as focused (FOCUS, or focused) or normal. */
    fun setFlag(style: Style, focused: Boolean) {
        stroke.focused = style == Style.FOCUS || focused
        setError(null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        stroke.draw(canvas, scrollX.toFloat(), scrollY.toFloat(), width, height)
    }
}
