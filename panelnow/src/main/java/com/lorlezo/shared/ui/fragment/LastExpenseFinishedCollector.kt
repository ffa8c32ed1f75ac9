/*
 * Handles each result of a last-finished-time request for the survey screen, passing errors to the
 * fragment and using a successful time to decide whether to post a CostSurveyEvent with the survey
 * list. The decision rests on two stored preferences, the last finish time and a countdown end
 * time, which this collector both writes and reads back. A new time that passes
 * fragment.isWithin20Minutes is stored, starts a five-minute countdown and posts the event. The
 * same time seen again posts only while that countdown is still running.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.data.CostSurveyEvent
import com.lorlezo.shared.data.LastFinishedTime
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.util.plusSeconds

import kotlinx.coroutines.flow.FlowCollector

/**
 * Decides from the last expense-survey finish time whether to post CostSurveyEvent with the given
 * survey list.
 */
class LastExpenseFinishedCollector(private val fragment: SurveyFragment, private val survey: List<com.lorlezo.shared.data.Survey>) : FlowCollector<ResponseResult<*>> {
    override suspend fun emit(value: ResponseResult<*>) {
        when (value) {
            is ResponseResult.Loading -> {

            }

            is ResponseResult.Error -> {
                fragment.handleApiError(value.exception)

            }

            is ResponseResult.Success -> {
                // A null payload or a null last_finished_time skips all handling, so nothing is
                // stored or posted.
                val data = value.data as LastFinishedTime?
                data?.let { result ->
                    try {
                        result.last_finished_time?.let {
                            // An empty time string is ignored in the same way.
                            if (it.isNotEmpty()) {
                                val text_end_time =  Preference.getLong("countdown_end_time")
                                val text_last_expense_finished_time = Preference.getLong("last_expense_survey_finished_time")
                                // Converted the same way as the stored value so the two Longs
                                // compare directly.
                                val string_last_finished_time: Long = result.last_finished_time.plusSeconds(0L)

                                // Same finish time as stored: only re-post while the countdown is still running
                                if (text_last_expense_finished_time != 0L && text_last_expense_finished_time == string_last_finished_time) {
                                    // The end time was stored as now + 300000, so a repeat
                                    // response 2 minutes later posts again, but one 6 minutes
                                    // later does not.
                                    if (text_end_time > System.currentTimeMillis()) {
                                        ChannelScope.post(CostSurveyEvent(survey))
                                    }
                                } else if (fragment.isWithin20Minutes(result.last_finished_time)) {
                                    // The time is saved in the same converted form used in the
                                    // comparison above, so the next response with this time takes
                                    // the first branch.
                                    Preference.put("last_expense_survey_finished_time",
                                        result.last_finished_time.plusSeconds(0L)
                                    )

                                    // The countdown runs 300000 ms, so 5 minutes from now.
                                    Preference.put("countdown_end_time", System.currentTimeMillis() + 300000)
                                    LOG.I("123", "post CostSurveyEvent")
                                    ChannelScope.post(CostSurveyEvent(survey))

                                }
                            }
                        }
                    } catch (e: Exception) {
                        // An exception is logged and not rethrown, so emit returns normally and
                        // the flow keeps collecting.
                        LOG.I("123", "last expense finished time handling failed: ${e.message}")
                    }
                }
            }
        }
    }
}
