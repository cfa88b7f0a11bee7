/*
 * Shows the settings as three ViewPager2 tabs, all backed by one shared SettingsFragmentViewModel.
 * The tabs and the OK handler are wired only inside a coroutine that first waits for the view
 * model to load its settings. Until then OK has no listener and Cancel is the only working button.
 * Saving goes through the view model; the tab fragments only report whether their fields are
 * valid.
 */
package org.mitetix.stockscan.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.mitetix.stockscan.R
import org.mitetix.stockscan.databinding.FragmentSettingsBinding
import org.mitetix.stockscan.view.adapter.SettingsTabViewPagerAdapter
import org.mitetix.stockscan.view.viewmodel.SettingsFragmentViewModel

/**
 * The User, Database and App settings tabs. OK saves the user and database settings when both
 * tabs are valid; Cancel goes back.
 */
@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: SettingsFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancel.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // The loop polls every 100 ms. If the settings are already loaded, it is skipped and the
        // tabs are built on the coroutine's first run.
        lifecycleScope.launch {
            // The tabs read the view model's settings, so they are built once those are loaded
            while (!viewModel.isSettingsStateInitialized()) {
                delay(100L)
            }

            val adapter = SettingsTabViewPagerAdapter(this@SettingsFragment, viewModel)
            binding.vpSettingsTabs.adapter = adapter
            // All three tabs stay alive, so OK can check each one's fields
            binding.vpSettingsTabs.offscreenPageLimit = TAB_TITLES.size - 1
            TabLayoutMediator(binding.tabSettings, binding.vpSettingsTabs) { tab, position ->
                tab.text = getString(TAB_TITLES[position])
            }.attach()

            // The check `!= false` passes on true and on null, so only a built tab that reports
            // invalid fields blocks the save. For example, a valid user tab plus a never-built
            // database tab still saves. The App tab is not checked here at all.
            binding.btnOK.setOnClickListener {
                // A tab that was never built was never edited
                if (adapter.userSettingsFragment?.isDataValid() != false &&
                    adapter.dbSettingsFragment?.isDataValid() != false) {
                    viewModel.saveSettings()
                    Snackbar.make(binding.root, R.string.settings_saved, Snackbar.LENGTH_SHORT).show()
                } else {
                    Snackbar.make(binding.root, R.string.settings_fix_errors, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private val TAB_TITLES = intArrayOf(
            R.string.tab_user_settings_text,
            R.string.tab_database_settings_text,
            R.string.tab_app_settings_text
        )
    }
}
