/*
 * Shows a centered dialog that lets the user change a username or, when disabled, only displays
 * the current one with a waiting message. onCreate looks up the views and wires the listeners
 * once. doAfterShow then applies the values stored by setEnabled and setUsername, so those setters
 * must run before the popup is shown to have any effect. Typing toggles the apply button, a valid
 * trimmed entry is handed to the registered listener on apply, and dismissing clears the field.
 */
package com.lorlezo.shared.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.lorlezo.shared.R
import com.lorlezo.shared.util.invalidUsername
import com.lorlezo.shared.widget.MaterialEditText
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class UpdateUserNamePopup(context: Context) : CenterPopupView(context) {

    private lateinit var etUsername: MaterialEditText
    private lateinit var tvUsername: RadiusTextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvApply: TextView
    private var listener: OnUpdateUsernameListener? = null
    private var enabled = true
    private var username = ""

    interface OnUpdateUsernameListener {
        fun updateUsername(username: String)
    }

    /**
     * Clearing the field fires the text watcher, which greys out and disables the apply button
     * again before the next showing.
     */
    override fun dismiss() {
        super.dismiss()
        etUsername.setText("")
    }

    /**
     * Runs on every showing, so the apply button always starts disabled here even if the field
     * holds text. In the disabled mode the stored username is shown only as the hint of the
     * read-only view, not as its text.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        if (enabled) {
            etUsername.visibility = VISIBLE
            tvUsername.visibility = GONE
            tvSubtitle.text = context.getString(R.string.username_update_subtitle)
        } else {
            etUsername.visibility = GONE
            tvUsername.visibility = VISIBLE
            tvUsername.hint = username
            tvSubtitle.text = context.getString(R.string.username_message_before_14days)
        }
        tvApply.setTextColor(context.resources.getColor(R.color.colorTextDisable))
        tvApply.isClickable = false
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_update_username
    }

    override fun onCreate() {
        super.onCreate()
        etUsername = findViewById(R.id.et_username)
        tvUsername = findViewById(R.id.tv_username)
        tvSubtitle = findViewById(R.id.tv_subtitle)
        tvApply = findViewById(R.id.tv_apply)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // Validation uses the trimmed text, while the watcher enables the button for any non-empty
        // raw text. An invalid name only sets an error on the field, and the listener is not
        // called.
        tvApply.setOnClickListener {
            val username = etUsername.text.toString().trim()
            if (username.invalidUsername()) {
                etUsername.error = context.getString(R.string.error_field_username_format)
            } else {
                etUsername.setFlag(MaterialEditText.Style.FOCUS, false)
                // Nothing here dismisses the popup after the name is passed on.
                listener?.updateUsername(username)
            }
        }

        etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("ResourceAsColor")
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (text.isNotEmpty()) {
                    tvApply.setTextColor(context.resources.getColor(R.color.colorTheme))
                    tvApply.isClickable = true
                } else {
                    tvApply.setTextColor(context.resources.getColor(R.color.colorTextDisable))
                    tvApply.isClickable = false
                }

                // Once the current text passes the format check, the field is set back to the
                // FOCUS style while the user is still typing.
                if (!text.invalidUsername()) {
                    etUsername.setFlag(MaterialEditText.Style.FOCUS, false)
                }
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Gaining focus uses the FOCUS style and losing it uses NORMAL, in both cases with the
        // same false argument.
        etUsername.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                etUsername.setFlag(MaterialEditText.Style.FOCUS, false)
            } else {
                etUsername.setFlag(MaterialEditText.Style.NORMAL, false)
            }
        }
    }

    /**
     * Overrides View.setEnabled but only records the flag. The flag is read in doAfterShow, so a
     * change appears on the next showing and not on a popup that is already visible.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setUsername(username: String) {
        this.username = username
    }

    fun setOnUpdateUsernameListener(listener: OnUpdateUsernameListener) {
        this.listener = listener
    }
}
