/*
 * Reacts to password validation states for one open dialog. A valid result runs the success
 * callback and then cancels the dialog, while an invalid result shows a wrong-password snackbar
 * and leaves the dialog open. In both cases the supplied scope is cancelled, so the first
 * Validation state is the only one acted on.
 */
package org.mitetix.stockscan.view.fragments

import android.content.DialogInterface
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import org.mitetix.stockscan.R
import org.mitetix.stockscan.view.viewmodel.MainFragmentViewModel.PassValidationUIState

internal class PasswordValidationCollector(
    private val onSuccess: () -> Unit,
    private val dialog: DialogInterface,
    private val fragment: MainFragment,
    private val scope: CoroutineScope,
) : FlowCollector<PassValidationUIState> {
    override suspend fun emit(value: PassValidationUIState) {
        // Other states are ignored and do not cancel the scope, so collection keeps waiting for a
        // Validation state.
        if (value is PassValidationUIState.Validation) {
            if (value.isValid) {
                onSuccess.invoke()
                dialog.cancel()
            } else {
                Snackbar.make(
                    fragment.binding.btnImport,
                    fragment.getString(R.string.dlg_wrong_pwd),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            // Stop observing once a validation result has been handled
            scope.cancel()
        }
    }
}
