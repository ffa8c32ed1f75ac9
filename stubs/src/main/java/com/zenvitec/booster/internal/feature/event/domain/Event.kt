package com.zenvitec.booster.internal.feature.event.domain

// Stand-ins for the BuzzBooster SDK's event model and its senders (not in the vendored code).

data class Event(val id: String)

interface EventRepository {
    fun sendEvent(event: Event)
}

interface SendEventService {
    fun sendEvent(event: Event)
}
