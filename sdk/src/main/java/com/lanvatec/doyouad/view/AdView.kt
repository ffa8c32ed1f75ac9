/*
 * Shows an ad by setting up binding.b's web settings, registering AdWebClient and AdBridge, and
 * loading a bundled HTML frame whose placeholders are filled with zone, date, language and ad ID
 * values. Callers set size, zone, padding, background, interval and listener first, then call
 * adLoad, which reads those fields. Each load first waits for an ad ID from AdIdProvider and then
 * posts the HTML load to the main looper. While the window is visible, a one-second timer counts
 * toward the interval and reloads the ad. This class reports RELOAD or FAIL to AdEventListener,
 * and the bridge and web client report the rest.
 */
package com.lanvatec.doyouad.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.lanvatec.doyouad.R
import com.lanvatec.doyouad.adId.AdIdProvider
import com.lanvatec.doyouad.client.AdWebClient
import com.lanvatec.doyouad.databinding.AdviewLayoutBinding
import com.lanvatec.doyouad.utils.DoyouAdLog
import com.lanvatec.doyouad.utils.DoyouAdUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * error holds the failure or bridge message; it is empty for RELOAD events sent from loadAD.
     */
    interface AdEventListener {
        fun result(result: AdResult, error: String)
    }

    private val TAG: String = "DoyouAD"
    private val binding = AdviewLayoutBinding.inflate(LayoutInflater.from(context))

    //광고ID
    private var zoneId: String = ""
    /**
     * Key into AD_WIDTH, AD_HEIGHT and TEST_ZONEID, stored by setSize.
     */
    private var size: String = ""
    /**
     * Width in dp as a string. It is substituted into the HTML and parsed as a float in adLoad.
     */
    private var width: String = ""
    private var height: String = ""
    /**
     * Vertical padding in pixels. The side padding in adLoad is applied only when this is above
     * zero.
     */
    private var padding = 0

    //광고 새로고침 간격
    private var isInterval: Boolean
    /**
     * Refresh period in milliseconds. After useInterval it is a whole number of seconds from 30000
     * to 150000; before that it is zero.
     */
    private var interval: Long = 0
    /**
     * Milliseconds the timer has counted since the last refresh; it returns to zero at each
     * automatic reload.
     */
    private var stopTime: Long = 0
    /**
     * Bounds in seconds that useInterval clamps to.
     */
    private val INTERVAL_MIN = 30
    private val INTERVAL_MAX = 150

    //광고 새로고침 시간
    private var adTimer: Timer? = null

    // Listener
    private var adEventListener: AdEventListener? = null

    //배경색
    private var background: Int = Color.WHITE
    private var adActivity: Activity? = null

    //운영 여부
    private var isLive = false

    /**
     * Frame HTML read once at construction. Each load fills its PARAM_TEXT, AD_WIDTH and AD_HEIGHT
     * placeholders in a new string, so this text keeps its placeholders.
     */
    private val htmlPage: String

    /**
     * Width part of each supported size key, read by setSize.
     */
    private val AD_WIDTH: HashMap<String, String> = hashMapOf(
        "320x50" to "320",
        "320x100" to "320",
        "300x250" to "300",
        "468x60" to "468",
        "728x90" to "728",
        "320x480" to "320",
    )

    private val AD_HEIGHT: HashMap<String, String> = hashMapOf(
        "320x50" to "50",
        "320x100" to "100",
        "300x250" to "250",
        "468x60" to "60",
        "728x90" to "90",
        "320x480" to "480",
    )

    /**
     * Zone IDs used in place of zoneId when isLive is false, keyed by size.
     */
    private val TEST_ZONEID: HashMap<String, String> = hashMapOf(
        "320x50" to "ZFJEVDFXUFhib0E9",
        "320x100" to "WUMxNzNXRmZBV2c9",
        "300x250" to "MWkxTURDLzFXUHc9",
        "468x60" to "V0ZiSjR6aHNJalk9",
        "728x90" to "b2E1a0p5b0NnSUU9",
        "320x480" to "UmZ0aTNEcENQWUU9",
    )
    init {
        zoneId = ""
        size = ""
        width = ""
        height = ""
        isInterval = false
        stopTime = 0
        interval = 0
        background = Color.WHITE
        // Reads the raw doyouad_frame resource as UTF-8 text once per view instance.
        htmlPage = DoyouAdUtil.readHTMLFromUTF8File(resources.openRawResource(R.raw.doyouad_frame))
    }

    /**
     * Returns true only if one ping exits with status 0. On API 26+ it waits at most one second;
     * if the process is still running, exitValue throws and the catch returns false.
     */
    private fun checkPing(): Boolean {
        var result = false
        try {
            val process: Process = Runtime.getRuntime().exec("ping -c 1 -W 3 www.google.com")
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                process.waitFor(1, TimeUnit.SECONDS)
            } else {
                process.waitFor()
            }
            if (process.exitValue() == 0) { //success
                result = true
            }
        } catch(ignored: Exception) {}

        return result
    }

    /**
     * Multiplies by densityDpi/160, so at 320 dpi 20 dp becomes 40 px.
     */
    private fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Inverse of convertDpToPixel: at 320 dpi, 720 px becomes 360 dp.
     */
    private fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Checks the transports in order Wi-Fi, cellular, Ethernet, so a network with several
     * transports reports the first match. No active network or no capabilities gives
     * NO_CONNECTION.
     */
    private fun getNetworkType(context: Context): String {
        val semNetworkType: String
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            semNetworkType = "NO_CONNECTION"
            return semNetworkType
        }
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        if (networkCapabilities == null) {
            semNetworkType = "NO_CONNECTION"
            return semNetworkType
        }
        semNetworkType = when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                -> "WIFI_STATE"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                -> "CELLULAR_STATE"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                -> "ETHERNET_STATE"
            else -> "NO_CONNECTION"
        }
        return semNetworkType
    }

    /**
     * Gets the ad ID through its cache, then builds the query string and loads the filled frame.
     * isReload only adds a RELOAD callback. Below API 26 it reports FAIL without loading. An
     * exception thrown while the request starts becomes FAIL with its message.
     */
    @SuppressLint("SimpleDateFormat")
    private fun loadAD(isReload: Boolean) {
        DoyouAdLog.d(TAG, "AD Load")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AdIdProvider.getAdIdWithCache(context, { adId ->
                    DoyouAdLog.d(TAG, "광고 ID: ${adId.adId}")
                    // Posting to the main looper keeps the HTML load on the UI thread, whichever
                    // thread the ad-ID callback runs on.
                    Handler(Looper.getMainLooper()).post {
                        val currentDate: String =
                            SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().time)
                        // Falls back to "ko" when no locale language is available.
                        var lang = DoyouAdUtil.getLocale(context)?.language
                        if (lang == null) {
                            lang = "ko"
                        }
                        // With isLive false and size "320x50", the query starts with that size's
                        // test ID plus &sampleYn=Y. It continues with &day=yyyyMMdd, &sdkYn=Y,
                        // &sdkLanguage and &adId.
                        val htmlContents = htmlPage.replace(
                            "PARAM_TEXT", ""
                                    + "zoneId="
                                    + (if (isLive) zoneId else TEST_ZONEID[size] + "&sampleYn=Y")
                                    + "&day=" + currentDate
                                    + "&sdkYn=Y"
                                    + "&sdkLanguage=" + lang
                                    + "&adId=" + adId.adId, false
                        ).replace("AD_WIDTH", width, false)
                            .replace("AD_HEIGHT", height, false)
                        binding.b.loadDataWithBaseURL(
                            "https://ad.doyouad.com",
                            htmlContents,
                            "text/html",
                            "utf-8",
                            null
                        )
                    }
                    // RELOAD is sent from the callback right after the post is queued, so it can
                    // arrive before the new page loads.
                    if (isReload) {
                        adEventListener?.result(AdResult.RELOAD, "")
                    }
                })
            } else {
                adEventListener?.result(AdResult.FAIL, "The sdk version is lower than ${Build.VERSION_CODES.O}")
            }
        } catch(e: Exception){
            adEventListener?.result(AdResult.FAIL, e.message.toString())
        }
    }

    /**
     * Does nothing unless useInterval turned refreshing on. The task runs on the timer's own
     * thread every second after a one-second delay and adds 1000 to stopTime each time. It reloads
     * when stopTime equals interval, so an interval of 30000 reloads on the 30th tick; an equality
     * test is enough because interval is a whole number of seconds.
     */
    private fun setTimer() {
        if (isInterval) {
            adTimer = Timer(false)
            adTimer?.schedule(object : TimerTask() {
                override fun run() {
                    stopTime += 1000
                    if (stopTime == interval) {
                        stopTime = 0
                        loadAD(true)
                    }
                }
            }, 1000, 1000)
        }
    }

    /**
     * Call setSize first, because width is parsed as a number here. Call setAdReceivedEvent first
     * too, because the listener and activity are captured here.
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface")
    fun adLoad() {
        val webSettings = binding.b.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.setGeolocationEnabled(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Side padding centres the ad. At 320 dpi, a 720 px screen is 360 dp; subtracting a 320 dp
        // ad leaves 20 dp per side, which is 40 px.
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
        val dp = (convertPixelsToDp(displayWidth, context) - width.toFloat()) / 2
        val padding2 = convertDpToPixel(dp, context)

        // With padding at zero or below, binding.c keeps its existing padding.
        if (padding > 0) {
            binding.c.setPadding(padding2.toInt(), padding, padding2.toInt(), padding)
        }

        binding.c.setBackgroundColor(background)
        binding.b.setWebChromeClient(AdWebClient(adEventListener))
        binding.b.setWebViewClient(WebViewClient())
        // The bridge keeps the listener and activity as they are now, so later calls to
        // setAdReceivedEvent do not reach it.
        binding.b.addJavascriptInterface(AdBridge(adEventListener, binding, adActivity), "AdBridge")

        // The first load is not a reload, so no RELOAD event is sent.
        loadAD(false)
        addView(binding.root)
    }

    fun isLive(check: Boolean) {
        isLive = check
    }

    /**
     * A new timer starts each time the window becomes visible. stopTime is not cleared, so
     * counting continues from where it paused.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            setTimer()
        } else {
            adTimer?.cancel()
        }
    }

    /**
     * A manual reload runs only when automatic refreshing is off.
     */
    fun reLoadAd() {
        if (!isInterval) {
            loadAD(true)
        }
    }

    fun removeAd() {
        // Hides binding.c in a runnable queued on binding.b rather than right away.
        binding.b.post {
            binding.c.visibility = View.GONE
        }
    }

    /**
     * Must come before adLoad for the bridge and web client to receive the listener.
     */
    fun setAdReceivedEvent(activity: Activity, listener: AdEventListener) {
        adActivity = activity
        adEventListener = listener
    }

    fun setBackground(color: Int) {
        background = color
    }

    /**
     * Pixels for the vertical padding of binding.c. A value of zero or less also turns off the
     * computed side padding.
     */
    fun setPadding(padding: Int) {
        this.padding = padding
    }

    /**
     * 광고 사이즈 세팅
     * @param str 광고 사이즈 ex. "320x50"
     */
    fun setSize(str: String) {
        width = AD_WIDTH[str].toString()
        height = AD_HEIGHT[str].toString()
        size = str
    }

    fun setZoneId(str: String) {
        zoneId = str
    }

    /**
     * isInterval true일 시 광고를 새로고침 하는 간격 설정
     * @param use 광고 새로고침 여부
     * @param second 새로고침 시간 값은 INTERVAL_MIN~INTERVAL_MAX까지 들어갈수있음
     */
    fun useInterval(use: Boolean, second: Int) {
        // The clamp below runs even when use is false.
        isInterval = use
        // Clamps seconds to INTERVAL_MIN..INTERVAL_MAX and stores milliseconds: 10 gives 30000,
        // 200 gives 150000 and 60 gives 60000.
        interval = run {
            if (second < INTERVAL_MIN) INTERVAL_MIN * 1000.toLong()
            else if (second > INTERVAL_MAX) INTERVAL_MAX * 1000.toLong()
            else second * 1000.toLong()
        }
    }
}
