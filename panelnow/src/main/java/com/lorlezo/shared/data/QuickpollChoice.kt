/*
 * One poll choice with its votes and percentage; only isMax is mutable.
 */
package com.lorlezo.shared.data

data class QuickpollChoice(
    val id: String,
    val name: String,
    val description: String?,
    val count: Int,
    val is_my_choice: Boolean,
    val percentage: Double,

    var isMax: Boolean
)
