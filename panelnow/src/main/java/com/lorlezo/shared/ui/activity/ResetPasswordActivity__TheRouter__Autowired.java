/*
 * Copies the accessToken parameter onto a ResetPasswordActivity using TheRouter's parser chain;
 * the key and the field both use the name accessToken. autowiredInject ignores objects of any
 * other type. It visits every parser in list order and writes each non-null String it gets back,
 * so the last parser that supplies a value determines the field.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class ResetPasswordActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static void autowiredInject(final Object target) {
        if (target instanceof ResetPasswordActivity) {
            final ResetPasswordActivity activity = (ResetPasswordActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // The try wraps building the item, parsing and assigning, so any exception among
                // them is handled the same way.
                try {
                    //===================== field String accessToken is start ====================== //No desc.//
                    final AutowiredItem accessToken_item = new AutowiredItem("java.lang.String", "accessToken", 0, "", "com.lorlezo.shared.ui.activity.ResetPasswordActivity", "accessToken", false, "No desc.");
                    final String accessToken_value = (String)parser.parse(String.class.getName(), activity, accessToken_item);
                    if (accessToken_value != null) {
                       ((ResetPasswordActivity)activity).accessToken = accessToken_value;
                    }
                    //===================== field String accessToken is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
