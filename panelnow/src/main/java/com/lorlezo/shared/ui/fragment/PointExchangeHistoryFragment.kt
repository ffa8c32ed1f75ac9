/*
 * Shows a paged list of point-exchange orders dated from a start date one, six or twelve months
 * back, with pull-to-refresh and load-more. Each fetch asks the view model for a flow and collects
 * it in the view lifecycle scope, where Loading, Error and Success results drive the loading
 * indicator, the refresh layout and the adapter's list. The page counter and month range are
 * shared by the refresh, load-more, tab and initial-data paths, and each of these except load-more
 * resets the page to 1 first. A header holds the range tabs and a toggled explanation panel.
 */
package com.lorlezo.shared.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Order
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.activity.MyMessageContentActivity
import com.lorlezo.shared.ui.adapter.PointExchangeHistoryAdapter
import com.lorlezo.shared.viewmodel.PointExchangeHistoryViewModel
import com.lorlezo.shared.widget.SegmentBorderTabLayout
import dagger.hilt.android.AndroidEntryPoint
import com.flyco.tablayout.listener.OnTabSelectListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PointExchangeHistoryFragment : Hilt_PointExchangeHistoryFragment(), OnTabSelectListener {
    companion object {
        @JvmStatic
        fun newInstance(): PointExchangeHistoryFragment {
            return PointExchangeHistoryFragment()
        }
    }

    private val viewmodel: PointExchangeHistoryViewModel by viewModels()

    /**
     * Replaced by a new list on a first-page success and handed to the adapter with setNewData;
     * later pages append to it in place.
     */
    internal var datas: MutableList<Order> = mutableListOf()
    private var page = 1
    /**
     * Months to look back for the start date; 1 by default, set to 6 or 12 by the tabs.
     */
    private var range = 1
    private val pageSize = 10

    //Adapter
    internal val mAdapter: PointExchangeHistoryAdapter by lazy {
        PointExchangeHistoryAdapter(R.layout.item_point_exchange_history, datas)
    }

    /**
     * Inflated with no parent; hidden in initView and onStop, and shown only after a first-page
     * success.
     */
    internal val emptyView: View by lazy {
        layoutInflater.inflate(R.layout.layout_empty_survey, null)
    }

    /**
     * The page parameter shadows the field, so the result handlers compare the page this request
     * asked for with the field's current value.
     */
    private fun getExchangeHistory(page: Int, page_size: Int, start_date: String, loadAni: Boolean) {
        val fetchFlow = viewmodel.getExchangeHistories(page, page_size, start_date)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection restarts on each return to CREATED and collects the same flow instance
            // built above.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                fetchFlow
                    .collect { result ->
                        when (result) {
                            is ResponseResult.Loading -> {
                                if (loadAni) showLoading()
                            }
                            is ResponseResult.Error -> {
                                hideLoading()
                                // Step back only if no newer request has moved the counter. For
                                // example, load-more asks for page 3 and fails, so page returns to
                                // 2 and the next load-more asks for 3 again. If a refresh has
                                // reset page to 1 in the meantime, the counter is left alone.
                                if (page > 1 && this@PointExchangeHistoryFragment.page == page) {
                                    this@PointExchangeHistoryFragment.page = page - 1
                                }
                                handleApiError(result.exception)
                                bind.refreshLayout.finishRefresh()
                                bind.refreshLayout.finishLoadMore()
                            }
                            is ResponseResult.Success -> {
                                hideLoading()
                                result.data?.let { list ->
                                    if (page == 1) { //首页刷新
                                        datas = list.toMutableList()
                                        mAdapter.setNewData(datas)
                                        // The empty view is made visible only here, so its message
                                        // cannot appear before the first page has returned.
                                        emptyView.visibility = View.VISIBLE
                                        bind.refreshLayout.finishRefresh()
                                        bind.refreshLayout.setEnableLoadMore(true)
                                    } else { //下一页
                                        if (list.isEmpty()) {
                                            // last page reached when the previous page was the pager's last one
                                            val pager = result.meta.pager
                                            // Example: page 4 comes back empty and pager.last is
                                            // 3, so load-more is switched off. With no pager, or
                                            // any other last value, it stays on.
                                            bind.refreshLayout.setEnableLoadMore(!(pager != null && page - 1 == pager.last))
                                        } else {
                                            datas.addAll(list)
                                            mAdapter.notifyDataSetChanged()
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

    /**
     * Returns the current time minus range months, formatted as yyyy-MM-dd in UTC. Calendar.add
     * clamps the day to the length of the target month.
     */
    private fun getTime(range: Int): String {

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.MONTH, -range)
        val date = calendar.time

        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }

    override fun initEvent() {
        bind.refreshLayout.setOnRefreshListener {
            page = 1
            getExchangeHistory(page, pageSize, getTime(range), false)
        }
        bind.refreshLayout.setOnLoadMoreListener {
            // Pre-increment requests the page after the last one loaded. The counter stays
            // advanced if that request returns nothing, and steps back if it fails.
            getExchangeHistory(++page, pageSize, getTime(range), false)
        }
    }

    override fun initView() {
        bind.recyclerView.layoutManager = LinearLayoutManager(context)
        val headerView = View.inflate(context, R.layout.header_point_exchange_history, null)
        val segmentTabLayout = headerView.findViewById<SegmentBorderTabLayout>(R.id.segmentTab)
        val title = headerView.findViewById<TextView>(R.id.tv_title)
        val menuExplain = headerView.findViewById<View>(R.id.menu_explain)
        //Tab Setting
        segmentTabLayout.setTabData(
            arrayOf(
                getString(R.string.label_1month),
                getString(R.string.label_6month),
                getString(R.string.label_1year)
            )
        )
        segmentTabLayout.setOnTabSelectListener(this)

        // Each tap flips the explanation panel between GONE and VISIBLE and swaps the arrow
        // drawable to match.
        title.setOnClickListener {
            if (menuExplain.visibility == View.GONE) {
                menuExplain.visibility = View.VISIBLE
                title.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    resources.getDrawable(R.drawable.ic_arrow_circle_up), null
                )
            } else {
                menuExplain.visibility = View.GONE
                title.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    resources.getDrawable(R.drawable.ic_arrow_circle_down), null
                )
            }
        }

        mAdapter.addHeaderView(headerView)
        // Lets the header and its tabs stay on screen while the empty view is shown, so the range
        // can still be changed.
        mAdapter.headerWithEmptyEnable = true
        emptyView.visibility = View.GONE
        emptyView.setBackgroundColor(resources.getColor(R.color.colorWhite))
        emptyView.findViewById<TextView>(R.id.tv_no_content).text = getString(R.string.my_activities_point_exchange_history_no_history_title) + "\n" + getString(R.string.my_activities_point_exchange_history_no_history_subtitle)
        mAdapter.setEmptyView(emptyView)
        bind.recyclerView.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val order = datas[position]
            if (order.delivered_place == "My Message"
                && order.delivery_address.isNotEmpty()) {//go to my message detail view
                val intent = Intent(context, MyMessageContentActivity::class.java)
                intent.putExtra("content_identifier", order.delivery_address)
                startActivity(intent)
            }
        }
    }

    override fun onLazyInitData() {
    }

    override fun onInitData() {
        page = 1
        // The loading animation is requested only when isLoadData is false.
        getExchangeHistory(page, pageSize, getTime(range), !isLoadData)
    }

    override fun onStop() {
        super.onStop()
        // Hidden again so it reappears only after the next first-page success.
        emptyView.visibility = View.GONE
    }

    override fun onTabSelect(position: Int) {
        // Tab position maps to months: 0 gives 1, 1 gives 6, 2 gives 12, and any other position
        // gives 1.
        val rg = when (position) {
            1 -> 6
            2 -> 12
            else -> 1
        }
        // Stored so that later refresh and load-more requests keep the same start date.
        range = rg
        page = 1
        getExchangeHistory(page, pageSize, getTime(rg), false)
    }

    override fun onTabReselect(position: Int) {
    }
}
