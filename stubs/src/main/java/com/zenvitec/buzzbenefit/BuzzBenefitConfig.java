package com.zenvitec.buzzbenefit;

/**
 * Stand-in for the BuzzBenefit ad SDK's configuration (the ad SDK is not rebuilt): the app id the
 * host app registers with.
 */
public class BuzzBenefitConfig {
    private final String appId;

    private BuzzBenefitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final String appId;

        public Builder(String appId) {
            this.appId = appId;
        }

        public BuzzBenefitConfig build() {
            return new BuzzBenefitConfig(appId);
        }
    }
}
