/*
 * Fills a ReportCommentActivity's commentId and qid from routing parameters, using each parser
 * TheRouter has registered. For every parser in turn, the two fields are read in separate try
 * blocks, so a failure on commentId still lets qid be read. A field is overwritten whenever a
 * parser returns non-null, so later parsers in the list take precedence.
 */
package com.lorlezo.panelnow.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class ReportCommentActivity__TheRouter__Autowired {

    public static void autowiredInject(Object obj) {
        // Objects of any other type are ignored without error.
        if (!(obj instanceof ReportCommentActivity)) return;
        ReportCommentActivity target = (ReportCommentActivity) obj;
        for (AutowiredParser ap : TheRouter.getParserList()) {
            try {
                String targetValue = (String) ap.parse(
                    "java.lang.String",
                    target,
                    new AutowiredItem(
                                "java.lang.String",
                                "commentId",
                                0,
                                "",
                                "com.lorlezo.panelnow.ui.activity.ReportCommentActivity",
                                "commentId",
                                false,
                                "No desc.")
                );
                // Null keeps the existing value rather than clearing it.
                if (targetValue != null) target.commentId = targetValue;
            } catch (Exception e) {
                // Exceptions are swallowed, including a ClassCastException when a parser returns
                // something other than a String, so the remaining fields and parsers still run.
                // The trace prints only in debug mode.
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
                                "com.lorlezo.panelnow.ui.activity.ReportCommentActivity",
                                "qid",
                                false,
                                "No desc.")
                );
                if (targetValue != null) target.qid = targetValue;
            } catch (Exception e) {
                if (TheRouter.isDebug()) e.printStackTrace();
            }
        }
    }

    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";
    public static final String TAG = "Created by appdev, and APT Version is " + THEROUTER_APT_VERSION + ".";
}
