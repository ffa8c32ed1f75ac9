package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig

/** Stand-in for the BuzzBooster SDK's stored form of its configuration (not in the vendored code). */
class BuzzBoosterConfigLocalDto(private val config: BuzzBoosterConfig) {
    fun toModel(): BuzzBoosterConfig = config
}
