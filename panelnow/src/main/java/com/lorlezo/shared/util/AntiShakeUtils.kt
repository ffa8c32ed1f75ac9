package com.lorlezo.shared.util

import android.view.View
import androidx.annotation.IntRange
import com.lorlezo.shared.R

/**
 * 防重复点击工具
 */
object AntiShakeUtils {
    private const val INTERNAL_TIME = 1000L

    /**
     * 方法描述：判断是否重复点击状态
     * @param target 指定区间的控件
     * @return true: 重复点击 / false: 没有重复点击
     */
    fun isInvalidClick(target: View) = isInvalidClick(target, INTERNAL_TIME)

    /**
     * 方法描述：判断是否重复点击状态
     * @param target 指定区间的控件
     * @param internalTime 时间间隔，单位毫秒。
     * @return true: 重复点击 / false: 没有重复点击
     */
    fun isInvalidClick(target: View, @IntRange(from = 0) internalTime: Long): Boolean {
        val currentTime: Long = System.currentTimeMillis()
        val lastClickTime = target.getTag(R.id.last_click_time) as Long?
        val isInvalid = if (lastClickTime != null) {
            currentTime - lastClickTime < internalTime
        } else false
        if (!isInvalid) target.setTag(R.id.last_click_time, currentTime)
        return isInvalid
    }

}
