/*
 * Supplies the activity's default ViewModel provider factory, reading it from the activity on each
 * invoke rather than capturing it once.
 */
package com.lorlezo.shared

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
