package com.zenvitec.buzzad.benefit.core.ad.domain.model

// Stand-ins for the BuzzAd SDK's priority-content models (not in the vendored code).

class PriorityContentResponse

/** A click on priority content, kept as the payload it came with. */
data class PriorityContentClickEvent(val payload: String) {
    companion object {
        fun fromPayload(payload: String?): PriorityContentClickEvent? = payload?.let { PriorityContentClickEvent(it) }
    }
}
