/*
 * Single void method taking a WebActivity to inject; returns nothing.
 */
package com.lorlezo.shared.ui.activity;

public interface WebActivity_GeneratedInjector {
  void injectWebActivity(WebActivity webActivity);
}
