/*
 * Binds a sectioned point history list. Section headers show a month title, and ordinary rows show
 * a point change, its date and the balance after it. Rows go through convert and headers through
 * convertHeader, and both read the same PointHistory type.
 */
package com.lorlezo.shared.ui.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.PointHistory
import com.lorlezo.shared.http.addComma

class PointHistoryAdapter(sectionHeadResId: Int, layoutResId: Int, data: MutableList<PointHistory>
) : BaseSectionQuickAdapter<PointHistory, BaseViewHolder>(sectionHeadResId, layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PointHistory) {
        helper.setText(R.id.tv_title, item.title)
        // Negative amounts already carry their minus sign and are shown in red. Zero and positive
        // amounts get a "+" prefix and the theme color, so 500 shows as +500 and 0 as +0.
        if (item.occupied_points < 0) {
            helper.setText(R.id.tv_point, item.occupied_points.addComma() + context.getString(R.string.label_point))
            helper.setTextColor(R.id.tv_point, context.resources.getColor(R.color.colorRed))
        }
        else {
            helper.setText(R.id.tv_point, "+${item.occupied_points.addComma()}" + context.getString(R.string.label_point))
            helper.setTextColor(R.id.tv_point, context.resources.getColor(R.color.colorTheme))
        }
        helper.setText(R.id.tv_date, item.issue_date)
        // A null balance blanks the field, so a recycled row does not keep an earlier value.
        // Otherwise toInt() drops any fraction before commas are added.
        if (item.balance == null) {
            helper.setText(R.id.tv_balance, "")
        }
        else {
            helper.setText(R.id.tv_balance, context.getString(R.string.label_balance) + ": " + item.balance!!.toInt().addComma() + context.getString(R.string.label_point))
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: PointHistory) {
        helper.setText(R.id.tv_month, item.title)
    }
}
