package com.zenvitec.entrypoint.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.zenvitec.buzzad.benefit.R
import com.zenvitec.buzzbenefit.ImageOrLottieView
import com.zenvitec.entrypoint.domain.model.EntryPointItem
import com.zenvitec.lib.BuzzLog

/**
 * ViewPager adapter that provides infinite scrolling for entry point banners
 */
internal class InfiniteBannerAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Both the controller and the session are optional. Without them, a click only logs.
     */
    private var entryPointController: EntryPointController? = null
    private var items: List<EntryPointItem> = emptyList()
    private var entryPointSession: EntryPointSession? = null

    /**
     * Sets the entry point controller to handle click actions
     */
    fun setEntryPointController(controller: EntryPointController?) {
        this.entryPointController = controller
    }

    /**
     * Sets the entry point session used to track clicks
     */
    fun setEntryPointSession(session: EntryPointSession?) {
        this.entryPointSession = session
    }

    /**
     * Sets the list of entry point items
     */
    fun setItems(newItems: List<EntryPointItem>) {
        this.items = newItems
        // Pages already built keep the item captured when they were created.
        notifyDataSetChanged()
    }

    /**
     * Gets the actual number of items in the list
     */
    fun getRealCount(): Int = items.size

    /**
     * Returns a very large number to allow "infinite" scrolling when there is more than one item
     */
    override fun getCount(): Int = if (getRealCount() > 1) Int.MAX_VALUE else getRealCount()

    /**
     * Instantiates CardView with ImageOrLottieView for each item
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getCount is 0 when the list is empty, so the pager normally never asks. The placeholder
        // is not added to the container.
        if (getRealCount() == 0) {
            BuzzLog.d(TAG, "Unable to instantiate item: no items available")
            return View(context)
        }

        // Calculate the actual position in our list using modulo
        val actualPosition = position % getRealCount()

        // Create a CardView to hold the image
        val cardView = CardView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Rounded corners (12dp)
            radius = 12f * context.resources.displayMetrics.density
            // No elevation or compat padding, so the image fills the card edge to edge inside the
            // rounded corners.
            cardElevation = 0f
            useCompatPadding = false
            preventCornerOverlap = false
        }

        // Create the ImageOrLottieView
        val imageView = ImageOrLottieView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setUrl(
                items[actualPosition].imageUrl,
                R.drawable.buzz_entry_point_banner_empty
            )
        }

        cardView.addView(imageView)
        // PagerAdapter requires the page to be added here. Returning the same view as the key
        // keeps the identity check in isViewFromObject true.
        container.addView(cardView)

        // Handle clicks on the entry point item
        val item = items[actualPosition]
        cardView.setOnClickListener {
            // The position was reduced with modulo; with 3 items, page 7 maps to item 1.
            // The item is looked up again in case the list was replaced since this page was built.
            val index = items.indexOf(item)
            if (index >= 0) {
                onCardClick(index, this, it)
            }
        }

        return cardView
    }

    /**
     * The click is tracked before the controller acts. Click tracking has no duplicate check, so
     * every tap is sent.
     */
    private fun onCardClick(index: Int, adapter: InfiniteBannerAdapter, view: View) {
        BuzzLog.d(TAG, "CardView clicked: $index")
        // 외부진입점 클릭 이벤트 전송
        adapter.entryPointSession?.trackExternalEntryClick(adapter.items[index])
        adapter.entryPointController?.handleClick(
            adapter.context,
            adapter.items[index]
        )
    }

    /**
     * Checks if the view is from the given object
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * Removes the view at the specified position
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Works because instantiateItem returns the page View itself as the key.
        container.removeView(`object` as View)
    }

    private companion object {
        const val TAG = "InfiniteBannerAdapter"
    }
}
