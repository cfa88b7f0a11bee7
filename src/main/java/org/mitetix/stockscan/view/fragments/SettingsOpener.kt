/*
 * Callable that replaces the MainFragment's content with a new SettingsFragment, registered under
 * the tag "SettingsFragment".
 */
package org.mitetix.stockscan.view.fragments

internal class SettingsOpener(
    private val fragment: MainFragment
) : () -> Unit {

    override fun invoke() = openSettings()

    private fun openSettings() {
        fragment.changeFragment(
            newFragment = SettingsFragment(),
            tag = "SettingsFragment"
        )
    }
}
