/*
 * Shows a paged list of point history entries grouped under month header rows, with a header view
 * holding period tabs, a collapsible description and a filter popup. Each tab change, filter
 * choice, pull-to-refresh or load-more updates the shared state (page, range, business) and calls
 * getPointHistory. That method collects a view-model flow tied to the view lifecycle, and its
 * results either replace datas or are appended to it. handleResult carries currentMonth across
 * pages, so that field is reset whenever page 1 arrives. A subclass must override prepareData,
 * because options is built from it on first use.
 */
package com.lorlezo.shared.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.data.PointHistory
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.adapter.PointHistoryAdapter
import com.lorlezo.shared.ui.dialog.PickPopup
import com.lorlezo.shared.util.parseUTC
import com.lorlezo.shared.viewmodel.PointHistoryViewModel
import com.lorlezo.shared.widget.HyperTextView
import com.lorlezo.shared.widget.SegmentBorderTabLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import com.flyco.tablayout.listener.OnTabSelectListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class PointHistoryFragment : Hilt_PointHistoryFragment(),
    View.OnClickListener, PickPopup.OnItemClickListener, OnTabSelectListener {

    companion object {
        @JvmStatic
        fun newInstance() = PointHistoryFragment()
    }

    private val viewmodel: PointHistoryViewModel by viewModels()

    /**
     * Key into options, holding a string resource id. The initial label_all must be a key of the
     * map from prepareData, or options.getValue throws NoSuchElementException.
     */
    private var business = R.string.label_all
    /**
     * Page last requested. Load-more pre-increments it, and getPointHistory steps it back after a
     * failed page above 1.
     */
    private var page = 1
    /**
     * Number of months back from now passed to getTime. onTabSelect sets it to 1, 6 or 12.
     */
    private var range = 1
    private val pageSize = 10

    /**
     * Month label of the last row produced by handleResult, so a header is added only when the
     * month changes, including across page boundaries.
     */
    var currentMonth = ""

    /**
     * Lazy, so prepareData runs on first access from onInitData or a listener rather than at
     * construction.
     */
    private val options by lazy {
        prepareData()
    }

    /**
     * The base version always throws. Keys are string resource ids listed in the filter popup, and
     * values are sent as occupied_type.
     */
    open fun prepareData(): Map<Int, String> {
        throw Exception("please prepare data in each panel")
    }

    /**
     * The adapter receives the list held in datas at creation. A page-1 result assigns a new list
     * to datas and hands it over with setNewData.
     */
    internal val mAdapter by lazy {
        PointHistoryAdapter(R.layout.item_point_history_date, R.layout.item_point_history, datas)
    }
    internal var datas: MutableList<PointHistory> = mutableListOf()

    private var pickPopupView: PickPopup? = null

    /**
     * Holds the current collection so getPointHistory can cancel it before starting another,
     * keeping an older response from overwriting a newer one.
     */
    private var historyJob: Job? = null

    override fun onLazyInitData() {

    }

    override fun onInitData() {
        page = 1
        // The loading indicator is requested only when isLoadData is false; refresh, filter and
        // tab changes pass false instead.
        getPointHistory(1, pageSize, getTime(range), options.getValue(business), !isLoadData)
    }

    private fun getPointHistory(
        page: Int, page_size: Int, start_date: String,
        occupied_type: String, loadAni: Boolean
    ) {
        val flow = viewmodel.sharedGetPointHistory(page, page_size, start_date, occupied_type)
        // viewLifecycleOwner throws if the fragment has no view, so this must run between view
        // creation and destruction.
        val owner = viewLifecycleOwner
        historyJob?.cancel()
        historyJob = owner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            if (loadAni) {
                                showLoading()
                            }
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            // The parameter page shadows the field. If page 3 fails, the field
                            // drops to 2, so the next load-more requests page 3 again.
                            if (page > 1) this@PointHistoryFragment.page = page - 1
                            handleApiError(result.exception)
                            bind.refreshLayout.finishRefresh()
                            bind.refreshLayout.finishLoadMore()
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let {
                                // Page 1 replaces the whole list, so currentMonth is cleared first
                                // and the first entry always gets a month header.
                                if (page == 1) {
                                    currentMonth = ""
                                    datas = handleResult(it)
                                    mAdapter.setNewData(datas)
                                    // The empty view is hidden in initView and onStop and shown
                                    // again only after a first-page success, so it cannot appear
                                    // before data has loaded.
                                    emptyView.visibility = View.VISIBLE
                                    bind.refreshLayout.finishRefresh()
                                    bind.refreshLayout.setEnableLoadMore(true)
                                } else {
                                    // Nonempty pages are grouped and appended. An empty page only
                                    // decides whether load-more stays on; for example, with
                                    // pager.last 4, an empty page 5 gives 4 == 4 and disables it.
                                    if (!it.isNullOrEmpty()) {
                                        datas.addAll(handleResult(it))
                                        mAdapter.notifyDataSetChanged()
                                    } else {
                                        // Loading more stays enabled unless the previous page was the last one
                                        bind.refreshLayout.setEnableLoadMore(result.meta.pager?.let { pager ->
                                            page - 1 != pager.last
                                        } ?: true)
                                    }
                                    // Called in both branches so the load-more footer always stops
                                    // spinning.
                                    bind.refreshLayout.finishLoadMore()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same result handling as getPointHistory, but each call launches an untracked collection that
     * is not cancelled by later calls, and page is not stepped back on error.
     */
    fun sharedGetPointHistory(
        page: Int, page_size: Int, start_date: String,
        occupied_type: String, loadAni: Boolean
    ) {
        val flow = viewmodel.sharedGetPointHistory(page, page_size, start_date, occupied_type)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            if (loadAni) {
                                showLoading()
                            }
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                            bind.refreshLayout.finishRefresh()
                            bind.refreshLayout.finishLoadMore()
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let {
                                if (page == 1) {
                                    currentMonth = ""
                                    datas = handleResult(it)
                                    mAdapter.setNewData(datas)
                                    emptyView.visibility = View.VISIBLE
                                    bind.refreshLayout.finishRefresh()
                                    bind.refreshLayout.setEnableLoadMore(true)
                                } else {
                                    if (!it.isNullOrEmpty()) {
                                        datas.addAll(handleResult(it))
                                        mAdapter.notifyDataSetChanged()
                                    } else {
                                        bind.refreshLayout.setEnableLoadMore(result.meta.pager?.let { pager ->
                                            page - 1 != pager.last
                                        } ?: true)
                                    }
                                    bind.refreshLayout.finishLoadMore()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Reformats each issue date and inserts a month header row whenever the month changes
    internal fun handleResult(result: List<PointHistory>): MutableList<PointHistory> {
        val newResult = mutableListOf<PointHistory>()
        result.forEach { history ->
            history.apply {
                // Rewrites issue_date on the incoming object itself, so the returned list shares
                // and mutates the caller's entries.
                issue_date = history.issue_date.parseUTC("yyyy.MM.dd")
                // The month is the text before the last dot, so yyyy.MM.dd yields yyyy.MM. A value
                // with no dot makes lastIndexOf return -1, and substring then throws.
                issue_date.substring(0, issue_date.lastIndexOf(".")).let { month ->
                    if (currentMonth != month) {
                        currentMonth = month
                        // The header row is a PointHistory built from the month label, with empty
                        // or zero other fields and true as its last argument.
                        newResult.add(PointHistory("", month, 0, 0,
                            "", "", true))
                    }
                }
                newResult.add(this)
            }
        }
        return newResult
    }

    internal val emptyView by lazy {
        layoutInflater.inflate(R.layout.layout_empty_survey, null)
    }

    /**
     * The popup is built, anchored to the clicked view and given the option keys only once; later
     * clicks reuse it and just refresh the selected item before showing.
     */
    private fun showPopup(v: View?) {
        activity?.let {
            if (pickPopupView == null) {
                pickPopupView = PickPopup(it).apply {
                    setOnItemClickListener(this@PointHistoryFragment)
                }
                XPopup.Builder(it)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .atView(v)
                    .hasShadowBg(false)
                    .asCustom(pickPopupView)
                pickPopupView?.setData(options.keys.toList())
            }
            pickPopupView?.setSelectedItem(business)
            pickPopupView?.show()
        }
    }

    override fun initEvent() {
        // A refresh always restarts at page 1 with the current range and filter, without the
        // loading indicator.
        bind.refreshLayout.setOnRefreshListener {
            page = 1
            getPointHistory(1, pageSize, getTime(range), options.getValue(business), false)
        }
        bind.refreshLayout.setOnLoadMoreListener {
            // The pre-increment makes the request and the page field agree; for example, page 2
            // becomes 3 and page 3 is fetched.
            getPointHistory(++page, pageSize, getTime(range),
                options.getValue(business), false)
        }
    }

    // Start date, range months before now, as a UTC yyyy-MM-dd string
    private fun getTime(range: Int): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = Date()
        // The month is subtracted in the device's default time zone, and Calendar clamps the day
        // when the target month is shorter. Formatting in UTC can then shift the date by one day
        // near midnight.
        calendar.add(Calendar.MONTH, -range)
        val resultDate = calendar.time
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return sdf.format(resultDate)
    }

    override fun initView() {
        bind.recyclerView.layoutManager = LinearLayoutManager(context)
        val headerView = View.inflate(context, R.layout.header_point_history, null)
        // The tab listener is this fragment, whose onTabSelect maps tab positions to ranges.
        val tabLayout = headerView.findViewById<SegmentBorderTabLayout>(R.id.segmentTab).apply {
            setOnTabSelectListener(this@PointHistoryFragment)
        }
        val tvTitle = headerView.findViewById<TextView>(R.id.tv_title)
        val tvDescription = headerView.findViewById<HyperTextView>(R.id.tv_description).apply {
            setHtml(
                getString(R.string.my_activities_point_history_information_description_app),
            ) {
                // Tapping the link in the description navigates to the /home route with both
                // fragment extras set.
                TheRouter.build("/home").withInt("primary_fragment", 3)
                    .withInt("secondary_fragment", 2).navigation()
            }
        }
        val ivFilter = headerView.findViewById<ImageView>(R.id.iv_filter).apply {
            setOnClickListener(this@PointHistoryFragment)
            visibility = View.VISIBLE
        }
        // Toggles the description and swaps the arrow icon so it matches the new visibility.
        tvTitle.setOnClickListener {
            if (tvDescription.visibility == View.GONE) {
                tvDescription.isVisible = true
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_arrow_circle_up), null)
            } else {
                tvDescription.isGone = true
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_arrow_circle_down), null)
            }
        }

        tabLayout.apply {
            // The tab order must match the position mapping in onTabSelect: 0 is one month, 1 is
            // six months and 2 is one year.
            setTabData(arrayOf(
                getString(R.string.label_1month),
                getString(R.string.label_6month),
                getString(R.string.label_1year))
            )
        }
        mAdapter.addHeaderView(headerView)
        // Keeps the header shown together with the empty view, so the tabs and filter stay
        // reachable when there are no entries.
        mAdapter.headerWithEmptyEnable = true
        emptyView.apply {
            visibility = View.GONE
            // Inside apply, resources would refer to the inflated view, so the fragment's
            // resources are named explicitly.
            setBackgroundColor(this@PointHistoryFragment.resources.getColor(R.color.colorWhite))
            findViewById<TextView>(R.id.tv_no_content).text =
                getString(R.string.my_activities_point_history_no_history_1) + "\n" +
                        getString(R.string.my_activities_point_history_no_history_2)
        }
        mAdapter.setEmptyView(emptyView)
        bind.recyclerView.adapter = mAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_filter -> showPopup(v)
        }
    }

    /**
     * A filter choice from the popup stores the new key and reloads from page 1 with the current
     * range.
     */
    override fun onItemClick(business: Int) {
        this.business = business
        page = 1
        getPointHistory(1, pageSize, getTime(range), options.getValue(this.business), false)
    }

    override fun onStop() {
        super.onStop()
        // Hiding the empty view here means it shows again only after the next successful
        // first-page load.
        emptyView.visibility = View.GONE
    }

    override fun onTabSelect(position: Int) {
        // Any position other than 1 or 2 falls back to one month, matching the first tab.
        range = when (position) {
            1 -> 6
            2 -> 12
            else -> 1
        }
        page = 1
        getPointHistory(1, pageSize, getTime(range), options.getValue(business), false)
    }

    override fun onTabReselect(position: Int) {

    }

}
