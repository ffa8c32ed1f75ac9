/*
 * Gson-mapped wire form of a list entry point, converted into the domain model by toModel.
 */
package com.zenvitec.booster.internal.feature.list.infrastructure

import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.google.gson.annotations.SerializedName

internal data class ListEntryPointDto(
    @SerializedName("label")
    val label: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("campaign_id")
    val campaignId: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("destination")
    val destination: String?,
) {
    /**
     * Copies each field one to one, except that the JSON "icon" value becomes iconUrl; nullable
     * fields stay null.
     */
    fun toModel() = ListEntryPoint(
        label = label,
        name = name,
        iconUrl = icon,
        campaignId = campaignId,
        deeplink = deeplink,
        destination = destination,
    )
}
