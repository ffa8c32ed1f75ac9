/*
 * Repository that returns a fixed list of two banners without a network call, ignoring the user
 * id.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.repository

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository
import io.reactivex.Single

internal class BannerRepositoryStub : BannerRepository {

    /**
     * Single.just builds the value at once, so every subscription gets these same two entries and
     * never an error. They share placeholder texts and campaignId, have an empty deeplink and
     * destination, and differ only in image URL and background color.
     */
    override fun fetchBanners(userId: String): Single<List<Banner>> =
        Single.just(
            listOf(
                Banner(
                    campaignId = "campaignId",
                    deeplink = "",
                    destination = "",
                    subText = "subText",
                    titleFirstText = "titleFirstText",
                    titleSecondText = "titleSecondText",
                    imageUrl = "https://assets-staging.example/partner/6209/image/kisspng-hot-chocolate-chocolate-bar-chocolate-cake-clip-ar-coffe-cup-5abcbaccee6579.3346999815223180289765.png",
                    backgroundColor = "#7BD4F1"
                ), Banner(
                    campaignId = "campaignId",
                    deeplink = "",
                    destination = "",
                    subText = "subText",
                    titleFirstText = "titleFirstText",
                    titleSecondText = "titleSecondText",
                    imageUrl = "https://assets-staging.example/partner/6211/image/go awawy my soul.jpg",
                    backgroundColor = "#FEF9C3"
                )
            )
        )
}
