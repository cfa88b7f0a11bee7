/*
 * Wraps an owner producer as a callable that calls it again on every invocation, with no caching.
 */
package org.mitetix.stockscan.view.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer.invoke()
}
