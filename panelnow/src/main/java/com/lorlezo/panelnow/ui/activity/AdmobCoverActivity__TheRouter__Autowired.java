/*
 * Fills the userId field of an AdmobCoverActivity by asking every parser TheRouter has registered
 * for a String value under the key userId.
 */
package com.lorlezo.panelnow.ui.activity;

import androidx.annotation.Keep;

@Keep
public class AdmobCoverActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static final String TAG = "Created by jdoe, and APT Version is " + THEROUTER_APT_VERSION + ".";

    /**
     * Objects of any other type are ignored. Parsers run in list order and each non-null result
     * overwrites the field, so the last parser that yields a value wins; a parser that throws is
     * skipped, and its stack trace is printed only in debug mode.
     */
    public static void autowiredInject(Object obj) {
        if (obj instanceof com.lorlezo.panelnow.ui.activity.AdmobCoverActivity) {
            com.lorlezo.panelnow.ui.activity.AdmobCoverActivity target = (com.lorlezo.panelnow.ui.activity.AdmobCoverActivity) obj;
            for (com.therouter.router.interceptor.AutowiredParser parser : com.therouter.TheRouter.getParserList()) {
                try {
                    Object value0 = parser.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "userId", 0, "", "com.lorlezo.panelnow.ui.activity.AdmobCoverActivity", "userId", false, "No desc."));
                    if (value0 != null) {
                        target.userId = (java.lang.String) value0;
                    }
                } catch (Exception e) {
                    if (com.therouter.TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
