/*
 * Carries one flag for whether a ticket was received; as a plain class, instances compare by
 * identity.
 */
package com.lorlezo.shared.data

class CheckInEvent(
    val  getTicket:Boolean
)
