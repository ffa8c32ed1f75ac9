/*
 * Wraps each channel event with an optional tag that receiveEvent filters on.
 */
package com.lorlezo.shared.bus

class EventBus<T> constructor(val event: T, val tag: String? = null) {
    override fun toString(): String {
        return "event = $event,tag = $tag"
    }
}
