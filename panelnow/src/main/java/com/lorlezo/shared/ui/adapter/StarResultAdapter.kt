/*
 * Binds each QuickpollChoice of a poll result into a row with a name label, a percentage, a vote
 * count and a UIProgressBar set from the percentage. BaseQuickAdapter calls convert once for every
 * row it binds. The choice flagged isMax gets the full theme colour on its percentage text and
 * bar, and the others get the half-tone colour. The user's own choice gets a theme-coloured label
 * with a filled star, and the rest get grey with an outline star. Each branch sets both colour and
 * drawable, so a recycled row never keeps another choice's styling.
 */
package com.lorlezo.shared.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.QuickpollChoice
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.http.scale
import com.lorlezo.shared.widget.UIProgressBar

class StarResultAdapter(
        @LayoutRes private val layoutResId: Int,
        data: MutableList<QuickpollChoice>
) : BaseQuickAdapter<QuickpollChoice, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: QuickpollChoice) {
        val tvNo = helper.getView<TextView>(R.id.tv_no)
        tvNo.text = item.name
        helper.setText(R.id.tv_percentage, item.percentage.scale(1, 4).toString() + "%")
        helper.setText(R.id.tv_voteCount, item.count.addComma() + context.getString(R.string.label_people))

        val progressBar = helper.getView<UIProgressBar>(R.id.progress);
        // The bar takes the percentage through toInt(), so its fill can differ from the text label
        // built with scale(1, 4) above.
        progressBar.setProgress(item.percentage.toInt(), false)
        if (item.isMax) {
            helper.setTextColor(R.id.tv_percentage, context.resources.getColor(R.color.colorTheme))
            progressBar.progressColor = context.resources.getColor(R.color.colorTheme)
        } else {
            helper.setTextColor(R.id.tv_percentage, context.resources.getColor(R.color.color50Theme))
            progressBar.progressColor = context.resources.getColor(R.color.color50Theme)
        }

        val drawable: Drawable
        if (item.is_my_choice) {
            tvNo.setTextColor(context.resources.getColor(R.color.colorTheme))
            drawable = context.resources.getDrawable(R.drawable.ic_star_filled)
        } else {
            tvNo.setTextColor(context.resources.getColor(R.color.colorSoftGrey))
            drawable = context.resources.getDrawable(R.drawable.ic_star)
        }
        // setCompoundDrawables draws a drawable only within the bounds it already has, so the
        // star's minimum size must be set here or it will not appear.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // The slots are left, top, right, bottom, so the star sits to the right of the choice
        // name.
        tvNo.setCompoundDrawables(null, null, drawable, null)
    }
}
