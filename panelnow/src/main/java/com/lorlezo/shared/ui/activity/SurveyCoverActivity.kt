package com.lorlezo.shared.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.CostSurveyEvent
import com.lorlezo.shared.databinding.ActivitySurveyCoverBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.SurveyCoverViewModel
import com.lorlezo.shared.widget.ImportantNoteView
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Every behaviour branch depends on source, and for "fs" on point_type, so these fields must be
 * set before initImmersionBar and initView run.
 */
@AndroidEntryPoint
open class SurveyCoverActivity : BaseActivity<ActivitySurveyCoverBinding>(), View.OnClickListener {
    private val viewmodel: SurveyCoverViewModel by viewModels()

    /**
     * Public fields that can be assigned directly. When a field is left unset, its default here is
     * used.
     */
    @JvmField
    var complete_point = 0
    @JvmField
    var screenout_point = 0
    @JvmField
    var quotafull_point = 0
    @JvmField
    var source = ""
    @JvmField
    var point_type = ""
    @JvmField
    var title: String = ""
    @JvmField
    var survey_number: String = ""
    @JvmField
    var entry_link: String = ""
    @JvmField
    var survey_id: String = ""
    @JvmField
    var loi: Int = 0
    @JvmField
    var is_realtime_reward: Boolean = false

    override val binding: ActivitySurveyCoverBinding get() {
        return ActivitySurveyCoverBinding.inflate(layoutInflater)
    }

    override val pageName: String
        get() = "survey_cover"


    override fun initImmersionBar() {
        if (source == "profile") {
            ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg_profile_survey)
                .statusBarDarkFont(true)
                .init()

        } else {
            ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg_survey)
                .statusBarDarkFont(true)
                .init()
        }
    }


    override fun initView() {
        applyTopPadding()
        // From API 35 the bottom padding tracks the navigation bar height. Returning insets
        // unconsumed lets other views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.nestedScrollView)) { v, insets ->
                val navBarHeight =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    navBarHeight
                ) // 动态设置 PaddingBottom
                insets
            }
        }
        applyBotPadding()
        // With loi 15 this reads label_about, a space, "15", then label_min with no space before
        // it.
        mBinding.tvLoi.text =
            getString(R.string.label_about) + " " + loi + getString(R.string.label_min)
        mBinding.tvSurveyTitle.text = title

        // En dashes in linked URLs are turned into hyphens before routing, so the route matches.
        mBinding.tvTermsofuse.setHtml(getString(R.string.label_terms_policy_app)) { url ->
            TheRouter.build(url.replace("–","-")).navigation()
        }

        // Profile surveys show only the complete reward. Others show a range, e.g. screenout_point
        // 5 and complete_point 100 give "5~100".
        if (source == "profile") {
            mBinding.tvPoint.text = getString(
                R.string.label_unit_profile_incentive,
                complete_point.toString()
            )
        } else {
            mBinding.tvPoint.text = getString(
                R.string.label_unit_survey_incentive,
                screenout_point.toString() + '~' + complete_point.toString()
            )
        }

        when (source) {
            "profile" -> {
                render(resources.getColor(R.color.bg_profile_survey), R.drawable.img_survey_cover_profile)
                mBinding.llImportantNote.addView(ImportantNoteView(this)
                    .setImageResource(R.drawable.ic_attention)
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .setText(R.string.survey_notice_type_profile))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_profiling_1))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_profiling_2))
                mBinding.navigationToolbar.setOnChildClickListener(this)
            }
            "fs" -> {
                // A point_type other than "business" or "bonus" skips render, so the toolbar, top
                // background and cover image keep their layout defaults.
                if (point_type == "business") {
                    render(resources.getColor(R.color.bg_survey), R.drawable.img_survey_cover_cost)
                } else if (point_type == "bonus") {
                    render(resources.getColor(R.color.bg_survey), R.drawable.img_survey_cover_event)
                }
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(if (is_realtime_reward) R.string.surveycover_note_realtime else R.string.surveycover_note_nonrealtime))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_1))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_2))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_3))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_4))
                mBinding.navigationToolbar.setOnChildClickListener(this)
            }
            "retention" -> {
                render(resources.getColor(R.color.bg_survey), R.drawable.img_survey_cover_event)
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_1))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_2))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_3))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_4))
                mBinding.navigationToolbar.setOnChildClickListener(this)
            }
            "dynata" -> {
                render(resources.getColor(R.color.bg_survey), R.drawable.img_survey_cover_partner)
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(if (is_realtime_reward) R.string.surveycover_note_realtime else R.string.surveycover_note_nonrealtime))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_dynata_note_1))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_dynata_note_2))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_dynata_note_3))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_dynata_note_4))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_dynata_note_5))
                mBinding.navigationToolbar.setOnChildClickListener(this)
            }
            else -> {
                render(resources.getColor(R.color.bg_survey), R.drawable.img_survey_cover_partner)
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(if (is_realtime_reward) R.string.surveycover_note_realtime else R.string.surveycover_note_nonrealtime))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_1))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_2))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_3))
                mBinding.llImportantNote.addView(ImportantNoteView(this).setText(R.string.surveycover_note_4))
                mBinding.navigationToolbar.setOnChildClickListener(this)
            }
        }
    }

    override fun initEvent() {
        // This runs on every scroll event. The 50 px threshold is also passed to switchStatus, so
        // the toolbar state matches the colours.
        mBinding.nestedScrollView.setOnXScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            // Toolbar and status bar take the cover colour near the top, white once scrolled down
            if (scrollY < 50) {
                if (source == "profile") {
                    ImmersionBar.with(this@SurveyCoverActivity)
                        .statusBarColor(R.color.bg_profile_survey)
                        .statusBarDarkFont(true)
                        .init()

                    mBinding.navigationToolbar.setBackgroundColor(resources.getColor(R.color.bg_profile_survey))
                } else {
                    ImmersionBar.with(this@SurveyCoverActivity)
                        .statusBarColor(R.color.bg_survey)
                        .statusBarDarkFont(true)
                        .init()

                    mBinding.navigationToolbar.setBackgroundColor(resources.getColor(R.color.bg_survey))
                }

                mBinding.navigationToolbar.setBackImageResource(R.drawable.ic_back_black)
            } else {

                ImmersionBar.with(this@SurveyCoverActivity)
                    .statusBarColor(R.color.colorWhite)
                    .statusBarDarkFont(true)
                    .init()

                mBinding.navigationToolbar.setBackgroundColor(resources.getColor(R.color.colorWhite))
                mBinding.navigationToolbar.setBackImageResource(R.drawable.ic_back_color)
            }
            mBinding.navigationToolbar.switchStatus(scrollY < 50)
        }

        mBinding.btnAnswer.setOnClickListener { v->
            trackEvent("label_answer")
            println("test")
            // Profile surveys open the entry link directly. All other sources first request the
            // research link, and that request's success opens it.
            if (source == "profile") {
                answerSurvey(entry_link)
            } else {
                getResearchSurveyLink(survey_id, entry_link)
            }
        }
    }

    /**
     * On success, the entry link given by the caller is opened. The string carried by the result
     * is not used here.
     */
    fun handleResult(result: ResponseResult<String>, entry_link: String?) {
        when (result) {
            is ResponseResult.Loading -> showLoading()
            is ResponseResult.Success -> {
                hideLoading()
                answerSurvey(entry_link)
            }
            is ResponseResult.Error -> {
                hideLoading()
                handleApiError(result.exception)
                println(result.exception)
            }
        }
    }

    private fun getResearchSurveyLink(survey_id: String, entry_link: String) {
        val KEY_COUNTDOWN_END_TIME = "countdown_end_time"
        val endTime = Preference.getLong(KEY_COUNTDOWN_END_TIME)
        val now = System.currentTimeMillis()

        // Both sides of the check are epoch milliseconds. The countdown counts only while now is
        // before the stored end time, and only for "fs" surveys with point_type "business".
        val shouldFetchCountdown = source == "fs" && point_type == "business" && now < endTime
        if (shouldFetchCountdown){
            val description = "Cost Survey Cover - lucky countdown on_answer"
            val result = true
            trackEvent(description,result);

            // Storing the current time as the end time closes the countdown, so a later tap in
            // this activity or elsewhere no longer counts as started during it.
            Preference.put(KEY_COUNTDOWN_END_TIME, System.currentTimeMillis())
            ChannelScope.post(CostSurveyEvent(listOf()))
        }

        // The server receives the status "FORWARDED" and whether this start fell inside the
        // countdown.
        val isStartDuringCountdownMap = mapOf(
            "answer_status" to "FORWARDED",
            "is_start_during_countdown" to shouldFetchCountdown
        )

        val resultFlow = viewmodel.getResearchSurveyLink(survey_id,isStartDuringCountdownMap);
        // Collection stops when the activity is destroyed. Each tap launches its own collector for
        // its own request.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                resultFlow.collect { result: ResponseResult<String> ->
                    handleResult(result,entry_link)
                }
            }
        }

    }

    /**
     * The same colour is applied to the toolbar and the top background, so they read as one band.
     */
    private fun render(bg: Int, @DrawableRes img: Int) {
        mBinding.navigationToolbar.setBackgroundColor(bg)
        mBinding.bgTop.setBackgroundColor(bg)
        mBinding.imgSurveyCover.setImageResource(img)
    }

    /**
     * The reward fields go to WebActivity under the same names as these properties. The page URL
     * goes under "key_url".
     */
    fun goWebPage(url: String?) {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("title", mBinding.tvSurveyTitle.text)
        intent.putExtra("key_url", url)
        intent.putExtra("is_realtime_reward", is_realtime_reward)
        intent.putExtra("complete_point", complete_point)
        intent.putExtra("screenout_point", screenout_point)
        intent.putExtra("quotafull_point", quotafull_point)
        startActivity(intent)
    }

    /**
     * Does nothing here, so the answer button opens nothing unless a subclass overrides this.
     */
    open fun answerSurvey(url: String?) {
    }


    /**
     * Toolbar child clicks are routed here by every source branch, but this class ignores them.
     */
    override fun onClick(v: View?) {
    }


}
