/*
 * Domain contract for loading a user's MyRewards, given the user ID, as an asynchronous result.
 */
package com.zenvitec.booster.internal.feature.reward.domain.service

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import io.reactivex.Single

internal interface MyRewardsService {
    fun fetch(userID: String): Single<MyRewards>
}
