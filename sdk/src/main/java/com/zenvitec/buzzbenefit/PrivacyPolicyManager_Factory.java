/*
 * Dagger factory that builds a PrivacyPolicyManager from a PrivacyPolicyGrantUseCase provider;
 * each call to get asks the provider for a use case and hands it to newInstance, so every get
 * returns a new manager.
 */
package com.zenvitec.buzzbenefit;

import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPolicyManager_Factory implements Factory<PrivacyPolicyManager> {
  public final Provider<PrivacyPolicyGrantUseCase> grantUseCaseProvider;

  public PrivacyPolicyManager_Factory(Provider<PrivacyPolicyGrantUseCase> grantUseCaseProvider) {
    this.grantUseCaseProvider = grantUseCaseProvider;
  }

  @Override
  public PrivacyPolicyManager get() {
    return newInstance(grantUseCaseProvider.get());
  }

  public static PrivacyPolicyManager_Factory create(
      Provider<PrivacyPolicyGrantUseCase> grantUseCaseProvider) {
    return new PrivacyPolicyManager_Factory(grantUseCaseProvider);
  }

  /**
   * Static path for callers that already hold a use case and need no provider.
   */
  public static PrivacyPolicyManager newInstance(PrivacyPolicyGrantUseCase grantUseCase) {
    return new PrivacyPolicyManager(grantUseCase);
  }
}
