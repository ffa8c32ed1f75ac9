/*
 * Shows the panel site's event list in a WebView with pull-to-refresh, using the lifecycle hooks
 * of BaseLazyLoadFragment. parseArguments binds the views from the root view, and initViews, which
 * configures them, depends on those fields. loadData either shows a fallback page with an external
 * link, on API 19 and below, or loads the event list with the user's API token in a request
 * header. Links tapped inside the page go through handleEventUrl, which switches MainActivity
 * tabs, opens vote pages, or hands the URL to another app. A shared "have new event" preference
 * decides whether autoRefresh reloads, and loadData clears it.
 */
package com.lorlezo.mobile.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvitec.buzzscreen.migration.MigrationHost;
import com.lorlezo.mobile.MainActivity;
import com.lorlezo.mobile.R;
import com.lorlezo.mobile.VoteWebActivity;
import com.lorlezo.mobile.base.BaseLazyLoadFragment;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;

import java.util.HashMap;

public class EventFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "EventFragment";
    public LinearLayout llError;
    public WebView wvEvent;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout rlEmpty;
    public TextView tvHomePage;
    /**
     * The header map is kept as a field so the API-token entry put in loadData is reused by the
     * loadUrl call in the WebViewClient.
     */
    public HashMap<String, String> header = new HashMap<>();

    /**
     * The checks run in order and the first match wins. ".../vote/" switches to the quick-survey
     * tab. ".../vote/index/42" does not end in "/vote/", so it reaches the vote branch with the
     * ongoing label. ".../vote/result/7" gets the archived label. Every branch returns true.
     */
    private boolean handleEventUrl(String url) {
        MainActivity mainActivity = ((MainActivity) activity);
        if (url.endsWith("/vote/")) {
            mainActivity.navigateToTab(R.id.tab_quick_survey);
        } else if (url.contains("/home/")) {
            mainActivity.navigateToTab(R.id.tab_home);
        } else if (url.endsWith("/history/")) {
            mainActivity.navigateToTab(R.id.tab_history);
        } else if (url.contains("/vote/index/") || url.contains("/vote/result/")) {
            String voteTitle = getString((url.contains("/index") ? R.string.label_ongoing : R.string.label_archived));
            VoteWebActivity.jumpToVotePage(activity, url, voteTitle);
        } else if (url.contains("play.google")) {
            // Play Store links start the BuzzScreen activation only when the preference marks it
            // available; otherwise the tap does nothing.
            if (Preference.getBuzzScreenAvailability(getSharedPreferences())) {
                MigrationHost.requestActivationWithLaunch();
            }
        } else {
            try {
                // Any other URL is sent to whichever app handles ACTION_VIEW. Failures such as no
                // matching app are only printed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void autoRefresh() {
        // A reload happens only when the new-event flag is set and no refresh is running. The
        // scroll to top makes the reloaded list start at its beginning.
        if (Preference.getHaveNewEvent(getSharedPreferences()) && !refreshLayout.isRefreshing()) {
            wvEvent.scrollTo(0, 0);
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public void parseArguments(Bundle bundle) {
        refreshLayout = mRootView.findViewById(R.id.refresh_layout);
        wvEvent = mRootView.findViewById(R.id.wv_quick_survey);
        rlEmpty = mRootView.findViewById(R.id.empty_item);
        llError = mRootView.findViewById(R.id.ll_error_page);
        tvHomePage = mRootView.findViewById(R.id.tv_open_home_page);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(this);
        WebSettings webSettings = wvEvent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(StringUtil.getUserAgentName(activity));
        wvEvent.setWebViewClient(new WebViewClient() {
            // Set by a load error and reset at each page start. It stops onPageFinished from
            // revealing a WebView whose load failed; the empty view shows instead.
            public boolean urlFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                refreshLayout.setRefreshing(false);
                if (!urlFailed) {
                    wvEvent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                urlFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                urlFailed = true;
                refreshLayout.setRefreshing(false);
                rlEmpty.setVisibility(View.VISIBLE);
                // getString needs the fragment to be attached, so the toast is skipped if the
                // error arrives after detaching.
                if (isAdded()) {
                    Toast.makeText(activity, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                error.toString();
                // WebViewClient's default handling cancels the load on an SSL error. The toast
                // only tells the user about it.
                super.onReceivedSslError(view, handler, error);
                Toast.makeText(activity, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (!handleEventUrl(url)) {
                    view.loadUrl(url, header);
                }
                // Returning true tells the WebView not to load the link itself. Navigation is left
                // to handleEventUrl.
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        // On API 19 and below the WebView and empty view are hidden. An error page offers a
        // tappable link to the site's forum instead.
        if (Build.VERSION.SDK_INT <= 19) {
            refreshLayout.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);

            // setText replaces any earlier text before the appends below, so calling loadData
            // repeatedly does not pile up copies of the link.
            tvHomePage.setText(String.format("%s ", getText(R.string.label_home_page_prefix)));

            SpannableString spannedString = new SpannableString(getString(R.string.label_home_page));

            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View textView) {
                    String url = getString(R.string.domain_panelsite) + "/forum/39/";
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(in);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.colorLightBlue));
                }
            };

            // The clickable span covers the whole home-page label, from its first to its last
            // character.
            spannedString.setSpan(clickableSpan, 0, spannedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvHomePage.append(spannedString);
            tvHomePage.append(getString(R.string.label_home_page_suffix));
            // Without LinkMovementMethod the TextView does not route taps to ClickableSpan, and
            // the link would not respond.
            tvHomePage.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            refreshLayout.setRefreshing(true);
            rlEmpty.setVisibility(View.GONE);
            // The WebView stays hidden until onPageFinished shows it, provided no error occurred.
            wvEvent.setVisibility(View.GONE);
            String url = getString(R.string.domain_panelsite) + "/event/list";
            header.put("X-PN-API-ACCESS-TOKEN", Preference.getPanelsiteApiToken(getSharedPreferences()));
            if (!TextUtils.isEmpty(url)) {
                wvEvent.loadUrl(url, header);
            } else {
                refreshLayout.setRefreshing(false);
            }
            // The flag is cleared once the load has been started. autoRefresh will not reload
            // again until something sets it back to true.
            Preference.setHaveNewEvent(getSharedPreferences(), false);
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
