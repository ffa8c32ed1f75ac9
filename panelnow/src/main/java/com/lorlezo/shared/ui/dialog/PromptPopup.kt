/*
 * Shows a bottom sheet with an icon, title, subtitle and one button, whose tap runs the optional
 * callback and then dismisses the sheet. setContent only stores the values. doAfterShow copies
 * them into the views that onCreate looked up, so content must be set before showing, and later
 * changes appear only on the next show. On API 35 and above, the button is stretched by the
 * navigation bar inset.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.lorlezo.shared.R
import com.lxj.xpopup.core.BottomPopupView

class PromptPopup(context: Context) : BottomPopupView(context) {
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var btnOK: TextView
    private lateinit var icon: ImageView

    /**
     * This stays null until setOnClickButtonListener is called, and until then a tap only
     * dismisses the sheet.
     */
    private var listener: (() -> Unit)? = null

    private var title :String = ""
    private var subTitle :String = ""
    private var btnText :String = ""
    @DrawableRes
    private var resId: Int = -1

    fun applyBotPadding(viewId: Int = R.id.btn_ok) {
        if (Build.VERSION.SDK_INT >= 35){
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<TextView>(viewId)) { v, insets ->
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.updateLayoutParams {
                    // The button height becomes the base dimension plus the inset. The inset is
                    // also used as bottom padding, so the label stays above the bar.
                    height = resources.getDimensionPixelSize(R.dimen.dp_56) + bottom
                }
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                insets
            }
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        tvTitle.text = title
        tvSubTitle.text = subTitle
        btnOK.text = btnText
        icon.setImageResource(resId)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_prompt
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()

        // The views are assigned here, so doAfterShow depends on onCreate having run first.
        btnOK = findViewById(R.id.btn_ok)
        tvTitle = findViewById(R.id.tv_title)
        tvSubTitle = findViewById(R.id.tv_subtitle)
        icon = findViewById(R.id.icon)

        btnOK.setOnClickListener {
            listener?.invoke()
            dismiss()
        }
    }

    fun setContent(title: String, subTitle: String, btnText: String, @DrawableRes resId: Int){
        this.title = title
        this.subTitle = subTitle
        this.btnText = btnText
        this.resId = resId
    }

    fun setOnClickButtonListener(listener: () -> Unit) {
        this.listener = listener
    }
}
