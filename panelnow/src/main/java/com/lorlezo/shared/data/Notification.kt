/*
 * Groups a list of NotificationItem settings under one integer category id.
 */
package com.lorlezo.shared.data

data class Notification(
    val categoryId: Int,
    val setting: List<NotificationItem>
)
