/*
 * Returns the view-model store of the lazily resolved owner, and the owner is resolved on the
 * first call.
 */
package org.mitetix.stockscan.view.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() =
        ownerDelegate.value.viewModelStore
}
