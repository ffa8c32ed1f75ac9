package com.lorlezo.shared.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.lorlezo.shared.R
import com.lorlezo.shared.databinding.ViewSecurityEdittextBinding

/**
 * A password box (view_security_edittext): the password is hidden until the eye icon is tapped.
 * Focus and error outlines as in MaterialConstraintLayout.
 */
class SecurityEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSecurityEdittextBinding.inflate(LayoutInflater.from(context), this, true)
    private var shown = false

    /** The edit text the password is typed in. */
    val view: EditText
        get() = binding.editInput

    val text: String
        get() = binding.editInput.text.toString()

    init {
        showPassword(false)
        binding.icon.setOnClickListener { showPassword(!shown) }
    }

    private fun showPassword(show: Boolean) {
        shown = show
        val selection = binding.editInput.selectionEnd
        binding.editInput.inputType = InputType.TYPE_CLASS_TEXT or
            if (show) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.icon.setImageResource(if (show) R.drawable.ic_password_show else R.drawable.ic_password_hide)
        binding.editInput.setSelection(selection.coerceAtLeast(0))
    }

    fun setHintText(@StringRes hint: Int) {
        binding.editInput.setHint(hint)
    }

    fun setError(error: String?) {
        binding.rootView.error = error
    }

    fun setFlag(style: MaterialConstraintLayout.Style, focused: Boolean) {
        binding.rootView.setFlag(style, focused)
    }

    /** Empties the box, hides the password and clears any error. */
    fun reset() {
        binding.editInput.setText("")
        showPassword(false)
        setFlag(MaterialConstraintLayout.Style.NORMAL, false)
    }
}
