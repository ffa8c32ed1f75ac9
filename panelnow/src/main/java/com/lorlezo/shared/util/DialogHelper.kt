/*
 * Shows modal dialogs about permissions and app settings, either on the current top activity or on
 * a given context. Each dialog is non-cancelable, so it closes only through its OK or Cancel
 * button.
 */
package com.lorlezo.shared.util

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest
import com.blankj.utilcode.util.PermissionUtils
import com.lorlezo.shared.R

object DialogHelper {
    fun showOpenAppSettingDialog(tips: String) {
        // With no activity in front, the call returns silently and no dialog appears.
        val topActivity = ActivityUtils.getTopActivity() ?: return
        val builder = AlertDialog.Builder(topActivity, R.style.BDAlertDialog)
        builder.setTitle("提示").setMessage(tips)
            .setPositiveButton(android.R.string.ok) { dialog, which -> PermissionUtils.launchAppDetailsSettings() }
            .setNegativeButton(android.R.string.cancel) { dialog, which -> }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * OK lets PermissionUtils request the permission again and Cancel abandons it. Each button
     * passes its answer to again(), so the pending request is told which one the user chose.
     */
    fun showRationaleDialog(tips: String, shouldRequest: ShouldRequest) {
        val topActivity = ActivityUtils.getTopActivity() ?: return
        val builder = AlertDialog.Builder(topActivity, R.style.BDAlertDialog)
        builder.setTitle("提示").setMessage(tips)
            .setPositiveButton(android.R.string.ok) { dialog, which -> shouldRequest.again(true) }
            .setNegativeButton(android.R.string.cancel) { dialog, which -> shouldRequest.again(false) }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Unlike the tips-only overload, this one uses the passed context and runs cb when OK is
     * tapped instead of opening app settings; Cancel only closes the dialog.
     */
    fun showOpenAppSettingDialog(c: Context, tips: String, cb: () -> Unit) {
        val builder = AlertDialog.Builder(c, R.style.BDAlertDialog)
        builder.setTitle("提示").setMessage(tips)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                Log.i("123", "dialog dismiss")
                cb()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, which -> }
            .setCancelable(false)
            .create()
            .show()
    }

}
