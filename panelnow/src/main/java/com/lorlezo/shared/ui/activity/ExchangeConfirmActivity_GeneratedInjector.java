/*
 * Lets a component fill the dependencies of an existing ExchangeConfirmActivity.
 */
package com.lorlezo.shared.ui.activity;

public interface ExchangeConfirmActivity_GeneratedInjector {
    void injectExchangeConfirmActivity(ExchangeConfirmActivity exchangeConfirmActivity);
}
