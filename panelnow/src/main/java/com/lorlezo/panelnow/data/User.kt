/*
 * Holds one user's profile as an immutable value whose equality and copy cover all sixteen fields.
 */
package com.lorlezo.panelnow.data

/**
 * Only the avatar, bank and email fields accept null.
 */
data class User(
    val id: String,
    val age: Int,
    val avatar: String?,
    val bank_account: String?,
    val bank_name: String?,
    val birthday: String,
    val email: String?,
    val gender: String,
    val is_notification_set: Boolean,
    val mobile: String,
    val points: Int,
    val real_name: String,
    val require_mobile_identification: Boolean,
    val updated_mobile_at: String,
    val updated_name_at: String,
    val user_name: String
)
