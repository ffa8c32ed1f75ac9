/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; a non-owner result
 * throws ClassCastException.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
