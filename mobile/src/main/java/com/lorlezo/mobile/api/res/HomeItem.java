package com.lorlezo.mobile.api.res;

import java.io.Serializable;

/**
 * One row of the survey list (panel and SOP surveys, profile questionnaires, user agreements). It
 * travels between screens as a Serializable extra.
 */
public interface HomeItem extends Serializable {
    String getFooter();

    String getItemLoi();

    String getItemNumber();

    String getItemPoint();

    String getItemTitle();

    int getSortKey();

    String getUrl();

    boolean isCookieQuestionnaire();

    boolean isFacebookQuestionnaire();

    boolean isGoogleQuestionnaire();

    boolean isProfileQuestionnaire();

    boolean isSOPQuestionnaire();

    boolean isQ000();

    boolean isUserAgreement();

    boolean isRealtime();
}
