/*
 * Exposes read-only fields of a wrapped NativeAd and turns null text fields into empty strings.
 * Reward passes through unchanged, and equality follows the wrapped ad.
 */
package com.zenvitec.buzzbenefit.buzznative

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

data class BuzzNativeAd internal constructor(internal val nativeAd: NativeAd) {

    val description: String
        get() {
            return nativeAd.description ?: ""
        }

    val revenueType: String
        get() {
            return nativeAd.revenueType ?: ""
        }

    val reward: Int
        get() {
            return nativeAd.reward
        }

    val title: String
        get() {
            return nativeAd.title ?: ""
        }
}
