/*
 * Callable that replaces the MainFragment's content with a new ImportFragment, registered under
 * the tag "ImportFragment".
 */
package org.mitetix.stockscan.view.fragments

internal class ImportOpener(
    private val fragment: MainFragment
) : () -> Unit {

    override fun invoke() = openImport()

    private fun openImport() {
        fragment.changeFragment(
            newFragment = ImportFragment(),
            tag = "ImportFragment"
        )
    }
}
