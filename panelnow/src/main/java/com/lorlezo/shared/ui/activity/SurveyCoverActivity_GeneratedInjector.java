/*
 * Declares one void method receiving a SurveyCoverActivity for injection.
 */
package com.lorlezo.shared.ui.activity;

public interface SurveyCoverActivity_GeneratedInjector {
  void injectSurveyCoverActivity(SurveyCoverActivity surveyCoverActivity);
}
