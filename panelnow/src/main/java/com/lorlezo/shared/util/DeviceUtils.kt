package com.lorlezo.shared.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import com.blankj.utilcode.util.Utils

object DeviceUtils {
    /** The device's ANDROID_ID, which the server receives to tell devices apart. */
    @SuppressLint("HardwareIds")
    fun getUniqueId(): String =
        Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** A screen of the large size class or bigger counts as a tablet. */
    fun isTablet(context: Context?): Boolean = context != null &&
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
