/*
 * Shows the user's home notifications as a paged list, with swipe-to-delete rows, a header
 * offering "clear all" and "mark all read", and tap-to-open routing by each notification's link
 * type. Loading a page, deleting and marking read each collect a flow from the view model inside
 * lifecycleScope. Loading, Success and Error results drive the loading dialog, the changes to
 * `datas` and the refresh layout's state. `datas`, `page`, `headerView` and `emptyView` are shared
 * by every handler. The success handlers touch `headerView`, which is assigned only in initView,
 * so initView must have run before any result arrives.
 */
package com.lorlezo.shared.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorlezo.shared.R
import com.lorlezo.shared.data.HomeNotification
import com.lorlezo.shared.databinding.ActivityNotificationBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.dp2px
import com.lorlezo.shared.ui.adapter.NotificationContentAdapter
import com.lorlezo.shared.viewmodel.HomeNotificationViewModel
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem

class NotificationActivity : Hilt_NotificationActivity<ActivityNotificationBinding>(),
    View.OnClickListener {

    private val viewmodel by viewModels<HomeNotificationViewModel>()

    lateinit var headerView: View

    /**
     * Backing list for mAdapter. A page-1 reload swaps in a new list and hands it to the adapter
     * with setNewInstance so both keep sharing one instance; later appends and removals change it
     * in place and then notify the adapter.
     */
    var datas = mutableListOf<HomeNotification>()

    val mAdapter by lazy {
        NotificationContentAdapter(R.layout.item_notification, datas)
    }

    /**
     * Number of the last page requested. It is reset to 1 on refresh, advanced before each
     * load-more, and rolled back when that load-more fails.
     */
    private var page = 1
    private val pageSize = 10

    override val pageName: String get() {
        return "home_notification_page"
    }

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)

        // Pull-to-refresh always refetches page 1, with loadAni false so the Loading result shows
        // no dialog.
        mBinding.refreshLayout.setOnRefreshListener { smartRefreshLayout: RefreshLayout ->
            page = 1
            getMyMessages(1, pageSize, false)
        }

        mBinding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            page++
            getMyMessages(page, pageSize, false)
        }

        // The first fetch passes loadAni true, so only this request shows the loading dialog while
        // it is pending.
        getMyMessages(page, pageSize, true)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    override fun initView() {
        applyTopPadding(R.id.navigationToolbar)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Each row gets one right-side delete item 72dp wide; the height -1 is the MATCH_PARENT
        // value, so the item fills the row's height.
        mBinding.recyclerView.setSwipeMenuCreator { _: SwipeMenu?, rightMenu: SwipeMenu, _: Int ->
            val item = SwipeMenuItem(this)
                .setBackgroundColorResource(R.color.colorRed)
                .setImage(R.drawable.ic_delete_white)
                .setWidth(dp2px(this, 72f))
                .setHeight(-1)

            rightMenu.addMenuItem(item)
        }
        mBinding.recyclerView.setOnItemMenuClickListener { menuBridge: SwipeMenuBridge, adapterPosition: Int ->
            menuBridge.closeMenu()
            // adapterPosition counts the adapter's header rows. With the action header set,
            // headerLayoutCount is 1, so position 1 maps to data index 0; a negative result means
            // the header itself and is ignored.
            val position = adapterPosition - mAdapter.headerLayoutCount
            if (position >= 0) {
                deleteHomeNotification(mAdapter.getItem(position).id, mAdapter.getItem(position))
            }
        }
        mBinding.recyclerView.setLongPressDragEnabled(false)
        mBinding.recyclerView.setItemViewSwipeEnabled(false)

        // Inflated with no parent and hidden until a first page arrives with data, so the
        // clear/read actions never show over an empty list.
        headerView = layoutInflater.inflate(R.layout.header_home_notification, null)
        headerView.visibility = View.GONE
        mAdapter.setHeaderView(headerView)

        val clearTv = headerView.findViewById<TextView>(R.id.tv_clear_all)
        clearTv.setOnClickListener(this)
        val readTv = headerView.findViewById<TextView>(R.id.tv_read_all)
        readTv.setOnClickListener(this)

        // Tapping a row marks it read and then opens the screen for its link. A link value not
        // matched below only marks the row read.
        mAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val notification = mAdapter.data[position]
            readHomeNotification(notification)
            when (notification.link) {
                "CHECK_IN" -> {
                    // The int extras pick the tab indices the home route opens on.
                    TheRouter.build("/home")
                        .withInt("primary_fragment", 0)
                        .withInt("secondary_fragment", 2)
                        .navigation()
                }

                "SURVEY_LIST" -> {
                    TheRouter.build("/home").withInt("primary_fragment", 2).navigation()
                }

                "QUICKPOLL_COMMENT", "QUICKPOLL_VOTE" -> {
                    TheRouter.build("/quickpoll/result")
                        .withString("qid", notification.content_identifier)
                        .navigation()
                }

                "LUCK_DRAW" -> {
                    TheRouter.build("/home").withInt("primary_fragment", 0)
                        .withInt("secondary_fragment", 3)
                        .navigation()
                }

                "POINT_EXCHANGE_HISTORY" -> {
                    TheRouter.build("/home").withInt("primary_fragment", 3)
                        .withInt("secondary_fragment", 1)
                        .navigation()
                }

                "MY_MESSAGE_DETAIL" -> {
                    // Message details open through a direct Intent rather than the router, passing
                    // the notification's content_identifier.
                    val intent = Intent(this, MyMessageContentActivity::class.java)
                    intent.putExtra("content_identifier", notification.content_identifier)
                    startActivity(intent)
                }

                "POINT_HISTORY" -> {
                    TheRouter.build("/home").withInt("primary_fragment", 3)
                        .withInt("secondary_fragment", 0)
                        .navigation()
                }
            }
        }

        //默认的空页面
        val defaultNoData = emptyView.findViewById<TextView>(R.id.tv_no_content)
        defaultNoData.text = getString(R.string.home_notifications_no_notice_2)
        // MATCH_PARENT params let the empty view fill the list area when it is added as a list
        // header.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        emptyView.layoutParams = layoutParams
        mBinding.recyclerView.adapter = mAdapter
    }

    /**
     * Inflated once and shown by adding it as a header of the swipe RecyclerView itself. That is
     * separate from the adapter header holding headerView, so recyclerView.headerCount counts only
     * this view.
     */
    val emptyView: View by lazy {
        layoutInflater.inflate(R.layout.layout_empty_survey, null)
    }

    /**
     * Handles the two header actions; other clicks routed here, such as toolbar children, match no
     * id and are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_clear_all -> {
                trackEvent("home_notifications_clear_all")
                // The id "all" with a null notification deletes everything, and the success branch
                // then clears the whole list.
                deleteHomeNotification("all", null)
            }

            R.id.tv_read_all -> {
                trackEvent("home_notifications_mark_all_read")
                readHomeNotification(null)
            }
        }
    }

    /**
     * Deletes one notification, or all of them when noti is null. Collection runs in
     * lifecycleScope under repeatOnLifecycle(CREATED), so it stops when the activity is destroyed.
     */
    private fun deleteHomeNotification(id: String, noti: HomeNotification?) {
        val flow = viewmodel.deleteHomeNotification(id)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Success -> {
                            hideLoading()

                            // Read before the list changes. A value of 0 means the empty view is
                            // not yet attached, which prevents adding it twice.
                            val headerViewCount = mBinding.recyclerView.headerCount
                            if (noti == null) {
                                datas.clear()
                                mAdapter.notifyDataSetChanged()
                            } else {
                                // Nothing is removed when noti is no longer in datas. The removed
                                // row's adapter position is offset by the header count.
                                val i = datas.indexOf(noti)
                                if (i >= 0) {
                                    datas.removeAt(i)
                                    mAdapter.notifyItemRemoved(i + mAdapter.headerLayoutCount)
                                }
                            }

                            // Once the last row is gone, the action header is hidden and the empty
                            // view takes its place.
                            if (datas.isEmpty()) {
                                headerView.visibility = View.GONE
                                if (headerViewCount == 0) {
                                    mBinding.recyclerView.addHeaderView(emptyView)
                                }
                            }
                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)

                            // Both indicators are finished here as well, so a failed call never
                            // leaves a refresh or load-more spinner running.
                            mBinding.refreshLayout.finishRefresh()
                            mBinding.refreshLayout.finishLoadMore()
                        }

                    }
                }
            }
        }
    }

    /**
     * Fetches one page. p is 1 for a refresh, where the result replaces the list; for any higher p
     * the rows are appended.
     */
    private fun getMyMessages(p: Int, pageSize: Int, loadAni: Boolean) {
        val flow = viewmodel.getHomeNotification(p, pageSize)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> if (loadAni) showLoading()
                        is ResponseResult.Success -> {
                            hideLoading()
                            val data = result.data
                            data?.let {
                                if (p == 1) {
                                    datas = it.toMutableList()
                                    mAdapter.setNewInstance(datas)

                                    val b = datas.isNotEmpty()

                                    if (b) {
                                        // Removing the empty view when the list has data undoes a
                                        // previous add after an empty load or a delete-all.
                                        mBinding.recyclerView.removeHeaderView(emptyView)
                                        headerView.visibility = View.VISIBLE
                                    } else {
                                        headerView.visibility = View.GONE
                                        if (mBinding.recyclerView.headerCount == 0) {
                                            mBinding.recyclerView.addHeaderView(emptyView)
                                        }
                                    }

                                    mBinding.refreshLayout.finishRefresh()
                                    // Load-more is enabled again on each refresh because an
                                    // earlier empty page may have switched it off.
                                    mBinding.refreshLayout.setEnableLoadMore(true)
                                } else {
                                    // An empty page past the first switches load-more off when the
                                    // pager's last page equals p - 1. For example, last = 3 and p
                                    // = 4 gives 4 - 1 == 3, so it is disabled; with no pager,
                                    // load-more stays on.
                                    if (it.isEmpty()) {
                                        val pagination = result.meta.pager
                                        mBinding.refreshLayout.setEnableLoadMore(!(pagination != null && p - 1 == pagination.last))
                                    } else {
                                        datas.addAll(it)
                                        mAdapter.notifyDataSetChanged()
                                    }
                                    mBinding.refreshLayout.finishLoadMore()

                                }

                            }
                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                            // The counter is rolled back only if no later load-more has moved it.
                            // With page = 3 and a failure for p = 3 it returns to 2, so the next
                            // load-more retries page 3.
                            if (p > 1 && page == p) page--

                            mBinding.refreshLayout.finishRefresh()
                            mBinding.refreshLayout.finishLoadMore()
                        }

                    }
                }
            }
        }
    }

    private fun readHomeNotification(noti: HomeNotification?) {
        // An empty id asks the view model to mark every notification read; the success branch
        // checks for the same empty id.
        val id: String = noti?.id ?: ""

        val flow = viewmodel.readHomeNotification(id)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Success -> {
                            hideLoading()

                            if (id.isEmpty()) {
                                for (notification in datas) {
                                    notification.is_read = true
                                }
                                mAdapter.notifyDataSetChanged()
                            } else {
                                // The flag is set on the shared item object, so the row redraws as
                                // read after notifyItemChanged. The index is offset by the header
                                // count, as in the delete path.
                                noti?.is_read = true
                                val i = datas.indexOf(noti)
                                mAdapter.notifyItemChanged(i + mAdapter.headerLayoutCount)
                            }
                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)

                            mBinding.refreshLayout.finishRefresh()
                            mBinding.refreshLayout.finishLoadMore()
                        }

                    }
                }
            }
        }
    }

    /**
     * Each read of this property inflates a fresh binding.
     */
    override val binding: ActivityNotificationBinding get() {
        return ActivityNotificationBinding.inflate(layoutInflater)
    }
}
