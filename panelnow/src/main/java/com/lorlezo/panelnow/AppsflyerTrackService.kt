/*
 * Implements ITrackService by passing each event name and value map to the AppsFlyer SDK
 * singleton.
 */
package com.lorlezo.panelnow

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.lorlezo.shared.ITrackService

class AppsflyerTrackService : ITrackService {
    override fun trackEvent(context: Context, eventName: String, eventValue: Map<String, Any?>?) {
        AppsFlyerLib.getInstance().setDebugLog(false)

        // The cast only changes the static type, so a null map or null values reach logEvent
        // unchanged.
        AppsFlyerLib.getInstance().logEvent(
            context, eventName, eventValue as Map<String, Any>?
        )
    }

}
