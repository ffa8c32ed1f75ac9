/*
 * Declares a single method that injects dependencies into a LoginActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface LoginActivityInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
