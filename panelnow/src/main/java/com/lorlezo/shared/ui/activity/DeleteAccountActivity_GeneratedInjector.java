/*
 * Implemented by the component that fills an existing DeleteAccountActivity's dependencies.
 */
package com.lorlezo.shared.ui.activity;

public interface DeleteAccountActivity_GeneratedInjector {
    void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity);
}
