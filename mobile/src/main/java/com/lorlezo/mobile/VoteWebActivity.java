/*
 * Shows a voting site inside a WebView and updates the app after the user votes. jumpToVotePage
 * starts it for a result with the URL and title. onCreate sets up the toolbar and the WebView
 * clients, then loads the URL with an API token header and logs an optional tracking event. The
 * WebViewClient notes vote submissions, and once the next page finishes loading,
 * requestNotification asks the panel API for new points and updates preferences, a broadcast and
 * the quick survey list. currentUrl is shared between the client and onBackPressed to decide
 * whether back steps through WebView history or closes the screen.
 */
package com.lorlezo.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.res.NotificationData;
import com.lorlezo.mobile.fragment.QuickSurveyFragment;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoteWebActivity extends BaseActivity {
    public static final String TAG = "VoteWebActivity";
    public static final String VOTE_URL = "vote_url";
    public static final String VOTE_TITLE = "vote_title";
    /**
     * Request code used by jumpToVotePage when it starts this activity for a result.
     */
    public static final int CODE_VOTE = 1001;

    public WebView wvVote;
    public ProgressBar pbVote;
    public Toolbar toolbar;

    /**
     * Holds the API token header. loadWithHeadersForVoteSite adds it only for URLs on the vote
     * site's host, scheme and port.
     */
    public Map<String, String> headers = new HashMap<>();

    /**
     * Start page taken from the intent. It is also the value currentUrl is reset to whenever the
     * next back press should close the screen.
     */
    public String voteUrl;

    /**
     * Last page the user navigated to inside the WebView. When it equals voteUrl, onBackPressed
     * closes the activity instead of going back in history.
     */
    public String currentUrl;

    public SharedPreferences prefs;

    /**
     * Static entry used from the WebViewClient to leave for the intro screen.
     */
    public static void navigateToIntro(VoteWebActivity activity) {
        activity.jumpToIntroPage();
    }


    /**
     * When a "track_event" extra is given, logs that event with all intent extras as parameters.
     * These include the vote URL, the title and the event name itself.
     */
    private void checkIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String eventName = intent.getStringExtra("track_event");
            Bundle bundle = intent.getExtras();

            if (!StringUtil.isEmpty(eventName)) {
                if (bundle != null && bundle.keySet().size() > 0) {
                    EventTrackUtils.trackEvent(this, eventName, bundle);
                } else {
                    EventTrackUtils.trackEvent(this, eventName, null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_web);
        wvVote = (WebView) findViewById(R.id.wv_vote);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        pbVote = (ProgressBar) findViewById(R.id.pb_vote);
        // The clients must be set before initData calls loadUrl. Otherwise the first page would
        // load without them, and onPageFinished would never reveal the hidden WebView.
        initListeners();
        initData();

        checkIntent();
    }

    private void initData() {
        // Kept in a field for requestNotification, which reads and writes the token and timestamp
        // there.
        prefs = getSharedPreferences();
        voteUrl = getIntent().getStringExtra(VOTE_URL);
        String voteTitle = getIntent().getStringExtra(VOTE_TITLE);
        toolbar.setTitle(voteTitle);
        // The WebView stays hidden until onPageFinished reports a load without error.
        wvVote.setVisibility(View.GONE);
        headers.put("X-PN-API-ACCESS-TOKEN", Preference.getPanelsiteApiToken(prefs));
        currentUrl = voteUrl;
        wvVote.loadUrl(currentUrl, headers);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        WebSettings settings = wvVote.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUserAgentString(StringUtil.getUserAgentName(this));
        // JavaScript alert and confirm are shown as native dialogs that a tap outside cannot
        // dismiss. Each handler returns true, so the page waits for the JsResult that a button
        // sets.
        wvVote.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("")
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                // Showing is skipped while the activity is finishing, since its window may already
                // be going away.
                if (!VoteWebActivity.this.isFinishing()) {
                    builder.create().show();
                }
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("")
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.label_complete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                // If the dialog is cancelled, the page's confirm is also answered with false.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                builder.setCancelable(false);
                if (!VoteWebActivity.this.isFinishing()) {
                    builder.create().show();
                }
                return true;
            }
        });

        wvVote.setWebViewClient(new WebViewClient() {
            // Set by onReceivedError and cleared by onPageStarted, so it applies only to the
            // current load.
            public boolean urlFailed;
            // Set when a vote or comment submission is seen. It is cleared once the next
            // successful page finish has triggered requestNotification.
            public boolean hasVoted;

            @Override
            public void onPageFinished(WebView view, String url) {
                // A failed load leaves the WebView hidden so its error page is not shown, and only
                // the toast from onReceivedError remains.
                if (!urlFailed) {
                    view.scrollTo(0, 0);
                    pbVote.setVisibility(View.GONE);
                    wvVote.setVisibility(View.VISIBLE);

                    // Notification is requested once per vote: after a submission, the page that
                    // finishes loading next triggers the request and resets the flag.
                    if (hasVoted) {
                        requestNotification();
                        hasVoted = false;
                    }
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
                pbVote.setVisibility(View.GONE);
                Toast.makeText(VoteWebActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                error.toString();
                // The default handler cancels the load, so pages with certificate errors are not
                // shown.
                super.onReceivedSslError(view, handler, error);
                Toast.makeText(VoteWebActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request method is only available from API 21. There, only POSTs to the vote
                // or comment endpoints count as a vote, and currentUrl is reset so that back will
                // close the screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (request.getMethod().equals("POST") &&
                            (url.contains("/vote/vote/") || url.contains("/vote/appendcomment/"))) {
                        hasVoted = true;
                        currentUrl = voteUrl;
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Nullable
            @SuppressWarnings("deprecation")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // This older path has no method, so any request whose URL contains a vote or
                // comment endpoint counts.
                if (url.contains("/vote/vote/") || url.contains("/vote/appendcomment/")) {
                    hasVoted = true;
                }
                return super.shouldInterceptRequest(view, url);
            }

            // Takes over every navigation and loads it itself, which lets it attach the token
            // header to vote-site URLs. Returning true stops the WebView's own load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing "login" starts the intro screen and finishes this activity.
                if (url.contains("login")) {
                    navigateToIntro(VoteWebActivity.this);
                }

                // A URL ending in "vote" or "vote/questionlist" means the vote list was reached.
                // currentUrl is reset so that the onBackPressed call that follows takes the close
                // branch and leaves the activity.
                if (url.endsWith("vote") || url.endsWith("vote/questionlist")) {
                    currentUrl = voteUrl;
                    VoteWebActivity.this.onBackPressed();
                } else {
                    // After a vote, currentUrl stays at voteUrl, so the next back press closes the
                    // screen instead of stepping back to the submitted form.
                    if (hasVoted) {
                        currentUrl = voteUrl;
                        loadWithHeadersForVoteSite(view, url);
                    } else {
                        currentUrl = url;
                        loadWithHeadersForVoteSite(view, url);
                    }
                }


                return true;
            }


        });
    }

    /**
     * Sends the token header only when the target has the same host, scheme and port as voteUrl.
     */
    private void loadWithHeadersForVoteSite(WebView view, String url) {
        if (isVoteSiteUrl(url)) {
            view.loadUrl(url, headers);
        } else {
            view.loadUrl(url);
        }
    }

    /**
     * Hosts and schemes are compared ignoring case, and ports are compared as Uri.getPort gives
     * them, which is -1 when absent. For example, the vote host with http instead of https, or
     * with an explicit :443 when voteUrl has no port, is not treated as the vote site. A null on
     * either side gives false.
     */
    private boolean isVoteSiteUrl(String url) {
        if (voteUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(voteUrl);
        Uri target = Uri.parse(url);
        String baseHost = base.getHost();
        String baseScheme = base.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(target.getHost())
                && baseScheme != null && baseScheme.equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    private void jumpToIntroPage() {
        Intent intent = new Intent(VoteWebActivity.this, IntroActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the vote page for a result with request code CODE_VOTE, which the caller receives in
     * onActivityResult.
     */
    public static void jumpToVotePage(Activity activity, String voteUrl, String title) {
        Intent intent = new Intent(activity, VoteWebActivity.class);
        intent.putExtra(VOTE_URL, voteUrl);
        intent.putExtra(VOTE_TITLE, title);
        activity.startActivityForResult(intent, CODE_VOTE);
    }

    @Override
    public void onBackPressed() {
        // Closes when on the start page or when no history is left. Otherwise it steps back one
        // page with the WebView hidden and the progress bar shown until onPageFinished. It also
        // sets currentUrl to voteUrl, so a second back press always closes the screen.
        if (voteUrl.equals(currentUrl) || !wvVote.canGoBack()) {
            super.onBackPressed();
            overridePendingTransition(R.anim.zoom_in, R.anim.go_to_right);
        } else {
            wvVote.setVisibility(View.INVISIBLE);
            pbVote.setVisibility(View.VISIBLE);
            wvVote.goBack();
            currentUrl = voteUrl;
        }
    }

    public void requestNotification() {
        // Sends the stored token and timestamp, and the API's answer decides whether new points
        // are flagged.
        Call<NotificationData> call = getPanelsiteService().getNotificationData(
                Preference.getPanelsiteApiToken(prefs),
                Preference.getTimeStamp(prefs));

        call.enqueue(new Callback<NotificationData>() {
            @Override
            public void onFailure(Call<NotificationData> call, Throwable t) {
                // Network failures are ignored and no retry is made.
                t.getMessage();
            }

            @Override
            public void onResponse(Call<NotificationData> call, Response<NotificationData> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        NotificationData.Data data = response.body().getData();
                        boolean haveNewPoints = data.isHave_new();
                        // When there are new points, the flag is saved and a broadcast with the
                        // points update action is sent. The quick survey list is also refreshed if
                        // MainActivity holds its fragment.
                        if (haveNewPoints) {
                            Preference.setHaveNewPoints(prefs, true);

                            Intent intent = new Intent();
                            intent.setAction("action.panelnow.update.points");
                            sendBroadcast(intent);
                            QuickSurveyFragment fragment = MainActivity.getQuickSurveyFragment();
                            if (fragment != null) {
                                fragment.refreshOnBack();
                            }
                        }

                        // The server time is stored even when there are no new points, so the next
                        // request sends this newer timestamp.
                        Preference.setTimeStamp(prefs, data.getTime());
                    } else {
                        String.valueOf(response.body() != null);
                    }

                } else {
                    response.code();
                    //TODO: Failed and handle error
                }
            }
        });
    }
}
