/*
 * Login response: data holds the access token that PanelnowLoginActivity stores.
 */
package com.lorlezo.mobile.api.res;

public class RentelixAuthAccessToken extends Base {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
