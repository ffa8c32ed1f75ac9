/*
 * Fills the requestUpdateMobile flag of a MyAccountActivity from TheRouter's parsers.
 * autowiredInject does nothing for other targets. For a matching target it walks the parser list,
 * asks each parser for a boolean keyed requestUpdateMobile, and assigns every non-null answer, so
 * the last parser that answers decides the flag.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MyAccountActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static void autowiredInject(final Object target) {
        if (target instanceof MyAccountActivity) {
            final MyAccountActivity activity = (MyAccountActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    //===================== field boolean requestUpdateMobile is start ====================== //No desc.//
                    final AutowiredItem requestUpdateMobile_item = new AutowiredItem("boolean", "requestUpdateMobile", 0, "", "com.lorlezo.shared.ui.activity.MyAccountActivity", "requestUpdateMobile", false, "No desc.");
                    // parse is asked for the type name "boolean" and its result is cast to
                    // Boolean. A result of another type throws ClassCastException, which the catch
                    // below absorbs.
                    final Boolean requestUpdateMobile_value = (Boolean)parser.parse(boolean.class.getName(), activity, requestUpdateMobile_item);
                    if (requestUpdateMobile_value != null) {
                       ((MyAccountActivity)activity).requestUpdateMobile = requestUpdateMobile_value;
                    }
                    //===================== field boolean requestUpdateMobile is end ====================== //
                } catch (Exception e) {
                    // Otherwise the failure leaves the field unchanged and leaves no trace.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
