/*
 * Declares the asynchronous source of banners for a user id, emitted as a single list.
 */
package com.zenvitec.booster.internal.feature.banner.domain.repository

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import io.reactivex.Single

internal interface BannerRepository {

    fun fetchBanners(userId: String): Single<List<Banner>>
}
