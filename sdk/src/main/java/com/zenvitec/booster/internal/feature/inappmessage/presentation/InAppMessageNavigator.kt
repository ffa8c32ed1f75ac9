/*
 * Decides whether to open the in-app message screen for a user and, if so, starts it. navigate
 * first asks skipService, and only when no skip is needed does navigateWhenNotEmpty fetch the
 * config. When config.sdkEnable is set, it then fetches messages for userId and pairs them with
 * the config. A non-empty list is copied into an ArrayList and passed with the config to
 * InAppMessageActivity.startActivity, and the second handler logs errors through BuzzLog.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.content.Context
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.d0_2

internal class InAppMessageNavigator(
    private val skipService: SkipInAppMessageService,
    private val fetchMessages: FetchInAppMessages,
    private val fetchConfig: FetchBuzzBoosterConfig,
) {
    /**
     * skipService 상태를 먼저 확인 후, fetchConfig 결과를 기다렸다가 그 기준으로 in-app message를 fetch + display
     * sdkEnable == true 일 때만 표시, false 이면 skip
     */
    fun navigate(
        context: Context,
        userId: String,
    ) {
        // The skip check runs before any fetch starts, so when it returns true neither fetchConfig
        // nor fetchMessages is called.
        val isNeedToSkip = skipService.isNeedToSkip()
        if (!isNeedToSkip) {
            navigateWhenNotEmpty(context, userId)
        }
    }

    private fun navigateWhenNotEmpty(
        context: Context,
        userId: String,
    ) {
        fetchConfig()
            .A(lf.a_2.c())
            .q { config ->
                if (config.sdkEnable) {
                    // Pairs the messages with the config so that both reach startActivity, which
                    // takes the config alongside the list.
                    fetchMessages(userId).u { inAppMessages -> inAppMessages to config }
                } else {
                    d0_2.n<Pair<List<InAppMessage>, BuzzBoosterConfig>>(
                        Throwable("BuzzBooster SDK is disabled - navigateWhenInAppMessagesNotEmpty skipped"),
                    )
                }
            }
            // Only open the in-app message screen when there is something to show
            .p { result -> result.first.isNotEmpty() }
            .m { result -> ArrayList(result.first) to result.second }
            .n(zd.a_2.a())
            .p(
                { result -> InAppMessageActivity.startActivity(context, result.first, result.second) },
                { error -> BuzzLog.d("InAppMessageNavigator", "Failed to fetch in-app messages", error) },
            )
    }
}
