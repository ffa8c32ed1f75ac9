/*
 * Decides from the ongoing events whether to mark the first navigation item with a red dot and
 * show imgWave. Only a success with a non-empty list is examined, and only the first event's start
 * counts. That start is turned into epoch millis in the device zone and compared with the stored
 * access_entertainment time.
 */
package com.lorlezo.shared

import android.view.View

import com.lorlezo.shared.data.Event
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.util.parseUTC

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.flow.FlowCollector

class OngoingEventsCollector(private val activity: MainActivity) : FlowCollector<ResponseResult<List<Event>>> {
    override suspend fun emit(value: ResponseResult<List<Event>>) {
        when (value) {
            is ResponseResult.Loading,
            is ResponseResult.Error -> {}
            is ResponseResult.Success -> {
                value.data?.let {
                    LOG.I("123", "getOngoingEvents size=${it.size}")
                    if (it.isNotEmpty()) {
                        // Any parse or lookup failure below is swallowed, which leaves the icon
                        // and the wave unchanged.
                        try {
                            val start = it[0].event_period_from.parseUTC("yyyy-MM-dd HH:mm:ss")
                            val time = Preference.getLong("access_entertainment")
                            val zoneId: ZoneId = ZoneId.systemDefault()
                            // The string from parseUTC is read back with the same pattern, as a
                            // local time in the system default zone.
                            val date: LocalDateTime = LocalDateTime.parse(start, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            val timestampMillis: Long = date.atZone(zoneId).toInstant().toEpochMilli()
                            LOG.I("123", "imgWave time=${time}, start=${start}, timestampMillis=${timestampMillis}")
                            // Example: a stored time of 1000 and a start of 2000 mark the item,
                            // while a stored time at or after the start changes nothing.
                            if (time < timestampMillis) {
                                // A missing popup counts as not shown.
                                if (activity.surveyCountDownPopup?.isShow != true) {
                                    activity.mBinding.navi.menu.getItem(0).setIcon(R.drawable.selector_navigation_event_with_red_dot)
                                    activity.mBinding.imgWave.visibility = View.VISIBLE
                                }
                            }
                        } catch (_: Exception) {}
                    }
                }
            }
        }
    }
}
