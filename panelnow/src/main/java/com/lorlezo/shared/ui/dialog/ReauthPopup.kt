/*
 * Shows a bottom sheet asking for a mobile number and passes the number to the listener once it
 * matches Config.mobileRegex through isMobile. While the user types, the button colour switches
 * between the theme colour and the inactive colour. The error text is shown on focus loss or on a
 * tap with an invalid number, and hidden when the input becomes valid. Each show clears the field
 * and hides the error. A valid tap does not dismiss the popup.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.lorlezo.shared.Config
import com.lorlezo.shared.R
import com.lorlezo.shared.util.isMobile
import com.lxj.xpopup.core.BottomPopupView

class ReauthPopup(context: Context) : BottomPopupView(context) {
    private var listener: OnReauthListener? = null
    private lateinit var etMobile: EditText
    private lateinit var tvErrorMessage: TextView

    fun applyBotPadding(viewId: Int = R.id.btn_ok) {
        if (Build.VERSION.SDK_INT >= 35){
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(viewId)) { v, insets ->
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.updateLayoutParams {
                    height = resources.getDimensionPixelSize(R.dimen.dp_56) + bottom
                }
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                insets
            }
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Clearing the text fires the watcher, which pulls focus into the field and recolours the
        // button. The error is hidden after that.
        etMobile.setText("")
        tvErrorMessage.visibility = GONE
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_reauth
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()
        etMobile = findViewById(R.id.et_mobile)
        val btnOK: TextView = findViewById(R.id.btn_ok)
        val container: View = findViewById(R.id.container)

        tvErrorMessage = findViewById(R.id.tv_error_message)

        container.setOnClickListener {
            // Dropping focus here fires the focus listener below, which may reveal the error.
            focusedChild?.clearFocus()
        }
        etMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!etMobile.hasFocus()) etMobile.requestFocus()
                // The watcher checks the raw text, while the focus and click checks trim it first.
                if (s.toString().isMobile(Config.mobileRegex)) {
                    btnOK.setBackgroundColor(context.resources.getColor(R.color.colorTheme))
                    // An invalid entry only greys the button here. The error appears later, on
                    // focus loss or on a tap.
                    tvErrorMessage.visibility = GONE
                } else {
                    btnOK.setBackgroundColor(context.resources.getColor(R.color.colorInactiveButton))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        etMobile.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (!(etMobile.text.toString().trim()).isMobile(Config.mobileRegex)) tvErrorMessage.visibility = VISIBLE
            }
        }

        btnOK.setOnClickListener {
            if ((etMobile.text.toString().trim()).isMobile(Config.mobileRegex)) {
                // Surrounding spaces are trimmed before the number is sent.
                listener?.reauth(etMobile.text.toString().trim())
            } else {
                tvErrorMessage.visibility = VISIBLE
            }
        }
    }

    fun setOnReauthListener(listener: OnReauthListener) {
        this.listener = listener
    }

    interface OnReauthListener {
        fun reauth(mobile: String)
    }
}
