/*
 * Suspends while collecting the view model's extra-settings flow and passes each value to the
 * fragment's collectExtraSettings handler.
 */
package org.mitetix.stockscan.view.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.observeExtraSettings(
    fragment: MainFragment,
) {
    with(fragment) {
        // collectLatest cancels an unfinished handler call when a newer value arrives.
        viewModel.extraSettingsState.collectLatest {
            collectExtraSettings(it)
        }
    }
}
