package com.zenvitec.booster.internal.feature.userevent

import com.zenvitec.booster.internal.feature.bievent.domain.SendBIEvent

/** Stand-in for the BuzzBooster SDK's user event tracker (not in the vendored code): what Dagger injects into it. */
class UserEventTracker {
    lateinit var sendBIEvent: SendBIEvent
}
