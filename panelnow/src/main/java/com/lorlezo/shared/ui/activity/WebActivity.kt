/*
 * Hosts a WebView that loads the address passed as key_url under a toolbar titled from the title
 * extra, and hands survey end pages over to SurveyEndActivity. The WebViewClient inspects each
 * navigation: profiling, agreement and the three survey end URLs start SurveyEndActivity and
 * finish this screen, while all other URLs load normally. The WebChromeClient answers camera and
 * microphone requests through PermissionUtil and opens the system document picker for file inputs.
 * The picker's callback waits in mFilePathCallback until onActivityResult delivers the chosen file
 * under request code 100.
 */
package com.lorlezo.shared.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.util.Log
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivityWebBinding
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.PermissionUtil
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebActivity : Hilt_WebActivity<ActivityWebBinding>() {
    override val pageName: String
        get() {
            return ""
        }

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    override fun initView() {
        applyTopPadding()

        var web: WebView = findViewById<WebView>(R.id.webView)
        var container: View = findViewById<View>(R.id.web_container)
        // Pads the container's bottom by the navigation bar height so page content is not drawn
        // under it; requestApplyInsets below triggers the first pass.
        ViewCompat.setOnApplyWindowInsetsListener(container) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), systemBars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(container)
        web.setClipToPadding(true)

        // Missing extras become empty strings so loadUrl and setTitle always receive non-null
        // values.
        var url = intent.getStringExtra("key_url")
        if (url == null) {
            url = ""
        }
        var title = intent.getStringExtra("title")
        if (null == title) {
            title = ""
        }
        mBinding.navigationToolbar.setTitle(title)
        mBinding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
            ) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
            }

            // Returning true stops the WebView from loading the end page itself, and finishing
            // removes this screen from the back stack once SurveyEndActivity starts.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Profiling matches anywhere in the URL, but the three survey ends must be its
                // suffix, so .../survey-complete?id=7 falls through and loads as a normal page.
                if (url.contains("survey/endpages/profiling")) {
                    this@WebActivity.toProfileEndPage("profile", url)
                    this@WebActivity.finish()
                    return true
                } else if (url.endsWith("survey/endpages/survey-complete") || url.endsWith("survey/endpages/survey-screenout") || url.endsWith("survey/endpages/survey-quotafull")) {
                    this@WebActivity.toSurveyEndPage(url)
                    this@WebActivity.finish()
                    return true
                } else if (("survey/endpages/agreement").toRegex().containsMatchIn(url)) {
                    this@WebActivity.toProfileEndPage("agreement", url)
                    this@WebActivity.finish()
                    return true
                }
                LOG.I("123", "url=" + url)
                return super.shouldOverrideUrlLoading(view, url)
            }
        })
        mBinding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                Log.i("123", "onPermissionRequest: " + request.getResources().joinToString(","))
                // Maps each requested WebView resource to its Android runtime permission; other
                // resources add nothing, and a request with none of these two is denied below.
                val needRequest: ArrayList<String> = ArrayList<String>()
                if (request.getResources().contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    needRequest.add(Manifest.permission.RECORD_AUDIO)
                }
                if (request.getResources().contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    needRequest.add(Manifest.permission.CAMERA)
                }
                // Only pages on the opened address's host may use the camera or microphone.
                if (needRequest.isEmpty() || !Uri.parse(url).host.equals(request.origin.host, ignoreCase = true)) {
                    request.deny()
                    return
                }

                // Grants all requested resources once the runtime permissions are given, and
                // denies the request if they are refused.
                PermissionUtil.request(
                    this@WebActivity, needRequest.toTypedArray(), {
                        LOG.I("123", "onPermissionRequest: granted")
                        request.grant(request.getResources())
                    },
                    false, {
                        LOG.E("123", "onPermissionRequest: deny")
                        request.deny()
                    })
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                LOG.I("123", "onShowFileChooser param=" + fileChooserParams)
                // Held so onActivityResult can answer it; opening a second chooser replaces the
                // stored callback.
                mFilePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.setType("*/*")
                // The joined string is used only to test for emptiness and for logging; the
                // accept-type array itself goes into EXTRA_MIME_TYPES.
                val types = fileChooserParams?.getAcceptTypes()?.joinToString(";") ?: ""
                LOG.I("123", "onShowFileChooser types=" + types)
                if (types.length > 0) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams?.getAcceptTypes())
                }

                // 指定初始目录为相册
                val initialUri =
                    Uri.parse("content://com.android.externalstorage.documents/document/primary:${Environment.DIRECTORY_DCIM}")
                // EXTRA_INITIAL_URI exists from API 26, so older devices open the picker at its
                // default location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
                }
                // Request code 100 is what onActivityResult checks to route the pick back to the
                // page.
                this@WebActivity.startActivityForResult(intent, 100)
                // Returning true tells the WebView this chooser is handled and its callback will
                // be answered.
                return true
            }
        })
        // Wide viewport with overview mode fits wide pages to the screen width; pinch zoom works
        // while the on-screen zoom buttons stay hidden.
        val webSettings = mBinding.webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        webSettings.setSupportZoom(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        mBinding.webView.loadUrl(url)
    }

    override val binding: ActivityWebBinding
        get() = ActivityWebBinding.inflate(layoutInflater)

    private val RECORD_AUDIO_CODE = 1001
    private val CAMERA_PERMISSION_CODE = 1002
    private var pendingPermissionRequest: PermissionRequest? = null
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Every path answers the pending callback, with null when nothing was picked or another
     * request code arrives, then clears it, since the WebView expects each chooser callback to
     * receive a value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100) {
            // Only the single URI in data is passed on, wrapped as a one-element array.
            val result = if (data?.getData() == null) {
                null
            } else {
                arrayOf(data?.getData()!!)
            }
            if (result != null) {
                mFilePathCallback?.onReceiveValue(result)
            } else {
                mFilePathCallback?.onReceiveValue(null)
            }
        } else {
            mFilePathCallback?.onReceiveValue(null)
        }
        mFilePathCallback = null
    }

    /**
     * Used for profiling and agreement ends; only source and the URL are added, with no reward
     * flag or point extras.
     */
    fun toProfileEndPage(source: String, url: String) {
        val intent = Intent(this, SurveyEndActivity::class.java)
        intent.putExtra("source", source)
        intent.putExtra("key_url", url)
        startActivity(intent)
    }

    // 跳转到结束页的方法，传递三个奖励点数
    fun toSurveyEndPage(url: String) {
        // The reward flag and the three point counts are copied from this activity's own launching
        // intent, defaulting to false and 0 when absent, and source is fixed to survey.
        val intent = Intent(this, SurveyEndActivity::class.java)
        intent.putExtra("source", "survey")
        intent.putExtra("key_url", url)
        val preint_point = getIntent().getIntExtra("complete_point", 0)
        val preint_screenout_point = getIntent().getIntExtra("screenout_point", 0)
        val preint_quotafull_point = getIntent().getIntExtra("quotafull_point", 0)
        intent.putExtra(
            "is_realtime_reward",
            getIntent().getBooleanExtra("is_realtime_reward", false)
        )
        intent.putExtra("complete_point", preint_point)
        intent.putExtra("screenout_point", preint_screenout_point)
        intent.putExtra("quotafull_point", preint_quotafull_point)
        startActivity(intent)
    }
}
