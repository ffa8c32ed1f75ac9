/*
 * Chains the SDK config fetch into the API entry-point call, so an error from the config Single
 * ends the request before the API is reached.
 */
package com.zenvitec.booster.internal.feature.list.infrastructure

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPointRepository
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single

internal class ListEntryPointRepositoryImpl(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) : ListEntryPointRepository {
    /**
     * A new fetcher is created on each call so that the flatMap step is bound to this userId.
     */
    override fun fetchListEntryPoints(userId: String): Single<List<ListEntryPoint>> {
        return fetchBuzzBoosterConfig()
            .flatMap(ConfigEntryPointsFetcher(userId)::fetchEntryPoints)
    }

    private inner class ConfigEntryPointsFetcher(
        private val userId: String,
    ) {
        // Entry points are only fetched when the SDK is enabled in the config
        fun fetchEntryPoints(config: BuzzBoosterConfig): Single<List<ListEntryPoint>> {
            return when (config.sdkEnable) {
                true -> {
                    // Sends the injected app key with the user id, then converts the response list
                    // element by element via toModel.
                    buzzBoosterApi.fetchListEntryPoints(appKey, userId)
                        .map { it.map { dto -> dto.toModel() } }
                }
                // A disabled SDK succeeds with an empty list rather than an error, so callers see
                // no entry points.
                false -> Single.just(emptyList())
            }
        }
    }
}
