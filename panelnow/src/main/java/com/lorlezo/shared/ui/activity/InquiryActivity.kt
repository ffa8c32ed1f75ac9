/*
 * Collects an inquiry form (a category tag, title, description, optional reference number, contact
 * email and up to five attachments), checks it, and passes the values as intent extras to
 * InquiryConfirmActivity. initView fills in the tags and the email state, and initEvent wires up
 * the listeners; the datas list is shared by the adapter, the upload results, row deletion and the
 * confirm step. A file picked with ACTION_OPEN_DOCUMENT comes back through onActivityResult, is
 * read with a size cap, Base64-encoded into a data URI and sent through the view model; each flow
 * is collected in lifecycleScope. Changing the email goes through an UpdateAccountPopup, guarded
 * by a three-minute re-auth window, and ends in updateUserSensitiveInfo.
 */
package com.lorlezo.shared.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.databinding.ActivityInquiryBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.ui.adapter.FileNameAdapter
import com.lorlezo.shared.ui.dialog.UpdateAccountPopup
import com.lorlezo.shared.util.DeviceUtils
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.InquiryViewModel
import com.lorlezo.shared.widget.MaterialEditText
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmField
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Declared open, so subclasses can override showUpdateMobilePopup and showCaptcha, which do
 * nothing in this class.
 */
@AndroidEntryPoint
open class InquiryActivity : Hilt_InquiryActivity<ActivityInquiryBinding>(), View.OnClickListener,
    UpdateAccountPopup.OnClickButtonListener {

    /**
     * Null or empty means the account has no email. It is read from accountService in initView and
     * replaced after a successful verification, and btnConfirm blocks submission while it is
     * empty.
     */
    private var userEmail: String? = null
    /**
     * Attachments uploaded so far, in upload order, and the list given to mAdapter. Each change
     * here is followed by a notify call on the adapter so the rows stay in step.
     */
    val datas = mutableListOf<FileName>()

    /**
     * A plain JVM field. initEvent copies it into userMobile and uses the "mobile" intent extra
     * only when it is empty.
     */
    @JvmField
    var mobile = ""

    /**
     * When this is empty, taps on the email views open showUpdateMobilePopup instead of the email
     * flow.
     */
    var userMobile: String = ""

    /**
     * Built on the first showUpdateEmailPopup call and reused after that. Code-request and
     * verification results reach the popup through this field (countDown, dismiss).
     */
    private var emailPopupView: UpdateAccountPopup? = null

    /**
     * Created on first access, which is in initView, and constructed around datas.
     */
    val mAdapter: FileNameAdapter by lazy {
        FileNameAdapter(R.layout.item_file_name, datas)
    }

    override val binding: ActivityInquiryBinding get() {
        return ActivityInquiryBinding.inflate(layoutInflater)
    }

    private val viewModel: InquiryViewModel by viewModels()

    /**
     * userMobile takes the field value first, so an assigned mobile wins over the intent extra.
     */
    override fun initEvent() {
        userMobile = mobile
        if (userMobile.isNullOrEmpty()) intent.getStringExtra("mobile")?.let {
            userMobile = it
        }
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.btnRegisterEmail.setOnClickListener(this)
        mBinding.tvEmail.setOnClickListener(this)
        mBinding.btnUploadFile.setOnClickListener(this)
        // Index 0 or 1 in the selection shows the number panel with its own label and hint, and
        // index 0 is checked first; any other tag hides the panel. For example, selecting the
        // third tag (index 2) hides it. The number is cleared on every non-empty change, so a
        // value typed for one category is not carried over to another.
        mBinding.flowLayout.setOnSelectListener { selectPosSet ->
            mBinding.tvErrorEmptyCategory.visibility = View.GONE
            // Emptying the selection only hides the category error; the panel and the number keep
            // their current state.
            if (selectPosSet.isEmpty()) return@setOnSelectListener
            if (selectPosSet.contains(0)) {
                mBinding.panel.visibility = View.VISIBLE
                mBinding.etNumber.visibility = View.VISIBLE
                mBinding.tvNoBusiness.setText(R.string.Inquiry_survey_number)
                mBinding.etNumber.setHint(R.string.inquiry_survey_number_placeholder)
            } else if (selectPosSet.contains(1)) {
                mBinding.panel.visibility = View.VISIBLE
                mBinding.etNumber.visibility = View.VISIBLE
                mBinding.tvNoBusiness.setText(R.string.Inquiry_exchange_number)
                mBinding.etNumber.setHint(R.string.inquiry_exchange_number_placeholder)
            } else {
                mBinding.panel.visibility = View.GONE
                mBinding.etNumber.visibility = View.GONE
            }
            mBinding.etNumber.setText("")
        }
        // Clears the error style that btnConfirm may have put on the title once the user returns
        // to it.
        mBinding.etTitle.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
            if (hasFocus) mBinding.etTitle.setFlag(MaterialEditText.Style.NORMAL,false)
        }
        // The description shows errors with a separate label and a red stroke, so both are reset
        // here on focus.
        mBinding.etDescription.setOnFocusChangeListener{ _: View, hasFocus: Boolean ->
            if (hasFocus) {
                mBinding.tvErrorLessThan5.visibility = View.GONE
                mBinding.etDescription.delegate.setStrokeColor(resources.getColor(R.color.colorLightGrey))
            }
        }
        mBinding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clears the error style only while the text has 20 characters or fewer. At 21 or more
            // the current style is left as it is.
            override fun afterTextChanged(s: Editable?) {
                if ("$s".length > 20) return
                mBinding.etNumber.setFlag(MaterialEditText.Style.NORMAL,false)
            }

        })
        // Uses the first element of the selection set. Index 0 routes to /home with
        // primary_fragment 3 and secondary_fragment 2, index 1 with secondary_fragment 1; other
        // tags or no selection do nothing.
        mBinding.labelFindHere.setOnClickListener {
            val selectPosSet = mBinding.flowLayout.selectedList
            if (selectPosSet.isNotEmpty()) {
                val pos = selectPosSet.elementAt(0)
                when (pos) {
                    0 -> {
                        TheRouter.build("/home")
                            .withInt("primary_fragment", 3)
                            .withInt("secondary_fragment", 2)
                            .navigation()
                    }
                    1 -> {
                        TheRouter.build("/home")
                            .withInt("primary_fragment", 3)
                            .withInt("secondary_fragment", 1)
                            .navigation()
                    }
                }
            }
        }
        // Every check runs rather than stopping at the first failure, so all error markers appear
        // together; state becomes false if any check fails.
        mBinding.btnConfirm.setOnClickListener {
            trackEvent("label_confirm")
            var state = true
            val selectPosSet = mBinding.flowLayout.selectedList
            if (selectPosSet.isEmpty()) {
                mBinding.tvErrorEmptyCategory.visibility = View.VISIBLE
                state = false
            } else mBinding.tvErrorEmptyCategory.visibility = View.GONE
            if (userEmail.isNullOrEmpty()) {
                mBinding.tvErrorEmptyEmail.visibility = View.VISIBLE
                state = false
            } else mBinding.tvErrorEmptyEmail.visibility = View.GONE
            val title = mBinding.etTitle.text.toString().trim()
            val description = mBinding.etDescription.text.toString().trim()
            // Both texts are trimmed first, so "abcd " counts as 4 characters and fails the
            // five-character minimum.
            if (title.length < 5) {
                mBinding.etTitle.error = getString(R.string.error_field_inquiry_1)
                state = false
            }else mBinding.etTitle.setFlag(MaterialEditText.Style.NORMAL,false)
            if (description.length < 5) {
                mBinding.tvErrorLessThan5.visibility = View.VISIBLE
                mBinding.etDescription.delegate.setStrokeColor(resources.getColor(R.color.colorRed))
                state = false
            } else{
                mBinding.tvErrorLessThan5.visibility = View.GONE
                mBinding.etDescription.delegate.setStrokeColor(resources.getColor(R.color.colorLightGrey))
            }
            // The number is optional: an empty value passes for both categories. Index 0 allows 1
            // to 20 characters and index 1 needs exactly 11, so a 10-character number under index
            // 1 fails.
            val number = mBinding.etNumber.text.toString().trim()
            if (selectPosSet.isNotEmpty()) {
                val pos = selectPosSet.elementAt(0)
                when (pos) {
                    0 -> {
                        if (number.isNotEmpty() && number.length > 20) {
                            mBinding.etNumber.setError(getString(R.string.inquiry_survey_number_error))
                            state = false
                        }else mBinding.etNumber.setFlag(MaterialEditText.Style.NORMAL,false)
                    }
                    1 -> {
                        if (number.isNotEmpty() && number.length != 11) {
                            mBinding.etNumber.setError(getString(R.string.inquiry_exchange_number_error))
                            state = false
                        }else mBinding.etNumber.setFlag(MaterialEditText.Style.NORMAL,false)
                    }
                }
            }
            // category is passed as the tag index, not the label. attachments holds each file_name
            // in upload order, typed as nullable strings.
            if (state) {
                val intent = Intent(this, InquiryConfirmActivity::class.java)
                intent.putExtra("category", selectPosSet.elementAt(0))
                intent.putExtra("title", title)
                intent.putExtra("description", description)
                intent.putExtra("email", userEmail)
                intent.putExtra("number", number)

                val fileNames = arrayListOf<String?>()
                for (i in datas) {
                    fileNames.add(i.file_name)
                }
                intent.putStringArrayListExtra("attachments", fileNames)
                startActivity(intent)
            }
        }
    }



    /**
     * A hook with an empty body here; onClick calls it when no mobile number is known.
     */
    open fun showUpdateMobilePopup() {

    }

    override val pageName: String
        get() = "inquiry"

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    /**
     * The email is read once when the view is set up; later changes come only through
     * updateUserSensitiveInfo.
     */
    override fun initView() {
        applyTopPadding()
        applyBotPadding(R.id.btn_confirm)

        userEmail = ServiceManager.accountService.userEmail
        if (userEmail.isNullOrEmpty()) {
            mBinding.btnRegisterEmail.visibility = View.VISIBLE
            mBinding.tvEmail.visibility = View.GONE
        } else {
            mBinding.btnRegisterEmail.visibility = View.GONE
            mBinding.tvEmail.visibility = View.VISIBLE
            mBinding.tvEmail.text = userEmail
        }
        mBinding.tvTips.text = "${getString(R.string.Inquiry_category)}*"
        mBinding.tvEmailTitle.text = "${getString(R.string.label_email)}*"
        mBinding.tvInquiryTitle.text = "${getString(R.string.Inquiry_title)}*"
        mBinding.tvDescription.text = "${getString(R.string.Inquiry_description)}*"
        // Assigning flags replaces every paint flag, including anti-aliasing, which is why the
        // next line turns it back on.
        mBinding.labelFindHere.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.labelFindHere.paint.isAntiAlias = true
        // The order of this list sets the indices tested in initEvent: 0 is survey, 1 is points.
        initTagView(this, mBinding.flowLayout,
            listOf(
                getString(R.string.label_survey),
                getString(R.string.label_points),
                getString(R.string.label_quickpoll),
                getString(R.string.label_account),
                getString(R.string.label_entertainment),
                getString(R.string.label_others)
            )
        )
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        // Any deletion leaves fewer than five files, so the upload button is always re-enabled
        // here.
        mAdapter.setOnItemChildClickListener { _, _, position: Int ->
            datas.removeAt(position)
            mAdapter.notifyItemRemoved(position)
            setUploadFileButton(true)
        }
    }

    /**
     * Each label is inflated from item_tag with flowLayout as the parent for layout parameters but
     * not attached, because TagFlowLayout adds the returned view itself.
     */
    private fun initTagView(
        context: Context,
        flowLayout: TagFlowLayout,
        data: List<String>
    ) {
        flowLayout.adapter = object : TagAdapter<String>(data) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                s: String
            ): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.item_tag, flowLayout, false)
                        as TextView
                tv.text = s
                return tv
            }
        }
    }

    /**
     * The display name falls back to "" when the query gives no cursor or no row.
     */
    private fun readFileFromUri(uri: Uri) {
        val inputStream = contentResolver.openInputStream(uri)
        val mimeType = contentResolver.getType(uri)
        val cursor = contentResolver.query(
            uri, arrayOf(OpenableColumns.DISPLAY_NAME),
            null, null, null
        )
        // use closes the cursor whether or not a row was found.
        val fileName: String = cursor?.use {
            if (it.moveToFirst()) return@use it.getString(0)
            return@use ""
        }?: ""
        // At most a little over the limit is read into memory before the size check. 5*1024*1024 is 5,242,880
        // bytes. Base64 adds about a third, so a file at the limit becomes a string of roughly 7
        // MB. Base64.DEFAULT also inserts line breaks.
        val bytes = inputStream?.use { readAtMost(it, 5*1024*1024) }
        // bytes is null only when no input stream could be opened; in that case nothing is
        // uploaded and no dialog is shown.
        bytes?.let {
            // attachments are limited to 5 MB
            if(it.size > 5*1024*1024) {
                showDialog(R.string.upload_files_condition, R.string.label_close) {}
            }
            else {
                val file = Base64.encodeToString(it, Base64.DEFAULT)
                // The payload is a data URI built from the MIME type and the encoded bytes, tagged
                // with the source "INQUIRY".
                uploadFile("INQUIRY", "data:${mimeType};base64,$file", fileName)
            }
        }
    }

    /**
     * The size is checked before each read, so reading stops once the output passes the limit. A
     * file of exactly the limit reads fully, then the next read returns -1, so it passes the
     * caller's check; a file of limit+1 bytes returns limit+1 bytes and is rejected.
     */
    private fun readAtMost(input: InputStream, limit: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        while (out.size() <= limit) {
            val n = input.read(buf)
            if (n < 0) break
            out.write(buf, 0, n)
        }
        return out.toByteArray()
    }

    /**
     * Loading shows the spinner, and Error and Success both hide it. A Success with null data is
     * ignored.
     */
    private fun uploadFile(source: String, file: String, fileName: String) {
        val dt = viewModel.uploadFile(source, file, fileName)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                dt.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            // Code 403022 calls forceUpdate; any other error shows the generic
                            // upload-failure dialog.
                            if (result.exception.code == 403022) {
                                forceUpdate()
                            } else {
                                showDialog(R.string.error_form_upload_file, R.string.label_close) {}
                            }
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let {
                                datas.add(it)
                                mAdapter.notifyDataSetChanged()
                                // After the fifth upload, datas.size is 5 and 5 < 5 is false, so
                                // the button is disabled until a row is removed.
                                setUploadFileButton(datas.size < 5)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When re-auth is due, /re-auth opens with this request code, and onActivityResult repeats the
     * action once resultCode 200 comes back. Only 2000 (email update) is handled.
     */
    fun clickAction(requestCode: Int) {
        if (isNeedReauth()) TheRouter.build("/re-auth")
            .navigation(this, requestCode)
        else {
            when (requestCode) {
                2000 -> showUpdateEmailPopup()
            }
        }
    }

    fun getAndroidID(): String {
        return DeviceUtils.getUniqueId()
    }

    /**
     * Compares now with the stored timestamp. A gap of 150000 ms gives false, 200000 ms gives
     * true, and exactly 180000 ms gives false because the test is strict.
     */
    fun isNeedReauth(): Boolean {
        val lastReauthTimestamp = Preference.getLong("last_reauth_timestamp")
        val currentTimestamp = System.currentTimeMillis()
        val last = currentTimestamp - lastReauthTimestamp
        LOG.I("123", "isNeedReauth last=$last  ${last > 180000}")
        // re-authentication is required after 3 minutes
        return last > 180000
    }

    /**
     * Request code 100 is the file picker from onClick; when the result has no URI, nothing is
     * read. Result code 200 from the re-auth screen resumes the email update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            val uri = data?.data
            uri?.let { readFileFromUri(it) }
        }
        if (resultCode == 200) {
            when (requestCode) {
                2000 -> showUpdateEmailPopup()
            }
        }
    }

    /**
     * Setting isClickable to false stops taps, and the grey stroke and text show the disabled
     * state; true restores the theme colour.
     */
    private fun setUploadFileButton(enable: Boolean) {
        mBinding.btnUploadFile.isClickable = enable
        if (enable) {
            mBinding.btnUploadFile.delegate.setStrokeColor(resources.getColor(R.color.colorTheme))
            mBinding.btnUploadFile.setTextColor(resources.getColor(R.color.colorTheme))
        } else {
            mBinding.btnUploadFile.delegate.setStrokeColor(resources.getColor(R.color.colorGreyButtonDisable))
            mBinding.btnUploadFile.setTextColor(resources.getColor(R.color.colorGreyButtonDisable))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_register_email, R.id.tv_email -> {
                if (userMobile.isNullOrEmpty()) showUpdateMobilePopup()
                else clickAction(2000)
            }
            R.id.btn_upload_file -> {
                // Any MIME type may be chosen. The result arrives in onActivityResult under
                // request code 100.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                startActivityForResult(intent, 100)
            }
        }
    }

    /**
     * The popup is built and registered with XPopup only once; later calls only refresh the
     * account text and show it again.
     */
    private fun showUpdateEmailPopup() {
        if (emailPopupView == null) {
            emailPopupView = UpdateAccountPopup(this, 1).apply {
                setOnClickButtonListener(this@InquiryActivity)
            }
            XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .asCustom(emailPopupView)
        }
        emailPopupView?.setAccount(userEmail ?:"")
        emailPopupView?.show()
    }

    override fun getCode(mode: Int, account: String) {
    }

    /**
     * Sends the locale and captcha token with the request, and each emitted result is handled by
     * handleGetCodeResponse.
     */
    fun getCodeForUpdateEmail(email: String, client_identifier: String, captcha_token: String) {
        val dt = viewModel.getCodeForUpdateEmail(locale, email, client_identifier, captcha_token)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                dt.collect { result ->
                    handleGetCodeResponse(result, email, client_identifier)
                }
            }
        }
    }

    private fun handleGetCodeResponse(
        result: ResponseResult<String>,
        email: String,
        client_identifier: String
    ) {
        // Error code 403018 opens the captcha hook and 409002 shows the duplicate-email dialog;
        // other codes only hide the spinner. Success starts the popup's resend countdown.
        when (result) {
            is ResponseResult.Loading -> {
                showLoading()
            }
            is ResponseResult.Error -> {
                hideLoading()
                when (handleApiError(result.exception).code) {
                    403018 -> {
                        showCaptcha(email, client_identifier)
                    }
                    409002 -> {
                        showDialog(R.string.error_field_email_duplicate, R.string.label_close) {}
                    }
                }
            }
            is ResponseResult.Success -> {
                hideLoading()
                emailPopupView?.countDown()
            }
        }
    }

    open fun showCaptcha(email: String, client_identifier: String) {

    }

    /**
     * Uses the account as the new email; mode does not affect what is sent.
     */
    override fun verifyCode(mode: Int, account: String, code: String) {
        updateUserSensitiveInfo(account, code)
    }

    /**
     * 401000 and 401011 open /re-auth, 403022 forces an update, and 401010 shows the invalid-code
     * dialog; other codes only hide the spinner. On a non-null success the screen, the userEmail
     * field and accountService all take the new email, the empty-email error is cleared and the
     * popup is dismissed.
     */
    fun updateUserSensitiveInfo(email: String, code: String) {
        val dt = viewModel.updateUserSensitiveInfo(mapOf("email" to email, "verification_code" to code))
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                dt.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            when (result.exception.code) {
                                401000 -> {
                                    TheRouter.build("/re-auth").navigation()
                                }
                                403022 -> {
                                    forceUpdate()
                                }
                                401010 -> {
                                    showDialog(R.string.error_field_veficifation_invalid, R.string.label_close) {}
                                }
                                401011 -> {
                                    TheRouter.build("/re-auth").navigation()
                                }
                            }
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let {
                                mBinding.btnRegisterEmail.visibility = View.GONE
                                mBinding.tvEmail.visibility = View.VISIBLE
                                mBinding.tvEmail.text = email
                                userEmail = email
                                ServiceManager.accountService.updateEmail(email)
                                mBinding.tvErrorEmptyEmail.visibility = View.GONE
                                emailPopupView?.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

}
