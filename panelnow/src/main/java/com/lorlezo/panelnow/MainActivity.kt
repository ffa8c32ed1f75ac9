/*
 * Runs the main screen. It routes deep-link events to bottom-navigation tabs, opens survey URLs in
 * a Custom Tab or in WebActivity, and shows the user's points. It also logs the user into the
 * Zenvitec SDK and sets the BuzzScreen profile, refreshes the advertising ID every two weeks,
 * fetches an FCM token when none is stored, and rate-limits the in-app review prompt. Custom Tabs
 * availability comes from the bind in onStart and is read in answerSurvey. The gotCookie flag is
 * set in updateAdid and consumed in the next onResume.
 */
package com.lorlezo.panelnow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvitec.buzzscreen.extension.BuzzScreenHost
import com.zenvitec.sdk.ZenvitecSdk
import com.zenvitec.sdk.ZenvitecSdkLoginListener
import com.zenvitec.sdk.ZenvitecSdkUser
import com.lorlezo.panelnow.customtabs.CustomTabActivityHelper
import com.lorlezo.panelnow.data.DeepLinkEvent
import com.lorlezo.panelnow.data.User
import com.lorlezo.panelnow.ui.activity.ConsentActivity
import com.lorlezo.panelnow.viewmodel.BuzzBenefitViewModel
import com.lorlezo.panelnow.viewmodel.BuzzScreenViewModel
import com.lorlezo.shared.data.SyncProfileEvent
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.ui.activity.WebActivity
import com.lorlezo.shared.util.ActivityCollector
import com.lorlezo.shared.util.Preference
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private val TAG = "MainActivity"
    private val vm: BuzzScreenViewModel by viewModels()
    /**
     * Becomes true only when ZenvitecSdk.login succeeds, so a failed login is tried again on the
     * next showPoint call.
     */
    private var BuzzBenefitInited = false

    private lateinit var customTabActivityHelper: CustomTabActivityHelper
    private var canUseCustomTabs = false

    private lateinit var reviewManager: ReviewManager
    /**
     * Stays null until requestReviewFlow completes successfully, and inAppReview does nothing
     * while it is null.
     */
    private var reviewInfo: ReviewInfo? = null

    /**
     * Set after the panel-site URL is opened in a browser, so the next onResume runs
     * checkNotificationsEnabled once and clears the flag.
     */
    private var gotCookie = false

    /**
     * Collects the view model's result for as long as the activity is at least CREATED. The first
     * four characters of birthday are used as the birth year, so "1990-05-01" gives 1990; a
     * shorter or non-numeric prefix throws. Any sex other than "FEMALE" maps to "M". Error code
     * 403022 triggers forceUpdate.
     */
    private fun getZenvitecUser(birthday: String, sex: String) {
        vm.getZenvitecUser().run {
            lifecycleScope.launch {
                this@MainActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    collect {
                        when(it){
                            is ResponseResult.Loading -> {}
                            is ResponseResult.Success -> {
                                it.data?.let { user ->
                                    BuzzScreenHost.getUserProfile().apply {
                                        val eid = user.eid
                                        val year = birthday.substring(0, 4)
                                        setUserId(eid)
                                        setBirthYear(year.toInt())
                                        setGender(if (sex == "FEMALE") "F" else "M")
                                    }
                                }
                            }
                            is ResponseResult.Error -> {
                                if(it.exception.code == 403022){
                                    forceUpdate()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests review info ahead of time because the request is asynchronous and launchReviewFlow
     * needs a ReviewInfo.
     */
    private fun initAppReview(){
        reviewManager = ReviewManagerFactory.create(this)
        reviewManager.requestReviewFlow().apply {
            addOnCompleteListener {
                if(it.isSuccessful){
                    reviewInfo = it.result
                }
            }
        }
    }

    /**
     * Returns true once two weeks (1,209,600,000 ms) have passed since the saved "adIdUpdatedAt"
     * time: saved 15 days ago gives true, 10 days ago gives false.
     */
    private fun isNeedAdIdUpdated(currentTimeMilles: Long): Boolean {
        val saveTime = Preference.getLong("adIdUpdatedAt")
        return currentTimeMilles - saveTime >= DateUtils.WEEK_IN_MILLIS * 2
    }

    private fun reGenerateFcmPushToken() {
        lifecycleScope.launch(Dispatchers.IO) {
            Log.i(TAG, "Start run task: reGenerateFcmPushToken")

            // The Task listeners are called back asynchronously, not inside the IO coroutine. A
            // token is posted only when the task succeeded and the result is non-empty.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener {
                    var token: String? = null
                    if (it.isSuccessful) {
                        token = it.result
                        Log.i(TAG, "get FCM token")
                    }
                    if (!token.isNullOrEmpty()) {
                        postPushToken("FCM", token)
                    }
                }
                .addOnFailureListener {
                    Log.e(TAG, it.message ?: "")
                }
        }
    }

    /**
     * Custom Tabs are used only after onStart has bound the service; otherwise the URL goes to
     * WebActivity under the "key_url" extra.
     */
    override fun answerSurvey(url: String) {
        if (canUseCustomTabs) {
            val params = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorTheme))
                .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorTheme))
                .build()

            val customTabsIntent = CustomTabsIntent.Builder(customTabActivityHelper.session)
                .setShowTitle(true)
                .setDefaultColorSchemeParams(params)
                .build()
            val uri = Uri.parse(url)
            CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, null)
        } else {
            Intent(this, WebActivity::class.java).apply {
                putExtra("key_url", url)
            }.run { startActivity(this) }
        }
    }

    override fun getAdTargetError() {
        checkNotificationsEnabled()
    }

    override fun inAppReview() {
        val reviewCount = Preference.getInt("app_review_count")
        //仕様：3回まで、前回から180日以上経過した場合のみレビューを表示する
        if (reviewCount < 3) {
            val date = Preference.getLong("app_review_date")
            val intervalInMillis = System.currentTimeMillis() - date
            // Integer division truncates, so 179.9 days counts as 179 and the prompt is skipped.
            val intervalInDays = intervalInMillis / 1000 / 60 / 60 / 24
            if (intervalInDays >= 180) {
                reviewInfo?.let {
                    reviewManager.launchReviewFlow(this@MainActivity, it).apply {
                        // The count and date are updated on any completion of the flow, success or
                        // failure, but never when reviewInfo is null.
                        addOnCompleteListener {
                            Preference.put("app_review_date", System.currentTimeMillis())
                            Preference.put("app_review_count", reviewCount + 1)
                        }
                    }
                }

            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        // The sticky registration delivers a DeepLinkEvent posted before this activity existed.
        // The plain registration below handles events posted later. Any unrecognised value selects
        // the survey tab.
        ChannelScope.registerSticky(
            MainActivity::class.java.simpleName,
            clazz = DeepLinkEvent::class.java
        ) {
            val selectItem = when (it.value) {
                "my-activity" -> R.id.activity
                "events" -> R.id.event
                "quickpoll" -> R.id.quickpoll
                "exchange" -> R.id.exchange
                else -> R.id.survey
            }
            mBinding.navi.selectedItemId = selectItem
        }

        ChannelScope.register(MainActivity::class.java.simpleName, clazz = DeepLinkEvent::class.java) {
            val selectItem = when (it.value) {
                "my-activity" -> R.id.activity
                "events" -> R.id.event
                "quickpoll" -> R.id.quickpoll
                "exchange" -> R.id.exchange
                else -> R.id.survey
            }
            mBinding.navi.selectedItemId = selectItem
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //該当画面（MainActivity）だけを残し、他の画面のアクティビティーをクリアする
        ActivityCollector.finishAllWithoutClass(MainActivity::class.java)
        initAppReview()
        // Must be created here because onStart calls bindCustomTabsService on this lateinit field.
        customTabActivityHelper = CustomTabActivityHelper()
        customTabActivityHelper.setConnectionCallback(null)
        // A token is fetched only when none is saved under "push_token".
        if (Preference.getString("push_token").isNullOrEmpty())
            reGenerateFcmPushToken()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears sticky events so a later instance does not replay a stale profile sync or deep
        // link.
        ChannelScope.removeStickyEvent(SyncProfileEvent::class.java)
        ChannelScope.removeStickyEvent(DeepLinkEvent::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the advertising target at most once every two weeks, checked on every resume.
        if (isNeedAdIdUpdated(System.currentTimeMillis())) {
            getAdTarget()
        }
        if (gotCookie) {
            checkNotificationsEnabled()
            gotCookie = false
        }
    }

    override fun onStart() {
        super.onStart()
        if (customTabActivityHelper.bindCustomTabsService(this)) {
            canUseCustomTabs = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (canUseCustomTabs) {
            customTabActivityHelper.unbindCustomTabsService(this)
        }
    }

    /**
     * Serialising with Gson and parsing the JSON again converts the untyped data into a User. The
     * birth year comes from the first four characters of birthday, so that string needs at least
     * four leading digits or substring/toInt throws.
     */
    override fun showPoint(data: Any) {
        val gson = GsonBuilder().create()
        val tmp = gson.toJson(data)
        val user = gson.fromJson(tmp, User::class.java)
        val gender = if (user.gender == "FEMALE") ZenvitecSdkUser.Gender.FEMALE else ZenvitecSdkUser.Gender.MALE
        val year = user.birthday.substring(0, 4)

        if (!BuzzBenefitInited) {
            // Stores the user id and passes it to BuzzBenefitViewModel only when no "user_id" is
            // saved yet. A null id is stored as "".
            if (Preference.getString("user_id") == null) {
                Preference.put("user_id", user.id ?: "")
                ViewModelProvider(this)[BuzzBenefitViewModel::class.java]
                    .setData(user.id ?: "")
            }
            ZenvitecSdk.login(
                ZenvitecSdkUser(user.id ?: "", gender, year.toInt()),
                object : ZenvitecSdkLoginListener {
                    override fun onSuccess() {
                        BuzzBenefitInited = true
                    }

                    override fun onFailure(errorType: ZenvitecSdkLoginListener.ErrorType) {
                    }
                }
            )
        }
        mBinding.tvPoint.text = user.points.addComma()
        // Posted sticky so a receiver that registers later still gets the current name and avatar.
        ChannelScope.postSticky(SyncProfileEvent(user.user_name, user.avatar))
        if(!user.is_notification_set)
            openActivity(this, ConsentActivity::class.java)
        // Starts another collector of the Zenvitec user each time showPoint runs.
        getZenvitecUser(user.birthday, user.gender)
    }

    override fun updateAdid(isSuccess: Boolean, respondentId: String) {
        if (isSuccess) {
            // Runs on IO because getAdvertisingIdInfo blocks. All three Play Services/IO
            // exceptions are swallowed and leave info null, which leads to the
            // checkNotificationsEnabled branch.
            lifecycleScope.launch(Dispatchers.IO) {
                var adId = ""
                var info: AdvertisingIdClient.Info? = null
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(this@MainActivity)
                } catch (e: GooglePlayServicesNotAvailableException) {
                } catch (e: GooglePlayServicesRepairableException) {
                } catch (e: IOException) {
                }

                info?.let {
                    // With limit-ad-tracking on, adId stays empty and the ID is neither posted nor
                    // used to open the browser.
                    if (!it.isLimitAdTrackingEnabled) {
                        adId = it.id.orEmpty()
                    }
                }

                if (adId.isNotEmpty()) {
                    val url = "${getString(R.string.domain_panelsite)}/mobile/intage?device_type=android&uuid=$respondentId"
                    Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                        // The browser is started only if some activity can handle the URL.
                        // startActivity and the gotCookie flag are set on the UI thread, while
                        // postADID runs whether or not the browser opened.
                        if(resolveActivity(packageManager) != null){
                            runOnUiThread {
                                startActivity(this)
                                gotCookie = true
                            }

                        }
                    }
                    postADID(adId, "ADID")
                } else {
                    checkNotificationsEnabled()
                }
            }
        } else {
            checkNotificationsEnabled()
        }
    }
}
