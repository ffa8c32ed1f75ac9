/*
 * Injects eleven routed parameters into a SurveyCoverActivity: one boolean, four ints and six
 * Strings. autowiredInject checks the target type, then for each parser from
 * TheRouter.getParserList() runs eleven independent try blocks in order, one per field. Each block
 * builds an AutowiredItem, asks the parser for the value by type name, and writes it only when it
 * is non-null. Because the blocks are independent, a parse error on one field does not affect the
 * others. Because writes happen per parser, the last parser that supplies a value for a field
 * wins.
 */
package com.lorlezo.shared.ui.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Keep stops shrinkers from removing or renaming this class, so it stays reachable under its exact
 * name.
 */
@Keep
public class SurveyCoverActivity__TheRouter__Autowired {

    /**
     * Descriptive constants; the injection logic never reads them.
     */
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0-rc4.";
    public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

    /**
     * Takes Object so one signature fits any target; the instanceof check below is the only guard
     * against a wrong or null target.
     */
    public static void autowiredInject(final Object target) {
        // null also fails instanceof, so the method returns without doing anything for a null
        // target.
        if (target instanceof SurveyCoverActivity) {
            // The cast is already proven by the instanceof check, so it cannot fail.
            final SurveyCoverActivity activity = (SurveyCoverActivity) target;
            // The parser loop is outermost: all eleven fields are tried with the first parser
            // before the second parser sees any of them.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    //===================== field boolean is_realtime_reward is start ====================== //No desc.//
                    final AutowiredItem is_realtime_reward_item = new AutowiredItem("boolean", "is_realtime_reward", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "is_realtime_reward", false, "No desc.");
                    // The key is_realtime_reward uses the same text as the field. The parser is
                    // asked for the type name "boolean", and the answer is cast to Boolean.
                    final Boolean is_realtime_reward_value = (Boolean)parser.parse(boolean.class.getName(), activity, is_realtime_reward_item);
                    // A null Boolean is skipped rather than assigned, so the flag keeps its
                    // earlier value when no parser supplies it.
                    if (is_realtime_reward_value != null) {
                       ((SurveyCoverActivity)activity).is_realtime_reward = is_realtime_reward_value;
                    }
                    //===================== field boolean is_realtime_reward is end ====================== //
                } catch (Exception e) {
                    // Printing depends on TheRouter.isDebug(); either way, the next field block
                    // still runs.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field int complete_point is start ====================== //No desc.//
                    final AutowiredItem complete_point_item = new AutowiredItem("int", "complete_point", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "complete_point", false, "No desc.");
                    // The int fields follow the same shape with the type name "int". A parser
                    // returning, say, a Long here fails the cast, and the field is left alone.
                    final Integer complete_point_value = (Integer)parser.parse(int.class.getName(), activity, complete_point_item);
                    // Example: the first parser yields 50 and the second yields null, so
                    // complete_point ends at 50. Had the second yielded 80, it would end at 80.
                    if (complete_point_value != null) {
                       ((SurveyCoverActivity)activity).complete_point = complete_point_value;
                    }
                    //===================== field int complete_point is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field int loi is start ====================== //No desc.//
                    final AutowiredItem loi_item = new AutowiredItem("int", "loi", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "loi", false, "No desc.");
                    // loi is parsed independently; an exception here does not stop quotafull_point
                    // and the later fields from being tried with this parser.
                    final Integer loi_value = (Integer)parser.parse(int.class.getName(), activity, loi_item);
                    if (loi_value != null) {
                       ((SurveyCoverActivity)activity).loi = loi_value;
                    }
                    //===================== field int loi is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field int quotafull_point is start ====================== //No desc.//
                    final AutowiredItem quotafull_point_item = new AutowiredItem("int", "quotafull_point", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "quotafull_point", false, "No desc.");
                    // quotafull_point and screenout_point repeat the int pattern; each keeps its
                    // prior value when every parser returns null.
                    final Integer quotafull_point_value = (Integer)parser.parse(int.class.getName(), activity, quotafull_point_item);
                    if (quotafull_point_value != null) {
                       ((SurveyCoverActivity)activity).quotafull_point = quotafull_point_value;
                    }
                    //===================== field int quotafull_point is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field int screenout_point is start ====================== //No desc.//
                    final AutowiredItem screenout_point_item = new AutowiredItem("int", "screenout_point", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "screenout_point", false, "No desc.");
                    final Integer screenout_point_value = (Integer)parser.parse(int.class.getName(), activity, screenout_point_item);
                    // The Integer is written only after the null check, so a parser without this
                    // key cannot clear the field.
                    if (screenout_point_value != null) {
                       ((SurveyCoverActivity)activity).screenout_point = screenout_point_value;
                    }
                    //===================== field int screenout_point is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // Each try spans item creation, parse and write, so an exception from any of those
                // three steps lands in its catch.
                try {
                    //===================== field String entry_link is start ====================== //No desc.//
                    final AutowiredItem entry_link_item = new AutowiredItem("java.lang.String", "entry_link", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "entry_link", false, "No desc.");
                    // From here on the fields are Strings, cast directly from the parse result.
                    final String entry_link_value = (String)parser.parse(String.class.getName(), activity, entry_link_item);
                    // An empty string is non-null, so it does overwrite an earlier value.
                    if (entry_link_value != null) {
                       ((SurveyCoverActivity)activity).entry_link = entry_link_value;
                    }
                    //===================== field String entry_link is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field String point_type is start ====================== //No desc.//
                    final AutowiredItem point_type_item = new AutowiredItem("java.lang.String", "point_type", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "point_type", false, "No desc.");
                    // point_type is stored as received; nothing here checks its content.
                    final String point_type_value = (String)parser.parse(String.class.getName(), activity, point_type_item);
                    if (point_type_value != null) {
                       ((SurveyCoverActivity)activity).point_type = point_type_value;
                    }
                    //===================== field String point_type is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field String source is start ====================== //No desc.//
                    final AutowiredItem source_item = new AutowiredItem("java.lang.String", "source", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "source", false, "No desc.");
                    // The same key, source, is also injected into SurveyEndActivity by that
                    // class's own injector; the two share no state.
                    final String source_value = (String)parser.parse(String.class.getName(), activity, source_item);
                    if (source_value != null) {
                       ((SurveyCoverActivity)activity).source = source_value;
                    }
                    //===================== field String source is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field String survey_id is start ====================== //No desc.//
                    final AutowiredItem survey_id_item = new AutowiredItem("java.lang.String", "survey_id", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "survey_id", false, "No desc.");
                    // Both survey_id and survey_number are requested as java.lang.String, not as
                    // numbers.
                    final String survey_id_value = (String)parser.parse(String.class.getName(), activity, survey_id_item);
                    if (survey_id_value != null) {
                       ((SurveyCoverActivity)activity).survey_id = survey_id_value;
                    }
                    //===================== field String survey_id is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field String survey_number is start ====================== //No desc.//
                    final AutowiredItem survey_number_item = new AutowiredItem("java.lang.String", "survey_number", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "survey_number", false, "No desc.");
                    final String survey_number_value = (String)parser.parse(String.class.getName(), activity, survey_number_item);
                    if (survey_number_value != null) {
                       ((SurveyCoverActivity)activity).survey_number = survey_number_value;
                    }
                    //===================== field String survey_number is end ====================== //
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    //===================== field String title is start ====================== //No desc.//
                    final AutowiredItem title_item = new AutowiredItem("java.lang.String", "title", 0, "", "com.lorlezo.shared.ui.activity.SurveyCoverActivity", "title", false, "No desc.");
                    // title is the last field tried per parser; after it, the loop continues with
                    // the next parser.
                    final String title_value = (String)parser.parse(String.class.getName(), activity, title_item);
                    if (title_value != null) {
                       ((SurveyCoverActivity)activity).title = title_value;
                    }
                    //===================== field String title is end ====================== //
                } catch (Exception e) {
                    // Without debug mode, the exception is dropped silently and the loop
                    // continues.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
