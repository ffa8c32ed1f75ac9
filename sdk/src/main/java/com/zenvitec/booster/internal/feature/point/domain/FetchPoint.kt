/*
 * Fetches a user's point only when the point plugin is enabled in the config. A disabled plugin
 * filters the config out, so the Maybe completes empty without calling the repository.
 */
package com.zenvitec.booster.internal.feature.point.domain

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import io.reactivex.Maybe

class FetchPoint(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val pointRepository: PointRepository
) {
    operator fun invoke(userId: String): Maybe<Point> {
        return fetchBuzzBoosterConfig()
            .filter { isPointEnabled(it) }
            .flatMap {
                // toMaybe lets the repository's Single continue the Maybe chain.
                pointRepository.fetchPoint(userId).toMaybe()
            }
    }

    private fun isPointEnabled(config: BuzzBoosterConfig): Boolean {
        return config.plugins.point
    }
}
