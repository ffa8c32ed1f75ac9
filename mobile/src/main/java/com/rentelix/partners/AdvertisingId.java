/*
 * Immutable pair of an advertising ID string and its limit-ad-tracking flag, created by
 * AdvertisingIdFetcher.FetchTask from Google Play services data; the getters return the final
 * fields unchanged.
 */
package com.rentelix.partners;

/**
 * Container for Google Play Advertising Id information.
 */
public final class AdvertisingId {
    public final String advertisingId;
    public final boolean isLimitAdTrackingEnabled;

    public AdvertisingId(String advertisingId, boolean isLimitAdTrackingEnabled) {
        this.advertisingId = advertisingId;
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public boolean getIsLimitAdTrackingEnabled() {
        return isLimitAdTrackingEnabled;
    }
}
