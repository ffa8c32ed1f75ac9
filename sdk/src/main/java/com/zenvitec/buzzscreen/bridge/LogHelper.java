/*
 * Routes log calls through one gate: a message is written if logging was enabled in code or if the
 * platform reports the "debug.buzzscreen" tag loggable at DEBUG. In the second case the tag gains
 * a package-name prefix.
 */
package com.zenvitec.buzzscreen.bridge;

import android.text.TextUtils;
import android.util.Log;

public class LogHelper {

    public static String packageName = "";
    public static boolean enable;

    /**
     * Levels outside VERBOSE to ERROR, such as ASSERT, fall through the switch and are not logged.
     * With enable false and the debug tag not loggable, nothing is written.
     */
    public static void println(int level, String tag, String messge) {
        boolean isDebug = LogHelper.isDebugLoggable();
        if (enable || isDebug) {
            if (isDebug) {
                tag = "(" + packageName + ") " + tag;
            }
            switch (level) {
                case Log.VERBOSE:
                    Log.v(tag, messge);
                    break;
                case Log.DEBUG:
                    Log.d(tag, messge);
                    break;
                case Log.INFO:
                    Log.i(tag, messge);
                    break;
                case Log.WARN:
                    Log.w(tag, messge);
                    break;
                case Log.ERROR:
                    Log.e(tag, messge);
                    break;
            }
        }
    }

    /**
     * An IllegalArgumentException from Log.isLoggable is swallowed and counts as not loggable.
     */
    public static boolean isDebugLoggable() {
        boolean result = false;
        try {
            result = Log.isLoggable("debug.buzzscreen", Log.DEBUG);
        } catch (IllegalArgumentException e) {
        }

        return result;
    }

    public static void d(String tag, String message) {
        LogHelper.println(Log.DEBUG, tag, message);
    }

    public static void e(String tag, String message) {
        LogHelper.println(Log.ERROR, tag, message);
    }

    public static void i(String tag, String message) {
        LogHelper.println(Log.INFO, tag, message);
    }

    public static void setEnable(boolean enable) {
        LogHelper.enable = enable;
    }

    public static void setPackageName(String packageName) {
        // Only the first non-empty name is kept; later calls cannot replace it.
        if (TextUtils.isEmpty(LogHelper.packageName)) {
            LogHelper.packageName = packageName;
        }
    }

    public static void v(String tag, String message) {
        LogHelper.println(Log.VERBOSE, tag, message);
    }

    public static void w(String tag, String message) {
        LogHelper.println(Log.WARN, tag, message);
    }
}
