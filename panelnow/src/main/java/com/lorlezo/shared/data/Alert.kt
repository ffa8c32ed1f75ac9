/*
 * Holds one alert's message reference, contents, closing time and timestamps, all as strings.
 */
package com.lorlezo.shared.data

data class Alert(
    val id:String,
    val my_message_id:String,
    val contents:String,
    val close_time:String,
    val created_at:String,
    val updated_at:String
)
