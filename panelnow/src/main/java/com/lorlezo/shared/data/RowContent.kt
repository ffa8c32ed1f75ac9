/*
 * Row body with a non-null icon and detail, and a non-null SubRowContent list.
 */
package com.lorlezo.shared.data

data class RowContent(
    val icon: String,
    val detail: String,
    val list: List<SubRowContent>
)
