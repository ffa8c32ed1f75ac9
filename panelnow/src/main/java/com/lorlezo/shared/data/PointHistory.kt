/*
 * Models a point-history row that a SectionEntity-based list adapter shows as a header or an
 * entry.
 */
package com.lorlezo.shared.data

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * issue_date is the only var property, and balance alone may be null.
 */
data class PointHistory(
        val id:String,
        val title:String,
        val balance:Int?,
        val occupied_points:Int,
        val occupied_type:String,
        var issue_date:String,
        override val isHeader:Boolean
):SectionEntity
