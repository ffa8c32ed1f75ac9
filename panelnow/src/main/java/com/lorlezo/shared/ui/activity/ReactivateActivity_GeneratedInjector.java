/*
 * Declares one void method receiving a ReactivateActivity to inject.
 */
package com.lorlezo.shared.ui.activity;

public interface ReactivateActivity_GeneratedInjector {
  void injectReactivateActivity(ReactivateActivity reactivateActivity);
}
