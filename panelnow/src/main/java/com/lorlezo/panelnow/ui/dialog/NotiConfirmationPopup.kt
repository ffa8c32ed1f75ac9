/*
 * A bottom sheet with a yes/no choice whose layout comes from the two-argument constructor. That
 * layout must contain tv_no, tv_yes and, for the default inset handling, botInd. Each button calls
 * the matching listener method, if a listener is set, and then dismisses the sheet.
 */
package com.lorlezo.panelnow.ui.dialog

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lorlezo.panelnow.R
import com.lorlezo.shared.R.dimen
import com.lxj.xpopup.core.BottomPopupView

class NotiConfirmationPopup(context: Context) : BottomPopupView(context) {
    /**
     * The one-argument constructor leaves this at -1, which is what getImplLayoutId then returns.
     */
    private var layoutResId: Int = -1
    private var listener: OnClickButtonListener? = null

    constructor(context: Context, layoutResId: Int) : this(context) {
        this.layoutResId = layoutResId
    }

    // Extends the given view by the navigation bar height on Android 15 and later
    fun applyBotPadding(viewId: Int = R.id.botInd) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(viewId)) { v, insets ->
                val botSysBarH = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val initMargin = resources.getDimensionPixelSize(dimen.dp_20)
                val newLp = v.layoutParams
                newLp.height = initMargin + botSysBarH
                v.layoutParams = newLp
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, botSysBarH)
                insets
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return layoutResId
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()
        val tvNo = findViewById<TextView>(R.id.tv_no)
        val tvYes = findViewById<TextView>(R.id.tv_yes)

        tvNo.setOnClickListener {
            // The listener is optional; without one, the button only dismisses.
            listener?.negative()
            dismiss()
        }

        tvYes.setOnClickListener {
            listener?.positive()
            dismiss()
        }
    }

    fun setOnClickButtonListener(listener: OnClickButtonListener) {
        this.listener = listener
    }

    /**
     * Each method runs before the sheet is dismissed.
     */
    interface OnClickButtonListener {
        fun negative()
        fun positive()
    }
}
