/*
 * Sets the key_url String field of a PdfActivity from TheRouter's autowired parsers. Every
 * registered parser is asked for the "key_url" value, and each non-null result is stored in the
 * field.
 */
package com.lorlezo.panelnow.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PdfActivity__TheRouter__Autowired {
  public static final String TAG="Created by jdoe, and APT Version is 1.3.0-rc4.";

  public static final String THEROUTER_APT_VERSION="1.3.0-rc4";

  public static void autowiredInject(Object target) {
    // Non-PdfActivity targets are ignored entirely.
    if (target instanceof PdfActivity) {
      PdfActivity obj = (PdfActivity)target;
      AutowiredItem autowired;
      // Parsers run in order, so the last one returning a non-null value decides the final
      // key_url.
      for (AutowiredParser parser:TheRouter.getParserList()) {
        try {
          autowired = new AutowiredItem("java.lang.String","key_url",0, "","com.lorlezo.panelnow.ui.activity.PdfActivity","key_url",false,"No desc.");
          Object value0 = parser.parse("java.lang.String", target, autowired);
          if (value0 != null) {
            obj.key_url = (java.lang.String) value0;
          }
        } catch (Exception e) {
          // A throwing parser is skipped rather than aborting the loop, with its stack trace shown
          // only in TheRouter's debug mode.
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
