/*
 * Pairs a row title with its single RowContent body.
 */
package com.lorlezo.shared.data

data class Row(
    val row_title: String,
    val row_content: RowContent
)
