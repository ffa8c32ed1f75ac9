package com.lorlezo.shared

import android.content.Context

/**
 * Sends one named event, with no values, to a tracker.
 */
object EventTracker {
    fun track(tracker: ITrackService, context: Context, eventName: String) {
        tracker.trackEvent(context, eventName, null)
    }
}
