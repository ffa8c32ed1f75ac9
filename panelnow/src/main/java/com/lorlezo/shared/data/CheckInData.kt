/*
 * Holds the check-in count, whether a check-in happened today, and a ticket flag.
 */
package com.lorlezo.shared.data

data class CheckInData(
    val check_in_times:Int,
    val check_in_today:Boolean,
    val get_ticket:Boolean
)
