/*
 * Copies the pageName routing parameter into a PolicyActivity by asking each parser TheRouter has
 * registered to read it. autowiredInject accepts any object but does nothing unless it is a
 * PolicyActivity. Parsers are tried in list order, and any non-null result overwrites the field,
 * so the last parser that yields a value wins.
 */
package com.lorlezo.panelnow.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PolicyActivity__TheRouter__Autowired {

    public static void autowiredInject(Object obj) {
        if (!(obj instanceof PolicyActivity)) return;
        PolicyActivity target = (PolicyActivity) obj;
        for (AutowiredParser ap : TheRouter.getParserList()) {
            try {
                String targetValue = (String) ap.parse(
                    "java.lang.String",
                    target,
                    new AutowiredItem(
                                "java.lang.String",
                                "pageName",
                                0,
                                "",
                                "com.lorlezo.panelnow.ui.activity.PolicyActivity",
                                "pageName",
                                false,
                                "No desc.")
                );
                // A null result leaves the field as it was, so a default set in the activity
                // survives when no parser finds the key.
                if (targetValue != null) target.pageName = targetValue;
            } catch (Exception e) {
                if (TheRouter.isDebug()) e.printStackTrace();
            }
        }
    }

    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";
    public static final String TAG = "Created by appdev, and APT Version is " + THEROUTER_APT_VERSION + ".";
}
