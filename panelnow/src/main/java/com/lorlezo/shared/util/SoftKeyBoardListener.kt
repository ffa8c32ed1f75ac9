/*
 * Infers soft keyboard show and hide events from changes in the visible height of an Activity's
 * window. The constructor attaches a global-layout listener to the decor view. Each layout pass
 * measures the visible frame and compares it with the last stored height. A jump of more than 200
 * pixels is reported as the keyboard appearing or disappearing. setListener builds an instance and
 * attaches the callback, and clearListener detaches only the callback.
 */
package com.lorlezo.shared.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

open class SoftKeyBoardListener(activity: Activity) {

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    companion object {
        fun setListener(
            activity: Activity,
            onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener
        ): SoftKeyBoardListener {
            val softKeyBoardListener = SoftKeyBoardListener(activity)
            softKeyBoardListener.setOnKeyBoardChangeListener(onSoftKeyBoardChangeListener)
            return softKeyBoardListener
        }
    }

    var rootView : View? = null
    /**
     * Last accepted visible height. A value of 0 means not yet measured, so the first layout pass
     * only records a baseline.
     */
    var rootViewVisibleHeight = 0
    var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null

    init {
        val decorView = activity.window.decorView
        rootView = decorView
        if (null != decorView) {
            val viewTreeObserver = decorView.viewTreeObserver
            if (viewTreeObserver != null) {

            // The layout listener is not removed anywhere in this class. It keeps measuring after
            // clearListener too.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    rootView?.getWindowVisibleDisplayFrame(r)
                        //获取当前界面可视部分
                        val height = r.height()
                        //第一次初始化的时候这里
                        if (rootViewVisibleHeight == 0) {
                            rootViewVisibleHeight = height
                            return
                        }
                        //如果两次高度一致
                        if (rootViewVisibleHeight == height) {
                            return
                        }
                        //如果两次高度相差超过200，则说明键盘为弹出
                        if (rootViewVisibleHeight - height > 200) {
                            if (onSoftKeyBoardChangeListener != null) {
                                //键盘弹出的高度为两次高度差值
                                onSoftKeyBoardChangeListener?.keyBoardShow(rootViewVisibleHeight - height)
                            }
                            // The baseline moves even when no callback is set, so later
                            // comparisons start from the current layout.
                            rootViewVisibleHeight = height
                            return
                        }
                        //如果两次高度相差超过200，则说明键盘为隐藏
                        if (height - rootViewVisibleHeight > 200) {
                            if (onSoftKeyBoardChangeListener != null) {
                                //键盘隐藏的高度为两次高度差值
                                onSoftKeyBoardChangeListener?.keyBoardHide(height - rootViewVisibleHeight)
                            }
                            rootViewVisibleHeight = height
                            return
                        }
                    }
                })
            }
        }
    }

    private fun setOnKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener?) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
    }

    fun clearListener(){
        onSoftKeyBoardChangeListener = null
    }
}
