/*
 * Binds survey rows showing length, title, number, reward timing, incentive points and a colored
 * category pill chosen from the survey's source. Profile surveys get their own pill colors, a
 * length prefixed by the about-string and the profile incentive label. Every other source uses
 * theme colors and the survey incentive label. The category text comes from source and, for "fs",
 * from point_type.
 */
package com.lorlezo.shared.ui.adapter

import androidx.annotation.LayoutRes

import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.http.addComma

class CostSurveyAdapter(
    @LayoutRes private val layoutResId: Int,
    data: List<Survey>
): BaseQuickAdapter<Survey, BaseViewHolder>(layoutResId, data as MutableList<Survey>) {

    override fun convert(helper: BaseViewHolder, item: Survey) {
        //read survey category
        val category = helper.getView<RadiusTextView>(R.id.tv_category)

        //more info
        helper.setText(R.id.tv_loi, "${item.loi}${context.getString(R.string.label_min)}")
        //title
        helper.setText(R.id.tv_title, item.title)

        helper.setText(R.id.tv_survey_no, context.getString(R.string.label_number) + item.survey_number)

        val realtimeReward = if (item.is_realtime_reward) context.getString(R.string.label_realtime)
                    else context.getString(R.string.label_nonrealtime)
        helper.setText(R.id.tv_is_realtime_reward, " / " + realtimeReward)

        if (item.source == "profile") {
            // This replaces the length text set above, adding the about prefix for profile surveys
            // only.
            helper.setText(R.id.tv_loi, context.getString(R.string.label_about) + " " + "${item.loi}" + context.getString(R.string.label_min))
            helper.setText(R.id.tv_point, context.getString(R.string.label_unit_profile_incentive, item.complete_point.addComma()))
            category.delegate.setStrokeColor(context.resources.getColor(R.color.stroke_pill_profile))
            category.delegate.setBackgroundColor(context.resources.getColor(R.color.bg_pill_profile))
            category.setTextColor(context.resources.getColor(R.color.profileTextColor))
        } else {
            helper.setText(R.id.tv_point, context.getString(R.string.label_unit_survey_incentive, item.complete_point.addComma()))
            category.delegate.setStrokeColor(context.resources.getColor(R.color.colorTheme))
            category.delegate.setBackgroundColor(context.resources.getColor(R.color.colorWhite))
            category.setTextColor(context.resources.getColor(R.color.colorTheme))
        }

        // Both "retention" and "fs" with "bonus" show the expense label. For "fs", any point_type
        // other than "business" or "bonus" sets no category text here.
        when (item.source) {
            "retention" -> helper.setText(R.id.tv_category, context.getString(R.string.survey_category_expense))
            "profile" -> helper.setText(R.id.tv_category, context.getString(R.string.survey_category_profile))
            "fs" -> {
                when (item.point_type) {
                    "business" -> helper.setText(R.id.tv_category, context.getString(R.string.survey_category_cost))
                    "bonus" -> helper.setText(R.id.tv_category, context.getString(R.string.survey_category_expense))
                }
            }
            else -> helper.setText(R.id.tv_category, context.getString(R.string.survey_category_Imported))
        }

        // The divider is hidden only on the row whose position equals the current last index, so
        // with 5 items, position 4 has none.
        if (helper.absoluteAdapterPosition == data.size-1) { helper.setGone(R.id.divider, true) }
        else { helper.setGone(R.id.divider, false) }
    }
}
