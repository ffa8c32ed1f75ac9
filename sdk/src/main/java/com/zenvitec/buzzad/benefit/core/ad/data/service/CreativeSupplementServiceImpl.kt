/*
 * Fills video-SDK creatives with ad text from the BuzzCovi SDK, while native, image and web
 * creatives pass through unchanged. update picks the path by creative type. For video,
 * fillCreativeFromCovi runs its guards at once and returns a Single that, when subscribed, has
 * loadCovi request an ad under a fresh random key and copy the result onto the same creative. A
 * timeout sets the shared isCoviRestricted flag, failing later video requests until init clears
 * it.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service

import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import com.zenvitec.buzzad.benefit.core.utils.RandomUtils
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviProfile
import com.zenvitec.lib.covi.BuzzCoviVideoAd
import com.zenvitec.lib.covi.BuzzCoviVideoAdError

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.Calendar

class CreativeSupplementServiceImpl(
    private val buzzCoviAgent: BuzzCoviAgent,
    private val authManager: AuthManager
) : CreativeSupplementService {

    /**
     * This flag is shared across calls: once a load times out it stays true, so later video
     * creatives fail without reaching the SDK until init is called.
     */
    var isCoviRestricted = false

    private val TAG = "CreativeSupplementServiceImpl"

    private val randomUtils = RandomUtils()

    override fun init() {
        isCoviRestricted = false
    }

    override fun update(creative: Creative): Single<Creative> {
        return when (creative.type) {
            Creative.Type.NATIVE,
            Creative.Type.IMAGE,
            Creative.Type.WEB -> {
                Single.just(creative)
            }
            Creative.Type.VIDEO_SDK_COVI -> {
                val coviCreative = creative as CreativeVideoSdkCovi
                // A new 32-character key is generated for each call, and it is written to
                // creative.videoAdKey only when the load succeeds.
                fillCreativeFromCovi(videoAdKey = randomKey(KEY_LENGTH), coviCreative)
            }
            // Because creative.type is nullable, the when has to cover null, and a null type
            // returns an error Single instead of throwing.
            null -> {
                Single.error(Exception("The Creative type cannot be null."))
            }
        }
    }

    private fun fillCreativeFromCovi(
        videoAdKey: String,
        creative: CreativeVideoSdkCovi
    ): Single<Creative> {
        // These guards run when update is called, not on subscription, so a flag set later does
        // not affect a Single that was already returned.
        if (!buzzCoviAgent.isIntegrated) {
            return Single.error(Exception("BuzzCovi is not integrated."))
        }

        // skip getting ad from Covi if Covi is restricted
        if (isCoviRestricted) {
            return Single.error(Exception("Covi lineitem is restricted."))
        }

        // skip getting ad from Covi if AdId is not available
        if (authManager.getUserProfile().adId == null) {
            return Single.error(Exception("AdId is not available."))
        }

        // Single.create defers the SDK call until subscription, so each subscriber starts its own
        // loadAd with the same key. Exceptions thrown inside, such as AutoplayType.valueOf on an
        // unknown string, reach the subscriber as errors.
        return Single.create<Creative> { emitter ->
            loadCovi(videoAdKey, creative, emitter)
        }
    }

    private fun loadCovi(
        videoAdKey: String,
        creative: CreativeVideoSdkCovi,
        emitter: SingleEmitter<Creative>
    ) {
        val coviSdk = buzzCoviAgent.get()

        coviSdk.loadAd(
            videoAdKey,
            BuzzCoviConfig(
                toBuzzCoviAutoPlay(AutoplayType.valueOf(creative.autoplay)),
                creative.pcode,
                creative.category
            ),
            toBuzzCoviProfile(authManager.getUserProfile()),
            object : BuzzCovi.BuzzCoviAdLoadListener {
                override fun onLoaded(videoAd: BuzzCoviVideoAd) {
                    // Fields are set on the caller's creative before onSuccess, so the object that
                    // is emitted is the very instance passed to update.
                    creative.videoAdKey = videoAdKey
                    creative.title = videoAd.title
                    creative.description = videoAd.description
                    creative.iconUrl = videoAd.iconUrl
                    creative.callToAction = videoAd.cta
                    emitter.onSuccess(creative)
                }

                override fun onError(videoAdError: BuzzCoviVideoAdError) {
                    // Only a timeout blocks further loads; any other error type fails this
                    // creative alone.
                    if (videoAdError.type == BuzzCoviVideoAdError.ErrorType.TIMEOUT) {
                        BuzzLog.e(
                            TAG,
                            "Covi SDK is timed out. Rest Covi lineitems are not requested"
                        )
                        isCoviRestricted =
                            true // skip getting ad from Covi if Covi is timed out at least 1 time
                    }
                    // tryOnError does not send the error to the global handler if the subscriber
                    // has already disposed.
                    emitter.tryOnError(Exception("An Error occurred while loading Covi ad: ${videoAdError.type} - ${videoAdError.message}"))
                }
            })
    }

    private fun randomKey(length: Int): String {
        return randomUtils.generateRandomAlphanumericString(length)
    }

    private fun toBuzzCoviAutoPlay(autoPlayType: AutoplayType): BuzzCoviConfig.AutoPlay {
        return when (autoPlayType) {
            AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
            AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
            AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
        }
    }

    private fun toBuzzCoviProfile(userProfile: UserProfileInternal): BuzzCoviProfile {
        // Only "M" maps to MALE; every other value maps to FEMALE.
        val gender = when (userProfile.gender) {
            "M" -> BuzzCoviProfile.Gender.MALE
            "F" -> BuzzCoviProfile.Gender.FEMALE
            else -> BuzzCoviProfile.Gender.FEMALE
        }

        // Age is the current calendar year minus birthYear and ignores the birthday, so someone
        // born thirty years before the current year gets 30 even before their birthday.
        val age = Calendar.getInstance().get(Calendar.YEAR) - userProfile.birthYear

        return BuzzCoviProfile(
            userProfile.adId!!,
            gender,
            age
        )
    }

    companion object {
        private const val KEY_LENGTH = 32
    }
}
