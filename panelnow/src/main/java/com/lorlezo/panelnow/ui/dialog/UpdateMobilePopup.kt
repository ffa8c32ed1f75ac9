/*
 * Shows a bottom sheet with the user's mobile number and an update button that notifies an
 * OnUpdateMobileListener without passing any data. Before showing, the caller sets the number with
 * setMobileNumber and the allowed state with setEnabled. doAfterShow then picks the subtitle
 * string and enables or disables the button from that flag. The close icon dismisses the popup,
 * and applyBotPadding keeps the button above the navigation bar on API 35 and later.
 */
package com.lorlezo.panelnow.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.lorlezo.panelnow.R
import com.lorlezo.shared.R as SharedR
import com.lxj.xpopup.core.BottomPopupView

class UpdateMobilePopup(context: Context) : BottomPopupView(context),
    View.OnClickListener {

    private lateinit var btnUpdate: TextView
    private lateinit var ivClose: ImageView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvMobile: TextView
    /**
     * Defaults to true. When false, the next show uses the mobile_update_before_1month subtitle
     * and disables the button.
     */
    private var enabled = true
    private var listener: OnUpdateMobileListener? = null
    private var mobileNumber: String = ""

    interface OnUpdateMobileListener {
        fun updateMobile()
    }

    fun setOnUpdateMobileListener(listener: OnUpdateMobileListener) {
        this.listener = listener
    }

    /**
     * The height becomes dp_56 plus the navigation bar's bottom inset, with that inset as bottom
     * padding. For example, 168px + 72px gives 240px with 72px padding. The insets are returned
     * unconsumed.
     */
    fun applyBotPadding(viewId: Int = SharedR.id.btn_update) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val btnUpdate = findViewById<TextView>(viewId)

            ViewCompat.setOnApplyWindowInsetsListener(btnUpdate, object :
                androidx.core.view.OnApplyWindowInsetsListener {

                override fun onApplyWindowInsets(
                    view: View,
                    insets: WindowInsetsCompat
                ): WindowInsetsCompat {

                    val bottomInset = insets
                        .getInsets(
                            WindowInsetsCompat.Type.navigationBars()
                        )
                        .bottom

                    // Keep your original visual height (ex: 56dp)
                    val baseHeight =
                        resources.getDimensionPixelSize(SharedR.dimen.dp_56)

                    val params = view.layoutParams
                    params.height = baseHeight + bottomInset
                    view.layoutParams = params

                    // Move text upward so original look stays
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        bottomInset
                    )

                    return insets
                }
            })
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()

        // set subtitle on every open
        if (enabled) {
            tvSubtitle.text = context.getString(R.string.mobile_update_subtitle)
            tvMobile.text = " $mobileNumber"
        } else {
            tvSubtitle.text =
                context.getString(R.string.mobile_update_before_1month)
            tvMobile.text = " $mobileNumber"
        }

        // This runs on every show, so a setEnabled call between shows takes effect on the next
        // open.
        btnUpdate.isEnabled = enabled
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_update_mobile
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_update -> {
                // The popup stays open after notifying the listener.
                listener?.updateMobile()
            }

            R.id.iv_close -> dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()
        btnUpdate = findViewById(R.id.btn_update)
        ivClose = findViewById(R.id.iv_close)
        tvSubtitle = findViewById(R.id.tv_subtitle)
        tvMobile = findViewById(R.id.tv_mobile)

        ivClose.setOnClickListener(this)
        btnUpdate.setOnClickListener(this)
    }

    /**
     * Overrides View.setEnabled to only store the flag. The popup view itself is not changed here;
     * the button is updated later in doAfterShow.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setMobileNumber(mobileNumber: String) {
        this.mobileNumber = mobileNumber
    }
}
