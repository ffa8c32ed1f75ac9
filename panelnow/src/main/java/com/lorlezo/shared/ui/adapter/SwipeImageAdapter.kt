/*
 * Feeds a banner carousel with images given as Int resources. The banner library creates holders
 * through onCreateHolder, then calls onBindView for each page, which loads that page's resource
 * through Glide into the ImageView of an item_swipe_image row.
 */
package com.lorlezo.shared.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorlezo.shared.R
import com.youth.banner.adapter.BannerAdapter

/**
 * 轮播展示图片资源的适配器
 */
class SwipeImageAdapter(mDatas: List<Int>) :
    BannerAdapter<Int, SwipeImageAdapter.BannerViewHolder>(mDatas) {

    override fun onBindView(
        holder: BannerViewHolder,
        data: Int,
        position: Int,
        size: Int
    ) {
        // Glide cancels any earlier load into the same ImageView, so a recycled page never briefly
        // shows its old image.
        val view = holder.itemView.findViewById<ImageView>(R.id.swipe_image)
        Glide.with(view.context).load(data).into(view)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_swipe_image, parent, false)
        return BannerViewHolder(view)
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
