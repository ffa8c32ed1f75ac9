/*
 * A titled list of Rows plus a bottom string that may be null.
 */
package com.lorlezo.shared.data

data class Section(
    val section_title: String,
    val section_content: List<Row>,
    val section_bottom: String?
)
