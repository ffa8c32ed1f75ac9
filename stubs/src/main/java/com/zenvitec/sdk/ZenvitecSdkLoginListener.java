package com.zenvitec.sdk;

/**
 * Stand-in for the ad SDK's login callback (the ad SDK is not rebuilt).
 */
public interface ZenvitecSdkLoginListener {
    enum ErrorType {
        NOT_INITIALIZED,
        INVALID_USER,
    }

    void onSuccess();

    void onFailure(ErrorType errorType);
}
