/*
 * Builds a CustomWorkManagerFactory from seven worker factories: mail reader, databox reader, CSV
 * import, CSV export, FTP upload, license check and remote script. The constructor and create only
 * store providers; get resolves all seven and passes them to newInstance, which calls the
 * CustomWorkManagerFactory constructor with the same arguments in the same order. The static
 * newInstance also lets callers supply the worker factories directly, without providers.
 */
package org.mitetix.stockscan.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.mitetix.stockscan.worker.CSVExportWorker;
import org.mitetix.stockscan.worker.CSVImportWorker;
import org.mitetix.stockscan.worker.DataboxReaderWorker;
import org.mitetix.stockscan.worker.FTPUploadWorker;
import org.mitetix.stockscan.worker.LicenseCheckWorker;
import org.mitetix.stockscan.worker.MailReaderWorker;
import org.mitetix.stockscan.worker.RemoteScriptWorker;

public final class CustomWorkManagerFactory_Factory implements Factory<CustomWorkManagerFactory> {
  /**
   * Each field holds a provider rather than a worker factory so resolution waits for get; the
   * seven fields map one to one onto the CustomWorkManagerFactory constructor parameters.
   */
  private final Provider<MailReaderWorker.Factory> mailReaderWorkerFactoryProvider;

  private final Provider<DataboxReaderWorker.Factory> databoxReaderWorkerFactoryProvider;

  private final Provider<CSVImportWorker.Factory> csvImportWorkerFactoryProvider;

  private final Provider<CSVExportWorker.Factory> csvExporterWorkerFactoryProvider;

  private final Provider<FTPUploadWorker.Factory> ftpUploadWorkerFactoryProvider;

  private final Provider<LicenseCheckWorker.Factory> licenseCheckWorkerFactoryProvider;

  private final Provider<RemoteScriptWorker.Factory> remoteScriptWorkerFactoryProvider;

  /**
   * Storing the providers creates no worker factory; nothing is resolved until get is called.
   */
  public CustomWorkManagerFactory_Factory(
      Provider<MailReaderWorker.Factory> mailReaderWorkerFactoryProvider,
      Provider<DataboxReaderWorker.Factory> databoxReaderWorkerFactoryProvider,
      Provider<CSVImportWorker.Factory> csvImportWorkerFactoryProvider,
      Provider<CSVExportWorker.Factory> csvExporterWorkerFactoryProvider,
      Provider<FTPUploadWorker.Factory> ftpUploadWorkerFactoryProvider,
      Provider<LicenseCheckWorker.Factory> licenseCheckWorkerFactoryProvider,
      Provider<RemoteScriptWorker.Factory> remoteScriptWorkerFactoryProvider) {
    this.mailReaderWorkerFactoryProvider = mailReaderWorkerFactoryProvider;
    this.databoxReaderWorkerFactoryProvider = databoxReaderWorkerFactoryProvider;
    this.csvImportWorkerFactoryProvider = csvImportWorkerFactoryProvider;
    this.csvExporterWorkerFactoryProvider = csvExporterWorkerFactoryProvider;
    this.ftpUploadWorkerFactoryProvider = ftpUploadWorkerFactoryProvider;
    this.licenseCheckWorkerFactoryProvider = licenseCheckWorkerFactoryProvider;
    this.remoteScriptWorkerFactoryProvider = remoteScriptWorkerFactoryProvider;
  }

  @Override
  public CustomWorkManagerFactory get() {
    // Every call resolves all seven providers, left to right in Java's argument evaluation order,
    // and builds a new CustomWorkManagerFactory; nothing is kept between calls.
    return newInstance(mailReaderWorkerFactoryProvider.get(), databoxReaderWorkerFactoryProvider.get(), csvImportWorkerFactoryProvider.get(), csvExporterWorkerFactoryProvider.get(), ftpUploadWorkerFactoryProvider.get(), licenseCheckWorkerFactoryProvider.get(), remoteScriptWorkerFactoryProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor: it only wraps the seven providers.
   */
  public static CustomWorkManagerFactory_Factory create(
      Provider<MailReaderWorker.Factory> mailReaderWorkerFactoryProvider,
      Provider<DataboxReaderWorker.Factory> databoxReaderWorkerFactoryProvider,
      Provider<CSVImportWorker.Factory> csvImportWorkerFactoryProvider,
      Provider<CSVExportWorker.Factory> csvExporterWorkerFactoryProvider,
      Provider<FTPUploadWorker.Factory> ftpUploadWorkerFactoryProvider,
      Provider<LicenseCheckWorker.Factory> licenseCheckWorkerFactoryProvider,
      Provider<RemoteScriptWorker.Factory> remoteScriptWorkerFactoryProvider) {
    return new CustomWorkManagerFactory_Factory(mailReaderWorkerFactoryProvider, databoxReaderWorkerFactoryProvider, csvImportWorkerFactoryProvider, csvExporterWorkerFactoryProvider, ftpUploadWorkerFactoryProvider, licenseCheckWorkerFactoryProvider, remoteScriptWorkerFactoryProvider);
  }

  /**
   * Argument order is fixed by the constructor it calls; each parameter has its own worker factory
   * type, so swapping two of them fails to compile rather than wiring the wrong worker.
   */
  public static CustomWorkManagerFactory newInstance(MailReaderWorker.Factory mailReaderWorkerFactory,
      DataboxReaderWorker.Factory databoxReaderWorkerFactory,
      CSVImportWorker.Factory csvImportWorkerFactory,
      CSVExportWorker.Factory csvExporterWorkerFactory,
      FTPUploadWorker.Factory ftpUploadWorkerFactory,
      LicenseCheckWorker.Factory licenseCheckWorkerFactory,
      RemoteScriptWorker.Factory remoteScriptWorkerFactory) {
    // Passes its arguments straight through with no null check of its own, unlike the
    // module-backed factories that wrap their result in checkNotNullFromProvides.
    return new CustomWorkManagerFactory(mailReaderWorkerFactory, databoxReaderWorkerFactory, csvImportWorkerFactory, csvExporterWorkerFactory, ftpUploadWorkerFactory, licenseCheckWorkerFactory, remoteScriptWorkerFactory);
  }
}
