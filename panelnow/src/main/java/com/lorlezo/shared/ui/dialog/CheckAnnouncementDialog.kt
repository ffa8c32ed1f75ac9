/*
 * Shows a bottom sheet with an icon, a title, an optional subtitle and one confirm button. The
 * five-argument constructor supplies the layout and content. setOnClickButtonListener may add a
 * callback. When shown, the popup library inflates the layout and runs onCreate to bind the views,
 * and pressing the button runs the callback and then dismisses.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lorlezo.shared.R
import com.lxj.xpopup.core.BottomPopupView

class CheckAnnouncementDialog(context: Context) : BottomPopupView(context) {

    private lateinit var title: String
    private lateinit var subTitle: String
    private var layoutId: Int = 0
    private var resId: Int = 0
    private var listener: (() -> Unit)? = null

    /**
     * Sets every value that getImplLayoutId and onCreate read. The layout must hold tv_title,
     * tv_subtitle, btn_ok and icon.
     */
    constructor(
        context: Context, layoutId: Int, resId: Int,
        title: String, subTitle: String
    ) : this(context) {
        this.layoutId = layoutId
        this.resId = resId
        this.title = title
        this.subTitle = subTitle
    }


    override fun getImplLayoutId(): Int {
        return layoutId
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvSubTitle = findViewById<TextView>(R.id.tv_subtitle)
        val btnOk = findViewById<TextView>(R.id.btn_ok)
        btnOk.setOnClickListener {
            listener?.invoke()
            dismiss()
        }
        val icon = findViewById<ImageView>(R.id.icon)
        icon.setImageResource(resId)
        tvTitle.text = title
        tvSubTitle.text = subTitle
        // An empty subtitle is hidden with GONE so it takes no space.
        if (subTitle.isEmpty()) tvSubTitle.visibility = View.GONE
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    fun setOnClickButtonListener(listener: () -> Unit): CheckAnnouncementDialog {
        this.listener = listener
        return this
    }

    /**
     * On API 35 and later, the view named by viewId takes the navigation-bar inset both as extra
     * height and as bottom padding, so its label stays above the bar. Earlier versions keep the
     * layout's own sizing.
     */
    fun applyBotPadding(viewId: Int = R.id.btn_ok) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<TextView>(viewId)) { v, insets ->
                val botInset =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val btnHeight =
                    resources.getDimensionPixelSize(com.lorlezo.shared.R.dimen.dp_56)
                val layoutParams = v.layoutParams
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
