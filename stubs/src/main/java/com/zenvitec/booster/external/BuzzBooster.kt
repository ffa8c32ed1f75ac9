package com.zenvitec.booster.external

import android.app.Activity
import android.util.Log

/** Stand-in for the BuzzBooster SDK's entry (its service is not rebuilt): no campaign can be shown. */
class BuzzBooster private constructor() {
    fun showCampaign(activity: Activity, campaignId: String) {
        Log.w("BuzzBooster", "campaign $campaignId not shown: BuzzBooster is not integrated")
    }

    companion object {
        private val instance = BuzzBooster()

        @JvmStatic
        fun getInstance(): BuzzBooster = instance
    }
}
