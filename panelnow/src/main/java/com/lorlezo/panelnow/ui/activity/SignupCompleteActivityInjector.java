/*
 * Declares a single method that injects dependencies into a SignupCompleteActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface SignupCompleteActivityInjector {
  void injectSignupCompleteActivity(SignupCompleteActivity signupCompleteActivity);
}
