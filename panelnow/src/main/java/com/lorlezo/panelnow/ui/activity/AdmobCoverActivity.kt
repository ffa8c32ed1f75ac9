/*
 * Runs a page where the user earns up to five tickets by watching Google Mobile Ads rewarded
 * videos, and afterwards sends them to the home screen. On start, initEvent asks the view model
 * for the server's count of watched ads. That count is stored in num, and isAPIReturned unlocks
 * the button. Once unlocked, each tap while num is below five loads a rewarded ad and shows it as
 * soon as it arrives. Each earned reward raises num, redraws the tickets and the button, and posts
 * the new count to the server; isRewarded decides whether AdmobPopup follows the ad's dismissal.
 * Scrolling switches the status bar and toolbar between a purple look and a white look.
 */
package com.lorlezo.panelnow.ui.activity

import android.app.AlertDialog
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivityAdmobCoverBinding
import com.lorlezo.panelnow.ui.dialog.AdmobPopup
import com.lorlezo.panelnow.viewmodel.AdmobViewModel
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.http.ResponseResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.XPopup

@AndroidEntryPoint
class AdmobCoverActivity : Hilt_AdmobCoverActivity<ActivityAdmobCoverBinding>() {
    /**
     * Holds the ad from the latest successful load. It is cleared on load failure, dismissal, show
     * failure, pause and destroy, so each tap works with a freshly loaded ad.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Set to true when the user earns a reward and reset when each ad starts showing, so on
     * dismissal it is true only if that showing paid out. It gates the popup.
     */
    private var isRewarded: Boolean = false
    /**
     * Stays false until the count request returns an error or a success that carries data. Until
     * then, taps on the button do nothing. A success with null data leaves it false.
     */
    private var isAPIReturned: Boolean = false
    /**
     * Number of ads watched. It is seeded from the server and increased by one per earned reward.
     * Below 5, the button loads an ad; at 5 or more, it navigates home.
     */
    private var num = 0
    override val pageName: String
        get() = "Admob"

    private val viewmodel by viewModels<AdmobViewModel>()

    @JvmField
    var userId: String = ""

    /**
     * Each read inflates a new binding from layoutInflater rather than returning a cached
     * instance.
     */
    override val binding: ActivityAdmobCoverBinding get() {
        return ActivityAdmobCoverBinding.inflate(layoutInflater)
    }

    override fun initView() {
        applyTopPadding()

        // Runs on every scroll event and uses 50 px as the threshold. For example, scrollY 30
        // gives a purple status bar and toolbar with the black back icon, while scrollY 120 gives
        // white with the colored back icon. ImmersionBar is re-initialised on every event, not
        // only when the threshold is crossed.
        mBinding.nestedScrollView.setOnXScrollChangeListener { _, x, scrollY, h, oldScrollY ->
            if (scrollY < 50) {
                ImmersionBar.with(this)
                    .statusBarColor(R.color.colorPurple)
                    .statusBarDarkFont(true)
                    .init()
                mBinding.navigationToolbar.setBackgroundColor(resources.getColor(R.color.colorPurple))
                mBinding.navigationToolbar.setBackImageResource(R.drawable.ic_back_black)
            } else {
                ImmersionBar.with(this)
                    .statusBarColor(R.color.colorWhite)
                    .statusBarDarkFont(true)
                    .init()
                mBinding.navigationToolbar.setBackgroundColor(resources.getColor(R.color.colorWhite))
                mBinding.navigationToolbar.setBackImageResource(R.drawable.ic_back_color)
            }

            // The toolbar receives the same near-top flag that chose the colors above, so its own
            // state stays in step with them.
            mBinding.navigationToolbar.switchStatus(scrollY < 50)
        }

        // Registers this activity as the listener for clicks on the toolbar's child views.
        mBinding.navigationToolbar.setOnChildClickListener(this)

        println("test=$userId")
        // Taps are ignored until the first count response arrives. After that, num chooses between
        // watching another ad and leaving for home.
        mBinding.btnGetTicket.setOnClickListener {
            if (isAPIReturned) {
                if (num < 5) {
                    trackEvent("btn_admob_before")
                    // The loading indicator stays up until the ad shows, fails to load or fails to
                    // show. onPause and onDestroy also hide it.
                    showLoading()
                    val adRequest = AdRequest.Builder().build()

                    // The load is asynchronous, and its callbacks can arrive after the user has
                    // left. That is why each UI step below first checks isFinishing and
                    // isDestroyed.
                    RewardedAd.load(
                        this,
                        "ca-app-pub-0000000000000000/0000000000",
                        adRequest,
                        object : RewardedAdLoadCallback() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                Log.d("test", adError.toString())
                                rewardedAd = null
                                if (!isFinishing && !isDestroyed) {
                                    showAlert(adError.toString())
                                    hideLoading()
                                }
                            }

                            // If the activity is finishing or destroyed, the loaded ad is dropped
                            // in the else branch instead of being shown.
                            override fun onAdLoaded(ad: RewardedAd) {
                                Log.d("test", "Ad was loaded.")
                                if (!isFinishing && !isDestroyed) {
                                    rewardedAd = ad

                                    // The verification options carrying userId are attached before
                                    // the show call below, so they apply to this showing.
                                    val serverSideVerificationOptions =
                                        ServerSideVerificationOptions.Builder()
                                            .setUserId(userId)
                                            .build()
                                    rewardedAd?.setServerSideVerificationOptions(
                                        serverSideVerificationOptions
                                    )

                                    if (rewardedAd != null) {
                                        // The ad is shown as soon as it loads. This listener runs
                                        // when the reward is earned, before dismissal. For
                                        // example, num 2 becomes 3, the third ticket fills, and
                                        // the button keeps its get-tickets text. When num goes
                                        // from 4 to 5, the button switches to the survey text, and
                                        // the next tap navigates instead of loading.
                                        rewardedAd?.show(this@AdmobCoverActivity, OnUserEarnedRewardListener { rewardItem ->
                                            val rewardAmount = rewardItem.amount
                                            val rewardType = rewardItem.type
                                            Log.d("test", "User earned the reward.")

                                            isRewarded = true

                                            num++
                                            renderTicket(num)
                                            renderButton(num)
                                            // Sends the updated count to the server. A failure
                                            // goes to handleApiError, but the local num stays
                                            // increased.
                                            postPlayAdmobAdsCount()
                                        })
                                    } else {
                                        Log.d("test", "The rewarded ad wasn't ready yet.")
                                    }

                                    // This callback is attached right after the show call, on the
                                    // same ad object.
                                    rewardedAd?.fullScreenContentCallback =
                                        object : FullScreenContentCallback() {
                                            override fun onAdClicked() {
                                                Log.d("test", "Ad was clicked.")
                                            }

                                            // The popup appears only when the showing that just
                                            // ended granted a reward and the activity is still
                                            // alive. rewardedAd is cleared in every case.
                                            override fun onAdDismissedFullScreenContent() {
                                                Log.d("test", "Ad dismissed fullscreen content.")
                                                if (isRewarded && !isFinishing && !isDestroyed) {
                                                    val popup = AdmobPopup(this@AdmobCoverActivity)
                                                    // The back key does not close this popup, and every
                                                    // popup callback below is an empty stub, so nothing
                                                    // else runs around its show or dismissal.
                                                    XPopup.Builder(this@AdmobCoverActivity)
                                                        .autoDismiss(true)
                                                        .dismissOnBackPressed(false)
                                                        .setPopupCallback(object : XPopupCallback {
                                                            override fun beforeDismiss(popupView: BasePopupView?) {}

                                                            override fun beforeShow(popupView: BasePopupView?) {}

                                                            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                                                                return false
                                                            }

                                                            override fun onClickOutside(popupView: BasePopupView?) {}

                                                            override fun onCreated(popupView: BasePopupView?) {}

                                                            override fun onDismiss(popupView: BasePopupView?) {}

                                                            override fun onDrag(
                                                                popupView: BasePopupView?,
                                                                value: Int,
                                                                percent: Float,
                                                                upOrLeft: Boolean
                                                            ) {
                                                            }

                                                            override fun onKeyBoardStateChanged(
                                                                popupView: BasePopupView?,
                                                                height: Int
                                                            ) {
                                                            }

                                                            override fun onShow(popupView: BasePopupView?) {}
                                                        })
                                                        .asCustom(popup)
                                                        .show()
                                                }
                                                rewardedAd = null
                                            }

                                            // Shows the SDK's error message, drops the ad and
                                            // hides the loading indicator, so the user can tap
                                            // again.
                                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                                Log.e("test", "Ad failed to show fullscreen content.")
                                                showAlert(adError.message)
                                                rewardedAd = null
                                                if (!isFinishing && !isDestroyed) {
                                                    hideLoading()
                                                }
                                            }

                                            override fun onAdImpression() {
                                                Log.d("test", "Ad recorded an impression.")
                                            }

                                            // Resetting isRewarded at the start of each showing
                                            // stops a reward from an earlier ad from triggering
                                            // the popup after this one. The loading indicator is
                                            // hidden once the ad covers the screen.
                                            override fun onAdShowedFullScreenContent() {
                                                Log.d("test", "Ad showed fullscreen content.")
                                                isRewarded = false
                                                if (!isFinishing && !isDestroyed) {
                                                    hideLoading()
                                                }
                                            }
                                        }
                                } else {
                                    rewardedAd = null
                                }
                            }
                        }
                    )
                } else {
                    // Reached once num is 5 or more. It opens the /home route with
                    // primary_fragment set to 2.
                    trackEvent("btn_admob_after")
                    TheRouter.build("/home")
                        .withInt("primary_fragment", 2)
                        .navigation(this@AdmobCoverActivity)
                }
            }
        }


    }

    /**
     * The initial status bar matches the purple near-top state used by the scroll listener.
     * fitsSystemWindows keeps the content below the status bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPurple)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initEvent() {
        // Fetching the count here is what eventually sets isAPIReturned; the ticket button stays
        // inert until this request answers.
        getPlayAdmobAdsCount()
    }

    /**
     * The flow is obtained once and collected while the lifecycle is at least CREATED, which lasts
     * until destroy. On success with data, num takes the server count and the UI is drawn from it.
     * On error, the button unlocks with num unchanged, starting at 0. Loading states are ignored.
     */
    private fun getPlayAdmobAdsCount() {
        val playAdmobAdsCount = viewmodel.getPlayAdmobAdsCount()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                playAdmobAdsCount.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {

                        }

                        is ResponseResult.Success -> {
                            result.data?.let { data ->
                                num = data.count
                                isAPIReturned = true
                                renderTicket(data.count)
                                renderButton(data.count)
                            }
                        }

                        is ResponseResult.Error -> {
                            isAPIReturned = true
                            handleApiError(result.exception)
                        }
                    }
                }
            }
        }
    }

    private fun postPlayAdmobAdsCount() {
        // Each call requests a new post and launches its own collector. Only errors are acted on,
        // through handleApiError; success changes nothing here.
        val postResult = viewmodel.postPlayAdmobAdsCount()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                postResult.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {

                        }

                        is ResponseResult.Success -> {

                        }

                        is ResponseResult.Error -> {
                            handleApiError(result.exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same threshold of 5 as the tap handler, so the label always matches what a tap will
     * do. For example, num 5 shows the description and triangle and offers the survey.
     */
    private fun renderButton(num: Int) {
        if (num < 5) {
            mBinding.tvDescription.visibility = View.GONE
            mBinding.ivTriangle.visibility = View.GONE
            mBinding.tvSubtitle.setText(R.string.admob_cover_description_before)
            mBinding.btnGetTicket.setText(R.string.admob_cover_btn_get_tickets)
        } else {
            mBinding.ivTriangle.visibility = View.VISIBLE
            mBinding.tvDescription.visibility = View.VISIBLE
            mBinding.tvSubtitle.setText(R.string.admob_cover_description_after)
            mBinding.btnGetTicket.setText(R.string.admob_cover_btn_participate_survey)
        }
    }

    /**
     * Only ever fills tickets and never resets them to empty. For example, num 3 fills ivTicket1
     * to ivTicket3. A count of 0 or above 5 matches no branch and leaves all images as they are.
     */
    private fun renderTicket(num: Int) {
        when (num) {
            1 -> {
                mBinding.ivTicket1.setImageResource(R.drawable.img_ticket_get)
            }

            2 -> {
                mBinding.ivTicket1.setImageResource(R.drawable.img_ticket_get)
                mBinding.ivTicket2.setImageResource(R.drawable.img_ticket_get)
            }

            3 -> {
                mBinding.ivTicket1.setImageResource(R.drawable.img_ticket_get)
                mBinding.ivTicket2.setImageResource(R.drawable.img_ticket_get)
                mBinding.ivTicket3.setImageResource(R.drawable.img_ticket_get)
            }

            4 -> {
                mBinding.ivTicket1.setImageResource(R.drawable.img_ticket_get)
                mBinding.ivTicket2.setImageResource(R.drawable.img_ticket_get)
                mBinding.ivTicket3.setImageResource(R.drawable.img_ticket_get)
                mBinding.ivTicket4.setImageResource(R.drawable.img_ticket_get)
            }

            5 -> {
                mBinding.ivTicket1.setImageResource(R.drawable.img_ticket_get)
                mBinding.ivTicket2.setImageResource(R.drawable.img_ticket_get)
                mBinding.ivTicket3.setImageResource(R.drawable.img_ticket_get)
                mBinding.ivTicket4.setImageResource(R.drawable.img_ticket_get)
                mBinding.ivTicket5.setImageResource(R.drawable.img_ticket_get)
            }
        }
    }

    /**
     * Clears the ad reference and hides any loading indicator still showing as the activity is
     * torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardedAd = null
        hideLoading()
    }

    /**
     * Each pause drops the ad reference and removes the loading indicator.
     */
    override fun onPause() {
        super.onPause()
        rewardedAd = null
        hideLoading()
    }

    /**
     * Used for ad load and show errors, with the SDK's text as the message. Both buttons only
     * dismiss the dialog.
     */
    fun showAlert(msg: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Hint")
            .setMessage(msg)
            .setPositiveButton("OK") { dialog, which ->
                dialog.dismiss()
            }.setNegativeButton("Cancel") { dialog, which ->
                dialog.dismiss()
            }
        val dialog = builder.create()
        dialog.show()
    }
}
