/*
 * Presents a SOP user-agreement entry as a HomeItem built from plain fields: title, survey id,
 * type, display number, a numeric point and a link. Loi and footer are empty strings, not null,
 * and the item number is the no field. isUserAgreement is the only kind check that answers true.
 * The sort key depends on type, so type must be set.
 */
package com.lorlezo.mobile.api.res;

public class SopUserAgreement implements HomeItem {
    public String title;
    public String surveyId;
    public String type;
    public String no;
    public Number point;
    public String url;

    /**
     * Returns an empty string where PanelUserAgreement returns null for the same method.
     */
    @Override
    public String getItemLoi() {
        return "";
    }

    @Override
    public String getItemNumber() {
        return no;
    }

    /**
     * Number.toString keeps the value's runtime form, so an Integer 50 shows "50" while a Double
     * 50.0 shows "50.0". point must be non-null.
     */
    @Override
    public String getItemPoint() {
        return point.toString();
    }

    @Override
    public String getItemTitle() {
        return title;
    }

    public String getNo() {
        return no;
    }

    public Number getPoint() {
        return point;
    }

    /**
     * "Fulcrum" sorts at 22 and every other type at 23. Matching is case-sensitive, and a null
     * type throws.
     */
    @Override
    public int getSortKey() {
        switch (type) {
            case "Fulcrum":
                return 22;
            default:
                return 23;
        }
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getTitle() {
        return title;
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
        return false;
    }

    @Override
    public boolean isQ000() {
        return false;
    }

    @Override
    public boolean isUserAgreement() {
        return true;
    }

    @Override
    public boolean isRealtime() {
        return false;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPoint(Number point) {
        this.point = point;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getFooter() {
        return "";
    }
}
