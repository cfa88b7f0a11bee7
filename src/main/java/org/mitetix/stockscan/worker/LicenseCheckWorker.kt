/*
 * Runs a licence check as a WorkManager job. init picks the name and key, download fetches the key
 * the server holds for that name, and doWork compares the two. name and key are lateinit and set
 * only by init, so download and the save steps depend on doWork calling init first. Every outcome
 * after init is stored with a timestamp and a validity flag before the worker returns. Failures
 * are logged under TAG and their message is placed in the output data.
 */
package org.mitetix.stockscan.worker

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.R
import org.mitetix.stockscan.data.repository.LicenseSettingsRepository
import org.mitetix.stockscan.data.repository.SharedUserPreferencesRepository
import org.mitetix.stockscan.data.repository.model.LicenseSettingsState
import org.mitetix.stockscan.data.repository.model.UserSettingsState
import org.mitetix.stockscan.worker.WorkerConstants.ERROR_MSG
import org.mitetix.stockscan.worker.WorkerConstants.PROGRESS_MSG
import org.mitetix.stockscan.worker.WorkerConstants.SUCCESS_MSG

/**
 * Asks the licence server about a licence: NAME and KEY of the input data (typed in the app
 * settings), else the stored licence. The server answers the licence's key; the outcome is stored
 * either way, and with OVERWRITE_SETTINGS a valid licence also writes the licensee's mailbox into
 * the user settings. Output: SUCCESS_MSG true when valid, else ERROR_MSG.
 */
class LicenseCheckWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher,
    private val licenseSettRepo: LicenseSettingsRepository,
    private val sharedUserPrefRepo: SharedUserPreferencesRepository
) : CoroutineWorker(context, workerParams) {

    /**
     * Used by the custom worker factory, which supplies the context and parameters; Dagger injects
     * the other three constructor arguments.
     */
    @AssistedFactory
    interface Factory {
        fun create(context: Context, params: WorkerParameters): LicenseCheckWorker
    }

    companion object {
        const val NAME = "NAME"
        const val KEY = "KEY"
        const val OVERWRITE_SETTINGS = "OVERWRITE_SETTINGS"
        private const val LICENSE_FILE = "license.txt"
        private const val TAG = "LICENSE_WORKER"
    }

    private lateinit var name: String
    private lateinit var key: String

    override suspend fun doWork(): Result {
        // Any exception from init, including a failure to read the stored licence, gives this same
        // message. Nothing is stored, because there is no name or key yet.
        try {
            init()
        } catch (e: Exception) {
            return failure(context.getString(R.string.license_check_init_failed))
        }
        setProgress(workDataOf(PROGRESS_MSG to context.getString(R.string.license_check_initialized)))

        // null when the server confirms the key
        val errorMessage: String? = try {
            val licenseKey = download()
            setProgress(workDataOf(PROGRESS_MSG to context.getString(R.string.license_check_file_read)))
            // Worked cases: an empty answer gives the read-failed message; an answer of "abc"
            // against a key of "abd" gives the validation failure; equal strings give null, and
            // the licence is saved as valid. The comparison is exact and case-sensitive; only the
            // server's answer is trimmed, not the key.
            when {
                licenseKey.isEmpty() -> context.getString(R.string.license_check_read_failed)
                licenseKey != key -> context.getString(R.string.license_check_failed_validation)
                else -> null
            }
        } catch (e: IOException) {
            context.getString(R.string.license_check_conn_err) + e.localizedMessage
        } catch (e: Exception) {
            context.getString(R.string.license_check_download_failed) + e.localizedMessage
        }

        // A refused licence is stored too, marked not valid.
        licenseSettRepo.saveLicenseSettings(
            LicenseSettingsState(name, key, LocalDateTime.now().toString(), errorMessage == null)
        )
        if (errorMessage != null) return failure(errorMessage)

        // The flag defaults to false, so the user settings change only when the caller asks for
        // it.
        if (workerParams.inputData.getBoolean(OVERWRITE_SETTINGS, false)) {
            // The licensee's mailbox on the vendor's mail server
            val userSettings = sharedUserPrefRepo.getUserSettings().apply {
                // The address and the login both become name@USER_DOMAIN; for the name "acme" that
                // is "acme@" followed by the domain. The password is PWD_PREFIX followed by the
                // key. All other user settings are read first and written back unchanged.
                emailAddress = "$name@${UserSettingsState.USER_DOMAIN}"
                mailUsername = "$name@${UserSettingsState.USER_DOMAIN}"
                mailPassword = UserSettingsState.PWD_PREFIX + key
            }
            sharedUserPrefRepo.saveUserSettings(userSettings)
        }
        return Result.success(workDataOf(SUCCESS_MSG to true))
    }

    private fun failure(errorMessage: String): Result {
        Log.e(TAG, errorMessage)
        return Result.failure(workDataOf(ERROR_MSG to errorMessage))
    }

    /**
     * Input data wins field by field: an input NAME without a KEY is paired with the stored key.
     * Both values must end up non-empty, or the check stops before any network call.
     */
    @Throws(Exception::class)
    private suspend fun init() {
        val storedLicense = licenseSettRepo.getLicenseSettings()
        name = workerParams.inputData.getString(NAME) ?: storedLicense.name
        key = workerParams.inputData.getString(KEY) ?: storedLicense.key
        if (name.isEmpty() || key.isEmpty()) {
            throw Exception("No licence to check")
        }
    }

    /**
     * Requests https://vendor.example/<licence name>/license.txt and returns the key it holds.
     * Any answer but 200 is a refusal, thrown with its code and text.
     */
    private suspend fun download(): String = withContext(ioDispatcher) {
        // Scheme https, host USER_DOMAIN, path name/license.txt. appendPath encodes the name, so a
        // space or slash in it stays inside one path segment.
        val licenseUri = Uri.Builder()
            .scheme("https")
            .authority(UserSettingsState.USER_DOMAIN)
            .appendPath(name)
            .appendPath(LICENSE_FILE)
            .build()

        // The request is sent when responseCode is first read. This runs on ioDispatcher because
        // connecting and reading both block.
        val connection = URL(licenseUri.toString()).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                // A non-200 body arrives on errorStream, which can be null, and then "" is used. A
                // 404 with the body "not found", for example, becomes the message "404 not found".
                val answer = connection.errorStream?.bufferedReader()?.use { it.readText() } ?: ""
                throw Exception("${connection.responseCode} ${answer.trim()}")
            }
            connection.inputStream.bufferedReader().use { it.readText().trim() }
        } finally {
            connection.disconnect()
        }
    }
}
