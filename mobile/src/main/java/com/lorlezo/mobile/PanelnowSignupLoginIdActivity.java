/*
 * Finishes a Facebook-based signup by collecting a login ID and an agreement checkbox, then
 * posting both with the Facebook token, the owner type and the registration route. The proceed
 * button is enabled only while the ID is non-empty and the box is checked. It is disabled during
 * the request and re-evaluated whenever a request ends in an error. On success the login flag and
 * API token are stored first. If a push token is stored, it is then registered using that saved
 * API token, so the order matters. Only after these steps are the account preferences created and
 * MainActivity opened.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixSignup;
import com.lorlezo.mobile.api.res.UserPushNotificationToken;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;

import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PanelnowSignupLoginIdActivity extends BaseActivity {

    public static final String TAG = "PanelnowSignupLoginId";
    public EditText editTextLoginId;
    public Button buttonProceed;
    public ProgressBar progressBar;
    public CheckBox checkBox;
    /**
     * Read from the launching intent's "key_facebook_access_token" extra and sent unchanged as
     * "facebook_access_token"; it is null when the extra is absent.
     */
    public String facebookToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panelnow_signup_login_id);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        facebookToken = intent.getStringExtra("key_facebook_access_token");

        editTextLoginId = (EditText) findViewById(R.id.editTextLoginId);
        checkBox = (CheckBox) findViewById(R.id.checkBoxAgreement);
        buttonProceed = (Button) findViewById(R.id.buttonProceed);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The getDecorView().GONE form reads the static View.GONE constant through an instance, so
        // it hides the spinner until a request starts.
        progressBar.setVisibility(getWindow().getDecorView().GONE);

        // Only afterTextChanged does work, so every edit (typing, deleting, pasting) re-runs the
        // button rule.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeProceedButtonState();
            }
        };
        editTextLoginId.addTextChangedListener(textWatcher);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                changeProceedButtonState();
            }
        });
        // Starts disabled; only an edit to the ID or a change to the checkbox re-evaluates it.
        buttonProceed.setEnabled(false);
    }

    /**
     * Both conditions are required: "abc" with the box unchecked leaves the button disabled, and
     * an empty ID with the box checked does too.
     */
    private void changeProceedButtonState() {
        if(editTextLoginId.getText().length() > 0
                && checkBox.isChecked()) {
            buttonProceed.setEnabled(true);
        } else {
            buttonProceed.setEnabled(false);
        }
    }

    /**
     * Opens the terms page in WebViewActivity, passing the site URL built from a path resource as
     * "key_url" and a localized title as "key_title".
     */
    public void clickTermOfUse(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        String url = StringUtil.getPanelsiteUrl(this, R.string.path_term_of_use);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", getResources().getString(R.string.label_terms_of_use));
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
    }

    /**
     * Same flow as clickTermOfUse, but for the privacy policy path and title.
     */
    public void clickPrivacyPolicy(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        String url = StringUtil.getPanelsiteUrl(this, R.string.path_privacy_policy);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", getResources().getString(R.string.label_privacy_policy));
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
    }

    public void clickProceed(View view) {
        // Disabling first stops a second tap from sending a duplicate signup while this one is in
        // flight; each error path re-enables it through changeProceedButtonState.
        buttonProceed.setEnabled(false);
        progressBar.setVisibility(getWindow().getDecorView().VISIBLE);

        // The click event is sent only when Preference.isFirstTime reports this key as first seen.
        if(Preference.isFirstTime(getSharedPreferences(), "click_facebook_loginid_setting")) {
            EventTrackUtils.trackEvent(PanelnowSignupLoginIdActivity.this, "click_facebook_loginid_setting", null);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("facebook_access_token", facebookToken);
        hashMap.put("login_id", editTextLoginId.getText().toString());
        hashMap.put("owner_type", Preference.getOwnerType(getSharedPreferences()));
        hashMap.put("registration_route", Preference.getRoute(getSharedPreferences()));

        Call<RentelixSignup> call = getPanelsiteService().postSignupFacebook(hashMap);
        call.enqueue(new Callback<RentelixSignup>() {
            @Override
            public void onResponse(Call<RentelixSignup> call, Response<RentelixSignup> response) {
                // On an HTTP error the spinner is hidden and the button rule re-applied. If the
                // error body can't be parsed or has no meta, a network toast is shown. If an
                // update is required, the forced-update dialog is shown. Otherwise the server's
                // errors are shown as a localized message dialog.
                if (!response.isSuccessful()) {
                    progressBar.setVisibility(getWindow().getDecorView().GONE);
                    changeProceedButtonState();
                    Base base = ErrorUtils.parseRentelixError(response);
                    if (base == null || base.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if (base.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        String errorMessage = ContextUtil.getInstance(PanelnowSignupLoginIdActivity.this).getLocalizedErrors(base.getMeta().getErrors());
                        showMessageDialog(errorMessage);
                    }
                    return;
                }
                if(Preference.isFirstTime(getSharedPreferences(), "complete_facebook_loginid_setting")) {
                    EventTrackUtils.trackEvent(PanelnowSignupLoginIdActivity.this, "complete_facebook_loginid_setting", null);
                }

                // From here on, the signup is treated as done: login state is saved even if the
                // push token registration below later fails.
                Preference.setLogin(getSharedPreferences());

                Calendar calendar = Calendar.getInstance();
                long currentMillis = calendar.getTimeInMillis();
                // The token is saved together with the current time in milliseconds, read from
                // Calendar.
                Preference.setPanelsiteApiToken(getSharedPreferences(), response.body().getData().getAccessToken(), currentMillis);

                //add Fire base token
                String fcmToken = Preference.getGcmToken(getSharedPreferences());
                // The API token is read back from preferences, so the setPanelsiteApiToken call
                // above must come first. When no push token is stored, registration is skipped
                // entirely.
                if (!StringUtil.isEmpty(fcmToken)) {
                    HashMap<String, String> tokenMap = new HashMap<>();
                    tokenMap.put("token", fcmToken);
                    tokenMap.put("token_type", "FCM");
                    String apiToken = Preference.getPanelsiteApiToken(getSharedPreferences());
                    Call<UserPushNotificationToken> tokenCall = getPanelsiteService().postUserPushNotificationToken(apiToken, tokenMap);
                    tokenCall.enqueue(new Callback<UserPushNotificationToken>() {
                        @Override
                        public void onResponse(Call<UserPushNotificationToken> call, Response<UserPushNotificationToken> response) {
                            // The spinner stays visible across both requests and is hidden only
                            // when this second call finishes.
                            progressBar.setVisibility(getWindow().getDecorView().GONE);
                            if(!response.isSuccessful()) {
                                Base base = ErrorUtils.parseRentelixError(response);
                                if (base == null || base.getMeta() == null) {
                                    showNetworkErrorToast();
                                } else if (base.getMeta().isUpdateRequired()) {
                                    showForcingAppUpdateDialog();
                                } else {
                                    // A push-token error shows a generic toast rather than the
                                    // server's localized errors.
                                    Toast.makeText(PanelnowSignupLoginIdActivity.this, getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                                }
                                // On this error path, no account preferences are created and
                                // MainActivity is not opened, although the login state has already
                                // been saved.
                                changeProceedButtonState();
                                return;
                            }
                            // Account preferences are created before the navigation, so
                            // MainActivity starts with them in place.
                            createAccountSharedPreferences();
                            signupByFacebook();
                        }
                        @Override
                        public void onFailure(Call<UserPushNotificationToken> call, Throwable t) {
                            progressBar.setVisibility(getWindow().getDecorView().GONE);
                            changeProceedButtonState();
                            showNetworkErrorToast();
                        }
                    });
                }
                else {
                    // With no push token stored, the flow goes straight from signup to account
                    // creation and navigation.
                    progressBar.setVisibility(getWindow().getDecorView().GONE);
                    createAccountSharedPreferences();
                    signupByFacebook();
                }
            }

            @Override
            public void onFailure(Call<RentelixSignup> call, Throwable t) {
                // A transport failure, such as no connection, resets the spinner and button the
                // same way an HTTP error does, then shows a network toast.
                progressBar.setVisibility(getWindow().getDecorView().GONE);
                changeProceedButtonState();
                showNetworkErrorToast();
            }
        });
    }
    //create AccountSharedPreferences
    private void createAccountSharedPreferences() {
        // The ID is re-read from the field at this point, and creation is skipped when it is
        // empty.
        String id = editTextLoginId.getText().toString();
        if (!StringUtil.isEmpty(id)) {
            Preference.createAccountSharedPreferences(this, id);
        }
    }

    private void signupByFacebook() {
        // The "key_signup_type" extra tells MainActivity that this signup came through Facebook.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("key_signup_type", "signup_type_facebook");
        startActivity(intent);
    }
}
