/*
 * Declares a single event-tracking call whose optional values map defaults to null.
 */
package com.lorlezo.shared

import android.content.Context

interface ITrackService {
    fun trackEvent(context: Context, eventName: String, values: Map<String, Any?>? = null)
}
