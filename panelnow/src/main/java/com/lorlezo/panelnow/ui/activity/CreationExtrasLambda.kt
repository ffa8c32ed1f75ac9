/*
 * Supplies ViewModel creation extras on call: the producer's non-null result, or else the
 * activity's default extras.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(val extrasProducer: (() -> CreationExtras?)?, val activity: ComponentActivity): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
