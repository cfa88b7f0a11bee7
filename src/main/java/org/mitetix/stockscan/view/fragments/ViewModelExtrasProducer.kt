/*
 * Supplies CreationExtras for view-model creation. It uses the explicit producer when one is
 * given, then the owner's default extras if the owner has a default factory, and otherwise
 * CreationExtras.Empty.
 */
package org.mitetix.stockscan.view.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke() =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
