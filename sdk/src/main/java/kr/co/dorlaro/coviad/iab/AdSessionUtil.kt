/*
 * Builds an Open Measurement native ad session from one VAST verification entry.
 * getNativeAdSession copies the entry's script URL, vendor and parameters into this singleton's
 * fields. It then activates Omid and loads the script through OmidJsLoader. The url and
 * verificationScriptResources getters read those fields to build one verification resource for the
 * session context. Each call overwrites the fields left by the previous one, so the getters
 * reflect only the most recent verification.
 */
package kr.co.dorlaro.coviad.iab

import adsession.AdSession
import adsession.AdSessionConfiguration
import adsession.AdSessionContext
import adsession.CreativeType
import adsession.ImpressionType
import adsession.Owner
import adsession.Partner
import adsession.VerificationScriptResource
import android.content.Context
import kr.co.dorlaro.coviad.vast.model.Verification
import omid.Omid
import java.net.URL

object AdSessionUtil {
    /**
     * Read by the url getter on every access, so it must be assigned before any resource is built.
     */
    private var verificationScriptUrl = ""
    private var vendorKey = ""
    private var verificationParameters = ""

    private fun ensureOmidActivated(context: Context) {
        Omid.activate(context.applicationContext)
    }

    /**
     * A new URL is parsed on each read; java.net.URL throws MalformedURLException when the stored
     * string lacks a valid protocol.
     */
    private val url: URL
        get() = URL(verificationScriptUrl)

    private val verificationScriptResources: List<VerificationScriptResource>
        get() {
            // The list always holds exactly one resource. With empty parameters the vendor key is
            // dropped too; otherwise vendor, URL and parameters travel together.
            return listOf(
                if (verificationParameters.isEmpty()) {
                    VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url)
                } else {
                    VerificationScriptResource.createVerificationScriptResourceWithParameters(
                        vendorKey, url, verificationParameters
                    )
                }
            )
        }

    /**
     * Returns a freshly created session, and the caller owns starting and finishing it.
     */
    fun getNativeAdSession(
        context: Context,
        customReferenceData: String?,
        creativeType: CreativeType,
        verification: Verification
    ): AdSession {
        // These three assignments must precede reading verificationScriptResources below, because
        // that getter builds from them.
        verificationScriptUrl = verification.javascriptResourceUrl
        vendorKey = verification.vendor
        verificationParameters = verification.verificationParameters
        // Passes the application context rather than the caller's, so a short-lived Activity is
        // not handed to Omid.
        ensureOmidActivated(context)

        // Load OMID JS
        val omidJs = OmidJsLoader.getOmidJs(context)

        // Partner
        val partner = Partner.createPartner("AdPartner", "1.0.1")

        // VerificationScriptsList
        val verificationScriptResources = verificationScriptResources

        // AdSessionConfiguration
        val adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
            creativeType,
            ImpressionType.VIEWABLE,
            Owner.NATIVE,
            Owner.NATIVE,
            false
        )

        // AdSessionContext
        val adSessionContext = AdSessionContext.createNativeAdSessionContext(
            partner,
            omidJs,
            verificationScriptResources,
            null,
            customReferenceData /* customReferenceData */
        )

        // Combines the configuration, with viewable impressions and native owners, with the
        // context that carries the partner, OMID script and single verification resource.
        return AdSession.createAdSession(adSessionConfiguration, adSessionContext)
    }
}
