package com.lorlezo.shared.ui.activity

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivitySettingBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.ui.dialog.UpdatePasswordPopup
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.SettingViewModel
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

@AndroidEntryPoint
open class SettingActivity : BaseActivity<ActivitySettingBinding>(), View.OnClickListener,
    UpdatePasswordPopup.OnUpdatePasswordListener {

    private val viewmodel by viewModels<SettingViewModel>()
    var userId = ""
    override val pageName: String
        get() = "setting"

    /**
     * Event
     *
     */
    override fun initEvent() {
        mBinding.catalogueUpdatePassword.setOnClickListener(this)
        mBinding.catalogueLink.setOnClickListener(this)
        mBinding.catalogueNotification.setOnClickListener(this)
        mBinding.catalogueDeleteAccount.setOnClickListener(this)
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.tvTermsofuse.setOnClickListener(this)
        mBinding.tvPrivacyPolicy.setOnClickListener(this)
        mBinding.catalogueVersion.setRemark(getAppVersion(), R.color.colorTheme)
        // Setting isChecked from code also calls this listener when the value changes, so the
        // loaded or returned status can trigger another updateAdTarget call.
        mBinding.switchBtn.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            if (isChecked)
                updateAdTarget("ACTIVE")
            else
                updateAdTarget("INACTIVE")
        }
        getAdTarget()
    }

    private fun getAdTarget() {
        val flow = viewmodel.getAdTarget()
        lifecycleScope.launch {
            // CREATED is left only on destroy, so collection runs for the activity's whole life
            // rather than pausing in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            it.data?.apply {
                                // A null data payload leaves the switch in its current state.
                                mBinding.switchBtn.isChecked = status == "ACTIVE"
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getAppVersion(): String {
        // A null versionName is shown as an empty remark.
        return packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    }


    private fun updateAdTarget(status: String) {
        val flow = viewmodel.updateAdTarget(status)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            it.data?.apply {
                                // The switch follows the status the server returns, not the one
                                // requested.
                                mBinding.switchBtn.isChecked = this.status == "ACTIVE"
                                if (this.status == "ACTIVE") {
                                  // Only a returned ACTIVE resets the stored time to 0L. INACTIVE
                                  // leaves the stored value as it was.
                                  Preference.put("adIdUpdatedAt", 0L)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Ui
     *
     */
    override fun initView() {
        val mobile = intent.getStringExtra("mobile")
        // A missing "mobile" extra leaves userId empty.
        userId = mobile ?: ""

        applyTopPadding()

        // Android 15+ 适配：NestedScrollView 需要自己处理边到边的 insets
        if (Build.VERSION.SDK_INT >= 35) {
            val nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
            // Only the bottom padding changes, to the navigation bar height. The other sides keep
            // their current values.
            ViewCompat.setOnApplyWindowInsetsListener(nestedScrollView) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // 只更新底部的 padding
                v.updatePadding(
                    left = v.paddingLeft,
                    top = v.paddingTop,
                    right = v.paddingRight,
                    bottom = systemBars.bottom
                )
                // Insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4000 matches the request code passed to clickAction for the password item. Only a result
        // code of 200 reopens the popup; any other result drops the request.
        if (resultCode == 200 && requestCode == 4000) {
            showUpdatePasswordPopup()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.catalogue_update_password -> {
                trackEvent("settings_update_password")
                clickAction(requestCode = 4000) {
                    showUpdatePasswordPopup()
                }
            }
            R.id.catalogue_link -> {
                trackEvent("settings_link_account_title")
               TheRouter.build("/user/settings/third-party")
                    .navigation()
            }
            R.id.catalogue_notification -> {
                trackEvent("label_notification")
                TheRouter.build("/user/settings/notification")
                    .navigation()
            }
            R.id.catalogue_delete_account -> {
                trackEvent("settings_delete_account_title")
                openActivity(
                    context = this,
                    clazz = DeleteAccountActivity::class.java
                )
            }
            R.id.tv_termsofuse -> {
                TheRouter.build("/terms-of-use").navigation()
            }
            R.id.tv_privacy_policy -> {
                TheRouter.build("/privacy-policy").navigation()
            }
            else -> {
            }
        }

    }

    private fun clickAction(requestCode: Int, action: () -> Unit) {
        if (viewmodel.isNeedReauth()) {
            // Navigating with the request code is what routes the re-auth result back to
            // onActivityResult.
            TheRouter.build("/re-auth")
                .navigation(this,requestCode)
        } else {
            action.invoke()
        }
    }


    private var popupView: UpdatePasswordPopup? = null

    private fun showUpdatePasswordPopup() {
        // The popup is built and its listener attached once, on first use. Later calls reuse the
        // same instance.
        if (popupView == null) {
            popupView = UpdatePasswordPopup(this)
            popupView?.setOnUpdatePasswordListener(this)
            XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .asCustom(popupView)
        }
        popupView?.show()
    }

    open fun showUpdateMobilePopup() {

    }

    override val binding: ActivitySettingBinding get() {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun updatePassword(password: String) {
        updateUserSensitiveInfo(password)
    }


    /**
     *  设置用户敏感信息
     *
     */
    fun updateUserSensitiveInfo(password: String) {
        val flow = viewmodel.updateUserSensitiveInfo(password)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            // Codes 400000 and any unlisted code end only the loading state, with
                            // no message. The popup stays open.
                            when (it.exception.code) {
                                400000 -> {

                                }
                                403022 -> {
                                    forceUpdate()
                                }
                                // Re-auth opens here without a request code, so no result comes
                                // back and the popup is not reopened by onActivityResult.
                                401000, 401011 -> {
                                    TheRouter.build("/re-auth")
                                        .navigation()
                                }
                                else -> {

                                }
                            }
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            // The popup is dismissed only on success, so after an error it stays
                            // open with its input.
                            popupView?.dismiss()
                            showToast(R.string.settings_update_password_complete)
                        }
                    }
                }
            }
        }
    }

}
