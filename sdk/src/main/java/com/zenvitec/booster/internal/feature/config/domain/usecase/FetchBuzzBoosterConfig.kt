/*
 * Wraps the config repository's fetch as a use case. Because invoke is an operator, an instance
 * can be called like a function, and it returns the repository's Single without changes.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository
import io.reactivex.Single

class FetchBuzzBoosterConfig(
    private val buzzBoosterConfigRepository: BuzzBoosterConfigRepository,
) {
    operator fun invoke(): Single<BuzzBoosterConfig> = buzzBoosterConfigRepository.fetchBuzzBoosterConfig()
}
