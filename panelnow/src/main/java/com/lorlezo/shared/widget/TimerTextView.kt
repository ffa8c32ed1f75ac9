/*
 * Shows a countdown of seconds formatted by hourMinuteSecond, updated once a second by a Runnable
 * posted on the view itself. setTime sets and shows the start value, beginRun starts ticking, and
 * detaching from the window stops it.
 */
package com.lorlezo.shared.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorlezo.shared.ext.hourMinuteSecond

/** Counts down from setTime's seconds once beginRun is called, showing h:mm:ss; it stops at 0. */
class TimerTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var seconds = 0
    private val tick = object : Runnable {
        override fun run() {
            text = seconds.hourMinuteSecond()
            // The value is shown before it is decremented: setTime(2) followed by beginRun shows
            // 2, then 1, then 0, one second apart, and then stops.
            if (seconds > 0) {
                seconds--
                postDelayed(this, 1000)
            }
        }
    }

    fun setTime(seconds: Int) {
        this.seconds = seconds
        text = seconds.hourMinuteSecond()
    }

    fun beginRun() {
        // A pending tick is removed first so repeated calls never run two chains at once.
        removeCallbacks(tick)
        tick.run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
