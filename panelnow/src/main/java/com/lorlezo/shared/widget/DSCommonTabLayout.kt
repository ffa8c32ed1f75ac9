package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorlezo.shared.R

/**
 * The entertainment tab's row of icon tabs (layout_ds_tab each): the selected one shows its
 * selected icon and the theme colour, a tab may carry a dot, and no tab may be selected at all
 * (when the pager shows the page before the tabs).
 */
class DSCommonTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var tabs: List<CustomTabEntity> = emptyList()
    private var listener: OnTabSelectListener? = null
    var currentTab = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    /** The tabs, with their titles all lines lines high so the row stays even. */
    fun setTabData(tabs: List<CustomTabEntity>, lines: Int) {
        this.tabs = tabs
        removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val view = LayoutInflater.from(context).inflate(R.layout.layout_ds_tab, this, false)
            view.findViewById<TextView>(R.id.tv_tab_title).apply {
                text = tab.tabTitle
                setLines(lines.coerceAtLeast(1))
            }
            view.findViewById<View>(R.id.rtv_msg_tip).visibility = View.GONE
            view.setOnClickListener {
                if (currentTab == index) listener?.onTabReselect(index) else {
                    setCurrentTab(index)
                    listener?.onTabSelect(index)
                }
            }
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        update()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    fun setCurrentTab(index: Int) {
        currentTab = index
        update()
    }

    /** Leaves every tab unselected. */
    fun unselect() = setCurrentTab(-1)

    fun showDot(index: Int) {
        getChildAt(index)?.findViewById<View>(R.id.rtv_msg_tip)?.visibility = View.VISIBLE
    }

    fun hideMsg(index: Int) {
        getChildAt(index)?.findViewById<View>(R.id.rtv_msg_tip)?.visibility = View.GONE
    }

    private fun update() {
        tabs.forEachIndexed { index, tab ->
            val view = getChildAt(index) ?: return
            val selected = index == currentTab
            view.findViewById<ImageView>(R.id.iv_tab_icon)
                .setImageResource(if (selected) tab.tabSelectedIcon else tab.tabUnselectedIcon)
            view.findViewById<TextView>(R.id.tv_tab_title)
                .setTextColor(if (selected) ContextCompat.getColor(context, R.color.colorTheme) else Color.GRAY)
        }
    }
}
