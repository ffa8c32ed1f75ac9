/*
 * Nests recursively through its nullable list, and the icon may also be null.
 */
package com.lorlezo.shared.data

data class SubRowContent(
    val icon: String?,
    val detail: String,
    val list: List<SubRowContent>?
)
