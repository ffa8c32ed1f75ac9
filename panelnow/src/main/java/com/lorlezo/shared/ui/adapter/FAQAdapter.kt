/*
 * Renders a sectioned FAQ list. Headers show a localized category label. Items show the question
 * and an HTML answer whose in-app links are opened through TheRouter, with known paths mapped onto
 * "/home" plus primary and secondary tab indexes. Tapping the question shows or hides the answer.
 */
package com.lorlezo.shared.ui.adapter

import android.text.Html
import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.FAQ
import com.lorlezo.shared.widget.HyperTextView
import com.therouter.TheRouter

class FAQAdapter(
    sectionHeadResId: Int,
    layoutResId: Int,
    data: List<FAQ>
): BaseSectionQuickAdapter<FAQ, BaseViewHolder>(sectionHeadResId, layoutResId, data as MutableList<FAQ>) {

    override fun convert(holder: BaseViewHolder, item: FAQ) {
        val tvTitle = holder.getView<TextView>(R.id.tv_question)
        val tvDesc = holder.getView<HyperTextView>(R.id.tv_answer)

        holder.setText(R.id.tv_prefix, "Q.")
        tvTitle.text = Html.fromHtml(item.title)

        // These values are captured by the link callback and reset at the start of each click, so
        // tabs from an earlier link never carry over. For example,
        // "/my-activity/point-exchange-history" opens "/home" with tabs 3 and 1.
        var firstTab = 0
        var secondTab = 0

        // Known in-app routes are redirected to "/home" with tab indices that pick the tab to
        // open. Unmatched routes navigate as given, using the default tab values.
        tvDesc.setHtml(item.description) { route ->
            var newRoute = route
            firstTab = 0
            secondTab = 0
            when(route) {
                "/survey" -> {
                    newRoute = "/home"
                    firstTab = 2
                }
                "/quickpoll" -> {
                    newRoute = "/home"
                    firstTab = 1
                }
                "/entertainment", "/entertainment/event", "/entertainment/announced" -> {
                    newRoute = "/home"
                    firstTab = 0
                }
                "/event/announced" -> {
                    newRoute = "/home"
                    firstTab = 0
                    secondTab = 2
                }
                "/exchange" -> {
                    newRoute = "/home"
                    firstTab = 4
                }
                "/my-activity/point-history" -> {
                    newRoute = "/home"
                    firstTab = 3
                }
                "/my-activity/point-exchange-history" -> {
                    newRoute = "/home"
                    firstTab = 3
                    secondTab = 1
                }
                "/my-activity/survey-participation-history" -> {
                    newRoute = "/home"
                    firstTab = 3
                    secondTab = 2
                }
            }
            TheRouter.build(newRoute)
                .withInt("primary_fragment", firstTab)
                .withInt("secondary_fragment", secondTab)
                .navigation()
        }
        tvTitle.setOnClickListener {
            // A visibility of 0 means View.VISIBLE, so a shown answer is hidden and a hidden one
            // is shown.
            holder.setGone(R.id.tv_answer, tvDesc.visibility == 0)
        }

    }

    override fun convertHeader(helper: BaseViewHolder, item: FAQ) {
        // Any category not listed, including null, falls back to the others label.
        val categoryRes = when(item.category) {
            "POINTS" -> R.string.label_points
            "SURVEY" -> R.string.label_survey
            "QUICKPOLL" -> R.string.label_quickpoll
            "ENTERTAINMENT" -> R.string.label_entertainment
            "ACCOUNT" -> R.string.label_account
            else -> R.string.label_others
        }
        // The top margin is removed only for a header at position 0.
        helper.setGone(R.id.margin, helper.absoluteAdapterPosition == 0)
        helper.setText(R.id.tv_category, categoryRes)
    }

}
