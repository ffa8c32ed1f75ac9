/*
 * Declares a single method that injects dependencies into a MobileIdentificationActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface MobileIdentificationActivityInjector {
  void injectMobileIdentificationActivity(MobileIdentificationActivity mobileIdentificationActivity);
}
