/*
 * Populates two String parameters, categoryId and gender, on a QuickFilterActivity. For each
 * parser in TheRouter.getParserList(), it resolves categoryId and then gender in separate try
 * blocks, so a failure on one field never stops the other. Non-null results overwrite the field,
 * so for each field the last parser that answers wins.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class QuickFilterActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static void autowiredInject(final Object target) {
        if (target instanceof QuickFilterActivity) {
            final QuickFilterActivity activity = (QuickFilterActivity) target;
            // Parsers are tried in list order, and both fields are handled with one parser before
            // the loop moves to the next.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    //===================== field String categoryId is start ====================== //No desc.//
                    final AutowiredItem categoryId_item = new AutowiredItem("java.lang.String", "categoryId", 0, "", "com.lorlezo.shared.ui.activity.QuickFilterActivity", "categoryId", false, "No desc.");
                    final String categoryId_value = (String)parser.parse(String.class.getName(), activity, categoryId_item);
                    // A null result leaves categoryId as the previous parser, or the activity
                    // itself, set it.
                    if (categoryId_value != null) {
                       ((QuickFilterActivity)activity).categoryId = categoryId_value;
                    }
                    //===================== field String categoryId is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // Example: parser one returns null for categoryId and "f" for gender. Parser two
                // throws on categoryId and returns "m" for gender. The result is an unchanged
                // categoryId and gender "m".
                try {
                    //===================== field String gender is start ====================== //No desc.//
                    final AutowiredItem gender_item = new AutowiredItem("java.lang.String", "gender", 0, "", "com.lorlezo.shared.ui.activity.QuickFilterActivity", "gender", false, "No desc.");
                    final String gender_value = (String)parser.parse(String.class.getName(), activity, gender_item);
                    if (gender_value != null) {
                       ((QuickFilterActivity)activity).gender = gender_value;
                    }
                    //===================== field String gender is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
