/*
 * Holds one order's details as immutable values, keeping every date and timestamp as an unparsed
 * string.
 */
package com.lorlezo.shared.data

/**
 * Processing times and client_name may be null.
 */
data class Order(
    val created_at: String,
    val currency: String,
    val delivery_address: String,
    val delivered_place: String,
    val estimate_delivery_date: String,
    val id: String,
    val item_id: String,
    val item_name: String,
    val process_end_at: String?,
    val process_start_at: String?,
    val quantity: Int,
    val status: String,
    val unit_price: Int,
    val updated_at: String,
    val client_name: String?
)
