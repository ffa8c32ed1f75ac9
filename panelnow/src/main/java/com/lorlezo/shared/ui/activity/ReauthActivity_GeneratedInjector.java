/*
 * One-method interface taking a ReauthActivity to inject, returning nothing.
 */
package com.lorlezo.shared.ui.activity;

public interface ReauthActivity_GeneratedInjector {
  void injectReauthActivity(ReauthActivity reauthActivity);
}
