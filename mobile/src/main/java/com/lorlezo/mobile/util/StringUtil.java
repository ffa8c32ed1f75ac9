/*
 * Static string helpers used across the app: version comparison for update checks, number and
 * template formatting, panel-site URLs built from the domain_panelsite resource, query-parameter
 * parsing, a User-Agent made from app and device details, and email and URL checks. The methods
 * keep no state and do not depend on one another, except that getUserAgentName joins
 * getAppNameAndVersion and getDeviceInfo, and several methods use isEmpty as their null-or-empty
 * test.
 */
package com.lorlezo.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Patterns;

import com.lorlezo.mobile.PanelnowApplication;
import com.lorlezo.mobile.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Returns true only when both strings are three dot-separated numbers and the remote one
     * is higher. Empty, null or identical strings give false without parsing.
     */
    public static boolean checkVersionToUpdate(String currentVersion, String remoteVersion) {
        // currentVersion
        //  - 4.0.101
        // remoteVersion
        //  - 4.0.102
        int currentVal = 0, remoteVal = 0;
        boolean needUpdate = false;
        if (isEmpty(currentVersion) || isEmpty(remoteVersion)) {
            return false;
        } else if (currentVersion.equals(remoteVersion)) {
            return false;
        }
        // Spaces are stripped only after the equality check, so "4.0.1" and "4.0.1 " still reach
        // the pattern test and then compare equal part by part, which yields false.
        currentVersion = currentVersion.replace(" ", "");
        remoteVersion = remoteVersion.replace(" ", "");
        Pattern p = Pattern.compile("\\d+.\\d+.\\d+");
        Matcher matcher1 = p.matcher(currentVersion);
        Matcher matcher2 = p.matcher(remoteVersion);
        if (matcher1.matches() && matcher2.matches()) {
            String[] remoteVer = remoteVersion.split("\\.");
            String[] currentVer = currentVersion.split("\\.");
            // Parts are compared in order from the first; the first differing part decides. For
            // example, "4.0.101" and "4.0.102" differ in the third part, so an update is needed.
            for (int loopIdx = 0; loopIdx < currentVer.length; loopIdx++) {
                currentVal = Integer.valueOf(currentVer[loopIdx]);
                remoteVal = Integer.valueOf(remoteVer[loopIdx]);
                if (currentVal != remoteVal) break;
            }
            // After the loop the two values hold the first differing part, or the last parts when
            // all are equal, and only a larger remote part sets the flag; for current "4.1.0" and
            // remote "4.0.9" the loop stops at the second part with 1 against 0, so no update is
            // reported.
            if (remoteVal > currentVal) {
                needUpdate = true;
            }
        }
        return needUpdate;
    }

    /**
     * Groups digits by three with the default locale's grouping symbol, so "1234567" becomes
     * "1,234,567"; null or empty gives "0", and text Integer.parseInt cannot read throws
     * NumberFormatException.
     */
    public static String convCommaNumber(String number) {
        if (StringUtil.isEmpty(number)) {
            return "0";
        }
        DecimalFormat myFormatter = new DecimalFormat("#,###");
        return myFormatter.format(Integer.parseInt(number));
    }

    /**
     * Numbered placeholders start at %1 and every occurrence of each is replaced, so format("%1 of
     * %2", "3", "10") gives "3 of 10"; params with no matching placeholder change nothing.
     */
    public static String format(String tpl, String... params) {
        int i = 1;
        for (String param : params) {
            tpl = tpl.replace("%" + (i++), param);
        }
        return tpl;
    }

    /**
     * Builds the tracker link from two string resources and appends the uid as the respondent_id
     * query value exactly as given.
     */
    public static String getAdTrackerUrl(Context context, String uid) {
        return context.getResources().getString(R.string.domain_panelsite)
            + context.getResources().getString(R.string.path_tracker_intage)
            + "?respondent_id=" + uid;
    }

    /**
     * to get App version name.
     * @param context
     * @return <App name>/<App version>
     *          <unknown> for version name not found
     */
    public static String getAppNameAndVersion(Context context) {
        String appVersion = context.getString(R.string.app_name) + "/";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = appVersion + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = appVersion + "unknown";
        }

        return appVersion;
    }

    /**
     * Adds exactly one slash between the domain_panelsite resource and a path that lacks one, so
     * "/faq" and "faq" both become the domain followed by "/faq"; the application instance
     * supplies the resources, so no Context is passed.
     */
    public static String getCompleteURL(String url) {
        if (url != null && url.startsWith("/")) {
            return PanelnowApplication.getInstance().getString(R.string.domain_panelsite)
                + url;
        }
        return PanelnowApplication.getInstance().getString(R.string.domain_panelsite)
            + "/"
            + url;
    }

    public static String getDeviceInfo() {
        String device_info;

        // Values come from android.os.Build, and the string ends with ";" before getUserAgentName
        // wraps it in parentheses.
        device_info = "Android: " + Build.VERSION.RELEASE
                + "; " + "MODEL:" + Build.MODEL
                + "; " + "PRODUCT:" + Build.PRODUCT
                + "; " + "MANUFACTURER:" + Build.MANUFACTURER + ";";

        return device_info;
    }

    /**
     * idUrl must be a string resource holding a path, which is appended directly after the domain.
     */
    public static String getPanelsiteUrl(Context context, int idUrl) {
        return context.getResources().getString(R.string.domain_panelsite)
                + context.getResources().getString(idUrl);
    }

    public static Map<String, String> getUrlParams(String url) {
        if (url == null) {
            return null;
        }

        Map<String, String> urlParams = new HashMap<>();
        // Everything after the first "?" is split on "&" and each pair on its first "=", so
        // "x?a=1&b=c=d&e" gives {a=1, b=c=d, e=""}; without a "?" indexOf returns -1, so the whole
        // string is parsed as parameters, and a repeated key keeps its last value.
        String params = url.substring(url.indexOf("?") + 1);
        String param_pairs[] = params.split("&");

        for (String pair : param_pairs) {
            String key_val[] = pair.split("=", 2);
            urlParams.put(key_val[0], key_val.length > 1 ? key_val[1] : "");
        }

        return urlParams;
    }

    /**
     * to get User-Agent name for network protocols.
     * @param context
     * @return <App name>/<App version> (Android: <OS Version>; MODEL:<model>; PRODUCT:<Product>; MANUFACTURER:<Product Maker>;)
     */
    public static String getUserAgentName(Context context) {
        return getAppNameAndVersion(context)
                + " ("
                + getDeviceInfo()
                + ")";
    }

    public static boolean isEmail(String strEmail) {
        if(strEmail == null || "".equals(strEmail)) return false;

        String E_MAIL_PTN = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";

        Pattern ptn = Pattern.compile(E_MAIL_PTN);
        Matcher matcher = ptn.matcher(strEmail);
        return matcher.matches();
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.equals("")) {
            return true;
        }
        return false;
    }

    public static boolean isValidUrl(String url) {
        // The whole string must match Patterns.WEB_URL; a URL found only inside longer text fails.
        return Patterns.WEB_URL.matcher(url).matches();
    }
}
