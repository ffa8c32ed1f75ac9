/*
 * Fills InquiryActivity.mobile from whatever String TheRouter's registered parsers resolve for the
 * key "mobile"; targets of any other type are ignored.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class InquiryActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.3.0-rc4.";

  public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

  public static void autowiredInject(Object target) {
    if (target instanceof InquiryActivity) {
      InquiryActivity inquiryActivity = (InquiryActivity) target;
      AutowiredItem autowiredItem;
      // Every parser is tried in turn, so a later non-null result overwrites an earlier one.
      for (AutowiredParser parser : TheRouter.getParserList()) {
        try {
          // Describes a String field named mobile on InquiryActivity; a null parse result leaves
          // the field as it was.
          autowiredItem = new AutowiredItem("java.lang.String", "mobile", 0, "", "com.lorlezo.shared.ui.activity.InquiryActivity", "mobile", false, "No desc.");
          String mobile = parser.parse("java.lang.String", inquiryActivity, autowiredItem);
          if (mobile != null) {
            inquiryActivity.mobile = mobile;
          }
        } catch (Exception e) {
          // A failing parser is skipped so the rest still run; its stack trace prints only in
          // debug mode.
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
