/*
 * Fetches the config from the network through BuzzBoosterApi, sending the injected app key, and
 * converts the response DTO into the domain model.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.mapper.toModel
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single

class RemoteBuzzBoosterConfigDataSource(
    @AppKey private val appKey: String,
    private val buzzBoosterApi: BuzzBoosterApi,
) : BuzzBoosterConfigDataSource {

    /**
     * Network and mapping errors reach subscribers as onError. Unlike the local source, this
     * source does not fall back to a default config.
     */
    override fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> =
        buzzBoosterApi.fetchBuzzBoosterConfig(appKey).map(BuzzBoosterConfigResponseDto::toModel)
}
