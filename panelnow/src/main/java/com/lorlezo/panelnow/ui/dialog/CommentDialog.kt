/*
 * A dialog anchored at the bottom for typing a comment. It shows a live character counter, grows
 * the field with its lines, and accepts text from 5 to maxNumber characters, checked after
 * trimming, on either the submit button or the keyboard's send action. Valid text goes to
 * OnTextSendListener, and the dialog stays open. The dialog closes when the soft keyboard is
 * hidden, which it detects through mLastDiff, or when back is pressed. show() clears the text and
 * error styling each time.
 */
package com.lorlezo.panelnow.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.aries.ui.view.radius.RadiusEditText
import com.lorlezo.panelnow.R
import com.lorlezo.shared.http.dp2px

class CommentDialog(private val mContext: Context, theme: Int) :
    AppCompatDialog(mContext, theme) {


    /**
     * The upper length limit, used by the counter and by the submit check; the lower limit of 5 is
     * fixed in code.
     */
    var maxNumber = 300

    private var imm: InputMethodManager? = null

    var etComment: RadiusEditText? = null
    private var tvSubmit: TextView? = null
    var tvErrorMessage: TextView? = null

    private var mOnTextSendListener: OnTextSendListener? = null

    /**
     * The window height hidden below the visible frame at the last layout pass; a positive value
     * means the keyboard was showing.
     */
    private var mLastDiff = 0

    init {
        init()
        setLayout()
    }

    private fun init() {
        setContentView(R.layout.dialog_comment_input)
        etComment = findViewById(R.id.et_comment) as RadiusEditText?
        etComment?.requestFocus()

        val tvWords = findViewById(R.id.tv_words) as TextView?
        tvErrorMessage = findViewById((R.id.tv_error_message)) as TextView?

        tvWords?.text = "0/${maxNumber}"
        val rlInput = findViewById(R.id.rl_input) as RelativeLayout?

        etComment?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length: Int? = s?.length
                tvWords?.text = "${length}/${maxNumber}"

                // This only clears an error once the length is back in range; errors are shown
                // only on submit. The length here counts untrimmed text, so "  abc  " counts 7
                // here but only 3 on submit.
                if (length in 5..maxNumber) {
                    tvErrorMessage?.visibility = View.GONE
                    etComment?.delegate?.setStrokeColor(context.resources.getColor(R.color.colorTheme))
                }


                // Grow the input with its lines, but never below 72dp
                etComment?.let {
                    val padding = it.paddingTop + it.paddingBottom
                    // For example, 3 lines of 50px plus 20px of padding give 170px; if 72dp is
                    // larger than that, 72dp is used instead.
                    val measureHeight = it.lineCount * it.lineHeight + padding
                    val minHeight = context.dp2px(72f)
                    with(it.layoutParams) {
                        this.height = if (measureHeight <= minHeight) minHeight else measureHeight
                        it.layoutParams = this
                    }
                }
            }
        })

        tvSubmit = findViewById(R.id.tv_submit) as TextView?
        tvSubmit?.setOnClickListener(View.OnClickListener {
            // Both length checks below apply to this trimmed string.
            val s = etComment?.text.toString().trim()

            if (s.length < 5) {
                tvErrorMessage?.setText(R.string.error_field_comment)
                tvErrorMessage?.visibility = View.VISIBLE
                etComment?.delegate?.setStrokeColor(context.resources.getColor(R.color.colorRed))
                return@OnClickListener
            }

            if (s.length > maxNumber) {
                tvErrorMessage?.setText(R.string.error_field_below_300)
                tvErrorMessage?.visibility = View.VISIBLE
                etComment?.delegate?.setStrokeColor(context.resources.getColor(R.color.colorRed))
                return@OnClickListener
            }

            // Nothing is dismissed here; closing after a send is left to the listener or to the
            // keyboard-hide check.
            mOnTextSendListener?.onTextSend(s)
        })

        imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        etComment?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The send action runs the same checks and send as the submit button. Returning
                // false keeps the default editor handling.
                tvSubmit?.performClick()
            }
            false
        }
        // Dismiss once the soft keyboard has been hidden
        rlInput!!.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val r = Rect()
            window!!.decorView.getWindowVisibleDisplayFrame(r)
            // For example, with a 2400px root and the visible frame ending at 1600, this is 800
            // while the keyboard is up. Once the keyboard hides it drops to 0, and because the
            // previous value was above 0, the dialog dismisses.
            val rootInvisibleHeight = window!!.decorView.rootView.height - r.bottom
            if (rootInvisibleHeight <= 0 && mLastDiff > 0) {
                dismiss()
            }
            mLastDiff = rootInvisibleHeight
        }

        setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // repeatCount 0 ignores the auto-repeat of a held key, and returning false leaves
                // the default back handling in place.
                if (event.repeatCount == 0) {
                    dismiss()
                }
            }
            false
        })
    }

    private fun setLayout() {
        val window: Window? = this.window
        window?.setGravity(Gravity.BOTTOM)
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attr
        setCancelable(true)
        // Asks for the soft keyboard to be shown when the dialog window gains focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun dismiss() {
        super.dismiss()
        // The reset gives the next show a clean start. Otherwise a stale positive value would make
        // its first layout pass, with no keyboard yet, dismiss the dialog at once.
        mLastDiff = 0
    }

    fun setHint(message: CharSequence) {
        etComment?.hint = message
    }

    fun setmOnTextSendListener(onTextSendListener: OnTextSendListener) {
        this.mOnTextSendListener = onTextSendListener
    }

    interface OnTextSendListener {
        fun onTextSend(msg: String)
    }

    override fun show() {
        super.show()

        // setText("") also fires afterTextChanged, so the counter goes back to 0 and the field
        // shrinks back to its minimum height.
        etComment?.setText("")
        tvErrorMessage?.visibility = View.GONE
        etComment?.delegate?.setStrokeColor(context.resources.getColor(R.color.colorTheme))
    }
}
