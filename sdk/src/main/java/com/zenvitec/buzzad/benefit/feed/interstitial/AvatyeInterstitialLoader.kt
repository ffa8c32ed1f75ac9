/*
 * Loads an interstitial ad by trying placement IDs in order, and can then show it, turning the ad
 * SDK's listener callbacks into suspending results. The shared state (EMPTY, LOADING, LOADED),
 * pendingLoad, loadJob and currentAd are read and changed by the load path, the show path,
 * listener callbacks and lifecycle events, and reset() returns them to EMPTY. A load call made
 * while another is in flight awaits the same deferred instead of starting a second attempt.
 * Opening blocks window touches, loads if needed, shows the ad and suspends until its close
 * callback reports completion, then resets.
 */
package com.zenvitec.buzzad.benefit.feed.interstitial

import android.app.Activity
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.zenvitec.buzzad.benefit.feed.web.ActionResult
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdLoaderWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdTypeWrapper
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Lifecycle-aware interstitial ad facade.
 *
 * - While an ad is being opened, the window does not accept touches.
 * - Lifecycle:
 *   - onDestroy: releases the loaded ad and resets the state.
 *   - onBackPressed: cancels in-flight loading.
 */
internal class AvatyeInterstitialLoader(
    private val activity: Activity,
    private val lifecycleScope: LifecycleCoroutineScope,
) {
    /**
     * Set in loadAd before each request, so it holds the loader of the placement being tried, not
     * only a successfully loaded one; onClosed and the open path read it.
     */
    private var currentAd: LoadedAdHolder? = null

    /** Suspends until load completes or fails; represents an in-flight load attempt. */
    private var pendingLoad: CompletableDeferred<Boolean>? = null

    /** The coroutine that tries the placements of the in-flight load. */
    private var loadJob: Job? = null

    /**
     * Its state is changed directly by the load path, and reset() sets it back to EMPTY.
     */
    private var state: LoaderStateHolder = LoaderStateHolder(LoadState.EMPTY)

    /**
     * The observer is registered only when the activity is a LifecycleOwner; otherwise no
     * lifecycle event clears the touch block or releases the ad.
     */
    init {
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Reset runs before the observer removes itself, so the loader is destroyed
                    // while the activity is going away.
                    reset()
                    owner.lifecycle.removeObserver(this)
                }

                override fun onStop(owner: LifecycleOwner) {
                    clearWindowFlag()
                }

                override fun onPause(owner: LifecycleOwner) {
                    clearWindowFlag()
                }

                override fun onResume(owner: LifecycleOwner) {
                    clearWindowFlag()
                }
            })
        }
    }

    /**
     * Destroys the current loader and drops its close callback, and drops pendingLoad without
     * completing it, so only callers already holding that deferred can still await it; loadJob is
     * left as it is.
     */
    private fun reset() {
        currentAd?.destroy()
        currentAd = null
        pendingLoad = null
        state.setEmpty()
    }

    private fun clearWindowFlag() {
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Load-only API (no show).
     */
    suspend fun loadAvatyeInterstitialAd(orderedPlacementIdList: List<String>): ActionResult {
        BuzzLog.d(TAG, "load - state : ${state.getState()}")
        // An empty list fails at once and leaves the state unchanged.
        if (orderedPlacementIdList.isEmpty()) {
            BuzzLog.d(TAG, "stop - orderedPlacementIdList is empty.")
            return ActionResult.Failure("orderedPlacementIdList is empty.")
        }

        val result: ActionResult = when (state.getState()) {
            LoadState.EMPTY -> {
                // LOADING is set before launching, so a call arriving while this one is suspended
                // takes the LOADING branch and shares the deferred.
                state.setLoading()
                val deferred = CompletableDeferred<Boolean>()
                pendingLoad = deferred
                // Placements are tried one at a time; for ["a", "b"], if "a" fails and "b" loads,
                // loadAd("a") returns false, loadAd("b") returns true, and the deferred completes
                // with true.
                loadJob = lifecycleScope.launch {
                    for (placementId in orderedPlacementIdList) {
                        if (loadAd(placementId = placementId)) {
                            BuzzLog.d(TAG, "loaded")
                            deferred.complete(true)
                            return@launch
                        }
                    }
                    deferred.complete(false)
                }
                // If onBackPressed cancels the deferred, await throws CancellationException
                // instead of returning.
                if (deferred.await()) {
                    BuzzLog.d(TAG, "deferred success")
                    ActionResult.Success("Load ad Success")
                } else {
                    // The Failure result resets again below, which repeats the same clearing.
                    reset()
                    ActionResult.Failure("All ads are failed.")
                }
            }

            LoadState.LOADING -> {
                // Joins the attempt started by an earlier caller and reports its outcome; both
                // callers then apply the same state change below.
                val pending = pendingLoad
                if (pending == null) {
                    // Defensive: recover to EMPTY and retry once.
                    reset()
                    // After reset the state is EMPTY, so the retry starts a fresh load.
                    return loadAvatyeInterstitialAd(orderedPlacementIdList = orderedPlacementIdList)
                }
                if (pending.await()) {
                    BuzzLog.d(TAG, "Success to load ad")
                    ActionResult.Success("Success to load ad")
                } else {
                    BuzzLog.d(TAG, "Fail to load all ads")
                    ActionResult.Failure("Fail to load all ads")
                }
            }

            // Returns early, skipping the reset below, so the loaded ad stays available for open.
            LoadState.LOADED -> {
                BuzzLog.d(TAG, "Already Loaded Ad. Fail to load new ad.")
                return ActionResult.Failure("Already Loaded Ad. Fail to load new ad.")
            }
        }

        if (result is ActionResult.Success) {
            state.setLoaded()
        } else if (result is ActionResult.Failure) {
            reset()
        }
        return result
    }

    /**
     * Cancelling loadJob cancels the suspended loadAd, whose cancellation handler resets the state
     * and destroys the loader.
     */
    fun onBackPressed() {
        pendingLoad?.takeIf { it.isActive }?.cancel()
        loadJob?.cancel()
        loadJob = null
        pendingLoad = null
        clearWindowFlag()
    }

    /**
     * Load + show.
     */
    suspend fun openAvatyeInterstitialAd(orderedPlacementIdList: List<String>): ActionResult {
        BuzzLog.d(TAG, "open - state : ${state.getState()}")

        // Using the same value as flag and mask sets only FLAG_NOT_TOUCHABLE and leaves the
        // window's other flags unchanged.
        activity.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        )
        // The finally block clears the touch block even when loading or showing throws or is
        // cancelled.
        val result = try {
            when (state.getState()) {
                LoadState.EMPTY, LoadState.LOADING -> {
                    // In LOADING this call waits for the attempt already running.
                    val result = loadAvatyeInterstitialAd(orderedPlacementIdList = orderedPlacementIdList)
                    if (result is ActionResult.Success) {
                        val loaded = currentAd
                        // currentAd can be null here if a reset ran after loading succeeded, for
                        // example on destroy.
                        if (loaded != null) showLoadedAd(loader = loaded) else ActionResult.Failure("Fail to load all ads")
                    } else {
                        result
                    }
                }

                LoadState.LOADED -> {
                    val loaded = currentAd
                    if (loaded == null) {
                        // Defensive: recover to EMPTY and retry once.
                        reset()
                        // The retry sets and clears the touch block itself, and this call's
                        // finally clears it again.
                        openAvatyeInterstitialAd(orderedPlacementIdList = orderedPlacementIdList)
                    } else {
                        showLoadedAd(loader = loaded)
                    }
                }
            }
        } finally {
            clearWindowFlag()
        }
        // Each shown ad is destroyed, so the next open must load again; this line is skipped when
        // an exception leaves the try.
        reset()
        return result
    }

    /**
     * Returns true on onLoaded, and false on onFailed or an empty ID.
     */
    private suspend fun loadAd(placementId: String): Boolean {
        if (placementId.isEmpty()) {
            BuzzLog.w(TAG, "loadAd - placementId is empty.")
            return false
        }

        return suspendCancellableCoroutine { continuation ->
            val listener = object : BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialListener {
                override fun onLoaded(
                    executor: BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialExecutorWrapper,
                    adType: BuzzBannerInterstitialAdTypeWrapper,
                ) {
                    BuzzLog.d(TAG, "Load Success. executor=$executor, adType=$adType")
                    resumeSafely(continuation, true)
                }

                override fun onFailed(error: AdError) {
                    BuzzLog.d(TAG, "Load Failed. placementId=$placementId, error=$error")
                    resumeSafely(continuation, false)
                }

                override fun onOpened() {
                    BuzzLog.d(TAG, "Ad Opened.")
                }

                override fun onClicked() {
                    BuzzLog.d(TAG, "Ad Clicked.")
                }

                // The callback runs before reset because reset clears currentAd and its callback;
                // invoking it resumes showLoadedAd.
                override fun onClosed(completed: Boolean) {
                    BuzzLog.d(TAG, "Ad Closed. completed=$completed")
                    currentAd?.callback?.invoke(completed)
                    reset()
                }
            }

            val newLoader = BuzzBannerInterstitialAdLoaderWrapper(activity, placementId, listener)
            val loaded = LoadedAdHolder(loader = newLoader)
            // currentAd is assigned before requestAd, so listener callbacks see this placement's
            // holder.
            currentAd = loaded

            // Runs when loadJob or the awaiting coroutine is cancelled, resetting everything
            // including this loader.
            continuation.invokeOnCancellation {
                reset()
            }

            newLoader.requestAd()
        }
    }

    /**
     * Late or repeated callbacks, for instance onFailed after a cancellation, are ignored because
     * the continuation is no longer active.
     */
    private fun <T> resumeSafely(continuation: CancellableContinuation<T>, value: T) {
        if (!continuation.isActive) {
            BuzzLog.w(TAG, "resumeSafely called but continuation is not active")
            return
        }

        try {
            continuation.resume(value)
        } catch (t: Throwable) {
            // If the continuation has already completed, swallow the exception to prevent crashes.
            BuzzLog.e(TAG, "resume failed", t)
        }
    }

    /**
     * The callback is set before showAd so the close event can resume this call; the result is
     * Success with JSON such as {"isCompleted": true}.
     */
    private suspend fun showLoadedAd(loader: LoadedAdHolder): ActionResult {
        return suspendCancellableCoroutine { cont ->
            // Done only when show completes
            loader.callback = { isCompleted ->
                BuzzLog.d(TAG, "Ad closed callback from SDK. completed=$isCompleted")
                val json = JSONObject().apply {
                    put(ACTION_RESULT_PARAMS_IS_COMPLETED, isCompleted)
                }
                resumeSafely(cont, ActionResult.Success(json))
            }

            // Do not call reset() here; reset is done in onClosed and after openAvatyeInterstitialAd finishes.
            loader.loader.showAd()
        }
    }

    /** Holds a loaded ad and its optional close callback. */
    private class LoadedAdHolder(
        val loader: BuzzBannerInterstitialAdLoaderWrapper,
        var callback: ((Boolean) -> Unit)? = null,
    ) {
        /**
         * The callback is cleared first so a later close event cannot resume a finished show.
         */
        fun destroy() {
            callback = null
            loader.onDestroy()
        }
    }

    private class LoaderStateHolder(
        private val initState: LoadState,
    ) {
        private var state: LoadState = initState

        fun getState(): LoadState = state

        fun setEmpty() {
            state = LoadState.EMPTY
        }

        fun setLoading() {
            state = LoadState.LOADING
        }

        fun setLoaded() {
            state = LoadState.LOADED
        }

        /**
         * Equality, hashCode and toString use only initState, so two holders created with EMPTY
         * compare equal even when their current states differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as LoaderStateHolder

            return initState == other.initState
        }

        override fun hashCode(): Int {
            return initState.hashCode()
        }

        override fun toString(): String {
            return "LoaderState(initState=$initState)"
        }
    }

    private enum class LoadState { EMPTY, LOADING, LOADED }

    companion object {
        /**
         * Key under which the show result reports whether the ad was completed.
         */
        internal const val ACTION_RESULT_PARAMS_IS_COMPLETED = "isCompleted"

        private const val TAG = "AvatyeInterstitialLoader"
    }
}
