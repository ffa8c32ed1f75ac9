/*
 * Loads one native video ad in two stages: loadAd fetches a JSON config for the configured type
 * and pcode over OkHttp, then loadVast reads a VAST URL, an optional passback URL and their source
 * lists from it and hands each URL to VastDocument. When a parsed ad's vendor matches its source
 * list, the ad is followed one more hop through requestVast to the vendor's own VAST URL. A failed
 * primary ad falls back to the passback URL when one is configured. Results reach the caller only
 * through LoadListener, mostly posted to the main looper.
 */
package kr.co.dorlaro.coviad

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.TimeUnit
import kr.co.dorlaro.coviad.vast.VastDocument
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no per-load state besides the shared OkHttp client, so each loadAd call runs its own
 * independent request chain.
 */
class CoviNativeAd(private val coviConfig: CoviConfig) {
    /**
     * Receives the outcome of loadAd; errors raised here by network, IO or JSON problems use code
     * E999 with the exception text.
     */
    interface LoadListener {
        fun onLoadSuccess(vastAd: VastAd)
        fun onLoadFailure(adError: VastAdError)
    }

    /**
     * Connect timeout is 5 s and read/write 3 s; this client is used only for the config request,
     * while VAST fetches go through VastDocument.
     */
    private val httpClient =
        OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(3, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS).build()

    /**
     * Only "dev" and "prod" are accepted; any other type throws CoviException. Version is fixed at
     * 2, and pcode and dty are appended without URL encoding.
     */
    private fun buildConfigUrl(): String {
        val url = when (coviConfig.type) {
            "dev" -> "https://beta.adserver.example/vast-cfg/config"
            "prod" -> "https://cfg.adserver.example/vast/config"
            else -> throw CoviException("type에 정의되지 않은 값을 설정했습니다.")
        }
        return url + "?type=" + coviConfig.type + "&pcode=" + coviConfig.pcode + "&version=2&dty=" + coviConfig.dty
    }

    private fun getDefaultVastUrl(): String {
        if (coviConfig.type == "dev") {
            return "https://beta.adserver.example/vast/vast"
        }

        return "https://vast.adserver.example/vast/vast"
    }

    /**
     * Normalises a config value to an array: a missing key gives an empty array, a JSON array is
     * returned as is, and any other value becomes a one-element array, e.g. "vastSource": "abc"
     * gives ["abc"].
     */
    private fun getJSONArray(configObject: JSONObject, key: String): JSONArray {
        var jsonArray = JSONArray()

        val objectResult = runCatching { configObject.get(key) }
        if (objectResult.isSuccess) {
            val arrayResult = runCatching { configObject.getJSONArray(key) }
            if (arrayResult.isSuccess) {
                jsonArray = arrayResult.getOrThrow()
            }

            if (arrayResult.exceptionOrNull() != null) {
                jsonArray.put(configObject.getString(key))
            }
        }

        return jsonArray
    }

    private fun getUrl(configObject: JSONObject, key: String, defaultUrl: String): String {
        val url = configObject.getString(key)
        if (url.contains("http://") || url.contains("https://")) {
            return url
        }

        return defaultUrl
    }

    /**
     * Copies each top-level key of the object into a new map, reading every value with getString.
     */
    private fun jsonObjectToStringMap(jsonObject: JSONObject): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val keysIterator = jsonObject.keys()
        while (keysIterator.hasNext()) {
            val key = keysIterator.next()
            val value = jsonObject.getString(key)
            map[key] = value
        }
        return map
    }

    /**
     * Runs inside loadAd's try block, so a JSONException from a missing vastUrl or vastPassbackUrl
     * key is reported as an E999 failure before any VAST request starts.
     */
    private fun loadVast(loadListener: LoadListener, configObject: JSONObject) {
        val vastUrl = getUrl(configObject, "vastUrl", getDefaultVastUrl())
        val vastSource = getJSONArray(configObject, "vastSource")
        val vastPassbackSource = getJSONArray(configObject, "vastPassbackSource")
        val vastPassbackUrl = getUrl(configObject, "vastPassbackUrl", "")

        VastDocument(coviConfig, vastUrl).requestVast(object : VastDocument.ParsingListener {
            override fun onFailure(e: IOException) {
                val adError = VastAdError("E999", "기타 오류 : $e");
                Handler(Looper.getMainLooper()).post {
                    loadListener.onLoadFailure(adError)
                }
            }

            override fun onParsingComplete(vastAd: VastAd) {
                // E000 is treated as the only success code; any other code counts as a failed ad.
                if (vastAd.adError.errorCode == "E000") {
                    // The extra hop happens only for a two-entry source list whose second entry
                    // equals the vendor name, e.g. ["a", "v"] with vendor "v" loads the VAST
                    // document at vastAd.vendor.body.
                    val isZSR =
                        vastSource.length() == 2 && (if (vastSource.length() == 2) vastSource.get(1) == vastAd.vendor.name else false)
                    if (isZSR) {
                        val vendorVastUrl = vastAd.vendor.body
                        val vastDocument = VastDocument(coviConfig, vendorVastUrl)
                        requestVast(loadListener, vastDocument)
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            loadListener.onLoadSuccess(vastAd)
                        }
                    }
                } else {
                    // A blank passback URL, including the empty default when the config value has
                    // no http/https scheme, skips the fallback and reports the primary ad's error.
                    if (vastPassbackUrl.isNotBlank()) {
                        VastDocument(
                            coviConfig, vastPassbackUrl
                        ).requestVast(object : VastDocument.ParsingListener {
                            override fun onFailure(e: IOException) {
                                val adError = VastAdError("E999", "기타 오류 : $e");
                                loadListener.onLoadFailure(adError)
                            }

                            override fun onParsingComplete(vastAd: VastAd) {
                                if (vastAd.adError.errorCode == "E000") {
                                    val isZSR =
                                        vastPassbackSource.length() == 2 && (if (vastPassbackSource.length() == 2) vastPassbackSource.get(
                                            1
                                        ) == vastAd.vendor.name else false)
                                    if (isZSR) {
                                        val vendorVastUrl = vastAd.vendor.body
                                        val vastDocument = VastDocument(coviConfig, vendorVastUrl)
                                        requestVast(loadListener, vastDocument)
                                    } else {
                                        Handler(Looper.getMainLooper()).post {
                                            loadListener.onLoadSuccess(vastAd)
                                        }
                                    }
                                } else {
                                    Handler(Looper.getMainLooper()).post {
                                        loadListener.onLoadFailure(vastAd.adError)
                                    }
                                }
                            }
                        })
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            loadListener.onLoadFailure(vastAd.adError)
                        }
                    }
                }
            }
        })
    }

    /**
     * Makes a single request with no further vendor hop or passback; the parsed ad is delivered on
     * the main looper as success for E000 and as failure with its own adError otherwise.
     */
    internal fun requestVast(loadListener: LoadListener, vastDocument: VastDocument) {
        vastDocument.requestVast(object : VastDocument.ParsingListener {
            override fun onFailure(e: IOException) {
                val adError = VastAdError("E999", "기타 오류 : $e");
                loadListener.onLoadFailure(adError)
            }

            override fun onParsingComplete(vastAd: VastAd) {
                Handler(Looper.getMainLooper()).post {
                    if (vastAd.adError.errorCode == "E000") {
                        loadListener.onLoadSuccess(vastAd)
                    } else {
                        loadListener.onLoadFailure(vastAd.adError)
                    }
                }
            }

        })
    }

    /**
     * Asynchronous; the call returns once the config request is enqueued and the result arrives
     * later through loadListener.
     */
    fun loadAd(loadListener: LoadListener) {
        // Runs on the caller's thread, so an unsupported type throws CoviException from loadAd
        // itself instead of reaching the listener.
        val configUrl = buildConfigUrl()

        val request = Request.Builder().url(configUrl).build()

        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                val adError = VastAdError("E999", "기타 오류 : $e");
                Handler(Looper.getMainLooper()).post {
                    loadListener.onLoadFailure(adError)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!response.isSuccessful) {
                        // A non-2xx config response skips the config entirely and requests the
                        // default VAST URL for the type, with no vendor hop or passback.
                        requestVast(loadListener, VastDocument(coviConfig, getDefaultVastUrl()))
                    } else {
                        // The body is read inside use, so the response is closed afterwards. A
                        // malformed body is reported as a load failure.
                        val responseBody = response.body()!!.string()
                        try {
                            val configObject = JSONObject(responseBody)
                            loadVast(loadListener, configObject)
                        } catch (e: JSONException) {
                            val adError = VastAdError("E999", "기타 오류 : $e");
                            Handler(Looper.getMainLooper()).post {
                                loadListener.onLoadFailure(adError)
                            }
                        }
                    }
                }
            }
        })
    }
}
