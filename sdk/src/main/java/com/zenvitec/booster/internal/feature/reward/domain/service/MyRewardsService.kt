package com.zenvitec.booster.internal.feature.reward.domain.service

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import io.reactivex.d0_2

/**
 * Domain-side contract: returns the MyRewards model, never the remote DTO.
 */
internal interface MyRewardsService {
    fun fetch(userID: String): d0_2<MyRewards>
}
