/*
 * Serves as a list section entry; a non-blank headerTitle makes it a header row.
 */
package com.lorlezo.shared.data

import com.chad.library.adapter.base.entity.SectionEntity

data class NotificationItem(
    var id: String = "",
    val notify_type: String,
    val notify_method: String,
    val notify_method_message_id: Int,
    val headerTitle: String = ""
) : SectionEntity {
    /**
     * An empty or whitespace-only title, including the default, gives a plain row.
     */
    override val isHeader: Boolean
        get() = headerTitle.isNullOrBlank().not()
}
