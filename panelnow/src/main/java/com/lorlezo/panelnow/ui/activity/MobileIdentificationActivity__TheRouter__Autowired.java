/*
 * Fills the accessToken field of a MobileIdentificationActivity from values resolved by
 * TheRouter's autowired parsers. Each registered parser is asked for a String under the key
 * "accessToken", and any non-null result is written to the field.
 */
package com.lorlezo.panelnow.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MobileIdentificationActivity__TheRouter__Autowired {
  public static final String TAG="Created by jdoe, and APT Version is 1.3.0-rc4.";

  public static final String THEROUTER_APT_VERSION="1.3.0-rc4";

  public static void autowiredInject(Object target) {
    // Any other target type is ignored, so calling this with the wrong object does nothing.
    if (target instanceof MobileIdentificationActivity) {
      MobileIdentificationActivity obj = (MobileIdentificationActivity)target;
      AutowiredItem autowired;
      // Parsers are tried in list order; a later parser's non-null value overwrites an earlier
      // one.
      for (AutowiredParser parser:TheRouter.getParserList()) {
        try {
          autowired = new AutowiredItem("java.lang.String","accessToken",0, "","com.lorlezo.panelnow.ui.activity.MobileIdentificationActivity","accessToken",false,"No desc.");
          Object value0 = parser.parse("java.lang.String", target, autowired);
          // A null result leaves the field at its current value.
          if (value0 != null) {
            obj.accessToken = (java.lang.String) value0;
          }
        } catch (Exception e) {
          // Each parser's failure is caught on its own so the loop continues; the stack trace is
          // printed only in TheRouter's debug mode.
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
