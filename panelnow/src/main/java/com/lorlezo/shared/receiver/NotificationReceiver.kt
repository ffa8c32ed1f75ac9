/*
 * Turns a tapped push notification's extras into a TheRouter navigation, then reports the push to
 * the backend. A first switch maps the "link" extra to a route path and stores tab indexes in a
 * Bundle. A second switch on that path builds the route with its extras. Tracking runs afterward
 * on GlobalScope only when category, unique_id and sending_date are all non-empty.
 */
package com.lorlezo.shared.receiver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.http.apiCall
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationReceiver : Hilt_NotificationReceiver(){

    @Inject
    lateinit var service: MainService

    override fun onReceive(context: Context, intent: Intent?) {
        // The Hilt base receiver injects service in its onReceive, so this call must come before
        // trackPushEvent reads it.
        super.onReceive(context, intent)
        var fragment = intent?.getStringExtra("link")
        var contentIdentifier = intent?.getStringExtra("content_identifier")
        val data = Bundle()

        // A null or unrecognised link falls to the else branch and opens /home with no tab indexes
        // set.
        when(fragment){
            "QUICKPOLL_VOTE", "QUICKPOLL_COMMENT" -> fragment = "/quickpoll/result"
            "CHECK_IN" -> {
                fragment = "/home"
                data.putInt("primary_fragment", 0)
                data.putInt("secondary_fragment", 2)
            }
            "SURVEY_LIST" -> {
                fragment = "/home"
                data.putInt("primary_fragment", 2)
            }
            "LUCK_DRAW" -> {
                fragment = "/home"
                data.putInt("primary_fragment", 0)
                data.putInt("secondary_fragment", 3)
            }
            "POINT_HISTORY" -> {
                fragment = "/home"
                data.putInt("primary_fragment", 3)
                data.putInt("secondary_fragment", 0)
            }
            "POINT_EXCHANGE_HISTORY" -> {
                fragment = "/home"
                data.putInt("primary_fragment", 3)
                data.putInt("secondary_fragment", 1)
            }
            "MY_MESSAGE_DETAIL" -> {
                // This case puts content_identifier into the Bundle, but the /my-message
                // navigation below reads contentIdentifier directly.
                fragment = "/my-message"
                data.putString("content_identifier", contentIdentifier)
            }
            else -> fragment = "/home"
        }
        data.putString("from", "push")

        when(fragment) {
            "/my-message" -> {
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // Activity.
                TheRouter.build(fragment)
                    .withString("content_identifier", contentIdentifier)
                    .withString("from", "push")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation(context)
            }
            "/home" -> {
                // getInt returns 0 for a missing key, so SURVEY_LIST, which sets only primary 2,
                // sends secondary 0, and an unknown link sends 0 and 0.
                var primaryFragment = data.getInt("primary_fragment")
                var secondaryFragment = data.getInt("secondary_fragment")

                TheRouter.build(fragment)
                    .withInt("primary_fragment", primaryFragment)
                    .withInt("secondary_fragment", secondaryFragment)
                    .withString("from", "push")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation(context)
            }
            "/quickpoll/result" -> {
                // The quick poll screen receives the same content_identifier extra, under the key
                // "qid".
                TheRouter.build(fragment)
                    .withString("qid", contentIdentifier)
                    .withString("from", "push")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation(context)
            }
        }

        //track event here -----------------------------------------------
        val category = intent?.getStringExtra("category")
        val uniqueId = intent?.getStringExtra("unique_id")
        val sendingDate = intent?.getStringExtra("sending_date")

        // With a safe call a null value yields null, which is not false, so tracking is skipped.
        // For example, a null unique_id skips it just as an empty one does.
        if((category?.isNullOrEmpty() == false) && (uniqueId?.isNullOrEmpty() == false) && (sendingDate?.isNullOrEmpty() == false)){
            trackPushEvent(category, uniqueId, sendingDate)
        }
        //track event here -----------------------------------------------
    }

    private fun trackPushEvent(category: String, uniqueId: String, sendingDate: String){
        // The launch is not tied to the receiver's lifecycle, so the request can outlive
        // onReceive. The empty collect drives the flow and discards its results.
        GlobalScope.launch {
            apiCall {
                val map = mapOf(
                    "category" to category,
                    "method" to "ANDROID",
                    "unique_id" to uniqueId,
                    "sending_date" to sendingDate
                )
                service.trackPushEvent(map)
            }.collect {}
        }
    }
}
