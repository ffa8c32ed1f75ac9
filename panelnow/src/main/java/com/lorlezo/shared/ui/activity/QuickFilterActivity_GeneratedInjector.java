/*
 * Single void method accepting a QuickFilterActivity for injection; nothing returned.
 */
package com.lorlezo.shared.ui.activity;

public interface QuickFilterActivity_GeneratedInjector {
  void injectQuickFilterActivity(QuickFilterActivity quickFilterActivity);
}
