/*
 * Fills the bindToken and source String fields of a MobileVerificationActivity from TheRouter's
 * autowired parsers. For each registered parser it resolves both keys in turn, and each non-null
 * result is stored in the matching field.
 */
package com.lorlezo.panelnow.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MobileVerificationActivity__TheRouter__Autowired {
  public static final String TAG="Created by jdoe, and APT Version is 1.3.0-rc4.";

  public static final String THEROUTER_APT_VERSION="1.3.0-rc4";

  public static void autowiredInject(Object target) {
    // A target of any other type falls through and nothing is set.
    if (target instanceof MobileVerificationActivity) {
      MobileVerificationActivity obj = (MobileVerificationActivity)target;
      AutowiredItem autowired;
      // Parsers run in list order, so when several return a value for the same key, the last
      // non-null one wins.
      for (AutowiredParser parser:TheRouter.getParserList()) {
        try {
          autowired = new AutowiredItem("java.lang.String","bindToken",0, "","com.lorlezo.panelnow.ui.activity.MobileVerificationActivity","bindToken",false,"No desc.");
          Object value0 = parser.parse("java.lang.String", target, autowired);
          // Null means the parser had no value, so the field keeps whatever it held before.
          if (value0 != null) {
            obj.bindToken = (java.lang.String) value0;
          }
        } catch (Exception e) {
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }
        // A separate try block means a failure while parsing bindToken does not stop source from
        // being resolved by the same parser.
        try {
          autowired = new AutowiredItem("java.lang.String","source",0, "","com.lorlezo.panelnow.ui.activity.MobileVerificationActivity","source",false,"No desc.");
          Object value1 = parser.parse("java.lang.String", target, autowired);
          if (value1 != null) {
            obj.source = (java.lang.String) value1;
          }
        } catch (Exception e) {
          // Exceptions are swallowed so one bad value cannot stop the loop; they are printed only
          // in TheRouter's debug mode.
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
