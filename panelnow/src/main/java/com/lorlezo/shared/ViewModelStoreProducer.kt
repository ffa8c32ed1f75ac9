/*
 * Supplies the activity's ViewModelStore, so ViewModels obtained through it are scoped to that
 * activity.
 */
package com.lorlezo.shared

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
