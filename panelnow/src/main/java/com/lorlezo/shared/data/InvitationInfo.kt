/*
 * Holds optional inviter details, an optional invitation code and a can_bind_inviter flag.
 */
package com.lorlezo.shared.data

data class InvitationInfo(
    val inviter_username: String?,
    val inviter_avatar: String?,
    val can_bind_inviter: Boolean,
    val invitation_code: String?
)
