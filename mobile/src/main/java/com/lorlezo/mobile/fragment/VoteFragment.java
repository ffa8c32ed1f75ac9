/*
 * Shows a panel-site page in a WebView under pull-to-refresh, sending the stored API token as the
 * X-PN-API-ACCESS-TOKEN header with each load it starts. newInstance stores the URL in the
 * arguments, and parseArguments reads it back into baseUrl. Links to vote result or index pages
 * open VoteWebActivity instead, while other links load in place with the same header. loadData,
 * onRefresh and autoRefresh reset the view and load baseUrl, and the WebViewClient callbacks
 * decide whether the page or the empty view is shown.
 */
package com.lorlezo.mobile.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.VoteWebActivity;
import com.lorlezo.mobile.base.BaseLazyLoadFragment;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;

import java.util.HashMap;

public class VoteFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "VoteFragment";

    public String baseUrl;
    public WebView wvQuickSurvey;
    public RelativeLayout rlEmpty;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Filled in loadData. Link loads and refreshOnBack reuse whatever token it held at that point.
     */
    public HashMap<String, String> header = new HashMap<>();


    public static VoteFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("base_url", url);
        VoteFragment fragment = new VoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vote;
    }

    @Override
    public void parseArguments(Bundle arguments) {
        refreshLayout = mRootView.findViewById(R.id.refresh_layout);
        wvQuickSurvey = mRootView.findViewById(R.id.wv_quick_survey);
        rlEmpty = mRootView.findViewById(R.id.empty_item);

        // baseUrl may be null if the argument is missing; loadData then shows the empty view
        // instead of loading.
        baseUrl = arguments.getString("base_url");
    }

    /**
     * 調整至webview的最上層
     */

    public void backToTop(){
        wvQuickSurvey.scrollTo(0, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(this);

        // Uses the app's own user agent string and enables JavaScript for the panel-site pages.
        WebSettings webSettings = wvQuickSurvey.getSettings();
        String ua = StringUtil.getUserAgentName(activity);
        webSettings.setUserAgentString(ua);
        webSettings.setJavaScriptEnabled(true);
        wvQuickSurvey.setWebViewClient(new WebViewClient() {
            // Reset when each page starts and set by onReceivedError, so onPageFinished reveals
            // the WebView only for a load that had no error.
            boolean urlFailed;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handle = handleEventUrl(url);
                if (!handle) {
                    view.loadUrl(url, header);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                urlFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner stops on every finish; on success, the page is shown scrolled to the
                // top.
                refreshLayout.setRefreshing(false);
                if (!urlFailed) {
                    wvQuickSurvey.scrollTo(0, 0);
                    wvQuickSurvey.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Hides the page, shows the empty view and toasts if attached. urlFailed stops the
                // following onPageFinished from showing the page again.
                super.onReceivedError(view, errorCode, description, failingUrl);
                urlFailed = true;
                refreshLayout.setRefreshing(false);
                wvQuickSurvey.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    Toast.makeText(activity, getString(R.string.label_network_error_message), Toast.LENGTH_LONG)
                            .show();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                error.toString();
                super.onReceivedSslError(view, handler, error);
                if (isAdded()) {
                    Toast.makeText(activity, getString(R.string.label_network_error_message), Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient();
        wvQuickSurvey.setWebChromeClient(webChromeClient);
    }

    @Override
    public void loadData() {
        // Hides both the page and the empty view and shows the spinner until onPageFinished or
        // onReceivedError decides which to show.
        backToTop();
        refreshLayout.setRefreshing(true);
        rlEmpty.setVisibility(View.GONE);
        wvQuickSurvey.setVisibility(View.GONE);
        header.put("X-PN-API-ACCESS-TOKEN", Preference.getPanelsiteApiToken(getSharedPreferences()));
        // An empty or null baseUrl goes straight to the empty view with no request.
        if (!TextUtils.isEmpty(baseUrl)) {
            wvQuickSurvey.loadUrl(baseUrl, header);
        } else {
            refreshLayout.setRefreshing(false);
            rlEmpty.setVisibility(View.VISIBLE);
            wvQuickSurvey.setVisibility(View.GONE);
        }
        // The flag is cleared on every call, even when baseUrl is empty and nothing loads.
        Preference.setHaveNewQuickSurvey(getSharedPreferences(), false);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void autoRefresh() {
        // Reloads only when the survey flag is set and no load is running.
        if (Preference.getHaveQuickSurvey(getSharedPreferences()) &&
                !refreshLayout.isRefreshing()) {
            loadData();
        }
    }

    private boolean handleEventUrl(String url) {
        // The title depends on which page this is. A baseUrl containing "questionlist" gets
        // label_archived, and the vote page gets label_ongoing. For example, a link to
        // .../vote/result/5 tapped on the question-list page opens VoteWebActivity titled with
        // label_archived.
        if (url.contains("/vote/result/") || url.contains("/vote/index/")) {
            int type = baseUrl.contains("questionlist") ? R.string.label_archived : R.string.label_ongoing;
            String viewType = getString(type);
            VoteWebActivity.jumpToVotePage(activity, url, viewType);
            return true;
        }
        return false;
    }

    /**
     * 刷新頁面並跳回top
     */
    public void refreshOnBack(){
        // Reloads without the spinner or the visibility reset that loadData does; the jump to the
        // top comes from onPageFinished.
        if (!TextUtils.isEmpty(baseUrl)) {
            wvQuickSurvey.loadUrl(baseUrl, header);
        }
    }

}
