/*
 * Hosts a WebView that shows a survey, agreement or sign-up page whose address comes from the
 * launching intent's "key_url" extra. onCreate reads the extras, sets the toolbar and builds extra
 * request headers, then installs a WebViewClient that routes navigation through
 * mShouldOverrideUrlLoading and checks each finished page with monitorUrl. It also installs a
 * WebChromeClient for progress, file uploads and page permission requests. File uploads share
 * mFilePathCallback and uri across onShowFileChooser, onGranted/onDenied, chooseApp and
 * onActivityResult, and each path hands the callback one value and then clears it.
 * Mobile-verification completion pages trigger analytics events and a push-reminder check.
 */
package com.lorlezo.mobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.res.HomeItem;
import com.lorlezo.mobile.api.res.PanelUserAgreement;
import com.lorlezo.mobile.api.res.SopUserAgreement;
import com.lorlezo.mobile.api.res.SsiSurvey;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.RegexUtil;
import com.lorlezo.mobile.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 問卷 webview 頁面
 */
public class SurveyActivity extends BaseActivity implements
        BaseActivity.onRequestPermissionCallback {

    public static final String TAG = "SurveyActivity";
    /**
     * Passed to startActivityForResult by chooseApp; onActivityResult only delivers a picked file
     * when the result carries this code.
     */
    public static final int REQUEST_CODE = 1;

    public ImageButton closeBtn;
    public Toolbar toolbar;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * MediaStore row created in chooseApp as the camera's output target; onActivityResult returns
     * it when the result carries no data.
     */
    public Uri uri;
    /**
     * Extra HTTP headers given to the first loadUrl call; filled by setAccessToken, cover mode and
     * handleAgreementByType.
     */
    public HashMap<String, String> header = new HashMap<>();
    public String webvewTitle;
    /**
     * Pending upload callback from onShowFileChooser; set back to null after every delivery so one
     * chooser request never receives two answers.
     */
    public ValueCallback<Uri[]> mFilePathCallback;
    /**
     * True when the home item is an SsiSurvey; it switches the toolbar to cover style and sends
     * every ordinary link to a new activity.
     */
    public boolean isSurveyCover = false;

    /**
     * Only its host is used, in setAccessToken; monitorUrl matches the path text separately.
     */
    public String mobileVerficationResultURL = StringUtil
            .getCompleteURL("/signup/mobileVerificationComplete");

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        closeBtn = findViewById(R.id.buttonClose);
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar1);

        toolbar.setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(R.color.colorDarkBackground)));

        // get value form intent
        Intent intent = getIntent();
        Serializable titleStr = intent.getSerializableExtra("key_title");
        webvewTitle = intent.getStringExtra("show_webview_title");
        boolean isHideClose = intent.getBooleanExtra("hide_close", false);
        if (isHideClose){
            closeBtn.setVisibility(View.INVISIBLE);
        }
        // Titles are applied in order: show_webview_title, then key_title, then any title set for
        // the home item, so the last one present wins.
        if (!StringUtil.isEmpty(webvewTitle)) {
            toolbar.setTitle(webvewTitle);
        }
        if (titleStr != null)
            toolbar.setTitle(titleStr.toString());

        // set the api token to the http header
        setAccessToken();

        // Any home item that is not an SsiSurvey must be a PanelUserAgreement or SopUserAgreement,
        // because the cast below has no other branch.
        HomeItem homeItem = (HomeItem) intent.getSerializableExtra("key_home_item");
        if (homeItem != null) {
            if (homeItem instanceof SsiSurvey) {
                isSurveyCover = true;
                setCoverToolbar();
                // Cover pages always carry the panel API token, whatever the host.
                header.put("X-PN-API-ACCESS-TOKEN", Preference.getPanelsiteApiToken(getSharedPreferences()));
            } else {
                String type = homeItem instanceof PanelUserAgreement ? ((PanelUserAgreement) homeItem).getType() : ((SopUserAgreement) homeItem).getType();
                handleAgreementByType(type);
            }
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "monitorUrl: url=" + url);
                // Runs on every finished page, so a redirect to the verification result page is
                // caught even when no link override occurred.
                monitorUrl(url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Delegates to WebViewClient's default behaviour, which cancels the load on a
                // certificate error.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Returning true stops the WebView from loading the address itself.
                    return mShouldOverrideUrlLoading(
                            request.getUrl().toString());
                } else {
                    return mShouldOverrideUrlLoading(
                            request.toString());
                }
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {

            /**
             * 處理進度用戶介面
             */

            @Override
            public void onProgressChanged(final WebView view,
                                          final int newProgress) {


                // Shows the bar while loading and hides it at completion; for example 40 makes it
                // visible at 40%, and 100 sets the value, then hides it.
                if (newProgress < 100) {
                    if (progressBar.getVisibility() == View.INVISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            /**
             * 處理上傳圖片動作
             * @param webView
             * @param filePathCallback
             * @param fileChooserParams
             */
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onShowFileChooser(
                    WebView webView,
                    ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Stored before the permission check so that onGranted or onDenied can answer it
                // later; returning true below tells the WebView the app now owns the callback.
                mFilePathCallback = filePathCallback;
                if (checkoutPermission(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    chooseApp();
                } else {
                    requestPermission(new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            SurveyActivity.this);
                }
                return true;
            }

            /**
             * 處理網頁的權限請求: 只授予與開啟網址同一主機的網頁，其他拒絕
             *
             * @param request
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // A missing key_url extra becomes the text "null", which parses without a host, so
                // every request is then denied.
                String host = Uri.parse(String.valueOf(getIntent().getSerializableExtra("key_url"))).getHost();
                if (host != null && host.equalsIgnoreCase(request.getOrigin().getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

        });

        // 設定 Javascript 以及 Dom
        WebSettings webSettings = webView.getSettings();
        // Appends the app name and version to the default user agent, separated by a space.
        String userAgent = webSettings.getUserAgentString() + " " + StringUtil.getAppNameAndVersion(this);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUserAgentString(userAgent);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page audio and video start without a tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // load url
        String loadUrl = getIntent().getSerializableExtra("key_url").toString();
        loadUrl(loadUrl);
    }


    /**
     * Callers must have a key_url extra, since onCreate calls toString on it before this runs;
     * headers are sent only when at least one was added.
     */
    private void loadUrl(String url) {
        if (header.size() > 0)
            webView.loadUrl(url, header);
        else
            webView.loadUrl(url);
    }

    // process intent to url
    private boolean mShouldOverrideUrlLoading(String url) {
        if (handleMoniterUrl(url))
            return true;

        // receive deep-link only in Cover page
        if (isSurveyCover) {
            // Open new SurveyActivity
            Intent intent = new Intent(SurveyActivity.this,
                    SurveyActivity.class);
            // The new instance gets only key_url and no home item, so it loads as a plain page;
            // finish removes the cover from the back stack.
            intent.putExtra("key_url", url);
            startActivity(intent);
            finish();
            return true;
        } else {
            // Non-web schemes go to the system; if no app accepts one, the exception is swallowed
            // and true keeps the WebView from loading it.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                } catch (Exception e) {
                    return true;
                }
            } else {
                // http and https links load inside this WebView.
                return false;
            }
        }
        return false;
    }

    // 監控webview url: 手機驗證結果頁
    private void monitorUrl(String url) {
        // Null or empty addresses are ignored.
        if (url == null || "".equals(url)) {
            return;
        }

        // The path must be followed by "?", so only result pages with a query string are tracked;
        // both flags come from its query parameters.
        if (url.contains("/signup/mobileVerificationComplete?")) {
            // key => facebook, 1: facebook mobile verification
            String isFacebook = (String) StringUtil.getUrlParams(url).get("facebook");
            // key => error, 0: success, 1: error
            trackMobileVerificationEvents((String) StringUtil.getUrlParams(url).get("error"), isFacebook);
        }
    }

    /**
     * Unmatched types leave the title and headers as they are; two of the four types also add the
     * panel API token header.
     */
    private void handleAgreementByType(String type) {
        switch (type) {
            case "Cint":
                toolbar.setTitle(R.string.label_cint_survey_permission_header);
                break;
            case "Fulcrum":
                toolbar.setTitle(R.string.label_fulcrum_survey_permission_header);
                break;
            case "ssi":
                toolbar.setTitle(R.string.label_ssi_survey_permission_header);
                header.put("X-PN-API-ACCESS-TOKEN", Preference.getPanelsiteApiToken(getSharedPreferences()));
                break;
            case "partner_survey":
                toolbar.setTitle(getString(R.string.label_api_survey_permission_header));
                header.put("X-PN-API-ACCESS-TOKEN", Preference.getPanelsiteApiToken(getSharedPreferences()));
                break;
        }
    }


    private boolean handleMoniterUrl(String url) {
        // ** BEGIN: for handling intent
        if (url.startsWith("intent://")) { // 判定是否為 intent

            String packageName = null;

            try {
                //将intent协议的uri字符串转换为Intent对象
                Intent intentURL = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                //加上Category属性，是Intent Filter能够与之匹配
                intentURL.addCategory(Intent.CATEGORY_BROWSABLE);

                // Clearing component and selector, together with the BROWSABLE category, means
                // only activities that declare browsable filters can match, not a component named
                // by the page.
                intentURL.setComponent(null);
                intentURL.setSelector(null);
                List<ResolveInfo> list = getPackageManager()
                        .queryIntentActivities(intentURL, 0);
                // 如果系统中存在处理指定Intent的Activity，就启动该Activity
                if (list.size() > 0) {
                    startActivity(intentURL);
                } else {
                    // 解析跳转的目标包名
                    packageName = RegexUtil.getFirstSubString(url, "package=(.*?);");
                    // No installed app handles the intent, so the store is opened for the package
                    // named between "package=" and the next ";".
                    openMarket(packageName);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ** END: for handling intent
        return false;
    }

    /**
     * Adds the panel API token only when key_url has the same host as the app's own verification
     * URL, compared without case; a missing extra yields no host and no header.
     */
    private void setAccessToken() {
        Uri target = Uri.parse(String.valueOf(getIntent().getSerializableExtra("key_url")));
        String ownHost = Uri.parse(mobileVerficationResultURL).getHost();
        if (ownHost != null && ownHost.equalsIgnoreCase(target.getHost()))
            header.put("X-PN-API-ACCESS-TOKEN", Preference.getPanelsiteApiToken(getSharedPreferences()));
    }

    /**
     * Hides the close button entirely (GONE) and gives the toolbar a back arrow that just finishes
     * this activity.
     */
    private void setCoverToolbar() {
        findViewById(R.id.buttonClose).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitle(R.string.label_please_make_sure_below);
    }

    /**
     * track event
     *
     * @param status
     * @param isFacebook
     */
    private void trackMobileVerificationEvents(String status, String isFacebook) {
        // Each of the four combinations of status "0" or "1" with flag "0" or "1" logs its own
        // event and reveals the close button; the two success cases also run the push check.
        // Anything else, including missing parameters, logs the unknown-error event and leaves the
        // button as it was.
        String pageEventType;
        // status: 0: 成功; 1: 失敗
        if ("0".equals(status) && "0".equals(isFacebook)) {
            closeBtn.setVisibility(View.VISIBLE);
            pageEventType = "mobile_verification_success";
            EventTrackUtils.trackEvent(this, "mobile_verification_success", null);
            trackMobileVerifyPushReminderSuccess();
        } else if ("0".equals(status) && "1".equals(isFacebook)) {
            closeBtn.setVisibility(View.VISIBLE);
            pageEventType = "facebook_mobile_verification_success";
            EventTrackUtils.trackEvent(this, "facebook_mobile_verification_success", null);
            trackMobileVerifyPushReminderSuccess();
        } else if ("1".equals(status) && "0".equals(isFacebook)) {
            closeBtn.setVisibility(View.VISIBLE);
            pageEventType = "mobile_verification_failure";
            EventTrackUtils.trackEvent(this, "mobile_verification_failure", null);
        } else if ("1".equals(status) && "1".equals(isFacebook)) {
            closeBtn.setVisibility(View.VISIBLE);
            pageEventType = "facebook_mobile_verification_failure";
            EventTrackUtils.trackEvent(this, "facebook_mobile_verification_failure", null);
        } else {
            pageEventType = "mobile_verification_unknown_error";
            EventTrackUtils.trackEvent(this, "mobile_verification_unknown_error", null);
        }

        Log.i(TAG, "Track event:" + pageEventType);
    }

    /**
     * track push reminder for mobile verify
     */
    private void trackMobileVerifyPushReminderSuccess() {
        // Reports a push-driven success only when the push was clicked within 86,400,000 ms (24
        // h), then always records sign_up_time in the account preferences.
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Defaults to 0 when no push was clicked, so the elapsed time is far above one day and no
        // push event is sent.
        long notificationTime = (long) Preference.getValueByKey(sharedPreferences, "click_mobile_verification_reminder_push_time", 0L);
        long systemCurrentTime = System.currentTimeMillis();
        String pushId = (String) Preference.getValueByKey(sharedPreferences, "click_mobile_verification_reminder_push_id", "");

        // within one day of the push click
        if ((systemCurrentTime - notificationTime) <= 86400000L) {
            // For example, a push clicked 3 hours earlier gives 10,800,000 ms, which is within the
            // limit, so the event carries the stored push id.
            Bundle bundle = new Bundle();
            bundle.putString("id", pushId);
            EventTrackUtils.trackEvent(this, "push_mobile_verification_success", bundle);
        }

        // Track mobile verify time
        Preference.setKeyAndValue(Preference.getSharedPreferencesWithAccount(),
                "sign_up_time", System.currentTimeMillis());
    }

    /**
     * The EXTRA_INTENT set below replaces the target passed to createChooser, so the chooser lists
     * image-pick apps plus the camera as an extra first entry.
     */
    public void chooseApp() {
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.setType("*/*");

        // new intent for camera and chooser
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output row is prepared only when a camera app exists; otherwise uri keeps whatever
        // value it had before.
        if (camera.resolveActivity(getPackageManager()) != null) {
            // Create a file to save the image
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The name is "JPEG_" plus the local time as yyyyMMdd_HHmmss plus ".jpg".
            String fileName = "JPEG_" + new SimpleDateFormat(
                    "yyyyMMdd_HHmmss").format(new Date())
                    + ".jpg";
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            // Android 10 and later take a relative Pictures path; older versions need the full
            // path in the shared Pictures folder, which relies on the storage permission asked for
            // earlier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            } else {
                values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_PICTURES + "/" + fileName);
            }
            // The row exists before the photo is taken; the camera writes into it and
            // onActivityResult hands this uri back to the page.
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        // filter to only show image
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
        // set title
        String title = getString(R.string.label_select_image);
        // create chooser
        Intent chooserIntent = Intent.createChooser(contentIntent, title);
        // add pick intent
        chooserIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
        // add camera intent
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        // The result comes back through onActivityResult with REQUEST_CODE.
        startActivityForResult(chooserIntent, REQUEST_CODE);
    }

    /**
     * CLEAR_TOP returns to an existing MainActivity and finishes every activity above it, this one
     * included.
     */
    public void clickClose(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancel or failure still answers the callback with null, so the page can open the
        // chooser again.
        if (resultCode != RESULT_OK) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            return;
        }

        // no data returned: the image was taken with the camera
        if (data == null || data.getData() == null) {
            // With no data, the result is assumed to come from the camera and the row created in
            // chooseApp is returned.
            Uri[] dataUris = new Uri[]{uri};

            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(dataUris);
                mFilePathCallback = null;
            }
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE:
                String dataString = data.getDataString();
                Uri[] results = null;

                // A result without a data string is delivered as null.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }

                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(results);
                    mFilePathCallback = null;
                }
                break;

            default:
                break;
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_" + new SimpleDateFormat(
                "yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        return image;
    }


    @Override
    public void onGranted(String[] permissions) {
        // Rechecks both permissions, because the callback can report only some as granted; asks
        // again while either is still missing.
        String[] requestStrings = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (checkoutPermission(requestStrings)) {
            chooseApp();
        } else {
            requestPermission(requestStrings, SurveyActivity.this);
        }
    }

    @Override
    public void onDenied(String[] permissions) {
        // The upload is abandoned with null so the WebView is not left waiting on the callback.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }
}
