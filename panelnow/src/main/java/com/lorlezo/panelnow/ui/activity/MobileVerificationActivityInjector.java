/*
 * Declares a single method that injects dependencies into a MobileVerificationActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface MobileVerificationActivityInjector {
  void injectMobileVerificationActivity(MobileVerificationActivity mobileVerificationActivity);
}
