/*
 * Gets the brand color theme by fetching the whole config through FetchBuzzBoosterConfig and
 * keeping only its brandColorTheme property.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import io.reactivex.Single

data class FetchBrandColorTheme(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) {
    /**
     * invoke is not declared operator, so callers must write invoke() explicitly; an error from
     * the config fetch skips map and reaches the subscriber unchanged.
     */
    fun invoke(): Single<BrandColorTheme> = fetchBuzzBoosterConfig.invoke()
        .map(BuzzBoosterConfig::brandColorTheme)
}
