/*
 * Describes an event record whose fields mostly default to empty strings or zero, so it can be
 * built with few arguments.
 */
package com.lorlezo.shared.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Event(
        val number: Int? = 0,
        val id: String = "",
        val banner_image: String = "",
        val event_period_from: String = "",
        val event_period_to: String = "",
        val winner_announcement_date: String = "",
        val gender: String? = "",
        val age_min: Int? = 0,
        val age_max: Int? = 0,
        val title: String = "",
        var category: Int = 0
) : MultiItemEntity {
    /**
     * Returns category, so the reported item type changes whenever the mutable category is
     * reassigned.
     */
    override val itemType: Int
        get() {
        return category
    }
}
