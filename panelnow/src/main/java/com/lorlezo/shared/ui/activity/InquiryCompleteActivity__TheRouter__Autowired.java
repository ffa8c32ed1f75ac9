/*
 * Copies one routed parameter, email, onto an InquiryCompleteActivity. autowiredInject checks the
 * target's type, then asks every parser from TheRouter.getParserList() in turn to resolve the
 * value. Each non-null result is written to the field, so a later parser overwrites an earlier
 * one. A failure in one parser is swallowed and the loop moves on.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class InquiryCompleteActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static void autowiredInject(final Object target) {
        if (target instanceof InquiryCompleteActivity) {
            final InquiryCompleteActivity activity = (InquiryCompleteActivity) target;
            // With an empty parser list the loop body never runs, and email keeps whatever it held
            // before the call.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    //===================== field String email is start ====================== //No desc.//
                    final AutowiredItem email_item = new AutowiredItem("java.lang.String", "email", 0, "", "com.lorlezo.shared.ui.activity.InquiryCompleteActivity", "email", false, "No desc.");
                    final String email_value = (String)parser.parse(String.class.getName(), activity, email_item);
                    // Null means this parser had nothing to give; skipping the write keeps any
                    // value an earlier parser set.
                    if (email_value != null) {
                       ((InquiryCompleteActivity)activity).email = email_value;
                    }
                    //===================== field String email is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
