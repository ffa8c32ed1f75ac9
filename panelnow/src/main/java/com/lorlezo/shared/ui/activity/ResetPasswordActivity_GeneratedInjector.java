/*
 * Declares a single void method that takes a ResetPasswordActivity to inject.
 */
package com.lorlezo.shared.ui.activity;

public interface ResetPasswordActivity_GeneratedInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
