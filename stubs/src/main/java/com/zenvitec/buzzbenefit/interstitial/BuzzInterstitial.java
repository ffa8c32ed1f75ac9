package com.zenvitec.buzzbenefit.interstitial;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

/**
 * Stand-in for the BuzzBenefit SDK's interstitial (the ad SDK is not rebuilt): what Dagger
 * injects into it, under the member's module-mangled name.
 */
public abstract class BuzzInterstitial {
    protected BuzzAdNavigator buzzAdNavigator;

    public void setBuzzAdNavigatorInternal$buzzad_benefit_base_release(BuzzAdNavigator navigator) {
        this.buzzAdNavigator = navigator;
    }
}
