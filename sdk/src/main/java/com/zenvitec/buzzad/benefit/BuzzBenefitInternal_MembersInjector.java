/*
 * Fills the two injectable fields of BuzzBenefitInternal, the privacy policy manager and the
 * remote config service. It calls get() on each stored holder and passes the cast result to a
 * static setter. These are the fields that getPrivacyPolicyManager and the remote config and
 * banner key tasks of BuzzBenefitInternal read.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.buzzbenefit.PrivacyPolicyManager;

import id.a_2;

public final class BuzzBenefitInternal_MembersInjector implements a_2 {
  public final of.a_2 privacyPolicyManagerProvider;

  public final of.a_2 buzzAdBenefitRemoteConfigServiceProvider;

  public BuzzBenefitInternal_MembersInjector(
      of.a_2 privacyPolicyManagerProvider,
      of.a_2 buzzAdBenefitRemoteConfigServiceProvider) {
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.buzzAdBenefitRemoteConfigServiceProvider = buzzAdBenefitRemoteConfigServiceProvider;
  }

  public static a_2 create(
      of.a_2 privacyPolicyManagerProvider,
      of.a_2 buzzAdBenefitRemoteConfigServiceProvider) {
    return new BuzzBenefitInternal_MembersInjector(privacyPolicyManagerProvider, buzzAdBenefitRemoteConfigServiceProvider);
  }

  /**
   * Untyped entry point: the cast throws ClassCastException for any object that is not a
   * BuzzBenefitInternal.
   */
  @Override
  public void injectMembers(Object instance) {
    injectMembers((BuzzBenefitInternal) instance);
  }

  /**
   * The privacy policy manager is set before the remote config service. No other field is touched,
   * so config, provider and the families-policy use case keep the values the constructor and init
   * gave them.
   */
  public void injectMembers(BuzzBenefitInternal instance) {
    injectPrivacyPolicyManager(instance, (PrivacyPolicyManager) privacyPolicyManagerProvider.get());
    injectBuzzAdBenefitRemoteConfigService(instance, (BuzzAdBenefitRemoteConfigService) buzzAdBenefitRemoteConfigServiceProvider.get());
  }

  public static void injectPrivacyPolicyManager(BuzzBenefitInternal instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  public static void injectBuzzAdBenefitRemoteConfigService(BuzzBenefitInternal instance,
      BuzzAdBenefitRemoteConfigService buzzAdBenefitRemoteConfigService) {
    instance.buzzAdBenefitRemoteConfigService = buzzAdBenefitRemoteConfigService;
  }
}
