/*
 * Resolves a page id to its configured destination and opens it. The config is fetched on the io
 * scheduler and the page with a matching id is looked up. On the main thread, the destination type
 * then decides whether to show a campaign, launch a deep link or only log an error.
 */
package com.zenvitec.booster.internal.feature.page.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.page.domain.Page
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PageNavigator(private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig) {

    fun navigate(activity: Activity, pageId: String) {
        // The lookup runs off the main thread, but the result is observed on the main thread
        // because openPage starts UI work with the given activity.
        fetchBuzzBoosterConfig()
            .map { config -> config.pages.find { it.id == pageId } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                if (page != null) {
                    openPage(activity, page)
                } else {
                    BuzzLog.e(TAG, "Cannot find the page: $pageId")
                }
            }, {
                // Any error from the config fetch or the lookup is only logged, and navigate
                // returns Unit, so the caller never learns whether navigation happened.
                BuzzLog.e(TAG, "Failed to navigate to page: $pageId", it)
            })
    }

    private fun openPage(activity: Activity, page: Page) {
        when (val destination = page.destination) {
            is Page.Destination.Campaign -> {
                BuzzBooster.getInstance().showCampaign(activity, destination.campaignId)
            }

            is Page.Destination.DeepLink -> {
                // ACTION_VIEW with the parsed url lets the system choose a handler; when none
                // exists, startActivity throws and the error is logged instead of crashing.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(destination.url)))
                } catch (e: ActivityNotFoundException) {
                    BuzzLog.e(TAG, "Cannot found the activity for the deep link: ${destination.url}")
                }
            }

            is Page.Destination.Unknown -> {
                // Unrecognised destinations are logged and nothing is opened.
                BuzzLog.e(TAG, "Failed to navigate to page: ${page.id}")
            }
        }
    }

    companion object {
        private const val TAG = "PageNavigator"
    }
}
