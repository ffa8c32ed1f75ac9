/*
 * Pairs an eid with a status, both of them non-null strings.
 */
package com.lorlezo.panelnow.data

data class ZenvitecUser(
    val eid: String,
    val status: String
)
