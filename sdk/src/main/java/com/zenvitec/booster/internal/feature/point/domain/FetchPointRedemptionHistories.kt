/*
 * Passes one page of a user's point redemption histories straight from the repository, without
 * filtering or error handling.
 */
package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.Single

class FetchPointRedemptionHistories(private val pointRepository: PointRepository) {

    operator fun invoke(userId: String, page: Int): Single<List<PointRedemptionHistory>> {
        return pointRepository.fetchPointRedemptionHistories(userId, page)
    }
}
