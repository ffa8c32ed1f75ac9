package com.zenvitec.buzzad.benefit.base.internal.bi_event

import android.util.Log

/** Stand-in for the BuzzAd SDK's BI event tracker (its analytics service is not rebuilt): the event is logged. */
object GeneralEventTracker {
    fun trackEventTypeAppResumeNameAppOpen() {
        Log.d("GeneralEventTracker", "app_resume: app_open")
    }
}
