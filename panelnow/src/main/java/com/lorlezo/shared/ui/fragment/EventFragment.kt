/*
 * Hosts a five-page pager under a four-tab strip, in which tab i opens page i + 1 and page 0 is
 * reached only through a bus event. Bus events and three view-model flows show or hide each tab's
 * dot. The ongoing events dot compares current event ids with a set of ids kept in MMKV. The first
 * and last pages come from an app-module class found by reflection when one exists, otherwise from
 * the shared fragment. Flow collectors are rebuilt on each resume, and the bus registrations are
 * dropped in onDestroy.
 */
package com.lorlezo.shared.ui.fragment

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.bus._channel
import com.lorlezo.shared.data.CheckInEvent
import com.lorlezo.shared.data.EventTabShadowEvent
import com.lorlezo.shared.data.GoEntertainmentEvent
import com.lorlezo.shared.data.LuckDrawEvent
import com.lorlezo.shared.data.TabEntity
import com.lorlezo.shared.databinding.FragmentEventBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.ext.getSdp
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.adapter.PagerAdapter
import com.lorlezo.shared.viewmodel.CheckInViewModel
import com.lorlezo.shared.viewmodel.LuckyDrawViewModel
import com.lorlezo.shared.viewmodel.OngoingEventViewModel
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EventFragment : Hilt_EventFragment<FragmentEventBinding>() , OnTabSelectListener {

    override val pageName = "Entertainment List"

    override val binding : FragmentEventBinding get() {
        return FragmentEventBinding.inflate(layoutInflater)
    }

    private val viewmodel: CheckInViewModel by viewModels()

    private val mViewModel: LuckyDrawViewModel by viewModels()

    private val eventViewModel: OngoingEventViewModel by viewModels()

    private val collectJobs = mutableListOf<Job>()

    override fun onLazyInitData() {}

    override fun initEvent() {
        // All three registrations use the same simple-name key, so the single unregister call in
        // onDestroy removes them together.
        ChannelScope.register(
            EventFragment::class.java.simpleName,
            event = GoEntertainmentEvent::class.java
        ) {
            // The event index is a pager page. Page 0 has no tab, so no tab is selected, and any other
            // page selects tab index - 1. Index 3, for example, selects tab 2.
            if (it.index == 0) mBinding.tab.unselect() else mBinding.tab.setCurrentTab(it.index - 1)
            mBinding.vp.setCurrentItem(it.index, false)
        }

        // A check-in clears the check-in tab's message.
        ChannelScope.register(
            EventFragment::class.java.simpleName,
            event = CheckInEvent::class.java
        ) {
            mBinding.tab.hideMsg(1)
            // Checking in may also grant a ticket, which marks the lucky draw tab with a dot.
            if (it.getTicket) mBinding.tab.showDot(2)
        }

        // A finished draw clears the lucky draw tab's message.
        ChannelScope.register(
            EventFragment::class.java.simpleName,
            event = LuckDrawEvent::class.java
        ) {
            mBinding.tab.hideMsg(2)
        }

        // Listens on the bus until ON_DESTROY and reacts to tab shadow events
        com.lorlezo.shared.bus.ChannelScope(this, Lifecycle.Event.ON_DESTROY).launch {
            for (bus in _channel.openSubscription()) {
                val event = bus.event
                if (event is EventTabShadowEvent) {
                    // A shadow event raises the tab row to the dp_5 dimension, and any other event
                    // lowers it to zero.
                    mBinding.tabLl.elevation = if (event.show) R.dimen.dp_5.getSdp() else 0f
                }
            }
        }
    }

    override fun initView() {
        val list = fragments
        mBinding.vp.adapter = PagerAdapter(childFragmentManager, list)
        // A limit equal to the page count keeps all five pages alive, so switching pages never
        // rebuilds them.
        mBinding.vp.offscreenPageLimit = list.size
        mBinding.tab.setOnTabSelectListener(this)

        val mTitles =
            arrayOf(
                getString(R.string.label_event),
                getString(R.string.label_check_in),
                getString(R.string.label_lucky_draw),
                getString(R.string.label_my_friends)
            )
        val mIconSelected = intArrayOf(
            R.drawable.ic_shortcut_events,
            R.drawable.ic_shortcut_checkin,
            R.drawable.ic_shortcut_luckydraw,
            R.drawable.ic_shortcut_friends
        )
        val mIconUnSelected = intArrayOf(
            R.drawable.ic_shortcut_events,
            R.drawable.ic_shortcut_checkin,
            R.drawable.ic_shortcut_luckydraw,
            R.drawable.ic_shortcut_friends
        )

        // max keeps the longest title, and `>=` lets a later title of equal length replace an
        // earlier one.
        val mTabEntities = ArrayList<TabEntity>()
        var max = ""
        for (i in 0..mIconUnSelected.lastIndex) {
            if (mTitles[i].length >= max.length) max = mTitles[i]
            mTabEntities.add(
                TabEntity(mTitles[i], mIconSelected[i], mIconUnSelected[i])
            )
        }
        // tvPiece holds the longest title so its measured line count can tell the tab strip how
        // many lines a label needs.
        mBinding.tvPiece.text = max

        mBinding.tvPiece.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes setTabData run once with the first measured line
                    // count instead of on every layout pass.
                    mBinding.tvPiece.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The line count is read only after layout, because before the first layout
                    // pass the text has not been measured.
                    val layout = mBinding.tvPiece.lineCount
                    mBinding.tab.setTabData(mTabEntities, layout)
                }
            }
        )
    }

    /**
     * super runs first, and the bus registrations are removed once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChannelScope.unregister(EventFragment::class.java.simpleName)
    }

    /**
     * Jobs from an earlier resume are cancelled first; without this, each return to the screen
     * would add another collector on the same flows.
     */
    override fun onResume() {
        super.onResume()
        collectJobs.forEach { it.cancel() }
        collectJobs.clear()
        getCheckInData()
        getLuckyDraw()
        getOngoingEvents(1, 30)
    }

    private fun getLuckyDraw() {
        val luckyDraw = mViewModel.luckyDraw
        // The job is kept in collectJobs so the next onResume can cancel it.
        collectJobs += lifecycleScope.launch {
            // The CREATED state keeps collecting while the view is stopped, until the fragment is
            // destroyed or resumed again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                luckyDraw.collect() {
                    when (it) {
                        is ResponseResult.Success -> {
                            it.data?.let { data ->
                                if (data.number_of_ticket == 0) {
                                    mBinding.tab.hideMsg(2)
                                } else {
                                    mBinding.tab.showDot(2)
                                }
                            }
                        }

                        is ResponseResult.Error -> {
                            handleApiError(it.exception)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun getCheckInData() {
        val checkInData = viewmodel.checkInData
        collectJobs += lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                checkInData.collect() {
                    when (it) {
                        is ResponseResult.Success -> {
                            it.data?.let { data ->
                                if (data.check_in_today) {
                                    mBinding.tab.hideMsg(1)
                                } else {
                                    mBinding.tab.showDot(1)
                                }
                            }
                        }

                        is ResponseResult.Error -> {
                            handleApiError(it.exception)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Page 1 with 30 items is requested, so only the first 30 ongoing events count toward the dot.
     */
    private fun getOngoingEvents(page: Int, page_size: Int) {
        // The flow is built once per call with the fragment's locale and is then collected below.
        val ongoingEvents = eventViewModel.getOngoingEvents(page, page_size, locale)
        collectJobs += lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                ongoingEvents.collect() {
                    when (it) {
                        is ResponseResult.Success -> {
                            it.data?.let { data ->
                                val events = arrayListOf<String>()
                                data.forEach {
                                    events.add(it.id)
                                }
                                // Saved ids are cut down to those still ongoing and stored back,
                                // so ended events drop out of storage. The ids left in events are
                                // ones not stored yet. For example, with saved {a, b} and current
                                // [b, c], the store keeps {b}, events becomes [c], and the dot
                                // shows.
                                cacheAlerts = savedEvents.toMutableSet()
                                cacheAlerts.retainAll(events.toSet())
                                events.removeAll(cacheAlerts)
                                saveHomeAlert(cacheAlerts)
                                if (events.isNotEmpty()) {
                                    mBinding.tab.showDot(0)
                                } else {
                                    mBinding.tab.hideMsg(0)
                                }
                            }
                        }

                        is ResponseResult.Error -> {}
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The order of this list defines the pager pages: page 0 is entertainment, pages 1 to 4 match
     * tabs 0 to 3. The cast to BaseFragment is not checked.
     */
    @Suppress("UNCHECKED_CAST")
    private val fragments: List<BaseFragment<*>>
        get() {
            return listOf(
                createEntertainmentFragmentForCurrentModule(),
                OngoingEventsFragment.newInstance(),
                CheckInFragment.newInstance(),
                LuckyDrawFragment.newInstance(),
                createMyFriendsFragmentForCurrentModule()
            ) as List<BaseFragment<*>>
        }

    /**
     * Tries the app module's own entertainment fragment and falls back to the shared one when the
     * module is unknown, the class is missing or creation fails.
     */
    private fun createEntertainmentFragmentForCurrentModule(): Fragment {
        return try {
            when (currentModuleName) {
                "panelnow" -> {
                    createFragmentByReflection("com.lorlezo.panelnow.ui.fragment.EntertainmentFragment")
                        ?: EntertainmentFragment.newInstance()
                }

                "rentelix" -> {
                    createFragmentByReflection("com.lorlezo.rentelix.ui.fragment.EntertainmentFragment")
                        ?: EntertainmentFragment.newInstance()
                }

                "zanli" -> {
                    createFragmentByReflection("com.lorlezo.mobile.zanli.ui.fragment.EntertainmentFragment")
                        ?: EntertainmentFragment.newInstance()
                }

                else -> EntertainmentFragment.newInstance()
            }
        } catch (_: Exception) {
            EntertainmentFragment.newInstance()
        }
    }

    private fun createFragmentByReflection(className: String): Fragment? {
        return try {
            val clazz = Class.forName(className)
            val method = clazz.getMethod("newInstance")
            method.invoke(null) as Fragment
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Works like the entertainment lookup, but for the friends page shown as the last pager page.
     */
    private fun createMyFriendsFragmentForCurrentModule(): Fragment {
        return try {
            when (currentModuleName) {
                "panelnow" -> {
                    createFragmentByReflection("com.lorlezo.panelnow.ui.fragment.MyFriendsFragment")
                        ?: MyFriendsFragment.newInstance()
                }

                "rentelix" -> {
                    createFragmentByReflection("com.lorlezo.rentelix.ui.fragment.MyFriendsFragment")
                        ?: MyFriendsFragment.newInstance()
                }

                "zanli" -> {
                    createFragmentByReflection("com.lorlezo.mobile.zanli.ui.fragment.MyFriendsFragment")
                        ?: MyFriendsFragment.newInstance()
                }

                else -> MyFriendsFragment.newInstance()
            }
        } catch (_: Exception) {
            MyFriendsFragment.newInstance()
        }
    }

    /**
     * Each tab opens the page one index higher, because page 0 has no tab. Positions outside 0 to
     * 3 do nothing.
     */
    override fun onTabSelect(position: Int) {
        when (position) {
            0 -> {
                trackEvent("Entertainment List - shortcut_btn_events", true)
                mBinding.vp.setCurrentItem(1, false)
            }

            1 -> {
                trackEvent("Entertainment List - shortcut_btn_check_in", true)
                mBinding.vp.setCurrentItem(2, false)
            }

            2 -> {
                trackEvent("Entertainment List - shortcut_btn_lucky_draw", true)
                mBinding.vp.setCurrentItem(3, false)
            }

            3 -> {
                trackEvent("Entertainment List - shortcut_btn_my_friends", true)
                mBinding.vp.setCurrentItem(4, false)
            }
        }
    }

    override fun onTabReselect(position: Int) {}

    /**
     * The set is read again from default MMKV on each access, and an absent key gives an empty
     * set.
     */
    internal val savedEvents: Set<String>
        get() {
            val kv: MMKV = MMKV.defaultMMKV()
            return kv.decodeStringSet("ongoing_events") ?: setOf()
        }

    /**
     * Holds the saved ids that are still ongoing, recomputed on each ongoing events result.
     */
    internal var cacheAlerts = mutableSetOf<String>()
    /**
     * Overwrites the whole stored set under the same key that savedEvents reads.
     */
    internal fun saveHomeAlert(value: Set<String>) {
        val kv: MMKV = MMKV.defaultMMKV()
        kv.encode("ongoing_events", value)
    }

    companion object {
        /**
         * 获取当前模块标识
         */
        @JvmStatic
        val currentModuleName: String
            get() = try {
                when {
                    isClassExists("com.lorlezo.panelnow.ui.fragment.EntertainmentFragment") -> {
                        "panelnow"
                    }

                    isClassExists("com.lorlezo.rentelix.ui.fragment.EntertainmentFragment") -> {
                        "rentelix"
                    }

                    isClassExists("com.lorlezo.mobile.zanli.ui.fragment.EntertainmentFragment") -> {
                        "zanli"
                    }

                    else -> "unknown"
                }
            } catch (e: Exception) {
                "unknown"
            }

        /**
         * 检查类是否存在
         */
        @JvmStatic
        private fun isClassExists(className: String): Boolean {
            // Only ClassNotFoundException means absent. Any other Exception reaches the caller's
            // catch, which returns "unknown".
            return try {
                Class.forName(className)
                true
            } catch (_: ClassNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun newInstance(): EventFragment {
            return EventFragment()
        }
    }
}
