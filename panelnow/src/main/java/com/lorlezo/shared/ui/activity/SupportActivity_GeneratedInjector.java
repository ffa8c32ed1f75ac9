/*
 * One-method interface; its void method accepts a SupportActivity to inject.
 */
package com.lorlezo.shared.ui.activity;

public interface SupportActivity_GeneratedInjector {
  void injectSupportActivity(SupportActivity supportActivity);
}
