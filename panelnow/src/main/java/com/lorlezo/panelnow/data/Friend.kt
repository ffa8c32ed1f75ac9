/*
 * Describes a friend by username, avatar, signup date and qualified-invitation flag.
 */
package com.lorlezo.panelnow.data

data class Friend(
    val username: String,
    val avatar: String,
    val signup_date: String,
    val is_qualified_invitation: Boolean
)
