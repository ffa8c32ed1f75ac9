/*
 * Shows an intro carousel of three image-and-text slides with a page indicator, and a login button
 * that calls the overridable toSignupForm hook. handleResult turns a sign-in response into UI:
 * Loading shows the spinner, Error maps certain error codes to dialogs, and Success goes to
 * requestLoginSuccess. requestLoginSuccess dispatches on the response meta code, either storing
 * the authorization token or opening the signup form, reactivation, required-data, settings or
 * completion screens. Codes it does not match go to handleSpecificResult. toSignupForm and
 * handleSpecificResult are empty open methods for subclasses to fill in.
 */
package com.lorlezo.shared.ui.activity

import android.content.Intent
import android.os.Build
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.databinding.ActivitySignupBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.ui.adapter.GalleryAdapter
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.therouter.TheRouter
import com.youth.banner.listener.OnPageChangeListener

open class SignupActivity : BaseActivity<ActivitySignupBinding>(), OnPageChangeListener {
    override val pageName: String get() = "App index"

    /**
     * Each read of this getter inflates a new binding rather than returning a cached one.
     */
    override val binding: ActivitySignupBinding get() = ActivitySignupBinding.inflate(layoutInflater)


    override fun initView() {
        setStateBarColor(com.lorlezo.shared.ext.getColor(R.color.colorWhite))

        LOG.I("123", "sdk_int=" + Build.VERSION.SDK_INT + "  17170443  " + getColor(R.color.colorWhite))

        // Each slide is a single-entry map from drawable id to caption text, so the carousel gets
        // three pages.
        val listData = listOf(
            mapOf(R.drawable.img_slide1 to getString(R.string.intro_benefit_1)),
            mapOf(R.drawable.img_slide2 to getString(R.string.intro_benefit_2)),
            mapOf(R.drawable.img_slide3 to getString(R.string.intro_benefit_3)),
        )
        val adapter = GalleryAdapter(listData)
        mBinding.banner.setAdapter(adapter).addBannerLifecycleObserver(this)
        mBinding.banner.addOnPageChangeListener(this)
        // The indicator count of 3 matches the three entries in listData.
        mBinding.indicator.setupWithViewPager(mBinding.banner.viewPager2, 3)

    }

    override fun initEvent() {
        trackEvent("PV")
        mBinding.btnLogin.setOnClickListener {
            toSignupForm()
        }

    }

    /**
     * brand is only used in tracking event names and as a route extra, never for branching.
     */
    fun handleResult(result: ResponseResult<SignInResult>, brand: String) {
        when (result) {
            is ResponseResult.Loading -> showLoading()

            is ResponseResult.Error -> {
                hideLoading()
                // Error codes other than these three get no dialog here; only the loading state is
                // cleared and handleApiError runs.
                when (handleApiError(result.exception).code) {
                    // Closing the access-denied dialog tracks the event and finishes this screen.
                    401001 -> showDialog(
                        R.string.denied_des,
                        R.string.label_close,
                        R.string.denied_title
                    ) {
                        trackEvent("Access denied_close", true)
                        finish()
                    }

                    401002 -> showDialog(
                        R.string.error_field_mobile_withdraw_signup,
                        R.string.label_close
                    ) {
                        finish()
                    }
                    // The duplicate-account dialog does nothing on close, so the user stays on
                    // this screen.
                    409001 -> {
                        showDialog(
                            R.string.error_field_mobile_sns_duplicate,
                            R.string.label_close
                        ) {}
                    }

                }
            }

            is ResponseResult.Success -> {
                hideLoading()
                requestLoginSuccess(result, brand)
            }
        }
    }

    open fun toSignupForm(bindToken: String? = "") {

    }

    private fun requestLoginSuccess(
        result: ResponseResult.Success<SignInResult>,
        brand: String
    ) {

        // For example, code 201000 stores the token under "x-authorization", tracks
        // "<brand>_complete sign in" and tells the account service that login succeeded.
        when (result.meta.code) {
            200000 -> {
                // bind_token may be null here, and it is passed as-is to the hook.
                toSignupForm(result.data?.bind_token)
            }

            201000 -> {
                // login
                Preference.put("x-authorization", result.data?.authorization_token)
                trackEvent("${brand}_complete sign in")
                ServiceManager.accountService.notifyLoginSuccess(false)
            }

            201001 -> {
                // reactivate
                Intent(this, ReactivateActivity::class.java).apply {
                    // Unlike the router branches below, this extra is not defaulted to an empty
                    // string when the token is null.
                    putExtra("accessToken", result.data?.authorization_token)
                }.let {
                    startActivity(it)
                }
            }

            201002 -> {
                // post required data
                TheRouter.build("/post-required-data")
                    .withString("accessToken", result.data?.authorization_token ?: "")
                    .withString("brand", brand)
                    .navigation()
            }

            // The token is stored before navigating, so the init-setting screen runs with the
            // saved authorization.
            201003 -> {
                Preference.put("x-authorization", result.data?.authorization_token)
                TheRouter.build("/init-setting").navigation()
            }

            // Handled the same way as 201002.
            201004 -> {
                // post required data
                TheRouter.build("/post-required-data")
                    .withString("accessToken", result.data?.authorization_token ?: "")
                    .withString("brand", brand)
                    .navigation()
            }

            201005 -> {

                TheRouter.build("/signup/complete")
                    .withString("accessToken", result.data?.authorization_token ?: "")
                    .navigation()
            }

            else -> {
                // Any success code not listed above, including unexpected ones, is left to
                // subclasses.
                handleSpecificResult(result)
            }
        }
    }

    open fun handleSpecificResult(result: ResponseResult.Success<SignInResult>) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
