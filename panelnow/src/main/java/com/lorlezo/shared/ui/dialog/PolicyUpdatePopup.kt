/*
 * Shows a bottom sheet announcing updated policy terms, with a linked description and agree and
 * disagree buttons. Each button first calls the optional listener and then dismisses the sheet, so
 * the listener must be set before the user taps if the choice is to be received. Link taps inside
 * the description are turned into router navigations. On API 35 and above, a bottom spacer view is
 * sized to match the navigation bar inset.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.lorlezo.shared.R
import com.lorlezo.shared.widget.HyperTextView
import com.lxj.xpopup.core.BottomPopupView
import com.therouter.TheRouter

class PolicyUpdatePopup(context: Context) : BottomPopupView(context) {
    private var listener :OnClickActionListener? = null

    fun applyBotPadding(viewId: Int = R.id.botInd) {
        if (Build.VERSION.SDK_INT >= 35){
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(viewId)) { v, insets ->
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.updateLayoutParams {
                    // Height is the base dimension plus the inset. For example, a 55px base and a
                    // 63px bar give 118px, and the 63px also becomes bottom padding.
                    height = resources.getDimensionPixelSize(R.dimen.dp_20) + bottom
                }
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                // The insets are returned unconsumed, so they keep propagating to other views.
                insets
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_policy_update
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()

        val tvDescription = findViewById<HyperTextView>(R.id.tv_description)
        val tvAgree = findViewById<TextView>(R.id.tv_agree)
        val tvDisagree = findViewById<TextView>(R.id.tv_disagree)

        // Each link URL has its en dashes replaced by hyphens before routing, and the navigation
        // is tagged with this dialog's page name.
        tvDescription.setHtml(context.getString(R.string.policy_agreement_description)) { url ->
            TheRouter.build(url.replace("–", "-"))
                .withString("page_name", "Terms and Policy Agreement Dialog")
                .navigation()
        }
        tvAgree.setOnClickListener {
            listener?.agreeNewAgreement()
            dismiss()
        }
        tvDisagree.setOnClickListener {
            listener?.disagreeNewAgreement()
            dismiss()
        }
    }

    fun setOnClickActionListener(listener: OnClickActionListener){
        this.listener = listener
    }

    interface OnClickActionListener {
        fun agreeNewAgreement()
        fun disagreeNewAgreement()
    }
}
