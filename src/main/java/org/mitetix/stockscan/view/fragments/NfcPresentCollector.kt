/*
 * Handles NFC tag presence states for one stock operation. For an existing tag, the out-stock flag
 * chooses between the overwrite confirmation dialog and the update-fields dialog. A missing tag or
 * an error shows a message, waits two seconds and resets the text display, and a missing tag also
 * plays a negative beep. Written and overwritten tags show a confirmation. Every outcome except an
 * existing tag cancels the scope.
 */
package org.mitetix.stockscan.view.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.mitetix.stockscan.R
import org.mitetix.stockscan.util.CommonUtil
import org.mitetix.stockscan.view.viewmodel.MainFragmentViewModel

internal class NfcPresentCollector(
    private val isOutStock: Boolean,
    private val fragment: MainFragment,
    private val scope: CoroutineScope
) : FlowCollector<MainFragmentViewModel.NFCPresentUIState> {
    /**
     * Called once for each emitted state. The next state is handled only after this returns, so
     * the two-second delays hold back later states.
     */
    override suspend fun emit(value: MainFragmentViewModel.NFCPresentUIState) {
        when (value) {
            is MainFragmentViewModel.NFCPresentUIState.Exists -> {
                // The scope is not cancelled here, so collection continues and later states such
                // as Written or Overwritten are still handled.
                if (!isOutStock) {
                    fragment.showOverwriteConfirmDialog()
                } else {
                    fragment.showUpdateFieldsDialog()
                }
            }

            is MainFragmentViewModel.NFCPresentUIState.DoesNotExist -> {
                fragment.binding.tvInfo.append(System.lineSeparator() + fragment.getString(R.string.nfc_not_found))
                delay(2000L)
                CommonUtil.generateBeepNegative()
                fragment.toggleText(false, true)
                scope.cancel()
            }

            is MainFragmentViewModel.NFCPresentUIState.Error -> {
                fragment.binding.tvInfo.append(System.lineSeparator() + value.msg)
                delay(2000L)
                fragment.toggleText(false, true)
                scope.cancel()
            }

            is MainFragmentViewModel.NFCPresentUIState.Written -> {
                fragment.binding.tvInfo.append(System.lineSeparator() + fragment.getString(R.string.nfc_value_written))
                // The success paths call toggleText without the extra true argument that the
                // failure paths pass.
                fragment.toggleText(false)
                scope.cancel()
            }

            is MainFragmentViewModel.NFCPresentUIState.Overwritten -> {
                fragment.binding.tvInfo.append(System.lineSeparator() + fragment.getString(R.string.nfc_value_overwritten))
                fragment.toggleText(false)
                scope.cancel()
            }

            else -> {}
        }
    }
}
