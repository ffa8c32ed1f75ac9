/*
 * Splits the parsed survey list for the home screen. notAnswered drops answered research, and
 * getNotAnsweredResearch, the Cint getter and the Fulcrum getter each take one share of what
 * remains by type. Each of these getters builds a new list on every call. Profiling implements
 * HomeItem with a fixed sort key of 20 and an empty footer and loi. getProfilingWithoutQ000 leaves
 * out only the basic questionnaire. A null array gives an empty list from its getters, never null.
 */
package com.lorlezo.mobile.api.res;

import java.util.ArrayList;
import java.util.List;

/**
 * The SOP survey list as the survey SDK returns it: {"meta": {...}, "data": {"research": [...],
 * "profiling": [...], "user_agreement": [...]}}.
 */
public class SopSurveysJson extends Base {
    /**
     * Type strings are compared with equals, so case must match exactly: "cint" is not Cint.
     */
    public static final String TYPE_CINT = "Cint";
    public static final String TYPE_FULCRUM = "Fulcrum";
    /**
     * Matched exactly in getProfilingWithoutQ000 but as a prefix in Profiling.isQ000.
     */
    public static final String Q000 = "q000";

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<SopSurvey> research;
        public List<Profiling> profiling;
        public List<SopUserAgreement> userAgreement;

        public List<SopUserAgreement> getUserAgreement() {
            // The empty list is new on each call and is not stored, so adding to it leaves the
            // field null.
            return userAgreement == null ? new ArrayList<SopUserAgreement>() : userAgreement;
        }

        /**
         * Profile questionnaires other than the basic one (q000), which the app answers elsewhere.
         */
        public List<Profiling> getProfilingWithoutQ000() {
            List<Profiling> items = new ArrayList<>();
            if (profiling != null) {
                for (Profiling item : profiling) {
                    // Exact match only: q000_fb, q000_ggl and q000_cookie stay in the list even
                    // though isQ000 is true for them.
                    if (!Q000.equals(item.name)) items.add(item);
                }
            }
            return items;
        }

        /**
         * Open surveys of the SOP itself and its partners; partner surveys (any type but Cint and
         * Fulcrum, which have their own agreements) only once the user agreed to them.
         */
        public List<SopSurvey> getNotAnsweredResearch(boolean partnerAgreed) {
            List<SopSurvey> items = new ArrayList<>();
            for (SopSurvey survey : notAnswered()) {
                String type = survey.getType();
                // Cint and Fulcrum surveys are left out here whatever partnerAgreed is; they come
                // only from their own getters.
                if (TYPE_CINT.equals(type) || TYPE_FULCRUM.equals(type)) continue;
                // Example: a "lucid" survey is listed only when partnerAgreed is true, while a
                // survey of type null, or of any type not named in isPartner, is listed either
                // way.
                if (isPartner(type) && !partnerAgreed) continue;
                items.add(survey);
            }
            return items;
        }

        public List<SopSurvey> getNotAnsweredCintResearch() {
            return notAnswered(TYPE_CINT);
        }

        public List<SopSurvey> getNotAnsweredFulcrumResearch() {
            return notAnswered(TYPE_FULCRUM);
        }

        private List<SopSurvey> notAnswered(String type) {
            List<SopSurvey> items = new ArrayList<>();
            for (SopSurvey survey : notAnswered()) {
                // Calling equals on the argument, which is always one of the two constants, means
                // a survey with a null type does not throw.
                if (type.equals(survey.getType())) items.add(survey);
            }
            return items;
        }

        private List<SopSurvey> notAnswered() {
            List<SopSurvey> items = new ArrayList<>();
            if (research != null) {
                for (SopSurvey survey : research) {
                    // Only unanswered surveys are kept; the order of research is preserved.
                    if (!survey.isAnswered()) items.add(survey);
                }
            }
            return items;
        }

        private static boolean isPartner(String type) {
            return "partner_survey".equals(type) || "gmo".equals(type) || "lucid".equals(type) || "purespectrum".equals(type);
        }
    }

    /**
     * A SOP profile questionnaire: q000 (basic), q000_fb, q000_ggl, q000_cookie or another name.
     */
    public static class Profiling implements HomeItem {
        public String name;
        public String title;
        public String url;
        public String point;

        @Override
        public String getFooter() {
            return "";
        }

        @Override
        public String getItemLoi() {
            return "";
        }

        @Override
        public String getItemNumber() {
            // The questionnaire name doubles as the item number, for example "q000_fb".
            return name;
        }

        @Override
        public String getItemPoint() {
            // A null point is shown as an empty string, not as the text "null".
            return point == null ? "" : point;
        }

        @Override
        public String getItemTitle() {
            return title;
        }

        @Override
        public int getSortKey() {
            // Every profile questionnaire returns the same key, 20.
            return 20;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public boolean isCookieQuestionnaire() {
            return "q000_cookie".equals(name);
        }

        @Override
        public boolean isFacebookQuestionnaire() {
            return "q000_fb".equals(name);
        }

        @Override
        public boolean isGoogleQuestionnaire() {
            return "q000_ggl".equals(name);
        }

        @Override
        public boolean isProfileQuestionnaire() {
            // Always true for this class, as is isSOPQuestionnaire.
            return true;
        }

        @Override
        public boolean isSOPQuestionnaire() {
            return true;
        }

        @Override
        public boolean isQ000() {
            // A prefix test: true for q000 and also for q000_fb, q000_ggl and q000_cookie; a null
            // name gives false.
            return name != null && name.startsWith(Q000);
        }

        @Override
        public boolean isUserAgreement() {
            return false;
        }

        @Override
        public boolean isRealtime() {
            return false;
        }
    }
}
