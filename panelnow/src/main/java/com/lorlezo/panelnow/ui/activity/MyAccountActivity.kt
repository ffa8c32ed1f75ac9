/*
 * Shows the user's account screen and lets the user edit the mobile number, email and bank
 * account, or open settings. Taps open popups that are built once and reused. The popups call back
 * through the listener interfaces: a mobile change runs through a verification activity, and a
 * bank change sends the chosen bank and account. showUserInfo receives the request map and the
 * response data, fills the screen and sets the edit permissions and bank values that later popups
 * read. An email code request that needs a captcha first gets a reCAPTCHA token, then has the
 * server validate it, then asks for the code.
 */
package com.lorlezo.panelnow.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.lorlezo.panelnow.PanelnowApp
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.User
import com.lorlezo.panelnow.ui.dialog.UpdateBankPopup
import com.lorlezo.panelnow.ui.dialog.UpdateMobilePopup
import com.lorlezo.panelnow.viewmodel.PNMyAccountViewModel
import com.lorlezo.shared.data.GeneralInfo
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.ui.activity.SettingActivity
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.util.compareDate
import com.lorlezo.shared.viewmodel.ReCaptchaValidateViewModel
import com.google.android.recaptcha.RecaptchaAction
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

@AndroidEntryPoint
class MyAccountActivity : Hilt_MyAccountActivity(), UpdateBankPopup.OnUpdateBankListener,
    UpdateMobilePopup.OnUpdateMobileListener {

    /**
     * Supplies the bank list that getBanks shows in the bank popup.
     */
    private val viewmodel by viewModels<PNMyAccountViewModel>()
    /**
     * Validates reCAPTCHA tokens server-side for the email code flow.
     */
    private val captchaViewModel by viewModels<ReCaptchaValidateViewModel>()
    /**
     * Holds the current bank name and account from the last showUserInfo, which the bank popup
     * shows; they stay empty until then or when the user has none.
     */
    internal var bankName = ""
    internal var bankAccount = ""
    /**
     * Each popup is created on first use and kept for the activity's lifetime, so later opens
     * reuse the same view and listener.
     */
    private var bankPopupView: UpdateBankPopup? = null
    private var mobilePopupView: UpdateMobilePopup? = null

    override fun initView() {
        super.initView()
        mBinding.catalogueBank.setTitle(R.string.label_bank_account)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            when (it.id) {
                R.id.catalogue_mobile -> {
                    trackEvent("label_mobile")
                    clickAction(1000) { showUpdateMobilePopup() }
                }
                R.id.catalogue_email -> {
                    trackEvent("label_email")
                    clickAction(2000) { showUpdateEmailPopup() }
                }
                R.id.catalogue_bank -> {
                    trackEvent("label_bank_account")
                    clickAction(3000) { showUpdateBankPopup() }
                }
                R.id.catalogue_setting -> {
                    trackEvent("label_setting")
                    // Settings receives the mobile number as last loaded by showUserInfo.
                    Intent(this, SettingActivity::class.java).apply {
                        putExtra("mobile", userMobile)
                        startActivity(this)
                    }
                }
            }
        }
    }

    /**
     * Builds the bank popup only on the first call and registers this activity as its listener.
     * autoDismiss(false) keeps the popup open until code dismisses it, as showUserInfo does after
     * an update. moveUpToKeyboard keeps the input fields above the soft keyboard.
     */
    internal fun createBankPopupView(): UpdateBankPopup? {
        bankPopupView ?: run {
            bankPopupView = UpdateBankPopup(this).apply {
                setOnUpdateBankListener(this@MyAccountActivity)
            }
            XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .autoDismiss(false)
                .asCustom(bankPopupView)
        }
        return bankPopupView
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. Only result code 200 with both req_num and ret_info present
     * forwards the verification result to the server; any other code, or a missing extra, is
     * ignored.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                200 -> {
                    val reqNum = it.data?.getStringExtra("req_num")
                    val retInfo = it.data?.getStringExtra("ret_info")
                    if (reqNum != null && retInfo != null) {
                        updateUserSensitiveInfo(mapOf("req_num" to reqNum, "ret_info" to retInfo))
                    }
                }
            }
        }

    override val language: Int get() {
        return 3
    }

    /**
     * Maps server error codes to dialogs or actions. Codes not listed here produce nothing from
     * this method. 401000 and 401011 send the user to reauthentication, and 403022 forces an app
     * update.
     */
    override fun handleError(params: Map<String, Any>, e: ApiException) {
        when (e.code) {
            400000 -> showDialog(R.string.error_field_mobile_unknown_error, R.string.label_close) {}
            400013 -> showDialog(R.string.error_field_mobile_incorrect_info, R.string.label_close) {}
            400041 -> showDialog(R.string.error_field_mobile_duplicate, R.string.label_close) {}
            401000, 401011 -> openActivity(this, ReauthActivity::class.java)
            401010 -> showDialog(R.string.error_field_veficifation_invalid, R.string.label_close) {}
            403006 -> showDialog(R.string.error_field_mobile_try_again, R.string.label_close) {}
            403007 -> showDialog(R.string.error_field_mobile_age, R.string.label_close) {}
            403022 -> forceUpdate()
            409003 -> showDialog(R.string.error_bank_account_number_duplicated, R.string.label_close) {}
        }
    }

    /**
     * The map holds the request parameters, so its keys tell which update succeeded and which
     * toast to show. The data is the server response.
     */
    override fun showUserInfo(map: Map<String, Any>, data: Any, imageView: ImageView) {
        // Closes the bank popup after any successful update, because it does not dismiss itself.
        bankPopupView?.dismiss()
        // display toast
        map["email"]?.let { showToast(R.string.email_update_success_toast_popup) }
        // A present ret_info means a mobile verification was submitted, so the stored mobile in
        // the account service is cleared.
        map["ret_info"]?.let {
            ServiceManager.accountService.updateMobile("")
            showToast(R.string.mobile_update_success_toast_popup)
        }
        map["user_name"]?.let { showToast(R.string.username_update_success_toast_popup) }

        // Converting through JSON turns whatever response type arrived into a User.
        val gson = GsonBuilder().create()
        val user = gson.fromJson(gson.toJson(data), User::class.java)
        // A null avatar becomes an empty URL, so Glide keeps the placeholder generated from the
        // user name.
        Glide
            .with(this)
            .load(user.avatar.orEmpty())
            .placeholder(getDefaultProfilePhoto(user.user_name))
            .into(imageView)

        // display user info
        mBinding.tvUsername.text = user.user_name
        // a name or photo update answers with GeneralInfo only: the rest of the account stays as shown
        if (data is GeneralInfo) return
        ServiceManager.accountService.updateEmail(user.email)
        // The mobile can be changed once at least a month has passed in the period compareDate
        // returns. For example, 0 years 1 month gives true, and 0 years 0 months 29 days gives
        // false.
        canEditMobile = user.updated_mobile_at.compareDate().years > 0 || user.updated_mobile_at.compareDate().months >= 1
        // The user name unlocks after 14 days. For example, 0 years 0 months 14 days gives true,
        // and 0 years 0 months 13 days gives false; any full month or year also gives true.
        canEditUserName = user.updated_name_at.compareDate().years > 0 || user.updated_name_at.compareDate().months > 0 || user.updated_name_at.compareDate().days >= 14

        mBinding.tvProfile.text = user.real_name.toString()
        userMobile = user.mobile
        userEmail = user.email
        // With no mobile on file the remark is blank in the theme colour.
        if (user.mobile.isEmpty()) {
            mBinding.catalogueMobile.setRemark("", R.color.colorTheme)
        } else {
            mBinding.catalogueMobile.setRemark(user.mobile)
        }
        if (user.email.isNullOrEmpty().not()) {
            // Emails over 20 characters show their first 18 characters plus "‥". A 25-character
            // email therefore shows 19 characters, and a 20-character email shows in full.
            mBinding.catalogueEmail.setRemark(if (user.email.length > 20) user.email.substring(0, 18) + "‥" else user.email)
        } else {
            mBinding.catalogueEmail.setRemark(getString(R.string.label_register), R.color.colorTheme)
        }

        // Null bank fields become empty strings so the popup always gets non-null current values.
        bankName = user.bank_name ?: ""
        bankAccount = user.bank_account ?: ""
        if (!user.bank_name.isNullOrEmpty()) {
            mBinding.catalogueBank.setRemark(user.bank_name)
        } else {
            mBinding.catalogueBank.setRemark(getString(R.string.label_register), R.color.colorTheme)
        }

        // A pending request to change the mobile opens the popup once the fresh data is in. The
        // flag is then cleared so later refreshes do not reopen it.
        if (requestUpdateMobile) {
            showUpdateMobilePopup()
            requestUpdateMobile = false
        }
        // Each refresh overwrites the result so the calling screen gets the latest mobile number.
        setResult(200, Intent().apply { putExtra("mobile", userMobile) })
    }

    /**
     * The popup is built once, but every show refreshes its enabled state from canEditMobile and
     * its number from the account service, falling back to empty.
     */
    override fun showUpdateMobilePopup() {
        mobilePopupView ?: run {
            mobilePopupView = UpdateMobilePopup(this).apply {
                setOnUpdateMobileListener(this@MyAccountActivity)
            }
            XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .autoDismiss(false)
                .asCustom(mobilePopupView)
        }
        mobilePopupView?.setEnabled(canEditMobile)
        mobilePopupView?.setMobileNumber(ServiceManager.accountService.userMobile ?: "")
        mobilePopupView?.show()
    }

    /**
     * The bank popup opens only after the bank list loads.
     */
    override fun showUpdateBankPopup() {
        getBanks()
    }

    /**
     * The verification activity's result is handled by launcher. The popup is closed by hand
     * because autoDismiss is off.
     */
    override fun updateMobile() {
        launcher.launch(Intent(this, MobileVerificationActivity::class.java).apply {
            putExtra("source", "change_info")
        })
        mobilePopupView?.dismiss()
    }

    /**
     * The mode is ignored; the code is always requested for an email, with the device ID and no
     * captcha token.
     */
    override fun getCode(mode: Int, account: String) {
        getCodeForUpdateEmail(account, androidID, "")
    }

    /**
     * Collects the bank list while the activity is at least CREATED. Loading shows the spinner, an
     * error goes to the shared API error handling, and a non-null result fills the popup with the
     * list and the current bank values before showing it.
     */
    private fun getBanks() {
        val banks = viewmodel.getBanks()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                banks.collect {
                    when (it) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            it.data?.let { data ->
                                createBankPopupView()?.apply {
                                    setData(data, bankName, bankAccount)
                                }?.show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the chosen bank's ID and the account number as a sensitive-info update.
     */
    override fun updateBank(bankId: String, account: String) {
        updateUserSensitiveInfo(mapOf("bank_name_id" to bankId, "bank_account" to account))
    }

    /**
     * Android 13 and later ask for READ_MEDIA_IMAGES and the camera; earlier versions ask for
     * WRITE_EXTERNAL_STORAGE and the camera.
     */
    override fun requestPermissions() {
        requestPermissionLauncher.launch(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
            } else {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            }
        )
    }

    /**
     * The request is recorded as made whatever the outcome. Image selection starts only when both
     * permissions for the running version are granted; a partial grant does nothing.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            Preference.put("requested_media_permission", true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (isGranted[Manifest.permission.CAMERA] == true && isGranted[Manifest.permission.READ_MEDIA_IMAGES] == true) {
                    selectImage()
                }
            } else {
                if (isGranted[Manifest.permission.CAMERA] == true && isGranted[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true) {
                    selectImage()
                }
            }
        }

    /**
     * The token is requested in the application's scope under the LOGIN action. On failure no code
     * is requested and an error dialog is shown on the main thread.
     */
    private fun requestReCaptcha(input: String, client_identifier: String) {
        val app = (application as PanelnowApp)
        app.recaptchaScope.launch {
            app.recaptchaClient.execute(action = RecaptchaAction.LOGIN)
                .onSuccess {
                    // The token moves on to server-side validation along with the email and client
                    // identifier.
                    verifyCaptcha(input, client_identifier, re_captcha_token = it)
                }
                .onFailure {
                    runOnUiThread { showDialog(R.string.error_field_mobile_unknown_error, R.string.label_close) {} }
                }
        }
    }

    /**
     * The server checks the reCAPTCHA token for this client identifier. On success, the
     * captcha_token it returns goes with the email in the code request.
     */
    private fun verifyCaptcha(input: String, client_identifier: String, re_captcha_token: String) {
        val result = captchaViewModel.reCaptchaValidate(
            client_identifier,
            re_captcha_token
        )
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                result.collect {
                    when (it) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            it.data?.let { data ->
                                getCodeForUpdateEmail(
                                    input,
                                    androidID,
                                    captcha_token = data.captcha_token
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * After the base handling, starts the reCAPTCHA flow for this email, with the device ID as the
     * client identifier.
     */
    override fun showCaptcha(email: String, clientIdentifier: String) {
        super.showCaptcha(email, clientIdentifier)
        requestReCaptcha(email, androidID)
    }
}
