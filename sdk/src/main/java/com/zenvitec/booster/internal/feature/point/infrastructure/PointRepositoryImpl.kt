/*
 * Wraps the remote point source and keeps the unit from the latest successful point fetch. This
 * lets fetchPointUnit answer without a network call once any fetchPoint has succeeded. Redemption
 * histories pass straight through and are not cached.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.feature.point.domain.PointRepository
import io.reactivex.Single

class PointRepositoryImpl(
    private val remotePointDataSource: RemotePointDataSource,
) : PointRepository {

    // Unit of the last fetched point, reused by fetchPointUnit
    private var cachedUnit: String? = null

    override fun fetchPoint(userId: String): Single<Point> {
        // The cache is written only in doOnSuccess, so a failed fetch leaves any earlier unit in
        // place.
        return remotePointDataSource.fetchPoint(userId).doOnSuccess { point ->
            cachedUnit = point.unit
        }
    }

    override fun fetchPointRedemptionHistories(userId: String, page: Int): Single<List<PointRedemptionHistory>> {
        return remotePointDataSource.fetchPointRedemptionHistories(userId, page)
    }

    override fun fetchPointUnit(userId: String): Single<String> {
        return cachedUnit?.let {
            Single.just(it)
        } ?: run {
            // On a miss, going through fetchPoint rather than the data source also fills the cache
            // for later calls.
            fetchPoint(userId).map {
                it.unit
            }
        }
    }
}
