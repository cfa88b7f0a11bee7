/*
 * Reads a CSV export from a mailbox as a WorkManager coroutine worker, using server settings
 * passed in as input data. doWork runs fixed steps in order: initMailSession connects and opens
 * the inbox, processInbox picks the newest message carrying db_export.csv and flags others for
 * deletion, getMessage fetches that message, downloadAttachments saves its attachments to the
 * cache directory, and postCleanup expunges and closes. The lateinit store, folder, store type and
 * credentials are set only by initMailSession, so every later step depends on it running first.
 * Each step reports a progressMessage through setProgress, and any failure ends the work with an
 * errorMessage in the output data.
 */
package org.mitetix.stockscan.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jakarta.mail.Authenticator
import jakarta.mail.Flags
import jakarta.mail.Folder
import jakarta.mail.Message
import jakarta.mail.MessagingException
import jakarta.mail.Multipart
import jakarta.mail.Part
import jakarta.mail.PasswordAuthentication
import jakarta.mail.Session
import jakarta.mail.Store
import jakarta.mail.internet.MimeBodyPart
import jakarta.mail.internet.MimeMessage
import java.io.File
import java.util.Date
import java.util.Properties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.eclipse.angus.mail.util.MailConnectException
import org.mitetix.stockscan.R
import org.mitetix.stockscan.util.EmailUtil

class MailReaderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "MAIL_WORKER"
        /**
         * Message scanning, deletion flags and the expunge all act on this one folder.
         */
        private const val FOLDER = "INBOX"
    }

    /**
     * Dagger supplies ioDispatcher itself, so callers of create pass only the context and the
     * WorkerParameters.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            context: Context,
            params: WorkerParameters,
        ): MailReaderWorker
    }

    /**
     * username, password, mailFolder, mailStore and storeType are assigned inside initMailSession
     * and are read by the later steps.
     */
    internal lateinit var username: String
    internal lateinit var password: String
    private lateinit var mailFolder: Folder
    private lateinit var mailStore: Store
    internal val context = context
    private lateinit var storeType: String

    /**
     * Failures in processInbox, getMessage or downloadAttachments close the mailbox without
     * expunging before returning failure, so the deletion flags are not applied. A failure in
     * postCleanup returns without that extra close.
     */
    override suspend fun doWork(): Result {
        try {
            initMailSession()
        } catch (e: MailConnectException) {
            val errorMessage = context.getString(R.string.csv_importer_cant_connect)
            Log.e(TAG, errorMessage)
            return Result.failure(
                workDataOf("errorMessage" to errorMessage)
            )
        } catch (e: Exception) {
            e.localizedMessage?.let { Log.e(TAG, it) }
            return Result.failure(
                workDataOf("errorMessage" to e.localizedMessage)
            )
        }

        val msgNo = try {
            processInbox()
        } catch (e: MessagingException) {
            e.localizedMessage?.let { Log.e(TAG, it) }
            closeMailbox()
            return Result.failure(
                workDataOf("errorMessage" to e.localizedMessage)
            )
        } catch (e: Exception) {
            e.localizedMessage?.let { Log.e(TAG, it) }
            closeMailbox()
            return Result.failure(
                workDataOf("errorMessage" to e.localizedMessage)
            )
        }

        val message = try {
            getMessage(msgNo)
        } catch (e: Exception) {
            e.localizedMessage?.let { Log.e(TAG, it) }
            closeMailbox()
            return Result.failure(
                workDataOf("errorMessage" to e.localizedMessage)
            )
        }

        val attachments = try {
            downloadAttachments(message)
        } catch (e: Exception) {
            e.localizedMessage?.let { Log.e(TAG, it) }
            closeMailbox()
            return Result.failure(
                workDataOf("errorMessage" to e.localizedMessage)
            )
        }

        try {
            postCleanup()
        } catch (e: Exception) {
            e.localizedMessage?.let { Log.e(TAG, it) }
            return Result.failure(
                workDataOf("errorMessage" to e.localizedMessage)
            )
        }

        // Short pause before reporting the result
        try {
            // A cancellation during this delay throws CancellationException, which the generic
            // catch turns into a failure result.
            coroutineScope {
                delay(2000)
            }
        } catch (e: Exception) {
            e.localizedMessage?.let { Log.e(TAG, it) }
            return Result.failure(
                workDataOf("errorMessage" to e.localizedMessage)
            )
        }

        // Finish up with success or failure
        return if (attachments.isNotEmpty()) {
            // The chosen message always has at least one attachment part, so an empty list here
            // means nothing was saved.
            val successMessage = context.getString(R.string.mail_reader_success)
            Log.d(TAG, successMessage)

            Result.success(
                workDataOf("successMessage" to successMessage)
            )

        } else {
            val errorMessage = context.getString(R.string.mail_reader_unknown_error)
            Log.e(TAG, errorMessage)

            Result.failure(
                workDataOf("errorMessage" to errorMessage)
            )

        }
    }

    /**
     * A missing server type, host, username or password makes the !! throw NullPointerException,
     * which doWork turns into a failure. A missing port becomes -1.
     */
    private suspend fun initMailSession() {
        withContext(ioDispatcher) {
            with(workerParams.inputData) {
                // Read mail server settings from input data
                storeType = getString("MAIL_SERVER_TYPE")!!.lowercase()
                val host: String = getString("MAIL_HOST")!!
                // Without a MAIL_PORT entry the port property is set to -1, and SSL is off unless
                // MAIL_SSL_ENABLED is true.
                val port: Int = getInt("MAIL_PORT", -1)
                val ssl: Boolean = getBoolean("MAIL_SSL_ENABLED", false)
                username = getString("MAIL_USERNAME")!!
                password = getString("MAIL_PASSWORD")!!

                // With storeType "imaps" the keys become mail.imaps.auth, mail.imaps.ssl.enable,
                // mail.imaps.host and mail.imaps.port.
                val properties = Properties().apply {
                    put("mail.$storeType.auth", true)
                    put("mail.$storeType.ssl.enable", ssl)
                    put("mail.$storeType.host", host)
                    put("mail.$storeType.port", port)
                }

                // The authenticator hands back the same username and password that connect passes
                // explicitly below.
                val session = Session.getInstance(properties, object : Authenticator() {
                    override fun getPasswordAuthentication(): PasswordAuthentication {
                        return PasswordAuthentication(username, password)
                    }
                })

                // Enable session debugging to troubleshoot mail interaction.
                session.debug = true


                // Open mail store and connect
                mailStore = session.getStore(storeType)
                mailStore.connect(username, password)
                val message = context.getString(R.string.mail_reader_store_connected) + storeType
                Log.d(TAG, message)
                val data = workDataOf("progressMessage" to message)
                setProgress(data)

                // Open inbox folder
                mailFolder = mailStore.getFolder(FOLDER)
                // READ_WRITE is needed so that processInbox can set DELETED flags and postCleanup
                // can expunge them on close.
                mailFolder.open(Folder.READ_WRITE)


            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun processInbox(): Int {
        return withContext(ioDispatcher) {
            var latestMsgNo: Int? = null
            var mostRecentDate: Date? = null
            var progressMessage: String

            for (message in mailFolder.messages) {
                // Peek at each message to see if it has an attachment
                message.content
                val messageType = message.contentType

                var isAttachment = false
                // Only multipart messages are inspected for parts; a message of any other type
                // keeps isAttachment false and is flagged below.
                if (messageType.contains("multipart")) {
                    val multiPart = message.content as Multipart

                    for (i in 0 until multiPart.count) {
                        val part = multiPart.getBodyPart(i) as MimeBodyPart
                        // A part with a null disposition or an inline disposition does not match.
                        if (Part.ATTACHMENT.equals(part.disposition, ignoreCase = true)) {
                            isAttachment = true

                            // Make sure the attachment is the file we expect to find.
                            if (!part.fileName.equals("db_export.csv")) {
                                continue // The attached file has the wrong name
                            }

                            // If more than one message has the file, use the latest one
                            val messageDate =
                                if (storeType == "pop3")
                                    // Every other store type uses the message's receivedDate
                                    // instead.
                                    EmailUtil.resolvePOP3ReceivedDate(message as MimeMessage)
                                else
                                    message.receivedDate

                            // Example: message 2 (Monday) becomes the winner, message 3
                            // (Wednesday) replaces it and 2 is flagged, and message 4 (Tuesday) is
                            // older, so nothing changes and the result is 3.
                            if (mostRecentDate == null) {
                                mostRecentDate = messageDate
                                latestMsgNo = message.messageNumber
                            } else if (messageDate > mostRecentDate) {
                                // Current message is more recent than
                                // the previous winner.

                                val deleteMsgNo = latestMsgNo
                                mostRecentDate = messageDate
                                latestMsgNo = message.messageNumber

                                // Mark the less recent message as deleted
                                if (null != deleteMsgNo) {
                                    progressMessage = context.getString(R.string.mail_reader_deletion_marked) + deleteMsgNo
                                    Log.d(TAG, progressMessage)
                                    setProgress(workDataOf("progressMessage" to progressMessage))
                                    // The previous winner is looked up again by its number,
                                    // because only its number was kept.
                                    mailFolder.getMessage(deleteMsgNo).setFlag(Flags.Flag.DELETED, true)
                                }
                            }
                        }
                    }
                }


                if (!isAttachment) {
                    // Mark any message without the attachment as deleted
                    progressMessage = context.getString(R.string.mail_reader_deletion_marked) + message.messageNumber
                    Log.d(TAG, progressMessage)
                    setProgress(workDataOf("progressMessage" to progressMessage))
                    message.setFlag(Flags.Flag.DELETED, true)
                }
            } // End for

            // This plain Exception is caught by the generic handler in doWork, so its localized
            // text becomes the errorMessage.
            if (null == latestMsgNo) {
                throw Exception(context.getString(R.string.mail_reader_no_attachment))
            }
            latestMsgNo
        }
    }

    /**
     * Progress is reported before the null check, so the retrieval message is emitted even when
     * the lookup returns null.
     */
    private suspend fun getMessage(msgNo: Int): Message {
        return withContext(ioDispatcher) {
            val message = mailFolder.getMessage(msgNo)
            val progress = context.getString(R.string.mail_reader_message_retrieved) + msgNo
            Log.d(TAG, progress)
            val data = workDataOf("progressMessage" to progress)
            setProgress(data)

            message ?: throw Exception(context.getString(R.string.mail_reader_no_message) + msgNo)
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun downloadAttachments(message: Message): List<String> {
        // NonCancellable keeps a cancellation from stopping the save part-way through. Every part
        // with an attachment disposition is saved, not only db_export.csv.
        return withContext(ioDispatcher + NonCancellable) {
            val attachments = mutableListOf<String>()
            val multiPart = message.content as Multipart

            for (i in 0 until multiPart.count) {
                val part = multiPart.getBodyPart(i) as MimeBodyPart
                if (Part.ATTACHMENT.equals(part.disposition, ignoreCase = true)) {

                    val fileName = part.fileName
                    withContext(Dispatchers.IO) {
                        // Keep only the base name so the file stays inside the cache directory
                        part.saveFile(context.cacheDir.toString() + File.separator + part.fileName?.let { File(it).name })
                        // The list records the part's file name exactly as sent, not the reduced
                        // base name used for the path.
                        attachments.add(fileName)
                    }
                    val progressMessage = context.getString(R.string.mail_reader_attachment_downloaded)
                    Log.d(TAG, progressMessage)
                    val data = workDataOf("progressMessage" to progressMessage)
                    setProgress(data)
                }
            }

            attachments
        }
    }

    /**
     * Closes the inbox and the store after a failed step, leaving the messages as they are.
     */
    private fun closeMailbox() {
        // runCatching lets closing go on after an error, including when mailFolder or mailStore
        // was never assigned, so the original failure is the one that gets returned.
        runCatching { mailFolder.close(false) }
        runCatching { mailStore.close() }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun postCleanup() {
        // close(true) expunges every message flagged in processInbox, while the chosen message
        // stays in the inbox; NonCancellable lets the expunge and the store close finish even if
        // the work is cancelled.
        withContext(ioDispatcher + NonCancellable) {
            val message = context.getString(R.string.mail_reader_expunge_inbox)
            Log.d(TAG, message)
            val data = workDataOf("progressMessage" to message)
            setProgress(data)

            // Permanently delete messages from folder
            mailFolder.close(true)
            // Close store and release resources
            mailStore.close()
        }
    }
}
