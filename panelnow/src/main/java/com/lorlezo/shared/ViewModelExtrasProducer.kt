/*
 * Yields ViewModel creation extras. It returns the supplied producer's result when the producer
 * exists and returns non-null, otherwise the activity's default extras.
 */
package com.lorlezo.shared

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
