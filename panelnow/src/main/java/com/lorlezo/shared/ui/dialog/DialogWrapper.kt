/*
 * Builds and shows an AlertDialog whose body is inflated from layout_dialog with the given title
 * and message. Its two buttons are restyled in the theme colour after display, and only the
 * positive button runs ok().
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorlezo.shared.R

class DialogWrapper {

    fun showDialog(
        context: Context,
        title: String,
        message: String,
        negativeText: CharSequence,
        positiveText: CharSequence,
        ok: () -> Unit
    ) {
        val dialogView = View.inflate(context, R.layout.layout_dialog, null)
        val titleView = dialogView.findViewById<TextView>(R.id.tv_title)
        val messageView = dialogView.findViewById<TextView>(R.id.tv_message)
        titleView.text = title
        messageView.text = message

        // The negative button only dismisses. The positive button calls ok(), after which
        // AlertDialog closes itself as it does for its standard buttons.
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setNegativeButton(negativeText) { di, _ -> di.dismiss() }
            .setPositiveButton(positiveText) { _, _ -> ok() }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The buttons are read after show(), because AlertDialog creates them only when the dialog
        // is built for display.
        val btnConfirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        btnConfirm.setTextColor(context.resources.getColor(R.color.colorTheme))
        btnConfirm.setTypeface(null, Typeface.NORMAL)
        val btnCancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        btnCancel.setTextColor(context.resources.getColor(R.color.colorTheme))
        btnCancel.setTypeface(null, Typeface.NORMAL)
    }
}
