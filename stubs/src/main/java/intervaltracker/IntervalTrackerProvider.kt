package intervaltracker

import com.zenvitec.buzzad.benefit.nativead.infrastructure.IntervalTracker

/** Stand-in for the BuzzAd SDK's interval tracker provider (not in the vendored code): one tracker kept in memory. */
object IntervalTrackerProvider {
    val defaultTracker: IntervalTracker = object : IntervalTracker {
        override var lastTriggeredTime = 0L
    }
}
