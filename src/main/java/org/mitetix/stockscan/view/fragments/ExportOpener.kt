/*
 * Callable that replaces the MainFragment's content with a new ExportFragment, registered under
 * the tag "ExportFragment".
 */
package org.mitetix.stockscan.view.fragments

internal class ExportOpener(
    private val fragment: MainFragment
) : () -> Unit {

    override fun invoke() = openExport()

    private fun openExport() {
        fragment.changeFragment(
            newFragment = ExportFragment(),
            tag = "ExportFragment"
        )
    }
}
