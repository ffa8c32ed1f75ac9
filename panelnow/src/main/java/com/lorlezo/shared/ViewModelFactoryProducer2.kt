/*
 * Behaves like ViewModelFactoryProducer: each invoke returns the given activity's
 * defaultViewModelProviderFactory.
 */
package com.lorlezo.shared

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer2(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
