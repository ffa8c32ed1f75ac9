/*
 * Binds event rows of four view types: 0 and 3 share the announcement layout, 1 is an empty-list
 * message, and 2 is a section title. Type 0 shows the event period at full opacity, while type 3
 * shows the winner announcement date with thumbnail, title, date and tags dimmed to 0.4. Both
 * announcement types turn age and gender limits into tag strings through getQualification and show
 * them in a TagFlowLayout, which is hidden when there are none.
 */
package com.lorlezo.shared.ui.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Event
import com.lorlezo.shared.util.parseUTC
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class OngoingEventAdapter(data: MutableList<Event>) :
    BaseMultiItemQuickAdapter<Event, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_announcement)
        addItemType(1, R.layout.layout_empty_event)
        addItemType(2, R.layout.layout_title)
        addItemType(3, R.layout.item_announcement)
    }

    public override fun convert(holder: BaseViewHolder, item: Event) {
        when (holder.itemViewType) {
            0 -> {
                val thumbnail: ImageView = holder.getView(R.id.iv_thumbnail)
                val articleTitle: TextView = holder.getView(R.id.tv_title)
                val tvDate: TextView = holder.getView(R.id.tv_date)
                val qualificationBox: TagFlowLayout = holder.getView(R.id.flowLayout)
                Glide.with(context)
                    .load(item.banner_image)
                    .into(thumbnail)

                articleTitle.text = item.title

                // Inside the type 0 branch the view type is always 0, so only this first arm runs
                // here.
                if (holder.itemViewType == 0) {
                    holder.setText(
                        R.id.tv_date,
                        item.event_period_from.parseUTC("yyyy.MM.dd") + " - " + item.event_period_to.parseUTC("yyyy.MM.dd")
                    )
                    thumbnail.alpha = 1f
                    articleTitle.alpha = 1f
                    tvDate.alpha = 1f
                    qualificationBox.alpha = 1f
                } else {
                    holder.setText(
                        R.id.tv_date,
                        item.winner_announcement_date.parseUTC("yyyy.MM.dd")
                    )
                    thumbnail.alpha = 0.4f
                    articleTitle.alpha = 0.4f
                    tvDate.alpha = 0.4f
                    qualificationBox.alpha = 0.4f
                }

                val mVals: List<String> = getQualification(context, item.age_min, item.age_max, item.gender)
                // Rows with no limits hide the tag box; for example, ages 14 to 99 with gender ALL
                // give an empty list.
                holder.setGone(R.id.flowLayout, mVals.isEmpty())

                // A new TagAdapter is set on each bind, and each tag is inflated from
                // item_qualification_label with attachToRoot false so the flow layout adds it
                // itself.
                qualificationBox.adapter = object : TagAdapter<String>(mVals) {
                    override fun getView(parent: FlowLayout, position: Int, obj: String): View {
                        val tv = LayoutInflater.from(context)
                            .inflate(R.layout.item_qualification_label, qualificationBox, false) as TextView
                        tv.text = obj
                        return tv
                    }
                }
            }
            1 -> {
                // Html.fromHtml renders the markup in the string resource, so the message can
                // carry formatting.
                holder.setText(
                    R.id.tv_no_content,
                    Html.fromHtml(context.getString(R.string.label_no_event_list_app))
                )
            }
            2 -> {
                // The title at absolute position 0 hides tv_blank; titles further down show it.
                if (holder.getAbsoluteAdapterPosition() == 0) {
                    holder.setGone(R.id.tv_blank, true)
                } else {
                    holder.setGone(R.id.tv_blank, false)
                }
                holder.setText(R.id.tv_title, item.title)
            }
            3 -> {
                val thumbnail: ImageView = holder.getView(R.id.iv_thumbnail)
                val articleTitle: TextView = holder.getView(R.id.tv_title)
                val tvDate: TextView = holder.getView(R.id.tv_date)
                val qualificationBox: TagFlowLayout = holder.getView(R.id.flowLayout)
                Glide.with(context)
                    .load(item.banner_image)
                    .into(thumbnail)

                articleTitle.text = item.title

                // In the type 3 branch the view type is never 0, so only the else arm runs,
                // showing the winner announcement date and dimming the row to 0.4.
                if (holder.itemViewType == 0) {
                    holder.setText(
                        R.id.tv_date,
                        item.event_period_from.parseUTC("yyyy.MM.dd") + " - " + item.event_period_to.parseUTC("yyyy.MM.dd")
                    )
                    thumbnail.alpha = 1f
                    articleTitle.alpha = 1f
                    tvDate.alpha = 1f
                    qualificationBox.alpha = 1f
                } else {
                    holder.setText(
                        R.id.tv_date,
                        item.winner_announcement_date.parseUTC("yyyy.MM.dd")
                    )
                    thumbnail.alpha = 0.4f
                    articleTitle.alpha = 0.4f
                    tvDate.alpha = 0.4f
                    qualificationBox.alpha = 0.4f
                }

                val mVals: List<String> = getQualification(context, item.age_min, item.age_max, item.gender)
                holder.setGone(R.id.flowLayout, mVals.isEmpty())

                qualificationBox.adapter = object : TagAdapter<String>(mVals) {
                    override fun getView(parent: FlowLayout, position: Int, obj: String): View {
                        val tv = LayoutInflater.from(context)
                            .inflate(R.layout.item_qualification_label, qualificationBox, false) as TextView
                        tv.text = obj
                        return tv
                    }
                }
            }
        }
    }

    /**
     * Builds the tag list for an event: at most one age tag followed by at most one gender tag.
     * The age tag needs both bounds non-null and a range narrower than 14 to 99, that is, ageMin
     * above 14 or ageMax below 99.
     */
    private fun getQualification(context: Context, ageMin: Int?, ageMax: Int?, gender: String?): List<String> {
        val textArray = ArrayList<String>()
        if (ageMin != null && ageMax != null) {
            if (ageMin > 14 || ageMax < 99) {
                // Equal bounds give one age; for example, 30 and 30 give 30 plus the years-old
                // label.
                if (ageMin.equals(ageMax)) {
                    val text = ageMin.toString() + context.getString(R.string.label_years_old)
                    textArray.add(text)
                } else {
                    // A range starting below 50 is written as min-max, so 20 and 29 give 20-29.
                    // From 50 up only the minimum is shown through label_years_old_over, so 55 to
                    // 99 uses 55.
                    if (ageMin < 50) {
                        val text = ageMin.toString() + "-" + ageMax + context.getString(R.string.label_years_old)
                        textArray.add(text)
                    } else {
                        val text = context.getString(R.string.label_years_old_over, ageMin.toString())
                        textArray.add(text.toString())
                    }
                }
            }
        }
        // Only MALE and FEMALE add a gender tag; null or any other value, such as ALL, adds none.
        if (gender != null) {
            if (gender == "MALE") {
                textArray.add(context.getString(R.string.label_gender_male))
            } else if (gender == "FEMALE") {
                textArray.add(context.getString(R.string.label_gender_female))
            }
        }
        return textArray
    }
}
