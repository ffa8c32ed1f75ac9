/*
 * Fetches banners from the network API with the injected app key and the caller's user id, then
 * converts each response item to the domain model.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.repository

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository
import com.zenvitec.booster.internal.feature.banner.infrastructure.dto.BannerResponseDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single

internal class BannerRepositoryImpl(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String
) : BannerRepository {

    /**
     * Items are mapped one by one in order, so an empty response gives an empty list; an API error
     * skips the map.
     */
    override fun fetchBanners(userId: String): Single<List<Banner>> =
        buzzBoosterApi.fetchBanners(
            appKey,
            userId
        ).map { dtos: List<BannerResponseDto> -> dtos.map { dto -> dto.toModel() } }
}
