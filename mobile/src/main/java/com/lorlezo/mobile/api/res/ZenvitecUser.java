/*
 * Wraps an eid and an agreement status, both kept as strings, under data beside the fields
 * inherited from Base.
 */
package com.lorlezo.mobile.api.res;

public class ZenvitecUser extends Base {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String eid;
        public String agreementStatus;

        public String getEid() {
            return eid;
        }

        public String getAgreementStatus() {
            return agreementStatus;
        }
    }
}
