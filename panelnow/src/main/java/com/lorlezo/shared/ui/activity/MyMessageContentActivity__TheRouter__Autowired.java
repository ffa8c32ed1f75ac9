/*
 * Resolves the id routing parameter into a MyMessageContentActivity. Each parser from
 * TheRouter.getParserList() is asked in list order, and a non-null String replaces whatever id
 * held. With parsers returning "a", null and "b", the field ends as "b". A thrown exception loses
 * only that parser's attempt.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MyMessageContentActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static void autowiredInject(final Object target) {
        // Targets of any other type fall through untouched.
        if (target instanceof MyMessageContentActivity) {
            final MyMessageContentActivity activity = (MyMessageContentActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    //===================== field String id is start ====================== //No desc.//
                    final AutowiredItem id_item = new AutowiredItem("java.lang.String", "id", 0, "", "com.lorlezo.shared.ui.activity.MyMessageContentActivity", "id", false, "No desc.");
                    // A parser returning a non-String makes this cast throw, and the catch treats
                    // that like any other parse failure.
                    final String id_value = (String)parser.parse(String.class.getName(), activity, id_item);
                    if (id_value != null) {
                       ((MyMessageContentActivity)activity).id = id_value;
                    }
                    //===================== field String id is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
