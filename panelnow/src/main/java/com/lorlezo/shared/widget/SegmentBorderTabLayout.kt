/*
 * Builds a row of equal-width text segments inside one rounded, stroked background. setTabData
 * replaces all segments with one TextView per title and re-applies the selected tab, and
 * setCurrentTab restyles every segment. A tap on a segment reports either a reselect or a
 * selection to the OnTabSelectListener. currentTab is the state shared between taps, setTabData
 * and callers.
 */
package com.lorlezo.shared.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorlezo.shared.R

/**
 * A segmented control: one bordered box with a segment per title; the selected segment is filled
 * with the indicator colour.
 */
class SegmentBorderTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val indicatorColor: Int
    private val selectedTextColor: Int
    private val unselectedTextColor: Int
    private val radius: Float
    private var listener: OnTabSelectListener? = null
    var currentTab = 0
        private set

    init {
        orientation = HORIZONTAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.SegmentBorderTabLayout)
        indicatorColor = array.getColor(R.styleable.SegmentBorderTabLayout_tl_indicator_color, Color.DKGRAY)
        selectedTextColor = array.getColor(R.styleable.SegmentBorderTabLayout_tl_textSelectColor, Color.WHITE)
        unselectedTextColor = array.getColor(R.styleable.SegmentBorderTabLayout_tl_textUnselectColor, Color.DKGRAY)
        radius = array.getDimension(R.styleable.SegmentBorderTabLayout_tl_indicator_corner_radius,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics))
        // The border colour defaults to the indicator colour.
        val stroke = array.getColor(R.styleable.SegmentBorderTabLayout_tl_bar_stroke_color, indicatorColor)
        array.recycle()
        background = GradientDrawable().apply {
            cornerRadius = radius
            // The border is 1dp wide and uses the same radius as the selected segment's fill.
            setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt(), stroke)
        }
    }

    fun setTabData(titles: Array<String>) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            val view = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setOnClickListener {
                    // Tapping the current segment only reports a reselect; any other segment is
                    // made current first and then reported, so the listener already sees the new
                    // currentTab.
                    if (currentTab == index) listener?.onTabReselect(index) else {
                        setCurrentTab(index)
                        listener?.onTabSelect(index)
                    }
                }
            }
            // Width 0 with weight 1 splits the row's width equally among the segments.
            addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // The previous selection is kept when it still exists; e.g. tab 3 with two new titles
        // becomes 1, and with no titles it becomes 0 with nothing to style.
        setCurrentTab(currentTab.coerceAtMost(titles.size - 1).coerceAtLeast(0))
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    /**
     * The listener is not called here, and the index is not range-checked, so an index outside the
     * segments leaves none of them styled as selected.
     */
    fun setCurrentTab(index: Int) {
        currentTab = index
        for (i in 0 until childCount) {
            // Every child is expected to be a TextView, as setTabData adds.
            val view = getChildAt(i) as TextView
            val selected = i == index
            view.setTextColor(if (selected) selectedTextColor else unselectedTextColor)
            // The selected segment gets a new rounded fill in the indicator colour; the others get
            // no background, so the bar's own border shows through.
            view.background = if (selected) GradientDrawable().apply { cornerRadius = radius; setColor(indicatorColor) } else null
        }
    }
}
