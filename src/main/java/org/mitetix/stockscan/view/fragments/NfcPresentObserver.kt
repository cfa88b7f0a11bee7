package org.mitetix.stockscan.view.fragments

import kotlinx.coroutines.CoroutineScope

/**
 * Observes NFC present state and processes flow collection.
 */
internal suspend fun MainFragment.observeNfcPresent(scope: CoroutineScope, isOutStock: Boolean) {
    // Plain collect, not collectLatest, lets each handler finish, including its delay, before the
    // next state.
    viewModel.nfcPresentUIState.collect(NfcPresentCollector(isOutStock, this, scope))
}
