// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads; its POM needs play-services-ads-api,
// which the registry doesn't serve; an ad service not rebuilt here). Start-up reports itself done.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }
}
