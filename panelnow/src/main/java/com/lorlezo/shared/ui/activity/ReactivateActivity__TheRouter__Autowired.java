/*
 * Sets the token field of a ReactivateActivity from routing data. The item's key is accessToken
 * while the field written is token, so the two names differ here. Every parser is asked in order,
 * and each non-null result overwrites the field.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class ReactivateActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static void autowiredInject(final Object target) {
        if (target instanceof ReactivateActivity) {
            final ReactivateActivity activity = (ReactivateActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    //===================== field String token is start ====================== //No desc.//
                    final AutowiredItem token_item = new AutowiredItem("java.lang.String", "accessToken", 0, "", "com.lorlezo.shared.ui.activity.ReactivateActivity", "token", false, "No desc.");
                    // A cast failure or a parser exception is caught below, and only that parser's
                    // attempt is lost.
                    final String token_value = (String)parser.parse(String.class.getName(), activity, token_item);
                    // A null result skips the write, keeping token as it was.
                    if (token_value != null) {
                       ((ReactivateActivity)activity).token = token_value;
                    }
                    //===================== field String token is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
