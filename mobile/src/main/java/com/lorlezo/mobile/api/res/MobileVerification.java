/*
 * Wraps one nullable Integer setting for mobile-number verification under data, beside the fields
 * inherited from Base.
 */
package com.lorlezo.mobile.api.res;

public class MobileVerification extends Base {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public Integer mobileNumberVerificationSetting;

        public Integer getMobileNumberVerificationSetting() {
            return mobileNumberVerificationSetting;
        }
    }
}
