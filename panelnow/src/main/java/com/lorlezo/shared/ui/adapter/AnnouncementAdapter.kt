/*
 * Binds winner announcement items into rows of a BaseQuickAdapter list: a banner image loaded with
 * Glide, the title, the announcement date formatted as year.month.day, and a flow of qualification
 * tags. For each row, convert builds the tag strings with getQualification, hides the tag layout
 * when there are none, and installs a fresh TagAdapter over them.
 */
package com.lorlezo.shared.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.WinnerAnnouncement
import com.lorlezo.shared.util.parseUTC
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class AnnouncementAdapter(
    @LayoutRes private val layoutResId: Int,
    data: List<WinnerAnnouncement>
): BaseQuickAdapter<WinnerAnnouncement, BaseViewHolder>(layoutResId, data as MutableList<WinnerAnnouncement>) {

    private fun getQualification(
        context: Context,
        age_min: Int?,
        age_max: Int?,
        gender: String?
    ): List<String> {
        val labels = arrayListOf<String>()
        // An age label is added only when both bounds are present and the range is narrower than
        // 14 to 99 on at least one side. So 14 and 99 gives no age label, while 20 and 29 gives
        // "20-29" followed by the years-old string.
        if (!(age_min == null || age_max == null) && (age_min > 14 || age_max < 99)) {
            // Equal bounds show a single age. A lower bound of 50 or more uses the "over" form
            // with only the lower bound, so 55 and 70 gives the over-label for 55.
            if (age_min == age_max) { labels.add("$age_min${context.getString(R.string.label_years_old)}") }
            else if (age_min < 50) {
                val yearLabel = context.getString(R.string.label_years_old)
                labels.add("$age_min-$age_max$yearLabel")
            } else { labels.add(context.getString(R.string.label_years_old_over, "$age_min")) }
        }
        // Only the exact strings "MALE" and "FEMALE" add a gender label; any other value adds
        // nothing.
        if (gender != null) {
            if (gender.equals("MALE")) { labels.add(context.getString(R.string.label_gender_male)) }
            else if (gender.equals("FEMALE")) { labels.add(context.getString(R.string.label_gender_female)) }
        }
        return labels
    }

    override fun convert(helper: BaseViewHolder, item: WinnerAnnouncement) {
        //thumbnail
        val imageView = helper.getView<ImageView>(R.id.iv_thumbnail)
        Glide.with(context).load(item.banner_image).into(imageView)
        //title
        helper.setText(R.id.tv_title, item.title)
        //date
        helper.setText(R.id.tv_date, item.winner_announcement_date.parseUTC("yyyy.MM.dd"))
        //qualification
        val labels = getQualification(context, item.age_min, item.age_max, item.gender)
        // The adapter below is replaced even when the layout is hidden, so a recycled row does not
        // keep tags from an earlier item.
        helper.setGone(R.id.flowLayout, labels.isEmpty())
        val flowLayout = helper.getView<TagFlowLayout>(R.id.flowLayout)
        flowLayout.adapter = object: TagAdapter<String>(labels) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                // Each tag is inflated without being attached, and flowLayout supplies only the
                // layout params. The item layout's root must be a TextView for the cast to
                // succeed.
                val tv: TextView = LayoutInflater.from(context)
                    .inflate(R.layout.item_qualification_label, flowLayout, false) as TextView
                tv.text = t
                return tv
            }
        }
    }

}
