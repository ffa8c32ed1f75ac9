/*
 * Populates a VoteResultActivity's direction, qid and status from routing parameters by asking
 * each parser TheRouter has registered. Inside the loop over parsers, the three fields are read
 * one after another, each in its own try block, so a failure on one field skips only that field
 * for that parser. Every parser runs and every non-null answer is assigned, so the activity sees
 * the value from the last parser that returns one.
 */
package com.lorlezo.panelnow.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VoteResultActivity__TheRouter__Autowired {

    public static void autowiredInject(Object obj) {
        // Returns without touching anything when given a different type.
        if (!(obj instanceof VoteResultActivity)) return;
        VoteResultActivity target = (VoteResultActivity) obj;
        for (AutowiredParser ap : TheRouter.getParserList()) {
            try {
                // For example, with two parsers where the first returns a direction and the second
                // returns null, the first parser's value stays.
                String targetValue = (String) ap.parse(
                    "java.lang.String",
                    target,
                    new AutowiredItem(
                                "java.lang.String",
                                "direction",
                                0,
                                "",
                                "com.lorlezo.panelnow.ui.activity.VoteResultActivity",
                                "direction",
                                false,
                                "No desc.")
                );
                if (targetValue != null) target.direction = targetValue;
            } catch (Exception e) {
                if (TheRouter.isDebug()) e.printStackTrace();
            }
            try {
                String targetValue = (String) ap.parse(
                    "java.lang.String",
                    target,
                    new AutowiredItem(
                                "java.lang.String",
                                "qid",
                                0,
                                "",
                                "com.lorlezo.panelnow.ui.activity.VoteResultActivity",
                                "qid",
                                false,
                                "No desc.")
                );
                if (targetValue != null) target.qid = targetValue;
            } catch (Exception e) {
                if (TheRouter.isDebug()) e.printStackTrace();
            }
            try {
                String targetValue = (String) ap.parse(
                    "java.lang.String",
                    target,
                    new AutowiredItem(
                                "java.lang.String",
                                "status",
                                0,
                                "",
                                "com.lorlezo.panelnow.ui.activity.VoteResultActivity",
                                "status",
                                false,
                                "No desc.")
                );
                // Fields no parser can supply keep whatever value the activity already held, such
                // as an initializer default.
                if (targetValue != null) target.status = targetValue;
            } catch (Exception e) {
                // Errors are printed only when TheRouter is in debug mode; otherwise they are
                // dropped silently.
                if (TheRouter.isDebug()) e.printStackTrace();
            }
        }
    }

    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";
    public static final String TAG = "Created by appdev, and APT Version is " + THEROUTER_APT_VERSION + ".";
}
