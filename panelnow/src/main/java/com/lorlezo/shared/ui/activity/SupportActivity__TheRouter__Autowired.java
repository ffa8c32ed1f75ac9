/*
 * Resolves userMobile for a SupportActivity. For each parser from TheRouter.getParserList(), the
 * method builds a String item for the key userMobile, parses it against the activity and assigns
 * any non-null result. A null result or an exception leaves the field unchanged for that parser's
 * round.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class SupportActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static void autowiredInject(final Object target) {
        // A target that is not a SupportActivity, null included, skips the whole method.
        if (target instanceof SupportActivity) {
            final SupportActivity activity = (SupportActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    //===================== field String userMobile is start ====================== //No desc.//
                    final AutowiredItem userMobile_item = new AutowiredItem("java.lang.String", "userMobile", 0, "", "com.lorlezo.shared.ui.activity.SupportActivity", "userMobile", false, "No desc.");
                    // Example: parsers returning "x" and then null leave userMobile as "x".
                    final String userMobile_value = (String)parser.parse(String.class.getName(), activity, userMobile_item);
                    if (userMobile_value != null) {
                       ((SupportActivity)activity).userMobile = userMobile_value;
                    }
                    //===================== field String userMobile is end ====================== //
                } catch (Exception e) {
                    // Outside debug mode, an exception here leaves no trace.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
