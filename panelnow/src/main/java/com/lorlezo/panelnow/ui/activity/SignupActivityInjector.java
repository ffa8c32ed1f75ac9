/*
 * Declares a single method that injects dependencies into a SignupActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface SignupActivityInjector {
  void injectSignupActivity(SignupActivity signupActivity);
}
