/*
 * Injects a BuzzAdNavigator into a BuzzInterstitial: injectMembers takes one navigator from the
 * stored provider and passes it through the static helper to the interstitial's setter.
 */
package com.zenvitec.buzzbenefit.interstitial;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuzzInterstitial_MembersInjector implements MembersInjector<BuzzInterstitial> {
  public final Provider<BuzzAdNavigator> navigatorProvider;

  public BuzzInterstitial_MembersInjector(Provider<BuzzAdNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BuzzInterstitial> create(
      Provider<BuzzAdNavigator> navigatorProvider) {
    return new BuzzInterstitial_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(BuzzInterstitial instance) {
    injectSetBuzzAdNavigatorInternal$buzzad_benefit_base_release(instance, navigatorProvider.get());
  }

  /**
   * Assignment goes through the interstitial's setter instead of a field, so any logic in that
   * setter runs during injection.
   */
  public static void injectSetBuzzAdNavigatorInternal$buzzad_benefit_base_release(
      BuzzInterstitial instance, BuzzAdNavigator navigator) {
    instance.setBuzzAdNavigatorInternal$buzzad_benefit_base_release(navigator);
  }
}
