/*
 * Calls the Booster API with the injected app key and turns raw responses into domain models
 * through toModel. For redemption histories, each response in the returned list is converted on
 * its own and the results are gathered back into one list for the given page.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single
import io.reactivex.u_2

class RemotePointDataSource(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) {

    fun fetchPoint(userId: String): Single<Point> {
        // Errors from the API Single propagate unchanged, because map runs only on success.
        return buzzBoosterApi.fetchPoint(appKey, userId).map { response -> response.toModel() }
    }

    fun fetchPointRedemptionHistories(userId: String, page: Int): Single<List<PointRedemptionHistory>> {
        return buzzBoosterApi.fetchPointRedemptionHistories(appKey, userId, page)
            .flatMap { responses ->
                u_2.fromIterable(responses).map { response ->
                    response.toModel()
                }.toList()
            }
    }
}
