/*
 * Builds CSVExportWorker instances by pairing the runtime Context and WorkerParameters with an I/O
 * dispatcher and two repositories taken from providers. The static create method builds the
 * factory from the three providers. Each call to get resolves those providers at that moment and
 * passes the results to newInstance, which calls the worker constructor. The Impl adapters call
 * get for every worker they produce.
 */
package org.mitetix.stockscan.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.mitetix.stockscan.data.repository.NormalizedEntryRepository;
import org.mitetix.stockscan.data.repository.SharedDBPreferencesRepository;

public final class CSVExportWorker_Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<NormalizedEntryRepository> normEntryRepoProvider;

  private final Provider<SharedDBPreferencesRepository> dbPrefRepoProvider;

  public CSVExportWorker_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NormalizedEntryRepository> normEntryRepoProvider,
      Provider<SharedDBPreferencesRepository> dbPrefRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.normEntryRepoProvider = normEntryRepoProvider;
    this.dbPrefRepoProvider = dbPrefRepoProvider;
  }

  public CSVExportWorker get(Context context, WorkerParameters workerParams) {
    // Providers are read on every call, so the binding's scope decides whether two workers share a
    // dispatcher or repository instance.
    return newInstance(context, workerParams, ioDispatcherProvider.get(), normEntryRepoProvider.get(), dbPrefRepoProvider.get());
  }

  public static CSVExportWorker_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NormalizedEntryRepository> normEntryRepoProvider,
      Provider<SharedDBPreferencesRepository> dbPrefRepoProvider) {
    return new CSVExportWorker_Factory(ioDispatcherProvider, normEntryRepoProvider, dbPrefRepoProvider);
  }

  /**
   * Static, so a worker can be built from explicitly supplied dependencies without going through
   * providers.
   */
  public static CSVExportWorker newInstance(Context context, WorkerParameters workerParams,
      CoroutineDispatcher ioDispatcher, NormalizedEntryRepository normEntryRepo,
      SharedDBPreferencesRepository dbPrefRepo) {
    return new CSVExportWorker(context, workerParams, ioDispatcher, normEntryRepo, dbPrefRepo);
  }
}
