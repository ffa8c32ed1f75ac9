/*
 * Shows a bottom alert with a text body, a close icon and an action button, and reports taps to an
 * OnClickButtonListener together with an item id and a message id. The caller sets the text and
 * ids with setContent, registers the listener, then shows the popup. onCreate binds the views and
 * doAfterShow writes the text. Close notifies the listener and dismisses; the action button only
 * notifies, leaving the popup open.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lorlezo.shared.R
import com.lxj.xpopup.core.BottomPopupView

class HomeAlert(context: Context) : BottomPopupView(context) {
    private lateinit var tvContent: TextView
    private lateinit var ivClose: ImageView
    private lateinit var btnOk: TextView
    /**
     * These default to empty strings, so taps made before setContent report empty ids.
     */
    private var content = ""
    private var messageId = ""
    private var itemId = ""
    private var listener: OnClickButtonListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_home_alert
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Reading content each time the popup finishes showing picks up the latest setContent
        // call.
        tvContent.text = content
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()
        tvContent = findViewById(R.id.tv_content)
        ivClose = findViewById(R.id.iv_close)
        btnOk = findViewById(R.id.btn_ok)
        ivClose.setOnClickListener {
            listener?.clickClose(itemId, messageId)
            dismiss()
        }
        btnOk.setOnClickListener { listener?.clickAction(itemId, messageId) }
    }

    fun setOnClickButtonListener(listener: OnClickButtonListener) {
        this.listener = listener
    }

    fun setContent(content: String, id: String, messageId: String) {
        this.content = content
        this.itemId = id
        this.messageId = messageId
    }

    interface OnClickButtonListener {
        fun clickClose(id: String, messageId: String)
        fun clickAction(id: String, messageId: String)
    }

    fun applyBotPadding(viewId: Int = R.id.btn_ok) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<TextView>(viewId)
            ) { v, insets ->
                val botInset =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val btnHeight =
                    resources.getDimensionPixelSize(R.dimen.dp_56)
                val layoutParams = v.layoutParams
                // Height is recomputed from the base dimension on every dispatch, so repeated
                // inset passes set the same value instead of adding up. For example, a 168 px base
                // with a 63 px inset gives 231 px.
                layoutParams.height = btnHeight + botInset
                v.layoutParams = layoutParams

                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    botInset
                )
                insets
            }
    }

}
