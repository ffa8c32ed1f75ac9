/*
 * Helpers for showing short messages either as a custom layout carried inside a Snackbar anchored
 * to a given View, or as system Toasts built from the application context. The Snackbar variants
 * inflate BaseToastBinding, hide the Snackbar's own background and text, reposition it, and
 * dismiss it through a delayed post on the view. The Toast variants skip null or empty text, and
 * toast and toastNow move onto the UI thread through the top Activity when called from another
 * thread.
 */
package com.lorlezo.shared.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.widget.Toast

import androidx.annotation.StringRes

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lorlezo.shared.R
import com.lorlezo.shared.databinding.BaseToastBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the message in a custom Snackbar near the bottom of the view.
 */
@JvmOverloads
@SuppressLint("RestrictedApi")
fun View.toastCustom(msg: String) {
    if (msg.isEmpty()) return

    val toastBinding = BaseToastBinding.inflate(LayoutInflater.from(context), null, false)
    toastBinding.baseContent.text = msg

    // LENGTH_INDEFINITE keeps the Snackbar up until the runnable posted on this view dismisses it
    // 2000 ms later, so the view's message queue sets the display time.
    val snackbar = Snackbar.make(this, "", BaseTransientBottomBar.LENGTH_INDEFINITE)
    postDelayed({
        snackbar.dismiss()
    }, 2000)

    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    // Index 0 places the inflated layout ahead of the Snackbar's default children, whose message
    // is empty.
    snackbarLayout.addView(toastBinding.root, 0)

    // 调整 Snackbar 弹出的位置
    val layoutParams = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
    // Only FrameLayout and CoordinatorLayout params carry gravity here; a parent with any other
    // params type keeps its default placement.
    when (layoutParams) {
        is FrameLayout.LayoutParams -> layoutParams.gravity = Gravity.BOTTOM
        is CoordinatorLayout.LayoutParams -> layoutParams.gravity = Gravity.BOTTOM
    }
    layoutParams.height = R.dimen.dp_80.sdp
    // Raises the bar above the parent's bottom edge by the dp_70 dimension.
    layoutParams.setMargins(0, 0, 0, R.dimen.dp_70.sdp)
    snackbar.view.layoutParams = layoutParams

    // 关闭背景色
    snackbarLayout.setBackgroundColor(Color.TRANSPARENT)

    // 设置动画效果
    snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE

    snackbar.show()
}

/**
 * Holds the most recent Toast created by toastNow; only toastNow assigns it.
 */
var sToast: Toast? = null

fun toastDebug(
    msg: CharSequence,
    duration: Int = Toast.LENGTH_SHORT
) {
    // Intentionally empty.
}

//类似吐司的中心弹窗
@JvmOverloads
@SuppressLint("RestrictedApi")
fun View.toastCenter(msg: String) {
    if (msg.isEmpty()) return

    val toastBinding = BaseToastBinding.inflate(LayoutInflater.from(context), null, false)
    toastBinding.baseContent.text = msg

    // Same lifecycle as toastCustom: indefinite length, ended by a 2000 ms post on this view.
    val snackbar = Snackbar.make(this, "", BaseTransientBottomBar.LENGTH_INDEFINITE)
    postDelayed({
        snackbar.dismiss()
    }, 2000)

    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    snackbarLayout.addView(toastBinding.root, 0)

    // 关闭背景色
    snackbarLayout.setBackgroundColor(Color.TRANSPARENT)

    // 调整 Snackbar 弹出的位置
    val layoutParams = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
    when (layoutParams) {
        is FrameLayout.LayoutParams -> layoutParams.gravity = Gravity.CENTER
        is CoordinatorLayout.LayoutParams -> layoutParams.gravity = Gravity.CENTER
    }
    // Unlike toastCustom, no margins are set, so the bar sits centred in its parent.
    layoutParams.height = R.dimen.dp_80.sdp
    snackbar.view.layoutParams = layoutParams

    // 设置动画效果
    snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
    snackbar.show()
}

/**
 * 给定时间的Toast
 */
fun toastLong(msg: CharSequence?, duration: Int = Toast.LENGTH_LONG) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(Utils.getApp(), msg, duration).show()
}

/**
 * 显示就立马弹出更新Toast
 */
@SuppressLint("ShowToast")
fun toastNow(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    if (msg.isNullOrEmpty()) return
    // Toasts are created on the main thread. From any other thread the work is posted to ActivityUtils.getTopActivity(),
    // and it is dropped when that returns null.
    val isMainThread = Thread.currentThread() == Looper.getMainLooper().thread
    if (isMainThread) {
        sToast = Toast.makeText(Utils.getApp(), msg, duration).apply {
            this.show()
        }
    } else {
        // The Toast still uses the application context; the Activity only supplies runOnUiThread.
        val activity: Activity? = ActivityUtils.getTopActivity()
        activity ?: return
        activity.runOnUiThread {
            sToast = Toast.makeText(Utils.getApp(), msg, duration)
                .apply {
                    this.show()
                }
        }
    }
}

/**
 * 弹出居中的Toast
 */
fun toastCenter(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(Utils.getApp(),msg,duration).apply {
        setGravity(Gravity.CENTER,0,0)
    }.show()
}

fun toast(
	msg: CharSequence?,
	duration: Int = Toast.LENGTH_SHORT
) {
    val isMainThread = Thread.currentThread() == Looper.getMainLooper().thread
    if (isMainThread) {
        // The null or empty check happens in toastShow, so a background call with empty text still
        // looks up the top Activity before it is dropped.
        toastShow(msg, duration)
    } else {
        val activity: Activity? = ActivityUtils.getTopActivity()
        activity ?: return
        activity.runOnUiThread { toastShow(msg, duration) }
    }
}

private fun toastShow(
	msg: CharSequence?,
	duration: Int = Toast.LENGTH_SHORT
) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(Utils.getApp(), msg, duration).show()
}

/**
 * Toast.show
 */
fun toast(
	@StringRes message: Int
): Toast =
	Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).apply {
		// Shown on the calling thread with no main-thread check, and the Toast is returned to the
		// caller.
		show()
	}
