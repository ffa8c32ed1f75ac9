package com.zenvitec.sdk;

import android.app.Application;
import android.text.TextUtils;

import com.zenvitec.buzzbenefit.BuzzBenefitConfig;

/**
 * Stand-in for the Zenvitec ad SDK's entry (the ad service is not rebuilt): it keeps the
 * configuration it was initialised with and the user that logged in; a login before initialize,
 * or without a user id, fails.
 */
public class ZenvitecSdk {
    static BuzzBenefitConfig config;
    static ZenvitecSdkUser user;

    public static void initialize(Application application, BuzzBenefitConfig config) {
        ZenvitecSdk.config = config;
    }

    public static void login(ZenvitecSdkUser user, ZenvitecSdkLoginListener listener) {
        if (config == null) {
            listener.onFailure(ZenvitecSdkLoginListener.ErrorType.NOT_INITIALIZED);
        } else if (TextUtils.isEmpty(user.id)) {
            listener.onFailure(ZenvitecSdkLoginListener.ErrorType.INVALID_USER);
        } else {
            ZenvitecSdk.user = user;
            listener.onSuccess();
        }
    }
}
