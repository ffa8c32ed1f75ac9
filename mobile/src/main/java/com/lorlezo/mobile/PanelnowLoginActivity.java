/*
 * Signs the user in to the panel site with two chained requests. clickLogin posts the login id and
 * password for an access token, then, if a push token is stored, registers it using that access
 * token. Before the second request, the login flag, the token with its time and a jump flag are
 * written to shared preferences. goToMain then starts MainActivity in a fresh task, passing the
 * login id. Each failure path hides the progress bar and picks a dialog or toast from the error
 * meta. onTermsAccepted runs clickLogin again with the fields as they were.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixAuthAccessToken;
import com.lorlezo.mobile.api.res.UserPushNotificationToken;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login with login id and password: the API token is stored, the push token registered, and the
 * user goes to MainActivity.
 */
public class PanelnowLoginActivity extends BaseActivity {

    /**
     * Bound in onCreate; clickLogin reads the text fields at the moment of the click, not earlier.
     */
    public EditText editTextLoginId;
    public EditText editTextPassword;
    public ProgressBar progressBar;

    public void clickLogin(View view) {
        progressBar.setVisibility(View.VISIBLE);
        // Kept final because the nested callbacks pass it to goToMain after both requests have
        // returned.
        final String loginId = editTextLoginId.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("login_id", loginId);
        params.put("password", editTextPassword.getText().toString());
        getPanelsiteService().postAuthAccessToken(params).enqueue(new Callback<RentelixAuthAccessToken>() {
            @Override
            public void onResponse(Call<RentelixAuthAccessToken> call, Response<RentelixAuthAccessToken> response) {
                // An unsuccessful Retrofit response has a null body, so the server's meta has to
                // be parsed from the error body instead.
                if (!response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    Base base = ErrorUtils.parseRentelixError(response);
                    // An error body with no readable meta is treated like a network failure.
                    if (base == null || base.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if (base.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        // The server's field errors, for example {"password": ["is invalid"]}, are
                        // turned into text by ContextUtil and shown in one dialog.
                        showMessageDialog(ContextUtil.getInstance(PanelnowLoginActivity.this).getLocalizedErrors(base.getMeta().getErrors()));
                    }
                    return;
                }
                if (Preference.isFirstTime(getSharedPreferences(), "complete_login")) {
                    EventTrackUtils.trackEvent(PanelnowLoginActivity.this, "complete_login", null);
                }
                Preference.setLogin(getSharedPreferences());
                // The token is saved together with the current time in milliseconds; the
                // push-token request below reads it back from preferences, so this write has to
                // come first.
                Preference.setPanelsiteApiToken(getSharedPreferences(), response.body().getData().getAccessToken(), System.currentTimeMillis());
                // MainActivity regenerates the push token once after a login.
                Preference.setKeyAndValue(getSharedPreferences(), "is_from_login_page_jump_to_main", true);

                String token = Preference.getGcmToken(getSharedPreferences());
                // With no stored push token there is nothing to register, so the second request is
                // skipped. The progress bar, still visible from the click, is hidden here.
                if (StringUtil.isEmpty(token)) {
                    progressBar.setVisibility(View.GONE);
                    goToMain(loginId);
                    return;
                }
                Map<String, String> tokenParams = new HashMap<>();
                tokenParams.put("token", token);
                tokenParams.put("token_type", "FCM");
                // The token sent is read from preferences, so it is the access token stored just
                // above.
                getPanelsiteService().postUserPushNotificationToken(Preference.getPanelsiteApiToken(getSharedPreferences()), tokenParams)
                        .enqueue(new Callback<UserPushNotificationToken>() {
                            @Override
                            public void onResponse(Call<UserPushNotificationToken> call, Response<UserPushNotificationToken> response) {
                                progressBar.setVisibility(View.GONE);
                                // Only a successful registration leads to goToMain; on an error
                                // the login preferences are already written, but the user stays on
                                // this screen.
                                if (response.isSuccessful()) {
                                    goToMain(loginId);
                                    return;
                                }
                                // Unlike the login error above, an error type other than agreement
                                // or update shows the network toast, not the server's messages.
                                Base base = ErrorUtils.parseRentelixError(response);
                                if (base == null || base.getMeta() == null) {
                                    showNetworkErrorToast();
                                } else if (base.getMeta().isNoUserAgreemnt()) {
                                    showUserAgreementDialog();
                                } else if (base.getMeta().isUpdateRequired()) {
                                    showForcingAppUpdateDialog();
                                } else {
                                    showNetworkErrorToast();
                                }
                            }

                            @Override
                            public void onFailure(Call<UserPushNotificationToken> call, Throwable t) {
                                progressBar.setVisibility(View.GONE);
                                showNetworkErrorToast();
                            }
                        });
            }

            @Override
            public void onFailure(Call<RentelixAuthAccessToken> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showNetworkErrorToast();
            }
        });
    }

    private void goToMain(String loginId) {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so back from MainActivity
        // does not return to this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("loginId", loginId);
        startActivity(intent);
    }

    public void clickForgetPassword(View view) {
        // The page URL is built by StringUtil from R.string.path_forget_password and opened with
        // ACTION_VIEW, outside this app.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtil.getPanelsiteUrl(this, R.string.path_forget_password))));
    }

    /**
     * After a login elsewhere (the terms were accepted), the login is tried again.
     */
    @Override
    public void onTermsAccepted() {
        // clickLogin never reads its view argument, so null is accepted, and the text fields still
        // hold what the user typed.
        clickLogin(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The reverse transition runs after finish, so the screen leaves to the right.
            overridePendingTransition(R.anim.zoom_in, R.anim.go_to_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panelnow_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.label_login);
        // Set after up navigation is enabled, so this icon takes the place of the default arrow.
        toolbar.setNavigationIcon(R.drawable.ic_back);

        editTextLoginId = findViewById(R.id.editTextLoginId);
        editTextPassword = findViewById(R.id.editTextPassword);
        progressBar = findViewById(R.id.progressBar);
    }
}
