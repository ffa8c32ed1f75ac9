/*
 * Use case that fetches a user's MyRewards by delegating straight to MyRewardsService; as an
 * operator invoke, it can be called as fetchMyRewards(userID).
 */
package com.zenvitec.booster.internal.feature.reward.domain.usecase

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService
import io.reactivex.Single

internal class FetchMyRewards(private val myRewardsService: MyRewardsService) {
    operator fun invoke(userID: String): Single<MyRewards> {
        return myRewardsService.fetch(userID = userID)
    }
}
