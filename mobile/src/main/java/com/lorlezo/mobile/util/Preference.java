/*
 * Wraps SharedPreferences keys in typed getters and setters that each take the file to use, so the
 * caller picks the shared file or the per-account one. createAccountSharedPreferences records the
 * login id under KEY_ACCOUNT in the shared file, and getSharedPreferencesWithAccount reads that id
 * back to reopen the same per-account file, so it only points at an account after that call. Every
 * write goes through apply(), which updates the in-memory values at once and saves to disk in the
 * background. The plain getters return a fixed default (false, 0, 0L or "") when a key is missing.
 */
package com.lorlezo.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlezo.mobile.PanelnowApplication;

/**
 * The app's settings in the SharedPreferences file "preference", and the per-account file that
 * createAccountSharedPreferences opens for the logged-in login id.
 */
public class Preference {
    /**
     * Also the prefix of each per-account file: login id "kim" gives the file "preference_kim".
     */
    public static final String NAME = "preference";
    /**
     * These string values are the names saved on disk; changing one leaves earlier stored values
     * under the old name. The token and its save time are written together by
     * setPanelsiteApiToken, and mustRegenerateToken reads the time.
     */
    public static final String KEY_API_TOKEN = "panelsite_api_token";
    public static final String KEY_API_TOKEN_TIME = "panelsite_api_token_time";
    public static final String KEY_GCM_TOKEN = "gcm_token";
    public static final String KEY_LOGIN = "is_login";
    /**
     * Holds the login id of the current per-account file; it lives in the shared file so
     * getSharedPreferencesWithAccount can find that file.
     */
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_BUZZSCREEN = "buzzscreen_availability";
    public static final String KEY_EVENT_VERSION = "event_version";
    public static final String KEY_NEW_EVENT = "have_new_event";
    public static final String KEY_NEW_POINTS = "have_new_points";
    public static final String KEY_NEW_QUICK_SURVEY = "have_new_quick_survey";
    public static final String KEY_LAST_EXCHANGE_TIME = "last_exchange_time";
    public static final String KEY_LATEST_VERSION = "latest_version_number";
    public static final String KEY_LOAD_CHROME = "is_load_chrome";
    public static final String KEY_OWNER_TYPE = "owner_type";
    public static final String KEY_ROUTE = "registration_route";
    /**
     * Holds a time in milliseconds, written by PromotionDialog as the close time plus one day.
     */
    public static final String KEY_PROMOTION_POPUP_UPDATE = "promotion_popup_update";
    public static final String KEY_TIME_STAMP = "time_stamp";
    public static final String KEY_VOTE_COUNT = "vote_count";
    public static final String KEY_VOTE_IDS = "vote_ids";
    public static final String KEY_PERMISSION_NOTICE = "permission_notice_popup";
    public static final String KEY_AD_TRACKING_UPDATED = "ad_tracking_updated";
    /** The browser is opened for ad tracking at most once a day. */
    public static final long AD_TRACKING_SPAN = 86400000L;

    /**
     * Drops everything that belongs to the logged-in user. The push token stays: it belongs to the
     * device, and the next login registers it again.
     */
    public static void clearUserData(SharedPreferences sp) {
        // Both values are read before the edit because clear() wipes the whole file, these two
        // keys included.
        String gcmToken = getGcmToken(sp);
        boolean noticeShown = mustPermissionNoticePopup(sp);
        // Within one editor, clear() takes effect before the puts whatever the call order, so the
        // two saved values survive the write.
        sp.edit().clear().putString(KEY_GCM_TOKEN, gcmToken).putBoolean(KEY_PERMISSION_NOTICE, noticeShown).apply();
    }

    public static SharedPreferences createAccountSharedPreferences(Context context, String loginId) {
        // Recorded first in the shared file, so a later getSharedPreferencesWithAccount opens this
        // same per-account file.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_ACCOUNT, loginId).apply();
        return context.getSharedPreferences(NAME + "_" + loginId, Context.MODE_PRIVATE);
    }

    /**
     * The file of the account that createAccountSharedPreferences opened last.
     */
    public static SharedPreferences getSharedPreferencesWithAccount() {
        Context context = PanelnowApplication.getInstance();
        // Reads the shared file on every call, so it follows the most recent
        // createAccountSharedPreferences call.
        String account = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_ACCOUNT, "");
        return context.getSharedPreferences(NAME + "_" + account, Context.MODE_PRIVATE);
    }

    public static boolean getBuzzScreenAvailability(SharedPreferences sp) {
        return sp.getBoolean(KEY_BUZZSCREEN, false);
    }

    public static void setBuzzScreenAvailability(SharedPreferences sp, boolean available) {
        sp.edit().putBoolean(KEY_BUZZSCREEN, available).apply();
    }

    public static int getEventVersion(SharedPreferences sp) {
        return sp.getInt(KEY_EVENT_VERSION, 0);
    }

    public static void setEventVersion(SharedPreferences sp, int version) {
        sp.edit().putInt(KEY_EVENT_VERSION, version).apply();
    }

    public static String getGcmToken(SharedPreferences sp) {
        return sp.getString(KEY_GCM_TOKEN, "");
    }

    public static void setGcmToken(SharedPreferences sp, String token) {
        sp.edit().putString(KEY_GCM_TOKEN, token).apply();
    }

    public static boolean getHaveNewEvent(SharedPreferences sp) {
        return sp.getBoolean(KEY_NEW_EVENT, false);
    }

    public static void setHaveNewEvent(SharedPreferences sp, boolean value) {
        sp.edit().putBoolean(KEY_NEW_EVENT, value).apply();
    }

    public static boolean getHaveNewPoints(SharedPreferences sp) {
        return sp.getBoolean(KEY_NEW_POINTS, false);
    }

    public static void setHaveNewPoints(SharedPreferences sp, boolean value) {
        sp.edit().putBoolean(KEY_NEW_POINTS, value).apply();
    }

    public static boolean getHaveQuickSurvey(SharedPreferences sp) {
        return sp.getBoolean(KEY_NEW_QUICK_SURVEY, false);
    }

    public static void setHaveNewQuickSurvey(SharedPreferences sp, boolean value) {
        sp.edit().putBoolean(KEY_NEW_QUICK_SURVEY, value).apply();
    }

    public static long getLastExchangeTime(SharedPreferences sp) {
        return sp.getLong(KEY_LAST_EXCHANGE_TIME, 0L);
    }

    public static void setLastExchangeTime(SharedPreferences sp, long time) {
        sp.edit().putLong(KEY_LAST_EXCHANGE_TIME, time).apply();
    }

    public static String getLatestVersionNumber(SharedPreferences sp) {
        return sp.getString(KEY_LATEST_VERSION, "");
    }

    public static void setLatestVersionNumber(SharedPreferences sp, String version) {
        sp.edit().putString(KEY_LATEST_VERSION, version).apply();
    }

    public static void setIsLoadChrome(SharedPreferences sp, boolean value) {
        sp.edit().putBoolean(KEY_LOAD_CHROME, value).apply();
    }

    public static String getOwnerType(SharedPreferences sp) {
        return sp.getString(KEY_OWNER_TYPE, "");
    }

    public static String getRoute(SharedPreferences sp) {
        return sp.getString(KEY_ROUTE, "");
    }

    public static String getPanelsiteApiToken(SharedPreferences sp) {
        return sp.getString(KEY_API_TOKEN, "");
    }

    public static void setPanelsiteApiToken(SharedPreferences sp, String token, long timeMillis) {
        sp.edit().putString(KEY_API_TOKEN, token).putLong(KEY_API_TOKEN_TIME, timeMillis).apply();
    }

    /**
     * True when the stored token is older than maxAgeMillis at nowMillis.
     */
    public static boolean mustRegenerateToken(SharedPreferences sp, long maxAgeMillis, long nowMillis) {
        // Example: token saved at 1000, nowMillis 5000, maxAgeMillis 3000 gives 4000 > 3000, so
        // true. With no saved time the default is nowMillis, the difference is 0, and the result
        // is false for any maxAgeMillis of 0 or more.
        return nowMillis - sp.getLong(KEY_API_TOKEN_TIME, nowMillis) > maxAgeMillis;
    }

    public static long getPromotionPopupUpdate(SharedPreferences sp) {
        // 0L until PromotionDialog has been closed once.
        return sp.getLong(KEY_PROMOTION_POPUP_UPDATE, 0L);
    }

    public static String getTimeStamp(SharedPreferences sp) {
        return sp.getString(KEY_TIME_STAMP, "");
    }

    public static void setTimeStamp(SharedPreferences sp, String timeStamp) {
        sp.edit().putString(KEY_TIME_STAMP, timeStamp).apply();
    }

    public static int getVoteCount(SharedPreferences sp) {
        return sp.getInt(KEY_VOTE_COUNT, 0);
    }

    public static void setVoteCount(SharedPreferences sp, int count) {
        sp.edit().putInt(KEY_VOTE_COUNT, count).apply();
    }

    public static String getVoteIds(SharedPreferences sp) {
        return sp.getString(KEY_VOTE_IDS, "");
    }

    public static void setVoteIds(SharedPreferences sp, String ids) {
        sp.edit().putString(KEY_VOTE_IDS, ids).apply();
    }

    /**
     * The stored value of key, of the type of defaultValue (Boolean, Integer, Long, Float or
     * String); defaultValue when none is stored.
     */
    public static Object getValueByKey(SharedPreferences sp, String key, Object defaultValue) {
        // Checked first so a missing key returns defaultValue itself, even when it is null.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        // The type of defaultValue picks the getter; if the key holds another type, the
        // SharedPreferences getter throws ClassCastException. Anything not Boolean, Integer, Long
        // or Float, null included, is read as a String.
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Mirrors getValueByKey: the runtime type of value picks the put method, and any other type is
     * stored as its toString(), so a Double 1.5 becomes the String "1.5" and must be read back
     * with a String default.
     */
    public static void setKeyAndValue(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : value.toString());
        // Nothing is written until apply(); a null value goes to putString(key, null), which
        // removes the key rather than storing null.
        editor.apply();
    }

    /**
     * True only the first time it is asked for key: key then holds false (getValueByKey(sp, key,
     * true) reads the same flag).
     */
    public static boolean isFirstTime(SharedPreferences sp, String key) {
        // A missing key counts as the first time; the false written next makes every later call
        // return false until the key is removed, as clear() in clearUserData does for that file.
        boolean first = sp.getBoolean(key, true);
        if (first) {
            sp.edit().putBoolean(key, false).apply();
        }
        return first;
    }

    public static boolean isLogin(SharedPreferences sp) {
        return sp.getBoolean(KEY_LOGIN, false);
    }

    public static void setLogin(SharedPreferences sp) {
        sp.edit().putBoolean(KEY_LOGIN, true).apply();
    }

    /**
     * True once the permission notice was shown.
     */
    public static boolean mustPermissionNoticePopup(SharedPreferences sp) {
        // Set to true only by setPermissionNoticePopupStatus; clearUserData carries it over.
        return sp.getBoolean(KEY_PERMISSION_NOTICE, false);
    }

    public static void setPermissionNoticePopupStatus(SharedPreferences sp) {
        sp.edit().putBoolean(KEY_PERMISSION_NOTICE, true).apply();
    }

    /**
     * True when the ad-tracking setting was not sent to the tracker for a day (or was reset), and
     * records nowMillis as the time it is sent.
     */
    public static boolean mustUpdateAdTracking(SharedPreferences sp, long nowMillis) {
        // Example: with the key missing the stored time is 0, so any current clock value passes
        // and the call returns true; a second call 1000 ms later sees 1000 < 86400000 and returns
        // false.
        if (nowMillis - sp.getLong(KEY_AD_TRACKING_UPDATED, 0L) < AD_TRACKING_SPAN) {
            return false;
        }
        // The time is saved before returning true, so the caller need not record the send itself,
        // and any further call within the day gets false.
        sp.edit().putLong(KEY_AD_TRACKING_UPDATED, nowMillis).apply();
        return true;
    }

    public static void resetAdTrackingUpdated(SharedPreferences sp) {
        // Removing the key makes the next mustUpdateAdTracking call compare against 0 and return
        // true.
        sp.edit().remove(KEY_AD_TRACKING_UPDATED).apply();
    }
}
