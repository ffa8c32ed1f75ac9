/*
 * Use case that passes a user id to the injected banner repository and returns its banner list
 * unchanged, adding no logic.
 */
package com.zenvitec.booster.internal.feature.banner.domain.usecase

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository
import io.reactivex.Single

internal class FetchBanners(
    private val bannerRepository: BannerRepository
) {

    operator fun invoke(userId: String): Single<List<Banner>> =
        bannerRepository.fetchBanners(userId)
}
