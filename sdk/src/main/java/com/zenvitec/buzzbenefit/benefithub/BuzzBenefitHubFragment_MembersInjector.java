/*
 * Fills the two use-case fields of a BuzzBenefitHubFragment from a pair of providers. create or
 * the constructor stores the providers. injectMembers then takes one value from each and assigns
 * it through the static inject helpers, opt-in first and then privacy-policy migration. The
 * helpers write the fragment's fields directly, so those fields must stay non-private and keep
 * these names.
 */
package com.zenvitec.buzzbenefit.benefithub;

import com.zenvitec.buzzad.benefit.feed.optinpop.OptInPopUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyMigrationUseCase;

import id.MembersInjector;

import of.Provider;

public final class BuzzBenefitHubFragment_MembersInjector implements MembersInjector<BuzzBenefitHubFragment> {
  public final Provider<OptInPopUseCase> optInPopUseCaseProvider;

  public final Provider<PrivacyPolicyMigrationUseCase> privacyPolicyMigrationUseCaseProvider;

  public BuzzBenefitHubFragment_MembersInjector(
      Provider<OptInPopUseCase> optInPopUseCaseProvider,
      Provider<PrivacyPolicyMigrationUseCase> privacyPolicyMigrationUseCaseProvider) {
    this.optInPopUseCaseProvider = optInPopUseCaseProvider;
    this.privacyPolicyMigrationUseCaseProvider = privacyPolicyMigrationUseCaseProvider;
  }

  public static MembersInjector<BuzzBenefitHubFragment> create(
      Provider<OptInPopUseCase> optInPopUseCaseProvider,
      Provider<PrivacyPolicyMigrationUseCase> privacyPolicyMigrationUseCaseProvider) {
    return new BuzzBenefitHubFragment_MembersInjector(optInPopUseCaseProvider, privacyPolicyMigrationUseCaseProvider);
  }

  @Override
  public void injectMembers(BuzzBenefitHubFragment instance) {
    // Both providers are queried on every injectMembers call, so injecting the same fragment twice
    // replaces both fields with whatever the providers return next.
    injectOptInPopUseCase(instance, optInPopUseCaseProvider.get());
    injectPrivacyPolicyMigrationUseCase(instance, privacyPolicyMigrationUseCaseProvider.get());
  }

  public static void injectOptInPopUseCase(BuzzBenefitHubFragment instance,
      OptInPopUseCase optInPopUseCase) {
    instance.optInPopUseCase = optInPopUseCase;
  }

  public static void injectPrivacyPolicyMigrationUseCase(BuzzBenefitHubFragment instance,
      PrivacyPolicyMigrationUseCase privacyPolicyMigrationUseCase) {
    instance.privacyPolicyMigrationUseCase = privacyPolicyMigrationUseCase;
  }
}
