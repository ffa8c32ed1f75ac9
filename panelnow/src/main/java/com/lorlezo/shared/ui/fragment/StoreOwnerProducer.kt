/*
 * Wraps a store-owner lambda so each call delegates to it and returns its result.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
