/*
 * Requests a user's in-app messages from the booster API under the injected app key and converts
 * each item in the response to a domain model.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Observable
import io.reactivex.Single

internal class RemoteInAppMessageDataSource(
    private val boosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String
) {
    /**
     * An empty response gives an empty list, and an API error passes through flatMap without any
     * mapping.
     */
    fun fetchInAppMessages(
        userId: String
    ): Single<List<InAppMessage>> = boosterApi.fetchInAppMessages(appKey, userId).flatMap { response ->
        // Convert each response item to its domain model
        Observable.fromIterable(response)
            .map { it.toModel() }
            .toList()
    }
}
