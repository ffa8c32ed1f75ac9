/*
 * Shows a bottom sheet for changing a mobile number or email address that has been confirmed with
 * a six-digit code. The input itself is validated here, but sending and checking the code are left
 * to an OnClickButtonListener. onCreate binds the views, sets input filters and attaches text and
 * focus listeners. These listeners enable the get-code and update buttons, or shade them inactive,
 * as the input becomes valid or invalid. setAccount must be called before the popup is shown,
 * because doAfterShow reads its values then. countDown starts a 60-second timer, and while it runs
 * isRunning keeps the get-code button disabled; dismiss clears the fields and stops the timer.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.aries.ui.view.radius.RadiusTextView
import com.lorlezo.shared.Config
import com.lorlezo.shared.R
import com.lorlezo.shared.util.CharacterInputFilter
import com.lorlezo.shared.util.isEmail
import com.lorlezo.shared.util.isMobile
import com.lorlezo.shared.util.isNumeric
import com.lorlezo.shared.widget.MaterialLinearLayout
import com.lxj.xpopup.core.BottomPopupView

/**
 * The mode is fixed at construction and picks both the layout and the validation rule. Any value
 * other than EMAIL gets the mobile layout.
 */
class UpdateAccountPopup(
    context: Context,
    private val mode: Int = MOBILE
) :
    BottomPopupView(context),
    View.OnClickListener {

    companion object {
        const val MOBILE = 0
        const val EMAIL = 1
    }

    private var listener: OnClickButtonListener? = null
    private lateinit var tvSubtitle: TextView
    private lateinit var rectAccount: MaterialLinearLayout
    private lateinit var rectCode: MaterialLinearLayout
    private lateinit var accountSection: LinearLayout
    private lateinit var etAccount: EditText
    private lateinit var etCode: EditText
    private lateinit var tvAccount: TextView
    lateinit var btnGetCode: RadiusTextView
    private lateinit var btnUpdate: TextView
    private lateinit var ivClose: ImageView
    lateinit var tvTimer: TextView

    /**
     * Set by countDown and cleared by the timer's onFinish or by dismiss. setUpGetButton reads it,
     * so the get-code button cannot be re-enabled during a countdown.
     */
    var isRunning = false

    /**
     * Created once and then reused. After onDestroy sets it to null, the next countdown builds a
     * new one.
     */
    private var timer: CountDownTimer? = null
    /**
     * When false, both fields are disabled in doAfterShow, and clicks on get-code and update are
     * ignored.
     */
    private var editable = true
    private var account = ""

    /**
     * Only on API 35 and above, this sets the view's height to dp_56 plus the bottom
     * navigation-bar inset and pads its bottom by that inset. For example, 147px plus a 126px
     * inset gives a height of 273px. Below API 35 nothing is attached.
     */
    fun applyBotPadding(viewId: Int = R.id.btn_update) {
        if (Build.VERSION.SDK_INT >= 35) {
            val btnUpdate = findViewById<TextView>(viewId)
            ViewCompat.setOnApplyWindowInsetsListener(btnUpdate) { v, insets ->
                val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val defaultHeight = resources.getDimensionPixelSize(R.dimen.dp_56)
                v.layoutParams = (v.layoutParams).apply {
                    height = defaultHeight + navBarInsets.bottom
                }
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navBarInsets.bottom)
                // The insets are returned as they are, so views further down still receive them.
                insets
            }
        }

    }

    /**
     * A timer is built only when none exists, so duration takes effect just on first creation.
     * Later calls restart the existing timer with the duration it was built with.
     */
    private fun restart(duration: Long) {
        if (timer == null)
            // Ticks once per second and restores the "get code" button when finished
            timer = object : CountDownTimer(duration, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // countDown() already set isRunning before start(); each tick keeps it set.
                    isRunning = true
                    // Integer division drops the fraction, so 59,500 ms left is shown as "59s".
                    tvTimer.text = "${millisUntilFinished / 1000}s"
                }

                override fun onFinish() {
                    isRunning = false
                    tvTimer.visibility = View.GONE
                    btnGetCode.setText(R.string.label_get_code)
                    setUpGetButton(true)
                }
            }
        timer?.start()
    }

    /**
     * Only stores the values; they take effect when doAfterShow runs on the next show.
     */
    fun setAccount(account: String, editable: Boolean = true) {
        this.account = account
        this.editable = editable
    }

    /**
     * Changes only the colour. The update button stays clickable, and onClick runs its own checks.
     */
    private fun setButtonBackground(view: View, enable: Boolean) {
        view.setBackgroundColor(
            context.resources.getColor(
                if (enable) R.color.colorTheme
                else R.color.colorInactiveButton
            )
        )
    }

    /**
     * isRunning is set first so that any setUpGetButton(true) call during the countdown, such as
     * one from the account watcher, is refused. This uses the bound views, so it needs onCreate to
     * have run.
     */
    fun countDown() {
        isRunning = true
        setUpGetButton(false)
        tvTimer.visibility = View.VISIBLE
        restart(60000L)
        btnGetCode.setText(R.string.label_sent)
    }

    /**
     * Clearing the fields fires both text watchers, which shade the buttons inactive. The timer is
     * cancelled but kept, so the next countDown reuses it.
     */
    override fun dismiss() {
        etAccount.setText("")
        etCode.setText("")
        setUpGetButton(false)
        tvTimer.visibility = View.GONE
        btnGetCode.setText(R.string.label_get_code)
        isRunning = false
        timer?.cancel()
        super.dismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()

        etAccount.isEnabled = editable
        etCode.isEnabled = editable

        // Both boxes get setFlag with NORMAL, the same call the watchers make when the input
        // changes.
        rectAccount.setFlag(MaterialLinearLayout.Style.NORMAL, false)
        rectCode.setFlag(MaterialLinearLayout.Style.NORMAL, false)


        if (editable) {
            rectAccount.setBackgroundColor(context.resources.getColor(R.color.colorWhite))
            rectCode.setBackgroundColor(context.resources.getColor(R.color.colorWhite))

            if (mode == MOBILE) {
                tvSubtitle.text = context.getString(R.string.mobile_update_subtitle)
            }
        } else {
            rectAccount.background = AppCompatResources.getDrawable(context, R.drawable.bg_disable_edit)
            rectCode.background = AppCompatResources.getDrawable(context, R.drawable.bg_disable_edit)
            if (mode == MOBILE) {
                tvSubtitle.text = context.getString(R.string.mobile_update_before_1month)
            }
        }

        // An empty account hides the section with the current value; any non-empty value shows it.
        if (account.isEmpty()) {
            accountSection.visibility = View.GONE
        } else {
            accountSection.visibility = View.VISIBLE
        }
        // Both branches give the same text: the account with a leading space.
        tvAccount.text = if (mode == MOBILE) " $account" else " $account"
    }

    override fun getImplLayoutId(): Int {
        return (if (mode == EMAIL) R.layout.layout_update_email else R.layout.layout_update_mobile)
    }

    /**
     * The get-code button only gets here while it is clickable, which setUpGetButton allows just
     * for a valid account. So getCode receives the trimmed account without re-checking it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_getCode -> {
                if (!editable) return
                val account = etAccount.text.toString().trim()
                listener?.getCode(mode, account)
            }
            R.id.btn_update -> {
                if (!editable) return
                (getFocusedChild())?.clearFocus()

                val account = etAccount.text.toString().trim()
                val code = etCode.text.toString().trim()

                // If a check fails, nothing is reported here; the user sees only the errors set by
                // the focus listeners. verifyCode is called only for a valid account with a code
                // of exactly six characters.
                if (mode == MOBILE) {
                    if (account.isMobile(Config.mobileRegex)) {
                        if (code.length == 6) {
                            listener?.verifyCode(mode, account, code)
                        }
                    }
                } else if (mode == EMAIL) {
                    if (account.isEmail()) {
                        if (code.length == 6) {
                            listener?.verifyCode(mode, account, code)
                        }
                    }
                }

            }
            R.id.iv_close -> {
                dismiss()
            }
        }
    }

    /**
     * The views must be bound before setUpGetButton and the listeners below use them.
     */
    override fun onCreate() {
        super.onCreate()

        tvSubtitle = findViewById(R.id.tv_subtitle)
        rectAccount = findViewById(R.id.rect_account)
        rectCode = findViewById(R.id.rect_code)

        etAccount = findViewById(R.id.et_account)
        etCode = findViewById(R.id.et_code)

        btnGetCode = findViewById(R.id.btn_getCode)
        btnUpdate = findViewById(R.id.btn_update)
        tvTimer = findViewById(R.id.tv_timer)

        ivClose = findViewById(R.id.iv_close)

        btnGetCode.setOnClickListener(this)
        // The get-code button starts disabled until the account watcher sees valid input.
        setUpGetButton(false)
        btnUpdate.setOnClickListener(this)
        ivClose.setOnClickListener(this)

        tvAccount = findViewById(R.id.tv_account)
        accountSection = findViewById(R.id.account_section)

        applyBotPadding()

        if (mode == MOBILE)
            // The length cap from Config applies only in mobile mode; email input has no limit
            // here.
            etAccount.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(Config.mobileMaxLength))

        // The code field takes a character filter with a pattern for non-digits, and a
        // six-character cap that matches the length-6 checks used elsewhere.
        etCode.filters =
            arrayOf(CharacterInputFilter("[^0-9]"), InputFilter.LengthFilter(6))
        // When editable, a tap on the container clears focus, which triggers the focus-loss
        // validation.
        findViewById<View>(R.id.container).setOnClickListener {
            if (editable)
                getFocusedChild()?.clearFocus()
        }

        etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                // Taking focus here means a programmatic change also moves focus to this field,
                // including the reset in dismiss.
                if (!etAccount.hasFocus()) etAccount.requestFocus()

                rectAccount.setFlag(MaterialLinearLayout.Style.NORMAL, false)

                val account = s.toString()
                if (mode == MOBILE) {
                    if (account.isMobile(Config.mobileRegex)) {
                        // Even for a valid account, setUpGetButton refuses to enable the button
                        // while a countdown runs.
                        setUpGetButton(true)

                        val code = etCode.text.toString().trim()
                        // If the code is not yet complete, the update button keeps the colour the
                        // code watcher last gave it.
                        if (code.length == 6) {
                            setButtonBackground(btnUpdate, true)
                        }
                    } else {
                        setUpGetButton(false)
                        setButtonBackground(btnUpdate, false)
                    }
                } else if (mode == EMAIL) {
                    if (account.isEmail()) {
                        setUpGetButton(true)

                        val code = etCode.text.toString().trim()
                        if (code.length == 6) {
                            setButtonBackground(btnUpdate, true)
                        }
                    } else {
                        setUpGetButton(false)
                        setButtonBackground(btnUpdate, false)
                    }
                }
            }
        })

        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!etCode.hasFocus()) etCode.requestFocus()
                // The update button is shaded active only when the code is exactly six characters
                // and the account is also valid. Any other length shades it inactive.
                if (s != null && s.length == 6) {
                    rectCode.setFlag(MaterialLinearLayout.Style.NORMAL, false)

                    val account = etAccount.text.toString().trim()

                    if (mode == MOBILE) {
                        if (account.isMobile(Config.mobileRegex)) {
                            setButtonBackground(btnUpdate, true)
                        }
                    } else if (mode == EMAIL) {
                        if (account.isEmail()) {
                            setButtonBackground(btnUpdate, true)
                        }
                    }

                } else {
                    setButtonBackground(btnUpdate, false)
                }
            }
        })


        // When the field loses focus in mobile mode, there are three cases. An empty field asks
        // for a number. A value that is all digits but does not match the pattern is flagged as an
        // invalid number; for example, "12345" gets that message. Anything else, such as "12a45",
        // is flagged as a bad format. Email mode sets no error here.
        etAccount.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val account = etAccount.text.toString().trim()
                if (account.isEmpty()) {
                    if (mode == MOBILE) {
                        rectAccount.error = context.getString(R.string.error_field_input_mobile)
                    }
                } else {
                    if (mode == MOBILE && !account.isMobile(Config.mobileRegex)) {
                        if (account.isNumeric()) {
                            rectAccount.error =
                                context.getString(R.string.error_field_mobile_invalid)
                        } else {
                            rectAccount.error =
                                context.getString(R.string.error_field_invalid_format)
                        }
                    }
                }
            }
        }



        // When the code field gains focus, the account is checked with the same rules. When it
        // loses focus, any code shorter than six characters, including an empty one, gets an
        // error.
        etCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                rectCode.setFlag(MaterialLinearLayout.Style.NORMAL, false)

                val account = etAccount.text.toString().trim()
                if (account.isEmpty()) {
                    if (mode == MOBILE) {
                        rectAccount.error = context.getString(R.string.error_field_input_mobile)
                    }
                } else {
                    if (mode == MOBILE && !account.isMobile(Config.mobileRegex)) {
                        if (account.isNumeric()) {
                            rectAccount.error =
                                context.getString(R.string.error_field_mobile_invalid)
                        } else {
                            rectAccount.error =
                                context.getString(R.string.error_field_invalid_format)
                        }
                    }
                }
            } else {
                val code = etCode.text.toString().trim()
                if (code.length < 6) {
                    rectCode.error =
                        context.getString(R.string.error_field_veficifation_invalid)
                }
            }
        }
    }

    /**
     * The timer is cancelled so onFinish cannot touch the views after destruction. It is set to
     * null so the next restart builds a new timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    fun setOnClickButtonListener(listener: OnClickButtonListener) {
        this.listener = listener
    }

    /**
     * The button is enabled only when enable is true and no countdown is running; in every other
     * case it is made unclickable and given the disabled colour. The colour is set through the
     * RadiusTextView delegate, not directly on the view.
     */
    fun setUpGetButton(enable: Boolean) {
        if (enable && !isRunning) {
            btnGetCode.isClickable = true
            btnGetCode.delegate.setBackgroundColor(resources.getColor(R.color.colorTheme))
        } else {
            btnGetCode.isClickable = false
            btnGetCode.delegate.setBackgroundColor(resources.getColor(R.color.colorBlueButtonDisable))
        }
    }

    /**
     * The host supplies the mode with each call, so one listener can serve both kinds of account.
     */
    interface OnClickButtonListener {
        fun getCode(mode: Int, account: String)
        fun verifyCode(mode: Int, account: String, code: String)
    }
}
