/*
 * Click handler that ignores the clicked view and shows the fragment's password dialog, opening
 * settings through SettingsOpener once validation succeeds.
 */
package org.mitetix.stockscan.view.fragments

import android.view.View

internal class PasswordGateClickListener(
    private val fragment: MainFragment,
) : (View) -> Unit {

    override fun invoke(view: View) =
        bindPasswordGate()

    private fun bindPasswordGate() {
        fragment.showPasswordDialog(
            onSuccess = SettingsOpener(fragment),
        )
    }
}
