package com.lorlezo.panelnow.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivityMobileVerificationBinding
import com.lorlezo.panelnow.viewmodel.MobileVerificationViewModel
import com.lorlezo.shared.http.ResponseResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The mobile carrier identification page in a WebView. It asks the server for the request
 * parameters (req_num, req_info), opens the identification page (the setting identification_url)
 * with req_info, and takes back the page's ret_info as the `ret_info` query parameter of a
 * `panelnow://identification` link.
 *
 * Results (codes agreed with the callers, not RESULT_OK): for source "sign_up" the identity is
 * posted at once (with the bindToken the caller passed as "bindToken" or "field") and the screen
 * returns 200 with "data" = mobile_identification_token, or 201 when the mobile already belongs to
 * an account (400041, 409000); for any other source ("change_info") it returns 200 with "req_num"
 * and "ret_info" for the caller to post.
 */
@AndroidEntryPoint
class MobileVerificationActivity : Hilt_MobileVerificationActivity<ActivityMobileVerificationBinding>() {
    private val viewmodel: MobileVerificationViewModel by viewModels()

    @JvmField
    var bindToken: String? = null

    @JvmField
    var source: String? = null

    private var reqNum: String? = null

    override val binding: ActivityMobileVerificationBinding
        get() = ActivityMobileVerificationBinding.inflate(layoutInflater)

    override val pageName: String
        get() = "Mobile verification"

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        if (bindToken == null) bindToken = intent.getStringExtra("bindToken") ?: intent.getStringExtra("field")
        if (source == null) source = intent.getStringExtra("source")
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.domStorageEnabled = true
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                if (uri.scheme == "panelnow" && uri.host == "identification") {
                    uri.getQueryParameter("ret_info")?.let { onResult(it) }
                    return true
                }
                return false
            }
        }
    }

    override fun initEvent() {
        val flow = viewmodel.getIdentificationParameters()
        lifecycleScope.launch {
            flow.collect {
                when (it) {
                    is ResponseResult.Loading -> showLoading()
                    is ResponseResult.Error -> {
                        hideLoading()
                        handleApiError(it.exception)
                    }
                    is ResponseResult.Success -> {
                        hideLoading()
                        it.data?.let { params ->
                            reqNum = params.req_num
                            mBinding.webView.loadDataWithBaseURL(
                                getString(R.string.identification_url), page(params.req_info), "text/html", "utf-8", null
                            )
                        }
                    }
                }
            }
        }
    }

    private fun page(reqInfo: String) =
        "<html><body onload=\"document.forms[0].submit()\">" +
            "<form method=\"post\" action=\"${getString(R.string.identification_url)}\">" +
            "<input type=\"hidden\" name=\"m\" value=\"checkplusService\"/>" +
            "<input type=\"hidden\" name=\"EncodeData\" value=\"${Uri.encode(reqInfo)}\"/>" +
            "</form></body></html>"

    /** The identification page returned; see the class comment for what goes back to the caller. */
    private fun onResult(retInfo: String) {
        val num = reqNum ?: return
        if (source != "sign_up") {
            setResult(200, Intent().putExtra("req_num", num).putExtra("ret_info", retInfo))
            finish()
            return
        }
        val flow = viewmodel.postMobileIdentification(num, retInfo, bindToken)
        lifecycleScope.launch {
            flow.collect {
                when (it) {
                    is ResponseResult.Loading -> showLoading()
                    is ResponseResult.Error -> {
                        hideLoading()
                        when (it.exception.code) {
                            400041, 409000 -> {
                                setResult(201)
                                finish()
                            }
                            else -> showDialog(R.string.error_field_mobile_unknown_error, R.string.label_close) { finish() }
                        }
                    }
                    is ResponseResult.Success -> {
                        hideLoading()
                        setResult(200, Intent().putExtra("data", it.data?.mobile_identification_token))
                        finish()
                    }
                }
            }
        }
    }
}
