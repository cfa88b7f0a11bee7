/*
 * Prepares three WorkManager requests for an export: writing a CSV file, an FTP upload using the
 * stored server settings, and a remote script run for the license name. buildWorkerRequests fills
 * the three lateinit properties from concurrent coroutines on ioDispatcher and returns before any
 * of them is set. Reading a property before its coroutine assigns it throws
 * UninitializedPropertyAccessException. Enqueueing and chaining the requests is left to the
 * caller.
 */
package org.mitetix.stockscan.view.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.mitetix.stockscan.data.repository.LicenseSettingsRepository
import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository
import org.mitetix.stockscan.worker.CSVExportWorker
import org.mitetix.stockscan.worker.FTPUploadWorker
import org.mitetix.stockscan.worker.RemoteScriptWorker

@HiltViewModel
class ExportFragmentViewModel @Inject constructor(
    private val sharedUserPrefRepo: SharedUserPreferencesRepository,
    private val licenseRepo: LicenseSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Each of these three is assigned later, by its own child coroutine in buildWorkerRequests, in
     * no fixed order.
     */
    lateinit var csvExporterRequest: OneTimeWorkRequest
    lateinit var ftpUploadRequest: OneTimeWorkRequest
    lateinit var remoteScriptRequest: OneTimeWorkRequest
    /**
     * A plain flag that starts false; nothing in this class reads or changes it.
     */
    var okBtnEnabled = false

    /** Builds the one-time work requests for the CSV export, the FTP upload and the remote script */
    fun buildWorkerRequests() {
        // The three inner launches are children of this job, so they run concurrently, and all of
        // them are cancelled if the ViewModel is cleared first.
        viewModelScope.launch(ioDispatcher) {
            // build the work request for exporting the data locally into a CSV file
            launch {
                val constraints = Constraints.Builder()
                    .setRequiresStorageNotLow(true)
                    .build()
                // This request needs only free storage, not a network, and carries no input data.
                csvExporterRequest = OneTimeWorkRequestBuilder<CSVExportWorker>()
                    .setConstraints(constraints)
                    .build()
            }
            // build the work request for uploading the CSV to the configured ftp server
            launch {
                // The server settings are copied into the request when it is built, so later
                // preference changes need a fresh call to buildWorkerRequests.
                val ftpServerSettings = sharedUserPrefRepo.getUserSettings()
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresStorageNotLow(true)
                    .build()
                ftpUploadRequest = OneTimeWorkRequestBuilder<FTPUploadWorker>()
                    .setConstraints(constraints)
                    .setInputData(
                        Data.Builder()
                            .putString("FTP_HOST", ftpServerSettings.ftpHost)
                            .putInt("FTP_PORT", ftpServerSettings.ftpPort)
                            .putBoolean("FTP_SSL_ENABLED", ftpServerSettings.ftpSSLEnabled)
                            .putString("FTP_USERNAME", ftpServerSettings.ftpUsername)
                            .putString("FTP_PASSWORD", ftpServerSettings.ftpPassword)
                            .build(),
                    )
                    .build()
            }
            // build the work request for running the remote script for the current license
            launch {
                // The license name is captured once, at build time, in the same way as the FTP
                // settings.
                val licenseSettings = licenseRepo.getLicenseSettings()
                // The script request needs only a connection, with no storage constraint.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                remoteScriptRequest = OneTimeWorkRequestBuilder<RemoteScriptWorker>()
                    .setConstraints(constraints)
                    .setInputData(
                        Data.Builder()
                            .putString("LICENSE_NAME", licenseSettings.name)
                            .build(),
                    )
                    .build()
            }
        }
    }
}
