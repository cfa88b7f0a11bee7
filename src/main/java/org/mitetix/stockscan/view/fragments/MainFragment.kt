/*
 * Runs the stock-scanning screen and writes each step to the tvInfo feed. An in-stock scan starts
 * with a barcode scan, and the view model checks the trimmed code before the flow goes on to an
 * NFC scan. An out-stock scan goes straight to NFC and looks the tag up. Both scanners report back
 * through activity-result launchers, which start view-model calls whose state flows are collected
 * in coroutines kept in job fields. When a licence check is requested, WorkManager runs it while
 * the import, export and scan buttons are disabled. Import and export sit behind a password
 * dialog.
 */
package org.mitetix.stockscan.view.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.mitetix.stockscan.R
import org.mitetix.stockscan.databinding.FragmentMainBinding
import org.mitetix.stockscan.util.CommonUtil
import org.mitetix.stockscan.view.BarcodeScannerActivity
import org.mitetix.stockscan.view.NFCActivity
import org.mitetix.stockscan.view.util.setOnMultiClickListener
import org.mitetix.stockscan.view.viewmodel.MainFragmentViewModel

/**
 * The explicit Fragment base lets the class extend Hilt_MainFragment, through which Hilt supplies
 * its dependencies, including the view model below.
 */
@AndroidEntryPoint(Fragment::class)
class MainFragment : Hilt_MainFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is cleared on destroy
     * so the fragment does not keep the old view hierarchy.
     */
    private var _binding: FragmentMainBinding? = null

    /**
     * Throws if read outside that window, for example from a collector or dialog callback that
     * outlives the view.
     */
    internal val binding
        get() = _binding!!

    /**
     * Scoped to this fragment and created on first access, so its state, such as the about flag
     * and the NFC value, outlives a view recreation.
     */
    internal val viewModel : MainFragmentViewModel by viewModels()

    /**
     * Set in onCreateView; the licence polling and the worker monitor both rely on that having run
     * first.
     */
    private lateinit var workManager: WorkManager

    /**
     * The running collector of each kind; starting a new one cancels the one before, so that
     * collectors do not pile up.
     */
    private var barcodeJob: Job? = null
    private var nfcJob: Job? = null
    private var passwordJob: Job? = null
    private var extraSettingsJob: Job? = null
    private var updateFieldsJob: Job? = null
    private var aboutCountdownJob: Job? = null

    /**
     * Registered as a field because result launchers must be registered before the fragment is
     * created; the callback runs when the scanner activity returns.
     */
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(
        ScanContract()) { result: ScanIntentResult ->
        if (result.contents == null) {
            if (result.originalIntent?.hasExtra("MISSING_CAMERA_PERMISSION") == true) {
                val barcodeRequestCancelMsg: String = getString(R.string.barcode_cancelled_permissions)
                Log.d(TAG, barcodeRequestCancelMsg)
                binding.tvInfo.append(System.lineSeparator() + barcodeRequestCancelMsg)
            } else {
                val barcodeRequestCancelMsg: String = getString(R.string.barcode_cancelled)
                Log.d(TAG, barcodeRequestCancelMsg)
                binding.tvInfo.append(System.lineSeparator() + barcodeRequestCancelMsg)
            }
        } else {
            //Toggle tvInfo text and background for in-stock scan
            toggleText(true)
            // Trimmed so whitespace around the scanned code does not reach the feed or the
            // presence check.
            val barcodeData: String = result.contents.trim()
            val barcodeDataScannedMsg: String = getString(R.string.barcode_scanned) + barcodeData
            Log.d(TAG, barcodeDataScannedMsg)
            binding.tvInfo.append(System.lineSeparator() + barcodeDataScannedMsg)

            // The check is started first; its outcome is read by the collector launched below.
            viewModel.checkBarcodePresent(barcodeData)

            // This collector runs only while the fragment is started, reports the lookup and opens
            // the NFC scanner when the barcode is present.
            barcodeJob?.cancel()
            barcodeJob = lifecycleScope.launchWhenStarted {
                observeBarcodePresent(this)
            }
        }
    }

    /**
     * Handles what NFCActivity returns; the result data is also read for an outStock flag that
     * tells which flow the scan belongs to.
     */
    private val nfcLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // On RESULT_OK nothing happens unless the result carries NFC_CONTENT text.
                result.data?.getStringExtra("NFC_CONTENT")?.let { txtResultNdef ->
                    val nfcDataScannedMsg: String = getString(R.string.nfc_scanned)
                    Log.d(TAG, nfcDataScannedMsg + txtResultNdef)
                    binding.tvInfo.append(System.lineSeparator() + nfcDataScannedMsg +
                            System.lineSeparator() + txtResultNdef)

                    // saveNfc and lookupNFC take no argument, so the scanned value is set on the
                    // view model before either is called.
                    viewModel.nfcValue = txtResultNdef

                    //Out stock scan handler
                    val outStock = result.data?.getBooleanExtra("outStock", false) == true

                    // An in-stock scan saves the tag value, while an out-stock scan only looks it
                    // up.
                    if (!outStock) viewModel.saveNfc() else viewModel.lookupNFC()

                    nfcJob?.cancel()
                    nfcJob = lifecycleScope.launchWhenStarted {
                        // An existing tag asks to overwrite it on an in-stock scan and opens the
                        // extra fields dialog on an out-stock scan.
                        observeNfcPresent(this, outStock)
                    }
                }
            }
            // Result code 4 shows the returned text in a snackbar, empty if none came back, and
            // unlike the cancel case replaces the whole feed with the default text.
            4 -> {
                val nfcContent: CharSequence = result.data?.getStringExtra("NFC_CONTENT") ?: ""
                Snackbar.make(binding.tvInfo, nfcContent, Snackbar.LENGTH_SHORT).show()
                //reset IO feed after 1st NFC scan behavior
                binding.tvInfo.text = getString(R.string.tv_info_text)
                //Return value to standard aka toggle tvInfo text and background
                toggleText(false)
            }
            // Cancelling keeps the feed and appends either the returned text or the default cancel
            // message.
            Activity.RESULT_CANCELED -> {
                val nfcContent: String? = result.data?.getStringExtra("NFC_CONTENT")
                //If text data was returned, show it
                if (nfcContent != null) binding.tvInfo.append(System.lineSeparator() + nfcContent)
                //Or inform that user cancelled nfc scan operation
                else binding.tvInfo.append(System.lineSeparator() + getString(R.string.nfc_cancelled))
                //Return value to standard aka toggle tvInfo text and background
                toggleText(false)
            }
        }
    }

    /**
     * The binding is inflated without attaching, since the fragment manager adds the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)

        workManager = WorkManager.getInstance(requireContext())

        // Called here, before onViewCreated starts the licence polling that waits on the licence
        // request.
        viewModel.buildWorkerRequests()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambda, a PasswordGateClickListener and the count 5 go to setOnMultiClickListener.
        // The lambda enables extra settings and restarts its collector with plain launch, so that
        // collector is not paused while the fragment is stopped.
        binding.btnSettings.setOnMultiClickListener({
            viewModel.enableExtraSettings()

            extraSettingsJob?.cancel()
            extraSettingsJob = lifecycleScope.launch {
                observeExtraSettings(this@MainFragment)
            }
        }, PasswordGateClickListener(this), 5)

        // Import and export hand their opener to the password dialog as its success action.
        binding.btnImport.setOnClickListener {
            showPasswordDialog(ImportOpener(this))
        }

        binding.btnExport.setOnClickListener {
            showPasswordDialog(ExportOpener(this))
        }

        binding.btnInStock.setOnClickListener {
            launchBarcodeScanner()
        }

        // The out-stock button skips the barcode step and opens the NFC scanner directly.
        binding.btnOutStock.setOnClickListener {
            launchNfcScanner(true)
        }

        //Listen for and observe progress in worker execution
        checkLicenseStatus()
    }

    /**
     * With the flag cleared, the next showAboutInfo on a new view shows the info instead of taking
     * the hide branch.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The about info and its countdown go with the view
        viewModel.appInfoVisible = false
    }

    /**
     * The view lifecycle is the owner, so updates stop with the view and do not reach a cleared
     * binding.
     */
    private fun monitorWorkerProgress(workerId: UUID) {
        val info: LiveData<WorkInfo?> = workManager.getWorkInfoByIdLiveData(workerId)

        info.observe(viewLifecycleOwner) { workInfo: WorkInfo? ->

            if (workInfo == null) return@observe

            when (workInfo.state) {
                // The buttons come back only when the worker reports successMessage true;
                // otherwise they stay disabled and an invalid-licence snackbar shows.
                WorkInfo.State.SUCCEEDED -> {
                    val successMessage: Boolean = workInfo.outputData.getBoolean("successMessage",
                                                                                 false)

                    if (successMessage) toggleUI(true)
                    else Snackbar.make(binding.root, getString(R.string.settings_invalid_license),
                                       Snackbar.LENGTH_SHORT).show()
                }
                // A failure shows the worker's error text if it set one and leaves the buttons
                // disabled. States such as enqueued or running are ignored.
                WorkInfo.State.FAILED -> {
                    val errorMessage: String? = workInfo.outputData.getString("errorMessage")

                    errorMessage?.let { Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show() }
                }

                else -> Unit
            }
        }
    }

    /**
     * Configures the scanner with the custom capture activity, a timeout of SCANNER_TIMEOUT (10000
     * ms), a beep and unlocked orientation.
     */
    private fun launchBarcodeScanner() {

        val requestConfig: ScanOptions = ScanOptions().apply {
            setCaptureActivity(BarcodeScannerActivity::class.java)
            setTimeout(SCANNER_TIMEOUT)
            setBeepEnabled(true)
            setOrientationLocked(false)
        }

        try {
            barcodeLauncher.launch(requestConfig)

            val scannerStartMsg: String = getString(R.string.barcode_scan_started)

            // The feed is replaced rather than appended to, so each in-stock scan starts a fresh
            // trace that the barcode and NFC steps then append to.
            binding.tvInfo.text = scannerStartMsg

        } catch (ex: Exception) {
            // Any exception from launch replaces the feed with the start-failure message followed
            // by the exception's localized text.
            val scannerErrMsg: String = getString(R.string.barcode_start_failed) +
                                        ex.localizedMessage
            Log.d(TAG, scannerErrMsg)

            binding.tvInfo.text = scannerErrMsg
        }
    }

    /**
     * Defaults to the in-stock flow; only out-stock adds the extra, so otherwise the intent
     * carries no outStock key.
     */
    internal fun launchNfcScanner(outStock: Boolean = false) {

        val intent: Intent = Intent(requireActivity(), NFCActivity::class.java)

        if (outStock) intent.putExtra("outStock", true)

        try {

            //Start Nfc Activity and process request
            nfcLauncher.launch(intent)

            // In-stock appends because this step follows the barcode trace already in the feed;
            // out-stock starts a new feed on the alternate active background.
            if (!outStock) binding.tvInfo.append(System.lineSeparator() +
                                                 getString(R.string.nfc_scan_started))
            else {
                //If we have out-stock, set different background
                toggleText(true, isOutStock = true)

                //Set new feed text
                binding.tvInfo.text = getString(R.string.nfc_scan_started)
            }

        } catch (ex: Exception) {
            val scannerErrMsg: String = getString(R.string.nfc_start_failed) +
                                        ex.localizedMessage
            Log.e(TAG, scannerErrMsg)
            binding.tvInfo.text = scannerErrMsg
        }
    }

    /**
     * The do-while checks at least once and then polls every 250 ms while viewModel.checkLicense
     * is true, pausing while the fragment is stopped. If the flag is false after the first miss,
     * no check runs.
     */
    private fun checkLicenseStatus() {

        lifecycleScope.launchWhenStarted {

            do {
                if (viewModel.licenceCheckRequestInitialised()) {
                    //If licence check was triggered disable UI until it finishes
                    toggleUI(false)

                    // The unique name with KEEP means an unfinished licenseCheck that is already
                    // queued stays, and this request is not added next to it.
                    workManager.beginUniqueWork(
                        "licenseCheck",
                        ExistingWorkPolicy.KEEP,
                        viewModel.licenseCheckRequest
                    ).enqueue()

                    // Monitoring starts after the enqueue and uses the request's id.
                    monitorWorkerProgress(viewModel.licenseCheckRequest.id)

                    //Break out of loop
                    return@launchWhenStarted
                }

                //Wait for 0.25s before retrying
                delay(250L)

            } while (viewModel.checkLicense)
        }
    }

    /**
     * The settings button is not touched here, so it stays usable while the licence check runs.
     */
    private fun toggleUI(enabled: Boolean) {
        binding.apply {
            btnImport.isEnabled = enabled
            btnExport.isEnabled = enabled
            btnInStock.isEnabled = enabled
            btnOutStock.isEnabled = enabled
        }
    }

    /**
     * Replacing and adding to the back stack under the same tag lets Back return to this fragment;
     * allowing reordering lets the fragment manager optimise the transaction.
     */
    internal fun changeFragment(newFragment: Fragment, tag: String?) {

        parentFragmentManager.beginTransaction().apply {
            replace(R.id.mainFragmentContainerView, newFragment, tag)
            setReorderingAllowed(true)
            //Add previous fragment to backstack
            addToBackStack(tag)
        }.commit()
    }

    /**
     * Builds a one-line masked password field in code; onSuccess runs only through the validation
     * collector started by the OK button.
     */
    internal fun showPasswordDialog(onSuccess: () -> Unit) {

        val dialogPasswordView: TextInputEditText = TextInputEditText(requireContext()).apply {
            maxLines = 1
            minLines = 1
            isSingleLine = true
            transformationMethod = PasswordTransformationMethod.getInstance()
        }

        val dialogPasswordInputLayout: TextInputLayout = TextInputLayout(requireContext()).apply {
            hint = getString(R.string.dlg_password_hint)
            addView(dialogPasswordView)
        }

        val dialogLayout: LinearLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL

            // These padding values are raw pixels, not dp.
            setPadding(20, 0, 20, 0)

            addView(dialogPasswordInputLayout)
        }

        // show is part of the chain because getButton only returns the buttons after the dialog is
        // shown.
        val dialog: AlertDialog = AlertDialog.Builder(requireContext()).setTitle(getString(R.string.dlg_password_title))
        //Dialog icon
            .setIcon(CommonUtil.getDrawableFromAttr(requireContext(), R.attr.icPassword))
            .setView(dialogLayout).setPositiveButton(R.string.dlg_btn_ok, null)
            .setNegativeButton(R.string.dlg_btn_cancel) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }.show()

        // Wired after show, so the dialog stays open on a wrong password
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Each tap validates the current text and replaces any earlier collector, so repeated
            // taps do not stack result handlers.
            viewModel.validatePassword(dialogPasswordView.text.toString())

            // The first validation result either runs onSuccess and closes the dialog or says the
            // password is wrong.
            passwordJob?.cancel()
            passwordJob = lifecycleScope.launchWhenStarted {
                observePasswordValidation(this@MainFragment, onSuccess, dialog)
            }
        }
    }

    /**
     * Yes saves again with overwrite set; No restores the default colours and feed text, ending
     * the in-stock flow without saving.
     */
    internal fun showOverwriteConfirmDialog() {

        AlertDialog.Builder(requireContext()).setTitle(getString(R.string.dlg_nfc_overwrite_title))
            .setMessage(getString(R.string.dlg_nfc_overwrite_msg))
            .setIcon(CommonUtil.getDrawableFromAttr(requireContext(), R.attr.icOverwrite))
            .setPositiveButton(R.string.dlg_btn_yes) { _: DialogInterface?, _: Int ->
                viewModel.saveNfc(overwrite = true)
            }
            .setNegativeButton(R.string.dlg_btn_no) { _: DialogInterface?, _: Int ->
                //Return value to standard aka toggle tvInfo text and background
                toggleText(false, true)
            }
            .show()
    }

    internal fun showUpdateFieldsDialog() {

        updateFieldsJob?.cancel()
        // Plain launch, so polling and collecting go on while the fragment is stopped; a second
        // call cancels the first collector.
        updateFieldsJob = lifecycleScope.launch {
            //Wait until db settings state is initialized before attempting to collect
            while (!viewModel.isDBStateInitialized()) {
                //Poll every 0.5s
                delay(500L)
            }

            // Every emitted settings state builds and shows a new dialog for the extra fields.
            viewModel.dbSettingsState.collectLatest(UpdateFieldsDialogCollector(this@MainFragment)::emit)
        }
    }

    /**
     * Each field is a TextInputLayout holding one single-line edit text, added to the container
     * that isExtraDataValid later scans.
     */
    internal fun buildTextInput(label: String, container: LinearLayout) {

        val inputLayout: TextInputLayout = TextInputLayout(requireContext()).apply {
            hint = label

            addView(TextInputEditText(requireContext()).apply {
                maxLines = 1
                minLines = 1
                isSingleLine = true

                //Validate the field on every change
                addTextChangedListener(UpdateFieldsTextWatcher(this))
            })
        }

        container.addView(inputLayout)
    }

    /**
     * Only TextInputLayout children are checked. A layout with no fields counts as valid, and so
     * does a field that was never edited, since its error was never enabled.
     */
    internal fun isExtraDataValid(dialogLayout: LinearLayout) : Boolean {
        //Data is valid only if no field shows an error
        for (child in dialogLayout.children) {
            if (child !is TextInputLayout) continue
            if (child.isErrorEnabled) return false
        }

        return true
    }

    /**
     * The collector is not kept in a job field, so each call starts its own.
     */
    internal fun listenToUpdateStatus() {

        lifecycleScope.launchWhenStarted {
            // The result and the changed fields go to the feed; the first result ends the
            // collection.
            viewModel.dbFieldUpdateState.collectLatest { status ->
                collectDbFieldUpdate(this, status)
            }
        }
    }

    /**
     * reset applies whichever branch runs; toggleText(false, true) restores both the default
     * colours and the default feed text.
     */
    internal fun toggleText(enabled: Boolean, reset: Boolean = false, isOutStock: Boolean = false) {
        if (enabled) {

            //Set different background for outStock or inStock
            val bgColor = if (!isOutStock) {
                CommonUtil.getColorFromAttr(requireContext(), R.attr.customBgColorActive)
            } else {
                CommonUtil.getColorFromAttr(requireContext(), R.attr.customBgColorActiveAlt)
            }

            binding.tvInfo.setBackgroundColor(bgColor)

            binding.tvInfo.setTextColor(CommonUtil.getColorFromAttr(requireContext(),
                                                         R.attr.customTextColorActive))
        } else {
            binding.tvInfo.setBackgroundColor(CommonUtil.getColorFromAttr(requireContext(),
                                                               R.attr.customBgColor))

            binding.tvInfo.setTextColor(CommonUtil.getColorFromAttr(requireContext(), R.attr.customTextColor))
        }

        if (reset) binding.tvInfo.text = getString(R.string.tv_info_text)
    }

    /**
     * Toggles on viewModel.appInfoVisible, which is flipped at the end. Trace: with the flag false
     * the info shows, the countdown starts and the flag becomes true; ten seconds later the
     * countdown calls this again, takes the hide branch, and the flag becomes false.
     */
    fun showAboutInfo() {
        if (!viewModel.appInfoVisible) {

            binding.tvInfo.text = String.format(getString(R.string.about_info), "1.4")

            binding.tvInfo.append(System.lineSeparator() + getString(R.string.db2_data_size) +
                                  viewModel.getImportedEntryCount())

            binding.tvInfo.append(System.lineSeparator() + getString(R.string.db3_data_size) +
                                  viewModel.getNormalizedEntryCount())

            //After 10s revert to normal layout
            enableAboutInfoCountdown()
        } else {
            // Hiding it ends the countdown, which would otherwise show it again
            aboutCountdownJob?.cancel()
            // When the countdown triggers this branch, the cancel above hits its own job; no
            // suspension point follows, so the reset and the flag flip still run.
            binding.tvInfo.text = getString(R.string.tv_info_text)
        }

        viewModel.appInfoVisible = !viewModel.appInfoVisible
    }

    //Listen for & hide about info after 10s
    private fun enableAboutInfoCountdown() {

        // Tied to the view, so the countdown ends when the view is destroyed
        aboutCountdownJob = viewLifecycleOwner.lifecycleScope.launch {

            // 10000 ms is the ten-second display time.
            delay(10000L)

            showAboutInfo()
        }
    }

    //Validates an extra field and shows the error on its TextInputLayout
    inner class UpdateFieldsTextWatcher(private val view: View) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        /**
         * Runs on every edit; validateExtraField returns a validity flag and the string resource
         * id of the message to show.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val (valid, msgResID) = viewModel.validateExtraField(s.toString())

            // TextInputLayout puts its edit text inside an inner frame, so the layout is the
            // parent's parent.
            val outerTil: TextInputLayout = view.parent.parent as TextInputLayout

            // isErrorEnabled is set along with the text because isExtraDataValid reads that flag.
            if (!valid) {
                outerTil.error = getString(msgResID)
                outerTil.isErrorEnabled = true
            } else {
                outerTil.error = null
                outerTil.isErrorEnabled = false
            }
        }
        override fun afterTextChanged(textField: Editable?) {}
    }

    companion object {
        /**
         * The intent extra key for the out-stock flag, the same text as the "outStock" literal
         * used in the intents above.
         */
        const val OUT_STOCK = "outStock"
        /**
         * In milliseconds, passed to ScanOptions.setTimeout.
         */
        private const val SCANNER_TIMEOUT: Long = 10000
        private const val TAG = "MainFragment"
    }
}
