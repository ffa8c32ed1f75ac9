/*
 * Declares a single method that injects dependencies into an AdmobCoverActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface AdmobCoverActivityInjector {
  void injectAdmobCoverActivity(AdmobCoverActivity admobCoverActivity);
}
