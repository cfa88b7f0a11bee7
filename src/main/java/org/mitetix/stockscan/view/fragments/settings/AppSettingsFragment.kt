/*
 * Settings screen where the user enters a license name and key, checks the license in background
 * work, and clears stored data after confirming. Each field's watcher validates input through the
 * view model and writes valid text into the current license settings value. Collecting that state
 * refills both fields, which fires the watchers again. A license check enqueues unique one-time
 * work built from the typed values, then observes its work info to recolor the button or show a
 * message. Clearing data asks first, then watches the view model's truncate state for one result.
 */
package org.mitetix.stockscan.view.fragments.settings

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import java.util.UUID
import org.mitetix.stockscan.R
import org.mitetix.stockscan.databinding.FragmentAppSettingsBinding
import org.mitetix.stockscan.util.CommonUtil
import org.mitetix.stockscan.view.viewmodel.SettingsFragmentViewModel
import org.mitetix.stockscan.worker.LicenseCheckWorker

/**
 * The view model arrives through the constructor and is used by every path here: field validation,
 * clearing data, and reloading settings after a check.
 */
class AppSettingsFragment(private val viewModel: SettingsFragmentViewModel) : Fragment() {

    private var _binding: FragmentAppSettingsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!

    private lateinit var workManager: WorkManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAppSettingsBinding.inflate(inflater, container, false)
        // Set up here, so checkLicense and monitorWorkerProgress depend on onCreateView having run
        // first.
        workManager = WorkManager.getInstance(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initLayout()
    }

    /**
     * Initialize layout items
     */
    private fun initLayout() {
        // The watcher picks its rule from the field's id, so only the two fields wired below are
        // validated.
        val addTextWatcher = { etKey: TextInputEditText ->
            etKey.addTextChangedListener(AppSettingsTextWatcher(etKey))
        }

        binding.btnLicenseCheck.setOnClickListener {
            checkLicense()
        }

        binding.btnClearImportedData.setOnClickListener {
            showConfirmDialog {
                viewModel.clearImportedData()
            }
        }

        binding.btnClearNormData.setOnClickListener {
            showConfirmDialog {
                viewModel.clearNormalizedData()
            }
        }

        addTextWatcher(binding.etLicenseName)
        addTextWatcher(binding.etLicenseKey)

        // Collection pauses while the view is below STARTED. Each emission overwrites both fields,
        // and setText triggers the watchers, which validate the text again and write valid values
        // back into the same state object.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.licenseSettingsState.collectLatest {
                binding.etLicenseName.setText(it.name)
                binding.etLicenseKey.setText(it.key)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Check if license is valid
     */
    private fun checkLicense() {
        // The work waits until a network connection exists and storage is not low.
        val licenseCheckRequestBuilder = OneTimeWorkRequest.Builder(LicenseCheckWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresStorageNotLow(true)
                    .build()
            )

        // The worker reads these input keys. The text is copied at click time, even if a field
        // currently shows a validation error.
        val workData = Data.Builder()
                .putString("NAME", binding.etLicenseName.text.toString())
                .putString("KEY", binding.etLicenseKey.text.toString())
                .putBoolean("OVERWRITE_SETTINGS", true)
                .build()

        val updateRequest = licenseCheckRequestBuilder
            .setInputData(workData)
            .build()


        // With KEEP, a click while earlier work under this unique name is still unfinished leaves
        // that work in place instead of enqueuing this request. The id observed afterwards is
        // still this new request's.
        lifecycleScope.launchWhenStarted {
            workManager
                .beginUniqueWork("licenseCheckSettings", ExistingWorkPolicy.KEEP, updateRequest)
                .enqueue()

            monitorWorkerProgress(updateRequest.id)
        }
    }

    /**
     * deleteFn runs only on the positive button; the negative button just closes the dialog.
     */
    private fun showConfirmDialog(deleteFn: () -> Unit) {
        val context = requireContext()

        AlertDialog.Builder(context)
            .setTitle(getString(R.string.dlg_truncate_title))
            .setMessage(getString(R.string.dlg_truncate_msg))
            .setIcon(CommonUtil.getDrawableFromAttr(context, R.attr.icDelete))
            .setPositiveButton(R.string.dlg_btn_yes) { _, _ ->
                deleteFn()
                // Started only after the user confirms. Each confirmation launches its own
                // collector in the view's scope, which ends after Complete or Error; other states
                // show nothing.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.dbTruncateState.collectLatest {
                        when (it) {
                            is SettingsFragmentViewModel.DBTruncateState.Complete -> {
                                Snackbar.make(binding.root, getString(R.string.dlg_truncate_success), Snackbar.LENGTH_SHORT).show()
                                // Cancelling the launched coroutine stops collection, so each
                                // confirmation shows at most one snackbar.
                                cancel()
                            }
                            is SettingsFragmentViewModel.DBTruncateState.Error -> {
                                Snackbar.make(binding.root, it.errMsg, Snackbar.LENGTH_SHORT).show()
                                cancel()
                            }
                            else -> {}
                        }
                    }
                }
            }
            .setNegativeButton(R.string.dlg_btn_no) { _, _ -> }
            .show()

    }

    /**
     * Monitor the progress of the workers (state & output data)
     */
    private fun monitorWorkerProgress(workerId: UUID) {
        // Bound to the view lifecycle, so the observer is removed with the view. Each license
        // check adds one more observer.
        val workInfoByIdLiveData = workManager.getWorkInfoByIdLiveData(workerId)
        workInfoByIdLiveData.observe(viewLifecycleOwner) { workInfo ->
            if (workInfo == null) return@observe

            // Only the terminal SUCCEEDED and FAILED states give feedback; enqueued, running and
            // other states are ignored.
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    // The default is false, so output without this key counts as an invalid
                    // license.
                    val isLicenseValid = workInfo.outputData.getBoolean("successMessage", false)

                    if (isLicenseValid) {
                        binding.btnLicenseCheck.setBackgroundColor(
                            CommonUtil.getColorFromAttr(requireContext(), com.google.android.material.R.attr.colorSecondaryVariant)
                        )
                        // A valid license marks the button with the secondary variant color and
                        // asks the view model to reload user settings.
                        viewModel.reloadUserSettings()
                    } else {
                        Snackbar.make(binding.root, getString(R.string.settings_invalid_license), Snackbar.LENGTH_SHORT).show()
                    }
                }
                WorkInfo.State.FAILED -> {
                    // A failure shows a message only if the worker stored one under errorMessage;
                    // otherwise nothing appears.
                    workInfo.outputData.getString("errorMessage")?.let {
                        Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
                    }
                }
                else -> {}
            }
        }
    }
    
    /**
     * Internal TextWatcher to validate TextInputEditText values
     */
    inner class AppSettingsTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}

        /**
         * This runs on every text change. Invalid text is never copied into the settings value, so
         * the value keeps the last valid entry.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val result = when (view.id) {
                R.id.etLicenseKey -> {
                    viewModel.validateLicenseKey(s.toString()).also {
                        if (it.valid) viewModel.licenseSettingsState.value.key = s.toString()
                    }
                }
                R.id.etLicenseName -> {
                    viewModel.validateLicenseName(s.toString()).also {
                        if (it.valid) viewModel.licenseSettingsState.value.name = s.toString()
                    }
                }
                else -> {
                    // Any other view id always counts as invalid.
                    SettingsFragmentViewModel.ValidationResult(false)
                }
            }

            // The edit text is expected two levels below its TextInputLayout; any other nesting
            // makes this cast throw.
            val tilParent = (view.parent.parent as TextInputLayout)
            if (!result.valid) {
                tilParent.error = getString(result.msgResID)
                tilParent.isErrorEnabled = true
            } else {
                // Turning off isErrorEnabled as well as clearing the text also drops the layout's
                // error display.
                tilParent.error = null
                tilParent.isErrorEnabled = false
            }
        }
    }
    
    companion object {
        private const val TAG = "AppSettingsFragment"
    }
}
