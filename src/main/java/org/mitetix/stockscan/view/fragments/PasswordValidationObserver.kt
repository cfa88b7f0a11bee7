/*
 * Collects the view model's password validation state with a PasswordValidationCollector tied to
 * the given dialog and success callback. It passes in the calling scope so the collector can
 * cancel this collection after the first result.
 */
package org.mitetix.stockscan.view.fragments

import android.content.DialogInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.observePasswordValidation(
    fragment: MainFragment,
    onSuccess: () -> Unit,
    dialog: DialogInterface,
) = with(fragment) {
    viewModel.passValidationUIState
        .collectLatest(
            PasswordValidationCollector(
                onSuccess,
                dialog,
                fragment,
                this@observePasswordValidation
            )::emit
        )
}
