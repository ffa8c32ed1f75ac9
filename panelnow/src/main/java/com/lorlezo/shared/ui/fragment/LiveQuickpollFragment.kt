/*
 * Shows live quickpolls as a horizontal carousel that snaps one card at a time and always ends
 * with a suggest card. Pull-to-refresh resets the page counter and replaces the list, then appends
 * the suggest card. Load-more requests the next page and inserts its polls in front of that
 * trailing card. `datas` and `page` are shared by both loaders, the click handlers and the event
 * callback. A `RefreshQuickpollEvent` marks matching polls as answered; it is registered under the
 * class's simple name and unregistered under the same key in `onDestroy`.
 */
package com.lorlezo.shared.ui.fragment

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.data.RefreshQuickpollEvent
import com.lorlezo.shared.databinding.FragmentLiveQuickpollBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.dp2px
import com.lorlezo.shared.ui.adapter.LiveQuickpollAdapter
import com.lorlezo.shared.viewmodel.QuickpollListViewModel
import com.lorlezo.shared.widget.GalleryItemDecoration
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiveQuickpollFragment : Hilt_LiveQuickpollFragment<FragmentLiveQuickpollBinding>(){

    /**
     * Replaced by a new list on each successful refresh, so the click handler reads whichever list
     * the last refresh produced.
     */
    private var datas = mutableListOf<Quickpoll>()
    private val viewmodel by viewModels<QuickpollListViewModel>()
    /**
     * One-based page counter, reset to 1 by pull-to-refresh.
     */
    private var page = 1
    private val pageSize = 10
    private val mAdapter: LiveQuickpollAdapter by lazy { LiveQuickpollAdapter(datas) }

    companion object {
        @JvmStatic
        fun newInstance() = LiveQuickpollFragment()
    }

    override val pageName: String get() {
        return "live_quickpoll_list"
    }

    override fun initEvent() {
        // Every item whose id matches is flagged, not just the first; the payload 1 lets the
        // adapter rebind that item without a full rebind.
        ChannelScope.register(LiveQuickpollFragment::class.java.simpleName, null, RefreshQuickpollEvent::class.java) { event ->
            mAdapter.data.indices.forEach {
                if (event.id == mAdapter.data[it].id) {
                    mAdapter.data[it].is_answered = true
                    mAdapter.notifyItemChanged(it, 1)
                }
            }
        }
    }

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerView.addItemDecoration(GalleryItemDecoration(context.dp2px(16f)))
        PagerSnapHelper().attachToRecyclerView(mBinding.recyclerView)
        // Tapping a card scrolls it to the snapped position.
        mAdapter.setOnItemClickListener { _, _, position ->
            mBinding.recyclerView.smoothScrollToPosition(position)
        }
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_vote, R.id.cardBox -> {
                    trackEvent("quickpoll_vote_button")
                    datas[position].also {
                        if (it.is_suggest == 1)  {
                            // Request code 100 is the one `onActivityResult` checks to show the
                            // suggest-done toast.
                            TheRouter.build("/quickpoll/suggest").navigation(this, 100)
                        } else {
                            // An unanswered poll that can still be voted on opens as "vote"; an
                            // answered poll, or one with `can_vote` false, opens as "result".
                            val status = if (!it.is_answered && it.can_vote) "vote" else "result"
                            TheRouter.build("/quickpoll/result")
                                .withString("qid", datas[position].id)
                                .withString("status", status)
                                .navigation()
                        }
                    }
                }
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            page = 1
            getTodaysQuickpoll()
        }
        mBinding.refreshHorizontalLayout.setOnLoadMoreListener {
            // The counter advances before the request and is not rolled back when a page comes
            // back empty. A failed request rolls it back.
            getLiveQuickPoll(++page)
        }
    }

    /**
     * Each read inflates a new binding from `layoutInflater`.
     */
    override val binding: FragmentLiveQuickpollBinding get() {
        return FragmentLiveQuickpollBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 200) {
            showToast(R.string.toast_popup_suggest_quickpoll_done)
        }
    }

    override fun onLazyInitData() {
        getTodaysQuickpoll()
    }

    private fun getTodaysQuickpoll() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection runs while the view lifecycle is at least CREATED, and each refresh
            // launches another collector; `page` is read when the block runs.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val params: Map<String, Any> = mapOf("page" to this@LiveQuickpollFragment.page, "page_size" to this@LiveQuickpollFragment.pageSize, "status" to "LIVED", "locale" to locale)
                viewmodel.getTodaysQuickpoll(params).collect { response ->
                    when (response) {
                        is ResponseResult.Success -> {
                            // Only a non-null payload replaces the list and stops the refresh
                            // indicator.
                            response.data?.let { item ->
                                datas = item.toMutableList()
                                // Trailing card that opens the suggest page
                                datas.add(Quickpoll(is_suggest = 1))
                                mAdapter.setNewData(datas)
                                mBinding.refreshLayout.finishRefresh()
                                // Load-more is re-enabled here because an empty last page may have
                                // turned it off.
                                mBinding.refreshHorizontalLayout.setEnableLoadMore(true)
                            }
                        }
                        is ResponseResult.Error -> {
                            val error = response.exception
                            handleApiError(error)
                            mBinding.refreshLayout.finishRefresh()
                        }
                        ResponseResult.Loading -> Unit
                    }
                }
            }
        }
    }

    private fun getLiveQuickPoll(page: Int) {
        val params: Map<String, Any> = mapOf("page" to page, "page_size" to pageSize, "status" to "LIVED", "locale" to locale)
        // The flow is built before launch, so it uses the `page` argument, not the shared counter.
        val result = viewmodel.getQuickpollList(params)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                result.collect { response ->
                    when (response) {
                        is ResponseResult.Success -> {
                            response.data?.let { item ->
                                if (item.isEmpty()) {
                                    // An empty page keeps load-more on unless the page before it
                                    // was the last one. For example, with `pager.last` = 3 an
                                    // empty page 4 gives 3 == 3 and disables load-more, while an
                                    // empty page 3 gives 2 != 3 and leaves it on.
                                    mBinding.refreshHorizontalLayout.setEnableLoadMore(page - 1 != response.meta.pager?.last)
                                } else {
                                    // Inserting at `size - 1` keeps the suggest card last: with 10
                                    // polls plus the card, the new polls go in at index 10.
                                    datas.addAll(datas.size - 1, item)
                                    mAdapter.notifyDataSetChanged()
                                }
                                mBinding.refreshHorizontalLayout.finishLoadMore()
                            }
                        }
                        is ResponseResult.Error -> {
                            handleApiError(response.exception)
                            // The counter is rolled back only if it still equals the failed page.
                            // A refresh that reset it to 1, or a later load that advanced it, is
                            // left untouched.
                            if (this@LiveQuickpollFragment.page == page) this@LiveQuickpollFragment.page = page - 1
                            mBinding.refreshLayout.finishRefresh()
                            mBinding.refreshHorizontalLayout.finishLoadMore()
                        }
                        ResponseResult.Loading -> Unit
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same key as the registration in `initEvent`.
        ChannelScope.unregister(LiveQuickpollFragment::class.java.simpleName)
    }
}
