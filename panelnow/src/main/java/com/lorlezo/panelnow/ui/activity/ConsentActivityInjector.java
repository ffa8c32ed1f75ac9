/*
 * Declares a single method that injects dependencies into a ConsentActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface ConsentActivityInjector {
  void injectConsentActivity(ConsentActivity consentActivity);
}
