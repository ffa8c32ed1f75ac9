/*
 * Shows the live and past quickpoll lists as two pages in a pager with a tab strip. It also
 * listens on ChannelScope for GoLiveQuickpollEvent and switches back to the live page. initEvent
 * registers the listener and onDestroy removes it, both under the class simple name, so the two
 * keys must stay identical.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.data.GoLiveQuickpollEvent
import com.lorlezo.shared.databinding.FragmentQuickpollBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.ui.adapter.PagerAdapter

class QuickpollFragment : BaseFragment<FragmentQuickpollBinding>() {

    override val pageName get() = "quickpoll"

    override val binding get() = FragmentQuickpollBinding.inflate(layoutInflater)

    private fun getFragments(): List<BaseFragment<*>> {
        return listOf(
            LiveQuickpollFragment.newInstance(), PastQuickpollFragment.newInstance()
        )
    }

    override fun onLazyInitData() {}

    override fun initEvent() {
        // Page 0 is the live list because getFragments puts LiveQuickpollFragment first; false
        // switches pages without animation.
        ChannelScope.register(QuickpollFragment::class.java.simpleName, eventType = GoLiveQuickpollEvent::class.java, consumer = {
            mBinding.vp.setCurrentItem(0, false)
        })
    }

    override fun initView() {
        val fragments = getFragments()

        mBinding.vp.adapter = PagerAdapter(childFragmentManager, fragments)
        // The limit equals the page count, so both child pages are kept alive and switching tabs
        // does not rebuild them.
        mBinding.vp.offscreenPageLimit = fragments.size

        // Titles pair with pages by position, so this order must match the order in getFragments.
        mBinding.tab.setViewPager(mBinding.vp, arrayOf(getString(R.string.live_quickpoll_list_title), getString(R.string.past_quickpoll_list)))
    }

    override fun onDestroy() {
        super.onDestroy()
        ChannelScope.unregister(QuickpollFragment::class.java.simpleName)
    }

    companion object {
        @JvmStatic
        fun newInstance() = QuickpollFragment()
    }
}
