/*
 * Sets a SignupNavActivity's mBindToken from the routing parameter keyed "field". Each parser
 * TheRouter registers is queried in order, and the last non-null result is kept.
 */
package com.lorlezo.panelnow.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class SignupNavActivity__TheRouter__Autowired {

    public static void autowiredInject(Object obj) {
        if (!(obj instanceof SignupNavActivity)) return;
        SignupNavActivity target = (SignupNavActivity) obj;
        for (AutowiredParser ap : TheRouter.getParserList()) {
            try {
                // The lookup key is "field" while the target is mBindToken, so a caller must put
                // the token under "field". Renaming either side breaks the link.
                String targetValue = (String) ap.parse(
                    "java.lang.String",
                    target,
                    new AutowiredItem(
                                "java.lang.String",
                                "field",
                                0,
                                "",
                                "com.lorlezo.panelnow.ui.activity.SignupNavActivity",
                                "mBindToken",
                                false,
                                "No desc.")
                );
                if (targetValue != null) target.mBindToken = targetValue;
            } catch (Exception e) {
                // A failed parse or cast is swallowed and the field keeps its prior value; the
                // stack trace appears only in debug mode.
                if (TheRouter.isDebug()) e.printStackTrace();
            }
        }
    }

    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";
    public static final String TAG = "Created by appdev, and APT Version is " + THEROUTER_APT_VERSION + ".";
}
