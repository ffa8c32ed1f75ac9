/*
 * Copies a String value under "id" into ExchangeActivity.id using TheRouter's parsers, and ignores
 * objects that are not an ExchangeActivity. Each parser from TheRouter.getParserList() is tried in
 * list order. Every non-null result overwrites the field, so the last parser that returns a value
 * wins; if none does, the field keeps its current value.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class ExchangeActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    public static void autowiredInject(Object obj) {
        if (obj instanceof ExchangeActivity) {
            ExchangeActivity exchangeActivity = (ExchangeActivity) obj;
            for (AutowiredParser autowiredParser : TheRouter.getParserList()) {
                try {
                    String str = (String) autowiredParser.parse("java.lang.String", exchangeActivity, new AutowiredItem("java.lang.String", "id", 0, "", "com.lorlezo.shared.ui.activity.ExchangeActivity", "id", false, "No desc."));
                    if (str != null) {
                        exchangeActivity.id = str;
                    }
                } catch (Exception e) {
                    // A failing parser or a non-String result is swallowed so the remaining
                    // parsers still run; the trace prints only in debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
