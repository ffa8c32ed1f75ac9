package com.lorlezo.shared.util

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.k_2
import com.blankj.utilcode.util.l_2
import com.lorlezo.shared.R

object DialogHelper {
    fun showOpenAppSettingDialog(tips: String) {
        val topActivity = a_2.a() ?: return
        val builder = AlertDialog.Builder(topActivity, R.style.BDAlertDialog)
        builder.setTitle("提示").setMessage(tips)
            .setPositiveButton(android.R.string.ok) { dialog, which -> l_2.a() }
            .setNegativeButton(android.R.string.cancel) { dialog, which -> }
            .setCancelable(false)
            .create()
            .show()
    }

    fun showRationaleDialog(tips: String, shouldRequest: k_2) {
        val topActivity = a_2.a() ?: return
        val builder = AlertDialog.Builder(topActivity, R.style.BDAlertDialog)
        builder.setTitle("提示").setMessage(tips)
            .setPositiveButton(android.R.string.ok) { dialog, which -> shouldRequest.a(true) }
            .setNegativeButton(android.R.string.cancel) { dialog, which -> shouldRequest.a(false) }
            .setCancelable(false)
            .create()
            .show()
    }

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
