/*
 * Keeps a process-wide context and a table that maps server field keys to localized labels. The
 * table turns a field-to-messages error map into readable text. It also offers dp-to-pixel
 * conversion and a tablet check. Each constructor call overwrites the static context and the label
 * table, and getInstance builds the instance only once.
 */
package com.lorlezo.mobile.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.webkit.WebView;

import com.lorlezo.mobile.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContextUtil {
    @SuppressLint("StaticFieldLeak")
    public static ContextUtil instance;
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    /**
     * This map is static and shared, and every constructor call rebuilds it.
     */
    public static Map<String, String> localizedMessageMap;
    public final static String VERIFICATION_CODE_KEY = "verification_code";
    public final static String LOGIN_ID_KEY = "login_id";
    public final static String PASSWORD_KEY = "password";
    public final static String EMAIL_KEY = "email";
    public final static String BANK_ACCOUNT_NUMBER_KEY = "bank_account_number";
    public final static String SPEND_POINT_KEY = "spend_point";
    public final static String INTERPARK_ACCOUNT_ID_KEY = "interpark_account_id";
    public final static String MOBILE_NUMBER_KEY = "mobile_number";
    public final static String NAME_KEY = "name";
    public final static String FACEBOOK_ACCESS_TOKEN_KEY = "facebook_access_token";

    /**
     * Labels are resolved from resources at construction time, in the locale that is current then.
     * Calling this public constructor directly replaces the shared context and map for all
     * callers.
     */
    public ContextUtil(Context context) {
        this.context = context;
        localizedMessageMap = new HashMap<>();
        localizedMessageMap.put(VERIFICATION_CODE_KEY, this.context.getString(R.string.label_key_verification_code));
        localizedMessageMap.put(LOGIN_ID_KEY, this.context.getString(R.string.label_key_login_id));
        localizedMessageMap.put(PASSWORD_KEY, this.context.getString(R.string.label_key_password));
        localizedMessageMap.put(EMAIL_KEY, this.context.getString(R.string.label_key_email_address));
        localizedMessageMap.put(BANK_ACCOUNT_NUMBER_KEY, this.context.getString(R.string.label_key_bank_account_number));
        localizedMessageMap.put(SPEND_POINT_KEY, this.context.getString(R.string.label_key_spend_point));
        localizedMessageMap.put(INTERPARK_ACCOUNT_ID_KEY, this.context.getString(R.string.label_key_interpark_account_id));
        localizedMessageMap.put(MOBILE_NUMBER_KEY, this.context.getString(R.string.label_key_mobile_number));
        localizedMessageMap.put(NAME_KEY, this.context.getString(R.string.label_key_name));
        localizedMessageMap.put(FACEBOOK_ACCESS_TOKEN_KEY, this.context.getString(R.string.label_key_facebook_login));
    }

    /**
     * Synchronization makes concurrent first calls create a single instance. Any context passed on
     * a later call is ignored.
     */
    public synchronized static ContextUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ContextUtil(context);
        }

        return instance;
    }

    /**
     * For example, {"email": ["is invalid", "is taken"]} gives "<email label>: is invalid" and
     * "<email label>: is taken" on separate lines. A key with no label is printed as-is, and a
     * null map yields an empty string.
     */
    public String getLocalizedErrors(Map<String, List<String>> errors) {
        String message = "";

        if (errors != null) {
            for (Map.Entry<String, List<String>> entry : errors.entrySet()) {
                List<String> values = entry.getValue();
                for (String value: values) {
                    message += ( localizedMessageMap.containsKey(entry.getKey()) ?
                            localizedMessageMap.get(entry.getKey()) : entry.getKey()
                    ) + ": " + value + "\n";
                }
            }
        }

        // Trimming removes the trailing newline left after the last entry.
        return message.trim();
    }

    public static int dp2px(float dp, Context context) {
        // With a density of 2.0, 16 dp becomes 32 px. The cast truncates any fractional pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isTablet(Context context) {
        // A WebView is created only to read its default user agent, and any agent without "Mobile"
        // is treated as a tablet.
        WebView web = new WebView(context);
        String userAgent = web.getSettings().getUserAgentString();
        return !userAgent.contains("Mobile");
    }
}
