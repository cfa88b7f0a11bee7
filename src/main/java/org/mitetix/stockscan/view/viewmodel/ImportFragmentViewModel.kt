/*
 * Builds three WorkManager one-time requests, for mail reading, databox reading and CSV import,
 * and stores them in lateinit fields. buildWorkerRequests launches one child coroutine per request
 * on the injected dispatcher. The mail and databox coroutines first load settings from their
 * repositories and pack them into the request's input data. The fields are filled asynchronously,
 * so a caller must wait until those coroutines finish before reading them, or the read throws
 * UninitializedPropertyAccessException. The requests are only built here, not enqueued.
 */
package org.mitetix.stockscan.view.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.mitetix.stockscan.data.repository.LicenseSettingsRepository
import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository
import org.mitetix.stockscan.data.repository.model.LicenseSettingsState
import org.mitetix.stockscan.data.repository.model.UserSettingsState
import org.mitetix.stockscan.worker.CSVImportWorker
import org.mitetix.stockscan.worker.DataboxReaderWorker
import org.mitetix.stockscan.worker.MailReaderWorker
import javax.inject.Inject

@HiltViewModel
class ImportFragmentViewModel @Inject constructor(
    private val sharedUserPrefRepo: SharedUserPreferencesRepository,
    private val licenseRepo: LicenseSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    var okBtnEnabled = false

    /**
     * Each is assigned only by its own coroutine in buildWorkerRequests, and a second call
     * replaces it with a new request.
     */
    lateinit var mailReaderRequest: OneTimeWorkRequest
    lateinit var databoxReaderRequest: OneTimeWorkRequest
    lateinit var csvImporterRequest: OneTimeWorkRequest

    fun buildWorkerRequests() {
        // Returns at once, and the three children run concurrently, so the order in which they
        // finish is not fixed.
        viewModelScope.launch(ioDispatcher) {
            launch {
                val userSettings: UserSettingsState = sharedUserPrefRepo.getUserSettings()
                // Runs only with a connected network and storage that is not low.
                val mailReaderBuilder = OneTimeWorkRequest.Builder(
                    MailReaderWorker::class.java
                )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresStorageNotLow(true)
                            .build()
                    )
                // Mail settings are passed as worker input data under string keys, with the port
                // stored as an Int.
                val mailReaderData = Data.Builder()
                    .putString("MAIL_SERVER_TYPE", userSettings.mailServerType)
                    .putString("MAIL_HOST", userSettings.mailHost)
                    .putInt("MAIL_PORT", userSettings.mailPort)
                    .putBoolean("MAIL_SSL_ENABLED", userSettings.mailSSLEnabled)
                    .putString("MAIL_USERNAME", userSettings.mailUsername)
                    .putString("MAIL_PASSWORD", userSettings.mailPassword)
                    .build()

                mailReaderRequest = mailReaderBuilder.setInputData(mailReaderData).build()
            }

            launch {
                val licenseSettings: LicenseSettingsState = licenseRepo.getLicenseSettings()
                val databoxReaderBuilder = OneTimeWorkRequest.Builder(
                    DataboxReaderWorker::class.java
                ).setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresStorageNotLow(true)
                        .build()
                )

                // The databox directory key takes the license name from the license settings.
                val databoxReaderData = Data.Builder()
                    .putString("DATABOX_DIRECTORY", licenseSettings.name)
                    .build()

                databoxReaderRequest = databoxReaderBuilder.setInputData(databoxReaderData).build()
            }

            launch {
                // Has no network constraint and no input data, so this request needs no settings
                // load.
                csvImporterRequest = OneTimeWorkRequest.Builder(
                    CSVImportWorker::class.java
                ).setConstraints(
                    Constraints.Builder()
                        .setRequiresStorageNotLow(true)
                        .build()
                ).build()
            }
        }
    }
}
