/*
 * Shows a permission prompt in an AlertDialog whose view comes from an inflated view binding. It
 * fills in the given texts and tints the switch icon and both buttons with colorPrimary. show
 * builds the dialog first, wires each user action to the DialogEventListener, then displays it. A
 * button click calls the listener and then dismisses the dialog. Cancelling by back press or
 * outside touch reports only onCancel.
 */
package com.zenvitec.buzzad.benefit.permission.presentation

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BuzzBaseViewPermissionDialogBinding

data class PermissionAlertDialog(
    private val textTitle: String,
    private val textMessage: String,
    private val textMessageAllowPermission: String,
    @ColorInt private val colorPrimary: Int
) {

    fun show(context: Context, dialogEventListener: DialogEventListener) {
        val binding = BuzzBaseViewPermissionDialogBinding.inflate(LayoutInflater.from(context))
        // The dialog is created before the binding is filled in, so the click lambdas below can
        // capture it and dismiss it.
        val dialog = AlertDialog.Builder(context, R.style.BuzzBase_Theme_Zenvitec_PermissionDialog)
            .setView(binding.root)
            .setCancelable(true)
            .setOnCancelListener { dialogEventListener.dispatchCancel(it) }
            .create()

        with(binding) {
            // The qualified this is needed because the binding has views with the same names as
            // the constructor strings.
            textTitle.setText(this@PermissionAlertDialog.textTitle)
            textMessage.setText(this@PermissionAlertDialog.textMessage)
            textMessageAllowPermission.setText(this@PermissionAlertDialog.textMessageAllowPermission)
            ImageViewCompat.setImageTintList(allowPermissionSwitch, ColorStateList.valueOf(colorPrimary))
            positiveButton.setTextColor(colorPrimary)
            positiveButton.setOnClickListener { dialogEventListener.dispatchPositiveClick(dialog, it) }
            negativeButton.setTextColor(colorPrimary)
            negativeButton.setOnClickListener { dialogEventListener.dispatchNegativeClick(dialog, it) }
        }
        dialog.show()
    }

    interface DialogEventListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
        fun onCancel()
    }

    /**
     * Dismissing does not cancel the dialog, so a button click never also triggers onCancel.
     */
    private fun DialogEventListener.dispatchPositiveClick(dialog: AlertDialog, view: View) {
        onPositiveButtonClick()
        dialog.dismiss()
    }

    private fun DialogEventListener.dispatchNegativeClick(dialog: AlertDialog, view: View) {
        onNegativeButtonClick()
        dialog.dismiss()
    }

    private fun DialogEventListener.dispatchCancel(di: DialogInterface) {
        onCancel()
    }
}
