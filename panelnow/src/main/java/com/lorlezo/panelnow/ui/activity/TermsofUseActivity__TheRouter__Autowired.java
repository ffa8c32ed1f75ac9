/*
 * Copies the page_name routing parameter into the TermsofUseActivity field of the same name,
 * trying each of TheRouter's registered parsers in list order.
 */
package com.lorlezo.panelnow.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class TermsofUseActivity__TheRouter__Autowired {

    public static void autowiredInject(Object obj) {
        // Calling this with any other object does nothing.
        if (!(obj instanceof TermsofUseActivity)) return;
        TermsofUseActivity target = (TermsofUseActivity) obj;
        for (AutowiredParser ap : TheRouter.getParserList()) {
            try {
                // This key uses an underscore, unlike the pageName key read for PolicyActivity, so
                // callers routing to these two screens must use different names.
                String targetValue = (String) ap.parse(
                    "java.lang.String",
                    target,
                    new AutowiredItem(
                                "java.lang.String",
                                "page_name",
                                0,
                                "",
                                "com.lorlezo.panelnow.ui.activity.TermsofUseActivity",
                                "page_name",
                                false,
                                "No desc.")
                );
                // Only a non-null result is stored, and because the loop never stops early, the
                // last parser to return a value decides it.
                if (targetValue != null) target.page_name = targetValue;
            } catch (Exception e) {
                if (TheRouter.isDebug()) e.printStackTrace();
            }
        }
    }

    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";
    public static final String TAG = "Created by appdev, and APT Version is " + THEROUTER_APT_VERSION + ".";
}
