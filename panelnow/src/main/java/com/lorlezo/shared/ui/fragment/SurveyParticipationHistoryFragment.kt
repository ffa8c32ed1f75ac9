/*
 * Shows a paged list of the user's survey participation history, limited to entries from a start
 * date 1, 6 or 12 months back. A segment tab in the list header sets range. The first data load,
 * pull-to-refresh and tab changes reset page to 1, and load-more moves it forward. Each request is
 * a flow from the view model, collected in the view lifecycle scope. Page 1 replaces the adapter's
 * list, later pages append to it, and an empty later page decides whether load-more stays on. The
 * header also holds two sections that expand and collapse when their titles are tapped.
 */
package com.lorlezo.shared.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.data.SurveyParticipationHistory
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.adapter.SurveyParticipationHistoryAdapter
import com.lorlezo.shared.viewmodel.SurveyParticipationHistoryViewModel
import com.lorlezo.shared.widget.SegmentBorderTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Acts as the tab-select listener for the segment tab in its own header.
 */
class SurveyParticipationHistoryFragment : Hilt_SurveyParticipationHistoryFragment(),
    OnTabSelectListener {

    companion object {
        @JvmStatic
        fun newInstance(): SurveyParticipationHistoryFragment {
            return SurveyParticipationHistoryFragment()
        }
    }


    /**
     * One-based page of the latest request. Load-more raises it before requesting, and a failed
     * request may roll it back.
     */
    private var page = 1
    /**
     * Months to look back. onTabSelect sets it to 1, 6 or 12.
     */
    private var range = 1
    private val pageSize = 10
    /**
     * Backing list shared with mAdapter. A page-1 result replaces this list, so it has to be
     * handed to the adapter again.
     */
    private var datas : MutableList<SurveyParticipationHistory> = arrayListOf()

    private val viewmodel by viewModels<SurveyParticipationHistoryViewModel>()

    /**
     * Created lazily with whatever datas holds at first use. It stays in step only because page 1
     * calls setNewData and later pages change datas in place.
     */
    private val mAdapter by lazy {SurveyParticipationHistoryAdapter(R.layout.item_survey_participation_history, datas)}

    private val emptyView by lazy {layoutInflater.inflate(R.layout.layout_empty_survey, null)}

    /**
     * The page parameter hides the field of the same name. The error branch reaches the field
     * through this@SurveyParticipationHistoryFragment.
     */
    private fun getSurveyParticipationHistory(page: Int, pageSize: Int, start_date: String, loadAni: Boolean) {
        val loadingFlow = viewmodel.getSurveyParticipationHistory(page, pageSize, start_date)

        val lifecycleOwner: LifecycleOwner? = viewLifecycleOwner
        lifecycleOwner?.lifecycleScope?.launch {
            // Collection stops when the view lifecycle falls below CREATED. Each call starts its
            // own coroutine, so earlier requests can still deliver results.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadingFlow.collect {result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            // Only onInitData can pass true here. Refresh, tab changes and
                            // load-more rely on the refresh layout's own indicators.
                            if (loadAni) {
                                showLoading()
                            }
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            val data = result.data
                            if (data != null) {
                                if (page == 1) {
                                    datas = data.toMutableList()
                                    mAdapter.setNewData(datas)
                                    // Revealed only after the first page-1 result, so the adapter
                                    // cannot show the empty message before any data has arrived.
                                    emptyView.visibility = View.VISIBLE
                                    bind.refreshLayout.finishRefresh()
                                    // An empty later page may have turned load-more off, so a
                                    // fresh first page turns it back on.
                                    bind.refreshLayout.setEnableLoadMore(true)
                                } else {
                                    when {
                                        (data.isEmpty()) -> {
                                            // No more pages once the previous page was the last one
                                            val hasMore = !(result.meta.pager?.let { page - 1 == it.last } ?: false)
                                            bind.refreshLayout.setEnableLoadMore(hasMore)
                                        }
                                        else -> {
                                            datas.addAll(data)
                                            mAdapter.notifyDataSetChanged()
                                        }
                                    }
                                    bind.refreshLayout.finishLoadMore()
                                }
                            }
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                            // Rolls back only if the field still holds the failed page, so a newer
                            // request is not undone. Example: a failed load-more of page 3 sets
                            // page back to 2, and the next load-more asks for page 3 again.
                            if (page > 1 && this@SurveyParticipationHistoryFragment.page == page) {
                                this@SurveyParticipationHistoryFragment.page = page - 1
                            }
                            bind.refreshLayout.finishRefresh()
                            bind.refreshLayout.finishLoadMore()
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the calendar back range months from now and formats the result as yyyy-MM-dd in UTC.
     * Calendar clamps the day, so a 31st minus one month lands on the last day of a shorter month.
     */
    private fun getTime(range: Int) : String {

        var currentTime = Date()

        val calendar = Calendar.getInstance()
        calendar.time = currentTime
        calendar.add(Calendar.MONTH, -(range))

        currentTime = calendar.time
        // Locale.US keeps the digits ASCII whatever the device locale is.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(currentTime)
    }

    override fun initView() {

        bind.recyclerView.layoutManager = LinearLayoutManager(context)

        val headerView = View.inflate(context, R.layout.header_survey_participation_history, null)
        val segmentTabLayout: SegmentBorderTabLayout = headerView.findViewById<SegmentBorderTabLayout>(R.id.segmentTab)
        val title: TextView = headerView.findViewById<TextView>(R.id.tv_title)
        val borderView = headerView.findViewById<View>(R.id.bottom_border)
        val subtitle: TextView = headerView.findViewById<TextView>(R.id.tv_subtitle)
        val description: LinearLayout = headerView.findViewById<LinearLayout>(R.id.ll_description)
        val explain: LinearLayout = headerView.findViewById<LinearLayout>(R.id.menu_explain)
        val approved = headerView.findViewById<TextView>(R.id.tv_status_approved)
        val pending = headerView.findViewById<TextView>(R.id.tv_status_pending)
        val rejected = headerView.findViewById<TextView>(R.id.tv_status_rejected)


        approved.text = getString(R.string.my_activities_survey_history_approve) + ": " +
                getString(R.string.my_activities_survey_history_approve_des)
        pending.text = getString(R.string.my_activities_survey_history_pending) + ": " +
                getString(R.string.my_activities_survey_history_pending_des)
        rejected.text = getString(R.string.my_activities_survey_history_rejected) + ": " +
                getString(R.string.my_activities_survey_history_rejected_des)

        // Shows or hides the explanation block and the border under it together. The arrow icon
        // shows the current state.
        title.setOnClickListener {

            if (explain.visibility == View.GONE) {
                explain.visibility = View.VISIBLE
                val img_up = resources.getDrawable(R.drawable.ic_arrow_circle_up)
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, img_up, null)
                borderView.visibility = View.VISIBLE
            } else {
                explain.visibility = View.GONE
                val img_down = resources.getDrawable(R.drawable.ic_arrow_circle_down)
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, img_down, null)
                borderView.visibility = View.GONE
            }
        }

        // Same toggle for the description block, which has no border.
        subtitle.setOnClickListener {

            if (description.visibility == View.GONE) {
                description.visibility = View.VISIBLE
                val img_up = resources.getDrawable(R.drawable.ic_arrow_circle_up)
                subtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, img_up, null)
            } else {
                description.visibility = View.GONE
                val img_down = resources.getDrawable(R.drawable.ic_arrow_circle_down)
                subtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, img_down, null)
            }
        }

        // The order of these labels must match the positions in onTabSelect: 0 is 1 month, 1 is 6
        // months, 2 is 12 months.
        segmentTabLayout.setTabData(
            arrayOf(getString(R.string.label_1month),
                getString(R.string.label_6month),
                getString(R.string.label_1year)))
        segmentTabLayout.setOnTabSelectListener(this)

        mAdapter.addHeaderView(headerView)
        // Keeps the header, and so the range tabs, visible while the list is empty.
        mAdapter.headerWithEmptyEnable = true

        // Starts hidden, and each page-1 success shows it again.
        emptyView.visibility = View.GONE
        emptyView.setBackgroundColor(resources.getColor(R.color.colorWhite))
        val noContentTV = emptyView.findViewById<TextView>(R.id.tv_no_content)
        noContentTV.text = getString(R.string.my_activities_survey_no_history)
        mAdapter.setEmptyView(emptyView)

        bind.recyclerView.adapter = mAdapter

        bind.refreshLayout.setOnRefreshListener {
                page = 1
                // Resets to the first page for the current range, without the loading overlay.
                getSurveyParticipationHistory(page, pageSize, getTime(range), false)

        }

        bind.refreshLayout.setOnLoadMoreListener {
            // Raises the field before the request. The error branch lowers it again if the request
            // fails.
            getSurveyParticipationHistory(++page, pageSize, getTime(range), false)
        }
    }

    override fun onLazyInitData() {

    }

    override fun onInitData() {
        page = 1
        // The overlay shows only while the base class reports that no data has loaded yet.
        getSurveyParticipationHistory(page, pageSize, getTime(range), !isLoadData)
    }

    override fun initEvent() {

    }

    override fun onStop() {
        super.onStop()
        // Hides the empty view when the fragment stops, so it reappears only after the next page-1
        // result.
        emptyView.visibility = View.GONE
    }

    override fun onTabSelect(position: Int) {

        // A position outside 0 to 2 falls back to one month.
        range = 1
        when (position) {
            0 -> {
                range = 1
            }
            1 -> {
                range = 6
            }
            2 -> {
                range = 12
            }
        }
        page = 1
        // Starts over from the first page of the new range.
        getSurveyParticipationHistory(page, pageSize, getTime(range), false)

    }

    /**
     * Reselecting the current tab does not reload.
     */
    override fun onTabReselect(position: Int) {
    }

}
