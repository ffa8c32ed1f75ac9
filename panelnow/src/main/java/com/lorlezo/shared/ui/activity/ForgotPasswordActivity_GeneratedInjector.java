/*
 * Lets a component inject dependencies into an existing ForgotPasswordActivity.
 */
package com.lorlezo.shared.ui.activity;

public interface ForgotPasswordActivity_GeneratedInjector {
    void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
