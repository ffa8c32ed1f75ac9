/*
 * Returns the view-model store of the lazily resolved owner, resolving that owner on first call.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
