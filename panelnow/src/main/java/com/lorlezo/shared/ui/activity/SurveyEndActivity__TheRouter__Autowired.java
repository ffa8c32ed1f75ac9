/*
 * Fills six routed parameters on a SurveyEndActivity: one boolean, three ints and two Strings. For
 * every parser in TheRouter.getParserList(), six independent try blocks each build an
 * AutowiredItem, parse, and write the field when the result is non-null. So one field's failure
 * does not block the rest, and the last parser with a value wins. Two items use keys that differ
 * from their field names.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Keep retains this class and its exact name through code shrinking, so a lookup by name still
 * finds it.
 */
@Keep
public class SurveyEndActivity__TheRouter__Autowired {

    /**
     * Descriptive constants; autowiredInject does not use them.
     */
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    /**
     * Accepts Object; anything other than a SurveyEndActivity, null included, is ignored.
     */
    public static void autowiredInject(final Object target) {
        if (target instanceof SurveyEndActivity) {
            final SurveyEndActivity activity = (SurveyEndActivity) target;
            // All six fields are tried with each parser before the next parser runs.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    //===================== field boolean isRealtimeReward is start ====================== //No desc.//
                    final AutowiredItem is_realtime_reward_item = new AutowiredItem("boolean", "is_realtime_reward", 0, "", "com.lorlezo.shared.ui.activity.SurveyEndActivity", "isRealtimeReward", false, "No desc.");
                    // The result is cast to Boolean; a null skips the write and keeps the previous
                    // flag.
                    final Boolean isRealtimeReward_value = (Boolean)parser.parse(boolean.class.getName(), activity, is_realtime_reward_item);
                    if (isRealtimeReward_value != null) {
                       ((SurveyEndActivity)activity).isRealtimeReward = isRealtimeReward_value;
                    }
                    //===================== field boolean isRealtimeReward is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field int complete_point is start ====================== //No desc.//
                    final AutowiredItem complete_point_item = new AutowiredItem("int", "complete_point", 0, "", "com.lorlezo.shared.ui.activity.SurveyEndActivity", "complete_point", false, "No desc.");
                    // The three int fields use matching keys and the type name "int". Example:
                    // parsers returning 30 and then 0 leave complete_point at 0, since zero is
                    // non-null.
                    final Integer complete_point_value = (Integer)parser.parse(int.class.getName(), activity, complete_point_item);
                    if (complete_point_value != null) {
                       ((SurveyEndActivity)activity).complete_point = complete_point_value;
                    }
                    //===================== field int complete_point is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field int quotafull_point is start ====================== //No desc.//
                    final AutowiredItem quotafull_point_item = new AutowiredItem("int", "quotafull_point", 0, "", "com.lorlezo.shared.ui.activity.SurveyEndActivity", "quotafull_point", false, "No desc.");
                    // quotafull_point and screenout_point behave the same way; an exception in one
                    // leaves the other unaffected.
                    final Integer quotafull_point_value = (Integer)parser.parse(int.class.getName(), activity, quotafull_point_item);
                    if (quotafull_point_value != null) {
                       ((SurveyEndActivity)activity).quotafull_point = quotafull_point_value;
                    }
                    //===================== field int quotafull_point is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field int screenout_point is start ====================== //No desc.//
                    final AutowiredItem screenout_point_item = new AutowiredItem("int", "screenout_point", 0, "", "com.lorlezo.shared.ui.activity.SurveyEndActivity", "screenout_point", false, "No desc.");
                    // Example: if parsing screenout_point throws for parser one and returns 5 for
                    // parser two, the field ends at 5.
                    final Integer screenout_point_value = (Integer)parser.parse(int.class.getName(), activity, screenout_point_item);
                    if (screenout_point_value != null) {
                       ((SurveyEndActivity)activity).screenout_point = screenout_point_value;
                    }
                    //===================== field int screenout_point is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // Each try block covers item construction, parsing and assignment as one unit.
                try {
                    //===================== field String url is start ====================== //No desc.//
                    final AutowiredItem url_item = new AutowiredItem("java.lang.String", "key_url", 0, "", "com.lorlezo.shared.ui.activity.SurveyEndActivity", "url", false, "No desc.");
                    // The item's key is key_url, not url, so the value must arrive under key_url
                    // to reach this field.
                    final String url_value = (String)parser.parse(String.class.getName(), activity, url_item);
                    // A null url from every parser leaves the field as it was before injection.
                    if (url_value != null) {
                       ((SurveyEndActivity)activity).url = url_value;
                    }
                    //===================== field String url is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field String source is start ====================== //No desc.//
                    final AutowiredItem source_item = new AutowiredItem("java.lang.String", "source", 0, "", "com.lorlezo.shared.ui.activity.SurveyEndActivity", "source", false, "No desc.");
                    // source is the last field per parser; its key and field name match.
                    final String source_value = (String)parser.parse(String.class.getName(), activity, source_item);
                    if (source_value != null) {
                       ((SurveyEndActivity)activity).source = source_value;
                    }
                    //===================== field String source is end ====================== //
                } catch (Exception e) {
                    // Afterwards, the loop continues with the next parser, if there is one.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
