/*
 * Shows an entertainment screen with a vertical list filled from getBanners() and a carousel of
 * ongoing events that reloads on every resume. initView wires the list adapter and a scroll
 * listener that broadcasts tab-shadow events when the scroll view crosses 50 pixels. onResume
 * stores an access time, requests page 1 of 30 events, and re-sends the shadow state for the
 * current offset. A Success result shows the carousel with a fresh SwipeEventAdapter, or hides it
 * when the list is empty. Loading, Error and null data leave it as it was, and tapping a carousel
 * item tracks it and routes to /ongoingevent with its id.
 */
package com.lorlezo.shared.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.bus.sendEvent
import com.lorlezo.shared.data.Banner
import com.lorlezo.shared.data.Event
import com.lorlezo.shared.data.EventTabShadowEvent
import com.lorlezo.shared.databinding.FragmentEntertainmentBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.adapter.EntertainmentAdapter
import com.lorlezo.shared.ui.adapter.SwipeEventAdapter
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.OngoingEventViewModel
import com.therouter.TheRouter
import com.youth.banner.listener.OnBannerListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class EntertainmentFragment : Hilt_EntertainmentFragment<FragmentEntertainmentBinding>(),
    OnBannerListener<Event> {

    override val pageName: String get() = "Entertainment List"

    companion object {
        @JvmStatic
        fun newInstance(): EntertainmentFragment {
            return EntertainmentFragment()
        }
    }

    /**
     * Subclasses override this to supply list rows; the base version returns an empty list, so the
     * list stays empty unless overridden.
     */
    open fun getBanners(): MutableList<Banner> = arrayListOf()

    private var datas: List<Banner> = arrayListOf()
    /**
     * datas is never reassigned, so the adapter starts empty; the rows arrive through setNewData
     * in initView.
     */
    val mAdapter: EntertainmentAdapter by lazy {
        EntertainmentAdapter(R.layout.item_entertainment, datas)
    }

    private val eventViewModel: OngoingEventViewModel by viewModels()

    override fun initView() {
        mBinding.banner.addBannerLifecycleObserver(this)
        mBinding.recyclerView.isNestedScrollingEnabled = false
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Toggle the tab shadow when the scroll position crosses 50px
        mBinding.nsv.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (oldScrollY < 50 && scrollY >= 50) {
                sendEvent(EventTabShadowEvent(true))
            } else if (oldScrollY >= 50 && scrollY < 50) {
                sendEvent(EventTabShadowEvent(false))
            }
        }

        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setNewData(getBanners())
    }

    override fun initEvent() {

    }

    override fun onLazyInitData() {

    }


    override fun onResume() {
        super.onResume()
        Preference.put("access_entertainment", System.currentTimeMillis())
        getOngoingEvents(page = 1, page_size = 30)
        LOG.I("123", "entertainment onResume y=" + mBinding.nsv.scrollY)
        // The listener fires only on crossings, so the shadow state is re-sent on each resume to
        // match the current offset.
        sendEvent(EventTabShadowEvent(mBinding.nsv.scrollY > 50))
    }


    /**
     * Each read of this getter inflates a new binding from layoutInflater.
     */
    override val binding: FragmentEntertainmentBinding get() {
        return FragmentEntertainmentBinding.inflate(layoutInflater)
    }

    private fun getOngoingEvents(page: Int, page_size: Int) {
        val ongoingEvents = eventViewModel.getOngoingEvents(page, page_size, locale)
        this.lifecycleScope?.launch {
            // Collection runs while the lifecycle is at least CREATED and restarts if it falls
            // below that state and returns.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                ongoingEvents.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {}
                        is ResponseResult.Error -> {}
                        is ResponseResult.Success -> {
                            result.data?.let { events ->
                                if (events.isNotEmpty()) {
                                    mBinding.banner.visibility = View.VISIBLE
                                    // A new adapter is built for each non-empty result and
                                    // replaces the previous one on the banner.
                                    val mSwipeEventAdapter = SwipeEventAdapter(requireContext(), events.toMutableList())
                                    mBinding.banner.adapter = mSwipeEventAdapter
                                    mBinding.banner.setOnBannerListener(this@EntertainmentFragment)
                                    mBinding.banner.start()
                                } else {
                                    mBinding.banner.visibility = View.GONE
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    override fun OnBannerClick(data: Event, position: Int) {
        // The tracking key comes from the event number, so number 7 gives "event_7".
        trackEvent("event_${data.number}")
        TheRouter.build("/ongoingevent").withString("eventId", data.id).navigation()
    }
}
