package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorlezo.shared.R

/**
 * The screens' title bar: a back button at the start, the title in the middle and an optional menu
 * button at the end. Taps on the buttons go to the OnChildClickListener (BaseActivity is one).
 */
class NavigationToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnChildClickListener {
        fun onBack()
        fun onMenu()
    }

    private val back = ImageView(context)
    private val titleView = TextView(context)
    private val menu = ImageView(context)
    private var listener: OnChildClickListener? = null

    init {
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        val pad = size / 4
        back.setPadding(pad, pad, pad, pad)
        menu.setPadding(pad, pad, pad, pad)
        addView(back, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(menu, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.maxLines = 1
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        back.setOnClickListener { listener?.onBack() }
        menu.setOnClickListener { listener?.onMenu() }

        val array = context.obtainStyledAttributes(attrs, R.styleable.NavigationToolbar)
        setBackImageResource(array.getResourceId(R.styleable.NavigationToolbar_backResource, 0))
        setMenuImageResource(array.getResourceId(R.styleable.NavigationToolbar_menuResource, 0))
        titleView.text = array.getString(R.styleable.NavigationToolbar_title)
        titleView.setTextColor(array.getColor(R.styleable.NavigationToolbar_titleTextColor, Color.BLACK))
        array.recycle()
    }

    fun setOnChildClickListener(listener: OnChildClickListener?) {
        this.listener = listener
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** 0 hides the button. */
    fun setBackImageResource(resId: Int) {
        back.setImageResource(resId)
        back.visibility = if (resId == 0) View.GONE else View.VISIBLE
    }

    fun setBackImageVisibility(visibility: Int) {
        back.visibility = visibility
    }

    /** 0 hides the button. */
    fun setMenuImageResource(resId: Int) {
        menu.setImageResource(resId)
        menu.visibility = if (resId == 0) View.GONE else View.VISIBLE
    }

    /** Over the top of a screen's content (atTop) the title is hidden; once it has scrolled, shown. */
    fun switchStatus(atTop: Boolean) {
        titleView.visibility = if (atTop) View.INVISIBLE else View.VISIBLE
    }
}
