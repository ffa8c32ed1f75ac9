/*
 * Renders quick-poll results. Each choice shows its name, percentage, vote count and a progress
 * bar, in full theme color for the isMax choice and half-strength for the rest. In quiz mode each
 * row also has an expand icon that shows or hides the choice's description.
 */
package com.lorlezo.shared.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.QuickpollChoice
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.http.scale
import com.lorlezo.shared.widget.UIProgressBar

class QuickpollResultAdapter(@LayoutRes private val layoutResId: Int, data: MutableList<QuickpollChoice>, private val isQuiz: Boolean) : BaseQuickAdapter<QuickpollChoice, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: QuickpollChoice) {
        helper.setText(R.id.tv_title, item.name)
        helper.setText(R.id.tv_percentage, item.percentage.scale(1, 4).toString() + "%")
        helper.setText(R.id.tv_voteCount, item.count.addComma() + context.getString(R.string.label_people))
        val progressBar = helper.getView<UIProgressBar>(R.id.progress)
        if (item.isMax) {
            helper.setTextColor(R.id.tv_percentage, context.resources.getColor(R.color.colorTheme))
            progressBar.setProgressColor(context.resources.getColor(R.color.colorTheme))
        } else {
            helper.setTextColor(R.id.tv_percentage, context.resources.getColor(R.color.color50Theme))
            progressBar.setProgressColor(context.resources.getColor(R.color.color50Theme))
        }
        // toInt() drops the fraction, so 66.7 draws as 66 on the bar while the text keeps the
        // scaled value.
        progressBar.setProgress(item.percentage.toInt(), false)
        // setGone with true hides the view. The check mark therefore appears only on the user's
        // own choice, and the expand icon only in quiz mode.
        helper.setGone(R.id.iv_check, !item.is_my_choice)
        helper.setGone(R.id.tv_expand, !isQuiz)
        if (isQuiz) {
            helper.setText(R.id.tv_description, item.description)
            // In quiz mode the user's own choice starts expanded with the minus icon. Other
            // choices start collapsed with the plus icon.
            if (item.is_my_choice) {
                helper.setImageResource(R.id.tv_expand, R.drawable.ic_minus_left_aligned)
                helper.setGone(R.id.tv_description, false)
            } else {
                helper.setImageResource(R.id.tv_expand, R.drawable.ic_plus_left_aligned)
                helper.setGone(R.id.tv_description, true)
            }
        } else {
            helper.setGone(R.id.tv_description, true)
        }
        val tvDescription = helper.getView<TextView>(R.id.tv_description)
        // The listener reads visibility at tap time. A visible description is hidden and the icon
        // becomes plus; otherwise the description is shown and the icon becomes minus.
        helper.getView<ImageView>(R.id.tv_expand).setOnClickListener {
            val isGone = tvDescription.visibility == View.VISIBLE
            if (isGone) {
                helper.setImageResource(R.id.tv_expand, R.drawable.ic_plus_left_aligned)
            } else {
                helper.setImageResource(R.id.tv_expand, R.drawable.ic_minus_left_aligned)
            }
            helper.setGone(R.id.tv_description, isGone)
        }
    }
}
