/*
 * Feeds each barcode presence state to collectBarcodePresent. With collectLatest, a newer state
 * cancels the handling of the previous one, including its pending delay.
 */
package org.mitetix.stockscan.view.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes barcode present state and processes results
 */
internal suspend fun MainFragment.observeBarcodePresent(scope: CoroutineScope) {
    viewModel.barcodePresentUIState.collectLatest { barcodePresentUIState ->
        collectBarcodePresent(scope, barcodePresentUIState)
    }
}
