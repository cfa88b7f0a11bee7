/*
 * Shows the database settings form: a barcode column number field and an optional block of column
 * title fields. Each field gets a watcher that validates edits through the view model, writes
 * valid values into the current database settings state and flags errors on the enclosing input
 * layout. Collecting the database settings state fills the fields, and collecting the app settings
 * reveals the extra block. isDataValid reads those error flags, so it only works while the view
 * exists.
 */
package org.mitetix.stockscan.view.fragments.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.mitetix.stockscan.R
import org.mitetix.stockscan.data.repository.model.DBSettingsState
import org.mitetix.stockscan.databinding.FragmentDatabaseSettingsBinding
import org.mitetix.stockscan.view.viewmodel.SettingsFragmentViewModel

class DatabaseSettingsFragment(private val viewModel: SettingsFragmentViewModel) : Fragment() {

    private var _binding: FragmentDatabaseSettingsBinding? = null
    /**
     * Throws before onCreateView and after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDatabaseSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initLayout()
    }

    private fun initLayout() {
        // Each watcher holds its own edit text, so it can tell which field changed by that view's
        // id.
        val watcherFn: (TextInputEditText) -> Unit = {
            it.addTextChangedListener(DBSettingsTextWatcher(it))
        }

        // add text changed validation to one-time layout elements
        watcherFn(binding.etBarcodeColNo)

        // add text changed validation to dynamic layout elements
        for (v in binding.extraDBSettings.children) {
            if (v is TextInputLayout) {
                val editText = v.editText
                if (editText is TextInputEditText) {
                    watcherFn(editText)
                }
            }
        }

        // Because setText fires the watchers, filling the fields here also re-validates them and
        // writes the values back into the state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dbSettingsState.collect {
                binding.etBarcodeColNo.setText(it.barcodeColNo.toString())
                // tagged column fields receive the column titles in order
                var colIndex = 0
                for (inputLayout in binding.extraDBSettings.children) {
                    launch {
                        if (inputLayout is TextInputLayout) {
                            val text = inputLayout.editText
                            if (text is TextInputEditText && colIndex < it.columnTitles.size) {
                                if (text.tag.equals(getString(R.string.db_field_tag))) {
                                    text.setText(it.columnTitles[colIndex++])
                                }
                            }
                        }
                    }
                }
            }
        }
        // The block is only ever made visible here and is never hidden again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.appSettingsState.collectLatest { settings ->
                if (settings.extraSettingsEnabled) {
                    binding.extraDBSettings.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Checks only direct TextInputLayout children of dbSettingsLayout.
     */
    fun isDataValid(): Boolean {
        for (v in binding.dbSettingsLayout.children) {
            if (v is TextInputLayout && v.isErrorEnabled) return false
        }
        return true
    }

    inner class DBSettingsTextWatcher(private val view: View) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val result: SettingsFragmentViewModel.ValidationResult
            if (view.id == R.id.etBarcodeColNo) {
                result = viewModel.validateBarcodeNo(s.toString())
                if (result.valid) {
                    // Mutates the current state object in place rather than assigning a new value.
                    viewModel.dbSettingsState.value.barcodeColNo = s.toString().toInt()
                }
            } else {
                result = viewModel.validateColName(s.toString())
                if (result.valid) {
                    // The hint "db2_3" becomes "3", so colNo is 2.
                    val colNo: Int = (view as TextInputEditText).hint.toString().replace("db2_", "").toInt() - 1
                    var colNames = viewModel.dbSettingsState.value.columnTitles
                    if (colNames.isEmpty()) {
                        // An empty title array is replaced with MAX_COL_CNT blanks so the index
                        // can be written. Larger indexes are then skipped by the size check.
                        colNames = Array(DBSettingsState.MAX_COL_CNT) { "" }
                    }
                    if (colNames.size > colNo) {
                        colNames[colNo] = s.toString()
                    }
                    viewModel.dbSettingsState.value.columnTitles = colNames
                }
            }
            // Expects the edit text to sit two levels below its TextInputLayout.
            val parent: TextInputLayout = view.parent.parent as TextInputLayout
            // The error flag set here is what isDataValid reads.
            if ( ! result.valid) {
                parent.error = getString(result.msgResID)
                parent.isErrorEnabled = true
            } else {
                parent.error = null
                parent.isErrorEnabled = false
            }
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }
}
