/*
 * Declares a single method that injects dependencies into a SignupFormActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface SignupFormActivityInjector {
  void injectSignupFormActivity(SignupFormActivity signupFormActivity);
}
