/*
 * Declares one void method that takes an OngoingEventDetailActivity to inject.
 */
package com.lorlezo.shared.ui.activity;

public interface OngoingEventDetailActivity_GeneratedInjector {
  void injectOngoingEventDetailActivity(OngoingEventDetailActivity ongoingEventDetailActivity);
}
