/*
 * Feeds a three-page ViewPager2 with settings pages that all share one view model: position 0
 * builds the user page, 1 builds the database page and any other position builds the app page.
 */
package org.mitetix.stockscan.view.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.mitetix.stockscan.view.fragments.settings.AppSettingsFragment
import org.mitetix.stockscan.view.fragments.settings.DatabaseSettingsFragment
import org.mitetix.stockscan.view.fragments.settings.UserSettingsFragment
import org.mitetix.stockscan.view.viewmodel.SettingsFragmentViewModel

class SettingsTabViewPagerAdapter(
    fragment: Fragment,
    private val viewModel: SettingsFragmentViewModel
) : FragmentStateAdapter(fragment) {

    private val tabCount = 3

    /**
     * Set only when createFragment builds that page, so it stays null until then and is
     * overwritten each time the pager rebuilds the page.
     */
    var dbSettingsFragment: DatabaseSettingsFragment? = null
    var userSettingsFragment: UserSettingsFragment? = null

    override fun getItemCount(): Int = tabCount

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> UserSettingsFragment(viewModel).also { userSettingsFragment = it }
            1 -> DatabaseSettingsFragment(viewModel).also { dbSettingsFragment = it }
            else -> AppSettingsFragment(viewModel)
        }
    }

}
