/*
 * Models one row of a multi-type list, where itemType tells category headers apart from features,
 * and rows sort by order.
 */
package com.lorlezo.shared.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BusinessFeature(
    val id: Int,
    val title: Int,
    val color: Int,
    //分类
    val category: String,
    val order: Int,
    var checked: Boolean,
    override var itemType:Int//区分分类和功能
) : MultiItemEntity, Comparable<BusinessFeature> {
    override fun compareTo(other: BusinessFeature): Int {
        // Sorts ascending by order, e.g. order 2 against 5 gives -3, so the first sorts earlier.
        return order - other.order
    }
}
