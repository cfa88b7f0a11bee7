package org.mitetix.stockscan.view.fragments

import android.os.Bundle
import android.view.View

internal class PasswordGateClickListener(
    private val savedInstanceState: Bundle?,
    private val fragment: MainFragment,
) : (View) -> Unit {

    override fun invoke(view: View) =
        bindPasswordGate(
            savedInstanceState
        )

    private fun bindPasswordGate(
        savedInstanceState: Bundle?,
    ) {
        fragment.showPasswordDialog(
            onSuccess = SettingsOpener(fragment),
        )
    }
}
