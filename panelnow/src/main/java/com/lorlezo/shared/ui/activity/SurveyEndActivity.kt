/*
 * Shows the screen that follows a finished survey, profile or agreement step, choosing the icon,
 * title and subtitle from the source field and from words found inside the ending URL. initView
 * reads source, url, isRealtimeReward and the point counts, so they must hold their values before
 * it runs. It checks source first, then looks for complete, screenout and quotafull in the URL, in
 * that order. Both the close button and onBack record the same label_close event and send the user
 * to /home.
 */
package com.lorlezo.shared.ui.activity

import android.net.Uri
import android.text.Html
import android.view.View
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivitySurveyEndBinding
import com.lorlezo.shared.util.LOG
import com.therouter.TheRouter

class SurveyEndActivity : BaseActivity<ActivitySurveyEndBinding>() {
    /**
     * Selects the subtitle in the complete branch; the default false picks the non-realtime reward
     * text.
     */
    @JvmField
    var isRealtimeReward = false

    /**
     * Compared with "profile" and "agreement" before the URL is looked at; any other value,
     * including the default empty string, falls through to the URL checks.
     */
    @JvmField
    var source = ""

    @JvmField
    var url = ""

    @JvmField
    var complete_point = 0

    /**
     * Screenout and quotafull counts are inserted as text into the terminate title of their own
     * branches.
     */
    @JvmField
    var screenout_point = 0

    @JvmField
    var quotafull_point = 0

    override val pageName: String
        get() = "survey_ending"

    /**
     * Matches the close button listener in initEvent, so leaving by back or by the button logs the
     * same event and lands on /home.
     */
    override fun onBack() {
        trackEvent("label_close")
        TheRouter.build("/home").navigation()
    }

    override fun initEvent() {
        mBinding.btnClose.setOnClickListener {
            trackEvent("label_close")
            TheRouter.build("/home").navigation()
        }
        mBinding.navigationToolbar.setOnChildClickListener(this)

    }

    override fun initView() {
        applyTopPadding()
        applyBotPadding(R.id.btn_close)
        LOG.I("123", "url=" + url)
        if (url == null) {
            TheRouter.build("/home").navigation()
        } else {
            // Parsed only so the agreement branch can read agreement_status; the other branches
            // match on the raw string.
            val uri = Uri.parse(url)
            if (source == "profile") {
                mBinding.tvBlock.visibility = View.VISIBLE
                mBinding.icon.setImageResource(R.drawable.img_survey_ending_profile)
                mBinding.tvSurveyEndingTitle.setText(R.string.surveyending_complete_title)
                mBinding.tvSubtitle.setText(R.string.surveyending_profile)
            } else if (source == "agreement") {
                mBinding.tvBlock.visibility = View.VISIBLE
                mBinding.icon.setImageResource(R.drawable.img_survey_ending_profile)
                mBinding.tvSurveyEndingTitle.setText(R.string.surveyending_complete_title)
                // Only the exact value "1" shows the yes text; a missing parameter or any other
                // value, such as "0", shows the no text.
                if ("1" == uri.getQueryParameter("agreement_status")) {
                    mBinding.tvSubtitle.setText(R.string.surveyending_agreement_yes)
                } else {
                    mBinding.tvSubtitle.setText(R.string.surveyending_agreement_no)
                }
            } else if (url.contains("complete")) {
                mBinding.tvBlock.visibility = View.VISIBLE
                mBinding.icon.setImageResource(R.drawable.img_survey_ending)
                mBinding.tvSurveyEndingTitle.setText(R.string.surveyending_complete_title)
                var reward: String? = null
                reward = if (isRealtimeReward) {
                    getString(R.string.surveyending_complete_realtime)
                } else {
                    getString(R.string.surveyending_complete_nonrealtime)
                }
                // Reward line and description are joined by a newline into one subtitle.
                mBinding.tvSubtitle.setText(
                    (reward
                        + "\n" +
                        getString(R.string.surveyending_complete_description))
                )

            } else if (url.contains("screenout")) {
                mBinding.icon.setImageResource(R.drawable.img_ello_coins)
                // The terminate string gets the point count as a format argument and is then
                // parsed as HTML, so markup in the resource is rendered; screenout_point 5 fills
                // in "5".
                mBinding.tvSurveyEndingTitle.setText(
                    Html.fromHtml(
                        getString(
                            R.string.surveyending_terminate_title,
                            screenout_point.toString()
                        )
                    )
                )
                // Outcomes without a reward show the important-note block and hide the subtitle
                // instead.
                mBinding.llImportantNote.visibility = View.VISIBLE
                mBinding.tvSubtitle.visibility = View.GONE
            } else if (url.contains("quotafull")) {
                mBinding.icon.setImageResource(R.drawable.img_ello_coins)
                mBinding.tvSurveyEndingTitle.setText(
                    Html.fromHtml(
                        getString(
                            R.string.surveyending_terminate_title,
                            quotafull_point.toString()
                        )
                    )
                )
                mBinding.llImportantNote.visibility = View.VISIBLE
                mBinding.tvSubtitle.visibility = View.GONE
            } else {
                mBinding.icon.setImageResource(R.drawable.img_ello_coins)
                mBinding.tvSurveyEndingTitle.setText(
                    Html.fromHtml(
                        getString(
                            R.string.surveyending_terminate_title,
                            "0"
                        )
                    )
                )
                mBinding.llImportantNote.visibility = View.VISIBLE
                mBinding.tvSubtitle.visibility = View.GONE
            }
        }
    }

    override val binding: ActivitySurveyEndBinding
        get() = ActivitySurveyEndBinding.inflate(layoutInflater)
}
