/*
 * Runs the home screen: a bottom navigation bar picks one of five fragment pages in a pager, and
 * the toolbar shows the user's points and an unread notification count. While the activity is
 * resumed, two coroutines poll home alerts and home notifications once a minute; onPause cancels
 * them and onResume starts them again. Alert, policy-update and survey-countdown popups are built
 * on first need and then reused. Event handlers are registered on ChannelScope under the class's
 * simple name in onCreate and initEvent, and onDestroy removes them all together. onNewIntent
 * reads deep-link extras and moves the pager and the selected menu item to match.
 */
package com.lorlezo.shared

import com.lxj.xpopup.enums.PopupAnimation
import android.Manifest
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.Alert
import com.lorlezo.shared.data.AnswerSurveyEvent
import com.lorlezo.shared.data.CostSurveyEvent
import com.lorlezo.shared.data.GoEntertainmentEvent
import com.lorlezo.shared.data.GoLiveQuickpollEvent
import com.lorlezo.shared.data.GoMyActivityEvent
import com.lorlezo.shared.data.HomeNotification
import com.lorlezo.shared.data.RefreshPointEvent
import com.lorlezo.shared.data.RefreshSurveyEvent
import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.databinding.ActivityMainBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.ext.getSdp
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.dp2px
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.ui.activity.MyMessageContentActivity
import com.lorlezo.shared.ui.activity.NotificationActivity
import com.lorlezo.shared.ui.adapter.FragmentAdapterPager
import com.lorlezo.shared.ui.dialog.HomeAlert
import com.lorlezo.shared.ui.dialog.PolicyUpdatePopup
import com.lorlezo.shared.ui.dialog.SurveyCountDownPopup
import com.lorlezo.shared.ui.fragment.EventFragment
import com.lorlezo.shared.ui.fragment.ExchangeFragment
import com.lorlezo.shared.ui.fragment.QuickpollFragment
import com.lorlezo.shared.ui.fragment.RecordFragment
import com.lorlezo.shared.ui.fragment.SurveyFragment
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.MainViewModel
import com.lorlezo.shared.viewmodel.OngoingEventViewModel
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

/**
 * Implements the listeners of the home alert, policy update and countdown popups itself, and
 * leaves several open hooks empty (answerSurvey(url), getAdTargetError, inAppReview,
 * showPermissionDes, hidePermissionDes, showPoint, updateAdid) for subclasses to fill in.
 */
open class MainActivity : BaseActivity<ActivityMainBinding>(), View.OnClickListener,
    HomeAlert.OnClickButtonListener, PolicyUpdatePopup.OnClickActionListener,
    SurveyCountDownPopup.OnSwitchListener {

    /**
     * Read only once, in initView: 1 selects the quickpoll tab, and any other value, including the
     * default -1, selects the survey tab. onNewIntent reads its own extras and does not update
     * this field.
     */
    @JvmField
    var primary_fragment = -1

    @JvmField
    var secondary_fragment = -1

    /**
     * Both jobs are replaced each time loop runs, so onPause cancels only the pair started by the
     * latest onResume.
     */
    private var notiJob: Job? = null
    private var alertJob: Job? = null

    internal val viewmodel: MainViewModel by viewModels()
    private val eventViewModel: OngoingEventViewModel by viewModels()

    //區塊Alert彈窗
    private var popupView: HomeAlert? = null
    private var policyUpdatePopup: PolicyUpdatePopup? = null
    /**
     * Set back to null when a CostSurveyEvent arrives with an empty list, so the next non-empty
     * list builds a fresh popup.
     */
    internal var surveyCountDownPopup: SurveyCountDownPopup? = null

    /**
     * The same result flow is collected by two coroutines: one only dismisses the policy popup on
     * Success, and the other passes the flow to observeAgreeNewPolicy.
     */
    private fun agreeNewPolicy(version: String) {
        val result = viewmodel.agreeNewPolicy(version)
        lifecycleScope.launch {
            result.collect {
                if (it is ResponseResult.Success) {
                    policyUpdatePopup?.dismiss()
                }
            }
        }
        lifecycleScope.launch { observeAgreeNewPolicy(this@MainActivity, this@MainActivity, result) }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. The callback ignores whether permission was granted; it only
     * records that the request was made, so checkNotificationsEnabled never asks again.
     */
    private val requestNotificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        Preference.put("requested_notification_permission", true)
        hidePermissionDes()
    }


    private fun getOngoingEvents() {
        LOG.I("123", "getOngoingEvents")
        val result = eventViewModel.getOngoingEvents(1,  30, locale)
        lifecycleScope.launch { observeOngoingEvents(this@MainActivity, this@MainActivity, result) }
    }

    private fun getUserPoint() {
        val result = viewmodel.getUserPoint()
        lifecycleScope.launch { result.collect(UserPointCollector(this@MainActivity)) }
    }

    /**
     * Loading and Error do nothing. From a successful list only the first alert is shown, and a
     * null or empty list shows nothing.
     */
    private fun handleHomeAlert(it: ResponseResult<List<Alert>?>) {
        when (it) {
            is ResponseResult.Loading -> {}
            is ResponseResult.Error -> {

            }
            is ResponseResult.Success -> {
                val data = it.data
                if (data != null && data.isNotEmpty()) {
                    val item = data[0]
                    showHomeAlert(item.contents, item.id, item.my_message_id)
                }
            }
        }
    }

    /**
     * Counts unread items to set the badge; for example, three notifications with two unread show
     * "2". A Success with null data counts 0 and hides the badge.
     */
    private fun handleHomeNotification(it: ResponseResult<List<HomeNotification>?>) {
        when (it) {
            is ResponseResult.Loading -> {}
            is ResponseResult.Error -> {

            }
            is ResponseResult.Success -> {
                var count = 0
                it.data?.forEach { notification ->
                    if (!notification.is_read) {
                        count++
                    }
                }
                if (count == 0) {
                    mBinding.tvUnreadCount.visibility = View.GONE
                } else {
                    mBinding.tvUnreadCount.visibility = View.VISIBLE
                    mBinding.tvUnreadCount.text = count.toString()
                }
            }
        }
    }

    /**
     * Marks the survey as INITIAL on the server; observeSurvey receives both the result and the
     * survey.
     */
    private fun initSurvey(survey: Survey) {
        val result = viewmodel.postInitSurvey(survey.id, mapOf("answer_status" to "INITIAL"))
        lifecycleScope.launch { observeSurvey(this@MainActivity, result, survey) }
    }

    /**
     * Starts two independent coroutines, each collecting a flow whose emitter gets the launching
     * scope, the flow collector and the interval (60 000 ms from onResume). Both live in
     * lifecycleScope, and onPause cancels them explicitly.
     */
    private fun loop(interval: Long) {
        alertJob = lifecycleScope.launch {
            flow { emitHomeAlerts(this@launch, this, interval) }.collect {
                handleHomeAlert(it)
            }
        }
        notiJob = lifecycleScope.launch {
            flow { emitHomeNotifications(this@launch, this, interval) }.collect {
                handleHomeNotification(it)
            }
        }
    }

    /**
     * Like agreeNewPolicy, the result is collected twice: once to dismiss the alert popup on
     * Success, and once by ReadHomeAlertObserver.
     */
    private fun readHomeAlert(id: String) {
        val result = viewmodel.readHomeAlert(id)
        lifecycleScope.launch {
            result.collect {
                if (it is ResponseResult.Success) {
                    popupView?.dismiss()
                }
            }
        }
        lifecycleScope.launch { ReadHomeAlertObserver(this@MainActivity, result, this@MainActivity).observe() }
    }

    private fun showCountdownBox(data: List<Survey>) {
        LOG.I("123", "showCountdownBox")
        // The popup and its builder settings are created when none is showing (a dismissed one is
        // destroyed), with the box lifted 56 dp. Later calls reuse it until it is dismissed.
        if (surveyCountDownPopup?.isShow != true) {
            surveyCountDownPopup = SurveyCountDownPopup(this)
            surveyCountDownPopup?.setOnSwitchListener(this)
            XPopup.Builder(this).isViewMode(true)
                .hasShadowBg(false).popupAnimation(PopupAnimation.NoAnimation).dismissOnTouchOutside(false).dismissOnBackPressed(false).shadowBgColor(resources.getColor(android.R.color.transparent))
                .isClickThrough(true).enableDrag(false)
                .offsetY(-dp2px(this, 56f)).isDestroyOnDismiss(true)
                .asCustom(surveyCountDownPopup)
        }


        // The box opens only if it is not already showing and the stored end time is still ahead.
        // For example, an end time 90 000 ms after now gives timeLeft 90 000 and the popup opens
        // with that end time; an end time at or before now leaves the popup unshown.
        val isShowing = surveyCountDownPopup?.isShow() ?: false
        val endTime = Preference.getLong("countdown_end_time")
        val currentTime = System.currentTimeMillis()
        val timeLeft = (endTime - currentTime)
        if (!isShowing) {
            if (timeLeft > 0L) {
                surveyCountDownPopup?.show()
                surveyCountDownPopup?.setData(data, endTime)
                // Opening the countdown also resets the first menu item's icon and hides the wave
                // indicator, the same steps the event tab and the wave click take.
                mBinding.navi.menu.getItem(0).setIcon(R.drawable.selector_navigation_event)
                mBinding.imgWave.visibility = View.GONE

            }
        }
    }

    /**
     * The alert popup is built once and kept, because it is not destroyed on dismiss. Null
     * arguments become empty strings. If an alert is already on screen, the new content is dropped
     * rather than replacing it.
     */
    private fun showHomeAlert(content: String?, id: String?, messageId: String?) {
        if (popupView == null) {
            popupView = HomeAlert(this)
            XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(popupView)
            popupView?.setOnClickButtonListener(this)
        }
        popupView?.let {
            if (!it.isShow()) {
                it.setContent(content.orEmpty(), id.orEmpty(), messageId.orEmpty())
                it.show()
            }
        }
    }

    /**
     * The policy popup cannot be closed by an outside touch, a back press or a drag. In this class
     * it is dismissed only when agreeNewPolicy succeeds, and disagreeing logs the user out
     * instead.
     */
    internal fun showPolicyUpdatePopup() {
        if (policyUpdatePopup == null) {
            policyUpdatePopup = PolicyUpdatePopup(this)
            XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).enableDrag(false).asCustom(policyUpdatePopup)
            policyUpdatePopup?.setOnClickActionListener(this)
        }
        policyUpdatePopup?.let {
            if (!it.isShow()) {
                it.show()
            }
        }
    }

    /**
     * Passes the survey's fields as extras to the "/survey/cover" route; the extra keys must match
     * what the cover page reads.
     */
    internal fun toCover(survey: Survey) {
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

    /**
     * The version sent to the server comes from the policy_version string resource, not from the
     * popup.
     */
    override fun agreeNewAgreement() {
        trackEvent("Terms and Policy Agreement Dialog_btn_agree", true)

        agreeNewPolicy(getString(R.string.policy_version))
    }

    open fun answerSurvey(url: String) {

    }

    /**
     * Asks for POST_NOTIFICATIONS only on Android 13 (API 33) and later, only while notifications
     * are off, and only if no earlier request was recorded. On older versions it does nothing.
     * showPermissionDes runs right after the launch, and the launcher callback hides it again.
     */
    fun checkNotificationsEnabled() {
        val notificationManager = NotificationManagerCompat.from(this)
        // 檢查是否允許 app 發送通知
        if (!notificationManager.areNotificationsEnabled()) {
            // 用戶已經關閉了通知
            // Android 13 或更高版本且尚未請求過時，請求通知權限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !Preference.getBoolean(
                    "requested_notification_permission"
                )
            ) {
                requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                showPermissionDes()
            }
        }
    }

    /**
     * Opens the message under the "content_identifier" extra and closes the alert without calling
     * readHomeAlert. Only clickClose marks an alert as read.
     */
    override fun clickAction(id: String, messageId: String) {
        val intent = Intent(this@MainActivity, MyMessageContentActivity::class.java)
        intent.putExtra("content_identifier", messageId)
        startActivity(intent)
        popupView?.dismiss()

    }

    override fun clickClose(id: String, messageId: String) {
        readHomeAlert(id)

    }


    override fun disagreeNewAgreement() {
        trackEvent("Terms and Policy Agreement Dialog_btn_disagree", true)
        logout()
    }

    /**
     * fold and unfold show and hide the dimming layer behind the countdown box; tapping that layer
     * calls the popup's fold.
     */
    override fun fold() {
        mBinding.layer.visibility = View.GONE
    }

    fun getAdTarget() {
        val result = viewmodel.getAdTarget()
        lifecycleScope.launch { observeAdTarget(this@MainActivity, this@MainActivity, result) }
    }


    override val pageName: String get() {
        return ""
    }

    /**
     * Handlers are keyed by javaClass.simpleName, so a subclass registers under its own name, and
     * onDestroy unregisters with the same key.
     */
    override fun initEvent() {
        mBinding.tvPoint.setOnClickListener(this)
        mBinding.ivPoint.setOnClickListener(this)
        val clsName = javaClass.simpleName
        ChannelScope.register(
            clsName,
            null,
            AnswerSurveyEvent::class.java
        ) { event ->
            answerSurvey(event.url)
        }
        ChannelScope.register(
            clsName,
            null,
            RefreshPointEvent::class.java
        ) { event ->
            getUserPoint()
        }
        mBinding.layer.setOnClickListener {
            trackEvent("lucky countdown unfolded_dimming_overlay", true)
            surveyCountDownPopup?.fold()
        }

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()

    }

    /**
     * The menu item to index map ties each navigation item to a pager page by position. The menu
     * order must therefore match the fragment list order: event, quickpoll, survey, activity,
     * exchange.
     */
    override fun initView() {
        applyTopPadding(R.id.toolbar)
        applyBotPadding(R.id.navi)
        applyBotPadding(R.id.img_wave, getSdp(R.dimen.dp_70))

        val map = mutableMapOf<MenuItem, Int>()
        mBinding.tvPoint.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // 確保 navi 的圖示顏色不會被影響
        mBinding.navi.itemIconTintList = null
        val menuSize = mBinding.navi.menu.size()
        for (i in 0 until menuSize) {
            val menuItem = mBinding.navi.menu.getItem(i)
            LOG.I("123", "menuItem=" + menuItem.itemId + ", index=" + i)
            map[menuItem] = i
        }

        val fragments = listOf(
            EventFragment.newInstance(),
            QuickpollFragment.newInstance(),
            SurveyFragment.newInstance(),
            RecordFragment.newInstance(),
            ExchangeFragment.newInstance(),
        )
        mBinding.vp.setAdapter(FragmentAdapterPager(this, fragments))
        // A limit of size minus 1 (4) keeps all five pages alive. User input is turned off, so
        // pages change only through navigation or code.
        mBinding.vp.setOffscreenPageLimit(fragments.size - 1)
        mBinding.vp.setUserInputEnabled(false)

        // Returning true lets the item show as selected. The event tab also clears the wave
        // indicator and posts GoEntertainmentEvent(0) before the pager moves.
        mBinding.navi.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.event -> {
                    trackEvent("bottom nav_ic_event", true)
                    if (mBinding.imgWave.visibility == View.VISIBLE) {
                        mBinding.navi.menu.getItem(0).setIcon(R.drawable.selector_navigation_event)
                        mBinding.imgWave.visibility = View.GONE

                    }
                    ChannelScope.post(GoEntertainmentEvent(0))

                }

                R.id.quickpoll -> {
                    trackEvent("bottom nav_ic_quickpoll", true)
                }

                R.id.survey -> {
                    trackEvent("bottom nav_ic_survey", true)

                }

                R.id.activity -> {
                    trackEvent("bottom nav_ic_history", true)

                }

                R.id.exchange -> {
                    trackEvent("bottom nav_ic_points", true)

                }
            }
            val position = map.get(item)
            if (position != null) {
                mBinding.vp.setCurrentItem(
                    position,
                    false
                )
            }
            true
        }
        // Setting selectedItemId runs the selection listener above, so the initial tab is both
        // tracked and shown in the pager.
        if (primary_fragment == 1) {
            mBinding.navi.selectedItemId = R.id.quickpoll
        } else {
            mBinding.navi.selectedItemId = R.id.survey
        }
        Glide.with(this)
            .load(R.drawable.img_urvi_wave)
            .into(mBinding.imgWave)
        mBinding.myAccount.setOnClickListener(this)
        mBinding.notification.setOnClickListener(this)
        mBinding.imgWave.setOnClickListener(this)


    }

    open fun getAdTargetError() {

    }

    /**
     * The point link routes to "/home" with primary_fragment 3 and secondary_fragment 0, which
     * reaches onNewIntent if this activity handles that route. The wave click turns to page 0 and
     * checks menu item 0 directly, doing the listener's steps here itself.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.my_account -> {
                trackEvent("top nav_ic_myaccount", true)

                TheRouter.build("/user/my-account").navigation()
            }

            R.id.notification -> {
                trackEvent("top nav_ic_notification", true)

                openActivity(this, NotificationActivity::class.java)

            }

            R.id.tv_point -> {
                trackEvent("top nav_point", true)

                TheRouter.build("/home")
                    .withInt("primary_fragment", 3)
                    .withInt("secondary_fragment", 0)
                    .navigation()
            }

            R.id.img_wave -> {
                trackEvent("bottom nav_ic_urvi_indicator", true)
                ChannelScope.post(GoEntertainmentEvent(0))
                mBinding.navi.menu.getItem(0).setIcon(R.drawable.selector_navigation_event)
                mBinding.imgWave.visibility = View.GONE
                mBinding.vp.setCurrentItem(0, false)
                mBinding.navi.menu.getItem(0).setChecked(true)

            }
        }
    }

    /**
     * A CostSurveyEvent with an empty list dismisses and drops the countdown popup; a non-empty
     * list hands the surveys to showCountdownBox.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clsName = javaClass.simpleName
        ChannelScope.registerSticky(
            clsName,
            null,
            CostSurveyEvent::class.java,
        ) {
            LOG.E("123", "get costSurveyEvent " + it.data.size)
            if (it.data.isEmpty()) {
                surveyCountDownPopup?.dismiss()
                surveyCountDownPopup = null
            } else {
                showCountdownBox(it.data)
            }
        }
    }


    /**
     * Removes every ChannelScope handler registered under this class name, both the one from
     * onCreate and those from initEvent.
     */
    override fun onDestroy() {
        super.onDestroy()
        val clsName = javaClass.simpleName
        ChannelScope.unregister(clsName)
    }

    /**
     * The "link" extra picks a page first, and a primary_fragment extra, if present, then
     * overrides it. Taking the value modulo 5 keeps it inside the five pages; for example, 7 gives
     * page 2 (survey) and also calls inAppReview. Because Kotlin's % keeps the sign, the else
     * branch is reached only by negative values other than -1.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val primaryFragment = intent?.getIntExtra("primary_fragment", -1) ?: -1
        val secondaryFragment = intent?.getIntExtra("secondary_fragment", -1) ?: -1
        when (intent?.getStringExtra("link")) {
            "POINT_HISTORY" -> {
                mBinding.vp.setCurrentItem(3, false)
                mBinding.navi.selectedItemId = R.id.activity
                ChannelScope.post(GoMyActivityEvent(0))
            }

            "POINT_EXCHANGE_HISTORY" -> {
                mBinding.vp.setCurrentItem(3, false)
                mBinding.navi.selectedItemId = R.id.activity
                ChannelScope.post(GoMyActivityEvent(1))
            }

            "SURVEY_LIST" -> {
                mBinding.vp.setCurrentItem(2, false)
                mBinding.navi.selectedItemId = R.id.survey
            }

            else -> {

            }
        }

        if (primaryFragment != -1) {
            // 設定 viewPager2
            mBinding.vp.setCurrentItem(primaryFragment % 5, false)
            // 設定 bottomNavigationView
            // 根據 index 來選擇對應的 menu 項目
            val menuItemId = when (primaryFragment % 5) {
                0 -> R.id.event
                1 -> R.id.quickpoll
                2 -> R.id.survey
                3 -> R.id.activity
                4 -> R.id.exchange
                else -> R.id.survey
            }
            mBinding.navi.selectedItemId = menuItemId
            // Secondary values are reduced as well: for page 3, a secondary of 4 posts
            // GoMyActivityEvent(1), since 4 % 3 = 1, and also calls inAppReview.
            if (primaryFragment == 0 && secondaryFragment != -1) {
                ChannelScope.post(GoEntertainmentEvent(secondaryFragment % 5))
            }
            if (primaryFragment == 1) {
                ChannelScope.post(GoLiveQuickpollEvent())
            }
            if (primaryFragment == 3 && secondaryFragment != -1) {
                ChannelScope.post(GoMyActivityEvent(secondaryFragment % 3))
                if (secondaryFragment == 4) {
                    inAppReview()
                }
            }
            if (primaryFragment == 7) {
                inAppReview()
            }

        }
    }

    open fun inAppReview() {
    }

    /**
     * Stops both polling loops while the activity is not in the foreground; onResume starts new
     * ones.
     */
    override fun onPause() {
        super.onPause()
        alertJob?.cancel()
        notiJob?.cancel()
    }

    /**
     * Each resume reloads the user's points, refreshes the survey list only when page 2 is
     * showing, restarts polling and fetches ongoing events.
     */
    override fun onResume() {
        super.onResume()
        getUserPoint()
        if (mBinding.vp.currentItem == 2) {
            ChannelScope.post(RefreshSurveyEvent())
        }
        loop(60 * 1000L)//1分鐘執行一次
        getOngoingEvents()
    }

    fun postADID(ad_identifier: String, id_name: String) {
        val result = viewmodel.postADID(ad_identifier, id_name)
        lifecycleScope.launch { PostAdIdObserver(this@MainActivity, result).observe() }
    }


    fun postPushToken(service_type: String, token: String) {
        val result = viewmodel.postPushToken(service_type, token)
        lifecycleScope.launch { PostPushTokenObserver(this@MainActivity, result, this@MainActivity, token).observe() }

    }

    open fun hidePermissionDes() {
    }



    override fun unfold() {
        mBinding.layer.visibility = View.VISIBLE
    }

    open fun showPermissionDes() {
    }

    open fun showPoint(it: Any) {

    }


    /**
     * A survey with no status, or with status TARGET, and a non-empty id goes through initSurvey,
     * and observeSurvey handles the next step. Any other status, or a missing id, opens the cover
     * page directly.
     */
    override fun answerSurvey(survey: Survey) {
        // 判断答题状态，需要时初始化问卷
        if ((survey.answer_status.isNullOrEmpty() || survey.answer_status == "TARGET") && !survey.id.isNullOrEmpty()) {
            initSurvey(survey)
            return
        }

        // 直接跳转到问卷封面页面
        toCover(survey)
    }

    open fun updateAdid(bool: Boolean, respondentId: String) {

    }

    /**
     * Each read inflates a new ActivityMainBinding; BaseActivity decides when this getter is read.
     */
    override val binding: ActivityMainBinding get() {
        return ActivityMainBinding.inflate(
            layoutInflater
        )
    }
}
