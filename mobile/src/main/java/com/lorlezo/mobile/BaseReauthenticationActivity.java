/*
 * Adds a reauthentication flow to the base screen. The user confirms identity by password or by
 * Facebook login, the proof goes to the server with the stored API key, and the outcome reaches
 * empty hook methods that subclasses override. The password path starts from the
 * ReauthenticationFragment listener. The Facebook path starts with LoginManager, returns through
 * onActivityResult into the callbackManager created in onCreate, and ends in the callback
 * registered there. Dialog helpers show the fragment with an error and keep it in a field so it
 * can be dismissed later.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.os.Bundle;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.fragment.ReauthenticationFragment;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.Preference;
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

public abstract class BaseReauthenticationActivity extends BaseActivity implements ReauthenticationFragment.OnFragmentInteractionListener {

    public static final String TAG = "Reauthentication";

    /**
     * Created in onCreate; onActivityResult forwards login results to it, so it must exist before
     * any Facebook login returns.
     */
    public CallbackManager callbackManager;
    /**
     * Last fragment shown by the show helpers; after recreation it can be null, and dismissDialog
     * then looks the fragment up by tag.
     */
    public ReauthenticationFragment dialog;

    @Override
    public void clickReauthenticationCancel() {
        onReauthenticationCancelled();
    }

    /**
     * Sends the typed password to the reauthenticate endpoint. For a non-successful response the
     * error body is parsed: with no body or meta it shows the network toast and reports failure
     * with null, otherwise it reports the localized server errors. A transport failure also
     * reports null.
     */
    @Override
    public void clickReauthenticationComplete(String password) {
        PanelsiteService panelsiteService = getPanelsiteService();
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        String apikey = Preference.getPanelsiteApiToken(getSharedPreferences());
        Call<Base> call = panelsiteService.postAuthReauthenticate(apikey, params);
        call.enqueue(new Callback<Base>() {
            @Override
            public void onResponse(Call<Base> call, Response<Base> response) {
                if (!response.isSuccessful()) {
                    Base base = ErrorUtils.parseRentelixError(response);
                    if (base == null || base.getMeta() == null) {
                        showNetworkErrorToast();
                        onReauthenticationFailed(null);
                        return;
                    }
                    ContextUtil contextUtil = ContextUtil.getInstance(BaseReauthenticationActivity.this);
                    String error = contextUtil.getLocalizedErrors(base.getMeta().getErrors());
                    onReauthenticationFailed(error);
                    return;
                }
                onReauthenticationSucceeded();
            }

            @Override
            public void onFailure(Call<Base> call, Throwable t) {
                showNetworkErrorToast();
                onReauthenticationFailed(null);
            }
        });
    }

    @Override
    public void clickReauthenticationFb() {
        // Starts Facebook login for public_profile and email; the result returns through
        // onActivityResult and the callback registered in onCreate.
        LoginManager.getInstance()
                .logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * All four hooks are empty here; subclasses choose how to react, such as by calling the show
     * helpers below.
     */
    public void onReauthenticationSucceeded() {
        // By inherited class.
    }

    public void onReauthenticationFailed(String error) {
        // By inherited class.
    }

    public void onReauthenticationCancelled() {
        // By inherited class.
    }

    public void onFacebookReauthenticationFailed(String error) {
        // By inherited class.
    }

    /**
     * Each call creates a new fragment and replaces the dialog field, so dismissDialog reaches
     * only the latest one.
     */
    public void showReauthenticationError(String error) {
        dialog = new ReauthenticationFragment();
        dialog.setErrorMessage(error);
        dialog.show(getSupportFragmentManager(), "ReauthenticationFragment");
    }

    /**
     * Same as showReauthenticationError but fills the Facebook error message instead.
     */
    public void showReauthenticationFbError(String error) {
        dialog = new ReauthenticationFragment();
        dialog.setErrorMessageFb(error);
        dialog.show(getSupportFragmentManager(), "ReauthenticationFragment");
    }

    /**
     * Dismisses dialog, falling back to the fragment restored by the fragment manager when dialog
     * is not set.
     */
    private void dismissDialog() {
        if (dialog == null) {
            dialog = (ReauthenticationFragment) getSupportFragmentManager()
                    .findFragmentByTag("ReauthenticationFragment");
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CallbackManagerImpl.RequestCodeOffset offset = CallbackManagerImpl.RequestCodeOffset.Login;
        // Only the Facebook login request code is forwarded; other results stay with super.
        if (requestCode == offset.toRequestCode()) {
            callbackManager.onActivityResult( requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before registerCallback below and before any login result, since
        // onActivityResult uses it.
        callbackManager = CallbackManager.Factory.create();

        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Dismissed before the server call, so errors are reported through the hooks
                // rather than the open dialog.
                dismissDialog();
                PanelsiteService panelsiteService = getPanelsiteService();
                Map<String, String> params = new HashMap<>();
                // The token from the completed login takes the place of the password used by the
                // password path.
                String fbacctoken = loginResult.getAccessToken().getToken();
                params.put("facebook_access_token", fbacctoken);
                String apikey = Preference.getPanelsiteApiToken(getSharedPreferences());
                Call<Base> call = panelsiteService.postAuthReauthenticateFacebook(apikey, params);
                call.enqueue(new Callback<Base>() {
                    @Override
                    public void onResponse(Call<Base> call, Response<Base> response) {
                        if (!response.isSuccessful()) {
                            ContextUtil contextUtil = ContextUtil.getInstance(BaseReauthenticationActivity.this);
                            Base base = ErrorUtils.parseRentelixError(response);
                            if (base == null || base.getMeta() == null) {
                                showNetworkErrorToast();
                                onFacebookReauthenticationFailed(null);
                                return;
                            }
                            String serverError = contextUtil.getLocalizedErrors(base.getMeta().getErrors());
                            onFacebookReauthenticationFailed(serverError);
                            return;
                        }
                        onReauthenticationSucceeded();
                    }

                    @Override
                    public void onFailure(Call<Base> call, Throwable t) {
                        showNetworkErrorToast();
                        onFacebookReauthenticationFailed(null);
                    }
                });
            }

            @Override
            public void onCancel() {
                // A cancelled login reports through the Facebook failure hook with no message. An
                // SDK error below reports through the password failure hook instead.
                dismissDialog();
                onFacebookReauthenticationFailed(null);
            }

            @Override
            public void onError(FacebookException error) {
                dismissDialog();
                onReauthenticationFailed(null);
            }
        };

        LoginManager instance = LoginManager.getInstance();
        // Ties the callback to callbackManager; results forwarded in onActivityResult reach the
        // callback only through this registration.
        instance.registerCallback(callbackManager, callback);
    }
}
