/*
 * Collects a new password twice in a bottom sheet and checks the first entry against five rules.
 * The update button is enabled only when every rule passes and both entries match. verifyPassword
 * packs the rule results into a five-bit mask. Text watchers on both fields recompute it on every
 * edit and drive the checklist rows, the success hint, the confirm field's error and the button
 * state. Each time the popup is shown, both fields are reset and the checklist is hidden. When the
 * button is tapped, the listener receives the password text; the popup does not dismiss itself
 * then.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lorlezo.shared.R
import com.lorlezo.shared.util.hasDigital
import com.lorlezo.shared.util.hasLowercase
import com.lorlezo.shared.util.hasUppercase
import com.lorlezo.shared.util.isStandardLength
import com.lorlezo.shared.util.limitConsecutiveCharacter
import com.lorlezo.shared.widget.MaterialConstraintLayout
import com.lorlezo.shared.widget.SecurityEditText
import com.lxj.xpopup.core.BottomPopupView

class UpdatePasswordPopup : BottomPopupView {

    private var listener : OnUpdatePasswordListener? = null
    private lateinit var tvPassword: SecurityEditText
    private lateinit var tvConfirmPassword: SecurityEditText
    /**
     * Holds the checklist rows in the bit order of verifyPassword's mask (length, digit,
     * lowercase, uppercase, repeat), so index i reads bit i. onCreate fills it.
     */
    private val verifyViews = ArrayList<TextView>()

    interface OnUpdatePasswordListener {
        fun updatePassword(password: String)
    }

    constructor(context: Context) : super(context) {

    }

    fun setOnUpdatePasswordListener(listener: OnUpdatePasswordListener) {
        this.listener = listener
    }

    /**
     * On API 35 and above, the update button's height becomes its base height plus the navigation
     * bar's bottom inset, with that inset as bottom padding, so the button stays above the bar.
     */
    fun applyBotPadding(viewId: Int = R.id.btn_update) {
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<android.view.View>(viewId)) { v, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val baseHeight = resources.getDimensionPixelSize(R.dimen.dp_56)
                v.layoutParams = v.layoutParams.apply {
                    height = baseHeight + bottomInset
                }
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
                insets
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_update_password
    }

    private fun hideCheckInputViews(){
        verifyViews.forEach {
            it.visibility = View.GONE
        }
    }
    /**
     * Makes the row visible and colors both its text and its leading icon as passed or failed.
     */
    private fun setInputPasswordUiState(view: TextView, isValid: Boolean){
        view.visibility = View.VISIBLE
        if (isValid){
            view.setTextColor(resources.getColor(R.color.validCharColor))
            view.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_password_valid), null, null, null)
        }else {
            view.setTextColor(resources.getColor(R.color.colorRed))
            view.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_password_invalid), null, null, null)
        }
    }

    /**
     * Returns a mask with bit i set when rule i passes, in this order: isStandardLength(8),
     * hasDigital, hasLowercase, hasUppercase, limitConsecutiveCharacter. For example, if every
     * rule passes except the digit rule, the mask is 1+4+8+16 = 29. A mask of 31 means all five
     * rules pass.
     */
    private fun verifyPassword(text: String) : Int {
        val lengthCondition = text.isStandardLength(8)
        val conditionsNumber = text.hasDigital()
        val conditionsLowercase = text.hasLowercase()
        val conditionsUppercase = text.hasUppercase()
        val conditionRepeatCharacter = text.limitConsecutiveCharacter()

        // Iterate through the boolean values
        val result = booleanArrayOf(lengthCondition, conditionsNumber, conditionsLowercase, conditionsUppercase, conditionRepeatCharacter)
        var value = 0

        for (i in 0 until 5) {
            if (result[i]) {
                // Calculate the corresponding power of 2 and add to value
                value += pow(2, i)
            }
        }

        return value
    }

    /**
     * Runs on every show, clearing both fields and the checklist so that a reopened popup starts
     * empty.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        tvPassword.reset()
        tvConfirmPassword.reset()
        hideCheckInputViews()
    }

    override fun onCreate() {
        super.onCreate()
        applyBotPadding()

        tvPassword = findViewById(R.id.set_password)
        tvPassword.setHintText(R.string.label_new_password_placeholder)

        tvConfirmPassword = findViewById(R.id.set_confirm_password)
        tvConfirmPassword.setHintText(R.string.confirm_password_placeholder)

        val btnUpdate = findViewById<TextView>(R.id.btn_update)
        val ivClose = findViewById<ImageView>(R.id.iv_close)

        val tvConditionLength = findViewById<TextView>(R.id.tv_condition_length)
        val tvConditionUc = findViewById<TextView>(R.id.tv_condition_uc)
        val tvConditionLc = findViewById<TextView>(R.id.tv_condition_lc)
        val tvConditionNumber = findViewById<TextView>(R.id.tv_condition_number)
        val tvConditionRepeat = findViewById<TextView>(R.id.tv_condition_repeat)
        val tvCorrectHint = findViewById<TextView>(R.id.tv_correct_hint)

        verifyViews.apply {
            addAll(listOf(tvConditionLength, tvConditionNumber, tvConditionLc, tvConditionUc, tvConditionRepeat))
        }

        tvPassword.view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Re-validates on each edit of the first field. The confirm error appears only if the
            // confirm field already holds text that differs, so typing here before confirming
            // shows no mismatch.
            override fun afterTextChanged(s: Editable?) {
                val text1 = s.toString()
                val text2 = tvConfirmPassword.text
                val result = verifyPassword(text1)

                if (text2.isNotEmpty() && text2 != text1)
                    tvConfirmPassword.setError(context.getString(R.string.error_field_confirm_password))
                else
                    tvConfirmPassword.setFlag(MaterialConstraintLayout.Style.NORMAL, false)

                if (result == 31) // all conditions are met
                {
                    hideCheckInputViews()
                    tvCorrectHint.visibility = View.VISIBLE
                    btnUpdate.isEnabled = text2 == text1
                }
                else{
                    btnUpdate.isEnabled = false
                    tvCorrectHint.visibility = View.GONE
                    // Bit i of the mask decides row i. With a mask of 29, row 1 (digit) computes
                    // 29 and 2 = 0 and is shown as failed, while every other row is shown as
                    // passed.
                    verifyViews.forEachIndexed{
                            i, view ->
                        val isValid = result and (1 shl i)
                        setInputPasswordUiState(view, isValid != 0)
                    }
                }
            }

        })

        tvConfirmPassword.view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text1 = s.toString()
                val text2 = tvPassword.text
                // The button needs both a match and a full mask of 31, so a matching password that
                // fails a rule keeps it disabled. An empty confirm field against a non-empty
                // password also counts as a mismatch and shows the error.
                btnUpdate.isEnabled = text2 == text1 && verifyPassword(text2) == 31
                if (text1 != text2)
                    tvConfirmPassword.setError(context.getString(R.string.error_field_confirm_password))
                else
                    tvConfirmPassword.setFlag(MaterialConstraintLayout.Style.NORMAL, false)
            }

        })

        // Leaving the password field while it is empty flags it and hides the checklist. Any other
        // focus change clears the flag.
        tvPassword.view.setOnFocusChangeListener { _, hasFocus ->
            val text = tvPassword.text
            if (!hasFocus && text.isEmpty()){
                tvPassword.setError(context.getString(R.string.error_field_input_password))
                hideCheckInputViews()
            }
            else
                tvPassword.setFlag(MaterialConstraintLayout.Style.NORMAL, false)

        }

        tvConfirmPassword.view.setOnFocusChangeListener { _, hasFocus ->
            val text = tvConfirmPassword.text
            val text2 = tvPassword.text
            // On leaving an empty confirm field, the error appears only if a password was typed.
            // When both fields are empty, nothing changes.
            if (!hasFocus && text.isEmpty()){
                if (text2.isNotEmpty())
                    tvConfirmPassword.setError(context.getString(R.string.error_field_input_confirm_password))
            }
            else if (text.isNotEmpty() && text != text2)
                tvConfirmPassword.setError(context.getString(R.string.error_field_confirm_password))
            else
                tvConfirmPassword.setFlag(MaterialConstraintLayout.Style.NORMAL, true)
        }

        // Sends the current password text. The button's enabled state is controlled by the two
        // text watchers above.
        btnUpdate.setOnClickListener {
            val pwd = tvPassword.text
            listener?.updatePassword(pwd)

        }

        ivClose.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Recursive integer power, called here only as pow(2, i) with i from 0 to 4, which gives 1, 2,
     * 4, 8 and 16.
     */
    private fun pow(x: Int, exponent: Int): Int {
        return if (exponent == 0) {
            1
        } else {
            x * pow(x, exponent - 1)
        }
    }
}
