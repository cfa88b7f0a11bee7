package org.mitetix.stockscan.view.fragments

import android.os.Bundle
import android.view.View

internal class PasswordGateClickListener(
    private val savedInstanceState: Bundle?,
    private val fragment: MainFragment,
) : (View) -> Unit {

    override fun invoke(p1: View) =
        bindPasswordGate(
            savedInstanceState
        )

    private fun bindPasswordGate(
        savedInstanceState: Bundle?,
    ) {
        // The saved state is captured once at construction, so a fragment restored from saved
        // state never shows the dialog on click.
        if (savedInstanceState == null) {
            fragment.showPasswordDialog(
                onSuccess = SettingsOpener(fragment),
            )
        }
    }
}
