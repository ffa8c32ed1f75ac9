/*
 * Holds one notification; is_read, link and content_identifier stay mutable after creation.
 */
package com.lorlezo.shared.data

data class HomeNotification(
    val id: String,
    val category: String,
    val title: String,
    var is_read: Boolean,
    var link: String,
    var content_identifier: String,
    val created_at: String,
    val updated_at: String
)
