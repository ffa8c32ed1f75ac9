/*
 * A bottom sheet that shows an access-permission layout with one confirm button. Tapping the
 * button stores a "have read" flag in Preference, sends the same tracking event to every entry in
 * Config.instances, and then closes the sheet. On Android 15 and later, the button is made taller
 * by the navigation bar inset, so its content stays clear of the bar.
 */
package com.lorlezo.panelnow.ui.dialog

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lorlezo.panelnow.R
import com.lorlezo.shared.Config
import com.lorlezo.shared.EventTracker
import com.lorlezo.shared.R.dimen
import com.lorlezo.shared.http.dp2px
import com.lorlezo.shared.util.Preference
import com.lxj.xpopup.core.BottomPopupView

class AccessPermissionPopup(context: Context) : BottomPopupView(context) {
    
    override fun getImplLayoutId(): Int {
        return R.layout.layout_app_access_permission
    }

    /**
     * Limits the sheet to 800dp, converted to pixels for the current screen density.
     */
    override fun getMaxHeight(): Int {
        return context.dp2px(800f)
    }
    
    override fun onCreate() {
        super.onCreate()
        val btnSubmit = findViewById<TextView>(R.id.btn_confirm)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Grow the button by the navigation bar height so its content stays above the bar
            ViewCompat.setOnApplyWindowInsetsListener(btnSubmit) { v, insets ->
                val botSysBarH = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

                // The button height is this base plus the bar inset, and the inset is also applied
                // as bottom padding. For example, a 150px base and a 48px bar give a 198px button
                // whose bottom 48px are padding.
                val initMargin = resources.getDimensionPixelSize(dimen.dp_56)

                val newLp = v.layoutParams
                newLp.height = initMargin + botSysBarH

                v.layoutParams = newLp
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, botSysBarH)
                insets
            }
        }

        btnSubmit.setOnClickListener {
            // The flag is written before tracking and dismissing.
            Preference.put("have_read_permission", true)

            trackEvent("App access permission_btn_confirm")
            dismiss()
        }
    }

    /**
     * One track call is made per configured instance, so three instances give three calls and an
     * empty list gives none.
     */
    private fun trackEvent(eventName: String) {
        Config.instances.forEach {
            EventTracker.track(it, context, eventName)
        }
    }
}
