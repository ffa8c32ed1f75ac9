package com.zenvitec.buzzad.benefit

import android.util.Log

/** Stand-in for the BuzzAd SDK's BI tracker (its analytics service is not rebuilt): events are logged. */
object BenefitBI {
    fun trackEvent(unitId: String?, type: String, name: String, attributes: Map<String, Any?>) {
        Log.d("BenefitBI", "$type/$name ${unitId.orEmpty()} $attributes")
    }
}
