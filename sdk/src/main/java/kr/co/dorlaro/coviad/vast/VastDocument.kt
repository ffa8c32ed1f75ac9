/*
 * Builds a VAST request URL from CoviConfig and device details, then fetches it asynchronously
 * with OkHttp. It parses the XML into a VastAd through VastParser and reports the outcome through
 * ParsingListener. Each request ends in one listener call: onFailure for network errors, non-2xx
 * status or parsing exceptions, and onParsingComplete otherwise. Both listener methods run on
 * OkHttp's callback thread, not the Android main thread.
 */
package kr.co.dorlaro.coviad.vast

import android.os.Build
import kr.co.dorlaro.coviad.CoviConfig
import kr.co.dorlaro.coviad.VastParser
import kr.co.dorlaro.coviad.vast.model.VastAd
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.text.contains

class VastDocument(
    private val coviConfig: CoviConfig,
    private val originVastUrl: String
) {
    private var iasUrl: String? = null
    /**
     * Each VastDocument owns its own client, with a 5-second connect timeout and 3-second read and
     * write timeouts.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .writeTimeout(3, TimeUnit.SECONDS)
        .build()

    /**
     * With age 0 and empty gender and adid, the result is
     * origin?type=..&pcode=..&category=..&dty=..&browser=..&aeft=..&d_osv=..&d_model=..&d_language=..
     * and nothing else. Age 25 inserts &age=25 right after browser.
     */
    private fun buildVastUrl(): String {
        var vastUrl = originVastUrl + "?type=" + coviConfig.type +
                "&pcode=" + coviConfig.pcode +
                "&category=" + coviConfig.category +
                "&dty=" + coviConfig.dty +
                "&browser=" + coviConfig.browser

        // Zero or negative ages are omitted entirely rather than sent.
        if(coviConfig.age > 0) {
            vastUrl += "&age=" + coviConfig.age
        }

        if(coviConfig.gender.isNotEmpty()) {
            vastUrl += "&gender=" + coviConfig.gender
        }

        if(coviConfig.adid.isNotEmpty()) {
            vastUrl += "&adid=" + coviConfig.adid
        }

        vastUrl += "&aeft=" + coviConfig.aeft
        vastUrl += "&d_osv=" + Build.VERSION.RELEASE
        vastUrl += "&d_model=" + Build.MODEL
        // Sends only the default locale's language code, without the country, for example "ko".
        vastUrl += "&d_language=" + Locale.getDefault().language

        return vastUrl
    }

    fun requestVast(parsingListener: ParsingListener) {
        val url = buildVastUrl()
        val request = Request.Builder()
            .url(url)
            .build()

        httpClient.newCall(request).enqueue(object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                parsingListener.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, including both early returns below.
                response.use {
                    // A non-2xx status is reported through parsingListener.onFailure.
                    if (!response.isSuccessful) {
                        parsingListener.onFailure(IOException("Unexpected code $response"))
                        return@use
                    }

                    // VAST Parsing
                    val vastAd = VastAd()
                    try {
                        // A null body throws NullPointerException here, which the catch below
                        // wraps into an IOException.
                        val xml = response.body()!!.string()

                        val ymlParser = VastParser(xml, vastAd)
                        ymlParser.parseXml()
                        // For "ctp" play type, start trackers whose URL contains "ads.example" point
                        // to playTypeCtpUrl; a missing "start" key is reported as a failure.
                        if(coviConfig.playtype == "ctp") {
                            vastAd.creative.trackEvents["start"]!!.forEach { tracking ->
                                if(tracking.url.contains("ads.example")) {
                                    tracking.url = vastAd.playTypeCtpUrl
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // IOExceptions pass through unchanged and anything else is wrapped, so the
                        // listener always receives an IOException.
                        parsingListener.onFailure(e as? IOException ?: IOException(e))
                        return@use
                    }

                    // Reached only when parsing and any ctp tracker rewrite finished without
                    // throwing.
                    parsingListener.onParsingComplete(vastAd)
                }
            }
        })
    }

    fun setIasUrl(iasUrl: String) {
        this.iasUrl = iasUrl
    }

    interface ParsingListener {
        fun onParsingComplete(vastAd: VastAd)
        fun onFailure(e: IOException)
    }
}
