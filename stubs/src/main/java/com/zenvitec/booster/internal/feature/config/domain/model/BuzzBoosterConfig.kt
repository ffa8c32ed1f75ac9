package com.zenvitec.booster.internal.feature.config.domain.model

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.page.domain.Page

/** Stand-in for the BuzzBooster SDK's remote configuration (not in the vendored code); by default no page and no point plugin. */
data class BuzzBoosterConfig(
    val brandColorTheme: BrandColorTheme,
    val pages: List<Page>,
    val plugins: Plugins,
) {
    data class Plugins(val point: Boolean)

    companion object {
        val default = BuzzBoosterConfig(BrandColorTheme(), emptyList(), Plugins(point = false))
    }
}
