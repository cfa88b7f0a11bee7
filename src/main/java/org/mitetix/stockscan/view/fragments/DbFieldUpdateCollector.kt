/*
 * Shows the result of a database field update in the info text. An error prints its message
 * resource. Completion prints its message, then one line per change. Both outcomes cancel the
 * given scope, and other states are ignored.
 */
package org.mitetix.stockscan.view.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.mitetix.stockscan.view.viewmodel.MainFragmentViewModel

/**
 * Collects and handles database field update state changes
 */
internal fun MainFragment.collectDbFieldUpdate(scope: CoroutineScope, dbFieldUpdateState: MainFragmentViewModel.DBFieldUpdateState) {
    when (dbFieldUpdateState) {
        is MainFragmentViewModel.DBFieldUpdateState.Error -> {
            binding.tvInfo.append(System.lineSeparator() + getString(dbFieldUpdateState.msgRes))
            scope.cancel()
        }

        is MainFragmentViewModel.DBFieldUpdateState.Complete -> {
            binding.tvInfo.append(System.lineSeparator() + getString(dbFieldUpdateState.msgRes))
            // Each change becomes its own name:value line. For example, a change for qty with
            // original value 5 adds the line qty:5.
            dbFieldUpdateState.changes.forEach { (fieldName, originalValue) ->
                binding.tvInfo.append(System.lineSeparator() + "${fieldName}:${originalValue}")
            }
            scope.cancel()
        }

        else -> {}
    }
}
