package com.lorlezo.shared.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView whose scroll listener is also told this view: (view, scrollX, scrollY,
 * oldScrollX, oldScrollY).
 */
class XNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    fun setOnXScrollChangeListener(listener: (XNestedScrollView, Int, Int, Int, Int) -> Unit) {
        setOnScrollChangeListener(OnScrollChangeListener { _, x, y, oldX, oldY -> listener(this, x, y, oldX, oldY) })
    }
}
