/*
 * Holds a user's name, points, optional avatar and name-update time string.
 */
package com.lorlezo.shared.data

data class GeneralInfo(
    val avatar: String?,
    val points: Int,
    val updated_name_at: String,
    val user_name: String
)
