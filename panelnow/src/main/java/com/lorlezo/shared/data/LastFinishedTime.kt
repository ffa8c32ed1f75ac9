/*
 * Wraps one time value, kept as text and allowed to be null.
 */
package com.lorlezo.shared.data

data class LastFinishedTime(
    val last_finished_time: String?
)
