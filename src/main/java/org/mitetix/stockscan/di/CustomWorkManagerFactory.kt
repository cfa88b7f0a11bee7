/*
 * Lets WorkManager build workers whose constructors need Hilt dependencies. WorkManager passes the
 * class name of the enqueued worker, and the matching branch hands the context and parameters to
 * that worker's assisted factory, while Dagger supplies the remaining constructor arguments.
 * Returning null for an unknown name makes WorkerFactory fall back to its default,
 * reflection-based creation.
 */
package org.mitetix.stockscan.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import org.mitetix.stockscan.worker.CSVExportWorker
import org.mitetix.stockscan.worker.CSVImportWorker
import org.mitetix.stockscan.worker.DataboxReaderWorker
import org.mitetix.stockscan.worker.FTPUploadWorker
import org.mitetix.stockscan.worker.LicenseCheckWorker
import org.mitetix.stockscan.worker.MailReaderWorker
import org.mitetix.stockscan.worker.RemoteScriptWorker

/**
 * Builds each worker through its own assisted factory, chosen by the worker's class name; null
 * for any other class.
 */
class CustomWorkManagerFactory @Inject constructor(
    private val mailReaderWorkerFactory: MailReaderWorker.Factory,
    private val databoxReaderWorkerFactory: DataboxReaderWorker.Factory,
    private val csvImportWorkerFactory: CSVImportWorker.Factory,
    private val csvExporterWorkerFactory: CSVExportWorker.Factory,
    private val ftpUploadWorkerFactory: FTPUploadWorker.Factory,
    private val licenseCheckWorkerFactory: LicenseCheckWorker.Factory,
    private val remoteScriptWorkerFactory: RemoteScriptWorker.Factory
) : WorkerFactory() {

    /**
     * Each branch compares the name against Class.name, the binary name WorkManager records for
     * enqueued work, so each branch selects exactly one worker type. Every call builds a new
     * worker instance through its factory.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        MailReaderWorker::class.java.name -> mailReaderWorkerFactory.create(appContext, workerParameters)
        DataboxReaderWorker::class.java.name -> databoxReaderWorkerFactory.create(appContext, workerParameters)
        CSVImportWorker::class.java.name -> csvImportWorkerFactory.create(appContext, workerParameters)
        CSVExportWorker::class.java.name -> csvExporterWorkerFactory.create(appContext, workerParameters)
        FTPUploadWorker::class.java.name -> ftpUploadWorkerFactory.create(appContext, workerParameters)
        LicenseCheckWorker::class.java.name -> licenseCheckWorkerFactory.create(appContext, workerParameters)
        RemoteScriptWorker::class.java.name -> remoteScriptWorkerFactory.create(appContext, workerParameters)
        else -> null
    }
}
