package com.rentelix.partners.model;

/**
 * A row of the SDK's survey list: a research survey or a profiling questionnaire.
 */
public interface SurveyListItem {
    String getURL();

    String getSurveyIdLabel();

    String getTitleLabel();

    String getLoiLabel();
}
