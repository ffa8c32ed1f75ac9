/*
 * Binds Survey items into list rows showing the duration, title, number, reward timing, device
 * icons, points, a category pill and an icon. The diff callback set in init lets setDiffNewData
 * swap the list by matching rows on id and redrawing a row only when its item no longer equals the
 * previous one. convert first fills the common fields and then restyles by source. "profile" gets
 * its own pill colours and an "about" duration, and the when block picks the category label and
 * image. Rows for blocked surveys are dimmed by a half-white foreground.
 */
package com.lorlezo.shared.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import com.aries.ui.view.radius.RadiusTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.widget.ForegroundRelativeLayout

class SurveyAdapter(
        @LayoutRes private val layoutResId: Int,
        data: MutableList<Survey>
) : BaseQuickAdapter<Survey, BaseViewHolder>(layoutResId, data) {

    init {
        // Taps on these views go to the adapter's item-child click listener instead of the
        // whole-row click.
        addChildClickViewIds(R.id.iv_more)
        addChildClickViewIds(R.id.space)
        // setDiffNewData replaces a shown list only through a diff
        setDiffCallback(object : DiffUtil.ItemCallback<Survey>() {
            override fun areItemsTheSame(oldItem: Survey, newItem: Survey) = oldItem.id == newItem.id
            // The content check relies on Survey's equals, so a changed field re-binds the row
            // only if equals takes that field into account.
            override fun areContentsTheSame(oldItem: Survey, newItem: Survey) = oldItem == newItem
        })
    }

    override fun setDiffNewData(diffResult: DiffUtil.DiffResult, list: MutableList<Survey>) {
        super.setDiffNewData(diffResult, list)
    }

    override fun setDiffNewData(list: MutableList<Survey>?, commitCallback: Runnable?) {
        super.setDiffNewData(list, commitCallback)
    }

    override fun convert(helper: BaseViewHolder, item: Survey) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvCategory = helper.getView<RadiusTextView>(R.id.tv_category)

        helper.setText(R.id.tv_loi, "${item.loi}${context.getString(R.string.label_min)}")
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_survey_no, context.getString(R.string.label_number) + item.survey_number)

        val realtime: String
        if (item.is_realtime_reward) {
            realtime = context.getString(R.string.label_realtime)
        } else {
            realtime = context.getString(R.string.label_nonrealtime)
        }
        helper.setText(R.id.tv_is_realtime_reward, realtime)

        // setGone(id, true) hides the view, so device icons show only on a blocked survey, and
        // only for devices that are not blocked. For example, blocked_survey true with blocked_pc
        // true and blocked_mobile false hides the PC icon and shows the mobile icon.
        helper.setGone(R.id.iv_pc, !item.blocked_survey || item.blocked_pc)
        helper.setGone(R.id.iv_tablet, !item.blocked_survey || item.blocked_tablet)
        helper.setGone(R.id.iv_mobile, !item.blocked_survey || item.blocked_mobile)

        // Both branches set the pill stroke, background and text colour, so a recycled row that
        // showed a profile survey returns to the theme styling.
        if (item.source == "profile") {
            helper.setText(R.id.tv_loi, context.getString(R.string.label_about) + " " +
                    item.loi + context.getString(R.string.label_min))
            helper.setText(R.id.tv_point, context.getString(R.string.label_unit_profile_incentive, item.complete_point.addComma()))
            tvCategory.delegate.setStrokeColor(context.resources.getColor(R.color.stroke_pill_profile))
            tvCategory.delegate.setBackgroundColor(context.resources.getColor(R.color.bg_pill_profile))
            tvCategory.setTextColor(context.resources.getColor(R.color.profileTextColor))
        } else {
            helper.setText(R.id.tv_point, context.getString(R.string.label_unit_survey_incentive, item.complete_point.addComma()))
            tvCategory.delegate.setStrokeColor(context.resources.getColor(R.color.colorTheme))
            tvCategory.delegate.setBackgroundColor(context.resources.getColor(R.color.colorWhite))
            tvCategory.setTextColor(context.resources.getColor(R.color.colorTheme))
        }

        // Category text and icon follow the source. An "fs" survey whose point_type is neither
        // "business" nor "bonus" gets a blank label and no icon.
        when(item.source) {
            "profile" -> {
                helper.setText(R.id.tv_category, context.getString(R.string.survey_category_profile))
                Glide.with(context).load(R.drawable.img_survey_profile).into(ivIcon)
            }

            "retention" -> {
                helper.setText(R.id.tv_category, context.getString(R.string.survey_category_expense))
                Glide.with(context).load(R.drawable.img_survey_event).into(ivIcon)
            }

            "fs" -> {
                if (item.point_type == "business") {
                    helper.setText(R.id.tv_category, context.getString(R.string.survey_category_cost))
                    Glide.with(context).load(R.drawable.img_survey_cost).into(ivIcon)
                } else if (item.point_type == "bonus") {
                    helper.setText(R.id.tv_category, context.getString(R.string.survey_category_expense))
                    Glide.with(context).load(R.drawable.img_survey_event).into(ivIcon)
                } else {
                    helper.setText(R.id.tv_category, "")
                    // Clearing drops any image Glide loaded into this recycled view for an earlier
                    // survey, leaving the icon empty.
                    Glide.with(context).clear(ivIcon)
                }
            }

            else -> {
                helper.setText(R.id.tv_category, context.getString(R.string.survey_category_Imported))
                Glide.with(context).load(R.drawable.img_survey_partner).into(ivIcon)
            }
        }

        // The more button shows only for removable surveys.
        helper.setGone(R.id.iv_more, !item.removable)

        val listItem = helper.getView<ForegroundRelativeLayout>(R.id.list_item)
        // The foreground is assigned in both cases, because a recycled row would otherwise keep
        // the dimming overlay from a blocked survey.
        if (item.blocked_survey) {
            listItem.foreground = ColorDrawable(context.resources.getColor(R.color.color50White))
        } else {
            listItem.foreground = ColorDrawable(Color.TRANSPARENT)
        }
    }
}
