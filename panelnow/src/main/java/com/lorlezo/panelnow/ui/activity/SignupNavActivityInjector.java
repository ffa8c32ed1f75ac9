/*
 * Declares a single method that injects dependencies into a SignupNavActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface SignupNavActivityInjector {
  void injectSignupNavActivity(SignupNavActivity signupNavActivity);
}
