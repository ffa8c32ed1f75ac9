package com.lorlezo.mobile.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Marketing event tracking. The analytics service isn't part of this build, so an event is
 * written to the log with its parameters.
 */
public class EventTrackUtils {
    public static final String TAG = "EventTrack";

    public static void trackEvent(Context context, String eventName, Bundle params) {
        StringBuilder sb = new StringBuilder(eventName);
        if (params != null) {
            for (String key : params.keySet()) {
                sb.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, sb.toString());
    }
}
