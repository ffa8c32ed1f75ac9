package com.lorlezo.panelnow.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.aries.ui.view.radius.RadiusTextView
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivitySignupFormBinding
import com.lorlezo.panelnow.ui.dialog.NotiConfirmationPopup
import com.lorlezo.panelnow.viewmodel.SignupViewModel
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.util.invalidUsername
import com.lorlezo.shared.widget.MaterialConstraintLayout
import com.lorlezo.shared.widget.MaterialEditText
import com.lorlezo.shared.widget.SecurityEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup
import java.util.regex.Pattern

@AndroidEntryPoint
class SignupFormActivity : BaseActivity<ActivitySignupFormBinding>(),
    View.OnClickListener, NotiConfirmationPopup.OnClickButtonListener {

    private lateinit var tvPassword: TextView
    private lateinit var tvConditionLength: TextView
    private lateinit var tvConditionUC: TextView
    private lateinit var tvConditionLC: TextView
    private lateinit var tvConditionNumber: TextView
    private lateinit var tvConditionRepeat: TextView
    private var bindToken: String? = null
    private val viewmodel: SignupViewModel by viewModels()
    private lateinit var editUsername: MaterialEditText
    private lateinit var editPassword: SecurityEditText
    private lateinit var editConfirmPassword: SecurityEditText
    private lateinit var editReferralCode: MaterialEditText
    private lateinit var cbTermsOfUse: CheckBox

    private lateinit var tvTermsOfUse: TextView

    private lateinit var cbPrivacyPolicy: CheckBox
    private lateinit var tvPrivacyPolicy: TextView

    private lateinit var cbOverAge: CheckBox
    private lateinit var cbSurveyPush: CheckBox
    private lateinit var cbOthersPush: CheckBox
    private var sciToken: String? = null
    private lateinit var btnMobileIdentification: RadiusTextView
    private lateinit var tvHighlight: TextView
    private var highLightState = false
    private lateinit var cbCrossBorder: CheckBox
    private lateinit var tvCrossBorder: TextView
    private lateinit var tvOthersPush: TextView
    private var confirmPopup: NotiConfirmationPopup? = null
    internal lateinit var cbMaster :CheckBox
    internal lateinit var tvCorrectHint :TextView
    override val pageName get() = "Sign up"

    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it?.resultCode) {
                // 200 and 201 are result codes this screen agrees on with
                // MobileVerificationActivity; they are not RESULT_OK. The button is locked only
                // when a "data" token actually came back.
                200 -> {
                    sciToken = it.data?.getStringExtra("data")
                    sciToken?.let {
                        btnMobileIdentification.let {
                            it.isClickable = false
                            it.text = getString(R.string.signup_identification_comp)
                            it.setTextColor(resources.getColor(R.color.colorDisableGrey))
                            it.delegate.setStrokeColor(resources.getColor(R.color.colorGreyButtonDisable))
                        }
                        viewmodel.verifyMobileIdentificationState(true)
                    }
                }
                // This branch disables the button but never sets sciToken, so registering stays a
                // no-op afterwards. Closing the dialog is the only way on, and it cannot be
                // cancelled.
                201 -> {

                    btnMobileIdentification.let {
                        it.isClickable = false
                        it.text = getString(R.string.signup_identification_comp)
                        it.setTextColor(resources.getColor(R.color.colorDisableGrey))
                        it.delegate.setStrokeColor(resources.getColor(R.color.colorGreyButtonDisable))
                    }

                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(R.string.error_field_mobile_duplicate_signup)
                        .setPositiveButton(R.string.label_close) { dialog, _ ->
                            val field = bindToken
                            if (field.isNullOrEmpty()) {
                                trackEvent(
                                    "Sign up_complete sign in",
                                    isIncludeRepeated = true
                                )
                            } else {
                                when {
                                    field.startsWith("KA") -> trackEvent(
                                        "Sign up_kakao_complete sign in",
                                        isIncludeRepeated = true
                                    )
                                    field.startsWith("FA") -> trackEvent(
                                        "Sign up_facebook_complete sign in",
                                        isIncludeRepeated = true
                                    )
                                }
                            }
                            // This passes false, unlike the true sent after a successful sign-up.
                            ServiceManager.accountService.notifyLoginSuccess(false)
                            dialog.dismiss()
                        }
                        .setCancelable(false).show()
                }
            }
        }

    override fun initEvent() {
        mBinding.btnRegister.setOnClickListener(this)
        mBinding.navigationToolbar.setOnChildClickListener(this)
        btnMobileIdentification.setOnClickListener(this)
        editUsername.setOnFocusChangeListener { _, hasFocus ->
            val username = editUsername.text.toString().trim()
            // The error style is cleared once the field gains focus or holds text. An empty field
            // losing focus keeps its flag.
            if(hasFocus || username.isNotEmpty()){
                editUsername.setFlag(MaterialEditText.Style.NORMAL, false)
            }
        }

        editPassword.view.setOnFocusChangeListener { _, hasFocus ->
            val password = editPassword.text
            // Focusing a later field validates the earlier ones, so errors appear in form order.
            if (hasFocus) checkUserName()
            if(hasFocus || password.isNotEmpty()){
                editPassword.setFlag(MaterialConstraintLayout.Style.NORMAL, false)
            }
        }
        editConfirmPassword.view.setOnFocusChangeListener { _, hasFocus ->
            val confirmPassword = editConfirmPassword.text
            if (hasFocus){
                checkUserName()
                checkPassword()
            }
            if(hasFocus || confirmPassword.isNotEmpty()){
                editConfirmPassword.setFlag(MaterialConstraintLayout.Style.NORMAL, true)
            }
        }
        editReferralCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                checkUserName()
                // When bindToken is set, the password fields are hidden, so their emptiness errors
                // must not be raised.
                if (bindToken.isNullOrEmpty()){
                    checkPassword()
                    checkConfirmPassword()
                }
            }
        }
        editReferralCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val code = s.toString()
                // only letters and digits are allowed
                val matcher = Pattern.compile("[^a-zA-Z0-9]").matcher(code)
                // Any character outside ASCII letters and digits fails before the length check
                // runs.
                if (matcher.find()) {
                    editReferralCode.setError(getString(R.string.error_field_referral_invalid))
                    viewmodel.verifyReferralCode(false)
                    return
                }
               // An empty code is accepted because the field is optional. Codes of 1 to 7
               // characters are rejected and 8 or more pass, so "AB12" is an error and "" is
               // valid.
               if (code.length in 1..7) {
                    editReferralCode.setError(getString(R.string.error_field_referral_invalid))
                    viewmodel.verifyReferralCode(false)
                    return
                }
                editReferralCode.setFlag(MaterialEditText.Style.NORMAL, false)
                viewmodel.verifyReferralCode(true)
            }
        })

        editUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val name = s.toString()
                viewmodel.verifyUserName(name)
            }
        })

        editPassword.view.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val password = s.toString()
                val confirmPassword = editConfirmPassword.text
                viewmodel.verifyPassword(password,confirmPassword)
            }
        })

        editConfirmPassword.view.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                val password = editPassword.text
                val confirmPassword = s.toString()
                viewmodel.verifyConfirmPassword(password,confirmPassword)
            }
        })

        // A click listener is used rather than a checked-change listener. That way, the
        // programmatic update from masterCheckBoxState does not cascade back to every box. Setting
        // each child still fires that child's own checked listener, so the view model sees each
        // change.
        cbMaster.setOnClickListener { _ ->

            val checked = cbMaster.isChecked
            cbTermsOfUse.isChecked = checked
            cbPrivacyPolicy.isChecked = checked
            cbOverAge.isChecked = checked
            cbSurveyPush.isChecked = checked
            cbOthersPush.isChecked = checked
            cbCrossBorder.isChecked = checked
        }
        cbTermsOfUse.setOnCheckedChangeListener { _, checked ->
            viewmodel.verifyTermsofUseState(checked)
            checkUserName()
            // Every consent toggle re-checks the text fields, and it skips the password checks on
            // the bindToken path.
            if (bindToken.isNullOrEmpty()){
                checkPassword()
                checkConfirmPassword()
            }
        }
        // Tapping the label toggles the box, which runs the box's own checked listener.
        tvTermsOfUse.setOnClickListener {
            cbTermsOfUse.isChecked = !cbTermsOfUse.isChecked
        }

        cbPrivacyPolicy.setOnCheckedChangeListener { _, checked ->
                viewmodel.verifyPrivacyPolicyState(checked)
                checkUserName()
            if (bindToken.isNullOrEmpty()){
                checkPassword()
                checkConfirmPassword()
            }
        }
        tvPrivacyPolicy.setOnClickListener {
            cbPrivacyPolicy.isChecked = !cbPrivacyPolicy.isChecked
        }

        tvCrossBorder.setOnClickListener {
            cbCrossBorder.isChecked = !cbCrossBorder.isChecked
        }
        tvOthersPush.setOnClickListener {
            cbOthersPush.isChecked = !cbOthersPush.isChecked
        }
        cbOverAge.setOnCheckedChangeListener { _, checked ->
            viewmodel.verifyQualifications(checked)
            checkUserName()
            if (bindToken.isNullOrEmpty()){
                checkPassword()
                checkConfirmPassword()
            }
        }
        cbCrossBorder.setOnCheckedChangeListener { _, checked ->
            viewmodel.verifyCrossBorder(checked)
            checkUserName()
            if (bindToken.isNullOrEmpty()){
                checkPassword()
                checkConfirmPassword()
            }
        }
        cbSurveyPush.setOnCheckedChangeListener { _, b ->
            viewmodel.verifySurveyPush(b)
            // The highlight appears only when survey push is off and the user has already declined
            // the confirmation popup.
            if (b.not() && highLightState) tvHighlight.isVisible = true
            else tvHighlight.isVisible = false
        }
        cbOthersPush.setOnCheckedChangeListener { _, checked ->
            viewmodel.verifyOtherPush(checked)
        }

        // The toolbar switches state within the first 50 px of vertical scroll.
        mBinding.nestedScrollView.setOnXScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            mBinding.navigationToolbar.switchStatus(scrollY < 50)
        }

    }



    private fun checkUserName() {
        val name = editUsername.text.toString().trim()
        if (name.isEmpty()) editUsername.setError(getString(R.string.error_field_input_username))
        else if (name.invalidUsername()) editUsername.setError(getString(R.string.error_field_username_format))
    }

    private fun checkPassword() {
        val password = editPassword.text
        // With an empty password, the rule indicators are hidden instead of being shown as failed.
        if (password.isEmpty()){
            hideCheckInputViews()
            val errorMsg = getString(R.string.error_field_input_password)
            editPassword.setError(errorMsg)
        }
    }

    private fun checkConfirmPassword() {
        val confirmPassword = editConfirmPassword.text
        if (confirmPassword.isEmpty()){
            val errorMsg = getString(R.string.error_field_input_confirm_password)
            editConfirmPassword.setError(errorMsg)
        }
    }

    override fun initView() {
        applyTopPadding()
        applyBotPadding(R.id.btn_register)
        // The "field" extra selects the bound-account flow, and it is forwarded unchanged to
        // mobile verification.
        bindToken = intent.getStringExtra("field")

        // A referral code arriving as an "icode" query parameter prefills the field. Without link
        // data it falls back to an empty string.
        val icode = intent.data?.getQueryParameter("icode") ?: ""
        findViews()
        editReferralCode.setText(icode)
        val views = listOf(tvConditionLength, tvConditionNumber, tvConditionLC, tvConditionUC, tvConditionRepeat)
        viewmodel.inputPasswordEvent.onEach {
            it?.let {
                for ((index,view)in views.withIndex()){
                    // Each bit of the event value drives one view in the list above, in list
                    // order: bit 0 is length, bit 1 number, bit 2 lower case, bit 3 upper case,
                    // bit 4 repeat. For example, 5 (0b00101) marks length and lower case as passed
                    // and the other three as failed. The parentheses around shl are needed,
                    // because infix calls chain left to right.
                    val valid = it and (1 shl index) != 0
                    setInputPasswordUiState(view,valid)
                }
            }
        }.launchIn(lifecycleScope)

        viewmodel.inputConfirmPasswordEvent.onEach {
            it?.let {
                // Bit 0 means the passwords match and bit 1 means the confirm field is empty. The
                // mismatch error shows only when both bits are clear. For example, 0 shows the
                // error, while 1, 2 or 3 reset the field to normal.
                val isMatch = it and 0b01 != 0
                val isEmpty = it and 0b10 != 0
                if (isMatch.not() && isEmpty.not()) {
                    val errorMsg = getString(R.string.error_field_confirm_password_invalid)
                    editConfirmPassword.setError(errorMsg)
                }else{
                    editConfirmPassword.setFlag(MaterialConstraintLayout.Style.NORMAL, true)
                }
            }
        }.launchIn(lifecycleScope)

        // This mirrors the view model's aggregate state onto the master box without triggering its
        // click handler.
        viewmodel.masterCheckBoxState.onEach {
            cbMaster.isChecked = it
        }.launchIn(lifecycleScope)
        val field = bindToken ?: ""
        // A non-empty bindToken means the password fields are hidden. The register button then
        // follows buttonState instead of buttonStateWithPwd. Only the "KA" and "FA" prefixes are
        // tracked; any other prefix logs nothing.
        if (field.isNotEmpty()){
            when{
                field.startsWith("KA") -> trackEvent("Sign up from kakao_PV", isIncludeRepeated = true)
                field.startsWith("FA") -> trackEvent("Sign up from facebook_PV", isIncludeRepeated = true)
            }
            mBinding.margin.isVisible = false
            tvPassword.isVisible = false
            editPassword.isVisible = false
            editConfirmPassword.isVisible = false

        viewmodel.buttonState.onEach {
                mBinding.btnRegister.isEnabled = it
            }.launchIn(lifecycleScope)

        }else{
            trackEvent("Sign up_PV", isIncludeRepeated = true)
            mBinding.margin.isVisible = true
            viewmodel.buttonStateWithPwd.onEach {
                mBinding.btnRegister.isEnabled = it
            }.launchIn(lifecycleScope)
        }
    }

    private fun findViews() {
        tvPassword = findViewById(R.id.tv_password)
        btnMobileIdentification = findViewById(R.id.btn_mobile_identification)
        tvConditionLength = findViewById(R.id.tv_condition_length)
        tvConditionUC = findViewById(R.id.tv_condition_uc)
        tvConditionLC = findViewById(R.id.tv_condition_lc)
        tvConditionNumber = findViewById(R.id.tv_condition_number)
        tvConditionRepeat = findViewById(R.id.tv_condition_repeat)
        tvCorrectHint = findViewById(R.id.tv_correct_hint)
        editUsername = findViewById(R.id.edit_username)
        editPassword = findViewById(R.id.edit_password)
        editReferralCode = findViewById(R.id.edit_referral_code)
        cbMaster = findViewById(R.id.cb_master)
        cbTermsOfUse = findViewById(R.id.cb_termofuse)
        tvTermsOfUse = findViewById(R.id.tv_termsofuse)
        cbPrivacyPolicy = findViewById(R.id.cb_privacy_policy)
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy)
        cbOverAge = findViewById(R.id.cb_over_age)
        cbSurveyPush = findViewById(R.id.cb_survey_push)
        cbOthersPush = findViewById(R.id.cb_others_push)
        tvHighlight = findViewById(R.id.tv_highlight)
        cbCrossBorder = findViewById(R.id.cb_cross_border)
        tvCrossBorder = findViewById(R.id.tv_cross_border)
        tvOthersPush = findViewById(R.id.tv_others_push)
        editConfirmPassword = findViewById(R.id.edit_confirm_password)
        editConfirmPassword.setHintText(R.string.label_confirm_password)
        val agreement3 = getString(R.string.signup_agreement_3_app)
        tvTermsOfUse.text = initTermsText(agreement3)
        val agreement4 = getString(R.string.signup_agreement_4_app)
        tvPrivacyPolicy.text = initTermsText(agreement4)
        val agreement7 = getString(R.string.signup_agreement_7)
        tvCrossBorder.text = initTermsText(agreement7)
        val agreement6 = getString(R.string.signup_agreement_6)
        tvOthersPush.text = initTermsText(agreement6)

        tvTermsOfUse.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        tvCrossBorder.movementMethod = LinkMovementMethod.getInstance()
        tvOthersPush.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * This turns HTML links in the agreement strings into ClickableSpans over the same range.
     * LinkMovementMethod, set in findViews, is what makes them respond to taps.
     */
    private fun initTermsText(words: String): SpannableStringBuilder {
        val htmlStyleSrc = Html.fromHtml(words)
        val clickableHtmlBuilder = SpannableStringBuilder(htmlStyleSrc)
        val spans = clickableHtmlBuilder.getSpans(0, htmlStyleSrc.length, URLSpan::class.java)
        for (span in spans) {
            // The replacement must be added before removeSpan. Once the URLSpan is removed, its
            // start and end can no longer be read.
            setLinkClickable(clickableHtmlBuilder, span)
            clickableHtmlBuilder.removeSpan(span)
        }
        return clickableHtmlBuilder
    }

    private fun setLinkClickable(
        clickableHtmlBuilder: SpannableStringBuilder,
        urlSpan: URLSpan
    ) {
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        // replaces the html link with a span that opens its url
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is opened by whatever app handles ACTION_VIEW for it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlSpan.url)))
            }
        }
        // Reusing the original flags keeps the new span's behaviour at its edges the same as the
        // link it replaces.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }

    internal fun hideCheckInputViews() {
        tvConditionLength.isVisible = false
        tvConditionUC.isVisible = false
        tvConditionLC.isVisible = false
        tvConditionNumber.isVisible = false
        tvConditionRepeat.isVisible = false
    }

    internal fun setInputPasswordUiState(textView: TextView, pass: Boolean) {
        textView.isVisible = true
        if (pass) {
            textView.setTextColor(resources.getColor(R.color.validCharColor))
            textView.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_password_valid),
                null,
                null,
                null
            )
        } else {
            textView.setTextColor(resources.getColor(R.color.colorRed))
            textView.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_password_invalid),
                null,
                null,
                null
            )
        }
    }
    private fun showConfirmationPopup() {
        // The popup is built at most once. Because it is then non-null, a later register press
        // signs up directly even with survey push unchecked.
        if (confirmPopup == null) {
            confirmPopup = NotiConfirmationPopup(this, R.layout.popup_noti_confirmation)
            confirmPopup?.setOnClickButtonListener(this)
            XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .autoDismiss(false)
                .asCustom(confirmPopup)
                .show()
        }
    }

    /**
     * Both toolbar back and system back log out instead of simply closing the screen.
     */
    override fun onBack() {
        trackEvent("ic_back")
        logout()
    }

    override fun onBackPressed() {
        logout()
    }

    override fun positive() {
        trackEvent("Sign up confirmation dialog_btn_yes")
        val username = editUsername.text.toString().trim()
        val password = editPassword.text
        val referral = editReferralCode.text.toString().trim()
        // Confirming the popup signs up only if a mobile identification token is present.
        sciToken?.let {signUp(
            it,
            username,
            bindToken,
            password,
            referral,
            cbSurveyPush.isChecked,
            cbOthersPush.isChecked
        )}
    }

    override fun negative() {
        trackEvent("Sign up confirmation dialog_btn_no", isIncludeRepeated = true)
        // This flag is remembered so that unchecking survey push later shows the highlight again.
        highLightState = true
        tvHighlight.isVisible = true
    }

    private fun signUp(
        mMobileIdentificationToken: String,
        username: String,
        bindToken: String?,
        password: String,
        referral: String,
        isSurveyPush: Boolean,
        isOtherPush: Boolean
    ) {
        // The policy version comes from resources and is sent along with the sign-up.
        val version = getString(R.string.policy_version)

        val result: StateFlow<ResponseResult<Token>> = viewmodel.signUp(
            mMobileIdentificationToken,
            username,
            bindToken,
            password,
            referral,
            isSurveyPush,
            isOtherPush,
            version
        )
        // Only success is acted on here. Other results produce no reaction in this screen.
        result.onEach {
            if (it is ResponseResult.Success) {
                ServiceManager.accountService.notifyLoginSuccess(true)
            }
        }.launchIn(lifecycleScope)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_register -> {
                trackEvent("btn_signup")
                val username = editUsername.text.toString().trim()
                val password = editPassword.text
                val referral = editReferralCode.text.toString().trim()
                // The username format is checked again here, since its focus check may never have
                // run.
                if (username.invalidUsername()) {
                    editUsername.setError(getString(R.string.error_field_username_format))
                    return
                }
                // Registering does nothing until mobile identification has returned a token.
                sciToken?.let {
                    // Signing up without survey push first requires the confirmation popup to have
                    // been shown once.
                    if (cbSurveyPush.isChecked || confirmPopup != null)
                        signUp(
                            it,
                            username, bindToken, password, referral,
                            cbSurveyPush.isChecked, cbOthersPush.isChecked
                        )
                    else showConfirmationPopup()
                }
            }
            R.id.btn_mobile_identification -> {
                trackEvent("btn_identification")
                val intent = Intent(this, MobileVerificationActivity::class.java)
                intent.putExtra("field", bindToken)
                intent.putExtra("source", "sign_up")
                launcher.launch(intent)
            }
        }
    }


    override val binding: ActivitySignupFormBinding get() {
        return ActivitySignupFormBinding.inflate(layoutInflater)
    }
}
