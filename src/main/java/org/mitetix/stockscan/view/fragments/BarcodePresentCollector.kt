/*
 * Reacts to a barcode presence result by appending a message to the info text. A present barcode
 * opens the NFC scanner after a two-second pause. A missing barcode resets the text display after
 * the same pause, and an error only shows its message. Every handled result then cancels the given
 * scope.
 */
package org.mitetix.stockscan.view.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import org.mitetix.stockscan.R
import org.mitetix.stockscan.view.viewmodel.MainFragmentViewModel

/**
 * Collects and processes barcode presence check results
 */
internal suspend fun MainFragment.collectBarcodePresent(scope: CoroutineScope, barcodePresentUIState: MainFragmentViewModel.BarcodePresentUIState) {
    when (barcodePresentUIState) {
        is MainFragmentViewModel.BarcodePresentUIState.Present -> {
            binding.tvInfo.append(System.lineSeparator() + getString(R.string.barcode_is_present))
            // When this runs through collectLatest, a newer state arriving during this pause
            // cancels the block, so the scanner is not launched.
            delay(2000L)
            launchNfcScanner()
            scope.cancel()
        }

        is MainFragmentViewModel.BarcodePresentUIState.NotPresent -> {
            binding.tvInfo.append(System.lineSeparator() + getString(R.string.barcode_not_present))
            delay(2000L)
            toggleText(false, true)
            scope.cancel()
        }

        is MainFragmentViewModel.BarcodePresentUIState.Error -> {
            binding.tvInfo.append(System.lineSeparator() + barcodePresentUIState.msg)
            scope.cancel()
        }

        else -> {}
    }
}
