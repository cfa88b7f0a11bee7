/*
 * Downloads a CSV export named by a directory in the worker's input data into the app cache as a
 * WorkManager job, and reports the outcome as output data. doWork runs init and then downloadFile,
 * and the order matters because the URL is built from databoxDirectory, which init sets. An
 * exception in either stage becomes a failure result with an "errorMessage" string. Only when both
 * stages finish does it return success with a "successMessage".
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
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.mitetix.stockscan.R

class DataboxReaderWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher
) :
    CoroutineWorker(context, workerParams) {

    /**
     * Assisted factory supplying the context and worker parameters; the dispatcher is injected.
     */
    @AssistedFactory
    interface Factory {

        fun create(context: Context?, params: WorkerParameters?): DataboxReaderWorker

    }

    companion object {
        private const val TAG: String = "DATABOX_WORKER"
        const val DATABOX_DIRECTORY = "DATABOX_DIRECTORY"
    }

    /**
     * Set only by init from the DATABOX_DIRECTORY input key; reading it before init throws because
     * it is lateinit.
     */
    lateinit var databoxDirectory: String

    /**
     * Computed once at construction, so every run writes to the same cache path.
     */
    val destination: String = context.cacheDir.toString() + File.separator + "db_export.csv"

    override suspend fun doWork(): Result {

        // A missing input key makes init throw, which is caught here and becomes a failure result.
        try {
            // Init values or fail
            init()
        } catch (e: Exception) {
            val errMsg = context.getString(R.string.databox_reader_fail_init)
            Log.e(TAG, errMsg)

            return Result.failure(
                workDataOf(
                    "errorMessage" to errMsg
                )
            )
        }

        try {
            downloadFile()
        } catch (e: Exception) {
            // If the exception has no localized message, string concatenation appends "null".
            val errMsg = context.getString(R.string.databox_reader_failed) + e.localizedMessage
            Log.e(TAG, errMsg)

            return Result.failure(
                workDataOf(
                    "errorMessage" to errMsg
                )
            )
        }

        return Result.success(
            workDataOf(
                "successMessage" to context.getString(
                    R.string.databox_reader_file_downloaded
                )
            )
        )
    }

    /**
     * Downloads the databox export into the cache directory on the IO dispatcher.
     * NonCancellable keeps the download from being cancelled along with the caller.
     */
    @Throws(Exception::class)
    private suspend fun downloadFile() = withContext(ioDispatcher + NonCancellable) {
        // withContext waits for this child coroutine, so an exception thrown inside it reaches
        // doWork's catch.
        launch(Dispatchers.IO) {
            val databoxDb = Uri.Builder()
                .scheme("https")
                .authority("databox.example")
                .appendPath(databoxDirectory)
                .appendPath("db_export.csv")
                .build()

            val url = URL(databoxDb.toString())

            // use closes both the input and output streams, even if the copy throws.
            url.openStream().use { input ->
                context.contentResolver.openOutputStream(Uri.fromFile(File(destination)))!!
                    .use { output -> input.copyTo(output, DEFAULT_BUFFER_SIZE) }
            }
        }
    }

    @Throws(Exception::class)
    private fun init() {

        // Throws if the key is absent, which doWork reports as an init failure.
        databoxDirectory = workerParams.inputData.getString(DATABOX_DIRECTORY)!!

    }
}
