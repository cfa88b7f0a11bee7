package org.mitetix.stockscan.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import org.apache.commons.net.ftp.FTPSClient
import org.mitetix.stockscan.R

/**
 * Background worker that uploads the exported CSV file from the cache directory
 * to a configured FTP server.
 *
 * @property context Context used for file access and string resources
 * @property workerParams Worker parameters whose input data holds the FTP connection settings
 * @property ioDispatcher Dispatcher used for the upload
 */
class FTPUploadWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {
    /**
     * Supplies context and params at runtime, while ioDispatcher comes from the injection graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(context: Context, params: WorkerParameters): FTPUploadWorker
    }
    companion object {
        private const val TAG = "FTP_WORKER"
        private const val READ_TIMEOUT = 10_000 // 10s
    }
    /**
     * The remote file gets the same name, exported.csv, in the server's working directory.
     */
    val filePath = context.cacheDir.toString() + File.separator + "exported.csv"
    /**
     * Set only by connectToServer; doWork returns before uploadFile or cleanup if connecting
     * fails.
     */
    lateinit var ftpClient: FTPClient
    private lateinit var username: String
    private lateinit var password: String

    override suspend fun doWork(): Result {
        // Step 1: Connect to server
        try {
            connectToServer()
        } catch (e: Exception) {
            val errMsg = context.getString(R.string.ftp_upload_connection_failed)
            Log.e(TAG, errMsg)
            return Result.failure(
                workDataOf("errorMessage" to errMsg)
            )
        }

        // Step 2: Upload file
        try {
            uploadFile()
        } catch (e: Exception) {
            // The logged-in connection is closed before the failure is reported.
            runCatching { ftpClient.disconnect() }
            // If the exception has no message, the text "null" is appended.
            val errMsg = context.getString(R.string.ftp_upload_failed) + e.localizedMessage
            Log.e(TAG, errMsg)
            return Result.failure(
                workDataOf("errorMessage" to errMsg)
            )
        }

        // Step 3: Clean up
        try {
            cleanup()
        } catch (e: Exception) {
            e.localizedMessage?.let {
                Log.e(TAG, it)
            }
            // The error message here may be null.
            return Result.failure(
                workDataOf("errorMessage" to e.localizedMessage)
            )
        }

        // Success
        return Result.success(
            workDataOf(
                "successMessage" to context.getString(R.string.ftp_upload_complete)
            )
        )
    }


    /**
     * Connects to the configured FTP server using the supplied credentials.
     *
     * @throws Exception if login fails or server is unreachable
     */
    private fun connectToServer() : FTPClient {
        // A missing host, username or password throws here, which doWork reports as a connection
        // failure.
        val host = workerParams.inputData.getString("FTP_HOST")!!
        // With no FTP_PORT in the input data, -1 is passed to connect().
        val port = workerParams.inputData.getInt("FTP_PORT", -1)
        val useFTPS = workerParams.inputData.getBoolean("FTP_SSL_ENABLED", false)
        username = workerParams.inputData.getString("FTP_USERNAME")!!
        password = workerParams.inputData.getString("FTP_PASSWORD")!!

        // Use FTPS when SSL is enabled, plain FTP otherwise
        ftpClient = if (useFTPS) {
            FTPSClient()
        } else {
            FTPClient()
        }

        // Both timeouts must be set before connect() to apply to this connection; 10_000 ms bounds
        // the connect and each socket read.
        ftpClient.connectTimeout = READ_TIMEOUT
        ftpClient.defaultTimeout = READ_TIMEOUT

        ftpClient.connect(host, port)

        // Read response to test if connection has happened at all
        if (!FTPReply.isPositiveCompletion(ftpClient.replyCode)) {
            // The failure paths in doWork never reach cleanup, so the socket is closed here before
            // throwing.
            ftpClient.disconnect()
            throw Exception("FTP server refused connection")
        }

        // Read response after login to see if we actually authenticated
        if (!ftpClient.login(username, password)) {
            ftpClient.disconnect()
            throw Exception("Authentication failed")
        }

        // With FTPS the data channel, which carries the file, is encrypted too
        (ftpClient as? FTPSClient)?.run {
            execPBSZ(0)
            execPROT("P")
        }

        // Everything went well.
        return ftpClient
    }

    /**
     * Uploads the CSV file to the FTP server and reports progress.
     *
     * @throws IOException if file read or upload fails
     */
    private suspend fun uploadFile() = withContext(ioDispatcher + NonCancellable) {
        // withContext returns only after this child finishes, so cleanup never starts
        // mid-transfer; NonCancellable keeps a stopped worker from cutting the upload off halfway.
        launch(Dispatchers.IO) {
            FileInputStream(filePath).use { input ->
                if (!ftpClient.storeFile("exported.csv", input)) {
                    throw Exception("FTP server refused the file")
                }
            }
            val progressStr = context.getString(R.string.ftp_upload_file_uploaded)
            Log.d(TAG, progressStr)
            setProgress(
                workDataOf("progressMessage" to progressStr)
            )
        }
    }

    /**
     * Disconnects from the FTP server and performs cleanup.
     *
     * @throws Exception if disconnect fails
     */
    private fun cleanup() {
        // Logout is sent while the connection is still open, so it must precede disconnect.
        ftpClient.logout()
        ftpClient.disconnect()
    }
}
