/*
 * Shows the post-signup screen, where one button tap asks the survey-list view model for data and
 * sends the user on according to the result. A tap cancels any earlier request and collects the
 * new result flow within the fragment's lifecycle. A successful result with at least one profile
 * opens the survey cover screen stacked on top of the main screen; an empty profile list or an
 * error goes to the main screen only.
 */
package com.lorlezo.panelnow.ui.fragment.signup

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.MainActivity
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.FragmentSignupSuccessBinding
import com.lorlezo.panelnow.ui.activity.SurveyCoverActivity
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.traceroute.TrackName
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.viewmodel.SurveyListViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
@TrackName(name = "Sign up complete")
class SignupSuccessFragment : Hilt_SignupSuccessFragment<FragmentSignupSuccessBinding>() {

    private val viewmodel: SurveyListViewModel by viewModels()

    /**
     * Null until the first tap; holds the running collection so that a later tap can cancel it
     * before starting another.
     */
    private var surveyListJob: Job? = null

    override fun initView() {
        mBinding.signupBtn.setOnClickListener {
            trackEvent("btn_signup_complete_profiling")
            getSurveyList()
        }
    }

    /**
     * Fixed extras are combined with the given link and passed to the survey cover screen.
     */
    private fun answerProfileSurvey(entry_link: String) {
        val indentBundle = Bundle().apply {
            putString("source", "profile")
            putInt("loi", 5)
            putInt("complete_point", 1)
            putString("title", getString(R.string.sop_profile_q004))
            putBoolean("is_realtime_reward", true)
            putString("survey_number", "p004")

            putString("entry_link", entry_link)
        }

        //take user to home screen
        val homeIntent = Intent(requireActivity(), MainActivity::class.java)

        val surveyIntent = Intent(requireActivity(), SurveyCoverActivity::class.java).apply {
            putExtras(indentBundle)
        }

        // The survey screen is started last, so it ends up on top and MainActivity sits beneath it
        // in the back stack.
        requireActivity().startActivities(arrayOf(homeIntent, surveyIntent))
    }

    private fun toHome() {
        startActivity(Intent(requireActivity(), MainActivity::class.java))
    }

    /**
     * A new flow is requested on every call, and the earlier job is cancelled first so that two
     * quick taps do not both navigate.
     */
    fun getSurveyList() {

        LOG.I("123", "getSurveyList")
        surveyListJob?.cancel()
        val result = viewmodel.getSurveyList()
        surveyListJob = lifecycleScope.launch {
            // Collection runs while the fragment's lifecycle is at least CREATED and is cancelled
            // when it is destroyed or when a later tap starts a new request.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                result.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            //Todo: display loading
                        }

                        is ResponseResult.Success -> {
                            // When Success carries null data, nothing happens and the user stays
                            // on this screen.
                            it.data?.let {
                                if (it.profiles.isNotEmpty()) {
                                    // Only the first profile is used: with three profiles, only
                                    // profiles[0].entry_link is passed on.
                                    answerProfileSurvey(it.profiles[0].entry_link)
                                } else {
                                    toHome()
                                }
                            }

                        }

                        is ResponseResult.Error -> {
                            handleApiError(it.exception) //Handle the error here
                            // Navigation still happens after the error is handled.
                            toHome()
                        }
                    }

                }
            }
        }
    }

}
