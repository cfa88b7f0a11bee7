/*
 * Runs as a WorkManager job that requests a server-side script for one license. doWork first calls
 * init, which builds the HTTPS script address from the LICENSE_NAME input, then calls execute to
 * request it. init must run before execute, since execute reads the scriptUri that init sets. An
 * exception from either step becomes a failure Result with a localized message under ERROR_MSG;
 * otherwise the success Result carries a localized message under SUCCESS_MSG. WorkManager creates
 * the worker through the assisted Factory, and injection supplies the dispatcher.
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
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.R
import org.mitetix.stockscan.worker.WorkerConstants.ERROR_MSG
import org.mitetix.stockscan.worker.WorkerConstants.SUCCESS_MSG

class RemoteScriptWorker @AssistedInject constructor(
        // App Context and Worker Parameters from [CoroutineWorker]
        @Assisted private val context: Context,
        @Assisted private val workerParams: WorkerParameters,
        private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {

    companion object {
        // Parameter reference strings
        // These are used to build a [Data] object, which
        // is used to feed information into objects extending
        // from [WorkRequest.class] such as [WorkerParameters]
        const val LICENSE_NAME = "LICENSE_NAME"

        /**
         * Last path segment of the script URL that init builds.
         */
        private const val SCRIPT_FILE = "sym_gen.php"
        private const val TAG = "SCRIPT_WORKER"
    }

    /**
     * Only init assigns this, and reading it before that throws, so doWork has to call init before
     * execute.
     */
    private lateinit var scriptUri: Uri

    override suspend fun doWork(): Result {

        try {
            // A missing LICENSE_NAME input makes the !! in init throw, and that lands in this
            // catch.
            init()
        } catch (e: Exception) {
            // Setup has failed
            val errorMessage = context.getString(R.string.remote_script_fail_init)

            Log.e(TAG, errorMessage)
            return Result.failure(workDataOf(ERROR_MSG to errorMessage))
        }

        try {
            // Execute the PHP script
            execute()
        } catch (e: Exception) {
            // The exception message is joined straight onto the resource string; for an HTTP error
            // it is the body the server sent.
            val errorMessage = context.getString(R.string.remote_script_fail) + e.localizedMessage
            Log.e(TAG, errorMessage)

            return Result.failure(workDataOf(ERROR_MSG to errorMessage))
        }

        return Result.success(workDataOf(SUCCESS_MSG to context.getString(R.string.remote_script_success)))
    }

    @Throws(Exception::class)
    private fun init() {
        /**
         * Build a *URI* to reference the servers repository
         *
         * E.g. https://DOMAIN.example/*LICENSE_NAME*/sym_gen.php
         */
        val licenseName = workerParams.inputData.getString(LICENSE_NAME)!!

        scriptUri = Uri.Builder()
                .scheme("https")
                .authority("remote-scripts.example")
                .appendPath(licenseName)
                .appendPath(SCRIPT_FILE)
                .build()

    }

    /**
     * NonCancellable keeps the request going if the worker is stopped. withContext returns only
     * after the launched child finishes, and it rethrows the child's exception, so doWork's catch
     * sees it.
     */
    @Throws(Exception::class)
    private suspend fun execute(): Job =
            withContext(ioDispatcher + NonCancellable) {
                launch(Dispatchers.IO) {
                    (URL(scriptUri.toString()).openConnection() as HttpURLConnection).let { httpConnection ->
                        if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                            // Successful Handshake
                            BufferedReader(InputStreamReader(httpConnection.inputStream)).use {
                                // Only the first line of the body is logged, and an empty body
                                // logs an empty string.
                                Log.i(TAG, it.readLine() ?: "")
                            }
                        } else {
                            // Server answered with an error; its body becomes the exception message
                            val error = BufferedReader(InputStreamReader(httpConnection.errorStream)).use {
                                it.readText()
                            }
                            throw Exception(error)
                        }
                        // Reached only after a 200 response, because the other branch throws.
                        httpConnection.disconnect()
                    }
                }

            }

    /** [AssistedFactory] creating this worker from its assisted parameters */
    @AssistedFactory
    interface Factory {
        /**
         * WorkManager passes the context and parameters here, and injection supplies ioDispatcher.
         */
        fun create(context: Context, params: WorkerParameters): RemoteScriptWorker
    }
}
