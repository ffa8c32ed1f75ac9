/*
 * Extension helpers that turn second counts into clock strings, resource ids into strings, colors
 * and pixel sizes, scale floats between sp, pt, dp and pixels, and format decimals with a fixed
 * number of places. Resource lookups go through Utils.getApp(), so the application must be
 * available before any of them is read; the Int unit variants convert through the Float ones and
 * truncate.
 */
package com.lorlezo.shared.ext

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue

import com.blankj.utilcode.util.Utils

import java.util.Locale

@SuppressLint("DefaultLocale")
fun Int.hourMinuteSecond(): String {
    val h = this / 3600
    val m = (this % 3600) / 60
    val s = this % 60
    // Hours appear only when nonzero: 3725 gives 01:02:05, while 125 gives " 2:05" because minutes
    // are space padded to width 2.
    return if (h != 0) {
        String.format("%02d", h) + ":" + String.format("%02d", m) + ":" + String.format(
            "%02d",
            s
        )
    } else {
        String.format("%2d", m) + ":" + String.format("%02d", s)
    }
}

@SuppressLint("DefaultLocale")
fun Int.minuteSecond(): String {
    // Whole hours are dropped, so 3725 seconds gives 02:05.
    val m = (this % 3600) / 60
    val s = this % 60
    return String.format("%02d:%02d", m, s)
}

val Int.string: String
    get() {
        return Utils.getApp().getString(this)
    }

val Int.color: Int
    get() {
        return Utils.getApp().resources.getColor(this, null)
    }

val Int.sdp: Int
    get() {
        return Utils.getApp().resources.getDimensionPixelSize(this)
    }

val Float.sp: Float
    get() {
        // Uses the system display metrics rather than the application's, unlike pt and dp.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
    }

val Float.pt: Float
    get() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, this, Utils.getApp().resources.displayMetrics)
    }

val Float.dp: Float
    get() {
        return Utils.getApp().resources.displayMetrics.density * this
    }

val Int.sp: Int get() = this.toFloat().sp.toInt()

val Int.pt: Int get() = this.toFloat().pt.toInt()

val Int.dp: Int get() = this.toFloat().dp.toInt()

fun Float.format(n: Int): String {
    return String.format(Locale.ENGLISH, "%.${n}f", this)
}

fun Double.format(n: Int): String {
    return String.format(Locale.ENGLISH, "%.${n}f", this)
}

val Int.textSize: Float
    get() {
        // Divides the pixel dimension by scaledDensity to give the value in sp units.
        return Utils.getApp().resources.getDimension(this) / Utils.getApp().resources.displayMetrics.scaledDensity
    }

fun Double.toString(n: Int): String {
    return String.format(Locale.ENGLISH, "%.${n}f", this)
}

fun String.isNumber(): Boolean {
    // The \d+ pattern accepts only unsigned digit runs, so "-5" and "1.5" return false.
    return this.isEmpty().not() && "\\d+".toRegex().matches(this)
}
