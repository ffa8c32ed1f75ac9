/*
 * Uses the same fallback as ViewModelExtrasProducer: the supplied producer's non-null result, else
 * the activity's defaultViewModelCreationExtras, evaluated anew on each invoke.
 */
package com.lorlezo.shared

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
