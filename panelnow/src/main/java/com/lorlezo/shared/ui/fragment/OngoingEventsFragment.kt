package com.lorlezo.shared.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlezo.shared.R
import com.lorlezo.shared.bus.sendEvent
import com.lorlezo.shared.data.Event
import com.lorlezo.shared.data.EventTabShadowEvent
import com.lorlezo.shared.databinding.FragmentOngoingEventsBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.dp2px
import com.lorlezo.shared.ui.activity.AnnouncementActivity
import com.lorlezo.shared.ui.adapter.OngoingEventAdapter
import com.lorlezo.shared.viewmodel.OngoingEventViewModel
import com.lorlezo.shared.viewmodel.WinnerAnnouncementViewModel
import com.therouter.TheRouter
import kotlinx.coroutines.launch

// Event categories used in the list: 0 ongoing event, 1 empty placeholder, 2 section title, 3 winner banner
class OngoingEventsFragment : Hilt_OngoingEventsFragment<FragmentOngoingEventsBinding>() {
    private val viewmodel: OngoingEventViewModel by viewModels()
    private val bViewmodel: WinnerAnnouncementViewModel by viewModels()
    internal var page = 1
    internal val pageSize = 5
    internal var mIsRefreshing = true
    private val emptyView: View by lazy {
        layoutInflater.inflate(R.layout.layout_empty_survey, null)
    }

    private var datas: MutableList<Event> = mutableListOf()
    internal val mAdapter: OngoingEventAdapter by lazy {
        OngoingEventAdapter(datas)
    }

    /**
     * Rebuilds the whole list from scratch: the page resets to 1, so a refresh always discards
     * earlier winner pages.
     */
    private fun getOngoingEvents() {
        page = 1
        mIsRefreshing = true
        val collections = mutableListOf<Event>()
        // The list always starts with the ongoing-events title row (category 2), even when the
        // request fails.
        collections.add(
            Event(
                label = getString(R.string.label_ongoing_event),
                category = 2
            )
        )
        // Ongoing events are fetched once as a single page of up to 30; only winner announcements
        // are paged.
        val ongoingEvents = viewmodel.getOngoingEvents(1, 30, locale)
        viewLifecycleOwner?.let { owner ->
            // Collect while the view lifecycle is at least CREATED
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    ongoingEvents.collect { result ->
                        when (result) {
                            is ResponseResult.Loading -> {
                                showLoading()
                            }
                            is ResponseResult.Error -> {
                                hideLoading()
                                handleApiError(result.exception)
                                mBinding.refreshLayout.finishRefresh()
                                // A failed ongoing-events request still shows the empty
                                // placeholder (category 1) and goes on to load winners, so the
                                // winner section appears either way.
                                collections.add(Event(category = 1))
                                collections.add(
                                    Event(
                                        label = getString(R.string.label_winner_announcment),
                                        category = 2
                                    )
                                )
                                // The winner request is chained only after the ongoing result
                                // arrives, so the title rows and events are already in collections
                                // when winners are appended.
                                getWinnerAnnouncements(page, pageSize, collections)
                            }
                            is ResponseResult.Success -> {
                                mBinding.refreshLayout.finishRefresh()
                                result.data?.let {
                                    if (it.isEmpty()) {
                                        collections.add(Event(category = 1))
                                    } else {
                                        collections.addAll(it)
                                    }
                                    collections.add(
                                        Event(
                                            label = getString(R.string.label_winner_announcment),
                                            category = 2
                                        )
                                    )
                                    getWinnerAnnouncements(page, pageSize, collections)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun getWinnerAnnouncements(
        page: Int,
        pageSize: Int,
        collections: MutableList<Event>
    ) {
        val winnerAnnouncements = bViewmodel.getWinnerAnnouncements(page, pageSize, locale)
        viewLifecycleOwner?.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    winnerAnnouncements.collect { result ->
                        when (result) {
                            is ResponseResult.Loading -> {
                            }
                            is ResponseResult.Error -> {
                                hideLoading()
                                if (page == 1) {
                                    mIsRefreshing = false
                                }
                                handleApiError(result.exception)
                                mBinding.refreshLayout.finishRefresh()
                                // Both refresh and load-more are finished so neither spinner stays
                                // running after a failure.
                                mBinding.refreshLayout.finishLoadMore()
                            }
                            is ResponseResult.Success -> {
                                hideLoading()
                                result.data?.let { datas ->
                                    val nDatas = mutableListOf<Event>()
                                    datas.forEach { d ->
                                        d.category = 3
                                        nDatas.add(d)
                                    }
                                    // Page 1 replaces the adapter contents with the freshly built
                                    // list; later pages append to what is already shown.
                                    if (page == 1) {
                                        mIsRefreshing = false
                                        collections.addAll(nDatas)
                                        mAdapter.setNewInstance(collections)
                                    } else {
                                        mAdapter.data.addAll(nDatas)
                                        mAdapter.notifyDataSetChanged()
                                    }
                                }
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = OngoingEventsFragment()
    }

    override val binding: FragmentOngoingEventsBinding get() {
        return FragmentOngoingEventsBinding.inflate(layoutInflater)
    }

    override val pageName get() = "Ongoing Event List"

    override fun onLazyInitData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The tab shadow is shown once the list has scrolled more than 50 px from the top.
                sendEvent(EventTabShadowEvent(recyclerView.computeVerticalScrollOffset() > 50))
            }
        })
    }

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter.setOnItemClickListener { _, _, position ->
            try {
                // Reads the adapter's current list so the clicked position matches the rows on
                // screen, including appended winner pages.
                datas = mAdapter.data

                // Only ongoing events (0) and winner banners (3) react to clicks; title and
                // placeholder rows are ignored.
                if (datas[position].category == 0) {
                    trackEvent("Event List - ongoing_event_${datas[position].number}", true)
                    TheRouter.build("/ongoingevent")
                        .withString("eventId", datas[position].id)
                        .navigation()
                } else if (datas[position].category == 3) {
                    trackEvent("Event List - winner_banner", true)
                    startActivity(
                        Intent(
                            context,
                            AnnouncementActivity::class.java
                        ).putExtra("content_identifier", datas[position].id)
                    )
                }
            } catch (ex: Exception) {
                // Any failure while handling a click is tracked instead of crashing.
                trackEvent("event click error")
            }
        }
        mBinding.recyclerView.adapter = mAdapter
        emptyView.findViewById<TextView>(R.id.tv_no_content).text =
            Html.fromHtml(getString(R.string.label_no_event_list_app))
        // Starts hidden so it does not flash before the first result arrives.
        emptyView.visibility = View.GONE
        mAdapter.setEmptyView(emptyView)
        // A 16 dp blank footer adds spacing below the last row.
        val footView = View(context)
        val height: Int = dp2px(context, 16f)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        footView.layoutParams = lp
        mAdapter.setFooterView(footView)
        mBinding.refreshLayout.setOnRefreshListener {
            mIsRefreshing = true
            getOngoingEvents()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            page += 1
            // Winner pages 2 to 6 are requested on load-more; with pageSize 5, at most 30 winners
            // are shown. Past that, the spinner just stops.
            if (page < 7) {
                getWinnerAnnouncements(page, pageSize, mAdapter.data)
            } else {
                mBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, which also resets paging to page 1.
        getOngoingEvents()
        sendEvent(EventTabShadowEvent(mBinding.recyclerView.computeVerticalScrollOffset() > 50))
    }
}
