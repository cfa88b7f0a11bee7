/*
 * Lets the user start one of two imports and shows how it goes. Each import is a chain: a reader
 * work request followed by a CSV importer request, which is the same for both imports.
 * onCreateView binds the layout and has the view model build the requests. The button handlers
 * then call startImport, which enqueues the chain and observes both request ids. The observers
 * append progress and result messages to the info text and show an error dialog on failure. Once
 * the CSV step succeeds, they set the view model's okBtnEnabled flag, so the next press of that
 * button leaves the fragment instead of importing again.
 */
package org.mitetix.stockscan.view.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import org.mitetix.stockscan.R
import org.mitetix.stockscan.databinding.FragmentImportBinding
import org.mitetix.stockscan.util.CommonUtil
import org.mitetix.stockscan.view.viewmodel.ImportFragmentViewModel

@AndroidEntryPoint(Fragment::class)
class ImportFragment : Hilt_ImportFragment() {

    private lateinit var workManager: WorkManager
    private var _binding: FragmentImportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so okBtnEnabled and the built requests outlive view recreation on a
     * configuration change.
     */
    private val viewModel: ImportFragmentViewModel by viewModels()

    /**
     * value is used as the unique work name, so mail and databox imports queue separately.
     */
    enum class ImportType (val value: String) {
        MAIL_IMPORT("mailImport"),
        DATABOX_IMPORT("databoxImport")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentImportBinding.inflate(inflater, container, false)
        workManager = WorkManager.getInstance(requireContext())

        // Must run before any click handler reads mailReaderRequest, databoxReaderRequest or
        // csvImporterRequest.
        viewModel.buildWorkerRequests()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancel.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.btnEmailImport.setOnClickListener {
            startImport(viewModel.mailReaderRequest, ImportType.MAIL_IMPORT)
        }

        binding.btnDataboxImport.setOnClickListener {
            startImport(viewModel.databoxReaderRequest, ImportType.DATABOX_IMPORT)
        }
    }

    private fun startImport(worker: OneTimeWorkRequest, importType: ImportType) {
        // The flag turns true only after a CSV import succeeded, and from then on the button acts
        // as a close button.
        if ( !viewModel.okBtnEnabled ) {
            binding.tvImportInfo.text = getString(R.string.csv_importer_started)
            // With false, both import buttons and the cancel button are disabled while the chain
            // runs.
            toggleUI(false, importType)
            lifecycleScope.launchWhenStarted {
                // The unique work name comes from the import type, and a chain of that name still
                // unfinished runs first, then this one. The CSV importer runs only after the reader
                // succeeds.
                workManager.beginUniqueWork(importType.value, ExistingWorkPolicy.APPEND_OR_REPLACE, worker)
                    .then(viewModel.csvImporterRequest).enqueue()
                // The reader observer only reports messages; the second one, flagged as the import
                // worker, also restores the UI on success.
                monitorWorkerProgress(worker.id)
                monitorWorkerProgress(viewModel.csvImporterRequest.id, isImportWorker = true, importType)
            }
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun monitorWorkerProgress(workerId: UUID, isImportWorker: Boolean = false,
                                      importType: ImportType? = null) {
        // Tied to viewLifecycleOwner, so updates stop before onDestroyView clears the binding.
        workManager.getWorkInfoByIdLiveData(workerId).observe(viewLifecycleOwner
        ) { workInfo ->
            // null while the id is not stored yet
            if (workInfo == null) return@observe
            // Workers report intermediate text under the key "progressMessage"; each new value
            // adds a line.
            val progress = workInfo.progress.getString("progressMessage")
            if ( progress != null ) {
                binding.tvImportInfo.append(System.lineSeparator() + progress)
            }
            val output = workInfo.outputData
            when ( workInfo.state ) {
                WorkInfo.State.SUCCEEDED -> {
                    binding.tvImportInfo.append(System.lineSeparator() + output.getString("successMessage"))
                    // Reader success only adds its message; finishing the UI waits for the CSV
                    // importer.
                    if ( isImportWorker ) {
                        if ( importType != null ) {
                            toggleUI(true, importType)
                            val btnText = requireContext().getString(R.string.tv_import_text_alt)
                            // Relabels only the button that started the import, which
                            // toggleUI(true, ...) has just left enabled.
                            if (importType == ImportType.MAIL_IMPORT) {
                                binding.btnEmailImport.text = btnText
                            } else if (importType == ImportType.DATABOX_IMPORT) {
                                binding.btnDataboxImport.text = btnText
                            }
                            // Makes the next press of the relabelled button pop the fragment in
                            // startImport.
                            viewModel.okBtnEnabled = true
                        }
                    }
                }
                WorkInfo.State.FAILED -> {
                    val errorMessage = output.getString("errorMessage")
                    // The dialog appears only when the failing worker put an errorMessage in its
                    // output.
                    if ( errorMessage != null ) {
                        showErrorDialog(getString(R.string.dlg_error_title), errorMessage)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Example: toggleUI(true, MAIL_IMPORT) sets the normal colors, enables the mail button and
     * disables the databox one. With false, the active colors are set and both buttons end up
     * disabled.
     */
    private fun toggleUI(enabled: Boolean, importType: ImportType) {
        if (enabled) {
            binding.tvImportInfo.setBackgroundColor(CommonUtil.getColorFromAttr(requireContext(),
                R.attr.customBgColor))
            binding.tvImportInfo.setTextColor(CommonUtil.getColorFromAttr(requireContext(),
                R.attr.customTextColor))
        } else {
            binding.tvImportInfo.setBackgroundColor(CommonUtil.getColorFromAttr(requireContext(),
                R.attr.customBgColorActive))
            binding.tvImportInfo.setTextColor(CommonUtil.getColorFromAttr(requireContext(),
                R.attr.customTextColorActive))
        }

        if (importType == ImportType.MAIL_IMPORT) {
            binding.btnEmailImport.isEnabled = enabled
            binding.btnDataboxImport.isEnabled = false
        } else if (importType == ImportType.DATABOX_IMPORT) {
            binding.btnDataboxImport.isEnabled = enabled
            binding.btnEmailImport.isEnabled = false
        }

        // Cancel is disabled in both cases, so after an import the way out is the relabelled
        // button or the dialog's OK.
        binding.btnCancel.isEnabled = false
    }

    private fun showErrorDialog(title: String, message: String) {
        // Pressing OK also pops this fragment off the back stack.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setIcon(CommonUtil.getDrawableFromAttr(requireContext(), R.attr.icError))
            .setPositiveButton(R.string.dlg_btn_ok) { _, _ ->
                parentFragmentManager.popBackStack()
            }
            .show()
    }

    companion object {
        const val TAG = "ImportFragment"
    }
}
