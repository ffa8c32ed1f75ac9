package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's LoginManager. Facebook sign-in is a service that isn't rebuilt
 * here: a login signs in the device's one Facebook account, made on its first login and kept in
 * the SharedPreferences file "facebook_standin"; its token is "fb-" and the account id. The
 * result goes, on the main thread, to the CallbackManager that the last callback was registered
 * with, as the activity result of the Login request code.
 */
public class LoginManager {
    public static final String PREFS = "facebook_standin";
    public static final String KEY_USER_ID = "user_id";

    private static LoginManager instance;

    public CallbackManager callbackManager;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                (resultCode, data) -> {
                    if (resultCode != Activity.RESULT_OK || data == null) {
                        callback.onCancel();
                    } else {
                        String userId = data.getStringExtra(KEY_USER_ID);
                        callback.onSuccess(new LoginResult(new AccessToken("fb-" + userId, userId)));
                    }
                    return true;
                });
    }

    /**
     * Signs in the device's Facebook account and returns the result to activity.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_USER_ID, userId).apply();
        }
        final Intent result = new Intent().putExtra(KEY_USER_ID, userId);
        final CallbackManager manager = callbackManager;
        new Handler(Looper.getMainLooper()).post(() -> manager.onActivityResult(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, result));
    }
}
