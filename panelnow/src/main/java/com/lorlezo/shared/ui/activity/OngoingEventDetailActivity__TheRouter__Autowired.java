/*
 * Injects the eventId parameter into an OngoingEventDetailActivity through TheRouter's autowiring.
 * The single static method holds the whole flow: type check, loop over registered parsers, parse,
 * null check, assign. Because the assignment happens inside the loop, every parser that returns a
 * value writes it, and the final write wins.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class OngoingEventDetailActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static void autowiredInject(final Object target) {
        if (target instanceof OngoingEventDetailActivity) {
            final OngoingEventDetailActivity activity = (OngoingEventDetailActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    //===================== field String eventId is start ====================== //No desc.//
                    final AutowiredItem eventId_item = new AutowiredItem("java.lang.String", "eventId", 0, "", "com.lorlezo.shared.ui.activity.OngoingEventDetailActivity", "eventId", false, "No desc.");
                    final String eventId_value = (String)parser.parse(String.class.getName(), activity, eventId_item);
                    // If no parser yields a value, eventId keeps whatever it held before the call.
                    if (eventId_value != null) {
                       ((OngoingEventDetailActivity)activity).eventId = eventId_value;
                    }
                    //===================== field String eventId is end ====================== //
                } catch (Exception e) {
                    // The exception is printed only in debug mode; in either case the loop then
                    // moves to the next parser.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
