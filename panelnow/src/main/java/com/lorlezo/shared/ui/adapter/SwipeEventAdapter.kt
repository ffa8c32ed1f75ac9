/*
 * Feeds Event items to a banner carousel. onCreateHolder inflates item_banner_event, and
 * onBindView fills the image, the date range, the title, an "n/size" indicator and a row of
 * qualification tags. getQualification turns the event's age bounds and gender into those tag
 * labels, and the tag row is hidden when there are none. The Context passed to the constructor
 * supplies the strings and inflates the tags.
 */
package com.lorlezo.shared.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Event
import com.lorlezo.shared.util.parseUTC
import com.youth.banner.adapter.BannerAdapter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SwipeEventAdapter(
        val context: Context,
        val mDatas: MutableList<Event>
) : BannerAdapter<Event, SwipeEventAdapter.BannerViewHolder>(mDatas) {

    private fun getQualification(context: Context, age_min: Int?, age_max: Int?, gender: String?): MutableList<String> {
        val collection = mutableListOf<String>()

        if (age_min != null && age_max != null)
            // An age label is made only when both bounds are known and the range is narrower than
            // 14 to 99. For example, 20 and 29 give "20-29" with the years label, 30 and 30 give
            // "30", and 55 and 70 give the over-label with 55, dropping the maximum. 14 and 99
            // give no age label.
            if (age_min > 14 || age_max < 99) {
                if (age_min == age_max)
                    collection.add("${age_min}${context.getString(R.string.label_years_old)}")
                else {
                    if (age_min < 50) {
                        collection.add("${age_min}-${age_max}${context.getString(R.string.label_years_old)}")
                    }
                    else {
                        collection.add(context.getString(R.string.label_years_old_over, age_min.toString()))
                    }
                }
            }

        if (gender != null) {
            // Any gender other than MALE or FEMALE adds no tag.
            if (gender == "MALE") {
                collection.add(context.getString(R.string.label_gender_male))
            } else if (gender == "FEMALE") {
                collection.add(context.getString(R.string.label_gender_female))
            }
        }

        return collection
    }

    override fun onBindView(holder: BannerViewHolder, data: Event, position: Int, size: Int) {
        val ivThumbnail: ImageView = holder.itemView.findViewById(R.id.iv_thumbnail)
        val tvIndicator: TextView = holder.itemView.findViewById(R.id.tv_indicator)
        val flowLayout: TagFlowLayout = holder.itemView.findViewById(R.id.flowLayout)

        Glide.with(ivThumbnail.context).load(data.banner_image).into(ivThumbnail);

        holder.itemView.findViewById<TextView>(R.id.tv_date).text =
                "${data.event_period_from.parseUTC("yyyy.MM.dd")} - " +
                        data.event_period_to.parseUTC("yyyy.MM.dd")

        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.title
        // position starts at 0, so the first of five banners shows "1/5".
        tvIndicator.text = "${position + 1}/$size"

        var qualification = getQualification(context, data.age_min, data.age_max, data.gender)
        if (qualification.size == 0) {
            flowLayout.visibility = View.GONE
        } else {
            flowLayout.visibility = View.VISIBLE;
        }

        // A new TagAdapter is built on every bind. Each tag is inflated with flowLayout as its
        // parent but not attached, so it gets layout params from the flow layout.
        flowLayout.adapter = object : TagAdapter<String>(qualification) {
            override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.item_qualification_label,
                        flowLayout, false) as TextView
                tv.text = s
                return tv
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_banner_event, parent, false)
        return BannerViewHolder(itemView)
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
