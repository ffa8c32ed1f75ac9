/*
 * Serves as the entry screen for users who are not logged in: onCreate sends a logged-in user
 * straight to MainActivity, and otherwise clears MigrationHost state, schedules a permission
 * notice and sets up the Facebook login callback. Signup first asks the server whether SMS
 * verification applies, then opens the matching screen with the session header. Facebook login
 * runs through the SDK: clickFacebookLogin starts it, onActivityResult forwards the result to
 * callbackManager, and the callback registered in onCreate chains the token exchange, the user
 * fetch and push token registration before MainActivity opens. The API token saved in preferences
 * during that chain is read back by each later request, so the save must come before them.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.zenvitec.buzzscreen.migration.MigrationHost;
import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.MobileVerification;
import com.lorlezo.mobile.api.res.RentelixAuthAccessToken;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.api.res.UserPushNotificationToken;
import com.lorlezo.mobile.dialog.ProtocolDialog;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry screen offering Facebook login, email login and signup. The Facebook path trades the SDK
 * token for an API token and then registers the push token.
 */
public class IntroActivity extends BaseActivity {
    public static final String TAG = "IntroActivity";

    /**
     * Shared by the Facebook callback set up in onCreate and by onActivityResult. It is assigned
     * only after the early return in onCreate, so it stays null when a logged-in user is sent
     * straight to MainActivity.
     */
    public CallbackManager callbackManager;

    /**
     * Starts the Facebook SDK login and asks for the public_profile and email permissions. Nothing
     * else happens here; all later work runs in the callback registered in onCreate.
     */
    @SuppressWarnings("unused")
    public void clickFacebookLogin(View view) {
        // The event is sent only when Preference.isFirstTime returns true for its key. Every
        // trackEvent call on this screen is gated the same way, each with its own key.
        if (Preference.isFirstTime(getSharedPreferences(), "click_intro_facebook")) {
            EventTrackUtils.trackEvent(this, "click_intro_facebook", null);
        }
        // The result comes back through onActivityResult and is passed to callbackManager, which
        // triggers the callback registered in onCreate.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Opens the email login screen without finishing this one, so Back from that screen returns
     * here.
     */
    @SuppressWarnings("unused")
    public void clickLogin(View view) {
        Intent intent = new Intent(IntroActivity.this, PanelnowLoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);

        // Tracking happens after the transition starts, so it does not delay the screen change.
        if (Preference.isFirstTime(getSharedPreferences(), "click_intro_login")) {
            EventTrackUtils.trackEvent(IntroActivity.this, "click_intro_login", null);
        }

    }

    /**
     * Makes one request before opening any screen. The spinner is shown for that request and
     * hidden on every outcome: success, error response or network failure.
     */
    @SuppressWarnings("unused")
    public void clickSignup(View view) {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // Retrofit runs these callbacks on the Android main thread, so the views can be changed
        // directly inside them.
        getPanelsiteService().getSignupMobileNumber().enqueue(new Callback<MobileVerification>() {
            @Override
            public void onResponse(Call<MobileVerification> call, Response<MobileVerification> response) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                if(response.isSuccessful()) {
                    // A mobileNumberVerificationSetting of 1 means SMS verification is required.
                    // Any other value, 0 included, skips straight to email signup.
                    boolean skipSmsVerification = response.body().getData().getMobileNumberVerificationSetting() != 1;
                    Intent intent;
                    if (skipSmsVerification) {
                        intent = new Intent(IntroActivity.this, PanelnowSignupEmailActivity.class);
                    } else {
                        intent = new Intent(IntroActivity.this, PanelnowSignupSmsActivity.class);
                    }
                    // The session ID from the response header is passed on to the next signup
                    // screen. It is null if the header is absent.
                    final String sid = response.headers().get("X-PN-API-SID");
                    intent.putExtra("key_sid", sid);
                    // The chosen path goes along as a boolean, so the next screen knows whether
                    // SMS verification was skipped.
                    intent.putExtra("skip_sms_verification", skipSmsVerification);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);

                    if (Preference.isFirstTime(getSharedPreferences(), "click_intro_signup")) {
                        EventTrackUtils.trackEvent(IntroActivity.this, "click_intro_signup", null);
                    }
                } else {
                    // Unlike the Facebook path, every error here except a missing meta or a
                    // required update goes to a dialog of localized server errors, whatever the
                    // status code.
                    Base base = ErrorUtils.parseRentelixError(response);
                    if(base == null || base.getMeta() == null){
                        showNetworkErrorToast();
                    } else if(base.getMeta().isUpdateRequired()){
                        showForcingAppUpdateDialog();
                    } else {
                        String localizedErrors = ContextUtil.getInstance(IntroActivity.this).getLocalizedErrors(base.getMeta().getErrors());
                        showMessageDialog(localizedErrors);
                    }
                }
            }

            @Override
            public void onFailure(Call<MobileVerification> call, Throwable t) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                showNetworkErrorToast();
            }
        });

    }

    /**
     * Returns Preference.mustPermissionNoticePopup as it is. The notice dialog is shown only when
     * this returns false.
     */
    public Boolean hasShownPermissionNoticePopup() {
        return Preference.mustPermissionNoticePopup(getSharedPreferences());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the Facebook SDK's login request code go to callbackManager. All
        // other results are ignored here.
        int facebookLogin = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();

        if (requestCode == facebookLogin) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For a logged-in user nothing below runs: no layout, no MigrationHost reset, no notice
        // and no Facebook callback. The activity is finished so Back from main does not return
        // here.
        if (Preference.isLogin(getSharedPreferences())) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // The layout must be set before the spinner and other views are looked up by ID in the
        // click handlers and callbacks.
        setContentView(R.layout.activity_intro);

        // Clears the MigrationHost user profile and requests deactivation every time the intro
        // screen is created.
        MigrationHost.getUserProfile().clearAll();
        MigrationHost.requestDeactivation();

        if (Preference.isFirstTime(getSharedPreferences(), "show_intro")) {
            EventTrackUtils.trackEvent(this, "show_intro", null);
        }

        if (!hasShownPermissionNoticePopup()) {
            // With setCancelable(false) the notice cannot be dismissed by Back or by a tap outside
            // it.
            final ProtocolDialog protocolDialog = ProtocolDialog.newInstance();
            protocolDialog.setCancelable(false);
            // The dialog is shown one second after onCreate; if the screen was left by then, it
            // shows on return. The status is saved before show, so the notice is recorded even if
            // showing it fails.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Preference.setPermissionNoticePopupStatus(getSharedPreferences());
                    // commitAllowingStateLoss avoids the exception a plain commit throws once the
                    // activity state has been saved.
                    getSupportFragmentManager().beginTransaction().add(protocolDialog, "tag_protocol").commitAllowingStateLoss();
                }
            }, 1000);
        }

        // Must be created before registerCallback. onActivityResult also depends on it being
        // non-null.
        callbackManager = CallbackManager.Factory.create();

        // Registered on the LoginManager singleton. onSuccess starts a chain of up to three
        // requests; each starts only after the one before it succeeds.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {

                        if (Preference.isFirstTime(getSharedPreferences(), "complete_facebook_verification")) {
                            EventTrackUtils.trackEvent(IntroActivity.this, "complete_facebook_verification", null);
                        }

                        // The spinner stays visible across the chained requests and is hidden by
                        // the branch that ends the chain.
                        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

                        // Exchange the Facebook token for an API access token
                        Map<String, String> params = new HashMap<>();
                        // The raw SDK token is the only parameter. It is read again from
                        // loginResult if the server answers 404, for the signup screen.
                        params.put("facebook_access_token", loginResult.getAccessToken().getToken());
                        final PanelsiteService panelsiteService = getPanelsiteService();
                        Call<RentelixAuthAccessToken> authAccessToken = panelsiteService.postAuthAccessTokenFacebook(params);
                        authAccessToken.enqueue(new Callback<RentelixAuthAccessToken>() {
                            @Override
                            public void onResponse(Call<RentelixAuthAccessToken> call, Response<RentelixAuthAccessToken> response) {
                                if (response.isSuccessful()) {
                                    // The login flag and the API token are both saved before the
                                    // user fetch. Later calls read the token back from
                                    // preferences.
                                    Preference.setLogin(getSharedPreferences());
                                    // The code takes a successful response to have a body with
                                    // data and reads the access token from it without a null
                                    // check.
                                    RentelixAuthAccessToken rentelixAuthAccessToken = response.body();
                                    // The token is saved with the current time in milliseconds.
                                    Preference.setPanelsiteApiToken(getSharedPreferences(), rentelixAuthAccessToken.getData().getAccessToken(), System.currentTimeMillis());

                                    // Check if user is agreed on the user agreement
                                    Call<RentelixUser> user = panelsiteService.getUser(Preference.getPanelsiteApiToken(getSharedPreferences()));
                                    user.enqueue(new Callback<RentelixUser>() {
                                        @Override
                                        public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                                            // Success here only gates the next step; the user body
                                            // is not read.
                                            if (response.isSuccessful()) {

                                                // Register push notification token
                                                String token = Preference.getGcmToken(IntroActivity.this.getSharedPreferences());
                                                // With no stored push token, registration is skipped
                                                // and the user goes straight to main.
                                                if (StringUtil.isEmpty(token)) {
                                                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                                                    Intent i = new Intent(IntroActivity.this, MainActivity.class);
                                                    // NEW_TASK together with CLEAR_TASK empties the back
                                                    // stack, so Back from main cannot return to the
                                                    // intro screen.
                                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    // The same extra is set on both routes into
                                                    // MainActivity, with or without push registration.
                                                    i.putExtra("key_signup_type", "signup_type_facebook");
                                                    startActivity(i);
                                                } else {
                                                    // This map shadows the outer params used for the
                                                    // token exchange. The token type is fixed to FCM
                                                    // even though the value comes from getGcmToken.
                                                    Map<String, String> params = new HashMap<>();
                                                    params.put("token", token);
                                                    params.put("token_type", "FCM");

                                                    // The API token is read from preferences again here,
                                                    // so it depends on the save made after the token
                                                    // exchange.
                                                    getPanelsiteService().postUserPushNotificationToken(
                                                            Preference.getPanelsiteApiToken(getSharedPreferences()), params).enqueue(new Callback<UserPushNotificationToken>() {
                                                        @Override
                                                        public void onResponse(Call<UserPushNotificationToken> call, Response<UserPushNotificationToken> response) {
                                                            findViewById(R.id.progressBar).setVisibility(View.GONE);
                                                            if (response.isSuccessful()) {
                                                                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                // The extra tells MainActivity that this entry came
                                                                // from a Facebook signup or login.
                                                                intent.putExtra("key_signup_type", "signup_type_facebook");
                                                                startActivity(intent);
                                                            } else {
                                                                Base base = ErrorUtils.parseRentelixError(response);

                                                                if (base == null || base.getMeta() == null) {
                                                                    showNetworkErrorToast();
                                                                } else if (base.getMeta().isNoUserAgreemnt()) {
                                                                    showUserAgreementDialog();
                                                                } else if (base.getMeta().isUpdateRequired()) {
                                                                    showForcingAppUpdateDialog();
                                                                } else {
                                                                    // A registration error that is neither an agreement
                                                                    // nor an update issue is reported as a network
                                                                    // error, and the user stays on the intro screen.
                                                                    showNetworkErrorToast();
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<UserPushNotificationToken> call, Throwable t) {
                                                            findViewById(R.id.progressBar).setVisibility(View.GONE);
                                                            showNetworkErrorToast();
                                                        }
                                                    });
                                                }
                                            } else {
                                                // A user fetch error that is neither an agreement
                                                // nor an update issue goes to logoutOrShowError,
                                                // unlike the push registration branch, which shows
                                                // only a network toast.
                                                findViewById(R.id.progressBar).setVisibility(View.GONE);
                                                Base base = ErrorUtils.parseRentelixError(response);
                                                if (base != null && base.getMeta() != null && base.getMeta().isNoUserAgreemnt()) {
                                                    showUserAgreementDialog();
                                                } else if (base != null && base.getMeta() != null && base.getMeta().isUpdateRequired()) {
                                                    showForcingAppUpdateDialog();
                                                } else {
                                                    logoutOrShowError(base);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<RentelixUser> call, Throwable t) {
                                            showNetworkErrorToast();
                                        }
                                    });
                                } else {
                                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                                    Base base = ErrorUtils.parseRentelixError(response);
                                    if(base == null || base.getMeta() == null){
                                        // A missing body or meta counts as a network error. This
                                        // branch builds its Toasts directly instead of calling the
                                        // shared helpers.
                                        Toast.makeText(IntroActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                                    } else if(base.getMeta().is400()){
                                        // A 400 from the token exchange shows the server's field
                                        // errors, localized, in a dialog.
                                        String localizedErrors = ContextUtil.getInstance(IntroActivity.this).getLocalizedErrors(base.getMeta().getErrors());
                                        showMessageDialog(localizedErrors);
                                    } else if(base.getMeta().is404()){
                                        // A 404 means the server has no account for this Facebook
                                        // token. The token is passed to
                                        // PanelnowSignupLoginIdActivity under
                                        // key_facebook_access_token, and this screen is not
                                        // finished.
                                        Intent intent = new Intent(IntroActivity.this, PanelnowSignupLoginIdActivity.class);
                                        intent.putExtra("key_facebook_access_token", loginResult.getAccessToken().getToken());
                                        startActivity(intent);
                                    } else if(base.getMeta().isUpdateRequired()) {
                                        showForcingAppUpdateDialog();
                                    } else {
                                        // Any other error status falls back to a generic error
                                        // toast with no server detail.
                                        Toast.makeText(IntroActivity.this, getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<RentelixAuthAccessToken> call, Throwable t) {
                                findViewById(R.id.progressBar).setVisibility(View.GONE);
                                // A transport failure of the token exchange hides the spinner and
                                // shows the network error text. No state has been saved at this
                                // point.
                                Toast.makeText(IntroActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    // The spinner is shown only in onSuccess, so a cancelled login leaves nothing
                    // to undo and the user stays on this screen.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // SDK errors show only a generic toast. The exception is neither displayed
                        // nor logged, and the login flag is not set.
                        Toast.makeText(IntroActivity.this, getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
