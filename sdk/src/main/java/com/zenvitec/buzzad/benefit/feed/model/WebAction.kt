/*
 * Represents the actions a web page can ask the host app to perform, as a closed set of subtypes
 * that each pair a fixed action name with the request's requestId and arguments. Code that handles
 * these can match on the sealed type with an exhaustive when.
 */
package com.zenvitec.buzzad.benefit.feed.model

/**
 * Each subtype passes its own fixed name literal and overrides requestId, so data class equality
 * compares the requestId together with the arguments.
 */
sealed class WebAction(val name: String, open val requestId: String) {
    data class OpenExternalBrowser(override val requestId: String, val url: String) : WebAction("openExternalBrowser", requestId)
    data class CloseTab(override val requestId: String) : WebAction("closeTab", requestId)
    data class OpenNewTab(override val requestId: String, val url: String) : WebAction("openNewTab", requestId)
    data class OpenPop(override val requestId: String) : WebAction("openPop", requestId)
    data class ToggleBuzzBanner(override val requestId: String, val showBuzzBanner: Boolean) : WebAction("toggleBuzzBanner", requestId)
    data class RequestAdIdPermission(override val requestId: String) : WebAction("requestAdIdPermission", requestId)
    data class OpenAdIdPermissionSetting(override val requestId: String) : WebAction("openAdIdPermissionSetting", requestId)
    /**
     * The placement ids are held as a List, which keeps the order given by the caller.
     */
    data class LoadAvatyeInterstitialAd(
            override val requestId: String,
            val orderedPlacementIdList: List<String>
    ) : WebAction("loadAvatyeInterstitialAd", requestId)
    data class OpenAvatyeInterstitialAd(
            override val requestId: String,
            val orderedPlacementIdList: List<String>
    ) : WebAction("openAvatyeInterstitialAd", requestId)
    /**
     * A single shared object with no arguments of its own, so every Unknown value is the same
     * instance.
     */
    object Unknown : WebAction("unknown", "")

    data class Share(override val requestId: String, val url: String) : WebAction("share", requestId)
}
