/*
 * Implements MyRewardsService over BuzzBoosterApi. Each fetch calls fetchMyRewards with the user
 * ID and the injected app key, then passes the result through u with a lambda that turns a
 * MyRewardsRemoteDto into MyRewards via toModel().
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.service

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService
import com.zenvitec.booster.internal.feature.reward.infrastructure.dto.MyRewardsRemoteDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.d0_2

internal class MyRewardsServiceImpl(
    private val boosterAPI: BuzzBoosterApi,
    @AppKey private val appKey: String,
) : MyRewardsService {
    override fun fetch(userID: String): d0_2<MyRewards> {
        return boosterAPI.fetchMyRewards(userID, appKey)
            .u { item: MyRewardsRemoteDto -> item.toModel() }
    }
}
