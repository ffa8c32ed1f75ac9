/*
 * Holds one message; only is_read can change after construction.
 */
package com.lorlezo.shared.data

 data class Message(
    val id: String,
    val category: String,
    val title: String,
    val description: String,
    val is_urgent: Boolean,
    var is_read: Boolean,
    val created_at: String
)
