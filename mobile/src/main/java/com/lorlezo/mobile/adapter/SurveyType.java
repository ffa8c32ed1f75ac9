package com.lorlezo.mobile.adapter;

/**
 * Row kinds of the survey list; val is the adapter's view type (0 to count - 1).
 */
public enum SurveyType {
    SURVEY(0),
    PROFILE_QUESTIONNAIRE(1),
    USER_AGREEMENT(2),
    MOBILE_BLOCKED_SURVEY(3),
    TABLET_BLOCKED_SURVEY(4);

    public final int val;

    SurveyType(int val) {
        this.val = val;
    }

    public static SurveyType fromValue(int val) {
        for (SurveyType type : values()) {
            if (type.val == val) return type;
        }
        throw new IllegalArgumentException("No survey type " + val);
    }
}
