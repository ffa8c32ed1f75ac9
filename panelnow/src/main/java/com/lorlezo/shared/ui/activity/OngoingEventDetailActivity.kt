package com.lorlezo.shared.ui.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseBindActivity
import com.lorlezo.shared.databinding.ActivityOngoingEventDetailBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.dialog.CheckAnnouncementDialog
import com.lorlezo.shared.ui.dialog.SharePopup
import com.lorlezo.shared.util.parseUTC
import com.lorlezo.shared.viewmodel.OngoingEventDetailViewModel
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

@AndroidEntryPoint
open class OngoingEventDetailActivity :
    BaseBindActivity<ActivityOngoingEventDetailBinding?>(),
    View.OnClickListener,
    SharePopup.OnItemClickListener {
    @JvmField
    var eventId: String? = null
    var eventTitle: String = ""
    var imageUrl: String = ""
    var description: String = ""
    /**
     * Overwritten by each successful detail load; 0 until then.
     */
    var number: Int = 0

    private val viewmodel by viewModels<OngoingEventDetailViewModel>()

    override val binding: ActivityOngoingEventDetailBinding get() {
        return ActivityOngoingEventDetailBinding.inflate(layoutInflater)
    }

    override val pageName: String get() {
        return "Ongoing Event Detail"
    }

    override fun initEvent() {
        // A non-empty eventId already set on the field wins; otherwise it is read from the
        // deep-link query parameter "eventid". If both are missing, nothing is loaded or saved.
        if (eventId == null || eventId == "") {
            val data: Uri? = intent.data
            eventId = data?.getQueryParameter("eventid")
        }
        val id = eventId
        if (id != null) {
            // Marks this event as seen under the MMKV key "ongoing_events", the same key
            // getSavedEvents reads. The set is edited as a copy and written back on every open.
            val states = getSavedEvents().toMutableSet()
            if (!states.contains(id)) {
                states.add(id)
            }
            saveHomeAlert(states)
            getOngoingEventDetail(id, this)
        }

        val statusBarPlaceholder = findViewById<View>(R.id.statusBarPlaceholder)

        // The placeholder height tracks the top system-bar inset. Returning CONSUMED stops these
        // insets from reaching its children.
        ViewCompat.setOnApplyWindowInsetsListener(statusBarPlaceholder) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())


            view.layoutParams.height = statusBarInsets.top
            view.requestLayout()

            WindowInsetsCompat.CONSUMED
        }
        mBinding!!.tvNext.setOnClickListener(this)
        // Below 50 px of scroll the bar is transparent with light icons over the image. From 50 px
        // on, it turns white with dark icons. Both the insets controller and ImmersionBar are set
        // so they stay in agreement.
        mBinding!!.nestedScrollView.setOnXScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY < 50) {
                WindowCompat
                    .getInsetsController(window, window.decorView)
                    .isAppearanceLightStatusBars = false
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init()
                mBinding!!.navigationToolbar.setBackgroundColor(resources.getColor(android.R.color.transparent))
                mBinding!!.navigationToolbar.setBackImageResource(R.drawable.ic_back_white)
                mBinding!!.navigationToolbar.setMenuImageResource(R.drawable.ic_share_white)
                statusBarPlaceholder.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        android.R.color.transparent
                    )
                )
            } else {
                WindowCompat
                    .getInsetsController(window, window.decorView)
                    .isAppearanceLightStatusBars = true
                ImmersionBar.with(this)
                    .statusBarColor(R.color.colorWhite)
                    .statusBarDarkFont(true)
                    .init()
                mBinding!!.navigationToolbar.setBackgroundColor(resources.getColor(R.color.colorWhite))
                mBinding!!.navigationToolbar.setBackImageResource(R.drawable.ic_back_color)
                mBinding!!.navigationToolbar.setMenuImageResource(R.drawable.ic_share_color)
                statusBarPlaceholder.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorWhite
                    )
                )
            }
            // Passes true while still within the top 50 px, matching the branch taken above.
            mBinding!!.navigationToolbar.switchStatus(scrollY < 50)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun initView() {
        // 添加 navigationToolbar 距离状态栏间隔
        val layoutParams =
            mBinding!!.navigationToolbar.layoutParams as RelativeLayout.LayoutParams
        // Pushes the toolbar below the status bar, since the content is drawn behind a transparent
        // status bar.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        mBinding!!.navigationToolbar.layoutParams = layoutParams
        mBinding!!.navigationToolbar.setOnChildClickListener(this)

        mBinding!!.tvSymbol.text = "#"

        // Pads the root by the bottom inset so the participate button is not covered by the
        // navigation bar.
        applyBotPadding(mBinding!!.root)

        mBinding!!.ivThumbnail.foreground = resources.getDrawable(R.drawable.bg_gradient)
    }

    private fun getOngoingEventDetail(eventId: String, context: Context) {
        val flow = viewmodel.getOngoingEventDetail(eventId, getLocale())

        lifecycleScope.launch {
            // The flow is obtained once, before launch. Collection runs while the activity is at
            // least CREATED and ends when it is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let { data ->
                                this@OngoingEventDetailActivity.number = data.number

                                Glide.with(context).load(data.landing_image).into(mBinding!!.ivThumbnail)
                                mBinding!!.tvHowToParticipate.text = data.how_to_participate_in
                                mBinding!!.tvRewardInfo.text = data.reward_info
                                // Both ends use the same "yyyy.MM.dd" pattern, shown as "from -
                                // to".
                                mBinding!!.tvEventPeriod.text =
                                    "${parseUTC(data.event_period_from, "yyyy.MM.dd")} - ${
                                        parseUTC(
                                            data.event_period_to,
                                            "yyyy.MM.dd"
                                        )
                                    }"

                                mBinding!!.tvWinnerAnnouncementDate.text =
                                    parseUTC(data.winner_announcement_date, "yyyy.MM.dd")
                                // Each note becomes its own 14sp TextView, appended to
                                // llImportantNotes in list order.
                                data.important_notes.map {
                                    (layoutInflater.inflate(
                                        R.layout.view_dotview,
                                        null
                                    ) as TextView).apply {
                                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                        text = it
                                    }
                                }.forEach {
                                    mBinding!!.llImportantNotes.addView(it)
                                }
                                val qualification =
                                    getQualification(data.age_min, data.age_max, data.gender)
                                // Index 0 is the age entry only when one was added. With no age
                                // range but a known gender, the one-element list puts the gender
                                // text into tvAge.
                                if (qualification.isEmpty()) {
                                    mBinding!!.tvSymbol.visibility = View.GONE
                                    mBinding!!.tvAge.visibility = View.GONE
                                    mBinding!!.tvGender.visibility = View.GONE
                                } else if (qualification.size == 1) {
                                    mBinding!!.tvSymbol.visibility = View.VISIBLE
                                    mBinding!!.tvAge.visibility = View.VISIBLE
                                    mBinding!!.tvGender.visibility = View.GONE
                                    mBinding!!.tvAge.text = qualification[0]
                                } else {
                                    mBinding!!.tvSymbol.visibility = View.VISIBLE
                                    mBinding!!.tvAge.visibility = View.VISIBLE
                                    mBinding!!.tvGender.visibility = View.VISIBLE
                                    mBinding!!.tvAge.text = qualification[0]
                                    mBinding!!.tvGender.text = qualification[1]
                                }

                                // These fields stay at their empty defaults until a Success with
                                // data arrives.
                                this@OngoingEventDetailActivity.eventTitle = data.title
                                mBinding!!.tvTitle.text = this@OngoingEventDetailActivity.eventTitle

                                this@OngoingEventDetailActivity.imageUrl = data.landing_image
                                this@OngoingEventDetailActivity.description = data.description

                                mBinding!!.tvSubtitle.text = this@OngoingEventDetailActivity.description
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun getQualification(
        age_min: Int?,
        age_max: Int?,
        gender: String?
    ): List<String> {
        val list = arrayListOf<String>()
        // An age entry is added only when both bounds are present and narrower than 14..99. For
        // example, 14-99 adds nothing, 20-20 gives "20" plus the label, 18-35 gives "18-35" plus
        // the label, and 50-99 uses the "over" string with 50 only, ignoring the maximum.
        if (age_min != null && age_max != null && (age_min > 14 || age_max < 99)) {
            if (age_min == age_max) {
                list.add("${age_min}${getString(R.string.label_years_old)}")
            } else if (age_min < 50) {
                list.add("$age_min-$age_max${getString(R.string.label_years_old)}")
            } else {
                list.add(getString(R.string.label_years_old_over, "$age_min"))
            }
        }
        if (gender != null) {
            // Only the exact upper-case values "MALE" and "FEMALE" add an entry; any other value
            // adds nothing.
            if (gender == "MALE") {
                list.add(getString(R.string.label_gender_male))
            } else if (gender == "FEMALE") {
                list.add(getString(R.string.label_gender_female))
            }
        }
        return list
    }

    private fun getSavedEvents(): Set<String> {
        val mmkv = MMKV.defaultMMKV()
        return mmkv.decodeStringSet("ongoing_events") ?: setOf()
    }

    private fun participateEvent(eventId: String) {
        val flow = viewmodel.participateEvent(eventId)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            val error = handleApiError(result.exception)
                            // Only this error code opens the dialog. Every other error is left to
                            // handleApiError alone.
                            if (error.code == 403019) {
                                val dialog = CheckAnnouncementDialog(
                                    this@OngoingEventDetailActivity,
                                    R.layout.layout_check_announcement_not_winner,
                                    R.drawable.img_paneo_sad,
                                    getString(R.string.event_not_target),
                                    ""
                                )
                                dialog.setOnClickButtonListener {
                                    trackEvent("Ongoing Event Detail - not target_btn_close", true)
                                }
                                XPopup.Builder(this@OngoingEventDetailActivity).asCustom(dialog)
                                dialog.show()
                            }
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let {
                                redirect(it.participate_link)
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun redirect(url: String) {
        val bundle = Bundle()
        // Routing matches on the URL suffix only, so the host is ignored and any URL ending in one
        // of these paths opens the in-app screen. A query string or trailing slash breaks the
        // match, and the URL falls through to the regex and then to openWeb.
        if (url.endsWith("/survey")) {
            TheRouter.build("/home")
                .withInt("primary_fragment", 2)
                .navigation()
        } else if (url.endsWith("/events/entertainment")) {
            TheRouter.build("/home")
                .withInt("primary_fragment", 0)
                .withInt("secondary_fragment", 0)
                .navigation()
        } else if (url.endsWith("/entertainment/lucky-draw")) {
            TheRouter.build("/home")
                .withInt("primary_fragment", 0)
                .withInt("secondary_fragment", 3)
                .navigation()
        } else if (url.endsWith("/entertainment/check-in")) {
            TheRouter.build("/home")
                .withInt("primary_fragment", 0)
                .withInt("secondary_fragment", 2)
                .navigation()
        } else if (url.endsWith("/entertainment/my-friends")) {
            TheRouter.build("/home")
                .withInt("primary_fragment", 0)
                .withInt("secondary_fragment", 4)
                .navigation()
        } else if (url.endsWith("/exchange")) {
            TheRouter.build("/home")
                .withInt("primary_fragment", 4)
                .navigation()
        } else if (url.endsWith("/support/faq")) {
            TheRouter.build("/support").navigation()
        } else if (url.endsWith("/user/settings/notification")) {
            TheRouter.build("/user/settings/notification").navigation()
        } else if (url.endsWith("/quickpoll")) {
            TheRouter.build("/home")
                .withInt("primary_fragment", 2)
                .navigation()
        } else {
            // Matches only when the path ends in quickpoll followed by a full hyphenated UUID,
            // e.g. ".../quickpoll/123e4567-e89b-12d3-a456-426614174000" sends qid
            // "123e4567-e89b-12d3-a456-426614174000". A bare ".../quickpoll" was already caught
            // above.
            val match =
                """^.*/quickpoll/([0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$)""".toRegex()
                    .find(url)
            if (match != null) {
                val (eventId) = match.destructured
                TheRouter.build("/quickpoll/result")
                    .withString("qid", eventId)
                    .navigation()
            } else {
                openWeb(url)
            }
        }
    }

    /**
     * Does nothing in this class, so links that match no route are dropped unless a subclass
     * overrides this.
     */
    open fun openWeb(url: String) {
    }

    /**
     * 将eventId存入mmkv
     */
    private fun saveHomeAlert(value: Set<String>) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("ongoing_events", value)
    }

    override fun onClick(view: View?) {
        val id = view?.id

        if (id == R.id.tv_next) {
            // The event name carries the number from the last loaded detail, so a tap before
            // loading logs "btn_participate_0".
            val event = "btn_participate_${number}"
            trackEvent(event)
            participateEvent(eventId ?: "")
        }
    }

    override fun onItemClick(position: Int) {
    }

    override fun cancelShare() {
        trackEvent("ic_close")
    }
}
