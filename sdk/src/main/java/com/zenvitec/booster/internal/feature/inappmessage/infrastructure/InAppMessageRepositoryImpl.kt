/*
 * Serves in-app messages to the domain layer by handing each fetch to the remote data source, with
 * no caching.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessageRepository
import io.reactivex.Single

internal class InAppMessageRepositoryImpl(
    private val remoteInAppMessageDataSource: RemoteInAppMessageDataSource
) : InAppMessageRepository {

    override fun fetchInAppMessages(userId: String): Single<List<InAppMessage>> {
        // The remote Single is returned as-is, so its results and errors reach callers unchanged.
        return remoteInAppMessageDataSource.fetchInAppMessages(userId)
    }
}
