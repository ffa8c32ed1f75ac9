/*
 * Sets up the app process when Android creates it: onCreate starts each third-party SDK in turn,
 * some on background coroutines, and then fills the shared Config values. Lock-screen activation
 * and deactivation from BuzzScreen are sent to the backend through postZenvitecUser, which uses
 * the Hilt-injected service. AppsFlyer deep links that carry a path are passed to the app as
 * DeepLinkEvent posts on ChannelScope. Campaign and media source from conversion data are saved in
 * Preference. The class also gives the app a single ViewModelStore that lives for the whole
 * process.
 */
package com.lorlezo.panelnow

import android.util.Log
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.zenvitec.buzzbenefit.BuzzBenefitConfig
import com.zenvitec.buzzscreen.extension.BuzzScreenHost
import com.zenvitec.buzzscreen.extension.UserProfile
import com.zenvitec.sdk.ZenvitecSdk
import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.panelnow.data.DeepLinkEvent
import com.lorlezo.shared.Config
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.router.TheRouterLoginInterceptor
import com.lorlezo.shared.util.Preference
import com.google.android.gms.ads.MobileAds
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.facebook.FacebookSdk
import com.kakao.sdk.common.KakaoSdk
import com.therouter.TheRouter
import com.therouter.router.setRouterInterceptor
import android.view.LayoutInflater
import com.lorlezo.shared.databinding.LayoutRefreshHeaderBinding
import com.lorlezo.shared.widget.MacaronFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@HiltAndroidApp
class PanelnowApp : Hilt_PanelnowApp(), ViewModelStoreOwner {

    /**
     * Hilt fills this during super.onCreate(), so postZenvitecUser works only once onCreate has
     * passed that call.
     */
    @Inject
    lateinit var service: PanelNowService
    /**
     * Set from a background coroutine when the fetch succeeds, so it stays uninitialized until
     * then; reading it earlier, or after a failed fetch, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recaptchaClient: RecaptchaClient
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    val recaptchaScope = CoroutineScope(Dispatchers.IO)
    private val TAG = "PanelnowApp"

    override fun onCreate() {
        // This must stay first, because Hilt does its injection here, before the BuzzScreen
        // listener below can call postZenvitecUser.
        super.onCreate()

        // Initialize Recaptcha Client
        recaptchaScope.launch {
            try {
                recaptchaClient = Recaptcha.fetchClient(this@PanelnowApp, "YOUR_RECAPTCHA_SITE_KEY")
            } catch (e: RecaptchaException) {
                // The client stays unset when fetching fails.
            }
        }

        // Initialize Kakao SDK
        val kakaoAppKey = getString(R.string.kakao_native_app_key).substring(5)
        // The key is the string resource with its first five characters removed; if the resource
        // is shorter than five characters, substring throws and onCreate stops here.
        KakaoSdk.init(this, kakaoAppKey)

        // Initialize BuzzScreen SDK
        BuzzScreenHost.init(this, "com.lorlezo.panelnow.lockscreen")
        // Activation is reported as "AGREED" and deactivation as "DISAGREED"; profile updates are
        // ignored.
        BuzzScreenHost.setClientEventListener(object : BuzzScreenHost.ClientEventListener {
            override fun onActivated() {
                postZenvitecUser("AGREED")
            }

            override fun onDeactivated() {
                postZenvitecUser("DISAGREED")
            }

            override fun onUserProfileUpdated(userProfile: UserProfile) { }
        })

        initFirebase()
        initAppsflyer()

        // Initialize Configurations
        Config.mobileMaxLength = 11
        Config.clientId = "YOUR_CLIENT_ID"
        // Example: "01012345678" matches (prefix 010 plus eight digits, 11 characters, equal to
        // mobileMaxLength), and so does "0111234567" (prefix 011 plus seven digits). A number with
        // any other prefix does not match.
        Config.mobileRegex = "^(010|011|016|017|018|019)[0-9]{7,8}\$"
        Config.locale = "ko-KR"

        // Initialize Zenvitec SDK
        ZenvitecSdk.initialize(this, BuzzBenefitConfig.Builder("YOUR_ZENVITEC_APP_ID").build())

        // Initialize Admob
        CoroutineScope(Dispatchers.IO).launch {
            // This runs on IO and nothing waits for it, so onCreate can return before AdMob has
            // finished initializing.
            MobileAds.initialize(this@PanelnowApp) { }
        }

        // TheRouter's library provider starts it first on a device; where providers don't run (the JVM) this
        // does, and it is a no-op once started.
        TheRouter.init(this)
        // As the Facebook SDK's FacebookInitProvider does on a device; a no-op once initialized.
        FacebookSdk.sdkInitialize(this)
        // The login interceptor is installed after TheRouter.init, so route requests pass through
        // it.
        setRouterInterceptor(TheRouterLoginInterceptor())

        // Every list's pull-to-refresh header (layout_refresh_header) and load-more footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            object : SimpleComponent(LayoutRefreshHeaderBinding.inflate(LayoutInflater.from(context)).root), RefreshHeader {}
        }
        // Every SmartRefreshLayout that does not set its own footer gets a MacaronFooter.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> MacaronFooter(context) }
    }

    /**
     * Fires and forgets on GlobalScope, so the caller does not wait. The flow emits Loading, then
     * either Success with the response's meta and data or Error. The collector ignores each state,
     * so only the request itself has an effect.
     */
    fun postZenvitecUser(status: String) {
        GlobalScope.launch {
            flow {
                emit(ResponseResult.Loading)
                try {
                    service.postZenvitecUser(mapOf(Pair("status", status))).also {
                        emit(ResponseResult.Success(it.meta, it.data))
                    }
                } catch (err: Throwable) {
                    // Request failures are caught here and turned into an Error state by
                    // ApiException.build.
                    val error = ApiException.build(err)
                    emit(ResponseResult.Error(error))
                }
            }.catch {
                // This handles exceptions the inner try does not cover, such as one thrown while
                // emitting Loading, and maps them the same way.
                val error = ApiException.build(it)
                emit(ResponseResult.Error(error))
            }.collect {
            }
        }
    }

    private val modelStore = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = modelStore

    private fun initFirebase() {
        // As FirebaseInitProvider does on a device; returns the default app once it exists.
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = Firebase.analytics

        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun initAppsflyer() {
        val appsFlyer = AppsFlyerLib.getInstance().also {
            // The callback is registered before init and start, so it is already in place when
            // AppsFlyer resolves a link. FOUND leads to routing; NOT_FOUND and the other statuses
            // are only logged.
            it.subscribeForDeepLink { deepLinkResult ->
                when {
                    deepLinkResult.status == DeepLinkResult.Status.FOUND -> {
                        Log.d(TAG, "Deep link found")
                        val deepLinkObj = deepLinkResult.deepLink
                        try {
                            Log.d(TAG, "The DeepLink data is: $deepLinkObj")
                        } catch (e: Exception) {
                            Log.d(TAG, "DeepLink data came back null")
                            return@subscribeForDeepLink
                        }

                        // isDeferred can be null; a null value is logged as a direct link.
                        if (deepLinkObj.isDeferred == true) {
                            Log.d(TAG, "This is a deferred deep link")
                        } else {
                            Log.d(TAG, "This is a direct deep link")
                        }

                        // Get DeepLink path
                        val deepLinkPath: String = try {
                            // A missing deepLinkValue becomes "", and the isNotEmpty check below
                            // then stops any event from being posted. clickEvent is read inside
                            // this try, so an exception there ends the callback before routing.
                            val path = deepLinkObj.deepLinkValue.orEmpty()
                            deepLinkObj.clickEvent
                            Log.d(TAG, "The DeepLink will route to: $path")
                            path
                        } catch (e: java.lang.Exception) {
                            Log.d(TAG, "Custom param fruit_name was not found in DeepLink data")
                            return@subscribeForDeepLink
                        }

                        // The referrer ID is only logged; it is not stored or passed on.
                        if (deepLinkObj.clickEvent.has("deep_link_sub2")) {
                            val referrerID: String? = deepLinkObj.getStringValue("deep_link_sub2")
                            Log.d(TAG, "The referrerID is: $referrerID")
                        } else {
                            Log.d(TAG, "deep_link_sub2/Referrer ID not found")
                        }

                        // The same path is posted twice, once as a sticky event and once as a
                        // normal event, so subscribers registered before and after this point can
                        // both receive it.
                        if (deepLinkPath.isNotEmpty()) {
                            ChannelScope.postSticky(DeepLinkEvent(deepLinkPath))
                            ChannelScope.post(DeepLinkEvent(deepLinkPath))
                        }

                    }
                    deepLinkResult.status == DeepLinkResult.Status.NOT_FOUND -> {
                        Log.d(TAG, "Deep link not found")
                        return@subscribeForDeepLink
                    }
                    else -> {
                        // Dlink is not valid
                        val dlError: DeepLinkResult.Error = deepLinkResult.error
                        Log.d(TAG, "There was an error getting Deep Link data: $dlError")
                        return@subscribeForDeepLink
                    }
                }

            }
        }
        

        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                // Each value is stored only when it is non-null and non-empty, so a blank value in
                // a later callback never overwrites a value already saved in Preference.
                val campaign = conversionData["campaign"] as String?
                val media_source = conversionData["media_source"] as String?
                if(campaign != null && campaign.isNotEmpty()) {
                    Preference.put("campaign", campaign)
                }
                if(media_source != null && media_source.isNotEmpty()) {
                    Preference.put("media_source", media_source)
                }
                Log.e(TAG, "Appsflyer conversion data: \n campaign = "+ campaign +"\nall data:"+conversionData)
            }

            override fun onConversionDataFail(errorMessage: String) {
                Log.e(TAG, "Appsflyer conversion data failed:"+errorMessage)
            }

            override fun onAppOpenAttribution(conversionData: Map<String, String>) {
                Log.e(TAG, "Appsflyer app open attribution:"+conversionData)
            }

            override fun onAttributionFailure(errorMessage: String) {
                Log.e(TAG, "Appsflyer attribution failure:"+errorMessage)
            }

        }

        // init must come before start; the listener passed here is the one that receives the
        // conversion callbacks above.
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", conversionListener, applicationContext)
        appsFlyer.start(this)

        // The AppsflyerTrackService is registered with Config only after AppsFlyer has been
        // started.
        Config.register(AppsflyerTrackService())
    }
}
