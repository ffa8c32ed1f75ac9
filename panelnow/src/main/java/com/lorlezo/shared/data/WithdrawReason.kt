/*
 * Pairs an id with a reason text, both kept as strings.
 */
package com.lorlezo.shared.data

data class WithdrawReason(
    val id: String,
    val reason: String
)
