package com.lorlezo.shared.ui.adapter

import androidx.annotation.LayoutRes
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.SurveyParticipationHistory
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.util.parseUTC

class SurveyParticipationHistoryAdapter(
        @LayoutRes private val layoutResId: Int,
        data: MutableList<SurveyParticipationHistory>
) : BaseQuickAdapter<SurveyParticipationHistory, BaseViewHolder>(layoutResId, data) {
    /**
     * REJECTED approval takes precedence over answer_status for the badge, whatever the answer
     * status.
     */
    override fun convert(helper: BaseViewHolder, item: SurveyParticipationHistory) {
        val tvAnswerStatus = helper.getView<RadiusTextView>(R.id.tv_answer_status)
        helper.setText(R.id.tv_title, item.survey_title)

        if (item.approval_status == "REJECTED") {
            tvAnswerStatus.setText(R.string.my_activities_survey_history_answer_status5)
            tvAnswerStatus.delegate.setStrokeColor(context.resources.getColor(R.color.colorRed))
            tvAnswerStatus.delegate.setBackgroundColor(context.resources.getColor(R.color.color10Red))
            tvAnswerStatus.setTextColor(context.resources.getColor(R.color.colorRed))
            // A rejected row shows its approval label and divider, with the label in red.
            helper.setGone(R.id.tv_approval_status, false)
            helper.setGone(R.id.divider, false)
            helper.setTextColor(R.id.tv_approval_status, context.resources.getColor(R.color.colorRed))
        } else {
            // Resets the approval label to grey, since a recycled row may still carry the red from
            // a rejected item.
            helper.setTextColor(R.id.tv_approval_status, context.resources.getColor(R.color.colorSoftGrey))

            // An answer_status outside these five values leaves the badge text, colours and
            // approval label visibility from the last bind.
            when (item.answer_status) {
                "FORWARDED" -> {
                    tvAnswerStatus.setText(R.string.my_activities_survey_history_answer_status2)
                    tvAnswerStatus.delegate.setStrokeColor(context.resources.getColor(R.color.colorSoftGrey))
                    tvAnswerStatus.delegate.setBackgroundColor(context.resources.getColor(R.color.color10SoftGrey))
                    tvAnswerStatus.setTextColor(context.resources.getColor(R.color.colorSoftGrey))
                    // A forwarded answer hides the approval label and divider; the other statuses
                    // show them.
                    helper.setGone(R.id.tv_approval_status, true)
                    helper.setGone(R.id.divider, true)
                }

                "COMPLETE" -> {
                    tvAnswerStatus.setText(R.string.my_activities_survey_history_answer_status1)
                    tvAnswerStatus.delegate.setStrokeColor(context.resources.getColor(R.color.colorGreen))
                    tvAnswerStatus.delegate.setBackgroundColor(context.resources.getColor(R.color.color10Green))
                    tvAnswerStatus.setTextColor(context.resources.getColor(R.color.colorGreen))
                    helper.setGone(R.id.tv_approval_status, false)
                    helper.setGone(R.id.divider, false)
                }

                "SCREENOUT" -> {
                    tvAnswerStatus.setText(R.string.my_activities_survey_history_answer_status3)
                    tvAnswerStatus.delegate.setStrokeColor(context.resources.getColor(R.color.colorOrange))
                    tvAnswerStatus.delegate.setBackgroundColor(context.resources.getColor(R.color.color10Orange))
                    tvAnswerStatus.setTextColor(context.resources.getColor(R.color.colorOrange))
                    helper.setGone(R.id.tv_approval_status, false)
                    helper.setGone(R.id.divider, false)
                }

                "QUOTAFULL" -> {
                    tvAnswerStatus.setText(R.string.my_activities_survey_history_answer_status4)
                    tvAnswerStatus.delegate.setStrokeColor(context.resources.getColor(R.color.colorOrange))
                    tvAnswerStatus.delegate.setBackgroundColor(context.resources.getColor(R.color.color10Orange))
                    tvAnswerStatus.setTextColor(context.resources.getColor(R.color.colorOrange))
                    helper.setGone(R.id.tv_approval_status, false)
                    helper.setGone(R.id.divider, false)
                }

                "QUALITY TERM" -> {
                    tvAnswerStatus.setText(R.string.my_activities_survey_history_answer_status5)
                    tvAnswerStatus.delegate.setStrokeColor(context.resources.getColor(R.color.colorRed))
                    tvAnswerStatus.delegate.setBackgroundColor(context.resources.getColor(R.color.color10Red))
                    tvAnswerStatus.setTextColor(context.resources.getColor(R.color.colorRed))
                    helper.setGone(R.id.tv_approval_status, false)
                    helper.setGone(R.id.divider, false)
                }
            }
        }

        helper.setText(R.id.tv_survey_no, context.getString(R.string.label_number) + item.survey_no)
        helper.setText(R.id.tv_date, parseUTC(item.participation_date, "yyyy.MM.dd HH:mm"))

        // Any other approval_status leaves the label text unchanged.
        when (item.approval_status) {
            "REVIEWING" -> helper.setText(R.id.tv_approval_status, R.string.my_activities_survey_history_pending)
            "REJECTED" -> helper.setText(R.id.tv_approval_status, R.string.my_activities_survey_history_rejected)
            "APPROVED" -> helper.setText(R.id.tv_approval_status, R.string.my_activities_survey_history_approve)
        }

        // Point column rules: forwarded and reviewing shows "-"; forwarded and approved or
        // rejected shows 0 points; complete, screenout or quotafull while reviewing shows "-" plus
        // the reminder; all other cases show received_point. For example, 1200 received shows as
        // "1,200" plus the point label.
        if (item.answer_status == "FORWARDED" && item.approval_status == "REVIEWING") {
            // The reminder is cleared as well as hidden, so a recycled row never keeps stale text.
            helper.setText(R.id.tv_reminder, "")
            helper.setGone(R.id.tv_reminder, true)

            helper.setText(R.id.tv_point, "-")
        } else if (item.answer_status == "FORWARDED" && (item.approval_status == "APPROVED" || item.approval_status == "REJECTED")){
            helper.setText(R.id.tv_point, "0" + context.getString(R.string.label_point))
            helper.setText(R.id.tv_reminder, "")
            helper.setGone(R.id.tv_reminder, true)
        } else if ((item.answer_status == "COMPLETE" || item.answer_status == "SCREENOUT" || item.answer_status == "QUOTAFULL")
                && (item.approval_status == "REVIEWING")) {
            helper.setText(R.id.tv_reminder, context.getString(R.string.my_activities_survey_history_ars_off))
            helper.setGone(R.id.tv_reminder, false)

            helper.setText(R.id.tv_point, "-")
        } else {
            helper.setText(R.id.tv_reminder, "")
            helper.setGone(R.id.tv_reminder, true)

            helper.setText(R.id.tv_point, addComma(item.received_point) + context.getString(R.string.label_point))
        }
    }
}
