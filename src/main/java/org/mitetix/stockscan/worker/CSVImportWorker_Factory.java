/*
 * Builds CSVImportWorker instances by combining the runtime Context and WorkerParameters with an
 * I/O dispatcher, an imported-entry repository and a database-preferences repository taken from
 * providers. The static create method builds the factory from the three providers. Each call to
 * get resolves them at that moment and hands the results to newInstance, which calls the worker
 * constructor. Both Impl adapters call get once per worker they produce.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.repository.ImportedEntryRepository;
import org.mitetix.stockscan.data.repository.SharedDBPreferencesRepository;

public final class CSVImportWorker_Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ImportedEntryRepository> importedEntryRepoProvider;

  private final Provider<SharedDBPreferencesRepository> dbPrefRepoProvider;

  public CSVImportWorker_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ImportedEntryRepository> importedEntryRepoProvider,
      Provider<SharedDBPreferencesRepository> dbPrefRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.importedEntryRepoProvider = importedEntryRepoProvider;
    this.dbPrefRepoProvider = dbPrefRepoProvider;
  }

  public CSVImportWorker get(Context context, WorkerParameters workerParams) {
    // Providers are read on every call, so the binding's scope decides whether separate workers
    // share one repository or dispatcher instance.
    return newInstance(context, workerParams, ioDispatcherProvider.get(), importedEntryRepoProvider.get(), dbPrefRepoProvider.get());
  }

  public static CSVImportWorker_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ImportedEntryRepository> importedEntryRepoProvider,
      Provider<SharedDBPreferencesRepository> dbPrefRepoProvider) {
    return new CSVImportWorker_Factory(ioDispatcherProvider, importedEntryRepoProvider, dbPrefRepoProvider);
  }

  /**
   * Static, so a worker can be built from explicitly supplied dependencies with no providers
   * involved.
   */
  public static CSVImportWorker newInstance(Context context, WorkerParameters workerParams,
      CoroutineDispatcher ioDispatcher, ImportedEntryRepository importedEntryRepo,
      SharedDBPreferencesRepository dbPrefRepo) {
    return new CSVImportWorker(context, workerParams, ioDispatcher, importedEntryRepo, dbPrefRepo);
  }
}
