/*
 * Adapts a SOP survey to the HomeItem contract. It adds a link, quota id, cpi, date, provider
 * type, and an ExtraInfo block with footer content, source and points. Item number and sort key
 * both switch on type, so type must be set before either is called. Footer and points read through
 * extraInfo, which must also be present. isSOPQuestionnaire is the only kind check that answers
 * true, and isRealtime is derived from two inherited string flags.
 */
package com.lorlezo.mobile.api.res;

import java.io.Serializable;

public class SopSurvey extends Survey implements HomeItem {
    public ExtraInfo extraInfo;
    public String url;
    public String quotaId;
    public String cpi;
    public String date;
    public String type;

    public String getCpi() {
        return cpi;
    }

    public String getDate() {
        return date;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String getFooter() {
        return extraInfo.getContent();
    }

    @Override
    public String getItemLoi() {
        return loi;
    }

    /**
     * Prefixes surveyId by provider type. "partner_survey", "gmo", "lucid" and "purespectrum"
     * share "p", "Cint" gives "c", "Fulcrum" gives "f", and any other type gives "r". For example,
     * type "Cint" with surveyId 42 yields "c42". Matching is case-sensitive, so "cint" falls
     * through to "r".
     */
    @Override
    public String getItemNumber() {
        switch (type) {
            case "partner_survey":
            case "gmo":
            case "lucid":
            case "purespectrum":
                return "p" + surveyId;
            case "Cint":
                return "c" + surveyId;
            case "Fulcrum":
                return "f" + surveyId;
            default:
                return "r" + surveyId;
        }
    }

    @Override
    public String getItemPoint() {
        // Reads the complete-reward value, so extraInfo and its point must both be non-null.
        return extraInfo.getPoint().getComplete();
    }

    @Override
    public String getItemTitle() {
        return title;
    }

    public String getQuotaId() {
        return quotaId;
    }

    /**
     * A blocked survey gets 46 whatever its type, which is higher than every unblocked key (31 to
     * 38). Otherwise Cint gives 33, Fulcrum 34, lucid 35, purespectrum 36, gmo 37, partner_survey
     * 38, and any other type 31. blockedDevices must be non-null.
     */
    @Override
    public int getSortKey() {
        if (blockedDevices.isSurveyBlocked()) {
            return 46;
        } else {
            switch (type) {
                case "Cint":
                    return 33;
                case "Fulcrum":
                    return 34;
                case "lucid":
                    return 35;
                case "purespectrum":
                    return 36;
                case "gmo":
                    return 37;
                case "partner_survey":
                    return 38;
                default:
                    return 31;
            }
        }
    }

    public String getType() {
        return type;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isCookieQuestionnaire() {
        return false;
    }

    @Override
    public boolean isFacebookQuestionnaire() {
        return false;
    }

    @Override
    public boolean isGoogleQuestionnaire() {
        return false;
    }

    @Override
    public boolean isProfileQuestionnaire() {
        return false;
    }

    @Override
    public boolean isSOPQuestionnaire() {
        return true;
    }

    @Override
    public boolean isQ000() {
        return false;
    }

    @Override
    public boolean isUserAgreement() {
        return false;
    }

    @Override
    public boolean isRealtime() {
        // Realtime only when isNotifiable and isFixedLoi both equal "1" exactly. The null checks
        // run first, so a missing flag yields false instead of throwing.
        return isNotifiable != null && isFixedLoi != null && isNotifiable.equals("1") && isFixedLoi.equals("1");
    }

    public void setCpi(String cpi) {
        this.cpi = cpi;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setQuotaId(String quotaId) {
        this.quotaId = quotaId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Non-static inner class, so each ExtraInfo instance is bound to an enclosing SopSurvey.
     */
    public class ExtraInfo implements Serializable {
        public SurveyPoint point;
        public String content;
        public String source;

        public String getContent() {
            return content;
        }

        public SurveyPoint getPoint() {
            return point;
        }

        public String getSource() {
            return source;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPoint(SurveyPoint point) {
            this.point = point;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
