/*
 * Fills five ExchangeConfirmActivity fields from TheRouter's parsers, and ignores any object of
 * another type. The outer loop runs each parser from TheRouter.getParserList() in order, and for
 * each parser tries the five keys in turn, each inside its own try. A non-null result overwrites
 * its field, so when several parsers supply the same key the last one wins. When no parser
 * supplies a key, that field keeps its prior value.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class ExchangeConfirmActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static void autowiredInject(Object obj) {
        if (obj instanceof ExchangeConfirmActivity) {
            ExchangeConfirmActivity exchangeConfirmActivity = (ExchangeConfirmActivity) obj;
            for (AutowiredParser autowiredParser : TheRouter.getParserList()) {
                try {
                    // The "int" item comes back boxed; a null Integer means this parser has no
                    // balance, and unboxing only after the null check avoids a
                    // NullPointerException.
                    Integer num = (Integer) autowiredParser.parse("int", exchangeConfirmActivity, new AutowiredItem("int", "balance", 0, "", "com.lorlezo.shared.ui.activity.ExchangeConfirmActivity", "balance", false, "No desc."));
                    if (num != null) {
                        // Example: if the first parser yields 5 and a later one yields 8, balance
                        // ends at 8; if neither yields a value, balance keeps its earlier int
                        // value.
                        exchangeConfirmActivity.balance = num.intValue();
                    }
                } catch (Exception e) {
                    // Errors are swallowed; the stack trace prints only when TheRouter is in debug
                    // mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // A separate try per field means a failure on balance does not stop quantity and
                // the string fields from being read from this same parser.
                try {
                    Integer num = (Integer) autowiredParser.parse("int", exchangeConfirmActivity, new AutowiredItem("int", "quantity", 0, "", "com.lorlezo.shared.ui.activity.ExchangeConfirmActivity", "quantity", false, "No desc."));
                    if (num != null) {
                        exchangeConfirmActivity.quantity = num.intValue();
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // A result of the wrong type fails the String cast with ClassCastException,
                    // which the catch below absorbs.
                    String str = (String) autowiredParser.parse("java.lang.String", exchangeConfirmActivity, new AutowiredItem("java.lang.String", "content_identifier", 0, "", "com.lorlezo.shared.ui.activity.ExchangeConfirmActivity", "content_identifier", false, "No desc."));
                    if (str != null) {
                        exchangeConfirmActivity.content_identifier = str;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String str = (String) autowiredParser.parse("java.lang.String", exchangeConfirmActivity, new AutowiredItem("java.lang.String", "data", 0, "", "com.lorlezo.shared.ui.activity.ExchangeConfirmActivity", "data", false, "No desc."));
                    if (str != null) {
                        exchangeConfirmActivity.data = str;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String str = (String) autowiredParser.parse("java.lang.String", exchangeConfirmActivity, new AutowiredItem("java.lang.String", "delivery_address", 0, "", "com.lorlezo.shared.ui.activity.ExchangeConfirmActivity", "delivery_address", false, "No desc."));
                    if (str != null) {
                        exchangeConfirmActivity.delivery_address = str;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
