package com.lorlezo.shared.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A quickpoll of the lists and of the vote screen. A list also holds the "suggest a quickpoll"
 * banner as a Quickpoll with is_suggest 1, which is its item type. choices is filled once they load.
 */
data class Quickpoll(
    val id: String = "",
    val title: String = "",
    val description: String? = null,
    val image: String = "",
    val type: String = "",
    val category_name: String? = null,
    val point: Int = 0,
    val vote_count: Int = 0,
    val start_time: String = "",
    val end_time: String = "",
    val today_end_second: Int? = null,
    val is_today: Boolean = false,
    var is_answered: Boolean = false,
    val can_vote: Boolean = false,
    val is_finished: Boolean = false,
    val enable_comment: Boolean = false,
    val is_suggest: Int = 0,
    val suggested_user: String? = null,
    val gender: String = "ALL",
    val age_min: Int = 0,
    val age_max: Int = 0,
    var choices: List<QuickpollChoice>? = null
) : MultiItemEntity {
    override val itemType: Int
        get() = is_suggest
}
