/*
 * Shows a fixed bottom notice from layout_point_not_enough whose only control, btn_ok, dismisses
 * it. onCreate first hooks the API 35+ inset handling onto that button.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lorlezo.shared.R
import com.lxj.xpopup.core.BottomPopupView

class NoticePopup(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_point_not_enough
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()
        val btnOk = findViewById<TextView>(R.id.btn_ok)
        btnOk.setOnClickListener {
            dismiss()
        }
    }

    fun applyBotPadding(viewId: Int = R.id.btn_ok) {
        // Below API 35 no listener is set, and the button keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(viewId)
            ) { v, insets ->
                val botInset =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val btnHeight =
                    resources.getDimensionPixelSize(R.dimen.dp_56)
                val layoutParams = v.layoutParams
                layoutParams.height = btnHeight + botInset
                v.layoutParams = layoutParams

                // Bottom padding equal to the inset lifts the label out of the bar area while the
                // button's background still fills behind the bar.
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    botInset
                )
                // Returning the insets unconsumed lets the rest of the dispatch carry on
                // unchanged.
                insets
            }
    }
}
