/*
 * Fetches a user's point unit, replacing any repository error with Point.DEFAULT_POINT_UNIT so
 * callers always receive a value.
 */
package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.Single

class FetchPointUnit(private val pointRepository: PointRepository) {

    operator fun invoke(userId: String): Single<String> {
        return pointRepository.fetchPointUnit(userId)
            .onErrorReturn { emptyOnError(it) }
    }

    private fun emptyOnError(it: Throwable): String {
        return Point.DEFAULT_POINT_UNIT
    }
}
