/*
 * A RelativeLayout that inflates view_important_note into itself and exposes an icon and a text
 * line through setters. Each setter returns the view, so calls can be chained, e.g.
 * setImageResource(id).setText(msg).
 */
package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorlezo.shared.R

class ImportantNoteView : RelativeLayout {
    private var ivCheck: ImageView? = null
    private var tvNote: TextView? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }


    /**
     * Passing this as root attaches the inflated layout as children, so the lookups below search
     * it. Both fields stay null if the ids are missing, and the setters then do nothing.
     */
    fun initView(context: Context?) {
        LayoutInflater.from(context)
            .inflate(
                R.layout.view_important_note, this
            )
        ivCheck = findViewById(R.id.iv_check)
        tvNote = findViewById(R.id.tv_note)
    }

    fun setImageResource(@DrawableRes resId: Int): ImportantNoteView {
        ivCheck?.setImageResource(resId)
        return this
    }

    fun setText(message: String): ImportantNoteView {
        tvNote?.text = message
        return this
    }

    fun setTypeface(tf: Typeface): ImportantNoteView {
        tvNote?.typeface = tf
        return this
    }

    fun setText(@StringRes resid: Int): ImportantNoteView {
        tvNote?.setText(resid)
        return this
    }
}
