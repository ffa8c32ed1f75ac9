/*
 * Groups the panel's SsiSurvey items and user agreements. getNotAnsweredSsiResearch narrows the
 * surveys to those still open.
 */
package com.lorlezo.mobile.api.res;

import java.util.ArrayList;
import java.util.List;

public class PanelSurveyList {
    public List<SsiSurvey> ssiResearch;
    public List<PanelUserAgreement> userAgreement;

    /**
     * Keeps a survey only when it is not answered and its blocked-devices check reports no block,
     * in the original order. ssiResearch must be non-null.
     */
    public List<SsiSurvey> getNotAnsweredSsiResearch() {
        List<SsiSurvey> items = new ArrayList<>();

        for (SsiSurvey survey : ssiResearch) {
            if (!survey.isAnswered() &&
                    !survey.getBlockedDevices().isSurveyBlocked()) {
                items.add(survey);
            }
        }

        return items;
    }

    public List<SsiSurvey> getSsiResearch() {
        return ssiResearch;
    }

    public List<PanelUserAgreement> getUserAgreement() {
        return userAgreement;
    }
}
