/*
 * Poll outcome: the choice list plus an average rating that may be null.
 */
package com.lorlezo.shared.data

data class QuickpollResult(
    val choices: List<QuickpollChoice>,
    val start_rating_average: Double?
)
