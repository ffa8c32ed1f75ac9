/*
 * Specializes the shared exchange screen so that its delivery-place row reflects the user data
 * given to showDeliveryPlace, and lets the user change a mobile number or bank details from that
 * row. For "Mobile" it opens MyAccountActivity with a request flag and shows the "mobile" extra
 * sent back with result code 200. For "Bank Account" it loads the bank list from the view model
 * and opens one reused bank popup, prefilled with the cached bankName and bankAccount. The popup
 * calls updateBank, which sends the bank fields through updateUserSensitiveInfo, and errors from
 * that update arrive in handleUpdateBankError.
 */
package com.lorlezo.panelnow.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.User
import com.lorlezo.panelnow.ui.dialog.UpdateBankPopup
import com.lorlezo.panelnow.viewmodel.PNMyAccountViewModel
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import com.google.gson.GsonBuilder
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

class ExchangeActivity : com.lorlezo.shared.ui.activity.ExchangeActivity(), UpdateBankPopup.OnUpdateBankListener {


    private val viewmodel by viewModels<PNMyAccountViewModel>()

    /**
     * Result code 200 is this screen's own success value, not RESULT_OK (-1), so only that code
     * updates the row; a missing "mobile" extra shows an empty remark.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == 200) {
                val mobileNumber = result.data?.getStringExtra("mobile") ?: ""
                mBinding.catalogueDeliveryPlace.setRemark(
                    mobileNumber,
                    R.color.colorTextDark
                )
            }
        }

    /**
     * Created on first use and kept for the activity's lifetime; bankName and bankAccount hold the
     * last user's values so the popup opens prefilled.
     */
    private var bankPopupView: UpdateBankPopup? = null
    internal var bankName = ""
    internal var bankAccount = ""

    /**
     * The first call builds the popup, registers this activity as its listener and wraps it with
     * XPopup (moves up with the keyboard, no drag); every later call returns that same instance,
     * so the two calls in getBanks touch one popup.
     */
    private fun createBankPopupView(): UpdateBankPopup? {
        if (bankPopupView == null) {
            bankPopupView = UpdateBankPopup(this)
            bankPopupView!!.setOnUpdateBankListener(this)
            XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .enableDrag(false).asCustom(bankPopupView)
        }
        return bankPopupView
    }

    /**
     * Each call starts a new collection. Loading shows the spinner, Error hides it and passes the
     * exception to handleApiError, and Success fills and shows the popup; a Success with null data
     * only hides the spinner.
     */
    private fun getBanks() {
        val banks = viewmodel.getBanks()
        lifecycleScope?.launch {
            // Collects the bank list while the screen is at least created
            this@ExchangeActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                banks.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let { data ->
                                createBankPopupView()?.setData(data, bankName, bankAccount)
                                createBankPopupView()?.show()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun gotoMyAccount() {
        val intent = Intent(this, MyAccountActivity::class.java)
        intent.putExtra("request_update_mobile", true)
        launcher.launch(intent)
    }

    /**
     * On result 200, request 1000 reopens the mobile flow and request 3000 reloads banks; any
     * other code or request is ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 200) {
            when (requestCode) {
                1000 -> gotoMyAccount()
                3000 -> getBanks()
            }
        }
    }

    /**
     * The popup is dismissed first, so a successful bank update also closes the form.
     */
    override fun showDeliveryPlace(obj: Any, map: Map<String, Any>) {
        bankPopupView?.dismiss()

        // The toast shows only when the map has a bank_name_id key, as the map built by updateBank
        // does.
        if (map["bank_name_id"] != null)  showToast(R.string.bank_update_sucess_toast_popup)

        // Round-trips obj through JSON to read it as User, so obj's serialized field names must
        // match User's; null bank fields are cached as empty strings.
        val user = GsonBuilder().create().run {
            val jsonString = toJson(obj)
            fromJson(jsonString, User::class.java)
        }
        balance = user.points
        bankName = user.bank_name ?: ""
        bankAccount = user.bank_account ?: ""
        mBinding.catalogueDeliveryPlace.setRemarkTextSize(14F)

        // Any other deliveryType changes only the text size. For "Bank Account" with no bank name,
        // the row shows the register label in the theme color and registered() is not called.
        when (deliveryType) {
            "My Message" -> {
                mBinding.catalogueDeliveryPlace.setRemark(
                    getString(R.string.label_my_message),
                    R.color.colorTextDark
                )
                registered()
            }
            "Mobile" -> {
                mBinding.catalogueDeliveryPlace.setRemark(user.mobile, R.color.colorTextDark)
                mBinding.catalogueDeliveryPlace.setArrowGone(true)
                registered()
            }
            "Bank Account" -> {
                mBinding.catalogueDeliveryPlace.setArrowGone(true)
                if (!user.bank_name.isNullOrEmpty()) {
                    registered()
                    mBinding.catalogueDeliveryPlace.setRemark(user.bank_name, R.color.colorTextDark)
                } else {
                    mBinding.catalogueDeliveryPlace.setRemark(getString(R.string.label_register), R.color.colorTheme)
                }
            }
        }
        // The listener is replaced on each call; "My Message" gets no click action.
        mBinding.catalogueDeliveryPlace.setOnClickListener {

            when (deliveryType) {
                "Mobile" ->
                    clickAction(1000) { gotoMyAccount() }
                "Bank Account" ->
                    clickAction(3000) { getBanks() }
            }
        }
    }

    override fun updateBank(bankId: String, account: String) {
        updateUserSensitiveInfo(mapOf(
            "bank_name_id" to bankId,
            "bank_account" to account
        ))
    }

    override fun handleUpdateBankError(
        params: Map<String, Any>,
        e: ApiException
    ) {
        // 403022 forces an update and 409003 reports a duplicated account number; every other code
        // is ignored here.
        when(e.code) {
            403022 -> forceUpdate()

            409003 -> showDialog(
                R.string.error_bank_account_number_duplicated,
                R.string.label_close,
            ) {}
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun initView() {
        super.initView()

        // Dark status bar icons, suited to the transparent or white bar set below.
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true

        val statusBarPlaceholder = findViewById<View>(R.id.statusBarPlaceholder)

        // The placeholder takes the top system bar inset as its height; returning CONSUMED stops
        // the insets from reaching its children.
        ViewCompat.setOnApplyWindowInsetsListener(statusBarPlaceholder) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.layoutParams.height = statusBarInsets.top
            view.requestLayout()
            WindowInsetsCompat.CONSUMED
        }

        // The 50 px threshold splits two looks: at scrollY 49 the toolbar and placeholder are
        // transparent, and at 50 they are white. switchStatus receives the same flag.
        mBinding.nestedScrollView.setOnXScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY < 50) {
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .init()
                mBinding.navigationToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
                statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            } else {
                ImmersionBar.with(this)
                    .statusBarColor(R.color.colorWhite)
                    .init()
                mBinding.navigationToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
                statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            }
            mBinding.navigationToolbar.switchStatus(scrollY < 50)
        }
    }

}
