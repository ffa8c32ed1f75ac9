/*
 * Converts between domain types and Covi SDK values: autoPlay and gender become request strings, a
 * VastAd becomes a VideoAd, and a VastAdError becomes a domain exception. The class holds no
 * state, and each service creates its own instance.
 */
package com.zenvitec.lib.covi.internal.covi.service

import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.model.VideoAdInvalidParameterException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdNoFillException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdUnknownException
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError

class Mapper {
    /**
     * Only ENABLED produces "atp"; both DISABLED and ON_WIFI produce "ctp".
     */
    fun map(autoPlay: AutoPlay): String {
        return when (autoPlay) {
            AutoPlay.ENABLED -> "atp"
            AutoPlay.DISABLED -> "ctp"
            AutoPlay.ON_WIFI -> "ctp"
        }
    }

    fun map(gender: LoadVideoAdParams.Gender): String {
        return when (gender) {
            LoadVideoAdParams.Gender.MALE -> "M"
            LoadVideoAdParams.Gender.FEMALE -> "F"
        }
    }

    fun map(vastAd: VastAd): VideoAd {
        return VideoAd(
            vastAd.nativeItem.title,
            vastAd.nativeItem.bodyCopy,
            vastAd.nativeItem.landingTitle,
            vastAd.nativeItem.logo
        )
    }

    /**
     * The message keeps both parts, for example "E002: " followed by the SDK's errorMessage, so
     * callers can see the raw code.
     */
    fun map(adError: VastAdError): Throwable {
        val errorCode = adError.errorCode
        val message = "${adError.errorCode}: ${adError.errorMessage}"

        // Matching is by exact string: E001 to E004 become invalid-parameter errors, E100 becomes
        // no-fill, and any other code, including a differently cased "e100", becomes
        // VideoAdUnknownException.
        return when (errorCode) {
            "E001" -> VideoAdInvalidParameterException(message)
            "E002" -> VideoAdInvalidParameterException(message)
            "E003" -> VideoAdInvalidParameterException(message)
            "E004" -> VideoAdInvalidParameterException(message)
            "E100" -> VideoAdNoFillException(message)   // No fill
            else -> VideoAdUnknownException(message)
        }
    }
}
