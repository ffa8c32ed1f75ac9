/*
 * Handles the loading, success and error results of the survey list request for a SurveyFragment.
 * Loading shows the spinner only when loadAni is set. Success hides it, starts API polling, ends
 * pull-to-refresh and publishes one merged list to the view model. Errors end the refresh without
 * polling and either send code 403036 to deactivatedUser or report error 4. With autoRefresh set,
 * a success also selects open surveys and hands them to the fragment.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.data.SurveySet
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.LOG
import kotlinx.coroutines.flow.FlowCollector

class SurveyListCollector(
    private val loadAni: Boolean,
    private val fragment: SurveyFragment,
    private val autoRefresh: Boolean
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (val result = value as ResponseResult<Any>) {
            is ResponseResult.Loading -> {
                if(loadAni)
                    fragment.showLoading()
            }
            is ResponseResult.Success -> {
                fragment.hideLoading()
                fragment.startApiPolling()
                fragment.mBinding.refreshLayout.finishRefresh()
                fragment.mIsRefreshing = false
                val responseData = result.data as SurveySet?
                if (responseData != null) {
                    val surveys = responseData.surveys
                    val user_agreements = responseData.user_agreements
                    val profiles = responseData.profiles

                    // Each user agreement is flagged in place with is_user_agreement = true, so
                    // the objects inside the SurveySet are changed as well.
                    val user_agreements_1: MutableList<Survey> = ArrayList()

                    for (surveyObj in user_agreements) {
                        surveyObj.is_user_agreement = true
                        user_agreements_1.add(surveyObj)
                    }

                    // The merged order is profiles, then agreements, then surveys; 1 profile, 2
                    // agreements and 3 surveys give six entries with the profile first.
                    val allSurvey: MutableList<Survey> = ArrayList()
                    allSurvey.addAll(profiles)
                    allSurvey.addAll(user_agreements_1)
                    allSurvey.addAll(surveys)

                    fragment.viewmodel.notifySurvey(allSurvey)

                    // The empty list is published first and error 1 is raised afterwards, so the
                    // view model receives both.
                    if (allSurvey.isEmpty()) {
                        fragment.viewmodel.notifyError(1)
                    }

                    LOG.I("123", "autoRefresh=$autoRefresh")
                    if (autoRefresh) {
                        // Collect at most 20 open, unblocked surveys whose number starts with "r"
                        val listSurvey = mutableListOf<Survey>()
                        for (survey in allSurvey) {
                            if (survey.survey_number.startsWith("r")) {
                                // A null or empty answer_status counts as open, like INITIAL and
                                // TARGET; any other status is skipped.
                                if (survey.answer_status == "INITIAL"
                                    || survey.answer_status == "TARGET"
                                    || survey.answer_status.isNullOrEmpty()
                                ) {
                                    if (!survey.blocked_survey) {
                                        listSurvey.add(survey)
                                        // With 25 qualifying surveys, only the first 20 in merged
                                        // order are kept.
                                        if (listSurvey.size == 20) {
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        LOG.I("123", "list size=${listSurvey.size}")
                        // getLastExpenseFinishedTime is not called when no survey qualifies.
                        if (listSurvey.isNotEmpty()) {
                            fragment.getLastExpenseFinishedTime(listSurvey)
                        }
                    }
                }
            }
            is ResponseResult.Error -> {
                fragment.hideLoading()
                fragment.mIsRefreshing = false
                val errorResponse = fragment.handleApiError(result.exception)
                // Refresh is finished in both branches, after the error is routed.
                if (errorResponse.code == 403036) {
                    fragment.deactivatedUser()
                } else {
                    fragment.viewmodel.notifyError(4)
                }
                fragment.mBinding.refreshLayout.finishRefresh()
            }
        }
    }
}
