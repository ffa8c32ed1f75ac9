/*
 * Fills a MainActivity's primary_fragment and secondary_fragment int fields from route parameters.
 * Every parser from TheRouter.getParserList is asked, in list order, for each field. Any non-null
 * result overwrites the field, so a later parser's value replaces an earlier one. A failed parse
 * is swallowed, with a stack trace printed only in debug mode, and leaves that field unchanged.
 * Targets that are not MainActivity are ignored.
 */
package com.lorlezo.shared;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MainActivity__TheRouter__Autowired {


  /**
   * parse object which property annotation with @Autowired
   */
  public static void autowiredInject(Object target) {
    if (target instanceof MainActivity) {
      MainActivity rightObj = (MainActivity) (target);
      for (AutowiredParser item : TheRouter.getParserList()) {
            try {
        // The parser receives the type "int", the target and a descriptor naming the key; a null
        // result means this parser supplied nothing.
        Integer fieldObj_primary_fragment = (Integer) item.parse(
            "int",
            target,
            new AutowiredItem(
              "int",
              "primary_fragment",
              0,
              "",
              "com.lorlezo.shared.MainActivity",
              "primary_fragment",
              false,
              "No desc."
            )
        );
        if (fieldObj_primary_fragment != null) {
            // The value is unboxed into the int field only when non-null, so a missing value keeps
            // the field's current value.
            rightObj.primary_fragment = fieldObj_primary_fragment;
        }
      } catch (Exception e) {
        // This also catches a ClassCastException when a parser returns something other than an
        // Integer.
        if (TheRouter.isDebug()) {
            e.printStackTrace();
        }
      }
      try {
        // This field has its own try block, so a failure on primary_fragment does not skip it.
        Integer fieldObj_secondary_fragment = (Integer) item.parse(
            "int",
            target,
            new AutowiredItem(
              "int",
              "secondary_fragment",
              0,
              "",
              "com.lorlezo.shared.MainActivity",
              "secondary_fragment",
              false,
              "No desc."
            )
        );
        if (fieldObj_secondary_fragment != null) {
            rightObj.secondary_fragment = fieldObj_secondary_fragment;
        }
      } catch (Exception e) {
        if (TheRouter.isDebug()) {
            e.printStackTrace();
        }
      }
      }
    }
  }
  public static final String TAG = "Created by routerdev, and APT Version is 1.3.0-rc4.";
  public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";
}
