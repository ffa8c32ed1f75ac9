/*
 * Supplies pages to a banner carousel from the youth banner library. Each page inflates
 * item_gallery and shows an image resource with its intro text, taken from a map of drawable
 * resource to text.
 */
package com.lorlezo.shared.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorlezo.shared.R
import com.youth.banner.adapter.BannerAdapter

class GalleryAdapter(
    mDatas: List<Map<Int, String>>,
): BannerAdapter<Map<Int, String>, GalleryAdapter.BannerViewHolder>(mDatas) {

    inner class BannerViewHolder(view: View): RecyclerView.ViewHolder(view)

    override fun onBindView(
        holder: BannerViewHolder,
        data: Map<Int, String>,
        position: Int,
        size: Int
    ) {
        val swipeImage = holder.itemView.findViewById<View>(R.id.swipe_image)
        val textView = holder.itemView.findViewById<View>(R.id.tv_intro)
        /**
         * Every map entry is applied in turn, so with several entries only the last one remains on
         * screen. An empty map leaves the views as they were.
         */
        data.forEach { (res, text) ->
            (swipeImage as ImageView).setImageResource(res)
            (textView as TextView).text = text
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The view is inflated without being attached; the parent supplies only the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gallery, parent, false)
        return BannerViewHolder(view)
    }
}
