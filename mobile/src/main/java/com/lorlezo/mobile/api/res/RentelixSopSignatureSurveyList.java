package com.lorlezo.mobile.api.res;

/**
 * The SOP app id and member id with which the survey SDK is set up for this user.
 */
public class RentelixSopSignatureSurveyList extends Base {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String appId;
        public String appMid;

        public String getAppId() {
            return appId;
        }

        public String getAppMid() {
            return appMid;
        }
    }
}
