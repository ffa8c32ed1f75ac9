// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads can't be had here; an ad service not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
