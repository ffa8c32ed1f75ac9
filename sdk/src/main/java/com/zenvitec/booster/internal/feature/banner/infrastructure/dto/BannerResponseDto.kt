/*
 * Maps one banner item of a JSON response, bound to keys through the Gson names, into the domain
 * banner model.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.dto

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.google.gson.annotations.SerializedName

internal data class BannerResponseDto(
    @SerializedName("campaign_id") val campaignId: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("destination") val destination: String?,
    @SerializedName("sub_title") val subText: String,
    @SerializedName("first_title") val titleFirstText: String,
    @SerializedName("second_title") val titleSecondText: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("background_color") val backgroundColor: String
) {

    /**
     * Only the three nullable fields get a default through orEmpty, so a missing campaign_id
     * becomes ""; the text, image and color fields are copied as they are.
     */
    fun toModel(): Banner = Banner(
        campaignId = campaignId.orEmpty(),
        deeplink = deeplink.orEmpty(),
        destination = destination.orEmpty(),
        subText = subText,
        titleFirstText = titleFirstText,
        titleSecondText = titleSecondText,
        imageUrl = imageUrl,
        backgroundColor = backgroundColor
    )
}
