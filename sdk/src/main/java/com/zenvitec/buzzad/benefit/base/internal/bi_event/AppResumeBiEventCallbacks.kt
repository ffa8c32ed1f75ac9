/*
 * Tracks an app-open event each time the app comes to the foreground, by counting activities
 * between onActivityStarted and onActivityStopped.
 */
package com.zenvitec.buzzad.benefit.base.internal.bi_event

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppResumeBiEventCallbacks: Application.ActivityLifecycleCallbacks {

    private var startedActivityCount = 0

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // A count of zero means no activity was started, so this is a launch or a return from
        // background; when activity A opens B, B starts before A stops, so the count goes 1, 2, 1
        // and no event fires.
        if (startedActivityCount == 0) GeneralEventTracker.trackEventTypeAppResumeNameAppOpen()
        startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) { startedActivityCount-- }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
