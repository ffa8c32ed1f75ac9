package com.zenvitec.buzzad.benefit.nativead.infrastructure

/** Stand-in for the BuzzAd SDK's interval tracker (not in the vendored code). */
interface IntervalTracker {
    var lastTriggeredTime: Long
}
