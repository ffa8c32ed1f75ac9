package com.zenvitec.lib;

import android.util.Log;

import com.zenvitec.buzzscreen.bridge.LogHelper;

/**
 * The SDK's log under its library name: the bridge's LogHelper, plus the forms that carry a
 * throwable, and setEnabled.
 */
public class BuzzLog extends LogHelper {
    public static void w(String tag, Throwable throwable) {
        w(tag, Log.getStackTraceString(throwable));
    }

    public static void e(String tag, String message, Throwable throwable) {
        e(tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void setEnabled(boolean enabled) {
        setEnable(enabled);
    }
}
