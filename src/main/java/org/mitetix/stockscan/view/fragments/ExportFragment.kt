/*
 * Runs a CSV export as a chain of three background jobs and shows their progress on screen. When
 * the view is created, the fragment gets the WorkManager and has the view model build the export,
 * upload and remote-script requests. Pressing export enqueues these as one unique chain and
 * observes each job by its id, appending progress and success text to the info view. A failure
 * opens an error dialog whose OK leaves the screen. When the last job succeeds, the okBtnEnabled
 * flag flips, so the next press just closes the screen.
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
import androidx.work.WorkInfo
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import org.mitetix.stockscan.R
import org.mitetix.stockscan.databinding.FragmentExportBinding
import org.mitetix.stockscan.util.CommonUtil.getColorFromAttr
import org.mitetix.stockscan.util.CommonUtil.getDrawableFromAttr
import org.mitetix.stockscan.view.viewmodel.ExportFragmentViewModel

@AndroidEntryPoint(Fragment::class)
class ExportFragment : Hilt_ExportFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentExportBinding? = null
    private val binding get() = _binding!!

    private val viewModel: ExportFragmentViewModel by viewModels()

    lateinit var workManager: WorkManager

    companion object {
        const val TAG = "ExportFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExportBinding.inflate(
            inflater, container, false
        )
        // Must be set here, before onViewCreated, because the export click handler and
        // monitorWorkerProgress both use it.
        workManager = WorkManager.getInstance(requireContext())
        // The requests are built before any click, so their ids exist both when the chain is
        // enqueued and when it is observed.
        viewModel.buildWorkerRequests()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancel.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.btnExport.setOnClickListener {
            // While false, no chain has succeeded yet, so a press starts one; once true, the
            // button only closes the screen.
            if (!viewModel.okBtnEnabled) {
                binding.tvExportInfo.text = getString(R.string.csv_exporter_started)
                toggleUI(false)

                // The block runs only while the fragment's lifecycle is at least started.
                lifecycleScope.launchWhenStarted {
                    // Export, upload and remote script run one after another as a single unique
                    // chain, after any such chain still unfinished
                    workManager.beginUniqueWork(
                        "csvExport",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        viewModel.csvExporterRequest
                    ).then(
                        viewModel.ftpUploadRequest
                    ).then(
                        viewModel.remoteScriptRequest
                    ).enqueue()

                    // Each job is observed by its request id, and only the remote script job is
                    // passed as last, so only its success unlocks the UI.
                    monitorWorkerProgress(viewModel.csvExporterRequest.id)
                    monitorWorkerProgress(viewModel.ftpUploadRequest.id)
                    monitorWorkerProgress(viewModel.remoteScriptRequest.id, true)
                }
            } else {
                parentFragmentManager.popBackStack()
            }
        }

    }

    /**
     * The observer is tied to the view lifecycle, so it stops when the view is destroyed; each
     * update may carry a progress message and, at the end, success or error text.
     */
    private fun monitorWorkerProgress(workerId: UUID, isLastWorker: Boolean = false) {
        workManager.getWorkInfoByIdLiveData(workerId).observe(viewLifecycleOwner) { workInfo ->
            // null while the id is not stored yet
            if (workInfo == null) return@observe
            workInfo.progress.getString("progressMessage")?.let {
                binding.tvExportInfo.append(System.lineSeparator() + it)
            }
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    binding.tvExportInfo.append(System.lineSeparator() + workInfo.outputData.getString("successMessage"))
                    if (isLastWorker) {
                        toggleUI(true)
                        binding.btnExport.text = requireContext().getString(R.string.tv_export_text_alt)
                        viewModel.okBtnEnabled = true
                    }
                }
                WorkInfo.State.FAILED -> {
                    // Only a failure that carries an errorMessage raises the dialog.
                    workInfo.outputData.getString("errorMessage")?.let {
                        showErrorDialog(getString(R.string.dlg_error_title), it)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Switches the info text between idle and active theme colours and sets export to match, but
     * cancel is disabled in both cases, so after an export starts the user can leave only through
     * export or the error dialog.
     */
    private fun toggleUI(enabled: Boolean) {
        if (enabled) {
            binding.tvExportInfo.setBackgroundColor(requireContext().getColorFromAttr(R.attr.customBgColor))
            binding.tvExportInfo.setTextColor(requireContext().getColorFromAttr(R.attr.customTextColor))
        } else {
            binding.tvExportInfo.setBackgroundColor(requireContext().getColorFromAttr(R.attr.customBgColorActive))
            binding.tvExportInfo.setTextColor(requireContext().getColorFromAttr(R.attr.customTextColorActive))
        }

        binding.btnExport.isEnabled = enabled
        binding.btnCancel.isEnabled = false
    }

    private fun showErrorDialog(title: String, message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setIcon(requireContext().getDrawableFromAttr(R.attr.icError))
            .setPositiveButton(R.string.dlg_btn_ok) { _,_ -> parentFragmentManager.popBackStack() }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
