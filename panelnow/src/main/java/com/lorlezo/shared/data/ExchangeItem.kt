/*
 * Holds an exchangeable item record as immutable values with no logic.
 */
package com.lorlezo.shared.data

/**
 * Only stock, client_name and other_notes may be null, and callers must handle that; every field
 * must be passed, since none has a default.
 */
data class ExchangeItem(
        val created_at: String,
        val delivered_place: String,
        val detail: String,
        val estimate_delivery_days: Int,
        val id: String,
        val image: String,
        val important_notes: List<String>,
        val manual_process: Boolean,
        val max_order_quantity: Int,
        val min_order_quantity: Int,
        val name: String,
        val status: String,
        val stock: Int?,
        val unit_price: Int,
        val updated_at: String,
        val client_name: String?,
        val other_notes: List<String>?
)
