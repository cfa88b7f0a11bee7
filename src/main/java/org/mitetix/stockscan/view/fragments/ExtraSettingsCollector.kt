/*
 * Shows a short snackbar when extra settings are enabled or fail, using the error's own message
 * resource for a failure. No scope is taken or cancelled, so collection continues after either
 * outcome.
 */
package org.mitetix.stockscan.view.fragments

import com.google.android.material.snackbar.Snackbar
import org.mitetix.stockscan.R
import org.mitetix.stockscan.view.viewmodel.MainFragmentViewModel

/**
 * Observe extra settings changes and display feedback
 */
internal fun MainFragment.collectExtraSettings(extraSettingsState: MainFragmentViewModel.ExtraSettingsState) {
    when (extraSettingsState) {
        MainFragmentViewModel.ExtraSettingsState.Complete -> {
            Snackbar.make(binding.root, R.string.extra_settings_enabled, Snackbar.LENGTH_SHORT).show()
        }

        is MainFragmentViewModel.ExtraSettingsState.Error -> {
            Snackbar.make(binding.root, extraSettingsState.msgRes, Snackbar.LENGTH_SHORT).show()
        }

        else -> {}
    }
}
