/*
 * Holds one FAQ entry; isHeader, required by SectionEntity, marks section header rows.
 */
package com.lorlezo.shared.data

import com.chad.library.adapter.base.entity.SectionEntity

data class FAQ(
    val category: String,
    val title: String,
    val description: String,
    override var isHeader: Boolean
) : SectionEntity
