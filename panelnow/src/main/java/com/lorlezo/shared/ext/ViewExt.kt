/*
 * Extension helpers for Android views, fragments, preferences and bitmaps. The two preference
 * getters open the same privately named store, and the Fragment version goes through
 * requireContext. The visibility and margin helpers change the view directly. The shape helper
 * builds a drawable and returns it without applying it. measureExt and scaleBitmap work out sizes
 * from their arguments.
 */
package com.lorlezo.shared.ext

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlin.math.min

/**
 * Get "shared_prefs/PACKAGE_preferences.xml"
 */
val Context.defaultSharedPreferences: SharedPreferences
    get() = this.getSharedPreferences(
        "${this.packageName}_preferences",
        Context.MODE_PRIVATE
    )

/**
 * Get "shared_prefs/PACKAGE_preferences.xml"
 */
val Fragment.defaultSharedPreferences: SharedPreferences
    get() = requireContext().defaultSharedPreferences

var TextView.drawablePadding: Int
    get() = compoundDrawablePadding
    set(value) {
        compoundDrawablePadding = value
    }

/**
 * Fragment.resources requires the fragment to be attached to a context.
 */
val Fragment.isLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Resolves a measure spec against a default size.
 */
fun measureExt(measureSpec: Int, defaultSize: Int): Int {
    val specMode = View.MeasureSpec.getMode(measureSpec)
    val specSize = View.MeasureSpec.getSize(measureSpec)
    val result: Int
    // For example, EXACTLY 300 gives 300, AT_MOST 300 with default 500 gives 300, and UNSPECIFIED
    // returns the default.
    result = when (specMode) {
        View.MeasureSpec.EXACTLY -> specSize
        View.MeasureSpec.AT_MOST -> min(defaultSize, specSize)
        else -> defaultSize
    }
    return result
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * 设置 radius，stroke
 */
fun View.radiusShapeAndStroke(
    radius: Float,
    width: Int,
    color: Int,
    strokeColor: Int
): GradientDrawable {
    // color and strokeColor are color resource ids, resolved through context.getColor.
    val gradientDrawable = GradientDrawable()
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    //设置圆角大小
    gradientDrawable.cornerRadius = radius.dp
    //设置背景颜色
    gradientDrawable.setColor(context.getColor(color))
    //设置边框的粗细和颜色
    gradientDrawable.setStroke(width.dp, context.getColor(strokeColor))
    return gradientDrawable
}

/**
 * 从父布局删除自己
 */
fun removeSelfFromParent(child: View?) {
    child?.let {
        val parent: ViewParent? = it.parent
        // Only a ViewGroup parent can remove the child, so a null child or a view without such a
        // parent is left as it is.
        if (parent != null && parent is ViewGroup) {
            parent.removeView(it)
        }
    }
}

fun setMargins(view: View, l: Int, t: Int, r: Int, b: Int) {
    val layoutParams = view.layoutParams
    // Missing params become WRAP_CONTENT margin params, and existing MarginLayoutParams are
    // changed in place. Other types are copied so their width and height are kept.
    val p = if (layoutParams == null) {
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    } else if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams as ViewGroup.MarginLayoutParams
    } else {
        ViewGroup.MarginLayoutParams(layoutParams)
    }
    p.setMargins(l, t, r, b)
    view.layoutParams = p
    view.requestLayout()
}

fun View.setVisible(show: Boolean) {
    // Hiding uses GONE, not INVISIBLE, so the view takes no layout space.
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Scales the bitmap to the given size (0 keeps that dimension) and recycles the original.
 */
fun scaleBitmap(origin: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
    return origin?.let {
        val height = it.height
        val width = it.width
        // Zero keeps that side. A 200x100 bitmap with 100 and 0 scales by 0.5 and 1.0, giving
        // 100x100.
        val scaleWidth = newWidth.takeIf { w -> w != 0 } ?: width
        val scaleHeight = newHeight.takeIf { h -> h != 0 } ?: height

        val scaleW = scaleWidth.toFloat().div(width)
        val scaleH = scaleHeight.toFloat().div(height)
        val matrix = Matrix()
        matrix.postScale(scaleW, scaleH)
        val result = Bitmap.createBitmap(it, 0, 0, width, height, matrix, false)
        // createBitmap can return the same instance when no scaling is needed, so the source is
        // recycled only when a new bitmap was made. After that, callers must not use origin.
        if (result != it && !it.isRecycled) {
            it.recycle()
        }
        result
    }
}
