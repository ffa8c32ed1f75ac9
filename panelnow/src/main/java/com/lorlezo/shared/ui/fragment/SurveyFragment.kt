/*
 * Shows the user's surveys in a pull-to-refresh list and reloads it on every resume, on pull and
 * from a ten-minute polling coroutine. A refresh cancels polling, marks the list as refreshing,
 * resets the view model and observes the survey and sync lists, passing each result to a collector
 * object. When the view model pushes new data, the fragment stores it in datas, updates the
 * adapter, scrolls to the top, requests the retention and sync lists and decides whether to
 * restart polling. Row taps explain device blocking, initialise the survey, post an answer event
 * or open a cover page. The more button leads through a popup and a confirmation dialog to a
 * delete request.
 */
package com.lorlezo.shared.ui.fragment

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.data.AnswerSurveyEvent
import com.lorlezo.shared.data.RefreshSurveyEvent
import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.databinding.FragmentSurveyBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.observe
import com.lorlezo.shared.ui.adapter.SurveyAdapter
import com.lorlezo.shared.util.DeviceUtils
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.compareHour
import com.lorlezo.shared.viewmodel.SurveyListViewModel
import com.therouter.TheRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@Keep
class SurveyFragment : Hilt_SurveyFragment<FragmentSurveyBinding>(), OnRefreshListener {
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not the
     * fragment.
     */
    internal val viewmodel: SurveyListViewModel by viewModels()

    private var popupWindow: PopupWindow? = null

    /**
     * Starts true and is set true again by every refresh; while it is true the list's touch
     * listener consumes every touch, so rows can't be scrolled or tapped.
     */
    internal var mIsRefreshing: Boolean = true

    /**
     * 10 * 60 * 1000 = 600,000 ms, the wait before each polling refresh.
     */
    private val apiInterval: Long = 10 * 60 * 1000 // 10分鐘API查詢一次

    /**
     * Handle to the polling coroutine, cancelled at the start of each refresh and in
     * onDestroyView.
     */
    private var apiJob: Job? = null

    /**
     * Stamped with the current time whenever a delivery arrives while isNextPage is true.
     */
    private var lastApiCallTime: Long = 0

    override val pageName: String
        get() = "survey"

    override val binding: FragmentSurveyBinding get() = FragmentSurveyBinding.inflate(layoutInflater)

    override fun onLazyInitData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        // Registered under the class's simple name, the same key that onDestroy unregisters.
        ChannelScope.register(SurveyFragment::class.java.simpleName, null, RefreshSurveyEvent::class.java, {
            isLoadData
        })

        // The view model's data stream drives the whole display; the block suspends, so the steps
        // below run in order.
        viewmodel.notifyDataSetChanged().observe(this) { datas ->
            this@SurveyFragment.datas = datas

            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()

            // The adapter shows datas itself, so the retention surveys added to it later show too
            // and the click handlers index the rows shown.
            mAdapter.setDiffNewData(this@SurveyFragment.datas)
            // Waits 300 ms before scrolling to the top and requesting the retention and sync
            // lists.
            delay(300)
            mBinding.recyclerView.smoothScrollToPosition(0)
            getRetentionSurveyList()
            getSyncSurveyList()

            // A first-page delivery starts polling, while a later page only records the time. The
            // flag is then set so later deliveries take the first branch until something clears
            // it.
            if (viewmodel.isNextPage) {
                lastApiCallTime = System.currentTimeMillis()
            } else {
                startApiPolling()
            }
            viewmodel.isNextPage = true
        }

        // On every error report the refresh animation and load-more restart. From the 21st error
        // on, a dialog that can't be cancelled offers a restart.
        viewmodel.errorCount
            .observe(this) { errorCount ->
                mBinding.refreshLayout.autoRefreshAnimationOnly()
                mBinding.refreshLayout.autoLoadMore()
                if (errorCount > 20) {
                    showDialog(
                        messageId = R.string.survey_loading_error,
                        positiveId = R.string.label_restart,
                        cancel = false,
                        action = {},
                    )
                }
            }

        lifecycleScope.launch { observeEmptyStates(this@SurveyFragment, viewmodel.emptyStates, this@SurveyFragment) }

        // 刷新中攔截列表的觸控事件
        mBinding.recyclerView.setOnTouchListener { v, event ->
            return@setOnTouchListener mIsRefreshing
        }
    }

    override fun initView() {
        val context = requireContext()
        // The tablet flag must be set before any tap, because the blocked-survey message depends
        // on it.
        viewmodel.setTablet(DeviceUtils.isTablet(context))
        mBinding.refreshLayout.setOnRefreshListener(this)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = mAdapter
        // Hidden until deactivatedUser shows it with the rejection text.
        emptyView.visibility = View.GONE
        mAdapter.setEmptyView(emptyView)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if ((view.id == R.id.iv_more || view.id == R.id.space)) {
                // Only rows whose survey is removable open the delete popup; position indexes
                // datas, the list the adapter shows.
                if (datas[position].removable) {
                    showDeletePopup(view, datas[position])
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val survey = datas[position]
            // The message names the devices that remain. A tablet user with blocked_tablet and
            // blocked_pc is told to use mobile. A phone user with blocked_mobile and
            // blocked_tablet is told to use desktop.
            if (survey.blocked_survey) {
                showDialog(
                    positiveId = R.string.label_close,
                    messageId = if (viewmodel.isTablet()) {
                        when {
                            survey.blocked_tablet && survey.blocked_pc -> R.string.survey_answer_on_mobile
                            survey.blocked_tablet && survey.blocked_mobile -> R.string.survey_answer_on_desktop
                            else -> R.string.survey_answer_on_desktop_or_mobile
                        }
                    } else {
                        when {
                            survey.blocked_mobile && survey.blocked_pc -> R.string.survey_answer_on_tablet
                            survey.blocked_mobile && survey.blocked_tablet -> R.string.survey_answer_on_desktop
                            else -> R.string.survey_answer_on_desktop_or_tablet
                        }
                    },
                    action = {},
                )
            } else {
                LOG.I("123", "item click answerStatus=$survey")
                // A survey with an empty or "TARGET" status and a non-empty id is initialised
                // first and goes no further. Any other survey, including a "TARGET" one with no
                // id, is routed by is_user_agreement.
                if (survey.answer_status.orEmpty().isEmpty() || survey.answer_status == "TARGET") {
                    if (survey.id.orEmpty().isNotEmpty()) {
                        initSurvey(survey)
                        return@setOnItemClickListener
                    }
                }
                if (survey.is_user_agreement) { //進入問卷
                    ChannelScope.post(AnswerSurveyEvent(survey.entry_link))
                } else {
                    toCover(survey)
                }
            }
        }
    }

    /**
     * Reassigned on each data delivery; the adapter keeps the instance it was built with and gets
     * later lists through setDiffNewData.
     */
    internal var datas = mutableListOf<Survey>()

    internal val mAdapter by lazy {
        SurveyAdapter(R.layout.item_survey, datas)
    }

    /**
     * Inflated without a parent so the adapter can attach it as its empty view.
     */
    internal val emptyView by lazy {
        layoutInflater.inflate(R.layout.layout_empty_survey, null)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SurveyFragment()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull refresh runs without the loading animation and with autoRefresh off.
        refresh(false, false)
    }

    /**
     * 刷新问卷列表数据。
     */
    internal fun refresh(loadAni: Boolean, autoRefresh: Boolean = true) {
        // 确保在刷新数据时之前的工作被取消
        try {
            apiJob?.cancel()
            // Set before reset so touches are blocked while the new data loads.
            mIsRefreshing = true
            viewmodel.reset()
            // Exceptions from any of these steps are swallowed, so a failed refresh leaves the
            // list as it was.
            getSurveyList(loadAni, autoRefresh)
            getSyncSurveyList()
        } catch (ignored: Exception) {
        }
    }

    // 呼叫留存問卷調查列表
    private fun getRetentionSurveyList() {
        viewmodel.retentionSurveyList.observe(viewLifecycleOwner) {
            RetentionSurveyCollector(this).emit(it)
        }
    }

    // 呼叫問卷調查列表
    private fun getSurveyList(loadAni: Boolean, autoRefresh: Boolean) {
        LOG.I("123", "getSurveyList")
        viewmodel.surveyList.observe(viewLifecycleOwner) { datas ->
            SurveyListCollector(loadAni, this, autoRefresh).emit(datas)
        }
    }

    private fun getSyncSurveyList() {
        viewmodel.syncSurveyList.observe(viewLifecycleOwner) {
            SurveySyncCollector(this).emit(it)
        }
    }

    // 清空列表並顯示帳號被拒的提示
    internal fun deactivatedUser() {
        // Pushes empty lists to both the survey and the sync streams, then shows the
        // HTML-formatted rejection message in the empty view.
        val view = emptyView.findViewById<TextView>(R.id.tv_no_content)
        viewmodel.notifySurvey(ArrayList())
        viewmodel.notifySyncSurvey(ArrayList())
        view.text = Html.fromHtml(getString(R.string.survey_loading_error_reject))
        emptyView.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the registration made in initEvent.
        ChannelScope.unregister(SurveyFragment::class.java.simpleName)
    }

    /**
     * 显示删除问卷的弹出窗口菜单。
     *
     * 该函数创建并显示一个弹出窗口，允许用户选择删除指定的问卷。
     * 它首先检查popupWindow是否已经初始化，如果未初始化，则进行初始化。
     * 然后，它为弹出窗口的内容视图设置一个点击监听器，当用户点击时，会显示删除确认对话框并关闭弹出窗口。
     *
     * @param v 触发弹出窗口显示的视图。
     * @param survey 需要删除的问卷对象。
     */
    private fun showDeletePopup(v: View, survey: Survey) {
        // 如果popupWindow尚未初始化，则进行初始化
        if (popupWindow == null) {
            // The popup is built once and reused. Its click listener is replaced on every call, so
            // a delete always targets the row tapped last.
            val popupView: View = LayoutInflater.from(context).inflate(R.layout.popup_delete_survey, null, false)
            popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
            popupWindow?.setBackgroundDrawable(context?.getDrawable(android.R.drawable.picture_frame))
        }
        // 为popupWindow的内容视图设置点击监听器
        popupWindow?.contentView?.setOnClickListener {
            // 当点击删除时，调用confirmDialog函数显示一个确认对话框
            confirmDialog(survey)
            // 关闭popupWindow
            popupWindow?.dismiss()
        }
        // 显示popupWindow
        popupWindow?.showAsDropDown(v)
    }

    private fun confirmDialog(survey: Survey) {
        // Confirming the dialog's positive button deletes the survey; the cancel button takes no
        // action.
        showDialog(R.string.survey_delete, R.string.label_delete, -1, R.string.label_cancel, action = {
            deleteSurvey(survey)
        })
    }

    private fun deleteSurvey(survey: Survey) {
        // The delete result is handed to DeleteSurveyCollector, which receives this fragment.
        viewmodel.deleteSurvey(survey.id)
            .observe(viewLifecycleOwner) {
                DeleteSurveyCollector(this).emit(it)
            }
    }

    override fun onResume() {
        super.onResume()
        // Every return to the fragment reloads the list with the loading animation and autoRefresh
        // on by default.
        refresh(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops polling with the view, since the loop calls refresh, which touches the view's
        // bindings.
        apiJob?.cancel()
    }

    /**
     * 通过API获取调查最后完成时间。
     * 该方法异步从视图模型获取最后完成支出调查的时间，并在数据加载完成后进行相应操作。
     */
    internal fun getLastExpenseFinishedTime(survey: List<Survey>) {
        LOG.I("123", "getLastExpenseFinishedTime size=${survey.size}")
        // The result is passed with the given survey list to LastExpenseFinishedCollector.
        viewmodel.getLastFinishedExpenseSurveyTime().observe(viewLifecycleOwner) {
            LastExpenseFinishedCollector(this, survey).emit(it)
        }
    }

    private fun initSurvey(survey: Survey) {
        // Marks the survey as "INITIAL" on the server; SurveyCollector handles the response
        // together with the tapped survey.
        viewmodel
            .postInitSurvey(
                survey.id,
                mapOf("answer_status" to "INITIAL"),
            )
            .observe(viewLifecycleOwner) { response ->
                SurveyCollector<Any>(this, survey).emit(response)
            }
    }

    internal fun toCover(survey: Survey) {
        // Opens the cover screen, passing the survey's reward, length, title and link fields as
        // extras.
        TheRouter.build("/survey/cover")
            .withString("source", survey.source)
            .withString("point_type", survey.point_type)
            .withInt("loi", survey.loi)
            .withInt("complete_point", survey.complete_point)
            .withInt("screenout_point", survey.screenout_point)
            .withInt("quotafull_point", survey.quotafull_point)
            .withString("title", survey.title)
            .withBoolean("is_realtime_reward", survey.is_realtime_reward)
            .withString("survey_number", survey.survey_number)
            .withString("survey_id", survey.id)
            .withString("entry_link", survey.entry_link)
            .navigation()
    }

    fun isWithin20Minutes(utcTimeStr: String): Boolean {
        // True when compareHour's seconds value is at most 1,200: 1,200 gives true, 1,201 gives
        // false.
        return utcTimeStr.compareHour().seconds <= 20 * 60
    }

    // 開始定期API查詢
    internal fun startApiPolling() {
        apiJob =
            lifecycleScope.launch {
                // The first refresh comes a full interval after start. refresh then cancels
                // apiJob, which is this coroutine, so the loop ends after one pass. Polling
                // resumes only when a first-page delivery calls startApiPolling again.
                while (isActive) { // 只要协程active就持续执行
                    delay(apiInterval) // 等待指定的间隔时间
                    refresh(false)
                }
            }
    }
}
