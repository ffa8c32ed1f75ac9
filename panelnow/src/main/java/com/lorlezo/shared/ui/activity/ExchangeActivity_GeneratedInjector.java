/*
 * Component-side entry point that fills an existing ExchangeActivity's dependencies.
 */
package com.lorlezo.shared.ui.activity;

public interface ExchangeActivity_GeneratedInjector {
    void injectExchangeActivity(ExchangeActivity exchangeActivity);
}
