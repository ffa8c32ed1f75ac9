/*
 * Holds text content whose category also serves as the list item type.
 */
package com.lorlezo.shared.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Terms(
    val content: String,
    val category: Int
): MultiItemEntity {
    override val itemType: Int
        get() = category
}
